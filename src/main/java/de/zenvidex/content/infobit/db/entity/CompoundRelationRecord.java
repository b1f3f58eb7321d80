/*
 * Builds a RecordCompoundRelation from the current row: the source and target infobit ids, each
 * paired with its Timestamp, plus an order value and a description. Reading stays on the row the
 * caller has positioned. A failed read, such as a missing column, is printed and turns into a null
 * result.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordCompoundRelation;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class CompoundRelationRecord implements ResultSetData{
	
	ResultSet rst = null;
	public CompoundRelationRecord(ResultSet res){
		rst=res;
	}
	public void setResultSet(ResultSet rst){
		this.rst = rst;			
	}
	/**
	 * @see de.zenvidex.db.ResultSetData#getRecord()
	 */
	public Record getRecord(){
		try{
				
				RecordCompoundRelation recA = new RecordCompoundRelation(rst.getInt("from_infobit")
						,rst.getTimestamp("date_from")
						,rst.getInt("to_infobit")
						,rst.getTimestamp("date_to")
						,rst.getInt("order_infobit")
						,rst.getString("descr"));
				return recA;
			}catch(Exception e){
				e.printStackTrace(new PrintWriter(System.out, true));
			}
			return null;
	}
}
