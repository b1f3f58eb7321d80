/*
 * Matches infobit attribute rows on id_infobit, date_creation, id_attr and identifier.
 * setPstmtValue binds the inherited key values in exactly that order. The prefix is stored in
 * alterName and can be set through setAlterTableName or by passing it to getCondition.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkInfobitAttribute extends PkInfobitAttribute implements Finder {

  /**
   * The empty default leaves the column names unqualified.
   */
  String alterName = "" ;
  public void setAlterTableName(String alter) {
    alterName = alter ;
  }

  /**
   * The identifier is bound as a Long and the ids as Integers. Starting at 1, this fills positions
   * 1 through 4 and returns 5.
   */
  public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getIdInfobit()), 1);
    order++ ;
    base.setPstmtValue(order, getDateCreation(), 4);
    order++ ;
    base.setPstmtValue(order, new Integer(getIdAttr()), 1);
    order++ ;
    base.setPstmtValue(order, new Long(getIdentifier()), 8);
    order++ ;
    return order ;
  }

  public String  getCondition(String alter) {
    // A non-null argument is kept in alterName, so later calls that pass null reuse the last
    // prefix given.
    if (alter != null)
      alterName = alter ;
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ").append(alterName).append("id_infobit=? and ") ;
    bf.append(alterName).append("date_creation=? and ") ;
    bf.append(alterName).append("id_attr=? and ") ;
    bf.append(alterName).append("identifier=? ") ;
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
