package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** This is the Finder class for the
 *  table manhole
 * 
 */
public class FinderPkManhole extends PkManhole
   implements Finder {

	/**
	 * The alias must end with a dot. "m." gives " m.id_manhole=? and m.id_transaction=? ".
	 */
	String alterTable="manhole.";

	/**
	 * constructor method
	 */
	public FinderPkManhole() {
		super();
	}

	/**
	 * constructor method
	 */
	public FinderPkManhole(String alias) {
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
		// Binds id_manhole and then id_transaction, in the order of the ? marks. Starting at 4
		// uses indexes 4 and 5 and returns 6.
		base.setPstmtValue(order, new Integer(getIdManhole()), 1);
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
		// Built only from alterTable. The alter argument is not used.
		return  (" " + alterTable + "id_manhole=? and "
			 + alterTable + "id_transaction=? " );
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
