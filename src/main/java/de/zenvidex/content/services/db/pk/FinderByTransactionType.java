/*
 * Builds a one-placeholder SQL condition on transaction_type, with a table alias that defaults to
 * data_transaction. and can be replaced through the constructor or setAliasTable.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/** The Finder for transaction type
 * 
 */
public class FinderByTransactionType extends PkSingleInt
   implements Finder {
   String alterTable = "data_transaction.";

   /**
    * default constructor
    */
   public FinderByTransactionType() {
   }

   /**
    * constructor
    */
   public FinderByTransactionType(String alias) {
       alterTable=alias;
   }

   /**
    * setter method
    */
    public void setAliasTable(String alias) {
        alterTable=alias;
    }

    /**
     * getter method
     */
    public String getCondition(String alter) {
        // The argument is ignored; the alias is joined directly to the column name, so it needs
        // its trailing dot: "dt." yields " dt.transaction_type=? ".
        return  (" " + alterTable+"transaction_type=? ");
	}

	String ands = " and ";

	/**
	 * set method
	 */
	public void setAndOr(String data) {
		ands=data;
	}

	/**
	 * getter method
	 */
    public String getAndOr() {
	    return ands;
	}




}
