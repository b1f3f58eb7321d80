/*
 * Sorts by type_name and then by name, both qualified with the same prefix, which the constructor
 * or setAlterTable sets. For example, "t." gives " t.type_name, t.name ".
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderbyInfType implements Orderby {
    String alterTable = "";

    public OrderbyInfType() {
    }

    public OrderbyInfType(String alter) {
        alterTable = alter;
    }

    public void setAlterTable(String alter) {
         alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("type_name, ").append(alterTable).append("name ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
