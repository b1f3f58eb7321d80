/*
 * Converts the current result-set row into a RecordServiceType from id_serv_type, id_behave, name,
 * descr and serv_type_parent, the parent id being passed last.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordServiceType;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class ServiceTypeRecord implements ResultSetData
{

  ResultSet rst = null;

  public ServiceTypeRecord(ResultSet res)
  {
    rst = res;
  }

  public void setResultSet(ResultSet rst)
  {
    this.rst = rst;
  }

  /**
   * Uses whatever row the held result set points to; on error it prints to standard output and
   * returns null.
   */
  public Record getRecord()
  {

    try
    {
		RecordServiceType recA = new RecordServiceType(rst.getInt("id_serv_type"), rst.getInt("id_behave"),
		rst.getString("name"), rst.getString("descr"), rst.getInt("serv_type_parent"));
     	return recA;
    }

    catch(Exception e)
    {
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
