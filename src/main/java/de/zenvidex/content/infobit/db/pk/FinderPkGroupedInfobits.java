/*
 * Matches grouped_infobits rows on id_infobit, date_creation and id_infobitgroup. setPstmtValue
 * binds the inherited key values in the same order as the placeholders. The prefix defaults to
 * grouped_infobits. and can be set through the constructor or setAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkGroupedInfobits extends PkGroupedInfobits implements Finder {

  String alterTable = "grouped_infobits." ;;
  
  public FinderPkGroupedInfobits() {
  }
  
  
  public FinderPkGroupedInfobits(String alter) {
    alterTable = alter ;
  }
  
 /**
  * Binds the infobit id, its creation timestamp and the group id. Starting at 2, this fills 2, 3
  * and 4 and returns 5.
  */
 public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getIdInfobit()), 1);
    order++ ;
    base.setPstmtValue(order, getDateCreation(), 4);
    order++ ;
    base.setPstmtValue(order, new Integer(getIdInfobitGroup()), 1);
    order++ ;
    return order ;
  }

  public void setAlterTable(String alter) {
    alterTable = alter ;
  }

  /**
   * The default result is " grouped_infobits.id_infobit=? and grouped_infobits.date_creation=? and
   * grouped_infobits.id_infobitgroup=?". It has no trailing space.
   */
  public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ").append(alterTable).append("id_infobit=? and ") ;
    bf.append(alterTable).append("date_creation=? and ") ;
    bf.append(alterTable).append("id_infobitgroup=?") ;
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
