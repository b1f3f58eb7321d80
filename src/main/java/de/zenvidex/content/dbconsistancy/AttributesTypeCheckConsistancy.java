/*
 * Makes sure each attribute type named in the class constants exists. Each constant is {name,
 * description, id as decimal text}, and the constructor queues all eleven in attribsV. check()
 * walks them in order through the overloaded checkType(String[]), which creates a type only when
 * the static BaseAttrManager.attrtypes cache has no entry under that name. The first failure ends
 * the walk. The user, card, bank and personal checkers look up their type by element 0 of
 * USER_ATTR_TYPE, CARD_ATTR_TYPE, BANK_ATTR_TYPE and PERSONAL_TYPE, so those names are shared with
 * them.
 */
package de.zenvidex.content.dbconsistancy;

import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.content.infobit.managers.BaseAttrManager;

/**
 * Checks consistancy of attribute types and set them
 */
public class AttributesTypeCheckConsistancy extends AbstractAttributeChecker {
	public static final String[] KEYWORDS_TYPE={"keywords","this is keywords for infobits","1"};
	public static final String[] PHISICAL_TYPE={"phisical","this is phisical attributes like weight, speed and so on","2"};
	public static final String[] STATUS_TYPE={"statuses","this type defines different statuses for infobit like version or not vesrion ...","3"};
	public static final String[] CLS_TYPE={"classification type","This type defines classification types and classes for infobit","4"};
	public static final String[] INF_ATR_TYPE={"infobit attributes","special parameters specified for infobit(mostly use in oscar application)","5"};
	public static final String[] GEOMETR_TYPE={"geometrical"," defines geometrical attributes such as high, width, angle and so on","6"};
	public static final String[] INF_CLS_TYPE={"infobitclass","this type defines classes for infobit","7"};
	public static final String[] PERSONAL_TYPE={"personal","This is an information about persons like address, name, email, telefon","8"};
	public static final String[] CARD_ATTR_TYPE={"cardattributes","define card type like Visa, EuroExpress and so on","9"};
	public static final String[] USER_ATTR_TYPE={"userattributes","Attributes that define users","10"};
	public static final String[] BANK_ATTR_TYPE={"bankattributes","Attributes that define bank","11"};
	
	
	public AttributesTypeCheckConsistancy(BaseAttrManager man)
	{
		manager=man;
		attribsV.addElement(KEYWORDS_TYPE);
		attribsV.addElement(PHISICAL_TYPE);
		attribsV.addElement(STATUS_TYPE);
		attribsV.addElement(CLS_TYPE);
		attribsV.addElement(INF_ATR_TYPE);
		attribsV.addElement(GEOMETR_TYPE);
		attribsV.addElement(INF_CLS_TYPE);
		attribsV.addElement(PERSONAL_TYPE);
		attribsV.addElement(CARD_ATTR_TYPE);
		attribsV.addElement(USER_ATTR_TYPE);
		attribsV.addElement(BANK_ATTR_TYPE);		
	}
	
	/* (non-Javadoc)
	 * @see de.zenvidex.content.dbconsistancy.ConsistacyChecker#check()
	 */
	public boolean check() {
		// Stays false only when attribsV is empty; otherwise it holds the last checkType result,
		// which is true whenever the loop runs to the end.
		boolean rez=false;
		System.out.println("Check ATTRIBUTE TYPES begin");
		for(int i=0;i<attribsV.size();i++)
		{
			String s[]=(String [])attribsV.elementAt(i);
			rez=checkType(s);
			if(rez==false)return false;
	
		}
		System.out.println("Check ATTRIBUTE TYPES end:"+rez);
		return rez;
	}
	
	/**
	 * checks data type
	 */
	protected boolean checkType(String[] atrtype)
	{
		boolean rez=true;		
		// Overloads the inherited checkType(String) so that the description and an explicit id
		// come from the array instead of being fixed values.
		type=(RecordAttributeType)BaseAttrManager.attrtypes.get(atrtype[0]);
		if(type==null)
		{
			String name=atrtype[0];
			String descr=atrtype[1];
			// The third element is parsed as the id to request, for example "11" for
			// BANK_ATTR_TYPE gives 11; a non-numeric string would throw NumberFormatException out
			// of check().
			int idatrtype=Integer.parseInt(atrtype[2]);
			
			int rezid=manager.addAttrType(name,descr,idatrtype,0);
			// An id above zero from addAttrType counts as success, and the new type record carries
			// only that id.
			if(rezid>0)
			{
				type=new RecordAttributeType();
				type.setId(rezid);
				rez=true;
			}
			else rez=false;		
		}
		return rez;
	}
	
	
}
