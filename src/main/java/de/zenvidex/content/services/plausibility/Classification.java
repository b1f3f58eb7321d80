/*
 * Holds one named class of a classification rule and tells whether a value belongs to it, either
 * by a numeric range or fuzzy values read from a comma list, or by a full regex match on a
 * characteristic or an additional text; clstype picks how the constructor reads the list, and each
 * matching method returns the class name on a hit and null otherwise.
 */
package de.zenvidex.content.services.plausibility;

import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Classification
{

private String name;
private String raender;
private double raenderMin;
/**
 * raenderMin and raenderMax both start at 0, so a class not built with clstype 2 only accepts
 * exactly 0 in getClassName(double).
 */
private double raenderMax=0;
private String charakt;
private String zusatz;
private String schapeType;
float[] fuzzyval = null;
Pattern pattern=null;

public Classification(String name, String raender, String charakt, String numZusatz,int clstype)
{
 this.name=name;
 this.raender=raender;
 zusatz=numZusatz;
 pattern=Pattern.compile(zusatz);
 StringTokenizer st=new StringTokenizer(raender,",");
 // For clstype 1 the first token is the shape type and the rest are fuzzy values: "T,0.1,0.5"
 // gives shape "T" and values [0.1, 0.5]; a token that is not a float is printed and its slot
 // stays 0.
 if (clstype==1){
   int numtockens=st.countTokens();
   if(numtockens>0){
     fuzzyval=new float[numtockens-1];
     if (st.hasMoreTokens()) schapeType= st.nextToken();
     
     int pos=0;
     while (st.hasMoreTokens()) {
      try{
      	fuzzyval[pos] = Float.parseFloat(st.nextToken());
      }catch(Exception ex){
      	ex.printStackTrace(new PrintStream(System.out));
      }      
      pos++;
     }
  	}
 	}else if (clstype==2){
  	// For clstype 2 the first token is skipped, so "x,10,20" gives the range 10 to 20; any other
  	// clstype sets neither fuzzy values nor range.
  	if (st.hasMoreTokens()) st.nextToken();
  	if (st.hasMoreTokens()) raenderMin = Double.parseDouble(st.nextToken());
  	if (st.hasMoreTokens()) raenderMax = Double.parseDouble(st.nextToken());
  }
  this.charakt=charakt;
}

public double getMaxValue(){
	return raenderMax;
}

public float[] getFuzzyValues(){
	return fuzzyval;
}

public String getShapeForm(){
 return schapeType;
}

public String getClassName(double value)
{
  String result=null;
  // Both ends are inclusive: with range 10 to 20, the values 10 and 20 return the name and 20.5
  // returns null.
  if ((raenderMin <= value) & (value<=raenderMax))
  {
     result=name;
  }
  return result;
}

public String getClassByZusatz(String z)
{
  String result=null;
  // The whole text must match the zusatz pattern, not just a part of it.
  Pattern pattern=Pattern.compile(zusatz);
  Matcher matcher=pattern.matcher(z);
  if (matcher.matches())
  {
     result=name;
  }
  return result;
}

public String getName(){
  return name;
}

public String getClassName(String charakt)
{
  String result=null;
  Pattern pattern=Pattern.compile(this.charakt);
  Matcher matcher=pattern.matcher(charakt);
  if (matcher.matches())
  {
     result=name;
  }
  return result;
}

public int getClasse(){
 // name must be integer text, otherwise this throws NumberFormatException.
 return Integer.parseInt(name);
}
} //*** END OF CLASS
