/*
 * Record pairing a table name and description with the single integer id it inherits from
 * PkSingleInt.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

public class RecordDbTable extends PkSingleInt implements Record {
	
	
	String tableName = null;
	String tableDescr = null;
	
	public RecordDbTable(){
		
	}
	
	/**
	 * idtable is stored as the inherited key through setId; name and description are kept as
	 * given, nulls included.
	 */
	public RecordDbTable(int idtable, String tablename, String tabledescr){
		super.setId(idtable);
		tableName = tablename;
		tableDescr = tabledescr;
	}
	
	public void setTableName(String data){
		tableName = data;
	}
	
	public void setTableDescr(String data){
		tableDescr = data;
	}
	
	public String getTableName(){
		return tableName;
	}
	
	public String getTableDescr(){
		return tableDescr;
	}
	
	

}
