package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/**
 * finds the damage by
 * id_damage
 */
public class FinderPkDamage extends PkSingleInt
    implements PrimaryKey {
    /**
     * The alias must end with a dot. With "d." the condition reads " d.id_damage=? ".
     */
    String alterTable = "damage.";

    /**
     * default constructor
     */
    public FinderPkDamage() {
       super();
    }

    /**
     * set alternate alias (alterTable)
     */
    public FinderPkDamage(String alter) {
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
        return  (" " + alterTable + "id_damage=? ");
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
