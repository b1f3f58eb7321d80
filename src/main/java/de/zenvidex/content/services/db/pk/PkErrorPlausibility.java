/*
 * Holds the three integers id_error, id_table and id_transaction that make up the key; fields
 * start at zero, are set by the constructor or setters, and can be copied all at once from another
 * key.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * Primary Key for ErrorPlausibility
 * including id_error, id_table, id_transaction
 *
 */
public class PkErrorPlausibility implements PrimaryKey
{
  int idError = 0;
  int idTable = 0;
  int idTransaction = 0;

  public PkErrorPlausibility()
  {
  }

  public PkErrorPlausibility(int iderr, int idtbl, int idtr)
  {
    idError = iderr;
    idTable = idtbl;
    idTransaction = idtr;
  }

  public void setIdError(int data)
  {
    idError = data;
  }

  public void setIdTable(int data)
  {
    idTable = data;
  }

  public void setIdTransaction(int data)
  {
    idTransaction = data;
  }

  /**
   * Overwrites all three ids from pk, which must not be null; getPrimaryKey returns this object
   * itself.
   */
  public void setPrimaryKey(PkErrorPlausibility pk)
  {
    idError = pk.getIdError();
    idTable = pk.getIdTable();
    idTransaction = pk.getIdTransaction();
  }

  public int getIdError()
  {
    return idError;
  }

  public int getIdTable()
  {
    return idTable;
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
