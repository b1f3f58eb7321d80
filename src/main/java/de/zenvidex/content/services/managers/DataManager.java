/*
 * Loads the media-type, profile and material lookup tables into static maps when constructed, and
 * gives the rest of the program one object for inserting, updating and querying inspection data
 * through a set of entity objects. Most database methods first attach their entity to the shared
 * transaction connection transPool when that connection is marked transactionbinded and the entity
 * is not yet bound, so every write in a unit of work goes through one connection. Callers open a
 * unit of work with beginTransaction or bindConnection, then call the put and update methods, then
 * finish with commitAll or rollbackAll and endTransaction, or with unBindConnection. The reusstmt
 * flag links setReuseStmt to the insert and update methods, which switch their entity to statement
 * reuse after each call while the flag is set.
 */
package de.zenvidex.content.services.managers;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.services.db.entity.EntityDamageCls;
import de.zenvidex.content.services.db.entity.EntityDataTransaction;
import de.zenvidex.content.services.db.entity.EntityFindedDamage;
import de.zenvidex.content.services.db.entity.EntityInspection;
import de.zenvidex.content.services.db.entity.EntityInspectionPar;
import de.zenvidex.content.services.db.entity.EntityManhole;
import de.zenvidex.content.services.db.entity.EntityManholeAttribute;
import de.zenvidex.content.services.db.entity.EntityMaterial;
import de.zenvidex.content.services.db.entity.EntityMediaType;
import de.zenvidex.content.services.db.entity.EntityProfile;
import de.zenvidex.content.services.db.entity.EntitySection;
import de.zenvidex.content.services.db.entity.EntitySectionAttribute;
import de.zenvidex.content.services.db.pk.FinderByOwner;
import de.zenvidex.content.services.db.pk.FinderByParCls;
import de.zenvidex.content.services.db.pk.FinderByTransactionType;
import de.zenvidex.content.services.db.pk.FinderPkCls;
import de.zenvidex.content.services.db.pk.FinderPkDataTransaction;
import de.zenvidex.content.services.db.pk.FinderPkInspectionPar;
import de.zenvidex.content.services.db.pk.FinderPkManhole;
import de.zenvidex.content.services.db.pk.FinderPkSection;
import de.zenvidex.content.services.db.pk.OrderByClsName;
import de.zenvidex.content.services.db.pk.OrderByDamage;
import de.zenvidex.content.services.db.pk.OrderByNewInvestigation;
import de.zenvidex.content.services.db.pk.PkInspectionPar;
import de.zenvidex.content.services.db.pk.PkManhole;
import de.zenvidex.content.services.db.pk.PkSection;
import de.zenvidex.content.services.db.record.FuzzyRecords;
import de.zenvidex.content.services.db.record.RecordCls;
import de.zenvidex.content.services.db.record.RecordDataTransaction;
import de.zenvidex.content.services.db.record.RecordFindedDamage;
import de.zenvidex.content.services.db.record.RecordInspection;
import de.zenvidex.content.services.db.record.RecordInspectionPar;
import de.zenvidex.content.services.db.record.RecordManhole;
import de.zenvidex.content.services.db.record.RecordManholeAttribute;
import de.zenvidex.content.services.db.record.RecordMaterial;
import de.zenvidex.content.services.db.record.RecordMediaType;
import de.zenvidex.content.services.db.record.RecordProfile;
import de.zenvidex.content.services.db.record.RecordSection;
import de.zenvidex.content.services.db.record.RecordSectionAttribute;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PooledConnection;
import de.zenvidex.db.TransactionHandler;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements TransactionHandler, so other code can drive this object's unit of work through the
 * begin, commit, rollback and bind methods below.
 */
public class DataManager implements TransactionHandler{

  //STATIC OBJECTS
  private static Hashtable profiles = new Hashtable();
  /**
   * The lookup maps are static, so all DataManager instances share them. profiles, material and
   * mediatype are keyed by trimmed short code, and prifilesID and materialID by Integer id. Each
   * constructor call puts rows in again without clearing, so for a given key the most recently
   * loaded row wins.
   */
  private static Hashtable material = new Hashtable();
  private static Hashtable materialID = new Hashtable();
  private static Hashtable prifilesID = new Hashtable();
  private static Hashtable mediatype  = new Hashtable();

  //DYNAMIC OBJECTS
  private Hashtable manholes = new Hashtable();
  /**
   * Each instance has its own name-to-record caches for the manholes and sections of one data
   * transaction. getAllManholesName and getAllSectionsName fill them, and putNewManhole and
   * putNewSection add to them.
   */
  private Hashtable sections = new Hashtable();


  private EntityMediaType eMedia = null;
  private EntityProfile eProfile = null;
  private EntityMaterial eMaterial = null;

  private EntityDamageCls  eDmgcls = null;
  private EntityFindedDamage eFindDmg = null;
  private EntityInspection eInsp = null;
  private EntityInspectionPar eInspPar = null;
  private EntitySection eSect = null;
  /**
   * updateSection and updateManhole use these second entity instances, while eSect and eManhole
   * serve the finds and inserts.
   */
  private EntitySection eSectUpd = null;
  private EntityManhole eManhole = null;
  private EntityManhole eManholeUpd = null;
  private EntityDataTransaction eTrans = null;
  private EntitySectionAttribute eSAttr = null;
  private EntityManholeAttribute eMAttr = null;

