/*
 * Renders a row of paging links for a result list of resultSize entries: a jump to the first page,
 * a back link, up to PAGES_PER_PAGE numbered range links, then either the last partial range or a
 * forward link, and a jump to the last page. doInitBody reads the page sizes from the session
 * UserParameters and captures the enclosing writer. doAfterBody reads the current block, the
 * highlighted start and the search criteria from the session and prints an HTML table. Every link
 * points to requestPage with curaction=3 and 1-based getbegin/getend bounds.
 */
package de.zenvidex.customtags;

import de.zenvidex.content.services.managers.UserParameters;
import de.zenvidex.db.JdbcFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>Class for page navigation constructing to display the search results</p>
 */
public class PageNavigator extends BodyTagSupport
{
 private JspWriter out=null;
 String configDir=null;
 int setOfPages=0;
 int PAGES_PER_PAGE=0;
 int resperp=0;

 public String pageStartPic=null;
 public String pageBackPic=null;
 public String pageForwardPic=null;
 public String pageEndPic=null;
 public String requestPage=null;
 public int resultSize=0;

 /**
  * Index of the last page, set in doAfterBody and used for the end link.
  */
 private int countpages=0;

 public void setPageStartPic(String pic)
 {
  pageStartPic=pic;
 }
 public void setPageBackPic(String pic)
 {
  pageBackPic=pic;
 }
 public void setPageForwardPic(String pic)
 {
  pageForwardPic=pic;
 }
 public void setPageEndPic(String pic)
 {
  pageEndPic=pic;
 }
 public void setRequestPage(String pg)
 {
  requestPage=pg;
 }

 public void setResultSize(int res)
 {
  resultSize=res;
 }

 public void doInitBody() throws JspTagException
 {
  try
  {
   configDir=(String)pageContext.findAttribute("configdir");
   PAGES_PER_PAGE=(((UserParameters)pageContext.getAttribute("userconfig",PageContext.SESSION_SCOPE)).getPagesPerPage());
   resperp=(((UserParameters)pageContext.getAttribute("userconfig",PageContext.SESSION_SCOPE)).getResultsPerPage());
   out=getPreviousOut();
  }
  catch(Exception ex)
  {
   JdbcFactory.printIntoErrorOutput(" doInitBody : Error in initialisation variables: " + getClass().getName()+" : Error"+ex.toString());
  }
 }

