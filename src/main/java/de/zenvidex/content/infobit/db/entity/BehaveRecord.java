/*
 * Reads the current result set row into a RecordBehave from the id_behave, object_name,
 * parent_object and path columns. The caller positions the cursor, and setResultSet replaces the
 * set being read. Errors print a trace and return null.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordBehave;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class BehaveRecord implements ResultSetData{
	
	ResultSet rst = null;
	public BehaveRecord(ResultSet  res){
		rst=res;
	}
	public void setResultSet(ResultSet rst){
		this.rst = rst;			
	}
	
	public Record getRecord(){
		try{
				
				RecordBehave recA = new RecordBehave(rst.getInt("id_behave")
						,rst.getString("object_name")
						,rst.getInt("parent_object")
						,rst.getString("path"));
				return recA;
			}catch(Exception e){
				e.printStackTrace(new PrintWriter(System.out, true));
			}
			return null;
	}
}
