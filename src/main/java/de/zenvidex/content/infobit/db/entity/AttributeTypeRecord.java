/*
 * Maps the row under the result set's cursor onto a RecordAttributeType built from id_attr_type,
 * name, descr and attr_type_parent. It never moves the cursor itself. Any SQL error is printed to
 * standard output and null is returned.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class AttributeTypeRecord implements ResultSetData{
	
	ResultSet rst = null;
	public AttributeTypeRecord(ResultSet res){
		rst=res;
	}
	public void setResultSet(ResultSet rst){
		this.rst = rst;			
	}
	
	public Record getRecord(){
		try{
				
				RecordAttributeType recA = new RecordAttributeType(rst.getInt("id_attr_type")
						,rst.getString("name"),rst.getString("descr")
						,rst.getInt("attr_type_parent"));
				return recA;
			}catch(Exception e){
				e.printStackTrace(new PrintWriter(System.out, true));
			}
			return null;
	}
}
