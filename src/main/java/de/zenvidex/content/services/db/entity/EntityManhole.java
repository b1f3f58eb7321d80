/*
 * Maps the manhole table onto BaseEntity's JDBC helpers. Reads set the select as the prepared
 * prefix and pass a Vector of finders that becomes the where clause. Inserts and updates bind
 * record fields to a prepared statement one parameter at a time. Rows are read cursor-style: a
 * find method runs the query, then each nextRow call advances the base result set and rebinds
 * irec, so getRow returns the current row. Failures are caught and reported through writeError or
 * wasError, and signalled by false, -1 or null; getLastError drains that text.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkManhole;
import de.zenvidex.content.services.db.pk.FinderPkProfile;
import de.zenvidex.content.services.db.pk.PkManhole;
import de.zenvidex.content.services.db.record.RecordManhole;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

/** This is the Entity class for the standard JdbcFactory,
* it uses JdbcFactory mechanics for data access.
*/
public class EntityManhole extends BaseEntity implements Entity{

  
   /**
    * Reads records from the base class's rst field and is pointed at it again on every nextRow, so
    * it follows whichever query ran last.
    */
   ManholeRecord irec = null;
   String sqlSelect = "select * from manhole";  
   String sqlInsert = "insert into manhole (id_manhole,id_transaction,name,descr) "+
           " values(?,?,?,?)";
  
  
   String sqlUpdate ="update manhole set ";
   String sqlDelete ="delete from manhole ";

   /**
    * Creates a new <code>EntityManhole</code> instance.
    *
    */
   public EntityManhole(JdbcFactory fac) {
        // The factory is set on the base class first, then the reader is created on whatever rst
        // holds at this point; nextRow rebinds it before any row is read.
        super.setFactory(fac);
        irec = new ManholeRecord(rst);
    }

    public boolean createResultSet(String sql ) 
    {
        return super.createResultSet(sql);
    }
   public boolean nextRow( )
   {
      // The base cursor is advanced before irec is rebound, so getRow reads the row just reached;
      // the base result is passed on unchanged for use as a loop condition.
      boolean rez = super.nextRow();
      irec.setResultSet(rst); 
      return rez;
   }
     public Record getRow()
    {
      return irec.getRecord();
               
     }

    /**
     * Runs the unfiltered select over the whole table; rows are then read with nextRow and getRow.
     */
    public void refresh( )
    {
        createResultSet(sqlSelect);
    }

    /**
     * Builds its finder from FinderPkManhole, so the where clause follows the manhole key
     * columns.
     */
    public boolean findRowByPk(PrimaryKey PK)
    {
       boolean rez = false;
       FinderPkManhole finder = new FinderPkManhole();
       // The cast means any PrimaryKey other than a PkManhole throws a ClassCastException here,
       // before a query is built.
       finder.setPrimaryKey((PkManhole)PK);
       Vector par = new Vector();
       par.addElement(finder);
       rez = findRowsByFinderPar (par);
       return rez;
    }
    
    public Record getRecordByName(String name)
     {
       RecordManhole rec = null;
       // Matches the name exactly; when several rows match, the loop overwrites rec each time, so
       // the last row read is returned, and null when the query fails or no row matches.
       FinderByName finder = new FinderByName("exact",name);
       Vector cond = new Vector();
       cond.addElement(finder);
       if (findRowsByFinderPar(cond))
      {
          while (nextRow()) {
           rec = (RecordManhole)getRow();
          }
          return rec;
       }
     return rec;  
     }
                
    public boolean findRowsByFinderPar(Vector cond)
    {  
       boolean rez=false;
       // The select is set as the prepared prefix before the base class appends the finders as the
       // where clause.
       super.setPreStatement(sqlSelect);
       rez = super.findRowsWithWhere(cond);
       return rez;
    }
   
    public Record getRowByPk(PrimaryKey PK)
    {
     Record rec = null;
     try {
         // The boolean from findRowByPk is not looked at; the nextRow loop alone decides whether a
         // record is returned, and with several matches the last one wins.
         findRowByPk(PK);
         while(nextRow())
         {
          rec = irec.getRecord(); 
         }
         return rec;
     }
     catch (Exception e )
     {
        // The message is appended to wasError rather than replacing it, so several failures pile
        // up until getLastError clears them.
        wasError+=" : Error in EntityManhole.getRowByPk(): "+e.toString();
        e.printStackTrace(new java.io.PrintWriter(fileout));
         JdbcFactory.printIntoErrorOutput(wasError);
     }
    
  
     return rec;    
  
    }
                
