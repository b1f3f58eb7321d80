/*
 * Reads, inserts, updates and deletes rows of the damage table as RecordDamage objects, on top of
 * BaseEntity. Queries set the select text as pre-statement and let BaseEntity add a where clause
 * from Finder objects; callers then loop nextRow and getRow, which read the current row through an
 * InternalRecord. Writes use prepared statements: insRows binds all four columns per record,
 * updRows only the fields that are set, and delRows reuses finder conditions.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkDamage;
import de.zenvidex.content.services.db.record.RecordDamage;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

/**
 * EntityDamage.class
 * - reads and writes RecordDamage records of the damage table
 *
 * Usage:
 *
 * Example: try{
 *              EntityDamage strireg = new EntityDamage(factst);
 * 		boolean fnd = strireg.findRowsByFinderPar(par);
 *		if(fnd){
 *
 *		        while(strireg.nextRow()){
 *                          RecordDamage rec = (RecordDamage)strireg.getRow();
 *                          ...
 *		        }
 *		}
 *              strireg.close();
 *              strireg.refresh();
 *              ...
 *
 *          }catch(Exception e){
 *                  JdbcFactory.printIntoErrorOutput(strireg.getLastError());
 *          }
 */


public
class EntityDamage extends BaseEntity implements Entity{

  /**
   * Row reader for the current result set; nextRow keeps it pointed at the latest one.
   */
  InternalRecord irec = null;
  String sqlSelect = "select * from damage";

  /**
   * Placeholder order here fixes the parameter indexes bound in insRows.
   */
  String sqlInsert = "insert into damage (id_damage,dmg_scut,name,descr) "+
                     " values(?,?,?,?)";

  String sqlUpdate = "update damage set ";
  String sqlDelete = "delete from damage ";

  public EntityDamage(JdbcFactory fac){
   super.setFactory(fac);
   irec = new InternalRecord(rst);
  }
  
  public boolean createResultSet(String sql){
          return super.createResultSet(sql);
  }

  public boolean nextRow(){
     // Handing the new rst to irec after every step keeps getRow in line with the latest query.
     boolean rez = super.nextRow();
     irec.setResultSet(rst);
     return rez;
  }

  public Record getRow(){
        return irec.getRecord();
  }

  public void refresh(){
    createResultSet(sqlSelect);
  }

  public boolean findRowByPk(PrimaryKey PK){
       boolean rez = false;
       FinderPkDamage finder = new FinderPkDamage();
       // The key is passed to the finder without a cast.
       finder.setPrimaryKey(PK);
       Vector par = new Vector();
       par.addElement(finder);

       rez = findRowsByFinderPar(par);
       return rez;
  }

  /**
   * getRecordByName(String name) - returns the last record found
   *  by an exact match on the given name, or null
   */
  public Record getRecordByName(String name){
      RecordDamage rec = null;
      FinderByName finder = new FinderByName("exact",name);
      Vector cond = new Vector();cond.addElement(finder);

      // Every match is read and only the last one kept; with no match, or a failed query, null is
      // returned.
      if(findRowsByFinderPar(cond)){

            while(this.nextRow()){
              rec = (RecordDamage)this.getRow();
            }
            return rec;

     } else return rec;
  } 
  /**
   * findRowsByFinderPar -
   *  returns true if the find statement was executed successfull
   *          Finders set in the given Vector 
   *          nextRow will return a Record object (i.e. RecordDamage)
   */

  public boolean findRowsByFinderPar(Vector cond){

    boolean rez = false;

    // The select must be the pre-statement before findRowsWithWhere adds the conditions.
    super.setPreStatement(sqlSelect);

    rez = super.findRowsWithWhere(cond);

    return rez;
  }

    public Record getRowByPk(PrimaryKey PK){
        Record rec = null;
        try{

            // The found flag is ignored; with no row the loop does not run and null is returned.
            this.findRowByPk(PK);
            while(this.nextRow()){
                rec = this.irec.getRecord();
            }
            return rec;

        }catch(Exception e){
            wasError = wasError + " : Error in EntityDamage.getRowByPk(): "+e.toString();
            e.printStackTrace(new java.io.PrintWriter(fileout));
            factory.printIntoErrorOutput(wasError);
        }

        return rec;
    }

  /**
   * insRows - insert new data elements according to the given Records
   *           and returns an integer value of succesfully inserted
   *           data sets
   *
   */

