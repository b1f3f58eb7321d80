/*
 * Reads, inserts, deletes and updates infobit content held in three typed tables (text, binary and
 * long text), picking the entity by comparing the record's data type identifier with the
 * identifiers copied from BaseAttrManager. Each operation clears the shared par vector, fills it
 * with finders qualified by the table name, and passes it to the matching entity. After
 * bindConnection attaches a pooled connection with a bound transaction, inserts leave commit and
 * rollback to the caller and rollback() acts on that connection. Without one, each entity commits
 * or rolls back on its own. Because par is shared, calls on one instance must not overlap.
 */
package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.entity.EntityDataBinary;
import de.zenvidex.content.infobit.db.entity.EntityDataFormated;
import de.zenvidex.content.infobit.db.entity.EntityDataLongText;
import de.zenvidex.content.infobit.db.entity.EntityDataText;
import de.zenvidex.content.infobit.db.entity.EntityDataType;
import de.zenvidex.content.infobit.db.pk.FinderIdInfobit;
import de.zenvidex.content.infobit.db.pk.FinderLastInfobitVersion;
import de.zenvidex.content.infobit.db.pk.FinderPkInfobit;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PooledConnection;

import java.sql.Connection;
import java.util.Vector;

public class InfobitDataDeterminator {

	EntityDataText eDataTxt = null;
	EntityDataLongText eDataLongTxt = null;
	EntityDataBinary eDataBinary = null;
	EntityDataFormated eDataFormated = null;
	EntityDataType eDataType = null;
	JdbcFactory factory = null; 
	/**
	 * Copied once in the constructor; a data type matching none of them falls through every branch
	 * below.
	 */
	int textDataType=0,binaryDataType=0,longtextDataType=0,numDataType=0;
	/**
	 * Reused by every query method and cleared at its start, so its contents belong only to the
	 * call in progress.
	 */
	Vector par = new Vector();
	Connection transCon = null;
	PooledConnection transPool = null;
	InfobitManager imanager = null;
	
	public InfobitDataDeterminator(JdbcFactory fac)
	{
		factory = fac;
		eDataTxt = new EntityDataText(fac);
		eDataLongTxt = new EntityDataLongText(fac);
		eDataBinary = new EntityDataBinary(fac);
		eDataFormated = new EntityDataFormated(fac);
		eDataType = new EntityDataType(fac);
		// obtain the attributes names and attributes types identifiers
		if(BaseAttrManager.tablesnames == null)new BaseAttrManager(fac);
		textDataType = BaseAttrManager.textDataType;
		binaryDataType = BaseAttrManager.binaryDataType;
		longtextDataType = BaseAttrManager.longtextDataType;
		numDataType = BaseAttrManager.numDataType;  
	}


	/**
	 * Only for the long text type of data, determine the number
	 * of bytes, which should be read.
	 */
	public void setReadBytes(int nb) 
	{
     	// The limit goes to the long text entity only; text and binary reads are unaffected.
     	eDataLongTxt.setReadBytes(nb);
  	}

	public void bindConnection(PooledConnection pl) 
	{                                        
		// transPool is kept so that isBinded, addInfobitContent and rollback can tell whether a
		// transaction is bound; eDataType is not bound here.
		transPool = pl;                                                        
    	eDataTxt.bindConnection(transPool);         
     	eDataLongTxt.bindConnection(transPool);
     	eDataBinary.bindConnection(transPool);
     	eDataFormated.bindConnection(transPool);
	}                                         
        
   public boolean isBinded() 
   {
   	// True only when a pool is attached and its transactionbinded flag is set.
   	if( (transPool != null )&& transPool.transactionbinded)return true;
   	else return false;
   }                              
        
 
   public void unbindConnection() 
   {                                          
   }                                
        
