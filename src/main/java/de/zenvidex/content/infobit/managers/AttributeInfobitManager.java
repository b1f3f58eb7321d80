/*
 * Reads and writes the attribute rows of one infobit, and the keyword definitions those rows point
 * to, through two query engines: eInfAttr for infobit attribute rows and eAttr for attribute
 * (keyword) definitions. The constructor or setFactory looks up the ids of the special attributes
 * (completion flags, width, height, source, path, caption) by name in the maps of BaseAttrManager.
 * It stores them in static fields shared by all instances. Value getters such as getCaption and
 * getPicWidth read only the cache that findInfAttributes fills, so that call must come first.
 * Writes either go straight to the database or are buffered by addAttrToInfobit and flushed by
 * putInfAttrIntoDB. Most database methods first bind their engine to transPool when a bound
 * transaction is active, commit on their own only when none is, and clear and refill the shared
 * par vector for each query.
 */
package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.pk.FinderAttrByType;
import de.zenvidex.content.infobit.db.pk.FinderByIdentifier;
import de.zenvidex.content.infobit.db.pk.FinderByIdentifier2;
import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderByNullValue;
import de.zenvidex.content.infobit.db.pk.FinderByRelAttr;
import de.zenvidex.content.infobit.db.pk.FinderByRelAttrType;
import de.zenvidex.content.infobit.db.pk.FinderInfobitParAttribute;
import de.zenvidex.content.infobit.db.pk.FinderPkAttribute;
import de.zenvidex.content.infobit.db.pk.FinderPkBehave;
import de.zenvidex.content.infobit.db.pk.FinderPkInfobit;
import de.zenvidex.content.infobit.db.pk.OrderbyCatchWord;
import de.zenvidex.content.infobit.db.pk.OrderbyName;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.content.infobit.db.record.RecordCatchWord;
import de.zenvidex.content.infobit.db.record.RecordInfobitAttribute;
import de.zenvidex.db.JdbcFactory;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * this class is responsible for managing the KOMPLETED-"- attributes, is used to work with keywords and to
 * work with infobit attributes
 * usually it works with one infobit (pkInfobit) and finds
 * its caption, source, path, width, highth
 */