  /**
   * Stays null until beginTransaction or bindConnection sets it. Entities attach to it only while
   * its transactionbinded flag is true.
   */
  PooledConnection transPool = null;
  /**
   * When true, each put or update method switches its entity into statement reuse after the call.
   * Setting it to false through setReuseStmt also turns reuse off on every entity.
   */
  private boolean reusstmt = false;
  /**
   * Transaction type codes. getKanalSections and getAllSectionsData compare their transtype
   * argument against these to choose which tables to join.
   */
  public final static int TR_FUZZY_CLSSS = 1;
  public final static int TR_ISY_CLSSS = 2;
  public final static int TR_KH_DATA = 3;
  public final static int TR_KS_DATA = 4;
  public final static int TR_FUZZY_CLASS_LH = 5;
  public final static int TR_ISY_CLASS_LH = 6;
  public final static int TR_K_DATA = 7;

  JdbcFactory factory = null;
  /**
   * Set by a successful rollbackAll or by the failure path of unBindConnection. Reset by
   * beginTransaction and bindConnection, and read through istransrolledback.
   */
  private boolean transroledback = false;
  private RecordUsers user = null;

  /**
   * Builds one entity per table from the same factory, then reads the whole media-type, profile
   * and material tables into the static maps. Each table is read by calling refresh and then
   * stepping with nextRow and getRow until there are no more rows.
   */
  public DataManager(JdbcFactory fac){
   factory  = fac;
   eDmgcls = new EntityDamageCls(factory);
   eFindDmg = new EntityFindedDamage(factory);
   eInsp = new EntityInspection(factory);
   eInspPar = new EntityInspectionPar(factory);
   eSect = new EntitySection(factory);
   eSectUpd = new EntitySection(factory);
   eManhole = new EntityManhole(factory);
   eManholeUpd = new EntityManhole(factory);
   eTrans = new EntityDataTransaction(factory);
   eSAttr = new EntitySectionAttribute(factory);
   eMAttr = new EntityManholeAttribute(factory);
   eMedia = new EntityMediaType(factory);
   eMedia.refresh();
   while (eMedia.nextRow()){
     RecordMediaType rec = (RecordMediaType)eMedia.getRow();
     // The key is trimmed, and getMediatypeByScut trims its argument too, so a padded code such as
     // "AB  " finds the row stored under "AB".
     mediatype.put(rec.getMediatypeScut().trim(), rec);
   }

   eProfile = new EntityProfile(factory);
   eProfile.refresh();
   while (eProfile.nextRow()){
     RecordProfile rec = (RecordProfile)eProfile.getRow();
     profiles.put(rec.getProfScut().trim(),rec);
     // Profiles are stored twice, by short code and by boxed id, so getProfileByScut and
     // getProfileById each need only one map lookup.
     prifilesID.put(new Integer(rec.getId()),rec);
   }

   eMaterial = new EntityMaterial(factory);
   eMaterial.refresh();

   while (eMaterial.nextRow()){
     RecordMaterial rec = (RecordMaterial)eMaterial.getRow();
     // Materials are stored by trimmed short code and by boxed id, in the same way as profiles.
     String key = new String(rec.getMatScut().trim());
     material.put(key, rec);
     materialID.put(new Integer(rec.getId()),rec);
   }
  }

  public void setUser(RecordUsers us) {
    this.user = us;
  }

  public RecordDataTransaction getLastUserTransaction(int iduser){
    return eTrans.getLastUserTransaction(iduser);
  }
  public RecordUsers getUser(){
      return this.user;
    }

    /**
     * Replaces the manhole cache with the manholes of transaction idtrans. The "manhole." prefix
     * qualifies the finder's column. If two rows share a name, the later row overwrites the
     * earlier one in the map.
     */
    public void getAllManholesName(int idtrans) {
      Vector pars = new Vector();
      FinderPkDataTransaction finder = new FinderPkDataTransaction("manhole.");
      finder.setId(idtrans);
      pars.addElement(finder);
      eManhole.findRowsByFinderPar(pars);
      // The cache is cleared only after the query, just before it is refilled from the new rows.
      manholes.clear();
      while (eManhole.nextRow()) {
        RecordManhole rec = (RecordManhole) eManhole.getRow();
        manholes.put(rec.getName(),rec);
      }
    }

    /**
     * Returns null for a name that is not in the cache, including any name added by no load or put
     * since the last clear.
     */
    public RecordManhole getManholeByName(String  name) {
     return (RecordManhole)manholes.get(name);
    }

    public void putNewManhole(RecordManhole recm) {
    manholes.put(recm.getName(),recm);
   }

   /**
    * Works like getAllManholesName, but for sections, and it first attaches eSect to an open
    * transaction connection.
    */
   public void getAllSectionsName(int idtrans) {
     if (transPool != null && transPool.transactionbinded && !eSect.isBinded())
       eSect.bindConnection(transPool);
     Vector pars = new Vector();
     FinderPkDataTransaction finder = new FinderPkDataTransaction("section.");
     finder.setId(idtrans);
     pars.addElement(finder);
     eSect.findRowsByFinderPar(pars);
     // Clearing here drops any sections added with putNewSection before the reload.
     sections.clear();
     while (eSect.nextRow()) {
       RecordSection rec = (RecordSection) eSect.getRow();
       sections.put(rec.getName(),rec);
     }
   }

