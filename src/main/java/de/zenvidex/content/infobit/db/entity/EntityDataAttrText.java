package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.db.Entity;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.Record;

import java.util.Vector;

public class EntityDataAttrText extends EntityDataAttrBase implements Entity {
	
	
	public EntityDataAttrText(JdbcFactory fac) {
		super( fac );
		
		// The five insert placeholders are bound by the base class in the column order listed
		// here.
		sqlSelect = "select * from data_attr_text ";			
		sqlInsert = "insert into data_attr_text (id_attr_tbl,identifier,id_attr,value,id_data_type)  values(?,?,?,?,?)";
		sqlUpdate = "update data_attr_text set ";
		sqlDelete = "delete from data_attr_text ";
	}
	
	/**
	 * Inserts data in database table
	 * @param val
	 * @return int
	 */

	public int insRows(Record[] val){
		// The second argument is passed to the base insert; updRows must use the same value for
		// this table.
		return super.insRows( val, 3);
	}
	
	/**
	 * Updates entries in database table
	 * @param val
	 * @param cond
	 * @return boolean
	 */

	public boolean updRows( Record val, Vector cond ){
		// Kept equal to the value used in insRows for this table.
		return super.updRows( val, cond, 3 );
	}
}
