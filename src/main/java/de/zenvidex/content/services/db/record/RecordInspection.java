/*
 * Record for one inspection, keyed by the inspection and transaction ids of PkInspection, with its
 * date, city and firm. It can be built from the two ids or from an existing key object, then
 * adjusted through setters.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.content.services.db.pk.PkInspection;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

public class RecordInspection extends PkInspection implements Record {

	java.sql.Timestamp inspectionDate = null;
	String inspCity = null;
	String inspFirma = null;
				
	public RecordInspection(){
		
	}
	
	
	/**
	 * idinsp and idtr go to the PkInspection constructor in that order.
	 */
	public RecordInspection(int idinsp, 
							int idtr,
							java.sql.Timestamp inspdate, 
							String inspcity, 
							String inspfirma){
		super(idinsp, idtr);
		inspectionDate = inspdate;
		inspCity = inspcity;
		inspFirma = inspfirma;
	}

	
	public RecordInspection(PkInspection pk,	java.sql.Timestamp inspdate, 
												String inspcity, 
												String inspfirma){
		// Hands the given key to the PkInspection constructor that takes a PkInspection.
		super(pk);
		inspectionDate = inspdate;
		inspCity = inspcity;
		inspFirma = inspfirma;
	}
	
	public void setInspectionDate(java.sql.Timestamp data){
		inspectionDate = data;
	}
	
	public void setInspCity(String data){
		inspCity = data;
	}

	public void setInspFirma(String data){
		 inspFirma = data;
	}
	
	
	public java.sql.Timestamp getInspectionDate(){
		return  inspectionDate ;
	}
	
	public String getInspCity(){
		return  inspCity;
	}
	
	public String getInspFirma(){
		return     inspFirma ;
	}	
			 
					
				
}