   public RecordSection getSectionByName(String sectname) {
     return (RecordSection)sections.get(sectname);
   }

   public void putNewSection(RecordSection recs) {
   sections.put(recs.getName(),recs);
  }

  /**
   * Throws NullPointerException if scut is null, because trim is called on it. Returns null if the
   * trimmed code was not loaded.
   */
  public static RecordMediaType getMediatypeByScut(String scut){
       return (RecordMediaType)mediatype.get(scut.trim());
     }

  public static RecordProfile getProfileByScut(String scut){
     return (RecordProfile)profiles.get(scut.trim());
  }
  /**
   * Boxes the id so it matches the Integer keys stored by the constructor.
   */
  public static RecordProfile getProfileById(int idprof){
   return (RecordProfile)prifilesID.get(new Integer(idprof));
  }

 public static RecordMaterial getMaterialByScut(String scut){
  return (RecordMaterial)material.get(scut.trim());
 }
 public static RecordMaterial getMaterialById(int idmat){
   return (RecordMaterial)materialID.get(new Integer(idmat));
  }


 /**
  * Updates the transaction type of the data_transaction row with id idtr. The update values come
  * from a fresh record on which only the transaction type is set. Statement reuse is turned off on
  * eTrans before the update.
  */
 public void updateTransactionType(int idtr,int trtype){
   if (transPool!=null && transPool.transactionbinded && !eTrans.isBinded()) eTrans.bindConnection(transPool);
   eTrans.setReuseStmt(false);
   Vector pars = new Vector();
   FinderPkDataTransaction finder = new FinderPkDataTransaction("data_transaction.");
   finder.setId(idtr);
   pars.addElement(finder);
   RecordDataTransaction rec = new RecordDataTransaction();
   rec.setTransactionType(trtype);
   eTrans.updRows(rec,pars);
 }


 /**
  * Wraps the single record in a one-element array so it can go through the same insRows call as
  * the batch form, and returns whatever insRows reports.
  */
 public int putInspection(RecordInspection rec)
  {
     if (transPool!=null && transPool.transactionbinded && !eInsp.isBinded()) eInsp.bindConnection(transPool);
     RecordInspection []recs = new RecordInspection[1];
     recs[0] = rec;
     int rezi = eInsp.insRows(recs);
     // The entity is switched to reuse only after the insert, so the first insert after
     // setReuseStmt(true) runs with the entity's current setting.
     if (this.reusstmt) eInsp.setReuseStmt(true);
     return rezi;
  }

  /**
   * Copies the Vector into a typed array in order. An element of another type throws
   * ClassCastException, and an empty Vector passes a zero-length array to insRows.
   */
  public int putInspections(Vector recsV){
   if (transPool!=null && transPool.transactionbinded && !eInsp.isBinded()) eInsp.bindConnection(transPool);
    RecordInspection []recs = new RecordInspection[recsV.size()];
    for (int i=0;i<recsV.size();i++){
      recs[i] = (RecordInspection)recsV.elementAt(i);
    }
    int rezi = eInsp.insRows(recs);
    if (this.reusstmt) eInsp.setReuseStmt(true);
    return rezi;
  }

  /**
   * Same pattern as putInspection, for found-damage rows through eFindDmg.
   */
  public int putInvestigation(RecordFindedDamage rec)
   {
      if (transPool!=null && transPool.transactionbinded && !eFindDmg.isBinded()) eFindDmg.bindConnection(transPool);
      RecordFindedDamage []recs = new RecordFindedDamage[1];
      recs[0] = rec;
      int rezi = eFindDmg.insRows(recs);
      if (this.reusstmt) eFindDmg.setReuseStmt(true);
      return rezi;
   }

   public int putInvestigations(Vector recsV){
    if (transPool!=null && transPool.transactionbinded && !eFindDmg.isBinded()) eFindDmg.bindConnection(transPool);
     RecordFindedDamage []recs = new RecordFindedDamage[recsV.size()];
     for (int i=0;i<recsV.size();i++){
       recs[i] = (RecordFindedDamage)recsV.elementAt(i);
     }
     int rezi = eFindDmg.insRows(recs);
     if (this.reusstmt) eFindDmg.setReuseStmt(true);
     return rezi;
   }

   /**
    * Same single-record insert pattern, for inspection parameter rows.
    */
   public int putInspectionPar(RecordInspectionPar rec)
    {
       if (transPool!=null && transPool.transactionbinded && !eInspPar.isBinded()) eInspPar.bindConnection(transPool);
       RecordInspectionPar []recs = new RecordInspectionPar[1];
       recs[0] = rec;
       int rezi = eInspPar.insRows(recs);
       if (this.reusstmt) eInspPar.setReuseStmt(true);
       return rezi;
    }

