/*
 * Holds one template row: an int key inherited from PkSingleInt plus the template data as a
 * string, a name and a description. Each is private and is set or read through plain accessors.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

public class RecordTemplate extends PkSingleInt
  implements Record{
  
  private String dataTemplate = null;
  private String name = null;
  private String description = null;
  
  public RecordTemplate(){
    super();
  }
  
  public RecordTemplate(int idtemplate, String data, String nam, String descr){
    super(idtemplate);
    dataTemplate = data;
    name = nam;
    description = descr;
  }
  
  /**
   * The implicit no-arg super constructor runs first, then setPrimaryKey takes the given key.
   */
  public RecordTemplate(PkSingleInt pktemplate, String data, String nam, String descr){
    super.setPrimaryKey(pktemplate);
    dataTemplate = data;
    name = nam;
    description = descr;
  }
  
  public void setDataTemplate(String data){
    dataTemplate = data;
  }
  
  public void setName(String nam){
    name = nam;
  }
  
  public void setDescription(String descr){
    description = descr;
  }
  
  public String getDataTemplate(){
    return dataTemplate;
  }
  
  public String getDescription(){
    return description;
  }
  
  public String getName(){
    return name;
  }
}
