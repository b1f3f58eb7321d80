/*
 * Matches infobit_link rows on id_link, id_infobit and date_creation. setPstmtValue binds the
 * inherited key values in the same order as the placeholders. The prefix defaults to infobit_link.
 * and can be set through the constructor or setAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkInfobitLink extends PkInfobitLink implements Finder {
  
  String alterTable = "infobit_link." ;
  
  public FinderPkInfobitLink() {
  }

  public FinderPkInfobitLink(String alter) {
    alterTable = alter ;
  }

  
  /**
   * The link id comes first, then the infobit id and its timestamp. Starting at 3, this fills 3, 4
   * and 5 and returns 6.
   */
  public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getIdLink()), 1);
    order++ ;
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
   * The default result is " infobit_link.id_link=? and infobit_link.id_infobit=? and
   * infobit_link.date_creation=?". It has no trailing space.
   */
  public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ").append(alterTable).append("id_link=? and ") ;
    bf.append(alterTable).append("id_infobit=? and ") ;
    bf.append(alterTable).append("date_creation=?") ;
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
