/*
 * Turns the current row of a result set into a RecordInfobitRelation linking a from infobit to a
 * to infobit, with their timestamps, type, counter and description.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordInfobitRelation;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class InfobitRelationRecord implements ResultSetData{

  ResultSet rst = null;


  public InfobitRelationRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // Reads the row the cursor is on; if any of the eight columns is missing, the stack trace goes
    // to System.out and null is returned.
    try{
      RecordInfobitRelation recA = new RecordInfobitRelation(rst.getInt("from_infobit"),
					 rst.getTimestamp("date_from"),
					 rst.getInt("to_infobit"),
					 rst.getTimestamp("date_to"),
					 rst.getInt("relation_subtype"),
					 rst.getInt("id_rel_type"),
					 rst.getInt("counter"),
					 rst.getString("descr"));
      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
