package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.pk.FinderByRelAttr;
import de.zenvidex.content.infobit.db.pk.FinderInfClassification;
import de.zenvidex.content.infobit.db.pk.FinderByRelAttrType;
import de.zenvidex.content.infobit.db.pk.FinderPkInfobit;
import de.zenvidex.content.infobit.db.pk.OrderbyName;
import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.content.infobit.db.record.RecordInfobitAttribute;
import de.zenvidex.db.JdbcFactory;

import java.util.Vector;

/**
 * The manager for actions with infobits classifications.These
 * methods return generic Vector object, containing Records Object
 * or integers value, depending on nature of requested functionality.
 * 
 * It's assumed that all classes types are attributes with the
 * attribute type "class type", all classes values are
 * textual (or longtext) token with relation type "class type", all
 * concrete infobits classifications are textual (or longtext) token with
 * relation type (table name) - "infobit_attr".   
 * 
 */
public class InfobitClassesManager extends BaseAttrManager {

	/**
	 * Static, so every instance shares it and each new manager overwrites it with the same
	 * looked-up id; stays 0 until the first constructor runs.
	 */
	static int idAttrClassType = 0;
	static int idClassiffType = 0;

	public InfobitClassesManager(JdbcFactory fac) 
	{
		super( fac );
		// obtain the attributes names and attributes types identifiers
		if(mainatribs == null) new BaseAttrManager(fac);
		// determine the basic identifiers
		idAttrClassType = ((RecordAttribute)mainatribs.get("class type")).getId();
		idClassiffType = ((RecordAttributeType)attrtypes.get("classification type")).getId();
	}

	/**
	 * The method creates a new class type in system's
	 * rubrikation.
	 * @return true if the new type was inserted
	 */
	public boolean addClassType(String newtype,String descr) 
	{
		boolean rez = false;
		// Class types relate to the "class type" attribute, which getClassTypes lists; class values
		// below link to their type through reltype.
		RecordAttribute rec = new RecordAttribute(factory.getNewSeqId("newid_seq"),
	                                               idClassiffType,textDataType,0,
	                                               newtype,descr,idAttrClassType);
		RecordAttribute[] recs = new RecordAttribute[1];
		recs[0] = rec;
		return addValue(recs);
	}

	/**
	 * The method creates a new value belong to the desired
	 * class type. If the class type identifier isn't positive,
	 * nothing is inserted and the method returns false.
	 * @param newwert the new value string representation
	 * @param reltype the identifier of class type
	 */
	public boolean addClassValue(String newwert,String descr,int reltype) 
	{       
		// Zero or negative ids are refused before a sequence id is drawn, so no number is spent on
		// a rejected value.
		if (reltype > 0)
		{
			RecordAttribute rec = new RecordAttribute(factory.getNewSeqId("newid_seq"),
                                                   INFOBIT_CLASS_TYPE,textDataType,
                                                   0,newwert,descr,reltype);
       	RecordAttribute[] recs = new RecordAttribute[1];
      	recs[0] = rec;
        	return addValue(recs);
		}
		else return false;
	}

	/** 
	 * Insert the attribute value, belongs to the given
	 * attribute type into to the database
	 * @return true if operation was successfuly completed 
	 */
	private boolean addValue(RecordAttribute[] recs)
	{
		boolean rez = false;
		// Commit only when at least one row went in; otherwise roll back so no partial state stays
		// on the shared entity.
		int ins = eAttr.insRows(recs);
		if (ins > 0)
		{
    		eAttr.commit();
    		rez = true;
		}
		else eAttr.rollback();
		return rez;
	} 

	/**
	 * The method returns the existing  values for the classification with
	 * given identifying
	 * @return a vector containing the values or an empty Vector object
	 */
	public Vector getClassValue(int type) 
	{
		// The returned Vector is the shared field, cleared on each call, so a caller keeping it
		// across calls sees its contents replaced.
		result.removeAllElements();
		par.removeAllElements();
		FinderByRelAttr finder = new FinderByRelAttr();
		finder.setRelAttr(type);
		par.addElement(finder);
		if(eAttr.findRowsByFinderPar(par))
		while (eAttr.nextRow())
   		{
        	RecordAttribute rec = (RecordAttribute)eAttr.getRow();
        	result.addElement(rec);
		}
		return result; 
	}

