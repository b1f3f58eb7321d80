/*
 * Record for a relation between two infobits, each identified by id and creation timestamp, with
 * an order number inherited from PkCompoundRelation and an added description. The three
 * constructors fill the same inherited fields from raw values, from two PkInfobit keys, or from an
 * existing compound key.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkCompoundRelation;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

public class RecordCompoundRelation extends PkCompoundRelation implements Record{

  private PkCompoundRelation key = null;
  private String description = null;

  public RecordCompoundRelation() {
  }

  public RecordCompoundRelation(int from, Timestamp datefrom, int to, Timestamp dateto, int ord, String descr) {

    super(from, datefrom, to, dateto, ord );
    description = descr;
    
  }

  public RecordCompoundRelation(PkInfobit pkfrom, PkInfobit pkto, int ord, String descr) {
    super( pkfrom, pkto, ord);
    description = descr;
  }

  /**
   * Copies the five key fields one by one through the getters; pkcomp must not be null.
   */
  public RecordCompoundRelation(PkCompoundRelation pkcomp, String descr) {
   super.fromInfobit = pkcomp.getFromInfobit();
   super.dateFrom = pkcomp.getDateFrom();
   super.toInfobit = pkcomp.getToInfobit();
   super.dateTo = pkcomp.getDateTo();
   super.orderInfobit = pkcomp.getOrderInfobit();

   description = descr;
  }

  public void setDescription(String descr) {
    description = descr;
  }

  public String getDescription() {
    return description;
  }

}
