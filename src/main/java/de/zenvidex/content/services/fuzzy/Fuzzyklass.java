/*
 * Assigns fuzzy membership values to each class of a FuzzyClassIf for its damage value. classify
 * rates every class with the shape selected by its form code and writes the results back into the
 * records. It then either forces an exclusive class to full membership or folds a trailing class
 * without a class value into its predecessor. The list is kept in a field so the shape helpers can
 * reach it.
 */
package de.zenvidex.content.services.fuzzy;

import de.zenvidex.content.services.db.record.RecordCls;
import de.zenvidex.db.JdbcFactory;

import java.io.PrintStream;

public class Fuzzyklass {

    private ShapeLeftShoulder leftShoulder;
    private ShapeTriangle triangle;
    private ShapeRightShoulder rightShoulder;
    private ShapeTrapezoid trapezioid;
    private FuzzyClassIf recs=null;
    JdbcFactory factory=null;
    
    public Fuzzyklass() {    	
    }
    
    public Fuzzyklass(JdbcFactory fac){
    	factory = fac;
    	leftShoulder= new ShapeLeftShoulder();
    	triangle =new ShapeTriangle();
    	rightShoulder= new ShapeRightShoulder();
    	trapezioid = new ShapeTrapezoid();
    }
    
    public void classify(FuzzyClassIf rec) {            
    	
    	recs = rec;
    	int numvalue=0;
    	float directcls = -1;    	
    	
    	numvalue = recs.getSize();
    	
    	for (int i=0;i<numvalue;i++) {
    		// A class type above 1 and below 3 marks an exclusive class; if several match, the
    		// last index wins.
    		if (recs.getClass(i).getClsType()<3&&recs.getClass(i).getClsType()>1) {
    			//exclusive class with 100 percent membership
    			directcls = i;
    		}
    		
    		// Memberships are only computed for lists with more than one class; a single class
    		// keeps its stored fuzzy value.
    		if (numvalue>1&&recs.getClass(i).getShapeForm()!=null) {    			
	    		if (recs.getClass(i).getShapeForm().equals("LS")) {
	    			newLeftShoulder(recs.getClass(i).getFuzzyValues(),i,recs.getDmgValue());
	    		}
	    		else if (recs.getClass(i).getShapeForm().equals("DE")) {
	    			newTriangle(recs.getClass(i).getFuzzyValues(),i,recs.getDmgValue());
	    		}
	    		else if (recs.getClass(i).getShapeForm().equals("RS")) {
	    			newRightShoulder(recs.getClass(i).getFuzzyValues(),i,recs.getDmgValue());
	    		}
	    		else if (recs.getClass(i).getShapeForm().equals("TZ")) {
	    			newTrapezioid(recs.getClass(i).getFuzzyValues(),i,recs.getDmgValue());
	    		}
    		}
    	}
    	
    	if (directcls>-1) {
    		// checkval holds the highest positive fuzzy value and its index; >= lets a later equal
    		// value take the index.
    		float[] checkval = new float[]{0,0};
    		for (int i=0;i<recs.getSize();i++) {
    			float val = recs.getClass(i).getFuzzyValue(); 
    			if (val>0&&val>=checkval[0]) {
    				checkval[0] = val;
    				checkval[1] = i;
    			}
    		}
    		
    		try {
	    		// Example: exclusive class 2 and the highest value at 1 give 2>=1, so class 2 gets
	    		// 1 and all others 0; the highest value at 3 leaves the ratings as they are.
	    		if (directcls>=checkval[1]) {
	    			for (int j=0;j<recs.getSize();j++) {
    					if (j==(int)directcls) {
    						recs.getClass(j).setFuzzyValue((float)1);
    						
    					}
    					else {
    						recs.getClass(j).setFuzzyValue((float)0);    					
    					}
	    			}
	    		}
	    		// The type becomes 1 in both cases, and the trailing-class step below is skipped.
	    		recs.getClass((int)directcls).setClsType(1);
	    		return;
    		}
    		catch(Exception e) {
    			e.printStackTrace(new java.io.PrintWriter(factory.getOutputError()));
    			return;
            }
    	}
    	
    	RecordCls lastrecord = recs.getClass(recs.getSize()-1);
    	// Example: a last class with class value 0 and membership 0.4 passes 0.4 to the class
    	// before it and is removed.
    	if (recs.getSize()>1&&lastrecord.getClsValue()<=0&&lastrecord.getFuzzyValue()>0) {
    		recs.getClass(recs.getSize()-2).setFuzzyValue(lastrecord.getFuzzyValue());
    		recs.removeClass(recs.getSize()-1);
    	}    	
    	
    }
    
    private void newLeftShoulder(float[] data,int pos, float val) {
        for (int i=0;i<data.length;i++) {
         }
        leftShoulder.setBorderValues(data);
        recs.getClass(pos).setFuzzyValue(leftShoulder.calcMember(val));
    }

    private void newRightShoulder(float[] data,int pos,float val) {
        for (int i=0;i<data.length;i++) {
         }
        rightShoulder.setBorderValues(data);
        recs.getClass(pos).setFuzzyValue(rightShoulder.calcMember(val));
    }

    private void newTriangle(float[] data,int pos,float val) {
    	for (int i=0;i<data.length;i++) {
        }
    	triangle.setBorderValues(data);
        recs.getClass(pos).setFuzzyValue(triangle.calcMember(val));
        JdbcFactory.printIntoErrorOutput("+++++ TRIANGLE SHOULDER VALUE=="+
        		triangle.getmembervalue()+" :damage value="+val);
    }
    
    private void newTrapezioid(float[] data,int pos,float val) {
    	trapezioid.setBorderValues(data);
        recs.getClass(pos).setFuzzyValue(trapezioid.calcMember(val));
    }    
    
}
