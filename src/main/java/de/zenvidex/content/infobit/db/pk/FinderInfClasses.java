/*
 * Selects attributes by whether an infobit, given by id and creation date, has an infobit_attr row
 * for them. "not in" is the default, and setIn switches it.
 */
package de.zenvidex.content.infobit.db.pk;

/** search all relation of an infobit to all its attributes
 *
 */

public class FinderInfClasses extends FinderPkInfobit
{

 /**
  * getCondition reads this field, which starts empty, so the subquery columns are unqualified
  * unless it is changed.
  */
 String alterTable="";
 String notin=" not in ";
 String in=" in ";
 String condIn=notin;

 public FinderInfClasses()
 {
  super("infobit.");
 }

 public FinderInfClasses(String alter)
 {
  super(alter);
 }


 public void setIn()
 {
  condIn=in;
 }

 public void setNotIn()
 {
  condIn=notin;
 }

public String getCondition(String alter)
{
 return new StringBuffer().append(" attribute.id_attr ").append(condIn).append(" (select id_attr from infobit_attr where ")
                          .append(alterTable).append("id_infobit=? and ").append(alterTable).append("date_creation=?) ").toString();

}

}
