package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.db.Entity;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.Record;

import java.util.Vector;

	public class EntityDataAttrLongText extends EntityDataAttrBase implements Entity{
	
		public EntityDataAttrLongText(JdbcFactory fac) {
			super( fac );
			
			// The five insert placeholders are bound by the base class in the column order listed
			// here.
			sqlSelect = "select * from data_attr_longtext ";			
			sqlInsert = "insert into data_attr_longtext (id_attr_tbl,identifier,id_attr,value,id_data_type)  values(?,?,?,?,?)";
			sqlUpdate = "update data_attr_longtext set ";
			sqlDelete = "delete from data_attr_longtext ";
		}
		
		/**
		 * Inserts data in database table
		 * @param val
		 * @return int
		 */

		public int insRows(Record[] val){
			// The second argument is passed to the base insert; the same value is used for update,
			// and each attribute table uses its own.
			return super.insRows( val, 6);
		}
		
		/**
		 * Updates entries in database table
		 * @param val
		 * @param cond
		 * @return boolean
		 */

		public boolean updRows( Record val, Vector cond ){
			// Uses the same value as insRows so inserts and updates of this table stay consistent.
			return super.updRows( val, cond, 6 );
		}
}
