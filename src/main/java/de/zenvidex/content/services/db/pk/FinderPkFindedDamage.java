package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** This is the class wich used in Finder
 *  interface for the table finded_damage
 * 
 */
public class FinderPkFindedDamage extends PkFindedDamage
   implements Finder {

	/**
	 * The prefix is put directly before each column name, so it must end with a dot. An alias
	 * passed in must include its own dot.
	 */
	String alterTable="finded_damage.";

	/**
	 * constructor method
	 */
	public FinderPkFindedDamage() {
		super();
	}

	/**
	 * constructor method
	 */
	public FinderPkFindedDamage(String alias) {
		super();
		this.alterTable=alias;
	}



	/**
	 * setter method of class
	 */
	public void setAliasTable(String alias) {
		this.alterTable=alias;
	}


	/**
	 * This method is used by entity for fillinging the
	 * prepared statement with values of this class
	 * This method gets values and insert it
	 * in the entite prepared statement
	 */
	public int setPstmtValue(BaseEntity base, int order) {
		// Binds five Integer values in the same order as the placeholders in getCondition, and
		// returns the next free index. For example, starting at 3 it binds 3 to 7 and returns 8.
		base.setPstmtValue(order, new Integer(getNewInvestigation()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getIdInspection()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getIdSection()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getIdTransaction()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getIdFindedDamage()), 1);
		order++;

		return order;
	}

	/**
	 * getter method of class
	 */
	public String getCondition(String alter) {
		// Five placeholders joined with "and". The bind order in setPstmtValue must stay in step
		// with this order.
		return  (" " + alterTable + "new_investigation=? and "
			 + alterTable + "id_inspection=? and "
			 + alterTable + "id_section=? and "
			 + alterTable + "id_transaction=? and "
			 + alterTable + "id_finded_damage=? " );
	}

	/**
	 * Joining word used by callers when combining this condition with others. It defaults to " and
	 * ".
	 */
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
