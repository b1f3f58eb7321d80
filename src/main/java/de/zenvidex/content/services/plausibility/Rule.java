/*
 * Valid only if every stored expression matches its test value. A key with no test value is
 * matched against the empty string, so it passes only when its pattern accepts empty input, as the
 * pattern ".*" does.
 */
package de.zenvidex.content.services.plausibility;

import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Rule extends RuleChecker
{
    public Rule() {
    }

    public Validity check() {
        boolean result = true;
        Validity val = new Validity();
        String exp = "";
        Enumeration en = expressions.keys();
        while (en.hasMoreElements()) {
            String key = (String)en.nextElement();
            Pattern pattern = (Pattern)expressions.get(key);
            String testValue = (String)testValues.get(key);
            if (testValue == null) testValue = "";
            Matcher matcher = pattern.matcher(testValue);
            boolean r = matcher.matches();
            val.putResult(key,r);
            result &= r;
        }
        val.valid = result;
        return val;
    }
}
