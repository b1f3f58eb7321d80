package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.db.Entity;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.Record;

import java.util.Vector;

/**
 * Include methodes for database operations on type text
 *
 */
	public class EntityDataText extends EntityInfobitDataBase implements Entity{
	
	
		public EntityDataText(JdbcFactory fac) {
			super( fac );
			
			sqlSelect = "select * from data_text ";			
			// The base class binds the four placeholders in this column order, so the list must
			// not be reordered alone.
			sqlInsert = "insert into data_text (id_infobit,date_creation,id_data_type,value)  values(?,?,?,?)";
			sqlUpdate = " update data_text set ";
			sqlDelete = "delete from data_text ";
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
