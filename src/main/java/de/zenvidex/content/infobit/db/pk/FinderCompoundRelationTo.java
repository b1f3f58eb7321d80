/*
 * Identifies one compound relation by source infobit, source date and target infobit. It reads the
 * three values from the inherited PkCompoundRelation state and binds them in the order the
 * condition lists them.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.PrimaryKey;

public class FinderCompoundRelationTo extends PkCompoundRelation implements Finder
{
 protected String alterTable="compound_relation.";

 public FinderCompoundRelationTo()
 {
 }

 public FinderCompoundRelationTo(PrimaryKey pk)
 {
  super.setPrimaryKey(pk);
 }

  /**
   * Takes the id and creation date from the source key, so pkfrom must be non-null.
   */
  public FinderCompoundRelationTo(PkInfobit pkfrom,int idtoinfobit)
  {
   super.setFromInfobit(pkfrom.getIdInfobit());
   super.setDateFrom(pkfrom.getDateCreation());
   super.setToInfobit(idtoinfobit);
  }

 public void setAlterTable(String alter)
 {
  alterTable=alter;
 }

 /**
  * The order of binds must match getCondition: from id, from date, to id. Order 1 fills 1 to 3 and
  * returns 4.
  */
 public int setPstmtValue(BaseEntity base,int order)
 {
  base.setPstmtValue(order,new Integer(getFromInfobit()),1);
  ++order;
  base.setPstmtValue(order,getDateFrom(),4);
  ++order;
  base.setPstmtValue(order,new Integer(getToInfobit()),1);
  ++order;
  return order;
 }

public String getCondition(String alter)
{
 return new StringBuffer().append(" ").append(alterTable).append("from_infobit=? and ")
                          .append(alterTable).append("date_from=? and ").append(alterTable).
                          append("to_infobit=? " ).toString();
}

 String ands=" and ";
 public void setAndOr(String data)
 {
  ands=data;
 }

 public String getAndOr()
 {
  return ands;
 }

}
