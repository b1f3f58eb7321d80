/*
 * Maps the current result-set row to a RecordUserAttribute, reading id_user, id_attr, identifier,
 * attr_value, id_behave, id_data_type and name in that order.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordUserAttribute;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class UserAtributeRecord implements ResultSetData
{

  ResultSet rst = null;

  public UserAtributeRecord(ResultSet res)
  {
    rst = res;
  }

  public void setResultSet(ResultSet rst)
  {
    this.rst = rst;
  }

  public Record getRecord()
  {

    try
    {
		// identifier is the only column read with getLong; the ids beside it are read as int.
		RecordUserAttribute recA = new RecordUserAttribute(rst.getInt("id_user"), rst.getInt("id_attr"),
		rst.getLong("identifier"), rst.getString("attr_value"), rst.getInt("id_behave"),
		rst.getInt("id_data_type"), rst.getString("name"));
     	return recA;
    }

    catch(Exception e)
    {
       // Any read failure is printed to standard output and null is returned.
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
