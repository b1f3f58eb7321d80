/*
 * Builds a condition on the descr column under the alterTable prefix: a case-insensitive like
 * match in like mode, otherwise exact equality.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.SingleStringFinder;

 /**
  * This class can be used by ...Manager to provide searching by description
  */

public class FinderByDescription extends SingleStringFinder implements Finder
{

  public FinderByDescription()
  {
  }

  public FinderByDescription(String par)
  {
	  super(par);
  }

  public FinderByDescription(String typefinde, String par)
  {
	  super(typefinde, par);
  }

  public String getCondition(String alter)
  {
  // alter is normalised but not used; the prefix comes from alterTable.
  if (alter == null)
  	alter = "";
  if (what.equals("like"))
  return new StringBuffer().append(" lower(").append(alterTable).append("descr) like lower(?)")
      .toString();
  else
  return new StringBuffer().append(" ").append(alterTable).append("descr =?")
      .toString();
  }

  String ands = " and ";
  public void setAndOr(String data) {ands = data;}
  public String getAndOr() {return ands;}

  /**
   * Returns the superclass clone, or null when that call throws.
   */
  public Object clone()
  {
	  try
	  {
		  return super.clone();
	  }
	  catch (Exception e)
	  {
		  return null;
	  }
  }
}
