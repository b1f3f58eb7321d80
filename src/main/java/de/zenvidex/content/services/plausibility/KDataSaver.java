/*
 * Turns parsed fixed-format lines into manhole and section records, stored through DataManager
 * under one data transaction, and checks chosen fields against rules read from an XML file.
 * FixedFormatContentHandler calls lineParsed once per line, which sends KS1/KS2/KS3 lines to the
 * manhole steps and KH1/KH2/KH3 lines to the section steps. Records are built across consecutive
 * lines in shared fields: recMa is filled by KS1 to KS3 and stored at KS3, rsect is stored at KH2,
 * and recSa is stored at KH3, so each group must arrive in order. Failed checks go to the
 * PlausibilityErrorManager, and defineTransactionType, called after parsing, writes them out and
 * settles the transaction type.
 */
package de.zenvidex.content.services.plausibility;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.services.db.pk.PkManhole;
import de.zenvidex.content.services.db.record.RecordDataTransaction;
import de.zenvidex.content.services.db.record.RecordManhole;
import de.zenvidex.content.services.db.record.RecordManholeAttribute;
import de.zenvidex.content.services.db.record.RecordMaterial;
import de.zenvidex.content.services.db.record.RecordProfile;
import de.zenvidex.content.services.db.record.RecordSection;
import de.zenvidex.content.services.db.record.RecordSectionAttribute;
import de.zenvidex.content.services.managers.DataManager;
import de.zenvidex.content.services.managers.PlausibilityErrorManager;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.xml.XMLAPI;
import de.zenvidex.xml.parser.FixedFormatContentHandler;

