package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkLanguage;
import de.zenvidex.content.infobit.db.record.RecordAttrTable;
import de.zenvidex.content.infobit.db.record.RecordLanguage;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * This is the Entity part of the framework for the table language. It
 * implements the interface Entity and extends the class BaseEntity.
 *
 */

public class EntityLanguage extends BaseEntity implements Entity {
	private String wasError = "";
	LanguageRecord arec = null;
	// All available statements for default methods
	String sqlSelect = "select * from language ";
	/**
	 * Column order here must match parameter indexes 1 to 3 in insRows.
	 */
	String sqlInsert = "insert into language (id_language, name,descr)  values(?,?,?)";
	String sqlUpdate = "update language set ";
	String sqlDelete = "delete from language ";
	/**
	 * Constructor creates the record holder for the language rows
	 * 
	 * @param fac --
	 *            A JdbcFactory Object
	 */
	public EntityLanguage(JdbcFactory fac) {
		super.setFactory(fac);
		arec = new LanguageRecord(rst);
	}
	/**
	 * This method calls the method of super class
	 * 
	 * @param sql --The
	 *            SQL-select statement
	 * @return true -- if the query of the sql select was done without data base
	 *         error, false -- if there was a data base error
	 */
	public boolean createResultSet(String sql) {
		return super.createResultSet(sql);
	}
	
	/**
	 * This method is to get to the next row in the ResultSet
	 * 
	 * @return true -- if we can go to the next row false -- if there are no
	 *         more rows in the result to read the row
	 */
	public boolean nextRow() {
		boolean rez = super.nextRow();
		// The holder is pointed at the result set after every step so that getRow reads the row
		// that is current now.
		arec.setResultSet(super.rst);
		return rez;
	}
	
	/**
	 * This method is to get the current row from the ResultSet
	 * 
	 * @return Record --A Record object with all the infos from a row
	 */
	public Record getRow() {
		return arec.getRecord();
	}
	
	/**
	 * This method calls the method of super class with the default sql select
	 * statement of this table
	 */
	public void refresh() {
		createResultSet(sqlSelect);
	}
	
	/**
	 * This method is able to notice the base class the ResultSet to the
	 * pre-prepared statement to findRows and the PK
	 * 
	 * @param PK --A
	 *            init. PK object with the Values to search for in the database
	 * 
	 * @return true -- if we were able to bring the rows of the query to the
	 *         ResultSet false -- if we weren't able to bring the rows of the
	 *         query to the ResultSet
	 */
	public boolean findRowByPk(PrimaryKey PK) {
		boolean rez = false;
		FinderPkLanguage finder = new FinderPkLanguage();
		finder.setPrimaryKey(PK);
		Vector par = new Vector();
		par.addElement(finder);
		rez = findRowsByFinderPar(par);
		return rez;
	}
	
