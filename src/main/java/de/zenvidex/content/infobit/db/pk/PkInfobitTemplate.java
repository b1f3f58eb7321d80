/*
 * Holds the key that assigns a template id to an infobit, identified by its id and creation
 * timestamp. The constructors take either raw values or a PkInfobit with the template id as an int
 * or as a PkSingleInt. getPkInfobit and getPkTemplate return new key objects built from the
 * current fields.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/**
 * This class is the primary key for infobit template 
 * for Infobit-Content-Service
 * <p>
 * 
 * 
 */
public class PkInfobitTemplate implements PrimaryKey
{
	int idInfobit = 0;
	java.sql.Timestamp dateCreation = null;
	int idTemplate = 0;
	
	public PkInfobitTemplate()
	{
	
	}

	public PkInfobitTemplate(int idinfobit, java.sql.Timestamp datecreation, int idtemplate)
	{ 
		idInfobit = idinfobit;
		dateCreation = datecreation;
		idTemplate = idtemplate;
	}
	
	/**
	 * Reads the package-visible fields of pkinfobit directly. This gives the same values as its
	 * getters.
	 */
	public PkInfobitTemplate(PkInfobit pkinfobit, int idtemplate)
	{ 
		idInfobit = pkinfobit.idInfobit;
		dateCreation = pkinfobit.dateCreation;
		idTemplate = idtemplate;
	}

	
	public PkInfobitTemplate(PkInfobit pkinfobit, PkSingleInt pktemplate)
	{ 
		idInfobit = pkinfobit.getIdInfobit();
		dateCreation = pkinfobit.getDateCreation();
		idTemplate = pktemplate.getId();
	}
	
	public int getIdInfobit() { return idInfobit; }
	public java.sql.Timestamp getDateCreation() { return dateCreation; } 
	public  int getIdTemplate() { return idTemplate; } 
	public void setIdInfobit(int data) { idInfobit = data; }
	public void setDateCreation(java.sql.Timestamp data) { dateCreation = data; }
	public void setIdTemplate(int data) { idTemplate = data; }
	
	/**
	 * Changing the returned PkInfobit does not change this key, though its Timestamp object is the
	 * same one held here.
	 */
	public PkInfobit getPkInfobit() 
	{
		return new PkInfobit(idInfobit, dateCreation); 
	} 
	
	
	public PkSingleInt getPkTemplate()
	{
		return new PkSingleInt(idTemplate); 
	}

	public void setPrimaryKey(PrimaryKey pk)
	{
		idInfobit = ((PkInfobitTemplate)pk).getIdInfobit(); 
		dateCreation = ((PkInfobitTemplate)pk).getDateCreation(); 
		idTemplate = ((PkInfobitTemplate)pk).getIdTemplate();
	}

   	public PrimaryKey getPrimaryKey()
   	{
		return this;
   	}	

}
