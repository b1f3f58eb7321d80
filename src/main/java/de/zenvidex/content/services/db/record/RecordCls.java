package de.zenvidex.content.services.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * A record containing the corresponding values of a condition class to a damage.
 */
public class RecordCls extends PkSingleInt implements Record{

    String clsName = null;
    float clsValue = 0.0f;
    float fuzzyValue = 0.0f;
    int clsType = 0;
    int parCls  = 0;
    /**
     * Null until setFuzzyValues is called. The array is stored as given, so later changes by the
     * caller show up here.
     */
    float[] fuzzyvalues = null;
    String shapeForm = null;


    /** default constructor, initializies all fields with default values*/
    public RecordCls(){
    }

    /**
     * This constructor creates a pre-initialized data record and sets the primary key to the values
     * of the given information
     * @param iddmg primary key value
     * @param clsname name of condition class
     * @param clsvalue a value for this class
     * @param fval a fuzzy value for this class
     * @param clstype type of class
     * @param par parent condition class number of this class
     */
    public RecordCls(int iddmg, String clsname,float clsvalue ,float fval,int clstype,int par){
        // Sets only the numeric id of the key, while the PkSingleInt constructor below takes over
        // a whole key object.
        super.setId(iddmg);
        clsName = clsname;
        clsValue = clsvalue;
        fuzzyValue = fval;
        clsType = clstype;
        parCls = par;
    }

    public RecordCls(PkSingleInt pk, String clsname,float clsvalue ,float fval,int clstype,int par){
        super.setPrimaryKey(pk);
        clsName = clsname;
        clsValue = clsvalue;
        fuzzyValue = fval;
        clsType = clstype;
        parCls = par;
    }

    public void setFuzzyValues(float[] val){
        fuzzyvalues = val;
    }
    public void setShapeForm(String data){shapeForm = data;}
    public void setClsName(String data){ clsName = data; }
    public void setClsValue(float data){clsValue= data;}
    public void setFuzzyValue(float data){fuzzyValue= data;}
    public void setClsType(int data){clsType= data;}
    public void setParentCls(int par){parCls= par;}

    public float[] getFuzzyValues(){return fuzzyvalues;}
    public String getShapeForm(){return shapeForm;}
    public String getClsName(){ return clsName; }
    /**
     * Returns the value unrounded, unlike getFuzzyValue.
     */
    public float getClsValue(){return clsValue;}
    /** Returns the fuzzy value rounded to two decimal places */
    public float getFuzzyValue(){
        // Math.round on a float gives an int. For example, 0.456 becomes 45.6, rounds to 46 and
        // yields 0.46. Products outside the int range are clamped by Math.round.
        float f = Math.round(fuzzyValue*100)/100.0f;
        return f;
    }
    public int getClsType(){return clsType;}
    public int getParentCls(){return parCls;}

}
