/*
 * Holds one user role row: an int key inherited from PkSingleInt plus a name and a description,
 * both null until set.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

public class RecordUserRole
  extends PkSingleInt
  implements Record{
  String name = null;
  String description = null;
  
  public RecordUserRole(){
    super();
  }
  
  public RecordUserRole(int iduserrole, String nam, String descr){
    super(iduserrole);
    name = nam;
    description = descr;
  }
  
  /**
   * The implicit no-arg super constructor runs first, then setPrimaryKey takes the given role key.
   */
  public RecordUserRole(PkSingleInt pkuserrole, String nam, String descr){
    super.setPrimaryKey(pkuserrole);
    name = nam;
    description = descr;
  }
  
  public String getName(){
    return name;
  }
  
  public String getDescription(){
    return description;
  }
  
  public void setName(String nam){
    name = nam;
  }
  
  public void setDescription(String descr){
    description = descr;
  }
}
