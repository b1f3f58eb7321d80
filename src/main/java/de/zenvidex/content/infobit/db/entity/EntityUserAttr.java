/*
 * Reads and writes rows of the user_attr table through the BaseEntity framework, and on reads
 * pairs each row with the data type id and name from the attribute table. Queries set a SQL prefix
 * with setPreStatement, and the base class appends where conditions built from Finder objects.
 * nextRow advances the shared result set rst and hands it to arec, whose getRecord turns the
 * current row into a RecordUserAttribute. Writes bind values by position on the base class's
 * prepared statement and run it with executePstmt, so each write has to finish before the next one
 * is prepared. Error text gathers in wasError until getLastError hands it out.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkUserAttribute;
import de.zenvidex.content.infobit.db.record.RecordUserAttribute;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityUserAttr extends BaseEntity implements Entity
{
  /**
   * Messages added by getRowByPk; getLastError returns them and resets this to empty.
   */
  private String wasError = "";
  /**
   * Reads the current row of rst and is rebound by nextRow after each advance.
   */
  UserAtributeRecord arec = null;
  /**
   * The trailing space lets a where clause be appended straight after the table list.
   */
  String sqlSelect = "select user_attr.*, attribute.id_data_type,attribute.name from user_attr, attribute ";
  /**
   * Placeholder positions 1 to 5 follow this column list, so id_behave is position 4 and
   * attr_value is position 5 when insRows binds them.
   */
  String sqlInsert = "insert into user_attr (id_user,id_attr,identifier,id_behave,attr_value)  values(?,?,?,?,?)";
  String sqlUpdate = "update user_attr set ";
  String sqlDelete = "delete from user_attr ";

  public EntityUserAttr(JdbcFactory fac)
  {
    super();
    super.setFactory(fac);
    arec = new UserAtributeRecord(rst);
  }

  public boolean createResultSet(String sql)
  {
    return super.createResultSet(sql);
  }

  public boolean nextRow()
  {
    boolean rez = false;

    rez = super.nextRow();
    // Rebinding on every step lets arec read the result set the latest query left in rst, not only
    // the one that existed when the constructor ran.
    arec.setResultSet(rst);
    return rez;
  }

  public Record getRow()
  {
    RecordUserAttribute rec = (RecordUserAttribute)arec.getRecord();
    return rec;
  }

  public void refresh()
  {
    // The condition joins user_attr to attribute, the two tables in the from clause of sqlSelect.
    createResultSet(new StringBuffer().append(sqlSelect).append(" where user_attr.id_attr=attribute.id_attr ").toString());
  }

  /**
   * Wraps the key in a single FinderPkUserAttribute and runs the same select as any finder search;
   * the caller then reads the rows with nextRow.
   */
  public boolean findRowByPk(PrimaryKey PK)
  {
    Vector par = new Vector();
    boolean rez = false;
    FinderPkUserAttribute finder = new FinderPkUserAttribute();

    finder.setPrimaryKey(PK);
    par.addElement(finder);
    rez = findRowsByFinderPar(par);
    return rez;
  }

  public boolean findRowsByFinderPar(Vector cond)
  {
    boolean rez = false;
    // The prefix must be set before findRowsWithWhere, which appends the conditions from cond.
    // Unlike refresh, no join condition is added here, so the finders decide how user_attr and
    // attribute rows pair up.
    super.setPreStatement(sqlSelect);
    rez = super.findRowsWithWhere(cond);
    return rez;
  }

  /**
   * Returns the count from the last row read. It returns 0 when the query fails, yields no row or
   * throws; an exception is only printed.
   */
  public int getCountRows(Vector cond)
  {
    boolean rez = false;
    int count = 0;
    // Counts from user_attr; the finders in cond must fit that table.
    String sql = "select count(id_user) as count from user_attr ";
    try
    {
      super.setPreStatement(sql);
      rez = super.findRowsWithWhere(cond);
      if(rez)
      {
        while(super.nextRow())
        {
          Object o = super.getByColumnName("count");
          // A count column that is not an Integer throws here and leaves count at 0.
          count = ((Integer) o).intValue();
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace(System.out);
    }
    return count;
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
      while (nextRow())
      {
        rec = (Record)arec.getRecord();
      }
    }
    catch(Exception e)
    {
      // Appends rather than replaces, so several failures before getLastError add up in one
      // string.
      wasError = new StringBuffer().append(wasError).append(" : ").append("Error in EntityUserAttr.getRowByPk(): ").append(e.toString()).toString();
      e.printStackTrace(new PrintWriter(fileout));
    }
    return rec;
  }

  /**
   * Inserts each record with one prepared statement and returns how many rows went in. It returns
   * 0 when the statement cannot be prepared or val is empty, and -1 at the first failing insert or
   * on any exception. Rows inserted before a failure are not undone here.
   */
  public int insRows(Record[] val)
  {
    int counter = 0;
    boolean rezins = false;
    boolean rez = false;

    try
    {
      if (super.prepareStmt(sqlInsert))
      {
        for (int i = 0; i < val.length; i++)
        {
          RecordUserAttribute rec = (RecordUserAttribute) val[i];
          // the last argument is the framework's own column type code
          super.setPstmtValue(1, new Integer(rec.getIdUser()), 1);
          super.setPstmtValue(2, new Integer(rec.getIdAttr()), 1);
          super.setPstmtValue(3, new Long(rec.getIdentifier()), 8);
          super.setPstmtValue(5, rec.getAttrValue(), 3);
          // A non-positive idBehave is bound as null with type code 1000, so for example idBehave
          // 0 stores null in id_behave.
          if(rec.getIdBehave() > 0)
            super.setPstmtValue(4, new Integer(rec.getIdBehave()), 1);
          else
            super.setPstmtValue(4, null, 1000);
          rez = super.executePstmt();
          if (!rez)
          {
            // Inside a bound transaction the method returns -1 at once; otherwise the statement is
            // closed first.
            if (transPool != null && transPool.transactionbinded)
              return -1;
            super.closePstmt();
            return -1;
          }
        counter++;
        }
        super.closePstmt();
      }
      else
        return counter;
      rezins = true;
      return counter;
    }
    catch (Exception ex)
    {
      super.writeError(ex);
      return -1;
    }
  }

  public void unbindConnection()
  {
    super.unbindConnection();
  }

  /**
   * Sets only the columns whose value counts as present: ids above 0 and a non-null attr_value.
   * Zero or null fields stay unchanged, so this method cannot set a column to 0 or null. When
   * nothing is present it returns false without a database call.
   */
  public boolean updRows(Record val, Vector cond)
  {
    boolean rez = false;
    String setval = "";
    String condition = "";
    RecordUserAttribute rec = (RecordUserAttribute) val;
    String sql;
    int order;
    String and = "";

    // Joins one condition per finder with " and ", so two finders c1 and c2 give " where c1 and
    // c2". An empty cond gives no where clause, and the update then matches every row.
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
      // A column gets a leading ", " unless it is the first one. For example, idUser 0, idAttr 5,
      // identifier 0, attrValue "x" and idBehave 0 give " id_attr=?, attr_value=?".
      if(rec.getIdUser() > 0)
        setval = " id_user=?";
      if(rec.getIdAttr() > 0 && !setval.equals(""))
        setval = new StringBuffer().append(setval).append(", id_attr=?").toString();
      else if (rec.getIdAttr() > 0 && setval.equals(""))
        setval = " id_attr=?";
      if(rec.getIdentifier() > 0 && !setval.equals(""))
        setval = new StringBuffer().append(setval).append(", identifier=?").toString();
      else if (rec.getIdentifier() > 0 && setval.equals(""))
        setval = " identifier=?";
      if(rec.getAttrValue() != null && !setval.equals(""))
        setval = new StringBuffer().append(setval).append(", attr_value=?").toString();
      else if (rec.getAttrValue() != null && setval.equals(""))
        setval = " attr_value=?";
      if(rec.getIdBehave() > 0 && !setval.equals(""))
        setval = new StringBuffer().append(setval).append(", id_behave=?").toString();
      else if (rec.getIdBehave() > 0 && setval.equals(""))
        setval = " id_behave=?";
      if (!setval.equals(""))
      {
        sql = new StringBuffer().append(sqlUpdate).append(setval).append(" ").append(condition).toString();
        super.prepareStmt(sql);
        // Values are bound under the same tests and in the same order as the set clause was built,
        // so positions line up; in the example above they take 1 and 2.
        order = 1;
        if(rec.getIdUser() > 0)
        {
          super.setPstmtValue(order, new Integer(rec.getIdUser()), 1);
          order++;
        }
        if(rec.getIdAttr() > 0)
        {
          super.setPstmtValue(order, new Integer(rec.getIdAttr()), 1);
          order++;
        }
        if(rec.getIdentifier() > 0)
        {
          super.setPstmtValue(order, new Long(rec.getIdentifier()), 8);
          order++;
        }

        if (rec.getAttrValue() != null)
        {
          super.setPstmtValue(order, rec.getAttrValue(), 3);
          order++;
        }
        if(rec.getIdBehave() > 0)
        {
          super.setPstmtValue(order, new Integer(rec.getIdBehave()), 1);
          order++;
        }
        for (int i = 0; i < cond.size(); i++)
        {
          // setWhereParameters returns the next free position, so the where values follow the set
          // values, starting at 3 in the example.
          order = super.setWhereParameters((Finder) cond.elementAt(i), order);
        }
        rez = super.executePstmt();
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

  /**
   * The delete prefix is set first; the base delRows then appends the conditions from cond and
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
   * Builds a one-finder condition from the key and deletes through delRows above.
   */
  public boolean delRowByPk(PrimaryKey pk)
  {
    boolean rez = false;

    try
    {
      FinderPkUserAttribute finder = new FinderPkUserAttribute();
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
   * Returns the gathered messages only once. If wasError holds text, it gets a prefix and is
   * followed by the base class's error; otherwise only the base error is returned.
   */
  public String getLastError()
  {
    String rez = wasError;
    wasError = "";

    if (rez.trim().length() > 0)
      rez = new StringBuffer().append(" Error in EntityInfobitAttr :").append(rez).append(super.getLastError()).toString();
    else
      rez = super.getLastError();
    return rez;
  }
}
