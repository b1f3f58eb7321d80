/*
 * Base for the plausibility checks: subclasses keep named regular expressions and named test
 * values in two tables and compare them in check.
 */
package de.zenvidex.content.services.plausibility;

import java.util.Hashtable;
import java.util.regex.Pattern;

public abstract class RuleChecker
{
    protected Hashtable expressions;
    protected Hashtable testValues;
    public RuleChecker() {
        expressions = new Hashtable();
        testValues = new Hashtable();
    }

    public abstract Validity check();

    /**
     * The pattern is compiled at once, so invalid regex syntax throws here; a later call with the
     * same name replaces the earlier pattern.
     */
    public void addExp(String expression,String name) {
        Pattern pattern = Pattern.compile(expression);
        expressions.put(name, pattern);
    }

    /**
     * Values are trimmed before being stored, so " 42 " is tested as "42"; a null value throws.
     */
    public void addTestValue(String value,String name) {
        testValues.put(name,value.trim());
    }

    public int getSize() {
        return expressions.size();
    }

    public String toString() {
        // expressions holds compiled patterns, so return the source text
        Pattern exp = (Pattern)expressions.get("HAUPTKODE");
        return exp == null ? null : exp.pattern();
    }
}
