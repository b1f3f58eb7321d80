/*
 * Builds a RecordDataAttr from the current row, reading the value column in a way chosen by the
 * class name given through setFriendClass.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordDataAttr;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.ResultSet;

class DataAttrRecord implements ResultSetData{
	
	ResultSet rst = null;
	Object 	 val = null;
	String   clsName = "";
	public DataAttrRecord(ResultSet res){
		rst=res;
	}
	public void setResultSet(ResultSet rst){
		this.rst = rst;			
	}
	public void setFriendClass(String name){
		clsName = name; 	
	}
	public Record getRecord(){
		try{	
			// The suffix picks how the value is read. Binary and long-text values are copied fully
			// into memory, so they stay usable after the cursor moves on. Numeric values become a
			// Double. With any other suffix, val keeps whatever the previous call left, which is
			// null at first.
			if(clsName.endsWith("EntityDataAttrBinary")){
				    val = copyStream(rst.getBinaryStream("value"));
				    	
			}else if(clsName.endsWith("EntityDataAttrLongText")){
				val = copyStream(rst.getAsciiStream("value"));
				
			}else if(clsName.endsWith("EntityDataAttrNumeric")){
				
				Double d = new Double(rst.getDouble("value"));
				val =d;
			}
			RecordDataAttr recA = new RecordDataAttr(rst.getInt("id_attr_tbl")
						,rst.getLong("identifier")
						,rst.getInt("id_attr")
						,val
						,rst.getInt("id_data_type")
						);
				return recA;
		}catch(Exception e){
				e.printStackTrace(new PrintWriter(System.out, true));
			}
			return null;
	}
	/**
	 * Reads the whole stream into a ByteArrayInputStream. A SQL NULL column gives a null stream
	 * and so a null value.
	 */
	private static InputStream copyStream(InputStream in) throws IOException{
		return in == null ? null : new ByteArrayInputStream(in.readAllBytes());
	}
}
