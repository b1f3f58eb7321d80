/*
 * Trapezoid membership over four borders: it rises from 0 to 1 between the first two, stays 1 up
 * to the third and falls to 0 at the fourth.
 */
package de.zenvidex.content.services.fuzzy;

/**
 * A trapezoid shape
 */

public class ShapeTrapezoid extends FuzzyShapeAbstract {

    public ShapeTrapezoid() {
        borders = new float[4];
    }

    public float calcMember(float dmgvalue) {
        if (dmgvalue < getBorder(1)) {
           membervalue = 0;
           
        } else if (getBorder(1) <= dmgvalue &&
                   dmgvalue < getBorder(2)) {
            membervalue = (dmgvalue-getBorder(1))/(getBorder(2)-getBorder(1));

        } else if (getBorder(2) <= dmgvalue &&
                   dmgvalue < getBorder(3)) {
            membervalue = 1;

        } else if (getBorder(3) <= dmgvalue &&
                   dmgvalue < getBorder(4)) {
            // Example: borders 0, 2, 4, 8 with value 6 give (8-6)/(8-4) = 0.5; values at or past
            // the fourth border give 0.
            membervalue = (getBorder(4)-dmgvalue)/(getBorder(4)-getBorder(3));
        } else {
        	membervalue = 0;
        }
        possetted=0;
        return membervalue;
    }
}
