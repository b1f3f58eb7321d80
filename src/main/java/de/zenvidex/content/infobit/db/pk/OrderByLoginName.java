/*
 * Ordering fragment on login_name with no direction keyword, so rows sort ascending. A prefix such
 * as "u." from the constructor or setAlterTable turns it into " u.login_name ".
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Orderby;

public class OrderByLoginName implements Orderby {
    String alterTable ="";

    public OrderByLoginName() {

    }

    public OrderByLoginName(String alter) {
        alterTable = alter;
    }

    public void setAlterTable(String alter) {
         alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("login_name ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
