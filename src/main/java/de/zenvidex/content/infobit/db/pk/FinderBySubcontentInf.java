/*
 * Reuses the inherited %value% search but tests infobit_subcontent text, matching rows by
 * id_infobit.
 */
package de.zenvidex.content.infobit.db.pk;

public class FinderBySubcontentInf extends FinderByInfContent
{
  public FinderBySubcontentInf()
  {
  }

  public FinderBySubcontentInf(String alter)
  {
    super(alter);

  }

/**
 * Keeps exactly two placeholders so the inherited binding, which fills two, still lines up.
 */
public String getCondition(String alter)
{
  return new StringBuffer().append(" ").append(alterTable).append("id_infobit in ( select id_infobit from infobit_subcontent where lower(data_text) like lower(?) or lower(data_longtext) like lower(?) ) " ).toString();
}

}
