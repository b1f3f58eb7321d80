/*
 * Reads and writes rows of the data_type table through the statement and result-set helpers of
 * BaseEntity. Queries go through findRowsByFinderPar, which sets the select text and lets the base
 * class add a where clause built from Finder objects. Callers then step with nextRow and read each
 * row with getRow, which goes through the DataTypeRecord reader bound to the current result set.
 * Inserts, updates and deletes build or pick SQL text here and bind values in placeholder order.
 * Errors go to writeError or are appended to wasError, and getLastError drains both.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkDataType;
import de.zenvidex.content.infobit.db.record.RecordDataType;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.File;
import java.io.PrintWriter;
import java.util.Vector;

            /**
          * Includes database operations for table data_type
          * 
          */

public class EntityDataType extends BaseEntity implements Entity
{

	/**
	 * Collects error text from getRowByPk until getLastError returns and clears it.
	 */
	private String wasError = "";
 	
 	File logfile = null;
 	  	
 	/**
 	 * Row reader over the current result set; nextRow rebinds it after each step so it reads
 	 * whatever result set the latest query left in rst.
 	 */
 	DataTypeRecord arec = null;

         
         /**
          * Base text for every query; refresh runs it as is, and findRowsByFinderPar passes it to
          * the base class, which appends a where clause.
          */
         String sqlSelect = "select * from data_type";    
         
         
         
         /**
          * The column order fixes the placeholder numbers that insRows binds: 1 id, 2 behaviour
          * id, 3 name, 4 description.
          */
         String sqlInsert = "insert into data_type (id_data_type,id_behave,name,descr)  values(?,?,?,?)";
         
         /**
          * Update prefix; updRows appends only the assignments for fields that are set, then the
          * where clause.
          */
         String sqlUpdate = "update data_type set ";
         
         String sqlDelete = "delete from data_type ";
         
         public EntityDataType(JdbcFactory fac) {
         	
         	// Sets the factory first, then builds the row reader around the current rst; nextRow
         	// rebinds the reader later.
         	super.setFactory(fac);
         	arec = new DataTypeRecord(rst);
         	
         	
         }
         
         /**
          * Creates resultset from sql-statement
          * @param sql(String)
          * @return boolean
          */

         public boolean createResultSet(String sql){
         	
         	return super.createResultSet(sql);
         	
         }
         
         /**
          * Go to next row. If next row exists return true else return false
          * @return boolean
          */
         
         public boolean nextRow()
         {
         	boolean rez = super.nextRow();
         	
         	// Rebinds the reader after every advance, including the last one that returns false,
         	// so getRow reads from the cursor's current result set.
         	arec.setResultSet(rst);
         	
         	return rez;

         }
         
         /**
          * Returns actual resultset row as a Record
          * @return Record
          */
         
         public Record getRow()
         {
         	
         return arec.getRecord();
         	
         }
         
         /**
 * Recreate resultset (read again from database)
 * @return void 
 */
         
         public void refresh(){
         	
         	// Reruns the plain select with no where clause, so the result set then covers every
         	// data_type row.
         	createResultSet(sqlSelect);
         	
         }
                      /**
           * Given data type name selects data type id.
          * @param exp data type name
          * @return int
          */
          
         public int getDatatype(String exp)
         {
         	// Stays 0 when the query fails or no row has this exact name, so callers get 0 for an
         	// unknown name.
         	int id = 0;
         	
         	FinderByName finder = new FinderByName("exact", exp);
         	
         	Vector cond = new Vector();
         	
         	cond.addElement(finder);
         	
         	if ( findRowsByFinderPar(cond) ){
         		
         		// Walks every match and keeps the id of the last one, so with duplicate names the
         		// final row in result order wins.
         		while ( nextRow() ){
         			
         		RecordDataType ratt = (RecordDataType) getRow();
         		
         		id = ratt.getId();
         		
         		}
         		
         		return id;
         		
         	}
         	
         	else{
         		
         		return id;
         	}
         }
         
