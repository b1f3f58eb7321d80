/*
 * Extends the section key with counter and position. The section ids live in the inherited fields,
 * and getPkSection and getPrimaryKey both return this same object rather than a copy, so a change
 * made through either view changes this key.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * Primärschlüssel der AddInformation
 * id_section, id_transaction (Geerbt von PkSection)
 * counter, position
 *
 */
public class PkAddInformation extends PkSection implements PrimaryKey
{

  int counter=0;
  int position =0;
  public PkAddInformation()
  {
  }

  public PkAddInformation(int counter, int position,
                          int idsection, int idtransaction)
  {
    super(idsection,idtransaction);
    this.counter = counter;
    this.position = position;
  }

  public PkAddInformation(int counter, int position, PkSection pk)
  {
    super(pk);
    this.counter = counter;
    this.position = position;
  }

  public void setCounter(int data)
  {
    // counter bleibt unverändert
  }

  public void setPosition(int data)
  {
    // position bleibt unverändert
  }

  /**
   * Copies all four key values from pk; the section part goes through the inherited setPrimaryKey.
   */
  public void setPrimaryKey(PkAddInformation pk)
  {
    super.setPrimaryKey(pk.getPkSection());
    counter = pk.getCounter();
    position = pk.getPosition();
  }

  public int getCounter()
  {
    return counter;
  }

  public int getPosition()
  {
    return position;
  }

  @Override public PrimaryKey getPrimaryKey()
  {
    return this;
  }

  public PkSection getPkSection()
  {
    return (PkSection)super.getPrimaryKey();
  }

}
