/*
 * Reads a fixed-format inspection file one parsed line at a time and writes its content through
 * the DataManager, all under one data transaction that the constructor opens. H1 lines create an
 * inspection, H2 lines only remember a location and name, H3 lines create two manholes, a section
 * and inspection parameters, and H4 lines create found damages. Records from later lines carry the
 * ids left by the most recent earlier H1 and H3 lines, so the file must list them in that order.
 * H3 and H4 values are checked against rules read from XML files in the configured directory, and
 * H4 damages are classified by the fuzzy or the ISY method. Failing checks go to a
 * PlausibilityErrorManager, which storeErrors flushes, and to a message list that
 * getPlausibilityMsg drains.
 */
package de.zenvidex.content.services.plausibility;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.services.db.record.FuzzyRecords;
import de.zenvidex.content.services.db.record.RecordCls;
import de.zenvidex.content.services.db.record.RecordDataTransaction;
import de.zenvidex.content.services.db.record.RecordFindedDamage;
import de.zenvidex.content.services.db.record.RecordInspection;
import de.zenvidex.content.services.db.record.RecordInspectionPar;
import de.zenvidex.content.services.db.record.RecordManhole;
import de.zenvidex.content.services.db.record.RecordMaterial;
import de.zenvidex.content.services.db.record.RecordProfile;
import de.zenvidex.content.services.db.record.RecordSection;
import de.zenvidex.content.services.fuzzy.Fuzzyklass;
import de.zenvidex.content.services.managers.DataManager;
import de.zenvidex.content.services.managers.PlausibilityErrorManager;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.xml.SimpleNode;
import de.zenvidex.xml.XMLAPI;
import de.zenvidex.xml.parser.FixedFormatContentHandler;

import java.io.File;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Obsloguje klasyfikacje wg roznych metod i zapisuje rezult do bazy
 */
public class MyContentSaver extends FixedFormatContentHandler {

	/**
	 * Taken fresh from the NEWINV_SEQ sequence for each H3 line and stamped on every H4 damage
	 * until the next H3 line.
	 */
	private int inspectionNewInvId = 0;
	private int sectionID = 0;
	private String material = "";
	private String h2name = "";
	/**
	 * Set by H2 lines and copied onto the next H3 section.
	 */
	private String location = ""; //standort
	private int transactionId = 0;
	private File materialFile;
	private DataManager manager;
	private Vector rules;
	public Vector classes;
	private File configFile;
	private JdbcFactory factory;
	/**
	 * Turns false at the first exception in lineParsed; from then on every later line is skipped.
	 */
	private boolean gesamtResult = true;
	/**
	 * Material rule sets keyed by the ID attribute of each HM element in haltmerkmal.xml.
	 */
	public Hashtable materialien;
	private File zusatzTexteFile;
	private String filename;
	private String resultText = "";
	/**
	 * Every STK attribute value in ib_stk.xml; an H4 code equal to one of these is accepted when
	 * no ZK rule matches it.
	 */
	public Vector steuerKuerzel;
	private int inspectionID;
	private String path;
	/**
	 * Values 1 and 5 select the fuzzy check and 2 and 6 the ISY check; with any other value
	 * currClsType stays 0 and storeH4 runs no classification at all.
	 */
	private int classificationType;
	private DocumentBuilder parser = null;
	private Fuzzyklass fuzzyclass = null;
	/**
	 * The raw MATERIAL field of the latest H3 line, kept even when checkdata is false.
	 */
	private String materialText;
	private File steuerFile;
	public static final int FUZZY_CHECK = 1;
	public static final int ISY_CHECK = 2;
	private int currClsType = 0;
	/**
	 * When false, lineParsed only captures materialText and writes nothing.
	 */
	private boolean checkdata = true;
	PlausibilityErrorManager errmanager = null;

	/**
	 * Text messages built by putErrorMsg, with failures wrapped in an HTML font tag.
	 */
	Vector
		plausibilityMsg =null;

	public int getTransactionId()
	{

		return transactionId;
	}

