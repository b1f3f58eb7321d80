/*
 * Selects compound_relation rows by their starting side only, from_infobit and date_from. It holds
 * these two values itself rather than inheriting a key class. The values come from a PkInfobit,
 * from direct arguments or from the setters, and setPstmtValue binds them in the order the
 * placeholders appear.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

import java.sql.Timestamp;

public class FinderPkInfCompRelation implements Finder {
  
  /**
   * These default to 0 and null, and are bound as is if never set.
   */
  int       idFromInfobit  = 0 ;
  Timestamp dateFrom       = null ;
  String    aliasTableName = "compound_relation." ;
  
  public FinderPkInfCompRelation() {
  }
  
  /**
   * Takes the id and creation date of one infobit version, so the condition finds relations that
   * start at that version.
   */
  public FinderPkInfCompRelation(PkInfobit pk) {
    idFromInfobit = pk.getIdInfobit() ;
    dateFrom      = pk.getDateCreation() ;
  }
  
  public FinderPkInfCompRelation(int idinf, Timestamp datecreation) {
    idFromInfobit = idinf ;
    dateFrom      = datecreation ;
  }

  
  /**
   * Binds the id as an Integer and then the timestamp. Starting at 1, this fills 1 and 2 and
   * returns 3.
   */
  public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getFromInfobit()), 1);
    order++ ;
    base.setPstmtValue(order, getDateFrom(), 4);
    order++ ;
    return order ;
  }

  public void setFromInfobit(int data) {
    idFromInfobit = data ;
  }

  public void setDateFrom(Timestamp data) {
    dateFrom = data ;
  }
  
  public void setAliasTableName(String alias) {
    aliasTableName = alias ;
  }
  
  
  public int    getFromInfobit () {
    return idFromInfobit ;
  }

  public Timestamp getDateFrom() {
    return dateFrom ;
  }

  /**
   * The prefix comes from aliasTableName, so the default is " compound_relation.from_infobit=? and
   * compound_relation.date_from=? ".
   */
  public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ").append(aliasTableName).append("from_infobit=? and ") ;
    bf.append(aliasTableName).append("date_from=? ") ;
    return bf.toString() ;
  }

  String ands = " and " ;
  
  public void setAndOr(String data) {
    ands = data ;
  }

  public String  getAndOr() {
    return ands ;
  }

}
