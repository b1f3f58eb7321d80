/*
 * Compares one column, "name" unless setFieldName changes it, case-insensitively against a single
 * string parameter.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.SingleStringFinder;

/** find infobit name
 *
 */

public class FinderByName extends SingleStringFinder implements Finder
{

 String fieldName="name";
 public FinderByName()
 {
  super();
 }

 public FinderByName(String par)
 {
  super(par);
 }

 public FinderByName(String typefinde,String par)
  {
   super(typefinde,par);
  }

  /**
   * The name is pasted into the SQL text as it is, not bound.
   */
  public void setFieldName(String fname)
  {
    fieldName=fname;
  }

public String getCondition(String alter)
{
 if(alter==null)
   alter="";
 // The test is inverted here: only "exact" gives equality, and any other mode, including "like",
 // gives like; both sides are lowered.
 if(!what.equals("exact"))
   return new StringBuffer().append("  lower(").append(alterTable).append(fieldName).append(") like lower(?)" ).toString();
 else
   return new StringBuffer().append("  lower(").append(alterTable).append(fieldName).append(") = lower(?)" ).toString();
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
