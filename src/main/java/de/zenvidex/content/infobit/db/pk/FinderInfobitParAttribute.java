/*
 * Builds a join condition that sets id_attr under one table prefix equal to id_attr under another.
 * It has no placeholders, so setPstmtValue returns the position it was given. Both prefixes
 * default to infobit_attr. and attribute., and can be replaced through the constructor or the
 * setters before getCondition is called. getAndOr returns " and " unless setAndOr replaced it.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderInfobitParAttribute implements Finder {

  String alterInfobitAttr = "infobit_attr." ;
  String alterAttribute   = "attribute." ;
  
  public FinderInfobitParAttribute() {
  }
  
  public FinderInfobitParAttribute(String alterinfatr, String alterattr) {
    alterInfobitAttr = alterinfatr ;
    alterAttribute   = alterattr ;
  }
  
  /**
   * Nothing is bound, so the next finder keeps the same parameter position.
   */
  public int setPstmtValue(BaseEntity base, int order) {
    return order ;
  }
  
  public void setAlterAttribute(String alter) {
    alterAttribute = alter ;
  }

  public void setAlterInfobitAttr(String alter) {
    alterInfobitAttr = alter ;
  }
  
  
  
  public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ") ;
    // Each prefix must end with its own dot, since none is added here. With the defaults the
    // result is " infobit_attr.id_attr=attribute.id_attr ".
    bf.append(alterInfobitAttr).append("id_attr=").append(alterAttribute).append("id_attr ") ;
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
