/*
 * Builds a RecordPreselectedInfobit from the current row of the held result set, reading
 * id_infobit, date_creation as a timestamp, and id_user. The caller positions the cursor first;
 * getRecord never advances it.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordPreselectedInfobit;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class PreselectedInfobitRecord implements ResultSetData
{

  ResultSet rst = null;

  public PreselectedInfobitRecord(ResultSet res)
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
		RecordPreselectedInfobit recA = new RecordPreselectedInfobit(rst.getInt("id_infobit"),
		rst.getTimestamp("date_creation"), rst.getInt("id_user"));
     	return recA;
    }

    catch(Exception e)
    {
       // Failures go to standard output and become a null result.
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
