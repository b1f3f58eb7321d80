/*
 * Turns the current result set row into a RecordErrorPlausibility for whichever result set
 * setResultSet last supplied, reading each column by name.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordErrorPlausibility;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class ErrorPlausibilityRecord  implements ResultSetData {
     ResultSet rst = null;
     public ErrorPlausibilityRecord(ResultSet res) {
         this.rst = res;
     }
     public void setResultSet(ResultSet rst) {
      this.rst = rst;
     }
     public Record getRecord() {
         try {
             // Values are passed positionally, so the column order must match the
             // RecordErrorPlausibility constructor. SQL NULL in an int column arrives as 0.
             final RecordErrorPlausibility record = new RecordErrorPlausibility(
             rst.getInt("ID_ERROR"),
             rst.getInt("ID_TABLE"),
             rst.getInt("ID_TRANSACTION"),
             rst.getInt("NEW_INVESTIGATION"),
             rst.getInt("ID_INSPECTION"),
             rst.getInt("ID_SECTION"),
             rst.getInt("ID_FINDED_DAMAGE"),
             rst.getInt("ID_MANHOLE"),
             rst.getString("FIELD_NAME"), 
             rst.getString("FIELD_VALUE"), 
             rst.getInt("DATA_TYPE"), 
             rst.getInt("ERROR_LEVEL"), 
             rst.getString("ERROR_DESCR")
             );
             return record;
         }
         catch (Exception e) {
             // Callers get null on any read error and must check for it.
             e.printStackTrace(new PrintStream(System.out));
             return null;
         }
     }
}
