package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderByRelAttr;
import de.zenvidex.content.infobit.db.pk.FinderInfClasses;
import de.zenvidex.content.infobit.db.pk.FinderInfobitParAttribute;
import de.zenvidex.content.infobit.db.pk.FinderNullRelAttr;
import de.zenvidex.content.infobit.db.pk.FinderPkAttribute;
import de.zenvidex.content.infobit.db.pk.FinderPkInfobit;
import de.zenvidex.content.infobit.db.pk.OrderbyName;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordCatchWord;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A database entity. This class is responsible for accessing db table attribute.
 *
 */
public class EntityAttribute extends BaseEntity implements Entity{
  
  private String wasError="";  
  AtributeRecord arec=null;
  int additiveAttr=0;
  int mainkeywAttr=0;
  String fields="id_attr,id_attr_type,id_data_type,id_behave,name,descr,rel_attr";
  String sqlSelect="select "+fields+" from attribute";
  String sqlInsert="insert into attribute ( "+fields+" ) "+" values(?,?,?,?,?,?,?)";
  String sqlUpdate="update attribute set ";
  String sqlDelete="delete from attribute ";
  Vector par=new Vector();

  /**
   * Sets the db connection factory.
   *
   * @param fac db factory object
   */
  public EntityAttribute(JdbcFactory fac){
    super.setFactory(fac);
    // The record wrapper is built with the result set as it is now. nextRow hands it the current
    // result set after each move, so it reads the latest query.
    arec=new AtributeRecord(rst);
  }
  
  public boolean createResultSet(String sql){
    return super.createResultSet(sql);
  }

  /**
   * Enables a transit to the next row from a result set.
   *
   * @return true if there is another record, otherwise - false
   */
  public boolean nextRow(){
    boolean rez=super.nextRow();
    // The result set is rebound on every step because each find replaces rst, and arec would
    // otherwise read from an old cursor.
    arec.setResultSet(rst);
    return rez;
  }

  /**
   * Gets the current record
   *
   * @return  record encapsulating the result set data.
   */
  public Record getRow(){
    return (Record)arec.getRecord();
  }

  /**
   * Refreshes the result set
   */
  public void refresh(){
    createResultSet(sqlSelect);
  }

  /**
   * Gets all the main attributes as records.
   * A main attribute is marked with null from rel_attr column.
   *
   *
   * @return Hashtable that contains the above indicated attributes, keyed by name, or null if none found.
   */
  public Hashtable getMainAttributes(){

    Vector cond=new Vector();
    Hashtable rezs=new Hashtable();
    FinderNullRelAttr finder=new FinderNullRelAttr();
    cond.addElement(finder);

    // The find result is ignored; on no rows the loop ends at once and the empty table leads to a
    // null return.
    findRowsByFinderPar(cond);
    while(nextRow()){
      RecordAttribute recatr=(RecordAttribute)getRow();
      // Keyed by name, so when two main attributes share a name, the one read last wins.
      rezs.put(recatr.getName(),recatr);
    }

    if(rezs.size()>0){
      return rezs;
    }
    return null;
  }
  /**
   * Find the most used additive for a given main keyword.
   *
   *
   * @param mkeyword  main keyword
   * @param mkeywordattr  main keyword attr
   * @param additiveattr additive attr
   * @return true if there where additives, otherwise false
   */
  public boolean findMostUsedAdditive(int mkeyword,int mkeywordattr,int additiveattr){
    // Ids go straight into the SQL text, so only ints reach it. The inner query counts, for each
    // pair of main keyword and additive attributes on the same infobit and identifier, how often
    // the pair occurs. The outer query joins those counts back to the additive's attribute row.
    String sqlMostUsedAddit=" select attribute.*, count "+
    " from attribute, "+
    "(select i.id_attr , i2.id_attr as additives,count(*)  as count "+
    " from  infobit_attr i, infobit_attr i2 "+
    " where i.id_infobit=i2.id_infobit and i.identifier=i2.identifier"+
    " and  i.id_attr=(select id_attr from attribute where rel_attr="+mkeywordattr+" and i.id_attr=id_attr) and "+
    " i2.id_attr=(select id_attr from attribute where rel_attr="+additiveattr+" and i2.id_attr=id_attr) "+
    " group by i.id_attr,additives ) ia "+
    " where attribute.id_attr=ia.additives ";
    // par is a shared field, so it is cleared to drop conditions left over from an earlier call on
    // this instance.
    par.removeAllElements();
    mainkeywAttr=mkeywordattr;
    additiveAttr=additiveattr;
    // The "ia." prefix makes the id condition apply to the main keyword column of the derived
    // table, so only counts for mkeyword are returned.
    FinderPkAttribute finder= new FinderPkAttribute("ia.");
    finder.setId(mkeyword);//id_attr
    par.addElement(finder);
    // Concatenation mode is set because the statement already holds its own where clause, so
    // finder conditions must be appended to it rather than open a new one.
    super.setConcatenationWhere(true);
    super.setPreStatement(sqlMostUsedAddit);
    return super.findRowsWithWhere(par);
  }


