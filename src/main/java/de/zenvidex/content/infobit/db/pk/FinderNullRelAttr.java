/*
 * Supplies a fixed test that rel_attr is null under the prefix held in alterTable, which defaults
 * to attribute. It binds nothing, so setPstmtValue returns the position it received. getAndOr
 * returns " and " unless setAndOr replaced it.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderNullRelAttr implements Finder {

  String alterTable = "attribute." ;;
  
  public FinderNullRelAttr() {
  }
  
  public int setPstmtValue(BaseEntity base, int order) {
    return order ;
  }

  public FinderNullRelAttr(String alter) {
    alterTable = alter ;
  }
  
  public void setAlterTable(String alter) {
    alterTable = alter ;
  }

  public String  getCondition(String alter) {
    if (alter==null)
      alter = "" ;
    
    StringBuffer bf = new StringBuffer() ;
    // With the default prefix the result is " attribute.rel_attr is null ".
    bf.append(" ").append(alterTable).append("rel_attr is null ");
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
