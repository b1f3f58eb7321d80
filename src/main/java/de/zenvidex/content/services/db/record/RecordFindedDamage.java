/*
 * Record for one found damage, keyed by the five ids of PkFindedDamage, holding its classification
 * id, position, extent, video timecode, picture file, damage shortcut, condition values, clock
 * range, notice and evaluation. Most values are paired with a String field ending in Descr. Each
 * pair is kept as two independent fields, and the code never derives one from the other. All state
 * is set either at once through the long constructor or one field at a time through setters, and
 * the getters return the stored values.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.content.services.db.pk.PkFindedDamage;
import de.zenvidex.db.Record;

import java.sql.Timestamp;

public class RecordFindedDamage extends PkFindedDamage implements Record{

	/**
	 * Read and written through getIdDmgCls and setIdDmgCls; no accessor uses the field's own name.
	 */
	int idClasification = 0;
	float position = 0.0f;
	/**
	 * damageFrom and damageTo are independent floats; nothing here orders them, so damageTo may be
	 * below damageFrom.
	 */
	float damageFrom = 0.0f;
	String damageFromDescr = null;
	float damageTo = 0.0f;
	String damageToDescr = null;
	int timecodeHr = 0;
	String timecodeHrDescr = null;
	int timecodeMin = 0;
	String timecodeMinDescr = null;
	int timecodeSec = 0;
	String timecodeSecDescr = null;
	/**
	 * Kept alongside the separate hour, minute and second ints; nothing here keeps them in step,
	 * and setting one leaves the others unchanged.
	 */
	java.sql.Timestamp timecodeFull = null;
	String timecodeFullDescr = null;
	String picFileName = null;
	String picFileNameDescr = null;
	String damageScut = null;
	String damageDescr = null;
	String zK = null;
	String zKdescr = null;
	/**
	 * condM143 and condM149 are stored exactly as given, with their Descr strings set separately.
	 */
	float condM143= 0.0f;
	String condM143Descr = null;
	float condM149= 0.0f;
	String condM149Descr = null;
	float maxCutWidth = 0.0f;
	String maxCutWidthDescr = null;	
	/**
	 * Clock positions are Strings, not numbers, so no range or format is enforced here.
	 */
	String clockFrom = null;
	String clockFromDescr = null;	
	String clockTo = null;
	String clockToDescr = null;	
	String notice = null;
	/**
	 * Starts at -1 rather than 0, so a record built with the no-argument constructor can be told
	 * apart from one whose evaluation was set to 0.
	 */
	int evaluation = -1;
		
	public RecordFindedDamage(){
		
	}
	
	/**
	 * Arguments are positional and many share a type, so swapping two floats or two Strings still
	 * compiles. The order follows the field list, and the first five arguments go to
	 * PkFindedDamage.
	 */
	public RecordFindedDamage(int newinvestigation,
							  int idinspection,
							  int idsection,
							  int idtransaction,
							  int idfindeddamage,
							  int idclasification,
							  float position,
							  float damagefrom,
							  String damagefromdescr,
							  float damageto,
							  String damagetodescr,
							  int timecodehr,
							  String timecodehrdescr,
							  int timecodemin, 
							  String timecodemindescr,
							  int timecodesec,
							  String timecodesecdescr,
							  java.sql.Timestamp timecodefull, 
							  String timecodefulldescr,
							  String picpilename,
							  String picfilenamedescr,
							  String damagescut,
							  String damagedescr,
							  String zk, 
							  String zkdescr,
							  float condm143,
							  String condm143descr,
							  float condm149,
							  String condm149descr,
							  float maxcutwidth,
							  String maxcutwidthdescr,
							  String clockfrom,
							  String clockfromdescr,
							  String clockto,
							  String clocktodescr,
							  String notice,
							  int eval
							 	){
	 // Passes newinvestigation, idinspection, idsection, idtransaction and idfindeddamage, in that
	 // order, to the superclass constructor.
	 super(newinvestigation, idinspection, idsection, idtransaction, idfindeddamage);						
	 this.idClasification = idclasification;
	 this.position= position;
	 this.damageFrom = damagefrom;
	 this.damageFromDescr = damagefromdescr;
	 this.damageTo = damageto;
	 this.damageToDescr = damagetodescr;
	 this.timecodeHr = timecodehr;
	 this.timecodeHrDescr = timecodehrdescr;
	 this.timecodeMin = timecodemin;
	 this.timecodeMinDescr = timecodemindescr;
	 this.timecodeSec = timecodesec;
	 this.timecodeSecDescr = timecodesecdescr;
	 this.timecodeFull = timecodefull;
	 this.timecodeFullDescr = timecodefulldescr;
	 this.picFileName = picpilename;
	 this.picFileNameDescr = picfilenamedescr;
	 this.damageScut = damagescut;
	 this.damageDescr = damagedescr;
	 this.zK = zk;
	 this.zKdescr = zkdescr;
	 this.condM143 = condm143;
	 this.condM143Descr = condm143descr;
	 this.condM149 = condm149;
	 this.condM149Descr = condm149descr;
	 this.maxCutWidth = maxcutwidth;
	 this.maxCutWidthDescr = maxcutwidthdescr;	 
	 this.clockFrom = clockfrom ;
	 this.clockFromDescr = clockfromdescr;
	 this.clockTo = clockto;
	 this.clockToDescr = clocktodescr;					 
	 this.notice = notice;
	 // eval overwrites the -1 default, so a record from this constructor carries whatever
	 // evaluation the caller passes.
	 this.evaluation =eval;
	}	
	
	
	public void setIdDmgCls(int data){
		idClasification = data;
	}
	public void setPosition(float data){
		position= data;
	}
	public void setDamageFrom(float data){
		damageFrom = data;
	}
	
	public void setDamageFromDescr(String data){
		damageFromDescr = data;
	}
	
	public void setDamageTo(float data){
		damageTo = data;
	}

	
	public void setDamageToDescr(String data){
		damageToDescr = data;
	}
	

	public void setTimecodeHr(int data){
		timecodeHr = data;
	}
	

	public void setTimecodeHrDescr(String data){
		timecodeHrDescr = data;
	}
	

	public void setTimecodeMin(int data){
		timecodeMin= data;
	}
	

	public void setTimecodeMinDescr(String data){
		timecodeMinDescr = data;
	}
	

	public void setTimecodeSec(int data){
		timecodeSec = data;
	}
	

	public void setTimecodeSecDescr(String data){
		timecodeSecDescr= data;
	}
	

	/**
	 * Stores the Timestamp reference without copying it, so later changes to the caller's object
	 * show in this record.
	 */
	public void setTimecodeFull(java.sql.Timestamp data){
		timecodeFull = data;
	}
	

	public void setTimecodeFullDescr(String data){
		 timecodeFullDescr= data;
	}
	

	public void setPicFileName(String data){
		 picFileName= data;
	}
	

	public void setPicFileNameDescr(String data){
		 picFileNameDescr= data;
	}
	

	public void setDamageScut(String data){
		damageScut = data;
	}
	

	public void setDamageDescr(String data){
		damageDescr= data;
	}
	

	/**
	 * zK and zKdescr are reached through setZk/getZk and setZkDescr/getZkDescr.
	 */
	public void setZk(String data){
		 zK= data;
	}
	

	public void setZkDescr(String data){
		 zKdescr= data;
	}
	

	public void setCondM143(float data){
		 condM143 = data;
	}
	

	public void setCondM143Descr(String data){
		 condM143Descr= data;
	}


	public void setCondM149(float data){
		 condM149 = data;
	}
	

	public void setCondM149Descr(String data){
		 condM149Descr= data;
	}
	

	public void setMaxCutWidth(float data){
		maxCutWidth = data;
	}
	

	public void setMaxCutWidthDescr(String data){
		maxCutWidthDescr= data;
	}
	
	
	public void setClockFrom(String data){
		clockFrom= data;
	}	
	
	public void setClockFromDescr(String data){
		clockFromDescr= data;
	}	
	
	public void setClockTo(String data){
		clockTo= data;
	}	
	
	public void setClockToDescr(String data){
		clockToDescr= data;
	}	
	
	
	public void setNotice(String data){
		notice= data;
	}	
	
	/**
	 * Any int is accepted, including -1, which returns the field to its initial value.
	 */
	public void setEvaluation(int data){
		evaluation= data;
	}	
	
	public int getIdDmgCls(){
		return 	idClasification;
	}
	public float getPosition(){
		return position;
	}
	public float getDamageFrom(){
		return damageFrom;
	}
	
	public String getDamageFromDescr(){
		return damageFromDescr;
	}
	
	public float getDamageTo(){
		return damageTo ;
	}
	
	public String getDamageToDescr(){
		return damageToDescr;
	}
	

	public int getTimecodeHr(){
		return timecodeHr;
	}
	

	public String getTimecodeHrDescr(){
		return timecodeHrDescr;
	}
	

	public int getTimecodeMin(){
		return timecodeMin;
	}
	
	public String getTimecodeMinDescr(){
		return timecodeMinDescr;
	}
	
	public int getTimecodeSec(){
		return timecodeSec;
	}
	
	public String getTimecodeSecDescr(){
		return timecodeSecDescr;
	}
	
	public java.sql.Timestamp getTimecodeFull(){
		return timecodeFull;
	}
	
	public String getTimecodeFullDescr(){
		return timecodeFullDescr;
	}
	
	public String getPicFileName(){
		return picFileName;
	}
	
	public String getPicFileNameDescr(){
		return picFileNameDescr;
	}
	
	public String getDamageScut(){
		return damageScut;
	}
	
	public String getDamageDescr(){
		return damageDescr;
	}
	
	public String getZk(){
		return	zK ;
	}
	
	public String getZkDescr(){
		return	zKdescr ;
	}
	
	public float getCondM143(){
		return			condM143;	
	}
	
	public String getCondM143Descr(){
		return			condM143Descr ;
	}
	
	public float getCondM149(){
		return condM149;		
	}
	
	public String getCondM149Descr(){
		return			condM149Descr;
	}
	
	public float getMaxCutWidth(){
		return			maxCutWidth;
	}
	
	public String getMaxCutWidthDescr(){
		return			maxCutWidthDescr;
	}
	
	
	public String getClockFrom(){
		return clockFrom;
	}
	
	
	public String getClockFromDescr(){
		return clockFromDescr;
	}
		
	
	public String getClockTo(){
		return clockTo;
	}
	
	
	public String getClockToDescr(){
		return clockToDescr;
	}
	
	public String getNotice(){
		return notice;
	}
	
	/**
	 * Returns -1 when the field was never set through the full constructor or setEvaluation.
	 */
	public int getEvaluation(){
		return evaluation;
	}
}
