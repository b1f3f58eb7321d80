package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * Record object of the permitted action group. 
 */
public class RecordPermittedAction extends PkSingleInt implements Record {
String name = null;
String description = null;
/**
 * No constructor sets the group; it is 0 until setIdGroup is called.
 */
int group = 0;

/** The constructor. */
public RecordPermittedAction() {
}
/** The constructor. */			   
public RecordPermittedAction(int idaction, String nam, String descr) {
	super(idaction);
	name = nam;
	description = descr;
}		
/** The constructor. */			   
public RecordPermittedAction(PkSingleInt pkaction, String nam, String descr) {
	super.setPrimaryKey(pkaction);
	name = nam;
	description = descr;
}
/** Get the action name. */
public String getName() {
	return name;
}
/** Get the action description. */
public String getDescription() {
	return description;	
}
/** Get the group. */
public int getIdGroup() {
	return group;	
}
/** Set the action name. */
public void setName(String nam) {
	name = nam;
}
/** Set the action description. */
public void setDescription(String descr) {
	description = descr;
}
/** Set the group. */
public void setIdGroup(int gr) {
	group = gr;
}																
}
