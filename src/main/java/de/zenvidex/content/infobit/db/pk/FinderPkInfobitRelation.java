/*
 * Matches relation rows on from_infobit, date_from, to_infobit, date_to and relation_subtype,
 * binding the inherited key values in that same order. The prefix defaults to compound_relation.
 * and can be changed through setAlterTable. A PrimaryKey passed to the constructor is copied in
 * through setPrimaryKey.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.PrimaryKey;

public class FinderPkInfobitRelation extends PkInfobitRelation implements Finder {
  
  /**
   * Protected so that subclasses can switch the prefix directly.
   */
  protected String alterTable = "compound_relation." ;
  
  public FinderPkInfobitRelation() {
  }
  
  public FinderPkInfobitRelation(PrimaryKey pk) {
    super.setPrimaryKey(pk) ;
  }


  public void setAlterTable(String alter) {
    alterTable = alter ;
  }

  /**
   * Binds two id and timestamp pairs, then the subtype. Starting at 1, this fills 1 through 5 and
   * returns 6.
   */
  public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getFromInfobit()), 1);
    order++ ;
    base.setPstmtValue(order, getDateFrom(), 4);
    order++ ;
    base.setPstmtValue(order, new Integer(getToInfobit()), 1);
    order++ ;
    base.setPstmtValue(order, getDateTo(), 4);
    order++ ;
    base.setPstmtValue(order, new Integer(getRelationSubtype()), 1);
    order++ ;
    return order ;
  }




    /**
     * The five tests are joined by a fixed "and", independent of getAndOr. By default the first
     * test reads " compound_relation.from_infobit=? and".
     */
    public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ").append(alterTable).append("from_infobit=? and ") ;
    bf.append(alterTable).append("date_from=? and ") ;
    bf.append(alterTable).append("to_infobit=? and ") ;
    bf.append(alterTable).append("date_to=? and ") ;
    bf.append(alterTable).append("relation_subtype=? ") ;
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
