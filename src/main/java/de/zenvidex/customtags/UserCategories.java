/*
 * Turns an XML resource of categories into HTML OPTION elements for a select list. parseFile reads
 * every category element into a DataContainer holding its name attribute and the text of its sub
 * elements. doAfterBody writes one option per category followed by one per sub entry, marking as
 * selected each value found in the categories content of the document attribute. doInitBody must
 * run first, as it creates the parser factory and captures the enclosing writer.
 */
package de.zenvidex.customtags;

import de.zenvidex.content.docs.DocumentIf;
import de.zenvidex.db.DataContainer;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.xml.SimpleNode;

import java.io.File;
import java.io.InputStream;
import java.util.Vector;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class for constructs the list of user categories from XML data file,
 * Makes the OPTGROUP and OPTION`s for needed file
 * Configuration file is defined via setDataFile(String filename)
 * property.
 */
public class UserCategories extends BodyTagSupport
{

 private JspWriter out                       = null;
 private File file                           = null;
 public String dataFile                      = null;
 private String configDir                    = null;
 private DocumentBuilderFactory parserFactory= null;
 private DocumentBuilder parser              = null;
 private DocumentBuilderFactory docfactory   = null;

 public void setDataFile(String filename)
 {
  dataFile = filename;
 }

 public void doInitBody() throws JspTagException
 {
  try
  {
   docfactory    = DocumentBuilderFactory.newInstance();
   configDir     = (String)pageContext.findAttribute("configdir");
   out           = getPreviousOut();
  }
  catch(Exception ex)
  {
   JdbcFactory.printIntoErrorOutput(" doInitBody : Error in initialisation variables: " + getClass().getName()+" : Error"+ex.toString());
  }
 }


 public int doAfterBody() throws JspTagException
 {
  Vector databr         = parseFile();
  DocumentIf doc        = (DocumentIf) pageContext.findAttribute("document");
  Vector selcat         = null;
  if(doc != null)
  {
   // Selection uses Vector.contains, so a value is selected only when it equals a stored entry
   // exactly, including case and surrounding whitespace.
   selcat = (Vector)doc.getContent("categories");
  }
  try
  {
   // If parseFile returned null, size() throws here and the catch logs it, so no options are
   // written.
   for(int i=0;i<databr.size();i++)
   {
    boolean selected            = false;
    DataContainer type          = (DataContainer)databr.elementAt(i);

    if(selcat != null)
    {
     if(selcat.contains(type.getName()))
     {
      selected=true;
     }
    }

    // Each category renders as its own option, with its label wrapped in underscore markers to set
    // it apart from the sub entries listed after it.
    out.println("<OPTION value=\""+type.getName()+"\""+((selected) ? "selected" : "")+" >_ _ _"+type.getName()+"_ _ _</OPTION>");
    for(int j=0;j<type.size();j++)
    {
     selected            = false;
     String subtype              = ((String)type.elementAt(j));
     if(selcat != null)
     {
      if(selcat.contains(subtype))
      {
       selected=true;
      }
     }

     out.println("<OPTION value=\""+subtype+"\""+((selected) ? "selected" : "")+" > "+subtype+"</OPTION>");
    }
    out.println("</OPTGROUP>");
   }
   return EVAL_BODY_INCLUDE;
  }
  catch(Exception ex)
  {
   JdbcFactory.printIntoErrorOutput(" doAfterBody : Error in data printing: " + getClass().getName()+" : Error"+ex.toString());
   JdbcFactory.printStackException(ex);
  }
  return EVAL_BODY_INCLUDE;
 }


 /**
  * Returns null if the parse fails before the vector is created, for example when the resource is
  * absent and parse receives a null stream. A later failure returns the categories read so far.
  */
 protected Vector parseFile()
 {
  SimpleNode configNodes = null;
  Vector categories      = null;
  StringBuffer sbufer    = null;

  try
  {
   parser               = docfactory.newDocumentBuilder();
   // dataFile is resolved on the classpath under /de/zenvidex/resources/, not under configDir.
   InputStream istream =  getClass().getResourceAsStream("/de/zenvidex/resources/"+dataFile);
   Document doc        = parser.parse(istream);
   NodeList allcategories= doc.getElementsByTagName("category");

   categories         = new Vector();

   for(int i=0;i<allcategories.getLength();i++)
   {
    if(allcategories.item(i).getNodeName().equals("category"))
    {
     DataContainer data   = new DataContainer();
     NamedNodeMap atrname = allcategories.item(i).getAttributes();
     for(int k=0;k<atrname.getLength();k++)
     {
      // A category without a name attribute gives null here, and the resulting exception ends the
      // whole parse.
      Node nbatr         = atrname.getNamedItem("name");
      data.setName(nbatr.getNodeValue());
     }
     // getElementsByTagName matches sub elements at any depth below the category, not just its
     // direct children.
     NodeList subcategories     = ((org.w3c.dom.Element)allcategories.item(i)).getElementsByTagName("sub");
     for(int j=0;j<subcategories.getLength();j++)
     {
      NodeList childs=subcategories.item(j).getChildNodes();
      for(int m=0;m<childs.getLength();m++)
      {
       // Only plain text children are taken, untrimmed; CDATA sections and nested elements are
       // skipped. A sub whose text is split by a comment adds one entry per piece.
       if(childs.item(m).getNodeType() == Node.TEXT_NODE)
       {
        data.addElement(childs.item(m).getNodeValue());
       }
      }
     }
     categories.addElement(data);
    }
   }

   return categories;

  }
  catch(Exception ex)
  {
   JdbcFactory.printIntoErrorOutput("Error in parse file: " + getClass().getName()+" : " +
                           "Error"+ex.toString() +" :content="+sbufer);
   JdbcFactory.printStackException(ex);
  }
  return categories;
 }
}
