/*
 * Reads and writes rows of the section_attribute table as RecordSectionAttribute objects, using
 * the JDBC helpers of the superclass. Reads pass a Vector of Finder objects that the superclass
 * turns into a WHERE clause after sqlSelect; callers then walk the rows with nextRow and read each
 * one with getRow, and both rebind the shared irec reader to the current result set. Inserts bind
 * every column in one fixed order, while updates build a SET list from only the fields that carry
 * a value, bind them in the same order and then append the finders' own parameters. Deletes go
 * through finders, or through a key wrapped in a FinderPkSection. After a write the prepared
 * statement is closed unless a transaction is bound or reuse is set, and errors gather in wasError
 * until getLastError reads and clears them.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkSection;
import de.zenvidex.content.services.db.pk.PkSection;
import de.zenvidex.content.services.db.record.RecordSectionAttribute;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.sql.ResultSet;
import java.util.Vector;

public class EntitySectionAttribute extends BaseEntity implements Entity
{
/**
 * Shared row reader for every read method; it is rebound to a result set before each read, so it
 * always reflects the cursor most recently advanced or passed in.
 */
SectionAttributeRecord irec = null;
/**
 * Key columns, listed first in both the select and the insert, so key values always sit at insert
 * parameters 1 and 2.
 */
public static String pkSection ="ID_SECTION,ID_TRANSACTION ";
/**
 * The description column comes back under the alias SECT_ATTR_DESCR, so code reading a selected
 * row by column name must use the alias, while insert and update write it as DESCR.
 */
public static String allTblFielsd =
      " OLD_NAME,INVERTHIGH_FROM,INVERTHIGH_TO,HGS_START_MANHOLE,"
      +"HGS_END_MANHOLE,SECTION_LENGTH,SECTION_ATTRIBUTE.DESCR AS SECT_ATTR_DESCR,"
      +"STATUS,CANAL_TYPE,SEWAGE_TYPE,DATE_CREATION,STREET_NAME,WATER_CATCH_ZONE,"
      +"GROUN_CATEGORY,GROUND_WATER,PART_CATCH_AREA,WHOLE_SECT_AREA,FIX_SECT_AREA,"
      +"ROOF_SECT_AREA,SLOPE_CLASS,DIRTY_WATER_INFL,UNCNOWN_WATER_INFL,RAIN_WATER_INFL,"
      +"TRADE_WATER_INFL,DOMESTIC_WATER_INFL,INDUSTRIAL_WATER_INFL,"
      +"DRY_WEATHER_INFL ";
/**
 * Built once per instance from the static strings when the object is created; changing pkSection
 * or allTblFielsd later does not change a query already built.
 */
String sqlSelect="select "+pkSection+","+allTblFielsd+" from "+" section_attribute";
String sqlInsert="";
/**
 * Only the prefix; updRows appends the SET list and the WHERE clause on each call.
 */
String sqlUpdate="update section_attribute set ";
/**
 * Carries no WHERE clause itself; delRows passes the finder conditions to the superclass, which
 * adds them.
 */
String sqlDelete="delete from section_attribute ";

/**
 * Sets the factory before anything else, because the statement and result set helpers of the
 * superclass work through it.
 */
public EntitySectionAttribute(JdbcFactory fac)
{
  super.setFactory(fac);
  // The column order here fixes the parameter indexes that insRows binds: 1 and 2 for the key
  // columns, then 3 to 29 in the order listed, ending with DRY_WEATHER_INFL at 29.
  sqlInsert="insert into section_attribute ("+pkSection+", "+
  "OLD_NAME,"+
  "INVERTHIGH_FROM,"+
  "INVERTHIGH_TO,"+
  "HGS_START_MANHOLE,"+
  "HGS_END_MANHOLE,"+
  "SECTION_LENGTH,"+
  "DESCR,"+
  "STATUS,"+
  "CANAL_TYPE,"+
  "SEWAGE_TYPE,"+
  "DATE_CREATION,"+
  "STREET_NAME,"+
  "WATER_CATCH_ZONE,"+
  "GROUN_CATEGORY,"+
  "GROUND_WATER,"+
  "PART_CATCH_AREA,"+
  "WHOLE_SECT_AREA,"+
  "FIX_SECT_AREA,"+
  "ROOF_SECT_AREA,"+
  "SLOPE_CLASS,"+
  "DIRTY_WATER_INFL,"+
  "UNCNOWN_WATER_INFL,"+
  "RAIN_WATER_INFL,"+
  "TRADE_WATER_INFL,"+
  "DOMESTIC_WATER_INFL,"+
  "INDUSTRIAL_WATER_INFL,"+
  "DRY_WEATHER_INFL ) "+
  " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


  // The reader is created over whatever rst holds at this point; nextRow and getRow call
  // setResultSet before reading, so this starting binding does not limit later queries.
  irec=new SectionAttributeRecord( rst);
}
public boolean createResultSet(String sql) { return super.createResultSet(sql); }
/**
 * Rebinding after each advance keeps irec reading the result set the superclass currently holds in
 * rst, even after a new query.
 */
