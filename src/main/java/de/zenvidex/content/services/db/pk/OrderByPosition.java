/*
 * Supplies the pposition column as a sort fragment, prefixed by whatever alias was set through the
 * constructor or setAlterTable.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Orderby;

/**
 * Orderby Position in der Liste
 *
 */
public class OrderByPosition implements Orderby
{

  String alterTable = "";

  public OrderByPosition()
  {
  }
  public OrderByPosition(String alter)
  {
    alterTable = alter;
  }

  public void setAlterTable(String alter)
  {
    alterTable = alter;
  }

  /**
   * With alias "a." the result is " a.pposition "; the leading and trailing spaces keep it apart
   * from neighbouring text when concatenated.
   */
  @Override public String getCondition(String alter)
  {
    return  new StringBuffer().append(" ").
    append(alterTable).append("pposition ").toString();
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
