/*
 * Filters on the previos_version timestamp by an optional lower bound, upper bound, or both.
 * getCondition and setPstmtValue test the same two fields, so the placeholders written and the
 * values bound agree in count and order.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

import java.sql.Timestamp;

/** based on : find an entry is an newer version one of another

*/

public class FinderByPreviousVersion implements Finder
{
 String alterTable="";
 Timestamp dateBegin=null;
 Timestamp dateEnd=null;


 public FinderByPreviousVersion()
 {
 }

 public FinderByPreviousVersion(String alias)
 {
  alterTable=alias;
 }

 /**
  * Binds begin before end, matching the order of ? in each form; with only dateEnd set, it lands
  * at order itself. With both set and order 2, it binds 2 and 3 and returns 4.
  */
 public int setPstmtValue(BaseEntity base,int order)
 {

  if(dateBegin!=null)
  {
   base.setPstmtValue(order,dateBegin,4);
   ++order;
  }
  if(dateEnd!=null)
  {
   base.setPstmtValue(order,dateEnd,4);
   ++order;
  }
  return order;
 }

 public void setAlterTable(String alias)
 {
  alterTable=alias;
 }

 public void setDateBegin(Timestamp datebegin)
 {
  dateBegin=datebegin;
 }

  public void setDateEnd(Timestamp dateend)
  {
   dateEnd=dateend;
  }

 public Timestamp getDateBegin()
 {
  return dateBegin;
 }

 public Timestamp getDateEnd()
 {
  return dateEnd;
 }

/**
 * Both set gives between, begin only gives >=, and end only gives <=. With neither set, the empty
 * string is returned and nothing is bound.
 */
public String getCondition(String alter)
{
  if(dateBegin!=null && dateEnd!=null)
        return new StringBuffer().append(" ").append(alterTable).append("previos_version between ? and ? " ).toString();
  else
  {
   if(dateBegin!=null && dateEnd==null)
        return new StringBuffer().append(" ").append(alterTable).append("previos_version>=? " ).toString();
   else
   {
    if(dateBegin==null && dateEnd!=null)
         return new StringBuffer().append(" ").append(alterTable).append("previos_version<=? " ).toString();
    else
         return "";
   }
  }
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
