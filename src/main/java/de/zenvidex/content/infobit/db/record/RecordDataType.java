/*
 * Value record for a data type, keyed by the inherited single int id, holding the id of its behave
 * entry plus a name and a description. The behave id can be set as an int or from a key, and
 * getPkBehave wraps it in a new PkSingleInt on each call.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

public class RecordDataType extends PkSingleInt implements Record{

  public int idBehave = 0;
  public String name = null;
  public String description = null;

  public RecordDataType() {
  }

  public RecordDataType(int iddatatype, int idbehave, String name, String descr) {
    super(iddatatype);
    idBehave = idbehave;
    this.name = name;
    description = descr;

  }
  public RecordDataType(PkSingleInt pkdatatype, PkSingleInt pkbehave,  String name, String descr) {
    super.setPrimaryKey(pkdatatype);
    idBehave = pkbehave.getId();
    this.name = name;
    description = descr;
  }

  // set:
  public void setIdBehave(PrimaryKey pk) {
    // pk must be a PkSingleInt or the cast throws ClassCastException.
    idBehave = ((PkSingleInt)pk).getId();
  }

  public void setIdBehave(int data) {
    idBehave = data;
  }


  public void setName(String nam) {
    name = nam;
  }

  public void setDescription(String descr) {
    description = descr;
  }

  // get:
  public PrimaryKey getPkBehave() {
    return new PkSingleInt(idBehave);
  }

  public int getIdBehave() {
    return idBehave;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }
}
