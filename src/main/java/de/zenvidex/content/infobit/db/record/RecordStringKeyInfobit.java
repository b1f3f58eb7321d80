/*
 * Extends an infobit record with data looked up alongside it: language and type names, a type
 * description, a preselector, a level, an order, a subtype and free content. It builds string keys
 * from the language name, the type name and the zero-padded infobit id. getKeyString adds the
 * creation date when one is set and getShortKeyString never does, so both return the same string
 * when the date is null.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.db.Record;

public class RecordStringKeyInfobit extends RecordInfobit
  implements Record{
  String rLang = null;
  String rType = null;
  int idUserPreselector = 0;
  int level = 0;
  /**
   * Starts as an empty string, unlike the name fields, which start as null.
   */
  String infobitTypeDescr = "";
  int order = 0;
  int idSubtype = 0;
  String subtypeName = null;
  Object content = null;
  
  public RecordStringKeyInfobit(){
    super();
  }
  
  public RecordStringKeyInfobit(PkInfobit pk){
    super.setPrimaryKey(pk);
  }
  
  public void setLanguageName(String lang){
     rLang = lang;
  }
  
  public void setInfobitTypeName(String type){
    rType = type;
  }
  
  public void setPreselector(int data){
    idUserPreselector = data;
  }
  
  public void setInfobitTypeDescr(String data){
    infobitTypeDescr = data;
  }
  
  public void setOrder(int data){
    order = data;
  }
  
  public void setIdSubtype(int data){
    idSubtype = data;
  }
  
  public void setSubtypeName(String data){
    subtypeName = data;
  }
  
  public void setContent(Object cont){
    content = cont;
  }
  
  public void setLevel(int data){
    level = data;
  }
  
  public String getLanguageName(){
    return rLang;
  }
  
  public String getInfobitTypeName(){
    return rType;
  }
  
   public int getPreselector(int data){
     return idUserPreselector;
  }
   
   public RecordInfobit getRecordInfobit(){
    return super.getInstance();
  }
  
  public String getInfobitTypeDescr(){
    return infobitTypeDescr;
  }
  
  public int getLevel(){
    return level;
  }
  
  public int getOrder(){
    return order;
  }
  
  public int getIdSubtype(){
    return idSubtype;
  }
  
  public String getSubtypeName(){
    return subtypeName;
  }
  
  public Object getContent(){
    return content;
  }
 
  
  /**
   * Schluessel aus Sprache, Infobit-Typ und auf 11 Stellen
   * aufgefuellter Infobit-Id; ist eine DateCreation gesetzt,
   * wird sie mit "|" getrennt angehaengt.
   */
  public String getKeyString(){
    // With language "de", type "txt", id 42 and no creation date, this yields "detxt00000000042".
    // A null name is appended by StringBuffer as the text "null".
    if(getDateCreation() != null)
      return new StringBuffer().append(this.getLanguageName()).append(this.getInfobitTypeName()).append(
        formId(this.getIdInfobit())).append("|").append(this.getDateCreation().toString()).toString();
    else
      return new StringBuffer().append(this.getLanguageName()).append(this.getInfobitTypeName()).append(
      formId(this.getIdInfobit())).toString();
  }
  
   /**
   * Kurzschluessel ohne DateCreation.
   */
  public String getShortKeyString(){
    return new StringBuffer().append(this.getLanguageName()).append(this.getInfobitTypeName()).append(
      formId(this.getIdInfobit())).toString();
  }
  
  /**
   * Left-pads the decimal form of the id with zeros to 11 characters. For example, 42 has 2
   * digits, so the loop adds 9 zeros and gives "00000000042". For equal language and type names,
   * non-negative ids then compare as strings in numeric order. A negative id keeps its sign after
   * the zeros, so -5 gives "000000000-5".
   */
  private String formId(int idinfobit){
    String additor = "";
    for(int i = 0; i < (11-new StringBuffer().append("").append(idinfobit).toString().length()); i++){
      additor = new StringBuffer().append(additor).append("0").toString();
    }
    additor = new StringBuffer().append(additor).append(idinfobit).toString();
    return additor;
  } 
  
}
