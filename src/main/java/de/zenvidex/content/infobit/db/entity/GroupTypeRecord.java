/*
 * Turns the current row of a result set into a RecordGroupType built from its id, name and descr
 * columns.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordGroupType;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class GroupTypeRecord implements ResultSetData{

  ResultSet rst = null;

  public GroupTypeRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // Reads the row the cursor is on; a missing column or closed set prints the stack trace to
    // System.out and returns null.
    try{
      RecordGroupType recA = new RecordGroupType(rst.getInt("id_group_type"),
					rst.getString("name"),
					rst.getString("descr"));

      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
