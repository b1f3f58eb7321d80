package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.pk.PkInfobitTemplate;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

/**
 * Record object of the Template 
 */

public class RecordInfobitTemplate extends PkInfobitTemplate implements Record {
/**
 * The template key is made of the infobit key plus the template id, so the same template can be
 * attached to several infobit versions.
 */
String description = null;

/** The constructor. */ 
public RecordInfobitTemplate() {
}

/** The constructor. */  		   
public RecordInfobitTemplate(int idinfobit, Timestamp datecreation, int idtempl, String descr) {
	super(idinfobit, datecreation, idtempl);
	description = descr;		   
}

/** The constructor. */  		   
public RecordInfobitTemplate(PkInfobitTemplate pkit, String descr) {
	super.setPrimaryKey(pkit);
	description = descr;		   
}  		   
/** The constructor. */			  		   
public RecordInfobitTemplate(PkInfobit pkinfobit, PkSingleInt pktempl, String descr) {
	// Builds the composite key from the infobit key and the template key.
	super(pkinfobit, pktempl);
	description = descr;
}
			  		   
				  		   
/** Set description of the template. */
public void setDescription(String descr) {
	description = descr;
}				  		   
/** Get description of the template. */
public String getDescription() {
	return description;
}			  		   
}
