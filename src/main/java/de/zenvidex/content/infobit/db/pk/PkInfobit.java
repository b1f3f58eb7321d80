/*
 * Holds the basic infobit key, an int id together with a creation timestamp. The other keys in
 * this package take both values from it or build one from their own fields.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * This class is the primary key for a infobit in
 * Infobit-Content-Service.
 * <p>
 * 
 * @see de.zenvidex.db.PrimaryKey
 * 
 */
public class PkInfobit implements PrimaryKey
{

	protected int idInfobit = 0;
	protected java.sql.Timestamp dateCreation = null; 
	
	
	public PkInfobit()
	{
	
	}

	public PkInfobit(int idinfobit, java.sql.Timestamp datecreation)
	{ 
		idInfobit = idinfobit;
		dateCreation = datecreation;
	}
	
	public void setIdInfobit(int data) { idInfobit = data; }
	public void setDateCreation(java.sql.Timestamp data) { dateCreation = data; }
	public int getIdInfobit() { return idInfobit; }
	public java.sql.Timestamp getDateCreation()	{ return dateCreation; }

	/**
	 * A null argument is ignored and leaves both fields as they were. A non-null argument of
	 * another type throws ClassCastException.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		if (pk != null)
		{
			idInfobit = ((PkInfobit)pk).getIdInfobit(); 
			dateCreation = ((PkInfobit)pk).getDateCreation();
		}		
	}

   	public PrimaryKey getPrimaryKey()
   	{
	   	return this;
   	}
}