          /**
           * find resultset row by given pk
          * @see de.zenvidex.db.Entity#findRowByPk(de.zenvidex.db.PrimaryKey)
          */
 
         
         public boolean findRowByPk(PrimaryKey PK)
         {
         	boolean rez = false;
         	
         	// Wraps the key in a primary-key finder so the lookup reuses the general finder path.
         	FinderPkDataType finder = new FinderPkDataType();
         	
         	finder.setPrimaryKey(PK);
         	
         	Vector par = new Vector();
         	
         	par.addElement(finder);
         	
         	rez = findRowsByFinderPar(par);
         	
         	return rez;
         	
         }
         
          /**
           * Creates resultset, given parameters
          * @see de.zenvidex.db.Entity#findRowsByFinderPar(java.util.Vector)
          */
 
         
         public boolean findRowsByFinderPar(Vector cond)
         {
         	boolean rez = false;
         	
         	// The select text has to be set before findRowsWithWhere adds the conditions to it.
         	super.setPreStatement(sqlSelect);
         	
         	rez = super.findRowsWithWhere(cond);
         	
         	return rez;
         	
         }
         
         /**
          * Return Record that belongs to given PrimaryKey
          * @see de.zenvidex.db.Entity#getRowByPk(de.zenvidex.db.PrimaryKey)
          */
 
         
         public Record getRowByPk(PrimaryKey PK)
         {
         	
         	// Stays null when no row matches; if several match, the loop keeps the last one.
         	Record rec = null;
     		try
     		{
     			findRowByPk(PK);
     			while ( nextRow() ){
     				
     				rec = arec.getRecord();
     				
     			}
     			
     			return rec;
     		}
     		catch (Exception e)
     		{
     			// The failure is appended to wasError and printed to fileout and the error output;
     			// the method then returns null or the record read so far.
     			wasError += " : Error in EntityDataType.getRowByPk(): " + e.toString();
     			e.printStackTrace(new PrintWriter(fileout));
     			JdbcFactory.printIntoErrorOutput(wasError);
     		}

     		return rec;
         	
         }
         
         
         /**
           * Inserts data into database table
          * @see de.zenvidex.db.Entity#insRows(de.zenvidex.db.Record[])
          */
 
         
         public int insRows(Record[] val)
         {
             // Counts rows inserted so far; an empty array gives 0, and 0 is also returned when
             // the statement cannot be prepared.
             int counter = 0;
     		try
     		{			
     			if (super.prepareStmt(sqlInsert))
     			{
     				// Reuses one prepared statement, rebinding all four placeholders per record;
     				// an element that is not a RecordDataType makes the cast throw, and the method
     				// returns -1.
     				for (int i=0;i<val.length;i++)
     				{
     					RecordDataType rec = (RecordDataType)val[i];
     					
                         super.setPstmtValue(1, new Integer(rec.getId()), 1);

 
                         super.setPstmtValue(2, new Integer(rec.getIdBehave()), 1);
                        
                          super.setPstmtValue(3, rec.getName(), 3);

                         
                          super.setPstmtValue(4, rec.getDescription(), 3);
     					boolean rez = (super.executePstmt());
     					// Stops at the first failed insert and returns -1; rows inserted before it
     					// are not undone here.
     					if (!rez)
     						return -1;
     					else
     						counter++;
     				}
     				super.closePstmt();
     			}
     			return counter;	
     		}
     		catch (Exception ex)
     		{
     			super.writeError(ex);
     			return -1;
     		}
         }
         
         
         /**
           * Updates data in all rows matching the given conditions
          * @see de.zenvidex.db.Entity#updRows(de.zenvidex.db.Record, java.util.Vector)
          */
 
         
         public boolean updRows(Record val, Vector cond)
         {
             boolean rez = false;
     		String setval = "";
     		String condition = "";

     		
     		RecordDataType rec = (RecordDataType)val;

     		String and = "";
     		// Joins the conditions of all finders with " and "; with an empty vector no where
     		// clause is added and the update applies to every row.
     		for (int i=0;i<cond.size();i++)
     		{
     			if (i<cond.size()-1)
     				and = " and ";
     			else
     				and = "";
     			condition += getConditions((Finder)cond.elementAt(i),null) + and;
     		}
     		if (condition.trim().length()>0)
     			condition = " where " + condition;
     		try
     		{
     						
     			// A field takes part only when set: ids must be above 0 and strings non-null, so 0
     			// or null leaves that column unchanged.
     			if (rec.getId()>0)
     				setval = " id_data_type=?";
     						
     			if (rec.getIdBehave()>0 && !setval.equals(""))
     				setval += ", id_behave=?";
     			else if (rec.getIdBehave()>0 && setval.equals(""))
     				setval = " id_behave=?";								
     		
     			if (rec.getName()!=null && !setval.equals(""))
     				setval += ", name=?";
     			else if (rec.getName()!=null && setval.equals(""))
     				setval = " name=?";								
     		
     			if (rec.getDescription()!=null && !setval.equals(""))
     				setval += ", descr=?";
     			else if (rec.getDescription()!=null && setval.equals(""))
     				setval = " descr=?";								
     		
     			
     			
     			// With nothing to set, no statement is run and false is returned.
     			if (setval.equals(""))
     				return rez;
     			
     			String sql = sqlUpdate + setval + " " + condition;
     					
     			super.prepareStmt(sql);	
     			
     			
     			// Binding must follow the same field order as the set clause. For example id 0,
     			// behaviour 2, name "x" and no description give " id_behave=?, name=?", binding 2
     			// at index 1 and "x" at 2, so the where parameters start at 3.
     			int order = 1;
     					
     			if (rec.getId()>0)
     			{
     								super.setPstmtValue(order, new Integer(rec.getId()), 1);

								order++;
     			}
     			if (rec.getIdBehave()>0)
     			{
     								super.setPstmtValue(order, new Integer(rec.getIdBehave()), 1);

								order++;
     			}
     			if (rec.getName()!=null)
     			{
     								super.setPstmtValue(order, rec.getName(), 3);

								order++;
     			}
     			if (rec.getDescription()!=null)
     			{
     								super.setPstmtValue(order, rec.getDescription(), 3);

								order++;
          			}
     			
     			// setWhereParameters returns the next free index, which carries across the
     			// finders.
     			for (int i=0; i<cond.size();i++)
     				order = super.setWhereParameters((Finder)cond.elementAt(i),order);				
     									
     			rez = super.executePstmt();
     							
     			if (rez)
     				super.closePstmt();
     			return rez;	
     		}
     		catch (Exception ex)
     		{
     			super.writeError(ex);
     			return false;
     		}
     		}
         
