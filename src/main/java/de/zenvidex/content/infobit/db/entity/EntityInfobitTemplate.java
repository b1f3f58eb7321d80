/*
 * Maps the infobit_template table onto the BaseEntity data-access layer, with fixed SQL strings
 * that inherited helpers prepare, bind and execute. Filtered reads set the select as the
 * pre-statement and apply Finder conditions. Callers step with nextRow, which rebinds arec to the
 * current result set, and read rows with getRow. insRows prepares a fresh statement on each call,
 * and updRows writes only the fields that are set. Errors gather in wasError and the base class
 * until getLastError drains them.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkInfobitTemplate;
import de.zenvidex.content.infobit.db.record.RecordInfobitTemplate;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityInfobitTemplate extends BaseEntity implements Entity{
	
	/**
	 * Holds messages from getRowByPk until getLastError returns and clears them.
	 */
	private String wasError = "";
	
	// Members
	InfobitTemplateRecord arec = null;
	String sqlSelect = "select * from infobit_template";
	/**
	 * Four placeholders, which insRows binds by position in this column order.
	 */
	String sqlInsert = "insert into infobit_template ("+
	"id_infobit," +
	"date_creation," +
	"id_template," +
	"descr" +
	")  values(?,?,?,?)";
	String sqlUpdate = "update infobit_template set ";	
	String sqlDelete = "delete from infobit_template ";

	// constructor
	public EntityInfobitTemplate(JdbcFactory fac){
		super.setFactory(fac);
		// The wrapper is created once and re-pointed at rst after every nextRow.
		arec = new InfobitTemplateRecord(rst);
	}

	public boolean createResultSet(String sql){
		return super.createResultSet(sql);
	}

	public boolean nextRow(){
		boolean rez = super.nextRow();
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
		FinderPkInfobitTemplate finder =  new FinderPkInfobitTemplate();
		finder.setPrimaryKey(PK);
		// A new condition list is built on each call, so no list is shared between lookups.
		Vector par = new Vector();
		par.addElement((FinderPkInfobitTemplate)finder);
		rez = findRowsByFinderPar(par);
		return rez;
	}

	public boolean findRowsByFinderPar(Vector cond){
		boolean rez = false;
		super.setPreStatement(this.sqlSelect);
		rez = super.findRowsWithWhere(cond);
		return rez;
	}

	/**
	 * Keeps the last of all matching rows, or null if none match. Exceptions are appended to
	 * wasError and their stack trace is written to fileout.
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
			wasError = wasError + " : Error in EntityInfobitTemplate.getRowByPk(): " +e.toString();
			e.printStackTrace(new PrintWriter(this.fileout));
			JdbcFactory.printIntoErrorOutput(wasError);
		}

		return rec;

	}

	// parameter type codes: 1 integer, 4 timestamp, 3 string
	public int insRows(Record[] vals){
		int counter = 0;
		try{
			// If preparing fails, no record is attempted and 0 is returned.
			if ( super.prepareStmt(sqlInsert)){
				for (int i=0; i<vals.length; i++) {
					RecordInfobitTemplate rec = (RecordInfobitTemplate)vals[i];
					super.setPstmtValue(1, (new Integer(rec.getIdInfobit())), 1);
					super.setPstmtValue(2, rec.getDateCreation(), 4);
					super.setPstmtValue(3, (new Integer(rec.getIdTemplate())), 1);
					super.setPstmtValue(4, rec.getDescription(), 3);
					// The first failed execution returns -1 at once, and earlier inserts are not
					// undone here.
					boolean rez = super.executePstmt();
					if (! rez){
						return -1;
					}
 					else{
						counter++;
					}
				}
				super.closePstmt();
			}
		}
		catch(Exception ex){
			super.writeError(ex);
			return -1;
		}
		return counter;
	} 

	public boolean updRows(Record val, Vector cond){
		boolean rez = false;
		String setval = ""; // to be used for setting values in statement
		String condition = ""; // to be used for conditions in statement

		RecordInfobitTemplate rec = (RecordInfobitTemplate)val;

		// building the where clause
		String and = "";
		// Conditions are joined with " and ". An empty list adds no where clause, so every row is
		// updated.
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
			// The ids count as set when they are nonzero, so negative values are written too.
			// Dates and description count as set when non-null.
			if(rec.getIdInfobit()!=0){
				setval = " id_infobit=?";
			}
			if(rec.getDateCreation()!=null && !setval.equals("")){
				setval = setval + ", date_creation=? ";
			}
			else if(rec.getDateCreation()!=null && setval.equals("")){
				setval = " date_creation=? ";
			}
			if(rec.getIdTemplate()!=0 && !setval.equals("")){
				setval = setval + ", id_template=? ";
			}
			else if(rec.getIdTemplate()!=0 && setval.equals("")){
				setval = " id_template=? ";
			}
			if(rec.getDescription()!=null && !setval.equals("")){
				setval = setval + ", descr=?";
			}
			else if(rec.getDescription()!=null && setval.equals("")){
				setval = " descr=?";
			}
			// Without any set field nothing runs and false is returned.
			if(!setval.equals("")){ // execute only if at least one value is set
				String sql = sqlUpdate+setval+" "+condition;

				super.prepareStmt(sql);

				// Binding repeats the same checks in the same order as the set list. The where
				// parameters follow from the returned position, e.g. two set fields start the
				// conditions at 3.
				int order = 1;
				if(rec.getIdInfobit()!=0){
					super.setPstmtValue(order, (new Integer(rec.getIdInfobit())), 1);
					order++;
				}
				if(rec.getDateCreation()!=null){
					super.setPstmtValue(order, rec.getDateCreation(), 4);
					order++;
				}
				if(rec.getIdTemplate()!=0){
					super.setPstmtValue(order, (new Integer(rec.getIdTemplate())), 1);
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
				// The statement is closed only after a successful execution.
				if(rez){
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
	 * Builds a primary-key finder for pk and deletes through delRows.
	 */
	public boolean delRowByPk(PrimaryKey pk){
	    boolean rez = false;
	    try{
		FinderPkInfobitTemplate finder1;
		finder1 = new FinderPkInfobitTemplate();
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
	 * Returns the local message, clearing it, framed with the base class's last error; otherwise
	 * only the base error is returned.
	 */
	public String getLastError(){
		String rez = wasError;
		wasError = "";
		if(rez.trim().length()>0){
			rez = " Error in EntityInfobitTemplate :" + rez+super.getLastError();
		}
		else
			rez = super.getLastError();
		return rez;
	}

}// end class
