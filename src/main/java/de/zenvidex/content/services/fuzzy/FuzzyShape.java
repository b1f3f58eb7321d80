package de.zenvidex.content.services.fuzzy;

/**
 * Define the shapes which are used for fuzzification 
 */
public interface FuzzyShape {
  
  public void setBorderValue(float border);
  /**
   * Returns the membership degree for the value, from 0 to 1 when the borders are strictly
   * ascending.
   */
  public float calcMember(float dmgvalue);  
    
}
