/*
 * Holds the settings for one infobit search as a mutable bean: which text fields to match, which
 * columns to show, filters such as dates, categories, subtype, owner and attribute, the selected
 * infobit key, and a list of ordering clauses. Callers set values and read them back through plain
 * accessors; only setInfobit(String, String) parses input and only checkSubtype computes a result.
 * Vectors, the Hashtable and the category array are stored and returned by reference, so changes a
 * caller makes to them change this object's state.
 */
package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.db.Orderby;

import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Title:Search Definition</p>
 * <p>Description: contains the values for infobit searching</p>
  */

public class SearchDefinition {
  public final static int SET_SEARCH_SHOW_PARAM = 1;
  public final static int SEARCH = 2;
  public final static int GET_NEXT = 3;
  public final static int FILTER = 4;
  public final static int AFTER_ACTION = 5;


  /**
   * Text fields a search matches; by default only keywords are searched, with
   * searchByWholeCriteria also on.
   */
  boolean searchByName = false;
  boolean searchByDesct = false;
  boolean searchByContent = false;
  boolean searchByKeyword = true;
  boolean searchByWholeCriteria = true;

  boolean searchByAttributes = false;
  /**
   * Display flags: name, description, content, id and keywords are shown by default, date and type
   * are not.
   */
  boolean showName = true;
  boolean showDescr = true;
  boolean showContent = true;

  boolean showIdInfobit = true;
  boolean showDateInfobit = false;
  boolean showTypeInfobit = false;
  boolean showKeywords = true;
  /**
   * Both idSubtype and idOwner default to 0; what 0 means is decided by the code that reads them.
   */
  int idSubtype = 0;

  int idOwner=0;

  /**
   * Looked up by checkSubtype; stays null until setSubtypes is called, and while null every
   * subtype check returns false.
   */
  Hashtable subtypes = null;

  //filtering for specific type
  private String lastCriteria = "";
  /**
   * Null means the bound was never set.
   */
  private Timestamp dateBegin = null;
  private Timestamp dateEnd = null;
  private String[] categories = null;
  private String freeCompynySearch = null;
  private String fistFirmLetter = null;
  private String atributeValue = null;
  private int idAtrtribute = 0;
  private boolean isContent = false;
  private String infobitType = null;
  /**
   * Orderby entries in the order they were added; starts empty and is never replaced, only cleared
   * or appended to.
   */
  private Vector orderbys = new Vector();
  private String language = null;

  PkInfobit infobit = null;
  /**
   * Starts as an empty Vector, but setCriteries can replace it with any Vector, including null.
   */
  Vector criteries = new Vector();

  /**
   * Empties the list in place, so a Vector obtained earlier from getOrderBy becomes empty too.
   */
  public void clearOrders(){
    orderbys.removeAllElements();
  }

  /**
   * Appends instead of replacing: calling it twice leaves two entries, duplicates included.
   */
  public void setOrderBy(Orderby order){
    orderbys.addElement(order);
  }

  /**
   * Returns the live list, not a copy.
   */
  public Vector getOrderBy(){
    return orderbys;
  }

  public int getIdOwner(){
    return idOwner;
  }


  public String getLanguage() {
    return language;
  }

  public String getInfobitType() {
    return infobitType;
  }

  public boolean getIsContent() {
    return this.isContent;
  }

  public boolean getSearchByName() {
    return this.searchByName;
  }

  public boolean getSearchByDescr() {
    return this.searchByDesct;
  }

  public boolean getSearchByContent() {
    return this.searchByContent;
  }

  public boolean getSearchByKeyword() {
    return this.searchByKeyword;
  }

  public boolean getSearchByWholeCriteria() {
    return this.searchByWholeCriteria;
  }


  public String getLastCriteria() {
    return this.lastCriteria;
  }

  public boolean getSearchByAttributes() {
    return this.searchByAttributes;
  }

  public String[] getCategories() {
    return categories;
  }

  public String getFistFirmLetter() {
    return fistFirmLetter;
  }

  public String getAttributeValue() {
    return atributeValue;
  }

  public int getIdAttribute() {
    return idAtrtribute;
  }


  public boolean getShowName() {
    return showName;
  }

  public boolean getShowDescr() {
    return showDescr;
  }

  public boolean getShowContent() {
    return showContent;
  }

