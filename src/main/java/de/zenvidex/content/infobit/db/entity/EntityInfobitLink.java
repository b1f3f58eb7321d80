/*
 * Reads and writes rows of infobit_link, each tying a from infobit to a to infobit, both
 * identified by id and creation date. Reads go through BaseEntity's result set: nextRow repoints
 * arec, so getRow and getRowByPk map the current row to a RecordInfobitLink. Inserts and updates
 * bind record fields to prepared statements on BaseEntity, and no second store or extra connection
 * is involved.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkInfobitLink;
import de.zenvidex.content.infobit.db.record.RecordInfobitLink;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityInfobitLink extends BaseEntity implements Entity {
  private String wasError = "";
  
  /**
   * Maps the current row of rst to a record; it is repointed in nextRow after each advance.
   */
  InfobitLinkRecord arec=null;

  String sqlSelect="select * from infobit_link";

  /**
   * Placeholders 4 to 7 take the id and creation date of the from infobit and then of the to
   * infobit.
   */
  String sqlInsert="insert into infobit_link (id_link,id_infobit,date_creation,from_infobit,date_from,to_infobit,date_to,id_behave) "+
				  " values(?,?,?,?,?,?,?,?)";

  String sqlUpdate="update infobit_link set ";

  String sqlDelete="delete from infobit_link ";

  public EntityInfobitLink(JdbcFactory fac) {
    super.setFactory(fac);
    arec=new InfobitLinkRecord(rst);
  }

  public boolean createResultSet(String sql) {
    return super.createResultSet(sql);
  }

  public boolean nextRow() {
    boolean rez=super.nextRow();
    arec.setResultSet(rst);
	
    return rez;
  }

  public Record getRow() {
    return arec.getRecord();
  }

  public void refresh() {
    createResultSet(sqlSelect);
  }

  /**
   * Only the primary-key finder is passed, so the where clause comes from it alone.
   */
  public boolean findRowByPk(PrimaryKey PK) {
      boolean rez=false;
      FinderPkInfobitLink finder=new FinderPkInfobitLink();
      finder.setPrimaryKey(PK);
      Vector par=new Vector();
      par.addElement(finder);
      rez=findRowsByFinderPar(par);
    return rez;
  }

  public boolean findRowsByFinderPar(Vector cond) {
    boolean rez=false;
    super.setPreStatement(sqlSelect);
    rez=super.findRowsWithWhere(cond);
    return rez;
  }

  /**
   * Returns the record of the last matching row, or null when none is found or an error occurs;
   * errors are also written to the factory's error output.
   */
  public Record getRowByPk(PrimaryKey PK) {
    Record rec=null;
    try{
      findRowByPk(PK);
      while(nextRow()){
            rec=arec.getRecord();
      }
    }catch(Exception e){
      wasError=wasError+" : Error in EntityInfobitLink.getRowByPk(): "+e.toString();
      e.printStackTrace(new PrintWriter(fileout));
	  JdbcFactory.printIntoErrorOutput(wasError);
    }
    return rec;
  }

  /**
   * Inserts every record with one prepared statement and returns the count. getPkFromInfobit and
   * getPkToInfobit must not return null: a null ends in the catch and gives -1, as does a failed
   * execute. Example: two records that both execute give 2; an empty array gives 0 after the
   * statement is closed.
   */
  public int insRows(Record[] val) {

  	int counter=0;

        try{
            if(super.prepareStmt(sqlInsert)){
          		for(int i=0;i<val.length;i++){
					 RecordInfobitLink rec=(RecordInfobitLink)val[i];
								
					// the last argument is BaseEntity's own type code; 1000 goes with a null value
					super.setPstmtValue(1,new Integer(rec.getIdLink()),1);
					super.setPstmtValue(2,new Integer(rec.getIdInfobit()),1);
					super.setPstmtValue(3,rec.getDateCreation(),4);
					super.setPstmtValue(4,new Integer(rec.getPkFromInfobit().getIdInfobit()),1);
					super.setPstmtValue(5,rec.getPkFromInfobit().getDateCreation(),4);
					super.setPstmtValue(6,new Integer(rec.getPkToInfobit().getIdInfobit()),1);
					super.setPstmtValue(7,rec.getPkToInfobit().getDateCreation(),4);
					
					
					// An id_behave of 0 or below is stored as SQL NULL.
					if(rec.getIdBehave()>0)
						super.setPstmtValue(8,new Integer(rec.getIdBehave()),1);
					else
						super.setPstmtValue(8,null,1000);
					
					
					boolean rez=super.executePstmt();
							
					// A failed row ends the method with -1, so rows already executed are not
					// reported in the result.
					if(!rez)
						return -1;
					else
						counter++;
		        }
                super.closePstmt();
				return counter;
            }return counter;
		}catch(Exception ex){
      super.writeError(ex);


			return -1;
    }
  }

  /**
   * Writes only the fields set on the record. The set list and the binding use the same tests,
   * so each placeholder receives exactly one value.
   */
  public boolean updRows(Record val, Vector cond) {
    boolean rez=false;
    String setval="";
    String condition="";
    RecordInfobitLink rec=(RecordInfobitLink)val;
    String and="";
    // Conditions are joined with " and "; with an empty cond there is no where clause, and every
    // row is updated.
    for(int i=0;i<cond.size();i++){
       if(i<cond.size()-1){
         and=" and ";
       }else{
        and="";
       }
       condition=condition+getConditions((Finder)cond.elementAt(i),null)+and;
    }



    if(condition.trim().length()>0){
      condition=" where "+condition;
    }

    try{
      // id_link is tested with != 0, so a negative id is written too, while the other ids must be
      // above 0.
      if(rec.getIdLink()!=0){
        setval=" id_link=?";
      }
      if(rec.getIdInfobit()>0&& !setval.equals("")){
        setval=setval+ ", id_infobit=?";
      }else if(rec.getIdInfobit()>0&& setval.equals("")){
        setval=" id_infobit=? ";
	  }

	  if(rec.getDateCreation()!=null && !setval.equals("")){
         setval=setval+ ", date_creation=? ";
	  }else if(rec.getDateCreation()!=null && setval.equals("")){
         setval=" date_creation=? ";
      }

	  // getPkFromInfobit and getPkToInfobit are dereferenced without a check, so both must be
	  // non-null here and in the binding below.
	  if(rec.getPkFromInfobit().getIdInfobit()>0&& !setval.equals("")){
        setval=setval+ ", from_infobit=? ";
      }else if(rec.getPkFromInfobit().getIdInfobit()>0&& setval.equals("")){
        setval=" from_infobit=? ";
	  }
	  
	  if(rec.getPkFromInfobit().getDateCreation()!=null && !setval.equals("")){
         setval=setval+ ", date_from=? ";
	  }else if(rec.getPkFromInfobit().getDateCreation()!=null && setval.equals("")){
         setval=" date_from=? ";
      }


	  if(rec.getPkToInfobit().getIdInfobit()>0&& !setval.equals("")){
        setval=setval+ ", to_infobit=? ";
      }else if(rec.getPkToInfobit().getIdInfobit()>0&& setval.equals("")){
        setval=" to_infobit=? ";
	  }
	  
	  if(rec.getPkToInfobit().getDateCreation()!=null && !setval.equals("")){
         setval=setval+ ", date_to=? ";
	  }else if(rec.getPkToInfobit().getDateCreation()!=null && setval.equals("")){
         setval=" date_to=? ";
      }
	  
	 	   	  
	  if(rec.getIdBehave()>0&& !setval.equals("")){
		 setval=setval+ ", id_behave=?";
   	  }else if(rec.getIdBehave()>0 && setval.equals("")){
		 setval=" id_behave=? ";
	  }

	  // If no field is set, nothing is executed and false is returned.
	  if(!setval.equals("")){
        String sql=sqlUpdate+setval+ " " +condition;
        super.prepareStmt(sql);
        int order=1;
        if(rec.getIdLink()!=0){
           super.setPstmtValue(order,new Integer(rec.getIdLink()),1);
           order++;
        }
        
		if(rec.getIdInfobit()>0){
           super.setPstmtValue(order,new Integer(rec.getIdInfobit()),1);
           order++;
		}
		 
		if(rec.getDateCreation()!=null){
           super.setPstmtValue(order,rec.getDateCreation(),4);
           order++;
        }
        
        if(rec.getPkFromInfobit().getIdInfobit()>0){
           super.setPstmtValue(order,new Integer(rec.getPkFromInfobit().getIdInfobit()),1);
           order++;
        }
        
        if(rec.getPkFromInfobit().getDateCreation()!=null){
           super.setPstmtValue(order,rec.getPkFromInfobit().getDateCreation(),4);
           order++;
        }



		if(rec.getPkToInfobit().getIdInfobit()>0){
           super.setPstmtValue(order,new Integer(rec.getPkToInfobit().getIdInfobit()),1);
           order++;
        }
        
		if(rec.getPkToInfobit().getDateCreation()!=null){
           super.setPstmtValue(order,rec.getPkToInfobit().getDateCreation(),4);
           order++;
        }

		if(rec.getIdBehave()>0){
           super.setPstmtValue(order,new Integer(rec.getIdBehave()),1);
           order++;
        }
        
        // Where parameters continue from the first position after the set values.
        for(int i=0;i<cond.size();i++){
         order=super.setWhereParameters((Finder)cond.elementAt(i),order);
        }
        rez=super.executePstmt();
        // The statement is closed only after a successful update.
        if(rez)
           super.closePstmt();
      }
    }catch(Exception ex){
      super.writeError(ex);
      return false;
    }

    return rez;
  }

  /**
   * Deletes the rows matching cond, with sqlDelete installed as the statement prefix for
   * BaseEntity's delRows.
   */
  public boolean delRows(Vector cond) {
    boolean rez=false;
    try{
      super.setPreStatement(sqlDelete);
      rez=super.delRows(cond);
    }catch(Exception ex){
      super.writeError(ex);
      return false;
    }
    return rez;
  }

  /**
   * Wraps the key in a single finder and deletes through delRows.
   */
  public boolean delRowByPk(PrimaryKey pk) {
    boolean rez=false;
    try{
      FinderPkInfobitLink finder=new FinderPkInfobitLink();
      finder.setPrimaryKey(pk);
      Vector par=new Vector();
      par.add(finder);
      rez=delRows(par);
    }catch(Exception ex){
      super.writeError(ex);
      return false;
    }
    return rez;
  }

  /**
   * Returns and clears this class's own error text, prefixed with a label and followed by the base
   * error; with no own text, only the base error is returned.
   */
  public String getLastError() {
    String rez=wasError;
    wasError="";
    if(rez.trim().length()>0){
      rez=" Error in EntityInfobitTemplate :"+rez+super.getLastError();
    }
    else
      rez = super.getLastError();
     return rez;
  }
  
}