public boolean nextRow() { boolean rez=super.nextRow();irec.setResultSet(rst);return rez;}
/**
 * Advances a result set supplied by the caller; an SQLException is passed to writeError and gives
 * false, and irec stays bound to resout either way, so a later getRow() reads from it.
 */
public boolean nextRow(ResultSet resout) { boolean rez=false;try{rez=resout.next();}catch(java.sql.SQLException e){super.writeError(e);}irec.setResultSet(resout);return rez;}
/**
 * Leaves irec bound to resout, so later calls to the no-argument getRow read from this result set
 * as well.
 */
public Record getRow(ResultSet resout) { irec.setResultSet(resout);
                                                return irec.getRecord();}
/**
 * Reads the current row of whichever result set irec was last bound to, so call it only after
 * nextRow has returned true.
 */
public Record getRow() {  return irec.getRecord();}
/**
 * Reruns the select with no WHERE clause, which loads every row of the table.
 */
public void refresh(){createResultSet(sqlSelect);}
public boolean findRowByPk(PrimaryKey PK)
  {
  boolean rez=false;
  FinderPkSection finder=new FinderPkSection();
  // The key must be a PkSection; any other PrimaryKey type throws a ClassCastException here, and
  // this method does not catch it.
  finder.setPrimaryKey((PkSection)PK);
  Vector par= new Vector();
  par.addElement(finder);
  // Returns only whether the query ran; rows still have to be fetched with nextRow and getRow.
  rez=findRowsByFinderPar(par);
  return rez;
  }
/**
 * Searches by exact name and returns the last matching record.
 */
public Record getRecordByName(String name)
  {
  // Stays null when the query fails or finds no row, and null is what the method then returns.
  RecordSectionAttribute rec=null;
  FinderByName finder=new FinderByName("exact",name);
  Vector cond=new Vector();
  cond.addElement(finder);

  // The finder uses exact matching, so only rows whose name equals the argument are returned.
  if(findRowsByFinderPar(cond))
    {
    // Each pass overwrites rec, so after the loop it holds the last row in result order; for
    // example, with three matches the third one is returned.
    while(nextRow())
      {
      // The cast needs the reader to produce RecordSectionAttribute objects; any other type throws
      // a ClassCastException, which this method does not catch.
      rec=(RecordSectionAttribute) getRow();
      }
    return rec;
    }
  return rec;
  }// getRecordByName

public boolean findRowsByFinderPar(Vector cond)
  {
  boolean rez=false;
  // Sets sqlSelect as the base statement before the superclass adds the WHERE clause built from
  // the finders; findRowByPk and getRecordByName both depend on this step.
  super.setPreStatement(sqlSelect);
  rez=super.findRowsWithWhere(cond);
  return rez;
  }

public Record getRowByPk(PrimaryKey PK)
  {
  Record rec=null;
  try
    {
    // The boolean result is not checked; whether any row is read depends only on what nextRow then
    // returns.
    findRowByPk(PK);
    // When several rows match the key, the last one read is returned, and null is returned when
    // none match.
    while(nextRow())
      {
      rec=(Record)irec.getRecord();
      }
    }
  catch(Exception e)
    {
    // Adds to wasError rather than replacing it, so several failures stack up until getLastError
    // clears them.
    wasError+=" : Error in EntityBehave.getRowByPk(): "+e.toString();
    e.printStackTrace(new java.io.PrintWriter(fileout));
    JdbcFactory.printIntoErrorOutput(wasError);
    }
  return rec;
  }
