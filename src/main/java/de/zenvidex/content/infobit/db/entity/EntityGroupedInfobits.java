/*
 * Handles rows of the grouped_infobits table, each holding an infobit id, a creation date and an
 * infobit group id, on top of the BaseEntity JDBC helpers. Selects and deletes pass a Vector of
 * Finder objects that the base class turns into a where clause, and key lookups wrap a single
 * FinderPkGroupedInfobits. Rows are read by calling nextRow, which re-attaches the result set to a
 * GroupedInfobitsRecord, then getRow. Inserts and updates bind record values as prepared-statement
 * parameters, with updates writing only the fields that are set.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkGroupedInfobits;
import de.zenvidex.content.infobit.db.record.RecordGroupedInfobits;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

/********************************************************************************
***<i>This class allows sending queries to the grouped_infobits table.</i>  ***
***The GroupedInfobitsRecord manages the recordsets of the grouped_infobits table  ***
***@see de.zenvidex.db.Entity						  *** 
********************************************************************************/

public class EntityGroupedInfobits extends BaseEntity implements Entity
{
	private String wasError="";
	GroupedInfobitsRecord arec=null;
	
	String sqlSelect="select * from grouped_infobits ";
	
	String sqlInsert=	"insert into grouped_infobits (id_infobit,date_creation,id_infobitgroup) "+ 
						" values(?,?,?)";
	
