package de.zenvidex.content.services.managers;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.db.JdbcFactory;

import java.util.Hashtable;

/**
 * Session-held per-user settings: paging sizes, format flags, a pending delete key and a cache of
 * permissions keyed by service name, then by action name.
 */
public class UserParameters
{
 int resultsPerPage       = 0;
 int pagesPerPage         = 0;
 boolean isKFormatAdded   = false;
 boolean isHFormatAdded   = false;
 boolean isLHFormatAdded  = false;
 PkInfobit pkForDeleting  = null;
 Hashtable permissions    = new Hashtable();
 Hashtable services       = new Hashtable();
 String serviceName       = null;
 Object actionObject      = null;
 String actionName        = null;
 boolean objectOwner      = false;

 public UserParameters()
 {}

 public void setObjectOwner(boolean b)
 {
  objectOwner = b;
 }


 public boolean getObjectOwner()
 {
  return objectOwner;
 }

 public void setActionObject(Object o)
 {
  actionObject = o;
 }

 public Object getActionObject()
 {
  return actionObject;
 }

 public void setActionName(String aname)
 {
  actionName = aname;
 }

 public String getActionName()
 {
  return actionName;
 }

 public void setServiceName(String srvnam)
 {
  serviceName = srvnam;
 }

 /**
  * Method for putting the permission
  */
 public void putPermission(String actionName,boolean permResult)
 {
  // Stores under the current serviceName, which must be set first, or the trim in the overload
  // throws.
  putPermission(serviceName,actionName,permResult);
 }

 /**
  * Method for putting the permission into hashtable.
  * @param servicename String representation of the service name
  * @param actionName String representation of the action name
  * @param ispermitted boolean is or isn't permitted
  */
 public void putPermission(String servicename,String actionName,boolean ispermitted)
 {
  //DEBUG
  JdbcFactory.printIntoErrorOutput(" PUT PERMISSION="+servicename+" :"+actionName+":"+ispermitted);
  // Service and action names are trimmed on both store and lookup, so padded names match their
  // unpadded forms. A null name throws NullPointerException.
  Hashtable permhash = (Hashtable)services.get(servicename.trim());
  if(permhash != null)
  {
   permhash.put(actionName.trim(),new Boolean(ispermitted));
  }
  else
  {
   permhash = new Hashtable();
   permhash.put(actionName.trim(),new Boolean(ispermitted));
   services.put(servicename.trim(),permhash);
  }
 }

 /**
  * Method for check the permission for a concrete service and action
  * @param servicename String
  * @param actionName String
  * @return Boolean Boolean information about permission
  */
 public Boolean isActionPermitted(String servicename,String actionName)
 {
  Boolean act = null;
  // Returns null, not false, when the service or action was never stored, so callers can tell
  // "unknown" from "denied".
  Hashtable srv = (Hashtable)services.get(servicename.trim());
  if(srv != null)
  {
   act = (Boolean)srv.get(actionName.trim());
  }
  return act;
 }

 /**
  * Method for checking if the action is allowed
  * @param actionName String
  * @return Boolean is or is not allowed
  */
 public Boolean isActionPermitted(String actionName)
 {
  Boolean rez = null;
  if(services != null)
  {
    // Throws NullPointerException if setServiceName was never called.
    Hashtable pr = (Hashtable)services.get(serviceName.trim());
    if(pr != null)
    {
     rez = (Boolean)pr.get(actionName.trim());
    }
  }
  return rez;
 }


 /**
  * Method for removing all permissions for this user
  */
 public void removeAllPermission()
 {
  // Replaces the tables rather than clearing them, so a table already handed out keeps its old
  // entries.
  services = new Hashtable();
  permissions = new Hashtable();
 }

 public void setResultsPerPage(int data)
 {
  resultsPerPage = data;
 }

 public void setPagesPerPage(int data)
 {
  pagesPerPage = data;
 }

 public void setPkForDeleting(PkInfobit pk)
 {
  pkForDeleting = pk;
 }

 public int getResultsPerPage()
 {
  return resultsPerPage;
 }

 public int getPagesPerPage()
 {
  return pagesPerPage;
 }

 public boolean getIsKFormatAdded()
 {
  return isKFormatAdded;
 }

 public boolean getIsHFormatAdded()
 {
  return isHFormatAdded;
 }

 public boolean getIsLHFormatAdded()
 {
  return isLHFormatAdded;
 }

 public void setKFormatAdded(boolean b)
 {
  isKFormatAdded = b;
 }

 public void setHFormatAdded(boolean b)
 {
  isHFormatAdded = b;
 }

 public void setLHFormatAdded(boolean b)
 {
  isLHFormatAdded = b;
 }

 public PkInfobit getPkForDeleting()
 {
  return pkForDeleting;
 }



}
