/*
 * Orders by the order_infobit column in ascending order. getCondition rebuilds the fragment from
 * the current prefix on each call, so calling setAlterTable("r.") beforehand yields "
 * r.order_infobit ".
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderByOrderInfobit implements Orderby {
    String alterTable ="";

    public OrderByOrderInfobit() {

    }

    public OrderByOrderInfobit(String alter) {
        alterTable = alter;
    }

    public void setAlterTable(String alter) {
         alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("order_infobit ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
