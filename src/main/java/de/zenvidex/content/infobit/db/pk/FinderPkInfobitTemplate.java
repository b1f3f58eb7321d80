/*
 * Matches infobit_template rows on id_infobit, date_creation and id_template. setPstmtValue binds
 * the inherited key values in the same order as the placeholders. The prefix defaults to
 * infobit_template. and can be set through the constructor or setAlterTable.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Finder;

public class FinderPkInfobitTemplate extends PkInfobitTemplate implements Finder {
  
  String alterTable = "infobit_template." ;
  
  public FinderPkInfobitTemplate() {
  }

  public FinderPkInfobitTemplate(String alter) {
    alterTable = alter ;
  }

  
  /**
   * Starting at order 1, this binds the infobit id, its timestamp and the template id at positions
   * 1 to 3 and returns 4.
   */
  public int setPstmtValue(BaseEntity base, int order) {
    base.setPstmtValue(order, new Integer(getIdInfobit()), 1);
    order++ ;
    base.setPstmtValue(order, getDateCreation(), 4);
    order++ ;
    base.setPstmtValue(order, new Integer(getIdTemplate()), 1);
    order++ ;
    return order ;
  }

  public void setAlterTable(String alter) {
    alterTable = alter ;
  }

  /**
   * The default result is " infobit_template.id_infobit=? and infobit_template.date_creation=? and
   * infobit_template.id_template=? ".
   */
  public String  getCondition(String alter) {
    StringBuffer bf = new StringBuffer() ;
    bf.append(" ").append(alterTable).append("id_infobit=? and ") ;
    bf.append(alterTable).append("date_creation=? and ") ;
    bf.append(alterTable).append("id_template=? ") ;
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
