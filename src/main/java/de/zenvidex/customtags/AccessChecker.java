/*
 * Decides whether the session user may perform one action in one service and, from that decision,
 * either writes the tag body or substitutes a fallback. doInitBody makes the decision once per tag
 * use: ownership of the object wins, then a Boolean cached for that service and action in the
 * session's UserParameters, then, only when nothing is cached and a user object is present, the
 * application-scoped PortalSecurityManager. doAfterBody reads the permitted flag and writes
 * through the enclosing writer captured in doInitBody, so the two must run in that order.
 */
package de.zenvidex.customtags;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.infobit.managers.PortalSecurityManager;
import de.zenvidex.content.services.managers.UserParameters;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>Class for access cheking tags used into requested pages:</p>
 *
 * <p> Attributes are: </p>
 * <ul>
 * <li>accessLevel - String representation of the possible user action (for example, delete)
 * <li>currentService - String representation for the current service whick the tag belongs to (for example, jobs)
 * <li>content - HTML formatted content is no access
 * </ul>
 *
 * <p>permitted - boolean <0>true</0> if access is allowed for concrete action.
 */
public class AccessChecker extends BodyTagSupport
{
 private String accessLevel            = null;
 private String currentService         = null;
 private boolean permitted             = false;
 private JspWriter out                 = null;
 private String forwardError           = null;
 private String evaluateOwner          = null;
 private String content                = null;
 /**
  * The -2 default differs from idUser's fallback of 0, so ownership needs a setObjectOwner value
  * equal to the session user's id.
  */
 private int objectOwner               = -2;
 private int idOwner                   = -2;
 private int idUser                    = 0;
 private boolean isowner               = false;

 public AccessChecker()
 {}

 public void setForwardError(String pagename)
 {
  forwardError = pagename;
 }

 public void setObjectOwner(int owner)
 {
  objectOwner = owner;
 }

 public void setAccessLevel(String level)
 {
  accessLevel = level;
 }

 public void setContent(String cont)
 {
  content = cont;
 }

 public void setCurrentService(String srv)
 {
  currentService = srv;
 }

 public void setEvaluateOwner()
 {
 }

 public void release()
 {
  accessLevel    = null;
  currentService = null;
  content        = null;
  evaluateOwner  = null;
 }

 /**
  * Resets the decision fields first because the container may reuse this handler for another
  * occurrence of the tag.
  */
 public void doInitBody() throws JspTagException
 {
  idUser    = 0;
  isowner   = false;
  permitted = false;

  try
  {
   out = getPreviousOut();
  }
  catch(Exception ex)
  {}
  UserParameters userparams = (UserParameters)pageContext.getAttribute("userconfig", PageContext.SESSION_SCOPE);
  RecordUsers   usero       = (RecordUsers)pageContext.getAttribute("userobject", PageContext.SESSION_SCOPE);
  if(usero != null)
  {
   idUser = usero.getId();
  }

  if(objectOwner == idUser)
  {
   isowner = true;
  }

  PortalSecurityManager securmng = (PortalSecurityManager)pageContext.getAttribute("securitymng", PageContext.APPLICATION_SCOPE);
  Boolean isAccessed             = null;
  if(!isowner)
  {
   isAccessed = userparams.isActionPermitted(currentService,accessLevel);
   // With a cached Boolean but no user object in the session, neither branch runs and permitted
   // stays false.
   if(isAccessed == null && usero != null)
   {
    // The service is looked up by name to get its id, and the manager's answer decides this tag
    // occurrence only.
    permitted = securmng.checkPermissionForAction(usero.getId(),accessLevel, (securmng.getServiceByName(currentService)).getId());
   }
   else if(isAccessed != null && usero != null)
   {
    permitted = isAccessed.booleanValue();
   }
  }
  else
  {
   permitted = true;
  }
 }

 public int doAfterBody() throws JspTagException
 {
  if(permitted)
  {
   BodyContent bcont = getBodyContent();
   try
   {
    out.println(bcont.getString());
   }
   catch(Exception ex)
   {}
   return EVAL_BODY_INCLUDE;
  }
  else
  {
   try
   {
    // forwardError takes precedence: when both are set, the page is forwarded and content is not
    // written; with neither set, nothing is output.
    if(content != null && forwardError == null)
    {
     out.println(content);
    }
    else if(forwardError != null)
    {
     pageContext.forward(forwardError);
    }
   }
   catch(Exception ex)
   {}
  }
  return EVAL_BODY_INCLUDE;
 }

}
