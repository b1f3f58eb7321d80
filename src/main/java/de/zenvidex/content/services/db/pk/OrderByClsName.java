/*
 * Supplies the column cls_name, prefixed by an optional table alias, as a sort fragment; the alias
 * defaults to empty, giving " cls_name ".
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Orderby;

/**
 * Nach cls_name sortieren
 *
 */
public class OrderByClsName implements Orderby
{

  String alterTable = "";

  public OrderByClsName()
  {
  }
  public OrderByClsName(String alter)
  {
    alterTable = alter;
  }

  public void setAlterTable(String alter)
  {
    alterTable = alter;
  }

  @Override public String getCondition(String alter)
  {
    return  new StringBuffer().append(" ").
    append(alterTable).append("cls_name ").toString();
  }

  /**
   * Connector returned by getAndOr; defaults to " and ".
   */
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