    public int putInspectionPars(Vector recsV){
     if (transPool!=null && transPool.transactionbinded && !eInspPar.isBinded()) eInspPar.bindConnection(transPool);
      RecordInspectionPar []recs = new RecordInspectionPar[recsV.size()];
      for (int i=0;i<recsV.size();i++){
        recs[i] = (RecordInspectionPar)recsV.elementAt(i);
      }
      int rezi = eInspPar.insRows(recs);
      if (this.reusstmt) eInspPar.setReuseStmt(true);
      return rezi;
    }


    /**
     * Inserts one section through eSect. The name cache is not touched, so callers that need the
     * new section looked up by name also call putNewSection.
     */
    public int putSection(RecordSection rec)
     {
        if (transPool!=null && transPool.transactionbinded && !eSect.isBinded()) eSect.bindConnection(transPool);
        RecordSection []recs = new RecordSection[1];
        recs[0] = rec;
        int rezi = eSect.insRows(recs);
        if (this.reusstmt) eSect.setReuseStmt(true);
        return rezi;
     }

     public int putSections(Vector recsV){
      if (transPool!=null && transPool.transactionbinded && !eSect.isBinded()) eSect.bindConnection(transPool);
       RecordSection []recs = new RecordSection[recsV.size()];
       for (int i=0;i<recsV.size();i++){
         recs[i] = (RecordSection)recsV.elementAt(i);
       }
       int rezi = eSect.insRows(recs);
       if (this.reusstmt) eSect.setReuseStmt(true);
       return rezi;
     }

     /**
      * Inserts one data-transaction row through eTrans, using the same bind, insert and optional
      * reuse steps as the other put methods.
      */
     public int putDataTransaction(RecordDataTransaction rec)
      {
         if (transPool!=null && transPool.transactionbinded && !eTrans.isBinded()) eTrans.bindConnection(transPool);
         RecordDataTransaction []recs = new RecordDataTransaction[1];
         recs[0] = rec;
         int rezi = eTrans.insRows(recs);
         if (this.reusstmt) eTrans.setReuseStmt(true);
         return rezi;
      }

      public int putDataTransactions(Vector recsV){
       if (transPool!=null && transPool.transactionbinded && !eTrans.isBinded()) eTrans.bindConnection(transPool);
        RecordDataTransaction []recs = new RecordDataTransaction[recsV.size()];
        for (int i=0;i<recsV.size();i++){
          recs[i] = (RecordDataTransaction)recsV.elementAt(i);
        }
        int rezi = eTrans.insRows(recs);
        if (this.reusstmt) eTrans.setReuseStmt(true);
        return rezi;
      }


      /**
       * Inserts one damage classification row through eDmgcls.
       */
      public int putDamageClass(RecordCls rec)
       {
          if (transPool!=null && transPool.transactionbinded && !eDmgcls.isBinded()) eDmgcls.bindConnection(transPool);
          RecordCls []recs = new RecordCls[1];
          recs[0] = rec;
          int rezi = eDmgcls.insRows(recs);
          if (this.reusstmt) eDmgcls.setReuseStmt(true);
          return rezi;
       }

       public int putDamageClasses(Vector recsV){
        if (transPool!=null && transPool.transactionbinded && !eDmgcls.isBinded()) eDmgcls.bindConnection(transPool);
         RecordCls []recs = new RecordCls[recsV.size()];
         for (int i=0;i<recsV.size();i++){
           recs[i] = (RecordCls)recsV.elementAt(i);
         }
         int rezi = eDmgcls.insRows(recs);
         if (this.reusstmt) eDmgcls.setReuseStmt(true);
         return rezi;
       }

       /**
        * Inserts one manhole through eManhole. As with sections, the name cache is updated only
        * through putNewManhole.
        */
       public int putManhole(RecordManhole rec)
        {
           if (transPool!=null && transPool.transactionbinded && !eManhole.isBinded()) eManhole.bindConnection(transPool);
           RecordManhole []recs = new RecordManhole[1];
           recs[0] = rec;
           int rezi = eManhole.insRows(recs);
           if (this.reusstmt) eManhole.setReuseStmt(true);
           return rezi;
        }

        public int putManholes(Vector recsV){
         if (transPool!=null && transPool.transactionbinded && !eManhole.isBinded()) eManhole.bindConnection(transPool);
          RecordManhole []recs = new RecordManhole[recsV.size()];
          for (int i=0;i<recsV.size();i++){
            recs[i] = (RecordManhole)recsV.elementAt(i);
          }
          int rezi = eManhole.insRows(recs);
          if (this.reusstmt) eManhole.setReuseStmt(true);
          return rezi;
        }

        /**
         * Unlike the batch form, any exception from the insert is caught and printed here. If
         * insRows fails, 0 is returned.
         */
        public int putSectionAttribute(RecordSectionAttribute recSa){
          if (transPool!=null && transPool.transactionbinded && !eSAttr.isBinded()) eSAttr.bindConnection(transPool);
          int rezi = 0;
          try {
            RecordSectionAttribute []recs = new RecordSectionAttribute[1];
            recs[0] = recSa;
            rezi = eSAttr.insRows(recs);
            if (this.reusstmt) eSAttr.setReuseStmt(true);

          }catch (Exception ex){ex.printStackTrace();}
          return rezi;
        }

