/*
 * Tests id_infobit for equality with one placeholder. The prefix, empty by default, comes from the
 * constructor or setAlterTable and not from the getCondition argument; no binding is defined here.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/** search by id_infobit
 *
 */

public class FinderIdInfobit extends PkSingleInt implements Finder
{
 String alterTable="";

 public FinderIdInfobit()
 {
 }

 public FinderIdInfobit(String alter)
 {
  alterTable=alter;
 }

 public void setAlterTable(String alter)
 {
  alterTable=alter;
 }

 public String getCondition(String alter)
 {
  return new StringBuffer().append(" ").append(alterTable).append("id_infobit=? " ).toString();
 }

  String ands=" and ";
  public void setAndOr(String data)
  {
   ands=data;
  }

  public String getAndOr()
  {
   return ands;
  }
}
