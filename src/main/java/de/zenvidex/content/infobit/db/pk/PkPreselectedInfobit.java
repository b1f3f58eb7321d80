/*
 * Key for a preselected infobit: an infobit is identified by its id together with its creation
 * timestamp, and this key adds a user id. The PkInfobit and PkSingleInt constructor and setters
 * split those keys into the three fields, while getPkInfobit and getPkUser build new key objects
 * from the fields on each call.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

import java.sql.Timestamp;

public class PkPreselectedInfobit implements PrimaryKey{

  protected int idInfobit = 0;

  protected Timestamp dateCreation = null;

  protected int idUser = 0;


  public PkPreselectedInfobit(int idinfobit, java.sql.Timestamp datecreation, int iduser) {
    idInfobit = idinfobit;
    dateCreation = datecreation;
    idUser = iduser;

  }

  public PkPreselectedInfobit(PkInfobit pkinfobit, PkSingleInt pkuser) {
    idInfobit = pkinfobit.getIdInfobit();
    dateCreation = pkinfobit.getDateCreation();
    idUser = pkuser.getId();
  }

  public PkPreselectedInfobit() {
  }

  public void setIdInfobit(int data) {
    idInfobit = data;
  }

  public void setDateCreation(java.sql.Timestamp data) {
    dateCreation = data;
  }

  public void setIdUser(int data) {
    idUser = data;
  }

  /**
   * Sets only the two infobit fields; idUser keeps its current value.
   */
  public void setPkInfobit(PkInfobit pk) {
    idInfobit = pk.getIdInfobit();
    dateCreation = pk.getDateCreation();
  }

  public void setPkUser(PkSingleInt pk) {
    idUser = pk.getId();
  }

  public int getIdInfobit() {
    return idInfobit;
  }

  public Timestamp getDateCreation() {
    return dateCreation;
  }

  public int getIdUser() {
    return idUser;
  }

  public PkInfobit getPkInfobit() {
    return new PkInfobit(idInfobit, dateCreation);
  }

  public PkSingleInt getPkUser() {
    return new PkSingleInt(idUser);
  }

  /**
   * pk must be a PkPreselectedInfobit or the cast throws ClassCastException; the timestamp
   * reference is taken over as is, not copied.
   */
  public void setPrimaryKey(PrimaryKey pk) {
    idInfobit = ((PkPreselectedInfobit)pk).getIdInfobit();
    dateCreation = ((PkPreselectedInfobit)pk).getDateCreation();
    idUser = ((PkPreselectedInfobit)pk).getIdUser();
  }

  public PrimaryKey getPrimaryKey() {
    return this;
  }
}
