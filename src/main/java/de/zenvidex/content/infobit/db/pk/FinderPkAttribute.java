/*
 * Matches attribute rows on one id_attr placeholder, whose value is bound by the inherited
 * PkSingleInt logic. The column prefix defaults to attribute. and can be replaced through the
 * constructor or setAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkAttribute extends PkSingleInt implements Finder {

  String alterTable = "attribute." ;
  
  public FinderPkAttribute() {
  }

  public FinderPkAttribute(String alter) {
    alterTable = alter ;
  }
  
  public void setAlterTable(String alter) {
    alterTable = alter ;
  }
  
  /**
   * The prefix comes from alterTable, so the default result is " attribute.id_attr=? ".
   */
  public String getCondition(String alter) {
    return " "+alterTable+"id_attr=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
