/*
 * Makes sure the three card attributes exist under the "cardattributes" type. The type is created
 * if the cache lacks it, and only names not already stored for that type are added.
 */
package de.zenvidex.content.dbconsistancy;

import de.zenvidex.content.infobit.managers.BaseAttrManager;

/**
 * Checks consistancy of card info
 */
public class CardAttributesConsistancy extends AbstractAttributeChecker {
	
	public static final String[] CARD_TYPE={"cardtype","define card type like Visa, EuroExpress and so on"};
	public static final String[] CARD_NUMBER={"cardnumber","define card number"};
	public static final String[] CARD_VALID_UNTILL={"cardvaliduntill","define the date the card is valid"};
	

	
	
	public CardAttributesConsistancy(BaseAttrManager man)
	{
		manager=man;
		attribsV.addElement(CARD_TYPE);
		attribsV.addElement(CARD_NUMBER);
		attribsV.addElement(CARD_VALID_UNTILL);
	}

	public boolean check() {
		
		System.out.println("Check CARD ATTRIBUTES begin");
		type=null;
		boolean rez=checkType(AttributesTypeCheckConsistancy.CARD_ATTR_TYPE[0]);
		if(rez)
		{
			// Loaded only after checkType succeeded, so type is set, and its id decides which
			// stored attributes count as present.
			existedAttributes=manager.getAttributesByType(type.getId());
			rez=checkAttributes();
		}
		System.out.println("Check CARD ATTRIBUTES end:"+rez);
		return rez;
	}
	
	

}
