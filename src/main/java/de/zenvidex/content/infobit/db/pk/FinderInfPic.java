/*
 * Tests id_infobit for membership, or by default non-membership, in the to_infobit targets of
 * compound relations whose source has one of two literal infobit types. The type ids are written
 * into the SQL, so nothing is bound.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** search int id_infobit for entries of kind 12,3 as picture is <compound_relation.to>
 *
 */

public class FinderInfPic implements Finder
{
 String alterTable="";
 String notin=" not in ";
 String in=" in ";
 /**
  * setIn and setNotIn switch between the two strings; the default leaves those targets out.
  */
 String condIn=notin;
 String ands=" and ";

 public FinderInfPic()
 {
 }

 public FinderInfPic(String alter)
 {
  alterTable=alter;
 }

 public void setIn()
 {
  condIn=in;
 }

 public void setNotIn()
 {
  condIn=notin;
 }

 public void setAlterTable(String alter)
 {
  alterTable=alter;
 }

 /**
  * Returns order unchanged, since the fragment has no placeholder.
  */
 public int setPstmtValue(BaseEntity base,int order)
 {
  return order;
 }

public String getCondition(String alter)
{
  // alterTable qualifies id_infobit so it stays unambiguous in a join.
  return new StringBuffer().append(" ").append(alterTable).append("id_infobit ").append(condIn)
         .append(" (select c.to_infobit from compound_relation c, ")
         .append(" (select id_infobit from infobit i where (id_infobittype=12 or  id_infobittype=3) ) pp ")
         .append(" where c.from_infobit=pp.id_infobit ) ").toString();
}

  public void setAndOr(String data)
  {
   ands=data;
  }

  public String getAndOr()
  {
   return ands;
  }
}