         /**
          * Delete data in database table using given conditions
          * @see de.zenvidex.db.Entity#delRows(java.util.Vector)
          */

         
         public boolean delRows(Vector cond)
         {
             boolean rez = false;
             try
     		{
     			// The delete text must be set before the base delRows adds the conditions to it.
     			super.setPreStatement(sqlDelete);
     			rez = super.delRows(cond);
     			return rez;	
     		}
     		catch (Exception ex)
     		{
     			super.writeError(ex);
     			return false;
     		}
         }
         
         /**
          * Deletes data using given pk
          * @see de.zenvidex.db.Entity#delRowByPk(de.zenvidex.db.PrimaryKey)
          */
 
         
         public boolean delRowByPk(PrimaryKey pk)
         {
             boolean rez = false;
             try
     		{
     			// Goes through this class's delRows so the delete text is set before the base
     			// call.
     			FinderPkDataType finder = new FinderPkDataType();
     			
     			finder.setPrimaryKey(pk);			
     			Vector par = new Vector();
     			par.add(finder);
     			rez = delRows(par);
     			return rez;	
     		}
     		catch (Exception ex)
     		{
     			super.writeError(ex);
     			return false;
     		}
         }
         
 		/**
 		  * Returns contents of wasError created in this or super class and sets wasError = EmptyString
 		*/
 		  
 		public String getLastError()
 		{
 			// Reading clears this class's message, so each error is reported once.
 			String rez = wasError;
 			wasError = "";
 			if (rez.trim().length()>0)
 			{
 				// The base class error follows the error of this class, or is returned alone.
 				rez = " Error in EntityDataType :" + rez + super.getLastError() ;
 			}
 			else
 				rez = super.getLastError();
 			
 			return rez;
 		}
         
 		}





//class EntityDataType
