/*
 * Turns the current row of a section query into a RecordSection, reading each column by name. The
 * owning entity must call setResultSet with a result set positioned on a row before calling
 * getRecord.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordSection;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class EntitySectionRecord  implements ResultSetData {
     ResultSet rst = null;
     public EntitySectionRecord(ResultSet res) {
         this.rst = res;
     }
     public void setResultSet(ResultSet rst) {
      this.rst = rst;
     }
     public Record getRecord() {
         try {
         	// Arguments are positional, so they must keep the RecordSection constructor order.
         	// Under JDBC, SQL NULL comes back as 0 for numeric columns and null for strings.
         	final RecordSection record = new RecordSection
         		(rst.getInt("ID_SECTION"),      //int idsection,
                  rst.getInt("ID_TRANSACTION"), //int idtrans,
                  rst.getString("SECTION_LOCATION"), //String location,
                  rst.getInt("ID_SECT_CLS"), //int classification,
                  rst.getInt("ID_PROFILE"), //int profile,
                  rst.getInt("ID_MATERIAL"), //int material,
                  rst.getInt("INTERNAL_PROTECTION"), //int protection,
                  rst.getInt("MANHOLE_FROM"), //int manFrom,
                  rst.getInt("MANHOLE_TO"), //int manTo,
                  rst.getFloat("P_HIGTH"), //float higth,
                  rst.getFloat("P_WIDTH"), //float width,
                  rst.getString("NAME") //String name
                  );
                return record;
         } catch (Exception e) {
              // Any read failure, such as a missing column, is printed to standard output and null
              // is returned instead of an exception.
              e.printStackTrace(new PrintStream(System.out));
              return null;
         }
     }
}
