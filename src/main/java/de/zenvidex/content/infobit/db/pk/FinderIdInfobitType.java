/*
 * Tests id_infobittype for equality with one placeholder, using "infobit_type." as the default
 * prefix. The getCondition argument is not used, and no binding is defined here.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/** search infobits by id_infobittype
 *
 */

public class FinderIdInfobitType extends PkSingleInt implements Finder
{
 String alterTable="infobit_type.";

 public FinderIdInfobitType()
 {
 }

 public FinderIdInfobitType(String alter)
 {
  alterTable=alter;
 }

 public String getCondition(String alter)
 {
  return new StringBuffer().append(" ").append(alterTable).append("id_infobittype=? " ).toString();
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
