/*
 * Maps the rel_type table, whose rows hold a relation type id, an id_behave value, a name and a
 * description, onto the shared BaseEntity machinery. Lookups set the plain select as prefix and
 * let the base class append a where clause built from Finder objects, after which nextRow rebinds
 * the record wrapper so getRow reads the current row. Inserts and updates bind values by position
 * into prepared statements, in the column order of their SQL. Failures are logged through
 * writeError or returned and cleared by getLastError.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkRelType;
import de.zenvidex.content.infobit.db.record.RecordRelationType;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityRelType extends BaseEntity implements Entity {

	private String wasError="";

	RelTypeRecord arec=null;

	  String sqlSelect="select * from rel_type";
	  /**
	   * The key id_rel_type is part of the insert, so insRows takes it from each record; positions
	   * 1 to 4 follow this column order.
	   */
	  String sqlInsert="insert into rel_type (id_rel_type,id_behave,name,descr) "+
			   	" values(?,?,?,?)";
	  String sqlUpdate="update rel_type set ";
	  String sqlDelete="delete from rel_type ";

	  public EntityRelType( JdbcFactory fac) {
		  super();
		  super.setFactory( fac);
		  arec= new RelTypeRecord ( super.rst);
	  }

	  public boolean createResultSet( String sql) {
		  boolean rez=false;
		  rez=super.createResultSet( sql);
		  return rez;
	   }

	  public boolean nextRow()
	  {
		boolean rez=super.nextRow();
		// Rebinding after each advance makes getRow read from the latest query's result set.
		arec.setResultSet( super.rst);
		return rez;
	  }

	  public Record getRow()
	  {
	    return arec.getRecord();
	   }

	  public void refresh()
	  {
	    this.createResultSet( sqlSelect);
	  }

	  public boolean findRowByPk( PrimaryKey PK)
	  {
	   	boolean rez=false;
		// A single key Finder lets the lookup reuse findRowsByFinderPar.
		FinderPkRelType finder=new FinderPkRelType();
		finder.setPrimaryKey( PK);
		Vector par=new Vector();
		par.addElement( finder);
		rez=this.findRowsByFinderPar(  par);
		return rez;
	  }

	  public boolean findRowsByFinderPar( Vector cond)
	  {
	  	boolean rez=false;
	  	super.setPreStatement( sqlSelect);
	  	rez=super.findRowsWithWhere( cond);
		return rez;
	  }

	   public Record getRowByPk( PrimaryKey PK) {
		   Record rec=null;
		   try{
			this.findRowByPk( PK);
			// Walks all matching rows and keeps the last; null when none match.
			while(this.nextRow())
			{
			 rec=(Record)arec.getRecord();
			}
		 	return rec;
		   }catch( Exception e){
	   		wasError+=" : Error in EntityRelType.getRowByPk(): "+e.toString();
		   	e.printStackTrace( new PrintWriter( super.getErrOtput()));
		   	 JdbcFactory.printIntoErrorOutput( wasError);
		  }
	  	return rec;
	  }

	  public int insRows( Record[] val)
	  {
		RecordRelationType rec=null;
		int counter=0;
		try{
		 if(this.prepareStmt(sqlInsert)==true)
		 {
		  for (int i=0;i<val.length;i++)
		  {
		  	// Each element is cast to RecordRelationType. The first failed insert returns 0 at
		  	// once, and so does an exception, so 0 looks the same as an empty array.
		  	rec=(RecordRelationType)val[i];
		  	 super.setPstmtValue(1, new Integer(rec.getId()),1);
		  	 // An id_behave of zero or less is bound as null, through setPstmtValue with type code
		  	 // 1000.
		  	 if(rec.getIdBehave()>0)
		  	 	super.setPstmtValue(2, new Integer(rec.getIdBehave()),1);
		  	 else
		  	 	super.setPstmtValue( 2, null, 1000);
		  	 super.setPstmtValue(3, rec.getName(),3);
		  	 super.setPstmtValue( 4, rec.getDescription(), 3);
			 boolean rez=super.executePstmt();
			 if (rez==true)
			 	counter++;
			 else
				 return 0;
		  }
		  super.closePstmt();
		  return counter;
		 }
		 return counter;
		}catch(Exception ex){
		 super.writeError( ex);
		}
		return 0;
	  }

	  /**
	   * Declared to throw, yet exceptions inside the try are caught, logged and turned into false;
	   * only the condition loop before it can throw to the caller.
	   */
	  public boolean updRows( Record val, Vector cond) throws Exception{
		boolean rez=false;
		String setval="";
		String condition="";
		RecordRelationType rec=(RecordRelationType)val;
		String and="";
		// Joins each Finder's condition with " and "; with an empty vector no where clause is
		// added and every row is updated.
		for (int i=0;i<cond.size();i++)
		{
		  if (i<cond.size()-1)
		  	and=" and ";
		  else
		  	and="";
		  condition+=getConditions( (Finder)cond.elementAt(i),null)+and;
		}
		if(condition.trim().length()>0)
		 condition=" where "+condition;
		try{
		/**
		 * user PreparedStatement
 		*/
		 if(rec.getId()>0)
		 {
		  // Ids count as set only above zero, strings whenever non-null, so an empty name is still
		  // written. For example id 0, idBehave 3, name "x" and a null description give "
		  // id_behave=?, name=?".
		  setval=" id_rel_type=?";
		 }
		if(rec.getIdBehave()>0 && !setval.equals(""))
		 {
		  setval+=", id_behave=?";
		 }else if(rec.getIdBehave()>0 && setval.equals("")){
		  setval=" id_behave=?";
		 }
		if(rec.getName()!=null && !setval.equals(""))
		 {
		  setval+=", name=?";
		 }else if(rec.getName()!=null && setval.equals("")){
		  setval=" name=?";
		 }
		if(rec.getDescription()!=null && !setval.equals(""))
		 {
		  setval+=", descr=?";
		 }else if(rec.getDescription()!=null && setval.equals("")){
		  setval=" descr=?";
		 }
		 // When nothing is to be set, no statement is built and false is returned.
		 if(!(setval.equals("")))
		 {
		  String sql=sqlUpdate+setval+" "+condition;
		  super.prepareStmt( sql);
		  // Bindings follow the order of the assignments, and where parameters continue after
		  // them: in the example 3 goes to 1, "x" to 2, and the first condition value to 3.
		  int order=1;
		  if (rec.getId()>0)
		  {
		   	super.setPstmtValue( order, new Integer(rec.getId()),1);
			order++;
		  }
		  if (rec.getIdBehave()>0)
		  {
		   	super.setPstmtValue( order, new Integer(rec.getIdBehave()), 1);
		   	order++;
		  }
		  if (rec.getName()!=null)
		  {
		   	super.setPstmtValue( order, rec.getName(),3);
		   	order++;
		  }
		  if (rec.getDescription()!=null)
		  {
		   	super.setPstmtValue( order, rec.getDescription(),3);
		   	order++;
		  }
		for (int i=0;i<cond.size();i++)
		{
		 // setWhereParameters returns the next free position for the following Finder.
		 order=super.setWhereParameters( (Finder)cond.elementAt(i), order);
		}
		  rez=super.executePstmt();
		  if(rez==true)
		   super.closePstmt();
		  return rez;
		 }
		 return rez;
		}catch(Exception ex){
		 super.writeError( ex);
		}
		return false;
	  }
 /**
   * Delete from rel_type
   */
  public boolean delRows(  Vector cond) throws Exception
  {
	boolean rez=false;
	try{
	 super.setPreStatement( sqlDelete);
	 rez=super.delRows( cond);
	 return rez;
	}catch( Exception ex){
	 super.writeError( ex);
	}
	return false;
  }
 /**
   * Delete from rel_type
   */
   public boolean delRowByPk( PrimaryKey pk) throws Exception
   {
	boolean rez=false;
	try{
	 FinderPkRelType finder=new FinderPkRelType();
	 finder.setPrimaryKey( pk);
	 Vector par=new Vector();
	 par.add( finder);
	 rez=delRows( par);
	 return rez;
	}catch( Exception ex){
		super.writeError( ex);
	}
	return false;
  }
	  public String getLastError()
	  {
	  	String rez=wasError;
	  	wasError="";
	    // Only a non-blank local error gets a prefix; the base class's error is appended in both
	    // cases.
	    if(rez.trim().length()>0)
		 rez=" Error in EntityAttributeType :"+rez+super.getLastError();
	    else
	      rez = super.getLastError();
	    return rez;
	  }

}
