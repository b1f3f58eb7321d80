package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/**
 * finds rows by id_table
 */
public class FinderPkDbTable extends PkSingleInt
    implements Finder {
    /**
     * Without an alias the column is qualified as manhole.id_table. A new alias must end with a
     * dot.
     */
    String alterTable = "manhole.";

    /**
     * default constructor
     */
    public FinderPkDbTable() {
       super();
    }

    /**
     * set alternate alias (alterTable)
     */
    public FinderPkDbTable(String alias) {
        super();
        alterTable=alias;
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
        return  (" " + alterTable + "id_table=? ");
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
