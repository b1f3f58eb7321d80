/*
 * Builds " users.id_user=? " to select by a single user id. The String constructor replaces the
 * "users." prefix, and nothing changes it afterwards.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkUsers extends PkSingleInt implements Finder {
    String alterTable = "users.";

    public FinderPkUsers() {

    }

    public FinderPkUsers(String alter) {
        alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("id_user=? ").toString();
    }

    /**
     * Joiner reported by getAndOr.
     */
    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
