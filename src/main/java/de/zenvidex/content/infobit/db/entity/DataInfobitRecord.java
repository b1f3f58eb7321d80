/*
 * Builds a RecordDataInfobit from the current row, choosing how to read value from the class name
 * passed to setFriendClass.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.sql.ResultSet;

class DataInfobitRecord implements ResultSetData{
	
	ResultSet rst = null;
	Object 	 val = null;
	String   clsName = "";
	int  numbytes=0; 
	
	public DataInfobitRecord(ResultSet res){
		rst=res;
	}
	public void setResultSet(ResultSet rst){
		this.rst = rst;			
	}
	public void setFriendClass(String name){
		clsName = name; 	
	}
	public void setNumberBytes(int num){
		numbytes = num; 	
	}
	public Record getRecord(){
		try{	
			// Binary and long-text values are handed on as the driver's own stream or reader and
			// are not copied, so under JDBC they must be read before the cursor moves. Text and
			// formatted values are read as plain strings.
			if(clsName.endsWith("EntityDataBinary")){
				    InputStream str = rst.getBinaryStream("value");
				    val = str;
			}else if(clsName.endsWith("EntityDataLongText") && numbytes<1){
				Reader strm =  rst.getCharacterStream("value");
				val = strm;
			}else if(clsName.endsWith("EntityDataLongText") && numbytes>0){
				Reader str = rst.getCharacterStream("value");
				val = str;
				
			}else if(clsName.endsWith("EntityDataText")){
				val = rst.getString("value");
			}else if(clsName.endsWith("EntityDataFormated")){
				val = rst.getString("value");
			}
			
			RecordDataInfobit recA = new RecordDataInfobit(rst.getInt("id_infobit")
						,rst.getTimestamp("date_creation")
						,rst.getInt("id_data_type")
						,val
						);
				return recA;
		}catch(Exception e){
				e.printStackTrace(new PrintWriter(System.out, true));
			}
			return null;
	}
}
