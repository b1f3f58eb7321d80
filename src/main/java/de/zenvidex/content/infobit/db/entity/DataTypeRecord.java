/*
 * Copies the current result set row into a RecordDataType of id_data_type, id_behave, name and
 * descr. The caller positions the cursor first. If a column is missing or the read fails, the
 * trace goes to standard output and null is returned.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordDataType;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class DataTypeRecord implements ResultSetData{
	
	ResultSet rst = null;
	public DataTypeRecord(ResultSet res){
		rst=res;
	}
	public void setResultSet(ResultSet rst){
		this.rst = rst;			
	}
	
	public Record getRecord(){
		try{
				
				RecordDataType recA = new RecordDataType(rst.getInt("id_data_type")
						,rst.getInt("id_behave")
						,rst.getString("name")
						,rst.getString("descr"));
				return recA;
				
			}catch(Exception e){
				e.printStackTrace(new PrintWriter(System.out, true));
			}
			return null; 
	}
}
