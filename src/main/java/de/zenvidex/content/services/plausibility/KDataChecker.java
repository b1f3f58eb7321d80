/*
 * Checks test values against the regular expressions that the RuleChecker base keeps per key,
 * either for one key or for all keys at once, returning a Validity that lists the keys that
 * failed.
 */
package de.zenvidex.content.services.plausibility;

import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KDataChecker extends RuleChecker
{

 public boolean check(String key, String testValue){
   // The key must have a pattern in expressions.
   Pattern pattern=(Pattern)expressions.get(key);
   Matcher matcher=pattern.matcher(testValue);
   boolean m=matcher.matches();
   return m;
 }

 public Validity check(){
   Validity val=new Validity();
   String reason="";
   boolean result=true;
   String exp="";
   Enumeration en=expressions.keys();
   while(en.hasMoreElements()){
    String key=(String)en.nextElement();
    Pattern pattern=(Pattern)expressions.get(key);
    String testValue=(String)testValues.get(key);
    // Keys without a test value are skipped, so with no test values the result is valid with an
    // empty reason.
    if (testValue != null){
     Matcher matcher=pattern.matcher(testValue);
     boolean m=matcher.matches();
     if (!m){
      // Two failing keys A and B give the reason "A, B, " in enumeration order.
      reason+=key+", " ;
     }
     result= result & m;
    }
   }
   val.valid= result;
   val.reason=reason;
   return val;
 }
}
