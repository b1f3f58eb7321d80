/*
 * Turns the current row of a result set into a RecordLanguage built from its id_language, name and
 * descr columns.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordLanguage;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class LanguageRecord implements ResultSetData{

  ResultSet rst = null;


  public LanguageRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // The caller must position the cursor first; any failure prints the stack trace to System.out
    // and returns null.
    try{
      RecordLanguage recA = new RecordLanguage(rst.getInt("id_language"),
				       rst.getString("name"),
				       rst.getString("descr"));
      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
