/*
 * Base class for documents that hold a user, the infobit, attribute and file managers, and numeric
 * ids for infobit types and data types, all looked up once in initDoc. initDoc must run before any
 * other use, because it creates the collections and reads every id through the managers. Required
 * field names are registered by name, and checkPaintRed compares them with getContent to flag
 * fields left empty. checkErrors folds the results of field checks into isfilledok.
 */
package de.zenvidex.content.docs;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.infobit.managers.AttributeInfobitManager;
import de.zenvidex.content.infobit.managers.InfobitManager;
import de.zenvidex.db.JdbcFactory;

import filemng.FileManager;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * in this abstract class are user manager,attituteinfobitmanager,infobit manager  and some other functionality.
 *
 */
public abstract class AbstractIbDocument implements DocumentIf {

protected Hashtable errorelements = null;
protected Hashtable contents = null;
protected RecordUsers usero = null;
protected InfobitManager imanager = null;
protected AttributeInfobitManager aManager = null;
protected FileManager fmanager = null;
protected int idUser = 0;
protected int idLang = 1;
protected int htmlType = 0;
protected int textType = 0;
protected int scriptType = 0;
protected int binaryType = 0;
protected int jpegType = 0;
protected int lText = 0;
protected int sText = 0;
protected int bData = 0;
protected int idSubtype = 0;
protected Vector infobits = null;
protected Vector data = null;
protected Vector dataForAdding = null;
protected JdbcFactory factory = null;
protected Hashtable errorfilling = new Hashtable();
/**
 * checkErrors can only lower this flag from true to false and never raises it.
 */
protected boolean isfilledok = false;
/**
 * Each trimmed name maps to itself, so a lookup works as a membership test.
 */
protected Hashtable requiredFields = new Hashtable();


  /**
   * init the vars
   */
  protected void initDoc(RecordUsers usr,AttributeInfobitManager aman,InfobitManager iman,FileManager fman,String sortcutDoc) {
	  errorelements = new Hashtable();
	  contents = new Hashtable();
	  usero = usr;
	  imanager = iman;
	  aManager = aman;
	  fmanager = fman;
	  data = new Vector();
	  dataForAdding = new Vector();
	  infobits = new Vector();
	  // usr is dereferenced here, so a null user fails in initDoc itself.
	  idUser = usero.getId();
	  idLang = 1;
	  // Resolving the type shortcuts to ids here lets later code compare plain ints; each lookup
	  // is chained, so an unknown shortcut fails at once.
	  htmlType = imanager.getInfTypeByShortcut("TX").getIdInfobitType();
	  textType = imanager.getInfTypeByShortcut("TP").getIdInfobitType();
	  scriptType = imanager.getInfTypeByShortcut("SC").getIdInfobitType();
	  jpegType = imanager.getInfTypeByShortcut("IJ").getIdInfobitType();
	  binaryType = imanager.getInfTypeByShortcut("BI").getIdInfobitType();
	  lText = imanager.longtextDataType;
	  sText = imanager.textDataType;
	  bData = imanager.binaryDataType;
	  // The document subtype comes from the shortcut passed by the caller.
	  idSubtype = imanager.getInfobitSubtype(sortcutDoc).getId();
	  factory = imanager.getFactory();
  }


    /**
     * a string of required fields like field1,field2,field3
     * @param fields
     */
  public void setRequiredfields(String fields){
	  // For example, " a, b ,,c" yields the keys "a", "b" and "c"; StringTokenizer skips the empty
	  // token, and a repeated name just overwrites itself.
	  StringTokenizer st = new StringTokenizer(fields,",");
	  while(st.hasMoreTokens()){
	    String s = st.nextToken();
	    requiredFields.put(s.trim(),s.trim());
	  }
  }

  /**
   * add a field which should not be empty
   * @param field
   */
  public void setRequiredField(String field){
	  requiredFields.put(field.trim(),field.trim());
  }

  /**
   * check if a field is required
   * @param element
   * @return
   */
  protected String checkElement(String element){
	  // Gives null when the field was never registered as required.
	  return (String) requiredFields.get(element);
  }

    /**
     * check whether a field should be painted in red
     * @param elementname
     * @return
     */
    public boolean checkPaintRed(String elementname){
	  boolean paintred = false;
	  String s = checkElement(elementname);
	  // A field that is not required is never flagged.
	  if(s!=null){
		  Object cont = getContent(elementname);
		  
		  // A required field is flagged when it has no content, a blank String or an empty Vector;
		  // content of any other type is not flagged.
		  if(cont!=null){
		    if(cont instanceof String){
			  String str = (String) cont;
			  if(!str.trim().equals("")){
				  paintred = false;
			  }else{
				  paintred = true;
			  }
		    }else if(cont instanceof Vector){
			  Vector v = (Vector) cont;
			  if(v.size()>0){
			    paintred = false;
			  }else{
				paintred = true;
			  }
		    }
	    }else{
		  paintred = true;
	    }
     }
     return paintred;
  }
    
    public RecordDataInfobit createContentRecord(PkInfobit pk
    		,int type
    		,Object value){
    	// Only builds the record in memory; nothing here stores it.
    	RecordDataInfobit datainfobit = new RecordDataInfobit();
    	datainfobit.setPrimaryKey(pk);
    	datainfobit.setIdDataType(type);
    	datainfobit.setValue(value);
    	return datainfobit;
    }


 /**
  * if one set of check-fields is not correctly filled isfilldok is not true
  * @param err
  */
  protected void checkErrors(boolean err) {
	// For example, when isfilledok is true and err is false, the flag becomes false; when
	// isfilledok is already false, it stays false.
	if(isfilledok==true&&err==false){isfilledok=err;}
}
  
  
  
}
