/*
 * Matches rows whose rel_attr column equals one int and binds that int itself.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** find entries of the system which has an entry of type rel_attr, lookup table:attribute e.g. ObjectType
 *
 *
 */

public class FinderByRelAttr implements Finder
{
 /**
  * Starts at 0, so a finder used without setRelAttr binds 0.
  */
 int relAttr=0;
 String alterTable="";

 public FinderByRelAttr()
 {
 }

 public FinderByRelAttr(String alter)
 {
  alterTable=alter;
 }

 /**
  * Binds relAttr as an Integer at order and moves on by one: order 4 binds at 4 and returns 5.
  */
 public int setPstmtValue(BaseEntity base,int order)
 {
  base.setPstmtValue(order,new Integer(getRelAttr()),1);
  ++order;
  return order;
 }

  public void setAlterTable(String alter)
 {
  alterTable=alter;
 }


 public void setRelAttr(int data)
 {
  relAttr=data;
 }

 public int getRelAttr()
 {
  return relAttr;
 }

 public String getCondition(String alter)
 {
  return new StringBuffer().append(" ").append(alterTable).append("rel_attr=?" ).toString();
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
