/*
 * Matches rows on one id_group_type placeholder, with binding inherited from PkSingleInt. The
 * prefix defaults to group_type. and can be replaced through the constructor or setGroupType.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkGroupType extends PkSingleInt implements Finder {

  String alterTable = "group_type." ;
  
  public FinderPkGroupType() {
  }

  public FinderPkGroupType(String alter) {
    alterTable = alter ;
  }

  /**
   * Replaces the table prefix that getCondition uses.
   */
  public void setGroupType(String alter) {
    alterTable = alter ;
  }

  
  
  /**
   * The default result is " group_type.id_group_type=? ".
   */
  public String getCondition(String alter) {
    return " "+alterTable+"id_group_type=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