        /**
         * No try block here, so an exception from insRows reaches the caller instead of returning
         * 0.
         */
        public int putSectionAttributes(Vector recsV){
          if (transPool!=null && transPool.transactionbinded && !eSAttr.isBinded()) eSAttr.bindConnection(transPool);
          RecordSectionAttribute []recs = new RecordSectionAttribute[recsV.size()];
          for (int i=0;i<recsV.size();i++){
            recs[i] = (RecordSectionAttribute)recsV.elementAt(i);
          }
          int rezi = eSAttr.insRows(recs);
          if (this.reusstmt) eSAttr.setReuseStmt(true);

          return rezi;
        }

        /**
         * Exceptions are caught and printed, as in putSectionAttribute. The result stays 0 when
         * insRows fails.
         */
        public int putManholeAttribute(RecordManholeAttribute recMa){
           if (transPool!=null && transPool.transactionbinded && !eMAttr.isBinded()) eMAttr.bindConnection(transPool);
           int rezi = 0;
           try {
             RecordManholeAttribute []recs = new RecordManholeAttribute[1];
             recs[0] = recMa;
             rezi = eMAttr.insRows(recs);
             if (this.reusstmt) eMAttr.setReuseStmt(true);

           }catch (Exception ex){ex.printStackTrace();}
           return rezi;
         }

         public int putManholeAttributes(Vector recsV){
           if (transPool!=null && transPool.transactionbinded && !eMAttr.isBinded()) eMAttr.bindConnection(transPool);
           RecordManholeAttribute []recs = new RecordManholeAttribute[recsV.size()];
           for (int i=0;i<recsV.size();i++){
             recs[i] = (RecordManholeAttribute)recsV.elementAt(i);
           }
           int rezi = eMAttr.insRows(recs);
           if (this.reusstmt) eMAttr.setReuseStmt(true);
           return rezi;
         }

         /**
          * Walks every FuzzyRecords in the Vector and every class inside it, updating each
          * damage_classification row matched by that class's own id. The pars Vector is emptied
          * before each class so that only one id finder is used at a time.
          */
         public void updateClasses(Vector classes){
           if (transPool!=null && transPool.transactionbinded && !eDmgcls.isBinded()) eDmgcls.bindConnection(transPool);
           Vector pars = new Vector();
           for (int i=0;i<classes.size();i++){
            FuzzyRecords frecs = (FuzzyRecords)classes.elementAt(i);
            for (int j=0;j<frecs.getSize();j++){
              pars.removeAllElements();
              RecordCls rec = frecs.getClass(j);
              FinderPkCls finder = new FinderPkCls("damage_classification.");
              finder.setId(rec.getId());
              pars.addElement(finder);
              eDmgcls.updRows(rec, pars);
            }
           }
         }

        /**
         * The finder takes the section's primary key before idSection and idTransaction are set to
         * 0 on the record. The caller's record keeps those zeros after the call. Returns the
         * result of updRows.
         */
        public boolean updateSection(RecordSection sect){
          if (transPool!=null && transPool.transactionbinded && !eSectUpd.isBinded()) eSectUpd.bindConnection(transPool);
          Vector pars = new Vector();
          FinderPkSection finder = new FinderPkSection("section.");
          finder.setPrimaryKey((PkSection)sect.getPrimaryKey());
          sect.setIdSection(0);
          sect.setIdTransaction(0);
          pars.addElement(finder);
          boolean rez = eSectUpd.updRows(sect,pars);
          if (this.reusstmt) eSectUpd.setReuseStmt(true);
          return rez;
        }

        /**
         * Follows the same steps as updateSection, for manholes: the key goes into the finder,
         * then idManhole and idTransaction are zeroed on the passed record.
         */
        public boolean updateManhole(RecordManhole sect){
          if (transPool!=null && transPool.transactionbinded && !eManholeUpd.isBinded()) eManholeUpd.bindConnection(transPool);
          Vector pars = new Vector();
          FinderPkManhole finder = new FinderPkManhole("manhole.");
          finder.setPrimaryKey((PkManhole)sect.getPrimaryKey());
          sect.setIdManhole(0);
          sect.setIdTransaction(0);
          pars.addElement(finder);
          boolean rez = eManholeUpd.updRows(sect,pars);
          if (this.reusstmt) eManholeUpd.setReuseStmt(true);
          return rez;
          }
        /**
         * Loads the sections of transaction idtr joined with manhole, turns them into
         * DataSectionDamage objects through getParamsForFuzzy, then fills the damage classes of
         * each one through getDataForClasses.
         */
        public Vector getAllSectionsDmg(int idtr){
          if (transPool!=null && transPool.transactionbinded && !eFindDmg.isBinded()) eFindDmg.bindConnection(transPool);
          if (transPool!=null && transPool.transactionbinded && !eSect.isBinded()) eSect.bindConnection(transPool);
          Vector            cond = new Vector();
          Vector            tables = new Vector();
          FinderPkDataTransaction tfinder   = new FinderPkDataTransaction("s.");
          tfinder.setId(idtr);

          cond.addElement(tfinder);
          tables.addElement("manhole");


              Vector classesdmg = eFindDmg.getParamsForFuzzy(this.eSect.getSectionsWithManholes(cond, tables));
              for (int i=0;i<classesdmg.size();i++)
                this.getDataForClasses((DataSectionDamage)classesdmg.elementAt(i));
              return  classesdmg;
            }

