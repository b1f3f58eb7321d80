/*
 * Produces the same " descr " ordering fragment as OrderByDescr, prefixed with whatever the
 * constructor or setAlterTable stored. With the empty default the column stays unqualified and
 * sorts in ascending order.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderByDescription implements Orderby {
    String alterTable ="";

    public OrderByDescription() {

    }

    public OrderByDescription(String alter) {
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
