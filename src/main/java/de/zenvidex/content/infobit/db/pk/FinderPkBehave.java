/*
 * Matches behave rows on one id_behave placeholder, with binding inherited from PkSingleInt. The
 * prefix defaults to behave. and can be replaced through a constructor or serAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkBehave extends PkSingleInt implements Finder {

  String alterTable = "behave." ;
  
  public FinderPkBehave() {
  }

  public FinderPkBehave(int id) {
  }

  public FinderPkBehave(String alter) {
    alterTable = alter ;
  }

  public void serAlterTable(String alter) {
    alterTable = alter ;
  }
  
  /**
   * Copies the key of pk through the inherited setPrimaryKey and leaves the prefix at its default.
   */
  public FinderPkBehave(PkSingleInt pk) {
    super.setPrimaryKey(pk) ;
  }

  
  
  /**
   * The default result is " behave.id_behave=? ".
   */
  public String getCondition(String alter) {
    return " "+alterTable+"id_behave=? " ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
