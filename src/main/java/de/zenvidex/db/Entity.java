/*
 * A row cursor over stored data: build a result set from a statement, step with nextRow, read with
 * getRow, and find, insert or delete rows by primary key.
 */
package de.zenvidex.db;

import java.util.Vector;

public interface Entity
{
    public boolean createResultSet(String statement);        
    public boolean nextRow();               
    public Record getRow();
    public void   refresh();
    public boolean findRowByPk(PrimaryKey pk);
    public int insRows(Record[] records)throws Exception;
    public boolean delRows(Vector pkey)throws Exception;
    public boolean delRowByPk(PrimaryKey pkey)throws Exception;
    public String getLastError();
}
