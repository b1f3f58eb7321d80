/*
 * Value record for an attribute type, keyed by the inherited single int id, with a name, a
 * description and the id of a parent type. The fields are public, so they can be changed without
 * the setters.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

public class RecordAttributeType extends PkSingleInt implements Record{

  public String name = null;
  public String description = null;

  /**
   * Holds the parent type id as a plain int; the no-argument constructor leaves it at 0.
   */
  public int attrTypeParent = 0;

  public RecordAttributeType() {
  }

  public RecordAttributeType(int idattrtype, String name, String description, int partype) {
    super(idattrtype);
    this.name = name;
    this.description = description;
    this.attrTypeParent = partype;

  }

  public RecordAttributeType(PkSingleInt pk, String name, String description, int partype) {

    super.setPrimaryKey( pk );
    this.name = name;
    this.description = description;
    this.attrTypeParent = partype;

  }

//---------------- setters ------------------------------------//
  public void setName(String nam) {
    name = nam;
  }


  public void setDescription(String descr) {
    description = descr;
  }

  public void setAttrTypeParent(int attrt) {
    attrTypeParent = attrt;
  }


//---------------- getters ------------------------------------//
  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public int getAttrTypeParent() {
    return attrTypeParent;
  }
}
