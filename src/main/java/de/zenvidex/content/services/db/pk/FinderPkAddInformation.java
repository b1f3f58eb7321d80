package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** This is the class wich used in Finder
 *  interface for find Additional information
 *  for specified section and transaction
 * 
 */
public class FinderPkAddInformation extends PkAddInformation
   implements Finder {

	/**
	 * The alias must end with a dot, since it is glued straight onto each column name.
	 */
	String alterTable="add_information.";

	/**
	 * Constructor
	 */
	public FinderPkAddInformation() {
		super();
	}

	/**
	 * Constructor
	 */
	public FinderPkAddInformation(String alias) {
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
		// Binds in the order of the ? marks in getCondition: counter, position, id_section,
		// id_transaction. Starting at order 3 fills indexes 3 to 6 and returns 7, the next free
		// index.
		base.setPstmtValue(order, new Integer(getCounter()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getPosition()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getIdSection()), 1);
		order++;
		base.setPstmtValue(order, new Integer(getIdTransaction()), 1);
		order++;


		return order;
	}

	/**
	 * Setter method of class
	 * the alias for database table
	 */
	public void setAliasTable(String alias) {
		this.alterTable=alias;
	}

 	/**
 	 * Getter method of class
 	 */
	public String getCondition(String alter) {
        // Four placeholders, all prefixed by alterTable. Keep their order in step with
        // setPstmtValue. The alter argument is not used.
        return (" " + alterTable + "counter=? and "
			 + alterTable + "position=? and "
			 + alterTable + "id_section=? and "
			 + alterTable + "id_transaction=? ");
	}

	String ands = " and ";

	 /**
	  *  Setter method of class
	  *  sets AND OR in the find by PrimariKey
	  *  for multiple keys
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
