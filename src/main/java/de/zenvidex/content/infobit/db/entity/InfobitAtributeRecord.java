/*
 * Turns the current row of a result set into a RecordInfobitAttribute built from ten of the row's
 * columns.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordInfobitAttribute;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class InfobitAtributeRecord implements ResultSetData{

  ResultSet rst = null;


  public InfobitAtributeRecord(ResultSet res){
    rst = res;
  }

  /**
   * Lets the same reader be reused after its owner runs a new query.
   */
  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }
  public Record getRecord(){
    // All ten columns must be present in the result set; a missing one throws, which prints the
    // stack trace to System.out and returns null. The cursor must already stand on a row.
    try{
      RecordInfobitAttribute recA = new RecordInfobitAttribute(rst.getInt("id_infobit"),
					       rst.getTimestamp("date_creation"),
					       rst.getInt("id_attr"),
					       rst.getLong("identifier"),
					       rst.getString("attr_value"),
					       rst.getInt("id_behave"),
					       rst.getInt("rel_attr"),
					       rst.getLong("rel_identifier"),
					       rst.getInt("id_data_type"),
					       rst.getString("name"));
      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