	/**
	 * This method find a record by its name with a pre prepared statement
	 * 
	 * @param name --Name
	 *            of the language to be found
	 * 
	 * @return rec --Record
	 *            found
	 */
	public Record getRecordByName(String name) {
		// Stays null when the query fails or finds no row; with duplicate names the last row read
		// is returned.
		RecordLanguage rec=null;
		FinderByName finder=new FinderByName("exact",name);
		Vector cond=new Vector();
		cond.addElement(finder);
		if(findRowsByFinderPar(cond)){
			while(nextRow()){
				rec=(RecordLanguage)getRow();
			}
			return rec;
		}
	else
		return rec;
	}
	/**
	 * This method will notice the base class the ResultSet to the pre-prepared
	 * statement to findRows
	 * 
	 * @return true -- if we were able to bring the rows of the query to the
	 *         ResultSet false -- if we weren't able to bring the rows of the
	 *         query to the ResultSet
	 */
	public boolean findRowsByFinderPar(Vector cond) {
		boolean rez = false;
		super.setPreStatement(sqlSelect);
		rez = super.findRowsWithWhere(cond);
		return rez;
	}
	/**
	 * This method will notice the ResultSet to the pre-prepared statement to
	 * find rows with the given PK and bring the value of the last row read
	 * to a Record
	 * 
	 * @param PK --A
	 *            init. PK object with the Values to search for in the database
	 * 
	 * @return Record --if we were able to bring the row of the query to the
	 *         ResultSet and convert the result into a Java-Bean Record null --
	 *         if we weren't able to bring the row of the query to the ResultSet
	 *         and convert the result into a Java-Bean Record
	 */
	public Record getRowByPk(PrimaryKey PK) {
		Record rec = null;
		try {
			// The boolean result is ignored; a failed query gives null because no row can be read.
			findRowByPk(PK);
			while (nextRow()) {
				// Only the last row read is kept if the key matches several rows.
				rec = arec.getRecord();
			}
		} catch (Exception e) {
			wasError = wasError + " : Error in EntityLanguage.getRowByPk(): "
					+ e.toString();
			e.printStackTrace(new PrintWriter(super.fileout));
			factory.printIntoErrorOutput(wasError);
		}
		return rec;
	}
	/**
	 * This method will insert a group of records into the database
	 * 
	 * @param val --An
	 *            array of RecordLanguage to be inserted in the table
	 * 
	 * @return int --Number of records inserted or -1 if there were any database
	 *         error
	 */
	public int insRows(Record[] val) {
		int counter = 0;
		try {
			// If the statement cannot be prepared, no row is written and 0 is returned.
			if (super.prepareStmt(sqlInsert)) {
				for (int i = 0; i < val.length; i++) {
					RecordLanguage rec = (RecordLanguage) val[i];
					super.setPstmtValue(1, new Integer(rec.getId()), 1);
					super.setPstmtValue(2, rec.getName(), 3);
					super.setPstmtValue(3, rec.getDescription(), 3);
					boolean rez = super.executePstmt();
					if (rez)
						counter++;
					else
						return -1;
				}
				super.closePstmt();
			}
			return counter;
		} catch (Exception ex) {
			super.writeError(ex);
			return -1;
		}
	}
	/**
	 * This method will update a Record through updates the selected rows in
	 * the cond parameter
	 * 
	 * @param val --Record
	 *            with all the infos to be update in the database
	 * @param cond --a
	 *            vector with the conditions (finders) to be inserted in the
	 *            WHERE clause of the SQL Update Statement
	 * 
	 * @return true -- if there wasn't any database error false -- if there was
	 *         any database error
	 */
	public boolean updRows(Record val, Vector cond) {
		boolean rez = false;
		String setval = "";
		String condition = "";
		// The record is cast to RecordAttrTable, so passing a RecordLanguage only works if that
		// type can be cast to it; otherwise the ClassCastException is thrown before the try block.
		RecordAttrTable rec = (RecordAttrTable) val;
		String and = "";
		for (int i = 0; i < cond.size(); i++) {
			// Joins the conditions with " and " and adds none after the last one.
			if (i < cond.size() - 1) {
				and = " and ";
			} else
				and = "";
			condition = condition + getConditions((Finder) cond.elementAt(i), null) + and;
		}
		// With an empty condition vector there is no where clause, so every language row is
		// updated.
		if (condition.trim().length() > 0) {
			condition = " where " + condition;
		}
		try {
			// An id of 0 or less is treated as not set and left out of the SET list.
			if (rec.getId()>0) {
				setval = " id_language=?";
			}
			if (rec.getName() != null && !setval.equals("")) {
				setval = setval + ", name=?";
			} 
			else if (rec.getName() != null && setval.equals(""))
				setval = " name=?";
			if (rec.getDescription() != null && !setval.equals("")) {
				setval = setval + ", descr=?";
			} else if (rec.getDescription() != null && setval.equals(""))
				setval = " descr=?";
			if (!setval.equals("")) {
				String sql = sqlUpdate + setval + " " + condition;
				super.prepareStmt(sql);
				// Parameters are bound in the order of the SET list, and the finders then bind the
				// where values from the next index.
				int order = 1;
				if (rec.getId()>0) {
					super.setPstmtValue(order, new Integer(rec.getId()), 1);
					order++;
				}
				if (rec.getName() != null) {
					super.setPstmtValue(order, rec.getName(), 3);
					order++;
				}
				if (rec.getDescription() != null) {
					super.setPstmtValue(order, rec.getDescription(), 3);
					order++;
				}
				for (int i = 0; i < cond.size(); i++) {
					order = super.setWhereParameters((Finder) cond.elementAt(i), order);
				}
				rez = super.executePstmt();
				if (rez) {
					super.closePstmt();
				}
				return rez;
			} else
				return rez;
		} catch (Exception ex) {
			super.writeError(ex);
			return false;
		}
	}

	/**
	 * This method will delete from table the selected rows in
	 * the cond parameter
	 * 
	 * @param cond --a
	 *            vector with the conditions (finders) to be inserted in the
	 *            WHERE clause of the SQL Delete Statement
	 * 
	 * @return true -- if there wasn't any database error false -- if there was
	 *         any database error
	 */
	public boolean delRows(Vector cond) {
		boolean rez = false;
		try {
			super.setPreStatement(sqlDelete);
			rez = super.delRows(cond);
			return rez;
		} catch (Exception ex) {
			super.writeError(ex);
			return false;
		}
	}
	/**
	 * This method will delete from the table the selected row with the
	 * specified PK
	 * 
	 * @param pk --The
	 *            primary key object with values in it
	 *            
	 * @return true -- if there wasn't any database error false -- if there was
	 *         any database error
	 */
	public boolean delRowByPk(PrimaryKey pk) {
		boolean rez=false;
		try{
			FinderPkLanguage finder=new FinderPkLanguage();
			finder.setPrimaryKey(pk);
			Vector par=new Vector();
			par.add(finder);
			rez=delRows(par);
			return rez;
		}
		catch(Exception ex){
			super.writeError(ex);
			return false;
		}
		
	}
	/**
	 * This method returns the collected error message together with the one
	 * of the super class and clears it
	 * 
	 * @return the error message, empty if there was no error
	 */
	public String getLastError() {
		String rez = this.wasError;
		this.wasError = "";
		// The base class error follows the error of this class, or is returned alone.
		if (rez.trim().length() > 0) {
			rez = " Error in EntityLanguage :" + rez + super.getLastError();
		}
		else
			rez = super.getLastError();
		return rez;
	}

}
