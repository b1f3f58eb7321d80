/*
 * Loads rows of the section table into RecordSection objects and writes them back through the
 * statement helpers inherited from BaseEntity. There are two ways to read. The first is cursor
 * style: findRowsByFinderPar, findRowByPk or refresh position the inherited result set rst, then
 * nextRow and getRow read through irec. The second is a pair of report methods that build a joined
 * select from a list of table names and return a Vector of filled records. Inserts bind all twelve
 * columns in a fixed order, updates bind only the fields that are set, and deletes apply finder
 * conditions. A find must run before nextRow or getRow.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkSection;
import de.zenvidex.content.services.db.pk.PkSection;
import de.zenvidex.content.services.db.record.FuzzyRecords;
import de.zenvidex.content.services.db.record.RecordInspection;
import de.zenvidex.content.services.db.record.RecordInspectionPar;
import de.zenvidex.content.services.db.record.RecordSection;
import de.zenvidex.content.services.db.record.RecordSectionAttribute;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

public class EntitySection extends BaseEntity implements Entity {
  /**
   * Reads the current row of rst into a record; it is handed the entity's result set at
   * construction and again on every nextRow call.
   */
  EntitySectionRecord irec = null;
  /**
   * The column order here fixes the parameter positions 1 to 12 that insRows binds, so adding or
   * moving a column means changing both places.
   */
  String fieldsList = " ID_SECTION,ID_TRANSACTION,SECTION_LOCATION,ID_SECT_CLS,ID_PROFILE,ID_MATERIAL,INTERNAL_PROTECTION,MANHOLE_FROM,MANHOLE_TO,P_HIGTH,P_WIDTH,NAME ";
  /**
   * Select without a where clause; findRowsByFinderPar and refresh reuse it, and the conditions
   * are supplied separately as finders.
   */
  String sqlSelect = new StringBuffer().append("select ").append(fieldsList).append(" from section ").toString();
  /**
   * Twelve placeholders, one for each column of fieldsList and in the same order.
   */
  String sqlInsert = new StringBuffer().append("insert into section ( ").append(fieldsList).
      append(" ) ").append(" values(?,?,?,?,?,?,?,?,?,?,?,?)").toString();
  /**
   * Only the start of the update text; updRows appends the set clause and an optional where
   * clause.
   */
  String sqlUpdate = "update section set ";
  String sqlDelete = "delete from section ";

  /**
   * Created on demand in getAllSectionData when section_attribute is requested;
   * getRecodSectionAttr depends on it being set by then.
   */
  EntitySectionAttribute eSectAtr = null;
  /**
   * The factory is stored before the record reader is built. The reader gets the current rst,
   * which nextRow later replaces with the live one.
   */
  public EntitySection(JdbcFactory fac) {
    super.setFactory(fac);
    irec = new EntitySectionRecord(this.rst);

  }
  /**
   * Puts the alias straight in front of each column name, so the caller includes the dot. For
   * example, "s." gives " s.ID_SECTION,s.ID_TRANSACTION,...,s.NAME ".
   */
  public String getFieldsList(String alias){
    String fldList= new StringBuffer().append(" ").append(alias).append("ID_SECTION,").
                          append(alias).append("ID_TRANSACTION,").
                          append(alias).append("SECTION_LOCATION,").
                          append(alias).append("ID_SECT_CLS,").
                          append(alias).append("ID_PROFILE,").
                          append(alias).append("ID_MATERIAL,").
                          append(alias).append("INTERNAL_PROTECTION,").
                          append(alias).append("MANHOLE_FROM,").
                          append(alias).append("MANHOLE_TO,").
                          append(alias).append("P_HIGTH,").
                          append(alias).append("P_WIDTH,").
                          append(alias).append("NAME ").
                          toString();
    return  fldList;                      
  }

  /**
   * Builds a select from the section table joined to whatever tables are named. It runs the select
   * with cond as extra conditions and returns one element per row: a RecordSection, or a
   * RecordSectionAttribute wrapping it when section_attribute is requested.
   */
  public Vector getAllSectionData(Vector cond, Vector tables) {
    Vector rezV = new Vector();
    boolean manholetbl = false;
    boolean inspectionpar = false;
    boolean inspection = false;
    boolean sectAtribute = false;

   // Profile and material short names come from correlated subqueries, so the section row appears
   // even without a matching join table. internal_protection is looked up in the material table as
   // well.
   String sqlStrSect =" select s.id_section,s.id_transaction,s.section_location,s.id_sect_cls,s.p_higth,s.p_width ,s.manhole_from,s.manhole_to,( select prof_scut from profile where s.id_profile=profile.id_profile) as descr_profile ,(select mat_scut from material where s.id_material=material.id_material) as section_material,(select mat_scut from material where s.internal_protection=material.id_material) as   internal_material,s.name as section_name" ;
   String sqlStrMan = "mb.name as manhole_begin,me.name as manhole_end ";
   String SqlStrInsPar = "ip.NEW_INVESTIGATION,ip.ID_INSPECTION,ip.ID_MEDIATYPE,ip.INSPECTION_TYPE,ip.INSPECTION_DIRECTION,ip.INSPECTION_FROM,ip.INSPECTION_TO,ip.INSPECTION_LENGTH,ip.VIDEO_NUMBER,ip.COND_CLS_AUTOMATIC,ip.COND_CLS_MANUAL ";
   String sqlStrInsp =" insp.inspection_date,insp.insp_city,insp.insp_firma ";

  String fromStrSect = " from section s ";
   String fromStrMan = " manhole mb, manhole me ";
   String fromStrInsPar = " inspection_par ip ";
   String fromStrInsp = " inspection insp ";

   String fromSecAttr = " SECTION_ATTRIBUTE " ;
   // mb and me are two aliases of manhole, for the start and end manhole, and both must belong to
   // the same transaction as the section.
   String whereSecMan =" s.manhole_from=mb.id_manhole and  s.manhole_to=me.id_manhole and  mb.id_transaction=s.id_transaction and  me.id_transaction=s.id_transaction " ;
   String wherSAttrMan ="mb.id_transaction=section_attribute.id_transaction and me.id_transaction=section_attribute.id_transaction  ";
   String whereSattrSec = " s.id_section=section_attribute.id_section and  s.id_transaction=section_attribute.id_transaction ";
   String whereSecIP = " s.id_section=ip.id_section and  s.id_transaction=ip.id_transaction " ;
   String whereInsp = " insp.id_inspection=ip.id_inspection and  insp.id_transaction=ip.id_transaction and  insp.id_transaction=s.id_transaction ";
   String whereInspMan = " and  mb.id_transaction=insp.id_transaction and  me.id_transaction=insp.id_transaction ";
   String whereManIP = "mb.id_transaction=ip.id_transaction and me.id_transaction=ip.id_transaction ";

   // Table names match regardless of case, and unknown names are ignored. Only the presence of a
   // name counts, so duplicates change nothing.
   for(int i=0; i< tables.size();i++) {
     String table=(String)tables.elementAt(i);
     if(table.equalsIgnoreCase("manhole")){
       manholetbl = true;
     }else if(table.equalsIgnoreCase("inspection_par")){
       inspectionpar = true;
     }else if(table.equalsIgnoreCase("inspection")){
       inspection = true;
     }else if(table.equalsIgnoreCase("section_attribute")){
       if(eSectAtr==null)
          eSectAtr=new EntitySectionAttribute(factory);
          sectAtribute = true;
     }
   }

   String sStr = null;
   String fStr = null;
   String wStr = null;

   // Each block leaves the three parts non-null, and later blocks either start from the section
   // parts or append to what is already there.
   if(manholetbl) {
     sStr = new StringBuffer().append(sqlStrSect).append(",").append(sqlStrMan).toString();
     fStr = new StringBuffer().append(fromStrSect).append(",").append(fromStrMan).toString();
     wStr = new StringBuffer().append(" where ").append(whereSecMan).toString();
   }
   if(inspectionpar) {
     sStr = sStr == null?new StringBuffer().append(sqlStrSect).append(",").append(SqlStrInsPar).toString():new StringBuffer().append(sStr).append(",").append(SqlStrInsPar).toString();
     fStr = fStr == null?new StringBuffer().append(fromStrSect).append(",").append(fromStrInsPar).toString():new StringBuffer().append(fStr).append(",").append(fromStrInsPar).toString();
     // A non-null wStr at this point can only come from the manhole branch, so the mb/me join to
     // ip is added only then. For example, manhole plus inspection_par gives where whereSecMan and
     // whereSecIP and whereManIP.
     wStr = wStr ==null?new StringBuffer().append( " where ").append( whereSecIP).toString():new StringBuffer().append(wStr).append(" and ").append(whereSecIP).append(" and ").append(whereManIP).toString();
   }
   // This branch rebuilds all three parts from scratch rather than appending. When
   // section_attribute is requested, any parts built above are replaced, the manhole join is
   // always included, and the inspection_par parts are added again when requested.
   if(sectAtribute) {
     sStr = new StringBuffer().append(sqlStrSect).append(",").append(sqlStrMan).append(",").append(EntitySectionAttribute.allTblFielsd).append(inspectionpar ? "," + SqlStrInsPar : "").toString();
     fStr =  new StringBuffer().append(fromStrSect).append(",").append(fromStrMan).append(",").append(fromSecAttr).append(inspectionpar ? "," + fromStrInsPar : "").toString();
     wStr =  new StringBuffer().append(" where ").append(whereSecMan).append(" and ").append(whereSattrSec).append(" and ").append(wherSAttrMan).append(inspectionpar ? " and " + whereSecIP + " and " + whereManIP : "").toString();
   }
   // The manhole part of the inspection join refers to mb and me. It is added only when one of
   // the branches above has put the manhole aliases into the from list.
   if(inspection) {
     sStr = sStr == null?new StringBuffer().append(sqlStrSect).append(",").append(sqlStrInsp).toString():new StringBuffer().append(sStr).append(",").append(sqlStrInsp).toString();
     fStr = fStr == null?new StringBuffer().append(fromStrSect).append(",").append(fromStrInsp).toString():new StringBuffer().append(fStr).append(",").append(fromStrInsp).toString();
     wStr = wStr ==null?new StringBuffer().append( " where ").append( whereInsp).append((manholetbl || sectAtribute) ? whereInspMan : "").toString():new StringBuffer().append(wStr).append(" and ").append(whereInsp).append((manholetbl || sectAtribute) ? whereInspMan : "").toString();
   }
   // The select, from and where parts are simply concatenated, so each part carries its own
   // leading keyword and spacing.
   String sqlStr = new StringBuffer().append(sStr).append(fStr).append(wStr).toString();
   // The statement text passed next already holds its own where clause, and findRowsWithWhere is
   // then asked to apply cond to it.
   super.setConcatenationWhere(true);
   super.setPreStatement(sqlStr);
   super.findRowsWithWhere(cond);
   try {
    while(rst.next()){
       RecordSection rec = new RecordSection();
       rec.setIdSection(rst.getInt("id_section"));
       rec.setIdTransaction(rst.getInt("id_transaction"));
       rec.setSectionLocation(rst.getString("section_location"));
       rec.setProfilName(rst.getString("descr_profile"));

       rec.setIdSectCls(rst.getInt("id_sect_cls"));

       rec.setManholeFrom(rst.getInt("manhole_from"));
       rec.setManholeTo(rst.getInt("manhole_to"));

       rec.setMaterialName(rst.getString("section_material"));
       rec.setInnerMaterialName(rst.getString("internal_material"));

       rec.setPhight(rst.getFloat("p_higth"));
       rec.setPwidth(rst.getFloat("p_width"));
       rec.setName(rst.getString("section_name"));
       // With both manhole and inspection_par requested, neither of these two blocks sets the
       // names. They are then set only if inspection or section_attribute also applies.
       if (manholetbl && !inspectionpar) {
         rec.setManholeFromName(rst.getString("manhole_begin"));
         rec.setManholeToName(rst.getString("manhole_end"));
       }
       // Without the manhole join, the inspection start and end points stand in as the manhole
       // names.
       if(!manholetbl && inspectionpar){
         rec.setManholeFromName(rst.getString("INSPECTION_FROM"));
         rec.setManholeToName(rst.getString("INSPECTION_TO"));
       }
       RecordInspectionPar recip=null;
       // Values are read by column name, so they do not depend on where SqlStrInsPar sits in the
       // select list.
       if(inspectionpar) {
         recip = new RecordInspectionPar();
         recip.setNewInvestigation(rst.getInt("NEW_INVESTIGATION"));
         recip.setIdInspection(rst.getInt("ID_INSPECTION"));
         recip.setIdSection(rst.getInt("ID_SECTION"));
         recip.setIdTransaction(rst.getInt("ID_TRANSACTION"));
         recip.setIdMediatype(rst.getInt("ID_MEDIATYPE"));
         recip.setInspectionType(rst.getString("INSPECTION_TYPE"));
         recip.setInspectionDirection(rst.getString("INSPECTION_DIRECTION"));
         recip.setInspectionFrom(rst.getString("INSPECTION_FROM"));
         recip.setInspectionTo(rst.getString("INSPECTION_TO"));
         recip.setInspectionLengh(rst.getFloat("INSPECTION_LENGTH"));
         recip.setVideoNumber(rst.getString("VIDEO_NUMBER"));
         recip.setCondClsAutomatic(rst.getInt("COND_CLS_AUTOMATIC"));
         recip.setCondClsManual(rst.getInt("COND_CLS_MANUAL"));
         rec.setInspectionPar(recip);
       }
       if(inspection) {
         RecordInspection ri = new RecordInspection();
         // The manhole_begin and manhole_end columns exist only when the manhole join was
         // selected, so they are read only then.
         if(manholetbl || sectAtribute) {
           rec.setManholeFromName(rst.getString("manhole_begin"));
           rec.setManholeToName(rst.getString("manhole_end"));
         }
         ri.setInspectionDate(rst.getTimestamp("inspection_date"));
         ri.setInspCity(rst.getString("insp_city"));
         ri.setInspFirma(rst.getString("insp_firma"));
         // The inspection record is attached only when an inspection_par record exists to hold it,
         // since recip is null otherwise.
         if(inspectionpar)
            recip.setOtherObject(ri);
       }
       // The attribute record is read by eSectAtr from the same row of rst, and the section record
       // becomes its child instead of being added on its own.
       if(sectAtribute) {
         rec.setManholeFromName(rst.getString("manhole_begin"));
         rec.setManholeToName(rst.getString("manhole_end"));
         RecordSectionAttribute recSa =getRecodSectionAttr();
         recSa.setSection(rec);
         rezV.addElement(recSa);
       }
       if(!sectAtribute)
         rezV.addElement(rec);
    }
    // Run after the loop and in the catch block, so the connection is marked as done whether or
    // not the read succeeded.
    if(pcon !=null)
      pcon.setStatus(true);
    return rezV;
   } catch (Exception ex) {
     ex.printStackTrace(new java.io.PrintWriter( this.factory.getOutputError()));
     if(pcon !=null)
      pcon.setStatus(true);
   }
    return rezV;
  }
  /**
   * Relies on eSectAtr having been created by getAllSectionData; it reads the current row of rst.
   */
  public RecordSectionAttribute getRecodSectionAttr(){
    return (RecordSectionAttribute)this.eSectAtr.getRow(this.rst);
  }

  /**
   * Lighter variant that returns FuzzyRecords holding only the ids, the section name, manhole
   * names and optional inspection data. Here table names match case-sensitively, and
   * section_attribute is not recognised.
   */
  public Vector getSectionsWithManholes(Vector cond, Vector tables) {

   Vector rezV = new Vector();
   String sqlStrSect =" select s.id_section,s.id_transaction,s.name as section_name " ;
   String addStrSect = "";
   String sqlStrMan = " mb.name as manhole_begin, me.name as manhole_end ";
   String SqlStrInsPar = "ip.inspection_from, ip.inspection_to ";
   String sqlStrAddInsPar = "ip.inspection_type,ip.inspection_direction,ip.inspection_length,ip.video_number,ip.cond_cls_automatic,ip.cond_cls_manual ";
   String sqlStrInsp = "insp.inspection_date,insp.insp_city,insp.insp_firma ";

   String fromStrSect = " from section s ";
   String fromStrInsPar = " inspection_par ip ";
   String fromStrInsp =   " inspection insp ";
   String fromStrMan =  " manhole mb, manhole me ";
   String whereSecMan = " s.manhole_from=mb.id_manhole and  s.manhole_to=me.id_manhole and  mb.id_transaction=s.id_transaction and  me.id_transaction=s.id_transaction ";
   String whereSecIP = "s.id_transaction=ip.id_transaction and s.id_section=ip.id_section ";
   String whereManIP = "mb.id_transaction=ip.id_transaction and me.id_transaction=ip.id_transaction ";
   String whereInsp = " insp.id_inspection=ip.id_inspection and  insp.id_transaction=ip.id_transaction and  insp.id_transaction=s.id_transaction " ;
   boolean manholetbl = false;
   boolean inspectionpar = false;
   boolean inspection = false;
   for(int i=0; i< tables.size();i++) {
     String table=(String)tables.elementAt(i);
     if(table.equals("manhole")){
       manholetbl = true;
     }else if (table.equals("inspection_par")){
       inspectionpar = true;
     }else if(table.equals("inspection")){
       inspection = true;
     }
   }

   String sStr = null;
   String fStr = null;
   String wStr = null;

   if(manholetbl) {
     sStr = new StringBuffer().append(sqlStrSect).append(",").append(sqlStrMan).toString();
     fStr =  new StringBuffer().append(fromStrSect).append(",").append(fromStrMan).toString();
     wStr = new StringBuffer().append(" where ").append( whereSecMan).toString();
   }
   // The inspection_par columns are added when either inspection_par or inspection is requested;
   // the inspection columns follow them.
   if(inspectionpar || inspection) {
     sStr = sStr ==null?new StringBuffer().append( sqlStrSect).append(",").append(SqlStrInsPar).toString():new StringBuffer().append(sStr).append(",").append(SqlStrInsPar).toString();
     fStr = fStr ==null? new StringBuffer().append( fromStrSect).append(",").append( fromStrInsPar).toString():new StringBuffer().append(fStr).append(",").append(fromStrInsPar).toString();
     // As in getAllSectionData, the mb/me join to ip is added only when the manhole branch has
     // already started the where clause.
     wStr = wStr ==null?new StringBuffer().append( " where ").append( whereSecIP).toString():new StringBuffer().append(wStr).append(" and ").append(whereSecIP).append(" and ").append(whereManIP).toString();
   }
   if(inspection) {
     // Appends without a null check because the block above always sets all three parts whenever
     // inspection is requested.
     sStr = new StringBuffer().append(sStr).append(",").append(sqlStrInsp).toString();
     fStr = new StringBuffer().append(fStr).append(",").append(fromStrInsp).toString();
     wStr = new StringBuffer().append(wStr).append(" and ").append(whereInsp).toString();
   }

   String sqlStr = new StringBuffer().append(sStr).append(fStr).append( wStr).toString();
   super.setConcatenationWhere(true);
   super.setPreStatement(sqlStr);
   super.findRowsWithWhere(cond);

   try {
    while(rst.next()){
      // The section ids go into the record's primary key object from getPkFindedDamage, not into
      // separate fields.
      FuzzyRecords rec = new FuzzyRecords();
      rec.getPkFindedDamage().setIdSection(rst.getInt("id_section"));
      rec.getPkFindedDamage().setIdTransaction(rst.getInt("id_transaction"));
      rec.setSectionName(rst.getString("section_name"));
      if(manholetbl) {
        rec.setBegginManhole (rst.getString("manhole_begin"));
        rec.setEndManhole(rst.getString("manhole_end"));
      }
      // With both joins, the manhole names stay the display names and the inspection start and end
      // points go into the other-data slot.
      if(inspectionpar && manholetbl) {
        RecordInspectionPar recip = new RecordInspectionPar();
        recip.setInspectionFrom(rst.getString("inspection_from"));
        recip.setInspectionTo(rst.getString("inspection_to"));
        rec.setOtherData(recip);
      }
      if(inspectionpar && !manholetbl) {
        rec.setBegginManhole(rst.getString("inspection_from"));
        rec.setEndManhole(rst.getString("inspection_to"));
      }
      // This reads inspection_from, inspection_date and the other inspection columns. They are
      // selected by the inspection branch of the query above.
      if(inspection){
        RecordInspectionPar recip = new RecordInspectionPar();
        recip.setInspectionFrom(rst.getString("inspection_from"));
        recip.setInspectionTo(rst.getString("inspection_to"));
        RecordInspection recin = new RecordInspection();
        recin.setInspectionDate(rst.getTimestamp("inspection_date"));
        recin.setInspCity(rst.getString("insp_city"));
        recin.setInspFirma(rst.getString("insp_firma"));
        recip.setOtherObject(recin);
        // This replaces any other data set above, so with inspection requested the stored
        // inspection_par object always carries the inspection record.
        rec.setOtherData(recip);
      }
      rezV.addElement(rec);
    }
   // On success the connection status is set only when no bound transaction is active, while the
   // catch block below sets it in every case.
   if((transPool == null || !transPool.transactionbinded) && pcon != null ){
        pcon.setStatus(true);
    }
    return rezV;
   } catch (Exception ex) {
     ex.printStackTrace(new java.io.PrintWriter(this.factory.getOutputError()));
      if(pcon !=null)
        pcon.setStatus(true);
   }
    return rezV;
  }

  public boolean createResultSet(String sql){
      return super.createResultSet(sql);
  }
