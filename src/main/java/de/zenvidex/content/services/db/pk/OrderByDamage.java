/*
 * Supplies id_finded_damage, prefixed by an optional table alias, as a sort fragment for ordering
 * by that column.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Orderby;

public class OrderByDamage implements Orderby
{
  String alterTable = "";

  public OrderByDamage()
  {
  }

  public OrderByDamage(String alter)
  {
    alterTable = alter;
  }

  public void setAlterTable(String alter)
  {
    alterTable = alter;
  }

  /**
   * An alias such as "d." yields " d.id_finded_damage "; with the default empty alias no prefix is
   * added.
   */
  @Override public String getCondition(String alter)
  {
    return  new StringBuffer().append(" ").
    append(alterTable).append("id_finded_damage ").toString();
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
