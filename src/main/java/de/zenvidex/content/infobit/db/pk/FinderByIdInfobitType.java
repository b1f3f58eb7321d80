/*
 * Supplies a one-placeholder condition on id_infobittype, prefixed by alterTable, which defaults
 * to infobit_type. and is appended as-is, so a replacement alias needs its trailing dot.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

 /**
  * This class is used to find entities by infobit type id
  */

public class FinderByIdInfobitType extends PkSingleInt implements Finder
{
 String alterTable = "infobit_type.";

  public FinderByIdInfobitType()
  {
  }

  public FinderByIdInfobitType(String alter)
  {
	alterTable = alter;
  }

  public void setAlterTable(String alter)
  {
	alterTable = alter;
  }

  public String getCondition(String alter)
  {
    // The alter argument is not used.
    return new StringBuffer().append(" ")
      .append(alterTable).append("id_infobittype=? ")
    .toString();
  }

  String ands = " and ";
  public void setAndOr(String data) {ands = data;}
  public String getAndOr() {return ands;}
}
