/*
 * Standalone finder on a relation attribute and identifier pair, not tied to a key class. It holds
 * both values itself, binds them in setPstmtValue and emits the matching two-placeholder fragment,
 * prefixed with "infobit_attr." by default.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderRelInfAttr implements Finder {
    /**
     * Both values start at zero until the two-argument constructor or the setters assign them.
     */
    int relAttr = 0;
    long relIdentifier = 0;

    String alterTable = "infobit_attr.";

    public FinderRelInfAttr() {

    }

    /**
     * The attribute is bound as an Integer and the identifier as a Long. The method returns order
     * plus two, so 3 becomes 5.
     */
    public int setPstmtValue(BaseEntity base, int order) {
        base.setPstmtValue(order, new Integer(this.getRelAttr()),1);
        order++;
        base.setPstmtValue(order, new Long(this.getRelIdentifier()),8);
        order++;
        return order;
    }

    public FinderRelInfAttr(int relattr, long relident) {
        relAttr = relattr;
        relIdentifier = relident;
    }

    /**
     * set ref attribute
     */
    public void setRelAttr(int data) {
        relAttr = data;
    }

    /**
     * set ref identifier
     */
    public void setRelIdentifier(long data) {
        relIdentifier = data;
    }

    public void setAlterTable(String alter) {
        alterTable = alter;
    }

    /**
     * rel attr
     */
    public int getRelAttr() {
        return relAttr;
    }

    /**
     * rel ident
     */
    public long getRelIdentifier() {
        return relIdentifier;
    }

    /**
     * With prefix "ia." this gives " ia.rel_attr=? and ia.rel_identifier=? ".
     */
    public String getCondition(String alter) {
        return new StringBuffer().append(" ").append(alterTable).append("rel_attr=? and ").append(alterTable)
                .append("rel_identifier=? ").toString();
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }
}
