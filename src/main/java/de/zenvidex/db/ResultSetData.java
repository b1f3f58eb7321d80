/*
 * Turns a supplied JDBC ResultSet into Record objects.
 */
package de.zenvidex.db;

import java.sql.ResultSet;

public interface ResultSetData 
{ 
   public void setResultSet(ResultSet rs); 
   public Record getRecord();
}
