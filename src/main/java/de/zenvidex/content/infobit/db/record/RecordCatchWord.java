/*
 * Record for a catchword linked to an infobit, identified by infobit id and creation time, an
 * attribute id and a long identifier, with ids and texts of a main and an additive keyword. Unlike
 * the other records here it has no key superclass and only implements Record; getKey returns the
 * identifier, and getKeyword combines the two keyword texts.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.Record;

import java.sql.Timestamp;

public class RecordCatchWord implements Record{


  private int idInfobit = 0;
  private Timestamp dateCreation = null;
  private int idAttr = 0;
  private long identifier = 0;
  private int idMainKeyword = 0;
  private int idAdditiveKeyword = 0;
  private String additiveKeyword = null;
  private String mainKeyword = null;
  /**
   * Starts as the string "0", not null, and no constructor sets it; only setCatchOrder changes it.
   */
  private String catchOrder = "0";



  public RecordCatchWord() {
  }

  public RecordCatchWord(int idinfobit, Timestamp datecreation, int idatr,
                         long identif, int idmain, int idaddit,
                         String additivek, String maink) {
    this.idInfobit = idinfobit;
    this.dateCreation = datecreation;
    this.idAttr = idatr;
    this.identifier = identif;
    this.idMainKeyword = idmain;
    this.idAdditiveKeyword = idaddit;
    this.additiveKeyword = additivek;
    this.mainKeyword = maink;
  }

  public void setIdInfobit(int data) {
    idInfobit = data;
  }

  public void setDateCreation(Timestamp data) {
    dateCreation = data;
  }

  public void setIdAttr(int data) {
    idAttr = data;
  }

  public void setIdentifier(long data) {
    identifier = data;
  }

  public void setIdMainKeyword(int data) {
    idMainKeyword = data;
  }

  public void setIdAdditiveKeyword(int data) {
    idAdditiveKeyword = data;
  }

  public void setAdditiveKeyword(String data) {
    additiveKeyword = data;
  }

  public void setMainKeyword(String data) {
    mainKeyword = data;
  }

  public void setCatchOrder(String data) {
    catchOrder = data;
  }

  public int getIdInfobit() {
    return idInfobit;
  }

  public Timestamp getDateCreation() {
    return dateCreation;
  }

  public int getIdAttr() {
    return idAttr;
  }

  public long getIdentifier() {
    return identifier;
  }

  public int getIdMainKeyword() {
    return idMainKeyword;
  }

  public int getIdAdditiveKeyword() {
    return idAdditiveKeyword;
  }

  public String getAdditiveKeyword() {
    return additiveKeyword;
  }

  public String getMainKeyword() {
    return mainKeyword;
  }

  public String getCatchOrder() {
    return catchOrder;
  }

  public long getKey() {
    return identifier;
  }
  
  /**
   * Joins the keywords as main, a comma, then additive, so "Haus" and "Tuer" give "Haus,Tuer".
   * Returns mainKeyword alone when the additive one is null or blank, and null when mainKeyword is
   * null or only whitespace, whatever the additive one holds. The untrimmed texts go into the
   * result.
   */
  public String getKeyword() {
    if( mainKeyword != null && !mainKeyword.trim().equals( "" ) ) {
      if( additiveKeyword != null && !additiveKeyword.trim().equals( "" ) ) {
        return new StringBuffer().append( mainKeyword ).append( "," ).append( additiveKeyword ).toString();
      }
      return mainKeyword;
    }
    return null;
  }
}
