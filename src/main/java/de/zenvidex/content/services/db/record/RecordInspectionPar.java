/*
 * Record of the parameters of one inspection run, keyed by the four ids of PkInspectionPar. It
 * holds the media type id, inspection type and direction, from and to points, length, video
 * number, and the automatic and manual condition class values. Both full constructors fill the
 * same nine fields in the same order, one from the four ids and one from a ready key, so a field
 * added here needs both updated. otherObject is the exception: no constructor sets it, so it stays
 * null until setOtherObject is called.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.content.services.db.pk.PkInspectionPar;
import de.zenvidex.db.Record;

public class RecordInspectionPar extends PkInspectionPar implements Record{

	int idMediatype = 0;
	String inspectionType = null;
	String inspectionDirection = null;
	String inspectionFrom = null;
	String inspectionTo = null;
	float inspectionLengh = 0.0f;
	String videoNumber = null;
	int condClsAutomatic = 0;
	int condClsManual = 0;
	/**
	 * Untyped slot for any extra object carried with the record; getOtherObject returns it uncast,
	 * so the reader must know its type to cast it.
	 */
	private Object otherObject = null;
	
	
	public RecordInspectionPar(int ascreated){
		
	}
				
	public RecordInspectionPar(){
		
	}
	
	/**
	 * The first four ids go to the PkInspectionPar constructor; the remaining arguments map one to
	 * one onto the fields.
	 */
	public RecordInspectionPar(int newinvestigation,int idinspection,
							   int idsection, int idtransaction, 
							   int idmediatype, String inspectiontype,
							   String inspectiondirection, 
							   String inspectionfrom,
							   String inspectionto,
							  float inspectionlengh,
							  String videonumber, 
							  int condclsautomatic,
							  int condclsmanual ){
		super(newinvestigation, idinspection,  idsection,  idtransaction);
		idMediatype = idmediatype ;
		inspectionType = inspectiontype;
		inspectionDirection = inspectiondirection;
		inspectionFrom = inspectionfrom;
		inspectionTo = inspectionto;
		inspectionLengh = inspectionlengh;
		videoNumber = videonumber;
		condClsAutomatic = condclsautomatic;
		condClsManual= condclsmanual ;
	}	

	public RecordInspectionPar(PkInspectionPar pk,
							   int idmediatype, String inspectiontype,
							   String inspectiondirection, 
							   String inspectionfrom,
							   String inspectionto,
							  float inspectionlengh,
							  String videonumber, 
							  int condclsautomatic,
							  int condclsmanual ){
		// Passes the given key object to the superclass constructor that takes a PkInspectionPar.
		super(pk);
		idMediatype = idmediatype ;
		inspectionType = inspectiontype;
		inspectionDirection = inspectiondirection;
		inspectionFrom = inspectionfrom;
		inspectionTo = inspectionto;
		inspectionLengh = inspectionlengh;
		videoNumber = videonumber;
		condClsAutomatic = condclsautomatic;
		condClsManual= condclsmanual ;
	}			
	
	
	public void  setIdMediatype(int data){
		idMediatype = data;
	}
	
	
	public void  setInspectionType(String data){
		inspectionType = data;
	}
	
	public void  setInspectionDirection(String data){
		 inspectionDirection = data;
	}
	
	public void  setInspectionFrom(String data){
		inspectionFrom = data;
	}
	public void  setInspectionTo(String data){
		inspectionTo = data;
	}	
	
	/**
	 * Stores the length as given, with no range check, so zero or negative values are kept.
	 */
	public void  setInspectionLengh(float data){
		inspectionLengh = data;
	}
	
	public void  setVideoNumber(String data){
		videoNumber = data;
	}
	
	public void  setCondClsAutomatic(int data){
		condClsAutomatic = data;
	}
	
	public void  setCondClsManual(int data){
		condClsManual = data;
	}
	
	public void  setOtherObject(Object data){
		otherObject = data;
	}	
	
	
	
	public int getIdMediatype(){
		return idMediatype ;
	}

	
	public String getInspectionType(){
		return inspectionType;
	}
	
	public String getInspectionDirection(){
		return  inspectionDirection;
	}
	
	public String getInspectionFrom(){
		return inspectionFrom;
	}
	public String getInspectionTo(){
		return inspectionTo;
	}	
	
	public float getInspectionLengh(){
		return inspectionLengh ;
	}
	
	public String getVideoNumber(){
		return videoNumber ;
	}
	
	public int getCondClsAutomatic(){
		return condClsAutomatic;
	}
	
	public int getCondClsManual(){
		return condClsManual ;
	}	

	public Object getOtherObject(){
		return otherObject;
	}	
}
