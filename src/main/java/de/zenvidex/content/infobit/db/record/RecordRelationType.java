/*
 * Holds one relation type row: an int key inherited from PkSingleInt plus a behaviour id, a name
 * and a description. All three are public fields that the setters simply overwrite and the getters
 * return.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

public class RecordRelationType extends PkSingleInt
  implements Record{
  public int idBehave = 0;
  public String name = null;
  public String description = null;
  
  public RecordRelationType(){
    super();
  }
  
  public RecordRelationType(int idreltype, int idbehave, String nam, String descr){
    super(idreltype);
    idBehave = idbehave;
    name = nam;
    description = descr;
  }
  
  /**
   * The implicit no-arg super constructor runs first, then setPrimaryKey takes the given key. A
   * null pkbehave throws NullPointerException, since only its int id is kept.
   */
  public RecordRelationType(PkSingleInt pkreltype, PkSingleInt pkbehave, String nam, String descr){
    super.setPrimaryKey(pkreltype);
    idBehave = pkbehave.getId();
    name = nam;
    description = descr;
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
  
  /**
   * Builds a fresh key from idBehave on each call.
   */
  public PrimaryKey getPkBehave(){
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
}
