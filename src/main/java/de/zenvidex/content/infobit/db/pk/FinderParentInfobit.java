/*
 * Matches rows whose previos_version equals one bound value. The placeholder binding is inherited
 * from PkSingleInt, and the column prefix comes from the argument of getCondition.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderParentInfobit extends PkSingleInt implements Finder {

  public FinderParentInfobit() {
  }


  
  public String getCondition(String alter) {
    // A null prefix becomes empty, giving " previos_version=? ". Passing "infobit." gives "
    // infobit.previos_version=? ".
    if (alter==null)
      alter = "" ;
    return " "+alter+"previos_version=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
