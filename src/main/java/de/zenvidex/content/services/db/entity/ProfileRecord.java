/*
 * Maps the current result set row to a RecordProfile. EntityProfile holds one instance and rebinds
 * it to its result set on every nextRow.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordProfile;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class ProfileRecord  implements ResultSetData {
         ResultSet rst=null;
        public ProfileRecord(ResultSet res)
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
           // The four columns match those written by EntityProfile.insRows. A NULL id_profile
           // arrives as 0, and any read error returns null below.
           final RecordProfile rec=new RecordProfile( (rst.getInt("id_profile")),
                                                (rst.getString("prof_scut")),
                                                 (rst.getString("name")),
                                                (rst.getString("descr")));
           return rec;
       }
       catch ( Exception e )
       {
           e.printStackTrace( new PrintStream( System.out ) );
           return null;
       }
        }
}
