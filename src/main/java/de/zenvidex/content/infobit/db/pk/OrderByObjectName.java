/*
 * Builds the ORDER BY text for object_name and adds no direction, so the sort is ascending. The
 * table prefix, empty by default, comes from the constructor or setAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderByObjectName implements Orderby {
    String alterTable ="";

    public OrderByObjectName() {

    }

    public OrderByObjectName(String alter) {
        alterTable = alter;
    }

    public void setAlterTable(String alter) {
         alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("object_name ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
