package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.db.Entity;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.Record;

import java.util.Vector;

public class EntityDataAttrNumeric extends EntityDataAttrBase implements Entity {
	
	
	public EntityDataAttrNumeric(JdbcFactory fac) {
		super( fac );
		
		// The five insert placeholders are bound by the base class in the column order listed
		// here.
		sqlSelect = "select * from data_attr_numeric ";
		sqlInsert = "insert into data_attr_numeric (id_attr_tbl,identifier,id_attr,value,id_data_type)  values(?,?,?,?,?)";
		sqlUpdate = "update data_attr_numeric set ";
		sqlDelete = "delete from data_attr_numeric ";	
		
	}

	
	/**
	 * inserts data in database table
	 * @param val
	 * @return int
	 */

	public int insRows(Record[] val){
		// The second argument is passed to the base insert; updRows must use the same value for
		// this table.
		return super.insRows( val, 2);
	}
	
	/**
	 * Updates entries in database table
	 * @param val
	 * @param cond
	 * @return boolean
	 */

	public boolean updRows( Record val, Vector cond ){
		// Kept equal to the value used in insRows for this table.
		return super.updRows( val, cond, 2 );
	}	
}
