/*
 * Reads and writes rows of the group_action table, which pairs a group id with an action id, using
 * the statement and result-set helpers of BaseEntity. Lookups go through findRowsByFinderPar with
 * Finder conditions, after which callers step with nextRow and read each row through the
 * GroupActionRecord reader; findRowByPk and getRowByPk wrap a key in a FinderPkGroupAction for the
 * same path. Inserts bind both ids per record on one prepared statement, updates build a set
 * clause from the ids that are above 0, and deletes go through delRows. Errors reach writeError or
 * wasError and are drained by getLastError.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkGroupAction;
import de.zenvidex.content.infobit.db.record.RecordGroupAction;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

 public class EntityGroupAction extends BaseEntity implements Entity {
 	
 	/**
 	 * Holds error text from getRowByPk until getLastError returns and clears it.
 	 */
 	private String wasError = "";
 		
 	/**
 	 * Reader for the current row; built around rst in the constructor and rebound after each
 	 * nextRow.
 	 */
 	GroupActionRecord arec = null;

         
         String sqlSelect = "select * from group_action ";    
         
         
         
         /**
          * Placeholder 1 takes the group id and 2 the action id, matching the binding in insRows.
          */
         String sqlInsert = "insert into group_action (id_group,id_action)  values(?,?)";
         
         String sqlUpdate = "update group_action set ";
         
         String sqlDelete = "delete from group_action ";
         
         public EntityGroupAction(JdbcFactory fac) {
         	
         	super.setFactory(fac);
         	arec = new GroupActionRecord(rst);
         	
         	
         }
         
         public boolean createResultSet(String sql){
         	
         	return super.createResultSet(sql);
         	
         }
         
         public boolean nextRow()
         {
         	boolean rez = super.nextRow();
         	
         	// Rebinding after each advance keeps getRow reading the result set of the latest
         	// query.
         	arec.setResultSet(rst);
         	
         	return rez;

         }
         
         public Record getRow()
         {
         	
         return arec.getRecord();
         	
         }
         
         public void refresh(){
         	
         	// Reselects every row without conditions.
         	createResultSet(sqlSelect);
         	
         }
                      
         
         public boolean findRowByPk(PrimaryKey PK)
         {
         	boolean rez = false;
         	
         	FinderPkGroupAction finder = new FinderPkGroupAction();
         	
         	finder.setPrimaryKey(PK);
         	
         	Vector par = new Vector();
         	
         	par.addElement(finder);
         	
         	rez = findRowsByFinderPar(par);
         	
         	return rez;
         	
         }
         
         
         public boolean findRowsByFinderPar(Vector cond)
         {
         	boolean rez = false;
         	
         	// The select text must be set before findRowsWithWhere adds the where clause.
         	super.setPreStatement(sqlSelect);
         	
         	rez = super.findRowsWithWhere(cond);
         	
         	return rez;
         	
         }
         
         
         
         public Record getRowByPk(PrimaryKey PK)
         {
         	
         	// Null when no row matches the key; with several matches the last one read is
         	// returned.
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
     			// Appended, then printed to fileout and the error output; the method then returns
     			// the record read so far, or null.
     			wasError += " : Error in EntityGroupAction.getRowByPk(): " + e.toString();
     			e.printStackTrace(new PrintWriter(fileout));
     			JdbcFactory.printIntoErrorOutput(wasError);
     		}

     		return rec;
         	
         }
         
         public int insRows(Record[] val)
         {
             // Returns the count inserted: 0 for an empty array or an unprepared statement, and -1
             // at the first failed execute or at a record that is not a RecordGroupAction.
             int counter = 0;
     		try
     		{			
     			if (super.prepareStmt(sqlInsert))
     			{
     				for (int i=0;i<val.length;i++)
     				{
     					RecordGroupAction rec = (RecordGroupAction)val[i];
     					
                         super.setPstmtValue(1, new Integer(rec.getIdGroup()), 1);

     					
                         super.setPstmtValue(2, new Integer(rec.getIdAction()), 1);

     					
     					boolean rez = (super.executePstmt());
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
         
         
         public boolean updRows(Record val, Vector cond)
         {
             boolean rez = false;
     		String setval = "";
     		String condition = "";

     		
     		RecordGroupAction rec = (RecordGroupAction)val;

     		String and = "";
     		// Finders are joined with " and "; an empty vector adds no where clause, so the update
     		// reaches all rows.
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
     						
     			// Only ids above 0 enter the set clause; with both at 0 the method returns false
     			// and runs nothing.
     			if (rec.getIdGroup()>0)
     				setval = " id_group=?";
     						
     			if (rec.getIdAction()>0 && !setval.equals(""))
     				setval += ", id_action=?";
     			else if (rec.getIdAction()>0 && setval.equals(""))
     				setval = " id_action=?";								
     		
     			
     			
     			if (setval.equals(""))
     				return rez;
     			
     			String sql = sqlUpdate + setval + " " + condition;
     					
     			super.prepareStmt(sql);	
     			
     			
     			// Binding follows set-clause order. For example group 0 and action 5 give "
     			// id_action=?", so 5 is bound at index 1 and the where parameters start at 2.
     			int order = 1;
     					
     			if (rec.getIdGroup()>0)
     			{
     								super.setPstmtValue(order, new Integer(rec.getIdGroup()), 1);

								order++;
     			}
     			if (rec.getIdAction()>0)
     			{
     								super.setPstmtValue(order, new Integer(rec.getIdAction()), 1);

								order++;
          			}
     			
     			// Each finder binds its values and returns the next free index.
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
         
         
         public boolean delRows(Vector cond)
         {
             boolean rez = false;
             try
     		{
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
         
         
         public boolean delRowByPk(PrimaryKey pk)
         {
             boolean rez = false;
             try
     		{
     			// Goes through this class's delRows so the delete text is set before the base
     			// call.
     			FinderPkGroupAction finder = new FinderPkGroupAction();
     			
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
 			// Clears the message on read; a non-empty message is prefixed and followed by the base
 			// class's error.
 			String rez = wasError;
 			wasError = "";
 			if (rez.trim().length()>0)
 			{
 				rez = " Error in EntityGroupAction :" + rez + super.getLastError() ;
 			}
 			else
 				rez = super.getLastError();
 			
 			return rez;
 		}
         
 		}
