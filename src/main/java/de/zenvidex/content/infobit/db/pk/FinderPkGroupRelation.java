/*
 * Matches group_relations rows on id_group and included_group, binding the inherited key values in
 * the same order as the placeholders. The prefix defaults to group_relations. and can be set only
 * through the constructor.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkGroupRelation extends PkGroupRelation implements Finder {

  String alterTable = "group_relations." ;
  
  public FinderPkGroupRelation() {
  }

  public FinderPkGroupRelation(String alter) {
    alterTable = alter ;
  }

  /**
   * Starting at order n, this fills n and n+1 and returns n+2.
   */
  public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getIdGroup()), 1);
    order++ ;
    base.setPstmtValue(order, new Integer(getIncludedGroup()), 1);
    order++ ;
    return order ;
  }
  
  
  /**
   * The default result is " group_relations.id_group=? and group_relations.included_group=? ".
   */
  public String getCondition(String alter) {
    return " "+alterTable+"id_group=? and " +alterTable+"included_group=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
