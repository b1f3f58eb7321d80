/*
 * Produces a fixed condition that limits parent_object to behave ids whose object_name is one of
 * three literal names. There are no placeholders, so binding leaves the index untouched.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** finder to find infobit which ist inside a class
 *
 */
public class FinderByInParentObject implements Finder
{
 String alterTable="";
 public FinderByInParentObject()
 {
 }


 public FinderByInParentObject(String alter)
 {
  alterTable=alter;
 }

 /**
  * There is nothing to bind, so order is returned unchanged and the next finder starts at the same
  * index.
  */
 public int setPstmtValue(BaseEntity base,int order)
 {
  return order;
 }


public String getCondition(String alter)
{
  return new StringBuffer().append(" ").append(alterTable).append("parent_object in ")
			 .append("( select  id_behave  from behave where object_name in( 'scriptsubtype','tablesubtype','forumsubtype' ) )" ).toString();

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