 public int doAfterBody() throws JspTagException
 {
  if(resultSize < 1)
  {
   return EVAL_BODY_INCLUDE;
  }

  int counter=0;
  int pperp=0;
  String backlink="";
  String startLink="";
  int getbegin=1;
  resperp=( ((UserParameters)pageContext.getAttribute("userconfig",PageContext.SESSION_SCOPE)).getResultsPerPage());
  // Index of the last page: resultSize 45 or 50 with resperp 10 give 4. A resperp of 0 throws
  // ArithmeticException here, outside the try.
  countpages=(resultSize-1)/resperp;
  try
  {
   // getbegin is the 1-based first result of the page being shown; if the session value is missing
   // or not a number, it stays 1.
   getbegin=new Integer((String)pageContext.getAttribute("getbegin",PageContext.SESSION_SCOPE)).intValue();
  }
  catch(Exception ex){}
  // Only the criteria is URL-encoded and HTML-escaped before going into links. requestPage and the
  // picture names are written as given.
  String criteria=escapeAttribute(encodeParam((String)pageContext.getAttribute("criteria",PageContext.SESSION_SCOPE)));
  String setofpages=(String)pageContext.getAttribute("setofpages",PageContext.SESSION_SCOPE);
  // Block start as a page index read from the session; this local hides the field of the same
  // name. A missing or unparsable value gives 0, the first block.
  int setOfPages=0;
  if(setofpages != null)
  {
   try
   {
    setOfPages=Integer.parseInt(setofpages);
   }
   catch(Exception ex){}
  }
  // The back link goes PAGES_PER_PAGE pages earlier, clamped at 0: setOfPages 3 with 3 per block
  // gives 0, so getbegin 1 and getend 10 with 10 results per page.
  int backval=((setOfPages-PAGES_PER_PAGE) < 0) ? 0 : setOfPages-PAGES_PER_PAGE;
  // When one page holds all results, no navigator is drawn.
  if(resperp >= resultSize)
   return EVAL_BODY_INCLUDE;
  if(setOfPages != 0)
  {
   backlink="<a href=\""
                       +requestPage
                       +"?search_param="
                       +criteria
                       +"&curaction=3&setofpages="
                       +backval
                       +"&getbegin="
                       +(backval*resperp+1)
                       +"&getend="
                       +(backval*resperp+resperp)
                       +"\" >"
                       +"<img src=\""
                       +pageBackPic
                       +"\" width=\"19\" height=\"16\" border=\"0\" alt=\"vorhergehende Seite\"/> </a>";
  }
  startLink="<a href=\""
            +requestPage
            +"?search_param="
            +criteria
            +"&curaction=3&setofpages=0&getbegin=1&getend="
            +resperp
            +"\" >"
            +"<img src=\""
            +pageStartPic
            +"\" width=\"19\" height=\"16\" border=\"0\" alt=\"vorhergehende Seite\"/> </a>";

  // These are the 0-based result indexes this block covers: setOfPages 0, 3 pages per block and 10
  // per page give 0 to 30.
  int fromValue=setOfPages*resperp;
  int toValue=(setOfPages+PAGES_PER_PAGE)*resperp;
  try
  {
    out.print("<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\" width=\"100%\"> "
                       +"<tr> <td align=\"center\">  "
                       +"<table cellspacing=\"10\" cellpadding=\"0\" border=\"0\">   "
                       +"<tr> "
                       +"<td> "+startLink+" "+backlink+"</td>"
      );
    // Each time counter reaches resperp, a full range link closes at index i. With 45 results, 10
    // per page and 3 per block, the links read 1-10, 11-20 and 21-30, and the third breaks out
    // with counter 0; with 25 results, the loop ends with counter 5 instead.
    for(int i=fromValue;i<=toValue&&i<resultSize;i++)
    {
     if(counter >= resperp)
     {
      out.print("<td>");
      String printvalue=(1+i-counter) + "-"+(i);
      if(getbegin == (1+i-counter))
      {
       printvalue="<font color=\"red\">"+printvalue+"</font>";
      }
      out.print("<a href=\""+requestPage+"?search_param="+criteria+"&setofpages="+setOfPages+"&curaction=3&getbegin="+(1+i-counter)+"&getend="+i+"\" >"+printvalue+" </a>");
      out.print("</td>");
      counter=0;
      pperp++;
      if(pperp > PAGES_PER_PAGE-1)
      {
       break;
      }
     }
     counter++;
    }

    out.print("<td>");
    // A non-zero counter means the block ran out of results short of a full page, so the remainder
    // becomes the last range, 21-25 in the 25-result case. Otherwise the block was cut off full,
    // and a forward link opens page setOfPages+PAGES_PER_PAGE, giving getbegin 31 and getend 40 in
    // the 45-result case.
    if(counter > 0)
    {
     String printvalue=(1+resultSize-counter) + "-"+resultSize;
     if(getbegin == (1+resultSize-counter))
     {
      printvalue="<font color=\"red\">"+printvalue+"</font>";
     }
     out.print("<a href=\""+requestPage+"?search_param="+criteria+"&setofpages="+setOfPages+"&curaction=3&getbegin="+(1+resultSize-counter)+"&getend="+resultSize+"\" >"+printvalue+" </a>");
    }
    else if(resultSize != 0)
    {
     out.print("<a href=\""
                         +requestPage
                         +"?search_param="
                         +criteria
                         +"&curaction=3&setofpages="
                         +(setOfPages+PAGES_PER_PAGE)
                         +"&getbegin="
                         +((setOfPages+PAGES_PER_PAGE)*resperp+1)
                         +"&getend="
                         +((setOfPages+PAGES_PER_PAGE)*resperp+resperp)
                         +"\" > "
      );
     out.print("<img src=\""
                         +pageForwardPic
                         +"\" width=\"19\" height=\"16\" border=\"0\" alt=\"n&auml;chste Seite\"/ > </a>"
      );
    }

    // The end link covers the last page, capped at resultSize: 45 results with 10 per page give
    // countpages 4 and pg 50, so getbegin 41 and getend 45.
    int pg=countpages*resperp+resperp;
    int endpg=(pg > resultSize) ? resultSize : pg;
    out.print("<a href=\""
                       +requestPage
                       +"?search_param="
                       +criteria
                       +"&curaction=3&setofpages="
                       +countpages
                       +"&getbegin="
                       +(countpages*resperp+1)
                       +"&getend="
                       +endpg
                       +"\" > "
     );
    out.print("<img src=\""
                       +pageEndPic
                       +"\" width=\"19\" height=\"16\" border=\"0\" alt=\"n&auml;chste Seite\"/ > </a>"
     );

    out.print("</table> </td> </tr> </table>");
    return EVAL_BODY_INCLUDE;
   }
   catch(Exception ex)
   {
    JdbcFactory.printIntoErrorOutput("+++ ERROR IN TAG PageNavigator:"+ex.toString());
   }
  return EVAL_BODY_INCLUDE;
 }

 /**
  * URL-encodes a query parameter value with the response character encoding. Null passes through.
  */
 private String encodeParam(String value)
 {
  if(value == null)
  {
   return null;
  }
  try
  {
   // Uses the response's character encoding; if that charset is unsupported, the raw value is
   // returned unencoded.
   return URLEncoder.encode(value,pageContext.getResponse().getCharacterEncoding());
  }
  catch(UnsupportedEncodingException ex)
  {
   return value;
  }
 }

 /**
  * Replaces the five characters special in HTML attributes with entities, so a value can sit
  * inside a double-quoted href; null returns null. After URL-encoding none of them remain, so this
  * only changes values for which encodeParam fell back to the raw text.
  */
 private static String escapeAttribute(String value)
 {
  if(value == null)
  {
   return null;
  }
  StringBuffer sb=new StringBuffer(value.length());
  for(int i=0;i<value.length();i++)
  {
   char c=value.charAt(i);
   switch(c)
   {
    case '&': sb.append("&amp;"); break;
    case '<': sb.append("&lt;"); break;
    case '>': sb.append("&gt;"); break;
    case '"': sb.append("&quot;"); break;
    case '\'': sb.append("&#39;"); break;
    default: sb.append(c);
   }
  }
  return sb.toString();
 }

}
