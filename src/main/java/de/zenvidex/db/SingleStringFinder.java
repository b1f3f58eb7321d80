/*
 * A search criterion holding one string and a match mode. getParameter adds wildcards for the
 * mode, and setPstmtValue binds the result at one statement position and returns the next one.
 * Subclasses supply setAndOr, the remaining EngineCriteria method.
 */
package de.zenvidex.db;

public abstract class SingleStringFinder implements EngineCriteria
{  
    /**
     * Any mode other than the three like constants, including this default, leaves the parameter
     * unchanged.
     */
    protected String what = "exact";
    protected String param = "";
    protected String alterTable = "";
    
    public static final String RIGHT_LIKE = "rightlike"; 
    public static final String LEFT_LIKE = "lefttlike";
    public static final String LIKE = "like"; 
    public static final String EXACT = "exact"; 
     
    public SingleStringFinder(){ }
    
    public SingleStringFinder(String par)
    {
        param = par; 
    }
    
    public SingleStringFinder(String typefinde,String par)
    {
        what = typefinde;
        param = par;
    }
    
    public void setSearchMethod(String method)
    {
        what = method;
    }
    
    public void setParameter(String par)
    {
        param = par;
    }
    
    public void setAlterTable(String alter)
    {
        alterTable = alter;
    }
    
    public String getParameter()
    {
        // With param 'abc', LIKE gives '%abc%', LEFT_LIKE gives 'abc%' and RIGHT_LIKE gives
        // '%abc'.
        if ( what.equals(LIKE) ){
            return "%"+param+"%";
        }else if ( what.equals(LEFT_LIKE) ){
            return param+"%" ;
        }else if ( what.equals(RIGHT_LIKE) ){
            return "%"+param ;    
        }else {
            return param;
        }
    }
    
    public int setPstmtValue(BaseEntity base,int nrCol)
    {
        base.setPstmtValue(nrCol,this.getParameter(),3);
        nrCol = nrCol+1;
        return nrCol;
    }


    public Object clone()
    {
        try {
            // A shallow copy. Because EngineCriteria extends Cloneable, super.clone succeeds and
            // the null branch is not reached.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }
}
