package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkInfobitType;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

/**
 * Record object of the Infobit-type table. 
 *
 */
public class RecordInfobitType extends PkInfobitType implements Record {
/**
 * These fields are public, so code can change them directly without going through the setters.
 */
public int idBehave = 0;
public String name = null;
public String description = null;

/** The constructor. */
public RecordInfobitType() {
}

/** The constructor with all fields. */
public RecordInfobitType(int idinfobittype, int iddatatype,
							 int idbehave, String nam, String descr) {
	// The type key also carries the data type id, so one record ties the infobit type to its data
	// type.
	super(idinfobittype, iddatatype);	
	idBehave = idbehave;
	name = nam;
	description = descr;						 	
					 																					
}
/** The constructor with all fields. */
public RecordInfobitType(PkInfobitType pkinfobittype, PkSingleInt pkbehave, 
						 String nam, String descr) {
	super.setPrimaryKey(pkinfobittype);
	// pkbehave must be non-null, otherwise getId() throws NullPointerException.
	idBehave = pkbehave.getId();
	name = nam;
	description = descr;						 	
					 																					
}

/** Set the primary key object of the behave. */
public void setPkBehave(PrimaryKey pk) {
	// Only a PkSingleInt is accepted, otherwise the cast throws ClassCastException.
	idBehave = ((PkSingleInt) pk).getId();
}

/** Set the primary key of the behave. */
public void setIdBehave(int data) {
	idBehave = data;
}

/** Set the name of the infobit type. */
public void setName(String nam) {
	name = nam;
}

/** Set the description of the infobit type. */
public void setDescription(String descr) {
	description = descr;
}

/** Get the primary key object of the behave. */
public PkSingleInt getPkBehave() {
	return new PkSingleInt(idBehave);
}

/** Get the primary key of the behave. */
public int getIdBehave() {
	return idBehave;
}

/** Get the name of the infobit type. */
public String getName() {
	return name;
}

/** Get the description of the infobit type. */
public String getDescription() {
	return description;
}
}
