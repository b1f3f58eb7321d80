/*
 * Maps the preselected_infobit table, which records that a user preselected an infobit version
 * identified by its id and creation date. The generic read, insert, update and delete paths work
 * as in the other entities: the select prefix plus Finder conditions, and positional binding in
 * the column order of the SQL. A second read path lists full infobit details for one user's
 * preselections. findPreselections runs that join, and after each successful nextRow,
 * getPreselection copies the current row into a RecordStringKeyInfobit. Failures are logged
 * through writeError or collected for getLastError.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkPreselectedInfobit;
import de.zenvidex.content.infobit.db.pk.FinderPkUsers;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordPreselectedInfobit;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.util.Vector;

public class EntityPreselectedInfobit extends BaseEntity implements Entity {

	/**
	 * Error text collected by getRowByPk; getLastError returns it and clears it.
	 */
	private String wasError="";

	/**
	 * Wrapper reading the current row as a record; nextRow rebinds it to the latest result set.
	 */
	PreselectedInfobitRecord arec=null;

	  String sqlSelect="select * from preselected_infobit";
	  /**
	   * The parameter positions 1 to 3 in insRows and the update bindings follow this column
	   * order.
	   */
	  String sqlInsert="insert into preselected_infobit (id_infobit,date_creation,id_user) "+
			   	" values(?,?,?)";
	  String sqlUpdate="update preselected_infobit set ";
	  String sqlDelete="delete from preselected_infobit ";
		PreparedStatement pstmtPresel=null;
		/**
		 * Joins each preselection to its infobit on both key columns, then to its language, and to
		 * its type on id_infobittype plus id_data_type. The aliases lang_name, type_name and
		 * preselector keep the three name columns and the two id_user columns apart. The single
		 * parameter is the user whose preselections are listed, and rows come ordered by type
		 * name, then creation date.
		 */
		String preselSQL="select " +
				"    i.id_infobit," +
				"  i.date_creation," +
				"  i.is_version_flg," +
				"  i.id_user," +
				" i.parent_infobit," +
				"  i.id_behave," +
				"  i.name," +
				"  i.descr," +
				"  i.previos_version," +
				"  l.id_language," +
				"  l.name as lang_name," +
				"  t.id_infobittype," +
				"  t.id_data_type," +
				"  t.name as type_name," +
				"  p.id_user as preselector " +
				" from " +
				"     infobit i," +
				"  language l," +
				"  infobit_type t," +
				"  preselected_infobit p " +
				" where " +
				"     i.id_infobit=p.id_infobit and " +
				" i.date_creation=p.date_creation and " +
				" l.id_language=i.id_language and " +
				" t.id_infobittype=i.id_infobittype and " +
				" t.id_data_type=i.id_data_type and " +
				" p.id_user=? "+
				"order by type_name,date_creation";

	  public EntityPreselectedInfobit( JdbcFactory fac) {
		  super();
		  super.setFactory( fac);
		  arec= new PreselectedInfobitRecord ( super.rst);
	  }

	  public boolean createResultSet( String sql) {
		  boolean rez=false;
		  rez=super.createResultSet( sql);
		  return rez;
	   }

		public boolean findPreselections( int idUser){
			boolean rez=false;
			// The user id is wrapped in a FinderPkUsers only so that setWhereParameters binds it
			// to parameter 1 of preselSQL.
			FinderPkUsers finder=new FinderPkUsers();
			finder.setId( idUser);
			super.prepareStmt( this.preselSQL);
			super.setWhereParameters( finder, 1);
			// The rows are then read by calling nextRow and getPreselection in turn.
			rez=super.execQuery();
			return rez;
		}

		public RecordStringKeyInfobit getPreselection(){
			RecordStringKeyInfobit rec=new RecordStringKeyInfobit();
			try{
				// Reads columns by the names and aliases of preselSQL straight from rst, not
				// through arec, so it must follow a nextRow that returned true. The key is rebuilt
				// from id_infobit and date_creation. If any read throws, the stack trace is logged
				// and a partly filled record is returned.
				rec.setPrimaryKey( new PkInfobit( this.rst.getInt("id_infobit"),this.rst.getTimestamp("date_creation")));
				rec.setIsVersion( this.rst.getInt("is_version_flg"));
				rec.setIdLanguage( this.rst.getInt("id_language"));
				rec.setIdUser( this.rst.getInt("id_user"));
				rec.setParentInfobit( this.rst.getInt("parent_infobit"));
				rec.setIdBehave( this.rst.getInt("id_behave"));
				rec.setName( this.rst.getString("name"));
				rec.setDescription( this.rst.getString("descr"));
				rec.setPreviousVersion( this.rst.getTimestamp("previos_version"));
				rec.setLanguageName( this.rst.getString("lang_name"));
				rec.setIdInfobitType( this.rst.getInt("id_infobittype"));
				rec.setIdDataType( this.rst.getInt("id_data_type"));
				rec.setInfobitTypeName( this.rst.getString("type_name"));
				rec.setPreselector( this.rst.getInt("preselector"));
			}catch( Exception ex){
				ex.printStackTrace( new PrintWriter(fileout));
			}
			return rec;
		}

	  public boolean nextRow()
	  {
		boolean rez=super.nextRow();
		// Rebinding here keeps getRow on the result set of the most recent query.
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
		FinderPkPreselectedInfobit finder=new FinderPkPreselectedInfobit();
		// A single key Finder lets the lookup reuse findRowsByFinderPar.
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
			// Walks all matching rows and keeps the last; null when nothing matches.
			while(this.nextRow())
			{
			 rec=(Record)arec.getRecord();
			}
		 	return rec;
		   }catch( Exception e){
	   		wasError+=" : Error in EntityPreselectedInfobit.getRowByPk(): "+e.toString();
		   	e.printStackTrace( new PrintWriter( super.getErrOtput()));
		   	 JdbcFactory.printIntoErrorOutput( wasError);
		  }
	  	return rec;
	  }

	  public int insRows( Record[] val)
	  {
	    RecordPreselectedInfobit rec=null;
		int counter=0;
		try{
		 if(this.prepareStmt(sqlInsert)==true)
		 {
		  for (int i=0;i<val.length;i++)
		  {
		  	// Each element is cast to RecordPreselectedInfobit. The first failed insert returns -1
		  	// at once and later records are not tried. A cast or binding exception also ends with
		  	// -1.
		  	rec=(RecordPreselectedInfobit)val[i];
		  	 super.setPstmtValue(1, new Integer(rec.getIdInfobit()),1);
		  	 super.setPstmtValue( 2, rec.getDateCreation(), 4);
		  	 super.setPstmtValue(3, new Integer(rec.getIdUser()),1);
			 boolean rez=super.executePstmt();
			 if (rez==true)
			 	counter++;
			 else
				 return -1;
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
		RecordPreselectedInfobit rec=(RecordPreselectedInfobit)val;
		String and="";
		// Joins each Finder's condition with " and ". An empty vector adds no where clause, so
		// every row is updated. This runs before the try, so a non-Finder element throws to the
		// caller.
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
		 if(rec.getIdInfobit()>0)
		 {
		  // A column is written only when its id is above zero or its date is non-null; for
		  // example idInfobit 0, a creation date and idUser 7 give " date_creation=?, id_user=?".
		  setval=" id_infobit=?";
		 }
		if(rec.getDateCreation()!=null && !setval.equals(""))
		 {
		  setval+=", date_creation=?";
		 }else if(rec.getDateCreation()!=null && setval.equals("")){
		  setval=" date_creation=?";
		 }
		if(rec.getIdUser()>0 && !setval.equals(""))
		 {
		  setval+=", id_user=?";
		 }else if(rec.getIdUser()>0 && setval.equals("")){
		  setval=" id_user=?";
		 }
		 // When nothing is to be set, no statement is built and false is returned.
		 if(!(setval.equals("")))
		 {
		  String sql=sqlUpdate+setval+" "+condition;
		  super.prepareStmt( sql);
		  // Bindings follow the order of the assignments, and where parameters continue after
		  // them: in the example the date goes to 1, 7 to 2, and the first condition value to 3.
		  int order=1;
		  if (rec.getIdInfobit()>0)
		  {
		   	super.setPstmtValue( order, new Integer(rec.getIdInfobit()),1);
			order++;
		  }
		  if (rec.getDateCreation()!=null)
		  {
		   	super.setPstmtValue( order, rec.getDateCreation(), 4);
		   	order++;
		  }
		  if (rec.getIdUser()>0)
		  {
		   	super.setPstmtValue( order, new Integer(rec.getIdUser()),1);
		   	order++;
		  }
		for (int i=0;i<cond.size();i++)
		{
		 // setWhereParameters returns the next free position for the following Finder.
		 order=super.setWhereParameters( (Finder)cond.elementAt(i), order);
		}
		  rez=super.executePstmt();
		  // The statement is closed after execution whether or not it succeeded.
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
   * Delete from preselected_infobit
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
   * Delete from preselected_infobit
   */
   public boolean delRowByPk( PrimaryKey pk)
   {
	boolean rez=false;
	try{
	 FinderPkPreselectedInfobit finder=new FinderPkPreselectedInfobit();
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
	    // Only a non-blank local error gets the class prefix; the base error is appended either
	    // way.
	    if(rez.trim().length()>0)
		 rez=" Error in EntityPreselectedInfobit :"+rez+super.getLastError();
	    else
	      rez = super.getLastError();
	    return rez;
	  }

}
