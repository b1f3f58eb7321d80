package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** 
 * This is the class for custom  Finders in inspection's
 * table
 * 
 */
public class FinderPkInspectionPar extends PkInspectionPar
   implements Finder {

	/**
	 * Default alias for inspection_par. A replacement must end with a dot.
	 */
	String alterTable="inspection_par.";

	/**
	 * constructor method
	 */
	public FinderPkInspectionPar() {
		super();
	}

	/**
	 * constructor method
	 */
	public FinderPkInspectionPar(String alias) {
		super();
		this.alterTable=alias;
	}


	/**
	 * This method is used by entity for fillinging the
	 * prepared statement with values of this class
	 * This method gets values and insert it
	 * in the entite prepared statement
	 */
	public int setPstmtValue(BaseEntity base, int order) {
		// The order must match getCondition: new_investigation, id_inspection, id_section,
		// id_transaction. Starting at 1 binds indexes 1 to 4 and returns 5 for the next finder.
		base.setPstmtValue(order, new Integer(getNewInvestigation()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getIdInspection()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getIdSection()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getIdTransaction()), 1);
		order++;


		return order;
	}

	/**
	 * setter method of class
	 */
	public void setAliasTable(String alias) {
		this.alterTable=alias;
	}

	/**
	 * getter method of class
	 */
	public String getCondition(String alter) {
		// The alter argument is ignored. Every column takes its prefix from alterTable.
		return  (" " + alterTable + "new_investigation=? and "
			 + alterTable + "id_inspection=? and "
			 + alterTable + "id_section=? and "
			 + alterTable + "id_transaction=?  " );
	}

    String ands = " and ";
    /**
     * setter method of class
     */
    public  void setAndOr(String data) {
    	this.ands = data;
    }

    /**
     * getter method of class
     */
    public String getAndOr() {
	   return ands;
    }


}
