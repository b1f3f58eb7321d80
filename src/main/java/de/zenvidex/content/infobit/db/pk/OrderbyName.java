/*
 * Ordering fragment on the name column, ascending because no direction is written. The constructor
 * or setAlterTable supplies the prefix, so "o." yields " o.name ".
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderbyName implements Orderby {
    String alterTable ="";

    public OrderbyName() {

    }

    public OrderbyName(String alter) {
        alterTable = alter;
    }

    public void setAlterTable(String alter) {
         alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("name ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
