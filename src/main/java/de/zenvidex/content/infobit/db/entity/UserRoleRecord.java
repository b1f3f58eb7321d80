/*
 * Builds a RecordUserRole from the id_user_role, name and descr columns of the current row in the
 * held result set.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordUserRole;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class UserRoleRecord implements ResultSetData
{

  ResultSet rst = null;

  public UserRoleRecord(ResultSet res)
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
		RecordUserRole recA = new RecordUserRole(rst.getInt("id_user_role"), 
		rst.getString("name"), rst.getString("descr"));
     	return recA;
    }

    catch(Exception e)
    {
       // Any read error is printed to standard output and null is returned to the caller.
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