/**
 *
 * @return  true if there is a next row
 */
  public boolean nextRow() {
    // irec is pointed at the current rst after every advance, so it reads from whichever result
    // set the last find or refresh opened.
    boolean rez = super.nextRow();
    irec.setResultSet(this.rst);
    return rez;
  }
/**
 *
 * @return  object of RecordSection
 */
  public Record getRow() {
   // Reads the row the cursor is on; call nextRow first.
   return irec.getRecord();
  }
/** Refreshes the resultset
 *
 */
  public void refresh() {
    // Reruns the unfiltered select, so the cursor then covers every section row.
    this.createResultSet(sqlSelect);
  }
/**
 *
 * @param PK  represents primarykey
 * @return  true if rowseted found
 */
  public boolean findRowByPk(PrimaryKey PK) {
    boolean rez = false;
    // The key is wrapped in a finder so that the generic finder path does the lookup; a key that
    // is not a PkSection fails with a ClassCastException.
    FinderPkSection finder = new FinderPkSection();
    finder.setPrimaryKey((PkSection)PK);
    Vector par = new Vector();
    par.addElement(finder);
    rez =this.findRowsByFinderPar(par);
  return rez;
  }
/** Gets the some record found by name;
 *
 * @param String name
 * @return Record (RecordSection)
 */
