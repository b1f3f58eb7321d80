/*
 * Holds the permission key that combines a service id, a group id and an infobit group id, all as
 * int values. The constructors take the values raw or read them from three PkSingleInt keys. The
 * getPk methods wrap each id back into its own new PkSingleInt. setPrimaryKey copies all three ids
 * from another key of this class.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/**
 * This class is the primary key for permission infobit
 * and infobit group with this in 
 * Infobit-Content-Service.
 *  <p>
 * 
 * @see de.zenvidex.db.PrimaryKey
 *
 */
public class PkPermissInfobit implements PrimaryKey
{
	protected int idService = 0;
	protected int idGroup = 0;
	protected int idInfobitGroup = 0;

	public PkPermissInfobit()
	{

	}


	public PkPermissInfobit(int idservice, int idgroup, int idinfobitgroup)
	{
		idService = idservice;
		idGroup = idgroup;
		idInfobitGroup = idinfobitgroup;

	}


	/**
	 * Only the int id of each PkSingleInt is stored. A null argument throws NullPointerException.
	 */
	public PkPermissInfobit(PkSingleInt pkservice, PkSingleInt pkgroup,PkSingleInt pkinfgroup)
	{
		idService = pkservice.getId();
		idGroup = pkgroup.getId();
		idInfobitGroup = pkinfgroup.getId();
	}

	public void setIdService(int data) { idService = data; }
	public void setIdGroup(int data) { idGroup = data; }
	public void setIdInfobitGroup(int data) { idInfobitGroup = data; }

	public int getIdService() {	return idService; }
	public int getIdGroup() { return idGroup; }
	public int getIdInfobitGroup() { return idInfobitGroup; }
	
	/**
	 * Each call builds a new PkSingleInt from the current field, so earlier results do not follow
	 * later setter calls.
	 */
	public PkSingleInt getPkService() { return new PkSingleInt(idService); }
	public PkSingleInt getPkGroup() { return new PkSingleInt(idGroup); }
	public PkSingleInt getPkInfobitGroup() { return new PkSingleInt(idInfobitGroup); }

	/**
	 * The argument must be a PkPermissInfobit; another type throws ClassCastException.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		idService = ((PkPermissInfobit)pk).getIdService(); 
		idGroup = ((PkPermissInfobit)pk).getIdGroup(); 
		idInfobitGroup = ((PkPermissInfobit)pk).getIdInfobitGroup(); 
	}

   	public PrimaryKey getPrimaryKey()
   	{
	   	return this;
   	}
}
