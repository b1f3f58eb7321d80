/*
 * Value record for an attribute table: the inherited single int key holds the table id, and the
 * record adds a name and a description.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

public class RecordAttrTable extends PkSingleInt implements Record{

  String nameAttrTbl = null;
  String description = null;

  public RecordAttrTable() {
  }

  public RecordAttrTable(int idattrtbl, String nametbl, String descr) {
    super(idattrtbl);
    nameAttrTbl = nametbl;
    description = descr;


  }

  /**
   * Takes only the id from the given key via setId; the key object itself is not kept.
   */
  public RecordAttrTable(PkSingleInt pkattrtbl, String nametbl, String descr) {
    super.setId(pkattrtbl.getId());
    nameAttrTbl = nametbl;
    description = descr;
  }


  public String getName() {
    return nameAttrTbl;
  }

  public String getDescription() {
    return description;
  }

  // setter:

  public void setPrimaryKey(PrimaryKey pk) {
    // Replaces the inherited setter by copying only the id; pk must be a PkSingleInt or the cast
    // throws ClassCastException.
    super.setId(((PkSingleInt)pk).getId());
  }


  public void setName(String nam) {
    nameAttrTbl = nam;
  }

  public void setDescription(String descr) {
    description = descr;
  }




}
