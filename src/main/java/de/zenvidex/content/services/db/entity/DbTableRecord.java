package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordDbTable;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

/**
  * DbTableRecord.class
 * - creates a record from the given resultset
 *
 * Usage:
 * Just pass the result set object to the constructor and call the
 * getRecord method
 *
 * Example:
 * ResultSet rs = s.FirstRow();
 * DbTableRecord irecord = new DbTableRecord(rs);
 * Record rec = irecord.getRecord();
 * 
 */

class DbTableRecord implements ResultSetData {

	ResultSet rst = null;

 	public DbTableRecord(ResultSet res){
   		this.rst = res;
	}

 	public void setResultSet(ResultSet rst){
   		this.rst = rst;
	}

 	/**
 	 * Builds a RecordDbTable from the current row. The columns id_table, table_name and
 	 * table_descr must all be present in the select.
 	 */
 	public Record getRecord(){
    	try{
	  	    RecordDbTable recA = new RecordDbTable(rst.getInt("id_table"), rst.getString("table_name"),
	                rst.getString("table_descr"));
	        return recA;
    	} catch(Exception e){
      	// Failures are printed to standard output and reported only as a null return.
      	e.printStackTrace(new PrintStream(System.out));
      	return null;
    	}
  	}

}
