/*
 * Holds a manhole key of id_manhole and id_transaction; both default to zero and can be set one by
 * one, through the two-int constructor, or copied from another PkManhole by the copy constructor
 * or setPrimaryKey.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * Primary Key for Manhole
 * including id_manhole,id_transaction
 *
 */
public class PkManhole implements PrimaryKey
{

  int idManhole = 0;
  int idTransaction = 0;

  public PkManhole()
  {
  }

  public PkManhole(int idmanhole, int idtransaction)
  {
    idManhole = idmanhole;
    idTransaction = idtransaction;
  }

  public PkManhole(PkManhole pk)
  {
    idManhole = pk.getIdManhole();
    idTransaction = pk.getIdTransaction();
  }

  public void setPrimaryKey(PkManhole pk)
  {
    idManhole = pk.getIdManhole();
    idTransaction = pk.getIdTransaction();
  }

  public void setIdManhole(int data)
  {
    idManhole = data;
  }

  public void setIdTransaction(int data)
  {
    idTransaction = data;
  }

  public int getIdManhole()
  {
    return idManhole;
  }

  public int getIdTransaction()
  {
    return idTransaction;
  }

  /**
   * Returns this instance, so callers holding the result see later setter changes.
   */
  @Override public PrimaryKey getPrimaryKey()
  {
    return this;
  }

}
