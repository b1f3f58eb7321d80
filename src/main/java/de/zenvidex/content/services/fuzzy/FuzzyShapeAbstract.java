/*
 * Base for the membership shapes: holds the border array, a write position for single borders, and
 * the last membership from calcMember, which getmembervalue returns.
 */
package de.zenvidex.content.services.fuzzy;

public abstract class FuzzyShapeAbstract implements FuzzyShape {

    
    protected float[] borders=null;
    protected int possetted=0;
    protected float membervalue=0;
    
    public void setNumBorders(int numbers) {
        borders = new float[numbers];
    }
    
    /**
     * Keeps the caller's array itself in place of the sized constructor array, and moves the
     * single-border write position to its last slot.
     */
    public void setBorderValues(float[] border){
         borders=border;
         possetted = border.length-1;
     }
    
    public void setBorderValue(float border) {     
    	borders[possetted] = border;
        possetted++;
    }

    // borders are addressed starting with 1
    protected float getBorder(int index) {
     return borders[index-1];
    }
    
    public float getmembervalue (){
        return  membervalue;
    }
    
}