public Record getRecordByName(String name){
  // Returns null when the search fails or finds no row.
  RecordSection rec = null;
  FinderByName finder = new FinderByName("exact",name);
  Vector cond=new Vector();
  cond.addElement(finder);
  if(this.findRowsByFinderPar(cond)){
     // All matches are read and each overwrites rec, so with duplicate names the last row returned
     // wins.
     while(this.nextRow()){
        rec =(RecordSection)this.getRow();
      }
      return (Record)rec;
    }
    return (Record)rec;
}
/**
 *
 * @param cond  conditions
 * @return  true if row was found
 */
  public boolean findRowsByFinderPar(Vector cond) {
    boolean rez=false;

    // The base select is set before each search, so a report method run earlier does not leave its
    // own statement in place.
    super.setPreStatement(sqlSelect);
    rez = super.findRowsWithWhere(cond);
    return rez;
  }
/**
 *
 * @param PK  object primarykey
 * @return  entity
 */
  public Record getRowByPk(PrimaryKey PK) {
    Record rec = null;
    try {
      this.findRowByPk(PK);
      // The loop drains the cursor and keeps the last row; for a unique key that is the only one.
      while(this.nextRow()) {
        rec = this.irec.getRecord();
      }//end while
      return rec;
    } catch(Exception e) {
      this.wasError = this.wasError + " : Error in EntitySection.getRowByPk(): " + e.toString() ;
      e.printStackTrace(new java.io.PrintWriter(this.fileout));
      JdbcFactory.printIntoErrorOutput(this.wasError);
    }//end catch
    return rec;
  }
