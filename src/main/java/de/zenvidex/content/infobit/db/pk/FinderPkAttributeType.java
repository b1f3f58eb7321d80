/*
 * Matches rows on one id_attr_type placeholder, with binding inherited from PkSingleInt. The
 * prefix defaults to attribute_type. and can be set only through the constructor.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkAttributeType extends PkSingleInt implements Finder {

  String alterTable = "attribute_type." ;
  
  public FinderPkAttributeType() {
  }

  public FinderPkAttributeType(String alter) {
    alterTable = alter ;
  }

  
  
  /**
   * Uses the stored prefix, giving " attribute_type.id_attr_type=? " by default.
   */
  public String getCondition(String alter) {
    return " "+alterTable+"id_attr_type=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
