/*
 * Record describing one plausibility error. The error key comes from PkErrorPlausibility, while a
 * PkFindedDamage held in fieldIdentifier carries the investigation, inspection, section and
 * finded-damage ids the error refers to, alongside the manhole id, field name and value, data
 * type, level and description.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.content.services.db.pk.PkErrorPlausibility;
import de.zenvidex.content.services.db.pk.PkFindedDamage;
import de.zenvidex.db.Record;

public class RecordErrorPlausibility extends PkErrorPlausibility implements Record {

    /**
     * Created with the record and never replaced, so it is never null; callers reach it only
     * through getFieldIdentifier.
     */
    private PkFindedDamage fieldIdentifier = new PkFindedDamage();
    private int idManhole = 0;
    private String fieldName = null;
    private String fieldValue = null;
    private int dataType = 0;
    private int errorLevel = 0;
    private String errorDescr = null;

    
    
    public RecordErrorPlausibility(){
    	
    }
    
    /**
     * iderror, idtable and idtrans go to the superclass; the next four ids are written into
     * fieldIdentifier rather than kept as separate fields.
     */
    public RecordErrorPlausibility(int iderror,int idtable, int idtrans,int newinvest,int idinspection,int idsect, int idfdmg, int idmanhole, String fieldname,String fieldvalue,int datatype,int erlevel, String errdescr){
    	super(iderror,idtable, idtrans);
    	fieldIdentifier.setNewInvestigation(newinvest);
    	fieldIdentifier.setIdInspection(idinspection);
    	fieldIdentifier.setIdSection(idsect);
    	fieldIdentifier.setIdFindedDamage(idfdmg);
    	idManhole = idmanhole;
    	fieldName = fieldname;
    	fieldValue = fieldvalue;
    	dataType = datatype;
    	errorLevel = erlevel;
    	errorDescr = errdescr;
    }

    
    
    public void setIdManhole(int data){idManhole = data;}
    public void setFieldName(String data){fieldName = data;}
    public void setFieldValue(String data){fieldValue = data;}
    public void setDataType(int data){dataType = data;}
    public void setErrorLevel(int data){errorLevel = data;}
    public void setErrorDescr(String data){errorDescr = data;}

    
    public int getIdManhole(){return idManhole;}
    public String getFieldName(){return fieldName;}
    public String getFieldValue(){return fieldValue;}
    public int getDataType(){return dataType;}
    public int getErrorLevel(){return errorLevel;}
    public String getErrorDescr(){return errorDescr;}
    /**
     * Returns the held object itself, so setting ids on the result changes this record.
     */
    public PkFindedDamage getFieldIdentifier(){return fieldIdentifier;} 

}
