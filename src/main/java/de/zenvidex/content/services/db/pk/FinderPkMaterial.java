package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/**
 * finds the material by
 * id_material
 */
public class FinderPkMaterial extends PkSingleInt
    implements Finder {
    /**
     * The alias must end with a dot. With "m." the condition reads " m.id_material=? ".
     */
    String alterTable = "material.";

    /**
     * default constructor
     */
    public FinderPkMaterial() {
       super();
    }

    /**
     * set alternate alias (alterTable)
     */
    public FinderPkMaterial(String alter) {
        super();
        alterTable=alter;
    }

    /**
     * Setter method
     */
    public void setAlterTable(String alter) {
        this.alterTable = alter;
    }

    /**
     * getter method
     */
    public String getCondition(String alter) {
        // Built from alterTable alone. The alter argument plays no part.
        return  (" " + alterTable + "id_material=? ");
    }


    /**
     * Default joiner towards another condition. setAndOr may replace it.
     */
    String ands = " and ";

    /**
     * Setter method
     */
    public void setAndOr(String data) {
        this.ands = data;
    }

    /**
     * getter method
     */
    public String getAndOr() {
        return ands;
    }


}
