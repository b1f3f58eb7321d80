/*
 * Matches one infobit version by id_infobit and date_creation, binding the inherited key values in
 * that order. The prefix defaults to infobit. and can be replaced through the constructor or
 * setAlterTable before getCondition is called.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkInfobit extends PkInfobit implements Finder {

  /**
   * Protected so that subclasses can adjust the prefix directly.
   */
  protected String alterTable = "infobit." ;
  
  public FinderPkInfobit() {
  }
  
  public FinderPkInfobit(String alter) {
    alterTable = alter ;
  }
  
 /**
  * Starting at order 1, this binds the id at 1 and the timestamp at 2 and returns 3.
  */
 public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getIdInfobit()), 1);
    order++ ;
    base.setPstmtValue(order, getDateCreation(), 4);
    order++ ;
    return order ;
  }

  public void setAlterTable(String alter) {
    alterTable = alter ;
  }

  /**
   * The default result is " infobit.id_infobit=? and infobit.date_creation=? ".
   */
  public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ").append(alterTable).append("id_infobit=? and ") ;
    bf.append(alterTable).append("date_creation=? ") ;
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