  /**
   * Gets the catch words belonging to main infobit attributes.
   *
   *
   * @param cond Vector containing the conditions
   * @return Vector containing the catch word records, or null if none found.
   */
  public Vector getCatchwords(Vector cond){
    String sql=" select catchwords.* from catchwords, infobit_attr where "+
    "infobit_attr.id_infobit=catchwords.id_infobit and "+
    " infobit_attr.date_creation=catchwords.date_creation and "+
    " infobit_attr.identifier=catchwords.identifier "+
    " and "+
    " infobit_attr.rel_attr is null and infobit_attr.rel_identifier is null ";
    Vector result=new Vector();
    RecordCatchWord recc=null;
    par.removeAllElements();
    super.setPreStatement(sql);
    super.setConcatenationWhere(true);
    // The caller's conditions are appended to the fixed where clause, which keeps only rows whose
    // rel_attr and rel_identifier are null.
    super.findRowsWithWhere(cond);
    try{
      while (super.nextRow()){
        new PkInfobit();
        // Columns are read from the raw result set, not through arec, because the rows come from
        // catchwords and not from attribute.
        recc=new RecordCatchWord(rst.getInt("id_infobit"),rst.getTimestamp("date_creation"),
        rst.getInt("id_catchword"),rst.getInt("identifier"),rst.getInt("id_mainkey"),
        rst.getInt("id_additivekey"),rst.getString("additive_name"),rst.getString("name_mainkey"));
        result.addElement(recc);
      }
    } catch(Exception ex){
      ex.printStackTrace(new PrintWriter(JdbcFactory.getOutputError()));
    }
    if(result.size()>0)return result;
    return null;
  }

  /**
   * Finds the classification attributes of an infobit.
   *
   *
   * @param pkI PkInfobit primary key of the infobit object
   * @param clstype int representing the classification type id
   * @return true if class attributes found, otherwise false
   */
  public boolean findInfClasses(PkInfobit pkI, int clstype){
  return findClasses(pkI,clstype,null);
  }

  public boolean findAddedInfClasses(PkInfobit pkI, int clstype){
  return findClasses(pkI,clstype,"1");
  }

  private boolean findClasses(PkInfobit pkI, int clstype,String includ){
    boolean rez=false;
    Vector cond=new Vector();
    OrderbyName order= new OrderbyName("attribute.");
    FinderInfClasses finderCls= new FinderInfClasses();
    // A non-null includ switches the class finder to its "in" form. Only null versus non-null
    // matters; the "1" text itself is not read.
    if(includ!=null)finderCls.setIn();
    finderCls.setPrimaryKey(pkI);
    FinderByRelAttr finderRelAtr=new FinderByRelAttr("attribute.");
    finderRelAtr.setRelAttr(clstype);
    //create vector with the conditions
    cond.addElement(order);
    cond.addElement(finderCls);
    cond.addElement(finderRelAtr);

    // The order finder is placed first in the condition list. It is up to the base class to emit
    // it after the where terms.
    super.setPreStatement(sqlSelect);
    rez=super.findRowsWithWhere(cond);
    return rez;
  }

  /**
   * Finds the attributes of an infobit through their parent attribute.
   *
   * @param pkI  primary key of the infobit object
   * @param classtype classification type id
   * @return true if parent attributes found
   */
  public boolean findByParentAttr(PkInfobit pkI, int classtype){
    boolean rez=false;
    // This local par hides the shared field, so this query does not touch state used by other
    // methods.
    Vector par= new Vector();
    // Both tables are listed with no join here. The parent attribute finder supplies the join
    // between infobit_attr and attribute.
    String sql="select attribute.* from infobit_attr ,attribute ";
    OrderbyName order= new OrderbyName("attribute.");
    FinderInfobitParAttribute finderParatrr=new FinderInfobitParAttribute("infobit_attr.","attribute.");
    par.addElement(finderParatrr);
    FinderPkInfobit finderPkInf=new FinderPkInfobit();
    finderPkInf.setPrimaryKey(pkI);
    FinderByRelAttr finderRelAttr=new FinderByRelAttr("attribute.");
    finderRelAttr.setRelAttr(classtype);
    par.addElement(order);
    par.addElement(finderPkInf);
    par.addElement(finderRelAttr);
    super.setPreStatement(sql);
    rez=super.findRowsWithWhere(par);
    return rez;
  }


