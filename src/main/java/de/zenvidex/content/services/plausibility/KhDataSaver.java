/*
 * Imports fixed-format sewer data lines into the database through DataManager and loads the XML
 * rule configuration used for plausibility checks. The constructor opens a new data transaction or
 * reuses a given one, and lineParsed then dispatches each line by its tag: a KH1 line starts a
 * section record and its attribute record, a KH2 line completes and stores the section, and a KH3
 * line completes and stores the attribute record. These handlers share rsect, recSa and
 * newsection, so for each section the lines must arrive in KH1, KH2, KH3 order. The first
 * exception rolls the manager back and stops all later lines. readConfig and setConfigFile fill
 * classes, steuerKuerzel and materialien from XML files in the given directory.
 */
package de.zenvidex.content.services.plausibility;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.services.db.record.RecordDataTransaction;
import de.zenvidex.content.services.db.record.RecordManhole;
import de.zenvidex.content.services.db.record.RecordMaterial;
import de.zenvidex.content.services.db.record.RecordProfile;
import de.zenvidex.content.services.db.record.RecordSection;
import de.zenvidex.content.services.db.record.RecordSectionAttribute;
import de.zenvidex.content.services.fuzzy.Fuzzyklass;
import de.zenvidex.content.services.managers.DataManager;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.xml.SimpleNode;
import de.zenvidex.xml.XMLAPI;
import de.zenvidex.xml.parser.FixedFormatContentHandler;

