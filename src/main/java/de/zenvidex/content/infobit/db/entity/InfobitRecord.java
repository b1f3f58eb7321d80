/*
 * Turns the current row of a result set into a RecordInfobit. Unlike the other readers in this
 * package, it writes error traces to a writer set through setErrorOut rather than to System.out.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;

class InfobitRecord implements ResultSetData{

  ResultSet rst = null;
  //the OutputStreamWriter receives the error output
  OutputStreamWriter fileout = null;

  public InfobitRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  /**
   * Sets where getRecord writes its stack trace, so it has to be called before a failure can be
   * reported.
   */
  public void setErrorOut(OutputStreamWriter fout){
    fileout =fout;
  }

  public Record getRecord(){
    // The twelve columns are read in the order of the RecordInfobit constructor's parameters; the
    // cursor must already stand on a row, and any failure returns null after printing to fileout.
    try{
      RecordInfobit recA = new RecordInfobit(rst.getInt("id_infobit"),
				      rst.getTimestamp("date_creation"),
				      rst.getInt("id_data_type"),
				      rst.getInt("is_version_flg"),
				      rst.getInt("id_user"),
				      rst.getInt("id_language"),
				      rst.getInt("id_infobittype"),
				      rst.getInt("parent_infobit"),
				      rst.getInt("id_behave"),
				      rst.getString("name"),
				      rst.getString("descr"),
				      rst.getTimestamp("previos_version"));
      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(fileout));
      return null;
    }

  }

}
