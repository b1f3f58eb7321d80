/*
 * Matches data attribute rows on three placeholders, id_attr_tbl, identifier and id_attr, and
 * binds the inherited key values in that order. The prefix defaults to empty, which leaves the
 * column names unqualified, and can be set through the constructor or setAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkDataAttribute extends PkDataAttribute implements Finder {

  /**
   * The empty default yields " id_attr_tbl=? and identifier=? and id_attr=?".
   */
  String alterTable = "" ;
  
  public FinderPkDataAttribute() {
  }

  /**
   * The identifier is bound as a Long and the other two values as Integers. Starting at 4, this
   * fills positions 4, 5 and 6 and returns 7.
   */
  public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getIdAttrTbl()), 1);
    order++ ;
    base.setPstmtValue(order, new Long(getIdentifier()), 8);
    order++ ;
    base.setPstmtValue(order, new Integer(getIdAttr()), 1);
    order++ ;
    return order ;
  }

  public FinderPkDataAttribute(String alter) {
    alterTable = alter ;
  }
  
  public void setAlterTable(String alter) {
    alterTable = alter ;
  }
  
  /**
   * The placeholder order here must match the binding order in setPstmtValue.
   */
  public String  getCondition(String alter) {
    if (alter==null)
      alter = "" ;
    
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ").append(alterTable).append("id_attr_tbl=? and ");
    bf.append(alterTable).append("identifier=? and ");
    bf.append(alterTable).append("id_attr=?");
    return bf.toString() ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
