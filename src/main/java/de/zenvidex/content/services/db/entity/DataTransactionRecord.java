package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordDataTransaction;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

/**
  * DataTransactionRecord.class
 * - creates a record from the given resultset
 *
 * Usage:
 * Just pass the result set object to the constructor and call the
 * getRecord method
 *
 * Example:
 * ResultSet rs = s.FirstRow();
 * DataTransactionRecord irecord = new DataTransactionRecord(rs);
 * Record rec = irecord.getRecord();
 * 
 */

class DataTransactionRecord implements ResultSetData {

	ResultSet rst = null;

 	public DataTransactionRecord(ResultSet res){
   		this.rst = res;
	}
 	public void setResultSet(ResultSet rst){
   		this.rst = rst;
	}
 	/**
 	 * Builds a RecordDataTransaction from the current row. transaction_date is read as a Timestamp
 	 * and the other columns by name, so the select must return all five of them.
 	 */
 	public Record getRecord(){
    	try{
	  	    RecordDataTransaction recA = new RecordDataTransaction(rst.getInt("id_transaction"),
	                rst.getTimestamp("transaction_date"), rst.getInt("tr_owner"), rst.getString("config_file_name"),
	                rst.getInt("transaction_type"));
	        return recA;
    	} catch(Exception e){
      	// A missing column or closed result set is printed to standard output and gives null to
      	// the caller.
      	e.printStackTrace(new PrintStream(System.out));
      	return null;
    	}
  	}

}
