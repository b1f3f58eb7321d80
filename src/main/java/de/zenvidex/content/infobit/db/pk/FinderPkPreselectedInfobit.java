/*
 * Three-column finder for preselected infobits, keyed by infobit id, creation date and user id.
 * setPstmtValue binds them in that order, and getCondition builds the matching fragment from the
 * prefix passed in rather than from a stored one.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkPreselectedInfobit extends PkPreselectedInfobit implements Finder {
    /**
     * Returns order plus three, so a start of 5 gives back 8.
     */
    public int setPstmtValue(BaseEntity base, int order) {
        base.setPstmtValue(order, new Integer(this.getIdInfobit()),1);
        order++;
        base.setPstmtValue(order, this.getDateCreation(),4);
        order++;
        base.setPstmtValue(order, new Integer(this.getIdUser()),1);
        order++;
        return order;
    }

    public String getCondition(String alter) {
        // A null prefix yields unqualified column names.
        if(alter == null) {
            alter = "";
        }
        return new StringBuffer().append(" ").append(alter).append("id_infobit=? and ")
                .append(alter).append(" date_creation=? and ")
                .append(alter).append("id_user=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
