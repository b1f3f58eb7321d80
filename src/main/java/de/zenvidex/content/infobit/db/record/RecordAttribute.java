/*
 * Value record for an attribute whose own id is the inherited single int key; it holds the ids of
 * its attribute type, data type and behave entries, plus name, description, relAttr and the
 * counter countAdditives. Each of the three foreign ids can be set either as an int or from a
 * PkSingleInt key, and the getPk methods wrap the stored int in a new PkSingleInt on every call,
 * so changing a returned key does not change the record.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

/**
 * Implementiert ein Value-Objekt fuer Attribute<br>
 *
 */
public class RecordAttribute extends PkSingleInt implements Record{

  int idAttrType = 0;
  int idDataType = 0;
  int idBehave = 0;
  String name = null;
  String description = null;
  int relAttr = 0;
  /**
   * No constructor sets this; it stays 0 until setCountAdditives is called.
   */
  int countAdditives = 0;


  public RecordAttribute() {
  }

  public RecordAttribute(int idattr, int idattrtype, int iddatatype, int idbehave, String nam, String descr, int relatr) {
    super(idattr);
    idAttrType = idattrtype;
    idDataType = iddatatype;
    idBehave = idbehave;
    name = nam;
    description = descr;
    relAttr = relatr;

  }

  /**
   * Each key argument must be non-null since its id is read directly; only pkattr goes through the
   * inherited setPrimaryKey.
   */
  public RecordAttribute(PkSingleInt pkattr, PkSingleInt pkattrtype, PkSingleInt pkdatatype, PkSingleInt pkbehave,  String nam, String descr, int relatr) {
    super.setPrimaryKey(pkattr);
    idAttrType = pkattrtype.getId();
    idDataType = pkdatatype.getId();
    idBehave = pkbehave.getId();
    name = nam;
    description = descr;
    relAttr = relatr;
  }



  /** Setter */
  public void setIdAttributrType(PrimaryKey pk) {
    // The PrimaryKey overloads cast to PkSingleInt, so passing any other key type throws
    // ClassCastException.
    idAttrType = ((PkSingleInt)pk).getId();
  }

  public void setPkDataType(PrimaryKey pk) {
    idDataType = ((PkSingleInt)pk).getId();
  }

  public void setIdDataType(int data) {
    idDataType = data;
  }

  public void setIdAttributeType(int data) {
    idAttrType = data;
  }

  public void setPkBehave(PrimaryKey pk) {
    idBehave = ((PkSingleInt)pk).getId();
  }

  public void setIdAttributrType(int data) {
    idAttrType = data;
  }

  /**
   * Same effect as setIdDataType(int).
   */
  public void setPkDataType(int data) {
    idDataType = data;
  }


  public void setIdBehave(int data) {
    idBehave = data;
  }

  public void setRelAttr(int data) {
    relAttr = data;
  }


  public void setCountAdditives(int data) {
    countAdditives = data;
  }

  public void setName(String nam) {
    name = nam;
  }

  public void setDescription(String descr) {
    description = descr;
  }


  /** Getter */
  public int getIdAttributeType() {
    return idAttrType;
  }

  public int getIdDataType() {
    return idDataType;
  }

  public int getIdBehave() {
    return idBehave;
  }

  public PkSingleInt getPkAttributeType() {
    return new PkSingleInt(idAttrType);
  }

  public PkSingleInt getPkDataType() {
    return new PkSingleInt(idDataType);
  }

  public PkSingleInt getPkBehave() {
    return new PkSingleInt(idBehave);
  }


  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public int getRelAttr() {
    return relAttr;
  }


  public int getCountAdditives() {
    return countAdditives;
  }


}
