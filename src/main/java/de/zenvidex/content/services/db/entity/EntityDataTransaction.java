/*
 * Maps rows of the data_transaction table to records and back through BaseEntity, and finds the
 * latest transaction of a user. Reads set the select as base statement, let the superclass append
 * a where clause built from finder objects, then step through rows with nextRow, which rebinds the
 * shared irec before getRow reads it. Inserts and updates bind record fields by position into
 * prepared statements, which stay open when a bound transaction pool or the reuse flag owns them.
 * Exceptions are written to wasError, which getLastError returns and clears.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderMaxTransaction;
import de.zenvidex.content.services.db.pk.FinderPkDataTransaction;
import de.zenvidex.content.services.db.record.RecordDataTransaction;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

public class EntityDataTransaction extends BaseEntity implements Entity {

   /**
    * Row reader shared by every read; nextRow hands it the current rst after each advance so it
    * follows the latest query.
    */
   DataTransactionRecord irec = null;

  String sqlSelect =
    "select * from data_transaction";
  /**
   * The column order here fixes the parameter positions 1 to 5 that insRows binds.
   */
  String sqlInsert =
   "insert into data_transaction "+
   "(id_transaction,transaction_date,tr_owner,config_file_name,transaction_type) "+
   " values(?,?,?,?,?)";
  String sqlUpdate =
    "update data_transaction set ";
  String sqlDelete =
    "delete from data_transaction ";

  public EntityDataTransaction(JdbcFactory fac)
      {
      super.setFactory(fac);
      this.irec = new DataTransactionRecord(this.rst);
      }

   public boolean createResultSet ( String sql ) {
      return super.createResultSet( sql );
   }

   public boolean nextRow ( ) {
      boolean rez = super.nextRow();
      this.irec.setResultSet(this.rst);
      return rez;
   }


  /**
   * Queries the user's rows through FinderMaxTransaction and keeps the last row returned; null
   * when the query fails or finds nothing.
   */
  public RecordDataTransaction getLastUserTransaction(int iduser) {
   RecordDataTransaction rec = null;
   Vector par = new Vector(1);
   // findRowsByFinderPar sets this same base statement again before querying.
   super.setPreStatement(sqlSelect);
   FinderMaxTransaction finder = new FinderMaxTransaction();
   finder.setId(iduser);
   par.addElement(finder);
   boolean rez = this.findRowsByFinderPar(par);
   if(rez) {
    while(this.nextRow()) {
     rec = (RecordDataTransaction)this.getRow();
    }
   return rec;
   }
   return rec;
  }

   public Record getRow() {
       return (Record)irec.getRecord();
   }

  public void refresh() {
      this.createResultSet(this.sqlSelect);
  }

  public boolean findRowByPk(PrimaryKey PK)  {
     boolean rez = false;
     FinderPkDataTransaction finder = new FinderPkDataTransaction();
     // Any PrimaryKey is passed to the finder without a cast.
     finder.setPrimaryKey(PK);
     Vector par = new Vector();
     par.addElement(finder);
     rez = this.findRowsByFinderPar(par);
     return rez;
  }

  /**
   * Runs an exact name match and keeps the last matching row; null when the query fails or matches
   * nothing.
   */
  public Record getRecordByName(String name)  {
   RecordDataTransaction rec = null;
   FinderByName finder = new FinderByName("exact",name);
   Vector cond = new Vector();
   cond.addElement(finder);
   boolean rez =  this.findRowsByFinderPar(cond);
   if(rez) {
    while(this.nextRow()) {
     rec = (RecordDataTransaction)this.getRow();
    }
   return rec;
   }
   return rec;
  }

  public boolean findRowsByFinderPar(Vector cond)  {
     boolean rez = false;
     super.setPreStatement(this.sqlSelect);
     rez = super.findRowsWithWhere(cond);
     return rez;
  }

  public Record getRowByPk(PrimaryKey PK) {
     Record rec = null;
     try {
      // Any exception is caught below and logged, and whatever record was read so far is returned.
      this.findRowByPk(PK);
      while(this.nextRow()) {
       rec = (Record)this.irec.getRecord();
      }
      return rec;
      } catch (Exception e) {
      this.wasError += " : Error in EntityDataTransaction.getRowByPk(): "+e.toString();
      e.printStackTrace(new java.io.PrintWriter(fileout));
      JdbcFactory.printIntoErrorOutput(this.wasError);
      return rec;
      }
  }

  /**
   * Binds each record into one prepared insert and runs it per record; returns the count of
   * inserted rows, or -1 on an exception.
   */
  public int insRows(Record[] val) {
     int counter = 0;
     boolean rez = false;
     try {
          // With reuse set, the caller has prepared the statement; otherwise it is prepared once
          // here for all records.
          if(!this.reuse)   super.prepareStmt(this.sqlInsert);
         for(int i=0;i<val.length;i++) {
         RecordDataTransaction rec = (RecordDataTransaction)val[i];
         rez = super.setPstmtValue(1,new Integer(rec.getId()),1);
         if(rez)  rez = super.setPstmtValue(2,rec.getTransactionDate(),4);
         if(rez)  rez = super.setPstmtValue(3,new Integer(rec.getTrOwner()),1);
         if(rez)  rez = super.setPstmtValue(4,rec.getConfigFileName(),3);
         if(rez)  rez = super.setPstmtValue(5,new Integer(rec.getTransactionType()),1);
         if(rez)  rez = super.executePstmt();
         // A failed row resets the count to zero, so the result counts only successful rows after
         // the last failure.
         if(!rez)  counter = 0;
         else  counter++;
       }
       // A bound transaction pool or the reuse flag keeps the statement open; only otherwise is it
       // closed.
       if(this.transPool != null && this.transPool.transactionbinded || this.reuse) return counter;
       JdbcFactory.printIntoErrorOutput("+++++ Statement Close ");
       super.closePstmt();
       return counter;
      } catch (Exception ex) {
       super.writeError(ex);
       return -1;
      }
  }

  /**
   * Each column enters the set list only when set: id, owner and type when positive, date and file
   * name when not null. Example: id 0, a date, owner 0, null file name, type 2 gives "
   * transaction_date=?, transaction_type=?", binds positions 1 and 2, and the where parameters
   * start at 3.
   */
  public boolean updRows(Record val,Vector cond)  {
    boolean rez = false;
    String setval = "";
    String condition = "";
    RecordDataTransaction rec = (RecordDataTransaction)val;
     String and = "";
     // Joins the finder conditions with " and "; an empty vector gives no where clause, so the
     // update reaches every row.
     for(int i=0;i<cond.size();i++) {
         if(i<cond.size()-1) and=" and ";
         else and = "";
        condition += super.getConditions((Finder)cond.elementAt(i),null)+ and;
     }
     if(condition.trim().length()>0) condition = " where "+condition;
     try {
      if(rec.getId()> 0) setval = " id_transaction=?";
      if(rec.getTransactionDate() != null && !setval.equals("")) setval += ", transaction_date=?";
      else if( rec.getTransactionDate() != null && setval.equals("")) setval = " transaction_date=?";
      if(rec.getTrOwner() > 0 && !setval.equals("")) setval += ", tr_owner=?";
      else if(rec.getTrOwner() > 0 && setval.equals("")) setval = " tr_owner=?";
      if(rec.getConfigFileName() != null && !setval.equals("")) setval += ", config_file_name=?";
      else if( rec.getConfigFileName() != null && setval.equals("")) setval = " config_file_name=?";
      if(rec.getTransactionType()> 0 && !setval.equals("")) setval += ", transaction_type=?";
      else if(rec.getTransactionType()> 0 && setval.equals("")) setval = " transaction_type=?";
     if(!setval.equals("")) {
      String sql = this.sqlUpdate+setval+ " " + condition;
           // With reuse set the statement is not prepared here, so the caller must have prepared
           // one matching this exact set list.
           if(!this.reuse)  super.prepareStmt(sql);
      int order = 1;
      // Same checks and order as the set list, keeping each value at its placeholder.
      if(rec.getId()> 0) {
      super.setPstmtValue(order,new Integer(rec.getId()),1);
      ++order;  }
      if(rec.getTransactionDate() != null) {
       super.setPstmtValue(order,rec.getTransactionDate(),4);
       ++order; }
      if(rec.getTrOwner() > 0) {
      super.setPstmtValue(order,new Integer(rec.getTrOwner()),1);
      ++order;   }
      if(rec.getConfigFileName() != null) {
       super.setPstmtValue(order,rec.getConfigFileName(),3);
       ++order;  }
      if(rec.getTransactionType()> 0) {
      super.setPstmtValue(order,new Integer(rec.getTransactionType()),1);
      ++order;   }
       // setWhereParameters returns the next free position, chaining each finder's values after
       // the set values.
       for(int i=0;i<cond.size();i++)
        order = super.setWhereParameters((Finder)cond.elementAt(i),order);
      rez = super.executePstmt();
      // Closes only when neither a bound transaction pool nor the reuse flag keeps the statement.
      if((this.transPool == null || !this.transPool.transactionbinded) && !this.reuse) super.closePstmt();
      return rez;
      }
      return rez;
     } catch (Exception ex) {
       super.writeError(ex);
       return false;
      }
  }

  public boolean delRows(Vector cond) {
   boolean rez = false;
   try {
    // The delete prefix becomes the base statement and the superclass appends the conditions from
    // cond.
    super.setPreStatement(this.sqlDelete);
    rez = super.delRows(cond);
    return rez;
   } catch (Exception ex) {
    super.writeError(ex);
    return false;
   }
  }

  public boolean delRowByPk(PrimaryKey pk) {
   boolean rez = false;
   try {
    FinderPkDataTransaction finder = new FinderPkDataTransaction();
    finder.setPrimaryKey(pk);
    Vector par = new Vector();
    par.add(finder);
    rez = this.delRows(par);
    return rez ;
   } catch (Exception ex) {
    super.writeError(ex);
    return false;
   }
  }

  /**
   * Returns the collected error text and clears it, so each error is reported once; with only
   * blank text pending, that text comes back without the superclass error.
   */
  public String getLastError() {
    String rez = this.wasError;
    this.wasError = "";
    if( rez.trim().length() > 0 )
        rez = " Error in EntityDataTransaction :"+rez+super.getLastError();
    return rez;
  }


}