	/** 
	 * The method returns the content data object for given primary key
	 * of infobit and current data type. 
	 */
	public RecordDataInfobit getInfobitContent(PkInfobit pk,int idDataType) 
	{
		par.removeAllElements();
		RecordDataInfobit rec=null;
		try
		{	
			// A data type matching none of the three branches leaves rec null.
			if(idDataType ==  textDataType )
       		{ 
         		// A missing creation date means the newest version for the infobit id; otherwise
         		// the exact primary key (id plus creation date) is searched.
         		if(pk.getDateCreation() == null) 
           		{
             		FinderLastInfobitVersion fversion = 
             					  new FinderLastInfobitVersion("data_text.");
             		FinderIdInfobit fid = new FinderIdInfobit(); 	 
             		fid.setId(pk.getIdInfobit() ) ;
             		par.addElement(fid);
            		par.addElement(fversion);
           		}
         		else
           		{
            		FinderPkInfobit finder = new FinderPkInfobit("data_text.");
            		finder.setPrimaryKey(pk);
            		par.addElement(finder);
            	}
          		// If the search fails, control falls through to the final return with rec still
          		// null.
          		if(eDataTxt.findRowsByFinderPar( par ))
          		{
			   		while (eDataTxt.nextRow())rec = (RecordDataInfobit)eDataTxt.getRow();
			     	return rec;
          		}
       		}

       		else if(idDataType ==  binaryDataType)
       		{
         		if(pk.getDateCreation() == null) 
             	{
               		FinderLastInfobitVersion fversion = new FinderLastInfobitVersion("data_binary.");
               		FinderIdInfobit fid = new FinderIdInfobit(); 	 
               		fid.setId(pk.getIdInfobit() ) ;
               		par.addElement(fid);
               		par.addElement(fversion);
           		}
         		else
           		{
            		// Unlike the text and long text branches, the binary lookup adds an id finder
            		// next to the primary key finder.
            		FinderPkInfobit finder = new FinderPkInfobit("data_binary.");
				FinderIdInfobit fid = new FinderIdInfobit(); 	 
           			fid.setId(pk.getIdInfobit() ) ;
				par.addElement(fid);
            		finder.setPrimaryKey(pk);
            		par.addElement(finder);
            	}
         		// The search result is not checked; nextRow alone decides whether a row is read.
         		eDataBinary.findRowsByFinderPar( par ) ;
         		while (eDataBinary.nextRow())rec =  (RecordDataInfobit)eDataBinary.getRow();                    
         		return rec;
           	}

       		else if(idDataType ==  longtextDataType)
       		{
         		if(pk.getDateCreation() == null) 
           		{
             		FinderLastInfobitVersion fversion = 
             					  new FinderLastInfobitVersion("data_longtext.");
             		FinderIdInfobit fid = new FinderIdInfobit(); 	 
             		fid.setId(pk.getIdInfobit() ) ;
             		par.addElement(fid);
             		par.addElement(fversion);
           		}
         		else
           		{
            		FinderPkInfobit finder = new FinderPkInfobit("data_longtext.");
            		finder.setPrimaryKey(pk);
            		par.addElement(finder);
            	}
         		eDataLongTxt.findRowsByFinderPar(par);
         		while (eDataLongTxt.nextRow())rec =  (RecordDataInfobit)eDataLongTxt.getRow();
         		return rec;
           	}                 
          
         }
         catch(Exception e)
         {
       		// The exception is only printed, and the method returns whatever rec held before it
       		// was thrown.
       		e.printStackTrace(System.out);
         }
         return rec;
       }


