/*
 * Turns the current row of a result set into a RecordInfobitType from its id, data type, behave
 * id, name and descr columns.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordInfobitType;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class InfobitTypeRecord implements ResultSetData{

  ResultSet rst = null;


  public InfobitTypeRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }
  public Record getRecord(){
    // Reads the row the cursor stands on; any failure prints the stack trace to System.out and
    // returns null instead of a record.
    try{
      RecordInfobitType recA = new RecordInfobitType(rst.getInt("id_infobittype"),
					  rst.getInt("id_data_type"),
					  rst.getInt("id_behave"),
					  rst.getString("name"),
					  rst.getString("descr"));
      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
