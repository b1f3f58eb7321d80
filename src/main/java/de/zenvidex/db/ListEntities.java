/*
 * Numeric codes naming the stored entity kinds, from ATTRIBUTE to USER_ROLE.
 */
package de.zenvidex.db;

public interface ListEntities
{
     /**
      * The 38 codes run from 10 to 380 in steps of 10. Several names match ForeignKey constants
      * but carry other values: ListEntities.INFOBIT is 190 while ForeignKey.INFOBIT is 1, so the
      * two sets are not interchangeable.
      */
     public static int ATTRIBUTE = 10;
     public static int ATTR_TABLE = 20;
     public static int ATTRIBUTE_TYPE = 30;
     public static int BEHAVE = 40;
     public static int COMPOUND_RELATION = 50;
     public static int DATA_ATTR_BINARY = 60;
     public static int DATA_ATTR_LONGTEXT = 70;
     public static int DATA_ATTR_NUMERIC = 80;
     public static int DATA_ATTR_TEXT = 90;
     public static int DATA_LONG_TEXT = 100;
     public static int DATA_BINARY = 110;
     public static int DATA_FORMATED = 120;
     public static int DATA_TYPE = 130;
     public static int DATA_TEXT = 140;
     public static int GROUP_ACTION = 150;
     public static int GROUPED_INFOBITS = 160;
     public static int GROUP_RELATION = 170;
     public static int GROUP_TYPE = 180;
     public static int INFOBIT = 190;
     public static int INFOBIT_ATTR = 200;
     public static int INFOBIT_GROUP = 210;
     public static int INFOBIT_RELATION = 220;
     public static int INFOBIT_TEMPLATE = 230;
     public static int INFOBIT_TYPE = 240;
     public static int LANGUAGE = 250;
     public static int ORGANISATION = 260;
     public static int ORGANISATION_ATTR = 270;
     public static int PERMISSION_INFOBIT = 280;              
     public static int PERMITTED_ACTION = 290;     
     public static int REL_TYPE = 300;      
     public static int SERVICE = 310;
     public static int SERVICE_ATTR = 320;
     public static int SERVICE_TYPE = 330; 
     public static int TEMPLATE = 340;      
     public static int USERS = 350;
     public static int USER_ATTR = 360; 
     public static int USER_GROUP = 370; 
     public static int USER_ROLE = 380; 
}
