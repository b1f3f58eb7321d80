/*
 * Collects, checks and stores a news item made of several infobits (abstract, body, contact,
 * author, an optional picture and links), tied together by one compound script infobit that
 * carries the title, subtype and document date. To create an item, createNewsRecords reads form
 * values through the file manager, builds header records into infobits and content records into
 * data, and saveNews writes them in one transaction. To edit an item, setPkNews and then
 * setDataFromDb load the stored records, updateRecords overlays the form values onto those same
 * records, and updateNews writes them back. Per-field error flags and waserror carry validation
 * results to the page, and getResultText renders the overall outcome.
 */
package de.zenvidex.content.docs;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordCatchWord;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.infobit.managers.AttributeInfobitManager;
import de.zenvidex.content.infobit.managers.InfobitManager;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.UsefulUtils;
import de.zenvidex.oscar.layout.News;

import filemng.FileManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instances keep state between calls: vectors, keys and flags from one operation stay in place
 * until a later create or update clears them, so the order of calls on one instance matters.
 */
public class NewsDocument {

    /**
     * Managers passed to the constructor; imanager also supplies type ids and the id factory, and
     * aManager handles keywords and captions inside imanager's transaction.
     */
    private RecordUsers usero = null;
    private InfobitManager imanager = null;
    private AttributeInfobitManager aManager = null;
    private FileManager fmanager = null;

    /**
     * One validation flag per form field, read through the getErr getters; every place that sets
     * one also sets waserror.
     */
    private boolean errPic = false;
    private boolean errPicDescr = false;
    private boolean errAutor = false;
    private boolean errDate = false;
    private boolean errDescr = false;
    private boolean errClapText = false;
    private boolean errContent = false;
    private boolean errContact = false;
    private boolean errKeywords = false;
    private boolean errLink = false;

    private News currentLayout = null;

    private String autor = null;
    private String curraction = null; 
    private String ueberschrift = null;
    private String klappentext = null;
    private String nachricht = null;
    private String kontakt = null;
    private String bildunterschrift = null;
    private String links = null;
    private String keywords = null;
    private Timestamp dateDocument = null;
	
    /**
     * Content records loaded by setDataFromDb; checkErrors and updateRecords write form values
     * into them in place, and updateNews saves them from data. They are null on a fresh instance,
     * so the edit path needs setDataFromDb first.
     */
    private RecordDataInfobit autorDat = null;
    private RecordDataInfobit klappentextDat = null;
    private RecordDataInfobit nachrichtDat = null;
    private RecordDataInfobit kontaktDat = null;
    private RecordDataInfobit linksDat = null;    

    /**
     * True when an edit uploads a picture for a news item that had none; it sends the picture
     * content to dataForAdding and makes updateNews insert the picture infobit and its relation.
     */
    private boolean wascreatednewpic = false;

    /**
     * Key of the compound news infobit: set by getNewRecord on create, or by setPkNews before an
     * edit, and used for keywords, relations, update and delete.
     */
    private PkInfobit pkNews = null; 
    ByteArrayOutputStream outdata = null; //picture data
    String resultext = null;
    /**
     * createNewsRecords sets one value for all new keys; setPictureFully sets a fresh one for a
     * picture added during an edit.
     */
    Timestamp dateCreation = null; // timestamp

    //definetions
    int idUser = 0; int idLang = 1; int htmlType = 0;
    /**
     * Infobit type ids resolved in the constructor: html text, plain text, script for the compound
     * and jpeg for the picture; the zero defaults remain only with the no-argument constructor.
     */
    int textType = 0; int scriptType = 0; int jpegType = 0;
    /**
     * Data type ids for long text, short text and binary content, copied from the infobit manager.
     */
    int lText = 0; int sText = 0; int bData = 0;
    int newsSubtype = 0;
    /**
     * infobits holds headers in build order, with the compound last; data holds the matching
     * content records on create, or the loaded content records on edit; dataForAdding holds the
     * content of a picture newly added during an edit.
     */
    Vector infobits = null;
    Vector data = null;
    Vector dataForAdding = null;
    /**
     * True once any check fails; public methods return it, so true means failure, while
     * checkErrors returns the opposite sense.
     */
    private boolean waserror = false;
    private JdbcFactory factory = null;
    private RecordInfobit compoundNews = null;
    /**
     * Key of the picture infobit; null means no stored picture is known.
     */
    private PkInfobit pkPicture = null;

