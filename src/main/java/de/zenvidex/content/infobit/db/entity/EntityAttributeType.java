package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkAttributeType;
import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * A database entity. This class is responsible for accessing the db table attribute_type.
 *
 */
public class EntityAttributeType extends BaseEntity implements Entity{

  private String wasError="";
  AttributeTypeRecord arec=null;
  String sqlSelect="select * from attribute_type";
  String sqlInsert="insert into attribute_type (id_attr_type,name,descr,attr_type_parent)  values(?,?,?,?)";
  String sqlUpdate="update attribute_type set ";
  String sqlDelete="delete from attribute_type ";

  /**
   * Sets the db connection factory.
   *
   * @param fac db factory object
   */
  public EntityAttributeType(JdbcFactory fac){
    super.setFactory(fac);
    // The record wrapper holds the current result set. nextRow passes it the new one after each
    // move.
    arec=new AttributeTypeRecord(rst);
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
    // The result set is rebound on every step because each find replaces rst.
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
   * When several types share the name, the id of the last row is returned, and 0 when none is
   * found. This method does the same as getAttributeType.
   */
  public int getAttrType(String attrTypeName){
    int id=0;
    Finder finder=null;
    finder=new FinderByName("exact",attrTypeName);
    Vector cond=new Vector();
    cond.addElement(finder);
    if(findRowsByFinderPar(cond)){
      RecordAttributeType ratt;
      while(nextRow()){
        ratt=(RecordAttributeType)getRow();
        id=ratt.getId();
      }
      return id;
    }
    return id;
  }

 /**
  * Finds all the attribute types for a given primary key.
  *
  * @param PK object with value ID
  * @return boolean  true if rows found, otherwise false
  */
  public boolean findRowByPk(PrimaryKey PK){
    boolean rez=false;
    FinderPkAttributeType finder=new FinderPkAttributeType();
    finder.setPrimaryKey(PK);
    Vector par=new Vector();
    par.addElement(finder);
    rez=findRowsByFinderPar(par);
    return rez;
  }

  public int getAttributeType(String typeName){
    int id=0;
    Finder finder=null;
    finder=new FinderByName("exact",typeName);
    Vector cond=new Vector();
    cond.addElement(finder);
    if(findRowsByFinderPar(cond)){
      RecordAttributeType ratt;
      while(nextRow()){
        ratt=(RecordAttributeType)getRow();
        id=ratt.getId();
      }
      return id;
    }
    return id;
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
      // The find result is ignored; with no rows null is returned. When several rows match, the
      // last is kept.
      findRowByPk(PK);
      while(nextRow()){
        rec=(Record)arec.getRecord();
      }//end nextRow
      return rec;
    }catch(Exception e){
      wasError+=" : Error in EntityAttributeType.getRowByPk(): "+e.toString();
      e.printStackTrace(new PrintWriter(super.getErrOtput()));
      JdbcFactory.printIntoErrorOutput(wasError);
    }
    return rec;
  }
  /**
   * Inserts a new attribute_type record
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
            RecordAttributeType rec=(RecordAttributeType)val[i];
            super.setPstmtValue(1,new Integer(rec.getId()),1);
            super.setPstmtValue(2,rec.getName(),3);
            super.setPstmtValue(3,rec.getDescription(),3);
            // A parent of 0 or less is stored as SQL NULL.
            if(rec.getAttrTypeParent()>0){
              super.setPstmtValue(4,new Integer(rec.getAttrTypeParent()),1);
            }else{
              super.setPstmtValue(4,null,1000);
            }
           rez=super.executePstmt();
           // A failed row returns 0 without closing the prepared statement, and earlier rows stay
           // inserted.
           if(!rez){
              return 0;
           } else{
              counter++;
           }
         }
         super.closePstmt();
         return counter;
      }else{
        return counter;
      }
    } catch(Exception ex){
      super.writeError(ex);
      return 0;
    }
  }

  /**
   * Updates an attribute type record with the values contained in the parameter data set.
   *
   * @param val parameter values.
   * @param cond array with the conditions
   * @return boolean true if updated, otherwise false
   **/
  public boolean updRows(Record val,Vector cond)throws Exception{
    boolean rez=false;
    String setval="";
    String condition="";
    RecordAttributeType rec=(RecordAttributeType)val;
    //adauga clauza "where" daca exista coditii
    //and se pornoeste daca are mai mult de o conditie
    String and="";
    // " and " joins the conditions but is left off the last one.
    for(int i=0;i<cond.size();i++){
      if(i<(cond.size()-1)){
        and=" and ";
      }else{
        and="";
      }
      condition+=getConditions((Finder)cond.elementAt(i),null)+and;
    }

    // With an empty cond there is no where clause, and every attribute_type row is updated.
    if(condition.trim().length()>0){
      condition=" where "+condition;

    }
    try{
      //construieste valoarea setcoditiilor
      if(rec.getId()>0){
        setval=" id_attr_type=?";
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
      if(rec.getAttrTypeParent()>0 && !setval.equals("")){
        setval+=", attr_type_parent=?";
      }else if(rec.getAttrTypeParent()>0 && setval.equals("")){
        setval=" attr_type_parent=?";
      }

      if(!setval.equals("")){
        String sql=sqlUpdate+setval+" "+condition;
        super.prepareStmt(sql);
        // Binding follows the set list order exactly. The where parameters continue from the next
        // index that set values leave free.
        int order=1;
        if(rec.getId()>0){
          super.setPstmtValue(order,new Integer(rec.getId()),1);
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
        if(rec.getAttrTypeParent()>0){
          super.setPstmtValue(order,new Integer(rec.getAttrTypeParent()),1);
          order++;
        }
        for(int i=0;i<cond.size();i++){
          order=super.setWhereParameters((Finder)cond.elementAt(i),order);
        }
        rez=super.executePstmt();
        // The statement is closed only on success. When no field is set, false is returned and
        // nothing is executed.
        if(rez)super.closePstmt();
        return rez;
      }
      return rez;
    } catch(Exception ex){
      super.writeError(ex);
      return false;
    }
  }

  /**
   * Deletes records from the attribute_type table for parameters specified
   * in the cond object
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
  public boolean delRowByPk(PrimaryKey pk)throws Exception{
    boolean rez=false;
    try{
      FinderPkAttributeType finder=new FinderPkAttributeType();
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
    // Reading the error clears it, so a second call returns an empty string until a new error is
    // recorded.
    wasError="";
    if (rez.trim().length()>0){
      rez= " Error in EntityAttributeType :"+ rez+ super.getLastError();
    }
    else
      rez = super.getLastError();
    return rez;
  }
}