	/**
	 * The method returns the existing  types of all classifications
	 * @return a vector containing all classification types or
	 *         an empty Vector object
	 */
	public Vector getClassTypes() 
	{                                
		result.removeAllElements();
		// par is shared too and must be emptied, or finders from an earlier query would be added
		// to this one.
		par.removeAllElements();
	
		OrderbyName order = new OrderbyName();
		FinderByRelAttr finder = new FinderByRelAttr();
		finder.setRelAttr(idAttrClassType); 
		// The order object goes in before the finder; both describe the same query, filtering on
		// rel attribute equal to the class type id.
		par.addElement(order);
	 	par.addElement(finder);

		if(eAttr.findRowsByFinderPar(par))
		{
			while (eAttr.nextRow())
			{
				RecordAttribute rec = (RecordAttribute)eAttr.getRow();
	       		result.addElement(rec);
			}
		}
		return result; 
	}
	
	/**
	 * The method returns the currently assigned classification for  
	 * infobit
	 * @return a vector containing returned classification, or
	 *         an empty Vector object
	 */
	public Vector getInfClassification( int classtype )
	{
   		result.removeAllElements();
		if(eAttr.findInfClasses(pkInfobit,classtype))
		{
			while (eAttr.nextRow())
			{
				result.addElement(eAttr.getRow());
			}
		}
    	return result;                     
  	}

	/**
	 * The method returns the classification not  assigned  for
	 * the infobit
	 * @return a vector containing returned classification, or
	 *         an empty Vector object
	 */
	public Vector getAddedInfClass(int classtype) 
	{
		result.removeAllElements();
    	if(eAttr.findAddedInfClasses(pkInfobit,classtype))
    	{
       		while (eAttr.nextRow())
       		{
            	result.addElement(eAttr.getRow());
			}
		}
   		return result;                     
  	}
                    
	/**
	 * The method assigns the classification to the infobit.
	 * @param val a vector object containing the classification
	 * @return  <code>true</code> if operation was succcessfuly completed
	 */
	public boolean addInfClassification(Vector val) 
	{
		boolean rez = false;
		// One row per given value, each with a fresh identifier; an empty vector inserts nothing
		// and returns false. Every element must be a RecordAttribute.
		RecordInfobitAttribute[] recs = new RecordInfobitAttribute[val.size()]; 
		for(int i=0;i < val.size();i++)
		{
			int idattr = ((RecordAttribute)val.elementAt(i)).getId();
			RecordInfobitAttribute rec = new RecordInfobitAttribute();
			rec.setPkInfobit(pkInfobit);    
			rec.setIdAttr(idattr); 
			rec.setIdentifier(factory.getNewSeqId("IDENTIFIER_SEQ"));    
			recs[i] = rec; 
		}
		// No rollback on failure here, unlike addValue, so a failed insert leaves the transaction
		// as it was.
		int inserted = eInfAttr.insRows(recs);		 
		if(inserted > 0)
		{
			eInfAttr.commit();
			rez = true;
		}
		return rez;		
	}

	/**
	 * The method deletes the classification values (attribute type "infobitclass"),
	 * assigned  for the infobit 
	 * @return  <code>true</code> if operation was succcessfuly completed
	 */
	public boolean delInfClassification() 
	{
		// The "infobit_attr." prefix qualifies the columns, so both finders refer to the same
		// table in the delete.
		FinderByRelAttrType finderAttrType = new FinderByRelAttrType(); 
		finderAttrType.setIdAttrType(INFOBIT_CLASS_TYPE);    
		FinderPkInfobit finderInf = new FinderPkInfobit("infobit_attr."); 
		finderInf.setPrimaryKey(pkInfobit );
	                            
		par.removeAllElements();
		par.addElement(finderAttrType);			
		par.addElement(finderInf );
		boolean rez = eInfAttr.delRows(par);
	
		if(rez)eInfAttr.commit(); 		
		return rez;
  	}
                    

	/**
	 * The method deletes the classification with the given class type
	 * identifier, assigned  for the infobit
	 * @return  <code>true</code> if operation was succcessfuly completed
	 */
	public boolean delInfClassification(int clstype) 
	{
		// Deletes only rows whose attribute links to the given class type, for the current
		// infobit; the overload above deletes by attribute type instead.
		FinderInfClassification finderInfCls = new FinderInfClassification("infobit_attr."); 
		finderInfCls.setRelAttr(clstype);    
		FinderPkInfobit finderInf = new FinderPkInfobit("infobit_attr."); 
		finderInf.setPrimaryKey(pkInfobit );

		par.removeAllElements();
         par.addElement(finderInfCls);			
         par.addElement(finderInf );
	                            
		boolean rez = eInfAttr.delRows(par);
	
		if(rez)eInfAttr.commit(); 		
		return rez;
  	}
                    

} // end of class
