/*
 * Ordering fragment on the descr column, unprefixed by default. The prefix from the constructor or
 * setAlterTable is prepended, so "t." gives " t.descr ". No direction is appended, so the sort is
 * ascending.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderByDescr implements Orderby {
    String alterTable ="";

    public OrderByDescr() {

    }

    public OrderByDescr(String alter) {
        alterTable = alter;
    }

    public void setAlterTable(String alter) {
         alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("descr ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
