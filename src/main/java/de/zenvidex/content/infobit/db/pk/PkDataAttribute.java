package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/**
 * This class is the primary key of DataAttribute for 
 * the Infobit-Content-Service.
 * <p>
 * 
 * @see de.zenvidex.db.PrimaryKey 
 * 
 */
public class PkDataAttribute implements PrimaryKey
{
	/**
	 * A data attribute row is keyed by attribute table id, a long dataset identifier and attribute
	 * id.
	 */
	protected int idAttrTbl = 0;
	protected long identifier = 0;
	protected int idAttr = 0;
	private PkSingleInt pkAttr = null;
	private PkSingleInt PkAttrTable = null;	
	
	public PkDataAttribute()
	{
	
	}

	public PkDataAttribute(int idattrtbl, long identifier, int idattr)
	{ 
		idAttrTbl = idattrtbl;
		this.identifier = identifier;
		idAttr = idattr;
	}

	public void setIdAttrTbl(int data) { idAttrTbl = data; }
	public void setIdentifier(long data) { identifier = data; }
	public void setIdAttr(int data) { idAttr = data; }

	public int getIdAttrTbl() { return idAttrTbl; }
	public long getIdentifier() { return identifier; }
	public int getIdAttr() { return idAttr; }
	
	public PkDataAttribute(PkSingleInt pkattrtbl, long identifier, PkSingleInt pkattr)
	{
		idAttrTbl = pkattrtbl.getId();
		this.identifier = identifier;
		idAttr = pkattr.getId();
	}
	
	/**
	 * The wrapper is cached and is created again whenever it no longer matches
	 * the idAttrTbl field.
	 */
	public PrimaryKey getPkAttributeTable()
	{
		if (PkAttrTable == null || PkAttrTable.getId() != idAttrTbl)
			PkAttrTable = new PkSingleInt(idAttrTbl);
		
		return PkAttrTable;
	}
	
	/**
	 * Cached like the table key, and created again whenever idAttr has changed.
	 */
	public PrimaryKey getPkAttribute()
	{
		if (pkAttr == null || pkAttr.getId() != idAttr)
			pkAttr = new PkSingleInt(idAttr);
		
		return pkAttr;
	}

	/**
	 * Only the three id fields are copied; the cached wrappers stay as they were.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		idAttrTbl = ((PkDataAttribute)pk).getIdAttrTbl(); 
		idAttr = ((PkDataAttribute)pk).getIdAttr(); 
		identifier = ((PkDataAttribute)pk).getIdentifier(); 
	}

   	public PrimaryKey getPrimaryKey()
   	{
	   	return this;
   	}
}
