package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.managers.AttributeInfobitManager;
import de.zenvidex.content.infobit.managers.BaseAttrManager;
import de.zenvidex.content.infobit.managers.InfobitManager;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Value object of the Infobit.
 * 
 */
public class RecordInfobit extends PkInfobit implements Record {
/**
 * Foreign keys are held as plain ints; 0 is the default when no value has been set, so a zero id
 * cannot be told apart from an unset one.
 */
private int idDataType = 0;
public int isVersionFlg = 0;
private int idUser = 0;
private int idLanguage = 0;
private int idInfobitType = 0;
public int parentInfobit = 0;
private int idBehave = 0;
public String name = null;
public String description = null;
public Timestamp previousVersion = null;
int orderInScript = 0;
/**
 * Stays null until setContent or getContent(InfobitManager) fills it; the constructors never load
 * it.
 */
Object content = null;
/** The constructor. */
public RecordInfobit() {
}

/** The constructor. */
public RecordInfobit(int idinfobit, Timestamp datecreation,
                     int iddatatype, int isversion, 
		     	     int iduser, int idlang, int idinfobittype, 
		     	     int parinfobit, int behave,
		     	     String nam, String descr, Timestamp prevvers) {
	// The infobit key is made of an id and a creation timestamp, so two rows with the same id
	// differ only by their timestamp.
	super(idinfobit, datecreation);
	idDataType = iddatatype;
	isVersionFlg = isversion;
	idUser = iduser;
	idLanguage = idlang;
	idInfobitType = idinfobittype;
	parentInfobit = parinfobit;
	idBehave = behave;
	name = nam;
	description = descr;
	previousVersion = prevvers;
}

/** The constructor. */
public RecordInfobit(PkInfobit pkinfobit,
					  PkSingleInt pkdatatype, int isversion, 
					  PkSingleInt pkuser, PkSingleInt pklang,
					  PkSingleInt pkinfobittype,
					  int parinfobit, PkSingleInt pkbehave,
					  String nam, String descr,	
			  		  Timestamp prevvers) {		
	// Each PkSingleInt argument is unwrapped with getId(), so passing null for any of them throws
	// NullPointerException.
	setPrimaryKey(pkinfobit);
	idDataType = pkdatatype.getId();
	isVersionFlg = isversion;
	idUser = pkuser.getId();
	idLanguage = pklang.getId();
	idInfobitType = pkinfobittype.getId();
	parentInfobit = parinfobit;
	idBehave = pkbehave.getId();
		name = nam;
	description = descr;
	previousVersion = prevvers;
}
/** Set the primary key of the Infobit's data type. */
public void setIdDataType(int data) {
	idDataType = data;
}
/** Set the Infobit's is version flag. */
public void setIsVersion(int data) {
	isVersionFlg = data;
}
/** Set the primary key of the user who created this Infobit. */
public void setIdUser(int data) {
	idUser = data;
}
/** Set the primary key of the language of this Infobit. */
public void setIdLanguage(int data) {
	idLanguage = data;
}
/** Set the primary key of the type of this Infobit. */
public void setIdInfobitType(int data) {
	idInfobitType = data;
}
/** Set the primary key of the parent Infobit. */
public void setParentInfobit(int data) {
	parentInfobit = data;
}
/** Set the primary key of the sequence behaviour that is leaving this Infobit. */
public void setIdBehave(int data) {
	idBehave = data;
}
/** Set the name of this Infobit. */
public void setName(String nam) {
	name = nam;
}
/** Set the description of this Infobit. */
public void setDescription(String descr) {
	description = descr;
}
/** Set the Timestamp of the previous version. */
public void setPreviousVersion(Timestamp prevVers) {
	previousVersion = prevVers;
}

/**
 * The order in the script is not set by any constructor and stays 0 until this is called.
 */
public void setOrderInScript(int data) {
	orderInScript = data;
}

/** Set the content of this Infobit. */
public void setContent(Object cont) {
	content = cont;
}

/** Get the primary key of the Infobit's data type. */
public int getIdDataType() {
	return idDataType;
}
/** Get the Infobit's is version flag. */
public int getIsVersion() {
	return isVersionFlg;
}
/** Get the primary key of the user who created this Infobit. */
public int getIdUser() {
	return idUser;
}
/** Get the primary key of the language of this Infobit. */
public int getIdLanguage() {
	return idLanguage;
}
/** Get the primary key of the type of this Infobit. */
public int getIdInfobitType() {
	return idInfobitType;
}
/** Get the primary key of the parent Infobit. */
public int getParentInfobit() {
	return parentInfobit;
}
/** Get the primary key of the sequence behaviour that is leaving this Infobit. */
public int getIdBehave() {
	return idBehave;
}
/** Get the name of this Infobit. */
public String getName() {
	return name;
}
/** Get the description of this Infobit. */
public String getDescription() {
	return description;
}
/** Get the Timestamp of the previous version. */
public Timestamp getPreviosVersion() {
	return previousVersion;
}

/** Get the position of this infobit in the script. */
public int getOrderInScript() {
	return orderInScript;
}

/** Set the primary key of this Infobit's data type. */
public void setPkDateType(PrimaryKey pk) {
	// The argument must be a PkSingleInt, otherwise the cast throws ClassCastException; null
	// throws NullPointerException.
	idDataType = ((PkSingleInt)pk).getId();
}
/** Set the primary key of the user who created this Infobit. */
public void setPkUser(PrimaryKey pk) {
	idUser = ((PkSingleInt)pk).getId();
}

/** Set the primary key of the language of this Infobit. */
public void setPkLanguage(PrimaryKey pk) {
	idLanguage = ((PkSingleInt)pk).getId();
}
/** Set the primary key of the type of this Infobit. */
public void setPkInfobitType(PrimaryKey pk) {
	idInfobitType = ((PkSingleInt)pk).getId();
}
/** Set the primary key of the sequence behaviour that is leaving this Infobit. */
public void setPkBehave(PrimaryKey pk) {
	idBehave = ((PkSingleInt)pk).getId();
}
/** Get reference to this object. */
public RecordInfobit getInstance() {
	return this;
}

/** Get the primary key of the Infobit's data type. */
public PkSingleInt getPkDataType() {
	// A new key object is built on every call, so changing it does not change this record.
	return new PkSingleInt(idDataType);
}
/** Get the primary key of the user who created this Infobit. */
public PkSingleInt getPkUser() {
	return new PkSingleInt(idUser);
}

/** Get the primary key of the language of this Infobit. */
public PkSingleInt getPkLanguage() {
	return new PkSingleInt(idLanguage);
}
/** Get the primary key of the type of this Infobit. */
public PkSingleInt getPkInfobitType() {
	return new PkSingleInt(idInfobitType);
}

/** Get the primary key of the sequence behaviour that is leaving this Infobit. */
public PkSingleInt getPkBehave() {
	return new PkSingleInt(idBehave);
}

/** Get primary key of the previous version of this Infobit. */
public PkInfobit getPkInfobitPrevVersion() {
	// Keeps this infobit's own id and swaps in the previous-version timestamp, because versions
	// share an id and differ only in their timestamp.
	return new PkInfobit(idInfobit, previousVersion);
}
/** Get the Vector of Records of infobit's attributes of the type passed as attrtype arg. */
public Vector getAttriburesByType(AttributeInfobitManager aman, 
								  int attrtype) {

	return aman.getInfAttributesByType((PkInfobit) getPrimaryKey(), attrtype);
}
/** Get the Vector of Catch words of the Infobit. */
public Vector getCatchWords(AttributeInfobitManager aman) {
	// This sets the manager's current infobit as a side effect, so a manager shared with other
	// callers now points at this infobit.
	aman.setPkInfobit((PkInfobit) getPrimaryKey());
	return aman.getCatchWords();
}
/** Get personal Infobit attribute. */
public RecordInfobitAttribute getPersonalAttribute(AttributeInfobitManager aman, String 
														name) {
	// The name is trimmed before the lookup in the shared personal map; an unknown name gives null
	// and attr.getId() then throws NullPointerException.
	RecordAttribute attr = (RecordAttribute) BaseAttrManager.personal.get(name.trim());
	RecordInfobitAttribute rezdata = aman.getInfobitAttribute((
																PkInfobit) 
																getPrimaryKey(),
																attr.getId());
	return rezdata;
}

/** Get the content of this infobit. */
public Object getContent() {
	return content;
}

/** Load the content of this infobit through the given manager. */
public void getContent(InfobitManager iman) {
	// Overwrites content with whatever the manager returns, keyed by this infobit's primary key
	// and data type.
	content = iman.getInfobitContent((PkInfobit) getPrimaryKey(), getIdDataType());
}

}
