/*
 * Turns the current row of a result set into a RecordGroupAction built from its id_group and
 * id_action columns.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordGroupAction;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class GroupActionRecord implements ResultSetData{

  ResultSet rst = null;

  public GroupActionRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // Reads the row the cursor stands on now; on any failure the stack trace goes to System.out
    // and null is returned.
    try{
      RecordGroupAction recA = new RecordGroupAction(rst.getInt("id_group"),
					  rst.getInt("id_action"));      
      
      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