       /**
        * Returns the found-damage rows of one inspection parameter key in damage order. If the
        * find reports failure, the Vector is returned empty and never null.
        */
       public Vector getSectionsDmg(PkInspectionPar pk) {
         if (transPool!=null && transPool.transactionbinded && !eFindDmg.isBinded()) eFindDmg.bindConnection(transPool);
         if (transPool!=null && transPool.transactionbinded && !eDmgcls.isBinded()) eDmgcls.bindConnection(transPool);

         Vector cond = new Vector();

         Vector data = new Vector();
         FinderPkInspectionPar finder = new FinderPkInspectionPar("finded_damage.");

         finder.setPrimaryKey(pk);
         OrderByDamage order1 = new OrderByDamage("finded_damage.");
         // The order element goes into the condition list before the finder, as in getDmgClasses.
         cond.addElement(order1);
         cond.addElement(finder);
         if (eFindDmg.findRowsByFinderPar(cond)) {
           while (eFindDmg.nextRow()) {
             RecordFindedDamage rdmg = (RecordFindedDamage) eFindDmg.getRow();
             data.addElement(rdmg);
           }
           return data;
         }
         else {
           return data;
         }
       }

       /**
        * The join tables depend on the transaction type. Types 5 and 6 join inspection_par, every
        * other type joins manhole.
        */
       public Vector getKanalSections(int idtrans,int transtype){
         if (transPool!=null && transPool.transactionbinded && !eSect.isBinded()) eSect.bindConnection(transPool);
         Vector            par = new Vector();
         Vector            tables = new Vector();
         FinderPkDataTransaction finder   = new FinderPkDataTransaction("s.");
         finder.setId(idtrans);
         par.addElement(finder);
         // Type 1 or 2 joins manhole. Any code not listed, for example 3 (TR_KH_DATA), reaches the
         // final else and also joins manhole.
         if (transtype == this.TR_FUZZY_CLSSS || transtype == this.TR_ISY_CLSSS) {
           tables.addElement("manhole");
         }
         else if (transtype == this.TR_ISY_CLASS_LH || transtype == this.TR_FUZZY_CLASS_LH) {
           tables.addElement("inspection_par");
         }
         else tables.addElement("manhole");

         Vector data = this.eSect.getSectionsWithManholes(par, tables);
         return data;
       }

       /**
        * Same table choice as the two-argument form, but the FinderPkSection restricts the result
        * to one section id inside the transaction.
        */
       public Vector getKanalSections(int idtrans, int idsection,int transtype) {
         if (transPool!=null && transPool.transactionbinded && !eSect.isBinded()) eSect.bindConnection(transPool);
         Vector            par = new Vector();
         Vector            tables = new Vector();
         FinderPkSection finder = new FinderPkSection("s.");
         finder.setIdTransaction(idtrans);
         finder.setIdSection(idsection);
         par.addElement(finder);
         if (transtype == this.TR_FUZZY_CLSSS || transtype == this.TR_ISY_CLSSS) {
           tables.addElement("manhole");
         }
         else if (transtype == this.TR_ISY_CLASS_LH || transtype == this.TR_FUZZY_CLASS_LH) {
           tables.addElement("inspection_par");
         }
         else tables.addElement("manhole");
         Vector data = this.eSect.getSectionsWithManholes(par, tables);
         return data;
       }

       /**
        * Gets the fuzzy parameter sets for cond, attaches damage classes to every damage of every
        * set, then turns off statement reuse on eDmgcls. That last step is needed because
        * getDmgClasses leaves reuse on.
        */
       public Vector getDataForClasses(Vector cond){
         if (transPool!=null && transPool.transactionbinded && !eDmgcls.isBinded()) eDmgcls.bindConnection(transPool);
         if (transPool!=null && transPool.transactionbinded && !eFindDmg.isBinded()) eFindDmg.bindConnection(transPool);

         Vector fuzzyvector = eFindDmg.getParamsForFuzzy(cond);
           for (int i=0;i<fuzzyvector.size();i++){
             DataSectionDamage datadmg = (DataSectionDamage)fuzzyvector.elementAt(i);
             this.getDmgClasses(datadmg.getAllDamages());
           }
         eDmgcls.setReuseStmt(false);

         return fuzzyvector;
       }

       /**
        * Fills the classes of one already-loaded section in place and returns nothing.
        */
       public void getDataForClasses(DataSectionDamage section) {
         this.getDmgClasses(section.getAllDamages());
       }

       /**
        * For each FuzzyRecords with an eval value of 0, 1 or 2 and a class id above 0, loads the
        * matching damage_classification rows in name order and appends each one with putClass. For
        * example, eval value 3 or class id 0 is skipped. Statement reuse is switched on after the
        * first find, so later finds in the loop can reuse the statement.
        */
       private void getDmgClasses(Vector fuzzyvector) {
           if (transPool!=null && transPool.transactionbinded && !eDmgcls.isBinded()) eDmgcls.bindConnection(transPool);

           Vector cond = new Vector();
           for (int i = 0; i < fuzzyvector.size(); i++) {
             // The condition Vector is reused across iterations, so it is emptied first to keep
             // each find to one order element and one finder.
             cond.removeAllElements();
             FuzzyRecords frec = (FuzzyRecords) fuzzyvector.elementAt(i);
             if (frec.getEvalValue()>-1 && frec.getEvalValue()<3 && frec.getIdDmgCls()>0){
               FinderByParCls finder = new FinderByParCls("damage_classification.");
               finder.setId(frec.getIdDmgCls());

               OrderByClsName order = new OrderByClsName();
               cond.addElement(order);
               cond.addElement(finder);
               eDmgcls.findRowsByFinderPar(cond);
               eDmgcls.setReuseStmt(true);
               while (eDmgcls.nextRow()) {
                 frec.putClass( (RecordCls) eDmgcls.getRow());
               }
             }
           }
       }


