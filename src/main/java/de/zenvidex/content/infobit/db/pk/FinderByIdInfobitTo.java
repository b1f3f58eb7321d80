package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.Finder;
import de.zenvidex.db.PkSingleInt;

 /**
  * This class can be used by ...Manager to provide searching by target infobit of a relation
  */

public class FinderByIdInfobitTo extends PkSingleInt implements Finder
{
 /**
  * The default alias targets compaund_relation, spelled as it stands; pass another alias to reuse
  * the finder on a different table.
  */
 String alterTable = "compaund_relation.";

  public FinderByIdInfobitTo()
  {
  }

  public FinderByIdInfobitTo(String alias)
  {
	alterTable = alias;
  }

  public void setAlterTable(String alias)
  {
	alterTable = alias;
  }

  public String getCondition(String alter)
  {
    return new StringBuffer().append(" ")
      .append(alterTable).append("to_infobit=? ")
    .toString();
  }

  String ands = " and ";
  public void setAndOr(String data) {ands = data;}
  public String getAndOr() {return ands;}
}
