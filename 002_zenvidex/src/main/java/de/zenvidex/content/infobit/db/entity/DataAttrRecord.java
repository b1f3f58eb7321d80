package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordDataAttr;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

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
			if(clsName.endsWith("EntityDataAttrBinary")){
				    val = rst.getBinaryStream("value");
				    	
			}else if(clsName.endsWith("EntityDataAttrLongText")){
				val = rst.getAsciiStream("value");
				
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
				e.printStackTrace(new PrintWriter(System.out));
			}
			return null;
	}
}
