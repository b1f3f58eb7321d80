/*
 * Single-column finder on id_group, qualified by "user_group." by default. setAlterTable or the
 * String constructor swaps the prefix, and getCondition rebuilds the fragment from it on each
 * call.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkUserGroup extends PkSingleInt implements Finder {
    String alterTable = "user_group.";

    public FinderPkUserGroup() {
        super();
    }

    public FinderPkUserGroup(String alter) {
        alterTable = alter;
    }

    public void setAlterTable(String alter) {
        alterTable = alter;
    }

    /**
     * With prefix "g." the result is " g.id_group=? ".
     */
    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("id_group=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
