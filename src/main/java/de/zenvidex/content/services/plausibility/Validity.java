/*
 * Holds the outcome of one check: the overall valid flag, a reason text, state codes from the
 * profile check and a table of pass or fail results per field.
 */
package de.zenvidex.content.services.plausibility;

import java.util.Enumeration;
import java.util.Hashtable;

class Validity
{

  public final static int FORM_CORRECT       = 1;
  public final static int PH_VALUE_IS_MORE   = 2;
  public final static int PW_VALUE_IS_MORE   = 3;
  public final static int PROFIL_NOT_DEFINED = 4;
  public final static int INCORRECT_PROFIL         = 5;
  public final static int WIDE_NOT_DEFINED         = 6;

  Hashtable chekedvalue = new Hashtable();
  public int level;
  public String reason;
  public boolean valid;
  public int errorNumber;
  public String errorMessage;
  public boolean kuerzel;
  public int currentState = 0;
  public int profilError = 0;
  int numbererrors = 0;

  public static String getReason(int result)
  {
      if (result == PH_VALUE_IS_MORE) {
          return null;
      }
      else if (result == PW_VALUE_IS_MORE) {
          return null;
      }
      else {

      }
      return null;
  }

  /**
   * Counts every false result passed in, even for a key already stored, so the error count can
   * exceed the number of keys.
   */
  public void putResult(String key,boolean result){
      if (!result){
        numbererrors++;
      }
      chekedvalue.put(key,new Boolean(result));
  }

  /**
   * Enumerates the keys of a copy, so later putResult calls do not disturb an enumeration already
   * handed out.
   */
  public Enumeration getFieldsName(){
      Hashtable khash = new Hashtable(chekedvalue);
      return khash.keys();
  }

  /**
   * Throws for a key that was never stored, because the null lookup result is unboxed.
   */
  public boolean getResultChecking(String key){
      Boolean rezO = (Boolean)chekedvalue.get(key);
      return rezO.booleanValue();
  }

  /**
   * Only replaces an existing entry, looked up by the trimmed key, and does not adjust
   * numbererrors, so getErrorsCount still reflects the original results.
   */
  public void changeResult(String key,Boolean val){
      Boolean value = (Boolean)chekedvalue.get(key.trim());
      if (value != null && val != null) chekedvalue.put(key.trim(), val);
  }
  public int getErrorsCount(){
      return numbererrors;
  }
}
