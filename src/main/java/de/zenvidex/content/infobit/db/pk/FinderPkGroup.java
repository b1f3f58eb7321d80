/*
 * Matches rows on one id_group placeholder, with binding inherited from PkSingleInt. The prefix
 * defaults to group_type. and changes only through the constructor.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkGroup extends PkSingleInt implements Finder {

  String alterTable = "group_type." ;
  
  public FinderPkGroup() {
  }

  public FinderPkGroup(String alter) {
    alterTable = alter ;
  }
  
  /**
   * The default result is " group_type.id_group=? ".
   */
  public String  getCondition(String alter) {
    return " "+alterTable+"id_group=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