public int insRows(Record[]val)
{
  int  counter = 0;
  boolean rez=false;
  try
  {
    // With reuse set, no new statement is prepared and the one prepared earlier is bound and run.
    if (!reuse)
       super.prepareStmt(sqlInsert);
    // For each record, the bindings run in insert column order and stop at the first one that
    // fails, so a record is executed only when all 29 values were set.
    for(int i=0;i< val.length;i++)
    {
      RecordSectionAttribute rec=(RecordSectionAttribute) val[i];
      // The code passed with each value is the same for every value of one Java type in this file:
      // 1 with Integer, 3 with String and 9 with Float; a new column must follow the same pairing.
      rez=super.setPstmtValue(1,new Integer(rec.getIdSection()),1);
      if(rez)
      rez=super.setPstmtValue(2,new Integer(rec.getIdTransaction()),1);
      if(rez)
      rez=super.setPstmtValue(3,rec.getOldName(),3);
      if(rez)
      rez=super.setPstmtValue(4,new Float(rec.getInverthighFrom()),9);
      if(rez)
      rez=super.setPstmtValue(5,new Float(rec.getInverthighTo()),9);
      if(rez)
      rez=super.setPstmtValue(6,new Integer(rec.getHgsStartManhole()),1);
      if(rez)
      rez=super.setPstmtValue(7,new Integer(rec.getHgsEndManhole()),1);
      if(rez)
      rez=super.setPstmtValue(8,new Float(rec.getSectionLength()),9);
      if(rez)
      rez=super.setPstmtValue(9,rec.getDescription(),3);
      if(rez)
      rez=super.setPstmtValue(10,new Integer(rec.getStatus()),1);
      if(rez)
      rez=super.setPstmtValue(11,rec.getCanalType(),3);
      if(rez)
      rez=super.setPstmtValue(12,rec.getSevageType(),3);
      if(rez)
      rez=super.setPstmtValue(13,new Integer(rec.getDateCreation()),1);
      if(rez)
      rez=super.setPstmtValue(14,rec.getStreetName(),3);
      if(rez)
      rez=super.setPstmtValue(15,new Integer(rec.getWaretCatchZone()),1);
      if(rez)
      rez=super.setPstmtValue(16,new Integer(rec.getGroundCategory()),1);
      if(rez)
      rez=super.setPstmtValue(17,new Integer(rec.getGroundWater()),1);
      if(rez)
      rez=super.setPstmtValue(18,rec.getPartCatchArea(),3);
      if(rez)
      rez=super.setPstmtValue(19,new Float(rec.getWholeSectArea()),9);
      if(rez)
      rez=super.setPstmtValue(20,new Float(rec.getFixSectArea()),9);
      if(rez)
      rez=super.setPstmtValue(21,new Float(rec.getRoofSectArea()),9);
      if(rez)
      rez=super.setPstmtValue(22,new Integer(rec.getSlopeClass()),1);
      if(rez)
      rez=super.setPstmtValue(23,new Float(rec.getDirtyWater()),9);
      if(rez)
      rez=super.setPstmtValue(24,new Float(rec.getUncnownWater()),9);
      if(rez)
      rez=super.setPstmtValue(25,new Float(rec.getRainWate()),9);
      if(rez)
      rez=super.setPstmtValue(26,new Float(rec.getTradeWater()),9);
      if(rez)
      rez=super.setPstmtValue(27,new Float(rec.getDomesticWater()),9);
      if(rez)
      rez=super.setPstmtValue(28,new Float(rec.getIndustrialWater()),9);
      if(rez)
      rez=super.setPstmtValue(29,new Float(rec.getDryWeatherWater()),9);
      if(rez)
      {rez=super.executePstmt();
       JdbcFactory.printIntoErrorOutput("++++++ EntitySectionAttribute.INSROW executed");
      };
      // A failed record returns -1 at once; records already executed in this call stay written,
      // and the statement is not closed on this path.
      if(!rez)
        return -1;
      // Counts only executed records; for example, three records that all succeed give 3, and an
      // empty array gives 0 but still reaches the close below.
      counter++;
    }
  // close the statement unless it is bound to a transaction or reused
    if ( (transPool == null || !transPool.transactionbinded) && !reuse)
        super.closePstmt();
    return counter;

  }
  catch(Exception ex)
  {
  // Any exception, including a ClassCastException from a record of the wrong type, is recorded
  // here and reported as -1.
  super.writeError(ex);
  return -1;
  }
}
/**
 * Updates rows in dependence from condition
 * @param val Parameters for update
 * @param cond Condition for update
 * @return true if success
 */
