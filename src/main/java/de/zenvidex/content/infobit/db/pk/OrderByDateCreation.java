/*
 * Supplies an ORDER BY fragment that sorts one column in descending order, date_creation unless
 * setFieldName names another. The prefix from the constructor or setAlterTable goes in front of
 * the column.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderByDateCreation implements Orderby {
    String alterTable = "";
    String fieldName = "date_creation";

    public OrderByDateCreation() {

    }

    public OrderByDateCreation(String alter) {
        alterTable = alter;
    }

    public void setFieldName(String fname) {
        fieldName = fname;
    }

    public void setAlterTable(String alter) {
         alterTable = alter;
    }

    /**
     * Prefix "i." gives " i.date_creation desc ", which puts the newest rows first.
     */
    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append(fieldName).append(" desc ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
