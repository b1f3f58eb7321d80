/*
 * Reads, inserts, updates and deletes rows of the group_relation table through the BaseEntity JDBC
 * helpers. A GroupRelationRecord maps the current result-set row to a Record. Queries go through
 * findRowsByFinderPar, which joins the fixed select with a where clause built from a Vector of
 * Finder objects. The primary-key methods wrap a single FinderPkGroupRelation in such a Vector.
 * Callers move with nextRow and read with getRow, and getLastError reports and then clears the
 * errors gathered in wasError.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkGroupRelation;
import de.zenvidex.content.infobit.db.record.RecordGroupRelations;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

/********************************************************************************
***<i>This class allows sending queries to the group_relation table.</i>	  ***
***											  ***
***The GroupRelationRecord manages the recordsets of the group_relation table      ***
***@see de.zenvidex.db.Entity						  *** 
********************************************************************************/


public class EntityGroupRelations extends BaseEntity implements Entity
{
	private String wasError="";
	/**
	 * Record manager that turns the current row of rst into a Record; nextRow points it at rst
	 * again after every advance.
	 */
	GroupRelationRecord arec=null;
	
	String sqlSelect="select * from group_relation ";
	
	String sqlInsert=	"insert into group_relation (id_group,included_group) "+ 
						" values(?,?)";
	
	String sqlUpdate="update group_relation set ";
	String sqlDelete="delete from group_relation ";
	
	public EntityGroupRelations(JdbcFactory fac)
	{
		super.setFactory(fac);
		arec=new GroupRelationRecord(rst);
	}
	
	public boolean createResultSet(String sql)	{
		return super.createResultSet(sql);
	}
	public boolean nextRow()
	{
		boolean rez=super.nextRow();
		// Passing rst after every advance keeps arec reading the result set the base class holds
		// now, so getRow reflects the row just reached.
		arec.setResultSet(rst);
		return rez;
	}
	public Record getRow() {
		return arec.getRecord();
	}
	public void refresh() {
		createResultSet(sqlSelect);
	}

	public boolean findRowByPk(PrimaryKey PK)
	{
		boolean rez=false;
		FinderPkGroupRelation finder=new FinderPkGroupRelation();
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
		
      // Walks every matching row and keeps the last one; when the key matches nothing, null is
      // returned.
      while(nextRow())
      {
        rec=arec.getRecord();
      }
      
    }catch(Exception e)
    { 
     
      // Appends rather than replaces, so several failures pile up until getLastError clears them.
      wasError=wasError+" : Error in .getRowByPk(): "+e.toString();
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
				// One prepared insert is reused for every record. An empty array prepares, closes
				// and returns 0, and a failed prepare skips the loop and also returns 0.
				for(int i=0; i < val.length; i++)
				{	
					RecordGroupRelations rec=(RecordGroupRelations)val[i];
					
					super.setPstmtValue(1,new Integer(rec.getIdGroup()),1);
					super.setPstmtValue(2,new Integer(rec.getIncludedGroup()),1);
			
					boolean rez=super.executePstmt();
					
					if(!rez)
					{
						// Stops at the first row that fails, so the caller gets -1 and no count of
						// the rows already executed.
						return (-1);
					}else
					{
						counter++;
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
		
		RecordGroupRelations rec=(RecordGroupRelations)val;

		String and="";
		
		// Joins each finder's condition with " and ": three finders give "c0 and c1 and c2". An
		// empty Vector yields no where clause, so the update then applies to every row.
		for(int i=0;i<cond.size();i++)
		{
			if(i<(cond.size()-1))
				and=" and ";
			else
				and="";
			
			condition=condition+this.getConditions((Finder)cond.elementAt(i),null)+and;
		}
		
		if(condition.trim().length() > 0)
		{	condition=" where "+condition;
		}
		
		try
		{
			// Only ids above zero enter the SET list, so 0 means the column stays unchanged.
			// Example: idGroup 0 and includedGroup 7 give " included_group=?".
			if(rec.getIdGroup() > 0 )
				setval=" id_group=?";
			
			if(rec.getIncludedGroup() > 0 && !setval.equals(""))
			{	setval=setval+", included_group=?";
			}else
			if(rec.getIncludedGroup() > 0 && setval.equals(""))
				setval=" included_group=?";
			
			// When neither id is positive no statement runs and false is returned.
			if(!setval.equals(""))
			{
				String sql=sqlUpdate+setval+" "+condition;
				

				super.prepareStmt(sql);
				// Placeholders are bound in the order the SET list was built, then
				// setWhereParameters numbers on from the position it returns. In the example
				// above, 7 binds to 1 and the where values start at 2.
				int order=1;
				
				if(rec.getIdGroup() > 0)
				{	
					super.setPstmtValue(order,new Integer(rec.getIdGroup()),1);
					order++;
				}
				
				if(rec.getIncludedGroup() > 0 )
				{	
					super.setPstmtValue(order,new Integer(rec.getIncludedGroup()),1);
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

			// The delete text is set first so the base delRows can add the where clause built from
			// cond.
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
			FinderPkGroupRelation finder=new FinderPkGroupRelation();
			finder.setPrimaryKey(pk);
			
			Vector par=new Vector();
			par.add(finder);
			
			rez=this.delRows(par);
		}catch(Exception ex)
		{
			
			super.writeError(ex);
			return false;
		}
		
		return rez;
	}
	/**
	 * Returns and clears this entity's error text followed by the base class's last error; with
	 * nothing stored here, only the base message comes back.
	 */
	public String getLastError()
    {
        String rez=wasError;
        wasError="";
        if(rez.trim().length()>0)
            rez=" Error in  :"+rez+super.getLastError();
        else
            rez = super.getLastError();
        return rez;
    }
}
