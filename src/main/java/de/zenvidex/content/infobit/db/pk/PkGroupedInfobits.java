/*
 * Holds the key that places one infobit, identified by its id and creation timestamp, into an
 * infobit group given by an int id. Callers can take it apart again with getInfobitPk and
 * getPkInfobitGroup, each of which builds a new key object on every call. setPrimaryKey copies all
 * three fields from another key of this class.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/** 
 * This class is the primary key of the a infobit in 
 * a infobit group.
 * <p>
 * 
 * @see de.zenvidex.db.PrimaryKey
 * 
 */
public class PkGroupedInfobits implements PrimaryKey
{

	/**
	 * These fields are package-private, so other classes in this package can read or change them
	 * without the setters.
	 */
	int idInfobit = 0;
	java.sql.Timestamp dateCreation = null;
	int idInfobitGroup = 0;

	public PkGroupedInfobits()
	{
	
	}


	public PkGroupedInfobits(int idinfobit, java.sql.Timestamp dateCreation, int idInfobitGroup)
	{
		this.idInfobit = idinfobit;
		this.dateCreation = dateCreation;
		this.idInfobitGroup = idInfobitGroup;
	}


	/**
	 * Copies the id and timestamp out of pkinfobit, so the Timestamp object is shared with that
	 * key, not duplicated.
	 */
	public PkGroupedInfobits(PkInfobit pkinfobit, PkSingleInt pkinfobitgroup)
	{
		idInfobit = pkinfobit.getIdInfobit();
		dateCreation = pkinfobit.getDateCreation();
		idInfobitGroup = pkinfobitgroup.getId();
	}


	public int getIdInfobit()
	{
		return idInfobit;
	}


	public java.sql.Timestamp getDateCreation()
	{
		return dateCreation;
	}


	public int getIdInfobitGroup()
	{
		return idInfobitGroup;
	}


	public void setIdInfobit(int data)
	{
		idInfobit = data;
	}


	public void setDateCreation(java.sql.Timestamp data)
	{
		dateCreation = data;
	}


	public void setIdInfobitGroup(int data)
	{
		idInfobitGroup = data;
	}


	/**
	 * Rebuilds the infobit key from the current id and timestamp. Changing the returned PkInfobit
	 * does not change this key.
	 */
	public PkInfobit getInfobitPk()
	{
		return new PkInfobit(idInfobit, dateCreation);	
	}


	public PkSingleInt getPkInfobitGroup()
	{
		return new PkSingleInt(idInfobitGroup);	
	}


	public void setPrimaryKey(PrimaryKey pk)
	{
		idInfobit = ((PkGroupedInfobits)pk).getIdInfobit(); 
		dateCreation = ((PkGroupedInfobits)pk).getDateCreation(); 
		idInfobitGroup = ((PkGroupedInfobits)pk).getIdInfobitGroup(); 
	}


	public PrimaryKey getPrimaryKey()
	{
		return this;
	}

}
