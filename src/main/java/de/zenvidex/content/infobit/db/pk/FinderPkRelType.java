/*
 * Emits the WHERE fragment on id_rel_type for a PkSingleInt key, with "rel_type." as the prefix
 * unless the constructor is given another. The ands field holds the joiner that getAndOr reports.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkRelType extends PkSingleInt implements Finder {
    String alterTable = "rel_type.";

    public FinderPkRelType() {

    }

    public FinderPkRelType(String alter) {
        alterTable = alter;
    }

    public String getCondition(String alter) {
        // Example with the default prefix: " rel_type.id_rel_type=? ".
        return new StringBuffer().append(" ").append(alterTable).append("id_rel_type=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
