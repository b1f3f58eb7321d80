/*
 * Matches the password column against one string, exactly or by like, with the mode and prefix
 * inherited from SingleStringFinder.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.SingleStringFinder;

/** find by password
 *
 */

public class FinderByPassord extends SingleStringFinder implements Finder
{
 

 public FinderByPassord(String par)
 {
  super(par);
 }

 public FinderByPassord(String typefinde,String par)
  {
   super(typefinde,par);
  }

public String getCondition(String alter)
{
 if(alter==null)
   alter="";
 // Only "like" selects the like form, which is case-sensitive; any other mode compares with =.
 if(what.equals("like"))
   return new StringBuffer().append(" ").append(alterTable).append("password like ?" ).toString();
 else
   return new StringBuffer().append(" ").append(alterTable).append("password =?" ).toString();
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
