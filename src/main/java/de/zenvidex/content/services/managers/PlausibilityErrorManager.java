/*
 * Collects plausibility errors for a transaction, queues them for insertion and looks up stored
 * ones. The constructor loads every table description once, so the put*Err methods can stamp each
 * queued error with its table id and a fresh sequence id; putErrorsIntoDB() then inserts the
 * queue. Each find method clears and refills one shared map, so only the latest lookup is visible
 * to getError or isSectionErrorExist. While beginTransaction has bound a pooled connection, writes
 * join it and wait for commitAll or rollbackAll; otherwise each insert commits at once.
 */
package de.zenvidex.content.services.managers;

import de.zenvidex.content.services.db.entity.EntityDbTable;
import de.zenvidex.content.services.db.entity.EntityErrorPlausibility;
import de.zenvidex.content.services.db.pk.FInderByIdDamage;
import de.zenvidex.content.services.db.pk.FinderByNewInvestigIdTransaction;
import de.zenvidex.content.services.db.pk.FinderIdFindedDamage;
import de.zenvidex.content.services.db.pk.FinderPkDataTransaction;
import de.zenvidex.content.services.db.pk.FinderPkManhole;
import de.zenvidex.content.services.db.pk.FinderPkSection;
import de.zenvidex.content.services.db.record.RecordDbTable;
import de.zenvidex.content.services.db.record.RecordErrorPlausibility;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PooledConnection;
import de.zenvidex.db.TransactionHandler;

import java.util.Hashtable;
import java.util.Vector;

public class PlausibilityErrorManager implements TransactionHandler{

   EntityDbTable eDbTbl=null;
   EntityErrorPlausibility eErrPl=null;
   /**
    * Table descriptions keyed by table name, filled once by the constructor.
    */
   Hashtable dbtables=new Hashtable();
   /**
    * Results of the latest find call: error records keyed by field name, or section ids keyed by
    * themselves after findTransSectErrors.
    */
   Hashtable transerrors=null;
   JdbcFactory factory=null;
   /**
    * Copied into each error when it is queued, so setIdTransaction must come before the put*Err
    * calls.
    */
   private int idTransaction=0;
   /**
    * Connection shared by this manager's writes during a transaction; null until beginTransaction
    * is called.
    */
   private PooledConnection transPool=null;
   /**
    * Errors queued by the put*Err methods until putErrorsIntoDB() inserts them.
    */
   private Vector errsForStoring=null;
   
   public PlausibilityErrorManager(JdbcFactory fac) {
      factory=fac;
      transerrors=new Hashtable();
      eDbTbl=new EntityDbTable(factory);
      eDbTbl.refresh();
      while(eDbTbl.nextRow()) {
        RecordDbTable rectbl=(RecordDbTable)eDbTbl.getRow();
        dbtables.put(rectbl.getTableName(),rectbl);
      }
      eErrPl=new EntityErrorPlausibility(factory);
      errsForStoring=new Vector();
   }
   
   public void setIdTransaction (int idtrans) {
      idTransaction=idtrans;
   }
   /**
    * Returns null for a name the constructor did not load; the put*Err methods call getId on the
    * result, so an unknown name there throws NullPointerException.
    */
   public RecordDbTable getTableByNane (String name) {
     RecordDbTable rec=(RecordDbTable)dbtables.get(name);
     return rec;
   }
   
   public void findAllTransactErrors(int idtrans) {
     // Binds the error entity to the transaction connection before querying, only if it is not
     // bound yet.
     if (transPool!=null&&transPool.transactionbinded&&!eErrPl.isBinded()) {
        eErrPl.bindConnection(transPool);
     }
     // Each find discards the previous results first; a field name occurring in several rows keeps
     // only the last row read.
     transerrors.clear();
     java.util.Vector pars=new java.util.Vector();
     // Restricts the error rows to the given transaction id.
     FinderPkDataTransaction finder=new FinderPkDataTransaction("error_plausibility.");
     finder.setId(idtrans);
     pars.addElement(finder);
     eErrPl.findRowsByFinderPar(pars);
     while(eErrPl.nextRow()) {
       RecordErrorPlausibility recer=(RecordErrorPlausibility)eErrPl.getRow();
       transerrors.put(recer.getFieldName(),recer);
     }
   }
   
