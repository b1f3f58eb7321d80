/*
 * Holds one service type row: a behaviour id, a name, a description and a parent service type, all
 * private behind accessors. The parent is kept as a plain int in every constructor, even the one
 * that takes the other keys as PkSingleInt objects.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

public class RecordServiceType extends PkSingleInt
  implements Record{
  
  private int idBehave = 0;
  private String name = null;
  private String description = null;
  private int parentKey = 0;
  
  public RecordServiceType(){
    super();
  }
  
  public RecordServiceType(int idservtype, int behave, String nam, String descr, int parent){
    super(idservtype);
    idBehave = behave;
    name = nam;
    description = descr;
    parentKey = parent;
  }
  
  public RecordServiceType(PkSingleInt pkservtype, PkSingleInt pkbehave, String nam, String descr, int parent){
    super.setPrimaryKey(pkservtype);
    idBehave = pkbehave.getId();
    name = nam;
    description = descr;
    parentKey = parent;
  }
  
  /**
   * Throws ClassCastException unless pk is a PkSingleInt.
   */
  public void setIdBehave(PrimaryKey pk){
    idBehave = ((PkSingleInt)pk).getId();
  }
  
  public void setIdBehave(int data){
    idBehave = data;
  }
  
  public void setName(String nam){
    name = nam;
  }
  
  public void setDescription(String descr){
    description = descr;
  }
  
  public void setServTypeParent(int parent){
    parentKey = parent;
  }
  
  public PkSingleInt getPkBehave(){
    return new PkSingleInt(idBehave);
  }
  
  public int getIdBehave(){
    return idBehave;
  }
  
  public String getName(){
    return name;
  }
  
  public String getDescription(){
    return description;
  }
  
  public int getServTypeParent(){
    return parentKey;
  }
  
  /**
   * Wraps the stored parent int in a new PkSingleInt on each call. With no parent set, that key is
   * built from 0.
   */
  public PkSingleInt getPkParent(){
    return new PkSingleInt(parentKey);
  }
}
