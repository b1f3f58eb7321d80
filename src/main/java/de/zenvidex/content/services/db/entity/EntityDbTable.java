package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkDbTable;
import de.zenvidex.content.services.db.record.RecordDbTable;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

/**
 * entity representing manipulation with table:db_table in database;
 * entity contains simple methods for saving and updating information about tables
 * database words:row -table row; record: representer of table row;
 *
 */


public class EntityDbTable extends BaseEntity implements Entity
{

     DbTableRecord irec=null;//representer of one table row

     String sqlSelect="select id_table,table_name,table_descr from db_table";
     String sqlInsert="insert into db_table (id_table,table_name,table_descr) "+" values(?,?,?)";
     String sqlUpdate="update db_table set ";
     String sqlDelete="delete from db_table ";

    //constructors

    public EntityDbTable(JdbcFactory fac)
    {
        super.setFactory(fac);
        // The record holder is built around the current result set field. nextRow rebinds it on
        // every step, because createResultSet can replace that result set.
        irec=new DbTableRecord(rst);
    }
	

//methods : moving on the result set rows
    /**
     *creates the result set for the given query.
     */
    public boolean createResultSet(String sql)
    {
           JdbcFactory.printIntoErrorOutput(" +++++++ EntityDbTable createResultSet()  CALLED++++++++ " );
           return super.createResultSet(sql);
    }

    /**
      *return code and error;tries to take next row from the result set(query)
     */
     public boolean nextRow()
     {
         boolean rez=super.nextRow();
         // Rebind after every advance so getRow reads from the result set that is active now, not
         // the one present at construction.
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
        JdbcFactory.printIntoErrorOutput(" +++++++ EntityDbTable refresh()  CALLED++++++++ " );
	    createResultSet(sqlSelect);//rerun the select statement
    }
 
//find methods

    /**
     *conatct entity: finds the row in entity by its primary key
     */
    public boolean findRowByPk(PrimaryKey PK)
    {
    	boolean rez=false;
        FinderPkDbTable finder=new FinderPkDbTable();
        // Only PkSingleInt keys are accepted. Any other PrimaryKey type throws ClassCastException
        // here, and this method does not catch it.
        finder.setPrimaryKey((PkSingleInt)PK);
        Vector par=new Vector();
        par.addElement(finder);
        rez=findRowsByFinderPar(par);
    	return rez;
    }//end findRow(PrimaryKey PK)

    /**
     *contact
     *
     * finds the record of the table with the given exact name;
     * returns the last matching record or null
     */
    public Record getRecordByName(String name)
    {
        // Stays null when the query fails or matches nothing, so callers must check for null.
        RecordDbTable rec=null;
        //finder with analyze for tablename
        FinderByName finder=new FinderByName("exact",name);
        // Matches against the table_name column in exact mode. A null name is passed straight to
        // the finder.
        finder.setFieldName("table_name");

        Vector cond=new Vector();
        cond.addElement(finder);

        if(findRowsByFinderPar(cond))
        {
          // Walks every match and keeps only the last one. When names are duplicated, earlier
          // matches are discarded.
          while(this.nextRow())
          {
            rec=(RecordDbTable)this.getRow();
          }
          return rec;
        }
        else
         return rec;
    }
    
