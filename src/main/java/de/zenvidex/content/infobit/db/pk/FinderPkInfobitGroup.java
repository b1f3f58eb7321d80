/*
 * Matches rows on one id_infobitgroup placeholder, with binding inherited from PkSingleInt. The
 * prefix defaults to infobit_group. and changes only through the constructor.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkInfobitGroup extends PkSingleInt implements Finder {

  String alterTable = "infobit_group." ;
  
  public FinderPkInfobitGroup() {
  }

  public FinderPkInfobitGroup(String alter) {
    alterTable = alter ;
  }
  
  

  
  
  /**
   * The default result is " infobit_group.id_infobitgroup=? ".
   */
  public String getCondition(String alter) {
    return " "+alterTable+"id_infobitgroup=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
