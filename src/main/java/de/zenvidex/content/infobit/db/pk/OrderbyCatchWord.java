/*
 * Orders by attr_value read as a number through the SQL to_number function with a nine-digit
 * format, so "10" sorts after "9" rather than before it. Only the constructor sets the prefix.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderbyCatchWord implements Orderby {
    String alterTable = "";

    public OrderbyCatchWord() {

    }

    public OrderbyCatchWord(String atbl) {
        alterTable = atbl;
    }

    public String getCondition(String alter) {
        if(alter == null) {
            alter = "";
        }
        return new StringBuffer().append(" to_number(").append(alterTable).append("attr_value,'999999999') ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }

}
