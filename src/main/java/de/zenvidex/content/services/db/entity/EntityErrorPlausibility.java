package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.pk.FinderPkErrorPlausibility;
import de.zenvidex.content.services.db.pk.PkErrorPlausibility;
import de.zenvidex.content.services.db.record.RecordErrorPlausibility;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

/**
 * entity representing manipulation with table:error_plausibility in database;
 * entity contains simple methods for saving and updating plausibility errors
 * database words:row -table row; record: representer of table row;
 *
 */


public class EntityErrorPlausibility extends BaseEntity implements Entity
{

     ErrorPlausibilityRecord irec=null;//representer of one table row
     //list of all fields in one static field for less repeatable typing
     public static final String allFields=" ID_ERROR,ID_TABLE,ID_TRANSACTION,NEW_INVESTIGATION,ID_INSPECTION,ID_SECTION,ID_FINDED_DAMAGE,ID_MANHOLE,FIELD_NAME,FIELD_VALUE,DATA_TYPE,ERROR_LEVEL,ERROR_DESCR ";

     String sqlSelect="select "+allFields+" from error_plausibility";
     /**
      * Thirteen placeholders, one for each column in allFields.
      */
     String sqlInsert="insert into error_plausibility ( "+allFields+" ) "+" values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
     /**
      * Public and non-final, so other code can read or reassign this count query.
      */
     public static String SELECT_COUNT="select count(*) count from error_plausibility";
     public static String SELECT_DISTINCT="select distinct id_section from error_plausibility ";
    


     String sqlUpdate="update error_plausibility set ";
     String sqlDelete="delete from error_plausibility ";

    //constructors

    public EntityErrorPlausibility(JdbcFactory fac)
    {
        super.setFactory(fac);
        // Built around the current result set. nextRow rebinds it after each step because
        // createResultSet may replace that result set.
        irec=new ErrorPlausibilityRecord(rst);
    }
	

//methods : moving on the result set rows
    /**
     *creates the result set for the given query.
     */
    public boolean createResultSet(String sql)
    {
           return super.createResultSet(sql);
    }

    /**
      *return code and error;tries to take next row from the result set(query)
     */
     public boolean nextRow()
     {
         boolean rez=super.nextRow();
         // Rebind so getRow reads from the active result set.
         irec.setResultSet(rst);
         return rez;
     }

    /**
     *contact entity retrieving row from result set using internal state of entity;returns the one current row of result set
     */

    public Record getRow()
    {
	    return irec.getRecord();
    }

    /**
     *update the result set.
     */
    public void refresh()
    {
	    createResultSet(sqlSelect);//rerun the select statement
    }
 
//find methods

    /**
     *conatct entity: finds the row in entity by its primary key
     */
    public boolean findRowByPk(PrimaryKey PK)
    {
    	boolean rez=false;
        FinderPkErrorPlausibility finder=new FinderPkErrorPlausibility();
        // Only PkErrorPlausibility keys are accepted. Others throw ClassCastException, which is
        // not caught here.
        finder.setPrimaryKey((PkErrorPlausibility)PK);
        Vector par=new Vector();
        par.addElement(finder);
        rez=findRowsByFinderPar(par);
    	return rez;
    }//end findRow(PrimaryKey PK)

    /**
      *contact entity method; run query to database to request data with defined condition
     */
    public boolean findRowsByFinderPar(Vector cond)
    {
        boolean rez=false;
        super.setPreStatement(sqlSelect);//set the pre statement for query (select)
        //use baseentity method for select with where conditions
        rez=super.findRowsWithWhere(cond);

    	return rez;
    }


