package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.pk.PkInfobitAttribute;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

/**
 * Record object of the Attribute-Infobit.  
 *
 */
public class RecordInfobitAttribute extends PkInfobitAttribute implements Record {
/**
 * The attribute value is held as text whatever its data type is; dataType records how it should be
 * read.
 */
private String attrValue = null;
private int idBehave = 0;
private int relatedAttr = 0;
private long relatedIdentifier = 0;
/**
 * The data value is set only by setData and is never filled by a constructor.
 */
Object dataValue = null;
int dataType = 0;
/**
 * Only the full int-argument constructor sets the attribute name; the others leave it null.
 */
String attrName = null;

/** The constructor. */
public RecordInfobitAttribute() {
	super();
}

/** The constructor. */
public RecordInfobitAttribute(int idinfobit,
					   Timestamp datecreat,
					   int idattr,
					   long ident,
					   String val,
					   int idbehav,
					   int relatr,
					   long relind,
					   int dattype,
					   String aname) {
	super(idinfobit, datecreat, idattr, ident);
	attrValue = val;
	idBehave = idbehav;
	relatedAttr = relatr;
	relatedIdentifier = relind;
	dataType = dattype;
	attrName = aname;
}

/** The constructor. */
public RecordInfobitAttribute(PkInfobit pkinfobit, PkSingleInt pkattr, long ident,
							  String val, PkSingleInt pkbehav, int relatr, long relind, int  dattype) {
	// This constructor leaves attrName null; set it later with setAttrName if it is needed.
	super(pkinfobit, pkattr, ident);
	attrValue = val;
	idBehave = pkbehav.getId();
	relatedAttr = relatr;
	relatedIdentifier = relind;
	dataType = dattype;
}
/** The constructor. */
public RecordInfobitAttribute(PkInfobitAttribute pkinAttr, String val, 
							  PkSingleInt pkbehav, PkSingleInt pkrelated,
							  long relind, int  dattype) {
	// Takes over the whole composite key at once; pkbehav and pkrelated must be non-null, or
	// getId() throws NullPointerException.
	super.setPrimaryKey(pkinAttr);	
	attrValue = val;
	idBehave = pkbehav.getId();
	relatedAttr = pkrelated.getId();
	relatedIdentifier = relind;
	dataType = dattype;
}

/** Set value of extended infobit attribute. */
public void setAttrValue(String val) {
	attrValue = val;
}

/** Set primary key of the sequence behaviour that is leaving this attribute. */
public void setIdBehave(int data) {
	idBehave = data;
}

/** Set primary key of Related attribute. */
public void setRelAttr(int data) {
	relatedAttr = data;
}

/** Set primary key of Related attribute. */
public void setRelAttr(PkSingleInt pk) {
	// A null key throws NullPointerException here, while the int overload takes any value.
	relatedAttr = pk .getId();
}

/** Set primary key of object which is related to this id (picture for example). */
public void setRelatedIdentifier(long data) {
	relatedIdentifier = data;
}

/** Set reference to the attribute's related data object. */
public void setData(Object dat) {
	dataValue = dat;
}

/**
 * Overridden only to pass through to the superclass, which makes the key setter and getter public
 * on this type.
 */
public void setPkInfobit(PkInfobit pk) {
	super.setPkInfobit(pk);
}

/** Set the data type. */
public void setDataType(int data) {
	dataType = data;
}

/** Set the attribute name. */
public void setAttrName(String data) {
	attrName = data;
}
/** Get value of extended infobit attribute. */
public String getAttrValue() {
	return attrValue;
}

/** Get primary key of the sequence behaviour that is leaving this attribute. */
public int getIdBehave() {
	return idBehave;
}

/** Get primary key of Related attribute. */
public int getRelAttr() {
	return relatedAttr;
}

/** Get primary key of object which is related to this id (picture for example). */
public long getRelatedIdentifier() {
	return relatedIdentifier;
}

/** Get pk of Related attribute. */
public PkSingleInt getPkRelAttr(){
	return new PkSingleInt(relatedAttr);
}

/** Get attribute's related data. */
public Object getData() {
	return dataValue;
}

/** Get the pk of the sequence behaviour. */
public PrimaryKey getPkBehave() {
	return new PkSingleInt(idBehave);
}

public PkInfobit getPkInfobit() {
	return super.getPkInfobit();
}
/** Get the data type. */
public int getDataType() {
	return dataType;
}
/** Get the attribute name. */
public String getAttrName(){
	return attrName;
}
}
