/*
 * Holds one service row: an int key inherited from PkSingleInt plus the ids of a behaviour, a
 * language and a service type, and a name and a description. Each of the three ids can be set as a
 * plain int or from a PrimaryKey. It can be read back as an int or wrapped in a new PkSingleInt,
 * and all three default to 0 until set.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

public class RecordService extends PkSingleInt
  implements Record{
  public int idBehave = 0;
  public int idLanguage = 0;
  public int idServiceType = 0;
  public String name = null;
  public String description = null;
  
  public RecordService(){
    super();
  }
  
  public RecordService(int idserv, int idbehave, int idlang, int idservtype, String nam, String descr){
    super(idserv);
    idBehave = idbehave;
    idLanguage = idlang;
    idServiceType = idservtype;
    name = nam;
    description = descr;
  }
  
  /**
   * The implicit no-arg super constructor runs first, then setPrimaryKey takes the service key.
   * The other three keys are only read for their int ids, so a null one throws
   * NullPointerException.
   */
  public RecordService(PkSingleInt pkserv, PkSingleInt pkbehave, PkSingleInt pklang, PkSingleInt pkservtype, String nam, String descr){
    super.setPrimaryKey(pkserv);
    idBehave = pkbehave.getId();
    idLanguage = pklang.getId();
    idServiceType = pkservtype.getId();
    name = nam;
    description = descr;
  }
  
  /**
   * The PrimaryKey setters throw ClassCastException unless the key is a PkSingleInt.
   */
  public void setIdBehave(PrimaryKey pk){
    idBehave = ((PkSingleInt)pk).getId();
  }
  
  public void setIdLanguage(PrimaryKey pk){
    idLanguage = ((PkSingleInt)pk).getId();
  }
  
  public void setIdServiceType(PrimaryKey pk){
    idServiceType = ((PkSingleInt)pk).getId();
  }
  
  public void setIdBehave(int data){
    idBehave = data;
  }
  
  public void setIdLanguage(int data){
    idLanguage = data;
  }
  
  public void setIdServiceType(int data){
    idServiceType = data;
  }
  
  public void setName(String nam){
    name = nam;
  }
  
  public void setDescription(String descr){
    description = descr;
  }
  
  public PrimaryKey getPkBehave(){
    return new PkSingleInt(idBehave);
  }
  
  public PrimaryKey getPkLanguage(){
    return new PkSingleInt(idLanguage);
  }
  
  public PrimaryKey getPkServiceType(){
    return new PkSingleInt(idServiceType);
  }
  
  public int getIdBehave(){
    return idBehave;
  }
  
  public int getIdLanguage(){
    return idLanguage;
  }
  
  public int getIdServiceType(){
    return idServiceType;
  }
  
  public String getName(){
    return name;
  }
  
  public String getDescription(){
    return description;
  }

}
