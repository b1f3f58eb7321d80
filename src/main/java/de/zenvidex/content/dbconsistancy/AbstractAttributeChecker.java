/*
 * Base for checkers that make sure a fixed list of named attributes exists under one attribute
 * type. A subclass sets manager and fills attribsV with {name, description} pairs. Its check()
 * first calls checkType, which resolves or creates the type and stores it in the shared type
 * field. It then loads existedAttributes for that type's id and calls checkAttributes, which
 * builds each missing pair into a record through getAttributeRecord and inserts it.
 */
package de.zenvidex.content.dbconsistancy;

import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.content.infobit.managers.BaseAttrManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * Defines abstract method and behavior for any type of attributes
 */
public abstract class AbstractAttributeChecker implements ConsistacyChecker{
	protected RecordAttributeType type;
	protected BaseAttrManager manager;
	protected Vector attribsV = new Vector();
	/**
	 * Attributes already stored for the current type, looked up by attribute name; when null,
	 * checkAttributes inserts every pair in attribsV.
	 */
	protected Hashtable existedAttributes;
	
	
	
	protected boolean checkAttributes()
	{
		boolean rez=true;
		
		// Pairs are inserted in attribsV order, and the loop ends at the first insert that reports
		// fewer than one row, so later pairs are not tried.
		for(int i=0;i<attribsV.size();i++)
		{	
			
			String []attr=(String [])attribsV.elementAt(i);
			if(existedAttributes!=null)
				{
					RecordAttribute recAttr=(RecordAttribute)existedAttributes.get(attr[0]);
					if(recAttr==null)
					{
						int count=manager.addAttribute(getAttributeRecord(attr));
						if(count<1)return false;
					}
				}
				else
				{
					int count=manager.addAttribute(getAttributeRecord(attr));	
					if(count<1)return false;
				}
				
		}
		return rez;
	}
	
	/**
	 * checks type
	 */
	protected boolean checkType(String atrtype)
	{
		boolean rez=true;
		// The static BaseAttrManager.attrtypes cache is searched by type name. A type is created
		// only when the cache has no entry, and an id above zero from addAttrType counts as
		// success.
		type=(RecordAttributeType)BaseAttrManager.attrtypes.get(atrtype);
		if(type==null)
		{
			String descr="Attributes that define users";
			int rezid=manager.addAttrType(atrtype,descr,0);
			if(rezid>0)
			{
				type=new RecordAttributeType();
				type.setId(rezid);
				rez=true;
			}
			else rez=false;		
		}
		return rez;
	}
	
	protected RecordAttribute getAttributeRecord(String[] dat)
	{
		
		RecordAttribute reca=new RecordAttribute(); 
		// Depends on type having been set by a successful checkType call; only the type's id is
		// read here.
		reca.setIdAttributeType(type.getId());
		reca.setIdDataType(1);
		reca.setName(dat[0]);
		reca.setDescription(dat[1]);
		return reca;
	}

}
