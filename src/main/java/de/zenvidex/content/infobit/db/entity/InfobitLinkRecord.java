/*
 * Turns the current row of a result set into a RecordInfobitLink holding the link id, the infobit
 * it belongs to, and its from and to infobits with their timestamps.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordInfobitLink;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class InfobitLinkRecord implements ResultSetData{

  ResultSet rst = null;


  public InfobitLinkRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // All eight columns must be in the result set and the cursor on a row; any failure prints to
    // System.out and returns null.
    try{
      RecordInfobitLink recA = new RecordInfobitLink(rst.getInt("id_link"),
					  rst.getInt("id_infobit"),
					  rst.getTimestamp("date_creation"),
					  rst.getInt("from_infobit"),
					  rst.getTimestamp("date_from"),
					  rst.getInt("to_infobit"),
					  rst.getTimestamp("date_to"),
					  rst.getInt("id_behave"));
      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
