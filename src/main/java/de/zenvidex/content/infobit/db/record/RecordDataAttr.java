/*
 * Record for an attribute value: the inherited PkDataAttribute key is built from an attribute
 * table id, a long identifier and an attribute id, and the record adds the value as a plain Object
 * plus the id of its data type.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkDataAttribute;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

public class RecordDataAttr extends PkDataAttribute implements Record{

  Object value = null;
  int idDataType = 0;


  public RecordDataAttr() {
  }

  public RecordDataAttr(int idattrtbl, long ident, int idattr, Object val, int iddattype) {
    super(idattrtbl, ident, idattr);
    value = val;
    idDataType = iddattype;
  }

  /**
   * pkattrtbl is handed to the inherited setPrimaryKey; pkdattype must not be null since its id is
   * read directly.
   */
  public RecordDataAttr(PkDataAttribute pkattrtbl, Object val, PkSingleInt pkdattype) {
    super.setPrimaryKey(pkattrtbl);
    value = val;
    idDataType = pkdattype.getId();

  }

  public Object getValue() {
    return value;
  }

  public int getIdDataType() {
    return idDataType;
  }

  public PkSingleInt getPkDataType() {

     return new PkSingleInt(idDataType);
  }


  public void setValue(Object val) {
    value = val;
  }

  public void setIdDataType(int data) {
    idDataType = data;
  }

  public void setPkDataType(PkSingleInt pk) {
    idDataType = pk.getId();
  }




}
