/*
 * Reads and writes rows of the user_group table through the BaseEntity framework. Selects and
 * deletes set a SQL prefix with setPreStatement and let the base class append where conditions
 * from Finder objects. nextRow advances the shared result set rst and hands it to arec, whose
 * getRecord turns the current row into a Record. Inserts and updates bind values by position on
 * the base class's prepared statement. Lookups by key or name keep the last row read, and failures
 * gather in wasError for getLastError.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkUserGroup;
import de.zenvidex.content.infobit.db.record.RecordAttrTable;
import de.zenvidex.content.infobit.db.record.RecordUserGroup;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityUserGroup extends BaseEntity implements Entity
{
  /**
   * Messages from getRowByPk; getLastError returns them and clears this field.
   */
  private String wasError = "";
  UserGroupRecord arec = null;
  /**
   * The trailing space lets the base class append a where clause.
   */
  String sqlSelect = "select * from user_group ";
  /**
   * Positions 1 to 4 follow this column list in the order insRows binds them.
   */
  String sqlInsert = "insert into user_group (id_group,id_group_type,name,descr)  values(?,?,?,?)";
  String sqlUpdate = "update user_group set ";
  String sqlDelete = "delete from user_group ";

  public EntityUserGroup(JdbcFactory fac)
  {
    super();
    super.setFactory(fac);
    arec = new UserGroupRecord(rst);
  }

  public boolean createResultSet(String sql)
  {
    return super.createResultSet(sql);
  }

  public boolean nextRow()
  {
    boolean rez = false;

    rez = super.nextRow();
    // Rebinding after each advance lets arec read the result set the latest query left in rst.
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
   * Wraps the key in a FinderPkUserGroup so the key lookup takes the same select path as any
   * finder search.
   */
  public boolean findRowByPk(PrimaryKey PK)
  {
    boolean rez = false;
    FinderPkUserGroup finder = new FinderPkUserGroup();

    finder.setPrimaryKey(PK);
    Vector par = new Vector();
    par.addElement(finder);
    rez = findRowsByFinderPar(par);
    return rez;
  }

  /**
   * Searches with a FinderByName in "exact" mode and returns the last matching row, or null when
   * the query fails or nothing matches.
   */
  public Record getRecordByName(String name)
  {
    Record rec = null;
    FinderByName finder = new FinderByName("exact", name);
    Vector cond = new Vector();
    cond.addElement(finder);
    if (findRowsByFinderPar(cond))
    {
      while (nextRow())
      {
        // The row is kept as the generic Record that arec produces.
        rec = getRow();
      }
      return rec;
    }
   return rec;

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
   * Keeps the last row read after findRowByPk, whose boolean is not checked, so null means no row
   * was read.
   */
  public Record getRowByPk(PrimaryKey PK)
  {
    Record rec = null;

    try
    {
      findRowByPk(PK);
      while (nextRow())
      {
        rec = (Record)arec.getRecord();
      }
    }
    catch(Exception e)
    {
      // Adds to earlier messages, and the gathered text also goes to the framework's error output.
      wasError = new StringBuffer().append(wasError).append(" : ").append("Error in EntityUserGroup.getRowByPk(): ").append(e.toString()).toString();
      e.printStackTrace(new PrintWriter(fileout));
      JdbcFactory.printIntoErrorOutput(wasError);
    }
    return rec;
  }


  /**
   * Inserts every record with one prepared statement and returns the count. It returns 0 when
   * preparing fails or val is empty, and -1 at the first failing insert or on an exception;
   * earlier inserts are not undone here.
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
          RecordUserGroup rec = (RecordUserGroup) val[i];
          // the last argument is the framework's own column type code
          super.setPstmtValue(1, new Integer(rec.getId()), 1);
          super.setPstmtValue(2, new Integer(rec.getIdGroupType()), 1);
          super.setPstmtValue(3, rec.getName(), 3);
          super.setPstmtValue(4, rec.getDescription(), 3);
          boolean rez = super.executePstmt();
          if (!rez)
            return -1;
          counter++;
        }
        super.closePstmt();
      }
      else
        return counter;
      return counter;
    }
    catch (Exception ex)
    {
      super.writeError(ex);
      return -1;
    }
  }


  /**
   * Updates only the columns with a present value: id and group type above 0, name and description
   * non-null. Zero or null fields stay unchanged. When none is present it returns false without a
   * database call.
   */
  public boolean updRows(Record val, Vector cond)
  {
    boolean rez = false;
    String setval = "";
    String condition = "";
    RecordUserGroup rec = (RecordUserGroup) val;
    String sql;
    int order;
    String and = "";

    // Builds one condition per finder, joined by " and " and prefixed by " where "; with no
    // finders the update has no where clause.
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
      // For example, id 0, group type 2, name "a" and description null give " id_group_type=?,
      // name=?", bound at positions 1 and 2.
      if(rec.getId() > 0)
        setval = " id_group=?";
      if (rec.getIdGroupType() > 0 && !setval.equals(""))
        setval = new StringBuffer().append(setval).append(", id_group_type=?").toString();
      else if (rec.getIdGroupType() > 0 && setval.equals(""))
        setval = " id_group_type=?";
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
        // Binding repeats the tests of the set clause in the same order, so every value lands on
        // its placeholder.
        order = 1;
        if(rec.getId() > 0)
        {
          super.setPstmtValue(order, new Integer(rec.getId()), 1);
          order++;
        }
        if(rec.getIdGroupType() > 0)
        {
          super.setPstmtValue(order, new Integer(rec.getIdGroupType()), 1);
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
          // Returns the next free position, so the where values continue after the set values.
          order = super.setWhereParameters((Finder) cond.elementAt(i), order);
        }
        rez = super.executePstmt();
        // The statement is closed after executing, whatever the result.
        super.closePstmt();
        return rez;
      }
      else
        return rez;
    }
    catch (Exception ex)
    {
      super.writeError(ex);
      return false;
    }
  }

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
   * Deletes through delRows with one FinderPkUserGroup built from the key.
   */
  public boolean delRowByPk(PrimaryKey pk)
  {
    boolean rez = false;

    try
    {
      FinderPkUserGroup finder = new FinderPkUserGroup();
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
      rez = new StringBuffer().append(" Error in EntityUserGroup :").append(rez).append(super.getLastError()).toString();
    else
      rez = super.getLastError();
    return rez;
  }

}
