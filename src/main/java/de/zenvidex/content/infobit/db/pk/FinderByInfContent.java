/*
 * Holds one search text and turns it into a case-insensitive substring match over data_text and
 * data_longtext. The same %value% is bound to both placeholders, so getCondition and setPstmtValue
 * must keep the same count and order.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.EngineCriteria;
import de.zenvidex.db.Finder;

import java.io.PrintWriter;

/** search infobit by infobit_attr.data_text, infobit_attr.data_longtext
 *
 */

public class FinderByInfContent implements Finder,EngineCriteria
{
 protected String alterTable = "";
 protected String value=null;

  public FinderByInfContent()
  {
  }

  public FinderByInfContent(String altertable)
  {
   alterTable=altertable;
  }

  /**
   * val must be non-null. Any ? becomes the one-character wildcard _, so "a?b" is stored as "a_b".
   */
  public void setValue(String val)
  {
   if(val.indexOf('?')!=-1)
     value=val.replace('?','_');
   else
     value=val;
  }

   public void setParameter(String val)
   {
     if(val.indexOf('?')!=-1)
       value=val.replace('?','_');
    else
      value=val;
   }

  /**
   * Wraps the stored text in %, so "a_b" becomes "%a_b%"; returns null if no value was set.
   */
  public String getValue()
  {
   if(value!=null) return new StringBuffer().append("%").append(value).append("%").toString();
   else return null;
  }

  /**
   * Binds two positions: order 3 fills 3 and 4 and returns 5.
   */
  public int setPstmtValue(BaseEntity base,int order)
  {
   base.setPstmtValue(order,getValue(),3);
   ++order;
   base.setPstmtValue(order,getValue(),3);
   ++order;
   return order;
  }

public String getCondition(String alter)
{
  return new StringBuffer().append("( lower(").append(alterTable).append("data_text) like lower(?) or lower(")
                           .append(alterTable).append("data_longtext) like lower(?) )" ).toString();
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

  /**
   * Makes a shallow copy through Object.clone; on any exception the trace is printed and null is
   * returned.
   */
  public Object clone()
   {
    Object o=null;
    try
    {
     o=super.clone();
    }
    catch(Exception ex)
    {
     ex.printStackTrace(new PrintWriter(System.out));
    }
    return o;
   }
 }
