/*
 * Maps the current result set row to a RecordMediaType from its id_mediatype, mediatype_scut, name
 * and descr columns, reading whichever result set setResultSet last supplied.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordMediaType;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class MediaTypeRecord  implements ResultSetData {
    ResultSet rst=null;
        public MediaTypeRecord(ResultSet res)
        {
           rst=res;
           }

        public void setResultSet(ResultSet rst)
         {
          this.rst=rst;

         }

        public Record getRecord()
         {
        try{
            // Positional arguments must follow the RecordMediaType constructor order; a NULL id
            // arrives as 0.
            final RecordMediaType rec=new RecordMediaType( (rst.getInt("id_mediatype")),
                                                           (rst.getString("mediatype_scut")),
                                                            (rst.getString("name")),
                                                            (rst.getString("descr")  ));
            return rec;
        }
        catch ( Exception e )
        {
            e.printStackTrace( new PrintStream( System.out ) );
            return null;
        }
         }
}
