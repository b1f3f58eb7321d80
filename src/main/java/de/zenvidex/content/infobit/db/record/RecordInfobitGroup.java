/*
 * Holds one row of the infobit group table: an integer id in the inherited single-int key, plus a
 * name and a description.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * Record object of the Infobit group table. 
 */
public class RecordInfobitGroup extends PkSingleInt implements Record {
String name = null;
String description = null;

/** The constructor. */
public RecordInfobitGroup() {
}

public RecordInfobitGroup(int idinfgroup, String nam, String descr) {
	super(idinfgroup);
	name = nam;
	description = descr;
}

/**
 * Takes the id from an existing key object through the inherited setPrimaryKey rather than from a
 * raw int.
 */
public RecordInfobitGroup(PkSingleInt pkinfgroup, String nam, String descr) {
   super.setPrimaryKey(pkinfgroup);	
   name = nam;
   description = descr;		
}

public void setName(String nam) {
	name = nam;
}

public void setDescription(String descr) {
	description = descr;
}


public String getName() {
	return name;
}

public String getDescription() {
	return description;
}
}
