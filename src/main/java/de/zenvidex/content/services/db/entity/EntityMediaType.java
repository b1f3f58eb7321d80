/*
 * Maps the mediatype table onto BaseEntity's JDBC helpers. Lookups set a select over the whole
 * table as the prepared prefix and add a where clause built from a Vector of finders. Inserts and
 * updates bind record fields to a prepared statement one parameter at a time. Rows are read by
 * running a find method and then calling nextRow and getRow, where nextRow keeps the irec reader
 * on the current result set. Failures are caught and signalled by false, -1 or null, with text
 * kept for getLastError.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkMediaType;
import de.zenvidex.content.services.db.record.RecordMediaType;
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
public class EntityMediaType extends BaseEntity implements Entity{

  
   /**
    * Reads records from the base class's rst field; it is rebound after each cursor move, so it
    * always reads the latest query's rows.
    */
   MediaTypeRecord irec = null;
   String sqlSelect = "select * from mediatype";  
   String sqlInsert = "insert into mediatype (id_mediatype,mediatype_scut,name,descr) "+
           " values(?,?,?,?)";
  
  
   String sqlUpdate ="update mediatype set ";
   String sqlDelete ="delete from mediatype ";

   /**
    * Creates a new <code>EntityMediaType</code> instance.
    *
    */
   public EntityMediaType(JdbcFactory fac) {
        // The factory is set on the base class before the reader is made on the current rst, which
        // nextRow later rebinds.
        super.setFactory(fac);
        irec = new MediaTypeRecord(rst);
    }

    public boolean createResultSet(String sql ) 
    {
        return super.createResultSet(sql);
    }
   public boolean nextRow( )
   {
      // Advances first, then rebinds irec so getRow sees the new current row; the base result is
      // returned unchanged for loop control.
      boolean rez = super.nextRow();
      irec.setResultSet(rst); 
      return rez;
   }
     public Record getRow()
    {
      return irec.getRecord();
               
     }

    public void refresh( )
    {
        // Runs the select over the whole table without a filter; rows are read with nextRow and
        // getRow.
        createResultSet(sqlSelect);
    }

    public boolean findRowByPk(PrimaryKey PK)
    {
       boolean rez = false;
       FinderPkMediaType finder = new FinderPkMediaType();
       // The key is passed on as is, with no cast here.
       finder.setPrimaryKey(PK);
       Vector par = new Vector();
       par.addElement(finder);
       rez = findRowsByFinderPar (par);
       return rez;
    }
    
    public Record getRecordByName(String name)
     {
       RecordMediaType rec = null;
       // Exact name match; if several rows match, the loop keeps the last one, and null is
       // returned when the query fails or finds nothing.
       FinderByName finder = new FinderByName("exact",name);
       Vector cond = new Vector();
       cond.addElement(finder);
       if (findRowsByFinderPar(cond))
      {
          while (nextRow()) {
           rec = (RecordMediaType)getRow();
          }
          return rec;
       }
     return rec;  
     }
                
    public boolean findRowsByFinderPar(Vector cond)
    {  
       boolean rez=false;
       // The select becomes the prepared prefix before the finders are added as the where clause.
       super.setPreStatement(sqlSelect);
       rez = super.findRowsWithWhere(cond);
       return rez;
    }
   
    public Record getRowByPk(PrimaryKey PK)
    {
     Record rec = null;
     try {
         // The find result is not checked; the nextRow loop decides whether a record is returned,
         // keeping the last row when several match.
         findRowByPk(PK);
         while(nextRow())
         {
          rec = irec.getRecord(); 
         }
         return rec;
     }
     catch (Exception e )
     {
        // Failures are appended to wasError, so they accumulate until getLastError clears them.
        wasError+=" : Error in EntityMediatype.getRowByPk(): "+e.toString();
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
           // With reuse set, the statement the base class already holds is bound again rather than
           // prepared anew.
           if(!reuse)
          super.prepareStmt(sqlInsert);
        for (int i=0;i<val.length;i++)
        {
            
            // Binds id, short code, name and description in the column order of sqlInsert; each
            // bind and the execute run only if the step before succeeded.
            RecordMediaType rec = (RecordMediaType)val[i];
            /** table fields to db fields */
           rez= super.setPstmtValue(1,new Integer(rec.getId()),1);
            if(rez)
             rez= super.setPstmtValue(2,rec.getMediatypeScut(),3);
            if(rez)
             rez= super.setPstmtValue(3,rec.getName(),3);
            if(rez)
             rez= super.setPstmtValue(4,rec.getDescription(),3);
            if(rez)
               rez = super.executePstmt();
            // The first failing record returns -1 at once, after the earlier records have already
            // been executed, and without closing the statement.
            if(!rez) //on the first error
                   return -1;
            counter++;

         }
        // In a bound transaction or with reuse, the statement stays open; otherwise it is closed
        // and the count of inserted records returned.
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
    * @param val a <code>RecordMediaType</code> value
    * @param cond a <code>Vector</code> value
    * @return a <code>boolean</code> value
    */
    public boolean updRows(Record val, Vector cond)
   {
       boolean rez = false;
       String setval="";
       String condition="";
       RecordMediaType rec = (RecordMediaType)val;
       String and = "";
       // Finders are joined with " and ", none after the last, and prefixed with a single " where
       // "; an empty Vector gives an update without a where clause.
       for(int i=0;i<cond.size();i++)
       {
          if(i<cond.size()-1)
            and=" and ";
          else
            and="";
          condition=condition+super.getConditions((Finder)cond.elementAt(i),null)+and;
       }
       if(condition.trim().length()>0)
           condition=" where "+condition;
       try {
          // Only an id above zero and non-null strings are set; id 3, name "N" and the other
          // strings null give " id_mediatype=?, name=?".
          if (rec.getId()>0)
                setval=" id_mediatype=?";
         if (rec.getMediatypeScut()!=null&& !setval.equals(""))
                setval+=", mediatype_scut=?";
         else if( rec.getMediatypeScut()!=null && setval.equals(""))
                setval=" mediatype_scut=?";
         
         if (rec.getName()!=null && !setval.equals(""))
                setval+=", name=?";
         else if( rec.getName()!=null && setval.equals(""))
                setval=" name=?";
         
         if (rec.getDescription() != null && !setval.equals(""))
               setval+=", descr=?";
         else if( rec.getDescription() != null && setval.equals(""))
               setval=" descr=?";
         
          // If no field qualifies, nothing runs and false is returned.
          if(!setval.equals(""))
         {
             String sql = sqlUpdate+setval+" "+condition;
             super.prepareStmt(sql);
             // Binding follows the same tests and order as the set list, and the finders continue
             // from the returned index; in the example above, 3 goes to 1, "N" to 2 and the where
             // values start at 3.
             int order=1;
             if (rec.getId()>0)
               {
                   super.setPstmtValue(order,new Integer(rec.getId()),1);
                   order++;
               }
             if (rec.getMediatypeScut()!=null)
              {
                   super.setPstmtValue(order,rec.getMediatypeScut(),3);
                   order++;
              }
             if (rec.getName()!=null)
              {
                   super.setPstmtValue(order,rec.getName(),3);
                    order++;
              }
             if (rec.getDescription()!= null )
              {
                   super.setPstmtValue(order,rec.getDescription(),3);
                   order++;
              }
             for(int i=0;i<cond.size();i++)
             {
               order=super.setWhereParameters((de.zenvidex.db.Finder)cond.elementAt(i),order);
             }
               
             // Returns true only when both the execute and the close succeed; a failed execute
             // leaves the statement open here.
             rez=super.executePstmt();
             if(rez)
                 rez=super.closePstmt();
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
           // Only the delete prefix is set; the base class adds the where clause from the finders.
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
    	   // Routes through this class's delRows so the delete prefix is set before the key finder
    	   // becomes the where clause.
    	   FinderPkMediaType finder = new FinderPkMediaType();
           finder.setPrimaryKey(pk);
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
		// Returns the collected error text and clears it; the base class's last error is appended
		// only when this class has text of its own.
		String rez=wasError;
		wasError="";
		if(rez.trim().length()>0)
			rez=" Error in EntityMediatype :"+rez+super.getLastError();
		return rez;

	}

}
