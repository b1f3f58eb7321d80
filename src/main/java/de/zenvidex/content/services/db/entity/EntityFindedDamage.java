/*
 * Reads, inserts, updates and deletes rows of the finded_damage table through the inherited JDBC
 * helpers of BaseEntity, and also serves a fuzzy search that reads a reduced set of damage
 * columns. Every read runs a select prefix set with setPreStatement plus a where clause built from
 * a Vector of Finder objects; nextRow then advances the shared result set rst and rebinds irec so
 * that getRow returns the current row. Writes bind values into a prepared statement in strict
 * column order, with one parameter index per column. For the fuzzy path, FuzzyRecords inputs come
 * back either one per row or grouped into DataSectionDamage objects, one per section.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkDamage;
import de.zenvidex.content.services.db.pk.FinderPkFindedDamage;
import de.zenvidex.content.services.db.pk.FinderPkSection;
import de.zenvidex.content.services.db.pk.PkFindedDamage;
import de.zenvidex.content.services.db.record.FuzzyRecords;
import de.zenvidex.content.services.db.record.RecordFindedDamage;
import de.zenvidex.content.services.managers.DataSectionDamage;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

public class EntityFindedDamage extends BaseEntity implements Entity 
{  
  /**
   * Row adapter over the current result set; nextRow points it at rst after every advance, so
   * getRow and getRowByPk read whichever row the cursor is on.
   */
  FindedDamageRecord  irec = null;
  /**
   * Base query for plain lookups; findRowsByFinderPar and refresh run it, with refresh adding no
   * conditions.
   */
  String sqlSelect="select * from finded_damage";
  /**
   * Column order here defines the parameter indexes 1 to 37 used in insRows; adding or moving a
   * column means renumbering every setPstmtValue call there.
   */
  String sqlInsert="insert into finded_damage (NEW_INVESTIGATION,ID_INSPECTION,ID_SECTION,ID_TRANSACTION,ID_FINDED_DAMAGE,ID_DMG_CLS,PPOSITION,DAMGE_FROM,DAMAGE_FROM_DESCR,DAMAGE_TO,DAMAGE_TO_DESCR,TIMECODE_HR,TIMECODE_HR_DESCR,TIMECODE_MIN,TIMECODE_MIN_DESCR,TIMECODE_SEC,TIMECODE_SEC_DESCR,TIMECODE_FULL,TIMECODE_FULL_DESCR,PICFILE_NAME,PICFILE_NAME_DESCR,DAMAGE_SCUT,DAMAGE_DESCR,ZK,ZK_DESCR,COND_M143,COND_M143_DESCR,COND_M149,COND_M149_DESCR,MAXCUT_WIDTH,MAXCUT_WIDTH_DESCR,CLOCK_FROM,CLOCK_FROM_DESCR,CLOCK_TO,CLOCK_TO_DESCR,NOTICE,EVAL ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";  
  /**
   * Only a prefix; updRows appends the generated set list and the where condition.
   */
  String sqlUpdate="update finded_damage set ";
  /**
   * Prefix handed to setPreStatement in delRows before the base class adds the conditions.
   */
  String sqlDelete="delete from finded_damage ";

  
    //constants for fuzzy search
   String SqlFuzzy= " select d.new_investigation, d.id_inspection, d.id_section, d.id_transaction, d.id_finded_damage, d.id_dmg_cls, d.pposition, d.cond_M149, d.damage_scut, d.eval";
   /**
    * The fuzzy select names every column through the alias d, which is why the section finder in
    * getParamsForFuzzy is built with the "d." prefix.
    */
   String fromFDmg=" from finded_damage d ";
   String fromSection=", section s ";
   String fromInspection=", inspection i ";
   /**
    * A section row matches a damage only when both id_section and id_transaction agree, so the
    * pair acts as the section key.
    */
   String whereSection=" s.id_section=d.id_section and  s.id_transaction=d.id_transaction ";
   String whereInspection=" i.id_inspection=d.id_inspection and  i.id_transaction=d.id_transaction ";

   /**
    * The factory is set first so the base class has its connection settings; irec is created with
    * whatever rst holds at this point, and nextRow rebinds it later.
    */
   public EntityFindedDamage(JdbcFactory fac)
   {
    super.setFactory(fac);
    irec = new FindedDamageRecord(rst);
   }

  /**
   * Passes straight to the base implementation; refresh uses it to load the whole table.
   */
  public boolean createResultSet(String sql)
    {
      return super.createResultSet(sql);
    }
   //for the fuzzy search: plain finders give fuzzy rows, fuzzy records give damages grouped per section
   public Vector getParamsForFuzzy(Vector cond)
   {
    String sqlstr=SqlFuzzy+fromFDmg;
    FuzzyRecords rec=null;
    DataSectionDamage sectionDamage;
    boolean isfuzzyrec=false;
    Vector condfinder;

    Vector resultV=new Vector();
    // Set before branching because both paths run the same fuzzy select with different where
    // parts.
    super.setPreStatement(sqlstr);
    try
    {
     // Only the first element decides the mode; a later element that is not a FuzzyRecords makes
     // the cast in the loop below throw, and that exception is not caught here.
     if (cond.elementAt(0) instanceof FuzzyRecords)
      isfuzzyrec=true;
    }
    catch (Exception ex)
    {
     return resultV;
    }
    if (!isfuzzyrec)
    {
     // Plain mode: cond goes straight into the where clause and each matching row becomes one
     // FuzzyRecords.
     super.findRowsWithWhere(cond);
     while (nextRow())
        {

         resultV.addElement(getNextRowForFuzzy());

        }
     return resultV;
    }
    else
    {
     condfinder=new Vector();
     FinderPkSection finder=null;

     // Example: three FuzzyRecords for sections 4, 4 and 7 give three DataSectionDamage entries,
     // and the first two list the same damages because each record queries again by its own
     // section key.
     for (int i=0;i<cond.size();i++)
     {
      rec=(FuzzyRecords)cond.elementAt(i);
      sectionDamage =new DataSectionDamage(rec);

      if (i==0)
      {
       // One finder is created on the first pass and changed on later passes, so condfinder always
       // holds exactly one element and the query shape stays the same from run to run.
       finder =new FinderPkSection("d.");
       finder.setIdSection(rec.getPkFindedDamage().getIdSection());
       finder.setIdTransaction(rec.getPkFindedDamage().getIdTransaction());

       condfinder.addElement(finder);

      }
      else
      {
       ((FinderPkSection)condfinder.elementAt(0)) .setIdSection(rec.getPkFindedDamage().getIdSection());
       ((FinderPkSection)condfinder.elementAt(0)) .setIdTransaction(rec.getPkFindedDamage().getIdTransaction());
      }
      // Runs the select filtered on the current record's section and transaction ids.
      super.findRowsWithWhere(condfinder);
      // Statement reuse is switched on only after the first run has prepared it, so later passes
      // only rebind the two ids.
      if (i==0)
        super.setReuseStmt(true);
      while (nextRow())
        {
         // Every damage row of this section is added to the group built from the current input
         // record.
         sectionDamage.setFindedDamage(getNextRowForFuzzy());
        }
      resultV.addElement(sectionDamage);
     }
     // Reset so that later queries on this entity prepare their own statements again.
     super.setReuseStmt(false);
    }
    return resultV;
   }
  //for the fuzzy search
   public FuzzyRecords getNextRowForFuzzy()
   {
   // Builds a FuzzyRecords from the current row of rst, so the caller must already have moved the
   // cursor with nextRow.
   FuzzyRecords rec=null;
   boolean rez=false;
   try
    {
       rec=new FuzzyRecords();
       // The five key columns fill the embedded PkFindedDamage, which getParamsForFuzzy later
       // reads back to group rows by section.
       rec.getPkFindedDamage().setNewInvestigation(rst.getInt("new_investigation"));
       rec.getPkFindedDamage().setIdInspection(rst.getInt("id_inspection"));
       rec.getPkFindedDamage().setIdSection(rst.getInt("id_section"));
       rec.getPkFindedDamage().setIdTransaction(rst.getInt("id_transaction"));
       rec.getPkFindedDamage().setIdFindedDamage(rst.getInt("id_finded_damage"));
       rec.setIdDmgCls(rst.getInt("id_dmg_cls"));
       rec.setPosition(rst.getFloat("pposition"));
       // cond_M149 is the column stored as the damage value, and damage_scut is stored as the
       // short code through setKurzel.
       rec.setDmgValue(rst.getFloat("cond_M149"));
       rec.setKurzel(rst.getString("damage_scut"));
       rec.setEvalValue(rst.getInt("eval"));
   }
   catch (Exception ex)
   {
    // On a read error the stack trace goes to the factory error stream, and the partly filled
    // record, or null if construction failed, is still returned.
    ex.printStackTrace(new java.io.PrintWriter(factory.getOutputError()));
   }
   return rec;
 }

   /**
    * Overrides the base advance so irec always follows rst; getRow would read a stale cursor
    * without the rebind.
    */
   public boolean nextRow()
   {
    boolean rez=super.nextRow();
    irec.setResultSet(rst);
    return rez;
   }

   /**
    * Reads the current row, so it is meaningful only after nextRow has returned true.
    */
   public Record getRow()
   {
    return irec.getRecord();

   }
   /**
    * Reloads every row of the table with no where clause.
    */
   public void refresh()
   {
    createResultSet(sqlSelect);
   }
   /**
    * Wraps the key in a FinderPkFindedDamage and runs the plain select, leaving the cursor before
    * the first match; the caller still has to call nextRow.
    */
   public boolean findRowByPk(PrimaryKey PK)
   {
      boolean rez=false;
      FinderPkFindedDamage finder=new FinderPkFindedDamage();
      finder.setPrimaryKey((PkFindedDamage)PK);
      Vector par=new Vector();
      par.addElement(finder);

      rez=findRowsByFinderPar(par);
      return rez;
   }

   //returns the last matching record
   public Record getRecordByName(String name)
   {
      // An exact FinderByName is the only condition, and the loop keeps overwriting rec, so with
      // several matches only the last one survives; null comes back when nothing matches or the
      // query fails.
      RecordFindedDamage rec=null;
      FinderByName finder=new FinderByName("exact",name);
      Vector cond=new Vector();
      cond.addElement(finder);

      if (findRowsByFinderPar(cond))
      {
       while(nextRow())
        rec=(RecordFindedDamage)getRow();
       return rec;
      }
      return rec;
   }

   /**
    * Shared by the primary key and name lookups: it resets the statement prefix to the plain
    * select before adding the finders' conditions.
    */
   public boolean findRowsByFinderPar(Vector cond)
   {
     boolean rez=false;
     super.setPreStatement(sqlSelect);
     rez=super.findRowsWithWhere(cond);
     return rez;
   }

   /**
    * Walks every matching row and keeps the last, which for a full primary key is normally the
    * only one; returns null when none is found.
    */
   public Record getRowByPk(PrimaryKey PK)
   {
      Record rec=null;
      try
      {
         findRowByPk(PK);
         while(nextRow())
         {  rec=irec.getRecord();    }
         return rec;
      }
      catch(Exception e)
      {
         // The message is added to wasError, so getLastError reports it later, then it is printed
         // to both the entity output and the factory error output.
         wasError=wasError+" : Error in EntityFindedDamage.getRowByPk(): "+e.toString();
         e.printStackTrace(new java.io.PrintWriter(fileout));
         JdbcFactory.printIntoErrorOutput(wasError);
      }
      return rec;
   }

   /**
    * Inserts each record of val and returns how many were written, or -1 as soon as any binding,
    * execution or cast fails.
    */
   public int insRows(Record[] val)
   {
      int counter=0;
      boolean rez=false;
       // With reuse set, the statement prepared by an earlier call is used again, so that call
       // must already have prepared sqlInsert.
       try
      {
        //prepare statement
        if (!reuse)
         super.prepareStmt(sqlInsert);
       //set parameters
        for (int i=0;i<val.length;i++)
        {
         // Every element must be a RecordFindedDamage; any other Record type throws here and the
         // method returns -1.
         RecordFindedDamage rec= (RecordFindedDamage)val[i];
         // rez chains the bindings so the first failed binding skips all later ones and the
         // execution for this record.
         rez=super.setPstmtValue(1,new Integer(rec.getNewInvestigation()),1);
         if (rez)
           rez=super.setPstmtValue(2,new Integer(rec.getIdInspection()),1);
         if (rez)
           rez=super.setPstmtValue(3,new Integer(rec.getIdSection()),1);
         if (rez)
           rez=super.setPstmtValue(4,new Integer(rec.getIdTransaction()),1);
         if (rez)
           rez=super.setPstmtValue(5,new Integer(rec.getIdFindedDamage()),1);
         // A class id of zero or less is written as null rather than as a number.
         if (rec.getIdDmgCls()>0)
          {
           if (rez)
            rez=super.setPstmtValue(6,new Integer(rec.getIdDmgCls()),1);
          }
         else
         {
          if (rez)
           rez=super.setPstmtValue(6,null,1000);
         }
         if (rez)
           rez=super.setPstmtValue(7,new Float(rec.getPosition()),9);

         if (rez)
           rez=super.setPstmtValue(8,new Float(rec.getDamageFrom()),9);
         if (rez)
           rez=super.setPstmtValue(9,rec.getDamageFromDescr(),3);
         if (rez)
           rez=super.setPstmtValue(10,new Float(rec.getDamageTo()),9);
         if (rez)
           rez=super.setPstmtValue(11,rec.getDamageToDescr(),3);
         if (rez)
           rez=super.setPstmtValue(12,new Integer(rec.getTimecodeHr()),1);
         if (rez)
           rez=super.setPstmtValue(13,rec.getTimecodeHrDescr(),3);
         if (rez)
           rez=super.setPstmtValue(14,new Integer(rec.getTimecodeMin()),1);
         if (rez)
           rez=super.setPstmtValue(15,rec.getTimecodeMinDescr(),3);
         if (rez)
           rez=super.setPstmtValue(16,new Integer(rec.getTimecodeSec()),1);
         if (rez)
           rez=super.setPstmtValue(17,rec.getTimecodeSecDescr(),3);
         if (rez)
           rez=super.setPstmtValue(18,rec.getTimecodeFull(),4);

         if (rez)
           rez=super.setPstmtValue(19,rec.getTimecodeFullDescr(),3);
         if (rez)
           rez=super.setPstmtValue(20,rec.getPicFileName(),3);
         if (rez)
           rez=super.setPstmtValue(21,rec.getPicFileNameDescr(),3);
         if (rez)
           rez=super.setPstmtValue(22,rec.getDamageScut(),3);
         if (rez)
           rez=super.setPstmtValue(23,rec.getDamageDescr(),3);
         if (rez)
           rez=super.setPstmtValue(24,rec.getZk(),3);
         if (rez)
           rez=super.setPstmtValue(25,rec.getZkDescr(),3);
         if (rez)
           rez=super.setPstmtValue(26,new Float(rec.getCondM143()),9);
         if (rez)
           rez=super.setPstmtValue(27,rec.getCondM143Descr(),3);
         if (rez)
           rez=super.setPstmtValue(28,new Float(rec.getCondM149()),9);

         if (rez)
           rez=super.setPstmtValue(29,rec.getCondM149Descr(),3);
         if (rez)
           rez=super.setPstmtValue(30,new Float(rec.getMaxCutWidth()),9);
         if (rez)
           rez=super.setPstmtValue(31,rec.getMaxCutWidthDescr(),3);
         if (rez)
           rez=super.setPstmtValue(32,rec.getClockFrom(),3);
         if (rez)
           rez=super.setPstmtValue(33,rec.getClockFromDescr(),3);
         if (rez)
           rez=super.setPstmtValue(34,rec.getClockTo(),3);
         if (rez)
           rez=super.setPstmtValue(35,rec.getClockToDescr(),3);
         if (rez)
           rez=super.setPstmtValue(36,rec.getNotice(),3);
           // An evaluation of -1 or less is written as null, while 0 and above are stored; the
           // else belongs to the inner test on the evaluation.
           if (rez)
            if (rec.getEvaluation()>-1)
              rez=super.setPstmtValue(37,new Integer(rec.getEvaluation()),1);
           else
             rez=super.setPstmtValue(37,null,1000);

         // Each record runs as its own execution of the same prepared statement.
         if (rez)
           rez=super.executePstmt();
         // Rows inserted before the failing record are not counted in the -1 result, and the
         // statement is left open on this path.
         if (!rez)
           return -1;
         counter=counter+1;
        }
        // Inside a bound transaction the statement stays open so the pool can keep using it.
        if (transPool!=null && transPool.transactionbinded)
          return counter;
        // Closed only when this call prepared it; a reused statement stays open for the next call.
        if (!reuse)
         super.closePstmt();
        return counter;
      }
       catch (Exception ex)
       {
        super.writeError(ex);
        return -1;
       }
   }

   /**
    * Writes only the fields that count as set: numbers above zero, strings that are not null, and
    * an evaluation above -1. A zero value therefore cannot be written through this method. Returns
    * false when nothing is set or an exception occurs.
    */
   public boolean updRows(Record val,Vector cond)
   {
      boolean rez=false;
      String setval="";
      String condition="";
      RecordFindedDamage rec=(RecordFindedDamage)val;
      String and="";
      // Joins the finders' conditions with " and "; for two finders A and B the text becomes "A
      // and B", and after the next step " where A and B". With an empty cond no where clause is
      // added.
      for (int i=0;i<cond.size();i++)
      {
       if (i<cond.size()-1)
        and=" and ";
       else
        and="";
       condition=condition+getConditions((Finder)cond.elementAt(i),null)+and;
      }

      if (condition.trim().length()>0)
       condition=" where "+condition;

      try
      {
        //build the set clause
        if (rec.getNewInvestigation()>0)
            setval=" NEW_INVESTIGATION=?";
        // Each test here must match, in the same order and with the same condition, a binding step
        // further down; if the two lists drift apart, values land on the wrong placeholders.
        if (rec.getIdInspection()>0  && !setval.equals(""))
           setval=setval+", ID_INSPECTION=?";
        else if (rec.getIdInspection()>0  && setval.equals(""))
            setval=" ID_INSPECTION=?";
        if (rec.getIdSection()>0  && !setval.equals(""))
           setval=setval+", ID_SECTION=?";
        else if (rec.getIdSection()>0  && setval.equals(""))
            setval=" ID_SECTION=?";
        if (rec.getIdTransaction()>0  && !setval.equals(""))
           setval=setval+", ID_TRANSACTION=?";
        else if (rec.getIdTransaction()>0  && setval.equals(""))
            setval=" ID_TRANSACTION=?";
        if (rec.getIdFindedDamage()>0  && !setval.equals(""))
           setval=setval+", ID_FINDED_DAMAGE=?";
        else if (rec.getIdFindedDamage()>0  && setval.equals(""))
            setval=" ID_FINDED_DAMAGE=?";
         if (rec.getIdDmgCls()>0  && !setval.equals(""))
           setval=setval+", ID_DMG_CLS=?";
        else if (rec.getIdDmgCls()>0  && setval.equals(""))
            setval=" ID_DMG_CLS=?";
        // Float columns use the same above-zero test, so zero or negative positions and measures
        // are left unchanged.
        if (rec.getPosition()>0)
         {
          if (!setval.equals(""))
           setval=setval+", PPOSITION=?";
          else
           setval=" PPOSITION=?";
         }
         if (rec.getDamageFrom()>0)
         {
         if (!setval.equals(""))
           setval=setval+", DAMGE_FROM=?";
          else
          setval=" DAMGE_FROM=?";
         }
        if (rec.getDamageFromDescr()!=null  && !setval.equals(""))
           setval=setval+", DAMAGE_FROM_DESCR=?";
        else if (rec.getDamageFromDescr()!=null  && setval.equals(""))
            setval=" DAMAGE_FROM_DESCR=?";
        if (rec.getDamageTo()>0)
       {
        if (!setval.equals(""))
           setval=setval+", DAMAGE_TO=?";
          else
           setval=" DAMAGE_TO=?";
       }

        if (rec.getDamageToDescr()!=null  && !setval.equals(""))
           setval=setval+", DAMAGE_TO_DESCR=?";
        else if (rec.getDamageToDescr()!=null  && setval.equals(""))
            setval=" DAMAGE_TO_DESCR=?";
        if (rec.getTimecodeHr()>0  && !setval.equals(""))
           setval=setval+", TIMECODE_HR=?";
        else if (rec.getTimecodeHr()>0  && setval.equals(""))
            setval=" TIMECODE_HR=?";
        if (rec.getTimecodeHrDescr()!=null  && !setval.equals(""))
           setval=setval+", TIMECODE_HR_DESCR=?";
        else if (rec.getTimecodeHrDescr()!=null  && setval.equals(""))
            setval=" TIMECODE_HR_DESCR=?";
        if (rec.getTimecodeMin()>0  && !setval.equals(""))
           setval=setval+", TIMECODE_MIN=?";
        else if (rec.getTimecodeMin()>0  && setval.equals(""))
            setval=" TIMECODE_MIN=?";
        if (rec.getTimecodeMinDescr()!=null  && !setval.equals(""))
           setval=setval+", TIMECODE_MIN_DESCR=?";
        else if (rec.getTimecodeMinDescr()!=null  && setval.equals(""))
            setval=" TIMECODE_MIN_DESCR=?";
        if (rec.getTimecodeSec()>0  && !setval.equals(""))
           setval=setval+", TIMECODE_SEC=?";
        else if (rec.getTimecodeSec()>0  && setval.equals(""))
            setval=" TIMECODE_SEC=?";
        if (rec.getTimecodeSecDescr()!=null  && !setval.equals(""))
           setval=setval+", TIMECODE_SEC_DESCR=?";
        else if (rec.getTimecodeSecDescr()!=null  && setval.equals(""))
            setval=" TIMECODE_SEC_DESCR=?";
        if (rec.getTimecodeFull()!=null  && !setval.equals(""))
           setval=setval+", TIMECODE_FULL=?";
        else if (rec.getTimecodeFull()!=null  && setval.equals(""))
            setval=" TIMECODE_FULL=?";
        if (rec.getTimecodeFullDescr()!=null  && !setval.equals(""))
           setval=setval+", TIMECODE_FULL_DESCR=?";
        else if (rec.getTimecodeFullDescr()!=null  && setval.equals(""))
            setval=" TIMECODE_FULL_DESCR=?";
        if (rec.getPicFileName()!=null  && !setval.equals(""))
           setval=setval+", PICFILE_NAME=?";
        else if (rec.getPicFileName()!=null  && setval.equals(""))
            setval=" PICFILE_NAME=?";
        if (rec.getPicFileNameDescr()!=null  && !setval.equals(""))
           setval=setval+", PICFILE_NAME_DESCR=?";
        else if (rec.getPicFileNameDescr()!=null  && setval.equals(""))
            setval=" PICFILE_NAME_DESCR=?";
        if (rec.getDamageScut()!=null  && !setval.equals(""))
           setval=setval+", DAMAGE_SCUT=?";
        else if (rec.getDamageScut()!=null  && setval.equals(""))
            setval=" DAMAGE_SCUT=?";
        if (rec.getDamageDescr()!=null  && !setval.equals(""))
           setval=setval+", DAMAGE_DESCR=?";
        else if (rec.getDamageDescr()!=null  && setval.equals(""))
            setval=" DAMAGE_DESCR=?";
        if (rec.getZk()!=null  && !setval.equals(""))
           setval=setval+", ZK=?";
        else if (rec.getZk()!=null  && setval.equals(""))
            setval=" ZK=?";
        if (rec.getZkDescr()!=null  && !setval.equals(""))
           setval=setval+", ZK_DESCR=?";
        else if (rec.getZkDescr()!=null  && setval.equals(""))
            setval=" ZK_DESCR=?";

        if (rec.getCondM143()>0)
        {
         if (!setval.equals(""))
           setval=setval+", COND_M143=?";
          else
          setval=" COND_M143=?";
        }
       if (rec.getCondM143Descr()!=null  && !setval.equals(""))
           setval=setval+", COND_M143_DESCR=?";
       else if (rec.getCondM143Descr()!=null  && setval.equals(""))
           setval=" COND_M143_DESCR=?";
       if (rec.getCondM149()>0)
       {
       if (!setval.equals(""))
        setval=setval+", COND_M149=?";
       else
       setval=" COND_M149=?";
       }
       if (rec.getCondM149Descr()!=null  && !setval.equals(""))
           setval=setval+", COND_M149_DESCR=?";
       else if (rec.getCondM149Descr()!=null  && setval.equals(""))
           setval=" COND_M149_DESCR=?";
        if (rec.getMaxCutWidth()>0)
        {
           if (!setval.equals(""))
            setval=setval+", MAXCUT_WIDTH=?";
           else
            setval=" MAXCUT_WIDTH=?";
        }
       if (rec.getMaxCutWidthDescr()!=null  && !setval.equals(""))
           setval=setval+", MAXCUT_WIDTH_DESCR=?";
       else if (rec.getMaxCutWidthDescr()!=null  && setval.equals(""))
           setval=" MAXCUT_WIDTH_DESCR=?";
       if (rec.getClockFrom()!=null  && !setval.equals(""))
           setval=setval+", CLOCK_FROM=?";
       else if (rec.getClockFrom()!=null  && setval.equals(""))
           setval=" CLOCK_FROM=?";
       if (rec.getClockFromDescr()!=null  && !setval.equals(""))
           setval=setval+", CLOCK_FROM_DESCR=?";
       else if (rec.getClockFromDescr()!=null  && setval.equals(""))
           setval=" CLOCK_FROM_DESCR=?";
       if (rec.getClockTo()!=null  && !setval.equals(""))
           setval=setval+", CLOCK_TO=?";
       else if (rec.getClockTo()!=null  && setval.equals(""))
           setval=" CLOCK_TO=?";
       if (rec.getClockToDescr()!=null  && !setval.equals(""))
           setval=setval+", CLOCK_TO_DESCR=?";
       else if (rec.getClockToDescr()!=null  && setval.equals(""))
           setval=" CLOCK_TO_DESCR=?";
       if (rec.getNotice()!=null  && !setval.equals(""))
           setval=setval+", NOTICE=?";
       else if (rec.getNotice()!=null  && setval.equals(""))
           setval=" NOTICE=?";
       // Unlike the other numeric fields, an evaluation of 0 is written; only negative values are
       // skipped.
       if (rec.getEvaluation()>-1  && !setval.equals(""))
           setval=setval+", EVAL=?";
       else if (rec.getEvaluation()>-1  && setval.equals(""))
           setval=" EVAL=?";
       // With no field set, no statement is prepared or run and rez stays false.
       if (!setval.equals(""))
       {
         // Example: with only the section id 5 and a notice set, the text becomes "update
         // finded_damage set  ID_SECTION=?, NOTICE=? " followed by the condition.
         String sql=sqlUpdate+setval+" "+condition;
         super.prepareStmt(sql);
         // Parameter index counted up as each set field is bound; continuing the example it is 3
         // after two fields, and the where parameters start there.
         int order=1;
         if (rec.getNewInvestigation()>0)
         {    super.setPstmtValue(order,new Integer(rec.getNewInvestigation()),1); order++;}
         if (rec.getIdInspection()>0)
         {    super.setPstmtValue(order,new Integer(rec.getIdInspection()),1); order++;}
         if (rec.getIdSection()>0)
         {    super.setPstmtValue(order,new Integer(rec.getIdSection()),1); order++;}
         if (rec.getIdTransaction()>0)
         {    super.setPstmtValue(order,new Integer(rec.getIdTransaction()),1); order++;}
         if (rec.getIdFindedDamage()>0)
         {    super.setPstmtValue(order,new Integer(rec.getIdFindedDamage()),1); order++;}
         if (rec.getIdDmgCls()>0)
         {    super.setPstmtValue(order,new Integer(rec.getIdDmgCls()),1); order++;}
         if (rec.getPosition()>0)
         {    super.setPstmtValue(order,new Float(rec.getPosition()),9); order++;}
         if (rec.getDamageFrom()>0)
         {    super.setPstmtValue(order,new Float(rec.getDamageFrom()),9); order++;}
         if (rec.getDamageFromDescr()!=null)
         {    super.setPstmtValue(order,rec.getDamageFromDescr(),3); order++;}
         if (rec.getDamageTo()>0)
         {    super.setPstmtValue(order,new Float(rec.getDamageTo()),9); order++;}
         if (rec.getDamageToDescr()!=null)
         {    super.setPstmtValue(order,rec.getDamageToDescr(),3); order++;}
         if (rec.getTimecodeHr()>0)
         {    super.setPstmtValue(order,new Integer(rec.getTimecodeHr()),1); order++;}
         if (rec.getTimecodeHrDescr()!=null)
         {    super.setPstmtValue(order,rec.getTimecodeHrDescr(),3); order++;}
         if (rec.getTimecodeMin()>0)
         {    super.setPstmtValue(order,new Integer(rec.getTimecodeMin()),1); order++;}
         if (rec.getTimecodeMinDescr()!=null)
         {    super.setPstmtValue(order,rec.getTimecodeMinDescr(),3); order++;}
         if (rec.getTimecodeSec()>0)
         {    super.setPstmtValue(order,new Integer(rec.getTimecodeSec()),1); order++;}
         if (rec.getTimecodeSecDescr()!=null)
         {    super.setPstmtValue(order,rec.getTimecodeSecDescr(),3); order++;}
         if (rec.getTimecodeFull()!=null)
         {    super.setPstmtValue(order,rec.getTimecodeFull(),3); order++;}
         if (rec.getTimecodeFullDescr()!=null)
         {    super.setPstmtValue(order,rec.getTimecodeFullDescr(),3); order++;}
         if (rec.getPicFileName()!=null)
         {    super.setPstmtValue(order,rec.getPicFileName(),3); order++;}
         if (rec.getPicFileNameDescr()!=null)
         {    super.setPstmtValue(order,rec.getPicFileNameDescr(),3); order++;}
         if (rec.getDamageScut()!=null)
         {    super.setPstmtValue(order,rec.getDamageScut(),3); order++;}
         if (rec.getDamageDescr()!=null)
         {    super.setPstmtValue(order,rec.getDamageDescr(),3); order++;}
         if (rec.getZk()!=null)
         {    super.setPstmtValue(order,rec.getZk(),3); order++;}
         if (rec.getZkDescr()!=null)
         {    super.setPstmtValue(order,rec.getZkDescr(),3); order++;}
         if (rec.getCondM143()>0)
         {    super.setPstmtValue(order,new Float(rec.getCondM143()),9); order++;}
         if (rec.getCondM143Descr()!=null)
         {    super.setPstmtValue(order,rec.getCondM143Descr(),3); order++;}
         if (rec.getCondM149()>0)
         {    super.setPstmtValue(order,new Float(rec.getCondM149()),9); order++;}
         if (rec.getCondM149Descr()!=null)
         {    super.setPstmtValue(order,rec.getCondM149Descr(),3); order++;}
         if (rec.getMaxCutWidth()>0)
         {    super.setPstmtValue(order,new Float(rec.getMaxCutWidth()),9); order++;}
         if (rec.getMaxCutWidthDescr()!=null)
         {    super.setPstmtValue(order,rec.getMaxCutWidthDescr(),3); order++;}
         if (rec.getClockFrom()!=null)
         {    super.setPstmtValue(order,rec.getClockFrom(),3); order++;}
         if (rec.getClockFromDescr()!=null)
         {    super.setPstmtValue(order,rec.getClockFromDescr(),3); order++;}
         if (rec.getClockTo()!=null)
         {    super.setPstmtValue(order,rec.getClockTo(),3); order++;}
         if (rec.getClockToDescr()!=null)
         {    super.setPstmtValue(order,rec.getClockToDescr(),3); order++;}
         if (rec.getNotice()!=null)
         {    super.setPstmtValue(order,rec.getNotice(),3); order++;}
         if (rec.getEvaluation()>-1)
         {   super.setPstmtValue(order ,new Integer(rec.getEvaluation()),1); order++;}
         // Each finder binds its own values from the current index and returns the next free one,
         // so the finders must come in the order their conditions were joined above.
         for (int i=0;i<cond.size();i++)
         order=super.setWhereParameters((Finder)cond.elementAt(i),order);
         rez=super.executePstmt();
         // Unlike insRows, the statement is closed after every update, whatever the reuse setting.
         super.closePstmt();
        }
        return rez;
      }
       catch (Exception ex)
       {
        super.writeError(ex);
        return false;
       }
   }

   /**
    * The base class runs sqlDelete with the conditions from cond and returns its result;
    * exceptions are logged and give false.
    */
   public boolean delRows(Vector cond)
   {
      boolean rez=false;
      try
      {
         super.setPreStatement(sqlDelete);
         rez=super.delRows(cond);
         return rez;
      }
      catch (Exception ex)
      {
        super.writeError(ex);
        return false;
       }
   }

   /**
    * Turns a primary key into a one-element finder list and reuses delRows, so the deletion
    * follows the same where building as a filtered delete.
    */
   public boolean delRowByPk(PrimaryKey pk)
   {
      boolean rez=false;
      try
      {
         FinderPkFindedDamage finder=new FinderPkFindedDamage();
         finder.setPrimaryKey((PkFindedDamage)pk);
         Vector par=new Vector();
         par.add(finder);

         rez=delRows(par);
         return rez;
   }
   catch (Exception ex)
   {
     super.writeError(ex);
     return false;
    }
   }

  /**
   * Reading the error clears it, so a second call returns an empty string. The base class message
   * is added only when this entity has recorded its own non-blank error.
   */
  public String getLastError()
   {
   String rez=wasError;
   wasError="";
   if (rez.trim().length()>0)
    rez=" Error in EntityFindedDamage :"+rez+super.getLastError();
   return rez;
   }





}