   /**
    * Same lookup, narrowed to one section of the transaction.
    */
   public void findSectionErrors(int idtrans,int idsection) {
     if (transPool!=null&&transPool.transactionbinded&&!eErrPl.isBinded()) {
        eErrPl.bindConnection(transPool);
     }
     transerrors.clear();
     java.util.Vector pars=new java.util.Vector();
     FinderPkSection finder=new FinderPkSection("error_plausibility.");
     finder.setIdTransaction(idtrans);
     finder.setIdSection(idsection);
     pars.addElement(finder);
     eErrPl.findRowsByFinderPar(pars);
     while(eErrPl.nextRow()) {
       RecordErrorPlausibility recer=(RecordErrorPlausibility)eErrPl.getRow();
       transerrors.put(recer.getFieldName(),recer);
     }
   }
   
   /**
    * Passes newinvestig to the finder as the inspection id, together with the transaction id.
    */
   public void findNewInvestigationErrs(int idtrans,int newinvestig) {
     if (transPool!=null&&transPool.transactionbinded&&!eErrPl.isBinded()) {
        eErrPl.bindConnection(transPool);
     }
     transerrors.clear();
     java.util.Vector pars=new java.util.Vector();
     FinderByNewInvestigIdTransaction finder=new FinderByNewInvestigIdTransaction("error_plausibility.");
     finder.setIdInspection(newinvestig);
     finder.setIdTransaction(idtrans);
     pars.addElement(finder);
     eErrPl.findRowsByFinderPar(pars);
     while(eErrPl.nextRow()) {
       RecordErrorPlausibility recer=(RecordErrorPlausibility)eErrPl.getRow();
       transerrors.put(recer.getFieldName(),recer);
     }
   }
   
   /**
    * Looks up errors by damage id alone, with no transaction finder, unlike findDamageErrors.
    */
   public void findDamageErrs(int idfinddmg) {
     if (transPool!=null&&transPool.transactionbinded&&!eErrPl.isBinded()) {
        eErrPl.bindConnection(transPool);
     }
     transerrors.clear();
     java.util.Vector pars=new java.util.Vector();
     FInderByIdDamage finder=new FInderByIdDamage("error_plausibility.");
     finder.setId(idfinddmg);
     pars.addElement(finder);
     eErrPl.findRowsByFinderPar(pars);
     while(eErrPl.nextRow()) {
       RecordErrorPlausibility recer=(RecordErrorPlausibility)eErrPl.getRow();
       transerrors.put(recer.getFieldName(),recer);
     }
   }
   
   public void findManholeErrors(int idtrans,int idmanhole) {
     if (transPool!=null&&transPool.transactionbinded&&!eErrPl.isBinded()) {
        eErrPl.bindConnection(transPool);
     }
     transerrors.clear();
     java.util.Vector pars=new java.util.Vector();
     FinderPkManhole finder=new FinderPkManhole("error_plausibility.");
     finder.setIdTransaction(idtrans);
     finder.setIdManhole(idmanhole);
     pars.addElement(finder);
     eErrPl.findRowsByFinderPar(pars);
     while(eErrPl.nextRow()) {
       RecordErrorPlausibility recer=(RecordErrorPlausibility)eErrPl.getRow();
       transerrors.put(recer.getFieldName(),recer);
     }
   }
   public void findDamageErrors(int idtrans,int idfindeddamage) {
     if (transPool!=null&&transPool.transactionbinded&&!eErrPl.isBinded()) {
        eErrPl.bindConnection(transPool);
     }
     transerrors.clear();
     java.util.Vector pars=new java.util.Vector();
     // Passes a damage finder and a transaction finder together in one parameter list.
     FinderIdFindedDamage finderD=new FinderIdFindedDamage("error_plausibility.");
     finderD.setId(idfindeddamage);
     FinderPkDataTransaction finderT=new FinderPkDataTransaction("error_plausibility.");
     finderT.setId(idtrans);
     pars.addElement(finderD);
     pars.addElement(finderT);
     eErrPl.findRowsByFinderPar(pars);
     while(eErrPl.nextRow()) {
       RecordErrorPlausibility recer=(RecordErrorPlausibility)eErrPl.getRow();
       transerrors.put(recer.getFieldName(),recer);
     }
   }
   
   /**
    * Fills the map with the ids of sections that have errors in the transaction, for
    * isSectionErrorExist, reading only the id_section column of distinct rows.
    */
   public void findTransSectErrors(int idtrans) {
     transerrors.clear();
     FinderPkDataTransaction finder=new FinderPkDataTransaction("error_plausibility.");
     finder.setId(idtrans);
     java.util.Vector pars=new java.util.Vector(1);
     pars.addElement(finder);
     eErrPl.findRowsByFinderPar(pars,EntityErrorPlausibility.SELECT_DISTINCT);
     while(eErrPl.nextRow()) {
        Integer idsect=(Integer)eErrPl.getByColumnName("id_section");
        // the manhole errors of a K import have no section
        if (idsect!=null) transerrors.put(idsect,idsect);
     }
   }
   