    /**
     * Leaves managers, factory and vectors null; the record-building and persistence methods
     * dereference them, so those methods need the four-argument constructor.
     */
    public NewsDocument(){

    }

    /**
     * usr and every shortcut lookup are dereferenced directly, so each must resolve to a non-null
     * object or construction fails with an exception.
     */
    public NewsDocument(RecordUsers usr, AttributeInfobitManager aman, InfobitManager iman, FileManager fman){
    
	usero = usr;
	imanager = iman;
	aManager = aman;
	fmanager = fman;
	data = new Vector();
	dataForAdding = new Vector();
	infobits = new Vector();
	idUser =  usero.getId();
	idLang = 1;
	htmlType = imanager.getInfTypeByShortcut("TX").getIdInfobitType(); 
	textType = imanager.getInfTypeByShortcut("TP").getIdInfobitType();
	scriptType = imanager.getInfTypeByShortcut("SC").getIdInfobitType();
	jpegType = imanager.getInfTypeByShortcut("IJ").getIdInfobitType();
	lText = imanager.longtextDataType;
	sText = imanager.textDataType;
	bData = imanager.binaryDataType;
	newsSubtype = imanager.getInfobitSubtype("NE").getId();
	factory = imanager.getFactory();

    }

    //Get Methods    
    public boolean getErrPic(){return errPic;}
    public boolean getErrPicDescr(){return errPicDescr;}
    public boolean getErrAutor(){return errAutor;}
    public boolean getErrDescr(){return errDescr;}
    public boolean getErrClapText(){return errClapText;}
    public boolean getErrContent(){return errContent;}
    public boolean getErrContact(){return errContact;}
    public boolean getErrKeywords(){return errKeywords;}
    public boolean getErrLink(){return errLink;}

    public PkInfobit getPkNews(){return pkNews;}
    public String getAutor(){return autor;}
    public String getCurraction(){return curraction;}
    public String getUeberschrift(){return ueberschrift;}
    public String getKlappentext(){return klappentext;}
    public String getNachricht(){return nachricht;}
    public String getKontakt(){return kontakt;}
    public String getBildunterschrift(){return bildunterschrift;}
    public String getLinks(){return links;}
    public String getKeywords(){return keywords;}
    public ByteArrayOutputStream getPictureAsStream(){return outdata;}
    public PkInfobit getPkPicture(){return pkPicture;}

    //Set Methods
    public void setPkNews(PkInfobit pk){pkNews = pk;}//can be seted only 
    //on update documet
    public void setErrPic(boolean b){errPic = b;}
    public void setErrPicDescr(boolean b){errPicDescr = b;}
    public void setErrAutor(boolean b){errAutor = b;}
    public void setErrDescr(boolean b){errDescr = b;}
    public void setErrClapText(boolean b){errClapText = b;}
    public void setErrContent(boolean b){errContent = b;}
    public void setErrContact(boolean b){errContact = b;}
    public void setErrKeywords(boolean b){errKeywords = b;}
    public void setErrLink(boolean b){errLink = b;}

    public void setAutor(String data){autor = data;}
    public void setCurraction(String data){curraction = data;}
    public void setUeberschrift(String data){ueberschrift = data;}
    public void setKlappentext(String data){klappentext = data;}
    public void setNachricht(String data){ nachricht = data;}
    public void setKontakt(String data){kontakt = data;}
    public void setBildunterschrift(String data){bildunterschrift = data;}
    public void setLinks(String data){links = data;}
    public void setKeywords(String data){keywords = data;}
    public void setPictureAsStream(ByteArrayOutputStream data){outdata = data;}

    /**
     * Keeps the loaded record, mirrors its value (which must be a String) into the plain field and
     * appends it to data so updateNews rewrites it; the other record setters below follow the same
     * pattern.
     */
    public void setAutor(RecordDataInfobit rec){
	autorDat = rec;
	autor = (String)autorDat.getValue();
	data.addElement(autorDat); 

    }
	
