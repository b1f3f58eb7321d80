/*
 * Turns the current row of a result set into a RecordGroupedInfobits from the infobit id, its
 * creation timestamp and the infobit group id.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordGroupedInfobits;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class GroupedInfobitsRecord implements ResultSetData{

  ResultSet rst = null;

  public GroupedInfobitsRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // The caller must position the cursor first; any failure prints the stack trace to System.out
    // and yields null instead of a record.
    try{
      RecordGroupedInfobits recA = new RecordGroupedInfobits(rst.getInt("id_infobit"),
						  rst.getTimestamp("date_creation"),
						  rst.getInt("id_infobitgroup"));

      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
