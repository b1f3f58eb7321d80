package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.pk.FinderByCompoundInfOrder;
import de.zenvidex.content.infobit.db.pk.FinderCompRelFrom;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.db.JdbcFactory;

import java.io.PrintWriter;
import java.io.Reader;
import java.util.Vector;

/**
 * This class used for unification of operation with news rubrik.
 * News rubrik means - any info object, which has only one, short
 * content -  the compound relation p_relation to short content infobit
 * The identificator of this statement must be 2.
 * 
 */


public class NewsManager 
{
	
	InfobitManager imanager = null;
	/**
	 * Order value that picks the short content entry among the compound relations of a news item.
	 */
	public static final int ORDER_CONTENT = 2; 


	/**
	 * The constructor for news-manager object. 
	 */
	public NewsManager()
	{

	}
	/**
	 * The constructor for news-manager with possability to determine the
	 * infobit manager.
	 */
	public NewsManager(InfobitManager iman)
	{
		imanager = iman;
	}
	
	public void setInfobitManager(InfobitManager iman) 
	{
		imanager = iman;
	}
	
	/**
	 * The method returns a infobit object, which is based on the 
	 * given object and consisting only from the short content.
	 * The length of return string object will be fixed by the parameter
	 * numbytes  
	 * @return a string object containing the infobit object of shortcontent
	 * with given length.
	 */
	public String getNewsContent(RecordStringKeyInfobit news,int numbytes) 
	{
		String rezString = null;
        Vector pars = new Vector();
        int countbytes = 0;
       	Vector tables = new Vector();
       	// The search joins these two tables; the "c." prefix of both finders must match the alias
       	// used for compound_relation.
       	tables.addElement("compound_relation");
       	tables.addElement("shortcontent");
       	FinderCompRelFrom finderfrom = new FinderCompRelFrom("c.");       
       	finderfrom.setPrimaryKey(news.getPrimaryKey());
       	FinderByCompoundInfOrder finderOrder = new FinderByCompoundInfOrder("c.");       
       	finderOrder.setId(ORDER_CONTENT);

       	pars.addElement(finderfrom);
       	pars.addElement(finderOrder);
       	RecordStringKeyInfobit recdata = null;
       	Vector result = imanager.searchInfobits(pars,tables);
       
       	if((result != null )&& (result.size() > 0))
       	{
       		recdata = (RecordStringKeyInfobit) result.elementAt(0);
       	}
       
       	if(recdata != null)
       	{   
       		try
       		{
         		if( recdata.getIdDataType() == BaseAttrManager.longtextDataType)
         		{
           	   		Reader strm = (Reader)recdata.getContent();  
           	   		if(strm != null)
           	   		{
            	   		StringBuffer strbf = new StringBuffer();
            	   		int read;
             	   		// Reads characters, not bytes, stopping after numbytes; with numbytes 10
             	   		// at most 10 chars come back. Zero or less still reads one char.
             	   		while((read = strm.read()) != -1)
             	   		{
              		  		strbf.append((char)read);             
               		 		if(++countbytes >= numbytes)break;
             	   		}
             	   		rezString = strbf.toString();
                 		// A null long text stream falls through and the method returns null.
                 		return rezString;
           			}
           		}                                                            
         
         		else if( recdata.getIdDataType() == BaseAttrManager.textDataType )
         		{
           			rezString = (String)recdata.getContent();
           			if((rezString != null) && (rezString.length() > numbytes)) 
             		{
             			rezString = rezString.substring(0,numbytes);
             			// Trimming follows the cut, so the result may be shorter than numbytes;
             			// shorter text is returned untrimmed.
             			rezString = rezString.trim();
             		}
         		}                       
			}
			catch(Exception ex)
			{
         		// Any read failure returns null, or the partial text if already set.
         		ex.printStackTrace( new PrintWriter(imanager.getFactory().getOutputError()) );
       		}
		}
		return rezString ;
	}


}
