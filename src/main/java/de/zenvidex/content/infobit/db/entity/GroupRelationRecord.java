/*
 * Turns the current row of a result set into a RecordGroupRelations pairing a group with the group
 * in its included_group column.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordGroupRelations;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class GroupRelationRecord implements ResultSetData{

  ResultSet rst = null;

  public GroupRelationRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // The caller must have moved the cursor onto a row first; any failure prints the stack trace
    // to System.out and returns null.
    try{
      RecordGroupRelations recA = new RecordGroupRelations( rst.getInt("id_group"),
                                              rst.getInt("included_group") );

      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
