/*
 * Left shoulder membership: 1 below the first border, falling linearly to 0 at the second border,
 * 0 above it.
 */
package de.zenvidex.content.services.fuzzy;

/**
 * A Left Shoulder Shape
 */

public class ShapeLeftShoulder extends FuzzyShapeAbstract {

    public ShapeLeftShoulder() {
        borders = new float[2];
    }

    public float calcMember(float dmgvalue) {
        if (dmgvalue < getBorder(1)) {
            membervalue = 1;
        } else if (dmgvalue >= getBorder(1) &&
                   dmgvalue <= getBorder(2)) {
            // Example: borders 2 and 6 with value 3 give (6-3)/(6-2) = 0.75.
            membervalue = (getBorder(2)-dmgvalue)/(getBorder(2)-getBorder(1));

        } else if (dmgvalue > getBorder(2)) {
            membervalue = 0;
        }
        possetted = 0;
        return membervalue;
    }
}
