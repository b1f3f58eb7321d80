/*
 * Holds the composite key of a link between two infobits, where each end is an infobit id paired
 * with its creation timestamp, plus an order number. The fields are filled by the constructors, by
 * per-field setters, by the PkInfobit-based setters, or by setPrimaryKey, which copies all five
 * values from another key of this class. getPkFromInfobit and getPkToInfobit build a new PkInfobit
 * for each end on every call. getPrimaryKey returns this same mutable object, so later setter
 * calls are seen by anyone holding it.
 */
package de.zenvidex.content.infobit.db.pk;

import de.zenvidex.db.PrimaryKey;

/**
 * This class is the primary key for a compound relation 
 * in Infobit-Content-Service.
 *  <p>
 * 
 * @see de.zenvidex.db.PrimaryKey
 *
 */
public class PkCompoundRelation implements PrimaryKey
{
	/**
	 * An end is identified by an id together with a timestamp. The defaults of zero and null stay
	 * in place until a constructor, a setter or setPrimaryKey replaces them.
	 */
	protected int fromInfobit = 0;
	protected java.sql.Timestamp dateFrom = null;
	protected int toInfobit = 0;
	protected java.sql.Timestamp dateTo = null;
	protected int orderInfobit = 0;
	
	public PkCompoundRelation()
	{
	
	}

	public PkCompoundRelation(int from, java.sql.Timestamp datefrom, int to, java.sql.Timestamp dateTo, int order)
	{ 
		fromInfobit = from;
		toInfobit = to;
		this.dateFrom = datefrom;
		this.dateTo = dateTo;
		orderInfobit = order;
	}
	
	/**
	 * Both ends are read from existing infobit keys, so each id is paired with the timestamp of
	 * the same PkInfobit. A null argument throws NullPointerException.
	 */
	public PkCompoundRelation(PkInfobit pkfrom, PkInfobit pkto, int order)
	{
		fromInfobit = pkfrom.getIdInfobit();
		dateFrom = pkfrom.getDateCreation();
		toInfobit = pkto.getIdInfobit();
		dateTo = pkto.getDateCreation();
		orderInfobit = order;
	}

	public void setFromInfobit(int data) { fromInfobit = data; }
	public void setPkFromInfobit(PkInfobit pk)
	{ 
		fromInfobit = pk.getIdInfobit(); 
		dateFrom = pk.getDateCreation();		
	}
	public void setPkToInfobit(PkInfobit pk)
	{ 
		toInfobit = pk.getIdInfobit(); 
		dateTo = pk.getDateCreation();
	}
	
	public void setDateFrom(java.sql.Timestamp data) { dateFrom = data; }
	public void setToInfobit(int data) { toInfobit = data; }
	public void setDataTo(java.sql.Timestamp data) { dateTo = data; }
	public void setOrderInfobit(int order) { orderInfobit = order; }

	public int getFromInfobit() { return fromInfobit; }
	public java.sql.Timestamp getDateFrom() { return dateFrom; }
	public int getToInfobit() { return toInfobit; }
	public java.sql.Timestamp getDateTo() { return dateTo; }
	public int getOrderInfobit() { return orderInfobit; }
	
	public PkInfobit getPkFromInfobit()
	{
		return new PkInfobit(fromInfobit, dateFrom);
	}
	public PkInfobit getPkToInfobit()
	{
		return new PkInfobit(toInfobit, dateTo);	
	}

	/**
	 * The argument must be a PkCompoundRelation. Any other PrimaryKey type makes the first cast
	 * throw ClassCastException before a field changes, and null throws NullPointerException.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		fromInfobit = ((PkCompoundRelation)pk).getFromInfobit(); 
		dateFrom = ((PkCompoundRelation)pk).getDateFrom(); 
		toInfobit = ((PkCompoundRelation)pk).getToInfobit(); 
		dateTo = ((PkCompoundRelation)pk).getDateTo();
		orderInfobit = ((PkCompoundRelation)pk).getOrderInfobit();
	}

   	public PrimaryKey getPrimaryKey()
   	{
	   	return this;
   	}
}
