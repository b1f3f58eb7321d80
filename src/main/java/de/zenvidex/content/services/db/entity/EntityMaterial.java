/*
 * Maps the material table onto BaseEntity's JDBC helpers. Lookups set a select of four named
 * columns as the prepared prefix and pass a Vector of finders that becomes the where clause.
 * Inserts and updates bind record fields to a prepared statement in column order. Rows are read by
 * calling a find method and then nextRow and getRow, where nextRow keeps the irec reader on the
 * base result set. Failures are caught and returned as false, -1 or null, with the text kept for
 * getLastError.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkMaterial;
import de.zenvidex.content.services.db.pk.FinderPkProfile;
import de.zenvidex.content.services.db.record.RecordMaterial;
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
public class EntityMaterial extends BaseEntity implements Entity{

  
   /**
    * Reads records from the base class's rst field; it is rebound after every cursor move, so it
    * reads the result set of the latest query.
    */
   MaterialRecord irec = null;
   /**
    * The column list here is what irec reads, and it matches the insert's column order.
    */
   String sqlSelect = "select id_material,mat_scut,add_scut,descr from material";  
   String sqlInsert = "insert into material (id_material,mat_scut,add_scut,descr) "+
           " values(?,?,?,?)";
  
  
   String sqlUpdate ="update material set ";
   String sqlDelete ="delete from material ";

   /**
    * Creates a new <code>EntityMaterial</code> instance.
    *
    */
   public EntityMaterial(JdbcFactory fac) {
        // The factory goes to the base class before the reader is created on the current rst;
        // nextRow rebinds the reader before any row is read.
        super.setFactory(fac);
        irec = new MaterialRecord(rst);
    }

    public boolean createResultSet(String sql ) 
    {
        return super.createResultSet(sql);
    }
   public boolean nextRow( )
   {
      // The cursor moves first and irec is rebound afterwards, so getRow returns the row just
      // reached; the base result is returned unchanged.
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
        // Selects every material row without a filter; read them with nextRow and getRow.
        createResultSet(sqlSelect);
    }

    /**
     * Looks up through FinderPkMaterial, as delRowByPk does, so the where
     * clause follows the material key.
     */
    public boolean findRowByPk(PrimaryKey PK)
    {
       boolean rez = false;
       FinderPkMaterial finder = new FinderPkMaterial();
       // The key is handed over without a cast, so its type is checked, if at all, by the finder.
       finder.setPrimaryKey(PK);
       Vector par = new Vector();
       par.addElement(finder);
       rez = findRowsByFinderPar (par);
       return rez;
    }
    
    public Record getRecordByName(String name)
     {
       RecordMaterial rec = null;
       // Exact name match; the loop keeps only the last matching row, and null is returned when
       // the query fails or nothing matches.
       FinderByName finder = new FinderByName("exact",name);
       Vector cond = new Vector();
       cond.addElement(finder);
       if (findRowsByFinderPar(cond))
      {
          while (nextRow()) {
           rec = (RecordMaterial)getRow();
          }
          return rec;
       }
     return rec;  
     }
                
    public boolean findRowsByFinderPar(Vector cond)
    {  
       boolean rez=false;
       // Sets the select prefix before the base class adds the finders' where clause.
       super.setPreStatement(sqlSelect);
       rez = super.findRowsWithWhere(cond);
       return rez;
    }
   
    public Record getRowByPk(PrimaryKey PK)
    {
     Record rec = null;
     try {
         // The find result is ignored; whether a record comes back depends only on nextRow, and
         // with several rows the last one is kept.
         findRowByPk(PK);
         while(nextRow())
         {
          rec = irec.getRecord(); 
         }
         return rec;
     }
     catch (Exception e )
     {
        // Appends to wasError, so repeated failures accumulate until getLastError drains them.
        wasError+=" : Error in Entitymaterial.getRowByPk(): "+e.toString();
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
           // When reuse is set, the statement already prepared by the base class is rebound
           // instead of preparing a new one.
           if(!reuse)
          super.prepareStmt(sqlInsert);
        for (int i=0;i<val.length;i++)
        {
            
            // Each record is bound in the column order of sqlInsert, with every bind and the
            // execute running only if the previous step succeeded.
            RecordMaterial rec = (RecordMaterial)val[i];
            /** table fields to db fields */
           rez= super.setPstmtValue(1,new Integer(rec.getId()),1);
            if(rez)
             rez= super.setPstmtValue(2,rec.getMatScut(),3);
            if(rez)
             rez= super.setPstmtValue(3,rec.getAddScut(),3);
            if(rez)
             rez= super.setPstmtValue(4,rec.getDescription(),3);
            if(rez)
               rez = super.executePstmt();
            // The first failing record ends the call with -1; records before it have already been
            // executed, and the statement is left unclosed on this path.
            if(!rez) //on the first error
                   return -1;
            counter++;

         }
        // In a bound transaction or with reuse, the statement stays open for the caller; otherwise
        // it is closed and the number of inserted records returned.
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
    * @param val a <code>RecordMaterial</code> value
    * @param cond a <code>Vector</code> value
    * @return a <code>boolean</code> value
    */
    public boolean updRows(Record val, Vector cond)
   {
       boolean rez = false;
       String setval="";
       String condition="";
       RecordMaterial rec = (RecordMaterial)val;
       String and = "";
       // Joins the finders with " and ", none after the last, so three finders give "F1 and F2 and
       // F3" under a single " where "; no finders means no where clause at all.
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
          // The id enters the set list only when above zero, strings only when non-null; id 0,
          // mat_scut "A" and the rest null give " mat_scut=?".
          if (rec.getId()>0)
                setval=" id_material=?";
         if (rec.getMatScut()!=null&& !setval.equals(""))
                setval+=", mat_scut=?";
         else if( rec.getMatScut()!=null && setval.equals(""))
                setval=" mat_scut=?";
         
         if (rec.getAddScut()!=null && !setval.equals(""))
                setval+=", add_scut=?";
         else if( rec.getAddScut()!=null && setval.equals(""))
                setval=" add_scut=?";
         
         if (rec.getDescription() != null && !setval.equals(""))
               setval+=", descr=?";
         else if( rec.getDescription() != null && setval.equals(""))
               setval=" descr=?";
         
          // With no qualifying field, nothing is run and false is returned.
          if(!setval.equals(""))
         {
             String sql = sqlUpdate+setval+" "+condition;
             super.prepareStmt(sql);
             // Values bind by the same tests and order as the set list, then each finder's where
             // values continue from the returned index; in the example above, "A" is bound at 1
             // and the where values start at 2.
             int order=1;
             if (rec.getId()>0)
               {
                   super.setPstmtValue(order,new Integer(rec.getId()),1);
                   order++;
               }
             if (rec.getMatScut()!=null)
              {
                   super.setPstmtValue(order,rec.getMatScut(),3);
                   order++;
              }
             if (rec.getAddScut()!=null)
              {
                   super.setPstmtValue(order,rec.getAddScut(),3);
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
               
             // The result is true only when both the execute and the close succeed; after a failed
             // execute the statement is not closed here.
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
           // Sets only the delete prefix; the base class adds the where clause from the finders.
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
    	   // Deletes through this class's delRows, so the delete prefix is set before the key
    	   // finder is turned into the where clause.
    	   FinderPkMaterial finder = new FinderPkMaterial();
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
		// Hands back the collected text and clears it; the base class's last error is added only
		// when this class recorded something.
		String rez=wasError;
		wasError="";
		if(rez.trim().length()>0)
			rez=" Error in Entitymaterial :"+rez+super.getLastError();
		return rez;

	}

}
