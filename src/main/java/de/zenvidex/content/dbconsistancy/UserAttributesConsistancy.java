/*
 * Makes sure eight user attributes exist under the "userattributes" type. It follows the same path
 * as the other attribute checkers: resolve or create the type, load its stored attributes, then
 * add the missing names.
 */
package de.zenvidex.content.dbconsistancy;

import de.zenvidex.content.infobit.managers.BaseAttrManager;

/**
 * 
 * Checks the consistans of user attributes
 */
public class UserAttributesConsistancy extends AbstractAttributeChecker {
	public static final String[] USER_NAME={"userfirstname","User first name"};
	public static final String[] USER_COMANY_NAME_1={"usercompanyname1","User company name 1"};
	public static final String[] USER_COMANY_NAME_2={"usercompanyname2","User company name 2"};
	public static final String[] USER_GENDER={"usergender","User gender (mr., miss, )"};
	public static final String[] USER_TITLE={"usertitle","User title (Dr., Ing, ...)"};
	public static final String[] USER_STREET={"userstreet","street of compyny of user"};
	public static final String[] USER_COUNTRY={"usercountry","country where user live"};
	public static final String[] USER_WEB={"userweb","user web site"};
	
	
	public UserAttributesConsistancy(BaseAttrManager man)
	{
		manager=man;
		attribsV.addElement(USER_NAME);
		attribsV.addElement(USER_COMANY_NAME_1);
		attribsV.addElement(USER_COMANY_NAME_2);
		attribsV.addElement(USER_GENDER);
		attribsV.addElement(USER_TITLE);
		attribsV.addElement(USER_STREET);
		attribsV.addElement(USER_COUNTRY);
		attribsV.addElement(USER_WEB);
	}


	public boolean check() {
		type=null;
		System.out.println("Check USER ATTRIBUTES begin");
		boolean rez=checkType(AttributesTypeCheckConsistancy.USER_ATTR_TYPE[0]);
		if(rez)
		{
			// In CheckConsistancy this checker runs first in the attribute stage, so a false
			// result here skips the card, bank and personal checks and rolls back that stage.
			existedAttributes=manager.getAttributesByType(type.getId());
			rez=checkAttributes();
		}
		System.out.println("Check USER ATTRIBUTES end:"+rez);
		return rez;
	}
	
	

}
