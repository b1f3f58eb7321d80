/*
 * Filters on an identifier column with one placeholder and binds the stored int identifier widened
 * to a Long.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

 /**
  * This class can be used to find entities by identifier
  */

public class FinderByIdentifier implements Finder
{
  int identifier = 0;

  public FinderByIdentifier()
  {
  }

  public FinderByIdentifier(int ident)
  {
   identifier = ident;
  }

	public int setPstmtValue(BaseEntity base, int order)
	{
	// Binds at position order and returns order plus one.
	base.setPstmtValue(order, new Long(getIdentifier()), 8);
	order++;
	return order;
  }

   public void setIdentifier(int data) {identifier = data;}
   public int getIdentifier() {return identifier;}

   public String getCondition(String alter)
   {
 	// The alter prefix is appended directly before identifier, e.g. "u." gives " u.identifier=?".
 	return new StringBuffer().append(" ").append(alter)
 	.append("identifier=?").toString();
   }
   String ands = " and ";
   public void setAndOr(String data) {ands = data;}
   public String getAndOr() {return ands;}
}
