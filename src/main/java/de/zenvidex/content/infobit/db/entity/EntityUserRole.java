/*
 * Reads and writes rows of the user_role table through the BaseEntity framework. Lookups set a
 * select prefix with setPreStatement, and the base class appends where conditions from Finder
 * objects. nextRow advances the shared result set rst and rebinds arec, whose getRecord turns the
 * current row into a Record. Inserts and updates bind values by position on the base class's
 * prepared statement and run it with executePstmt. Key and name lookups keep the last row read,
 * and failures gather in wasError until getLastError returns and clears them.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkUserRole;
import de.zenvidex.content.infobit.db.record.RecordAttrTable;
import de.zenvidex.content.infobit.db.record.RecordUserRole;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityUserRole extends BaseEntity implements Entity
{
  /**
   * Messages from getRowByPk; getLastError hands them out and empties this field.
   */
  private String wasError = "";
  UserRoleRecord arec = null;
  /**
   * The trailing space lets the base class append a where clause directly.
   */
  String sqlSelect = "select * from user_role ";
  /**
   * Positions 1 to 3 follow this column list in the order insRows binds them.
   */
  String sqlInsert = "insert into user_role (id_user_role,name,descr)  values(?,?,?)";
  String sqlUpdate = "update user_role set ";
  String sqlDelete = "delete from user_role ";

  public EntityUserRole(JdbcFactory fac)
  {
   super();
   super.setFactory(fac);
   arec = new UserRoleRecord(rst);
  }

  public boolean createResultSet(String sql)
  {
    return super.createResultSet(sql);
  }

  public boolean nextRow()
  {
    boolean rez = false;

    rez = super.nextRow();
    // Rebinding after each advance lets arec read the result set the latest query left in rst, not
    // just the one present at construction.
    arec.setResultSet(rst);
    return rez;
  }

  public Record getRow()
  {
  return arec.getRecord();
  }

  public void refresh()
  {
    createResultSet(sqlSelect);
  }

  /**
   * Wraps the key in one FinderPkUserRole and runs the normal finder select; the caller reads the
   * rows with nextRow.
   */
  public boolean findRowByPk(PrimaryKey PK)
  {
    boolean rez = false;
    FinderPkUserRole finder = new FinderPkUserRole();

    finder.setPrimaryKey(PK);
    Vector par = new Vector();
    par.addElement(finder);
    rez = findRowsByFinderPar(par);
    return rez;
  }

  /**
   * Searches with a FinderByName in "exact" mode. Returns the last matching row, or null when the
   * query fails or finds nothing.
   */
  public Record getRecordByName(String name)
  {
    RecordAttrTable rec = null;
    FinderByName finder = new FinderByName("exact", name);
    Vector cond = new Vector();
    cond.addElement(finder);
    if (findRowsByFinderPar(cond))
    {
      while (nextRow())
      {
        // Each row is cast to RecordAttrTable, and only the last one is kept.
        rec = (RecordAttrTable) getRow();
      }
      return rec;
    }
    else return rec;
  }

  public boolean findRowsByFinderPar(Vector cond)
  {
    boolean rez = false;
    // The prefix must be set before findRowsWithWhere, which appends the conditions from cond.
    super.setPreStatement(sqlSelect);
    rez = super.findRowsWithWhere(cond);
    return rez;
  }

  /**
   * Runs findRowByPk without checking its boolean and keeps the last row read, so null means that
   * no row was read.
   */
  public Record getRowByPk(PrimaryKey PK)
  {
    Record rec = null;

    try
    {
      findRowByPk(PK);
      while(nextRow())
      {
        rec = (Record)arec.getRecord();
      }
    }
    catch(Exception e)
    {
      // Adds to earlier messages and also sends the text to the framework's error output.
      wasError = new StringBuffer().append(wasError).append(" : ").append("Error in EntityBehave.getRowByPk(): ").append(e.toString()).toString();
      e.printStackTrace(new PrintWriter(fileout));
      JdbcFactory.printIntoErrorOutput(wasError);
    }
    return rec;
  }

  /**
   * Inserts every record with one prepared statement and returns the count. It returns 0 when
   * preparing fails or val is empty, and -1 at the first failing insert or on an exception; rows
   * already inserted are not undone here.
   */
  public int insRows(Record[] val)
  {
    int counter = 0;

    try
    {
      if (super.prepareStmt(sqlInsert))
      {
        for (int i = 0; i < val.length; i++)
        {
          RecordUserRole rec = (RecordUserRole) val[i];
          // the last argument is the framework's own column type code
          super.setPstmtValue(1, new Integer(rec.getId()), 1);
          super.setPstmtValue(2, rec.getName(), 3);
          super.setPstmtValue(3, rec.getDescription(), 3);
          boolean rez = super.executePstmt();
          if (!rez)
            return -1;
          counter++;
        }
        super.closePstmt();
      }
      else return counter;
      return counter;
    }
    catch (Exception ex)
    {
      super.writeError(ex);
      return -1;
    }
  }



  /**
   * Sets only the columns with a present value: an id above 0 and a non-null name or description.
   * Zero or null fields stay unchanged. When none is present it returns false without a database
   * call.
   */
  public boolean updRows(Record val, Vector cond)
  {
                      boolean rez = false;
                    String setval = "";
                    String condition = "";
                    RecordUserRole rec = (RecordUserRole) val;
                    String sql;
                    int order;
                    String and = "";

                    // Builds one condition per finder, joined by " and " and then prefixed with "
                    // where "; an empty cond leaves the update without a where clause, so it
                    // matches every row.
                    for (int i = 0; i < cond.size(); i++)
                    {
                      if (i < cond.size() - 1)
                        and = " and ";
                      else
                        and = "";
                      condition = new StringBuffer().append(condition).append(getConditions((Finder) cond.elementAt(i), null)).append(and).toString();
                    }
                    if (condition.trim().length() > 0)
                      condition = new StringBuffer().append(" where ").append(condition).toString();
                    try
                    {

                      // For example, id 0, name "r" and description "d" give " name=?, descr=?",
                      // bound at positions 1 and 2.
                      if(rec.getId() > 0)
                                           setval = " id_user_role=?";

                      if (rec.getName() != null && !setval.equals(""))
                        setval = new StringBuffer().append(setval).append(", name=?").toString();
                      else if (rec.getName() != null && setval.equals(""))
                        setval = " name=?";
                      if (rec.getDescription() != null && !setval.equals(""))
                        setval = new StringBuffer().append(setval).append(", descr=?").toString();
                      else if (rec.getDescription() != null && setval.equals(""))
                        setval = " descr=?";
                      if (!setval.equals(""))
                      {
                        sql = new StringBuffer().append(sqlUpdate).append(setval).append(" ").append(condition).toString();
                        super.prepareStmt(sql);
                        // Binding repeats the tests of the set clause in the same order, so the
                        // positions match the placeholders.
                        order = 1;
                        if(rec.getId() > 0)
                        {
                          super.setPstmtValue(order, new Integer(rec.getId()), 1);
                          order++;
                        }
                        if (rec.getName() != null)
                        {
                          super.setPstmtValue(order, rec.getName(), 3);
                          order++;
                        }
                        if (rec.getDescription() != null)
                        {
                          super.setPstmtValue(order, rec.getDescription(), 3);
                          order++;
                        }
                        for (int i = 0; i < cond.size(); i++)
                        {
                          // Returns the next free position, so the where values follow the set
                          // values; in the example they start at 3.
                          order = super.setWhereParameters((Finder) cond.elementAt(i), order);
                        }
                        rez = super.executePstmt();
                        // Only a successful execute is followed by closePstmt, whose result
                        // becomes the return value; a failed execute returns false without
                        // closing.
                        if(rez)
                          rez = super.closePstmt();
                        return rez;
                      }
                      else return rez;
                    }
                    catch (Exception ex)
                    {
                      super.writeError(ex);
                      return false;
                    }
  }

  /**
   * The delete prefix is set first; the base delRows appends the conditions from cond and
   * executes.
   */
  public boolean delRows(Vector cond)
  {
        boolean rez = false;

        try
        {
          super.setPreStatement(sqlDelete);
          rez = super.delRows(cond);
          return rez;
        }
        catch (Exception ex)
        {
          super.writeError(ex);
          return false;
        }
  }

  /**
   * Deletes through delRows above with one FinderPkUserRole built from the key.
   */
  public boolean delRowByPk(PrimaryKey pk)
  {
          boolean rez = false;

      try
      {
        FinderPkUserRole finder = new FinderPkUserRole();
        finder.setPrimaryKey(pk);
        Vector par = new Vector();
        par.add(finder);
        rez = delRows(par);
        return rez;
      }
      catch(Exception ex)
      {
        super.writeError(ex);
        return false;
      }
  }

  /**
   * Returns the gathered messages only once. If there are any, they get a prefix and are followed
   * by the base class's error; otherwise only the base error is returned.
   */
  public String getLastError()
  {
    String rez = wasError;
    wasError = "";

    if (rez.trim().length() > 0)
      rez = new StringBuffer().append(" Error in EntityBehave :").append(rez).append(super.getLastError()).toString();
    else
      rez = super.getLastError();
    return rez;
  }

}
