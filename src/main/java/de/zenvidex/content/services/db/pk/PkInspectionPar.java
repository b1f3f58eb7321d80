/*
 * Extends the section key with new_investigation and id_inspection. It can be assembled from raw
 * ints, from a PkSection, or from another instance, and it converts to a PkInspection by pairing
 * id_inspection with the inherited id_transaction. getPkSection and getPrimaryKey return this
 * object itself.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * Primary Key for InspectionPar
 * including new_investigation, id_inspection
 * id_section, id_transaction
 *
 */
public class PkInspectionPar extends PkSection implements PrimaryKey
{
  int newInvestigation = 0;
  int idInspection = 0;

  public PkInspectionPar()
  {
  }

  public PkInspectionPar(int newinvestigation,int idinspection,
                         int idsection,int idtransaction)
  {
    super(idsection,idtransaction);
    newInvestigation = newinvestigation;
    idInspection = idinspection;
  }
  public PkInspectionPar(int newinvestigation,int idinspection,
                         PkSection pk)
  {
    super(pk);
    newInvestigation = newinvestigation;
    idInspection = idinspection;
  }

  public PkInspectionPar(PkInspectionPar pk)
  {
    super(pk.getPkSection());
    newInvestigation = pk.getNewInvestigation();
    idInspection = pk.getIdInspection();
  }
  public void setNewInvestigation(int data)
  {
    newInvestigation = data;
  }

  public void setIdInspection(int data)
  {
    idInspection = data;
  }

  /**
   * Copies id_inspection and id_transaction from pk into this key; new_investigation and
   * id_section keep their values.
   */
  public void getPkInspection(PkInspection pk)
  {
    idInspection = pk.getIdInspection();
    setIdTransaction(pk.getIdTransaction());
  }

  public void setPrimaryKey(PkInspectionPar pk)
  {
    super.setPrimaryKey(pk.getPkSection());
    newInvestigation = pk.getNewInvestigation();
    idInspection = pk.getIdInspection();
  }

  public int getNewInvestigation()
  {
    return newInvestigation;
  }

  public int getIdInspection()
  {
    return idInspection;
  }

  public PkSection getPkSection()
  {
    return (PkInspectionPar)super.getPrimaryKey();
  }


  /**
   * Builds a new PkInspection, so later changes to it do not affect this key; for example
   * id_inspection 7 with id_transaction 2 gives an inspection key of (7, 2).
   */
  public PkInspection getPkInspection()
  {
    return new PkInspection(idInspection,super.getIdTransaction());
  }

  @Override public PrimaryKey getPrimaryKey()
  {
    return this;
  }

}
