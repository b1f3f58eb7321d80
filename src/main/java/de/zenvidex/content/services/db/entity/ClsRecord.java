package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordCls;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

/**
  * ClsRecord.class
 * - creates a record from the given resultset
 *
 * Usage:
 * Just pass the result set object to the constructor and call the
 * getRecord method
 *
 * Example:
 * ResultSet rs = s.FirstRow();
 * ClsRecord irecord = new ClsRecord(rs);
 * Record rec = irecord.getRecord();
 * 
 */

class ClsRecord implements ResultSetData {

	ResultSet rst = null;

 	public ClsRecord(ResultSet res){
   		this.rst = res;
	}

 	public void setResultSet(ResultSet rst){
   		this.rst = rst;
	}

 	/**
 	 * Builds a RecordCls from the current row. Columns are read by name: id_cls, cls_name,
 	 * cls_par, cls_value, cls_type and par_cls. cls_par and cls_value are read as float.
 	 */
 	public Record getRecord(){
    	try{
	  	    RecordCls recA = new RecordCls(rst.getInt("id_cls"), rst.getString("cls_name"), rst.getFloat("cls_par"),
	                rst.getFloat("cls_value"), rst.getInt("cls_type"), rst.getInt("par_cls"));
	        return recA;
    	} catch(Exception e){
      	// On any failure the trace goes to standard output and null is returned instead of a
      	// record.
      	e.printStackTrace(new PrintStream(System.out));
      	return null;
    	}
  	}

}