    /**
     *entity method which returns a value object(record)choosed by primary key
     */
    public Record getRowByPk(PrimaryKey PK)
    {
        Record rec=null;
        try
        {
		  // The result is ignored. A failed query leaves nextRow false and null is returned.
		  findRowByPk(PK);//finds row by pk
          // With several matches the last row read is returned.
          while(nextRow())
          {
		       rec=irec.getRecord();
          }
           return rec;
       }catch(Exception e){wasError+=" : Error in "+"EntityErrorPlausibility"+".getRowByPk(): "+e.toString();
                           e.printStackTrace(new java.io.PrintWriter(fileout));JdbcFactory.printIntoErrorOutput(wasError);
       }
       return rec;
    }
 
//changing methods
    /**
     *inserts Rows to database used the stardart pstmt and helper methods of base entity
     */
    public int insRows(Record val[])
    {
          int counter=0;
          boolean rez=false;


        try//try catch all exception to avoid leeks in prepared statement
        {
            // With reuse on, the earlier prepared insert is bound again without being prepared
            // anew.
            if(!super.reuse)//if reuse than no preparing of statement
               super.prepareStmt(sqlInsert);//not reuse; not bind prepare with insert statement a new one

            // An empty array executes nothing and returns 0.
            for(int i=0;i<val.length;i++)//for all given rows insert into database one by one
            {
               RecordErrorPlausibility rec=(RecordErrorPlausibility)val[i];//get table representer row for field access
               //identifiers which are not set are written as null
	

               rez=super.setPstmtValue(1,new Integer(rec.getIdError()),1);
               if(rez)
                   rez=super.setPstmtValue(2,new Integer(rec.getIdTable()),1);
               if(rez)
                   rez=super.setPstmtValue(3,new Integer(rec.getIdTransaction()),1);
               // Identifiers of 0 or below are written as SQL null, using type code 1000. Positive
               // values are written as integers.
               if(rec.getFieldIdentifier().getNewInvestigation()>0)
               {
                   // Parameters 4 to 8 are bound whatever rez held before; an earlier failure
                   // still leaves rez false.
                   rez=super.setPstmtValue(4,new Integer(rec.getFieldIdentifier().getNewInvestigation()),1)&&rez;
               }
               else
                   rez=super.setPstmtValue(4,null,1000)&&rez;
               if(rec.getFieldIdentifier().getIdInspection()>0)
               {
                   rez=super.setPstmtValue(5,new Integer(rec.getFieldIdentifier().getIdInspection()),1)&&rez;
               }
               else
                   rez=super.setPstmtValue(5,null,1000)&&rez;
               if(rec.getFieldIdentifier().getIdSection()>0)
               {
                   rez=super.setPstmtValue(6,new Integer(rec.getFieldIdentifier().getIdSection()),1)&&rez;
               }
               else
                   rez=super.setPstmtValue(6,null,1000)&&rez;
              if(rec.getFieldIdentifier().getIdFindedDamage()>0)
               {
                   rez=super.setPstmtValue(7,new Integer(rec.getFieldIdentifier().getIdFindedDamage()),1)&&rez;
               }
               else
                   super.setPstmtValue(7,null,1000);
               if(rec.getIdManhole()>0)
               {
                   rez=super.setPstmtValue(8,new Integer(rec.getIdManhole()),1)&&rez;
               }
               else
                   super.setPstmtValue(8,null,1000);
               // Parameters 9 to 13 are bound only while rez is still true. After the first
               // failure the remaining values are skipped and the row is not executed.
               if(rez)
                   rez=super.setPstmtValue(9,rec.getFieldName(),3);
               if(rez)
                   rez=super.setPstmtValue(10,rec.getFieldValue(),3);
               if(rez)
                   rez=super.setPstmtValue(11,new Integer(rec.getDataType()),1);
               if(rez)
                   rez=super.setPstmtValue(12,new Integer(rec.getErrorLevel()),1);
               if(rez)
                   rez=super.setPstmtValue(13,rec.getErrorDescr(),3);
	       
               if(rez)
                    rez=super.executePstmt();//execute the statement
                // Stops at the first failed row. Earlier rows stay written and the caller receives
                // -1.
                if(!rez)
                   return -1;//return ERROR in that case

                counter++;//incerment counter of rows in table
            }//end all rows in input
  
            //if there are no transactors or style is no reuse than close statement
            if((transPool==null || !transPool.transactionbinded) && !reuse)
            {
                   super.closePstmt();
            }
         }//end try
         catch(Exception ex)
         {
             super.writeError(ex);
             return -1;
         }

         return counter;

    }//end insRows(Object val[])
  
