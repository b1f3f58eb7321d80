/*
 * Gives select, insert, update and delete access to the group_type table on top of BaseEntity,
 * with a GroupTypeRecord mapping the current result-set row. Reads append a where clause, built
 * from a Vector of Finder objects, to the fixed select. Lookups by key and by exact name each wrap
 * one finder, then walk the rows with nextRow and keep the last. Writes bind id, name and
 * description as prepared-statement parameters. Failures are logged through writeError or gathered
 * in wasError for getLastError.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkGroupType;
import de.zenvidex.content.infobit.db.record.RecordAttrTable;
import de.zenvidex.content.infobit.db.record.RecordUserRole;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

/********************************************************************************
***<i>This class allows sending queries to the group_type table.</i>	  ***
***The GroupTypeRecord manages the recordsets of the group_type table		  ***
***@see de.zenvidex.db.Entity						  *** 
********************************************************************************/


public class EntityGroupType extends BaseEntity implements Entity
{
	private String wasError="";
	GroupTypeRecord arec=null;
	
	String sqlSelect="select * from group_type ";
	
	String sqlInsert="insert into group_type (id_group_type,name,descr) "+ 
						" values(?,?,?)";
	
	String sqlUpdate="update group_type set ";
	String sqlDelete="delete from group_type ";
	
	/**
	  * <p>Constructor, set the recordset-manager and the factory for this object.
	  * @param fac sets a JDBC-factory object.
	  *
	  */
	public EntityGroupType(JdbcFactory fac)
	{
		super.setFactory(fac);
		arec=new GroupTypeRecord(rst);
	}
	public boolean createResultSet(String sql)	{  
		return super.createResultSet(sql);
	}
	public boolean nextRow()    {    
		
		boolean rez=super.nextRow();
		
		// Hands the current rst to the record manager after each advance, so getRow reads the row
		// the cursor now points at.
		arec.setResultSet(rst);
		
		return rez;
	}
	public Record getRow() {
		return arec.getRecord();
	}
	public void refresh() {
		// Runs the select with no where clause, so the cursor covers the whole table again.
		createResultSet(sqlSelect);
	}

	public boolean findRowByPk(PrimaryKey PK)
	{
		boolean rez=false;
		FinderPkGroupType finder=new FinderPkGroupType();
		finder.setPrimaryKey(PK);
		Vector par=new Vector();
		par.addElement(finder);
		rez=findRowsByFinderPar(par);
		return rez;
	}
    public Record getRecordByName(String name)
    {
        RecordAttrTable rec=null;
	// Matches the name exactly. If several rows share it the last one read is returned, and null
	// comes back when none match or the query fails.
	FinderByName finder=new FinderByName("exact",name);
	Vector cond=new Vector();
	cond.addElement(finder);
	if(findRowsByFinderPar(cond))
	{	while(this.nextRow())
		{
			rec=(RecordAttrTable)getRow();
		}
	}
        return rec;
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
		
      // Keeps the last matching row; null stays when the key matches nothing.
      while(nextRow())
      {
        rec=arec.getRecord();
      }
      
    }catch(Exception e)
    { 
     
      // Adds to any earlier error text, which stays until getLastError reads and clears it.
      wasError=wasError+" : Error in EntityGroupType.getRowByPk(): "+e.toString();
      e.printStackTrace(new PrintWriter(fileout));
       
			JdbcFactory.printIntoErrorOutput(wasError);
      
		}
        return rec;
    }

	public int insRows(Record[] val)
	{
		int counter=0;
		try
		{
			if(super.prepareStmt(sqlInsert)==true)
			{
				// The statement prepared once above is executed for each record in turn; an empty
				// array returns 0 after closing it.
				for(int i=0; i < val.length; i++)
				{	
					RecordUserRole rec=(RecordUserRole)val[i];
					
					super.setPstmtValue(1,new Integer(rec.getId()),1);
					super.setPstmtValue(2,rec.getName(),3);
					super.setPstmtValue(3,rec.getDescription(),3);
				
					boolean rez=super.executePstmt();
	
					if(!rez)
					{
						// Returns -1 at the first failed execution, dropping the count of rows
						// already inserted.
						return (-1);
					}else
					{	counter++;
					}
				}
				
				super.closePstmt(); 
			}
			return counter;					
		}catch(Exception ex)
		{
			super.writeError(ex);
			return (-1);
		}
	}
	public boolean updRows(Record val,Vector cond)
	{
		boolean rez=false;
		String setval="";
		String condition="";
		
		RecordUserRole rec=(RecordUserRole)val;

		String and="";
		
		// Conditions are joined with " and " between neighbours only; with no finders the where
		// clause is left out and every row is updated.
		for(int i=0;i<cond.size();i++)
		{
			if(i<(cond.size()-1))
				and=" and ";
			else
				and="";
			
			condition=condition+this.getConditions((Finder)cond.elementAt(i),null)+and;
		}
		
		if(condition.trim().length() > 0)
		{
			condition=" where "+condition;
		}
		
		try
		{
			// A column joins the SET list only when given: the id when above zero, name and
			// description when non-null. Example: id 0, name "x" and a null description give "
			// name=?".
			if(rec.getId() > 0 )
				setval=" id_group_type=?";
			
			if(rec.getName() != null && !setval.equals(""))
			{	setval=setval+", name=?";
			}else
			if(rec.getName() != null && setval.equals(""))
				setval=" name=?";
			
			if(rec.getDescription() != null && !setval.equals(""))
			{	setval=setval+", descr=?";
			}else
			if(rec.getDescription() != null && setval.equals(""))
				setval=" descr=?";
			
			// If no column was given, nothing is executed and false is returned.
			if(!setval.equals(""))
			{
				String sql=sqlUpdate+setval+" "+condition;
				super.prepareStmt(sql);
				int order=1;
				
				// Values are bound in the same order the SET list was built, so the positions
				// match its placeholders; the where values then follow from the position
				// setWhereParameters returns.
				if(rec.getId() > 0)
				{	
					super.setPstmtValue(order,new Integer(rec.getId()),1);
					order++;
				}
				
				if(rec.getName() != null )
				{	
					super.setPstmtValue(order,rec.getName(),3);
					order++;
				}
				
				if(rec.getDescription() != null )
				{	
					super.setPstmtValue(order,rec.getDescription(),3);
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
			
		}catch(Exception ex)
		{	
			super.writeError(ex);
			return false;
		}
		
		return rez;
	}
	public boolean delRows(Vector cond)
	{
		boolean rez=false;
		try
		{

			// Sets the delete text before the base delRows adds the conditions from cond and runs
			// it.
			super.setPreStatement(sqlDelete);
			
			rez=super.delRows(cond);
				
		}catch(Exception ex)
		{
		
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
			FinderPkGroupType finder=new FinderPkGroupType();
			finder.setPrimaryKey(pk);
			
			Vector par=new Vector();
			par.add(finder);
			
			// Goes through this class's delRows so the delete statement is set before the base
			// class runs it.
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
        // Reading the stored error also clears it, so the next call reports only newer failures
        // plus the base message.
        String rez=wasError;
        wasError="";
        if(rez.trim().length()>0)
            rez=" Error in EntityBehave :"+rez+super.getLastError();
        else
            rez = super.getLastError();
        return rez;
    }
}