/**
 *
 * @param val  values for insert in base
 * @return  number of inserted rows, -1 on error
 */
  public int insRows(Record[] val) {
    int counter = 0;
    boolean rez = false;
    
    try {
      // When reuse is set, the statement is not prepared here and stays open afterwards, so the
      // caller must have prepared sqlInsert before.
      if (!reuse)
        super.prepareStmt(sqlInsert);
      for(int i=0;i<val.length;i++) {
        RecordSection rec = (RecordSection)val[i];
        // Each bind runs only while the previous ones succeeded. The first failed bind or execute
        // makes the method return -1, and the rows already inserted are not counted or undone
        // here.
        rez = super.setPstmtValue(1,new Integer(rec.getIdSection()),1);
        
        if(rez){
          rez = super.setPstmtValue(2, new Integer(rec.getIdTransaction()),1);
        }
        if(rez){
          rez = super.setPstmtValue(3, rec.getSectionLocation(),3 );
        }

        // Ids of zero or less are stored as SQL null using code 1000 rather than as a value, so 0
        // means not set.
        if(rec.getIdSectCls() > 0){
          if(rez){
            rez = super.setPstmtValue(4,new Integer(rec.getIdSectCls()),1);
          }
        }else{
           if(rez){
              rez = super.setPstmtValue(4,null,1000);
           }
        }
        if(rec.getIdProfile()>0) {
         if(rez){
            rez = super.setPstmtValue(5 , new Integer(rec.getIdProfile()), 1);
         }
        }else{
          if(rez){
            rez = super.setPstmtValue(5, null, 1000);
          }
        }
        if(rec.getIdMaterial()>0) {
          if(rez)
            rez=super.setPstmtValue(6, new Integer(rec.getIdMaterial()),1);
        }else
           super.setPstmtValue(6, null, 1000);
        if(rec.getInternalProtection()>0) {
          if(rez) {
            rez = super.setPstmtValue(7, new Integer(rec.getInternalProtection()),1);
          }
        }else{
          if(rez){
            rez = super.setPstmtValue(7, null, 1000);
          }
        }

        // The manhole ids, heights and widths are always bound as given, even when they are zero.
        if(rez)
          rez=super.setPstmtValue(8, new Integer(rec.getManholeFrom()),1);
        if(rez)
          rez=super.setPstmtValue(9, new Integer(rec.getManholeTo()),1);

        if(rez)
          rez=super.setPstmtValue(10, new Float(rec.getPhight()),9 );
        if(rez)
          rez=super.setPstmtValue(11, new Float(rec.getPwidth()),9);
        if(rez)
          rez=super.setPstmtValue(12, rec.getName(),3);
        if(rez)
          rez = super.executePstmt();

        // For example, with three records where the second fails, one row is inserted and -1 is
        // returned.
        if(!rez){
          return -1;
        }else{
          counter++;
        }
      }//end for
      // Under a bound transaction or reuse, the prepared statement is kept open for later calls;
      // otherwise it is closed.
      if ((this.transPool != null && this.transPool.transactionbinded)||reuse)
                return counter;

      super.closePstmt();
      return counter;
    }catch(Exception ex){
      super.writeError(ex);
      return -1;
    }
  }
