package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.pk.PkInfobitLink;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

/**
 * Record object of the Infobit-Infobit link. 
 * 
 */
public class RecordInfobitLink extends PkInfobitLink implements Record {

/**
 * The endpoints of the link are full infobit keys, id plus timestamp, so a link points at one
 * particular version.
 */
PkInfobit pkToInfobit;

PkInfobit pkFromInfobit;

int idBehave;

/** The constructor. */
public RecordInfobitLink() {
}

/** The constructor. */
public RecordInfobitLink(int idlink, 
						 int idinfobit,
						 Timestamp datecreation,
						 int idfrom,
						 Timestamp datefrom,
						 int idto,
						 Timestamp dateto,
						 int idbehave) {
   super(idlink, idinfobit, datecreation);
   // New key objects are built here, while the key-taking constructor and setters store the
   // caller's objects without copying.
   pkFromInfobit = new PkInfobit(idfrom, datefrom);
   pkToInfobit = new PkInfobit(idto, dateto);
   idBehave = idbehave;
}
/** The constructor. */
public RecordInfobitLink(PkInfobitLink pklink,
						 PkInfobit pkfrom, 
						 PkInfobit pkto,
						 int idbehave) {
    super.setPrimaryKey(pklink);
	// Stores the references as given, so later changes to pkfrom or pkto by the caller show up in
	// this link.
	pkFromInfobit = pkfrom;
	pkToInfobit = pkto;
	idBehave = idbehave;
}

/** Set the primary key object of the destination Infobit. */
public void setPkToInfobit(int idinfobit, Timestamp datecreation) {
	// Replaces the destination key with a new object and does not change any object passed in
	// before.
	pkToInfobit = new PkInfobit(idinfobit, datecreation);
}

/** Set the primary key object of the original Infobit. */
public void setPkFromInfobit(int idinfobit, Timestamp datecreation) {
	pkFromInfobit = new PkInfobit(idinfobit, datecreation);
}

/** Set the primary key object of the destination Infobit. */
public void setPkToInfobit(PkInfobit pkto) {
	pkToInfobit = pkto;
}

/** Set the primary key object of the original Infobit. */
public void setPkFromInfobit(PkInfobit pkfrom) {
	pkFromInfobit = pkfrom;
}

/** Set the primary key of the Behave that is leaving this link in the catalogue. */
public void setIdBehave(int idbehave) {
	idBehave = idbehave;
}

/** Get the primary key object of the destination Infobit. */
public PkInfobit getPkToInfobit() {
	return pkToInfobit;
}

/** Get the primary key object of the original Infobit. */
public PkInfobit getPkFromInfobit() {
	return pkFromInfobit;
}

/** Get the primary key of the Behave that is leaving this link in the catalogue. */
public int getIdBehave() {
   return idBehave;
}
}
