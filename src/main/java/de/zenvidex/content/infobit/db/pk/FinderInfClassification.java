/*
 * Keeps infobit_attr rows whose attribute has a given rel_attr, through an id_attr in subquery,
 * and binds that rel_attr value.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** search for classes which derived from an certain other class
 *  condition attribute.rel_attr
 *
 */

public class FinderInfClassification implements Finder
{
 int idRelAttr=0;
 String infAttrAlter="infobit_attr.";

 public FinderInfClassification()
 {
 }

  public FinderInfClassification(String alter)
 {
  infAttrAlter=alter;
 }


 /**
  * Binds idRelAttr, which is 0 unless setRelAttr was called, and advances order by one.
  */
 public int setPstmtValue(BaseEntity base,int order)
 {
  base.setPstmtValue(order,new Integer(getRelAttr()),1);
  ++order;
  return order;
 }

 public void setRelAttr(int relatr)
 {
  idRelAttr=relatr;
 }

 public int getRelAttr()
 {
  return idRelAttr;
 }

/**
 * Only infAttrAlter prefixes the outer column; the subquery names attribute directly.
 */
public String getCondition(String alter)
{
  return new StringBuffer().append(" ").append(infAttrAlter)
         .append("id_attr in(select id_attr from attribute where  rel_attr=?) " ).toString();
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