  public boolean getShowIdInfobit() {
    return showIdInfobit;
  }

  public boolean getShowDateInfobit() {
    return showDateInfobit;
  }

  public boolean getShowTypeInfobit() {
    return showTypeInfobit;
  }

  public boolean getShowKeywords() {
    return showKeywords;
  }


  public int getIdSubtype() {
    return idSubtype;
  }

  public Hashtable getSubtypes() {
    return subtypes;
  }

  public Vector getCriteries() {
    return criteries;
  }

  public Timestamp getDateBegin() {
    return dateBegin;
  }

  public Timestamp getDateEnd() {
    return dateEnd;
  }


  public PkInfobit getInfobit() {
    return infobit;
  }

  /**
   * Builds the key from a decimal id and a creation time in milliseconds since the epoch; for
   * example "42" and "1000" give id 42 and a timestamp 1000 ms after the epoch. If either argument
   * is null, or any step throws, such as parsing "abc", the exception is swallowed and the
   * previously stored infobit is kept.
   */
  public void setInfobit(String idinf, String datecre) {
    if (idinf == null || datecre == null)
      return;
    else {
      try {
        int idinfobit = Integer.parseInt(idinf);
        Timestamp datecreation = new Timestamp(Long.parseLong(datecre));
        this.infobit = new PkInfobit(idinfobit, datecreation);
      }
      catch (Exception ex) {}
    }
  }

  public void setInfobit(PkInfobit pk) {
    this.infobit = pk;
  }

  public void setInfobitType(String itype) {
    this.infobitType = itype;
  }

  public void setIsContent(boolean b) {
    this.isContent = b;
  }

  public void setSearchByName(boolean b) {
    this.searchByName = b;
  }

  public void setSearchByDescr(boolean b) {
    this.searchByDesct = b;
  }

  public void setSearchByContent(boolean b) {
    this.searchByContent = b;
  }

  public void setSearchByKeyword(boolean b) {
    this.searchByKeyword = b;
  }

  public void setSearchByWholeCriteria(boolean b) {
    this.searchByWholeCriteria = b;
  }

  public void setSearchByAttributes(boolean b) {
    this.searchByAttributes = b;
  }

  public void setIdSubtype(int data) {
    this.idSubtype = data;
  }

  public void setLanguage(String lang) {
    this.language = lang;
  }

  public void setShowName(boolean b) {
    this.showName = b;
  }

  public void setShowDescr(boolean b) {
    this.showDescr = b;
  }

  public void setShowContent(boolean b) {
    this.showContent = b;
  }

  public void setShowIdInfobit(boolean b) {
    this.showIdInfobit = b;
  }

  public void setShowDateInfobit(boolean b) {
    this.showDateInfobit = b;
  }

  public void setShowTypeInfobit(boolean b) {
    this.showTypeInfobit = b;
  }

  public void setShowKeywords(boolean b) {
    this.showKeywords = b;
  }

  public void setLastCriteria(String data) {
    this.lastCriteria = data;
  }

  public void setSubtypes(Hashtable st) {
    this.subtypes = st;
  }

  /**
   * Stored by reference; passing null makes getCriteries return null.
   */
  public void setCriteries(Vector crit) {
    this.criteries = crit;
  }

  public void setDateBegin(Timestamp data) {
    this.dateBegin = data;
  }

  public void setDateEnd(Timestamp data) {
    this.dateEnd = data;
  }

  /**
   * The parameter shadows the idSubtype field, so the argument is checked, not the stored value.
   * It is boxed to Integer, so it matches only Integer keys with equal value: a table holding key
   * 7 returns true for checkSubtype(7).
   */
  public boolean checkSubtype(int idSubtype) {
    if (this.subtypes == null) return false;
    else return subtypes.containsKey(new Integer(idSubtype));
  }

  /**
   * Kept as the same array, so later changes the caller makes to its elements show through
   * getCategories.
   */
  public void setCategories(String[] cat) {
    this.categories = cat;
  }

  public void setFistFirmLetter(String data) {
    this.fistFirmLetter = data;
  }

  public void setAttributeValue(String data) {
    this.atributeValue = data;
  }

  public void setIdAttribute(int data) {
    this.idAtrtribute = data;
  }
  public void setIdOwner(int owner){
    this.idOwner=owner;
  }


}
