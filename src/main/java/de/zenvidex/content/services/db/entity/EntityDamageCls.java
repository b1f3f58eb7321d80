/*
 * Maps rows of the damage_classification table to records and back, on top of BaseEntity's
 * statement and result-set handling. Reads go through findRowsByFinderPar, which sets the select
 * as the base statement and lets the superclass append a where clause built from finder objects.
 * The caller then walks the result with nextRow, which rebinds the shared irec to the current
 * result set, and reads each row with getRow. Writes build insert, update or delete statements
 * from the SQL prefixes held in fields and bind values by position. Exceptions are collected in
 * wasError, which getLastError returns and clears.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkCls;
import de.zenvidex.content.services.db.pk.FinderPkDamage;
import de.zenvidex.content.services.db.record.RecordCls;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

public class EntityDamageCls extends BaseEntity implements Entity {

   /**
    * Row reader shared by every read; nextRow hands it the current rst after each advance, so it
    * reads whatever result the last query left.
    */
   protected ClsRecord irec = null;

  private String sqlSelect =
    "select id_cls,cls_name,cls_par,cls_value,cls_type,par_cls from damage_classification";
   /**
    * The column order here fixes the parameter positions 1 to 6 that insRows binds.
    */
   private String sqlInsert =
    "insert into damage_classification (id_cls,cls_name,cls_par,cls_value,cls_type,par_cls)"+
    "  values(?,?,?,?,?,?)";
   /**
    * Only the prefix; updRows appends the set list and the where clause.
    */
   private String sqlUpdate =
    "update damage_classification set ";
   private String sqlDelete =
    "delete from damage_classification ";

  public EntityDamageCls(JdbcFactory fac)
      {
      super.setFactory(fac);
      irec = new ClsRecord(this.rst);
      }

   public boolean createResultSet ( String sql ) {
      return super.createResultSet( sql );
   }

   public boolean nextRow ( ) {
      // Advance first, then rebind irec, so getRow reads the row just reached.
      boolean rez = super.nextRow();
      irec.setResultSet(this.rst);
      return rez;
   }

   public Record getRow() {
       return (Record)irec.getRecord();
   }

   public void refresh() {
       this.createResultSet(this.sqlSelect);
   }

  public boolean findRowByPk(PrimaryKey PK)  {
     boolean rez = false;
     FinderPkCls finder = new FinderPkCls();
     // The key must be a PkSingleInt; any other PrimaryKey type fails here with a
     // ClassCastException.
     finder.setPrimaryKey((PkSingleInt)PK);
     Vector par = new Vector();
     par.addElement(finder);
     rez = findRowsByFinderPar(par);
     return rez;
  }

  /**
   * Runs an exact name match and walks all matching rows, keeping the last one; returns null when
   * the query fails or matches nothing.
   */
  public Record getRecordByName(String name) {
   RecordCls rec = null;
   FinderByName finder = new FinderByName("exact",name);
   Vector cond = new Vector();
   cond.addElement(finder);
   boolean rez =  this.findRowsByFinderPar(cond);
   if(rez) {
    while(this.nextRow()) {
     rec = (RecordCls)this.getRow();
    }
   return rec;
   }
   return rec;
  }

  public boolean findRowsByFinderPar(Vector cond) {
     boolean rez = false;
     // Sets the select as base statement so findRowsWithWhere appends the conditions to it; every
     // finder-based read goes through here.
     super.setPreStatement(this.sqlSelect);
     rez = super.findRowsWithWhere(cond);
     return rez;
  }

  public Record getRowByPk(PrimaryKey PK) {
     Record rec = null;
     try {
      // Any exception, a wrong key type included, is caught below and logged, and whatever record
      // was read so far is returned.
      this.findRowByPk((PkSingleInt)PK);
      while(this.nextRow()) {
       rec = (Record)this.irec.getRecord();
      }
      return rec;
      } catch (Exception e) {
      this.wasError += " : Error in EntityDamageCls.getRowByPk(): "+ e.toString();
      e.printStackTrace(new java.io.PrintWriter(fileout));
      JdbcFactory.printIntoErrorOutput(this.wasError);
      return rec;
      }
  }



  /**
   * Binds each record's fields into one prepared insert and runs it per record; returns the count
   * of inserted rows, or -1 on an exception.
   */
  public int insRows(Record[] val) {
     int counter = 0;
     boolean rez = false;
     try {
      // With reuse set, the caller has prepared the statement already; otherwise it is prepared
      // here once for all records.
      if(!this.reuse)   super.prepareStmt(this.sqlInsert);
         for(int i=0;i<val.length;i++) {
         RecordCls rec = (RecordCls)val[i];
         rez = super.setPstmtValue(1,new Integer(rec.getId()),1);
         if(rez) rez = super.setPstmtValue(2,rec.getClsName(),3);
         // cls_par takes getClsValue and cls_value takes getFuzzyValue, the same mapping updRows
         // uses.
         if(rez) rez = super.setPstmtValue(3,new Float(rec.getClsValue()),9);
         if(rez) rez = super.setPstmtValue(4,new Float(rec.getFuzzyValue()),9);
         if(rez) rez = super.setPstmtValue(5,new Integer(rec.getClsType()),1);
         if(rez) {
          // A parent of zero or less is stored as null.
          if(rec.getParentCls() > 0)
           rez = super.setPstmtValue(6,new Integer(rec.getParentCls()),1);
           else rez = super.setPstmtValue(6,null,1000);
         }
         if(rez) rez = super.executePstmt();
         // A failed row resets the count to zero, so the result counts only successful rows after
         // the last failure.
         if(!rez)  counter = 0;
         else  counter++;
       }
       // The statement stays open when a bound transaction pool or the reuse flag owns it; only
       // otherwise is it closed here.
       if(this.transPool != null && this.transPool.transactionbinded || this.reuse) return counter;
       super.closePstmt();
       return counter;
      } catch (Exception ex) {
       super.writeError(ex);
       return -1;
      }
  }

  /**
   * Builds the set list from the record: id, name, type and parent only when set (positive or
   * non-null), cls_par and cls_value always. Example: id 7, null name, type 0, parent 5 gives "
   * id_cls=?, cls_par=?, cls_value=?, par_cls=?", binds positions 1 to 4, and the where parameters
   * start at 5.
   */
  public boolean updRows(Record val,Vector cond) {
    boolean rez = false;
    String setval = "";
    String condition = "";
    RecordCls rec = (RecordCls)val;
     String and = "";
     // Joins the finder conditions with " and "; an empty vector gives no where clause, so the
     // update reaches every row.
     for(int i=0;i<cond.size();i++) {
         if(i<cond.size()-1) and=" and ";
         else and = "";
        condition += super.getConditions((Finder)cond.elementAt(i),
                                         null)+ and;
     }
     if(condition.trim().length()>0)
     condition = " where "+condition;
     try {
      if(rec.getId()> 0) setval = " id_cls=?";
      if(rec.getClsName() != null && !setval.equals(""))
       setval += ", cls_name=?";
       else if( rec.getClsName() != null && setval.equals(""))
       setval = " cls_name=?";

      if(!setval.equals(""))
       setval += ", cls_par=?";
       else if(setval.equals("")) setval = " cls_par=?";

      if(!setval.equals(""))
       setval += ", cls_value=?";
       else if(setval.equals("")) setval = " cls_value=?";

       if(rec.getClsType() > 0 && !setval.equals(""))
       setval += ", cls_type=?";
       else if(rec.getClsType()>0 && setval.equals("")) setval = " cls_type=?";

       if(rec.getParentCls()>0 && !setval.equals(""))
       setval += ", par_cls=?";
       else if(rec.getParentCls()>0 && setval.equals("")) setval = " par_cls=?";

     if(!setval.equals("")) {
     String sql = this.sqlUpdate+setval+ " " + condition;
      super.prepareStmt(sql);
      int order = 1;

      // Binds in the same order and under the same conditions as the set list above, so each value
      // meets its own placeholder.
      if(rec.getId()> 0) {
      super.setPstmtValue(order,new Integer(rec.getId()),1);
      ++order;
      }
      if(rec.getClsName() != null){
       super.setPstmtValue(order,rec.getClsName(),3);
       ++order;
       }

      super.setPstmtValue(order,new Float(rec.getClsValue()),9);
      ++order;

      super.setPstmtValue(order,new Float(rec.getFuzzyValue()),9);
      ++order;

       if(rec.getClsType() > 0) {
      super.setPstmtValue(order,new Integer(rec.getClsType()),1);
      ++order;
      }
       if(rec.getParentCls()>0) {
       super.setPstmtValue(order,new Integer(rec.getParentCls()),1);
       ++order;
       }
       // setWhereParameters returns the next free position, chaining each finder's values after
       // the set values.
       for(int i=0;i<cond.size();i++)
        order = super.setWhereParameters((Finder)cond.elementAt(i),order);

      rez = super.executePstmt();
      super.closePstmt();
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
    FinderPkCls finder = new FinderPkCls();
    finder.setPrimaryKey((PkSingleInt)pk);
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
        rez = " Error in EntityBehave :"+rez+super.getLastError();
    return rez;
  }


}
