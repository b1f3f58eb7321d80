/*
 * Builds a one-placeholder SQL condition on par_cls, prefixed by a table alias that defaults to
 * damage_classification. and can be replaced through the constructor or setAlterTable before
 * getCondition is called.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/**
 * finds the damage_classification.par_cls
 */
public class FinderByParCls extends PkSingleInt
    implements Finder {
    String alterTable = "damage_classification.";

    /**
     * default constructor
     */
    public FinderByParCls() {
       super();
    }

    /**
     * set alternate alias (alterTable)
     */
    public FinderByParCls(String alter) {
        super();
        alterTable=alter;
    }

    /**
     * Setter method
     */
    public void setAlterTable(String alter) {
        this.alterTable = alter;
    }

    /**
     * getter method
     */
    public String getCondition(String alter) {
        // The alter argument is ignored and only the stored alias is used, so an alias of "dc."
        // yields " dc.par_cls=? ".
        return  (" " + alterTable + "par_cls=? ");
    }


    String ands = " and ";

    /**
     * Setter method
     */
    public void setAndOr(String data) {
        this.ands = data;
    }

    /**
     * getter method
     */
    public String getAndOr() {
        return ands;
    }


}
