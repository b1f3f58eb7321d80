package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

/**
 * finds the media type by
 * id_mediatype
 */
public class FinderPkMediaType extends PkSingleInt
    implements Finder {
    /**
     * The alias must end with a dot. With "mt." the condition reads " mt.id_mediatype=? ".
     */
    String alterTable = "mediatype.";

    /**
     * default constructor
     */
    public FinderPkMediaType() {
       super();
    }

    /**
     * set alternate alias (alterTable)
     */
    public FinderPkMediaType(String alter) {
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
        return  (" " + alterTable + "id_mediatype=? ");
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
