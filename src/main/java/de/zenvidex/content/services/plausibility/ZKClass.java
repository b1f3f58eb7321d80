/*
 * Keeps a list of Classification entries and maps an input (a character string plus a numeric
 * value) to an integer class number. addClass builds each entry with the current clsType, so
 * setClassificationType must be called first to affect it. classify scans the entries up to three
 * times, and in each scan a later match overwrites an earlier one. A character match beats a
 * Zusatz match, which beats a numeric match; the winning name is parsed as an integer.
 */
package de.zenvidex.content.services.plausibility;

import java.util.Enumeration;
import java.util.Vector;

public class ZKClass {
    /**
     * Beschreibung des Typs dieser Klassifikation numerisch/zeichen
     */
    private int type;
    private Rule rule;
    /**
     * Only the value 2 turns on the numeric pass in classify; entries keep the value they were
     * built with.
     */
    private int clsType = 0;
    /**
     * Die Klassen (Classification) dieser Klassifikation
     */
    private Vector classes;

    public ZKClass() {
        clsType = 0;
        classes = new Vector();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public Enumeration getClasses() {
        return classes.elements();
    }
    public int getSize() {
        return classes.size();
    }
    public void putRule(Rule rule) {
        this.rule = rule;
    }
    public Rule getRule() {
        return rule;
    }
    public void setClassificationType(int clstype) {
        clsType = clstype;
    }
    public void addClass(String name, String raender, String charakt, String zus) {
        Classification classif = new Classification(name, raender, charakt, zus, clsType);
        classes.add(classif);
    }
    /**
     * Returns the entry with the largest getMaxValue above 0, keeping the first one on ties; null
     * when the list is empty or no maximum is positive.
     */
    private Classification getMaxClass() {
        Classification resultClass = null;
        double maxValue = 0;
        Enumeration en = classes.elements();
        Classification c = null;
        while (en.hasMoreElements()) {
            c = (Classification)en.nextElement();
            if (c.getMaxValue() > maxValue) {
                resultClass = c;
                maxValue = c.getMaxValue();
            }
        }
        return resultClass;
    }

    public int classify(String charakt, double value) {
        String classif = null;
        String classifByChar = null;
        String classifByZu = null;//mit Zusatzeigenschaft

        // Values above the largest maximum go to that top class: with maximum 100, a value of 150
        // gets its name.
        if (clsType == 2) { // numerik
            Enumeration en = classes.elements();
            while (en.hasMoreElements()) {
                Classification c = (Classification)en.nextElement();
                String classifName = c.getClassName(value);
                if (classifName != null) {
                    classif = classifName;
                }
            }
            Classification maxClass = getMaxClass();
            if (maxClass != null && value > maxClass.getMaxValue()) {
                classif = maxClass.getName();
            }
        }

        Enumeration en = classes.elements();
        while (en.hasMoreElements()) {
            Classification c = (Classification) en.nextElement();
            // The double is matched as text, so 3 is passed as "3.0".
            String classifByZuName = c.getClassByZusatz(""+value);
            if (classifByZuName != null) {
                classifByZu = classifByZuName;
            }
        }

        Enumeration en1 = classes.elements();
        while (en1.hasMoreElements()) {
            Classification c = (Classification) en1.nextElement();
            String classifByCharName = c.getClassName(charakt);
            if (classifByCharName != null) {
                classifByChar = classifByCharName;
        }
        }
        // The checks run in this order so that a character match decides last.
        if (classifByZu != null) {
            classif=classifByZu;
        }
        if (classifByChar != null) {
            classif = classifByChar;
        }

        int classe = 0;
        try {
            // A null or non-numeric name throws here and leaves 0.
            classe = Integer.parseInt(classif);
        } catch (Exception e) {}

        return classe;
    }
    /**
     * Returns the live internal Vector, so changes to it affect classify.
     */
    public Vector getAllClasses(){
        return classes;
    }
}
