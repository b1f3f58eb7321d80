/*
 * Holds the key that ties a link id to an infobit, identified by its id and creation timestamp.
 * setPrimaryKey copies all three values from another key of this class, and getPrimaryKey returns
 * this same object.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * This class is the primary key of infobit-to-link for 
 * the Infobit-Content-Service.
 * <p>
 * 
 *    
 * 
 */
public class PkInfobitLink implements PrimaryKey
{

	int idInfobit = 0;
	java.sql.Timestamp dateCreation = null;
	int idLink = 0;
	
	public PkInfobitLink()
	{

	}


	/**
	 * The link id comes first here, unlike the field order. Both ids are int, so passing them in
	 * swapped order still compiles.
	 */
	public PkInfobitLink(int idlink, int idinfobit, java.sql.Timestamp datecreation)
	{ 
		idLink = idlink;
		idInfobit = idinfobit;
		dateCreation = datecreation;
	}

	
	public PkInfobitLink(int idlink, PkInfobit pkinfobit)
	{ 
		idLink = idlink;
		idInfobit = pkinfobit.getIdInfobit();
		dateCreation = pkinfobit.getDateCreation();
	}

	
	public int getIdInfobit() { return idInfobit; }
	public java.sql.Timestamp getDateCreation() { return dateCreation; }
	public int getIdLink() { return idLink; }
	public void setIdInfobit(int data) { idInfobit = data; }
	public void setDateCreation(java.sql.Timestamp data) { dateCreation = data; }
	public void setIdLink(int data) { idLink = data; }

	/**
	 * The argument must be a PkInfobitLink; another type throws ClassCastException.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		idLink = ((PkInfobitLink)pk).getIdLink(); 
		idInfobit = ((PkInfobitLink)pk).getIdInfobit(); 
		dateCreation = ((PkInfobitLink)pk).getDateCreation(); 
	}

   	public PrimaryKey getPrimaryKey()
   	{
	   	return this;
   	}
}
