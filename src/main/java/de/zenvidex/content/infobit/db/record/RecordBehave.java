/*
 * Value record for a behave entry: the inherited single int key is its id, and it stores an object
 * name, a parent object id and a path. The path is read and written through getDescription and
 * setDescription, and the descr argument of each constructor ends up in path.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

public class RecordBehave extends PkSingleInt implements Record {

  private PkSingleInt key = null;
  private String objectName = null;
  private int parentObject = 0;
  private String path = null;
  

  public RecordBehave() {
  }

  /**
   * C'tor
   * @param idbehave
   * @param name
   * @param parentobject
   * @param descr
   */
  public RecordBehave(
      int idbehave, 
      String name,
      int parentobject, 
      String descr) {
      
      super( idbehave );
      objectName = name;
      parentObject = parentobject;
      path = descr;
      
  }

  /**
   * C`tor
   * @param pkbehave
   * @param nam
   * @param pobject
   * @param descr
   */
  public RecordBehave(
      PkSingleInt pkbehave,
      String nam,
      int pobject,
      String descr) {
      
      // Sets the id through the inherited setPrimaryKey with the given key, while the other
      // constructor passes an int to the super constructor.
      super.setPrimaryKey( pkbehave );
      objectName = nam;
      parentObject = pobject;
      path = descr;
      
  }

//------------------------ SETTER ----------------------------- //
  public void setName(String onam) {
    objectName = onam;
  }

  /**
   * @param parobj
   */
  public void setParentObject(int parobj) {
    parentObject = parobj;
  }

  /**
   * Setzt den Pfad zum Objekt.
   * @param path
   */
  public void setDescription(String path) {
    this.path = path;
  }

//------------------------- GETTER ------------------------------ //
  public String getName() {
    return objectName;
  }

  public int getParentObject() {
    return parentObject;
  }

  public String getDescription() {
    return path;
  }


}
