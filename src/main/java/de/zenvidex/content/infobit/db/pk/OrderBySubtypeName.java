/*
 * Two-key ordering fragment: rows sort by subtype_name and, where subtype names are equal, by
 * type_name. Both columns carry the same prefix.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderBySubtypeName implements Orderby {
    String alterTable = "";

    public OrderBySubtypeName() {

    }

    public OrderBySubtypeName(String alterT) {
        alterTable = alterT;
    }

    public void setAlterTable(String alterT) {
        alterTable = alterT;
    }

    /**
     * With prefix "s." the result is " s.subtype_name,s.type_name ".
     */
    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("subtype_name,").append(alterTable)
            .append("type_name ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
