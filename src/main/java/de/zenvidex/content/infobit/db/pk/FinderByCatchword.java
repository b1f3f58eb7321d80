/*
 * Builds a subquery condition that selects infobits whose catchwords row matches a main keyword
 * and, if one is set, an additive keyword, comparing lowercased values either with like or with
 * equality depending on the inherited mode. The keywords must be set before getCondition, because
 * it picks the one- or two-placeholder form from add_keyword, and setPstmtValue then binds the
 * main and additive keywords in that order.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.SingleStringFinder;

 /**
  * This class can be used by ...Manager for searching by catchword
  */

public class FinderByCatchword extends SingleStringFinder implements Finder
{

  String mainkey = "name_mainkey";
  String addkey = "additive_name";
  String alliasQueryName = "i.";
  String main_keyword = null;
  String add_keyword = null;
  /**
   * Set to true when getCondition emits the two-keyword form; nothing here resets it.
   */
  boolean completedfully = false;

  public FinderByCatchword()
  {
  }

  public FinderByCatchword(String par)
  {
	  super(par);
  }

  public FinderByCatchword(String typefinde, String par)
  {
	  super(typefinde, par);
  }

  /**
   * Binds the additive keyword only when it is non-null, so the number of bindings matches the
   * placeholders getCondition wrote.
   */
  public int setPstmtValue(BaseEntity base, int order)
  {
	base.setPstmtValue(order, getMainKeyword(), 3);
	order++;
	if (getAdditiveKeyword() != null)
	{base.setPstmtValue(order, getAdditiveKeyword(), 3);
	order++;}
	return order;
  }

  public void setFieldName(String fname)
  {
	mainkey = fname;
  }

  public boolean getComletedFully()
  {
      return completedfully;
  }

  public String getCondition(String alter)
  {
  if (alter == null)
  	alter = "";
  if (what.equals("like"))
  {
	  if (add_keyword == null)
	  {
  	  	 return new StringBuffer().append(alliasQueryName)
	    	.append("id_infobit in ( select id_infobit from ")
		    .append("catchwords where lower(").append(alterTable)
	    	.append(mainkey).append(") like lower(?) ")
		    .append(")").toString();
	  }
	  else
 	  {
	  	  completedfully = true;
	  	  return new StringBuffer().append(alliasQueryName)
	    	.append("id_infobit in ( select id_infobit from ")
		    .append("catchwords where  lower(").append(alterTable)
	    	.append(mainkey).append(") like lower(?)")
		    .append(" and lower(").append(alterTable)
	    	.append(addkey).append(") like lower(?) ")
		    .append(" )").toString();
	  }
  }
  else
  {
	  if (add_keyword == null)
	  return new StringBuffer().append(alliasQueryName)
    	.append("id_infobit in ( select id_infobit from catchwords where lower(").append(alterTable)
    	.append(mainkey).append(")=lower(?) ) ")
        .toString();
	  else
	  {
  	  	  completedfully = true;
	  	  return new StringBuffer().append(alliasQueryName)
	    	.append("id_infobit in ( select id_infobit from catchwords where lower(").append(alterTable)
	    	.append(mainkey).append(")=lower(?)")
	    	.append(" and lower(").append(alterTable)
	    	.append(addkey).append(")=lower(?) )")
            .toString();
	  }
  }
  }

  public void setMainKeyword(String key)
  {
	  // A blank or whitespace-only key is stored as null.
	  if (key.trim().equals(""))
		  main_keyword = null;
	  else
	    main_keyword = key;
  }

  public void setAdditiveKeyword(String key)
  {
	  // Blank input clears the additive keyword, which switches getCondition back to the
	  // single-keyword form.
	  if (key.trim().equals(""))
		  add_keyword = null;
	  else
	  add_keyword = key;
  }

  /**
   * Replaces the prefix, "i." by default, put before id_infobit in the outer condition.
   */
  public void setAlliasQueryName(String alliasName)
  {
      alliasQueryName = alliasName;
  }

  public String getMainKeyword()
  {
	// In like mode the keyword is wrapped for substring matching, e.g. "rose" becomes "%rose%".
	if (what.equals("like"))
	return new StringBuffer().append("%").append(main_keyword).append("%").toString();
	else
	return main_keyword;
  }

  public String getAdditiveKeyword()
  {
	if (what.equals("like") && add_keyword != null)
	return new StringBuffer().append("%").append(add_keyword).append("%").toString();
	else
	return add_keyword;
  }

  String ands = " and ";
  public void setAndOr(String data) {ands = data;}
  public String getAndOr() {return ands;}
}