public boolean updRows(Record val,Vector cond)
{
  boolean rez=false;
  String setval ="";
  String condition="";
  RecordSectionAttribute rec=(RecordSectionAttribute)val;
  String and="";
  // Joins the condition text of each finder with " and " between them, never after the last; for
  // example, two finders give "c1 and c2".
  for(int i=0;i< cond.size();i++)
  {
      if(i< cond.size()-1) and=" and "; else and="";
      condition+=super.getConditions((Finder) cond.elementAt(i),null)
      +and;
  }
  // With an empty cond vector no WHERE is added, so the update applies to every row in the table.
  if(condition.trim().length()>0) condition=" where "+condition;
  try
  {
    // A field joins the SET list only when it carries a value: numbers must be above 0 and strings
    // non-null, so a field can never be set to 0 or null through this method.
    if(rec.getIdSection()> 0)setval=" ID_SECTION=?";
    if((rec.getIdTransaction()> 0) && !setval.equals("")) setval+=", ID_TRANSACTION=? ";
    else if((rec.getIdTransaction() > 0) && setval.equals("")) setval=" ID_TRANSACTION=? ";
    if((rec.getOldName() != null) && !setval.equals("")) setval+=", OLD_NAME=? ";
    else if((rec.getOldName() != null) && setval.equals("")) setval=" OLD_NAME=? ";
    if((rec.getInverthighFrom()> 0) && !setval.equals("")) setval+=", INVERTHIGH_FROM=? ";
    else if((rec.getInverthighFrom() > 0) && setval.equals("")) setval=" INVERTHIGH_FROM=? ";
    if((rec.getInverthighTo()> 0) && !setval.equals("")) setval+=", INVERTHIGH_TO=? ";
    else if((rec.getInverthighTo() > 0) && setval.equals("")) setval=" INVERTHIGH_TO=? ";
    if((rec.getHgsStartManhole()> 0) && !setval.equals("")) setval+=", HGS_START_MANHOLE=? ";
    else if((rec.getHgsStartManhole() > 0) && setval.equals("")) setval=" HGS_START_MANHOLE=? ";
    if((rec.getHgsEndManhole()> 0) && !setval.equals("")) setval+=", HGS_END_MANHOLE=? ";
    else if((rec.getHgsEndManhole() > 0) && setval.equals("")) setval=" HGS_END_MANHOLE=? ";
    if((rec.getSectionLength()> 0) && !setval.equals("")) setval+=", SECTION_LENGTH=? ";
    else if((rec.getSectionLength() > 0) && setval.equals("")) setval=" SECTION_LENGTH=? ";
    if((rec.getDescription() != null) && !setval.equals("")) setval+=", DESCR=? ";
    else if((rec.getDescription() != null) && setval.equals("")) setval=" DESCR=? ";
    // Status uses a limit of -1 instead of 0, so a status of 0 is written while -1 means leave the
    // column unchanged.
    if((rec.getStatus()> -1) && !setval.equals("")) setval+=", STATUS=? ";
    else if((rec.getStatus() > -1) && setval.equals("")) setval=" STATUS=? ";
    if((rec.getCanalType() != null) && !setval.equals("")) setval+=", CANAL_TYPE=? ";
    else if((rec.getCanalType() != null) && setval.equals("")) setval=" CANAL_TYPE=? ";
    if((rec.getSevageType() != null) && !setval.equals("")) setval+=", SEWAGE_TYPE=? ";
    else if((rec.getSevageType() != null) && setval.equals("")) setval=" SEWAGE_TYPE=? ";
    if((rec.getDateCreation()> 0) && !setval.equals("")) setval+=", DATE_CREATION=? ";
    else if((rec.getDateCreation() > 0) && setval.equals("")) setval=" DATE_CREATION=? ";
    if((rec.getStreetName() != null) && !setval.equals("")) setval+=", STREET_NAME=? ";
    else if((rec.getStreetName() != null) && setval.equals("")) setval=" STREET_NAME=? ";
    if((rec.getWaretCatchZone()> 0) && !setval.equals("")) setval+=", WATER_CATCH_ZONE=? ";
    else if((rec.getWaretCatchZone() > 0) && setval.equals("")) setval=" WATER_CATCH_ZONE=? ";
    if((rec.getGroundCategory()> 0) && !setval.equals("")) setval+=", GROUN_CATEGORY=? ";
    else if((rec.getGroundCategory() > 0) && setval.equals("")) setval=" GROUN_CATEGORY=? ";
    if((rec.getGroundWater()> 0) && !setval.equals("")) setval+=", GROUND_WATER=? ";
    else if((rec.getGroundWater() > 0) && setval.equals("")) setval=" GROUND_WATER=? ";
    if((rec.getPartCatchArea() != null) && !setval.equals("")) setval+=", PART_CATCH_AREA=? ";
    else if((rec.getPartCatchArea() != null) && setval.equals("")) setval=" PART_CATCH_AREA=? ";
    if((rec.getWholeSectArea()> 0) && !setval.equals("")) setval+=", WHOLE_SECT_AREA=? ";
    else if((rec.getWholeSectArea() > 0) && setval.equals("")) setval=" WHOLE_SECT_AREA=? ";
    if((rec.getFixSectArea()> 0) && !setval.equals("")) setval+=", FIX_SECT_AREA=? ";
    else if((rec.getFixSectArea() > 0) && setval.equals("")) setval=" FIX_SECT_AREA=? ";
    if((rec.getRoofSectArea()> 0) && !setval.equals("")) setval+=", ROOF_SECT_AREA=? ";
    else if((rec.getRoofSectArea() > 0) && setval.equals("")) setval=" ROOF_SECT_AREA=? ";
    if((rec.getSlopeClass()> 0) && !setval.equals("")) setval+=", SLOPE_CLASS=? ";
    else if((rec.getSlopeClass() > 0) && setval.equals("")) setval=" SLOPE_CLASS=? ";
    if((rec.getDirtyWater()> 0) && !setval.equals("")) setval+=", DIRTY_WATER_INFL=? ";
    else if((rec.getDirtyWater() > 0) && setval.equals("")) setval=" DIRTY_WATER_INFL=? ";
    if((rec.getUncnownWater()> 0) && !setval.equals("")) setval+=", UNCNOWN_WATER_INFL=? ";
    else if((rec.getUncnownWater() > 0) && setval.equals("")) setval=" UNCNOWN_WATER_INFL=? ";
    if((rec.getRainWate()> 0) && !setval.equals("")) setval+=", RAIN_WATER_INFL=? ";
    else if((rec.getRainWate() > 0) && setval.equals("")) setval=" RAIN_WATER_INFL=? ";
    if((rec.getTradeWater()> 0) && !setval.equals("")) setval+=", TRADE_WATER_INFL=? ";
    else if((rec.getTradeWater() > 0) && setval.equals("")) setval=" TRADE_WATER_INFL=? ";
    if((rec.getDomesticWater()> 0) && !setval.equals("")) setval+=", DOMESTIC_WATER_INFL=? ";
    else if((rec.getDomesticWater() > 0) && setval.equals("")) setval=" DOMESTIC_WATER_INFL=? ";
    if((rec.getIndustrialWater()> 0) && !setval.equals("")) setval+=", INDUSTRIAL_WATER_INFL=? ";
    else if((rec.getIndustrialWater() > 0) && setval.equals("")) setval=" INDUSTRIAL_WATER_INFL=? ";
    if((rec.getDryWeatherWater()> 0) && !setval.equals("")) setval+=", DRY_WEATHER_INFL=? ";
    else if((rec.getDryWeatherWater() > 0) && setval.equals("")) setval=" DRY_WEATHER_INFL=? ";
    // When no field carries a value, nothing is prepared or executed and false is returned.
    if(!setval.equals(""))
    {
      String sql=sqlUpdate+setval+" "+condition;
      // With reuse set, the SQL built here is not prepared, and the values below are bound to the
      // statement prepared earlier.
      if (!reuse) { super.prepareStmt(sql);}
      // These checks must match the SET-list checks above field by field and in the same order, or
      // values land on the wrong placeholder. For example, idSection 5 and status 0 with every
      // other field empty give " ID_SECTION=?, STATUS=? ", binding 5 at 1 and 0 at 2.
      int order=1;
      if(rec.getIdSection()> 0)
      {
        super.setPstmtValue(order,new Integer(rec.getIdSection()),1);order++;
      }
      if(rec.getIdTransaction()> 0)
      {
        super.setPstmtValue(order,new Integer(rec.getIdTransaction()),1);order++;
      }
      if(rec.getOldName() != null)
      {
        super.setPstmtValue(order,rec.getOldName(),3);order++;
      }
      if(rec.getInverthighFrom()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getInverthighFrom()),9);order++;
      }
      if(rec.getInverthighTo()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getInverthighTo()),9);order++;
      }
      if(rec.getHgsStartManhole()> 0)
      {
        super.setPstmtValue(order,new Integer(rec.getHgsStartManhole()),1);order++;
      }
      if(rec.getHgsEndManhole()> 0)
      {
        super.setPstmtValue(order,new Integer(rec.getHgsEndManhole()),1);order++;
      }
      if(rec.getSectionLength()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getSectionLength()),9);order++;
      }
      if(rec.getDescription() != null)
      {
        super.setPstmtValue(order,rec.getDescription(),3);order++;
      }
      if(rec.getStatus()> -1)
      {
        super.setPstmtValue(order,new Integer(rec.getStatus()),1);order++;
      }
      if(rec.getCanalType() != null)
      {
        super.setPstmtValue(order,rec.getCanalType(),3);order++;
      }
      if(rec.getSevageType() != null)
      {
        super.setPstmtValue(order,rec.getSevageType(),3);order++;
      }
      if(rec.getDateCreation()> 0)
      {
        super.setPstmtValue(order,new Integer(rec.getDateCreation()),1);order++;
      }
      if(rec.getStreetName() != null)
      {
        super.setPstmtValue(order,rec.getStreetName(),3);order++;
      }
      if(rec.getWaretCatchZone()> 0)
      {
        super.setPstmtValue(order,new Integer(rec.getWaretCatchZone()),1);order++;
      }
      if(rec.getGroundCategory()> 0)
      {
        super.setPstmtValue(order,new Integer(rec.getGroundCategory()),1);order++;
      }
      if(rec.getGroundWater()> 0)
      {
        super.setPstmtValue(order,new Integer(rec.getGroundWater()),1);order++;
      }
      if(rec.getPartCatchArea() != null)
      {
        super.setPstmtValue(order,rec.getPartCatchArea(),3);order++;
      }
      if(rec.getWholeSectArea()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getWholeSectArea()),9);order++;
      }
      if(rec.getFixSectArea()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getFixSectArea()),9);order++;
      }
      if(rec.getRoofSectArea()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getRoofSectArea()),9);order++;
      }
      if(rec.getSlopeClass()> 0)
      {
        super.setPstmtValue(order,new Integer(rec.getSlopeClass()),1);order++;
      }
      if(rec.getDirtyWater()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getDirtyWater()),9);order++;
      }
      if(rec.getUncnownWater()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getUncnownWater()),9);order++;
      }
      if(rec.getRainWate()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getRainWate()),9);order++;
      }
      if(rec.getTradeWater()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getTradeWater()),9);order++;
      }
      if(rec.getDomesticWater()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getDomesticWater()),9);order++;
      }
      if(rec.getIndustrialWater()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getIndustrialWater()),9);order++;
      }
      if(rec.getDryWeatherWater()> 0)
      {
        super.setPstmtValue(order,new Float(rec.getDryWeatherWater()),9);order++;
      }
      // The finder parameters start at the index after the last SET value, and setWhereParameters
      // returns the next free index; in the example above, the where values begin at 3.
      for(int i=0;i< cond.size();i++)
      {
        order=super.setWhereParameters((Finder)cond.elementAt(i),order);
      }
      rez=super.executePstmt();
      // A statement bound to a transaction or marked for reuse is left open for the caller to use
      // further.
      if((transPool != null && transPool.transactionbinded)
         || reuse)
        return rez;
      super.closePstmt();
      return rez;
    }
    else
     return rez;
  }
  catch(Exception ex)
  {
  super.writeError(ex);
   return false;
  }
}
public boolean delRows(Vector cond)
{
  boolean rez=false;
  try
  {
    // Sets the DELETE prefix as the base statement so that the superclass delRows can add the
    // finder conditions and run it.
    super.setPreStatement(sqlDelete);
    // Calls the superclass method of the same name, not this one, so the call does not recurse.
    rez=super.delRows(cond);

    return rez;
  }
catch(Exception ex)
{
  super.writeError(ex);
  return false;
  }
  }

public boolean delRowByPk(PrimaryKey pk)
{
  boolean rez=false;
  try
  {
    FinderPkSection finder=new FinderPkSection();
    // A key that is not a PkSection throws a ClassCastException, which is caught below and
    // reported as false.
    finder.setPrimaryKey((PkSection)pk);
    Vector par= new Vector();
    par.add(finder);
    // Deletes every row that matches both key columns, going through the same finder path as a
    // general delete.
    rez=delRows(par);
    return rez;
   }
  catch(Exception ex)
  {
    super.writeError(ex);
    return false;
  }
}


public String getLastError()
{
  // Reading clears the stored text, so each error is reported only once.
  String rez=wasError;wasError="";
  // The prefix and the superclass error text are added only when something was stored; otherwise
  // the blank text is returned as it is, without asking the superclass.
  if(rez.trim().length()> 0) rez=" Error in EntityBehave :"+rez+super.getLastError();
  return rez;
}


}
