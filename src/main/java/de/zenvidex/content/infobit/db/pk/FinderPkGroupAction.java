/*
 * Matches group_action rows on the pair id_group and id_action. getCondition emits the
 * placeholders in that order, and setPstmtValue binds the inherited key values in the same order.
 * The prefix defaults to group_action. and can be replaced through the constructor or
 * setAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkGroupAction extends PkGroupAction implements Finder {
  String alterTable = "group_action." ;
  
  public FinderPkGroupAction() {
  }
  
  public FinderPkGroupAction(String alter) {
    alterTable = alter ;
  }
  
  public void setAlterTable(String alter) {
    alterTable = alter ;
  }

  
  /**
   * Binds two Integers and returns the next position. Starting at 1, this fills 1 and 2 and
   * returns 3.
   */
  public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getIdGroup()), 1);
    order++ ;
    base.setPstmtValue(order, new Integer(getIdAction()), 1);
    order++ ;
    return order ;
  }

  /**
   * The default result is " group_action.id_group=? and group_action.id_action=? ".
   */
  public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ").append(alterTable).append("id_group=? and ");
    bf.append(alterTable).append("id_action=? ") ;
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
