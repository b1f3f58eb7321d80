package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/** This is the class for finding values by owner
 * 
 */
public class FinderByOwner extends PkSingleInt
   implements Finder {

    /**
     * The alias must end with a dot. With "dt." the condition reads " dt.tr_owner=? ".
     */
    String alterTable = "data_transaction.";

    /**
     * default constructor
     */
      public FinderByOwner() {

    }

    /**
     * sets value for alias table
     */
    public FinderByOwner(String alias) {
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
        // Built from alterTable alone. The alter argument plays no part.
        return  (" " + alterTable + "tr_owner=? " );
    }

    /**
     * Default joiner towards another condition. setAndOr may replace it.
     */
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
