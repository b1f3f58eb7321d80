/*
 * Turns the current row of a found-damage query into a RecordFindedDamage. It reads many numeric,
 * text and descriptive columns by name from the result set that setResultSet last supplied. The
 * owning entity advances the rows, and this class only reads the row it is positioned on.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordFindedDamage;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class FindedDamageRecord  implements ResultSetData {
     ResultSet rst = null;
     public FindedDamageRecord(ResultSet res) {
         this.rst = res;
     }
     public void setResultSet(ResultSet rst) {
      this.rst = rst;
     }
     public Record getRecord() {
         try {
             // The arguments are positional: each value must sit where the RecordFindedDamage
             // constructor expects it, or values of the same type, such as two floats, are
             // silently swapped. Under JDBC, numeric columns give 0 for SQL NULL, while strings
             // and the TIMECODE_FULL timestamp give null.
             final RecordFindedDamage record = new RecordFindedDamage(
                    rst.getInt("NEW_INVESTIGATION"), 
                    rst.getInt("ID_INSPECTION"), 
                    rst.getInt("ID_SECTION"), 
                    rst.getInt("ID_TRANSACTION"), 
                    rst.getInt("ID_FINDED_DAMAGE"), 
                    rst.getInt("ID_DMG_CLS"), 
                    rst.getFloat("PPOSITION"), 
                    rst.getFloat("DAMGE_FROM"), 
                    rst.getString("DAMAGE_FROM_DESCR"), 
                    rst.getFloat("DAMAGE_TO"), 
                    rst.getString("DAMAGE_TO_DESCR"), 
                    rst.getInt("TIMECODE_HR"), 
                    rst.getString("TIMECODE_HR_DESCR"), 
                    rst.getInt("TIMECODE_MIN"), 
                    rst.getString("TIMECODE_MIN_DESCR"),
                    rst.getInt("TIMECODE_SEC"),
                    rst.getString("TIMECODE_SEC_DESCR"),
                    rst.getTimestamp("TIMECODE_FULL"),
                    rst.getString("TIMECODE_FULL_DESCR"),
                    rst.getString("PICFILE_NAME"), 
                    rst.getString("PICFILE_NAME_DESCR"), 
                    rst.getString("DAMAGE_SCUT"), 
                    rst.getString("DAMAGE_DESCR"), 
                    rst.getString("ZK"), 
                    rst.getString("ZK_DESCR"), 
                    rst.getFloat("COND_M143"), 
                    rst.getString("COND_M143_DESCR"), 
                    rst.getFloat("COND_M149"), 
                    rst.getString("COND_M149_DESCR"), 
                    rst.getFloat("MAXCUT_WIDTH"), 
                    rst.getString("MAXCUT_WIDTH_DESCR"), 
                    rst.getString("CLOCK_FROM"), 
                    rst.getString("CLOCK_FROM_DESCR"), 
                    rst.getString("CLOCK_TO"), 
                    rst.getString("CLOCK_TO_DESCR"), 
                    rst.getString("NOTICE"),
                    rst.getInt("EVAL")
             );
             return record;
            }
         catch (Exception e) {
             // If any column is missing or unreadable, the whole record is lost: the trace goes to
             // standard output and null is returned.
             e.printStackTrace(new PrintStream(System.out));
             return null;
         }
     }
}
