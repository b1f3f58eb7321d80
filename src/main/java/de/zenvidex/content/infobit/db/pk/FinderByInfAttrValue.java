/*
 * Matches infobit_attr.attr_value against one string, either exactly or with a case-insensitive
 * like, choosing by the mode inherited from SingleStringFinder. Two flags are stored for the
 * FinderBinderIf accessors; nothing here acts on them.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.FinderBinderIf;
import de.zenvidex.db.SingleStringFinder;

/** find by attr_value from infobit_attr
 *
 */
public class FinderByInfAttrValue extends SingleStringFinder implements Finder,FinderBinderIf
{

  boolean bindtoprevious=false;
  boolean lastbindet=false;
  public FinderByInfAttrValue()
  {
   super();
  }

  public FinderByInfAttrValue(String par)
  {
   super(par);
  }

  public FinderByInfAttrValue(String typefinde,String par)
  {
   super(typefinde,par);
  }

  public boolean lastBindet()
  {
    return lastbindet;
  }

  public void setLastBindet(boolean b)
  {
    lastbindet=b;
  }

public String getCondition(String alter)
{
 if(alter==null)
   alter="";

 // what must be non-null. "like" lowers both the column and the parameter, so "Abc%" matches
 // "abcd"; any other mode gives a case-sensitive equality.
 if(what.equals("like"))
   return new StringBuffer().append(" lower(").append(alterTable).append("attr_value) like lower(?)" ).toString();
 else
   return new StringBuffer().append(" ").append(alterTable).append("attr_value =?" ).toString();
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

  public boolean bindToPrevios()
  {
   return bindtoprevious;
  }

  public void setBindingToPrevious(boolean b)
  {
   bindtoprevious=b;
  }

}
