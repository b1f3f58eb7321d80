/*
 * Restricts attributes to a set of type ids given as a comma-separated string, emitting one
 * placeholder per id and binding the same ids in the same order.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

 /**
  * This class can be used to get attributes filtered by a list of types
  */

public class FinderAttrByTypes implements Finder
{

  String alterAttrTbl = "attribute.";
  String alterAttrType = "attribute_type.";
  int idAttrType = 0;
  boolean forinfobitattr = false;
  String attrTypes = ""; //complete string with ids of types. Must be separated by commas

  public FinderAttrByTypes()
  {
  }

   public FinderAttrByTypes(String altertbl, String types)
   {
	 alterAttrTbl = altertbl;
	 attrTypes = types;
   }

   /**
    * Returns order plus the number of ids, e.g. ids 3, 5, 7 starting at 2 fill positions 2 to 4
    * and return 5.
    */
   public int setPstmtValue(BaseEntity base, int order)
   {
	int[] ids = getTypeIds();
	for (int i = 0; i < ids.length; i++)
	{
	  base.setPstmtValue(order, new Integer(ids[i]), 1);
	  order++;
	}
	return order;
   }

   /**
    * Parses attrTypes in two passes, first counting non-blank entries and then filling an array of
    * that size; "3, 5,,7" gives 3, 5, 7, null gives no ids, and a non-numeric entry throws
    * NumberFormatException.
    */
   private int[] getTypeIds()
   {
	String[] parts = (attrTypes == null) ? new String[0] : attrTypes.split(",");
	int count = 0;
	for (int i = 0; i < parts.length; i++)
	  if (parts[i].trim().length() > 0)
		count++;
	int[] ids = new int[count];
	int pos = 0;
	for (int i = 0; i < parts.length; i++)
	{
	  String part = parts[i].trim();
	  if (part.length() > 0)
		ids[pos++] = Integer.parseInt(part);
	}
	return ids;
   }

   /**
    * The alter argument is ignored; the prefix comes from alterAttrTbl.
    */
   public String getCondition(String alter)
   {
	int[] ids = getTypeIds();
	StringBuffer placeholders = new StringBuffer();
	for (int i = 0; i < ids.length; i++)
	{
	  if (i > 0)
		placeholders.append(",");
	  placeholders.append("?");
	}
	return new StringBuffer()
	.append(" ").append(alterAttrTbl).append("id_attr in ")
	.append("(select id_attr from attribute where id_attr_type in")
	.append(" ( ").append(placeholders.toString()).append(" ) )")
	.toString();
   }
   String ands = " and ";
   public void setAndOr(String data) {ands = data;}
   public String getAndOr() {return ands;}
}