import java.io.File;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class KDataSaver
    extends FixedFormatContentHandler
{

    private int    sectionID     = 0;
    private String material      = "";
    private String h2name        = "";
    private String location      = "";
    private int    transactionId = 0;

    private File       materialFile;
    private DataManager manager;
    private Vector     rules;
    
    public Vector classes;
    private File       configFile;

    private JdbcFactory factory;
    /**
     * Overall outcome of the run; once false, lineParsed skips every further line and getResult
     * reports the failure.
     */
    private boolean gesamtResult = true;
    public Vector  materialien;
    private File         zusatzTexteFile;
    private String filename;
    private String       resultText    = "";

	public Vector         steuerKuerzel;
    private int        inspectionID;
    private String     path;
    private int        classificationType;
 	private DocumentBuilder parser=null;

	private String materialText;
	private File steuerFile;

	/**
	 * Manhole attribute record shared by storeKS1, storeKS2 and storeKS3; only KS1 creates it, so
	 * a KS2 or KS3 line before any KS1 line throws a NullPointerException, and lineParsed turns
	 * that into a failed run.
	 */
	RecordManholeAttribute recMa=null;
	/**
	 * Section attribute record created by saveKH1, completed by saveKH2 and saveKH3, and stored
	 * only in saveKH3.
	 */
	RecordSectionAttribute recSa=null;
	/**
	 * Section of the current KH group, either looked up by name or newly created in saveKH1;
	 * saveKH2 inserts or updates it depending on newsection.
	 */
	RecordSection rsect=null;
	private boolean newmanhole = false;
	/**
	 * True when saveKH1 had to create the section, so saveKH2 inserts it and sets its material
	 * instead of updating an existing row.
	 */
	private boolean newsection = false;

	/**
	 * These two flags record whether any KS1 or KH1 line was seen; defineTransactionType derives
	 * the transaction type from them.
	 */
	private boolean trKSwasdefined=false;
	private boolean trKHwasdefined=false;
	/**
	 * Holds one message per checkData call, passing or failing, until getPlausibilityMsg drains
	 * it.
	 */
	private Vector plausibilityMsg = new Vector ();
	private boolean checkdata=true;
	/**
	 * Created in readMaterialien and filled with one rule per element of the material file; every
	 * checkData call depends on it.
	 */
	KDataChecker checker = null;	
	PlausibilityErrorManager errmanager=null;
	Vector errsForStroring=null;
	
    public KDataSaver( DataManager manager, JdbcFactory factory, String filename, String dir,int idtr,int trtype )

    {
        this.factory = factory;
        this.filename=filename;
        this.path=dir;

        this.manager=manager;
        // The path is joined by plain concatenation, so dir must end with a separator: dir
        // "/data/" gives "/data/stammdaten.xml", while "/data" gives "/datastammdaten.xml".
        materialFile = new File( path+"stammdaten.xml" );
        zusatzTexteFile = new File( path+"zusatz.xml" );
        // Builds the checker before any line can be parsed; a material file that cannot be read
        // leaves the document null, and the NullPointerException from readMaterialien leaves this
        // constructor.
        readConfig( );

        // An idtr of 0 starts a new transaction with a fresh sequence id owned by the current
        // user; any other value reuses that transaction id without writing a record.
        if (idtr ==0){
			RecordDataTransaction transaction = new RecordDataTransaction();
			transactionId = factory.getNewSeqId( "IDTRANS_SEQ" );
			transaction.setConfigFileName( filename );
			transaction.setTransactionDate( new Timestamp( System.currentTimeMillis() ) );
			transaction.setId( transactionId );
			// stelle ein der User
			RecordUsers curuser = manager.getUser( );			
			transaction.setTrOwner( curuser.getId( ) );
			// A trtype of 0 or less falls back to TR_K_DATA; defineTransactionType may later
			// overwrite the stored type with 3 or 4.
			if (trtype < 1)
				transaction.setTransactionType( DataManager.TR_K_DATA );
			else
				transaction.setTransactionType( trtype );
			manager.putDataTransaction( transaction );
        }else{
			transactionId = idtr;        
        }
        manager.getAllManholesName(transactionId);
        manager.getAllSectionsName(transactionId);
        errmanager = new PlausibilityErrorManager(factory);
        // The error manager joins the manager's pool transaction when one is bound.
        if (manager.getTransactionPool().transactionbinded) {
            errmanager.beginTransaction(manager.getTransactionPool());
        }
        errmanager.setIdTransaction(transactionId);
        
    }
	public void setCheckdata(boolean b) {
		this.checkdata=b;
	}

    /**
     * Called once per parsed line. Any exception rolls back all pending work and ends the manager
     * transaction, and getResult then returns false; later lines are ignored.
     */
    public void lineParsed()
    {
        if (!gesamtResult)
            return;
        try
        {
            // The tags are tested by separate if statements; a tag that matches none of the six
            // leaves the line unused without error.
            getCurrentLineNo();
            String typeOfLine = getCurrentLineTag();
           
            if (typeOfLine.equals("KS1_LINE"))
        	{
	            if (!trKSwasdefined){
	            	trKSwasdefined=true;
	            }
            	storeKS1();
	        }  
            if (typeOfLine.equals("KS2_LINE"))
        	{
            	storeKS2();
	        }  
            if (typeOfLine.equals("KS3_LINE"))
        	{
				storeKS3();
	        }

            if (typeOfLine.equals("KH1_LINE"))
        	{
	                if (!trKHwasdefined){
		            	trKHwasdefined=true;
		            }
				saveKH1();
	        }  
            if (typeOfLine.equals("KH2_LINE"))
        	{
				saveKH2();
	        }  
            if (typeOfLine.equals("KH3_LINE"))
        	{
				saveKH3();
	        }  
 
        }
        catch (Exception ex)
        {
            manager.rollbackAll();
            manager.endTransaction( );
            gesamtResult = false;
            resultText = " LINIE No=" + getCurrentLineNo() + " : " + ex;
            ex.printStackTrace(new java.io.PrintWriter(factory.getOutputError()));
        }
    }

    /**
     * Writes the collected plausibility errors, then returns 7 for both KS and KH lines, 4 for KS
     * only, 3 for KH only and -1 for neither. Only the 4 and 3 cases update the stored transaction
     * type; 7 and -1 leave it as set when the transaction was created.
     */
    public int defineTransactionType(){
    	errmanager.putErrorsIntoDB();
            if (trKSwasdefined && trKHwasdefined){
            	return 7;
            }else if (trKSwasdefined && !trKHwasdefined){
					manager.updateTransactionType( transactionId, 4 );
            	return 4;
            }else if (!trKSwasdefined && trKHwasdefined){
					manager.updateTransactionType( transactionId, 3 );
            	return 3;
            }else
            	return -1;
    }

    private void storeKS1(){
		// Each KS1 line starts a new manhole attribute record, replacing any earlier one that KS3
		// has not yet stored.
		recMa=new RecordManholeAttribute ();
		String svalue=null;
		
		String manholenname=getField( "BEZEICHNUNG" ).value;
		// An unknown manhole name creates and registers a new manhole, so the primary key below
		// always comes from an existing or new record.
		RecordManhole recmanh=getManhole(manholenname);
		recMa.setPrimaryKey((PkManhole)recmanh.getPrimaryKey());

		svalue=getField( "ALT_BEZEICHNUNG" ).value;
		if (svalue != null)
			recMa.setOldName(svalue.trim().equals("")?null:svalue);

		// Each numeric field that fails to parse keeps its default, 0 for most and -1 for
		// LGS_DECKEL and STATUS, so bad input is stored as that default rather than rejected.
		float rightvalue = 0F;
		try {
			rightvalue=Float.parseFloat(getField( "RECHTSWERT" ).value);
		}catch (Exception ex){}
		recMa.setRightValue(rightvalue);

		float manholehigh = 0F;
		try {
		 	manholehigh=Float.parseFloat(getField( "HOCHWERT" ).value);
		}catch (Exception ex){}
		recMa.setManholeHigh(manholehigh);

		boolean resultcheck=true;

		// checkData trims its value, so a null LGS_DECKEL would throw here and fail the whole run.
		resultcheck=checkData("LGS_DECKEL",getField( "LGS_DECKEL" ).value);
		if (!resultcheck)
			errmanager.putManholeErr(recmanh.getIdManhole(),"LGS_DECKEL",getField( "LGS_DECKEL" ).value,1 );
		int lgscover = -1;
		try {
			lgscover=Integer.parseInt(getField( "LGS_DECKEL" ).value);
		}catch (Exception ex){}
		recMa.setLgsCover(lgscover);
		 
		float coverhigh = 0F;
		try {
			coverhigh=Float.parseFloat(getField( "DECKELHOEHE" ).value);
		}catch (Exception ex){}
		recMa.setCoverHigh(coverhigh);
		 
		int hgscover = 0;
		try {
			hgscover=Integer.parseInt(getField( "HGS_DECKEL" ).value);
		}catch (Exception ex){}
		recMa.setHgsCover(hgscover);
		 
		int statusm= -1;
		try {
			statusm=Integer.parseInt(getField( "STATUS" ).value);
		}catch (Exception ex){}
		
		// The check sees the parsed number, not the raw text: STATUS "x" parses to -1 and is
		// checked as "-1", while the error entry still records the raw "x".
		resultcheck=checkData("STATUS",statusm + "");
		if (!resultcheck)
			errmanager.putManholeErr(recmanh.getIdManhole(),"STATUS",getField( "STATUS" ).value,1 );
		
		recMa.setStatus(statusm);

		svalue=getField( "BEMERKUNG" ).value;
		if (svalue != null)
			recMa.setNotice1(svalue.trim().equals("")?null:svalue);

    }
   private RecordManhole getManhole(String manholename)
    {
		RecordManhole rec=manager.getManholeByName(manholename);
		if (rec == null){
			rec=new RecordManhole ();
			rec.setIdTransaction(transactionId);
			rec.setIdManhole(factory.getNewSeqId("IDMANCH_SEQ"));
			rec.setName(manholename);
			manager.putManhole(rec);
			manager.putNewManhole(rec);
		}
		return rec;
    }
    /**
     * Adds shape and size fields to the record from the preceding KS1 line; nothing is stored
     * here, and error entries use that record's manhole id.
     */
    private void storeKS2( )

  {
	  boolean resultcheck=true;
	  resultcheck=checkData("DECKELFORM",getField("DECKELFORM" ).value);
	  if (!resultcheck)
		errmanager.putManholeErr(recMa.getIdManhole(),"DECKELFORM",getField( "DECKELFORM" ).value,3 );

	  String svalue = getField("DECKELFORM").value;
	  if (svalue != null)
		  recMa.setCoverForm(svalue.trim().equals("") ? null : svalue.trim());

	  float dncoverlengt = 0F;
      try {
		dncoverlengt = Float.parseFloat(getField("DN_DECKEL").value);
	  } catch (Exception ex) {}
	  recMa.setDnCoverLength(dncoverlengt);

	  float dncoverwidth = 0F;
      try {
		dncoverwidth = Float.parseFloat(getField("DECKELBREITE").value);
      }catch (Exception ex) {
	  }
      recMa.setCoverWidth(dncoverwidth);

      svalue = getField("SCHACHTFORM").value;
	  resultcheck=checkData("SCHACHTFORM",svalue);
	  if (!resultcheck)
		errmanager.putManholeErr(recMa.getIdManhole(),"SCHACHTFORM",svalue,3 );

	  if (svalue != null)
		  recMa.setManholeForm(svalue.trim().equals("") ? null : svalue.trim());

      float dnmaholelength = 0F;
      try {
		dnmaholelength = Float.parseFloat(getField("DN_SCHACHT").value);
      }catch (Exception ex){
	}
      recMa.setDnManholeLength(dnmaholelength);

	  float dnmaholewidth = 0F;
	  try {
		dnmaholewidth = Float.parseFloat(getField("SCHACHTBREITE").value);
	  }catch (Exception ex){

	  }
	  recMa.setManholeWidth(dnmaholewidth);

	  svalue=getField( "KONUS" ).value;
	  if (svalue != null)
		recMa.setManholeKonus(svalue.trim().equals("")?null:svalue);

	  svalue=getField( "UNTERTEILFORM" ).value;
	  resultcheck=checkData("UNTERTEILFORM",svalue);
	  if (!resultcheck)
			errmanager.putManholeErr(recMa.getIdManhole(),"UNTERTEILFORM",svalue,3 );
	  if (svalue != null)
		recMa.setBottomForm(svalue.trim().equals("")?null:svalue.trim());

      float dnbottom = 0F;
      try {
		dnbottom = Float.parseFloat(getField("DN_UNTERTEIL").value);
	  }catch (Exception ex){}
      recMa.setDnBottom(dnbottom);
      
      float bottomwidth = 0F;
      try {
		bottomwidth= Float.parseFloat(getField("BREITE_UNTERTEIL").value);
	  }catch (Exception ex){}
      recMa.setBottomWidth(bottomwidth);

      float bottomhigh = 0F;
      try {
		bottomhigh= Float.parseFloat(getField("HOEHE_UNTERTEIL").value);
      }catch (Exception ex){}
      recMa.setBottomHigh(bottomhigh);

      float manholeinvert = 0F;
      try {
		manholeinvert= Float.parseFloat(getField("SCHACHTSOHLE").value);
      } catch (Exception ex) {}
	  recMa.setManholeInvert(manholeinvert);


	  svalue=getField( "GERINNEFORM" ).value;
	  resultcheck=checkData("GERINNEFORM",svalue);
	  if (!resultcheck)
		errmanager.putManholeErr(recMa.getIdManhole(),"GERINNEFORM",svalue,3 );

	  if (svalue != null)
		recMa.setChannelForm(svalue.trim().equals("")?null:svalue.trim());

      int connumber = 0;
      try {
		connumber = Integer.parseInt(getField("ANSCHLUESSE").value);		
      } catch (Exception ex) {	}
	  recMa.setConnectionQuantity(connumber);

      int datecreation = 0;
      try {
		datecreation = Integer.parseInt(getField("BAUJAHR").value);
      } catch (Exception ex) { }

      recMa.setBuildingYear(datecreation);

      svalue=getField( "BEMERKUNGEN" ).value;
      if (svalue != null)
		recMa.setNotice2(svalue.trim().equals("")?null:svalue);  
  }

  /**
   * Material shortcuts that DataManager does not know leave the matching material id unset rather
   * than failing.
   */
  private void storeKS3( )
  {
	  RecordMaterial material = null;
      material = DataManager.getMaterialByScut( getField("BS_KONUS").value);
      
      if (material!=null)
		recMa.setKonusMaterial(material.getId());

	  material = DataManager.getMaterialByScut( getField("BS_OBERTEIL").value);
	  if (material!=null)
		recMa.setUpperMaterial(material.getId());

	  material = DataManager.getMaterialByScut( getField("BS_UNTERTEIL").value);
	  if (material!=null) recMa.setBottomMaterial(material.getId());

	  material = DataManager.getMaterialByScut( getField("BS_GERINNE").value );

	  if (material!=null) recMa.setChannelMaterial( material.getId() );
	  
	  boolean resultcheck=true;	
	  resultcheck=checkData("INNENSCHUTZ",getField( "INNENSCHUTZ" ).value);
	  if (!resultcheck)
			errmanager.putManholeErr(recMa.getIdManhole(),"INNENSCHUTZ",getField( "INNENSCHUTZ" ).value,3 );		
	  
	  // INNENSCHUTZ is both checked as a rule and resolved as a material shortcut; a failed check
	  // does not stop the lookup.
	  material = DataManager.getMaterialByScut( getField("INNENSCHUTZ").value);
	  if (material!=null) recMa.setInternalProtection( material.getId( ) );

	  
	  resultcheck=checkData("STEIGEISEN",getField( "STEIGEISEN" ).value);
	  if (!resultcheck)
			errmanager.putManholeErr(recMa.getIdManhole(),"STEIGEISEN",getField( "STEIGEISEN" ).value,1 );
		
      int climbrumb = 0;
      try{
		  climbrumb = Integer.parseInt( getField("STEIGEISEN").value );
      }catch(Exception ex) { }

      recMa.setClimbRumb(climbrumb);


      String svalue = null;

	  svalue = getField( "EINSTIEGHILFE" ).value;
	  if (svalue != null)
		  recMa.setClimbingHelp(svalue.trim().equals("")?null:svalue);

	  svalue = getField( "UEBERGANGSPLATTE" ).value;
      if (svalue != null)
		  recMa.setCommingupPlate(svalue.trim().equals("")?null:svalue);

	  svalue=getField( "ABDECKPLATTE" ).value;
	  if (svalue!=null)
		  recMa.setCoverPlate( svalue.trim().equals("")?null:svalue );

      int hgsinvert = 0;
      try{
		hgsinvert = Integer.parseInt( getField( "HGS_SOHLE" ).value );
      } catch (Exception ex) { }
	  recMa.setHgsInvert(hgsinvert);

	// send into database
	manager.putManholeAttribute( recMa );
	
  }
  /**
   * A missing section name or an unknown name leads to a new section with a fresh IDSECT_SEQ id; a
   * known name reuses the section and marks it for update in saveKH2.
   */
  private void saveKH1( )

  {

	  recSa = new RecordSectionAttribute( );
	  rsect = null;
	  String sectionname = getField( "HALT_BEZEICHNUNG" ).value;
	  if (sectionname != null){
		  rsect = manager.getSectionByName(sectionname);
	  }	  
	  if (rsect == null){
		  newsection = true;
	  	  rsect = new RecordSection( );
	  	  rsect.setIdTransaction(transactionId);
      	  rsect.setIdSection( factory.getNewSeqId( "IDSECT_SEQ" ) );
      }else{
      	newsection = false;
      }

	  // Both end manholes are created on the fly when their names are unknown, using the same
	  // lookup as KS1.
	  RecordManhole recMfrom = getManhole(getField( "VON_SCHACHT" ).value);
	  RecordManhole recMto = getManhole(getField( "BIS_SCHACHT" ).value);
	  
      rsect.setManholeFrom( recMfrom.getIdManhole( ) );
      rsect.setManholeTo( recMto.getIdManhole( ) );

	  // trim is called on the raw value, so a null PROFILART throws and fails the run.
	  String profil= getField( "PROFILART" ).value.trim( );
      RecordProfile rprof = null;
      try
      {
		// a leading zero is dropped, e.g. "01" becomes "1"
		if (profil.length( ) > 1 && profil.startsWith( "0" ))
			profil= profil.substring( 1,2 );
		rprof = DataManager.getProfileByScut( profil );
      } catch (Exception ex)
      {
      }
      
	  boolean resultcheck=true;

	  
	  // The profile id is set only when the check passes and the shortcut resolves; when the check
	  // fails, the section keeps no profile id and only the error is recorded.
	  resultcheck=checkData("PROFILART",profil);
	  if (!resultcheck)
			errmanager.putSectionErr(rsect.getIdSection( ),"PROFILART",getField( "PROFILART" ).value,3 );			  
	 else
	 {		  
		if (rprof != null)
			rsect.setIdProfile( rprof.getId( ) );
		else
		{		
    		JdbcFactory.printIntoErrorOutput("++++++++++++ WRONG PROFILE= :" + profil);
		}
	 }	  

	  float h=0F;
	  float w=0F;
	  // Height and width share one try block: if P_HOEHE does not parse, width stays 0 even when
	  // P_BREITE is valid, e.g. "x" and "300" give 0 and 0.
	  try
	  {
	  	h = Float.parseFloat( getField( "P_HOEHE" ).value );
	  	w = Float.parseFloat( getField( "P_BREITE" ).value );
	  } catch (NumberFormatException ex) { }
	  
      rsect.setPhight( h );
      rsect.setPwidth( w );
      
      rsect.setName(getField( "HALT_BEZEICHNUNG" ).value);

	  recSa.setIdSection( rsect.getIdSection( ) );
	  recSa.setIdTransaction(transactionId);
      recSa.setOldName( getField( "ALT_BEZEICHNUNG" ).value );

      float ifrom = 0F;
      float ito = 0F;
      try {
		ifrom = Float.parseFloat( getField( "SOHLHOEHE_VON" ).value );
      } catch (Exception ex) { }

      try {
		ito = Float.parseFloat( getField( "SOHLHOEHE_BIS" ).value );			
      } catch (Exception ex) {}
	

	  recSa.setInverthighFrom( ifrom );
	  recSa.setInverthighTo( ito );

      int hgsstart = 0;
      int hgsend = 0;
      try{
	  	hgsstart = Integer.parseInt( getField( "HGS_VON_SCHACHT" ).value );
      } catch (Exception ex) { }

      try {
		hgsend = Integer.parseInt( getField( "HGS_BIS_SCHACHT" ).value );
      } catch (Exception ex) {}
	  
      recSa.setHgsStartManhole(hgsstart);
      recSa.setHgsEndManhole(hgsend);
            
      float slength = 0F;
      try {
		slength = Float.parseFloat( getField( "HALTUNGSLAENGE" ).value );
	  } catch (Exception ex) { }		
	  recSa.setSectionLength(slength);
  }
  
  /**
   * Stores the section from saveKH1, either inserting it or updating it, and then adds further
   * attributes to recSa for saveKH3 to store.
   */
  private void saveKH2( )
  {

      int status= -1;
      try {
		status = Integer.parseInt( getField( "STATUS" ).value );
      } catch (Exception ex) { }		
      
      boolean resultcheck = checkData("STATUS",getField("STATUS" ).value);
      if (!resultcheck)
		errmanager.putSectionAttrErr(recSa.getIdSection( ),"STATUS",getField( "STATUS" ).value,1 );
	  recSa.setStatus(status);
	  
	  

      resultcheck=checkData("KANALART",getField( "KANALART" ).value);
      if (!resultcheck)
		errmanager.putSectionAttrErr(recSa.getIdSection( ),"KANALART",getField( "KANALART" ).value,3);
	  recSa.setCanalType( getField( "KANALART" ).value );

	  resultcheck=checkData("ABWASSERART",getField( "ABWASSERART" ).value);
	  if (!resultcheck)
			errmanager.putSectionAttrErr(recSa.getIdSection( ),"ABWASSERART",getField( "ABWASSERART" ).value,3 );	  
	  recSa.setSevageType( getField( "ABWASSERART" ).value );

	  resultcheck=checkData("MATERIAL",getField( "MATERIAL" ).value);
	   if (!resultcheck)
			errmanager.putSectionAttrErr(recSa.getIdSection( ),"MATERIAL",getField( "MATERIAL" ).value,3 );			  	  	  	  
	   
	  RecordMaterial rmat = DataManager.getMaterialByScut( getField( "MATERIAL" ).value.trim( ) );
	  // The material id is set only on new sections; an existing section is updated with whatever
	  // material it already had.
	  if (newsection)
	  {
	      if (rmat!=null)
			rsect.setIdMaterial( rmat.getId( ) );

		manager.putSection(rsect);
		manager.putNewSection(rsect);
	  }
	  else
		  manager.updateSection(rsect);

      int datebuilt= 0;
      try {
		datebuilt = Integer.parseInt( getField( "BAUJAHR" ).value );			
      } catch (Exception ex) { }

      recSa.setDateCreation(datebuilt);
      
      recSa.setStreetName( getField( "STRASSENNAME" ).value );
      
      int watercatch = -1;
      try {
		watercatch = Integer.parseInt( getField( "WASSERSCHUTZZONE" ).value );
      } catch (Exception ex) { }
	  
      resultcheck=checkData("WASSERSCHUTZZONE",getField( "WASSERSCHUTZZONE" ).value);
	  if (!resultcheck)
		errmanager.putSectionAttrErr(recSa.getIdSection( ),"WASSERSCHUTZZONE",getField( "WASSERSCHUTZZONE" ).value,1 );			  	  	
      // Zone, soil and groundwater values are set only when they parse to 0 or more; otherwise the
      // record keeps whatever value it had before, although the failing check is still logged.
      if (watercatch > -1) recSa.setWaretCatchZone(watercatch);

      int grcat= -1;

      try {
		grcat = Integer.parseInt( getField( "BODENART" ).value );
      } catch (Exception ex) { }
      
      resultcheck=checkData("BODENART",getField( "BODENART" ).value);
	  if (!resultcheck)
		errmanager.putSectionAttrErr(recSa.getIdSection( ),"BODENART",getField( "BODENART" ).value,1 );			  	  	
      
      if (grcat > -1) recSa.setGroundCategory( grcat );

      int grwater = -1;
      try {
		grwater = Integer.parseInt( getField( "GRUNDWASSER" ).value );			
      } catch (Exception ex) { }

      resultcheck=checkData("GRUNDWASSER",getField( "GRUNDWASSER" ).value);
      if (!resultcheck)
		errmanager.putSectionAttrErr(recSa.getIdSection( ),"GRUNDWASSER",getField( "GRUNDWASSER" ).value,1 );			  	  	
	  if (grwater > -1) recSa.setGroundWater(grwater);

  }
  
	/**
	 * Completes the section attribute record with area and inflow values, defaulting to 0 when
	 * unparsable, and stores it; a KH3 line without a preceding KH1 throws.
	 */
	private void saveKH3( )

	{

		recSa.setPartCatchArea(getField( "TEILEINZUGSGEBIET" ).value);
		
		float wsectarea = 0F;
		  try {
			wsectarea = Float.parseFloat( getField( "HF_GESAMT" ).value );
		  } catch (Exception ex) { }		
		recSa.setWholeSectArea(wsectarea);
		
		float fixsectarea = 0F; 
		  try {
			fixsectarea = Float.parseFloat( getField( "HF_BEFESTIGT" ).value );
		  } catch (Exception ex) { }			
		recSa.setFixSectArea(fixsectarea);
		
		float roofsectarea = 0F;
		  try {
			roofsectarea = Float.parseFloat( getField( "HF_DACH" ).value );
		  } catch (Exception ex) { }			
		recSa.setRoofSectArea(roofsectarea);
		
		int slopeclass= -1;
		  try {
			slopeclass = Integer.parseInt( getField( "NEIGUNGSKLASSE" ).value );
		  } catch (Exception ex) { }		
		boolean resultcheck = checkData("NEIGUNGSKLASSE",getField( "NEIGUNGSKLASSE" ).value);
	    if (!resultcheck)
			errmanager.putSectionAttrErr(recSa.getIdSection( ),"NEIGUNGSKLASSE",getField( "NEIGUNGSKLASSE" ).value,1 );			  	  		
	    if (slopeclass > -1)
		recSa.setSlopeClass(slopeclass);

		float dirtywater = 0F;
		  try {
			dirtywater = Float.parseFloat( getField( "SCHMUTZWASSER_ZUFLUSS" ).value );
		  } catch (Exception ex) { }			
		recSa.setDirtyWater(dirtywater);

		float unknownwater = 0F;
		  try {
			unknownwater = Float.parseFloat( getField( "FREMDWASSER_ZUFLUSS" ).value );
		  } catch (Exception ex) { }
		  
		recSa.setUncnownWater(unknownwater);

		float rainwater = 0F;
		  try {
			rainwater = Float.parseFloat( getField( "REGENWASSER_ZUFLUSS" ).value );
		  } catch (Exception ex) { }			  
		recSa.setRainWate(rainwater);

		float tradewater = 0F;
		  try {
			tradewater = Float.parseFloat( getField( "GEWERBLICHER_ZUFLUSS" ).value );
		  } catch (Exception ex) { }			
		recSa.setTradeWater(tradewater);

		float domesticwater = 0F;
		  try {
			domesticwater = Float.parseFloat( getField( "HAEUSLICHER_ZUFLUSS" ).value );
		  } catch (Exception ex) { }
		  
		recSa.setDomesticWater(domesticwater);

		float induatrialwater = 0F;
		  try {
			induatrialwater = Float.parseFloat( getField("INDUSTRIELLER_ZUFLUSS").value );
		  } catch (Exception ex) { }	  
		recSa.setIndustrialWater(induatrialwater);
		
		float dryweatherwater = 0F;
		  try {
			dryweatherwater = Float.parseFloat( getField("TROCKENWETTER_ZUFLUSS").value );
		  } catch (Exception ex) { }			
		recSa.setDryWeatherWater(dryweatherwater);
	  // send into database
	 manager.putSectionAttribute(recSa);
	}
  
  // turns "dd.mm.yyyy" into "yyyy-mm-dd 00:00:00.0"
  private String getNewDateFormat(String oldFormat){
		// Missing parts stay empty: "5.3" gives "-3-5 00:00:00.0", with no year.
		StringTokenizer st = new StringTokenizer( oldFormat, "." );				
		
		String day = "";
		String month = "";
		String year = "";
		
		if ( st.hasMoreTokens( ) )
			day = st.nextToken( );			
		if ( st.hasMoreTokens( ) )
			month = st.nextToken( );			
		if ( st.hasMoreTokens( ) )
			year = st.nextToken( );			

		String newFormat = year+"-"+month+"-"+day+" 00:00:00.0";

	    return newFormat;
  }
     /**
      * Every call adds a message with the current line number and an HTML-coloured verdict, so the
      * message list grows with each checked field and not only with failures.
      */
     private boolean checkData(String name , String testValue)
     {
    	// Rules are looked up by field name, which must match the element names registered in
    	// readMaterialien, e.g. "STATUS".
    	boolean resultchek=checker.check(name,testValue.trim( ));
        plausibilityMsg.addElement(" LINIE No="+getCurrentLineNo()+" : "+name+"  '" + testValue.trim() + "' IST "+   (resultchek ?"OK" : "<font color=\"red\" >UNCORRECT</font>"  ));
     	 return resultchek;    	    
     }
    public String getMessage( )
    {
        return resultText;
    }

    public boolean getResult( )
    {
        return gesamtResult;
    }
 
	 public Vector getPlausibilityMsg( )

	    {
	        // Returns a copy and clears the buffer, so each message is handed out once; a second
	        // call without new checks returns an empty Vector.
	        Vector msg=new Vector(plausibilityMsg);
	        plausibilityMsg.removeAllElements( );
	    	return msg;
	    }
    public void readConfig(  )
    {

         try
        {
            // If the parser cannot be created, the error is printed and parser stays null;
            // readMaterialien still runs and then cannot parse the file.
            DocumentBuilderFactory parserFactory = XMLAPI.newParserFactory( );
    		parser= XMLAPI.newParser( parserFactory );                     
        
        }
        catch (Exception e)
        {
            System.out.println( "IOException" + e );
            e.printStackTrace(new PrintStream(System.out));
        }
            
            readMaterialien();
    }

    private void readMaterialien( )
    {
        Document materialData = null;

        try
        {
            materialData = (Document) XMLAPI.parse( parser, materialFile );
        }
        catch (Exception e)
        {
            System.out.println( "IOException" + e );
        }

        Node node = materialData.getDocumentElement( );

        // Each element child of the root becomes one rule, with the element name as the key and
        // its first child's text as the expression, e.g. an element STATUS with a text child gives
        // addExp(that text, "STATUS").
        NodeList nodelist = node.getChildNodes( );
        checker = new KDataChecker();
        try
        {
            for ( int i = 0;i < nodelist.getLength( );i++ )
            {
                Node nodechild = nodelist.item( i );                
                if (nodechild.getNodeType( ) == Node.ELEMENT_NODE){
					String nodeName = nodechild.getNodeName( );
					Node superchild = nodechild.getFirstChild( );
					// An element with no child makes superchild null; the catch below then ends
					// the loop, so later elements are never registered.
					String nodeValue = superchild.getNodeValue( );                
					checker.addExp(nodeValue,nodeName);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace(new PrintStream(System.out));
        }
    }
}
