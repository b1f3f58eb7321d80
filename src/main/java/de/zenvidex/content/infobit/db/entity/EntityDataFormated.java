package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.db.Entity;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.Record;

import java.util.Vector;

/**
 * Include database operations on data of table data_formated
 *
 */
	public class EntityDataFormated extends EntityInfobitDataBase implements Entity{
		
		
		public EntityDataFormated(JdbcFactory fac) {
			super( fac );
			
			sqlSelect = "select * from data_formated ";			
			// The base class binds the four placeholders in this column order, so the list must
			// not be reordered alone.
			sqlInsert = "insert into data_formated (id_infobit,date_creation,id_data_type,value)  values(?,?,?,?)";
			sqlUpdate = " update data_formated set ";
			sqlDelete = "delete from data_formated ";
		}
		
		/**
		 * Inserts data in database table
		 * @param val
		 * @return int
		 */

		public int insRows(Record[] val){
			// All binding and execution happens in the base class; only the SQL strings set in the
			// constructor differ.
			return super.insRows( val );
		}
		
		/**
		 * Updates entries in database table
		 * @param val
		 * @param cond
		 * @return boolean
		 */

		public boolean updRows( Record val, Vector cond ){
			// All binding and execution happens in the base class against the update prefix set in
			// the constructor.
			return super.updRows( val, cond );
		}
}
