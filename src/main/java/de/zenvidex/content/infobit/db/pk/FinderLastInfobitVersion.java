/*
 * Builds a condition that keeps only the newest version of each infobit. A row passes when its
 * date_creation equals the largest date_creation among infobit rows with the same id_infobit. It
 * binds no parameters, so setPstmtValue returns the position unchanged.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderLastInfobitVersion implements Finder {

  String alterTable = "infobit." ;
  
  public FinderLastInfobitVersion() {
  }

  public FinderLastInfobitVersion(String alter) {
    alterTable = alter ;
  }
  
  public int setPstmtValue(BaseEntity base, int order) {
    return order ;
  }

  public void setAlterTable(String alter) {
    alterTable = alter ;
  }
  
  public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ") ;
    // The subquery names its own table ali and correlates back through the outer prefix. With the
    // default it reads " infobit.date_creation=(select max(date_creation) from infobit ali where
    // ali.id_infobit=infobit.id_infobit ) ".
    bf.append(alterTable).append("date_creation=(select max(date_creation) from infobit ali where ali.id_infobit=");
    bf.append(alterTable).append("id_infobit ) ") ;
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