/**
 *
 * @param val values for update
 * @param cond update condition
 * @return  true if update was executed
 */
  public boolean updRows(Record val,Vector cond) {
    // Changes only the columns whose values in val are set: ids and sizes greater than zero,
    // strings not null. A zero or null value leaves the column unchanged, so it cannot be set to
    // zero or null this way.
    boolean rez = false;
    String setval = "";
    String condition = "";

    RecordSection rec=(RecordSection)val;
    String and="";
    // Conditions are joined with " and ". With an empty cond vector, no where clause is added and
    // the update applies to every row of section.
    for(int i=0;i<cond.size();i++) {
      if(i<cond.size()-1)
        and=" and ";
      else
        and="";
      condition += getConditions((Finder)cond.elementAt(i),null) + and;
     }//end for
     if(condition.trim().length()>0){
      condition= new StringBuffer().append(" where ").append(condition).toString();
     }

    try {
      // The set clause is built in a fixed column order, and the bind section below must follow
      // the same order and the same tests.
      if(rec.getIdSection() > 0){
        if(!setval.equals("")){
          setval= new StringBuffer().append(setval).append(", ID_SECTION=?").toString();
        }else{
          if(rec.getIdSection() > 0 && setval.equals(""))
            setval= " ID_SECTION=?";
        }
      }
      if(rec.getIdTransaction() > 0){
        if(!setval.equals(""))
            setval= new StringBuffer().append(setval).append(", ID_TRANSACTION=?").toString();
        else{
          if(rec.getIdTransaction() > 0 && setval.equals(""))
            setval= " ID_TRANSACTION=?";
        }
      }
      if(rec.getSectionLocation() != null){
        if(!setval.equals(""))
            setval= new StringBuffer().append(setval).append(", SECTION_LOCATION=?").toString();
        else{
          if(rec.getSectionLocation() != null && setval.equals(""))
            setval= " SECTION_LOCATION=?";
        }
      }
      if(rec.getIdSectCls() > 0){
        if(!setval.equals("")){
          setval= new StringBuffer().append(setval).append(", ID_SECT_CLS=?").toString();
        }else{
          if(rec.getIdSectCls() > 0 && setval.equals(""))
            setval= " ID_SECT_CLS=?";
        }
      }
      if(rec.getIdProfile()>0){
        if(!setval.equals(""))
          setval= new StringBuffer().append(setval).append(", ID_PROFILE=?").toString();
        else{
        if(rec.getIdProfile() > 0 && setval.equals(""))
          setval= " ID_PROFILE=?";
        }
      }
      if(rec.getIdMaterial()>0) {
        if(!setval.equals(""))
           setval= new StringBuffer().append(setval).append(", ID_MATERIAL=?").toString();
         else {
         if(rec.getIdMaterial() > 0 && setval.equals(""))
           setval= " ID_MATERIAL=?";
         }
      }
      if(rec.getInternalProtection()>0) {
        if(!setval.equals(""))
           setval= new StringBuffer().append(setval).append(", INTERNAL_PROTECTION=?").toString();
         else {
         if(rec.getInternalProtection() > 0 && setval.equals(""))
           setval= " INTERNAL_PROTECTION=?";
         }
      }
      if(rec.getManholeFrom()>0){
        if(!setval.equals(""))
          setval= new StringBuffer().append(setval).append(", MANHOLE_FROM=?").toString();
        else{
        if( rec.getManholeFrom() > 0 && setval.equals(""))
          setval= " MANHOLE_FROM=?";
        }
      }
      if(rec.getManholeTo()> 0){
        if(!setval.equals(""))
            setval= new StringBuffer().append(setval).append(", MANHOLE_TO=?").toString();
        else{
          if(rec.getManholeTo()>0 && setval.equals(""))
            setval= " MANHOLE_TO=?";
        }
      }

      if(rec.getPhight()>0){
        if(!setval.equals(""))
          setval= new StringBuffer().append(setval).append(", P_HIGTH=?").toString();
        else {
        if(rec.getPhight()> 0 && setval.equals(""))
          setval= " P_HIGTH=?";
      }
      }
      if(rec.getPwidth()> 0){
        if(!setval.equals(""))
          setval= new StringBuffer().append(setval).append(", P_WIDTH=?").toString();
        else {
         if(rec.getPwidth() > 0 && setval.equals(""))
          setval= " P_WIDTH=?";
        }
      }
      if(rec.getName()!= null){
        if(!setval.equals(""))
            setval= new StringBuffer().append(setval).append(", NAME=?").toString();
        else{
          if(rec.getName() != null && setval.equals(""))
            setval= " NAME=?";
        }
      }
      // If no field is set, nothing is executed and false is returned.
      if(!setval.equals("")) {
        String sql = new StringBuffer().append(sqlUpdate).append(setval).append(" ").
                            append(condition).toString();
        super.prepareStmt(sql);
        // For example, with only idSection 5 and name set, the set clause is " ID_SECTION=?,
        // NAME=?", those take positions 1 and 2, and the where parameters start at 3.
        int order = 1;
        if(rec.getIdSection()> 0){
          super.setPstmtValue(order, new Integer(rec.getIdSection()),1);
          order++;
        }
        if(rec.getIdTransaction() > 0){
          super.setPstmtValue(order, new Integer(rec.getIdTransaction()),1);
          order++;
        }
        if(rec.getSectionLocation() != null){
          super.setPstmtValue(order, rec.getSectionLocation(),3);
          order++;
        }
        if(rec.getIdSectCls() > 0){
          super.setPstmtValue(order, new Integer(rec.getIdSectCls()),1);
          order++;
        }
        if(rec.getIdProfile()>0){
          super.setPstmtValue(order,new Integer(rec.getIdProfile()),1);
          order++;
        }
        if(rec.getIdMaterial()>0){
          super.setPstmtValue(order,new Integer(rec.getIdMaterial()),1);
          order++;
        }
        if(rec.getInternalProtection()>0){
          super.setPstmtValue(order,new Integer(rec.getInternalProtection()),1);
          order++;
        }
        if(rec.getManholeFrom()> 0){
          super.setPstmtValue(order, new Integer(rec.getManholeFrom()),1);
          order++;
        }
        if(rec.getManholeTo()> 0){
          super.setPstmtValue(order, new Integer(rec.getManholeTo()),1);
          order++;
        }
        if(rec.getPhight()> 0){
          super.setPstmtValue(order, new  Float(rec.getPhight()),9);
          order++;
        }
        if(rec.getPwidth() > 0){
          super.setPstmtValue(order, new Float(rec.getPwidth()),9);
          order++;
       }
        if(rec.getName()!= null){
          super.setPstmtValue(order, rec.getName(),3);
          order++;
        }
        // setWhereParameters returns the next free position, so the conditions are bound in the
        // same order they were put into the text.
        for(int i=0;i<cond.size();i++) {
          order=super.setWhereParameters((Finder)cond.elementAt(i),order);
        }

        // The statement is closed only after a successful execute.
        rez = super.executePstmt();
        if(rez){
          rez = super.closePstmt();
        }
        return rez;
      }//end if
      return rez;
    }catch(Exception ex){
      super.writeError(ex);
      return false;
    }
  }
