/*
 * Links a service, a group and an infobit group; it adds no fields, so the record is just the
 * inherited three-part key.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkPermissInfobit;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * Record object of the Group-Service-Infobit group. 
 */
public class RecordPermissionInfobit extends PkPermissInfobit implements Record {

/** The constructor. */
public RecordPermissionInfobit() {
}

/** The constructor. */
public RecordPermissionInfobit(int idservice, int idgroup, int infobitgr) {
	super(idservice, idgroup, infobitgr);
}

/** The constructor. */
public RecordPermissionInfobit(PkSingleInt pkservice, PkSingleInt pkgroup, 
							   PkSingleInt pkfobitgr) {
	// Builds the same key from three single-int key objects instead of raw ids.
	super(pkservice, pkgroup, pkfobitgr);				   	
	
	
}
}
