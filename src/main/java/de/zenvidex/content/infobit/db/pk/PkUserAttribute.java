/*
 * Key of three parts, a user id, an attribute id and a long identifier, all zero until set;
 * getPrimaryKey returns this object itself, so later setter calls are seen by every holder of that
 * reference.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PrimaryKey;

public class PkUserAttribute implements PrimaryKey{

  int idUser = 0;
  int idAttr = 0;
  long identifier = 0;





  public PkUserAttribute() {
  }


  public PkUserAttribute(int iduser, int idattr, long identifier) {
    this.idUser = iduser;
    this.idAttr = idattr;
    this.identifier = identifier;
  }

  public void setIdUser(int data) {
    idUser = data;
  }

  public void setIdAttr(int data) {
    idAttr = data;
  }

  public void setIdentifier(long data) {
    identifier = data;
  }


  public int getIdUser() {
    return idUser;
  }

  public int getIdAttr() {
    return idAttr;
  }

  public long getIdentifier() {
    return identifier;
  }



  /**
   * The argument must be a PkUserAttribute, or the cast throws ClassCastException.
   */
  public void setPrimaryKey(PrimaryKey pk) {

    idUser = ((PkUserAttribute)pk).getIdUser();
    idAttr = ((PkUserAttribute)pk).getIdAttr();
    identifier = ((PkUserAttribute)pk).getIdentifier();
  }

  public PrimaryKey getPrimaryKey() {
    return this;
  }


}
