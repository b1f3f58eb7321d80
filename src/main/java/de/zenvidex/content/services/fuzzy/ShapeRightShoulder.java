/*
 * Right shoulder membership: 0 below the first border, rising linearly to 1 at the second border,
 * 1 above it.
 */
package de.zenvidex.content.services.fuzzy;

/**
 * A Right Shoulder Shape
 */

public class ShapeRightShoulder extends FuzzyShapeAbstract {

    public ShapeRightShoulder() {
        borders = new float[2];
    }
    
     public float calcMember(float dmgvalue) {
        if (dmgvalue < getBorder(1)) {
            membervalue = 0;
        } else if (dmgvalue >= getBorder(1) &&
                   dmgvalue <= getBorder(2)) {
            // Example: borders 2 and 6 with value 5 give (5-2)/(6-2) = 0.75.
            membervalue = (dmgvalue-getBorder(1))/
                (getBorder(2)-getBorder(1));

        } else if (dmgvalue > getBorder(2)) {
            membervalue = 1;
        }
        possetted = 0; 
        return membervalue;
    }
}
