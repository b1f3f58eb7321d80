/*
 * Marks an infobit as preselected for a user; it adds no fields, so the record is only its key of
 * infobit id, creation timestamp and user id.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.pk.PkPreselectedInfobit;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

/**
 * Record object of the Preselected Infobit object. 
 */
public class RecordPreselectedInfobit extends PkPreselectedInfobit implements Record {

/** The constructor. */
public RecordPreselectedInfobit() {
	
}				  
/** The constructor. */
public RecordPreselectedInfobit(int idinfobit,
			  		 		    Timestamp datecreation, int iduser) {

	super(idinfobit, datecreation, iduser);	
}				  
/** The constructor. */
public RecordPreselectedInfobit(PkInfobit pkinfobit, PkSingleInt pkuser) {
	// Builds the same key from an infobit key and a user key object.
	super(pkinfobit, pkuser);
}
}
