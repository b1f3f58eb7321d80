/*
 * Builds a date_creation range condition from whichever bounds are set and binds those same
 * bounds, so placeholders and bindings stay equal in count.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

 /**
  * This class can be used by ...Manager to provide searching by date
  */

public class FinderByDate implements Finder
{

  String alterTable = "";
  java.sql.Timestamp dateBegin = null;
  java.sql.Timestamp dateEnd = null;

  public FinderByDate()
  {
  }

  public FinderByDate(String alias)
  {
	alterTable = alias;
  }

	/**
	 * Begin is bound before end, matching the between form; e.g. with both set, order 2 fills
	 * positions 2 and 3 and returns 4, and with neither set order is returned unchanged.
	 */
	public int setPstmtValue(BaseEntity base, int order)
	{
		if (dateBegin != null)
		{base.setPstmtValue(order, dateBegin, 4); order++;}
		if (dateEnd != null)
		{base.setPstmtValue(order, dateEnd, 4); order++;}
		return order;
	}

  public void setAlterTable(String alias)
  {
	alterTable = alias;
  }

  public void setDateBegin(java.sql.Timestamp datebegin)
  {
	dateBegin = datebegin;
  }
    public void setDateEnd(java.sql.Timestamp dateend)
{
	dateEnd = dateend;
  }

    public java.sql.Timestamp getDateBegin()
    {
	return dateBegin;
  }
    public java.sql.Timestamp getDateEnd()
    {
	return dateEnd;
  }

  /**
   * The prefix comes from alterTable, not the alter argument; with no bounds set the condition is
   * an empty string.
   */
  public String getCondition(String alter)
  {
	  if (dateBegin != null && dateEnd != null)
		  return new StringBuffer().append("").append(" ").append(alterTable)
		  .append("date_creation between ? and ? ").toString();
	  else if (dateBegin != null && dateEnd == null)
		  return new StringBuffer().append("").append(" ").append(alterTable)
		  .append("date_creation>=? ").toString();
	  else if (dateBegin == null && dateEnd != null)
		  return new StringBuffer().append("").append(" ").append(alterTable)
		  .append("date_creation<=? ").toString();
	  else
		  return "";
  }

  String ands = " and ";
  public void setAndOr(String data) {ands = data;}
  public String getAndOr() {return ands;}
}
