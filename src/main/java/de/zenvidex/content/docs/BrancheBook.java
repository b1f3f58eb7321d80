/*
 * Holds a company entry form as a document and stores it in the database as an infobit record with
 * personal attributes, keywords and linked content infobits. ProduceData is the entry point: it
 * clears per-request state, reloads any stored document for pkDoc through getDataFromDb, overlays
 * the submitted form parameters, and dispatches on the "curraction" parameter to saveDocument,
 * updateDocument or saveExtension. Saving and updating run in an infobit manager transaction that
 * the attribute manager joins through the shared transaction pool, and they commit or roll back on
 * the combined result. Extensions add a short-description text infobit and a logo image infobit,
 * linked to the main document by compound relations. parseFile reads a category tree from an XML
 * file.
 */
package de.zenvidex.content.docs;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.content.infobit.db.record.RecordCatchWord;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobitAttribute;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.infobit.managers.AttributeInfobitManager;
import de.zenvidex.content.infobit.managers.BaseAttrManager;
import de.zenvidex.content.infobit.managers.InfobitManager;
import de.zenvidex.db.DataContainer;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.oscar.publishing.HTMLFactory;
import de.zenvidex.xml.SimpleNode;
import de.zenvidex.xml.XMLAPI;

import filemng.FileManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class BrancheBook extends AbstractIbDocument {

    // document name
    private static final String docname = "BB";
    /**
     * Created on the first parseFile call and reused for every later parse.
     */
    private DocumentBuilderFactory parserFactory = null;
    private DocumentBuilder parser = null;
    // form parameters by name
    private Hashtable hashparams = new Hashtable();
    public static final String genderPar = "Gender";
    public static final String personNamePar = "Personname";
    public static final String emailPar = "Email";    
    public static final String companyDescrPar = "companydescr";
    public static final String companyNamePar = "companyname";    
    public static final String signaturePar = "signature";
    public static final String streetPar = "Street";
    public static final String idxPar = "Zip";
    public static final String locationPar = "Location";
    public static final String telPar = "Tel";
    public static final String faxPar = "Fax";
    public static final String email2Par = "Email2";
    public static final String desirekeywordsPar = "Desirekeywords";
    public static final String categoriesPar = "categories";
    public static final String shortdescrPar = "companyshortdescr";
    public static final String filelogoPar = "filelogo";

    /**
     * Names of form fields; the value of the currAction field selects the branch taken in
     * ProduceData.
     */
    private String pageNumPar = "pagenum";
    private String currAction = "curraction";
    /**
     * Category strings, filled from stored catchwords, from form "categories" parameters or from
     * setParamValue; storeKeywords joins them with commas.
     */
    private Vector categoriesData = new Vector();
    /**
     * Key of the main document; while it is null getDataFromDb loads nothing and saveDocument
     * allocates a new key.
     */
    private PkInfobit pkDoc = null;
    /**
     * Id of the "personal" attribute type, used by getDataFromDb to pick which stored attributes
     * go back into the form.
     */
    private int idPrsonalAttrType = 0;
    private Hashtable personalAttr = new Hashtable();
    private Timestamp dateCreation = null;
    private String pictureBrowser = null;
    /**
     * Cached record for pkDoc; getDataFromDb only queries the database while this is null.
     */
    private RecordInfobit recDoc = null;
    /**
     * Created once by createExtension and then reused, so repeated calls keep the same key instead
     * of drawing a new sequence id.
     */
    private RecordInfobit recSdesc = null;
    private RecordInfobit filerec = null;
    /**
     * Set in ProduceData when the stored record for recDoc was found, before the update branch
     * runs.
     */
    private boolean docindb = false;
    public static final String BASE_LAYOUT = "branchdoc1";
    public static final String EXTEND_LAYOUT = "branchdoc2";
    public static final String BASE_SEARCH_LAYOUT = "brsearch1";
    public static final String EXTEND_SEARCH_LAYOUT = "brsearch2";
    /**
     * Form field whose value setAttributes stores as the template attribute, with no field check.
     */
    public static final String layoutPar = "Templatename";

    public BrancheBook(RecordUsers usr, AttributeInfobitManager aman,
            InfobitManager iman, FileManager fman) {
        super.initDoc(usr, aman, iman, fman, docname);
        // Both values come from static tables in BaseAttrManager; if there is no "personal" entry,
        // getId throws NullPointerException.
        idPrsonalAttrType = ((RecordAttributeType) BaseAttrManager.attrtypes.get("personal")).getId();
        personalAttr = BaseAttrManager.personal;
    }

    /**
     * Clears the key, cached records and collected parameters so the object can take a new
     * document; docindb, dateCreation and the inherited infobits and data vectors are left
     * unchanged here.
     */
    public void reset() {
        recDoc = null;
        pkDoc = null;
        filerec = null;
        recSdesc = null;
        hashparams = new Hashtable();
        categoriesData = new Vector();
    }

    public PkInfobit getPkInfobtForDoc() {
        return pkDoc;
    }

    /**
     * Dropping the cached record makes the next getDataFromDb fetch the record for the new key.
     */
    public void setPkInfobtForDoc(PkInfobit pk) {
        pkDoc = pk;
        recDoc = null;
    }

    public Object getParamValue(String parmname) {
        return hashparams.get(parmname.trim());
    }

    /**
     * A categories value must be a String array, and its entries are appended, so two calls
     * accumulate both arrays; other values go into hashparams under the name as passed.
     */
    public void setParamValue(String name, Object parameter) {
        if (name.trim().equals(categoriesPar)) {
            String[] categories = (String[]) parameter;
            for (int i = 0; i < categories.length; i++) {
                categoriesData.addElement(categories[i]);
            }
        } else {
            hashparams.put(name, parameter);
        }

    }

    /**
     * Parses the file as an XML category tree; see parseFile for what comes back on failure.
     */
    public Vector getCategories(String pathToDataFile) {
        File file = new File(pathToDataFile);
        return parseFile(file);
    }

    /**
     * The attribute manager joins the same transaction pool, so the rollback covers both managers;
     * the result is false.
     */
    public boolean dropDocument() {
        boolean rez = false;
        imanager.beginTransaction();
        aManager.beginTransaction(imanager.getTransactionPool());
        // nothing is deleted; the transaction is always rolled back
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * For categories the live Vector is returned, not a copy; any name with no value yields an
     * empty string, so callers never receive null.
     */
    public Object getContent(String contentname) {
        Object data = null;
        if (contentname.trim().equals(categoriesPar)) {
            data = categoriesData;
        } else {
            data = getParamValue(contentname);
        }
        if (data == null) {
            data = new String("");
        }
        return data;
    }

    public boolean getError(String elname) {
        return false;
    }

    /**
     * isfilledok is reset to true here; setAttributes and updateExtension read it after the field
     * checks to decide whether writing succeeded.
     */
    public boolean ProduceData() {
        isfilledok = true;
        // This timestamp is the second part of every PkInfobit created during this call.
        dateCreation = new Timestamp(System.currentTimeMillis());
        infobits.removeAllElements();
        data.removeAllElements();
        boolean rez = false;
        // Earlier values are cleared before the reload so nothing from a previous request reaches
        // this save.
        docindb = false;
        hashparams = new Hashtable();
        categoriesData.removeAllElements();
        //get infobit document from db. Content is in the recDoc
        getDataFromDb();
        // With no form parameters nothing is written; the values loaded from the database stay in
        // hashparams.
        Vector params = fmanager.getParameters();
        if (params == null) {
            return false;
        }
        boolean formCategories = false;
        for (int i = 0; i < params.size(); i++) {
            Object[] o = (Object[]) params.elementAt(i);
            String parname = ((String) o[0]).trim();
            if (parname.equals(categoriesPar)) {
                // the categories the form sends replace the stored ones
                if (!formCategories) {
                    categoriesData.removeAllElements();
                    formCategories = true;
                }
                // Example: stored catchwords [A, B] and form values C and D give [C, D]; if the
                // form sends no categories, [A, B] are kept and stored again.
                categoriesData.addElement(o[1]);
            } else {
                // A form value replaces a database value loaded under the same name.
                hashparams.put(parname, o[1]);
            }
        }
        // A missing curraction parameter throws NullPointerException on equals; any unknown action
        // leaves rez false and writes nothing.
        String curact = (String) getParamValue(currAction);
        if (curact.equals("createnew")) {
            if (recDoc != null) {
                // A cached recDoc is checked against the database again, and an insert is done
                // when the stored row is not found.
                if (imanager.getInfobit(recDoc) != null) {
                    docindb = true;
                    rez = updateDocument();
                } else {
                    rez = saveDocument();
                }

            } else {
                rez = saveDocument();
            }

        } else if (curact.equals("createnewextendet")) {
            // The key argument is passed along, but updateExtension links to the pkDoc field.
            rez = saveExtension(pkDoc);
        } else if (curact.equals("update")) {
            rez = updateDocument();
        }
        return rez;
    }

    private boolean saveExtension(PkInfobit pk) {
        boolean rez = false;
        rez = updateExtension();
        return rez;
    }

    private boolean updateExtension() {
        boolean rez = false;
        try {
            // createExtension fills infobits with the records to insert and data with their
            // content records.
            createExtension();
            // With no short description, no logo and no existing recSdesc both vectors are empty,
            // so rez starts true and the empty transaction commits.
            if (infobits.size() < 1 && data.size() < 1) {
                rez = true;
            }
            // A failed field check skips all database writes.
            if (!isfilledok) {
                rez = false;
            } else {
                imanager.beginTransaction();
                for (int i = 0; i < infobits.size(); i++) {
                    RecordInfobit rc = (RecordInfobit) infobits.elementAt(i);
                    // Only infobits not yet in the database are inserted and linked; for existing
                    // ones the content record stays in data and is updated by the loop below.
                    if (imanager.getInfobit(rc) == null) {
                        RecordInfobit[] recs = new RecordInfobit[1];
                        recs[0] = rc;
                        rez = imanager.addNewInfobit(recs);
                        // Removes the matching content record from data, so the update loop only
                        // sees content of infobits that already existed.
                        RecordDataInfobit rdata = getContentForStoring((PkInfobit) rc.getPrimaryKey());
                        if (rez) {
                            rez = imanager.addInfobitContent(rdata);
                        }
                        if (rez) {
                            // The link order comes from the record: 1 for the short description, 2
                            // for the logo.
                            rez = imanager.addCompoundRelation(pkDoc, rc, rc.getOrderInScript(), "");
                        }
                        if (!rez) {
                            break;
                        }
                    }

                }
                for (int i = 0; i < data.size(); i++) {
                    RecordDataInfobit recupd = (RecordDataInfobit) data.elementAt(i);
                    rez = imanager.updInfobitContent(recupd);
                    if (!rez) {
                        break;
                    }
                }
            }
            if (rez) {
                imanager.commitAll();
            } else {
                imanager.rollbackAll();
            }

            imanager.endTransaction();
        } catch (Exception ex) {
            // Any exception rolls back the whole extension and makes the method return false.
            rez = false;
            imanager.rollbackAll();
            imanager.endTransaction();
        }
        return rez;
    }

    /**
     * Matches on the infobit id alone, not on the creation date, and removes the match from data;
     * returns null when nothing matches.
     */
    private RecordDataInfobit getContentForStoring(PkInfobit pk) {

        for (int i = 0; i < data.size(); i++) {

            RecordDataInfobit recdat = (RecordDataInfobit) data.elementAt(i);
            if (((PkInfobit) recdat.getPrimaryKey()).getIdInfobit() == pk.getIdInfobit()) {
                data.removeElementAt(i);
                return recdat;
            }
        }
        return null;
    }

    /**
     * For the short description there are three cases: non-blank text queues the infobit and its
     * content; a blank value for a checked element records an error; a blank value with an
     * existing recSdesc queues an update of its content with the blank or null value.
     */
    private void createExtension() {
        String shortdescr = (String) getParamValue(shortdescrPar);
        if (shortdescr != null && !shortdescr.trim().equals("")) {
            if (recSdesc == null) {
                // New keys pair the next value of the IDINFOBIT_SEQ sequence with this request's
                // dateCreation.
                PkInfobit pkSdesc = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"), dateCreation);
                recSdesc = new RecordInfobit();
                recSdesc.setPrimaryKey(pkSdesc);
                recSdesc.setIdLanguage(idLang);
                recSdesc.setIdInfobitType(htmlType);
                recSdesc.setIdDataType(lText);
                recSdesc.setIdUser(idUser);
                recSdesc.setOrderInScript(1);
                recSdesc.setName(shortdescrPar);

            }
            // The record is queued on every call; updateExtension decides between insert and
            // content update.
            infobits.addElement(recSdesc);
            RecordDataInfobit rdat = super.createContentRecord(recSdesc, lText, shortdescr);
            data.addElement(rdat);
            if (checkElement(shortdescrPar) != null) {
                checkErrors(true);
            }
        } else if (checkElement(shortdescrPar) != null) {
            checkErrors(false);
        } else if (recSdesc != null) {
            RecordDataInfobit rdat = super.createContentRecord(recSdesc, lText, shortdescr);
            data.addElement(rdat);
        }
        // The logo arrives as a ByteArrayOutputStream parameter; an empty stream counts as no
        // logo.
        ByteArrayOutputStream filelogo = (ByteArrayOutputStream) getParamValue(filelogoPar);

        if (filelogo != null && filelogo.size() > 0) {
            if (filerec == null) {
                filerec = new RecordInfobit();
                PkInfobit pkFile = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"), dateCreation);
                filerec.setPrimaryKey(pkFile);
                filerec.setIdLanguage(idLang);
                filerec.setIdInfobitType(jpegType);
                filerec.setIdDataType(bData);
                filerec.setIdUser(idUser);
                filerec.setName(filelogoPar);
                filerec.setOrderInScript(2);

            }
            infobits.addElement(filerec);
            // The bytes are wrapped in a new input stream, which becomes the binary content
            // record.
            RecordDataInfobit rdata = createContentRecord(filerec, bData, new ByteArrayInputStream(filelogo.toByteArray()));
            data.addElement(rdata);
            if (checkElement(filelogoPar) != null) {
                checkErrors(true);
            }
        } else if (checkElement(filelogoPar) != null) {
            checkErrors(false);
        }
    }

    /**
     * The existing pkDoc is kept when recDoc was set but no stored row was found; otherwise a new
     * key is drawn, and the record itself is always rebuilt from scratch.
     */
    public boolean saveDocument() {
        boolean rez = false;
        imanager.beginTransaction();
        // Joining the same pool makes attributes and keywords commit or roll back together with
        // the new infobit.
        aManager.beginTransaction(imanager.getTransactionPool());
        if (recDoc == null) {
            pkDoc = new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"), dateCreation);
        }
        recDoc = new RecordInfobit();
        recDoc.setPrimaryKey(pkDoc);
        recDoc.setIdLanguage(idLang);
        recDoc.setIdInfobitType(scriptType);
        recDoc.setIdDataType(lText);
        recDoc.setIdUser(idUser);
        recDoc.setIdBehave(idSubtype);
        setCompanyData();
        RecordInfobit[] recDocs = new RecordInfobit[1];
        recDocs[0] = recDoc;
        // Attributes and keywords are attempted only after the insert succeeded, and each step
        // only if the one before returned true.
        rez = imanager.addNewInfobit(recDocs);
        if (rez) {
            rez = setAttributes(pkDoc);
        }
        if (rez) {
            rez = storeKeywords(pkDoc);
        }
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * A blank description is stored as a single space, and a blank name falls back to the
     * description and then to a single space; exceptions are logged and not rethrown, so the
     * caller goes on.
     */
    private void setCompanyData() {
        try {
            String dat = (String) getParamValue(companyDescrPar);
            if (dat != null && !dat.trim().equals("")) {
                if (checkElement(companyDescrPar) != null) {
                    checkErrors(true);
                }
                recDoc.setDescription(dat);
            } else {
                if (checkElement(companyDescrPar) != null) {
                    checkErrors(false);
                }
                recDoc.setDescription(" ");
            }

            // Example: companyname "" and companydescr "Acme bakery" give the record name "Acme
            // bakery".
            dat = (String) getParamValue(companyNamePar);
            if (dat == null || dat.trim().equals("")) {
                dat = (String) getParamValue(companyDescrPar);
            }
            if (dat != null && !dat.trim().equals("")) {

                if (checkElement(companyNamePar) != null) {
                    checkErrors(true);
                }
                recDoc.setName(dat);
            } else {
                if (checkElement(companyNamePar) != null) {
                    checkErrors(false);
                }
                recDoc.setName(" ");
            }
        } catch (Exception ex) {
            JdbcFactory.printIntoErrorOutput("++++ ERROR BrancheBook=" + ex.toString());
            ex.printStackTrace(System.out);
        }
    }

    /**
     * Fills hashparams and categoriesData from the stored document; with no key, or no stored
     * record, it returns with nothing loaded.
     */
    public void getDataFromDb() {
        if (pkDoc == null) {
            return;
        }
        if (recDoc == null) {
            recDoc = (RecordInfobit) imanager.getInfobit(pkDoc);
        }
        if (recDoc == null) {
            return;
        }
        // Blank values are skipped, so the single-space placeholders written by setCompanyData do
        // not come back into the form.
        if (recDoc.getDescription() != null && !recDoc.getDescription().trim().equals("")) {
            hashparams.put(companyDescrPar, recDoc.getDescription());
        }
        if (recDoc.getName() != null && !recDoc.getName().trim().equals("")) {
            hashparams.put(companyNamePar, recDoc.getName());
        }
        // personal attributes
        Vector attrib = recDoc.getAttriburesByType(aManager, idPrsonalAttrType);
        if (attrib != null) {
            for (int i = 0; i < attrib.size(); i++) {
                RecordInfobitAttribute ratr = (RecordInfobitAttribute) attrib.elementAt(i);
                // Each stored personal attribute goes back under its attribute name as the
                // parameter key.
                hashparams.put(ratr.getAttrName(), ratr.getAttrValue());
            }
        }
        // catchwords
        Vector v = recDoc.getCatchWords(aManager);
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                RecordCatchWord recatch = (RecordCatchWord) v.elementAt(i);
                // The main keyword of each catchword becomes one category entry.
                categoriesData.addElement(recatch.getMainKeyword());

            }
        }

        //get data references
        Vector elements = imanager.getCompoundRelation(pkDoc);
        if (elements != null) {
            for (int i = 0; i < elements.size(); i++) {
                RecordStringKeyInfobit restr = (RecordStringKeyInfobit) elements.elementAt(i);
                //now we want to get the Content ot this infobit
                if (restr.getIdDataType() == lText || restr.getIdDataType() == sText) {
                    RecordDataInfobit rdat = (RecordDataInfobit) imanager.getInfobitContent((PkInfobit) restr.getPrimaryKey(), restr.getIdDataType());
                    // a long text comes as a Reader; the form shows its text
                    Object value = rdat.getValue();
                    hashparams.put(restr.getName().trim(), value instanceof java.io.Reader ? BaseAttrManager.readTextContent((java.io.Reader) value) : value);
                }
                if (restr.getIdDataType() == bData) {
                    // Binary content is not loaded; example: id 42 created at 1000 ms gives
                    // "idinfobit=42&datecreation=1000".
                    String browse = "idinfobit=" + restr.getIdInfobit() + "&datecreation=" + restr.getDateCreation().getTime();
                    hashparams.put(restr.getName().trim(), browse);
                }
            }
        }
    }

    /**
     * Each non-blank field queues an attribute in aManager under the personalAttr entry with the
     * field's name, and putInfAttrIntoDB writes them at the end; an exception, such as a field
     * with no personalAttr entry, is printed and gives false.
     */
    private boolean setAttributes(PkInfobit pkDoc) {
        boolean rez = false;

        try {
            //get Gender value hear
            String datao = (String) getParamValue(genderPar);
            RecordAttribute recatr = null;
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(genderPar);
                if (checkElement(genderPar) != null) {
                    checkErrors(true);
                }
                int idatribut = recatr.getId();
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            } else if (checkElement(genderPar) != null) {
                checkErrors(false);
            }
            datao = (String) getParamValue(personNamePar);
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(personNamePar);
                int idatribut = recatr.getId();
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
                if (checkElement(personNamePar) != null) {
                    checkErrors(true);
                }
            } else if (checkElement(personNamePar) != null) {
                checkErrors(false);
            }
            datao = (String) getParamValue(emailPar);
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(emailPar);
                if (checkElement(emailPar) != null) {
                    checkErrors(true);
                }
                int idatribut = recatr.getId();
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            } else if (checkElement(emailPar) != null) {
                checkErrors(false);
            }
            datao = (String) getParamValue(signaturePar);
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(signaturePar);
                if (checkElement(emailPar) != null) {
                    checkErrors(true);
                }
                int idatribut = recatr.getId();
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            } else if (checkElement(signaturePar) != null) {
                checkErrors(false);
            }
            datao = (String) getParamValue(streetPar);
            if (datao != null && !datao.trim().equals("")) {
                int idatribut = ((RecordAttribute) personalAttr.get(streetPar)).getId();
                if (checkElement(streetPar) != null) {
                    checkErrors(true);
                }
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            } else {
                if (checkElement(streetPar) != null) {
                    checkErrors(false);
                }
            }
            datao = (String) getParamValue(idxPar);
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(idxPar);
                if (checkElement(idxPar) != null) {
                    checkErrors(true);
                }
                int idatribut = recatr.getId();
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            } else if (checkElement(idxPar) != null) {
                checkErrors(false);
            }
            datao = (String) getParamValue(locationPar);
            if (datao != null && !datao.trim().equals("")) {
                int idatribut = ((RecordAttribute) personalAttr.get(locationPar)).getId();
                if (checkElement(locationPar) != null) {
                    checkErrors(true);
                }
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            } else if (checkElement(locationPar) != null) {
                checkErrors(false);
            }
            datao = (String) getParamValue(telPar);
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(telPar);
                int idatribut = recatr.getId();
                if (checkElement(telPar) != null) {
                    checkErrors(true);
                }
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            } else if (checkElement(telPar) != null) {
                checkErrors(false);
            }
            datao = (String) getParamValue(faxPar);
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(faxPar);
                int idatribut = recatr.getId();
                if (checkElement(faxPar) != null) {
                    checkErrors(true);
                }
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
                if (checkElement(faxPar) != null) {
                    checkErrors(true);
                }
            } else if (checkElement(faxPar) != null) {
                checkErrors(false);
            }
            datao = (String) getParamValue(email2Par);
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(email2Par);
                int idatribut = recatr.getId();
                if (checkElement(email2Par) != null) {
                    checkErrors(true);
                }
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            } else if (checkElement(email2Par) != null) {
                checkErrors(false);
            }
            //set the template name
            datao = (String) getParamValue(layoutPar);
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(layoutPar);
                int idatribut = recatr.getId();
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            }
            datao = (String) getParamValue(desirekeywordsPar);
            if (datao != null && !datao.trim().equals("")) {
                recatr = (RecordAttribute) personalAttr.get(desirekeywordsPar);
                int idatribut = recatr.getId();
                if (checkElement(desirekeywordsPar) != null) {
                    checkErrors(true);
                }
                aManager.addAttrToInfobit(pkDoc, idatribut, datao);
            } else if (checkElement(desirekeywordsPar) != null) {
                checkErrors(false);
            }
            // If the attribute manager reports no attributes, rez stays false, so a form with
            // every personal field blank makes the save roll back.
            int atrquantity = 0;
            atrquantity = aManager.getQuantityATtributes();
            if (atrquantity > 0) {
                int col = 0;
                col = aManager.putInfAttrIntoDB();
                // Both a positive count written and no failed field check are needed for success.
                if (col > 0 && isfilledok) {
                    rez = true;
                } else {
                    rez = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace(new PrintWriter(factory.getOutputError()));
        }
        return rez;
    }

    /**
     * Joins the categories with commas, for example [Bakery, Catering] into "Bakery,Catering", and
     * hands the string to addKeywordsFromString; an empty list always gives false.
     */
    private boolean storeKeywords(PkInfobit pkDoc) {
        boolean rez = false;
        String kwords = "";
        String delim = "";
        try {
            // A checked categories element with an empty list records an error and returns false
            // before anything is stored.
            if (checkElement(categoriesPar) != null && categoriesData.size() > 0) {
                checkErrors(true);
                rez = true;
            } else if (checkElement(categoriesPar) == null && (categoriesData.size() < 1 || categoriesData.size() > 0)) {
                rez = true;
                checkErrors(true);
            } else {
                rez = false;
                checkErrors(false);
            }
            if (!rez) {
                return false;
            }

            for (int i = 0; i < categoriesData.size(); i++) {
                if (i > 0) {
                    delim = ",";
                }
                String s = (String) categoriesData.elementAt(i);
                kwords += delim + s;
            }
            if (!kwords.equals("")) {
                if (rez) {
                    rez = true;
                    rez = aManager.addKeywordsFromString(pkDoc, kwords);
                } else {
                    rez = false;
                }
            } else {
                rez = false;
            }

        } catch (Exception ex) {
            ex.printStackTrace(new PrintWriter(factory.getOutputError()));
        }
        return rez;
    }

    /**
     * Each deletion step, from attributes to content to preselection to the infobit itself, runs
     * only if the previous one returned true.
     */
    private boolean removeInfobt(RecordInfobit recs) {
        boolean rez = false;
        PkInfobit delpk = (PkInfobit) recs.getPrimaryKey();
        if (rez) {
            rez = aManager.delAllInfAttr(delpk);
        }
        RecordDataInfobit recdat = new RecordDataInfobit();
        recdat.setPrimaryKey(delpk);
        recdat.setIdDataType(recs.getIdDataType());

        if (rez) {
            rez = imanager.delInfobitContent(recdat);
        }
        if (rez) {
            rez = imanager.delPreselectedInfobit(delpk);
        }
        if (rez) {
            rez = imanager.delInfobit(delpk);
        }
        return rez;
    }

    /**
     * All stored attributes are deleted first and then rebuilt from the form by setAttributes, so
     * a field left blank loses its stored value; if recDoc is null, the exception is caught and
     * everything rolls back.
     */
    public boolean updateDocument() {
        boolean rez = false;
        imanager.beginTransaction();
        aManager.beginTransaction(imanager.getTransactionPool());
        try {
            rez = aManager.delAllInfAttr(pkDoc);
            recDoc.setName(" ");
            // Cleared so setCompanyData sets the name and description afresh, with the
            // single-space placeholders when blank.
            recDoc.setDescription(null);
            setCompanyData();
            if (rez) {
                rez = imanager.updateInfobit(recDoc);
            }
            if (rez) {
                rez = setAttributes(pkDoc);
            }
            if (rez) {
                rez = storeKeywords(pkDoc);
            }
        } catch (Exception ex) {
            ex.printStackTrace(new PrintWriter(factory.getOutputError()));
        }
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    public boolean getError(int index) {
        return false;
    }

    public void getContentFromDB(HTMLFactory hmlfactory) {
    }

    /**
     * Takes children of the root named "category", uses their name attribute as the container name
     * and each child's value as an entry; others are ignored. Example: category Food with children
     * Bakery and Butcher gives container Food [Bakery, Butcher]. Errors are logged; a failure
     * before the Vector exists returns null, a later one returns the part built so far.
     */
    protected Vector parseFile(File f) {
        SimpleNode configNodes = null;
        Vector categories = null;
        try {
            if (parserFactory == null) {

                parserFactory = XMLAPI.newParserFactory();
                parser = XMLAPI.newParser(parserFactory);
            }
            configNodes = new SimpleNode(XMLAPI.parse(parser, f));
            categories = new Vector();
            SimpleNode[] allcategories = configNodes.getAll();
            for (int i = 0; i < allcategories.length; i++) {
                if (allcategories[i].getName().equals("category")) {
                    DataContainer data = new DataContainer();
                    String atrname = allcategories[i].getAttribute("name");
                    data.setName(atrname);
                    SimpleNode[] subcategories = allcategories[i].getAll();
                    for (int j = 0; j < subcategories.length; j++) {
                        data.addElement(subcategories[j].getValue());
                    }
                    categories.addElement(data);
                }
            }
            return categories;
        } catch (Exception ex) {
            JdbcFactory.printIntoErrorOutput("Error in parse file: " + getClass().getName() + " : Error" + ex.toString());
        }
        return categories;
    }
}
