/*
 * Accepts id_infobit patterns that use * and ? as wildcards, converts them to SQL % and _, and
 * binds the result as a string for a like test.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** search by id_infobit with wild cards like * and ?
 *
 */

public class FinderIdInfobitLike implements Finder
{
 String alterTable="";
 String idinfobit="";

 public FinderIdInfobitLike()
 {
 }

 public FinderIdInfobitLike(String alter)
 {
  alterTable=alter;
 }


 /**
  * Binds one string value, so order advances by one.
  */
 public int setPstmtValue(BaseEntity base,int order)
 {
  base.setPstmtValue(order,getIdInfobit(),3);
  ++order;
  return order;
 }

 public void setAlterTable(String alter)
 {
  alterTable=alter;
 }

 /**
  * value must be non-null. valueChanged lets the ? pass work on the already converted text, so
  * "12*3?" becomes "12%3_"; without wildcards the value is kept as it is.
  */
 public void setIdInfobit(String value)
 {
  boolean valueChanged=false;

  if(value.indexOf('*')!=-1)
  {
   idinfobit=value.replace('*','%');
   valueChanged=true;
  }

  if(value.indexOf('?')!=-1)
  {
   if(valueChanged)
   {
    idinfobit=idinfobit.replace('?','_');
   }
   else
   {
    idinfobit=value.replace('?','_');
    valueChanged=true;
   }
  }

  if(!valueChanged)
  {
   idinfobit=value;
  }

 }

  public String getIdInfobit()
  {
   return idinfobit;
  }

 public String getCondition(String alter)
 {
  return new StringBuffer().append(" ").append(alterTable).append("id_infobit like ? " ).toString();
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