	/** 
	 * The method inserts the new data of infobit into the corresponding table
	 * in the database
	 * @param recD a record with the data
	 * @return true if operation was succesfuly completed
	 */
    public boolean addInfobitContent(RecordDataInfobit recD) 
    {                           
    	RecordDataInfobit[] recs = new RecordDataInfobit[1];
        recs[0] = recD;
        boolean rez = false;

        // Commit happens only when no transaction is bound; with a bound transaction the caller
        // must commit the pooled connection.
        if(recD.getIdDataType() ==  textDataType )
    	{      
    		if (eDataTxt.insRows(recs) > 0)
    		{
      			if((transPool == null) || !transPool.transactionbinded)eDataTxt.commit();
      			rez = true;
    		}
    		else if((transPool == null) || !transPool.transactionbinded) eDataTxt.rollback();
    	}
    	else if (recD.getIdDataType() ==  binaryDataType)
    	{
    		if (eDataBinary.insRows(recs) > 0)
    		{
      			if((transPool == null) || !transPool.transactionbinded)eDataBinary.commit();
      			rez = true;
    		}
    		else if((transPool == null) || !transPool.transactionbinded)eDataBinary.rollback();
   		}
   		else if (recD.getIdDataType() ==  longtextDataType)
    	{
       		if (eDataLongTxt.insRows(recs) > 0)
    		{
      			if((transPool == null) || !transPool.transactionbinded)eDataLongTxt.commit();
      			rez = true;
    		}
    		else if((transPool == null) || !transPool.transactionbinded)eDataLongTxt.rollback();
   		}                          
   		// False also when the data type matches no table, without touching the database.
   		return rez;            
  	}
                 

    
	/**
	 * rollback the transaction to initial selection
	 *
	 */		
    public void rollback() 
    {
		// With a bound transaction the whole pooled connection is rolled back, and any exception
		// from it is dropped.
		if((transPool != null) && transPool.transactionbinded)
		{
			try {transPool.getConnection().rollback(); } 
			catch(Exception ex){}  
		}
		else
		{
	    	// Otherwise each content entity rolls back its own work, whichever of them was used.
	    	eDataTxt.rollback();
    	    eDataBinary.rollback();
    	    eDataLongTxt.rollback();		
		}		
  	}

                 
                                        
                                        
	/** 
	 * The method deletes the desired data of infobit from corresponding table
	 * @param recD a record with the data
	 * @return true if operation was succesfuly completed
	 */
    public boolean delInfobitContent(RecordDataInfobit recD) 
    {                           
    	boolean rez = false;
		par.removeAllElements() ;                         
                                                     
		// The deletion is neither committed nor rolled back here, so it takes effect only through
		// a later commit on the entity or connection.
		if(recD.getIdDataType() ==  textDataType )
		{
			FinderPkInfobit finder = new FinderPkInfobit("data_text."); 
			finder.setPrimaryKey(recD.getPrimaryKey());
			par.addElement(finder);             		
			rez = eDataTxt.delRows(par);
    	}                                                                          
    	else if(recD.getIdDataType() ==  binaryDataType )
       	{
			FinderPkInfobit finder = new FinderPkInfobit("data_binary."); 
			finder.setPrimaryKey(recD.getPrimaryKey());
			par.addElement(finder);             		
    	    rez = eDataBinary.delRows(par);
    	}               
    	else if(recD.getIdDataType() ==  longtextDataType )
       	{			
			FinderPkInfobit finder = new FinderPkInfobit("data_longtext."); 
			finder.setPrimaryKey(recD.getPrimaryKey());
			par.addElement(finder);             		
    		rez = eDataLongTxt.delRows(par);
    	}               
    	return rez;                          
  	}
                            
                 
                                        
	/** 
	 * The method orders the entity classes to updates the desired row for a given 
	 * content object.
	 * @param recD contains the new content and primary key.
	 * @return true if operation was succesfuly completed
	 */
    public boolean updInfobitContent(RecordDataInfobit recD) 
    {
		par.removeAllElements() ;                         

		// The type is tested before it is set to zero below, so the branch choice uses the
		// caller's value.
		if(recD.getIdDataType() ==  textDataType )
		{
			FinderPkInfobit finder = new FinderPkInfobit("data_text."); 
			finder.setPrimaryKey(recD.getPrimaryKey());
			par.addElement(finder);             		
			// overwrite attributes of rule record, which cannot
			// be modified
			recD.setIdInfobit(0);
			// recD is changed in place, so after the call the caller's record no longer holds its
			// infobit id, creation date or data type.
			recD.setDateCreation(null);
			recD.setIdDataType(0);;                  
			// Written to the error output on every text update.
			JdbcFactory.printIntoErrorOutput("+++++++ CALL UPDATE INFOBIT");
    		return eDataTxt.updRows(recD, par);        
    	}                                              
    	else if(recD.getIdDataType() ==  binaryDataType )
       	{
			// Same steps as the text branch, without the trace output.
			FinderPkInfobit finder = new FinderPkInfobit("data_binary."); 
			finder.setPrimaryKey(recD.getPrimaryKey());
			par.addElement(finder);             		
			// overwrite attributes of rule record, which cannot
			// be modified
			recD.setIdInfobit(0);
			recD.setDateCreation(null);
			recD.setIdDataType(0);;                  
    		return eDataBinary.updRows(recD, par);
    	}               
    	else if(recD.getIdDataType() ==  longtextDataType )
       	{			
			FinderPkInfobit finder = new FinderPkInfobit("data_longtext."); 
			finder.setPrimaryKey(recD.getPrimaryKey());
			par.addElement(finder);             		
			// overwrite attributes of rule record, which cannot
			// be modified
			recD.setIdInfobit(0);
			recD.setDateCreation(null);
			recD.setIdDataType(0);;                  
			return eDataLongTxt.updRows(recD, par);
    	}               
		// An unknown data type updates nothing and returns false.
		return false;                          
  	}    
                                                               
}
