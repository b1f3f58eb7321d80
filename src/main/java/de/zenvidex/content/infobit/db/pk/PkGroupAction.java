/*
 * Holds the key that pairs a group id with an action id. The two ints are set through the
 * constructors, the setters or setPrimaryKey, and getPkGroup and getPkAction wrap each one on its
 * own as a PkSingleInt.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/** 
 * This class is the primary key of the group action
 * in Infobit-Content-Service.
 * <p>
 * 
 * @see de.zenvidex.db.PrimaryKey
 * 
 */
public class PkGroupAction implements PrimaryKey
{

	protected int idGroup = 0;
	protected int idAction = 0;

	public PkGroupAction()
	{
	
	}


	public PkGroupAction(int idgroup, int idaction)
	{
		idGroup = idgroup;
		idAction = idaction;
	}
	

	public PkGroupAction(PkSingleInt pkgroup, PkSingleInt pkaction)
	{
		idGroup = pkgroup.getId();
		idAction = pkaction.getId();
	}


	public int getIdGroup()
	{
		return idGroup;
	}


	public int getIdAction()
	{
		return idAction;
	}


	public void setIdGroup(int data)
	{
		idGroup = data;
	}


	public void setIdAction(int data)
	{
		idAction = data;
	}


	/**
	 * Each call creates a new PkSingleInt from the current idGroup, so a later setIdGroup does not
	 * change keys returned earlier.
	 */
	public PkSingleInt getPkGroup()
	{
		return new PkSingleInt(idGroup);	
	}


	public PkSingleInt getPkAction()
	{
		return new PkSingleInt(idAction);	
	}


	/**
	 * Needs a PkGroupAction; another PrimaryKey type throws ClassCastException.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		idGroup = ((PkGroupAction)pk).getIdGroup(); 
		idAction = ((PkGroupAction)pk).getIdAction(); 
	}


	public PrimaryKey getPrimaryKey()
	{
		return this;
	}

}
