/*
 * Gives infobit content tables their select, insert, update and delete over BaseEntity, using the
 * four SQL strings a subclass sets. Each row is read through a DataInfobitRecord that nextRow
 * binds again to the current result set, so getRow is only meaningful after nextRow. Selects and
 * deletes take a Vector of finders that BaseEntity turns into the where clause. Insert and update
 * bind id_infobit, date_creation, id_data_type and value in that order, and the value column's
 * type code is fixed at construction from the concrete class name.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkInfobit;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.util.Vector;

/**
 * Shared access code for the infobit content tables (id_infobit, date_creation, id_data_type,
 * value); subclasses set the four SQL strings. The value is bound as a binary stream for
 * EntityDataBinary and as a string otherwise.
 */
public class EntityInfobitDataBase extends BaseEntity{

 private String wasError="";
 DataInfobitRecord drec = null;
 /**
  * Type code for the value column in setPstmtValue: 3 unless the concrete class name ends with
  * EntityDataBinary, which sets 5 in the constructor.
  */
 int valueDatatype = 3;
 protected String sqlSelect="";
 protected String sqlInsert="";
 protected String sqlUpdate="";
 protected String sqlDelete="";


 public EntityInfobitDataBase(JdbcFactory fac) {
	super();
	super.setFactory(fac);
	drec = new DataInfobitRecord(this.rst);
	String clsname=this.getClass().getName();
	// The concrete subclass name tells the record how to read the value column.
	drec.setFriendClass(clsname);
	if (clsname.endsWith("EntityDataBinary"))
		valueDatatype = 5;
 }

  /**
   * Only for long text: the number of bytes to read.
   */
  public void setReadBytes(int nb){
	  drec.setNumberBytes(nb);
  }

  public boolean createResultSet(String sql){
	  return super.createResultSet(sql);
  }

  public boolean nextRow(){
	  boolean rez=super.nextRow();
	  // The record is handed rst after every move, because a query run since construction may have
	  // replaced the result set the record was built on.
	  drec.setResultSet(this.rst);
	  return rez;
  }

  public Record getRow(){
	  return drec.getRecord();
  }

  public void refresh(){
	 createResultSet(sqlSelect);
  }

  public boolean findRowByPk(PrimaryKey PK){
	  // The key is wrapped in a one-element finder vector so lookup by key uses the same
	  // where-building path as any other finder search.
	  FinderPkInfobit finder=new FinderPkInfobit("");
	  finder.setPrimaryKey(PK);
	  Vector par=new Vector();
	  par.addElement(finder);
	  return this.findRowsByFinderPar(par);
  }

  public boolean findRowsByFinderPar(Vector cond){
	 // The select text has to be the prepared statement before findRowsWithWhere adds the
	 // conditions from cond.
	 super.setPreStatement(sqlSelect);
	 return super.findRowsWithWhere(cond);
  }

  /**
   * Executes the insert once per record and returns how many succeeded. It returns -1 at the first
   * failed execution or exception, such as a record that is not a RecordDataInfobit. Records
   * inserted before that point are not undone by this method. If prepareStmt fails, it returns 0.
   */
  public int insRows(Record [] val){
     int counter=0;
	 try{
	  if (super.prepareStmt(this.sqlInsert)){
	   for (int i=0; i<val.length;i++){
	    RecordDataInfobit rec=(RecordDataInfobit) val[i];
        super.setPstmtValue(1, new Integer(rec.getIdInfobit()),1);
        super.setPstmtValue(2, rec.getDateCreation(),4);
        super.setPstmtValue(3, new Integer(rec.getIdDataType()),1);
        super.setPstmtValue(4, rec.getValue(), valueDatatype);
        if (!super.executePstmt())
			return -1;
	    counter++;
	   }
	  super.closePstmt();
	 }
	 }catch (Exception ex){
		 super.writeError(ex);
		 return -1;
	 }
	return counter;
  }

  /**
   * Sets the columns whose values are not zero or null.
   */
  public boolean updRows(Record val,Vector cond){
    boolean rez=false;
	String setval="";
    String condition="";
    RecordDataInfobit rec =(RecordDataInfobit)val;

    for (int i=0;i<cond.size();i++){
    	// Conditions are joined with " and ". An empty vector leaves the statement without a where
    	// clause.
    	condition= condition +this.getConditions((Finder)cond.elementAt(i),null)+((i<cond.size()-1) ? " and " : "");
    }
    if (condition.trim().length()>0)
       condition=" where "+condition;

    try{
        if (rec.getIdInfobit()>0)
           setval=setval+", id_infobit=?";
        if (rec.getDateCreation()!=null)
           setval=setval+", date_creation=?";
        if (rec.getIdDataType()>0)
           setval=setval+", id_data_type=?";
        if (rec.getValue()!=null)
           setval=setval+", value=?";

     // With no field set, no statement runs and false is returned.
     if (!setval.equals("")){
	     super.prepareStmt(sqlUpdate+setval.substring(1)+" "+condition);
		 int order=1;
		 // These tests repeat the ones that built setval, in the same order, so each value lands
		 // on its own placeholder.
		 if (rec.getIdInfobit()>0)
		   super.setPstmtValue(order++, new Integer(rec.getIdInfobit()),1);
		 if (rec.getDateCreation()!=null)
		   super.setPstmtValue(order++, rec.getDateCreation(),4);
         if (rec.getIdDataType()>0)
		   super.setPstmtValue(order++, new Integer(rec.getIdDataType()),1);
         if (rec.getValue()!=null)
		   super.setPstmtValue(order++, rec.getValue(),valueDatatype);
	     // setWhereParameters returns the next free index, so the condition values follow the SET
	     // values.
	     for (int i=0;i<cond.size();i++)
	  	    order=super.setWhereParameters((Finder)cond.elementAt(i),order);
	    rez=super.executePstmt();
        if (rez)
        	super.closePstmt();
     }
	 }catch (Exception ex){
		 super.writeError(ex);
		 return false;
	 }
	return rez;
  }

  public boolean delRows(Vector cond){
    try{
	 // The delete text is set as the statement first so the base delRows can append the
	 // conditions.
	 super.setPreStatement(this.sqlDelete);
     return super.delRows(cond);
	}catch (Exception ex){
		 super.writeError(ex);
		 return false;
	}
  }

  public boolean delRowByPk(PrimaryKey pk){
       FinderPkInfobit finder=new FinderPkInfobit("");
       finder.setPrimaryKey(pk);
       Vector par=new Vector();
       par.add(finder);
       return this.delRows(par);
  }

  public String getLastError(){
	  // Reading clears this class's own message. With none stored, only the base error is
	  // returned; otherwise the class name and this message come before it.
	  String rez=this.wasError;
	  this.wasError="";
	  if (rez.trim().length()>0)
	      rez=" Error in "+getClass().getName()+" :"+ rez  + super.getLastError();
	  else
	      rez = super.getLastError();
	  return rez;
  }
}