  public int getAttribute(String attrName){
    int id=0;
    Finder finder=null;
    finder=new FinderByName("exact",attrName);
    Vector cond=new Vector();
    cond.addElement(finder);
    if(findRowsByFinderPar(cond)){
      RecordAttribute ratt;
      // When several attributes match the name, the id of the last row read is returned. 0 means
      // none was found.
      while(nextRow()){
        ratt=(RecordAttribute)getRow();
        id=ratt.getId();
      }
      return id;
    }
    return id;
  }
  /**
   * Finds all the values of the  attribute for a given primary key.
   *
   * @param PK object with value ID
   * @return boolean true if rows found, otherwise false
   */
  public boolean findRowByPk(PrimaryKey PK){
    boolean rez=false;
    FinderPkAttribute finder=new FinderPkAttribute();
    finder.setPrimaryKey(PK);
    par.removeAllElements();
    par.addElement(finder);
    rez=findRowsByFinderPar(par);
    return rez;
  }


  /**
   * Finds all the entries for the conditions contained in the parameters
   *
   * @param cond  array with the conditions
   * @return boolean true if rows found, otherwise false
   */
  public boolean findRowsByFinderPar(Vector cond){
    boolean rez=false;
    super.setPreStatement(sqlSelect);
    rez=super.findRowsWithWhere(cond);
    return rez;
  }

  /**
   * Gets the result set data as object mapped in the PK object
   *
   * @return Record instance mapped in the PK object.
   */
  public Record getRowByPk(PrimaryKey PK){
    Record rec=null;
    try{
      // The find result is not checked; with no rows the loop does not run and null is returned.
      findRowByPk(PK);
      while(nextRow()){
        // Only the last matching row is kept.
        rec=(Record)arec.getRecord();
      }//end nextRow
      return rec;
    }catch(Exception e){
      wasError+=" : Error in EntityAttribute.getRowByPk(): "+e.toString();
      e.printStackTrace(new PrintWriter(super.getErrOtput()));
      JdbcFactory.printIntoErrorOutput(wasError);
    }
    return rec;
  }

