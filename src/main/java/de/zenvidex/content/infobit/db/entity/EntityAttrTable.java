/*
 * Reads and writes rows of attr_table through the statement helpers of BaseEntity, handing each
 * fetched row to an AttrTableRecord that turns it into a RecordAttrTable. A lookup first runs a
 * select with a where clause built from Finder conditions; nextRow and getRow then walk the result
 * one row at a time. Updates and deletes take the same Finder list to build their where clause.
 * Errors from this class collect in wasError until getLastError reads and clears them.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkAttrTable;
import de.zenvidex.content.infobit.db.record.RecordAttrTable;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityAttrTable extends BaseEntity implements Entity{
	
	private String wasError = "";
	AttrTableRecord  arec = null;
	String sqlSelect = "select * from attr_table";
	String sqlInsert ="insert into attr_table (id_attr_tbl,name,descr) "
						+" values(?,?,?)";
						
	String sqlUpdate ="update attr_table set ";
	String sqlDelete = "delete from attr_table ";
	public EntityAttrTable(JdbcFactory fac)	{
		super.setFactory(fac);		
		// rst comes from BaseEntity and may not be set yet at this point. nextRow hands the
		// current result set to arec before each row is read.
		arec = new AttrTableRecord(rst);
	}
	public boolean createResultSet(String sql){
		return super.createResultSet(sql);
	}
	public boolean nextRow(){
		boolean rez = super.nextRow();
		// This must follow super.nextRow so that getRow reads the result set the base class now
		// holds, even after a new query has replaced it.
		arec.setResultSet(rst);
		return rez;
	}
	public Record getRow(){
		return arec.getRecord();	
	}
	public void refresh(){
		createResultSet(sqlSelect);		
	}
	
	public boolean findRowByPk(PrimaryKey  PK){
		boolean rez= false;
		FinderPkAttrTable finder = new FinderPkAttrTable();
		finder.setPrimaryKey(PK);
		Vector par = new Vector();
		par.addElement(finder);
		rez=findRowsByFinderPar(par);
		return rez;
	}
	/**
	 * Returns the last matching row when several share the name. Returns null when none match or
	 * the query fails.
	 */
	public Record getRecordByName(String name){
		RecordAttrTable rec = null;
		FinderByName finder = new FinderByName("exact",name);
		Vector cond = new Vector();
		cond.addElement(finder);
		if(findRowsByFinderPar(cond)){
			while(nextRow())
				rec = (RecordAttrTable)getRow();
			
			return rec;
		}
		
		return rec;
	}
	public boolean findRowsByFinderPar(Vector cond){
		boolean rez =false;
		super.setPreStatement(sqlSelect);	
		rez= super.findRowsWithWhere(cond);
		return rez;		
	}
	/**
	 * Like getRecordByName, this keeps the last row found. Errors go to wasError, the inherited
	 * fileout and the factory's error output, and null is returned.
	 */
	public Record getRowByPk(PrimaryKey PK){
		Record rec = null;
		try{
			findRowByPk(PK);
			while(nextRow())
				rec = arec.getRecord();				
			
			
		}catch(Exception e){
			wasError +=" : Error in EntityAttrTable.getRowByPk(): "+e.toString();
			e.printStackTrace(new PrintWriter(fileout));
			JdbcFactory.printIntoErrorOutput(wasError);				
		}
		return rec;
	}
	
	/**
	 * Inserts each record with one prepared statement. The first failed execute returns 0 at once,
	 * so the count does not report rows already inserted. An exception also returns 0, after
	 * writeError.
	 */
	public int insRows(Record[] val) throws Exception{
		int counter=0;
		try{
			if(super.prepareStmt(sqlInsert)){
				boolean rez = false;
				
				for(int i=0;i<val.length;i++){
					
				   RecordAttrTable rec = (RecordAttrTable)val[i];
					   
				  	super.setPstmtValue(1,new Integer(rec.getId()), 1);
					super.setPstmtValue(2,rec.getName(),3);
					super.setPstmtValue(3,rec.getDescription(),3);
					
					rez=super.executePstmt();
					if(!rez)
						return 0;
					else
						counter++;
				}
				super.closePstmt();
			}
		}catch(Exception ex){
			super.writeError(ex);
			return 0;
		}
		return counter;	
	}
	public boolean updRows(Record val,Vector cond){
		boolean rez =false;
		String  setval="";	
		String condition ="";
		RecordAttrTable rec =(RecordAttrTable) val;
		String and="";
		for(int i=0;i< cond.size();i++){
			if(i< (cond.size()-1))
				and =" and ";
			else
				and ="";
			
			// Finders are joined with " and "; for example, two finders give "c1 and c2". With an
			// empty cond, no where clause is added and the update reaches every row.
			condition +=getConditions((Finder)cond.elementAt(i),null)+and;
		}
		if(condition.trim().length()>0){
			condition = " where "+condition;
		}
	   	try{
	   		// Only set fields go into the SET list: an id above 0, a non-null name and a non-null
	   		// description. For id 0, name "x" and no description, the list becomes " name=?".
	   		if(rec.getId()>0){
	   			setval = " id_attr_tbl=?";	
			}
			if(rec.getName()!=null && !setval.equals(""))
				setval +=", name=?";
			else if(rec.getName()!=null && setval.equals(""))
				setval =" name=?";
							
			
			if(rec.getDescription()!=null && !setval.equals(""))
				setval +=", descr=?";
			else if(rec.getDescription()!=null && setval.equals(""))
				setval =" descr=?";
		
							
			// With nothing to set, no statement runs and false is returned.
			if(!setval.equals("")){
				String sql = sqlUpdate +setval+" "+condition;				
				   super.prepareStmt(sql); 
				   // Placeholders are bound in the same order the SET list was built, and
				   // setWhereParameters continues from the returned index. In the example above,
				   // name is bound at 1 and the finder values start at 2.
				   int order =1;
				   if(rec.getId()>0){
					  	super.setPstmtValue(order,new Integer(rec.getId()), 1);
						order++;
				   }
				   if(rec.getName()!=null){
						super.setPstmtValue(order,rec.getName(), 3);
						order++;
				   }   
				   if(rec.getDescription()!=null){
						super.setPstmtValue(order,rec.getDescription(), 3);
						order++;
				   }
				   for(int i=0;i<cond.size();i++){
				   		order = super.setWhereParameters((Finder)cond.elementAt(i), order);
				   }
				   rez =super.executePstmt();
				  	if(rez)
				   		super.closePstmt();
			}
	   	}catch(Exception ex){
	   		super.writeError(ex);
	   		return false;
	   	}
		return rez;		
	}
	
	public boolean delRows(Vector cond) throws Exception{
	   	boolean rez = false;
	   	try{
	   		// Sets the delete text, then hands cond to the base delRows. Any exception is recorded
	   		// and gives false.
	   		super.setPreStatement(sqlDelete);
	   		rez = super.delRows(cond);
	   	}catch(Exception ex){
	   		super.writeError(ex);
	   		return false;
	   	}
		return rez;	
	}

	/**
	 * Wraps the key in a FinderPkAttrTable, so the delete goes through delRows with a single
	 * condition.
	 */
	public boolean delRowByPk(PrimaryKey pk) throws Exception{
		boolean rez = false;
		try{
			FinderPkAttrTable finder = new FinderPkAttrTable();
			finder.setPrimaryKey(pk);
			Vector par = new Vector();
			par.add(finder);
			rez=delRows(par);
		}catch(Exception ex){
			super.writeError(ex);
			return false;
		}
		return rez;
	}
	/**
	 * Returns this class's errors, prefixed, followed by the base class's errors. It empties
	 * wasError so each message is reported only once.
	 */
	public String getLastError(){
		String rez=wasError;
		wasError ="";
		if(rez.trim().length()>0)
			rez= " Error in EntityAttrTable :"+rez+super.getLastError();
		else
			rez = super.getLastError();
		return rez;
	}	
}
