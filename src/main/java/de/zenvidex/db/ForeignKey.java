/*
 * Numeric codes for related object kinds, passed to getForeignKey to fetch the matching key.
 */
package de.zenvidex.db;

public interface ForeignKey
{
  /**
   * Codes run from 1 to 18 without gaps and differ from the ListEntities values of the same names.
   */
  public static int INFOBIT = 1;
  public static int INFOBIT_TEMPLATE = 2;
  public static int INFOBIT_GROUP = 3;
  public static int REL_TYPE = 4;
  public static int LANGUAGE = 5;
  public static int INFOBIT_TYPE = 6;
  public static int SERVICE = 7;
  public static int SERVICE_TYPE = 8;
  public static int PERMITTED_ACTION = 9;
  public static int USER_GROUP = 10;
  public static int GROUP_TYPE = 11;
  public static int USERS = 12;
  public static int ORGANISATION = 13;
  public static int ATTRIBUTE = 14;
  public static int ATTRIBUTE_TYPE = 15;
  public static int ATTR_TABLE = 16;
  public static int DATA_TYPE = 17;
  public static int BEHAVE = 18;
  
  public PrimaryKey getForeignKey(int objectType);
  
}
