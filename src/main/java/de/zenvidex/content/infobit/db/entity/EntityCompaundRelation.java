/*
 * Reads and writes rows of compound_relation, which links a from infobit and date to a to infobit
 * and date, with an order and a description. Work goes through BaseEntity's result set and
 * prepared statements. Finders select rows that nextRow then walks, rebinding the shared
 * CompoundRelationRecord so getRow reads the current row. A failed execute in insert or update
 * closes the statement and rolls back the connection. Public SQL fragments let callers build count
 * and maximum queries over two-step relation chains.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkCompoundRelation;
import de.zenvidex.content.infobit.db.record.RecordCompoundRelation;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityCompaundRelation extends BaseEntity implements Entity {

 private String wasError="";
 CompoundRelationRecord  arec = null;
 String sqlSelect="select * from compound_relation";
 String sqlInsert="insert into compound_relation (from_infobit,date_from,to_infobit,date_to,order_infobit,descr)  values(?,?,?,?,?,?)";
 
 /**
  * Select-list fragments meant to be prefixed to FROM_COUNT_LEVEL2; SQL_COUNT followed by it
  * counts relations whose start is the end of some relation.
  */
 public static final String SQL_COUNT="select count(*) as count ";
 public static final String SQL_MAXTO_INFOBIT ="select max(c1.to_infobit)  as to_infobit,max(c1.date_to) as date_to ";
 /**
  * Pairs each relation c1 with a relation ct that ends where c1 starts, matching both infobit and
  * date, so only relations that continue a chain are selected.
  */
 public static String FROM_COUNT_LEVEL2=" from compound_relation c1,  (select c.from_infobit, c.date_from,c.to_infobit, c.date_to from compound_relation c) ct  where c1.from_infobit =ct.to_infobit and  c1.date_from=ct.date_to ";
 
 String sqlUpdate="update compound_relation set ";
 String sqlDelete="delete from compound_relation ";
 
 public EntityCompaundRelation(JdbcFactory fac){
	super();
	 
	 super.setFactory(fac);
	 // Wraps the inherited result set; nextRow rebinds it after every advance.
	 arec= new CompoundRelationRecord(this.rst);
 }
 
  public boolean createResultSet(String sql){
	  return super.createResultSet(sql);   
  }
 

  public boolean nextRow(){
	  boolean rez=super.nextRow();
	  // Rebinding keeps arec on the current result set, which a later find may have replaced.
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
	  FinderPkCompoundRelation finder=new FinderPkCompoundRelation();
	  finder.setPrimaryKey(PK);
	  Vector par=new Vector();
	  par.addElement(finder);
	  rez=this.findRowsByFinderPar(par);
	return rez;  
  }
  
  
  public boolean findRowsByFinderPar(Vector cond){
	 boolean rez=false;
	 // The base class appends the where clause from cond to this select, so the pre-statement must
	 // be set first.
	 super.setPreStatement(sqlSelect);
	 rez=super.findRowsWithWhere(cond);

	 
	 return rez;  
  }
  
  public Record getRowByPk(PrimaryKey PK){
   Record rec=null;
   try{				   	 
	 this.findRowByPk(PK); 
	 // Walks every matching row and keeps the last; rec stays null if no row matches.
	 while (nextRow()){
   	   rec=(Record)arec.getRecord();	   	  
	 }				   
    }catch(Exception e){
		   wasError=wasError + " : "+"Error in EntityCompoundRelation.getRowByPk(): "+ e.toString();
		   e.printStackTrace(new PrintWriter(super.getErrOtput()));
		   JdbcFactory.printIntoErrorOutput(wasError);
	   }    

	
   return rec;	  
  }


