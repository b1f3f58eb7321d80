/*
 * Holds one user attribute value, keyed through PkUserAttribute by a user id, an attribute id and
 * a long value. It adds the value as a string, a behaviour id, a data type code, the attribute
 * name and a separate object form of the data.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkUserAttribute;
import de.zenvidex.db.Record;

public class RecordUserAttribute extends PkUserAttribute
  implements Record{
  private String attrValue = null;
  private int idBehave = 0;
  int dataType = 0;
  String attrName = null;
  /**
   * Neither constructor sets this, so it stays null until setData is called, and nothing here
   * keeps it in step with attrValue.
   */
  Object dataValue = null;
  
  public RecordUserAttribute(){
    super();
  }
  
  public RecordUserAttribute(int iduser, int idattr, long ident, String val, int idbehav, int dattype, String aname){
    super(iduser, idattr, ident);
    attrValue = val;
    idBehave = idbehav;
    dataType = dattype;
    attrName = aname;
  }
  
  public void setAttrValue(String val){
    attrValue = val;
  }
  
  public void setIdBehave(int data){
    idBehave = data;
  }
  
  public void setData(Object dat){
    dataValue = dat;
  }
  
  public void setDataType(int data){
    dataType = data;
  }
  
  public void setAttrName(String data){
    attrName = data;
  }
  
  public String getAttrValue(){
    return attrValue;
  }
  
  public int getIdBehave(){
    return idBehave;
  }
  
  public Object getData(){
    return dataValue;
  }
  
  public int getDataType(){
    return dataType;
  }
  
  public String getAttrName(){
    return attrName;
  }
}
