/*
 * Makes sure the four bank attributes exist under the "bankattributes" type. Any name not yet
 * stored for that type is added, following the base class path.
 */
package de.zenvidex.content.dbconsistancy;

import de.zenvidex.content.infobit.managers.BaseAttrManager;

/**
 * 
 *  Checks consistansy of bank attributes
 */
public class BankAttributesConsistancy extends AbstractAttributeChecker {
	
	public static final String[] BANK_NAME={"bankname","kredit institut name"};
	public static final String[] BANK_NUMBER={"banknumber","identifier for bank"};
	public static final String[] ACCOUNT_OWNER={"accountowner","account owner in defined bank"};
	public static final String[] ACCOUNT_NUMBER={"accountnumber","account number in defined bank"};
	
	
	
	public BankAttributesConsistancy(BaseAttrManager man)
	{
		manager=man;
		attribsV.addElement(BANK_NAME);
		attribsV.addElement(BANK_NUMBER);
		attribsV.addElement(ACCOUNT_OWNER);
		attribsV.addElement(ACCOUNT_NUMBER);

	}


	public boolean check() {
		System.out.println("Check BANK ATTRIBUTES begin");
		type=null;
		boolean rez=checkType(AttributesTypeCheckConsistancy.BANK_ATTR_TYPE[0]);
		if(rez)
		{
			// Reached only when checkType succeeded, so type holds either the cached record or a
			// new record carrying just the created id.
			existedAttributes=manager.getAttributesByType(type.getId());
			rez=checkAttributes();
		}
		System.out.println("Check BANK ATTRIBUTES end:"+rez);
		return rez;
	}
	
	

}