       /**
        * Returns every data-transaction row owned by idowner, as an empty Vector when there are
        * none.
        */
       public Vector getAllTransactions(int idowner){
         if (transPool!=null && transPool.transactionbinded && !eTrans.isBinded()) eTrans.bindConnection(transPool);
         Vector rez = new Vector();
         Vector params = new Vector();
         FinderByOwner ofinder = new FinderByOwner();
         ofinder.setId(idowner);
         params.addElement(ofinder);
         eTrans.findRowsByFinderPar(params);
         while (eTrans.nextRow()){
           RecordDataTransaction rec = (RecordDataTransaction)eTrans.getRow();
           rez.addElement(rec);
         }
         return rez;
       }

       /**
        * Adds a transaction-type finder to the owner finder, so only rows that match both idowner
        * and trtype are returned.
        */
       public Vector getAllTransactions(int idowner,int trtype){
         if (transPool!=null && transPool.transactionbinded && !eTrans.isBinded()) eTrans.bindConnection(transPool);
         Vector rez = new Vector();
         Vector params = new Vector();
         FinderByTransactionType finder = new FinderByTransactionType();
         finder.setId(trtype);

         FinderByOwner ofinder = new FinderByOwner();
         ofinder.setId(idowner);
         params.addElement(finder);
         params.addElement(ofinder);
         eTrans.findRowsByFinderPar(params);
         while (eTrans.nextRow()){
           RecordDataTransaction rec = (RecordDataTransaction)eTrans.getRow();
           rez.addElement(rec);
         }
         return rez;
       }

       /**
        * Builds export data for transaction idtr by joining manhole, inspection_par and inspection
        * to the sections. Rows are ordered by the "ip."-prefixed order element, which is added
        * ahead of the finder.
        */
       public Vector getAllSecExportData(int idtr){
         if (transPool!=null && transPool.transactionbinded && !eSect.isBinded()) eSect.bindConnection(transPool);
         Vector params = new Vector();
         Vector            tables = new Vector();

         OrderByNewInvestigation order = new OrderByNewInvestigation("ip.");
         params.addElement(order);

         FinderPkDataTransaction finder   = new FinderPkDataTransaction("s.");
         finder.setId(idtr);
         params.addElement(finder);
         tables.addElement("manhole");
         tables.addElement("inspection_par");
         tables.addElement("inspection");

         return this.eSect.getAllSectionData(params, tables);
       }

       /**
        * Same join choice as getKanalSections, but it returns the fuller section data from
        * getAllSectionData.
        */
       public Vector getAllSectionsData(int idtr,int transtype){
         if (transPool!=null && transPool.transactionbinded && !eSect.isBinded()) eSect.bindConnection(transPool);
         Vector params = new Vector();
         Vector            tables = new Vector();


         FinderPkDataTransaction finder   = new FinderPkDataTransaction("s.");
         finder.setId(idtr);
         params.addElement(finder);
         if (transtype == this.TR_FUZZY_CLSSS || transtype == this.TR_ISY_CLSSS) {
           tables.addElement("manhole");
         }
         else if (transtype == this.TR_ISY_CLASS_LH || transtype == this.TR_FUZZY_CLASS_LH) {
           tables.addElement("inspection_par");
         }
         else tables.addElement("manhole");
         return this.eSect.getAllSectionData(params, tables);
       }

       /**
        * Narrows the query to one section. This overload also joins section_attribute for types 7
        * and 3. For example, type 4 (TR_KS_DATA) falls through to manhole.
        */
       public Vector getAllSectionsData(int idtr,int transtype,int idsect){
         if (transPool!=null && transPool.transactionbinded && !eSect.isBinded()) eSect.bindConnection(transPool);
         Vector params = new Vector();
         Vector            tables = new Vector();


         FinderPkSection sfinder   = new FinderPkSection("s.");
         sfinder.setIdTransaction(idtr);
         sfinder.setIdSection(idsect);
         params.addElement(sfinder);
         if (transtype == this.TR_FUZZY_CLSSS || transtype == this.TR_ISY_CLSSS) {
           tables.addElement("manhole");
         }
         else if (transtype == this.TR_ISY_CLASS_LH || transtype == this.TR_FUZZY_CLASS_LH) {
           tables.addElement("inspection_par");
         }
         else if (transtype==this.TR_K_DATA || transtype==this.TR_KH_DATA){
             tables.addElement("section_attribute");
           }
         else tables.addElement("manhole");

         return this.eSect.getAllSectionData(params, tables);
       }

