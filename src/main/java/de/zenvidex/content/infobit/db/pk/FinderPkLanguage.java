/*
 * Builds the single-column WHERE fragment on id_language for a PkSingleInt key. The prefix
 * defaults to "language." and only the constructor can change it.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkLanguage extends PkSingleInt implements Finder {
    String alterTable = "language.";

    public FinderPkLanguage() {
        super();
    }

    public FinderPkLanguage(String alter) {
        alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("id_language=? ").toString();
    }

    /**
     * getAndOr returns this joiner, which is " and " unless setAndOr has replaced it.
     */
    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
