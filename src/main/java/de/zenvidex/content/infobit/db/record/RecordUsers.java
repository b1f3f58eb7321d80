/*
 * Holds one user row: an int key inherited from PkSingleInt plus an organisation id, a login name,
 * a password, an e-mail address, a name and a description. The organisation can be set as an int
 * or from a PrimaryKey, and read back as an int or as a new PkSingleInt. The strings are stored
 * and returned exactly as passed in.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

public class RecordUsers extends PkSingleInt
  implements Record{
  int idOrg = 0;
  String logName = null;
  String password = null;
  String eMail = null;
  String name = null;
  String description = null;
  
  public RecordUsers(){
    super();
  }
  
  public RecordUsers(int iduser, int idorg, String logname, String psw, String email, String nam, String descr){
    super(iduser);
    idOrg = idorg;
    logName = logname;
    password = psw;
    eMail = email;
    name = nam;
    description = descr;
  }
  
  /**
   * A null pkorg throws NullPointerException, since only its int id is kept.
   */
  public RecordUsers(PkSingleInt pkuser, PkSingleInt pkorg, String logname, String psw, String email, String nam, String descr){
    super.setPrimaryKey(pkuser);
    idOrg = pkorg.getId();
    logName = logname;
    password = psw;
    eMail = email;
    name = nam;
    description = descr;
  }
  
  /**
   * Throws ClassCastException unless pk is a PkSingleInt.
   */
  public void setIdOrganisation(PrimaryKey pk){
    idOrg = ((PkSingleInt)pk).getId();
  }
  
  public void setIdOrganisation(int data){
    idOrg = data;
  }
  
  public void setLogName(String logname){
    logName = logname;
  }
  
  public void setPassword(String psw){
    password = psw;
  }
  
  public void setEMail(String email){
    eMail = email;
  }
  
  public void setName(String nam){
    name = nam;
  }
  
  public void setDescription(String descr){
    description = descr;
  }
  
  /**
   * Builds a new key from idOrg on each call.
   */
  public PkSingleInt getPkOrganisation(){
    return new PkSingleInt(idOrg);
  }
  
  public int getIdOrganisation(){
    return idOrg;
  }
  
  public String getLogName(){
    return logName;
  }
  
  public String getPassword(){
    return password;
  }
  
  public String getEMail(){
    return eMail;
  }
  
  public String getName(){
    return name;
  }
  
  public String getDescription(){
    return description;
  }
  
  
}
