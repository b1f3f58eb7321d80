/*
 * Produces " template.id_template=? " as the selection for a PkSingleInt key. The prefix can be
 * changed through the constructor or setAlterTable before getCondition runs.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkTemplate extends PkSingleInt implements Finder {
    String alterTable = "template.";

    public FinderPkTemplate() {
        super();
    }

    public FinderPkTemplate(String alter) {
        alterTable = alter;
    }

    public void setAlterTable(String alter) {
        alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("id_template=? ").toString();
    }

    /**
     * Joiner that getAndOr returns; it starts as " and ".
     */
    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
