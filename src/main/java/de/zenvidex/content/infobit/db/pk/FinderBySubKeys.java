/*
 * Finds rows that share any name_mainkey in catchwords with a given id_infobit, while leaving out
 * that infobit itself; one id fills both placeholders.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

/** find other entries sharing a name_mainkey in catchwords with the given id_infobit
 *
 */

public class FinderBySubKeys implements Finder
{
 String alterTable="";
 int idInfobit=0;
 public FinderBySubKeys()
 {
 }

 public FinderBySubKeys(String alter)
 {
  alterTable=alter;
 }

 public void setIdInfobit(int data)
 {
    idInfobit=data;
 }

  public int getIdInfobit()
  {
   return idInfobit;
  }


/**
 * Binds the same idInfobit twice, first for the subquery and then for the exclusion: order 1 binds
 * 1 and 2 and returns 3.
 */
public int setPstmtValue(BaseEntity base,int order)
{
 base.setPstmtValue(order,new Integer(getIdInfobit()),1);
 ++order;
 base.setPstmtValue(order,new Integer(getIdInfobit()),1);
 ++order;
 return order;
}

public String getCondition(String alter)
{

 // The fragment carries its own inner "and", so both parts act as one condition.
 return new StringBuffer().append(" ").append(alterTable).append("name_mainkey in (select distinct name_mainkey from catchwords where id_infobit=? ) and ")
        .append(alterTable).append("id_infobit not in (?) " ).toString();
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
