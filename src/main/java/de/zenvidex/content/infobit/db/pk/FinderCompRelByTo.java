/*
 * Matches a compound_relation row by to_infobit and date_to, with "compound_relation." as the
 * default alias and the inherited alterTable.
 */
package de.zenvidex.content.infobit.db.pk;

public class FinderCompRelByTo extends FinderPkInfobit
{
 public FinderCompRelByTo()
 {
  super("compound_relation.");
 }

 public FinderCompRelByTo(String alias)
 {
  super(alias);
 }

public String getCondition(String alter)
{
  return new StringBuffer().append(" ").append(alterTable)
         .append("to_infobit=? and ")
         .append(alterTable).append("date_to=?" ).toString();
}

}
