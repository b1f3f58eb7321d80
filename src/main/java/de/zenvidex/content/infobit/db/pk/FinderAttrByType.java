/*
 * Produces an SQL condition with one placeholder that restricts attributes to a single attribute
 * type, and binds that type id when the statement is prepared. The flag set by the constructor
 * taking a boolean picks between a form that joins an aliased table to attribute by id_attr and a
 * form that tests attribute.id_attr_type directly.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

 /**
  * This class can be used to get attributes filtered by type
  */

public class FinderAttrByType implements Finder
{

  String alterAttrTbl = "attribute.";
  String alterAttrType = "attribute_type.";
  int idAttrType = 0;
  boolean forinfobitattr = false;
  String attrTypes = ""; //complete string with ids of types. Must be separated by commas

  public FinderAttrByType()
  {
  }

  public FinderAttrByType(String altertbl, boolean forinfatr)
  {
    alterAttrTbl = altertbl;
    forinfobitattr = forinfatr;
  }

  /**
   * Binds idAttrType at position order and returns the next free position, e.g. 4 in, 5 out,
   * matching the single ? in either condition form.
   */
  public int setPstmtValue(BaseEntity base, int order)
  {
	base.setPstmtValue(order, new Integer(getIdAttrType()), 1);
	order++;
	return order;
  }

   public FinderAttrByType(String altertbl, String altertbltype)
   {
	 alterAttrTbl = altertbl;
	 alterAttrType = altertbltype;
   }

   public void setIdAttrType(int data) {idAttrType = data;}
   public int getIdAttrType() {return idAttrType;}

   public String getCondition(String alter)
   {
   if (forinfobitattr)
   {
	  return new StringBuffer()
    .append(" attribute.id_attr=").append(alterAttrTbl).append("id_attr and ")
    .append(alterAttrTbl).append("id_attr in (select id_attr from attribute ")
	.append("where id_attr_type = ? )")
	.toString();
   }
   else
   {
	return new StringBuffer()
   	.append(" attribute.id_attr_type=(select id_attr_type from attribute_type ")
 	.append(" where id_attr_type=attribute.id_attr_type and id_attr_type=?) ").toString();
   }
   }
   String ands = " and ";
   public void setAndOr(String data) {ands = data;}
   public String getAndOr() {return ands;}
}
