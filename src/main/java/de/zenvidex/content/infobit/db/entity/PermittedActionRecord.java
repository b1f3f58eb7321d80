/*
 * Turns the current row of a held JDBC result set into a RecordPermittedAction from its id_action,
 * name and descr columns; setResultSet swaps in another result set so one instance can be reused.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordPermittedAction;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class PermittedActionRecord implements ResultSetData
{

  ResultSet rst = null;

  public PermittedActionRecord(ResultSet res)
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
		RecordPermittedAction recA = new RecordPermittedAction(rst.getInt("id_action"),
		rst.getString("name"), rst.getString("descr"));
     	return recA;
    }

    catch(Exception e)
    {
       // Errors are printed to standard output and null is returned instead of thrown.
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