public class AttributeInfobitManager
        extends BaseAttrManager {
    /**
     * Leaves factory, pkInfobit and the static ids untouched, so theFactoryIsSet stays false until
     * setFactory is called.
     */
    public AttributeInfobitManager() {
    }

    /**
     * Selectors for getKeywords and getNonProofedKeywords. MAIN_KEYWORD picks idMainAttr and
     * ADDITIVE_KEYWORD picks idAdditiveAttr; any other value leaves the relation id at 0.
     */
    public static final int MAIN_KEYWORD = 1;
    public static final int ADDITIVE_KEYWORD = 2;
    public static final int CATCHWORD = 3;

    /**
     * spezial attributes for completed-"-check
     */
    public static final int COMPLETE_1 = 1;
    public static final int COMPLETE_2 = 2;
    public static final int COMPLETE_3 = 3;

    /**
     * is used as attribut - id for this spezial aktions
     */
    static int kompleted_1 = 0;
    static int kompleted_2 = 0;
    static int kompleted_3 = 0;
    /**
     * Like the kompleted ids, these are static, so each constructor or setFactory call overwrites
     * them for every instance, and they keep 0 until a lookup succeeds. geoType and infAttrType
     * are both read from the "geometrical" attribute type.
     */
    static int geoType = 0;
    static int widhAttr = 0;
    static int highAttr = 0;
    public static int infAttrType = 0;

    /**
     * Ids of the source, path and caption attributes, used by the getters through the attributes
     * cache and by the upd and del wrappers below.
     */
    public static int idAttrSourse = 0;
    public static int idAttrPfad = 0;
    public static int idAttrCaption = 0;
    /**
     * Cache of the infobit's attribute rows. findInfAttributes empties and refills it, getAttribue
     * and the value getters search it, and nothing else in this class adds to it.
     */
    Vector attributes = new Vector();
    /**
     * True only once every id lookup in the constructor or setFactory has run without an
     * exception.
     */
    private boolean factoryisset = false;
    /**
     * buffer for infobit attributes, those are
     * stored into dataBase by putInfAttrIntoDB
     */
    private Vector newInfAttr = new Vector();

    public AttributeInfobitManager(JdbcFactory fac) {
        super(fac);
        this.pkInfobit = new PkInfobit();
        this.factory = fac;
        // Any exception in these lookups is printed to the factory's error output. factoryisset
        // then stays false, and the ids not yet reached keep their earlier values.
        try {
            kompleted_1 = ((RecordAttribute) BaseAttrManager.mainatribs.get("Kompleted 1")).getId();
            kompleted_2 = ((RecordAttribute) BaseAttrManager.mainatribs.get("Kompleted 2")).getId();
            kompleted_3 = ((RecordAttribute) BaseAttrManager.mainatribs.get("Kompleted 3")).getId();
            AttributeInfobitManager.geoType = ((RecordAttributeType) BaseAttrManager.attrtypes.get("geometrical")).
                    getId();
            AttributeInfobitManager.infAttrType = ((RecordAttributeType) BaseAttrManager.attrtypes.get("geometrical")).
                    getId();
            AttributeInfobitManager.widhAttr = ((RecordAttribute) BaseAttrManager.mainatribs.get("width")).getId();
            AttributeInfobitManager.highAttr = ((RecordAttribute) BaseAttrManager.mainatribs.get("high")).getId();

            AttributeInfobitManager.idAttrSourse = ( (RecordAttribute) BaseAttrManager.mainatribs.get("source")).getId();
            AttributeInfobitManager.idAttrPfad = ( (RecordAttribute) BaseAttrManager.mainatribs.get("pfad")).getId();
            AttributeInfobitManager.idAttrCaption = ( (RecordAttribute) BaseAttrManager.mainatribs.get("caption")).
                                                         getId();

            factoryisset = true;
        }
        catch (Exception ex) {
            ex.printStackTrace(new PrintWriter(factory.getOutputError()));
        }

    }

    /**
     * Lets callers check whether the special attribute ids were loaded, since the constructor
     * reports lookup failures only to the error output.
     */
    public boolean theFactoryIsSet() {
        return factoryisset;
    }

    /**
     * Repeats the constructor's lookups without a try block, so a failed lookup propagates to the
     * caller instead of being logged, and factoryisset is set only when all of them succeed.
     */
    public void setFactory(JdbcFactory fac) {
        super.setFactory(fac);
        this.pkInfobit = new PkInfobit();
        this.factory = fac;

        kompleted_1 = ((RecordAttribute) BaseAttrManager.mainatribs.get("Kompleted 1")).getId();
        kompleted_2 = ((RecordAttribute) BaseAttrManager.mainatribs.get("Kompleted 2")).getId();
        kompleted_3 = ((RecordAttribute) BaseAttrManager.mainatribs.get("Kompleted 3")).getId();
        AttributeInfobitManager.geoType = ((RecordAttributeType) BaseAttrManager.attrtypes.get("geometrical")).
                getId();

        AttributeInfobitManager.infAttrType = ((RecordAttributeType) BaseAttrManager.attrtypes.get("geometrical")).
                getId();
        AttributeInfobitManager.widhAttr = ((RecordAttribute) BaseAttrManager.mainatribs.get("width")).getId();
        AttributeInfobitManager.highAttr = ((RecordAttribute) BaseAttrManager.mainatribs.get("high")).getId();

        AttributeInfobitManager.idAttrSourse = ( (RecordAttribute) BaseAttrManager.mainatribs.get("source")).getId();
        AttributeInfobitManager.idAttrPfad = ( (RecordAttribute) BaseAttrManager.mainatribs.get("pfad")).getId();
        AttributeInfobitManager.idAttrCaption = ( (RecordAttribute) BaseAttrManager.mainatribs.get("caption")).getId();

        factoryisset = true;

    }

    /**
     * Passes the same reuse flag to all three engines: eInfAttr, eAttr and eParInfAttr.
     */
    public void setReuseInfAttrStmt(boolean b) {
        this.eInfAttr.setReuseStmt(b);
        this.eAttr.setReuseStmt(b);
        this.eParInfAttr.setReuseStmt(b);
    }

    /**
     * type int, COMPLETE_1,COMPLETE_2,COMPLETE_3 - publics in this manager are used
     * @return int - id of a specific type, or zero
     */
    public int getCompletedType(int complete) {
        // Maps the public selectors 1, 2 and 3 to the attribute ids looked up at construction. For
        // example, getCompletedType(COMPLETE_2) returns kompleted_2, while 0 or 4 return 0.
        if (complete == COMPLETE_1)
            return this.kompleted_1;
        if (complete == COMPLETE_2)
            return this.kompleted_2;
        if (complete == COMPLETE_3)
            return this.kompleted_3;
        return 0;
    }

    /**
     *sets completeness state to the Infobit.
     */
    public boolean setInfCompleted(int val) {
        boolean rez = false;
        // Binds eInfAttr to the pool's connection only when a transaction is bound and the engine
        // is not yet bound, so the insert joins that transaction. The same guard recurs throughout
        // the class.
        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }
        // val must be one of the looked-up attribute ids, not a selector from 1 to 3, so pass the
        // result of getCompletedType. Any other value inserts nothing and returns false.
        if (val == kompleted_1 || val == kompleted_2 || val == kompleted_3) {
            RecordInfobitAttribute rec = new RecordInfobitAttribute();
            rec.setPkInfobit(this.pkInfobit);
            rec.setIdAttr(val);
            // Each flag row gets a fresh identifier from IDENTIFIER_SEQ, and the method itself
            // makes no check for a flag already set on the infobit.
            rec.setIdentifier(factory.getNewSeqId("IDENTIFIER_SEQ"));
            RecordInfobitAttribute[] recs = new RecordInfobitAttribute[1];
            recs[0] = rec;
            if (this.eInfAttr.insRows(recs) > 0) {
                rez = true;
                // Commits only outside a bound transaction; inside one, the caller's transaction
                // decides.
                if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                    this.eInfAttr.commit();
                }
            }
            else
                rez = false;
        }
        return rez;
    }

    /**
     *deletes completedness state to the actual Infobit
     * @see setInfCompleted
     */
    public boolean unsetInfCompleted(int completed) {
        // Same guard as setInfCompleted: only the three looked-up ids reach delInfAttribute, and
        // anything else returns false without touching the database.
        if (completed == this.kompleted_1 || completed == this. kompleted_2 ||
            completed == this. kompleted_3) {
            return this.delInfAttribute(completed);
        }
        else
            return false;
    }

    /**
     * @param completed int - one of type of completed-"-state defined (kompleted_1, ...)
     * @return true, completed-"-state was set to this infobit
     *
     */
    public boolean getCompletedState(int completed) {
        // Reads only the attributes cache, so it reflects the last findInfAttributes call, not
        // rows written since by setInfCompleted or unsetInfCompleted.
        boolean rez = false;
        if (this.getAttribue(completed) != null) {
            rez = true;
        }
        return rez;

    }

    public RecordInfobitAttribute getAttribue(int idatr) {
        // Linear scan of the cache that returns the first row with the given attribute id, or null
        // when none matches or the cache is empty.
        for (int i = 0; i < attributes.size(); i++) {
            RecordInfobitAttribute rec = (RecordInfobitAttribute) attributes.
                                         elementAt(i);
            if (rec.getIdAttr() == idatr)
                return rec;
        }
        return null;

    }

    /**
     * Runs the caller's finder list as given. A failed query and an empty result both yield an
     * empty vector, never null.
     */
    public Vector getInfAttributes(Vector finders) {
        Vector rezV = new Vector();
        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }
        if (eInfAttr.findRowsByFinderPar(finders)) {
            while (eInfAttr.nextRow()) {
                rezV.addElement(this.eInfAttr.getRow());
            }
            return rezV;
        }
        else
            return rezV;
    }

    /**
     *result is SAVED in the global var
     * attributes - access it via getAttribue
     */
    public int findInfAttributes(PkInfobit pk) {
        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }
        // Clears the shared par vector and the cache before the query, so a failed or empty search
        // leaves the cache empty and the method returns 0.
        this.par.removeAllElements();
        this.attributes.removeAllElements();
        FinderInfobitParAttribute finderPar = new FinderInfobitParAttribute();
        FinderPkInfobit finderI = new FinderPkInfobit("infobit_attr.");
        finderI.setPrimaryKey(pk);
        FinderPkBehave fbehave = new FinderPkBehave("attribute.");
        // Only rows whose attribute carries the EXPOSE_BEHAVE behaviour are cached, so attributes
        // with any other behaviour are invisible to getAttribue and the getters.
        fbehave.setId(BaseAttrManager.EXPOSE_BEHAVE);
        this.par.addElement(finderPar);
        this.par.addElement(finderI);
        this.par.addElement(fbehave);
        // Any exception while reading is swallowed. Rows read before it stay in the cache, and
        // their count is returned.
        try {
            if (this.eInfAttr.findRowsByFinderPar(this.par)) {
                while (eInfAttr.nextRow()) {
                    RecordInfobitAttribute rc = (RecordInfobitAttribute)
                                                this.eInfAttr.getRow();
                    this.attributes.addElement(rc);
                }
            }
        }
        catch (Exception ex) {

        }
        return this.attributes.size();
    }

    /**
     *@param type possibly: @see BaseAttrManager additional types
     *@return all attributes of the previously
     * descibed type for the infobit
     */
    public Vector getInfAttributesByType(PkInfobit pk, int type) {
        if (this.transPool != null && this.transPool.transactionbinded && ! (eAttr.isBinded())) {
            eAttr.bindConnection(this.transPool);
        }

        Vector data = new Vector();
        par.removeAllElements();

        FinderPkInfobit pkfinder = new FinderPkInfobit("infobit_attr.");
        pkfinder.setPrimaryKey(pk);

        // Filters by attribute type and the given infobit key. The result of findRowsByFinderPar
        // is not checked; rows are read with nextRow directly into a vector created on each call.
        FinderAttrByType finder = new FinderAttrByType("infobit_attr.", true);
        finder.setIdAttrType(type);
        par.addElement(finder);
        par.addElement(pkfinder);

        this.eInfAttr.findRowsByFinderPar(par);
        while (eInfAttr.nextRow()) {
            data.addElement(eInfAttr.getRow());
        }
        return data;

    }

    /**
     * @param typekeyword int - main_keyword, additive_keyword
     */
    public Vector getKeywords(int typekeyword) {
        if (this.transPool != null && this.transPool.transactionbinded && ! (eAttr.isBinded())) {
            eAttr.bindConnection(this.transPool);
        }

        // id stays 0 when typekeyword is neither MAIN_KEYWORD nor ADDITIVE_KEYWORD, and the query
        // then runs with relation id 0.
        int id = 0;
        if (typekeyword == this.MAIN_KEYWORD)
            id = BaseAttrManager.idMainAttr;
        if (typekeyword == this.ADDITIVE_KEYWORD)
            id = BaseAttrManager.idAdditiveAttr;
        Vector data = new Vector();
        // Keywords come back ordered by name, each as the row object eAttr returns, in a new
        // vector per call.
        OrderbyName order = new OrderbyName("attribute.");
        FinderByRelAttr finder = new FinderByRelAttr();
        finder.setRelAttr(id);
        par.removeAllElements();
        par.addElement(order);
        par.addElement(finder);

        this.eAttr.findRowsByFinderPar(par);
        while (eAttr.nextRow()) {
            data.addElement(eAttr.getRow());
        }
        return data;

    }

    /**
     * all keywords (main or addititive), those are not proofed
     */
    public Vector getNonProofedKeywords(int typekeyword) {
        if (this.transPool != null && this.transPool.transactionbinded && ! (eAttr.isBinded())) {
            eAttr.bindConnection(this.transPool);
        }

        // Clears, refills and returns the inherited result vector itself, so a later call to this
        // method or to getMostUsedAdditives empties a vector the caller may still hold.
        this.result.removeAllElements();
        this.par.removeAllElements();
        int id = 0;
        if (typekeyword == this.MAIN_KEYWORD)
            id = BaseAttrManager.idMainAttr;

        if (typekeyword == this.ADDITIVE_KEYWORD)
            id = BaseAttrManager.idAdditiveAttr;
        FinderByRelAttr finder = new FinderByRelAttr();
        finder.setRelAttr(id);

        // Unproofed here means the attribute's id_behave column is null. setProofedKeyword is what
        // fills that column.
        FinderByNullValue fbehave = new FinderByNullValue("attribute.",
                "id_behave");
        this.par.addElement(finder);
        this.par.addElement(fbehave);
        this.eAttr.findRowsByFinderPar(par);
        while (eAttr.nextRow()) {
            result.addElement(eAttr.getRow());
        }
        return result;
    }

    /**
     * behave proofed will be set to this attribute
     */
    public boolean setProofedKeyword(int idattr) {
        if (this.transPool != null && this.transPool.transactionbinded && ! (eAttr.isBinded())) {
            eAttr.bindConnection(this.transPool);
        }

        // Updates only id_behave, setting it to PROOFED, on the attribute whose key is idattr. On
        // failure nothing is rolled back here and false is returned.
        FinderPkAttribute finder = new FinderPkAttribute("attribute.");
        finder.setId(idattr);
        RecordAttribute record = new RecordAttribute();
        record.setIdBehave(BaseAttrManager.PROOFED);
        par.removeAllElements();
        par.addElement(finder);
        if (this.eAttr.updRows(record, par)) {
            if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                eAttr.commit();
            }
            return true;
        }
        else {
            return false;
        }

    }

    public void addAttrToInfobit(PkInfobit pk, int idatribut,
                                 String value) {
        // Buffers one row in newInfAttr and writes nothing yet. The identifier is drawn from
        // IDENTIFIER_SEQ now, so numbers are used up even if the buffer is later emptied with
        // clearBuffAttr.
        RecordInfobitAttribute rec = new RecordInfobitAttribute();
        rec.setIdInfobit(pk.getIdInfobit());
        rec.setDateCreation(pk.getDateCreation());
        rec.setIdAttr(idatribut);
        rec.setAttrValue(value);
        rec.setIdentifier(factory.getNewSeqId("IDENTIFIER_SEQ"));
        this.newInfAttr.addElement(rec);

    }

    /**
     * Counts buffered rows only, not rows already in the database.
     */
    public int getQuantityATtributes() {
        return this.newInfAttr.size();
    }

    public void clearBuffAttr() {
        this.newInfAttr.removeAllElements();
    }

    /**
     * to add to all already existef attr some new
     * it is not a changing of the alter
     * infobit
     */
    public int putInfAttrIntoDB() {
        // Returns -1 and logs when the buffer is null or empty; otherwise it returns the value of
        // insRows.
        int rez = -1;
        if (this.newInfAttr == null || this.newInfAttr.size() == 0) {
            this.factory.printIntoErrorOutput("!!!!!! putInfAttrIntoDB !!!!!=" +
                                              rez);
            return -1;
        }
        else {

            if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
                eInfAttr.bindConnection(this.transPool);
            }

            // All buffered rows go into one insRows call. Outside a bound transaction, a positive
            // count commits and anything else rolls back.
            RecordInfobitAttribute[] recs = new RecordInfobitAttribute[this.
                                            newInfAttr.size()];
            for (int i = 0; i < this.newInfAttr.size(); i++) {
                recs[i] = (RecordInfobitAttribute) this.newInfAttr.elementAt(i);
            }
            rez = this.eInfAttr.insRows(recs);
            if (rez > 0) {
                if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                    factory.printIntoErrorOutput(" +++DATA COMMITED IN AttributeInfobitManager.putInfAttrIntoDB");
                    this.eInfAttr.commit();
                }
            }
            else {
                if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                    factory.printIntoErrorOutput(" +++DATA ROLLED BACK IN AttributeInfobitManager.putInfAttrIntoDB");
                    this.eInfAttr.rollback();
                }

            }
        }
        // The buffer is emptied whether or not the insert succeeded, so rows from a failed insert
        // must be added again to retry.
        this.newInfAttr.removeAllElements();
        return rez;

    }

    /**
     * same functionality as putInfAttrIntoDB()
     * but replacing the vector with data (!!!!)
     */
    public int putInfAttrIntoDB(Vector data) {
        // The caller's vector becomes the buffer itself, not a copy, so the flush empties the
        // caller's vector too, and later addAttrToInfobit or clearBuffAttr calls act on it.
        this.newInfAttr = data;
        return this.putInfAttrIntoDB();

    }

    /**
     * @return Hashtable with a key "-> String of the keyword and a related RecordCatchword
     */
    public Hashtable getCatchWords(PkInfobit pkinf) {
        if (this.transPool != null && this.transPool.transactionbinded && ! (eAttr.isBinded())) {
            eAttr.bindConnection(this.transPool);
        }

        this.par.removeAllElements();
        OrderbyCatchWord order = new OrderbyCatchWord("infobit_attr.");
        this.par.addElement(order);
        FinderPkInfobit finder = new FinderPkInfobit("catchwords.");
        finder.setPrimaryKey(pkinf);
        this.par.addElement(finder);
        // Rows are keyed by main keyword: two rows with the same main keyword leave only the last
        // one read, and a null query result gives an empty table.
        Vector v = this.eAttr.getCatchwords(this.par);
        Hashtable rez = new Hashtable();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                RecordCatchWord recc = (RecordCatchWord) v.elementAt(i);
                rez.put(recc.getMainKeyword(), recc);
            }
            return rez;
        }
        return rez;
    }

    /**
     * @return Vector with RecordCatchword
     */
    public Vector getCatchWords() {
        // Same query as the overload, but for this.pkInfobit, and the vector from getCatchwords is
        // returned without a null check.
        if (this.transPool != null && this.transPool.transactionbinded && ! (eAttr.isBinded())) {
            eAttr.bindConnection(this.transPool);
        }
        this.par.removeAllElements();
        OrderbyCatchWord order = new OrderbyCatchWord("infobit_attr.");
        this.par.addElement(order);
        FinderPkInfobit finder = new FinderPkInfobit("catchwords.");
        finder.setPrimaryKey(this.pkInfobit);
        this.par.addElement(finder);
        Vector rez = this.eAttr.getCatchwords(this.par);
        return rez;

    }

    /**
     * Both wrappers return the new attribute id or 0, as addKeyword does.
     */
    public int addAdditiveKeyword(String keyword, String descr) {
        return addKeyword(keyword, descr, BaseAttrManager.idAdditiveAttr);

    }

    public int addMainKeyword(String keyword, String descr) {
        return addKeyword(keyword, descr, BaseAttrManager.idMainAttr);
    }

    /**
     *@param idmainkeyword int id from a main keyword
     *@return Vector with the additive keywords mostfrequently
     *used with a main keyword
     */
    public Vector getMostUsedAdditives(int idmainkeyword) {

        if (this.transPool != null && this.transPool.transactionbinded && ! (eAttr.isBinded())) {
            eAttr.bindConnection(this.transPool);
        }
        // Refills and returns the shared result vector, which stays empty when
        // findMostUsedAdditive returns false.
        this.result.removeAllElements();
        if (this.eAttr.findMostUsedAdditive(idmainkeyword,
                                            BaseAttrManager.idMainAttr,
                                            BaseAttrManager.idAdditiveAttr)) {
            while (eAttr.nextRow()) {
                this.result.addElement(eAttr.getRow());
            }
        }
        return this.result;
    }

    /**
     * free type keyword
     * @return id of the new keyword, or zero
     */
    public int addKeyword(String keyword, String descr, int keyid) {
        boolean rez = false;
        // The id is drawn from newid_seq before the insert, so a failed insert still uses up that
        // number.
        int id = factory.getNewSeqId("newid_seq");

        if (this.transPool != null && this.transPool.transactionbinded && ! (eAttr.isBinded())) {
            eAttr.bindConnection(this.transPool);
        }

        // Builds the keyword as a text attribute of type keyWordstype, with keyid as the last
        // argument; addMainKeyword passes idMainAttr and addAdditiveKeyword passes idAdditiveAttr.
        RecordAttribute rec = new RecordAttribute(id, BaseAttrManager.
                keyWordstype,
                BaseAttrManager.textDataType, 0, keyword, descr, keyid);
        RecordAttribute[] recs = new RecordAttribute[1];
        recs[0] = rec;
        int ins = this.eAttr.insRows(recs);
        // The id is returned only when insRows reports an inserted row. Otherwise eAttr is rolled
        // back and 0 is returned.
        if (ins > 0) {
            if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                eAttr.commit();
            }
            rez = true;
        }
        else
            eAttr.rollback();

        if (rez)
            return id;
        else {
            return 0;
        }
    }

    /**
     * adds main keywords, separated by commas
     * in a String, as catchwords to the infobit
     */
    public boolean addKeywordsFromString(PkInfobit infobit, String keystring) {
        boolean rez = false;
        // A null or blank string returns false before any database work.
        if (keystring == null || keystring.trim().length() < 1)
            return false;
        else {

            if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
                eInfAttr.bindConnection(this.transPool);
            }

            if (this.transPool != null && this.transPool.transactionbinded && ! (eAttr.isBinded())) {
                eAttr.bindConnection(this.transPool);
            }

            Vector finders = new Vector();
            Hashtable existedKeys = new Hashtable();
            /***
             * first check all existed keywords, or create missed
             */
            FinderByRelAttr relfinder = new FinderByRelAttr("attribute.");
            relfinder.setRelAttr(BaseAttrManager.idMainAttr);
            // Tokens are split on commas only; StringTokenizer skips empty tokens between adjacent
            // commas, and each token is trimmed before it becomes a finder.
            StringTokenizer st = new StringTokenizer(keystring, ",");
            FinderByName finder;
            int counter = 0;

            while (st.hasMoreTokens()) {
                // Every token becomes an exact-name finder joined by " or ", so one query fetches
                // all keywords already present; the relation finder built above, added after the
                // tokens, keeps that query to main keywords.
                finder = new FinderByName("exact", st.nextToken().trim());
                finder.setAlterTable("attribute.");
                if (counter > 0)
                    finder.setAndOr(" or ");
                finders.addElement(finder);
                counter++;
            }
            finders.addElement(relfinder);
            this.eAttr.findRowsByFinderPar(finders);
            // Each found row is keyed by its trimmed name and pre-filled as a catchword for the
            // given infobit, with no catch order yet.
            while (this.eAttr.nextRow()) {
                RecordAttribute ra = (RecordAttribute) this.eAttr.getRow();
                RecordCatchWord recc = new RecordCatchWord();
                recc.setIdInfobit(infobit.getIdInfobit());
                recc.setDateCreation(infobit.getDateCreation());
                recc.setIdMainKeyword(ra.getId());
                existedKeys.put(ra.getName().trim(), recc);
            }
            String firskey;
            RecordCatchWord exrec;
            // Walks the name finders, which are the first counter entries of finders, in token
            // order and gives each keyword its position as catch order. For example, "rose,
            // tulip,rose" sets tulip to "1" and rose first to "0" and then "2", so a repeated
            // keyword yields one catchword holding its last position.
            for (int i = 0; i < counter; i++) {
                firskey = ( (FinderByName) finders.elementAt(i)).getParameter();
                exrec = (RecordCatchWord) existedKeys.get(firskey);
                if (exrec != null) { //means the keyword exists, then he'll get only the new order
                    exrec.setCatchOrder(i + "");
                }
                else { //crete a new and set this to a vector
                    // A keyword not found is created as a main keyword. If that fails, the method
                    // returns false at once, and keywords created in earlier iterations remain.
                    int newkey = this.addMainKeyword(firskey, null);
                    if (newkey <= 0) {//some problems on DB
                        return false;
                    }
                    RecordCatchWord newrec = new RecordCatchWord();
                    newrec.setIdInfobit(infobit.getIdInfobit());
                    newrec.setDateCreation(infobit.getDateCreation());
                    newrec.setIdMainKeyword(newkey);
                    newrec.setCatchOrder(i + "");
                    existedKeys.put(firskey, newrec);
                }
            }
            // finders is reused to carry the catchwords. Hashtable enumeration order is
            // unspecified, which does not matter here because each record holds its own catch
            // order.
            finders.removeAllElements();
            Enumeration enumeration = existedKeys.elements();
            while (enumeration.hasMoreElements()) {
                finders.addElement(enumeration.nextElement());
            }
            // True when addCatchWords inserts at least one row; that method issues no commit
            // itself.
            int result = this.addCatchWords(finders);
            if (result > 0) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * @param catchwords keywords neatly prepared in the vetor
     * @return - number of elements added to the DB
     */
    public int addCatchWords(Vector catchwords) {
        // rez stays 0 if the loop or the insert throws, and the exception is printed to
        // System.out.
        int rez = 0;
        int counter = 1;
        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }
        try {

            // par is cleared and reused to collect every row to insert, so all catchwords go to
            // the database in a single insRows call.
            this.par.removeAllElements();
            for (int i = 0; i < catchwords.size(); i++) {
                RecordCatchWord reccCatch = (RecordCatchWord) catchwords.
                                            elementAt(i);
                // A sequence number is drawn for every catchword, even when it already has an
                // identifier or is skipped below.
                long identifier = new Long(factory.getNewSeqId("IDENTIFIER_SEQ"));
                // Catchwords without a main keyword id are skipped entirely and add no rows.
                if (reccCatch.getIdMainKeyword() > 0) {
                    RecordInfobitAttribute recC = new RecordInfobitAttribute();
                    // without an infobit of its own the catchword belongs to the actual infobit
                    if (reccCatch.getIdInfobit() < 1) {
                        recC.setIdInfobit(this.pkInfobit.getIdInfobit());
                        recC.setDateCreation(this.pkInfobit.getDateCreation());
                    }
                    else {
                        recC.setIdInfobit(reccCatch.getIdInfobit());
                        recC.setDateCreation(reccCatch.getDateCreation());
                    }
                    recC.setIdAttr(BaseAttrManager.idCatchAttr);
                    // An identifier already on the catchword is kept; otherwise the fresh one is
                    // used. The keyword rows below copy whichever was chosen.
                    if (reccCatch.getIdentifier() > 0) {
                        recC.setIdentifier(reccCatch.getIdentifier());
                    }
                    else {
                        recC.setIdentifier(identifier);
                    }

                    // The catch row stores the order as its value. For example, main keyword 5,
                    // additive 9 and order "0" with identifier N give three rows: the catch
                    // attribute with value "0", then attributes 5 and 9, each with identifier N,
                    // relation idCatchAttr and related identifier N.
                    recC.setAttrValue(reccCatch.getCatchOrder());
                    this.par.addElement(recC);

                    RecordInfobitAttribute recM = new RecordInfobitAttribute();
                    recM.setIdInfobit(recC.getIdInfobit());
                    recM.setDateCreation(recC.getDateCreation());
                    recM.setIdAttr(reccCatch.getIdMainKeyword());
                    recM.setIdentifier(recC.getIdentifier());
                    recM.setRelAttr(BaseAttrManager.idCatchAttr);
                    recM.setRelatedIdentifier(recC.getIdentifier());
                    this.par.addElement(recM);
                    if (reccCatch.getIdAdditiveKeyword() > 0) {
                        RecordInfobitAttribute recA = new RecordInfobitAttribute();
                        recA.setIdInfobit(recC.getIdInfobit());
                        recA.setDateCreation(recC.getDateCreation());
                        recA.setIdAttr(reccCatch.getIdAdditiveKeyword());
                        recA.setIdentifier(recC.getIdentifier());
                        recA.setRelAttr(BaseAttrManager.idCatchAttr);
                        recA.setRelatedIdentifier(recC.getIdentifier());
                        this.par.addElement(recA);
                    }
                }
            }
            // toArray followed by a cast per element turns the collected rows into the typed array
            // that insRows takes.
            Object[] o = this.par.toArray();
            RecordInfobitAttribute[] dataArray = new RecordInfobitAttribute[this.
                    par.size()];
            for (int i = 0; i < this.par.size(); i++) {
                dataArray[i] = (RecordInfobitAttribute) o[i];
            }
            // No commit is issued here in either transaction mode; the count from insRows is
            // returned.
            rez = this.eInfAttr.insRows(dataArray);
            return rez;
        }
        catch (Exception ex) {
            ex.printStackTrace(System.out);
        }
        return rez;

    }

    /**
     * main keyword - must be existed
     */

    public boolean addCatchWord(int indMain, int indAdditive) {
        boolean rez = false;
        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }

        RecordInfobitAttribute[] recs = new RecordInfobitAttribute[3];
        // indMain of 0 or less skips everything and returns false.
        if (indMain > 0) {

            RecordInfobitAttribute recC = new RecordInfobitAttribute();
            recC.setIdInfobit(this.pkInfobit.getIdInfobit());
            recC.setDateCreation(this.pkInfobit.getDateCreation());
            recC.setIdAttr(BaseAttrManager.idCatchAttr);
            // One sequence number serves as the identifier of the catch row and as both identifier
            // and related identifier of the keyword rows, which ties the two or three rows
            // together.
            recC.setIdentifier(factory.getNewSeqId("IDENTIFIER_SEQ"));

            RecordInfobitAttribute recM = new RecordInfobitAttribute();
            recM.setIdInfobit(this.pkInfobit.getIdInfobit());
            recM.setDateCreation(this.pkInfobit.getDateCreation());
            recM.setIdAttr(indMain);
            recM.setIdentifier(recC.getIdentifier());
            recM.setRelAttr(BaseAttrManager.idCatchAttr);
            recM.setRelatedIdentifier(recC.getIdentifier());

            if (indAdditive > 0) {
                RecordInfobitAttribute recA = new RecordInfobitAttribute();
                recA.setIdInfobit(this.pkInfobit.getIdInfobit());
                recA.setDateCreation(this.pkInfobit.getDateCreation());
                recA.setIdAttr(indAdditive);
                recA.setIdentifier(recC.getIdentifier());
                recA.setRelAttr(BaseAttrManager.idCatchAttr);
                recA.setRelatedIdentifier(recC.getIdentifier());

                recs = new RecordInfobitAttribute[3];
                recs[0] = recC;
                recs[1] = recM;
                recs[2] = recA;
            }
            else {
                recs = new RecordInfobitAttribute[2];
                recs[0] = recC;
                recs[1] = recM;
            }
            // all records are inserted together
            int x = this.eInfAttr.insRows(recs);
            // Success needs every row inserted, e.g. 3 when an additive keyword is given. A
            // partial count is treated as failure and rolled back.
            if (x > 0 && x == recs.length) {
                if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                    this.eInfAttr.commit();
                }
                rez = true;
            }
            else {
                this.eInfAttr.rollback();
            }
        }
        return rez;
    }

    /**
     * deletes the pair of (real)catchword and a related keyword
     */
    public boolean delCatchWord(int ident) {
        boolean rez = false;
        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }

        // Deletes the rows FinderByIdentifier matches for ident. addCatchWord and addCatchWords
        // give a catch row and its keyword rows the same identifier.
        FinderByIdentifier finder = new FinderByIdentifier(ident);
        this.par.removeAllElements();
        this.par.addElement(finder);
        rez = this.eInfAttr.delRows(par);
        if (rez) {
            if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                eInfAttr.commit();
            }
        }
        return rez;
    }

    /**
     * deletes ALL infobit relations to the keyword
     */
    public boolean delCatchwordFromDB(int idkeyword) {

        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }

        boolean rez = false;
        this.par.removeAllElements();
        // No infobit key is added to par, so this delete is not limited to the current infobit.
        FinderByIdentifier2 finderR = new FinderByIdentifier2("infobit_attr.");
        finderR.setId(idkeyword);
        this.par.addElement(finderR);
        rez = this.eInfAttr.delRows(this.par);
        if (rez) {
            if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                eInfAttr.commit();
            }
        }
        return rez;
    }

    /**
     * delete all catchwords related Objekt catch attributes
     */
    public boolean delAllInfCatchWords() {

        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }

        boolean rez = false;
        this.par.removeAllElements();
        // Deletes the rows FinderByRelAttrType matches for keyWordstype, limited by the second
        // finder to this.pkInfobit, and commits only outside a bound transaction.
        FinderByRelAttrType finderR = new FinderByRelAttrType();
        finderR.setIdAttrType(BaseAttrManager.keyWordstype);
        this.par.addElement(finderR);

        FinderPkInfobit finder = new FinderPkInfobit("infobit_attr.");
        finder.setPrimaryKey(this.pkInfobit);
        this.par.addElement(finder);

        rez = this.eInfAttr.delRows(par);
        if (rez) {
            if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                eInfAttr.commit();
            }
        }
        return rez;
    }

    /**
     * delete all catchwords related Objekt catch attributes
     */
    public boolean delAllInfCatchWords(PkInfobit pk) {

        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }

        boolean rez = false;
        this.par.removeAllElements();
        // Same delete as the no-argument overload, but for the given infobit key instead of
        // this.pkInfobit.
        FinderByRelAttrType finderR = new FinderByRelAttrType();
        finderR.setIdAttrType(BaseAttrManager.keyWordstype);
        this.par.addElement(finderR);

        FinderPkInfobit finder = new FinderPkInfobit("infobit_attr.");
        finder.setPrimaryKey(pk);
        this.par.addElement(finder);

        rez = this.eInfAttr.delRows(par);
        if (rez) {
            if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                eInfAttr.commit();
            }
        }
        return rez;

    }

    /**
     * commit and rollback reach only eInfAttr, not the eAttr engine used for keyword definitions.
     */
    public void commit() {
        this.eInfAttr.commit();
    }

    public void rollback() {
        this.eInfAttr.rollback();
    }

    /**
     * Source and path come from the cache, so both return null until findInfAttributes has loaded
     * the matching row.
     */
    public String getSourse() {
        String s = null;
        RecordInfobitAttribute rec = getAttribue(this.idAttrSourse);
        if (rec != null) {
            s = rec.getAttrValue();
        }

        return s;
    }

    public String getPfad() {
        String p = null;
        RecordInfobitAttribute rec = getAttribue(this.idAttrPfad);
        if (rec != null) {
            p = rec.getAttrValue();

        }
        return p;
    }

    /**
     * Returns 0 when the cache has no width row or its value does not parse as an int. For
     * example, "120" gives 120, while "120px" or a null value gives 0.
     */
    public int getPicWidth() {
        int w = 0;
        try {
            RecordInfobitAttribute rec = getAttribue(this.widhAttr);
            if (rec != null) {
                w = Integer.parseInt(rec.getAttrValue());
            }
            return w;
        }
        catch (Exception e) {
            return 0;
        }

    }

    /**
     * Same rules as getPicWidth, applied to the height attribute.
     */
    public int getPicHight() {
        int h = 0;
        try {
            RecordInfobitAttribute rec = getAttribue(this.highAttr);
            if (rec != null) {
                h = Integer.parseInt(rec.getAttrValue());
            }
            return h;
        }
        catch (Exception e) {
            return 0;
        }


    }

    /**
     * deletes tte attribute from the Infobit only if it exists!
     */
    public boolean delPfad() {
        // Each del wrapper passes one looked-up attribute id to delInfAttribute and returns its
        // result.
        return this.delInfAttribute(this.idAttrPfad);
    }

    public boolean delSource() {
        return this.delInfAttribute(this.idAttrSourse);
    }

    public boolean delPicHight() {
        return this.delInfAttribute(this.highAttr);
    }

    public boolean delPicWidth() {
        return this.delInfAttribute(this.widhAttr);
    }

    public boolean updPicHight(int h) {
        // Width and height are stored as decimal text, e.g. 300 becomes "300", which the int
        // getters parse back.
        return this.updateInfAttribute(this.highAttr,
                                       new String(h + ""));
    }

    public boolean updPicWidth(int w) {
        return this.updateInfAttribute(this.widhAttr,
                                       new String(w + ""));
    }

    public boolean updSource(String s) {
        // Source and path go through updateInfAttribute, so a string of 4000 or more characters is
        // stored through setData rather than as the value.
        return this.updateInfAttribute(this.idAttrSourse, s);

    }

    public boolean updPfad(String s) {
        return this.updateInfAttribute(this.idAttrPfad, s);

    }

    public boolean updateInfAttribute(int attrId, Object attrVal) {
        // Inserts or updates one attribute of this.pkInfobit and returns true only when the write
        // succeeded. The cache is not refreshed, so getters see the new value only after
        // findInfAttributes runs again.
        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }

        // 1. check if it already exists
        int count = 0;
        FinderPkInfobit finder = new FinderPkInfobit("infobit_attr.");
        finder.setPrimaryKey(this.pkInfobit);
        FinderPkAttribute finderA = new FinderPkAttribute("infobit_attr.");
        finderA.setId(attrId);

        FinderInfobitParAttribute fpar = new FinderInfobitParAttribute();
        par.removeAllElements();
        par.addElement(finder);
        par.addElement(finderA);
        par.addElement(fpar);
        RecordInfobitAttribute rec = new RecordInfobitAttribute();
        rec.setIdAttr(attrId);
        // Strings under 4000 characters go into the value column; longer strings and any other
        // object go through setData, e.g. a 5000-character caption.
        if (attrVal instanceof String && ( (String) attrVal).length() < 4000)
            rec.setAttrValue( (String) attrVal);
        else
            rec.setData(attrVal);

        // The count uses three finders, while the update below uses only the infobit and attribute
        // finders.
        count = this.eInfAttr.getCountRows(par);
        if (count > 0) {
            // a value kept in a data table is found by the identifier it was inserted with below
            if (rec.getData() != null)
                rec.setIdentifier(Long.parseLong(this.pkInfobit.getIdInfobit() + "" + attrId));
            par.removeAllElements();
            par.addElement(finder);
            par.addElement(finderA);
            // If the update fails, eInfAttr is rolled back; count is positive, so the insert
            // branch is skipped and false is returned.
            boolean rez = this.eInfAttr.updRows(rec, par);
            if (rez) {
                if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                    this.eInfAttr.commit();
                }
                return true;
            }
            else {
                this.eInfAttr.rollback();
            }
        }
        // Insert path for an attribute not yet present, using the concatenated identifier
        // described below.
        if (count < 1) {
            rec.setPkInfobit(this.pkInfobit);
            rec.setIdAttr(attrId);
            // The identifier is the decimal concatenation of the infobit id and the attribute id,
            // e.g. infobit 42 with attribute 7 gives 427, read as a long like the bigint column.
            rec.setIdentifier(Long.parseLong(this.pkInfobit.getIdInfobit() +
                    "" + attrId));
            RecordInfobitAttribute[] recs = new RecordInfobitAttribute[1];
            recs[0] = rec;
            if (this.eInfAttr.insRows(recs) > 0) {
                if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                    this.eInfAttr.commit();
                }
                return true;
            }
            else {
                if (this.transPool == null || ! (this.transPool.transactionbinded)) {
                    this.eInfAttr.rollback();
                }
            }
        }
        return false;

    }

    public String getCaption() {
        String s = "";
        try {
            // Returns an empty string when the caption row is not in the cache; any exception
            // while reading is swallowed and also leaves the empty string.
            RecordInfobitAttribute rec = this.getAttribue(idAttrCaption);
            if (rec != null) {
                s = rec.getAttrValue();
            }
        }
        catch (Exception e) {}
        return s;
    }

    public boolean updCaption(String txt) {
        // Caption goes through updateInfAttribute, so a caption of 4000 or more characters is
        // stored through setData rather than as the value.
        return this.updateInfAttribute(this.idAttrCaption, txt);

    }

    /**
     * deletes tte attribute from the Infobit only if it exists!
     */
    public boolean delCaption() {
        return this.delInfAttribute(this.idAttrCaption);
    }

    /**
     * deletes tte ALL attributes belonging to the Infobit pk
     */
    public boolean delAllInfAttr(PkInfobit pk) {
        if (this.transPool != null && this.transPool.transactionbinded && ! (eInfAttr.isBinded())) {
            eInfAttr.bindConnection(this.transPool);
        }

        // Deletes every attribute row of the given infobit, completion flags and catchword rows
        // included, and issues no commit or rollback here, unlike the other delete methods.
        this.par.removeAllElements();
        FinderPkInfobit finder = new FinderPkInfobit("infobit_attr.");
        finder.setPrimaryKey(pk);
        this.par.addElement(finder);
        boolean rez = this.eInfAttr.delRows(this.par);
        return rez;
    }

    public void finalize() {
    }


}
