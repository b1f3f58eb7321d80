/*
 * Builds a WHERE fragment that keeps rows whose identifier is among the infobit_attr rows with a
 * given id_attr; the single placeholder's value is not bound in this class.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/** find infobit identifier by infobit who has an attribute id_attr
 *
 */

public class FinderByIdentifier2 extends PkSingleInt implements Finder
{
 String alterTable="infobit_attr.";
 public FinderByIdentifier2()
 {
 }

 public FinderByIdentifier2(String alter)
 {
  alterTable=alter;
 }

 /**
  * The prefix comes from alterTable, "infobit_attr." by default, and not from the argument.
  */
 public String getCondition(String alter)
 {
  return new StringBuffer().append(" ").append(alterTable).append("identifier in ")
         .append("( select identifier from infobit_attr where  id_attr=? )" ).toString();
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
