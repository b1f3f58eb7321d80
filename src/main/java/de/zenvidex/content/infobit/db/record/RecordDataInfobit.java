/*
 * Record for an infobit's data: the inherited PkInfobit key holds the infobit id and creation
 * timestamp, and the record adds a data type id and a value stored as a plain Object. Both fields
 * are public, so code may set them without the setters.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

public class RecordDataInfobit extends PkInfobit implements Record{

  public int idDataType = 0;
  public Object value = null;



  public RecordDataInfobit() {
  }

  public RecordDataInfobit(int idinfobit, java.sql.Timestamp datecrestion, int iddatatype, Object val) {
    super(idinfobit, datecrestion);
    idDataType = iddatatype;
    value = val;

  }

  public RecordDataInfobit(PkInfobit pkinfobit, PkSingleInt pkdatatype, Object val) {
    super.setPrimaryKey(pkinfobit);
    idDataType = pkdatatype.getId();
    value = val;
  }

  // set:
  public void setIdDataType(PrimaryKey pk) {
    // This overload needs a PkSingleInt, otherwise the cast throws ClassCastException.
    idDataType = ((PkSingleInt)pk).getId();
  }

  public void setIdDataType(int data) {
    idDataType = data;
  }

  public void setValue(Object val) {
    value = val;
  }

  public int getIdDataType() {
    return idDataType;
  }

  public PkSingleInt getPkDataType() {
    return new PkSingleInt(idDataType);
  }
  // get:

  public Object getValue() {
    return value;
  }


}
