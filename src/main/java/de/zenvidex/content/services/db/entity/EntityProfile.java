/*
 * Gives access to the profile table: reading rows, finding them by primary key or by name, and
 * inserting, updating and deleting them. Reads use the BaseEntity result set. On every nextRow the
 * ProfileRecord in irec is pointed at that result set, so getRow turns the current row into a
 * RecordProfile. Lookups put a finder in a Vector and pass it to findRowsByFinderPar, which sets
 * the select prefix before the parent adds the where clause; callers then loop nextRow and getRow.
 * Error text builds up in wasError until getLastError reads and clears it.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkProfile;
import de.zenvidex.content.services.db.record.RecordProfile;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

public class EntityProfile  extends BaseEntity implements Entity {
    /**
     * Row mapper shared by all reads; it reads the right rows only after nextRow has bound it to
     * the current result set.
     */
    ProfileRecord irec=null;
    String sqlSelect="select * from profile" ;
    /**
     * The placeholder order must match the binding order in insRows: id, short cut, name,
     * description.
     */
    String sqlInsert="insert into profile (id_profile,prof_scut,name,descr)  values(?,?,?,?)";//first is id!
    /**
     * Prefix only; updRows appends the SET list and the where clause built from the finders.
     */
    String sqlUpdate="update profile set ";
    String sqlDelete="delete from profile ";




    public EntityProfile(JdbcFactory fac) {
    	super.setFactory(fac);
        // nextRow rebinds the mapper before every read, so reads do not rely on the result set
        // passed here.
        irec=new ProfileRecord(this.rst);

    }
   public boolean createResultSet(String sql)
    {
        return super.createResultSet(sql);
   }


    public boolean nextRow() {
       boolean rez=super.nextRow();
        // Rebinding after each advance keeps irec reading the result set the parent is iterating,
        // even after a new query has replaced it.
        this.irec.setResultSet(this.rst);
      return rez;
    }
    /**
      * method public Record getRow()
      * returns the current Record from the row
      * @return record - Record
      */
    public Record getRow() {
    	return irec.getRecord();

     }

    /**
     * Reloads every row of the table with no where clause; read the rows with nextRow and getRow.
     */
    public void refresh() {
        this.createResultSet(sqlSelect);
    }


    public boolean findRowByPk(PrimaryKey PK) {
        boolean rez=false;
        FinderPkProfile finder=new FinderPkProfile();
        finder.setPrimaryKey(PK);
        Vector par=new Vector();
        par.addElement(finder);
        rez=this.findRowsByFinderPar(par);


        return rez;
    }

    public Record getRecordByName(String name) {
        RecordProfile rec=null;
        // Matches the name exactly. If several rows match, the loop leaves the last one in rec.
        // Null is returned when nothing matches.
        FinderByName finder=new FinderByName("exact",name);
         Vector cond=new Vector();
         cond.addElement(finder);

        if(findRowsByFinderPar(cond)) {
          while(nextRow()) {
            rec=(RecordProfile)getRow();
          }
          return rec;
        }
        else
          return rec;
    }

    public boolean findRowsByFinderPar(Vector cond)
    {
    	boolean rez=false;
    	// The select prefix must be set before findRowsWithWhere, which appends the conditions
    	// built from the finders.
    	this.setPreStatement(sqlSelect);
        rez= super.findRowsWithWhere(cond);
    return rez;
   }


 /**
      * method public  Record getRowByPk(PrimaryKey PK)
      * returns one  Record from the row
      * @return record - Record
      */
    public Record getRowByPk(PrimaryKey PK) {
        Record rec=null;
          try
          {

                // The boolean result is ignored; if no row is found the loop does not run and null
                // is returned.
                findRowByPk(PK);
                while(nextRow())
                {
                   rec=irec.getRecord() ;
                   }

          }
          catch(Exception e)
          {
             // Messages are appended, so several failures build up until getLastError clears them.
             this.wasError+=" : Error in EntityProfile.getRowByPk(): "+e.toString();

          /*** print into output stream(file or system)**/
           e.printStackTrace(new java.io.PrintWriter(this.fileout));
         JdbcFactory.printIntoErrorOutput(this.wasError);

          }
          return rec;

      }


    public int insRows(Record val[]) {
      int counter=0;
      boolean rez=false;
      try{
        // With reuse set, the statement is neither prepared nor closed here, so one prepared
        // earlier is used.
        if(!this.reuse)
               super.prepareStmt(sqlInsert);

              for(int i=0;i<val.length;i++)
              {
                RecordProfile rec= (RecordProfile)val[i] ;
               // Each setter runs only if the previous one succeeded, so the first failure skips
               // the remaining setters and the execute.
               rez=super.setPstmtValue( 1, new Integer(rec.getId()), 1);
               if(rez)
                 rez=super.setPstmtValue( 2, rec.getProfScut(), 3);
               if(rez)
                 rez=super.setPstmtValue( 3, rec.getName(), 3);
               if(rez)
                 rez=super.setPstmtValue( 4, rec.getDescription(), 3);

              if(rez)
                   rez=super.executePstmt();
              // Any failed record returns -1 at once and drops the count; for example, a failure
              // on the third of five records gives -1, not 2.
              if(!rez)
                    return -1;
               counter++;

              }

              if(!this.reuse)
                   super.closePstmt();

      }
      catch(Exception ex){
          super.writeError(ex);
          return -1;
      }
      // Equals val.length on full success; an empty array gives 0.
      return counter;


    }

    public boolean updRows(Record val,Vector cond) {
       boolean rez=false;
       String setval="";
       String condition="";
       RecordProfile rec=(RecordProfile)val;
       String and="";
       // Joins the finder conditions with and, so two finders give "c1 and c2"; an empty Vector
       // adds no where clause and the update hits every row.
       for(int i=0;i<cond.size();i++)
       {
          if(i<(cond.size()-1))
          {
           and=" and ";
          }
          else
            and="";
        condition+=super.getConditions((Finder)cond.elementAt(i),null)+and;
       }
       if(condition.trim().length()>0)
             condition=" where "+condition;

       try{

         // Only fields that are set go into SET: id when it is above zero, strings when they are
         // not null. For example, id 0 with name and descr set gives " name=?, descr=?".
         if(rec.getId()>0)
                 setval=" id_profile=?";
         if(rec.getProfScut()!=null&&!setval.equals(""))
               setval+=", prof_scut=?";
         else if(rec.getProfScut()!=null&&setval.equals(""))
               setval=" prof_scut=?";
         if(rec.getName()!=null&&!setval.equals(""))
               setval+=", name=?";
         else if(rec.getName()!=null&&setval.equals(""))
               setval=" name=?";
         if(rec.getDescription()!=null&&!setval.equals(""))
               setval+=", descr=?";
           else if(rec.getDescription()!=null&&setval.equals(""))
                 setval=" descr=?";

         // If no field is set, nothing is executed and false is returned.
         if(!setval.equals(""))
         {
           String sql=sqlUpdate+setval+" "+condition;
           super.prepareStmt(sql);
           // Values are bound in the same order and under the same tests that built the SET list,
           // and the where parameters continue from the next index, so both blocks must change
           // together.
           int order=1;
            if(rec.getId()>0)
            {
               super.setPstmtValue(order,new Integer(rec.getId()),1);
               order++;
            }
           if(rec.getProfScut()!=null)
           {
               super.setPstmtValue( order, rec.getProfScut(), 3);
               order++;
           }

           if(rec.getName()!=null)
           {
               super.setPstmtValue( order, rec.getName(), 3);
               order++;
           }
           if(rec.getDescription()!=null)
           {
               super.setPstmtValue( order, rec.getDescription(), 3);
               order++;
           }
           for(int i=0;i<cond.size();i++)
           {
              order=super.setWhereParameters((Finder)cond.elementAt(i),order);
           }
          rez=super.executePstmt();

          // The statement stays open while a bound transaction is active or reuse is set.
          if(this.transPool==null||!this.transPool.transactionbinded)
          if(!reuse)
          {

              super.closePstmt();

          }

           }
           else
             return rez;
      }
      catch(Exception ex){
          super.writeError(ex);
          return false;
      }


      return rez;
    }

    public boolean delRows(Vector cond) {
      boolean rez=false;

      try{
        // The parent delRows appends the where clause built from the finders to this prefix.
        this.setPreStatement(sqlDelete);
        rez=super.delRows(cond );

            }
            catch(Exception ex){
                super.writeError(ex);
                return false;
            }

      return rez;
    }


    public boolean delRowByPk(PrimaryKey pk) {
       boolean rez=false;
       try{
           FinderPkProfile finder=new FinderPkProfile();
           finder.setPrimaryKey(pk);
           Vector par=new Vector();
           par.add(finder);
           rez=this.delRows(par);
       }
       catch(Exception ex){
           super.writeError(ex);
           return false;
       }
        return rez;
    }

    public String getLastError()
    {
       // Reading the error clears it, so a second call returns an empty string. The parent's last
       // error is added only when this entity has recorded one.
       String rez=wasError;
       wasError="";
        if(rez.trim().length()>0)
               rez=" Error in EntityProfile :"+rez+super.getLastError();
       return rez;
    }
}