  /**
   * Inserts a new attribute record
   *
   * @param val array of records, containing the data
   * @return integer representing the nbr of inserted elements or 0 if an error occured.
   */
  public int insRows(Record[] val){
    int counter=0;
    boolean rez;
    try{
      if(super.prepareStmt(sqlInsert)){
        for(int i=0;i<val.length;i++){
          RecordAttribute rec=(RecordAttribute)val[i];
          super.setPstmtValue(1,new Integer(rec.getId()),1);
          super.setPstmtValue(2,new Integer(rec.getIdAttributeType()),1);
          super.setPstmtValue(3,new Integer(rec.getIdDataType()),1);
          // A behave id of 0 or less is stored as SQL NULL. The 1000 type code is passed with the
          // null value.
          if(rec.getIdBehave()>0){
            super.setPstmtValue(4,new Integer(rec.getIdBehave()),1);
          }else{
            super.setPstmtValue(4,null,1000);
          }
          super.setPstmtValue(5,rec.getName(),3);
          super.setPstmtValue(6,rec.getDescription(),3);
          // The same rule applies to rel_attr: 0 or less stores NULL, and a NULL rel_attr marks a
          // main attribute.
          if(rec.getRelAttr()>0){
            super.setPstmtValue(7,new Integer(rec.getRelAttr()),1);
          }else{
            super.setPstmtValue(7,null,1000);
          }
          rez=super.executePstmt();
          // The first failed row closes the statement and returns 0, even though earlier rows of
          // the batch were already executed.
          if(!rez){
            super.closePstmt();
            return 0;
          }else{
            counter++;
          }
        }
        super.closePstmt();
        return counter;
      }else{
        // When the statement cannot be prepared, 0 is returned with nothing inserted.
        return counter;
      }
    } catch(Exception ex){
      super.writeError(ex);
      return 0;
    }
  }
  /**
   * Updates an attribute record with the values contained in the parameter data set.
   *
   * @param val parameter values.
   * @param cond array with the conditions
   * @return boolean true if updated, otherwise false
   */
  public boolean updRows(Record val,Vector cond){
    boolean rez=false;
    String setval="";
    String condition="";
    RecordAttribute rec=(RecordAttribute)val;
    //adauga clauza "where" daca exista coditii
    //and se pornoeste daca are mai mult de o conditie
    String and="";
    // " and " is placed between conditions but not after the last one. For example, three finders
    // give "c1 and c2 and c3".
    for(int i=0;i<cond.size();i++){
      if(i<(cond.size()-1)){
        and=" and ";
      }else{
        and="";
      }
      condition+=getConditions((Finder)cond.elementAt(i),null)+and;
    }

    // With no conditions there is no where clause, so the update reaches every row of the table.
    if(condition.trim().length()>0){
      condition=" where "+condition;

    }
    try{
      //construieste valoarea setcoditiilor
      if(rec.getId()>0){
        setval=" id_attr=?";
      }
      if(rec.getIdAttributeType()>0 && !setval.equals("")){
        setval+=", id_attr_type=? ";
      }else if(rec.getIdAttributeType()>0 && setval.equals("")){
        setval=" id_attr_type=?";
      }
      if(rec.getIdDataType()>0 && !setval.equals("")){
        setval+=", id_data_type=?";
      }else if(rec.getIdDataType()>0 && setval.equals("")){
        setval=" id_data_type=?";
      }
      if(rec.getIdBehave()>0 && !setval.equals("")){
        setval+=", id_behave=?";
      }else if(rec.getIdBehave()>0 && setval.equals("")){
        setval=" id_behave=?";
      }
      if(rec.getName()!=null && !setval.equals("")){
        setval+=", name=?";
      }else if(rec.getName()!=null && setval.equals("")){
        setval=" name=?";
      }
      if(rec.getDescription()!=null && !setval.equals("")){
        setval+=", descr=?";
      }else if(rec.getDescription()!=null && setval.equals("")){
        setval=" descr=?";
      }
      if(rec.getRelAttr()>0 && !setval.equals("")){
        setval+=", rel_attr=?";
      }else if(rec.getRelAttr()>0 && setval.equals("")){
        setval=" rel_attr=?";
      }
      if(!setval.equals("")){
        String sql=sqlUpdate+setval+" "+condition;
        super.prepareStmt(sql);
        // Placeholders are bound in the same order and under the same tests as the set list above,
        // and the where parameters follow. For example, with id and name set, name is 2 and the
        // first condition value is 3.
        int order=1;
        if(rec.getId()>0){
          super.setPstmtValue(order,new Integer(rec.getId()),1);
          order++;
        }
        if(rec.getIdAttributeType()>0){
          super.setPstmtValue(order,new Integer(rec.getIdAttributeType()),1);
          order++;
        }
        if(rec.getIdDataType()>0){
          super.setPstmtValue(order,new Integer(rec.getIdDataType()),1);
          order++;
        }
        if(rec.getIdBehave()>0){
          super.setPstmtValue(order,new Integer(rec.getIdBehave()),1);
          order++;
        }
        if(rec.getName()!=null){
          super.setPstmtValue(order,rec.getName(),3);
          order++;
        }
        if(rec.getDescription()!=null){
          super.setPstmtValue(order,rec.getDescription(),3);
          order++;
        }
        if(rec.getRelAttr()>0){
          super.setPstmtValue(order,new Integer(rec.getRelAttr()),1);
          order++;
        }
        for(int i=0;i<cond.size();i++){
          order=super.setWhereParameters((Finder)cond.elementAt(i),order);
        }
        rez=super.executePstmt();
        // The statement is closed only on success.
        if(rez)super.closePstmt();
        return rez;
      }
      // When no field is set, nothing runs and false is returned.
      return rez;
    } catch(Exception ex){
      super.writeError(ex);
      return false;
    }
  }

  /**
   * Deletes records from the attribute table for parameters specified in the cond object
   *
   * @param cond array with the conditions
   * @return boolean
   */
  public boolean delRows(Vector cond)throws Exception{
    boolean rez=false;
    try{
      super.setPreStatement(sqlDelete);
      rez=super.delRows(cond);
      return rez;
    } catch(Exception ex){
      super.writeError(ex);
      return false;
    }
  }

  /**
   * Deletes the record that is identified by the specified key
   *
   * @param pk key for the  to record to be deleted
   * @return boolean
   */
  public boolean delRowByPk(PrimaryKey pk){
    boolean rez=false;
    try{
      FinderPkAttribute finder=new FinderPkAttribute();
      finder.setPrimaryKey(pk);
      Vector par=new Vector();
      par.add(finder);
      rez=delRows(par);
      return rez;
    } catch(Exception ex){
      super.writeError(ex);
      return false;
    }
  }

  /**
   * Gets the last error message
   *
   * @return last error message
   */
  public String getLastError(){
    String rez=wasError;
    wasError="";
    if (rez.trim().length()>0){
      rez= " Error in EntityAttribute :"+ rez+ super.getLastError();
    }
    else
      rez = super.getLastError();
    return rez;
  }
}
