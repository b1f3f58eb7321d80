/*
 * Supplies new_investigation, with an optional table alias in front, as a sort fragment, and
 * carries a connector string that defaults to " and ".
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Orderby;

/**
 * Nach new_investigation sortieren
 *
 */
public class OrderByNewInvestigation implements Orderby
{

  String alterTable = "";

  public OrderByNewInvestigation()
  {
  }
  public OrderByNewInvestigation(String alter)
  {
    alterTable = alter;
  }

  public void setAlterTable(String alter)
  {
    alterTable = alter;
  }

  /**
   * The alias must include its trailing dot, since it is appended directly before the column name.
   */
  @Override public String getCondition(String alter)
  {
    return  new StringBuffer().append(" ").
    append(alterTable).append("new_investigation ").toString();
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
