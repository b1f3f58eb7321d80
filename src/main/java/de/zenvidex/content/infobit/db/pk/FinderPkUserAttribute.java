/*
 * Finder for user attributes, keyed by user id, attribute id and a long identifier. setPstmtValue
 * binds the three in that order, and getCondition builds the matching fragment around the stored
 * prefix alterName.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkUserAttribute extends PkUserAttribute implements Finder{

    String alterName = "";

    public void setAlterTableName(String alter) {
        alterName = alter;
    }

    /**
     * The identifier is bound as a Long and the two ids as Integer. The method returns order plus
     * three.
     */
    public int setPstmtValue(BaseEntity base, int order) {
        base.setPstmtValue(order, new Integer(this.getIdUser()), 1);
        order++;
        base.setPstmtValue(order, new Integer(this.getIdAttr()), 1);
        order++;
        base.setPstmtValue(order, new Long(this.getIdentifier()), 8);
        order++;
        return order;
    }

    public String getCondition(String alter) {
        // A non-null argument replaces the stored prefix for this call and later ones; null keeps
        // the last prefix set.
        if(alter != null) {
            alterName = alter;
        }
        return new StringBuffer().append(" ").append(alterName).append("id_user=? and ").append(alterName)
             .append("id_attr=? and ").append(alterName).append("identifier=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
