/*
 * Supplies a one-placeholder condition on id_link under the alterTable prefix, empty by default so
 * the column is unqualified.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

 /**
  * This class is used to find entities by link id
  */

public class FinderByIdLink extends PkSingleInt implements Finder
{
 int relAttr = 0;
 String alterTable = "";

  public FinderByIdLink()
  {
  }

  public FinderByIdLink(String alter)
  {
	alterTable = alter;
  }

  public void setAlterTable(String alter)
  {
	alterTable = alter;
  }
  /**
   * relAttr is only stored and returned; getCondition does not use it.
   */
  public void setRelAttr(int data) {relAttr = data;}
  public int getRelAttr() {return relAttr;}

  public String getCondition(String alter)
  {
    // alter is ignored in favour of alterTable.
    return new StringBuffer().append(" ")
      .append(alterTable).append("id_link=?")
    .toString();
  }
  String ands = " and ";
  public void setAndOr(String data) {ands = data;}
  public String getAndOr() {return ands;}
}
