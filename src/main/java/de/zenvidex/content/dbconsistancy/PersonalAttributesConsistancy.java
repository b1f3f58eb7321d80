/*
 * Makes sure thirteen person attributes exist under the "personal" type. check() resolves or
 * creates the type by the name in PERSONAL_TYPE and loads the attributes already stored for its
 * id. It then adds each listed name that is missing from them, stopping at the first insert that
 * reports fewer than one row.
 */
package de.zenvidex.content.dbconsistancy;

import de.zenvidex.content.infobit.managers.BaseAttrManager;

/**
 * 
 *  checks attributes of persons
 */
public class PersonalAttributesConsistancy extends AbstractAttributeChecker {
	
	/**
	 * Each constant is {attribute name, description}. Element 0 is the key checked against
	 * existing attributes, and element 1 only fills the description of a newly created record.
	 */
	public static final String[] DESCR={"Description","description of peson or maybe company"};
	public static final String[] DESIRE_KEYWORD={"Desirekeywords","Desire keywords the user would like"};
	public static final String[] E_MAIL={"Email","e mail address"};
	public static final String[] E_MAIL2={"Email2","Addition email"};
	public static final String[] GENDER={"Gender","gender of person"};
	public static final String[] LOCATION={"Location","Object or peson location"};
	public static final String[] PERSON_NAME={"Personname","name of person"};
	public static final String[] SIGNATURE={"signature","signature"};
	public static final String[] FAX={"Fax","Fax number"};
	public static final String[] STREET={"Street","street"};
	public static final String[] TEL={"Tel","Telefon number"};
	public static final String[] TMPL_NAME={"Templatename","Defines template name for  document"};
	public static final String[] ZIP_CODE={"Zip","sip code"};
	
	
	public PersonalAttributesConsistancy(BaseAttrManager man)
	{
		manager=man;
		// Inserts follow this list, not the order of the constants, so FAX is added last.
		attribsV.addElement(DESCR);	
		attribsV.addElement(DESIRE_KEYWORD);
		attribsV.addElement(E_MAIL);
		attribsV.addElement(E_MAIL2);
		attribsV.addElement(GENDER);
		attribsV.addElement(LOCATION);
		attribsV.addElement(PERSON_NAME);
		attribsV.addElement(SIGNATURE);
		attribsV.addElement(STREET);
		attribsV.addElement(TEL);
		attribsV.addElement(TMPL_NAME);
		attribsV.addElement(ZIP_CODE);
		attribsV.addElement(FAX);
		
	}


	public boolean check() {
		
		type=null;
		System.out.println("Check PERSONAL ATTRIBUTES begin");
		boolean rez=checkType(AttributesTypeCheckConsistancy.PERSONAL_TYPE[0]);
		if(rez)
		{
			// Reached only when checkType succeeded; type's id selects the stored attributes
			// against which the thirteen names are checked.
			existedAttributes=manager.getAttributesByType(type.getId());
			rez=checkAttributes();
		}
		System.out.println("Check PERSONAL ATTRIBUTES end:"+rez);
		return rez;
	}
	
	

}
