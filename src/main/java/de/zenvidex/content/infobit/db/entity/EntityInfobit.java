/*
 * Reads and writes rows of the infobit table over JDBC, using the query, prepared statement and
 * result set handling inherited from BaseEntity. A search takes two steps: formQuery turns a table
 * of option keys into a select over the infobit_alldata view and stores it in qryString, then
 * searchInfobits runs it with Finder conditions. After that, each nextRow call lets
 * getSearchResult or getRow read the current row. formQuery also sets iscomprelation, which
 * getSearchResult reads, so a search must be formed before its results are read. Inserts, updates
 * and deletes build statements from the infobit column list, bind values by position and report
 * failure through their return values and the inherited error output.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkInfobit;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.content.infobit.managers.BaseAttrManager;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

public class EntityInfobit extends BaseEntity implements Entity
{
  /**
   * Local error text that getLastError returns and then clears.
   */
  private String wasError = "";
  /**
   * Values for the compound mode in formQuery: 1 joins compound_relation through its to side and 2
   * through its from side, while 0 there means no join.
   */
  public static int RELATION_BY_TO = 1;
  public static int RELATION_BY_FROM = 2;

  public static final String SELECT_INFOBIT_COMPREL = "select i.id_infobit,i.date_creation,i.id_data_type,i.is_version_flg,i.id_user,i.id_language,i.id_infobittype,i.parent_infobit,i.id_behave,i.name,i.descr,i.previos_version from infobit i, compound_relation c ";

  /**
   * Reads a full infobit row for getRow, and nextRow points it at the current result set.
   */
  InfobitRecord arec = null;
  String sqlSelect = "select * from infobit ";
  /**
   * The twelve placeholders follow the column order that insRows binds as parameters 1 to 12.
   */
  String sqlInsert = "insert into infobit (id_infobit,date_creation,id_data_type,is_version_flg,id_user,id_language,id_infobittype,parent_infobit,id_behave,name,descr,previos_version)  values(?,?,?,?,?,?,?,?,?,?,?,?)";

  String sqlUpdate = "update infobit set ";
  String sqlDelete = "delete from infobit ";
  String gryCompound= "select     c.to_infobit as id_infobit,  c.date_to as date_creation, ";
  /**
   * Select list used by formQuery, to which serchComp, qryContent and the from and where pieces
   * below are appended.
   */
  String qryInfobit = " select distinct i.id_infobit,i.date_creation,i.is_version_flg,i.id_user,i.parent_infobit,i.id_behave,i.name,i.descr,i.previos_version,i.id_language,i.lang_name,i.id_infobittype,i.id_data_type,i.type_name,i.inftypedescr,i.preselector,i.id_subtype,i.subtype_name ";
  String serchComp = " ,c.order_infobit, c.descr ";
  String qryContent = ",i.data_text, i.data_longtext ";
  String infFrom = " from infobit_alldata i ";
  String compFrom = ", compound_relation c ";
  String attrFrom = ", infobit_attr a";
  /**
   * The right outer join keeps infobits that have no attribute row, with the a columns null for
   * them.
   */
  String attrJoinFrom = "  from infobit_attr a right outer join infobit_alldata i on ( a.id_infobit=i.id_infobit and a.date_creation=i.date_creation )";
  String keywFrom = ", catchwords k ";
  /**
   * Every optional where piece below starts with and, so this fixed condition gives them a where
   * clause to attach to in any combination.
   */
  String infWhere = " where i.id_infobit is not null ";
  String keywWhere = " and i.id_infobit=k.id_infobit ";
  public static final String compToWhere=" and  c.to_infobit=i.id_infobit and c.date_to=i.date_creation ";
  public static final String compFromWhere=" and  c.from_infobit=i.id_infobit and c.date_from=i.date_creation ";
  String attrWhere  = " and  a.id_infobit=i.id_infobit and a.date_creation=i.date_creation ";
  String subtypeWhere=" and b.parent_object=t.id_behave ";

  String qryString="";
  /**
   * Set by formQuery when the compound table is joined, because order_infobit is in the select
   * list only in that case and getSearchResult reads it only then.
   */
  boolean iscomprelation=false;
  /**
   * Counts rows of the base table only, whatever formQuery last built.
   */
  public String countInfSql=" select count(*) as count from infobit ";

   /**
    * arec is built from the inherited result set and given the inherited error output, and nextRow
    * rebinds it later, so rst may change after construction.
    */
   public EntityInfobit(JdbcFactory fac)
  {
    super.setFactory(fac);
    arec = new InfobitRecord(rst);
    arec.setErrorOut(fileout);
  }



  /**
   * Only the presence of a key in tables matters, not its value. For example, with only
   * compound_relation present, qryString becomes qryInfobit plus ,c.order_infobit, c.descr, then
   * from infobit_alldata i , compound_relation c, then where i.id_infobit is not null and the to
   * side join. With an empty table it is just qryInfobit from infobit_alldata i where i.id_infobit
   * is not null.
   */
  public void formQuery(Hashtable tables)
  {
    int compound=0;
    boolean attributes=false;
    boolean content=false;
    boolean subtypes=false;
    boolean keywords=false;
    boolean shortcont=false;
    boolean attributesjoin=false;
    String qry=null;
    String from=null;
    String where=null;
    // Reset on every call so that a previous compound search does not leave order reading switched
    // on.
    iscomprelation=false;
    if ( tables.get("compound_relation") != null )
      compound = RELATION_BY_TO;
    // Checked after compound_relation, so used_in wins when both keys are present.
    if (tables.get("used_in")!= null )
      compound = RELATION_BY_FROM;
    if (tables.get("infobit_attr") != null )
      attributes=true;
    if (tables.get("content") != null )
      content=true;
    if (tables.get("subtypes") != null )
      subtypes=true;
    if (tables.get("keywords") != null )
      keywords=true;
    if (tables.get("shortcontent") != null )
      shortcont=true;
    if (tables.get("infobit_attr_join") != null )
      attributesjoin=true;

    if (compound == RELATION_BY_TO )
    {
     qry=qryInfobit+serchComp;
     from=compFrom;
     where=compToWhere;
     iscomprelation=true;
    }
   else if (compound == RELATION_BY_FROM )
    {
     qry=qryInfobit+serchComp;
     from=compFrom;
     where=compFromWhere;
     iscomprelation=true;
    }

   if (attributes)
   {
    // Once attributes are requested, the select list keeps any compound columns added above.
    if (qry==null)
      qry=qryInfobit;

     // A null from means no table was added yet, so this piece starts the list instead of being
     // appended to it.
     if (from==null)
     {
       from= attrFrom;
       where=attrWhere;
     }
     else
     {
       from=from+attrFrom;
       where=where+attrWhere;
     }
   }
   if (attributesjoin)
   {
    if (qry==null)
      qry=qryInfobit;

     // The outer join carries its own "from infobit_alldata i" and its join condition, so it
     // replaces any earlier from part except the compound table; repeating the condition in the
     // where would drop the infobits without attributes.
     from= (compound==0) ? attrJoinFrom : attrJoinFrom+compFrom;
   }

   // Catchwords are joined on the id alone, so an infobit with several catchwords gives several
   // identical rows, which the distinct in qryInfobit reduces to one.
   if (keywords)
   {
    if (qry==null)
      qry=qryInfobit;
     if (from==null)
     {
       from=keywFrom;
       where=keywWhere;
     }
     else
     {
       from=from+keywFrom;
       where=where+keywWhere;
      }
   }
  // These defaults make every piece non-null, so the concatenation below never inserts the text
  // null.
  if (qry==null)
    qry=qryInfobit;
  if (from==null)
    from="";
  if (where==null)
    where="";

  // the outer join variant already carries its own from clause
  if (shortcont)
    qryString=qry+qryContent+(attributesjoin?"":infFrom) +from+infWhere+where;
  else
    qryString=qry+(attributesjoin?"":infFrom) +from+infWhere+where;


  }








  /**
   * Runs the text built by the last formQuery call. qryString already ends in a where clause, and
   * this is the only method here that turns concatenation on for the Finder conditions.
   */
  public boolean searchInfobits(Vector cond)
  {
    boolean rez=false;
    super.setConcatenationWhere(true);
    super.setPreStatement(qryString);
    rez=super.findRowsWithWhere(cond);
    return rez;
  }

  /**
   * Counts over the base infobit table with the given conditions, giving a single column named
   * count.
   */
  public boolean findCountInfobit(Vector cond)
  {
    super.setConcatenationWhere(false);
    super.setPreStatement(countInfSql);
    return super.findRowsWithWhere(cond);
  }

  /**
   * Must follow a successful nextRow after searchInfobits, since it reads the current row of rst
   * by column name. On any error in the main columns, the connection status is set and the stack
   * trace is written to fileout, and the record comes back with the fields read up to that point.
   */
  public RecordStringKeyInfobit getSearchResult()
  {
    RecordStringKeyInfobit rec= new RecordStringKeyInfobit();
    try{
        rec.setPrimaryKey(new PkInfobit(rst.getInt("id_infobit"),rst.getTimestamp("date_creation")));
        rec.setIsVersion(rst.getInt("is_version_flg"));
        rec.setIdLanguage(rst.getInt("id_language"));
        rec.setIdUser(rst.getInt("id_user"));
        rec.setParentInfobit(rst.getInt("parent_infobit"));
        rec.setIdBehave(rst.getInt("id_behave"));
        rec.setName(rst.getString("name"));
        rec.setDescription(rst.getString("descr"));
        rec.setPreviousVersion(rst.getTimestamp("previos_version"));
        rec.setLanguageName(rst.getString("lang_name"));

        rec.setIdInfobitType(rst.getInt("id_infobittype"));
        rec.setIdDataType(rst.getInt("id_data_type"));
        rec.setInfobitTypeName(rst.getString("type_name"));
        rec.setInfobitTypeDescr(rst.getString("inftypedescr"));
        rec.setPreselector(rst.getInt("preselector"));
        rec.setIdSubtype(rst.getInt("id_subtype"));
        rec.setSubtypeName(rst.getString("subtype_name"));

         // content columns exist only in the short content query
         try{
            if (rst.getInt("id_data_type")==BaseAttrManager.textDataType)
              rec.setContent(rst.getString("data_text"));
            else if (rst.getInt("id_data_type")==BaseAttrManager.longtextDataType)
              rec.setContent(rst.getCharacterStream("data_longtext"));
         }
         catch(Exception ex){}
        if (iscomprelation)
            rec.setOrder(rst.getInt("order_infobit"));
    }
    catch (Exception ex)
    {
        if (pcon!=null)
          pcon.setStatus(true);
        ex.printStackTrace(new PrintWriter(fileout));
    }
    return rec;
  }


  public boolean createResultSet(String sql)
  {
    return super.createResultSet(sql);
  }

  /**
   * Rebinding after each advance keeps arec on the result set currently held in rst, whichever
   * query produced it, so getRow reads this row.
   */
  public boolean nextRow()
  {
    boolean rez = super.nextRow();
    arec.setResultSet(rst);
    return rez;
  }

  /**
   * Valid only after nextRow has returned true.
   */
  public Record getRow()
  {
    return arec.getRecord();
  }

  /**
   * Reloads every infobit row, with no conditions.
   */
  public void refresh()
  {
    createResultSet(sqlSelect);
  }

  /**
   * Wraps the key in a single FinderPkInfobit, so the lookup goes through the same conditioned
   * select as findRowsByFinderPar.
   */
  public boolean findRowByPk(PrimaryKey PK)
  {
    boolean rez=false;
    FinderPkInfobit finder = new FinderPkInfobit();
    finder.setPrimaryKey(PK);
    Vector par = new Vector();
    par.addElement(finder);
    rez = findRowsByFinderPar(par);
    return rez;
  }

  public boolean findRowsByFinderPar(Vector cond)
  {
    boolean rez=false;
    super.setConcatenationWhere(false);
    super.setPreStatement(sqlSelect);
    rez = super.findRowsWithWhere(cond);
    return rez;
  }

  /**
   * Walks the whole result, so with several matching rows the last one is returned, and with none
   * the result is null.
   */
  public Record getRowByPk(PrimaryKey PK)
  {
    Record rec=null;
    findRowByPk(PK);
    while (nextRow())
    {
      rec=arec.getRecord();
    }
    return rec;
  }

  /**
   * Binds each record into the one prepared statement and runs it. It returns the number inserted,
   * 0 when the statement cannot be prepared, and -1 after rollback when a record fails to execute
   * or on any exception, such as a record that is not a RecordInfobit. The third argument of
   * setPstmtValue follows the value kind: 1 for Integer, 3 for strings and 4 for timestamps.
   */
  public int insRows(Record[] val)
  {
    int counter=0;
    try{
        if (super.prepareStmt(sqlInsert))
        {
          for (int i=0;i<val.length;i++)
          {
            RecordInfobit rec = (RecordInfobit)val[i];
            super.setPstmtValue(1, new Integer(rec.getIdInfobit()), 1);
            super.setPstmtValue(2, rec.getDateCreation(), 4);
            super.setPstmtValue(3, new Integer(rec.getIdDataType()), 1);
            super.setPstmtValue(4, new Integer(rec.getIsVersion()), 1);
            super.setPstmtValue(5, new Integer(rec.getIdUser()), 1);
            super.setPstmtValue(6, new Integer(rec.getIdLanguage()), 1);
            super.setPstmtValue(7, new Integer(rec.getIdInfobitType()), 1);
            super.setPstmtValue(8, new Integer(rec.getParentInfobit()), 1);
            super.setPstmtValue(9, new Integer(rec.getIdBehave()), 1);
            super.setPstmtValue(10, rec.getName(), 3);
            super.setPstmtValue(11, rec.getDescription(), 3);
            // A record with no previous version stores its own creation date there, so this column
            // is never bound as null.
            if (rec.getPreviosVersion()!=null)
              super.setPstmtValue(12, rec.getPreviosVersion(), 4);
            else
              super.setPstmtValue(12, rec.getDateCreation(), 4);
            boolean rez = super.executePstmt();
            if (rez==false)
            {
              rollback();
              return -1;
            }
            counter++;
          }
          super.closePstmt();
          return counter;
        }
        else
          return counter;
    }
    catch(Exception ex)
    {
      super.writeError(ex);
      return -1;
    }
  }

  /**
   * Only fields holding a set value take part: ids above 0, is_version_flg and id_behave from 0
   * up, and objects when not null. With an empty cond no where clause is added, so every infobit
   * row is updated. When no field is set it returns false without running anything.
   */
  public boolean updRows(Record val,Vector cond)
  {
    boolean rez=false;
    String setval="";
    String condition="";
    RecordInfobit rec = (RecordInfobit)val;

    //condition
    String and="";
    // Conditions are joined with and; getConditions gives each one's SQL text, and
    // setWhereParameters later binds its values.
    for (int i=0;i<cond.size();i++)
    {
      if (i<cond.size()-1)
        and=" and ";
      else
        and="";
      condition=condition+getConditions((Finder)cond.elementAt(i), null)+and;
    }
    if (condition.trim().length()>0)
      condition=" where "+condition;

    //values to set
    try{
        if (rec.getIdInfobit()>0)
          setval=" id_infobit=?";
        if (rec.getDateCreation()!=null && !setval.equals(""))
          setval=setval+" ,date_creation=? ";
        else if (rec.getDateCreation()!=null && setval.equals(""))
          setval=" date_creation=?";
        if (rec.getIdDataType()>0 && !setval.equals(""))
          setval=setval+", id_data_type=?";
        else if (rec.getIdDataType()>0 && setval.equals(""))
          setval=" id_data_type=?";
        if (rec.getIsVersion()>-1 && !setval.equals(""))
          setval=setval+", is_version_flg=?";
        else if (rec.getIsVersion()>-1 && setval.equals(""))
          setval=" is_version_flg=?";
        if (rec.getIdUser()>0 && !setval.equals(""))
          setval=setval+", id_user=?";
        else if (rec.getIdUser()>0 && setval.equals(""))
          setval=" id_user=?";
        if (rec.getIdLanguage()>0 && !setval.equals(""))
          setval=setval+", id_language=?";
        else if (rec.getIdLanguage()>0 && setval.equals(""))
          setval=" id_language=?";
        if (rec.getIdInfobitType()>0 && !setval.equals(""))
          setval=setval+", id_infobittype=?";
        else if (rec.getIdInfobitType()>0 && setval.equals(""))
          setval=" id_infobittype=?";
        if (rec.getParentInfobit()>0 && !setval.equals(""))
          setval=setval+", parent_infobit=?";
        else if (rec.getParentInfobit()>0 && setval.equals(""))
          setval=" parent_infobit=?";
        if (rec.getIdBehave()>-1 && !setval.equals(""))
          setval=setval+", id_behave=?";
        else if (rec.getIdBehave()>-1 && setval.equals(""))
          setval=" id_behave=?";
        if (rec.getName()!=null && !setval.equals(""))
          setval=setval+", name=?";
        else if (rec.getName()!=null && setval.equals(""))
          setval=" name=?";
        if (rec.getDescription()!=null && !setval.equals(""))
          setval=setval+", descr=?";
        else if (rec.getDescription()!=null && setval.equals(""))
          setval=" descr=?";
        if (rec.getPreviosVersion()!=null && !setval.equals(""))
          setval=setval+" ,previos_version=? ";
        else if (rec.getPreviosVersion()!=null && setval.equals(""))
          setval=" previos_version=?";

        //creating statement and its execution
        if (!setval.equals(""))
        {
          String sql = sqlUpdate + setval+" "+condition;
          super.prepareStmt(sql);

          // Binding must repeat the tests of the set clause in the same order, since placeholders
          // are numbered by position, and the where values continue from the index it returns. For
          // example, with only idBehave 0 and name x set and every other field unset, the clause
          // is id_behave=?, name=?, with null (code 1000) bound at 1, x at 2 and the conditions
          // from 3.
          int order=1;
          if (rec.getIdInfobit()>0)
          {
            super.setPstmtValue(order, new Integer(rec.getIdInfobit()), 1);
            order++;
          }
          if (rec.getDateCreation()!=null)
          {
            super.setPstmtValue(order, rec.getDateCreation(), 4);
            order++;
          }
          if (rec.getIdDataType()>0)
          {
            super.setPstmtValue(order, new Integer(rec.getIdDataType()), 1);
            order++;
          }
          if (rec.getIsVersion()>-1)
          {
            super.setPstmtValue(order, new Integer(rec.getIsVersion()), 1);
            order++;
          }
          if (rec.getIdUser()>0)
          {
            super.setPstmtValue(order, new Integer(rec.getIdUser()), 1);
            order++;
          }
          if (rec.getIdLanguage()>0)
          {
            super.setPstmtValue(order, new Integer(rec.getIdLanguage()), 1);
            order++;
          }
          if (rec.getIdInfobitType()>0)
          {
            super.setPstmtValue(order, new Integer(rec.getIdInfobitType()), 1);
            order++;
          }
          if (rec.getParentInfobit()>0)
          {
            super.setPstmtValue(order, new Integer(rec.getParentInfobit()), 1);
            order++;
          }
          if (rec.getIdBehave()>0)
          {
            super.setPstmtValue(order, new Integer(rec.getIdBehave()), 1);
            order++;
          }
          else if (rec.getIdBehave()>-1)
          {
            // a behave id of 0 is stored as null
            super.setPstmtValue(order, null, 1000);
            order++;
          }
          if (rec.getName()!=null)
          {
            super.setPstmtValue(order, rec.getName(), 3);
            order++;
          }
          if ( rec.getDescription()!=null)
          {
            super.setPstmtValue(order, rec.getDescription(), 3);
            order++;
          }
          if (rec.getPreviosVersion()!=null)
          {
            super.setPstmtValue(order, rec.getPreviosVersion(), 4);
            order++;
          }
          for (int i=0;i<cond.size();i++)
          {
            order = super.setWhereParameters((Finder)cond.elementAt(i), order);
          }
          rez = super.executePstmt();
          if (rez)
            super.closePstmt();
        }
        return rez;
    }
    catch(Exception ex)
    {
      super.writeError(ex);
      return false;
    }
  }

  /**
   * Hands the delete text to the inherited delRows, which completes it with the conditions. Any
   * exception is written to the error output and gives false.
   */
  public boolean delRows(Vector cond)
  {
    boolean rez=false;
    try{
        super.setPreStatement(sqlDelete);
        rez = super.delRows(cond);
        return rez;
    }
    catch(Exception ex)
    {
      super.writeError(ex);
      return false;
    }
  }

  /**
   * Deletes by the single key through the same condition path as delRows.
   */
  public boolean delRowByPk(PrimaryKey pk)
  {
    boolean rez=false;
    try{
        FinderPkInfobit finder = new FinderPkInfobit();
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
   * Returns and clears the local error. When it holds text, it is wrapped with a prefix and
   * followed by the inherited error; otherwise only the inherited error is returned.
   */
  public String getLastError()
  {
    String rez = wasError;
    wasError = "";
    if (rez.trim().length() > 0)
      rez = " Error in EntityAttribute :" + rez + super.getLastError();
    else
      rez = super.getLastError();
    return rez;
  }


}
