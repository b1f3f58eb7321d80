/*
 * Reads and writes rows of infobit_attr joined with attribute, and keeps the attribute payload
 * (getData) in step through an AttrValueDeterminator. Reads go through BaseEntity's result set:
 * nextRow advances it and repoints arec, and getRow turns the current row into a
 * RecordInfobitAttribute that the determinator then fills with its value. Writes use prepared
 * statements on BaseEntity. After a successful insert or update of a record carrying data, the
 * determinator is bound to this entity's connection, or to the transaction pool when one is bound,
 * before it writes. unbindConnection releases both connections together.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderInfobitParAttribute;
import de.zenvidex.content.infobit.db.pk.FinderPkInfobitAttribute;
import de.zenvidex.content.infobit.db.record.RecordInfobitAttribute;
import de.zenvidex.content.infobit.managers.AttrValueDeterminator;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.util.Vector;

public class EntityInfobitAttr extends BaseEntity implements Entity {
  /**
   * Error text gathered by this class; getRowByPk appends to it and getLastError returns and
   * clears it.
   */
  private String wasError = "";
  
  /**
   * Maps the current row of rst to a record; it is created on rst in the constructor and repointed
   * after every nextRow so it follows whatever rst currently holds.
   */
  InfobitAtributeRecord arec=null;

  PreparedStatement pstmtPk=null;
  
  String datatype="";
  
  /**
   * Reads and writes the attribute payload for getRow, insRows and updRows; it is bound to a
   * connection before addValue or setValue is called.
   */
  AttrValueDeterminator determinator=null;
  
  EntityAttribute eatr=null;
  
  EntityAttributeType eatrtype=null;
  EntityDataType edattype=null;
  
  EntityDataAttrLongText edatalong=null;
  EntityDataAttrBinary edatabin=null;
  
  
  /**
   * Names both tables without a join condition, so rows are paired only by the where clause that
   * follows: refresh supplies one itself, and the finder calls take theirs from their conditions.
   */
  String sqlSelect="select infobit_attr.*"+
  				 ", attribute.id_data_type"+
                 ",attribute.name "+
                 "from infobit_attr, attribute ";
  
  /**
   * Eight placeholders in this column order; insRows binds positions 1 to 8 to match.
   */
  String sqlInsert="insert into infobit_attr (id_infobit,date_creation,id_attr,identifier,attr_value,id_behave,rel_attr,rel_identifier) "+
				  " values(?,?,?,?,?,?,?,?)";
  
  

  String sqlUpdate="update infobit_attr set ";

  String sqlDelete="delete from infobit_attr ";

  /**
   * Every helper entity and the determinator share the same JdbcFactory.
   */
  public EntityInfobitAttr(JdbcFactory fac) {
    super.setFactory(fac);
    determinator=new AttrValueDeterminator(fac);
    eatr=new EntityAttribute(fac);
    
    eatrtype=new EntityAttributeType(fac);
    edattype=new EntityDataType(fac);
    
    edatalong=new EntityDataAttrLongText(fac);
    edatabin=new EntityDataAttrBinary(fac);
    
    arec=new InfobitAtributeRecord(rst);
  }

  public boolean createResultSet(String sql) {
    return super.createResultSet(sql);
  }

  /**
   * Repoints arec after each advance, so getRow reads the row just reached; super's result is
   * returned unchanged.
   */
  public boolean nextRow() {
  	boolean rez=super.nextRow();
  	arec.setResultSet(rst);
    return rez;
  }

  public Record getRow() {
  	// The determinator adds the attribute value to the record before it is returned.
  	RecordInfobitAttribute rec=(RecordInfobitAttribute)arec.getRecord();
  	rec=(RecordInfobitAttribute)determinator.getValue(rec);
    return rec;
  }


  public void refresh() {
    // Joins the two tables on id_attr without any further filter, so every matching pair is
    // loaded.
    createResultSet(sqlSelect+" where infobit_attr.id_attr=attribute.id_attr ");
  }

  /**
   * The FinderInfobitParAttribute goes first and the primary-key finder second; both are passed in
   * that order to findRowsByFinderPar.
   */
  public boolean findRowByPk(PrimaryKey PK) {
  	  Vector par=new Vector();
      boolean rez=false;
       
      FinderInfobitParAttribute finderPar=new FinderInfobitParAttribute();
      par.addElement(finderPar);
      
      FinderPkInfobitAttribute finder=new FinderPkInfobitAttribute();
      finder.setPrimaryKey(PK);
      par.addElement(finder);
      
  
      rez=findRowsByFinderPar(par);
    return rez;
  }

  public boolean findRowsByFinderPar(Vector cond) {
    boolean rez=false;
    // The select text is installed as the statement prefix before findRowsWithWhere runs with the
    // conditions.
    super.setPreStatement(sqlSelect);
    rez=super.findRowsWithWhere(cond);
    return rez;
  }
  
  /**
   * Counts infobit_attr rows over the same two-table from clause, with the caller's conditions for
   * the where part. Returns 0 when the query finds nothing or throws; exceptions are printed to
   * standard output.
   */
  public int getCountRows(Vector cond){
  	 boolean rez = false;
	 int count=0;
	 
	 String sql = "select count(infobit_attr.id_infobit) as count from infobit_attr, attribute ";
  	 try{
		 this.setPreStatement(sql);
		 if(this.findRowsWithWhere(cond)){
		 	// super.nextRow is called directly, so arec is not repointed; if several rows come
		 	// back, the last count read wins.
		 	while(super.nextRow()){
				Object o=this.getByColumnName("count");
				count=((Number)o).intValue();
			}	
			
			return count;
		 }
		 
	 }catch(Exception e){
	   e.printStackTrace(System.out);
	 }
	 	
  	return count;
  }

  
  /**
   * Returns the record of the last row found, or null when none matches or an error occurs.
   * arec.getRecord is used directly, so unlike getRow the determinator does not add the attribute
   * value.
   */
  public Record getRowByPk(PrimaryKey PK) {
    Record rec=null;
    try{
      findRowByPk(PK);
      while(nextRow()){
      	rec=arec.getRecord();
      }
    }catch(Exception e){
      wasError=wasError+" : Error in EntityInfobitAttr.getRowByPk(): "+e.toString();
      e.printStackTrace(new PrintWriter(fileout));
    }
    return rec;
  }

  /**
   * Inserts each record with one prepared statement and returns how many were inserted. Returns -1
   * when a row's execute fails or any exception other than a unique index violation occurs.
   * Returns 0 when the determinator cannot store a record's data, when prepareStmt fails, or when
   * val is empty. Example: three records where the second hits a unique index set errNumber to
   * INFOBIT_ATTR_EXISTS, the loop continues, and the result is 2.
   */
  public int insRows(Record[] val) {
  	boolean rezins=false;
	boolean rez=false;
	int counter=0;

        try{
            if(super.prepareStmt(sqlInsert)){
          		for(int i=0;i<val.length;i++){
					 RecordInfobitAttribute rec=(RecordInfobitAttribute)val[i];
								
					// the last argument is BaseEntity's own type code; 1000 goes with a null value
					super.setPstmtValue(1,new Integer(rec.getIdInfobit()),1);
					super.setPstmtValue(2,rec.getDateCreation(),4);
					super.setPstmtValue(3,new Integer(rec.getIdAttr()),1);
					super.setPstmtValue(4,new Long(rec.getIdentifier()),8);
					super.setPstmtValue(5,rec.getAttrValue(),3);
					// A value of 0 or below for id_behave, rel_attr or rel_identifier is written
					// as SQL NULL.
					if(rec.getIdBehave()>0)
						super.setPstmtValue(6,new Integer(rec.getIdBehave()),1);
					else
						super.setPstmtValue(6,null,1000);

					if(rec.getRelAttr()>0)
						super.setPstmtValue(7,new Integer(rec.getRelAttr()),1);
					else
						super.setPstmtValue(7,null,1000);

					if(rec.getRelatedIdentifier()>0)
						super.setPstmtValue(8,new Long(rec.getRelatedIdentifier()),8);
					else
						super.setPstmtValue(8,null,1000);

									
						try{
							rez=super.executePstmt();
							
							// Only records carrying data, and only after their row was inserted,
							// pass data to the determinator.
							if(rec.getData()!=null && rez){
								
								determinator.setCurTable(200);
								
								// Inside a bound transaction the determinator uses the transaction
								// pool; otherwise it shares this entity's own connection pcon.
								if(transPool!=null && transPool.transactionbinded){
								determinator.bindConnection(transPool);
								
								}else{
								determinator.bindConnection(this.pcon);
								
								}	
								rez=determinator.addValue(rec.getIdentifier(),rec.getIdAttr(),rec.getData());	
								// On failure outside a transaction both connections are released;
								// inside one they stay bound for the caller.
								if(!rez){
									if(transPool!=null && transPool.transactionbinded){
										
									}else{
										this.unbindConnection();
										
									}
									super.closePstmt();
									return 0;
								}
									
							}
							
							// Inside a transaction the statement is left open when -1 is returned.
							if(!rez){
								
								if(transPool!=null && transPool.transactionbinded){
									return -1;
								}else{
								super.closePstmt();
									 return -1;
								}
							}else
								counter++;							
							
						}catch(Exception ex1){
							// a unique index violation is recorded, anything else aborts the insert
							if(ex1.toString().trim().startsWith(unicIdx)){
								errNumber=INFOBIT_ATTR_EXISTS;
							}else{
								
								// Any other failure leaves the loop through the outer catch, which
								// logs it and returns -1.
								throw new Exception();						}
						}				
		        }
                super.closePstmt();
				rezins=true;
				return counter;
            }return counter;
	    }catch(Exception ex){
      	super.writeError(ex);



			return -1;
    }
  }
  
  /**
   * Releases both this entity's connection and the determinator's; insRows and updRows call it
   * when a data write fails outside a transaction.
   */
  public void unbindConnection(){
  	super.unbindConnection();
	determinator.unbindConnection();
  }
  

  /**
   * Updates only the fields set on the record: ids and identifiers above 0, plus a non-null date
   * and value. The set list and the bindings use the same tests in the same order, so the
   * placeholder positions line up, and the where parameters are bound after them. Example: with
   * only idAttr 5 and attrValue set, the clause is " id_attr=?, attr_value=?", bound at positions
   * 1 and 2, and condition parameters start at 3. If no field is set, no statement is built and
   * false is returned.
   */
  public boolean updRows(Record val, Vector cond) {
    boolean rez=false;
    String setval="";
    String condition="";
    RecordInfobitAttribute rec=(RecordInfobitAttribute)val;
    String and="";
    
    // Conditions are joined with " and "; an empty cond vector leaves no where clause, so every
    // row of infobit_attr is updated.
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
      if(rec.getIdInfobit()>0){
        setval=" id_infobit=?";
      }
      
      if(rec.getDateCreation()!=null && !setval.equals("")){
		    setval=setval+ ", date_creation=? ";
  	  }else if(!(rec.getDateCreation()==null) && setval.equals("")){
	      setval=" date_creation=?";
		  }  
      
      
      
      if(rec.getIdAttr()>0 && !setval.equals("")){
	     setval=setval+ ", id_attr=?";
   	  }else if(rec.getIdAttr()>0 && setval.equals("")){
	     setval=" id_attr=?";
	  }
	  if(rec.getIdentifier()>0 && !setval.equals("")){
		 setval=setval+ ", identifier=?";
		 }else if(rec.getIdentifier()>0 && setval.equals("")){
		 setval=" identifier=?";
	  }
	  
	  if(rec.getAttrValue()!=null && !setval.equals("")){
   		 setval=setval+", attr_value=?";
	  }else if(rec.getAttrValue()!=null && setval.equals("")){
    	 setval=" attr_value=?";
	  }
	  	  
	  if(rec.getIdBehave()>0 && !setval.equals("")){
		 setval=setval+ ", id_behave=?";
   	  }else if(rec.getIdBehave()>0 && setval.equals("")){
		 setval=" id_behave=?";
	  }
	  
	  if(rec.getRelAttr()>0 && !setval.equals("")){
	     setval=setval+ ", rel_attr=?";
	  }else if(rec.getRelAttr()>0 && setval.equals("")){
 		 setval=" rel_attr=?";
	  }
	  
	  if(rec.getRelatedIdentifier()>0 && !setval.equals("")){
		 setval=setval+ ", rel_identifier=?";
	  }else if(rec.getRelatedIdentifier()>0 && setval.equals("")){
		 setval=" rel_identifier=?";
      }
      
      
      if(!setval.equals("")){
        String sql=sqlUpdate+setval+ " " +condition;
        super.prepareStmt(sql);
        int order=1;
        if(rec.getIdInfobit()>0){
           super.setPstmtValue(order,new Integer(rec.getIdInfobit()),1);
           order++;
        }
        
        if(rec.getDateCreation()!=null){
           super.setPstmtValue(order,rec.getDateCreation(),4);
           order++;
        }
        
        if(rec.getIdAttr()>0){
           super.setPstmtValue(order,new Integer(rec.getIdAttr()),1);
           order++;
        }
        
        if(rec.getIdentifier()>0){
           super.setPstmtValue(order,new Long(rec.getIdentifier()),8);
           order++;
        }
        
        if(rec.getAttrValue()!=null){
           super.setPstmtValue(order,rec.getAttrValue(),3);
           order++;
        }
        
        if(rec.getIdBehave()>0){
           super.setPstmtValue(order,new Integer(rec.getIdBehave()),1);
           order++;
        }
        
        
        if(rec.getRelAttr()>0){
           super.setPstmtValue(order,new Integer(rec.getRelAttr()),1);
           order++;
        }
        
        if(rec.getRelatedIdentifier()>0){
           super.setPstmtValue(order,new Long(rec.getRelatedIdentifier()),8);
           order++;
        }
        
        
        // setWhereParameters returns the next free position, which carries over from one finder to
        // the next.
        for(int i=0;i<cond.size();i++){
         order=super.setWhereParameters((Finder)cond.elementAt(i),order);
        }
        
		
        rez=super.executePstmt();
		
		// As in insRows, data goes to the determinator only after the row update succeeded.
		if(rec.getData()!=null && rez){
								determinator.setCurTable(200);
								
								if(transPool!=null && transPool.transactionbinded){
								determinator.bindConnection(transPool);
								
								}else{
								determinator.bindConnection(this.pcon);
								
								}	
								
								rez=determinator.setValue(rec.getIdentifier(),rec.getIdAttr(),rec.getData());	
								// On success the statement is closed and, outside a transaction,
								// the determinator's connection is released.
								if(rez){
								super.closePstmt();
								if(transPool!=null && transPool.transactionbinded){
									
								}else{									determinator.unbindConnection();
									
								}
									
						}else{
								if(transPool!=null && transPool.transactionbinded){
									
								}else{
									this.unbindConnection();
									
								}
								super.closePstmt();
								return false;
							}
							
		}
      }
    }catch(Exception ex){
      super.writeError(ex);
      return false;
    }
	
    return rez;
  }

  /**
   * Deletes the rows matching cond, with sqlDelete as the prefix. After a successful delete, the
   * determinator is bound to the transaction pool or to pcon, as in the write methods.
   */
  public boolean delRows(Vector cond) {
    boolean rez=false;
    try{
      super.setPreStatement(sqlDelete);
      rez=super.delRows(cond);
	  if(rez){
		if(transPool!=null && transPool.transactionbinded){
         determinator.bindConnection(transPool);
      }else{
		determinator.bindConnection(this.pcon);
      }
	  }
    }catch(Exception ex){
      super.writeError(ex);
      return false;
    }
    return rez;
  }

  /**
   * Builds a single primary-key finder and reuses delRows; unlike findRowByPk, no
   * FinderInfobitParAttribute is added.
   */
  public boolean delRowByPk(PrimaryKey pk) {
    boolean rez=false;
    try{
      FinderPkInfobitAttribute finder=new FinderPkInfobitAttribute();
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
   * Returns and clears this class's own error text, labelled and followed by the base error; with
   * no own text, only the base error is returned.
   */
  public String getLastError() {
    String rez=wasError;
    wasError="";
    if(rez.trim().length()>0){
      rez=" Error in EntityInfobitAttr :"+rez+super.getLastError();
    }
    else
      rez = super.getLastError();
     return rez;
  }


  
}
