/*
 * Record naming and describing one manhole, keyed by the manhole and transaction ids of PkManhole.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.content.services.db.pk.PkManhole;
import de.zenvidex.db.Record;

public class RecordManhole extends PkManhole implements Record { 
	
	String name = null;
	String description = null;

	public RecordManhole(){
		
	}
	/**
	 * idnamhole and idtrans go to PkManhole in that order; name and descr are stored as given.
	 */
	public RecordManhole(int idnamhole, int idtrans, String name, String descr){
		super(idnamhole,idtrans);
		this.name = name;
		this.description = descr;
	}

	
	
	public void setName(String data){
		name = data;
	}

	public void setDescription(String data){
		description = data;
	}
	
	public String getName(){
		return name;
	}

	
	public String getDescription(){
		return description ;
	}
	
}