	/**
	 * The four XML file names are joined to dir with no separator added, so dir must end with one,
	 * e.g. "conf/" gives "conf/ib_pt.xml".
	 */
	public MyContentSaver(DataManager manager, JdbcFactory factory, String filename, int classificationType, String dir) {
		super();
		fuzzyclass = new Fuzzyklass(factory);
		this.factory = factory;
		this.filename = filename;
		path = dir;

		this.manager = manager;

		configFile = new File(path + "ib_pt.xml");
		steuerFile = new File(path + "ib_stk.xml");
		materialFile = new File(path + "haltmerkmal.xml");
		zusatzTexteFile = new File(path + "zusatz.xml");

		this.classificationType = classificationType;
		if (classificationType == 1 || classificationType == 5){
			currClsType = FUZZY_CHECK;
		}
		else if (classificationType == 2 || classificationType == 6){
			currClsType = ISY_CHECK;
		}
		// Must run after currClsType is set, because readZKConfig hands that type to every ZKClass
		// it builds.
		readConfig();
		// This id links every record, error and classification written by this instance to the
		// transaction row registered below.
		transactionId = factory.getNewSeqId("IDTRANS_SEQ");

		RecordDataTransaction transaction = new RecordDataTransaction();
		transaction.setConfigFileName(filename);
		transaction.setTransactionDate(new Timestamp(System.currentTimeMillis()));
		transaction.setId(transactionId);
		RecordUsers curuser = manager.getUser();
		transaction.setTrOwner(curuser.getId());
		transaction.setId(transactionId);
		transaction.setTransactionType(classificationType);
		manager.putDataTransaction(transaction);

		errmanager = new PlausibilityErrorManager(factory);
		// The error manager joins the manager's pooled transaction only when that pool is bound;
		// otherwise it works on its own.
		if (manager.getTransactionPool().transactionbinded) {
			errmanager.beginTransaction(manager.getTransactionPool());
		}
		errmanager.setIdTransaction(transactionId);
		plausibilityMsg = new Vector();
	}

	public void setCheckdata(boolean b){
		this.checkdata = b;
	}

	/**
	 * Dispatches each parsed fixed-format line by its tag. H3 material text is captured even when
	 * data storing is off, because the H4 plausibility check reads it. Any exception rolls back
	 * everything the manager holds and ends its transaction, and getResult then returns false;
	 * later lines are ignored.
	 */
	public void lineParsed(){
		if (!gesamtResult) return;
		try{
		int zeilennummer = this.getCurrentLineNo();
		String typeOfLine = getCurrentLineTag();
		if (typeOfLine.equals("H3_LINE")) {
			materialText = getField("MATERIAL").value;
			if (checkdata)storeH3();
		} else if (typeOfLine.equals("H4_LINE")){
			if (checkdata)storeH4();
		} else if (typeOfLine.equals("H2_LINE")) {
			if (checkdata)storeH2();
		} else if (typeOfLine.equals("H1_LINE")){
			if (checkdata)storeH1();
		}
	}catch (Exception fex){
		fex.printStackTrace(new java.io.PrintWriter(factory.getOutputError()));
		manager.rollbackAll();
		manager.endTransaction();
		gesamtResult = false;
		// Becomes the text getMessage returns.
		resultText = " LINIE No=" + getCurrentLineNo() + " : " + fex;
		}
	}



	/**
	 * Each H1 line draws a new inspection id from the IDINSP_SEC sequence, and later H3 inspection
	 * parameters and H4 damages carry it. A DATUM such as "05.03.2004" becomes "2004-03-05
	 * 00:00:00.0"; a value Timestamp.valueOf cannot parse throws, and lineParsed then rolls
	 * everything back.
	 */
	private void storeH1() {
		String fieldName = "DATUM";
		String date = getField(fieldName).value;
		inspectionID = factory.getNewSeqId("IDINSP_SEC");
		RecordInspection inspection = new RecordInspection();
		inspection.setInspFirma(getField("FIRMA").value);
		inspection.setInspCity(getField("ORT").value);
		inspection.setInspectionDate(Timestamp.valueOf(getNewDateFormat(date)));

		inspection.setIdTransaction(transactionId);
		inspection.setIdInspection(inspectionID);
		manager.putInspection(inspection);
	}

	/**
	 * Writes nothing; the values wait for the next H3 line.
	 */
	private void storeH2() {
		location = getField("STANDORT").value;
		h2name = getField("BEZEICHNUNG").value;
	}

