package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkPermissionInfobit;
import de.zenvidex.content.infobit.db.record.RecordPermissionInfobit;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * This is the Entity part of the framework for the table permission_infobit.
 * It implements the interface Entity and extends the class BaseEntity.
 *
 */
public class EntityPermissionInfobit extends BaseEntity implements Entity {
	private String wasError = "";
	PermissionInfobitRecord arec = null;
	// All available statements for default methods
	String sqlSelect = "select * from permission_infobit ";
	/**
	 * Column order here must match parameter indexes 1 to 3 in insRows.
	 */
	String sqlInsert = "insert into permission_infobit (id_service,id_group,id_infobitgroup)  values(?,?,?)";
	String sqlUpdate = "update permission_infobit set ";
	String sqlDelete = "delete from permission_infobit ";
	/**
	 * Constructor creates the record holder for the permission rows
	 * 
	 * @param fac --
	 *            A JdbcFactory Object
	 */
	public EntityPermissionInfobit(JdbcFactory fac) {
		super.setFactory(fac);
		arec = new PermissionInfobitRecord(rst);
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
		FinderPkPermissionInfobit finder = new FinderPkPermissionInfobit();
		finder.setPrimaryKey(PK);
		Vector par = new Vector();
		par.addElement(finder);
		rez = findRowsByFinderPar(par);
		return rez;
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
			// The boolean result is ignored; a failed query gives null.
			findRowByPk(PK);
			while (nextRow()) {
				// Only the last row read is kept if the key matches several rows.
				rec = arec.getRecord();
			}
		} catch (Exception e) {
			wasError = wasError
					+ " : Error in EntityPermissionInfobit.getRowByPk(): "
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
	 *            array of RecordPermissionInfobit to be inserted in the table
	 * 
	 * @return int --Number of records inserted or -1 if there were any database
	 *         error
	 */
	public int insRows(Record[] val) {
		int counter = 0;
		try {
			// If the statement cannot be prepared, 0 is returned without writing any row.
			if (super.prepareStmt(sqlInsert)) {
				for (int i = 0; i < val.length; i++) {
					RecordPermissionInfobit rec = (RecordPermissionInfobit) val[i];
					super.setPstmtValue(1, new Integer(rec.getIdService()), 1);
					super.setPstmtValue(2, new Integer(rec.getIdGroup()), 1);
					super.setPstmtValue(3, new Integer(rec.getIdInfobitGroup()),
							1);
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
		RecordPermissionInfobit rec = (RecordPermissionInfobit) val;
		String and = "";
		for (int i = 0; i < cond.size(); i++) {
			// Joins the conditions with " and " and adds none after the last one.
			if (i < cond.size() - 1) {
				and = " and ";
			} else
				and = "";
			condition = condition + getConditions((Finder) cond.elementAt(i), null) + and;
		}
		// With no conditions the update has no where clause and changes every row.
		if (condition.trim().length() > 0) {
			condition = " where " + condition;
		}
		try {
			// Ids of 0 or less are left out of the SET list. If all three are left out, nothing is
			// run and false is returned.
			if (rec.getIdService()>0) {
				setval = " id_service=?";
			}
			if (rec.getIdGroup()>0 && !setval.equals("")) {
				setval = setval + ", id_group=?";
			} 
			else if (rec.getIdGroup()>0 && setval.equals(""))
				setval = " id_group=?";
			if (rec.getIdInfobitGroup()>0 && !setval.equals("")) {
				setval = setval + ", id_infobitgroup=?";
			} 
			else if (rec.getIdInfobitGroup()>0 && setval.equals(""))
				setval = " id_infobitgroup=?";
			if (!setval.equals("")) {
				String sql = sqlUpdate + setval + " " + condition;
				super.prepareStmt(sql);
				// Binding order follows the SET list; the where values follow from the next free
				// index.
				int order = 1;
				if (rec.getIdService()>0) {
					super.setPstmtValue(order, new Integer(rec.getIdService()),
							1);
					order++;
				}
				if (rec.getIdGroup()>0) {
					super.setPstmtValue(order, new Integer(rec.getIdGroup()), 1);
					order++;
				}
				if (rec.getIdInfobitGroup()>0) {
					super.setPstmtValue(order, new Integer(rec.getIdInfobitGroup()),
							1);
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
			FinderPkPermissionInfobit finder=new FinderPkPermissionInfobit();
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
		// The base class error text is added after the error of this class, or returned alone when
		// this class has collected none.
		if (rez.trim().length() > 0)
			rez = " Error in EntityPermissionInfobit :" + rez
					+ super.getLastError();
		else
			rez = super.getLastError();
		return rez;
	}
}
