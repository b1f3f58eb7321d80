/*
 * Holds the key that pairs a group with a group included in it, both as plain int ids. getPkGroup
 * and getPkInclGroup wrap each side as a PkSingleInt, and getPrimaryKey returns this same object
 * rather than a copy.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/** 
 * This class is the primary key of the group relation
 * in Infobit-Content-Service.
 * <p>
 * 
 */
public class PkGroupRelation implements PrimaryKey
{

	protected int idGroup = 0;
	protected int includedGroup = 0;

	public PkGroupRelation()
	{
	
	}


	public PkGroupRelation(int group, int includedgroup)
	{
		idGroup = group;
		includedGroup = includedgroup;
	}


	/**
	 * Only the ids of the two PkSingleInt keys are kept, not the key objects, so changes made to
	 * those objects afterwards are not reflected here.
	 */
	public PkGroupRelation(PkSingleInt pkgroup, PkSingleInt pkinclgroup)
	{
		idGroup = pkgroup.getId();
		includedGroup = pkinclgroup.getId();
	}


	public int getIdGroup()
	{
		return idGroup;
	}


	public int getIncludedGroup()
	{
		return includedGroup;
	}


	public void setIdGroup(int data)
	{
		idGroup = data;
	}


	public void setIncludedGroup(int data)
	{
		includedGroup = data;
	}


	public PkSingleInt getPkGroup()
	{
		return new PkSingleInt(idGroup);	
	}


	public PkSingleInt getPkInclGroup()
	{
		return new PkSingleInt(includedGroup);	
	}


	/**
	 * Needs a PkGroupRelation; another type throws ClassCastException and null throws
	 * NullPointerException.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		idGroup = ((PkGroupRelation)pk).getIdGroup(); 
		includedGroup = ((PkGroupRelation)pk).getIncludedGroup(); 
	}


	public PrimaryKey getPrimaryKey()
	{
		return this;
	}

}
