/*
 * Value record that ties a counter, a position and a string value to the section and transaction
 * key it inherits from PkSection. Fields are set through the full constructor or the setters.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.content.services.db.pk.PkSection;
import de.zenvidex.db.Record;

public class RecordAddInformation extends PkSection implements Record {

	int counter = 0;
	int position = 0;
	String value = null;
	
	public RecordAddInformation(){
		
	}
	
	
	/**
	 * idsect and idtrans go to the PkSection constructor; the other three arguments are stored as
	 * given.
	 */
	public RecordAddInformation(int idsect,int idtrans, int count,int pos, String val){
		super(idsect,idtrans);
		counter = count;
		position = pos;
		value = val;
	}
	
	
	public void setCounter(int data){
		counter = data;
	}
	public void setPosition(int data){
		position = data;
	}
	public void setValue(String data){
		value = data;
	}	
	
	public int getCounter(){
		return counter;
	}
	public int getPosition(){
		return position;
	}
	public String getValue(){
		return value;
	}		
}
