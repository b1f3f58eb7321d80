package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/**
 * finds the finded Damage by id finded damage
 */
public class FinderIdFindedDamage extends PkSingleInt
    implements Finder {
    /**
     * The alias must end with a dot. With "fd." the condition reads " fd.id_finded_damage=? ".
     */
    String alterTable = "finded_damage.";

    /**
     * default constructor
     */
    public FinderIdFindedDamage() {
       super();
    }

    /**
     * set alternate alias (alterTable)
     */
    public FinderIdFindedDamage(String alter) {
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
        return  (" " + alterTable + "id_finded_damage=? ");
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
