/*
 * Maps the current row of a result set read by EntityAttrTable onto a RecordAttrTable of id, name
 * and description. A failed read prints the stack trace and returns null.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordAttrTable;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class AttrTableRecord implements ResultSetData{
	
	ResultSet rst = null;
	public AttrTableRecord(ResultSet res){
		rst=res;
	}
	public void setResultSet(ResultSet rst){
		this.rst = rst;			
	}
	
	public Record getRecord(){
		try{
				
				RecordAttrTable recA = new RecordAttrTable(rst.getInt("id_attr_tbl")
						,rst.getString("name"),rst.getString("descr"));
				return recA;
		}catch(Exception e){
			e.printStackTrace(new PrintWriter(System.out, true));
		}
		return null;
	}
}
