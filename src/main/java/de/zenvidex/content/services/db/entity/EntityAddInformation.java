/*
 * Reads, inserts, updates and deletes rows of the add_information table as RecordAddInformation
 * objects, on top of BaseEntity. Queries set the select text as pre-statement and let BaseEntity
 * add a where clause built from Finder objects. Callers then loop nextRow and getRow, which hand
 * the current result set to an AddInformationRecord that maps the columns. Writes use prepared
 * statements built from a record, and getLastError returns the text collected in wasError.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkAddInformation;
import de.zenvidex.content.services.db.pk.PkAddInformation;
import de.zenvidex.content.services.db.record.RecordAddInformation;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

/**
 * EntityAddInformation.class
 * - reads and writes RecordAddInformation records of the add_information table
 *
 * Usage:
 *
 * Example: try{
 *              EntityAddInformation strireg = new EntityAddInformation(factst);
 * 		boolean fnd = strireg.findRowsByFinderPar(par);
 *		if(fnd){
 *
 *		        while(strireg.nextRow()){
 *                          RecordAddInformation rec = (RecordAddInformation)strireg.getRow();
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
class EntityAddInformation extends BaseEntity implements Entity{

  /**
   * Column mapper for the current row; nextRow keeps it pointed at the latest result set.
   */
  AddInformationRecord irec = null;
  String sqlSelect = "select * from add_information";

  /**
   * Placeholder order here fixes the parameter indexes bound in insRows.
   */
  String sqlInsert = "insert into add_information (counter,pposition,id_section,id_transaction,value) "+
                     " values(?,?,?,?,?)";

  String sqlUpdate = "update add_information set ";
  String sqlDelete = "delete from add_information ";

  public EntityAddInformation(JdbcFactory fac){
   super.setFactory(fac);
   // The rst passed here is whatever the base holds at construction; nextRow replaces it after
   // each query.
   irec = new AddInformationRecord(rst);
  }
  
  public boolean createResultSet(String sql){
          return super.createResultSet(sql);
  }

  public boolean nextRow(){
     // Re-pointing irec after every step keeps getRow reading the result set of the latest query
     // rather than the one captured in the constructor.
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
       // Wraps the key in its finder so the lookup reuses the generic where-clause path.
       boolean rez = false;
       FinderPkAddInformation finder = new FinderPkAddInformation();
       finder.setPrimaryKey((PkAddInformation)PK);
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
      RecordAddInformation rec = null;
      FinderByName finder = new FinderByName("exact",name);
      Vector cond = new Vector();cond.addElement(finder);

      // All matching rows are read and only the last one is kept; with no match, or a failed
      // query, null is returned.
      if(findRowsByFinderPar(cond)){

            while(this.nextRow()){
              rec = (RecordAddInformation)this.getRow();
            }
            return rec;

     } else return rec;
  } 
  /**
   * findRowsByFinderPar -
   *  returns true if the find statement was executed successfull
   *          Finders set in the given Vector 
   *          nextRow will return a Record object (i.e. RecordAddInformation)
   */

  public boolean findRowsByFinderPar(Vector cond){

    boolean rez = false;

    // The pre-statement must be set before findRowsWithWhere, which works from it; a delete run in
    // between would otherwise leave the delete text in place.
    super.setPreStatement(sqlSelect);

    rez = super.findRowsWithWhere(cond);

    return rez;
  }

    public Record getRowByPk(PrimaryKey PK){
        Record rec = null;
        try{

            // The boolean result is not checked; if nothing was found the loop reads no row and
            // null is returned.
            this.findRowByPk(PK);
            while(this.nextRow()){
                rec = this.irec.getRecord();
            }
            return rec;

        }catch(Exception e){
            wasError = wasError + " : Error in EntityAddInformation.getRowByPk(): "+e.toString();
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
		
		 // The statement is prepared once and reused for every record; if preparing fails, 0 is
		 // returned and nothing is inserted.
		 if(super.prepareStmt(sqlInsert)){
		 
			  for (int i = 0;i < val.length;i++){
			
				RecordAddInformation rec = (RecordAddInformation)val[i]; 

      			// Type code 1 is used for Integer values and 3 for the String value, in the column
      			// order of sqlInsert.
      			rez = super.setPstmtValue(1,(new Integer(rec.getCounter())),1);
                                              if(rez)
                        rez = super.setPstmtValue(2,(new Integer(rec.getPosition())),1);
                                              if(rez)
                        rez = super.setPstmtValue(3,(new Integer(rec.getIdSection())),1);
                                              if(rez)
                        rez = super.setPstmtValue(4,(new Integer(rec.getIdTransaction())),1);
                                              if(rez)
                        rez = super.setPstmtValue(5,rec.getValue(),3);
                      
			  	if(rez){
		  		     rez = super.executePstmt();
			  	}

				// Any failed bind or execute rolls back and returns -1, so with three records and
				// a failure on the second the caller gets -1, not 1.
				if(!rez){
							  rollback();
							  return -1;
				}
				counter ++;

    		}
    		super.closePstmt();
		 }
    		// An empty array yields 0.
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

     RecordAddInformation rec = (RecordAddInformation)val;
     String and = "";

     // Finder conditions are joined with " and "; the last one gets no joiner.
     for(int i=0;i< cond.size();i++){
         if(i < (cond.size() - 1)) and = " and "; else and = "";
         condition += getConditions((Finder)cond.elementAt(i),null) + and;
     }

     // With an empty finder vector no where clause is added, so the update applies to every row of
     // the table.
     if(condition.trim().length() > 0)
        condition = " where "+condition;

    try{
           // Only fields with a positive number or a non-null string enter the SET list, so zero,
           // negative and null values count as not set and cannot be written here.
           if(rec.getCounter() > 0) setval = " counter=?";
           if(rec.getPosition() > 0 && !setval.equals("")) setval += ", pposition=?";
            else if(rec.getPosition() > 0 && setval.equals("")) setval = " pposition=?";
           if(rec.getIdSection() > 0 && !setval.equals("")) setval += ", id_section=?";
            else if(rec.getIdSection() > 0 && setval.equals("")) setval = " id_section=?";
           if(rec.getIdTransaction() > 0 && !setval.equals("")) setval += ", id_transaction=?";
            else if(rec.getIdTransaction() > 0 && setval.equals("")) setval = " id_transaction=?";
           if(rec.getValue() != null && !setval.equals("")) setval += ", value=?";
            else if(rec.getValue() != null && setval.equals("")) setval = " value=?";

       // If no field is set, no statement runs and false is returned.
       if(!setval.equals("")){

            String sql = sqlUpdate+setval+" "+condition;

            super.prepareStmt(sql);
            // Placeholders are bound in the same order the SET list was built; e.g. counter 0,
            // position 2 and value "x" give " pposition=?, value=?", bound as 1 and 2, and the
            // where parameters start at 3.
            int order = 1;

            if(rec.getCounter() > 0){
     		 super.setPstmtValue(order,(new Integer(rec.getCounter())),1);
                 order++;
            }
            if(rec.getPosition() > 0){
     		 super.setPstmtValue(order,(new Integer(rec.getPosition())),1);
                 order++;
            }
            if(rec.getIdSection() > 0){
     		 super.setPstmtValue(order,(new Integer(rec.getIdSection())),1);
                 order++;
            }
            if(rec.getIdTransaction() > 0){
     		 super.setPstmtValue(order,(new Integer(rec.getIdTransaction())),1);
                 order++;
            }
            if(rec.getValue() != null){
     		 super.setPstmtValue(order,rec.getValue(),3);
                 order++;
            }

            for(int i=0;i< cond.size();i++){
               // setWhereParameters returns the next free index, so each finder continues the
               // numbering.
               order = super.setWhereParameters((Finder)cond.elementAt(i),order);
            }

		    rez = super.executePstmt();
		    super.closePstmt();
        }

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

      FinderPkAddInformation finder = new FinderPkAddInformation();
      finder.setPrimaryKey((PkAddInformation)pk);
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
        // The error text is cleared on each call, so a second call returns an empty string until a
        // new error occurs.
        String rez = wasError;
        wasError = "";
        // A label and the base class error are added only when there is own error text.
        if(rez.trim().length() > 0)
            rez = " Error in EntityManhole :"+rez+super.getLastError();
        return rez;
  }

  

}
