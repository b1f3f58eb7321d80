/*
 * Matches login_name against one string, exactly or by like, using the mode and prefix inherited
 * from SingleStringFinder.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.SingleStringFinder;

/** find login name
 *
 */

public class FinderByLoginName extends SingleStringFinder implements Finder
{

 public FinderByLoginName(String par)
 {
  super(par);
 }

 public FinderByLoginName(String typefinde,String par)
  {
   super(typefinde,par);
  }

public String getCondition(String alter)
{
 if(alter==null)
   alter="";
 // Only the mode "like" gives like, compared case-sensitively without lower; every other mode
 // gives equality.
 if(what.equals("like"))
   return new StringBuffer().append(" ").append(alterTable).append("login_name like ?" ).toString();
 else
   return new StringBuffer().append(" ").append(alterTable).append("login_name =?" ).toString();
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