  public int insRows(Record[] val){

     int counter = 0;
     boolean rez = false;

     try{
		
		 // Prepared once and reused per record; if preparing fails, 0 is returned.
		 if(super.prepareStmt(sqlInsert)){ 
			
     for (int i = 0;i < val.length;i++){

				RecordDamage rec = (RecordDamage)val[i];

      			 // Type code 1 is used for the Integer id and 3 for the three strings.
      			 rez = super.setPstmtValue(1,(new Integer(rec.getId())),1);
                                              if(rez)
                        rez = super.setPstmtValue(2,rec.getDmgScut(),3);
                                              if(rez)   
                        rez = super.setPstmtValue(3,rec.getName(),3);
                                              if(rez)
                        rez = super.setPstmtValue(4,rec.getDescription(),3);
                      
							if(rez)
			  				     rez = super.executePstmt();

							// A failed bind or execute returns -1 at once, without rollback here;
							// rows inserted earlier in the same call are not undone by this
							// method.
							if(!rez){
					  			  return -1;
							}
				counter ++;

    		}
    		super.closePstmt();
		 }
    		return counter;
	
     }catch(Exception ex){
                super.writeError(ex);
                return -1;
     }
  }

  /**
   * updRows - updates data elements according to the given Record and
   *           the condition parameters from the given Finder-Vector
   *           and returns success as boolean value
   *
   */

  public boolean updRows(Record val,Vector cond){

     boolean rez = false;

     String setval = ""; 
     String condition = "";

     RecordDamage rec = (RecordDamage)val;
     String and = "";

     // Finder conditions are joined with " and "; with none, no where clause is added and every
     // row is updated.
     for(int i=0;i< cond.size();i++){
         if(i < (cond.size() - 1)) and = " and "; else and = "";
         condition += getConditions((Finder)cond.elementAt(i),null) + and;
     }

     if(condition.trim().length() > 0)
        condition = " where "+condition;

    try{
           // Only a positive id or non-null strings enter the SET list; zero ids and null strings
           // count as not set.
           if(rec.getId() > 0) setval = " id_damage=?";
           if(rec.getDmgScut() != null && !setval.equals("")) setval += ", dmg_scut=?";
            else if(rec.getDmgScut() != null && setval.equals("")) setval = " dmg_scut=?";
           if(rec.getName() != null && !setval.equals("")) setval += ", name=?";
            else if(rec.getName() != null && setval.equals("")) setval = " name=?";
           if(rec.getDescription() != null && !setval.equals("")) setval += ", descr=?";
            else if(rec.getDescription() != null && setval.equals("")) setval = " descr=?";

       		if(!setval.equals("")){

            		String sql = sqlUpdate+setval+" "+condition;

            		super.prepareStmt(sql);
            		// Binding follows the SET list order; e.g. id 0, name "a", descr "b" give "
            		// name=?, descr=?", bound at 1 and 2, with where parameters from 3.
            		int order = 1;
			
            		if(rec.getId() > 0){
     		 			super.setPstmtValue(order,(new Integer(rec.getId())),1);
                 		order++;
            		}
            		if(rec.getDmgScut() != null){
     		 			super.setPstmtValue(order,rec.getDmgScut(),3);
                 		order++;
            		}
            		if(rec.getName() != null){
     		 			super.setPstmtValue(order,rec.getName(),3);
                 		order++;
            		}
            		if(rec.getDescription() != null){
     		 			super.setPstmtValue(order,rec.getDescription(),3);
                 		order++;
            		}
            		for(int i=0;i< cond.size();i++){
                		order = super.setWhereParameters((Finder)cond.elementAt(i),order);
            		}

		    		rez = super.executePstmt();
		    		// The statement is closed only after a successful execute, and the result then
		    		// depends on the close.
		    		if(rez) rez = super.closePstmt();

        	}

		// False when no field was set, since no statement ran.
		return rez;

      }catch(Exception ex){
                super.writeError(ex);
                return false;
      }
  }

  /**
   * delRows - deletes data elements according to the given
   *           conditions from the given Finder-Vector
   *
   */

  public boolean delRows(Vector cond){

      boolean rez = false;

      try{
          // Delete text becomes the pre-statement; BaseEntity.delRows then adds the conditions.
          super.setPreStatement(sqlDelete);

          rez = super.delRows(cond);
          return rez;

      }catch(Exception ex){
                super.writeError(ex);
                return false;
      }
  }

  /**
   * delRowByPk - deletes data element according to the given
   *           PrimaryKey
   *
   */

  public boolean delRowByPk(PrimaryKey pk){

    boolean rez = false;

    try{

      FinderPkDamage finder = new FinderPkDamage();
      finder.setPrimaryKey(pk);
      Vector par = new Vector();
      par.add(finder);

      rez = this.delRows(par);
      return rez;

    }catch(Exception ex){
     super.writeError(ex);
     return false;
    }
  }

  public String getLastError(){
        // The error text is cleared on read; a label and the base class error are added only when
        // it is not blank.
        String rez = wasError;
        wasError = "";
        if(rez.trim().length() > 0)
            rez = " Error in EntityBehave :"+rez+super.getLastError();
        return rez;
  }

  
}