       /**
        * Returns the attribute rows of one manhole in transaction idtr, in the order the entity
        * yields them.
        */
       public Vector getManholeAttributes(int idtr,int idmanhole){
         if (transPool!=null && transPool.transactionbinded && !eMAttr.isBinded()) eMAttr.bindConnection(transPool);
         Vector            params = new Vector();
         Vector            result = new Vector();
         FinderPkManhole finder   = new FinderPkManhole("manhole_attribute.");
         finder.setIdManhole(idmanhole);
         finder.setIdTransaction(idtr);

         params.addElement(finder);

         eMAttr.findRowsByFinderPar(params);
         while (eMAttr.nextRow()) {
           result.addElement(eMAttr.getRow());
         }

         return result;
       }

       /**
        * Returns attribute data for all manholes of transaction idtr through getManholesData, with
        * the finder prefixed by the "mn." alias. The empty Vector created first is replaced by
        * that result.
        */
       public Vector getManholeAttributes(int idtr){
         if (transPool!=null && transPool.transactionbinded && !eMAttr.isBinded()) eMAttr.bindConnection(transPool);
         Vector params = new Vector();
         Vector            result = new Vector();
         FinderPkDataTransaction  finder   = new FinderPkDataTransaction("mn.");
         finder.setId(idtr);

         params.addElement(finder);
         result = eMAttr.getManholesData(params);
         return result;
       }

       /**
        * Uses the caller's connection but does not set its transactionbinded flag. Entities attach
        * to it only if the caller has already set that flag. Any exception, such as one from a
        * null pl, is swallowed, and transPool may then already be set to pl.
        */
       public void beginTransaction(PooledConnection pl){
         try {
         transPool = pl;
         transPool.setInfo(" BIND FOR TRANSACTION ");
         this.transroledback = false;
         }catch(Exception ex){}
       }

       /**
        * Takes a new connection from the factory and marks it bound, so later entity calls attach
        * to it. Failures are swallowed, which can leave transPool null or still pointing at an
        * earlier connection.
        */
       public void beginTransaction(){
        try {
          transPool = factory.getPooledCon();transPool.transactionbinded = true;
          transPool.setInfo(" BIND FOR TRANSACTION ");
          JdbcFactory.printIntoErrorOutput(" BIND FOR TRANSACTION POOL CON="+this.transPool);
          this.transroledback = false;
        }catch(Exception ex){}
       }

       /**
        * Does not commit or roll back. It only sets the connection status to true when it is
        * false, unbinds the connection and turns off statement reuse. A null transPool throws
        * NullPointerException here.
        */
       public void endTransaction(){
           if (!transPool.status) transPool.setStatus(true);
           transPool.transactionbinded = false;
           transPool.setInfo(" TRANSACTION END :"+transPool.getConnection());
           this.setReuseStmt(false);
         }

         /**
          * getTransactionPool
          *
          * @return PooledConnection
          */
         public PooledConnection getTransactionPool() {
           return transPool;
         }

         public boolean istransrolledback(){
           return this.transroledback;
         }

       /**
        * If the commit throws, the transaction is rolled back, and istransrolledback then reports
        * true.
        */
       public void commitAll(){
         try {
           transPool.commit();
         }catch(Exception e){this.rollbackAll();}
       }

       /**
        * transroledback becomes true only when rollback returns normally. An exception from
        * rollback is swallowed and leaves the flag unchanged.
        */
       public void rollbackAll(){
         try {
           transPool.rollback();
           this.transroledback = true;
         }catch(Exception e){}
       }

       /**
        * Does the same as beginTransaction without the error-output log line.
        */
       public void bindConnection() {
        try {

          transPool = factory.getPooledCon();transPool.transactionbinded = true;
          transPool.setInfo(" BIND FOR TRANSACTION ");
          this.transroledback = false;
        }catch(Exception ex){}
       }

       /**
        * Passing true only sets the flag, and each entity switches on at its next put or update.
        * Passing false also turns reuse off at once on the eleven entities used for reads and
        * writes. The three lookup entities are not included.
        */
       public void setReuseStmt(boolean b) {
         this.reusstmt = b;
         if (!b){
           eDmgcls.setReuseStmt(false);
           eFindDmg.setReuseStmt(false);
           eInsp.setReuseStmt(false);
           eInspPar.setReuseStmt(false);
           eSect.setReuseStmt(false);
           eManhole.setReuseStmt(false);
           eTrans.setReuseStmt(false);
           eSAttr.setReuseStmt(false);
           eSectUpd.setReuseStmt(false);
           eManholeUpd.setReuseStmt(false);
           eMAttr.setReuseStmt(false);
         }
       }

       /**
        * Commits through commitAll, which handles its own failure by rolling back, then releases
        * the connection and clears reuse. If any of these steps throws, the catch rolls back,
        * releases and unbinds the connection, and marks the work as rolled back.
        */
       public void unBindConnection(){
        try {
          this.commitAll();
          transPool.setStatus(true);
          setReuseStmt(false);
          transPool.transactionbinded = false;
           transPool.setInfo(" TRANSACTION END :"+transPool.getConnection());
        }catch(Exception ex){
          this.rollbackAll();
          transPool.setStatus(true);
          transPool.transactionbinded = false;
          this.transroledback = true;

        }
       }

}
