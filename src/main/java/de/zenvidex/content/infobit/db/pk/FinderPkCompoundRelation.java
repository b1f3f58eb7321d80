/*
 * Turns a compound relation key into a five-column equality condition and binds its values.
 * getCondition and setPstmtValue must stay in step. The placeholders appear as from_infobit,
 * date_from, to_infobit, date_to, order_infobit, and setPstmtValue binds the inherited key values
 * in that same order, starting at the position it is given.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.PrimaryKey;

public class FinderPkCompoundRelation extends PkCompoundRelation implements Finder {
  /**
   * Protected so that subclasses can read or change the prefix directly.
   */
  protected String alterTable = "compound_relation." ;
  
  public FinderPkCompoundRelation() {
  }
  
  public FinderPkCompoundRelation(PrimaryKey pk) {
    super.setPrimaryKey(pk) ;
  }


  public void setAlterTable(String alter) {
    alterTable = alter ;
  }

  /**
   * Binds five values and returns the next free position. Called with order 1, it fills positions
   * 1 through 5 and returns 6, so any following finder continues at 6.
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
    base.setPstmtValue(order, new Integer(getOrderInfobit()), 1);
    order++ ;
    return order ;
  }





    /**
     * The five tests are joined by a fixed "and", which is separate from the connective that
     * getAndOr returns. The prefix comes from alterTable.
     */
    public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    
    bf.append(" ").append(alterTable).append("from_infobit=? and ") ;
    bf.append(alterTable).append("date_from=? and ") ;
    bf.append(alterTable).append("to_infobit=? and ") ;
    bf.append(alterTable).append("date_to=? and ") ;
    bf.append(alterTable).append("order_infobit=? ") ;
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
