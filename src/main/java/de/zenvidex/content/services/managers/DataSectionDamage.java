/*
 * Groups one section's fuzzy record with the damage records found for it; the damages are kept in
 * a Vector in the order they were added.
 */
package de.zenvidex.content.services.managers;

import de.zenvidex.content.services.db.record.FuzzyRecords;

import java.util.Vector;

public class DataSectionDamage {

  FuzzyRecords sectionForFuzzy=null;
  Vector findedDamages=(Vector)new Vector();
  
  public DataSectionDamage() {
    
  }
  
  public DataSectionDamage(FuzzyRecords section) {
    sectionForFuzzy=section;
  }
  
  public void setSectionForFuzzy(FuzzyRecords rec) {
     sectionForFuzzy = rec;
  }
  
  public void setFindedDamage(FuzzyRecords rec) {
     findedDamages.addElement(rec);
  }
  
  /**
   * Stores the caller's Vector itself, so later additions through either reference show up in
   * both.
   */
  public void setAllDamages(Vector data) {
    findedDamages=data;
  }
  
  public FuzzyRecords getSectionForFuzzy() {
    return sectionForFuzzy;
  }
  
  /**
   * Throws ArrayIndexOutOfBoundsException outside 0 to getSize()-1, and ClassCastException for a
   * non-FuzzyRecords element set through setAllDamages.
   */
  public FuzzyRecords getFindedDamage(int index) {
    return (FuzzyRecords)findedDamages.elementAt(index);
  }

   public Vector getAllDamages() {
     return findedDamages;
  }
  
  public int getSize() {
    return findedDamages.size();
  }
    
}
