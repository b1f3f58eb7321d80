package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

 /**
  * This class can be used by ...Manager to provide searching by order of a compound infobit
  */

public class FinderByCompoundInfOrder extends PkSingleInt implements Finder
{
 String alterTable = "";

  public FinderByCompoundInfOrder()
  {
  }

  public FinderByCompoundInfOrder(String alter)
  {
	alterTable = alter;
  }

  public void setAlterTable(String alter)
  {
	alterTable = alter;
  }


  /**
   * The alter argument is ignored and the prefix comes from alterTable, which defaults to no
   * prefix.
   */
  public String getCondition(String alter)
  {
    return new StringBuffer().append(" ")
      .append(alterTable).append("order_infobit=?")
    .toString();
  }
  String ands = " and ";
  public void setAndOr(String data) {ands = data;}
  public String getAndOr() {return ands;}
}
