/*
 * Turns the current row of a result set into a RecordInfobitGroup built from its id_infobitgroup,
 * name and descr columns.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordInfobitGroup;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class InfobitGroupRecord implements ResultSetData{

  ResultSet rst = null;


  public InfobitGroupRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }
  public Record getRecord(){
    // Reads the row the cursor stands on; any failure prints the stack trace to System.out and
    // returns null.
    try{
      RecordInfobitGroup recA = new RecordInfobitGroup(rst.getInt("id_infobitgroup"),
					   rst.getString("name"),
					   rst.getString("descr"));
      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
