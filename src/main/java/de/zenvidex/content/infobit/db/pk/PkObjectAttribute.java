package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/** 
 * This class is the primary key for a object attribute in 
 * Infobit-Content-Service.
 * <p>
 * 
 * @see de.zenvidex.db.PrimaryKey
 * 
 */
public class PkObjectAttribute implements PrimaryKey
{
	/**
	 * The key is made of an object id, an attribute id and an int dataset identifier; the field
	 * and accessor names use the spelling indetifier.
	 */
	protected int idObject = 0;
	protected int idAttr = 0;
	protected int indetifier = 0;	
	
	
	/**
	 * Constructor
	 */
	public PkObjectAttribute()
	{
	
	}

	/**
	 * Constructor
	 * 
	 * @param idobj Object identifier.
	 * @param idattr Identifier data attribute.
	 * @param identifier Identifier of the dataset.
	 */
	public PkObjectAttribute(int idobj, int idattr, int identifier)
	{
		idObject = idobj;
		idAttr = idattr;
		indetifier = identifier;
	}
 	
	/**
	 * Constructor
	 * 
	 * @param pkobject Primary key of the Object.
	 * @param pkattr Primary key of the attribute.
	 * @param identifier Identifier of the dataset.  
	 */
	public PkObjectAttribute(PkSingleInt pkobject,PkSingleInt pkattr,int identifier)
	{
		// Takes the ids from the wrappers; a null wrapper throws NullPointerException.
		idObject = pkobject.getId();
		idAttr = pkattr.getId();
		indetifier = identifier;
	}


	/**
	 * Sets the Id of object.
	 * 
	 * @param id Primary key.
	 * 
	 * @access public
	 */
	public void setIdObject( int id )
	{
		idObject = id;
	}


	/**
	 * Sets the Id of attribute.
	 * 
	 * @param id Primary key.
	 * 
	 * @access public
	 */
	public void setIdAttr( int id )
	{
		idAttr = id;
	}

	
	/**
	 * Sets the identifier of data set.
	 * 
	 * @param identifier Identifier of the dataset.
	 * 
	 * @access public
	 */
	public void setIndetifier( int identifier )
	{
		indetifier = identifier;
	}


	/**
	 * Gets the object id
	 * 
	 * @access public
	 */
	public int getIdObject()
	{
		return idObject;
	}


	/**
	 * Gets the id of attribute
	 * 
	 * @access public
	 */
	public int getIdAttr()
	{
		return idAttr;
	}


	/**
	 * Gets the identifier of data set
	 * 
	 * @access public
	 */
	public int getIndetifier()
	{
		return indetifier;
	}
	
	/**
	 * Builds a new wrapper on each call, so it reflects the current idObject.
	 */
	public PkSingleInt getPkObject()
	{
		return new PkSingleInt(idObject);		
	}
	
	public PkSingleInt getPkAttribute()
	{
		return new PkSingleInt(idAttr);		
	}

	/**
	 * Throws ClassCastException unless pk is a PkObjectAttribute, and NullPointerException on
	 * null; the copy order does not matter because the three fields are independent.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		idAttr = ((PkObjectAttribute)pk).getIdAttr();
		idObject = ((PkObjectAttribute)pk).getIdObject(); 
		indetifier = ((PkObjectAttribute)pk).getIndetifier(); 
	}

   	public PrimaryKey getPrimaryKey()
   	{
	   	return this;
   	}
}
