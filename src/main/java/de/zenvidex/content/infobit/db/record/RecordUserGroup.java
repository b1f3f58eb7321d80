/*
 * Holds one user group row: an int key inherited from PkSingleInt plus a group type id, a name and
 * a description as public fields. The group type can be given as an int or as a PkSingleInt. It is
 * read back as an int or as a new PkSingleInt built from it.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

public class RecordUserGroup extends PkSingleInt
  implements Record{
  
  public int idGroupType = 0;
  public String name = null;
  public String description = null;
  
  public RecordUserGroup(){
    super();
  }
  
  /**
   * The parameters shadow the fields, which is why the assignments need the this. qualifiers.
   */
  public RecordUserGroup(int idgroup, int idgrouptype, String name, String description){
    super(idgroup);
    idGroupType = idgrouptype;
    this.name = name;
    this.description = description;
  }
  
  public RecordUserGroup(PkSingleInt pk, PkSingleInt pkgrouptype, String name, String description){
    super.setPrimaryKey(pk);
    idGroupType = pkgrouptype.getId();
    this.name = name;
    this.description = description;
  }
  
  public void setName(String nam){
    name = nam;
  }
  
  public void setDescription(String descr){
    description = descr;
  }
  
  /**
   * Throws ClassCastException unless pkgrtype is a PkSingleInt.
   */
  public void setIdGroupType(PrimaryKey pkgrtype){
    idGroupType = ((PkSingleInt)pkgrtype).getId();
  }
  
  public void setIdGroupType(int data){
    idGroupType = data;
  }
  
  public String getName(){
    return name;
  }
  
  public String getDescription(){
    return description;
  }
  
  public int getIdGroupType(){
    return idGroupType;
  }
  
  public PrimaryKey getPkGroupType(){
    return new PkSingleInt(idGroupType);
  }
  
}
