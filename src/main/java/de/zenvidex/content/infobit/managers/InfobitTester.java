package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.pk.FinderIdInfobit;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.db.JdbcFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class is designed to get all available information for a
 * given infobit for frontend application, because the normal 
 * infobit manager method return only the short info. 
 *
 * The content can be returned as string, as byte array or
 * written to an output stream (setStreamContent() method).
 *
 */


public class InfobitTester 
{

	// control fields
	InfobitManager iManager = null;
	/**
	 * Holds the attributes of the last infobit found; findInfobit loads them and getTitle reads
	 * them.
	 */
	AttributeInfobitManager aManager = null;
	JdbcFactory factory = null;
	Hashtable keywords = new Hashtable();
	//transient fields
	Timestamp dataCreation = null;
	String descr = null;
	PkInfobit pkInfobit = null;
	int contetDataType = 0;
	/**
	 * Set by the JdbcFactory constructor and both setFactory methods; the no-argument constructor
	 * leaves it false and all managers null.
	 */
	boolean checkfactory = false;

	/**
	 * Default constructor
	 */
	public InfobitTester()
	{ 

	}

	/**
	 * Create the instance of the class and initialize the JDBC factory
	 * and entity classes
	 */
                      
	public InfobitTester(JdbcFactory fac)
	{
     	factory = fac;
     	iManager = new InfobitManager(factory);
     	aManager = new AttributeInfobitManager(factory);
     	checkfactory = true;
	}


	/**
	 * This method initializes the InfobitTester Object with pointers
	 * to existing JDBC factory and industrial GenericManager objects
	 */
	public void setFactory(JdbcFactory fac,InfobitManager im,AttributeInfobitManager am)
	{
		factory = fac;
		iManager = im;
		aManager = am;
		checkfactory = true;
	}
	/**
	 * This method initializes the InfobitTester Object with pointers
	 * to existing JDBC factory and creates a new instances for industrial
	 * GenericManager objects
	 */
	public void setFactory(JdbcFactory fac)
	{
		factory = fac;
     	iManager = new InfobitManager(factory);
     	aManager = new AttributeInfobitManager(factory);
     	checkfactory = true;
	}

	/*
	 * return the time of last actulisation of infobit 
	 * content
	 */
	public Timestamp getDataCreation()
	{
		return dataCreation;
	}

	/*
	 * return the infobit description
	 */
	public String getDescription()
	{
		return descr;	
	}

	/*	
	 * return true if infobit tester is initialized
	 */
	public boolean checkFactory()
	{
		return checkfactory;
	}
		
	/*
	 * search the infobit with give identifier, set the primary key of
	 * infobit, content type (integer) and attribute collection objects.
	 * Return true if search was succussed
	 */                                                       
	public boolean findInfobit(int idInfobit)
	{
		boolean rez = false;
    	Vector pars = new Vector();
    	// Cleared first, so after a failed search the content getters use a null key while date,
    	// description and type keep the values of the last successful search.
    	pkInfobit = null;
    	RecordStringKeyInfobit rec = null;

    	FinderIdInfobit finderI = new FinderIdInfobit("i."); 
    	finderI.setId(idInfobit);
    	pars.addElement(finderI);

     	Vector result = iManager.searchInfobits(pars,null);
     	// Only the first match is used; the search is by one id, so more than one row is not
     	// expected.
     	if((result != null) && (result.size() > 0) && (result.elementAt(0) != null))
     	{
       		rec = (RecordStringKeyInfobit) result.elementAt(0);
     	}
     
     	if(rec != null)
     	{
       		dataCreation = rec.getDateCreation();
       		descr = rec.getDescription();
       		pkInfobit = (PkInfobit)rec.getPrimaryKey();
       		contetDataType = rec.getIdDataType();
       		aManager.findInfAttributes(pkInfobit);
       		rez = true;
     	}
     	return rez;                                                                                 
	}

	/*
	 * return the string representation of infobit content, if
	 * it's wysiwys or plain text
	 */
	public String getStringContent() 
	{
		RecordDataInfobit data = 
			iManager.getInfobitContent(pkInfobit,contetDataType);
			String val = "";
			if(data != null)val = (String)data.getValue();
		return val;
	}
	
	/*
	 * return the binary representation of infobit content, if
	 * it's a binary stream
	 */
	public byte[] getBinaryContent() 
	{
		byte[] buf = null;
		try
		{
			RecordDataInfobit data = 
				iManager.getInfobitContent(pkInfobit,contetDataType);
			// Throws for a missing record or a non-stream value; the exception is printed and null
			// returned.
			InputStream is = (InputStream)data.getValue();
			// The stream is read to its end, since available() may give fewer bytes than the
			// whole stream.
			buf = is.readAllBytes();
		}
		catch(Exception ex)
		{
			ex.printStackTrace(new PrintWriter(factory.getOutputError()) );
		}
		return buf;
	}
	
	/*
	 *  set the binary representation of infobit content to
	 *  the given output stream, if
	 * it's a binary stream
	 */
	public void setStreamContent(OutputStream Ostream) 
	{
		try
		{                  
			// A null array from getBinaryContent makes write throw; that and any write error are
			// printed to the factory error output.
			Ostream.write(getBinaryContent());
			Ostream.flush();
		}
		catch(Exception ex)
		{
			ex.printStackTrace(new PrintWriter(factory.getOutputError()) );
		}
	}
 
 
	/*
	 * return the content type of infobit  
	 */
	public int getDataTypeInfobit()
	{
		return contetDataType;
	}  
	

	/*
	 * return the key words, which describe the infobit  
	 */
	public Vector getKeyWords() 
	{
		// The key is set again because other calls on the shared attribute manager may have
		// changed it since findInfobit.
		aManager.setPkInfobit(pkInfobit);
		return aManager.getCatchWords();
	}
	
	/*
	 * return the caption of infobit  
	 */
	public String getTitle() 
	{
		return aManager.getCaption();
	}

}
