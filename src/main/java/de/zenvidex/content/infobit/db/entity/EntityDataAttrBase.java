/*
 * Shared table logic for data attribute tables whose SQL strings are filled in by subclasses.
 * Selects, key lookups and deletes work as in the other entities. Insert and update take a type
 * code for the value column, so each subclass binds its own value type. A subclass constructor
 * must assign the four SQL strings after this constructor runs and before any query, and nextRow
 * rebinds the shared DataAttrRecord to the current result set.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkDataAttribute;
import de.zenvidex.content.infobit.db.record.RecordDataAttr;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityDataAttrBase extends BaseEntity{

 private String wasError="";
 DataAttrRecord   arec = null;
 /**
  * Empty until a subclass constructor assigns them; refresh, finds, inserts, updates and deletes
  * use them exactly as given.
  */
 protected String sqlSelect="";
 protected String sqlInsert="";
 protected String sqlUpdate="";
 protected String sqlDelete="";
 

 public EntityDataAttrBase(JdbcFactory fac) {
	super();
	
	super.setFactory(fac);
	arec = new DataAttrRecord(this.rst);
	// Passes the runtime class name, so for a subclass the record receives the subclass's name,
	// not this base class's.
	String clsname=this.getClass().getName(); 
	arec.setFriendClass(clsname);
}

 
  public boolean createResultSet(String sql){
    
  return super.createResultSet(sql);   
  }
 

 
  public boolean nextRow(){
	  boolean rez=super.nextRow();
	  // Rebinding keeps arec on the current result set after a find replaces it.
	  arec.setResultSet(this.rst);
	  return rez;
  }
  public Record getRow(){
	  return arec.getRecord();
  }
  
  public void refresh(){
	 createResultSet(sqlSelect);   
  }
 
  public boolean findRowByPk(PrimaryKey PK){
	  boolean rez=false;
	  FinderPkDataAttribute finder=new FinderPkDataAttribute();
	  finder.setPrimaryKey(PK);
	  Vector par=new Vector();
	  par.addElement(finder);
	  rez=this.findRowsByFinderPar(par);
	return rez;  
  }
  

  public boolean findRowsByFinderPar(Vector cond){
	 boolean rez=false;
	 // The where clause from cond is appended to the subclass's select by the base class.
	 super.setPreStatement(sqlSelect);
	 rez=super.findRowsWithWhere(cond);

	 
	 return rez;  
  }
 
  public Record getRowByPk(PrimaryKey PK){
   Record rec=null;
   try{				   	 
	 this.findRowByPk(PK); 
	 // Keeps the last matching row; rec stays null when none is found.
	 while (nextRow()){
   	   rec=(Record)arec.getRecord();	   	  
	 }				   
    }catch(Exception e){
		   wasError=wasError + " : "+"Error in EntityDataAttrLongText.getRowByPk(): "+ e.toString();
		   e.printStackTrace(new PrintWriter(super.getErrOtput()));
		   JdbcFactory.printIntoErrorOutput(wasError);
	   }    

	
   return rec;	  
  }

  /**
   * Binds id_attr_tbl, identifier, id_attr, value and id_data_type in that order, which the
   * subclass insert string must follow; valueDatatype applies to the value only. Returns -1 on a
   * failed execute or exception, and 0 if preparation fails.
   */
  protected int insRows(Record [] val,int valueDatatype){
     int counter=0;
	 
	 try{
	  if (super.prepareStmt(this.sqlInsert)){
	   for (int i=0; i<val.length;i++){
	    RecordDataAttr rec=(RecordDataAttr) val[i];
		
        super.setPstmtValue(1, new Integer(rec.getIdAttrTbl()),1);
        // The identifier is a long, passed as Long with code 8, unlike the int columns passed with
        // code 1.
        super.setPstmtValue(2, new Long(rec.getIdentifier()),8); 
        super.setPstmtValue(3, new Integer(rec.getIdAttr()),1);
        super.setPstmtValue(4, rec.getValue(), valueDatatype);         
        super.setPstmtValue(5, new Integer(rec.getIdDataType()),1);
        boolean rez=super.executePstmt();
        if (!rez) 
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

  protected boolean updRows(Record val,Vector cond,int valueDataTyte){
    boolean rez=false;
	String setval="";
    String condition="";
	
    RecordDataAttr rec =(RecordDataAttr)val;

	String and="";
    // Joins finder conditions with " and " only between terms; an empty vector yields no where
    // clause.
    for (int i=0;i<cond.size();i++){
    	if (i<cond.size()-1)
    		and=" and ";
    	else
    		and="";
    	condition= condition +this.getConditions((Finder)cond.elementAt(i),null)+and;    
    }
    
    if (condition.trim().length()>0)
       condition=" where "+condition;


    try{
        // Only ids above zero and a non-null value enter the SET list; identifier 9 and value set
        // with all else unset give " identifier=? , value=?".
        if (rec.getIdAttrTbl()>0)
           setval=" id_attr_tbl=?";

        if (rec.getIdentifier()>0 && !setval.equals(""))
          setval=setval+", identifier=? ";
        else if (rec.getIdentifier()>0 && setval.equals(""))
          setval=" identifier=?";

        if (rec.getIdAttr()>0 && !setval.equals(""))
        setval=setval+", id_attr=?";
        else if (rec.getIdAttr()>0 && setval.equals(""))
                setval=" id_attr=?";
     
        if (rec.getValue()!=null && !setval.equals(""))
          setval=setval+", value=?";
        else if (rec.getValue()!=null && setval.equals("")) 
          setval=" value=?";

        if (rec.getIdDataType()>0 && !setval.equals(""))
                setval=setval+", id_data_type=?";
           else if (rec.getIdDataType()>0 && setval.equals("")) 
                setval=" id_data_type=?";
  
     if (!setval.equals("")){
	     String sql=sqlUpdate+setval+" "+condition;
         
	     super.prepareStmt(sql);		 
		 
		 // Binding must follow the SET list order, then where values continue from the index
		 // setWhereParameters returns.
		 int order=1;
		 if (rec.getIdAttrTbl()>0){
		   super.setPstmtValue(order, new Integer(rec.getIdAttrTbl()),1);
		   order++;
		 }
         if (rec.getIdentifier()>0){
	       super.setPstmtValue(order, new Long(rec.getIdentifier()),8);    
	       order++;
		}
         if (rec.getIdAttr()>0){
		   super.setPstmtValue(order, new Integer(rec.getIdAttr()),1);
		   order++;
		}  
         if (rec.getValue()!=null){
		   super.setPstmtValue(order, rec.getValue(),valueDataTyte);  
			order++;
		 }
         if (rec.getIdDataType()>0){
 		   super.setPstmtValue(order, new Integer(rec.getIdDataType()),1);
 		   order++;
 		 }
	     
	     for (int i=0;i<cond.size();i++)
	  	    order=super.setWhereParameters((Finder)cond.elementAt(i),order);
	  
	    rez=super.executePstmt();
        // The statement is closed only after a successful execute.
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
    boolean rez=false;
    try{    
	 super.setPreStatement(this.sqlDelete);   
     rez=super.delRows(cond);	 
	  }catch (Exception ex){
		 super.writeError(ex);
		 return false;
	 }
	return rez;	  	  
  }
  
  
  public boolean delRowByPk(PrimaryKey pk){
    boolean rez=false;
    try{        
       FinderPkDataAttribute finder=new FinderPkDataAttribute();
       finder.setPrimaryKey(pk);
       Vector par=new Vector();      
       par.add(finder);
     
       rez=this.delRows(par);
    }catch (Exception ex){
		 super.writeError(ex);
		 return false;
	 }	
	return rez;	  	  
  }

  /**
   * Returns and clears the local message, combined with the base error, or the base error alone
   * when the local one is empty.
   */
  public String getLastError(){
	  String rez=this.wasError;
	  this.wasError="";
	  
	  if (rez.trim().length()>0)
	      rez=" Error in EntityDataAttrLongText :"+ rez  + super.getLastError();
	  else
	      rez = super.getLastError();
	  
	  return rez;
  }
}
