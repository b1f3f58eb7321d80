/*
 * Copies id_user, id_organisation, login_name, password, email, name and descr from the current
 * result-set row into a RecordUsers, in that argument order.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class UsersRecord implements ResultSetData
{

  ResultSet rst = null;

  public UsersRecord(ResultSet res)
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
		RecordUsers recA = new RecordUsers(rst.getInt("id_user"), 
		rst.getInt("id_organisation"), rst.getString("login_name"), rst.getString("password"),
		rst.getString("email"), rst.getString("name"), rst.getString("descr"));
     	return recA;
    }

    catch(Exception e)
    {
       // An exception, for example a column absent from the query, is printed to standard output
       // and null comes back.
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
