/*
 * Turns the current row of a result set into a RecordPermissionUser built from its id_user,
 * id_group and id_user_role columns.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordPermissionUser;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class PermissionUserRecord implements ResultSetData{

  ResultSet rst = null;


  public PermissionUserRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // Reads the row the cursor stands on; a missing column prints the stack trace to System.out
    // and returns null.
    try{
      RecordPermissionUser recA = new RecordPermissionUser(rst.getInt("id_user"),
					     rst.getInt("id_group"),
					     rst.getInt("id_user_role"));

      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