	String sqlUpdate="update grouped_infobits set ";
	String sqlDelete="delete from grouped_infobits ";
	public EntityGroupedInfobits(JdbcFactory fac)
	{
		super.setFactory(fac);
		arec=new GroupedInfobitsRecord(rst);
	}
	public boolean createResultSet(String sql)
	{
		return super.createResultSet(sql);
	}
	public boolean nextRow()
	{
		boolean rez=super.nextRow();
		// Re-supplies rst to the record manager after each step so getRow maps the current row.
		arec.setResultSet(rst);
		return rez;
	}
	public Record getRow() {
		return arec.getRecord();
	}
	public void refresh() { 
		
		// Re-runs the plain select, reloading the full table into the cursor.
		createResultSet(sqlSelect);
	}
	public boolean findRowByPk(PrimaryKey PK)
	{
		boolean rez=false;
		FinderPkGroupedInfobits finder=new FinderPkGroupedInfobits();
		finder.setPrimaryKey(PK);
		Vector par=new Vector();
		par.addElement(finder);
		rez=findRowsByFinderPar(par);
		return rez;
	}
	public boolean findRowsByFinderPar(Vector cond)
	{
		boolean rez=false;
		super.setPreStatement(sqlSelect);
		rez=super.findRowsWithWhere(cond);
		return rez;
	}
	public Record getRowByPk(PrimaryKey PK)
	{
		Record rec=null;
          try{
            findRowByPk(PK);
            // Keeps the last row the key matches, or null if none does.
            while(nextRow())
                rec=arec.getRecord();
        }catch(Exception e){
          // Calling getLastError here empties wasError and folds in the base class's last error,
          // so the stored text becomes that combined message plus this failure.
          wasError=getLastError()+" : Error in EntityPermissionInfobit.getRowByPk(): "+e.toString();
          e.printStackTrace(new PrintWriter(fileout));
          JdbcFactory.printIntoErrorOutput(wasError);
		}
		return rec;
    }
	/*
	  * <p>Inserting multiple rows into the grouped_infobits table. This method has as input the array of records of the grouped_infobits data set.
	  * @param Record[] your records.
	  * @return int the number of inserted rows, or -1 on error
	  */
	public int insRows(Record[] val)
	{
		int counter=0;
		try
		{
			if(super.prepareStmt(sqlInsert)==true)
			{
				// Reuses the single prepared insert for every record; a failed prepare or an empty
				// array returns 0.
				for(int i=0; i < val.length; i++)
				{
					RecordGroupedInfobits rec=(RecordGroupedInfobits)val[i];
					super.setPstmtValue(1,new Integer(rec.getIdInfobit()),1);
					// The creation date fills the second placeholder, between the two ids,
					// matching the column order of sqlInsert.
					super.setPstmtValue(2,rec.getDateCreation(),4);
					super.setPstmtValue(3,new Integer(rec.getIdInfobitGroup()),1);

					boolean rez=super.executePstmt();

					if(!rez)	{
						// The first failed row ends the loop with -1, so how many rows were
						// already written is not reported.
						return (-1);
					}else	{  counter++;	 }
				}
				super.closePstmt();
			}
			return counter;
		}catch(Exception ex)	{
			super.writeError(ex);
			return (-1);
		}
	}
	/**
	  * <p>Updating the rows in the grouped_infobits table.
	  * @param val your record-dataset.

	  * @param cond your vector-conditions.
	  */
	public boolean updRows(Record val,Vector cond)
	{
		boolean rez=false;
		String setval="";
		String condition="";
		RecordGroupedInfobits rec=(RecordGroupedInfobits)val;
		String and="";
		// Builds "c0 and c1 ..." from the finders; an empty Vector leaves out the where clause, so
		// every row is updated.
		for(int i=0;i<cond.size();i++)		{
			if(i<(cond.size()-1))
				and=" and ";
			else
				and="";
			condition=condition+getConditions((Finder)cond.elementAt(i),null)+and;
		}
		if(condition.trim().length() > 0)
		{	condition=" where "+condition;
		}
		try{
			// Ids enter the SET list only above zero and the date only when non-null. Example:
			// id_infobit 0, a date and group 5 give " date_creation=?, id_infobitgroup=?".
			if(rec.getIdInfobit() > 0 )
				setval=" id_infobit=?";

			if(rec.getDateCreation() != null && !setval.equals(""))
			{	setval=setval+", date_creation=?";
			}else
			if(rec.getDateCreation() != null && setval.equals(""))
				setval=" date_creation=?";

			if(rec.getIdInfobitGroup() > 0 && !setval.equals(""))
			{	setval=setval+", id_infobitgroup=?";
			}else
			if(rec.getIdInfobitGroup() > 0 && setval.equals(""))
				setval=" id_infobitgroup=?";
			
			// With no field set, no statement runs and false is returned.
			if(!setval.equals(""))
			{
				String sql=sqlUpdate+setval+" "+condition;
				super.prepareStmt(sql);
				// Binds in SET order, then the finders' values continue from the returned
				// position; in the example the date is 1, the group 2 and the where values start
				// at 3.
				int order=1;
				if(rec.getIdInfobit() > 0) {
					super.setPstmtValue(order,new Integer(rec.getIdInfobit()),1);
					order++;
				}
				if(rec.getDateCreation() != null )	{
					super.setPstmtValue(order,rec.getDateCreation(),4);
					order++;
				}

				if(rec.getIdInfobitGroup() > 0 )	{
					super.setPstmtValue(order,new Integer(rec.getIdInfobitGroup()),1);
					order++;
				}
				for(int i=0; i < cond.size(); i++)
				{
					order= super.setWhereParameters((Finder)cond.elementAt(i),order);
				}

				rez=super.executePstmt();

				if(rez)
				{
					super.closePstmt();
				}
			}
		}catch(Exception ex)	{
			super.writeError(ex);
			return false;
		}
		return rez;
	}
	/**
	  * <p>Deleting the rows in the grouped_infobits table that match the conditions of the finder-objects.
	  * @param cond your vector-conditions (Finder-objects)
	  *
	  */
	public boolean delRows(Vector cond)
	{
		boolean rez=false;
		try	{
			// The delete text is set so the base delRows can add the where clause from cond and
			// execute it.
			super.setPreStatement(sqlDelete);
			rez=super.delRows(cond);
		}catch(Exception ex)	{
			super.writeError(ex);
			return false;
		}
		return rez;
	}
	public boolean delRowByPk(PrimaryKey pk)
	{
		boolean rez=false;
		try
		{
			FinderPkGroupedInfobits finder=new FinderPkGroupedInfobits();
			finder.setPrimaryKey(pk);
			Vector par=new Vector();
			par.add(finder);
			// Uses this class's delRows, which sets the delete text before running it.
			rez=this.delRows(par);
		}catch(Exception ex)
		{
			super.writeError(ex);
			return false;
		}
		return rez;
	}
	public String getLastError()
	{
		// Takes and clears the stored error text, then prefixes it and adds the base class's last
		// error; with none stored, only the base message is returned.
		String rez=wasError;
		wasError="";
		if(rez.trim().length()>0)
			rez=" Error in EntityGroupedInfobit :"+rez+super.getLastError();
		else
			rez = super.getLastError();
		return rez;
	}
}
