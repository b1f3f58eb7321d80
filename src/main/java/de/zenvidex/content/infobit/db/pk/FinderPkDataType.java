/*
 * Matches rows on one id_data_type placeholder, with binding inherited from PkSingleInt. The
 * prefix is empty by default and can be set through the constructor or setAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkDataType extends PkSingleInt implements Finder {

  /**
   * Left empty, the condition is the unqualified " id_data_type=? ".
   */
  String alterTable = "" ;
  
  public FinderPkDataType() {
  }
  
  public FinderPkDataType(String alter) {
    alterTable = alter ;
  }

  public void setAlterTable(String alter) {
    alterTable = alter ;
  }

  public String getCondition(String alter) {
    return " "+alterTable+"id_data_type=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
