/*
 * Turns the current row of a result set into a RecordPermissionUser filled from the id_service,
 * id_group and id_infobitgroup columns.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordPermissionUser;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class PermissionInfobitRecord implements ResultSetData{

  ResultSet rst = null;


  public PermissionInfobitRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // The three columns are passed positionally to the RecordPermissionUser constructor; any
    // failure prints the stack trace to System.out and returns null.
    try{
      RecordPermissionUser recA = new RecordPermissionUser(rst.getInt("id_service"),
					     rst.getInt("id_group"),
					     rst.getInt("id_infobitgroup"));

      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