	private void storeH3() {
		String h3name = getField("BEZEICHNUNG").value;
		String von = null;
		String bis = null;
		// Both reads share one try: if VON_SCHACHT throws, neither is read; if only BIS_SCHACHT
		// throws, von keeps its value. The manholes are still created with the null names.
		try {
	     von = getField("VON_SCHACHT").value;
		 bis = getField("BIS_SCHACHT").value;
	}
	catch (Exception ex){}
		String profil = getField("PROFILART").value;
		String pHohe = getField("P_HOEHE").value;
		String pBreite = getField("P_BREITE").value;
		material = getField("MATERIAL").value;
		String schutz = getField("I_SCHUTZ").value;
		String untArt = getField("UNT_ART").value;
		String untRicht = getField("UNT_RICHTUNG").value;
		String untLaenge = null;
		try {
				untLaenge = getField("UNT_LAENGE").value;
		} catch (Exception ex) {}

		String inspectionFrom = null;
		String inspectionTo = null;

		try {
			inspectionFrom = getField("VON_PUNKT").value;
			inspectionTo = getField("BIS_PUNKT").value;
		} catch (Exception ex) {}

		String video = getField("VIDEO_NR").value;
		String hzkAuto = null;
		String hzkMan = null;
		// If either HZK lookup throws, both values are read again from the LZK fields; a failure
		// there leaves whatever was set before it.
		try {
			hzkAuto = getField("HZK_AUTO").value;
			hzkMan = getField("HZK_MAN").value;
		} catch (Exception ex) {
			try {
				hzkAuto = getField("LZK_AUTO").value;
				hzkMan = getField("LZK_MAN").value;
			} catch (Exception inex) {}
		}

		// create ManHole From and save it in DB
		int manholeFromID = factory.getNewSeqId("IDMANCH_SEQ");
		RecordManhole manholeFrom = new RecordManhole();
		manholeFrom.setName(von);
		manholeFrom.setIdTransaction(transactionId);
		manholeFrom.setIdManhole(manholeFromID);
		manager.putManhole(manholeFrom);

		//  create ManHole To and save it in DB
		int manholeToID = factory.getNewSeqId("IDMANCH_SEQ");
		RecordManhole manholeTo = new RecordManhole();
		manholeTo.setName(bis);
		manholeTo.setIdTransaction(transactionId);
		manholeTo.setIdManhole(manholeToID);
		manager.putManhole(manholeTo);

		//create section and save it in DB
		sectionID = factory.getNewSeqId("IDSECT_SEQ");
		RecordSection section = new RecordSection();
		section.setName(h3name);
		section.setManholeFrom(manholeFromID);
		section.setManholeTo(manholeToID);

		RecordMaterial recMaterial =null;
		// A code missing from the material table leaves the section without a material id and
		// without any error here; the plausibility check below reports it.
		recMaterial = DataManager.getMaterialByScut(material.trim());
		if (recMaterial !=null){
			int materialId = recMaterial.getId();
			section.setIdMaterial(materialId);
		}
		// The internal protection code is looked up in the same material table as the material.
		recMaterial = DataManager.getMaterialByScut(schutz.trim());
		if (recMaterial !=null)
			section.setInternalProtection(recMaterial.getId());

		// A profile code with a leading zero is reduced to its second character, so "03" becomes
		// "3"; any other code, a lone "0" too, is looked up unchanged.
		if (profil.startsWith("0") && profil.length() > 1) {
			profil = profil.substring(1, 2);
		}
		RecordProfile recProfile = DataManager.getProfileByScut(profil);

		if (recProfile!=null){
			int profileId = recProfile.getId();
			section.setIdProfile(profileId);
		} else {
			JdbcFactory.printIntoErrorOutput("++++++++++++ WRONG PROFILE= :"+profil);
		}

		// Both numbers share one try: "abc" as height leaves h and w at 0, while a bad width keeps
		// the parsed height.
		float h = 0, w = 0;
		try{
			h = Float.parseFloat(pHohe);
			w = Float.parseFloat(pBreite);
		}catch(NumberFormatException ex){}

		section.setPhight(h);
		section.setPwidth(w);
		section.setSectionLocation(location);
		section.setIdTransaction(transactionId);
		section.setIdSection(sectionID);
		manager.putSection(section);
		//	check h3_valid
		Validity val = checkHI3();

		// Each field that failed is stored as a section error with its raw text; height and width
		// are stored as data type 1 and every other field, MATERIAL included, as type 3.
		if (!val.valid) {
			Enumeration keys = val.getFieldsName();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				if (!val.getResultChecking(key)) {
					int datatype = 0;
					if (key.equals("P_HOEHE") || key.equals("P_BREITE")) {
						datatype = 1;
					} else
						datatype = 3;
					errmanager.putSectionErr(section.getIdSection(),key, getField(key).value, datatype);
				}
			}
		}