    public void setKlappentext(RecordDataInfobit rec){
	klappentextDat = rec;
	klappentext = (String)klappentextDat.getValue();
	data.addElement(klappentextDat); 
    }

    public void setNachricht(RecordDataInfobit rec){
	nachrichtDat = rec;
	nachricht = (String)nachrichtDat.getValue();
	data.addElement(nachrichtDat); 
    }

    public void setKontakt(RecordDataInfobit rec){

	kontaktDat = rec;
	kontakt = (String)kontaktDat.getValue();
	data.addElement(kontaktDat); 
    }


    public void setLinks(RecordDataInfobit rec){
	linksDat = rec;
	links = (String)linksDat.getValue();
	data.addElement(linksDat); 
    }


    /**
     * Only the key is kept, because picture bytes are replaced, not edited; a null record leaves
     * pkPicture as it was.
     */
    public void setPicture(RecordDataInfobit rec){
	if(rec != null){
	    pkPicture = (PkInfobit)rec.getPrimaryKey();
		
        }

    }

    /**
     * Parses with format 1; any exception sets errDate and waserror and leaves the previous
     * dateDocument in place.
     */
    public void setDateDocument(String date){
	try{
	    dateDocument = UsefulUtils.stringToDate(date, 1);

	}catch(Exception ex){errDate = true;waserror = true;}

    }

    public boolean getErrorDocDate(){return errDate;}

    /**
     * Uses the same format 1 as setDateDocument, so the text round-trips; returns an empty string
     * when no date is set.
     */
    public String getDateDocument(){
	String saterez = "";
	if(dateDocument != null){
	    saterez = UsefulUtils.dateToString(dateDocument, 1);
		

	}
	return saterez;
    }

    /**
     * Two cases: without a known picture key a new picture infobit is built and its content waits
     * in dataForAdding; with a key the new bytes go into data as an update of the existing
     * content.
     */
    public void setPictureFully(ByteArrayOutputStream odat){
	RecordDataInfobit dataPicture = new RecordDataInfobit();
	//if pkPicture == null then we have to insert the picture
	if(pkPicture == null){
	    dateCreation = new Timestamp(System.currentTimeMillis());
	    wascreatednewpic = true;
	    // Reads outdata rather than odat and, since wascreatednewpic is already true, puts the
	    // content into dataForAdding; the update branch below is then skipped.
	    getPictureRecord();


        }

	if(!wascreatednewpic){//if we added new picture this record
	    //we not add this record for updating
	    dataPicture.setPrimaryKey(pkPicture);
	    dataPicture.setIdDataType(bData);
	    // The bytes are copied into a new input stream that the update reads from.
	    dataPicture.setValue(new ByteArrayInputStream(
				     odat.toByteArray()));
	    data.addElement(dataPicture);
	}
    }


    /**
     * Edit path loader; returns waserror, so true means a problem, and the flag is not reset here,
     * so earlier failures on this instance carry over.
     */
    public boolean setDataFromDb(News layout){
    
	currentLayout = layout;
	if(data != null){
	    // data is cleared first because each record setter appends, so reloading would otherwise
	    // queue duplicate updates.
	    data.removeAllElements();
        }else data = new Vector();

	setKlappentext(layout.getAbtract());
	setNachricht(layout.getBody());
	setKontakt(layout.getContact());
	setAutor(layout.getAuthor());
	dateDocument = layout.getDocumentDate();
	if(dateDocument == null){errDate = true;waserror = true;}
	setPicture(layout.getPictureRec());
	bildunterschrift = layout.getPictureTitle();
	ueberschrift = layout.getTitle();
	// getCatchWords is called with pkNews, so setPkNews has to come before this call.
	keywords = getCatchWordsFromDb(); 
	// Beyond flagging, checkErrors copies the valid values back into the loaded records; its
	// return value is ignored here.
	checkErrors();
	return waserror;
    }

    /**
     * Chooses a red failure or blue success HTML line, in German, from waserror alone.
     */
    public String getResultText(){
	if(waserror){
	    resultext = "<font face=\"arial\" color=red>Es ist ein Fehler"+
		" aufgetreten bei dem Erstellen der News</font>"+
		"<br>";
        }
	else{resultext = "<font face=\"arial\" color=blue>News"+
		" wurde erstellt</font>"+
		"<br>";}

	return resultext;
    }

