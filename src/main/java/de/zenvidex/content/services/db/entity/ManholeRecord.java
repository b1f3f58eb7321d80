/*
 * Maps the current result set row to a RecordManhole from its id_manhole, id_transaction, name and
 * descr columns, using the result set from the last setResultSet call.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordManhole;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class ManholeRecord  implements ResultSetData {
    ResultSet rst=null;
     public ManholeRecord(ResultSet res)
     {
         this.rst=res;
         }

    public void setResultSet(ResultSet rst)
     {
      this.rst=rst;

     }

    public Record getRecord()
     {
    try{
        final RecordManhole rec=new RecordManhole( (rst.getInt("id_manhole")),
                                            (rst.getInt("id_transaction")),
                                              (rst.getString("name")),
                                             (rst.getString("descr")));
        // A NULL id column gives 0 under JDBC. Any read error returns null below.
        return rec;
    }
    catch ( Exception e )
    {
        e.printStackTrace( new PrintStream( System.out ) );
        return null;
    }
    }
}
