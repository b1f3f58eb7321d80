/*
 * Record form of the PkGroupedInfobits key, which combines an infobit id, its creation timestamp
 * and an infobit group id; it has no fields of its own and each constructor hands its arguments to
 * the superclass.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkGroupedInfobits;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

/**
 * Record fuer Verknuepfungen zwischen Infobits und Gruppen
 */
public class RecordGroupedInfobits extends PkGroupedInfobits implements Record{

  /** default public C'tor */
  public RecordGroupedInfobits() {
  }

  /** C'tor */
  public RecordGroupedInfobits(int idinfobit, Timestamp datecreation, int idinfgroup) {
    super(idinfobit, datecreation, idinfgroup);
  }

  /** C'tor */
  public RecordGroupedInfobits(PkGroupedInfobits pk) {
    super.setPrimaryKey(pk);
  }


  /** C'tor*/
  public RecordGroupedInfobits(PkInfobit pkinfobit, PkSingleInt pkinfgroup) {
    super(pkinfobit, pkinfgroup);

  }
}
