/*
 * Base key of id_section and id_transaction that PkInspectionPar and PkAddInformation extend;
 * subclasses reach these values through the inherited accessors and setPrimaryKey(PkSection).
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * Primary Key for Section
 * including id_section and id_transaction
 *
 */
public class PkSection implements PrimaryKey
{
  int idSection = 0;
  int idTransaction = 0;

  public PkSection()
  {
  }

  public PkSection(int idsection, int idtransaction)
  {
    idSection = idsection;
    idTransaction = idtransaction;
  }
  public PkSection(PkSection pk)
  {
    idSection = pk.getIdSection();
    idTransaction = pk.getIdTransaction();
  }
  public void setPrimaryKey(PkSection pk)
  {
    idSection = pk.getIdSection();
    idTransaction = pk.getIdTransaction();
  }

  public void setIdSection(int data)
  {
    idSection = data;
  }

  public void setIdTransaction(int data)
  {
    idTransaction = data;
  }

  public int getIdSection()
  {
    return idSection;
  }

  public int getIdTransaction()
  {
    return idTransaction;
  }

  /**
   * Returns this object, not a copy; subclasses rely on that when casting super.getPrimaryKey()
   * back to a section view.
   */
  @Override public PrimaryKey getPrimaryKey()
  {
    return this;
  }

}
