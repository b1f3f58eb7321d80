/*
 * Holds the key of an attribute value of an infobit: the infobit id and creation timestamp, an
 * attribute id, and a long identifier. The constructors accept these values as raw fields or take
 * them from a PkInfobit plus either a PkSingleInt or a bare attribute id. getPkInfobit and
 * getPkAttribute split the key back into new key objects.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/**
 * This class is the primary key of InfobitAttribute for
 * the Infobit-Content-Service.
 * <p>
 * 
 * @see de.zenvidex.db.PrimaryKey 
 * 
 */
public class PkInfobitAttribute implements PrimaryKey
{
	int idInfobit = 0;
	java.sql.Timestamp dateCreation = null;
	int idAttr = 0;
	long identifier = 0;
	
	public PkInfobitAttribute()
	{
	
	}

	public PkInfobitAttribute(int idinfobit, java.sql.Timestamp datecreation, int idattr, long identifier)
	{ 
		idInfobit = idinfobit;
		dateCreation = datecreation;
		idAttr = idattr;
		this.identifier = identifier;
	}
	
	/**
	 * This constructor and the next one give the same result. One reads the attribute id from a
	 * PkSingleInt, the other takes it directly as an int.
	 */
	public PkInfobitAttribute(PkInfobit pkinfobit,PkSingleInt pkattribute, long identifier)
	{
		this.idInfobit = pkinfobit.getIdInfobit();
		this.dateCreation = pkinfobit.getDateCreation();
		this.idAttr = pkattribute.getId();
		this.identifier = identifier;		
	}

	public PkInfobitAttribute(PkInfobit pkinfobit, int idattribute, long identifier)
	{
		this.idInfobit = pkinfobit.getIdInfobit();
		this.dateCreation = pkinfobit.getDateCreation();
		idAttr = idattribute;
		this.identifier = identifier;		
	}
	
	public void setIdInfobit(int data) { idInfobit = data; }
	public void setDateCreation(java.sql.Timestamp data) { dateCreation = data; }
	public void setIdAttr(int data)	{ idAttr = data; }
	public void setIdentifier(long data) { identifier = data; }
	/**
	 * Replaces both the id and the timestamp together, so they stay from the same infobit. A null
	 * argument throws NullPointerException.
	 */
	public void setPkInfobit(PkInfobit pk)
	{
		idInfobit = pk.getIdInfobit();
		dateCreation = pk.getDateCreation();
	}

	public int getIdInfobit() { return idInfobit; }
	public java.sql.Timestamp getDateCreation()	{ return dateCreation; }
	public int getIdAttr()	{ return idAttr; }	
	public long getIdentifier()	{ return identifier; }
	
	public PkInfobit getPkInfobit()
	{
		return new PkInfobit(idInfobit, dateCreation);
	}
	
	public PkSingleInt getPkAttribute()
	{
		return new PkSingleInt(idAttr);		
	}

	/**
	 * All four fields are copied, including identifier. The argument must be a PkInfobitAttribute.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		idInfobit = ((PkInfobitAttribute)pk).getIdInfobit(); 
		dateCreation = ((PkInfobitAttribute)pk).getDateCreation(); 
		idAttr = ((PkInfobitAttribute)pk).getIdAttr(); 
		identifier = ((PkInfobitAttribute)pk).getIdentifier(); 
	}

   	public PrimaryKey getPrimaryKey()
   	{
	   	return this;
   	}
}
