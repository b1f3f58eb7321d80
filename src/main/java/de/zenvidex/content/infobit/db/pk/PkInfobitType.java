/*
 * Holds the key that pairs an infobit type id with a data type id, both as plain int values.
 * setPrimaryKey copies both values from another key of this class, and getPrimaryKey returns this
 * same object.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * This class is the primary key of infobit-to-type for 
 * the Infobit-Content-Service.
 * <p>
 * 
 *    
 * 
 */
public class PkInfobitType implements PrimaryKey
{
	int idInfobitType = 0;
	int idDataType = 0;
	
	public PkInfobitType()
	{
	
	}

	public PkInfobitType(int idinftype, int iddatatype)
	{ 
		idInfobitType = idinftype;
		idDataType = iddatatype;
	}
	
	public void setIdInfobitType(int data) { idInfobitType = data; }
	public void setIdDataType(int data) { idDataType = data; }
	public int getIdInfobitType() { return idInfobitType; }
	public int getIdDataType() { return idDataType; }
	
	/**
	 * The argument must be a PkInfobitType; another type throws ClassCastException and null throws
	 * NullPointerException.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		idInfobitType = ((PkInfobitType)pk).getIdInfobitType(); 
		idDataType = ((PkInfobitType)pk).getIdDataType(); 
	}

   	public PrimaryKey getPrimaryKey()
   	{
	   	return this;
   	}
}