   public int insRows(Record[] val)// array
   {
       int counter=0;
       boolean rez=false;
      
       try {
           // With reuse set, nothing is prepared here and the statement the base class already
           // holds is bound again for each record.
           if(!reuse)
          super.prepareStmt(sqlInsert);
        for (int i=0;i<val.length;i++)
        {
            
            RecordManhole rec = (RecordManhole)val[i];
            /** table fields to db fields */
           rez= super.setPstmtValue(1,new Integer(rec.getIdManhole()),1);
            if(rez)
             rez= super.setPstmtValue(2,new Integer(rec.getIdTransaction()),1);
            if(rez)
             rez= super.setPstmtValue(3,rec.getName(),3);
            if(rez)
             rez= super.setPstmtValue(4,rec.getDescription(),3);
            if(rez)
                rez=super.executePstmt();
            // A failed record resets counter to zero and the loop goes on with the next one: for
            // records A, B, C where only B fails, the result is 1, counting C alone.
            if(!rez) //on the first error
                  counter=0;
            else
                    counter++;

         }
        // Inside a bound transaction, or with reuse, the statement is left open for later calls;
        // otherwise it is closed before the count is returned.
        if(this.transPool!=null && this.transPool.transactionbinded || this.reuse )
            return counter;
            super.closePstmt(); 
        return counter;
       }
       catch(Exception ex)
       {
	      super.writeError(ex);
          return -1;
       }
    }
   /**
    * Updates the rows matching the given finders with the set fields of the record.
    *
    * @param val a <code>RecordManhole</code> value
    * @param cond a <code>Vector</code> value
    * @return a <code>boolean</code> value
    */
    public boolean updRows(Record  val, Vector cond)
   {
       boolean rez = false;
       String setval="";
       String condition="";
       RecordManhole rec = (RecordManhole)val;
       String and = "";
       // Finders are joined with " and ", none after the last: finders F1 and F2 give "F1 and F2",
       // which then becomes " where F1 and F2". An empty Vector leaves condition empty, so the
       // update has no where clause.
       for(int i=0;i<cond.size();i++)
       {
          if(i<cond.size()-1)
              and=" and ";
          else
              and="";
          condition = condition+super.getConditions((Finder)cond.elementAt(i),null)+and;
       }
       if(condition.trim().length()>0)
           condition=" where "+condition;
       try {
          // Only ids above zero and non-null strings enter the set list; the first such field
          // starts it and later ones follow a comma. A record with id 0, transaction 7, name null
          // and description "x" gives " id_transaction=?, descr=?".
          if (rec.getIdManhole()>0)
                setval=" id_manhole=?";
         if (rec.getIdTransaction()>0 && !setval.equals(""))
                setval+=", id_transaction=?";
         else if( rec.getIdTransaction()>0 && setval.equals(""))
                setval=" id_transaction=?";
         
         if (rec.getName()!=null&& !setval.equals(""))
                setval+=", name=?";
         else if( rec.getName()!=null && setval.equals(""))
                setval=" name=?";
         
         if (rec.getDescription()!=null && !setval.equals(""))
                setval+=", descr=?";
         else if( rec.getDescription()!=null && setval.equals(""))
                setval=" descr=?";
         
          // When no field qualifies, nothing is prepared or run and false is returned.
          if(!setval.equals(""))
         {
             String sql = sqlUpdate+setval+" "+condition;
             super.prepareStmt(sql);
             // Values are bound by the same tests and in the same order as the set list, then each
             // finder continues from the index it is handed; in the example above, 7 goes to 1,
             // "x" to 2 and the where values start at 3.
             int order=1;
             if (rec.getIdManhole()>0)
               {
                   super.setPstmtValue(order,new Integer(rec.getIdManhole()),1);
                   order++;
               }
             if (rec.getIdTransaction()>0)
             {
                   super.setPstmtValue(order,new Integer(rec.getIdTransaction()),1);
                   order++;
             }
             if (rec.getName()!=null)
             {
                   super.setPstmtValue(order,rec.getName(),3);
                   order++;
              }
             if (rec.getDescription()!=null)
             {
                   super.setPstmtValue(order,rec.getDescription(),3);
                   order++;
              }
             
             for(int i=0;i<cond.size();i++)
             {
               order=super.setWhereParameters((de.zenvidex.db.Finder)cond.elementAt(i),order);
             }
               
             
            rez=super.executePstmt();
            // The statement is closed after executing whether or not the update succeeded; the
            // return value reflects only the execute.
            super.closePstmt();
         }
          return rez;
       }
       catch(Exception ex)
       {
	      super.writeError(ex);
          return false;
       }
    }
   public boolean delRows(Vector cond)
   {
     boolean rez = false;
       try {
           // Only the delete prefix is set here; the base class adds the where clause built from
           // the finders.
           super.setPreStatement(sqlDelete);
           rez= super.delRows(cond);
           return rez;
       }
       catch(Exception ex)
       {
	     super.writeError(ex);
         return false;
       }

   }
    public boolean delRowByPk(PrimaryKey pk)
    {
       boolean rez = false;
       try {
    	   // Goes through this class's delRows, so the delete prefix is set before the key finder
    	   // becomes the where clause; a key that is not a PkManhole fails the cast and yields
    	   // false.
    	   FinderPkManhole finder = new FinderPkManhole();
           finder.setPrimaryKey((PkManhole)pk);
           Vector par = new Vector();
           par.add(finder);
           rez = this.delRows(par);
 	   return rez;
       }
    catch(Exception ex)
      {
         super.writeError(ex);
         return false;
       } 
    }
                
 		public String getLastError(){
		// Returns the collected text and clears it, so an immediate second call gives an empty
		// string; the base class's last error is appended only when this class has text of its
		// own.
		String rez=wasError;
		wasError="";
		if(rez.trim().length()>0)
			rez=" Error in EntityManhole :"+rez+super.getLastError();
		return rez;

	}

}
