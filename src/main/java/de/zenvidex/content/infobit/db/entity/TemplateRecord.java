/*
 * Builds a RecordTemplate from the id_template, data_template, name and descr columns of the held
 * result set's current row.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordTemplate;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class TemplateRecord implements ResultSetData
{

  ResultSet rst = null;

  public TemplateRecord(ResultSet res)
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
		RecordTemplate recA = new RecordTemplate(rst.getInt("id_template"), rst.getString("data_template"),
		rst.getString("name"), rst.getString("descr"));
     	return recA;
    }

    catch(Exception e)
    {
       // Exceptions from the reads are printed to standard output and turned into a null record.
       e.printStackTrace(new PrintWriter(System.out, true));
	   return null;
    }
  }

}
