/*
 * Turns the row under the ResultSet cursor into a RecordAttribute. The caller moves the cursor and
 * may swap the result set with setResultSet. Any read failure is printed and null is returned.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class AtributeRecord implements ResultSetData{
	
	ResultSet rst = null;
	public AtributeRecord(ResultSet res){
		rst=res;
	}
	public void setResultSet(ResultSet rst){
		this.rst = rst;			
	}
	
	public Record getRecord(){
		try{
				
				RecordAttribute recA = new RecordAttribute(rst.getInt("id_attr"),rst.getInt("id_attr_type"),rst.getInt("id_data_type")
						,rst.getInt("id_behave"),rst.getString("name")
						,rst.getString("descr"),rst.getInt("rel_attr"));
				
				// Column indexes start at 1, so the count check first makes sure an eighth column
				// exists before reading its name.
				if(rst.getMetaData().getColumnCount()>7 && rst.getMetaData().getColumnName(8).equals("count"))
					recA.setCountAdditives(rst.getInt("count"));
				
				return recA;
			}catch(Exception e){
				e.printStackTrace(new PrintWriter(System.out, true));
			}
			return null;
	}
}
