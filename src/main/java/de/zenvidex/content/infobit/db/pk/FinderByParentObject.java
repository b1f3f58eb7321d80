/*
 * Limits rows to a given parent_object with one placeholder, whose value this class does not bind
 * itself.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/** search behave by parent_object
 *
 */

public class FinderByParentObject extends PkSingleInt implements Finder
{
 /**
  * The default prefix targets the behave table. setAlterTable or the constructor replaces it; the
  * argument to getCondition is not used.
  */
 String alterTable="behave.";

 public FinderByParentObject()
 {
 }

 public FinderByParentObject(String alter)
 {
  alterTable=alter;
 }

 public void setAlterTable(String alter)
 {
  alterTable=alter;
 }

 public String getCondition(String alter)
 {
  return new StringBuffer().append(" ").append(alterTable).append("parent_object = ? " ).toString();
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
