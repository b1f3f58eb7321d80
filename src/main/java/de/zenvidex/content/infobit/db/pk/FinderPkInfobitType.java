package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/**
 * Supplies the two-column key condition and its bind values for infobit_type rows.
 */
public class FinderPkInfobitType extends PkInfobitType implements Finder {
    /**
     * Prefix put before each column name, so it carries its own trailing dot, e.g.
     * "infobit_type.".
     */
    String alterTable = "infobit_type.";

    public FinderPkInfobitType() {

    }

    public FinderPkInfobitType(String alter) {
        alterTable = alter;
    }

    /**
     * binds the key values of the infobit_type table
     */
    public int setPstmtValue(BaseEntity base, int order){
        // Binds in the same order as the placeholders in getCondition: type id first, then data
        // type id.
        base.setPstmtValue(order, new Integer(this.getIdInfobitType()),1);
        order++;
        base.setPstmtValue(order, new Integer(this.getIdDataType()),1);
        order++;
        // Returns the next free parameter index, so a caller can chain further bindings after
        // these two.
        return order;
    }

    /**
     * the condition for all selects
     */
    public String getCondition(String alter) {
        // Example with the default prefix: " infobit_type.id_infobittype=? and
        // infobit_type.id_data_type=? ".
        return new StringBuffer().append(" ").append(alterTable)
            .append("id_infobittype=? and ").append(alterTable).append("id_data_type=? ").toString();
    }

    String ands = " and ";

    /**
     * the delimiter for all binding parameter
     */
    public void setAndOr(String data) {
        ands = data;
    }

    /**
     * the delimiter for all binding parameter
     */
    public String getAndOr() {
        return ands;
    }
}
