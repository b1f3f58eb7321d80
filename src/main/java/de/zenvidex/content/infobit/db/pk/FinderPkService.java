/*
 * Condition builder on id_service for a PkSingleInt key, with "service." as the default prefix.
 * The constructors accept either a prefix or another PkSingleInt whose key is taken in through
 * setPrimaryKey, and serAlterTable changes the prefix later.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderPkService extends PkSingleInt implements Finder {
    String alterTable = "service.";

    public FinderPkService() {

    }

    public FinderPkService(int id) {

    }

    public FinderPkService(String alter) {
        alterTable = alter;
    }

    public FinderPkService(PkSingleInt pk) {
        super.setPrimaryKey(pk);
    }

    public void serAlterTable(String alter) {
        alterTable = alter;
    }

    /**
     * After serAlterTable("s.") this returns " s.id_service=? ".
     */
    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("id_service=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
