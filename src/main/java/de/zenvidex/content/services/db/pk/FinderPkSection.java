/*
 * Turns a section key into a condition on id_section and id_transaction and binds both values, so
 * getCondition and setPstmtValue must agree on placeholder order.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkSection extends PkSection implements Finder
{

  String alterTable = "section.";

  public FinderPkSection()
  {
  }

  public FinderPkSection(String alias)
  {
    alterTable = alias;
  }

  /**
   * Binds idSection and then idTransaction at consecutive positions, in the same order
   * getCondition lists them, and returns the next free position; starting at 3 binds 3 and 4 and
   * returns 5.
   */
  public int setPstmtValue(BaseEntity base, int order)
  {
    base.setPstmtValue(order, new Integer(getIdSection()), 1);
    order++;
    base.setPstmtValue(order, new Integer(getIdTransaction()), 1);
    order++;
    return order;
  }

  public void setAliasTable(String alias)
  {
    alterTable = alias;
  }

  @Override public String getCondition(String alter)
  {

    return new StringBuffer().append(" ").
    append(alterTable).append("id_section=? and ").
    append(alterTable).append("id_transaction=? ").toString();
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
