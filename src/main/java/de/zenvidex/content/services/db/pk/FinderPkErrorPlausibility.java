package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Record;

/** 
 * This class   overwride the primary key class
 * for table error plausibility
 * 
 */
public class FinderPkErrorPlausibility extends PkErrorPlausibility
   implements Record {

	/**
	 * Default alias. The trailing dot separates it from the column name.
	 */
	String alterTable="error_plausibility.";

	/**
	 * constructor method
	 */
	public FinderPkErrorPlausibility() {
		super();
	}

	/**
	 * constructor method
	 */
	public FinderPkErrorPlausibility(String alias) {
		super();
		this.alterTable=alias;
	}


	/**
	 * Seter method of class
	 */
	public void setAliasTable(String alias) {
		this.alterTable=alias;
	}


	/**
	 * Getter method of class
	 */
	public String getCondition(String alter) {
		// Three placeholders in the order id_error, id_table, id_transaction. The alter argument
		// is not used.
		return  (" " + alterTable + "id_error=? and id_table=? and id_transaction=? ");
	}

	String ands = " and ";

	/**
	 * Seter method of class
	 */
    public  void setAndOr(String data) {
    	this.ands = data;
    }

    /**
     * Getter method of class
     */
    public String getAndOr() {
	   return ands;
    }




}
