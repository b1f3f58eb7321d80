/*
 * Builds a condition fragment that matches a profile id through one placeholder, with the table
 * alias held in alterTable and a connector string kept for getAndOr.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkProfile extends PkSingleInt
  implements Finder
{
  String alterTable = "profile.";

  public FinderPkProfile()
  {
  }

  public FinderPkProfile(String alter)
  {
    alterTable = alter;
  }

  public void setAlterTable(String alter)
  {
    alterTable = alter;
  }

  /**
   * With the default alias this returns " profile.id_profile=? ".
   */
  @Override public String getCondition(String alter)
  {
    return  new StringBuffer().append(" ").
    append(alterTable).append("id_profile=? ").toString();
  }

  String ands = " and ";
  public void setAndOr(String data)
  {
    ands = data;
  }

  public String getAndOr()
  {
    return ands;
  }

}