    /**
     *updates Rows on database table used the stardart pstmt and helper methods of base entity
     */
    public boolean updRows(Record val,Vector cond)
    {
        boolean rez=false;
        String setval="";
        String condition="";
        RecordErrorPlausibility rec=(RecordErrorPlausibility)val;


         //setting the conditions where
        String and="";
        for(int i=0;i<cond.size();i++)
        {
           // Finders are joined with " and " and no trailing separator.
           if(i<cond.size()-1)
                 and=" and ";
           else
                 and="";
           condition+=getConditions((Finder)cond.elementAt(i),null)+and;
        }
        // With no conditions there is no WHERE clause, so every error_plausibility row is updated.
        if(condition.trim().length()>0)
            condition=" where "+condition;


        try
        {

        //setting the set clause
               if(rec.getIdError()>0)
               {
                  setval=" ID_ERROR=?";
               }


               // The comma goes before each column only when one is already listed. This keeps the
               // SET list well formed whatever combination is present.
               if(rec.getIdTable()>0 && !setval.equals(""))
               {
                  setval+=", ID_TABLE=?";
               }
               else if(rec.getIdTable()>0&& setval.equals(""))
                  setval=" ID_TABLE=?";


               if(rec.getIdTransaction()>0 && !setval.equals(""))
               {
                  setval+=", ID_TRANSACTION=?";
               }
               else if(rec.getIdTransaction()>0&& setval.equals(""))
                  setval=" ID_TRANSACTION=?";


               // The four identifiers here are read from the field identifier object, not from the
               // record itself.
               if(rec.getFieldIdentifier().getNewInvestigation()>0 && !setval.equals(""))
               {
                  setval+=", NEW_INVESTIGATION=?";
               }
               else if(rec.getFieldIdentifier().getNewInvestigation()>0&& setval.equals(""))
                  setval=" NEW_INVESTIGATION=?";


               if(rec.getFieldIdentifier().getIdInspection()>0 && !setval.equals(""))
               {
                  setval+=", ID_INSPECTION=?";
               }
               else if(rec.getFieldIdentifier().getIdInspection()>0&& setval.equals(""))
                  setval=" ID_INSPECTION=?";


               if(rec.getFieldIdentifier().getIdSection()>0 && !setval.equals(""))
               {
                  setval+=", ID_SECTION=?";
               }
               else if(rec.getFieldIdentifier().getIdSection()>0&& setval.equals(""))
                  setval=" ID_SECTION=?";


               if(rec.getFieldIdentifier().getIdFindedDamage()>0 && !setval.equals(""))
               {
                  setval+=", ID_FINDED_DAMAGE=?";
               }
               else if(rec.getFieldIdentifier().getIdFindedDamage()>0&& setval.equals(""))
                  setval=" ID_FINDED_DAMAGE=?";


               if(rec.getIdManhole()>0 && !setval.equals(""))
               {
                  setval+=", ID_MANHOLE=?";
               }
               else if(rec.getIdManhole()>0&& setval.equals(""))
                  setval=" ID_MANHOLE=?";


               if(rec.getFieldName()!=null && !setval.equals(""))
               {
                  setval+=", FIELD_NAME=?";
               }
               else if(rec.getFieldName()!=null && setval.equals(""))
                  setval=" FIELD_NAME=?";


               if(rec.getFieldValue()!=null && !setval.equals(""))
               {
                  setval+=", FIELD_VALUE=?";
               }
               else if(rec.getFieldValue()!=null && setval.equals(""))
                  setval=" FIELD_VALUE=?";


               if(rec.getDataType()>0 && !setval.equals(""))
               {
                  setval+=", DATA_TYPE=?";
               }
               else if(rec.getDataType()>0&& setval.equals(""))
                  setval=" DATA_TYPE=?";


               if(rec.getErrorLevel()>0 && !setval.equals(""))
               {
                  setval+=", ERROR_LEVEL=?";
               }
               else if(rec.getErrorLevel()>0&& setval.equals(""))
                  setval=" ERROR_LEVEL=?";


               if(rec.getErrorDescr()!=null && !setval.equals(""))
               {
                  setval+=", ERROR_DESCR=?";
               }
               else if(rec.getErrorDescr()!=null && setval.equals(""))
                  setval=" ERROR_DESCR=?";


            //complete sql query to change
            if(!setval.equals(""))
            {
                 String sql=sqlUpdate+setval+" "+condition;

                 // With reuse on, the prepared statement must already match this exact SET and
                 // WHERE shape.
                 if(!super.reuse)//no recyling query
                     super.prepareStmt(sql);//so new one

                 // Binding must repeat the same tests in the same order as the SET clause. For
                 // example, with only idTable 7 and errorDescr set, ID_TABLE binds at 1,
                 // ERROR_DESCR at 2, and WHERE values start at 3.
                 int order=1;//first parameter number in pstmt




               if(rec.getIdError()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getIdError()),1);
		          order++;
               }


               if(rec.getIdTable()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getIdTable()),1);
		          order++;
               }


               if(rec.getIdTransaction()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getIdTransaction()),1);
		          order++;
               }


               if(rec.getFieldIdentifier().getNewInvestigation()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getFieldIdentifier().getNewInvestigation()),1);
		          order++;
               }


               if(rec.getFieldIdentifier().getIdInspection()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getFieldIdentifier().getIdInspection()),1);
		          order++;
               }


               if(rec.getFieldIdentifier().getIdSection()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getFieldIdentifier().getIdSection()),1);
		          order++;
               }


               if(rec.getFieldIdentifier().getIdFindedDamage()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getFieldIdentifier().getIdFindedDamage()),1);
		          order++;
               }


               if(rec.getIdManhole()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getIdManhole()),1);
		          order++;
               }


               if(rec.getFieldName()!=null)
               {
                  super.setPstmtValue(order,rec.getFieldName(),3);
		          order++;
               }


               if(rec.getFieldValue()!=null)
               {
                  super.setPstmtValue(order,rec.getFieldValue(),3);
		          order++;
               }


               if(rec.getDataType()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getDataType()),1);
		          order++;
               }


               if(rec.getErrorLevel()>0)
               {
                  super.setPstmtValue(order,new Integer(rec.getErrorLevel()),1);
		          order++;
               }


               if(rec.getErrorDescr()!=null)
               {
                  super.setPstmtValue(order,rec.getErrorDescr(),3);
		          order++;
               }


                //setting the Where parameters into statement
                for(int i=0;i<cond.size();i++)
                {
                    // Each finder returns the next free index, so WHERE values follow the SET
                    // values.
                    order=super.setWhereParameters((Finder)cond.elementAt(i),order);
                }

                rez=super.executePstmt();//use execute
                //if no reuse than close
                if(!reuse)
                     rez=super.closePstmt()&&rez;

             }//end executing query
            }//end try
            catch(Exception ex)
            {
             super.writeError(ex);
             return false;
         }

         return rez;

     }

    /**
     *deletes rows from table in database by given criteria;uses helping facilities from base entity backgroundhouse
     */
    public boolean delRows(Vector cond)
    {
        boolean rez=false;

        try
        {
           // The delete prefix must be set before the base delRows appends the WHERE conditions.
           super.setPreStatement(sqlDelete);//set pre statement
           rez=super.delRows(cond);//use base method from base entity
        }//end try
        catch(Exception ex)
        {
             super.writeError(ex);
             return false;
        }

        return rez;

    }//end delRows

    /**
     *deletes the row found by criteria(pk)
     */
    public boolean delRowByPk(PrimaryKey pk)
    {
        boolean rez=false;
        try
        {
            FinderPkErrorPlausibility finder=new FinderPkErrorPlausibility();
            // Only PkErrorPlausibility keys pass. A ClassCastException lands in the catch and
            // returns false.
            finder.setPrimaryKey((PkErrorPlausibility)pk);

            Vector par=new Vector();
            par.add(finder);
            rez=delRows(par);
        }//end try

        catch(Exception ex)
        {
             super.writeError(ex);
             return false;
        }

        return rez;

    }

   /**
    *return last error stack from entity executions
   */
    public String getLastError()
    {
        String rez=wasError;
        // Reading the error clears it, so a repeated call returns "" until a new error occurs.
        wasError="";

        if(rez.trim().length()>0)//something wrong
        {
              // The base entity's stored error is appended only when this entity recorded an error
              // itself.
              rez=" Error in EntityErrorPlausibility:"+rez+super.getLastError();//add error holded in base entity object
        }
        return rez;
    }

}//end class
