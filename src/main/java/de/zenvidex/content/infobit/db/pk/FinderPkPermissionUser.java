/*
 * Finder for the two-part user and group key. getCondition yields " permission_user.id_user=? and
 * permission_user.id_group=? ", and setPstmtValue fills those two placeholders in the same order.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkPermissionUser extends PkPermissUser implements Finder {
    String alterTable = "permission_user.";

    public FinderPkPermissionUser() {
    }

    public FinderPkPermissionUser(String alter) {
        alterTable = alter;
    }

    /**
     * Returns order plus two, the index for the next parameter a caller binds.
     */
    public int setPstmtValue(BaseEntity base, int order) {
        base.setPstmtValue(order, new Integer(this.getIdUser()),1);
        order++;
        base.setPstmtValue(order, new Integer(this.getIdGroup()),1);
        order++;

        return order;
    }

    /**
     * Replaces the prefix set at construction, and every later getCondition call uses the new one.
     */
    public void setAterTable(String alter) {
        alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("id_user=? and ").append(alterTable)
                .append("id_group=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
