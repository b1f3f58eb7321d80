/*
 * Binds EntityDataAttrBase to the data_attr_binary table and passes type code 5 for the value
 * column on inserts and updates; all other behaviour is inherited.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.db.Entity;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.Record;

import java.util.Vector;

public class EntityDataAttrBinary extends EntityDataAttrBase implements Entity {

	public EntityDataAttrBinary(JdbcFactory fac) {
		super(fac);
	    // Assigned after the base constructor returns, which works because that constructor reads
	    // none of these strings.
	    sqlSelect="select * from data_attr_binary ";
	    sqlInsert="insert into data_attr_binary(id_attr_tbl,identifier,id_attr,value,id_data_type)  values(?,?,?,?,?)";
	    sqlUpdate="update data_attr_binary set ";
	    sqlDelete="delete from data_attr_binary ";
		
	}
	
	  public int insRows(Record [] rec){
	    return super.insRows(rec,5);
	  }

	  public boolean updRows(Record val,Vector cond){
	   return super.updRows(val,cond, 5);
	  }



}
