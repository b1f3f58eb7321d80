package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderByParentObject;
import de.zenvidex.content.infobit.db.pk.FinderPkInfobitType;
import de.zenvidex.content.infobit.db.pk.OrderByObjectName;
import de.zenvidex.content.infobit.db.record.RecordInfobitType;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * This is the Entity part of the framework for the table infobit_type. It
 * implements the interface Entity and extends the class BaseEntity.
 */
public class EntityInfobitType extends BaseEntity implements Entity {
	/**
	 * Collects error text from this entity's own catch blocks; getLastError returns it once and
	 * then clears it.
	 */
	private String wasError = "";
	InfobitTypeRecord arec = null;
	// All available statements for default methods
	String sqlSelect = "select * from infobit_type";
	String sqlInsert = "insert into infobit_type (id_infobittype,id_data_type,id_behave,name,descr)  values(?,?,?,?,?)";
	String sqlUpdate = "update infobit_type set ";
	String sqlDelete = "delete from infobit_type ";
	EntityBehave eBhv = null;
	/**
	 * Constructor creates the record holder and an EntityBehave object
	 * 
	 * @param fac --
	 *            A JdbcFactory Object
	 */
	public EntityInfobitType(JdbcFactory fac) {
		super.setFactory(fac);
		// The record holder is built once here and is pointed at the current result set again on
		// every nextRow call.
		arec = new InfobitTypeRecord(rst);
		eBhv = new EntityBehave(fac);
	}

	/**
	 * Returns the behave rows whose parent object matches the given id,
	 * ordered by object name
	 * 
	 * @param idtype --the id of the parent object
	 * @return a vector with the found behave records
	 */
	public Vector getSubtypes(int idtype) {
		Vector params = new Vector();
		Vector result = new Vector();
		// Joins behave to infobit_type on the parent object, so a behave row is listed once for
		// every infobit_type row whose id_behave matches.
		String sqlfobehave = "select b.*  from behave b,infobit_type it  where b.parent_object=it.id_behave ";
		OrderByObjectName order = new OrderByObjectName("b.");
		params.addElement(order);
		FinderByParentObject finder = new FinderByParentObject("b.");
		finder.setId(idtype);
		params.addElement(finder);
		// Tells the base class to append the finder conditions to the where clause already in this
		// statement, not to start a new where clause.
		super.setConcatenationWhere(true);
		super.setPreStatement(sqlfobehave);
		super.findRowsWithWhere(params);
		// Reads the rows through this class's nextRow but converts each one with the EntityBehave
		// reader, because the rows come from the behave table.
		while (nextRow()) {
			result.addElement(eBhv.getRow(super.rst));
		}
		return result;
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
		FinderPkInfobitType finder = new FinderPkInfobitType();
		finder.setPrimaryKey(PK);
		Vector par = new Vector();
		par.addElement(finder);
		rez = findRowsByFinderPar(par);
		return rez;
	}

	/**
	 * This method finds a record by its name with a pre-prepared statement
	 * 
	 * @param name --Name
	 *            of the infobit type to be found
	 * 
	 * @return rec -- Record found
	 */
	public Record getRecordByName(String name) {
		// Stays null when the query fails or finds no row.
		RecordInfobitType rec = null;
		FinderByName finder = new FinderByName("exact", name);
		Vector cond = new Vector();
		cond.addElement(finder);
		if (findRowsByFinderPar(cond)) {
			// Every matching row is read, so with duplicate names the last row wins.
			while (nextRow()) {
				rec = (RecordInfobitType) getRow();
			}
			return rec;
		} else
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
		// Resets the base statement to the plain select, since getSubtypes may have left the join
		// statement set.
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
			// The boolean result is ignored; if the query fails, nextRow is expected to return
			// false and the method returns null.
			findRowByPk(PK);
			while (nextRow()) {
				// Only the last row read is kept, so a key that matches several rows gives the
				// last one.
				rec = arec.getRecord();
			}
		} catch (Exception e) {
			wasError = wasError + " : Error in EntityInfobitType.getRowByPk(): "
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
	 *            array of RecordInfobitType to be inserted in the table
	 * 
	 * @return int --Number of records inserted or -1 if there were any database
	 *         error
	 */
	public int insRows(Record[] val) {
		int counter = 0;
		try {
			// If the statement cannot be prepared, no row is written and 0 is returned, not -1.
			if (super.prepareStmt(sqlInsert)) {
				for (int i = 0; i < val.length; i++) {
					RecordInfobitType rec = (RecordInfobitType) val[i];
					super.setPstmtValue(1, new Integer(rec.getIdInfobitType()), 1);
					super.setPstmtValue(2, new Integer(rec.getIdDataType()), 1);
					// An id_behave of 0 is stored as SQL NULL, so 0 stands for "no behave".
					if(rec.getIdBehave()!=0)
					  super.setPstmtValue(3, new Integer(rec.getIdBehave()), 1);
					else
						super.setPstmtValue(3, null, 1000);
					super.setPstmtValue(4, rec.getName(), 3);
					super.setPstmtValue(5, rec.getDescription(), 3);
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
		RecordInfobitType rec = (RecordInfobitType) val;
		String and = "";
		for (int i = 0; i < cond.size(); i++) {
			// Joins the conditions with " and " and adds none after the last one. For example, two
			// finders give "c1 and c2".
			if (i < cond.size() - 1) {
				and = " and ";
			} else
				and = "";
			condition = condition + getConditions((Finder) cond.elementAt(i), null) + and;
		}
		// With no conditions there is no where clause, so the update applies to every row.
		if (condition.trim().length() > 0) {
			condition = " where " + condition;
		}
		try {
			// Fields that are 0 or null are left out of the SET list and keep their old values.
			if (rec.getIdInfobitType() != 0) {
				setval = " id_infobittype=?";
			}
			if (rec.getIdDataType() != 0 && !setval.equals("")) {
				setval = setval + ", id_data_type=? ";
			} else if (rec.getIdDataType() != 0 && setval.equals(""))
				setval = " id_data_type=? ";
			if (rec.getIdBehave() != 0 && !setval.equals("")) {
				setval = setval + ", id_behave=? ";
			} else if (rec.getIdBehave() != 0 && setval.equals(""))
				setval = " id_behave=? ";

			if (rec.getName() != null && !setval.equals("")) {
				setval = setval + ", name=?";
			} 
			else if (rec.getName() != null && setval.equals(""))
				setval = " name=?";
			if (rec.getDescription() != null && !setval.equals("")) {
				setval = setval + ", descr=?";
			} 
			else if (rec.getDescription() != null && setval.equals(""))
				setval = " descr=?";

			if (!setval.equals("")) {
				String sql = sqlUpdate + setval + " " + condition;
				// Now we prepare the sql complete statement
				super.prepareStmt(sql);
				// Placeholders are filled in the same order as the SET list above. The where
				// parameters continue after the last placeholder.
				int order = 1;
				if (rec.getIdInfobitType() != 0) {
					super.setPstmtValue(order, new Integer(rec.getIdInfobitType()), 1);
					order++;
				}
				if (rec.getIdDataType() != 0) {
					super.setPstmtValue(order, new Integer(rec.getIdDataType()), 1);
					order++;
				}
				if (rec.getIdBehave() != 0) {
					super.setPstmtValue(order, new Integer(rec.getIdBehave()), 1);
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
			FinderPkInfobitType finder=new FinderPkInfobitType();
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
		if (rez.trim().length() > 0) {
			rez = " Error in EntityInfobitType :" + rez + super.getLastError();
		}
		else
			rez = super.getLastError();
		return rez;
	}
}
