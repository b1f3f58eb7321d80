/*
 * Keeps infobit_attr rows whose attribute has a given id_attr_type, through a correlated subquery
 * on attribute, and binds that type id.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** find entry of an special type from infobit_attr, e.g. find an ObjectType ot object
 *
 */

public class FinderByRelAttrType implements Finder
{
  String infAttrTblAlter="infobit_attr.";
  String attrTblAlter="attribute.";
  int idAttrType=0;


 public FinderByRelAttrType()
  {
  }

 public FinderByRelAttrType(String alterInfAttr,String alterAttr)
 {
  infAttrTblAlter=alterInfAttr;
  attrTblAlter=alterAttr;
 }

  public void setIdAttrType(int data)
  {
   idAttrType=data;
  }

  public int getIdAttrType()
  {
   return idAttrType;
  }


 /**
  * Binds one value: order 2 binds idAttrType at 2 and returns 3.
  */
 public int setPstmtValue(BaseEntity base,int order)
 {
  base.setPstmtValue(order,new Integer(getIdAttrType()),1);
  ++order;
  return order;
 }

 /**
  * The subquery ties attribute.id_attr to the outer row's id_attr. It yields that id only when its
  * id_attr_type equals the bound value; otherwise it is empty and the row is not kept.
  */
 public String getCondition(String alter)
 {
  return new StringBuffer().append(" ").append(infAttrTblAlter).append("id_attr =( select  id_attr from attribute  where id_attr=")
                           .append(infAttrTblAlter).append("id_attr and id_attr_type=?) " ).toString();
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
