/*
 * Three-column key finder for permission rows. setPstmtValue binds the service, group and
 * infobit-group ids to consecutive placeholders, and getCondition emits the matching
 * three-placeholder fragment. The prefix defaults to empty, so the columns stay unqualified until
 * the constructor or setAlterTable sets one.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkPermissionInfobit extends PkPermissInfobit implements Finder {
    String alterTable = "";

    public FinderPkPermissionInfobit() {

    }

    public FinderPkPermissionInfobit(String alter) {
        alterTable = alter;
    }

    /**
     * Binding starts at order and the method returns the next free index: order 1 fills 1, 2 and 3
     * and returns 4. The binding order must match the order of the placeholders in getCondition.
     */
    public int setPstmtValue(BaseEntity base, int order) {
        base.setPstmtValue(order, new Integer(this.getIdService()),1);
        order++;
        base.setPstmtValue(order, new Integer(this.getIdGroup()),1);
        order++;
        base.setPstmtValue(order, new Integer(this.getIdInfobitGroup()),1);
        order++;
        return order;
    }

    public void setAlterTable(String alter) {
        alterTable = alter;
    }

    public String getCondition(String alter) {
        if(alter == null) {
            alter = "";
        }

        // Column order is id_service, id_group, id_infobitgroup; all three take alterTable as their
        // prefix.
        return new StringBuffer().append(" ").append(alterTable).append("id_service=? and ")
            .append(alterTable).append("id_group=? and ")
            .append(alterTable).append("id_infobitgroup=?").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