   /**
    * Meaningful after a find method other than findTransSectErrors; returns null when no error was
    * loaded for the field.
    */
   public RecordErrorPlausibility getError (String fieldName) {
      return (RecordErrorPlausibility)transerrors.get(fieldName);
   }
   
   /**
    * Finds entries only after findTransSectErrors, whose keys are Integer section ids; after the
    * other finds the keys are field names.
    */
   public boolean isSectionErrorExist (int idsection) {
      boolean rez=false;
      Object o=transerrors.get(new Integer(idsection));
      if (o!=null) {
         rez=true;
      }
      return rez;
   }
   
   /**
    * Inserts a single record or a Vector of records right away, bypassing the queue; any other
    * argument is ignored.
    */
   public void putErrorsIntoDB(Object err) {
     if (transPool!=null&&transPool.transactionbinded&&!eErrPl.isBinded()) {
        eErrPl.bindConnection(transPool);
     }
     if (err instanceof RecordErrorPlausibility) {
      RecordErrorPlausibility[] recs=new RecordErrorPlausibility[1];
      recs[0]=(RecordErrorPlausibility)err;
      eErrPl.insRows(recs);
      // Outside a bound transaction each call commits on its own; inside one, the rows wait for
      // commitAll or rollbackAll.
      if (transPool==null||!transPool.transactionbinded) {
         eErrPl.commit();
      }
     }
     else if (err instanceof Vector) {
       Vector v=(Vector)err;
       RecordErrorPlausibility[] recs=new RecordErrorPlausibility[v.size()];
       for (int i=0;i<v.size();i++) {
         // Every element must be a RecordErrorPlausibility, or the cast throws ClassCastException
         // before anything is inserted.
         recs[i]=(RecordErrorPlausibility)v.elementAt(i);
       }
       eErrPl.insRows(recs);
       if (transPool==null||!transPool.transactionbinded) {
          eErrPl.commit();
       }
     }
   } 
  
  /**
   * Inserts the queued errors and clears the queue. Commits immediately only outside a bound
   * transaction.
   */
  public void putErrorsIntoDB() {
    if (transPool!=null&&transPool.transactionbinded&&!eErrPl.isBinded()) {
        eErrPl.bindConnection(transPool);
    }
    // An empty queue does nothing, not even a commit.
    if (errsForStoring.size()>0) {
       RecordErrorPlausibility[] recs=new RecordErrorPlausibility[errsForStoring.size()];
       for (int i=0;i<errsForStoring.size();i++) {
         recs[i]=(RecordErrorPlausibility)errsForStoring.elementAt(i);
       }
       eErrPl.insRows(recs);
       // The queue is cleared only after insRows returns, so if insRows throws, the errors stay
       // queued.
       errsForStoring.removeAllElements();
       if (transPool==null||!transPool.transactionbinded) {
          eErrPl.commit();
       }
    }
  } 

   /**
    * Reserves a new IDERR_SEQ id on every call and only queues the record; the manhole id goes on
    * the record itself, while the other put methods set their ids on its field identifier.
    */
   public void putManholeErr(int idmanhole,String fieldname,String fieldvalue,int datatype) {
     RecordErrorPlausibility errrec=new RecordErrorPlausibility();
     errrec.setIdError(factory.getNewSeqId("IDERR_SEQ"));
     errrec.setIdTable(getTableByNane("MANHOLE_ATTRIBUTE").getId());
     errrec.setIdTransaction(idTransaction);
     errrec.setIdManhole(idmanhole);
     errrec.setFieldName(fieldname);
     errrec.setFieldValue(fieldvalue);
     errrec.setDataType(datatype);
     errsForStoring.addElement(errrec);
   }
   
   /**
    * Queues a section-attribute error keyed by section id; nothing is stored until
    * putErrorsIntoDB() runs.
    */
   public void putSectionAttrErr(int idsection,String fieldname,String fieldvalue,int datatype) {
      RecordErrorPlausibility errrec=new RecordErrorPlausibility();
      errrec.setIdError(factory.getNewSeqId("IDERR_SEQ"));
      errrec.setIdTable(getTableByNane("SECTION_ATTRIBUTE").getId());
      errrec.setIdTransaction(idTransaction);
      errrec.getFieldIdentifier().setIdSection(idsection);
      errrec.setFieldName(fieldname);
      errrec.setFieldValue(fieldvalue);
      errrec.setDataType(datatype);
      errsForStoring.addElement(errrec);
   }
   
