package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkObjectAttribute;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

/** 
 * Record object of the Object-attribute link. 
 */
public class RecordObjectAttribute extends PkObjectAttribute implements Record {
/**
 * Unlike the other records, the behave key is held as an object and not as an int id.
 */
public String attrValue = null;
public PkSingleInt pkBehave = null;

/** The constructor. */
public RecordObjectAttribute() {
	super();
	// Starts with an empty key so that getPkBehave does not return null after the no-arg
	// constructor.
	pkBehave = new PkSingleInt();
}

/** The constructor. */
public RecordObjectAttribute(int idobj, int idattr,
							  int ident, String val, int idbehave) {
	super(idobj, idattr, ident);
	attrValue = val;
	pkBehave = new PkSingleInt(idbehave);
}

/** The constructor. */
public RecordObjectAttribute(PkObjectAttribute pkobj, PkSingleInt pkattr, 
							  int ident, String val, PkSingleInt pkbehave){
	setPrimaryKey(pkobj);
	pkBehave = new PkSingleInt();
	attrValue = val;
	// The caller's key replaces the empty one made above, so the result can be null if pkbehave is
	// null; pkattr and ident are not stored.
	pkBehave = pkbehave; 						
}

/** Set attributes value. */
public void setAttrValue(String val) {
	attrValue = val;
}
	
/** Set primary key of the Behave that is leaving attribute. */
public void  setPkBehave(PrimaryKey pk){
	// Stores the caller's key object itself, so later changes by the caller show up here.
	pkBehave = (PkSingleInt)pk;
}
	
/** Get attributes value. */
public String getAttrValue() {
	return attrValue;
}

/** Get primary key of the Behave that is leaving attribute. */
public PkSingleInt getPkBehave() {
	return pkBehave;
} 	
}
