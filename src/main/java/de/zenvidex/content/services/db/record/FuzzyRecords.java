package de.zenvidex.content.services.db.record;

import de.zenvidex.content.services.db.pk.PkFindedDamage;
import de.zenvidex.content.services.fuzzy.FuzzyClassIf;
import de.zenvidex.db.Record;

import java.util.Vector;

/**
 * Holds the data collected for one FindedDamage together with its list of condition classes.
 */
public class FuzzyRecords implements Record, FuzzyClassIf{

    /**
     * Holds RecordCls entries in the order they were added. getClass casts each element back to
     * RecordCls, so adding any other type makes that call throw ClassCastException.
     */
    Vector classes = new Vector();
    float dmgValue = 0.0f;
    int evalValue = 0;
    int idDmgCls = 0;
    String kurzel = null;
    Record otherData = null;
    /**
     * Starts as an empty key object rather than null, so isNewInvestigation can compare against it
     * before setPkFindedDamage has been called.
     */
    PkFindedDamage pkfdm = new PkFindedDamage();
    String sectionName = null;
    RecordSection recSection = null;
    float position = 0.0f;
    String langText = null;
    String begginManhole = null;
    String endManhole = null;


    /** default constructor, initializies all fields with default values*/
    public FuzzyRecords(){
    }



    /**
     * Sets only the evaluation and damage values. The class list starts empty, and every other
     * field keeps its default.
     */
    public FuzzyRecords(int eval, float dmg) {
        this.evalValue =eval;
        this.dmgValue = dmg;
    }

    public int getSize(){
        return classes.size();
    }

    /**
     * Adds an element to the end of the subrecord list
     *@param cls RecordCls Class based on input-fuzzy-values
     */
    public void putClass(RecordCls cls){
        // Appends to the end, so index order follows the order of calls. The same class can be
        // added more than once.
        classes.addElement(cls);
    }

    /**
     * Removes the class at the given index from the subrecord list
     * @param index position of the class to remove
     */
    public void removeClass(int index){
        // Later entries move down by one index. An index outside 0..getSize()-1 throws
        // ArrayIndexOutOfBoundsException.
        classes.removeElementAt(index);
    }


    /** Sets the fields to the subrecords */
     public void setRecordSection(RecordSection data){recSection = data;}
     public void setPkFindedDamage(PkFindedDamage pk){ pkfdm = pk;}
     public void setIdDmgCls(int data){ idDmgCls = data;}
     public void setKurzel(String data){kurzel =data;}
     public void setSectionName(String data){ sectionName = data;}
     public void setOtherData(Record data){ otherData = data;}
     public void setPosition(float data){ position = data;}
     public void setLangTect(String data){ langText = data;}
     public void setBegginManhole(String data){ begginManhole = data;}
     public void setEndManhole(String data){ endManhole = data;}
     public void setDmgValue(float data){  dmgValue  = data;}
     public void setEvalValue(int data){  evalValue  = data;}


    /** Gets the fields of the subrecords */
    public RecordCls getClass(int index){ return (RecordCls)classes.elementAt(index);}
     public RecordSection getRecordSection(){ return recSection;}
     public PkFindedDamage getPkFindedDamage(){ return pkfdm;}
     public int getIdDmgCls(){ return idDmgCls;}
     public float getDmgValue(){ return dmgValue;}
     public int getEvalValue(){ return evalValue;}
     public String getKurzel(){ return kurzel;}
     public String getSectionName(){ return sectionName;}
     public float getPosition(){ return position;}
     public String getLangTect(){ return langText;}
     public String getBegginManhole(){ return begginManhole;}
     public String getEndManhole(){ return endManhole;}



     /**
      * Returns the list itself, not a copy, so any change the caller makes also changes this
      * record.
      */
     public Vector getAllClasses(){ return classes;}
     public Record getOtherData(){ return otherData;}

     /**
     * Is this another Pk value object
     * @return false if both Pks are equal, true otherwise
     */
    public boolean isNewInvestigation(PkFindedDamage pk){

        // Only the section id, transaction id and new-investigation number decide the result;
        // other key fields are ignored. pk must not be null.
        if((pk.getIdSection() == pkfdm.getIdSection()) &&
           (pk.getIdTransaction() == pkfdm.getIdTransaction()) &&
           (pk.getIdSection() == pkfdm.getIdSection()) &&
           (pk.getNewInvestigation() == pkfdm.getNewInvestigation())){
            return false;
        }
        else{
            return true;
        }
    }

}
