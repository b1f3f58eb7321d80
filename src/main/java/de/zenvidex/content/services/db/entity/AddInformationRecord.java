package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordAddInformation;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

/**
  * AddInformationRecord.class
 * - creates a record from the given resultset
 *
 * Usage:
 * Just pass the result set object to the constructor and call the
 * getRecord method
 *
 * Example:
 * ResultSet rs = s.FirstRow();
 * AddInformationRecord irecord = new AddInformationRecord(rs);
 * Record rec = irecord.getRecord();
 * 
 */

class AddInformationRecord implements ResultSetData {

	ResultSet rst = null;

 	public AddInformationRecord(ResultSet res){
   		this.rst = res;
	}
 	public void setResultSet(ResultSet rst){
   		this.rst = rst;
	}
 	/**
 	 * Builds a RecordAddInformation from the current row. Columns are read by name, so the select
 	 * must return counter, pposition, id_section, id_transaction and value.
 	 */
 	public Record getRecord(){
    	try{
	  	    RecordAddInformation recA = new RecordAddInformation(rst.getInt("counter"), rst.getInt("pposition"),
	                rst.getInt("id_section"), rst.getInt("id_transaction"), rst.getString("value"));
	        return recA;
    	} catch(Exception e){
      	// Any read or mapping failure is printed to standard output and turns into null, so
      	// callers must check for null.
      	e.printStackTrace(new PrintStream(System.out));
      	return null;
    	}
  	}

}
