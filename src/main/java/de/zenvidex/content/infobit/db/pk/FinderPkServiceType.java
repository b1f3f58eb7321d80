/*
 * Builds the WHERE fragment on id_serv_type for a PkSingleInt key. The prefix is set by the String
 * constructor or serAlterTable. The PkSingleInt constructor takes its key through setPrimaryKey
 * and keeps the default prefix.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/**
 * Single-column condition on id_serv_type; the default prefix is "service_type.".
 */
public class FinderPkServiceType extends PkSingleInt implements Finder {
    String alterTable = "service_type.";

    public FinderPkServiceType() {

    }

    public FinderPkServiceType(int id) {

    }

    public FinderPkServiceType(String alter) {
        alterTable = alter;
    }

    public FinderPkServiceType(PkSingleInt pk) {
        super.setPrimaryKey(pk);
    }

    /**
     * Takes effect on the next getCondition call, because the fragment is rebuilt from alterTable
     * each time.
     */
    public void serAlterTable(String alter) {
        alterTable = alter;
    }

    public String getCondition(String alter) {
        // Example: " service_type.id_serv_type=? ".
        return new StringBuffer().append(" ").append(alterTable).append("id_serv_type=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
