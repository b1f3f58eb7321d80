/*
 * Gives table access to the behave table on top of BaseEntity. Finders select rows into the
 * inherited result set. nextRow advances that result set and rebinds the shared BehaveRecord, so
 * getRow reads the current row. Insert, update and delete bind record fields into prepared
 * statements. A lookup by key or name must be followed by nextRow calls before getRow returns
 * data, and errors caught in getRowByPk collect in wasError until getLastError reads and clears
 * them.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkBehave;
import de.zenvidex.content.infobit.db.record.RecordBehave;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.Vector;

public class EntityBehave extends BaseEntity implements Entity {

 /**
  * Collects messages from getRowByPk; getLastError returns it and resets it to empty.
  */
 private String wasError="";
 /**
  * One record view shared by every row read; it wraps whichever result set the entity currently
  * holds.
  */
 BehaveRecord  arec = null;
 String sqlSelect="select * from behave";
 String sqlInsert="insert into behave (id_behave,object_name,parent_object,path)  values(?,?,?,?)";
 String sqlUpdate="update behave set ";
 String sqlDelete="delete from behave ";
 
 public EntityBehave(JdbcFactory fac) {
	super();
	
	super.setFactory(fac);
	// Bound to the inherited result set as it stands at construction; nextRow rebinds it on every
	// advance.
	arec = new BehaveRecord(this.rst);
}

 
  public boolean createResultSet(String sql){
    
  return super.createResultSet(sql);   
  }
 

 
  public boolean nextRow(){
	  boolean rez=super.nextRow();
	  // Rebinding after each advance keeps arec on the current result set, since a later find may
	  // have replaced rst.
	  arec.setResultSet(this.rst);
	  return rez;
  }
  public Record getRow(){
	  return arec.getRecord();
  }
  
  public Record getRow(ResultSet rc){ 	  
	arec.setResultSet(rc);
	return getRow();
  }

  public void refresh(){
	 createResultSet(sqlSelect);   
  }
 
  public boolean findRowByPk(PrimaryKey PK){
	  boolean rez=false;
	  FinderPkBehave finder=new FinderPkBehave();
	  finder.setPrimaryKey(PK);
	  Vector par=new Vector();
	  par.addElement(finder);
	  rez=this.findRowsByFinderPar(par);
	return rez;  
  }
  
  /**
   * Selects rows whose object_name equals name exactly and walks all of them, so with duplicate
   * names the last row wins; null is returned when nothing matches or the query fails.
   */
  public Record getRecordByName(String name){
     RecordBehave rec=null;

     FinderByName finder=new FinderByName("exact", name); 	
     finder.setFieldName("object_name");
      Vector cond=new Vector();
      cond.addElement(finder);
      boolean rez=false;
   
	
      rez=findRowsByFinderPar(cond);	
      if (rez){
       	  while(nextRow()){
    		  rec=(RecordBehave)getRow();
    	  }
      }
	
      
      return rec;	  
  }
  
  public boolean findRowsByFinderPar(Vector cond){
	 boolean rez=false;
	 // The base class appends the where clause built from cond to this select, so the select must
	 // be set as the pre-statement first.
	 super.setPreStatement(sqlSelect);
	 rez=super.findRowsWithWhere(cond);

	 
	 return rez;  
  }
 
  public Record getRowByPk(PrimaryKey PK){
   Record rec=null;
   try{				   	 
	 this.findRowByPk(PK); 
	 // Consumes every matching row and keeps the last; with a unique key that is the single row,
	 // and rec stays null if none is found.
	 while (nextRow()){
   	   rec=(Record)arec.getRecord();	   	  
	 }				   
    }catch(Exception e){
		   wasError=wasError + " : "+"Error in EntityBehave.getRowByPk(): "+ e.toString();
		   e.printStackTrace(new PrintWriter(this.fileout));
		   JdbcFactory.printIntoErrorOutput(wasError);
	   }    

	
   return rec;	  
  }

  public int insRows(Record [] val){
     int counter=0;
	 
	 try{
	  // The statement is prepared once and re-executed for each record; if preparation fails,
	  // nothing runs and 0 is returned.
	  if (super.prepareStmt(this.sqlInsert)){
	   for (int i=0; i<val.length;i++){
	    RecordBehave rec=(RecordBehave) val[i];
		
        super.setPstmtValue(1, new Integer(rec.getId()),1);
        super.setPstmtValue(2, rec.getName(),3); 
        // A parent of zero or less is stored as SQL null (type code 1000), so zero cannot be saved
        // as a parent id.
        if (rec.getParentObject()>0){
           super.setPstmtValue(3,new Integer(rec.getParentObject()) ,1);
		}else
			super.setPstmtValue(3,null ,1000);
        
        super.setPstmtValue(4, rec.getDescription(), 3);         
        boolean rez=super.executePstmt();
        // The first failed execute ends the loop and returns 0 instead of the count so far.
        if (!rez) 
			return 0;
        
	    counter++;	 
	   }
     super.closePstmt();		
	 }
	 }catch (Exception ex){
		 super.writeError(ex);
		 return 0;
	 }
	
	
	return counter;	  
  }

  public boolean updRows(Record val,Vector cond){
    boolean rez=false;
	String setval="";
    String condition="";
	
    RecordBehave rec =(RecordBehave)val;

	String and="";
    // Joins each finder's condition with " and " only between terms; two finders give "c1 and c2",
    // and an empty vector leaves no where clause at all.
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
        // Only set fields enter the SET list: ids above zero and non-null strings. For example, id
        // 0, name "a", parent 5 and no description give " name=?, parent_object=?".
        if (rec.getId()>0)
           setval=" id_behave=?";

        if (rec.getName()!=null && !setval.equals(""))
          setval=setval+", name=?";
        else if (rec.getName()!=null && setval.equals(""))
          setval=" name=?";

        if (rec.getParentObject()>0 && !setval.equals(""))
        setval=setval+", parent_object=?";
         else if (rec.getParentObject()>0 && setval.equals(""))
           setval=" parent_object=?";
 
          if (rec.getDescription()!=null && !setval.equals(""))
                setval=setval+", descr=?";
           else if (rec.getDescription()!=null && setval.equals("")) 
                setval=" descr=?";
  
     // With nothing to set, no statement runs and false is returned.
     if (!setval.equals("")){
	     String sql=sqlUpdate+setval+" "+condition;
         
	     super.prepareStmt(sql);		 
		 
		 // Parameters are bound in the same order the SET list was built, and setWhereParameters
		 // then continues the numbering for the where values; two SET fields put the first where
		 // value at index 3.
		 int order=1;
		 if (rec.getId()>0){
		   super.setPstmtValue(order, new Integer(rec.getId()),1);
		   order++;
		 }
         if (rec.getName()!=null){
	       super.setPstmtValue(order, rec.getName(),3);    
	       order++;
		 }
         if (rec.getParentObject()>0){
		   super.setPstmtValue(order, new Integer(rec.getParentObject()),1);
		   order++;
		}  
         if (rec.getDescription()!=null){
		   super.setPstmtValue(order, rec.getDescription(),3);  
			order++;
		 }

	     
	     for (int i=0;i<cond.size();i++)
	  	    order=super.setWhereParameters((Finder)cond.elementAt(i),order);
	  
	    rez=super.executePstmt();
        if (rez){
    	 rez=super.closePstmt();	
        }
        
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
       FinderPkBehave finder=new FinderPkBehave();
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
   * Reads and clears the local message. If it is non-empty, it is prefixed and the base class's
   * error is appended; otherwise only the base error is returned.
   */
  public String getLastError(){
	  String rez=this.wasError;
	  this.wasError="";
	  
	  if (rez.trim().length()>0)
	      rez=" Error in EntityBehave :"+ rez + super.getLastError();
	  else
	      rez = super.getLastError();
	  
	  return rez;
  }
}
