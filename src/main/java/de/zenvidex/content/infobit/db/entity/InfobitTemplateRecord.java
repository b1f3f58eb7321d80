/*
 * Turns the current row of a result set into a RecordInfobitTemplate from the infobit id, its
 * creation timestamp, the template id and descr.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordInfobitTemplate;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class InfobitTemplateRecord implements ResultSetData{

  ResultSet rst = null;

  public InfobitTemplateRecord(ResultSet res){
    rst = res;
  }

  /**
   * Lets the reader follow a new result set when its owner runs another query.
   */
  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // The cursor must already be on a row; any failure prints the stack trace to System.out and
    // returns null.
    try{
      RecordInfobitTemplate recA = new RecordInfobitTemplate(rst.getInt("id_infobit"),
					      rst.getTimestamp("date_creation"),
					      rst.getInt("id_template"),
					      rst.getString("descr"));

      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
