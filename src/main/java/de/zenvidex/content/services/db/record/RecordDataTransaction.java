/*
 * Record for one transaction keyed by a single integer id, holding its timestamp, owner,
 * configuration file name and type. Setters and getters give plain field access.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

public class RecordDataTransaction extends PkSingleInt implements Record{

	Timestamp transactionDate = null;
	int trOwner = 0;
	String configFileName = null;
	int transactionType = 0;
	
	public RecordDataTransaction(){
		
	}
	
	
	/**
	 * idTrans becomes the inherited single-int key via setId. The Timestamp is kept by reference,
	 * so later changes to the caller's object show up here.
	 */
	public RecordDataTransaction(int idTrans,Timestamp trdate,int owner,String configfilename,int trtype ){
		super.setId(idTrans);
		transactionDate = trdate;
		trOwner = owner;
		configFileName = configfilename;
		transactionType = trtype;
	}
	
	
	public void setTransactionDate(Timestamp data){
		transactionDate = data;
	}
	
	public void setTrOwner(int data){
		trOwner = data;
	}

	public void setConfigFileName(String data){
		configFileName = data;
	}
	
	public void setTransactionType(int data){
		transactionType = data;
	}
	
	public Timestamp getTransactionDate(){
		return transactionDate;
	}
	
	public int getTrOwner(){
		return trOwner;
	}
	public String getConfigFileName(){
		return configFileName;
	}
	public int getTransactionType(){
		return transactionType ;
	}
	
	
}
