/*
 * Composite key pairing a user id with a group id; both start at 0 until set through a
 * constructor, the setters or setPrimaryKey, and getPrimaryKey returns this same object rather
 * than a copy.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

public class PkPermissUser implements PrimaryKey{

  /** fk, refernciert PkUser*/
  protected int idUser = 0;

  /** fk, referenziert PkUsergroup */
  protected int idGroup = 0;








  public PkPermissUser() {
  }

  public PkPermissUser(int iduser, int idgroup) {
    idUser = iduser;
    idGroup = idgroup;
  }

  /**
   * Unwraps the ids of the two single int keys; a null argument throws NullPointerException.
   */
  public PkPermissUser(PkSingleInt pkuser, PkSingleInt pkgroup) {
    idUser = pkuser.getId();
    idGroup = pkgroup.getId();
  }

  public int getIdUser() {
    return idUser;
  }

  public int getIdGroup() {
    return idGroup;
  }
  public void setIdUser(int data) {
    idUser = data;
  }

  public void setIdGroup(int data) {
    idGroup = data;
  }

  public PkSingleInt getPkGroup() {
    return new PkSingleInt(idGroup);
  }


  /**
   * pk must be a PkPermissUser, otherwise the cast throws ClassCastException.
   */
  public void setPrimaryKey(PrimaryKey pk) {
    idUser = ((PkPermissUser)pk).getIdUser();
    idGroup = ((PkPermissUser)pk).getIdGroup();
  }


  public PrimaryKey getPrimaryKey() {
    return this;
  }

}
