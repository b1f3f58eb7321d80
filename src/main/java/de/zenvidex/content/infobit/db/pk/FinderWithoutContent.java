/*
 * PkSingleInt-based finder whose getCondition returns null whatever the argument, so it supplies
 * no condition string. As in the other finders, its joiner is kept in ands.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

public class FinderWithoutContent extends PkSingleInt implements Finder{
    String alterTable = "group_type.";

    public FinderWithoutContent(){
        super();
    }

    public FinderWithoutContent(String alter){
        alterTable = alter;
    }

    public String getCondition(String alter) {
        return null;
    }

    String ands = " and ";

    public void setAndOr(String data) {
        ands = data;
    }

    public String getAndOr() {
        return ands;
    }

}