    /**
     * Overwrites every form-backed field, with null for any missing parameter; the date passes
     * through setDateDocument, so a bad date is flagged here.
     */
    private void getParams(ByteArrayOutputStream picdata){
	outdata = picdata;
	curraction = fmanager.getParameter("curraction");
	ueberschrift = fmanager.getParameter("ueberschrift");
	klappentext = fmanager.getParameter("klappentext");
	nachricht = fmanager.getParameter("nachricht");
	kontakt = fmanager.getParameter("kontakt");
	bildunterschrift = fmanager.getParameter("bildunterschrift");   
	autor = fmanager.getParameter("autor");
	String dattt = fmanager.getParameter("datum");
	setDateDocument(dattt);
	links = fmanager.getParameter("links");
	keywords = fmanager.getParameter("keywords");

    } 

    /**
     * Edit step after setDataFromDb: data is kept, not cleared, because it holds the loaded
     * records that are updated in place. Returns true on failure.
     */
    public boolean updateRecords(ByteArrayOutputStream picdata){

	resetErrors();
	if(infobits != null){
	    infobits.removeAllElements();
	}else infobits =  new Vector();
	if(dataForAdding != null){
	    dataForAdding.removeAllElements();
	}else dataForAdding = new Vector();

	wascreatednewpic = false;
	getParams(picdata);


	if(picdata != null){
	    // An empty upload means the existing picture stays as it is.
	    if(outdata.size() > 0){
		setPictureFully(outdata);
	    }
	}
	checkErrors();
	// checkErrors already wrote the non-empty fields; here all four are written again only when
	// every check passed.
	if(!waserror){
	    klappentextDat.setValue(klappentext);
	    nachrichtDat.setValue(nachricht);
	    kontaktDat.setValue(kontakt);
	    autorDat.setValue(autor);
	}
	return waserror; 
    }
	
  
    //####################################################################

    private boolean checkErrors(){
	// && binds tighter than ||, so this reads "upload present, or picture key known"; for example
	// a known pkPicture with caption "  " sets errPicDescr.
	if(outdata!=null && outdata.size() > 0 || pkPicture != null){
	    if(bildunterschrift == null || bildunterschrift.trim().length() < 1){
		//if we have selected picture but have no Untershrift
		System.out.println(" WAS ERROR 1 UNTERSHRIFT="+bildunterschrift
				   +" : PKPICTURE="+pkPicture+
				   " : DATA="+outdata);
		waserror = true;
		errPicDescr = true;
	    }
        }

	// A caption with neither an upload nor a stored picture sets errPic.
	if((outdata == null || outdata.size() < 1) && bildunterschrift != null && !bildunterschrift.trim().equals("") && pkPicture == null){
	    //if we have Untershrift but have no selected picture
	    System.out.println(" WAS ERROR 2 ");
	    waserror = true;
	    errPic = true;
        }
	
	if(ueberschrift==null || ueberschrift.trim().equals("")){
	    System.out.println(" WAS ERROR 3 ");
	    waserror = true;
	    errDescr = true;
        }

	if(keywords == null || keywords.trim().length() < 1){
	    errKeywords = true;
	    waserror = true;
        }
	// klappentext
	if(klappentext != null && !klappentext.equals("")){
	    klappentextDat.setValue(klappentext);
            }else{
		System.out.println(" WAS ERROR 4 ");errClapText = true;
	    waserror = true;
           }
	
	//nachricht
	if(nachricht != null && !nachricht.trim().equals("")){
	    nachrichtDat.setValue(nachricht);
            }else{
		System.out.println(" WAS ERROR 5 ");
		errContent = true;
	    waserror = true;
           }
	// kontakt
	if(kontakt != null && !kontakt.trim().equals("")){
	    kontaktDat.setValue(kontakt);
            }else{
		System.out.println(" WAS ERROR 6 ");
		errContact = true;
	    waserror = true;
           }
	
	// autor
	if(autor != null && !autor.equals("")){
	    autorDat.setValue(autor);
            }else{
		System.out.println(" WAS ERROR 7 ");
		errAutor = true;
	    waserror = true;
           }
	if(waserror){return false;}else return true;
    }
    /**
     * Create path: resets all state, reads the form, validates and builds the records. Records are
     * built even after a failed check, using sequence ids, and saveNews then writes nothing.
     * Returns true on failure.
     */
    public boolean createNewsRecords(ByteArrayOutputStream picdata){


	pkNews = null;
	compoundNews = null;
	waserror = false;
	if(infobits != null){
	    infobits.removeAllElements();
        }else infobits =  new Vector();
	if(data != null){
	    data.removeAllElements();
        }else data = new Vector();
	resetErrors();
	pkPicture = null;
	wascreatednewpic = false;
	// Every infobit of one news item shares this timestamp in its key.
	dateCreation = new Timestamp(System.currentTimeMillis());//we use one variable for all infobits
	getParams(picdata);

	//set some values
	if(outdata!=null && outdata.size() > 0 && bildunterschrift == null){
	    waserror = true;
	    errPicDescr = true;
        }

	if((outdata == null || outdata.size() < 1) && bildunterschrift != null && !bildunterschrift.trim().equals("")){
	    waserror = true;
	    errPic = true;
        }
	
	if(ueberschrift==null || ueberschrift.trim().equals("")){
	    waserror = true;
	    errDescr = true;
        }

	if(keywords == null || keywords.trim().equals("")){
	    waserror = true;	
	    errKeywords = true;
        }

	// Builds parts in order 1 to 5, with the compound last; this overload builds no links record.
	getKlappanRecord();
	getContentNewsRecord();
	getContactRecord();
	getAutorRecord();
	getPictureRecord();
	getNewRecord();
	return waserror;
    }

