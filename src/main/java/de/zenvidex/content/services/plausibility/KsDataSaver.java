/*
 * Reads a fixed-format inspection file line by line and turns each group of H1, H2 and H3 lines
 * into one manhole attribute record, which it stores through the DataManager under a single data
 * transaction. The constructor settles the transaction id and asks the manager for the manhole
 * names of that transaction before any line is handled. lineParsed sends each line to a store
 * method by its tag. storeKS1 creates the shared recMa record, storeKS2 fills more of it, and
 * storeKS3 completes it and hands it to the manager, so lines must come in that order. readConfig
 * separately loads control codes and material rules from XML files in the given directory.
 */
package de.zenvidex.content.services.plausibility;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.services.db.pk.PkManhole;
import de.zenvidex.content.services.db.record.RecordDataTransaction;
import de.zenvidex.content.services.db.record.RecordManhole;
import de.zenvidex.content.services.db.record.RecordManholeAttribute;
import de.zenvidex.content.services.db.record.RecordMaterial;
import de.zenvidex.content.services.managers.DataManager;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.xml.SimpleNode;
import de.zenvidex.xml.XMLAPI;
import de.zenvidex.xml.parser.FixedFormatContentHandler;

import java.io.File;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class KsDataSaver extends FixedFormatContentHandler
{
  private int sectionID                = 0;
  private String material              = "";
  private String h2name                = "";
  private String location              = "";
  private int transactionId            = 0;
  private File materialFile;
  private DataManager manager;
  private Vector rules;
  public Vector classes;
  private File configFile;
  private JdbcFactory factory;
  /**
   * Becomes false when a line fails and stays false; lineParsed then ignores every later line, and
   * getResult reports the failure.
   */
  private boolean gesamtResult         = true;
  public  Vector materialien;
  private File zusatzTexteFile;
  private String filename;
  /**
   * Stays empty unless a line fails; it then holds the toString of the exception that caused the
   * rollback.
   */
  private String resultText            = "";
  public Vector steuerKuerzel;
  private int inspectionID;
  private String path;
  private int classificationType;
  private DocumentBuilder parser       = null;
  private String materialText;
  private File steuerFile;
  /**
   * Record built up across one H1, H2, H3 group: each H1 line replaces it and each H3 line passes
   * it to the manager. An H2 or H3 line that comes before any H1 line finds it null, and the
   * resulting exception is handled in lineParsed like any other failure.
   */
  RecordManholeAttribute recMa         = null;
  private boolean newmanhole           = false;

  /**
   * When idtr is 0, a new data transaction of type 4 (KS data) is opened and owned by the current user. Any
   * other value reuses that transaction id.
   */
  public KsDataSaver(DataManager manager, JdbcFactory factory, String filename, String dir, int idtr)
  {
    this.factory                       = factory;
    this.filename                      = filename;
    this.path                          = dir;
    this.manager                       = manager ;
    // The file names are joined to dir by plain concatenation, so dir must end with a path
    // separator; for example, dir "/data/" gives "/data/ib_pt.xml", while "/data" would give
    // "/dataib_pt.xml".
    configFile                         = new File(path+"ib_pt.xml");
    steuerFile                         = new File(path+"ib_stk.xml");
    materialFile                       = new File(path+"haltmerkmal.xml");
    zusatzTexteFile                    = new File(path+"zusatz.xml");
    if (idtr == 0){
      RecordDataTransaction transaction  = new RecordDataTransaction();
      // A new transaction id is drawn from the database sequence IDTRANS_SEQ through the factory.
      transactionId                      = factory.getNewSeqId("IDTRANS_SEQ");
      transaction.setConfigFileName(filename);
      transaction.setTransactionDate(new java.sql.Timestamp(System.currentTimeMillis()));
      transaction.setId(transactionId);
      RecordUsers curuser = manager.getUser();
      transaction.setTrOwner(curuser.getId());
      transaction.setTransactionType(DataManager.TR_KS_DATA);
      manager.putDataTransaction(transaction);
    }else{
      transactionId = idtr;
    }
    // Runs for both branches with the resolved id, so a reused transaction is handled the same way
    // as a new one from here on.
    manager.getAllManholesName(transactionId);
  }


  public void lineParsed()
  {
    // After a failure the manager has already rolled back, so later lines are skipped instead of
    // being stored against that rolled-back work.
    if (!gesamtResult) return;
    try {
      getCurrentLineNo();
      String typeOfLine = getCurrentLineTag();
      // The three checks are independent; a tag other than H1_LINE, H2_LINE or H3_LINE is ignored
      // without error.
      if (typeOfLine.equals("H1_LINE")) storeKS1();
      if (typeOfLine.equals("H2_LINE")) storeKS2();
      if (typeOfLine.equals("H3_LINE")) storeKS3();
    }catch (Exception ex){
      // Any exception thrown while storing a line ends the manager's transaction and rolls back
      // all of its changes. The stack trace is written to the factory's error output instead of
      // being rethrown, so callers learn of the failure only through getResult and getMessage.
      manager.endTransaction();
      manager.rollbackAll();
      gesamtResult = false;
      resultText = ex.toString();
      ex.printStackTrace(new java.io.PrintWriter(factory.getOutputError()));
    }
  }

  /**
   * Starts a new attribute record keyed to the manhole named in BEZEICHNUNG and creates that
   * manhole if the manager does not know it. Each numeric field is parsed on its own, and a blank
   * or unparsable value stores 0 instead of failing the line; for example, HOCHWERT "abc" becomes
   * 0.0. Text fields that are blank after trimming are stored as null, and a null field value
   * leaves that setter uncalled.
   */
  private void storeKS1(){
      recMa                                             = new RecordManholeAttribute();
      String manholenname                               = getField("BEZEICHNUNG").value;
      RecordManhole recmanh                             = getManhole(manholenname);
      // Uses the manhole's own primary key, which ties these attributes to the manhole found or
      // created just above.
      recMa.setPrimaryKey((PkManhole)recmanh.getPrimaryKey());
      String svalue                                     = getField("ALT_BEZEICHNUNG").value;
      if (svalue != null) recMa.setOldName((svalue.trim().equals(""))?null:svalue);
      float rightvalue                                  = 0;
      try{
        rightvalue                                      = Float.parseFloat(getField("RECHTSWERT").value);
        }catch (Exception ex){
       }
      recMa.setRightValue(rightvalue);

      float manholehigh                                 = 0;
      try{
        manholehigh                                     = Float.parseFloat(getField("HOCHWERT").value);
       }catch (Exception ex){
      }
      recMa.setManholeHigh(manholehigh);
      int lgscover                                      = 0;
      try{
        // Cover values are parsed as integers, so "3" gives 3 but "3.0" fails to parse and stores
        // 0.
        lgscover                                        = Integer.parseInt(getField("LGS_DECKEL").value);
       }catch (Exception ex){
      }
      recMa.setLgsCover(lgscover);
      float coverhigh                                   = 0;
      try{
        coverhigh                                       = Float.parseFloat(getField("DECKELHOEHE").value);
       }catch (Exception ex){
      }
      recMa.setCoverHigh(coverhigh);
      int hgscover                                      = 0;
      try{
        hgscover                                        = Integer.parseInt(getField("HGS_DECKEL").value);
       }catch (Exception ex){
      }
      recMa.setHgsCover(hgscover);
      int statusm                                       = 0;
      try{
        statusm                                         = Integer.parseInt(getField("STATUS").value);
       }catch (Exception ex){
      }
      recMa.setStatus(statusm);
      svalue                                            = getField("BEMERKUNG").value;
      if (svalue != null) recMa.setNotice1((svalue.trim().equals(""))?null:svalue);
  }

  /**
   * Looks up the manhole by name. If none is found, it builds one under the current transaction
   * with a new id from the IDMANCH_SEQ sequence and passes it to both putManhole and putNewManhole
   * before returning it.
   */
  private RecordManhole getManhole(String manholename){
      RecordManhole rec = manager.getManholeByName(manholename);
      if (rec == null){
          rec = new RecordManhole();
          rec.setIdTransaction(transactionId);
          rec.setIdManhole(factory.getNewSeqId("IDMANCH_SEQ"));
          rec.setName(manholename);
          manager.putManhole(rec);
          manager.putNewManhole(rec);
      }
      return rec;
  }

  /**
   * Adds the H2 values for cover, manhole, bottom and channel form and size, connection count,
   * building year and the second notice to the record begun by the last H1 line. It uses the same
   * parsing rules as storeKS1: an unparsable number gives 0, and blank text gives null.
   */
  private void storeKS2(){
      String svalue           = getField("DECKELFORM").value;
      if (svalue != null) recMa.setCoverForm((svalue.trim().equals(""))?null:svalue);
      float dncoverlengt = 0;
      try{
        dncoverlengt    = Float.parseFloat(getField("DN_DECKEL").value);
       }catch (Exception ex){
      }
      recMa.setDnCoverLength(dncoverlengt);
      float dncoverwidth   = 0;
      try{
         dncoverwidth    = Float.parseFloat(getField("DECKELBREITE").value);
      }catch (Exception ex){
      }
      recMa.setCoverWidth(dncoverwidth);
      svalue     = getField("SCHACHTFORM").value;
      if (svalue != null) recMa.setManholeForm((svalue.trim().equals(""))?null:svalue);
      float dnmaholelength = 0;
      try{
        dnmaholelength     = Float.parseFloat(getField("DN_SCHACHT").value);
      }catch (Exception ex){
      }
      recMa.setDnManholeLength(dnmaholelength);
      float dnmaholewidth  = 0;
      try{
         dnmaholewidth   = Float.parseFloat(getField("SCHACHTBREITE").value);
       }catch (Exception ex){
       }
      recMa.setManholeWidth(dnmaholewidth);
      svalue                 = getField("KONUS").value;
      if (svalue != null)    recMa.setManholeKonus((svalue.trim().equals(""))?null:svalue);
      svalue                 = getField("UNTERTEILFORM").value;
      if (svalue != null)    recMa.setBottomForm((svalue.trim().equals(""))?null:svalue);
      float dnbottom         = 0;
      try{
        dnbottom             = Float.parseFloat(getField("DN_UNTERTEIL").value);
       }catch (Exception ex){
      }
      recMa.setDnBottom(dnbottom);
      float bottomwidth      = 0;
      try{
        bottomwidth          = Float.parseFloat(getField("BREITE_UNTERTEIL").value);
       }catch (Exception ex){
      }
      recMa.setBottomWidth(bottomwidth);
      float bottomhigh       = 0;
      try{
       bottomhigh            = Float.parseFloat(getField("HOEHE_UNTERTEIL").value);
       }catch (Exception ex){

      }
      recMa.setBottomHigh(bottomhigh);
      float manholeinvert    = 0;
      try{
        manholeinvert        = Float.parseFloat(getField("SCHACHTSOHLE").value);
       }catch (Exception ex){
      }
      recMa.setManholeInvert(manholeinvert);
      svalue                 = getField("GERINNEFORM").value;
      if (svalue != null)    recMa.setChannelForm((svalue.trim().equals(""))?null:svalue);
      int connumber          = 0;
      try{
        connumber            = Integer.parseInt(getField("ANSCHLUESSE").value);
       }catch (Exception ex){
      }
      recMa.setConnectionQuantity(connumber);
      int datecreation       = 0;
      try{
        // BAUJAHR must be a plain integer; "1985" stores 1985, while "85/86" or an empty field
        // stores 0.
        datecreation         = Integer.parseInt(getField("BAUJAHR").value);
       }catch (Exception ex){
      }
      recMa.setBuildingYear(datecreation);
      svalue                 = getField("BEMERKUNGEN").value;
      if (svalue != null)    recMa.setNotice2((svalue.trim().equals(""))?null:svalue);
  }

  /**
   * Resolves the five material short codes through DataManager.getMaterialByScut and stores the
   * ids it finds. A code with no match leaves that material unset rather than failing the line.
   * After the remaining H3 fields are copied, the finished record is handed to the manager, so a
   * group whose H3 line never arrives is not stored.
   */
  private void storeKS3(){
      RecordMaterial material    = DataManager.getMaterialByScut(getField("BS_KONUS").value);
      if (material != null) recMa.setKonusMaterial(material.getId());
      material                   = DataManager.getMaterialByScut(getField("BS_OBERTEIL").value);
      if (material != null) recMa.setUpperMaterial(material.getId());
      material                   = DataManager.getMaterialByScut(getField("BS_UNTERTEIL").value);
      if (material != null) recMa.setBottomMaterial(material.getId());
      material                   = DataManager.getMaterialByScut(getField("BS_GERINNE").value);
      if (material != null) recMa.setChannelMaterial(material.getId());
      material                   = DataManager.getMaterialByScut(getField("INNENSCHUTZ").value);
      if (material != null) recMa.setInternalProtection(material.getId());
      int climbrumb              = 0;
      try{
        climbrumb                = Integer.parseInt(getField("STEIGEISEN").value);
       }catch (Exception ex){
      }
      recMa.setClimbRumb(climbrumb);
      String svalue                       = getField("EINSTIEGHILFE").value;
      if (svalue != null) recMa.setClimbingHelp((svalue.trim().equals(""))?null:svalue);
      svalue                     = getField("UEBERGANGSPLATTE").value;
      if (svalue != null) recMa.setCommingupPlate((svalue.trim().equals(""))?null:svalue);
      svalue                     = getField("ABDECKPLATTE").value;
      if (svalue != null) recMa.setCoverPlate((svalue.trim().equals(""))?null:svalue);
      int hgsinvert              = 0;
      try{
        hgsinvert                = Integer.parseInt(getField("HGS_SOHLE").value);
       }catch (Exception ex){
      }
      recMa.setHgsInvert(hgsinvert);
      // This is the only point where attribute records reach the manager; recMa stays referenced
      // until the next H1 line replaces it.
      manager.putManholeAttribute(recMa);
  }

  private String getNewDateFormat(String oldFormat){
      StringTokenizer st = new StringTokenizer(oldFormat,".");
      String day = "";
      String month = "";
      String year = "";
      if (st.hasMoreTokens()){
          day = st.nextToken();
      }
      if (st.hasMoreTokens()){
          month = st.nextToken();
      }
      if (st.hasMoreTokens()){
          year = st.nextToken();
      }
      String newFormat = year+"-"+month+"-"+day+" 00:00:00.0";
      return newFormat;
  }

  /**
   * Meant to be read after parsing, together with getResult.
   */
  public String getMessage(){
      return resultText;
  }

  public boolean getResult(){
      return gesamtResult;
  }

  /**
   * Creates the XML parser first, because both readers parse with it. If creating the parser
   * fails, the error is only printed, and the readers go on with whatever value parser had before.
   */
  public void readConfig(){
      try{
          DocumentBuilderFactory parserFactory = XMLAPI.newParserFactory();
          parser = XMLAPI.newParser(parserFactory);
      }
      catch( Exception e ) {
          System.out.println("IOException"+e);
          e.printStackTrace(new PrintStream(System.out));
      }
      readSteuerKuerzel();
      readMaterialien();
  }

  /**
   * Collects the value of every STK attribute anywhere in ib_stk.xml into a fresh steuerKuerzel
   * vector. A parse or XPath error is printed, and the vector keeps whatever was added before the
   * error, possibly nothing.
   */
  private void readSteuerKuerzel(){
      Document stkData = null;
      steuerKuerzel = new Vector();
      try{
          stkData =  XMLAPI.parse(parser,steuerFile);
      }catch (Exception e) {
            System.out.println("IOException"+e);
      }
      String xPath = "//@STK";
      NodeList nodeList;
      try{
          XObject resultO = XMLAPI.xPath( stkData, xPath );
          nodeList = resultO.nodelist();
          for(int i=0;i<nodeList.getLength();i++){
              Node stkNode = nodeList.item(i);
              steuerKuerzel.add(stkNode.getNodeValue());
          }
      } catch ( Exception ex ) { System.out.println(ex); }
  }

  /**
   * Reads haltmerkmal.xml and, once it returns, leaves in materialien one Material rule checker
   * per MATERIAL element. Each checker holds the expressions from that element's HM child: its ID
   * attribute and the text of its I_SCHUTZ, PROFILART, P_BREITE, P_HOEHE, W_BREITE and M_TIEFE
   * children.
   */
  private void readMaterialien(){
      Document matData = null;
      materialien = new Vector();
      try{
          matData =  XMLAPI.parse(parser,materialFile);
      }catch (Exception e) {
            System.out.println("IOException"+e);
      }
      String xPath = "//@NAME";
      NodeList nodeList;
      try{
          XObject resultO = XMLAPI.xPath( matData, xPath );
          nodeList = resultO.nodelist();
          for ( int i = 0; i < nodeList.getLength(); i++ ) {
              Node matNode = nodeList.item(i);
              materialien.add(matNode.getNodeValue());
          }
      } catch ( Exception ex ) { System.out.println(ex); }
      Document haltMerkData = null;
      materialien = new Vector();
      try{
          haltMerkData =  XMLAPI.parse(parser,materialFile);
      }catch (Exception e) {
            System.out.println("IOException"+e);
      }
      xPath = "//MATERIAL";
      try{
          XObject resultO = XMLAPI.xPath( haltMerkData, xPath );
          nodeList = resultO.nodelist();
          for ( int i = 0; i < nodeList.getLength(); i++ ) {
              Node zkNode = nodeList.item(i);

              SimpleNode zkSimpleNode = new SimpleNode(zkNode);
              Material material = new Material();
              SimpleNode hmNode = zkSimpleNode.get("HM");

              // addExp compiles each value as a regular expression, so text that is not valid
              // regex syntax throws. The catch below prints the exception and stops reading any
              // further MATERIAL elements, keeping the ones already added.
              material.addExp(hmNode.getAttribute("ID"), "ID");
              material.addExp(hmNode.get("I_SCHUTZ").getValue(),"I_SCHUTZ");
              material.addExp(hmNode.get("PROFILART").getValue(),"PROFILART");
              material.addExp(hmNode.get("P_BREITE").getValue(),"P_BREITE");
              material.addExp(hmNode.get("P_HOEHE").getValue(),"P_HOEHE");
              material.addExp(hmNode.get("W_BREITE").getValue(),"W_BREITE");
              material.addExp(hmNode.get("M_TIEFE").getValue(),"M_TIEFE");

              materialien.add(material);
          }
      } catch ( Exception ex ) { System.out.println(ex); }
  }



  /**
   * Type 1 selects ib_pt_fuzzy.xml and type 2 selects ib_pt.xml in the same directory; any other
   * value leaves configFile unchanged.
   */
  public void setConfigFile(int type){
      if (type == 1){
          configFile = new File(path + "ib_pt_fuzzy.xml");
      }else if (type == 2){
          configFile = new File(path + "ib_pt.xml");
      }
  }

}
