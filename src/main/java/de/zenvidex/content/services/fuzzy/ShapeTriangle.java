/*
 * Triangle membership over three borders: it rises from 0 at the first border to a peak of 1 at
 * the second, then falls to 0 at the third.
 */
package de.zenvidex.content.services.fuzzy;

/**
 * A triangle shape
 */

public class ShapeTriangle extends FuzzyShapeAbstract {

    public ShapeTriangle() {    	
        borders = new float[3];        
    }

    public float calcMember(float dmgvalue) {
        if (dmgvalue < getBorder(1)) {
            membervalue = 0;
        } else if (dmgvalue >= getBorder(1) &&
                   dmgvalue < getBorder(2)) {
            membervalue = (dmgvalue-getBorder(1))/(getBorder(2)-getBorder(1));
        } else if (dmgvalue >= getBorder(2) &&
                   dmgvalue < getBorder(3)) {
            // Example: borders 0, 4, 8 with value 6 give (8-6)/(8-4) = 0.5; a value of exactly 4
            // lands here and gives 1.
            membervalue = (getBorder(3)-dmgvalue)/
                (getBorder(3)-getBorder(2));
        } else if (dmgvalue >= getBorder(3)) {
            membervalue = 0;
        }
        possetted = 0;
        return membervalue;
    }
}
