package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * Object which represents one Record of the table Language. 
 */

public class RecordLanguage extends PkSingleInt implements Record {
/**
 * Public fields, so they can be changed without the setters.
 */
public String name = null;
public String description = null;

/** The constructor. */
public RecordLanguage() {
}
/** The constructor with all parameters. */
public RecordLanguage(int idlang, String nam, String descr) {
	super(idlang);
	name = nam;
	description = descr;				   
}

/** The constructor with all parameters. */
public RecordLanguage(PkSingleInt pklang, String nam, String descr) {
    // Takes the language id from the given key; a null key here depends on the superclass.
    super.setPrimaryKey(pklang);
	name = nam;
	description = descr;				   
}
/* Set name of the language. */
public void setName(String nam) {
	name = nam;
}

/** Set description of the language. */
public void setDescription(String descr) {
	description = descr;
}

/** Get name of the language. */
public String getName() {
	return name;
}

/** Get description of the language. */
public String getDescription() {
	return description;
}

}