/**
 * @return -1 means an error. 
 */

  public int insRows(Record [] val){
     int counter=0;
	 
	 try{
	  // Prepared once and reused for each record; if preparation fails, 0 is returned rather than
	  // -1.
	  if (super.prepareStmt(this.sqlInsert)){
	   for (int i=0; i<val.length;i++){
	    RecordCompoundRelation rec=(RecordCompoundRelation) val[i];
		
        // Integers are passed with type code 1, the two dates with code 4 and the description with
        // code 3, in the column order of sqlInsert.
        super.setPstmtValue(1, new Integer(rec.getFromInfobit()),1); 
        super.setPstmtValue(2, rec.getDateFrom(), 4);
        super.setPstmtValue(3, new Integer(rec.getToInfobit()),1); 
        super.setPstmtValue(4, rec.getDateTo(), 4);
        super.setPstmtValue(5, new Integer(rec.getOrderInfobit()),1); 
        super.setPstmtValue(6, rec.getDescription(), 3);        
        boolean rez=super.executePstmt();
        // On the first failed execute, the statement is closed and the connection rolled back
        // before -1 is returned.
        if (!rez) {
			super.closePstmt();
			super.rollback();
			return -1;
		}
        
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

  public boolean updRows(Record val,Vector cond){
    boolean rez=false;
	String setval="";
    String condition="";
	
    RecordCompoundRelation rec =(RecordCompoundRelation)val;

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
        // The SET list takes only ids and order above zero and non-null dates or description. For
        // example, to_infobit 7 and a description, with everything else unset, give "
        // to_infobit=?, descr=?".
        if (rec.getFromInfobit()>0)
           setval=" from_infobit=?";

        if (rec.getDateFrom()!=null && !setval.equals(""))
          setval=setval+", date_from=? ";
        else if (rec.getDateFrom()!=null && setval.equals(""))
          setval=" date_from=?";

        
        if (rec.getToInfobit()>0 && !setval.equals(""))
           setval=setval+", to_infobit=?";
       
        else if (rec.getToInfobit()>0 && setval.equals(""))
                setval=" to_infobit=?";
           
        
        if (rec.getDateTo()!=null && !setval.equals(""))
            setval=setval+", date_to=?";            
        else if (rec.getDateTo()!=null && setval.equals("")) 
                setval=" date_to=?";
      
        if (rec.getOrderInfobit()>0 && !setval.equals(""))
            setval=setval+", order_infobit=?";            
        else if (rec.getOrderInfobit()>0 && setval.equals("")) 
                setval=" order_infobit=?";

           
        if (rec.getDescription()!=null && !setval.equals(""))
                setval=setval+", descr=?";
           else if (rec.getDescription()!=null && setval.equals("")) 
                setval=" descr=?";
  
     if (!setval.equals("")){
	     String sql=sqlUpdate+setval+" "+condition;
         
	     super.prepareStmt(sql);		 
		 
		 // Binding follows the exact order the SET list was built, and setWhereParameters returns
		 // the next free index for each finder's values.
		 int order=1;
		 if (rec.getFromInfobit()>0){
		   super.setPstmtValue(order, new Integer(rec.getFromInfobit()),1);
		   order++;
		 }
         if (rec.getDateFrom()!=null){
	       super.setPstmtValue(order, rec.getDateFrom(),4);    
	       order++;
		 }
         if (rec.getToInfobit()>0){
		   super.setPstmtValue(order, new Integer(rec.getToInfobit()),1);
		   order++;
		}  
         if (rec.getDateTo()!=null){
   		   super.setPstmtValue(order, rec.getDateTo(),4);  
   			order++;
   		 }
         if (rec.getOrderInfobit()>0){
   		   super.setPstmtValue(order, new Integer(rec.getOrderInfobit()),1);  
   			order++;
   		 }

           
         if (rec.getDescription()!=null){
		   super.setPstmtValue(order, rec.getDescription(),3);  
			order++;
		 }
         
	     
	     for (int i=0;i<cond.size();i++)
	  	    order=super.setWhereParameters((Finder)cond.elementAt(i),order);
	  
	    rez=super.executePstmt();
        // A failed execute closes the statement and rolls back, and false is returned.
        if (!rez){
        	super.closePstmt();
        	super.rollback();
        } 
     }
  
	 }catch (Exception ex){
		 super.writeError(ex);
		 return true;
	 }	  
  
	return rez;	  
  }
  
  public boolean delRows(Vector cond){
    boolean rez=false;
    try{    
	 // The base delRows appends the where clause from cond to this delete statement.
	 super.setPreStatement(this.sqlDelete);   
     rez=super.delRows(cond);	 
	  }catch (Exception ex){
		 super.writeError(ex);
		 return true;
	 }
	return rez;	  	  
  }
  
  
  public boolean delRowByPk(PrimaryKey pk){
    boolean rez=false;
    try{        
       // Wraps the key in a finder so the key delete reuses delRows.
       FinderPkCompoundRelation finder=new FinderPkCompoundRelation();
       finder.setPrimaryKey(pk);
       Vector par=new Vector();      
       par.add(finder);
     
       rez=this.delRows(par);
    }catch (Exception ex){
		 super.writeError(ex);
		 return true;
	 }	
	return rez;	  	  
  }

  /**
   * Returns and clears the local message, prefixed and followed by the base error when non-empty;
   * otherwise it returns the base error alone.
   */
  public String getLastError(){
	  String rez=this.wasError;
	  this.wasError="";
	  
	  if (rez.trim().length()>0)
	      rez=" Error in EntityCompoundRelation :"+ rez  + super.getLastError();
	  else
	      rez = super.getLastError();
	  
	  return rez;
  }
  
}