    /**
     * Uses fields already set through setters. Unlike the overload above, it clears neither the
     * vectors nor the flags and skips the keyword check, so a second call appends more records; it
     * also builds the links record, where empty links set errLink and waserror.
     */
    public boolean createNewsRecords(){

	pkNews = null;
	waserror = false;
	compoundNews = null;
	dateCreation = new Timestamp(System.currentTimeMillis());//we use one variable for all infobits

	//set some values
	if(outdata!=null && outdata.size() > 0 && bildunterschrift == null){
	    waserror = true;
	    errPicDescr = true;
        }

	if((outdata == null || outdata.size() < 1) && bildunterschrift != null && !bildunterschrift.trim().equals("")){
	    waserror = true;
	    errPic = true;
        }
	
	if(ueberschrift==null || ueberschrift.trim().equals("")){
	    waserror = true;
	    errDescr = true;
        }

	getKlappanRecord();
	getContentNewsRecord();
	getContactRecord();
	getAutorRecord();
	getPictureRecord();
	getLinkRecord();
	getNewRecord();
	return waserror;
    
    }


    /**
     * Each part builder takes a new id from IDINFOBIT_SEQ, keys it with the shared dateCreation
     * and appends the header to infobits and the content to data; callers ignore the return value
     * and read the flags instead.
     */
    private boolean getKlappanRecord(){
	boolean rez = false;
	if(klappentext != null && !klappentext.equals("")){
	
	    RecordInfobit clapanText = new RecordInfobit();

	    PkInfobit pk = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"),
					 dateCreation);
	    clapanText.setPrimaryKey(pk);
	    clapanText.setIdLanguage(idLang);
	    clapanText.setIdInfobitType(htmlType);
	    clapanText.setIdDataType(lText);
	    clapanText.setIdUser(idUser);
	    clapanText.setName(" ");
	    // Order in script positions: 1 abstract, 2 body, 3 contact, 4 author, 5 picture, 6 links;
	    // saveNews passes them as relation order.
	    clapanText.setOrderInScript(1);
	
	    data.addElement(createContentRecord(pk,lText,klappentext));
	    infobits.addElement(clapanText);
	    rez = true;
        }else{rez = true;errClapText = true;waserror = true;}
	return rez;
    }

    private boolean getContentNewsRecord(){
	boolean rez = false;
	if(nachricht != null && !nachricht.trim().equals("")){
	
	    RecordInfobit content = new RecordInfobit(); 

	    PkInfobit pk = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"),
					 dateCreation);
	    content.setPrimaryKey(pk);
	    content.setIdLanguage(idLang);
	    content.setIdInfobitType(htmlType);
	    content.setIdDataType(lText);
	    content.setIdUser(idUser);
	    content.setName(" ");
	    content.setOrderInScript(2);
	
	    data.addElement(createContentRecord(pk,lText,nachricht));
	    infobits.addElement(content);
	    rez = true;
        }else{rez = false;errContent = true;waserror = true;}
	return rez;
    }

    private boolean getContactRecord(){
	boolean rez = false;
	if(kontakt != null && !kontakt.trim().equals("")){
	
	    RecordInfobit contact = new RecordInfobit(); 

	    PkInfobit pk = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"),
					 dateCreation);
	    contact.setPrimaryKey(pk);
	    contact.setIdLanguage(idLang);
	    contact.setIdInfobitType(htmlType);
	    contact.setIdDataType(lText);
	    contact.setIdUser(idUser);
	    contact.setName(" ");
	    contact.setOrderInScript(3);
	
	    data.addElement(createContentRecord(pk,lText,kontakt));
	    infobits.addElement(contact);
	    rez = true;
        }else{rez = false;errContact = true;waserror = true;}
	return rez;
    }

    private boolean getAutorRecord(){
	boolean rez = false;
	if(autor != null && !autor.equals("")){
	
	    RecordInfobit autorRec = new RecordInfobit(); 

	    PkInfobit pk = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"),
					 dateCreation);
	    autorRec.setPrimaryKey(pk);
	    autorRec.setIdLanguage(idLang);
	    // Unlike the other parts, the author is plain text stored as short text.
	    autorRec.setIdInfobitType(textType);
	    autorRec.setIdDataType(sText);
	    autorRec.setIdUser(idUser);
	    autorRec.setName(" ");
	    autorRec.setOrderInScript(4);
	
	    data.addElement(createContentRecord(pk,sText,autor));
	    infobits.addElement(autorRec);
	    rez = true;
        }else{rez = false;errAutor = true;waserror = true;}
	return rez;
    }

    private boolean getPictureRecord(){
	boolean rez = false;
	// pkPicture is replaced with an empty key before the check, so after this call it is never
	// null, even without an upload; saveNews therefore tests outdata.
	pkPicture = new PkInfobit();
	RecordInfobit picture = null;
	if(outdata!= null && outdata.size()> 0){
	    picture = new RecordInfobit();

	    pkPicture = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"),
							      dateCreation);
	    picture.setPrimaryKey(pkPicture);
	    picture.setIdLanguage(idLang);
	    picture.setIdInfobitType(jpegType);
	    picture.setIdDataType(bData);
	    picture.setIdUser(idUser);
	    picture.setName(" ");
	    picture.setOrderInScript(5);
	    
		RecordDataInfobit rdata = createContentRecord(pkPicture,bData,
				     new ByteArrayInputStream(
				     outdata.toByteArray()));
		// On create the content goes with the other contents; when an edit adds the picture it
		// goes to dataForAdding, which updateNews inserts rather than updates.
		if(!wascreatednewpic){
			data.addElement(rdata);
		}else{
			dataForAdding.addElement(rdata);
		}
	    infobits.addElement(picture);
	    rez = true;	
        }
	return rez;
    }

    private boolean getLinkRecord(){
	boolean rez = false;
	if(links != null && links.trim().length() > 0){
	
	    RecordInfobit lincsInfobit = new RecordInfobit(); 

	    PkInfobit pk = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"),
					 dateCreation);
	    lincsInfobit.setPrimaryKey(pk);
	    lincsInfobit.setIdLanguage(idLang);
	    lincsInfobit.setIdInfobitType(htmlType);
	    lincsInfobit.setIdDataType(lText);
	    lincsInfobit.setIdUser(idUser);
	    lincsInfobit.setName(" ");
	    lincsInfobit.setOrderInScript(6);
	
	    data.addElement(createContentRecord(pk,sText,links));
	    infobits.addElement(lincsInfobit);
	    rez = true;
        }else{rez = false;errLink = true;waserror = true;}

	return rez;
    }

    /**
     * Always built, whatever the validation outcome; the title becomes the infobit name and
     * newsSubtype its behaviour id.
     */
    private boolean getNewRecord(){
	boolean rez = false;
    
	compoundNews = new RecordInfobit();

	pkNews = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"),
			       dateCreation);
	
	compoundNews.setPrimaryKey(pkNews);
	compoundNews.setIdLanguage(idLang);
	compoundNews.setIdInfobitType(scriptType);
	compoundNews.setIdDataType(lText);
	compoundNews.setIdUser(idUser);
	compoundNews.setIdBehave(newsSubtype);
	compoundNews.setPreviousVersion(dateDocument);
	compoundNews.setName(ueberschrift);

	infobits.addElement(compoundNews);
	rez = true;
	return rez;
    }

    public boolean saveNews(){
	boolean rez = false;
	//first we initialize transactions
	imanager.beginTransaction();
	// aManager joins imanager's transaction pool, so keyword and caption changes commit or roll
	// back together with the infobits.
	aManager.beginTransaction(imanager.getTransactionPool());
	// first we we insert all infobit records
	RecordInfobit[] recs = new RecordInfobit[infobits.size()];
	  
	for(int i = 0; i < infobits.size(); i++){
	    recs[i] = (RecordInfobit)infobits.elementAt(i);	
        }

	//first we will check for anyy errors.
	if(waserror){rez = false;
	}else{rez = true;};

	if(rez){rez = imanager.addNewInfobit(recs);}// we insert new infobits
	//we insert the catch words and link them
	if(rez){rez = aManager.addKeywordsFromString(pkNews, keywords);}
	//add the santent data
	if(rez){
	    // Stops at the first failed content insert, which leads to a rollback.
	    for(int i = 0; rez && i < data.size(); i ++){
		rez = imanager.addInfobitContent((RecordDataInfobit)
						 data.elementAt(i));
            }
        }
	//add compond records
	if(rez){
	    for(int i = 0; rez && i < infobits.size(); i++){
		RecordInfobit recInsert = (RecordInfobit)infobits.elementAt(i);
		// The compound is itself in infobits, so it is skipped by id; every other part is linked
		// with its own order.
		if(pkNews.getIdInfobit() != recInsert.getIdInfobit()){
		    rez = imanager.addCompoundRelation(compoundNews,
						       recInsert,
						       recInsert.getOrderInScript(),
						       "");
                }
            }
        }
	//added caption to the pictureRecord
	if(rez){
	    if(outdata != null && outdata.size() > 0 && bildunterschrift != null){
		aManager.setPkInfobit(pkPicture);
		aManager.updCaption(bildunterschrift);      
            }
        }
	if(rez){
	    // Fields are cleared only on success, so after a failure the page can still show what was
	    // entered.
	    ueberschrift = null;
	    klappentext = null;
	    nachricht = null;
	    kontakt = null;
	    bildunterschrift = null;
	    autor = null;
	    links = null;
        }else waserror = true;
      
	if(rez) imanager.commitAll();
	else imanager.rollbackAll();
	imanager.unbindConnection();   
	aManager.unbindConnection();  
	return rez;
    }
    //####################################################################
    //####################################################################
    //####################################################################
    public boolean updateNews(){
	//update the data
	boolean rez = true;
	imanager.beginTransaction();
	aManager.beginTransaction(imanager.getTransactionPool());
	// Breaks at the first failed content update; rez stays false, so the later steps are skipped.
	for(int i = 0; i < data.size(); i ++){
	    rez = imanager.updInfobitContent((RecordDataInfobit)
					     data.elementAt(i));
	    if(!rez){
		System.out.println(" WAS ERROR 8 on ITTERTATION="+i);
		break;}
        }
	//update  the infobit record
	RecordInfobit reci = new RecordInfobit();
	reci.setPrimaryKey(pkNews);
	reci.setName(ueberschrift);
	reci.setIdBehave(newsSubtype);    //set subtype
	// The previous version field holds the document date.
	reci.setPreviousVersion(dateDocument);
	if(rez){rez = imanager.updateInfobit(reci);}
	if(!rez){System.out.println(" WAS ERROR 9 ");}

	// delete the keywords
	if(rez){rez = aManager.delAllInfCatchWords(pkNews);}
	// add all of keywords
	if(rez){rez = aManager.addKeywordsFromString(pkNews, keywords);}
	// The trimmed caption needs at least two characters: "A" is skipped, "AB" is saved.
	if(rez && outdata != null && outdata.size() > 0 && bildunterschrift != null && bildunterschrift.trim().length()>  1){

	    //this is for update this recrods
		  
	    if(wascreatednewpic){
		//insert the pictures and add relation -
		RecordInfobit[] images = new RecordInfobit[infobits.size()];
	  
		for(int j = 0; j < infobits.size(); j++){
		    images[j] = (RecordInfobit)infobits.elementAt(j);	
		}
		rez = imanager.addNewInfobit(images);//add the records
		if(rez){
		    rez = imanager.addCompoundRelation(pkNews,
						       images[0],
						       5,
						       "");//add the relation
                }
            }
	    //we don't have the pkNewsDocument
	    for(int i = 0; rez && i < dataForAdding.size(); i++){
		rez = imanager.addInfobitContent((RecordDataInfobit)
						 dataForAdding.elementAt(i));
		System.out.println(" WAS ERROR 9* ");
	    }
	    aManager.setPkInfobit(pkPicture);
	    //update the records
	    if(rez){
		rez = aManager.updCaption(bildunterschrift);
            }else System.out.println(" WAS ERROR 10 ");
	}else if(pkPicture != null && bildunterschrift != null && bildunterschrift.trim().length()>  1){
	    aManager.setPkInfobit(pkPicture);
	    if(rez){
		rez = aManager.updCaption(bildunterschrift);
                }
        }
	if(!rez){
	    System.out.println(" WAS ERROR 11 ");
	    waserror = true;
        }

	if(rez) imanager.commitAll();
	else imanager.rollbackAll();
	imanager.unbindConnection(); 
	aManager.unbindConnection();
	return rez;
    }

    /**
     * Content records share the key of their header infobit; value is a String or an input stream
     * for binary data.
     */
    public RecordDataInfobit createContentRecord(PkInfobit pk, int type, Object value){

	RecordDataInfobit datainfobit = new RecordDataInfobit();
	datainfobit.setPrimaryKey(pk);
	datainfobit.setIdDataType(type);
	datainfobit.setValue(value);
	return datainfobit;
    }

    /**
     * Joins the main keywords with commas, in the Hashtable's enumeration order, which is not
     * fixed: two entries a and b give "a,b" or "b,a". Returns "" when the table is null or empty.
     */
    private String getCatchWordsFromDb(){
	String strkey = "";
	Hashtable hkays = aManager.getCatchWords(pkNews);
	if(hkays != null){
	    Enumeration enumeration = hkays.elements();
	    int counter = 0;
	    String comma = "";
	    while(enumeration.hasMoreElements()){
		if(counter < 1){
		    comma = "";
                }else comma = ",";
		String getkey = ((RecordCatchWord)enumeration.nextElement()).getMainKeyword();
		strkey = strkey+comma+getkey;  
		counter++;
            }
	    return strkey;
        }
	return strkey;
    }
    public Vector getContentInfobits(){return data;}
    public Vector getInfobits(){return infobits;}
    /**
     * Clears the nine field flags and waserror; errDate is not among them.
     */
    private void resetErrors(){
	errPic = false;errPicDescr = false;errAutor = false;
	errDescr = false;errClapText = false;errContent = false;
	errContact = false;errKeywords = false;errLink = false;
	waserror = false;
    }
    /**
     * Deletes only the compound infobit by key inside one transaction, commits on success and
     * otherwise rolls back.
     */
    public boolean deleteNews(){
	boolean rez  =false;
	PkInfobit newsInfobit = pkNews;
	imanager.beginTransaction();
	aManager.beginTransaction(imanager.getTransactionPool());
	rez = imanager.delInfobit(newsInfobit);
	if(rez){
	    imanager.commitAll();
	}else{imanager.rollbackAll();}
	imanager.endTransaction();

	return rez;
    }
}
