/*
 * Maps the current result set row to a RecordDamage from its id_damage, dmg_scut, name and descr
 * columns, using whichever result set setResultSet last supplied.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordDamage;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class InternalRecord  implements ResultSetData{
         ResultSet rst=null;
        public InternalRecord(ResultSet res)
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
           final RecordDamage rec=new RecordDamage( (rst.getInt("id_damage")),
                                                (rst.getString("dmg_scut")),
                                                 (rst.getString("name")),
                                                (rst.getString("descr")));
           return rec;
       }
       catch ( Exception e )
       {
           // A failed read prints the stack trace to standard output and returns null.
           e.printStackTrace( new PrintStream( System.out ) );
           return null;
       }
        }
  }
