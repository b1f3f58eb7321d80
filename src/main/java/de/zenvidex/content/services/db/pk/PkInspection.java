/*
 * Holds an inspection key of id_inspection and id_transaction, both defaulting to zero, with
 * constructors and setPrimaryKey for building or copying a key.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * Primary Key for Inspection
 * including id_inspection,id_transaction
 *
 */
public class PkInspection implements PrimaryKey
{

  int idInspection = 0;
  int idTransaction = 0;

  public PkInspection()
  {
  }

  public PkInspection(int idinsp, int idtr)
  {
    idInspection = idinsp;
    idTransaction = idtr;
  }
  /**
   * Copy constructor: delegates to setPrimaryKey so the copying happens in one place, and fails on
   * a null argument.
   */
  public PkInspection(PkInspection pk)
  {
    this();
    setPrimaryKey(pk);
  }

  public void setIdInspection(int data)
  {
    idInspection = data;
  }

  public void setIdTransaction(int data)
  {
    idTransaction = data;
  }

  public void setPrimaryKey(PkInspection pk)
  {
    idInspection = pk.getIdInspection();
    idTransaction = pk.getIdTransaction();
  }

  public int getIdInspection()
  {
    return idInspection;
  }

  public int getIdTransaction()
  {
    return idTransaction;
  }

  @Override public PrimaryKey getPrimaryKey()
  {
    return this;
  }

}
