/*
 * Supplies the WHERE fragment " organisation.id_organisation=? " for a PkSingleInt key and
 * implements PrimaryKey. A prefix passed to the constructor replaces "organisation.", and no
 * setter changes it afterwards.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

public class FinderPkOrganisation extends PkSingleInt implements PrimaryKey {
    String alterTable = "organisation.";

    public FinderPkOrganisation() {

    }

    public FinderPkOrganisation(String alter) {
        alterTable = alter;
    }

    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("id_organisation=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
