/*
 * Checks one material entry. It holds a regular expression per field, matches the stored test
 * values against them, and then checks that the profile height and width fit the profile type.
 * check combines both steps into one Validity, while materialCheck tests only the ID field.
 */
package de.zenvidex.content.services.plausibility;

import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Material extends RuleChecker
{
    int checkform = 0;

    public Material() {
    }

    /**
     * A field that has no test value is left out of the result and does not count as a failure.
     * Each failing key is appended to reason with a trailing comma and space, for example
     * "P_BREITE, ". The profile check then works on the same Validity, so it can overwrite
     * per-field results, and its verdict is combined with the pattern result by AND.
     */
    public Validity check() {
        Validity val = new Validity();
        String reason = "";
        boolean result = true;
        String exp = "";
        int checkform = 0;
        Enumeration en = expressions.keys();
        while (en.hasMoreElements()) {
            String key = (String)en.nextElement();
            Pattern pattern = (Pattern)expressions.get(key);
            String testValue = (String)testValues.get(key);
            if (testValue != null) {
                Matcher matcher = pattern.matcher(testValue);
                boolean m = matcher.matches();
                if (!m) {
                    reason = reason + key + ", ";
                }
                val.putResult(key, m);
                result &= m ;
            }
        }
        result &= profilCheck(val).valid;
        val.valid = result;
        val.reason = reason;
        return val;
    }

    public int getCheckForm() {
        return checkform;
    }

    /**
     * Needs both an ID test value and an ID expression; if either is missing, the matcher call
     * throws.
     */
    public Validity materialCheck() {
        Validity val = new Validity();
        String mat = (String)testValues.get("ID");
        Pattern pattern = (Pattern)expressions.get("ID");
        Matcher matcher = pattern.matcher(mat);
        boolean m = matcher.matches();
        val.valid = m;
        return val;
    }

    /**
     * Reads PROFILART, P_HOEHE and P_BREITE as integers; an unparsable type becomes -1 and an
     * unparsable size becomes 0. On a mismatch it marks the size judged wrong as false and sets
     * currentState to a Validity code: PH_VALUE_IS_MORE, PW_VALUE_IS_MORE, WIDE_NOT_DEFINED or
     * INCORRECT_PROFIL.
     */
    private Validity profilCheck(Validity validForm) {
        boolean v = false;
        String profilArt = (String)testValues.get("PROFILART");
        int profil = -1;
        try {
            profil = Integer.parseInt(profilArt);
        }
        catch (Exception ex) {}
        String hoehe = (String)testValues.get("P_HOEHE");
        int pHoehe = 0;
        try {
            pHoehe = Integer.parseInt(hoehe);
        }
        catch (Exception e) {}
        String breite = (String)testValues.get("P_BREITE");
        int pBreite = 0;
        try {
            pBreite = Integer.parseInt(breite);
        }
        catch (Exception e) {}
        if (profil == 0) {
            // Type 0 needs equal width and height when both are given, and a single positive size
            // passes; for example, width 800 with height 600 sets PW_VALUE_IS_MORE and marks
            // P_BREITE false.
            if ( (pBreite > 0) & (pHoehe > 0)) {
                if (pBreite == pHoehe) {
                    validForm.valid = true;
                }
                else if (pBreite > pHoehe) {
                    validForm.currentState = 3;
                    validForm.changeResult("P_BREITE", new Boolean(false));
                    validForm.valid = false;
                }
                else if (pBreite < pHoehe) {
                    validForm.currentState = 2;
                    validForm.changeResult("P_HOEHE", new Boolean(false));
                    validForm.valid = false;
                }
            }
            else if ( (pBreite > 0) | (pHoehe > 0)) {
                validForm.valid = true;
            }
            else {
                validForm.valid = false;
            }
        }
        else if (profil == 1) {
            // Type 1 accepts a height to width ratio strictly between 1.45 and 1.55. For example,
            // 900 over 600 gives 1.5 and passes, while 1000 over 600 gives about 1.67 and marks
            // P_HOEHE; a width of 0 fails through WIDE_NOT_DEFINED.
            if (pBreite > 0) {
                float verh = (float)pHoehe / pBreite;
                if ( (verh > 1.45) & (verh < 1.55)) {
                    validForm.valid = true;
                }
                else if (verh > 1.55) {
                    validForm.currentState = 2;
                    validForm.changeResult("P_HOEHE", new Boolean(false));
                    validForm.valid = false;
                }
                else if (verh < 1.45) {
                    validForm.currentState = 3;
                    validForm.changeResult("P_BREITE", new Boolean(false));
                    validForm.valid = false;
                }
            }else{
                validForm.currentState = 6;
                validForm.changeResult("P_BREITE", new Boolean(false));
                validForm.valid = false;
            }
        }
        else if (profil == 2) {
            // Type 2 accepts a ratio strictly between 0.8 and 0.86; for example, height 500 on
            // width 600 gives about 0.833 and passes.
            if (pBreite > 0) {
                float verh = (float)pHoehe / pBreite;
                if ( (verh > 0.8) & (verh < 0.86)) {
                    validForm.valid = true;
                }
                else if (verh > 0.86) {
                    validForm.currentState = 2;
                    validForm.changeResult("P_HOEHE", new Boolean(false));
                    validForm.valid = false;
                }
                else if (verh < 0.8) {
                    validForm.currentState = 3;
                    validForm.changeResult("P_BREITE", new Boolean(false));
                    validForm.valid = false;
                }
            }else{
                validForm.currentState = 6;
                validForm.changeResult("P_BREITE", new Boolean(false));
                validForm.valid = false;
            }
        }
        else {
            // A negative or unparsable type sets profilError to PROFIL_NOT_DEFINED and leaves
            // currentState as it was. Any other unknown type, for example 3, sets
            // INCORRECT_PROFIL.
            if (profil < 0) {
                validForm.profilError = 4;
            }
            else {
                validForm.currentState = 5;
            }
            validForm.valid = false;
        }
        return validForm;
    }
}
