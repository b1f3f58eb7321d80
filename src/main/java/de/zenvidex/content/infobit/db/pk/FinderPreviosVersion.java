/*
 * Selects infobits by type and previous version. It overrides getCondition of FinderPkInfobit with
 * a two-placeholder fragment built on the prefix stored by its superclass, "infobit." by default.
 */
package de.zenvidex.content.infobit.db.pk;

public class FinderPreviosVersion extends FinderPkInfobit {
    public FinderPreviosVersion() {
        super("infobit.");
    }

    public FinderPreviosVersion(String alias) {
        super(alias);
    }

    public String getCondition(String alter) {
        if(alter == null) {
            alter = "";
        }
        return new StringBuffer().append(" ").append(alterTable).append("id_infobittype=?  and ")
            .append(alterTable).append("previos_version=?").toString();
    }
}
