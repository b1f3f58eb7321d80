/*
 * Converts the current result-set row into a RecordService, passing id_service, id_behave,
 * id_language, id_serv_type, name and descr in that constructor order.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordService;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class ServiceRecord implements ResultSetData
{

  ResultSet rst = null;

  public ServiceRecord(ResultSet res)
  {
    rst = res;
  }

  public void setResultSet(ResultSet rst)
  {
    this.rst = rst;
  }

  /**
   * Reads the row the cursor already points to; any exception is printed to standard output and
   * null is returned.
   */
  public Record getRecord()
  {

    try
    {
		RecordService recA = new RecordService(rst.getInt("id_service"), rst.getInt("id_behave"),
		rst.getInt("id_language"), rst.getInt("id_serv_type"), rst.getString("name"), rst.getString("descr"));
     	return recA;
    }

    catch(Exception e)
    {
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
