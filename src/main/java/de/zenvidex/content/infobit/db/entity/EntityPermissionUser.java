/*
 * Maps the permission_user table, which links a user to a group and a user role, onto the shared
 * BaseEntity machinery. Lookups set the plain select as the statement prefix and let the base
 * class append a where clause built from Finder objects. After each advance, nextRow rebinds the
 * record wrapper so getRow reads the row just reached. Inserts and updates bind values by
 * position, in the column order of their SQL. Errors are logged through writeError or collected
 * locally, and getLastError returns them and then clears them.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkPermissionUser;
import de.zenvidex.content.infobit.db.record.RecordPermissionUser;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityPermissionUser extends BaseEntity implements Entity {

	/**
	 * Error text collected by getRowByPk; getLastError returns it and then empties it.
	 */
	private String wasError="";

	/**
	 * Wrapper that turns the current result-set row into a record; it is built on the result set
	 * held at construction and rebound on every nextRow.
	 */
	PermissionUserRecord arec=null;

	  String sqlSelect="select * from permission_user ";
	  /**
	   * The parameter positions 1 to 3 in insRows follow this column order.
	   */
	  String sqlInsert="insert into permission_user (id_user,id_group,id_user_role) "+
			   	" values(?,?,?)";
	  /**
	   * Ends with "set " so updRows can append only the assignments it builds.
	   */
	  String sqlUpdate="update permission_user set ";
	  String sqlDelete="delete from permission_user ";

	  public EntityPermissionUser( JdbcFactory fac) {
		  super();
		  super.setFactory( fac);
		  arec= new PermissionUserRecord ( super.rst);
	  }

	  public boolean createResultSet( String sql) {
		  boolean rez=false;
		  rez=super.createResultSet( sql);
		  return rez;
	   }

	  public boolean nextRow()
	  {
		boolean rez=super.nextRow();
		// Rebinding after each advance makes getRow read from the result set of the latest query,
		// not the one present when arec was made.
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
		// Wraps the key in a single Finder so the lookup reuses the generic where-clause path of
		// findRowsByFinderPar.
		FinderPkPermissionUser finder=new FinderPkPermissionUser();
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
			// Walks every matching row and keeps the last one; with no match the result stays
			// null.
			while(this.nextRow())
			{
			 rec=(Record)arec.getRecord();
			}
		 	return rec;
		   }catch( Exception e){
	   		wasError+=" : Error in EntityPermissionUser.getRowByPk(): "+e.toString();
		   	e.printStackTrace( new PrintWriter( fileout));
		   	 JdbcFactory.printIntoErrorOutput( wasError);
		  }
	  	return rec;
	  }

	  public int insRows( Record[] val)
	  {
	    RecordPermissionUser rec=null;
		int counter=0;
		try{
		 if(this.prepareStmt(sqlInsert)==true)
		 {
		  for (int i=0;i<val.length;i++)
		  {
		  	// Each element is cast to RecordPermissionUser, so another record type ends in the
		  	// catch and a result of -1. A failed insert is not counted but the loop goes on, so
		  	// the count can be below val.length.
		  	rec=(RecordPermissionUser)val[i];
		  	 super.setPstmtValue(1, new Integer(rec.getIdUser()),1);
		  	 super.setPstmtValue(2, new Integer(rec.getIdGroup()),1);
		  	 super.setPstmtValue(3, new Integer(rec.getIdUserRole()),1);
			 boolean rez=super.executePstmt();
			 if (rez==true)
			 	counter++;
		  }
		  super.closePstmt();
		  return counter;
		 }
		 return counter;
		}catch(Exception ex){
		 super.writeError( ex);
		}
		return -1;
	  }

	  public boolean updRows( Record val, Vector cond){
		boolean rez=false;
		String setval="";
		String condition="";
		RecordPermissionUser rec=(RecordPermissionUser)val;
		String and="";
		// Joins the condition of each Finder with " and "; with an empty vector no where clause is
		// added and the update reaches every row. This loop runs before the try, so a non-Finder
		// element throws to the caller.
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
		 if(rec.getIdUser()>0)
		 {
		  // Only ids above zero are written, so a column cannot be set to zero or less; for
		  // example idUser 0, idGroup 5 and idUserRole 2 give " id_group=?, id_user_role=?".
		  setval=" id_user=?";
		 }
		if(rec.getIdGroup()>0 && !setval.equals(""))
		 {
		  setval+=", id_group=?";
		 }else if(rec.getIdGroup()>0 && setval.equals("")){
		  setval=" id_group=?";
		 }
		if(rec.getIdUserRole()>0 && !setval.equals(""))
		 {
		  setval+=", id_user_role=?";
		 }else if(rec.getIdUserRole()>0 && setval.equals("")){
		  setval=" id_user_role=?";
		 }
		 // With no positive id no statement is built and false is returned.
		 if(!(setval.equals("")))
		 {
		  String sql=sqlUpdate+setval+" "+condition;
		  super.prepareStmt( sql);
		  // Values are bound in the order their assignments were added, and the where parameters
		  // follow: in the example above 5 goes to position 1, 2 to position 2, and the first
		  // condition value to 3.
		  int order=1;
		  if (rec.getIdUser()>0)
		  {
		   	super.setPstmtValue( order, new Integer(rec.getIdUser()),1);
			order++;
		  }
		  if (rec.getIdGroup()>0)
		  {
		   	super.setPstmtValue( order, new Integer(rec.getIdGroup()), 1);
		   	order++;
		  }
		  if (rec.getIdUserRole()>0)
		  {
		   	super.setPstmtValue( order, new Integer(rec.getIdUserRole()), 1);
		   	order++;
		  }
		for (int i=0;i<cond.size();i++)
		{
		 // setWhereParameters returns the next free position, which the following Finder starts
		 // from.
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
   * Delete from permission_user
   */
  public boolean delRows(  Vector cond)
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
   * Delete from permission_user
   */
   public boolean delRowByPk( PrimaryKey pk)
   {
	boolean rez=false;
	try{
	 FinderPkPermissionUser finder=new FinderPkPermissionUser();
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
	    // Only a non-blank local error gets the class prefix; the base class's error is appended
	    // in both cases.
	    if(rez.trim().length()>0)
		 rez=" Error in EntityPermissionUser :"+rez+super.getLastError();
	    else
	      rez = super.getLastError();
	    return rez;
	  }

}
