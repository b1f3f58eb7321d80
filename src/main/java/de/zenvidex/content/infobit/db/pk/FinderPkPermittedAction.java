/*
 * Condition builder for a single permitted-action id that produces " permitted_action.id_action=?
 * ". The prefix can be replaced through the constructor or setAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkPermittedAction extends PkSingleInt implements Finder {
    String alterTable = "permitted_action.";

    public FinderPkPermittedAction() {
        super();
    }

    public FinderPkPermittedAction(String alter) {
        alterTable = alter;
    }

    public void setAlterTable(String alter) {
        alterTable = alter;
    }

    /**
     * After setAlterTable("pa.") this yields " pa.id_action=? ".
     */
    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("id_action=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
