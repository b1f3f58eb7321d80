/*
 * Maps the infobit_relation table onto the BaseEntity data-access layer, with fixed SQL strings
 * that inherited helpers prepare, bind and execute. Reads go through findRowByPk or
 * findRowsByFinderPar, which set the select as the pre-statement and filter it with a list of
 * Finder conditions. Callers then step with nextRow, which rebinds the shared record wrapper arec
 * to the current result set, and read each row with getRow. Writes bind record fields to
 * positional parameters and treat zero or null fields as absent. Errors are collected in wasError
 * and in the base class, and getLastError drains both.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkInfobitRelation;
import de.zenvidex.content.infobit.db.record.RecordInfobitRelation;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityInfobitRelation extends BaseEntity implements Entity{
	
	/**
	 * Collects messages from getRowByPk until getLastError returns and clears them.
	 */
	private String wasError = "";
	
	// Members
	InfobitRelationRecord arec = null;
	/**
	 * Used as the pre-statement for filtered reads, and run alone by refresh to read every row.
	 */
	String sqlSelect = "select * from infobit_relation";
	/**
	 * Eight placeholders in this column order, and insRows binds positions 1 to 8 to match it.
	 */
	String sqlInsert = "insert into infobit_relation ("+
	"from_infobit," +
	"date_from," +
	"to_infobit," +
	"date_to," +
	"relation_subtype," +
	"id_rel_type," +
	"counter," +
	"descr" +
	")  values(?,?,?,?,?,?,?,?)";
	/**
	 * updRows appends only the columns whose record fields are set, then the where clause.
	 */
	String sqlUpdate = "update infobit_relation set ";	
	String sqlDelete = "delete from infobit_relation ";

	/**
	 * Condition list shared by calls to findRowByPk, which clears it before each use, so its
	 * contents last only until the next primary-key lookup.
	 */
	Vector par = new Vector();

	// constructor
	public EntityInfobitRelation(JdbcFactory fac){
		super.setFactory(fac);
		arec = new InfobitRelationRecord(rst);
	}

	public boolean createResultSet(String sql){
		return super.createResultSet(sql);
	}

	public boolean nextRow(){
		boolean rez = super.nextRow();
		// Rebinding after every advance makes arec read whatever result set the latest query left
		// in rst.
		arec.setResultSet(rst);
		return rez;
	}

	public Record getRow(){
		return (Record)arec.getRecord();
	}

	public void refresh(){
		createResultSet(sqlSelect);
	}


	public boolean findRowByPk(PrimaryKey PK){
		boolean rez = false;
		FinderPkInfobitRelation finder =  new FinderPkInfobitRelation();
		finder.setPrimaryKey(PK);
		par.removeAllElements();
		par.addElement((FinderPkInfobitRelation)finder);
		rez = findRowsByFinderPar(par);
		return rez;
	}

	// select the rows matching all given finders
	public boolean findRowsByFinderPar(Vector cond){
		boolean rez = false;
		super.setPreStatement(this.sqlSelect);
		rez = super.findRowsWithWhere(cond);
		return rez;
	}

	/**
	 * Runs the primary-key lookup and walks all returned rows, keeping the last one, so with no
	 * match it returns null. An exception is appended to wasError and written to the error output,
	 * and null is returned.
	 */
	public Record getRowByPk(PrimaryKey PK){

		Record rec = null;
		try{
			findRowByPk(PK);
			while(nextRow()){
				rec = arec.getRecord();
			}
		}
		catch (Exception e){
			wasError = wasError + " : Error in EntityInfobitRelation.getRowByPk(): " +e.toString();
			e.printStackTrace(new PrintWriter(super.getErrOtput()));
			JdbcFactory.printIntoErrorOutput(wasError);
		}

		return rec;

	}

	// parameter type codes: 1 integer, 4 timestamp, 3 string, 1000 null
	public int insRows(Record[] vals){
		int counter = 0;
		try{
			// When reuse is set, the statement prepared earlier is used as it is; otherwise the
			// insert is prepared here.
			if(!reuse)super.prepareStmt(sqlInsert);

			// Records are bound and executed one at a time, and the first failed execution returns
			// -1 at once. Executions before it are not undone here.
			for (int i=0; i<vals.length; i++) {
				RecordInfobitRelation rec = (RecordInfobitRelation)vals[i];
				super.setPstmtValue(1, (new Integer(rec.getFromInfobit())),1);
				super.setPstmtValue(2, rec.getDateFrom(), 4);
				super.setPstmtValue(3, (new Integer(rec.getToInfobit())),1);
				super.setPstmtValue(4, rec.getDateTo(), 4);
				super.setPstmtValue(5, (new Integer(rec.getRelationSubtype())),1);
				
				// A zero or negative id_rel_type or counter is stored as SQL null (code 1000), not
				// as a number.
				if (rec.getIdRelType()>0){
				    super.setPstmtValue(6, (new Integer(rec.getIdRelType())),1);
				}
				else{
				    super.setPstmtValue(6, null, 1000);
				}
				
				if (rec.getCounter()>0){
				    super.setPstmtValue(7, (new Integer(rec.getCounter())),1);
				}
				else{
				    super.setPstmtValue(7, null, 1000);
				}
				
				super.setPstmtValue(8, rec.getDescription(), 3);
				boolean rez = super.executePstmt();
				if (! rez){
					return -1;
				}
 				else{
					counter++;
				}
			}
			// The statement is closed only when no bound transaction pool is active and reuse is
			// off, so a shared transaction or reused statement stays prepared.
			if(this.transPool==null || !this.transPool.transactionbinded){
				if(!reuse)super.closePstmt();
			}
		}
		catch(Exception ex){
			super.writeError(ex);
			return -1;
		}
		// The count of executed inserts, e.g. three records gives 3.
		return counter;
	} 

	public boolean updRows(Record val, Vector cond){
		boolean rez = false;
		String setval = ""; // to be used for setting values in statement
		String condition = ""; // to be used for conditions in statement

		RecordInfobitRelation rec = (RecordInfobitRelation)val;

		// building the where clause
		String and = "";
		// Conditions are joined with " and ". With an empty list no where clause is added, and the
		// update applies to every row.
		for(int i=0; i<cond.size(); i++ ){
			if(i<(cond.size()-1)){
				and = " and ";
			}
			else{
				and = "";
			}
			condition = condition + getConditions((Finder)cond.elementAt(i),null)+and;
		}
		if(condition.trim().length()>0){
			condition = " where " + condition;
		}
		// end of building the where clause
		try{
			// An int counts as set when it is above zero and an object when it is non-null. The
			// first set column starts the list and later ones add a comma, e.g. with only dateTo
			// and counter set the list is " date_to=?, counter=?".
			if(rec.getFromInfobit()>0){
				setval = " from_infobit=?";
			}
			if(rec.getDateFrom()!=null && !setval.equals("")){
				setval = setval + ", date_from=?";
			}
			else if(rec.getDateFrom()!=null && setval.equals("")){
				setval = " date_from=?";
			}
			if(rec.getToInfobit()>0 && !setval.equals("")){
				setval = setval + ", to_infobit=?";
			}
			else if(rec.getToInfobit()>0 && setval.equals("")){
				setval = " to_infobit=?";
			}
			if(rec.getDateTo()!=null && !setval.equals("")){
				setval = setval + ", date_to=?";
			}
			else if(rec.getDateTo()!=null && setval.equals("")){
				setval = " date_to=?";
			}
			if(rec.getRelationSubtype()>0 && !setval.equals("")){
				setval = setval + ", relation_subtype=?";
			}
			else if(rec.getRelationSubtype()>0 && setval.equals("")){
				setval = " relation_subtype=?";
			}
			if(rec.getIdRelType()>0 && !setval.equals("")){
				setval = setval + ", id_rel_type=?";
			}
			else if(rec.getIdRelType()>0 && setval.equals("")){
				setval = " id_rel_type=?";
			}
			if(rec.getCounter()>0 && !setval.equals("")){
				setval = setval + ", counter=?";
			}
			else if(rec.getCounter()>0 && setval.equals("")){
				setval = " counter=?";
			}
			if(rec.getDescription()!=null && !setval.equals("")){
				setval = setval + ", descr=?";
			}
			else if(rec.getDescription()!=null && setval.equals("")){
				setval = " descr=?";
			}
			// With no field set nothing runs and false is returned.
			if(!setval.equals("")){ // execute only if at least one value is set
				String sql = sqlUpdate+setval+" "+condition;

				if(!reuse)super.prepareStmt(sql);

				// Values must be bound under the same checks as the set list so each one meets its
				// placeholder. The where parameters continue from the returned position, e.g. two
				// set columns make the first condition start at 3.
				int order = 1;
				if(rec.getFromInfobit()>0){
					super.setPstmtValue(order, (new Integer(rec.getFromInfobit())), 1);
					order++;
				}
				if(rec.getDateFrom()!=null){
					super.setPstmtValue(order, rec.getDateFrom(), 4);
					order++;
				}
				if(rec.getToInfobit()>0){
					super.setPstmtValue(order, (new Integer (rec.getToInfobit())), 1);
					order++;
				}
				if(rec.getDateTo()!=null){
					super.setPstmtValue(order, rec.getDateTo(), 4);
					order++;
				}
					
				if(rec.getRelationSubtype()>0){
					super.setPstmtValue(order, (new Integer (rec.getRelationSubtype())), 1);
					order++;
				}
				if(rec.getIdRelType()>0){
					super.setPstmtValue(order, (new Integer (rec.getIdRelType())), 1);
					order++;
				}
				if(rec.getCounter()>0){
					super.setPstmtValue(order, (new Integer (rec.getCounter())), 1);
					order++;
				}
				if(rec.getDescription()!=null){
					super.setPstmtValue(order, rec.getDescription(), 3);
					order++;
				}
				for(int i=0; i<cond.size(); i++){
					order = super.setWhereParameters((Finder)cond.elementAt(i),order);
				}
				rez = super.executePstmt();

				if(!reuse){
					super.closePstmt();	
				}

			} // end if !setval.equals("")
		}// end try
		catch(Exception ex){
			super.writeError(ex);
			return false;
		}

		return rez;
	} // end updRows()

	public boolean delRows(Vector cond){
		boolean rez = false;
		try{
			super.setPreStatement(this.sqlDelete);
			rez = super.delRows(cond);
		}
		catch(Exception ex){
			super.writeError(ex);
			return false;
		}

		return rez;
	}// end delRows()
	/**
	 * Wraps the key in a primary-key finder and deletes through delRows, using a local list, not
	 * the shared par.
	 */
	public boolean delRowByPk(PrimaryKey pk){
	    boolean rez = false;
	    try{
		FinderPkInfobitRelation finder1;
		finder1 = new FinderPkInfobitRelation();
		finder1.setPrimaryKey(pk);
		Vector par = new Vector();
		par.add(finder1);
		
		rez = this.delRows(par);
	    }
	    catch(Exception ex){
		super.writeError(ex);
		return false;
	    }
	    

	    return rez;
	}
	/**
	 * Returns the local message, clearing it, framed with the base class's last error; with no
	 * local message only the base error is returned.
	 */
	public String getLastError(){
		String rez = wasError;
		wasError = "";
		if(rez.trim().length()>0){
			rez = " Error in EntityService :" + rez+super.getLastError();
		}
		else
			rez = super.getLastError();
		return rez;
	}

}// end class
