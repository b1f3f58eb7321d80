/*
 * Emits an "is null" test on one column and binds nothing.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** if fieldname is null
 *
 */

public class FinderByNullValue implements Finder
{
 String alterTable = "";
 String fieldName = "";

  /**
   * Leaves fieldName empty, so the condition would read just " is null "; the two-argument
   * constructor supplies the column.
   */
  public FinderByNullValue()
  {
  }

  public FinderByNullValue(String altertable,String field)
  {
   alterTable=altertable;
   fieldName=field;
  }

  /**
   * There is no placeholder, so order passes through unchanged.
   */
  public int setPstmtValue(BaseEntity base,int order)
  {
   return order;
  }

public String getCondition(String alter)
{
  return new StringBuffer().append(" ").append(alterTable).append(fieldName).append(" is null ").toString();
}

  String ands=" and ";
  public void setAndOr(String data)
  {
   ands=data;
  }

  public String getAndOr()
  {
   return ands;
  }
}
