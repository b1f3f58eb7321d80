/*
 * Matches rows on a single id_attr_tbl placeholder. The value binding is inherited from
 * PkSingleInt, and the prefix is whatever getCondition receives.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkAttrTable extends PkSingleInt implements Finder {

  public FinderPkAttrTable() {
  }


  
  public String getCondition(String alter) {
    // A null argument yields the unqualified " id_attr_tbl=? ".
    if (alter==null)
      alter = "" ;
    return " "+alter+"id_attr_tbl=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
