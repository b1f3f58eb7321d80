package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * Record object of the table Organisation 
 */
public class RecordOrganisation extends PkSingleInt implements Record {
/**
 * All contact fields are free text with no format checks and stay null until they are set.
 */
String name = null;
String address = null;
String telephone = null;
String fax = null;
String eMail = null;
String description = null; 

/** The constructor. */
public RecordOrganisation() {
}

/** The constructor. */			  
public RecordOrganisation(int idorganisation, String nam,
						 String addr, String tel,
						 String fax, String email, String descr){
	super(idorganisation);
	name = nam;
	address = addr;
	telephone = tel;
	// this. is needed because the parameter fax hides the field of the same name.
	this.fax = fax;
	eMail = email;
	description = descr; 
}

/** The constructor. */			  			  
public RecordOrganisation(PkSingleInt pkorganisation,
						  String nam, String addr, String tel,
						  String fax, String email, String descr) {
	// Takes the organisation id from the key object instead of an int.
	super.setPrimaryKey(pkorganisation);						  
	name = nam;
	address = addr;
	telephone = tel;
	this.fax = fax;
	eMail = email;
	description = descr; 	
}
/** Get the name of the organisation. */
public String getName() {
	return name;
}

/** Get the address of the organisation. */
public String getAddress() {
	return address;	
}
/** Get the telephone number of the organisation. */
public String getTelephone() {
	return telephone;
}
/** Get the fax number of the organisation. */
public String getFax() {
	return fax;
}
/** Get e-mail of the organisation. */
public String getEMail() {
	return eMail;
}
/** Get description of the organisation. */
public String getDescription() {
	return description;
}

/** Set name of the organisation. */
public void setName(String nam) {
	name = nam;
}

/** Set address of the organisation. */
public void setAddress(String adr) {
	address = adr;
}
/** Set telephone number of the organisation. */
public void setTelephone(String tel) {
	telephone = tel;
}
/** Set fax number of the organisation. */
public void setFax(String fax) {
	this.fax = fax;
}
/** Set e-mail of the organisation. */
public void setEMail(String email) {
	eMail = email;
}
/** Set description of the organisation. */
public void setDescription(String descr) {
	description = descr;
	} 
}
