package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/** 
 * finds the maximal transaction of the given owner
 * 
 */
public class FinderMaxTransaction extends PkSingleInt
   implements Finder {

    String alterTable = "data_transaction.";

    /**
     * default constructor
     */
      public FinderMaxTransaction() {

    }

    /**
     * sets value for alias table
     */
    public FinderMaxTransaction(String alias) {
        alterTable = alias;
    }


    /**
     * set method of class
     */
   public void setAliasTable(String alias) {
        this.alterTable = alias;
    }


    /**
     * getter method of class
     */
    public String getCondition( String alter) {
        // Matches only the row with the highest id_transaction among those of the owner bound to
        // the single ?. The subquery names data_transaction directly, so an alias prefixes only
        // the outer column. An owner with no transactions matches nothing, since max yields null.
        return  (" " + alterTable + "id_transaction = (select max(id_transaction) from data_transaction where tr_owner=? )" );
    }

    String ands = " and ";
    /**
     *  set method of class
     */
    public  void setAndOr(String data) {
	   ands = data;
    }

    /**
     *  getter method of class
     */
    public String getAndOr() {
	   return ands;
    }


}