    /**
      *contact entity method; run query to database to request data with defined condition
     */
    public boolean findRowsByFinderPar(Vector cond)
    {
        boolean rez=false;
        // The select text must be set before findRowsWithWhere, which appends the WHERE clause to
        // it.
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
		  // The boolean result is ignored. A failed query just leaves nextRow false, so null is
		  // returned.
		  findRowByPk(PK);//finds row by pk
          // If several rows share the key, the last one read wins.
          while(nextRow())
          {
		       rec=irec.getRecord();
          }
           return rec;
       }catch(Exception e){wasError+=" : Error in "+"EntityDbTable"+".getRowByPk(): "+e.toString();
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
            // With reuse on, the previously prepared statement is bound again as is. It must
            // already be this insert with three parameters.
            if(!super.reuse)//if reuse than no preparing of statement
               super.prepareStmt(sqlInsert);//not reuse; not bind prepare with insert statement a new one
             
            // An empty array executes nothing and returns 0.
            for(int i=0;i<val.length;i++)
            {
               RecordDbTable rec=(RecordDbTable)val[i];

               // Parameters 1 to 3 follow the column order of sqlInsert: id_table, table_name,
               // table_descr.
               rez=super.setPstmtValue(1,new Integer(rec.getId()),1);
               if(rez)
                   rez=super.setPstmtValue(2,rec.getTableName(),3);
               if(rez)
                   rez=super.setPstmtValue(3,rec.getTableDescr(),3);
	       
               if(rez)
                    rez=super.executePstmt();//execute the statement
                // Stops at the first failed row. Rows already executed stay written, yet the
                // caller gets -1 instead of a count.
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
    
    public boolean updRows(Record val, Vector cond)
    {
        boolean rez = false;
        String setval = "";
        String condition = "";
        RecordDbTable rec = (RecordDbTable)val;
        
        //setting the conditions where
        String and="";
        for(int i=0;i<cond.size();i++)
        {
           // Conditions are joined by " and " with no trailing separator. For example, two finders
           // give "c1 and c2".
           if(i<cond.size()-1)
                 and=" and ";
           else
                 and="";
           condition += getConditions((Finder)cond.elementAt(i),null)+and;
        }
        // An empty condition vector adds no WHERE clause, so the update applies to every row of
        // db_table.
        if (condition.trim().length()>0)
            condition=" where "+condition;

        try
        {

        //setting the set clause
        	  if(rec.getId() > 0)
            	setval=" id_table=?";

          // The comma is added only when an earlier column is already in the clause. This keeps
          // the SET list well formed.
          if (rec.getTableName() != null && !setval.equals(""))
          {
		  setval = setval + ", table_name=?";
		  }
		  else if(rec.getTableName() != null && setval.equals(""))
		  {
		  	setval = " table_name=?";
				}

          	if (rec.getTableDescr() != null && !setval.equals(""))
          	{
	        setval = setval + ", table_descr=?";
							
				}
	   		else if(rec.getTableDescr() != null && setval.equals(""))
            setval=" table_descr=?";

            //complete sql query to change
            if(!setval.equals(""))
            {
                 String sql=sqlUpdate+setval+" "+condition;

                 // With reuse on, the prepared statement must have exactly this SET and WHERE
                 // shape. No new statement is prepared here.
                 if(!super.reuse)//no recyling query
                     super.prepareStmt(sql);//so new one

                 // Parameter order must follow the SET clause built above. For example, id 5, a
                 // name and a null description bind id=1 and name=2, and WHERE parameters start at
                 // 3.
                 int order=1;//first parameter number in pstmt
		   if(rec.getId() > 0)
		   {
            	super.setPstmtValue(order,new Integer(rec.getId()),1);
	      		order++;
	      }

			    if(rec.getTableName()!=null)
			    {
			        super.setPstmtValue(order,rec.getTableName(),3);
			 		order++;
			     }
									
			    if(rec.getTableDescr()!=null)
			    {
			        super.setPstmtValue(order,rec.getTableDescr(),3);
			 		order++;
			     }
			    
                //setting the Where parameters into statement
                for(int i=0;i<cond.size();i++)
                {
                    // Each finder returns the next free parameter index, so the WHERE values
                    // continue after the SET values.
                    order=super.setWhereParameters((Finder)cond.elementAt(i),order);
                }

                rez=super.executePstmt();//use execute
                //if there are no bound transactions and no reuse than close
                if((transPool==null || !transPool.transactionbinded) && !reuse)
                     rez=super.closePstmt();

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
           // The delete prefix must be set before the base delRows adds the WHERE conditions.
           super.setPreStatement(sqlDelete);//set pre statement
           rez=super.delRows(cond);//use base method from base entity
        }//end try
        catch(Exception ex)
        {
             super.writeError(ex);
             return false;
        }

        return rez;

    }
    
    /**
     *deletes the row found by criteria(pk)
     */
    public boolean delRowByPk(PrimaryKey pk)
    {
        boolean rez=false;
        try
        {
            FinderPkDbTable finder=new FinderPkDbTable();
            // Unlike findRowByPk, the key is passed here without a cast.
            finder.setPrimaryKey(pk);

            Vector par=new Vector();
            par.add(finder);
            rez=this.delRows(par);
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
        // Reading the error clears it, so a second call returns "" until a new error is recorded.
        wasError="";

        if(rez.trim().length()>0)//something wrong
        {
              // The base entity's stored error is appended only when this entity recorded
              // something itself.
              rez=" Error in EntityDbTable :"+rez+super.getLastError();//add error holded in base entity object
        }
        return rez;
    }
}
