/*
 * Reads id_group, id_group_type, name and descr from the held result set's current row into a
 * RecordUserGroup, with setResultSet letting one instance be pointed at another result set.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordUserGroup;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class UserGroupRecord implements ResultSetData
{

  ResultSet rst = null;

  public UserGroupRecord(ResultSet res)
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
		RecordUserGroup recA = new RecordUserGroup(rst.getInt("id_group"), rst.getInt("id_group_type"),
		rst.getString("name"), rst.getString("descr"));
     	return recA;
    }

    catch(Exception e)
    {
       // On failure prints the trace and returns null.
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