import java.io.File;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class KhDataSaver extends FixedFormatContentHandler
{
private int inspectionNewInvId=0;
private int sectionID=0;
private String material="";
private String h2name="";
private String location="";
/**
 * Id of the data transaction that every new manhole, section and attribute record is tagged with;
 * it is set once in the constructor.
 */
private int transactionId=0;
private File materialFile;
private DataManager manager;
private Vector rules ;
public Vector classes;
private File configFile ;
private JdbcFactory factory ;
/**
 * Turns false on the first failing line; after that lineParsed returns at once, so one bad line
 * ends the whole import.
 */
private boolean gesamtResult=true;
public Vector materialien ;
private File zusatzTexteFile;
private String filename;
/**
 * Holds "Line n: exception" for the failing line and stays empty while all lines succeed.
 */
private String resultText="";
public Vector steuerKuerzel ;
private int inspectionID;
private String path;
private int classificationType;
/**
 * Created only by readConfig, and every reader parses with it, so readConfig must run before
 * setConfigFile rereads the ZK file.
 */
private DocumentBuilder parser=null;
private Fuzzyklass fuzzyclass=null;
private String materialText;
private File steuerFile;

   /**
    * Records of the section being imported: a KH1 line creates them and the following KH2 and KH3
    * lines finish them, and newsection tells KH2 whether to insert or update the section.
    */
   RecordSectionAttribute recSa=null;
   RecordSection rsect=null;
   private boolean newsection=false;

public int getTransactionId(){
  return transactionId;
 }

 public KhDataSaver()
 {
 }

 /**
  * dir is joined to the file names without a separator, so it must end with one: "conf/" gives
  * "conf/ib_pt.xml".
  */
 public KhDataSaver(DataManager manager,JdbcFactory factory,String filename, String dir,int idtr)
 {
  super();
  this.factory = factory;
  this.filename= filename;
  this.path=dir;
  this.manager= manager;
  configFile = new File(path+"ib_pt.xml");
  steuerFile = new File(path+"ib_stk.xml");
  materialFile = new File(path+"haltmerkmal.xml");
  zusatzTexteFile = new File(path+"zusatz.xml");
 // idtr 0 opens a new transaction with the next IDTRANS_SEQ value, owned by the manager's current
 // user and stamped with the current time; any other value reuses that transaction.
 if (idtr == 0){
   //create  new DataTransaction
   RecordDataTransaction transaction= new RecordDataTransaction();
   transactionId=factory.getNewSeqId("IDTRANS_SEQ");
   transaction.setConfigFileName(filename);
   transaction.setTransactionDate(new Timestamp(System.currentTimeMillis()));
   transaction.setId(transactionId);
   RecordUsers curuser=manager.getUser();
   transaction.setTrOwner(curuser.getId());
   transaction.setTransactionType(DataManager.TR_KH_DATA);
   manager.putDataTransaction(transaction);
  }else{
   //get the seleceted trans id
   transactionId = idtr;
  }
  //load all manholes of the transaction
  manager.getAllManholesName(transactionId);
  //load all sections of the transaction
  manager.getAllSectionsName(transactionId);
 }

//----------------------------------------------
//***** parse Line                            ***
//----------------------------------------------
 public void lineParsed()
 {
  // Once a line has failed, the remaining lines are ignored, so nothing is written after the
  // rollback.
  if(!gesamtResult) return;
  try
   {
    getCurrentLineNo();
    String typeOfLine=getCurrentLineTag();
    // A tag other than these three has no effect.
    if(typeOfLine.equals("KH1_LINE")){getAndStoreKH1data();}
    if(typeOfLine.equals("KH2_LINE")){getKH2();}
    if(typeOfLine.equals("KH3_LINE")){getKH3();}
   }catch(Exception ex)
   {
  	// Any exception from the handlers ends the transaction, rolls back everything the manager
  	// holds and records the line number for getMessage. This includes the null records met when a
  	// KH2 or KH3 line comes before any KH1 line.
  	manager.endTransaction();
  	manager.rollbackAll();
  	gesamtResult=false;
  	resultText="Line "+getCurrentLineNo()+": "+ex;
   ex.printStackTrace(new java.io.PrintWriter(factory.getOutputError()));
  }
 }

//----------------------------------------------
//******           get and store  KH1        ***
//----------------------------------------------
private void getAndStoreKH1data(){
   // Each KH1 line starts fresh records. A section found by name is reused and later updated;
   // otherwise a new one gets the next IDSECT_SEQ id.
   recSa=new RecordSectionAttribute();
   rsect=null;
   String sectionname=getField("HALT_BEZEICHNUNG").value;
   if(sectionname != null) rsect = manager.getSectionByName(sectionname);
   if (rsect == null){
     newsection=true;
     rsect =new RecordSection();
     rsect.setIdTransaction(transactionId);
     rsect.setIdSection(factory.getNewSeqId("IDSECT_SEQ"));
   }else{
    newsection=false;
   }
   //Section : get the two manholes
   RecordManhole recMfrom=getManhole(getField("VON_SCHACHT").value);
   RecordManhole recMto=getManhole(getField("BIS_SCHACHT").value);
   rsect.setManholeFrom(recMfrom.getIdManhole());
   rsect.setManholeTo(recMto.getIdManhole());
   //get the profil
    String profil=getField("PROFILART").value;
    // Drops one leading zero and keeps only the next character: "05" becomes "5" and "012" becomes
    // "1", while "0" stays "0".
    if(profil.startsWith("0") && profil.length()>1){
      profil=profil.substring(1,2);
    }

    RecordProfile rprof=DataManager.getProfileByScut(profil);
    // An unknown profile only prints a message; the section gets no profile id and the import goes
    // on.
    if(rprof != null){
     rsect.setIdProfile(rprof.getId());
    }else{
 	  JdbcFactory.printIntoErrorOutput("++++++++++++ WRONG PROFILE= :"+profil);
    }
    //set height/width
    float h=0,w=0;
    // Both values share one try. If P_HOEHE fails, w also stays 0, while a valid height with a bad
    // width keeps the height and sets the width to 0.
    try{
     h =Float.parseFloat(getField("P_HOEHE").value);
     w= Float.parseFloat(getField("P_BREITE").value);
    }catch(NumberFormatException ex){
    	;
    }
    rsect.setPhight(h);
    rsect.setPwidth(w);
    rsect.setName(getField("HALT_BEZEICHNUNG").value);
    //add HaltungsAttribut
    recSa.setIdSection(rsect.getIdSection());
    recSa.setIdTransaction(transactionId);
    recSa.setOldName(getField("ALT_BEZEICHNUNG").value);
    float ifrom=0;
    float ito=0;
    // This numeric field and the ones below fall back to 0 when the text is empty or not a number,
    // instead of failing the line.
    try{
      ifrom= Float.parseFloat(getField("SOHLHOEHE_VON").value);
    }catch(Exception ex){;}
    try{
     ito=Float.parseFloat(getField("SOHLHOEHE_BIS").value);
    }catch(Exception ex){;}
    recSa.setInverthighFrom(ifrom);
    recSa.setInverthighTo(ito);
    //KMS und KMZ
    int hgsstart=0, hgsend=0;
    try{
     hgsstart=Integer.parseInt(getField("HGS_VON_SCHACHT").value);
    }catch(Exception ex){;}
    try{
     hgsend=Integer.parseInt(getField("HGS_BIS_SCHACHT").value);
    }catch(Exception ex){;}
    recSa.setHgsStartManhole(hgsstart);
    recSa.setHgsEndManhole(hgsend);
    //laenge der haltung
    float slength=0;
    try{
     slength=Float.parseFloat(getField("HALTUNGSLAENGE").value);
    }catch(Exception ex){;}
    recSa.setSectionLength(slength);
}
//----------------------------------------------
//******              get A  Manhole         ***
//----------------------------------------------
private RecordManhole getManhole(String manholename)
{
 // Looks the name up through the manager. An unknown name gets a new record with the next
 // IDMANCH_SEQ id, registered with both putManhole and putNewManhole.
 RecordManhole rec=manager.getManholeByName(manholename);
 if (rec == null)
 { //must be inserted
 rec=new RecordManhole();
 rec.setIdTransaction(transactionId);
 rec.setIdManhole(factory.getNewSeqId("IDMANCH_SEQ"));
 rec.setName(manholename);
 manager.putManhole(rec);
 manager.putNewManhole(rec);
 }
 return rec;
}

//----------------------------------------------
//******                   get KH2           ***
//----------------------------------------------

private void getKH2(){

    int status=0;
    try{
      status= Integer.parseInt(getField("STATUS").value);
    }catch(Exception ex){;}
    recSa.setStatus(status);
    recSa.setCanalType(getField("KANALART").value);
    recSa.setSevageType(getField("ABWASSERART").value);
    // The material is looked up by short code; an unknown code leaves the section without a
    // material id.
    RecordMaterial rmat = DataManager.getMaterialByScut(getField("MATERIAL").value);
    if(rmat!= null)rsect.setIdMaterial(rmat.getId());

      //noch keine save
    if (newsection){
         // The section is stored only here, so a KH1 line with no following KH2 line never writes
         // its section.
         manager.putSection(rsect);
         manager.putNewSection(rsect);
    }else{
      manager.updateSection(rsect);
    }

    int datebuilt=0;
    try{
      datebuilt=Integer.parseInt(getField("BAUJAHR").value);
    }catch(Exception ex){;}
    recSa.setDateCreation(datebuilt);
    recSa.setStreetName(getField("STRASSENNAME").value);
    //SCHUTZZONE int
      int watercatch=0;
      try{
        watercatch=Integer.parseInt(getField("WASSERSCHUTZZONE").value);
      }catch(Exception ex){;}
      // A zone of 0, or text that is not a number, leaves the zone unset on the record.
      if(watercatch>0)recSa.setWaretCatchZone(watercatch);
    //BODENART
      int grcat=0;
      try{
       grcat=Integer.parseInt(getField("BODENART").value);
      }catch(Exception ex){;}
      recSa.setGroundCategory(grcat);
     //GRUNDWASSER
      int grwater=0;
      try{
       grwater=Integer.parseInt(getField("GRUNDWASSER").value);
      }catch(Exception ex){;}
      recSa.setGroundWater(grwater);

  }

//----------------------------------------------
//******                  get KH3            ***
//----------------------------------------------
private void getKH3(){
   // recSa is still the record from the last KH1 line, and it is stored only at the end of this
   // method, so a section without a KH3 line keeps no attribute record.
   recSa.setPartCatchArea(getField("TEILEINZUGSGEBIET").value);
   //HF_GESSAMT
   float wsectarea=0;
   try{
    wsectarea= Float.parseFloat(getField("HF_GESAMT").value);
   }catch(Exception ex){;}
   recSa.setWholeSectArea(wsectarea);
   //HF_BEFEFESTIGT
   float fixsectarea=0;
   try{
    fixsectarea= Float.parseFloat(getField("HF_BEFESTIGT").value);
   }catch(Exception ex){;}
   recSa.setFixSectArea(fixsectarea);
   //HF_DACH
   float roofsectarea=0;
   try{
    roofsectarea= Float.parseFloat(getField("HF_DACH").value);
   }catch(Exception ex){;}
   recSa.setRoofSectArea(roofsectarea);
   //NEIGUNGSKLASSE
   int slopeclass=0;
   try{
    slopeclass= Integer.parseInt(getField("NEIGUNGSKLASSE").value);
   }catch(Exception ex){;}
   recSa.setSlopeClass(slopeclass);

   float dirtywater=0;
   try{
    dirtywater= Float.parseFloat(getField("SCHMUTZWASSER_ZUFLUSS").value);
   }catch(Exception ex){;}
   recSa.setDirtyWater(dirtywater);

   float unknownwater=0;
   try{
    unknownwater= Float.parseFloat(getField("FREMDWASSER_ZUFLUSS").value);
   }catch(Exception ex){;}
   recSa.setUncnownWater(unknownwater);

   float rainwater=0;
   try{
    rainwater= Float.parseFloat(getField("REGENWASSER_ZUFLUSS").value);
   }catch(Exception ex){;}
   recSa.setRainWate(rainwater);

   float tradewater=0;
   try{
    tradewater= Float.parseFloat(getField("GEWERBLICHER_ZUFLUSS").value);
   }catch(Exception ex){;}
   recSa.setTradeWater(tradewater);

   float domesticwater=0;
   try{
    domesticwater= Float.parseFloat(getField("HAEUSLICHER_ZUFLUSS").value);
   }catch(Exception ex){;}
   recSa.setDomesticWater(domesticwater);

   float induatrialwater=0;
   try{
    induatrialwater= Float.parseFloat(getField("INDUSTRIELLER_ZUFLUSS").value);
   }catch(Exception ex){;}
   recSa.setIndustrialWater(induatrialwater);

   float dryweatherwater=0;
   try{
    dryweatherwater= Float.parseFloat(getField("TROCKENWETTER_ZUFLUSS").value);
   }catch(Exception ex){;}
   recSa.setDryWeatherWater(dryweatherwater);
   //record zu Haltaung ist geladen
   manager.putSectionAttribute(recSa);
  }

 /**
  * Turns day.month.year into timestamp text: "31.12.1999" becomes "1999-12-31 00:00:00.0". Missing
  * parts stay empty, so "31.12" gives "-12-31 00:00:00.0".
  */
 private String getNewDateFormat(String oldFormat){
   StringTokenizer st=new StringTokenizer(oldFormat,".");
   String day="", month="", year="";
   if(st.hasMoreTokens())day=st.nextToken();
   if(st.hasMoreTokens())month=st.nextToken();
   if(st.hasMoreTokens())year=st.nextToken();
   String newFormat=year+"-"+month+"-"+day+" 00:00:00.0";
   return newFormat;
 }

 /**
  * Tests the materialText field as ID against each Material, and kuerzel becomes true as soon as
  * one accepts it. Each accepting material also checks protection, profile, width and height, and
  * valid is overwritten by each of them in turn, so the last accepting material decides.
  */
 private Validity checkHI3(){
   Validity val=new Validity();
   boolean result=false;
   val.kuerzel=false;//erste ueberpruefung
   String matText=getField("MATERIAL").value;
   String schutzText=getField("I_SCHUTZ").value;
   String profilText=getField("PROFILART").value;
   String breiteText=getField("P_BREITE").value;
   String hoeheText=getField("P_HOEHE").value;
   // materialien must hold Material objects, as readMaterialien leaves it.
   Enumeration en=materialien.elements();
   while (en.hasMoreElements())
   {
     Material mat=(Material)en.nextElement();
     mat.addTestValue(materialText,"ID");
     Validity matComplVal = null;
     //ueberprufe zunaechst das material
     Validity matVal=mat.materialCheck();
     if(matVal.valid){
       val.kuerzel=true;//kuerzel im material gefunden
       mat.addTestValue(schutzText,"I_SCHUTZ");
       mat.addTestValue(profilText,"PROFILART");
       mat.addTestValue(breiteText,"P_BREITE");
       mat.addTestValue(hoeheText,"P_HOEHE");
       matComplVal = mat.check();
       if( matComplVal.valid) {
          val.valid = true;
       }else{
          val.valid = false;
       }
     }//end mat.valid
   }//end while
   return val;
 }

 public String getMessage(){
  return resultText;
 }

 public boolean getResult(){
  return gesamtResult;
 }

 public void readConfig(){
  try
  {
    // The parser is created first because all three readers parse with it; a failure here is only
    // printed, and the readers still run.
    DocumentBuilderFactory parserFactory = XMLAPI.newParserFactory();
    parser = XMLAPI.newParser(parserFactory);
  }catch (Exception e){
      System.out.println("IOException"+e);
      e.printStackTrace(new PrintStream(System.out));
  }
  readZKConfig();
  readSteuerKuerzel();
  readMaterialien();
 }

 private void readZKConfig(){
   Document data=null;
   // Each call replaces rules and classes, so rereading drops the earlier ZK classes.
   rules = new Vector();
   classes = new Vector();
   try{
     data = XMLAPI.parse(parser, configFile);
   }catch(Exception e){
     System.out.println("IOException"+e);
     e.printStackTrace(new PrintStream(System.out));
   }
   // Each ZK element yields one Rule with four expressions and one ZKClass, whose evaluation form
   // comes from EVAL_FORM and whose classes come from its CLASS children.
   String xPath="//ZK";
   try{
    XObject resultO=XMLAPI.xPath(data,xPath);
    NodeList nodeList=resultO.nodelist();
    for(int i=0; i<nodeList.getLength(); i++){
		 Node zkNode=(Node)nodeList.item(i);
     //read the zk
     SimpleNode zkSimpleNode = new SimpleNode(zkNode);
     Rule rule = new Rule();
     ZKClass zkClass=new ZKClass();
     // Each ZK class takes the classificationType that setConfigFile set, 0 before its first call.
     zkClass.setClassificationType(classificationType);
     rule.addExp(zkSimpleNode.get("HALT_MERKMAL").getValue(), "HALT_MERKMAL");
     rule.addExp(zkSimpleNode.get("HAUPTKODE").getValue(), "HAUPTKODE");
     rule.addExp(zkSimpleNode.get("CHARAKT").getValue(), "CHARAKT");
     rule.addExp(zkSimpleNode.get("LAGE_UMFANG").getValue(), "LAGE_UMFANG");
     //evaluierungsform
     zkClass.setType(Integer.parseInt(zkSimpleNode.get("EVAL_FORM").getValue()));
     //classes der ZK
     SimpleNode[] classLines = zkSimpleNode.getAll("CLASS");
     for (int ii=0;ii<classLines.length;ii++){
      String className=classLines[ii].getAttribute("name");
      String raender=classLines[ii].getAttribute("RAENDER");
      String charakt=classLines[ii].getAttribute("CHARAKT");
      String zusatz=classLines[ii].getAttribute("NUM_ZUSATZ");
      // The CLASS attributes RAENDER, CHARAKT and NUM_ZUSATZ become the range or fuzzy list, the
      // characteristic pattern and the additional-text pattern of one class.
      zkClass.addClass(className,raender,charakt,zusatz);
     }
     zkClass.putRule(rule);
     classes.add(zkClass);
    }
   }catch(Exception ex){
    // An error in one ZK ends the loop, and the classes added before it stay in the list.
    ex.printStackTrace();
  }
 }

 private void readSteuerKuerzel(){
    Document steuerData=null;
    steuerKuerzel = new Vector();
    try{
     steuerData = XMLAPI.parse(parser, steuerFile);
    }catch(Exception e){
      System.out.println("IOException"+e);
    }
 // all attributes
    String xPath="//@STK";
    try{
     // //@STK selects every STK attribute anywhere in the file, and only their text values are
     // kept.
     XObject resultO=XMLAPI.xPath(steuerData,xPath);
     NodeList nodeList=resultO.nodelist();
     for(int i=0; i<nodeList.getLength(); i++){
       Node  stkNode=(Node)nodeList.item(i);
       steuerKuerzel.add(stkNode.getNodeValue());
     }
    }catch(Exception ex)
   {
    System.out.println(ex);
   }
 }

 private void readMaterialien(){
  Document materialData=null;
  materialien = new Vector();
  try{
   materialData = XMLAPI.parse(parser, materialFile);
  }catch(Exception e){
    System.out.println("IOException"+e);
  }
  String xPath="//@NAME";
  try{
   XObject resultO=XMLAPI.xPath(materialData,xPath);
   NodeList nodeList=resultO.nodelist();
   for(int i=0; i<nodeList.getLength(); i++){
     Node matNode=(Node)nodeList.item(i);
     materialien.add(matNode.getNodeValue());
   }
  }catch(Exception ex)
 {
  System.out.println(ex);
 }
 //Haltmerkmal

 Document haltMerkData=null;
 // materialien is created anew here and ends up with one Material per MATERIAL element. Each is
 // built from the element's HM child: the ID attribute plus six child values, added as
 // expressions.
 materialien = new Vector();
 try{
  haltMerkData = XMLAPI.parse(parser, materialFile);
 }catch(Exception e){
   System.out.println("IOException"+e);
 }
 xPath="//MATERIAL";
 try{
  XObject resultO=XMLAPI.xPath(haltMerkData,xPath);
  NodeList nodeList=resultO.nodelist();
  for(int i=0; i<nodeList.getLength(); i++){
		 Node zkNode=(Node)nodeList.item(i);
     //read the material
     SimpleNode zkSimpleNode = new SimpleNode(zkNode);
     Material material = new Material();
     SimpleNode hmNode=zkSimpleNode.get("HM");
     material.addExp(hmNode.getAttribute("ID"),"ID");
     material.addExp(hmNode.get("I_SCHUTZ").getValue(), "I_SCHUTZ");
     material.addExp(hmNode.get("PROFILART").getValue(), "PROFILART");
     material.addExp(hmNode.get("P_BREITE").getValue(), "P_BREITE");
     material.addExp(hmNode.get("P_HOEHE").getValue(), "P_HOEHE");
     material.addExp(hmNode.get("W_BREITE").getValue(), "W_BREITE");
     material.addExp(hmNode.get("M_TIEFE").getValue(), "M_TIEFE");
     materialien.add(material);
   }
  }catch(Exception ex){
   System.out.println(ex);
  }
 }
//setze die passende Werte ZK abhaengig von Fuzzy oder klassisch
public void setConfigFile(int type){
  // Type 1 selects the fuzzy ZK file and type 2 the classic one. Any other positive type rereads
  // the file already set, and 0 or less only stores the type.
  classificationType=type;
  //add ZKKlasse for pt
  if (type==1){
   configFile = new File(path+"ib_pt_fuzzy.xml");
  }else if (type==2){
   configFile = new File(path+"ib_pt.xml");
  }
  if(type>0)readZKConfig();
 }

}
