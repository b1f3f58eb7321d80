/*
 * Reads id_rel_type, id_behave, name and descr from the current row of the held result set into a
 * RecordRelationType; the constructor and setResultSet both replace the one shared result set
 * field.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordRelationType;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class RelTypeRecord implements ResultSetData
{

  ResultSet rst = null;

  public RelTypeRecord(ResultSet res)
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
		RecordRelationType recA = new RecordRelationType(rst.getInt("id_rel_type"), rst.getInt("id_behave"),
		rst.getString("name"), rst.getString("descr"));
     	return recA;
    }

    catch(Exception e)
    {
       // A read error yields null after printing the trace to standard output.
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
