/*
 * Adds id_finded_damage to the inspection-parameter key, which in turn carries new_investigation,
 * id_inspection, id_section and id_transaction through its superclasses, giving five integers in
 * all.
 */
package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * Primary Key for FindedDamage
 * including id_finded_damage, new_investigation,
 * id_inspection, id_section, id_transaction
 *
 */
public class PkFindedDamage extends PkInspectionPar implements PrimaryKey
{
  int idFindedDamage = 0;

  public PkFindedDamage()
  {
  }

  /**
   * Arguments follow the superclass order, with the damage id last.
   */
  public PkFindedDamage(int newinvestigation, int idinspection,
                        int idsection, int idtransaction,int idfindeddamage)
  {
    super(newinvestigation,idinspection,idsection,idtransaction);
    idFindedDamage = idfindeddamage;
  }

   public PkFindedDamage(PkInspectionPar pk, int idfindeddamage)
  {
    super(pk);
    idFindedDamage = idfindeddamage;
  }

  public void setIdFindedDamage(int data)
  {
    idFindedDamage = data;
  }

  public void setPrimaryKey(PkFindedDamage pk)
  {
    super.setPrimaryKey(pk.getPkInspectionPar());
    idFindedDamage = pk.getIdFindedDamage();
  }

  public int getIdFindedDamage()
  {
    return idFindedDamage;
  }



  /**
   * Returns this object viewed as its parent key, not a copy, because the parent's getPrimaryKey
   * returns this.
   */
  public PkInspectionPar getPkInspectionPar()
  {
    return (PkInspectionPar)super.getPrimaryKey();
  }


  @Override public PrimaryKey getPrimaryKey()
  {
    return this;
  }

}