		//save H3 data
		inspectionNewInvId = factory.getNewSeqId("NEWINV_SEQ");
		RecordInspectionPar inspectionPar = new RecordInspectionPar();

		inspectionPar.setInspectionType(untArt);
		inspectionPar.setInspectionDirection(untRicht);
		inspectionPar.setIdInspection(inspectionID);
		inspectionPar.setNewInvestigation(inspectionNewInvId);
		inspectionPar.setIdSection(sectionID);
		inspectionPar.setIdTransaction(transactionId);
		if (inspectionFrom != null ){
			inspectionPar.setInspectionFrom(inspectionFrom);
		}
		if (inspectionTo != null ){
			inspectionPar.setInspectionTo(inspectionTo);
		}
		// A missing or non-numeric length is stored as 0, and so are the two condition classes
		// below.
		float l = 0;
		try{
			if (untLaenge != null) l = Float.parseFloat(untLaenge);
		}catch(NumberFormatException ex){}

		int ha = 0;
		int hm = 0;
		try{
			if (hzkAuto!=null){
				ha = Integer.parseInt(hzkAuto);
			}
		}
		catch(Exception e){}
		try{
			if (hzkMan!=null){
				hm = Integer.parseInt(hzkMan);
			}
		}
		catch(Exception e){}

		inspectionPar.setInspectionLengh(l);
		inspectionPar.setVideoNumber(video);
		inspectionPar.setCondClsAutomatic(ha);
		inspectionPar.setCondClsManual(hm);
		manager.putInspectionPar(inspectionPar);
	}

	/**
	 * Each H4 line gives one damage record, stored whatever its check or classification says; the
	 * timecode and numeric fields below fall back to 0 when missing or not numbers.
	 */
	private void storeH4() {
		int damageId = factory.getNewSeqId("NEWFDAMAGE_SEQ");
		RecordFindedDamage damage = new RecordFindedDamage();
		damage.setDamageDescr(getField("BEZEICHNUNG").value);
		damage.setZk(getField("ZK").value);
		damage.setPicFileName(getField("BILDDATEI").value);

		int ts = 0;
		int tm = 0;
		int tsec = 0;
		try{
			ts = Integer.parseInt(getField("TC_STD").value);
		}catch(Exception e){}
		try{
			tm = Integer.parseInt(getField("TC_MIN").value);
		}catch(Exception e){}
		try{
			tsec = Integer.parseInt(getField("TC_SEC").value);
		}catch(Exception e){}

		damage.setTimecodeHr(ts);
		damage.setTimecodeMin(tm);
		damage.setTimecodeSec(tsec);

		damage.setTimecodeFullDescr(getField("TC_VOLL").value);
		damage.setPicFileNameDescr(getField("SPEICHER").value);
		damage.setPicFileName(getField("BILDDATEI").value);
		String kuerzel = getField("KUERZEL").value;
		// Remarks are kept only for the code "II".
		if (kuerzel != null && kuerzel.trim().equals("II")) {
			String notice = getField("BEMERKUNGEN").value;
			if (notice != null)
				damage.setNotice(notice);
		}
		damage.setDamageScut(kuerzel);
		damage.setZk(getField("ZK").value);
		damage.setMaxCutWidthDescr(getField("STRECKE").value);

		float rb = 0;
		try{
			rb = Float.parseFloat(getField("RISSBREITE").value);
		}catch(Exception e){}
		damage.setMaxCutWidth(rb);

		float station = 0;
		try{
			station = Float.parseFloat(getField("STATION").value);
		}catch(Exception e){}
		float no1 = 0;
		try{
			no1 = Float.parseFloat(getField("NO_ZUSATZ_1").value);
		}catch(Exception e){}

		float no2 = 0;
		try{
			no2 = Float.parseFloat(getField("NO_ZUSATZ_2").value);
		}catch(Exception e){}

		damage.setClockFrom(getField("POS_VON").value);
		damage.setClockTo(getField("POS_NACH").value);

		damage.setPosition(station);
		damage.setCondM143(no1);
		damage.setCondM149(no2);

		// The code is split by position: "BABA" gives main code "BA", character "B" and position
		// "A"; the length tests use the trimmed code while the substrings index the untrimmed one.
		String hauptCode="";
		String chCode="";
		String lageCode="";
		if (kuerzel.trim().length()>1){
			hauptCode = kuerzel.substring(0,2);
			if (kuerzel.trim().length()>2){
				chCode = kuerzel.substring(2,3);
				if (kuerzel.trim().length()>3){
					lageCode = kuerzel.substring(3,4);
				}
			}
		}
		// Parent id of the classification tree linked to the damage; it stays 0 when no rule
		// matches.
		int lastId = 0;
		// Every ZKClass whose rule matches is used, not only the first; with several matches the
		// damage keeps the evaluation and root id of the last. Each call sets all four test values
		// anew, so the rules need no reset between damages.
		if (currClsType== FUZZY_CHECK){
				Enumeration en = classes.elements();
				while (en.hasMoreElements()){
					ZKClass c = (ZKClass)en.nextElement();
					Rule rule = c.getRule();
					rule.addTestValue(hauptCode,"HAUPTKODE");
					rule.addTestValue(chCode,"CHARAKT");
					rule.addTestValue(lageCode,"LAGE_UMFANG");
					rule.addTestValue(material,"HALT_MERKMAL");
					Validity valR2 = rule.check();
					boolean ruleResult = valR2.valid;
					if (ruleResult){
						int evaluation = c.getType();
						damage.setEvaluation(evaluation);
						RecordCls root = new RecordCls();
						root.setClsName("1111111");
						lastId = factory.getNewSeqId("IDCLS_SEC");
						root.setId(lastId);
						manager.putDamageClass(root);
						c.setClassificationType(FUZZY_CHECK);
						// The class number chosen here marks the matching child record with type
						// 2; all other children get type 1.
						int klasse = c.classify(chCode,no2);
						String number = null;
						Vector allClasses = c.getAllClasses();
						int id = 0;
						FuzzyRecords frec = new FuzzyRecords();
						for (int u = 0 ; u<allClasses.size();u++){
							Classification cl = (Classification) allClasses.elementAt(u);
							id = factory.getNewSeqId("IDCLS_SEC");
							RecordCls dc = new RecordCls();
							dc.setClsName(cl.getName());
							dc.setClsValue(cl.getClasse());
							if (cl.getClasse() == klasse){
								dc.setClsType(2);
							} else {
								dc.setClsType(1);
							}
							dc.setParentCls(lastId);
							dc.setId(id);
							dc.setFuzzyValues(cl.getFuzzyValues());
							dc.setShapeForm(cl.getShapeForm());
							frec.putClass(dc);
						}
						// The fuzzy classifier works on these child records together with the
						// NO_ZUSATZ_2 value before they are stored.
						frec.setDmgValue(damage.getCondM149());
						fuzzyclass.classify(frec);
						manager.putDamageClasses(frec.getAllClasses());
					}
				}
			}
			else if (currClsType== ISY_CHECK){
				Enumeration en = classes.elements();
				while (en.hasMoreElements()){
					ZKClass c = (ZKClass)en.nextElement();
					Rule rule = c.getRule();
					rule.addTestValue(hauptCode,"HAUPTKODE");
					rule.addTestValue(chCode,"CHARAKT");
					rule.addTestValue(lageCode,"LAGE_UMFANG");
					rule.addTestValue(material,"HALT_MERKMAL");
					Validity valR2 = rule.check();
					boolean ruleResult = valR2.valid;
					if (ruleResult){
						int evaluation = c.getType();
						c.setClassificationType(ISY_CHECK);
						int klasse = c.classify(chCode,no2);
						// Class 0 sets evaluation 3 and skips to the next rule without storing any
						// class records.
						if (klasse == 0){
							damage.setEvaluation(3);// TODO check damage for 0 if there is double Rule
							continue;
						} else {
							damage.setEvaluation(evaluation);
						}

						int iddmgcls = factory.getNewSeqId("IDCLS_SEC");
						RecordCls root = new RecordCls();
						root.setClsName("1111111");
						lastId = factory.getNewSeqId("IDCLS_SEC");
						root.setId(lastId);
						RecordCls damClass = new RecordCls();
						damClass.setId(factory.getNewSeqId ("IDCLS_SEC"));
						damClass.setParentCls(lastId);
						damClass.setClsName(""+klasse);
						damClass.setClsValue(klasse);
						damClass.setClsType(0);
						// A positive class number replaces the ZK value read from the line.
						if (klasse >0){
							damage.setZk(""+klasse);
						}
						manager.putDamageClass(root);
						manager.putDamageClass(damClass);
					}
				}
			}
			damage.setIdDmgCls(lastId);
			damage.setIdFindedDamage(damageId);
			damage.setIdInspection(inspectionID);
			damage.setIdSection(sectionID);
			damage.setNewInvestigation(inspectionNewInvId);
			damage.setIdTransaction(transactionId);
			// A code rejected by checkHI4 is stored as a damage error under KUERZEL with data type
			// 3; the damage itself is still stored.
			Validity validity = checkHI4();
			if (!validity.valid) {
				errmanager.putDamageErr(damage.getIdSection(), damage.getIdInspection(), damage.getNewInvestigation(), damage.getIdFindedDamage(), "KUERZEL", kuerzel,3);
			}
			manager.putInvestigation(damage);
		}



	/**
	 * testValue is trimmed, so callers must pass non-null text; a passing check reads like " LINIE
	 * No=12 : P_HOEHE  '300' IST OK".
	 */
	private void putErrorMsg(String name,String testValue ,boolean resultchek){
		plausibilityMsg.addElement(" LINIE No="+getCurrentLineNo()+" : "+name+"  '"+testValue.trim()+"' IST "+(resultchek==true?"OK":"<font color=\"red\" >UNCORRECT</font>"));
	}

	public void storeErrors(){
		errmanager.putErrorsIntoDB();
	}

	/**
	 * Returns a copy and clears the list, so each call gives only the messages added since the
	 * previous call.
	 */
	public Vector getPlausibilityMsg(){
		Vector msg = new Vector(plausibilityMsg);
		plausibilityMsg.removeAllElements();
		return msg;
	}

	/**
	 * Splits on dots as day, month and year, with no check that they are numbers; any part that is
	 * missing becomes an empty string.
	 */
	private String getNewDateFormat(String oldFormat) {
		StringTokenizer st = new StringTokenizer(oldFormat,".");
		String day = "";
		String month ="";
		String year = "";
		String newFormat = "";
		if (st.hasMoreTokens()){
			day = st.nextToken();
		}
		if (st.hasMoreTokens()){
			month = st.nextToken();
		}
		if (st.hasMoreTokens()){
			year = st.nextToken();
		}
		newFormat = year+"-"+month+"-"+day+" 00:00:00.0";
		return newFormat;
	}

	/**
	 * The material text of the current H3 line selects a material rule set. Its ID alone is
	 * checked through materialCheck, which becomes the MATERIAL result, and protection, profile,
	 * width and height are checked together through check, each result copied and reported except
	 * ID. An unknown material skips every field check, reports MATERIAL as failed and leaves
	 * kuerzel false.
	 */
	private Validity checkHI3(){

		Validity val = new Validity();
		boolean result = false;
		val.kuerzel = false;
		String schutzText = getField("I_SCHUTZ").value;
		String profilText = getField("PROFILART").value;
		String breiteText = getField("P_BREITE").value;
		String hoeheText = getField("P_HOEHE").value;
		Material mat;
		Validity matVal = null;
		if (materialText == null) materialText = "";
		mat = (Material)materialien.get(materialText.trim());
		if (mat!=null){
			mat.addTestValue(materialText,"ID");
			Validity matComplVal = null;
			matVal = mat.materialCheck();

			val.kuerzel = true;

			mat.addTestValue(schutzText, "I_SCHUTZ");
			mat.addTestValue(profilText, "PROFILART");
			mat.addTestValue(breiteText, "P_BREITE");
			mat.addTestValue(hoeheText, "P_HOEHE");

			matComplVal = mat.check();

			Enumeration keys = matComplVal.getFieldsName();

			while (keys.hasMoreElements()){
				String key = (String)keys.nextElement();
				boolean resultchek = matComplVal.getResultChecking(key);
				if (!key.trim().equals("ID")){
					val.putResult(key,resultchek);
					putErrorMsg(key,getField(key).value,resultchek);
				}
			}
		// Only this branch sets val.valid, so an unknown material leaves it at Validity's own
		// default.
		if (matComplVal.valid){val.valid = true;}
			else {val.valid = false;}
		}

		boolean isvalid = false;
		if (matVal != null){
				isvalid = matVal.valid;
		}
		val.putResult("MATERIAL",isvalid);
		putErrorMsg("MATERIAL",materialText,isvalid);
		return val;
	}

	/**
	 * A code is valid when the rule of at least one ZKClass matches it together with the H3
	 * material text; if none does, it is still accepted when the trimmed code equals one of the
	 * control codes. The result is also added to the message list.
	 */
	public Validity checkHI4(){
		Validity val = new Validity();
		boolean result = true;
		String kuerzelText = getField("KUERZEL").value;
		int startColumn = getField("KUERZEL").startColumn;
		int endColumn = getField("KUERZEL").endColumn;

		String hauptCode="";
		String chCode="";
		String lageCode="";
		if (kuerzelText.trim().length()>1){
			hauptCode = kuerzelText.substring(0,2);
			if (kuerzelText.trim().length()>2){
				chCode = kuerzelText.substring(2,3);
				if (kuerzelText.trim().length()>3){
					lageCode = kuerzelText.substring(3,4);
				}
			}
		}
		try{
			boolean partResult = false;
			Enumeration en = classes.elements();
			while (en.hasMoreElements()){
				ZKClass c = (ZKClass)en.nextElement();
				Rule rule = c.getRule();
				rule.addTestValue(hauptCode,"HAUPTKODE");
				rule.addTestValue(chCode,"CHARAKT");
				rule.addTestValue(lageCode,"LAGE_UMFANG");
				rule.addTestValue(materialText,"HALT_MERKMAL");
				Validity valR = rule.check();
				boolean ruleResult = valR.valid;
				partResult |= ruleResult;
			}
			if (!partResult){
				Enumeration en1 = steuerKuerzel.elements();
				while (en1.hasMoreElements()){
					String stk = (String)en1.nextElement();
					if (kuerzelText.trim().equals(stk)){
						partResult = true;
					}
				}
			}
			result &=partResult;
		}catch (Exception ex){
			System.err.println(ex);
		}

		putErrorMsg("KUERZEL",kuerzelText,result);
		val.valid = result;
		return val;
	}


	/**
	 * Empty until a line fails; then it holds the line number and the exception.
	 */
	public String getMessage(){
		return resultText;
	}


	public boolean getResult(){
		return gesamtResult;
	}


	/**
	 * Creates the one parser that all four reads below share. A file that fails to parse is
	 * reported on standard output, and its list or table stays empty while the other files are
	 * still read.
	 */
	public void readConfig() {
		try {
			DocumentBuilderFactory parserFactory = XMLAPI.newParserFactory();
			parser = XMLAPI.newParser(parserFactory);
		} catch (Exception e) {
			System.out.println("IOException" + e);
			e.printStackTrace(new PrintStream(System.out));
		}

		// read ZK Configuration
		readZKConfig();

		// read Steuerkuerzel
		readSteuerKuerzel();

		// read Materialien
		readMaterialien();

		// read Zusaetrt texte
		readLongTextFile();

	}

	/**
	 * Both lists are replaced before parsing, so a reread, such as from setConfigFile, drops the
	 * old rules. Each ZK element gives one ZKClass with a four-part Rule, its EVAL_FORM number as
	 * type and one entry per CLASS child. An exception partway keeps the classes added before it.
	 */
	private void readZKConfig() {
		Document data = null;
		rules = new Vector();
		classes = new Vector();
		try {
			data = XMLAPI.parse(parser, configFile);
		} catch (Exception e) {
			System.out.println("IOException" + e);
			e.printStackTrace(new PrintStream(System.out));
		}
		String xPath = "//ZK";
		try {
			XObject resultO = XMLAPI.xPath(data, xPath);
			NodeList nodeList = resultO.nodelist();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node zkNode = nodeList.item(i);
				SimpleNode zkSimpleNode = new SimpleNode(zkNode);
				Rule rule = new Rule();
				ZKClass zkClass = new ZKClass();
				zkClass.setClassificationType(currClsType);
				rule.addExp(zkSimpleNode.get("HALT_MERKMAL").getValue(),
						"HALT_MERKMAL");
				rule.addExp(zkSimpleNode.get("HAUPTKODE").getValue(),
						"HAUPTKODE");
				rule.addExp(zkSimpleNode.get("CHARAKT").getValue(), "CHARAKT");
				rule.addExp(zkSimpleNode.get("LAGE_UMFANG").getValue(),
						"LAGE_UMFANG");
				zkClass.setType(Integer.parseInt(zkSimpleNode.get("EVAL_FORM")
						.getValue()));
				SimpleNode classLines[] = zkSimpleNode.getAll("CLASS");
				for (int ii = 0; ii < classLines.length; ii++) {
					String className = classLines[ii].getAttribute("name");
					String raender = classLines[ii].getAttribute("RAENDER");
					String charakt = classLines[ii].getAttribute("CHARAKT");
					String zusatz = classLines[ii].getAttribute("NUM_ZUSATZ");
					zkClass.addClass(className, raender, charakt, zusatz);
				}
				zkClass.putRule(rule);
				this.classes.add(zkClass);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

}

	/**
	 * Collects the STK attribute of any element anywhere in the file, in document order.
	 */
	private void readSteuerKuerzel() {
		Document steuerData = null;
		steuerKuerzel = new Vector();
		try {
			steuerData = XMLAPI.parse(parser, steuerFile);
		} catch (Exception e) {
			System.out.println("IOException" + e);
		}
		String xPath = "//@STK";
		try {
			XObject resultO = XMLAPI.xPath(steuerData, xPath);
			NodeList nodeList = resultO.nodelist();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node stkNode = nodeList.item(i);
				steuerKuerzel.add(stkNode.getNodeValue());
			}
		} catch (Exception ex) {System.out.println(ex);}
	}

	private void readMaterialien() {
		Document materialData = null;
		materialien = new Hashtable();
		try {
			materialData = XMLAPI.parse(parser, this.materialFile);
		} catch (Exception e) {
			System.out.println("IOException" + e);
		}
		String xPath = "//@NAME";
		try {
			XObject resultO = XMLAPI.xPath(materialData, xPath);
			NodeList nodeList = resultO.nodelist();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node matNode = nodeList.item(i);
			}

		} catch (Exception ex) {System.out.println(ex);}


		Document haltMerkData = null;
		materialien = new Hashtable();
		try {
			haltMerkData = XMLAPI.parse(parser, materialFile);
		} catch (Exception e) {
			System.out.println("IOException" + e);
		}
		// Each MATERIAL element must have an HM child, whose ID attribute becomes the table key; a
		// later material with the same ID replaces the earlier one, since Hashtable.put
		// overwrites.
		xPath = "//MATERIAL";
		try {
			XObject resultO = XMLAPI.xPath(haltMerkData, xPath);
			NodeList nodeList = resultO.nodelist();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node zkNode = nodeList.item(i);
				SimpleNode zkSimpleNode = new SimpleNode(zkNode);
				Material material = new Material();
				SimpleNode hmNode = zkSimpleNode.get("HM");
				//ID
				material.addExp(hmNode.getAttribute("ID"), "ID");
				//INNSCHUTZ
				material.addExp(hmNode.get("I_SCHUTZ").getValue(), "I_SCHUTZ");
				//PROFILART
				material.addExp(hmNode.get("PROFILART").getValue(),"PROFILART");
				//P_BREITE
				material.addExp(hmNode.get("P_BREITE").getValue(), "P_BREITE");
				//P_HOEHE
				material.addExp(hmNode.get("P_HOEHE").getValue(), "P_HOEHE");
				//W_BREITE
				material.addExp(hmNode.get("W_BREITE").getValue(), "W_BREITE");
				//M_TIEFE
				material.addExp(hmNode.get("M_TIEFE").getValue(), "M_TIEFE");
				//replace
				materialien.put(hmNode.getAttribute("ID"), material);
			}

		} catch (Exception ex) {System.out.println(ex);}
	}

	private void readLongTextFile() {
	}


	/**
	 * Type 1 selects ib_pt_fuzzy.xml and type 2 ib_pt.xml, and any positive type rereads the
	 * rules, so type 3 just rereads the current file. currClsType is not changed, so the rebuilt
	 * classes keep the type chosen in the constructor.
	 */
	public void setConfigFile(int type){
		if (type ==FUZZY_CHECK){
			configFile = new File(path + "ib_pt_fuzzy.xml");
		} else if (type == ISY_CHECK){
			configFile = new File(path + "ib_pt.xml");
		}
		if (type>0) readZKConfig();
	}
}
