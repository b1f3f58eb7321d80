/*
 * Matches the from side of a compound relation by from_infobit and date_from, with two
 * placeholders and "compound_relation." as the default alias.
 */
package de.zenvidex.content.infobit.db.pk;

public class FinderCompRelFrom extends FinderPkInfobit
{
  public FinderCompRelFrom()
  {
   super("compound_relation.");
  }

  public FinderCompRelFrom(String alias)
  {
   super(alias);
  }

public String getCondition(String alter)
{
  return new StringBuffer().append(" ").append(alterTable)
         .append("from_infobit=? and ")
         .append(alterTable).append("date_from=?" ).toString();
}

}