/**
 *
 * @param cond
 * @return  true if delete was succesfull
 */
  public boolean delRows(Vector cond) {
    boolean rez=false;
    try {
      // The delete text has no where clause of its own; the base delRows adds the conditions from
      // cond.
      super.setPreStatement(sqlDelete);
      rez = super.delRows(cond);
      return rez;
    }
    catch(Exception ex){
     super.writeError(ex);
    }
    return false;
  }


 public boolean delRowByPk(PrimaryKey pk){
   boolean rez=false;
   try{
     // The key is turned into a single-finder condition list, so the delete goes through delRows
     // like any other.
     FinderPkSection finder = new FinderPkSection();
     finder.setPrimaryKey((PkSection)pk);
     Vector par = new Vector();
     par.add(finder);
     rez=this.delRows(par);
     return rez;
    } catch(Exception ex){
       super.writeError(ex);
   }
   return false;
 }

  public String getLastError() {
    // The stored error is cleared when read, so a second call returns an empty string until a new
    // error occurs.
    String rez = this.wasError;
    this.wasError = "";
    // The base class error is added only when this entity has its own error text; otherwise the
    // blank text is returned as is.
    if(rez.trim().length() > 0){
      rez = new StringBuffer().append(" Error in EntityBehave :").append(rez).append(super.getLastError()).toString();
    }
    return rez;
  }
}
