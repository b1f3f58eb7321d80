package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkInfobitRelation;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

/**
 * Record object of the Infobit-Infobit relation table. 
 */
public class RecordInfobitRelation extends PkInfobitRelation implements Record {
/**
 * The relation type, counter and description sit outside the composite key, which the superclass
 * builds from both infobit keys and the subtype.
 */
private int idRelType = 0;
private int counter = 0;
private String description = null;

/** The constructor. */
public RecordInfobitRelation() {
}

/** The constructor. */
public RecordInfobitRelation(int frominfobit, Timestamp datefrom,
					  int toinfobit, Timestamp dateto,
					  int relsubtype, int idreltype, int counter, 
					  String descr) {
	// Passes in from id, from date, to id, to date and subtype order; swapping the two ends
	// reverses the relation.
	super( frominfobit,  datefrom, toinfobit,  dateto, relsubtype);   
	idRelType = idreltype;
	this.counter = counter;
	description = descr;					   
}
/** The constructor. */
public RecordInfobitRelation(PkInfobitRelation pkinfrel,
					  PkSingleInt pkreltype, int counter, 
					  String descr) {
	super.setPrimaryKey(pkinfrel);
	// pkreltype must be non-null, otherwise getId() throws NullPointerException.
	idRelType = pkreltype.getId();
	this.counter = counter;
	description = descr;					   
}
/** Set the idRelType field of the object. */
public void setIdRelType(int data) {
	idRelType = data;
}

/** Set the counter field of the object. */
public void setCounter(int count) {
	counter = count;
}

/** Set the description field of the object. */
public void setDesctiption(String descr) {
	description = descr;
}

/** Get the idRelType field of the object. */
public int getIdRelType() {
	return idRelType;
}

/** Get the counter field of the object. */
public int getCounter() {
	return counter;
}

/** Get the description field of the object. */
public String getDescription() {
	return description;
}

/** Get the Relation type id. */
public PkSingleInt getPkRelType() {
	return new PkSingleInt(idRelType);
}

}
