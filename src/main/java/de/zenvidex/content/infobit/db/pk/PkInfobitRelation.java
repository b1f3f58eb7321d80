/*
 * Holds the key of a typed relation between two infobits. Each end is an id with its creation
 * timestamp, and the relation subtype is an int. The three constructors differ only in their
 * input: raw values, two PkInfobit keys with an int subtype, or the same keys with the subtype
 * wrapped in a PkSingleInt. The getters split the key back into a new PkInfobit for each end and a
 * PkSingleInt for the subtype. getPrimaryKey returns this mutable object, not a copy.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;

/**
 * This class is the primary key for a relation in 
 * Infobit-Content-Service.
 *  <p>
 * 
 * @see de.zenvidex.db.PrimaryKey
 *
 */
public class PkInfobitRelation implements PrimaryKey
{
	protected int fromInfobit = 0;
	protected java.sql.Timestamp dateFrom = null;
	protected int toInfobit = 0;
	protected java.sql.Timestamp dateTo = null;
	/**
	 * The subtype is part of the key, so two relations between the same pair of infobits differ
	 * only by this value.
	 */
	protected int relationSubtype = 0;
	
	public PkInfobitRelation()
	{
	
	}

	public PkInfobitRelation(int from, java.sql.Timestamp datefrom, int to, java.sql.Timestamp dateto, int relationtype)
	{ 
		fromInfobit = from;
		dateFrom = datefrom;
		toInfobit = to;
		dateTo = dateto;
		relationSubtype = relationtype;
	}
	
	public PkInfobitRelation(PkInfobit pkfrom, PkInfobit pkto, int relationtype)
	{
		fromInfobit = pkfrom.getIdInfobit();
		dateFrom = pkfrom.getDateCreation();
		toInfobit = pkto.getIdInfobit();
		dateTo = pkto.getDateCreation();
		relationSubtype = relationtype;
	}

	
	/**
	 * Reads only the id of pkreltype, so the result equals that of the constructor taking the
	 * subtype as an int.
	 */
	public PkInfobitRelation(PkInfobit pkfrom, PkInfobit pkto, PkSingleInt pkreltype)
	{
		fromInfobit = pkfrom.getIdInfobit();
		dateFrom = pkfrom.getDateCreation();
		toInfobit = pkto.getIdInfobit();
		dateTo = pkto.getDateCreation();
		relationSubtype = pkreltype.getId();
	}

	
	public int getFromInfobit() { return fromInfobit; }
	public java.sql.Timestamp getDateFrom() { return dateFrom; }
	public int getToInfobit() { return toInfobit; }
	public java.sql.Timestamp getDateTo() { return dateTo; }
	public int getRelationSubtype() { return relationSubtype; }	
	public void setFromInfobit(int data) { fromInfobit = data; }
	public void setDateFrom(java.sql.Timestamp data) { dateFrom = data; }
	public void setToInfobit(int data) { toInfobit = data; }
	public void setDateTo(java.sql.Timestamp data) { dateTo = data; }
	public void setRelationSubtype(int data) { relationSubtype = data; }
	
	public PkInfobit getPkInfobitFrom()
	{
		return new PkInfobit(fromInfobit, dateFrom);
	}
	
	public PkInfobit getPkInfobitTo()
	{
		return	new PkInfobit(toInfobit, dateTo);
	}

	/**
	 * A new wrapper is created on each call from the current relationSubtype.
	 */
	public PkSingleInt getPkRelType()
	{
		return new PkSingleInt(relationSubtype); 
	}

	/**
	 * All five fields are copied from the argument, which must be a PkInfobitRelation.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		fromInfobit = ((PkInfobitRelation)pk).getFromInfobit(); 
		dateFrom = ((PkInfobitRelation)pk).getDateFrom(); 
		toInfobit = ((PkInfobitRelation)pk).getToInfobit(); 
		dateTo = ((PkInfobitRelation)pk).getDateTo();
		relationSubtype = ((PkInfobitRelation)pk).getRelationSubtype();
	}

   	public PrimaryKey getPrimaryKey()
   	{
	   	return this;
   	}
}