   public void putSectionErr(int idsection,String fieldname,String fieldvalue,int datatype) {
      RecordErrorPlausibility errrec=new RecordErrorPlausibility();
      errrec.setIdError(factory.getNewSeqId("IDERR_SEQ"));
      errrec.setIdTable(getTableByNane("SECTION").getId());
      errrec.setIdTransaction(idTransaction);
      errrec.getFieldIdentifier().setIdSection(idsection);
      errrec.setFieldName(fieldname);
      errrec.setFieldValue(fieldvalue);
      errrec.setDataType(datatype);
      errsForStoring.addElement(errrec);
   }
   
   /**
    * Sets the new-investigation, inspection and section ids on the field identifier of the queued
    * error.
    */
   public void putInspectionErr(int idsection, int idinspection,int newinvestig,String fieldname,String fieldvalue,int datatype) {
      RecordErrorPlausibility errrec=new RecordErrorPlausibility();
      errrec.setIdError(factory.getNewSeqId("IDERR_SEQ"));
      errrec.setIdTable(getTableByNane("INSPECTION_PAR").getId());
      errrec.setIdTransaction(idTransaction);
      errrec.getFieldIdentifier().setNewInvestigation(newinvestig);
      errrec.getFieldIdentifier().setIdInspection(idinspection);
      errrec.getFieldIdentifier().setIdSection(idsection);
      errrec.setFieldName(fieldname);
      errrec.setFieldValue(fieldvalue);
      errrec.setDataType(datatype);
      errsForStoring.addElement(errrec);
   }
   
   public void putDamageErr(int idsection, int idinspection,int newinvestig,int idfinddmg,
                            String fieldname,String fieldvalue,int datatype) {
      RecordErrorPlausibility errrec=new RecordErrorPlausibility();
      errrec.setIdError(factory.getNewSeqId("IDERR_SEQ"));
      errrec.setIdTable(getTableByNane("FINDED_DAMAGE").getId());
      errrec.setIdTransaction(idTransaction);
      errrec.getFieldIdentifier().setNewInvestigation(newinvestig);
      errrec.getFieldIdentifier().setIdInspection(idinspection);
      errrec.getFieldIdentifier().setIdSection(idsection);
      errrec.getFieldIdentifier().setIdFindedDamage(idfinddmg);
      errrec.setFieldName(fieldname);
      errrec.setFieldValue(fieldvalue);
      errrec.setDataType(datatype);
      errsForStoring.addElement(errrec);
   }
   
   /**
    * Adopts the given connection as it is; unlike beginTransaction(), it does not set
    * transactionbinded, so writes join a transaction only if the caller already set that flag. Any
    * failure is silently ignored.
    */
   public void beginTransaction(PooledConnection pl) {
      try{
    	  transPool=pl;
          transPool.setInfo(" BIND FOR TRANSACTION ");                    
      }
      catch(Exception ex) {}
   }

   /**
    * Takes a fresh pooled connection and marks it bound; if getting it fails, the exception is
    * swallowed and transPool keeps its previous value.
    */
   public void beginTransaction(){
      try{
    	  transPool=factory.getPooledCon();    	  
    	  transPool.transactionbinded=true;
          transPool.setInfo(" BIND FOR TRANSACTION ");                    
      }
      catch(Exception ex) {}
   }
   
   /**
    * Needs an earlier beginTransaction, because transPool is used without a null check; once
    * transactionbinded is false, each write commits on its own again.
    */
   public void endTransaction(){
      if (!transPool.status) {
         transPool.setStatus(true);
      }   
      transPool.transactionbinded=false;
      transPool.setInfo(" TRANSACTION END :"+transPool.getConnection());
   }
   
   /**
    * Commits everything written on the shared connection since the transaction began.
    */
   public void commitAll(){
	   try {
		   // A failed commit reaches the caller as an unchecked exception; rollbackAll swallows
		   // its failures.
		   transPool.commit();
	   }
	   catch(Exception e){ throw new RuntimeException(e); }
   }
   
   public void rollbackAll(){
	   try {
		   transPool.rollback();
	   }
	   catch(Exception e){}
   }
}
