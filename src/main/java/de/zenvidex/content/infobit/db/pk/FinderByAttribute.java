/*
 * Builds a two-placeholder condition on id_attr_tbl and id_attr with the given column prefix, and
 * binds idAttrTbl then idAttr in that same order.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

 /**
  * This class can be used by ...Manager to provide searching by attribute
  */

public class FinderByAttribute implements Finder
{

  int idAttrTbl = 0;
  int idAttr = 0;

  public void setIdAttrTbl(int data) {idAttrTbl = data;}
  public void setIdAttr(int data) {idAttr = data;}

  public int getIdAttrTbl() {return idAttrTbl;}
  public int getIdAttr() {return idAttr;}

  /**
   * Starting at order 1 this fills positions 1 and 2 and returns 3.
   */
  public int setPstmtValue(BaseEntity base, int order)
  {
  	base.setPstmtValue(order, new Integer(getIdAttrTbl()), 1);
	order++;
  	base.setPstmtValue(order, new Integer(getIdAttr()), 1);
	order++;
	return order;
  }

  public String getCondition(String alter)
  {
	// A null prefix becomes empty so the columns appear unqualified.
	if (alter == null)
		alter = "";
		return new StringBuffer().append("").append(" ")
	    .append(alter).append("id_attr_tbl=? and ").append(alter).append("id_attr=? ")
        .toString();
  }

  String ands = " and ";
  public void setAndOr(String data) {ands = data;}
  public String getAndOr() {return ands;}
}
