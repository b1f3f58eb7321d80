/*
 * Yields the WHERE fragment on id_user_role for a PkSingleInt key, qualified with "user_role."
 * unless the constructor supplies another prefix. That prefix then stays fixed, since there is no
 * setter.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkUserRole extends PkSingleInt implements Finder {
    String alterTable = "user_role.";

    public FinderPkUserRole() {

    }

    public FinderPkUserRole(String alter) {
        alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("id_user_role=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
