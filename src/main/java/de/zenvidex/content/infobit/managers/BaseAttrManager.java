package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.entity.EntityAttrTable;
import de.zenvidex.content.infobit.db.entity.EntityAttribute;
import de.zenvidex.content.infobit.db.entity.EntityAttributeType;
import de.zenvidex.content.infobit.db.entity.EntityBehave;
import de.zenvidex.content.infobit.db.entity.EntityDataAttrText;
import de.zenvidex.content.infobit.db.entity.EntityDataType;
import de.zenvidex.content.infobit.db.entity.EntityInfobitAttr;
import de.zenvidex.content.infobit.db.entity.EntityLanguage;
import de.zenvidex.content.infobit.db.pk.FinderAttrByType;
import de.zenvidex.content.infobit.db.pk.FinderByInParentObject;
import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderInfobitParAttribute;
import de.zenvidex.content.infobit.db.pk.FinderPkAttribute;
import de.zenvidex.content.infobit.db.pk.FinderPkAttributeType;
import de.zenvidex.content.infobit.db.pk.FinderPkInfobit;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordAttrTable;
import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.content.infobit.db.record.RecordBehave;
import de.zenvidex.content.infobit.db.record.RecordDataType;
import de.zenvidex.content.infobit.db.record.RecordInfobitAttribute;
import de.zenvidex.content.infobit.db.record.RecordLanguage;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PooledConnection;
import de.zenvidex.db.TransactionHandler;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class BaseAttrManager implements TransactionHandler {
	protected EntityInfobitAttr eInfAttr = null, eParInfAttr = null,
			eInfAttrInsert = null;
	protected EntityAttributeType eAttrType = null;
	protected EntityAttribute eAttr = null, eAttr2 = null;
	protected EntityDataAttrText eDataAtrTxt = null;
	protected EntityAttrTable eAtrTbl = null;
	protected EntityDataType eDataType = null;
	protected EntityBehave eBehave = null;
	protected EntityLanguage eLang = null;
	public static final int REUSE_INFATTRIBUTE = 1; // parametr for reuse Attr
													// entity
	public static final int REUSE_PARAMINFATTRIBUTE = 2; // parametr for reuse
															// Attr entity
	public static final int REUSE_INSERTINFATTRIBUTE = 3; // parametr for reuse
															// Attr entity
	public static final int REUSE_ATTRIBUTE = 4; // parametr for reuse Attr
													// entity
	public static final int REUSE_ATTRIBUTE2 = 5; // parametr for reuse Attr
													// entity
	protected static int idCatchAttr = 0; // catchinfobit attr id
	protected static int idMainAttr = 0; // mainkeywords attr id
	protected static int idAdditiveAttr = 0; // additivekeyword attr id
	protected static int idAttrTbl = 0; // attribute table
	public static int keyWordstype = 0; // keywords
	public static int textDataType = 0; // TEXT_DATA type id
	public static int binaryDataType = 0; // BINARY_DATA type id
	public static int longtextDataType = 0; // LONGTEXT_DATA type id
	public static Hashtable nSubtypes = null;
	static Hashtable iSubtypes = null;
	public static int numDataType = 0; // NUMBER type
	public static int INFOBIT_CLASS_TYPE = 0; // INFOBIT CLASS ID
	protected static int PROOFED = 1; // Constant for proofed
										// behave
	protected static int EXPOSE_BEHAVE = 2; // Constant for expose
											// behave
	protected static int INFTYPE_BEHAVE = 3; // Constant for
												// infobit type
												// behave
	protected JdbcFactory factory = null;
	protected PkInfobit pkInfobit = null;
	public static int idInfAttrTbl = 0;
	protected OutputStreamWriter fileout = null;
	protected ResourceBundle res = null;
	protected Vector par = new Vector(), result = new Vector();
	public static Hashtable languages = null;
	protected static Hashtable languagesById = null;
	int outerrorcounter = 0;
	public static Hashtable datatypes = null;
	public static Hashtable tablesnames = null;
	public static Hashtable attrtypes = null;
	public static Hashtable mainatribs = null;
	public static Hashtable personal = null;
	protected PooledConnection transPool = null;
	public static Hashtable allAttributes = new Hashtable();
	Hashtable entities = null;

	/**
	 * default constructir
	 */
	public BaseAttrManager() {
	}

	/**
	 * connection bound for the transaction, if any
	 * 
	 * @return
	 */
	public PooledConnection getTransactionPool() {
		return transPool;
	}

	/**
	 * Return the value of field by name
	 * 
	 * @param fieldname
	 * @return
	 */
	public Object getObjectField(String fieldname) {
		// Only public fields are reachable through getField; an unknown name or any error returns
		// null.
		Object o = null;
		try {
			o = this.getClass().getField(fieldname).get(this);
		} catch (Exception ex) {
		}
		return o;
	}

	/******************************************************************************************************************
	 * ATTRYBUTS
	 ******************************************************************************************************************/

	/**
	 * insert records in into table BEHAVE return false if not succesfull ops or
	 * true if inserted
	 * 
	 * @param recs
	 *            - records to be goted for inserting in table
	 */
	public boolean addBehave(RecordBehave[] recs) {
		// Binds the entity to the transaction connection only when one is bound and the entity is
		// not yet bound; otherwise the entity uses its own connection.
		if (transPool != null && transPool.transactionbinded
				&& !eBehave.isBinded())
			eBehave.bindConnection(transPool);
		// Returns true only if at least one row was inserted; no commit happens here.
		int rez = eBehave.insRows(recs);
		if (rez > 0)
			return true;
		return false;
	}

	/**
	 * insert new attribute type return uniq id param attrname - name of type
	 * param descr - description param parendid - parent ATTRIBUTE Type
	 */
	public int addAttrType(String attrname, String descr, int parentid) {
		if (transPool != null && transPool.transactionbinded
				&& !eAttrType.isBinded())
			eAttrType.bindConnection(transPool);
		RecordAttributeType rectype = new RecordAttributeType();
		// Always draws a new id from newid_seq, and the id is lost if the insert fails, which
		// returns -1.
		int newid = factory.getNewSeqId("newid_seq");
		rectype.setId(newid);
		rectype.setName(attrname);
		rectype.setDescription(descr);
		rectype.setAttrTypeParent(parentid);
		RecordAttributeType[] rectypes = new RecordAttributeType[1];
		rectypes[0] = rectype;
		int rezcount = eAttrType.insRows(rectypes);
		if (rezcount > 0)
			return newid;
		return -1;

	}

	/**
	 * insert new attribute type return uniq id param attrname - name of type
	 * param descr - description param idattrtype - id to use, or a new one if
	 * not positive param parendid - parent Attrinute Type
	 */
	public int addAttrType(String attrname, String descr, int idattrtype,
			int parentid) {
		int newid = 0;
		if (transPool != null && transPool.transactionbinded
				&& !eAttrType.isBinded())
			eAttrType.bindConnection(transPool);
		RecordAttributeType rectype = new RecordAttributeType();
		// A positive id is taken as given; zero or negative draws one from newid_seq.
		if (idattrtype > 0)
			newid = idattrtype;
		else
			newid = factory.getNewSeqId("newid_seq");
		rectype.setId(newid);
		rectype.setName(attrname);
		rectype.setDescription(descr);
		rectype.setAttrTypeParent(parentid);
		RecordAttributeType[] rectypes = new RecordAttributeType[1];
		rectypes[0] = rectype;
		int rezcount = eAttrType.insRows(rectypes);
		if (rezcount > 0) {
			// Keeps the shared attrtypes lookup in step, keyed by the trimmed name.
			if (attrtypes != null)
				attrtypes.put(attrname.trim(), rectype);
			return newid;
		}
		return -1;
	}

	/**
	 * specifield stmt using of base classes
	 * 
	 * @param forobject -
	 *            BaseAttrManager.REUSE_* int constants
	 * @param b -
	 *            true or not
	 */
	public void setReuseStmt(int forobject, boolean b) {
		if (forobject == REUSE_INFATTRIBUTE)
			eInfAttr.setReuseStmt(b);
		else if (forobject == REUSE_PARAMINFATTRIBUTE)
			eParInfAttr.setReuseStmt(b);
		else if (forobject == REUSE_INSERTINFATTRIBUTE)
			eInfAttrInsert.setReuseStmt(b);
		else if (forobject == REUSE_ATTRIBUTE)
			eAttr.setReuseStmt(b);
		else if (forobject == REUSE_ATTRIBUTE2)
			eAttr2.setReuseStmt(b);
	}

	/**
	 * Method returns infobit subtype by his id
	 * 
	 * @param idsubtype
	 *            - infobit subtype id
	 * @return ATRIBUTE subtype in instanse of RecordBehave
	 */
	public static RecordBehave getInfobitSubtype(int idsubtype) {
		// Requires init to have filled iSubtypes; returns null for an unknown id.
		return (RecordBehave) iSubtypes.get(new Integer(idsubtype));
	}

	/**
	 * Method returns infobit language by his id
	 * 
	 * @param idLanguage -
	 *            language id
	 * @return language in instanse of RecordLanguage
	 */
	public static RecordLanguage getInfobitLanguage(int idLanguage) {
		return (RecordLanguage) languagesById.get(new Integer(idLanguage));
	}

	/**
	 * Method returns infobit subtype by his name
	 * 
	 * @param name
	 *            - infobit subtype name
	 * @return ATRIBUTE subtupe in instanse of RecordBehave
	 */
	public static RecordBehave getInfobitSubtype(String name) {
		// The name is trimmed to match the trimmed keys; a null name throws.
		return (RecordBehave) nSubtypes.get(name.trim());

	}

	/**
	 * Only stores the connection; unlike the other overloads it does not set transactionbinded.
	 */
	public void beginTransaction(PooledConnection pl) {
		try {
			transPool = pl;
			transPool.setInfo(" BIND FOR TRANSACTION ");
		} catch (Exception ex) {
		}
	}

	/**
	 * Any failure while getting a pooled connection is swallowed, leaving transPool as it was.
	 */
	public void beginTransaction() {
		try {
			transPool = factory.getPooledCon();
			transPool.transactionbinded = true;
		} catch (Exception ex) {
		}
	}

	/**
	 * Needs a connection from beginTransaction or bindConnection; with transPool null this throws
	 * NullPointerException.
	 */
	public void endTransaction() {
		if (!transPool.status)
			transPool.setStatus(true);
		transPool.transactionbinded = false;
		transPool.setInfo(" TRANSACTION END :" + transPool.getConnection());
	}

	public void unbindConnection() {
		if (!transPool.status)
			transPool.setStatus(true);
		transPool.transactionbinded = false;
		transPool.setInfo(" TRANSACTION END :" + transPool.getConnection());
	}

	public void bindConnection(PooledConnection pol) {
		transPool = pol;
		transPool.transactionbinded = true;
	}

	/**
	 * return a instance of facry
	 * 
	 * @return
	 */
	public JdbcFactory getFactory() {
		return factory;
	}

	/**
	 * commit all tranzaction
	 */
	public void commitAll() {
		// Errors on commit are passed on to the caller as an unchecked exception.
		try {
			transPool.commit();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * rollback all tranzactions
	 */
	public void rollbackAll() {
		try {
			transPool.rollback();
		} catch (Exception e) {
		}
	}

	/**
	 * setter for fakoty
	 * 
	 * @param fac
	 */
	protected void setFactory(JdbcFactory fac) {
		this.init(fac);
	}

	protected BaseAttrManager(JdbcFactory fac) {
		init(fac);
	}

	/**
	 * init tamplates data elements factory - initialized fabric classes class
	 * JdbcFactory
	 */
	private void init(JdbcFactory fac) {
		// Builds fresh entity instances for this manager, but the static lookup tables below are
		// loaded only while still null, so the first manager built fills them for every later one.
		entities = new Hashtable();
		factory = fac;
		eInfAttr = new EntityInfobitAttr(fac);
		eParInfAttr = new EntityInfobitAttr(fac);
		eInfAttrInsert = new EntityInfobitAttr(fac);
		eAttrType = new EntityAttributeType(fac);
		eAttr = new EntityAttribute(fac);
		eAttr2 = new EntityAttribute(fac);
		eDataAtrTxt = new EntityDataAttrText(fac);
		eAtrTbl = new EntityAttrTable(fac);
		eBehave = new EntityBehave(fac);
		eLang = new EntityLanguage(fac);
		eDataType = new EntityDataType(fac);
		// Languages are keyed by trimmed name here and by id below; both read the same table
		// through separate refreshes.
		if (languages == null) {
			languages = new Hashtable();
			eLang.refresh();
			while (eLang.nextRow()) {
				RecordLanguage l = (RecordLanguage) eLang.getRow();
				languages.put(l.getName().trim(), l);
			}
		}
		if (languagesById == null) {
			languagesById = new Hashtable();
			eLang.refresh();
			while (eLang.nextRow()) {
				RecordLanguage l = (RecordLanguage) eLang.getRow();
				languagesById.put(new Integer(l.getId()), l);
			}
		}

		if (attrtypes == null) {
			attrtypes = new Hashtable();
			eAttrType.refresh();
			RecordAttributeType recatrtype;
			while (eAttrType.nextRow()) {
				recatrtype = (RecordAttributeType) eAttrType.getRow();
				attrtypes.put(recatrtype.getName(), recatrtype);
			}
			// A missing "keywords" or "infobitclass" type throws here and is swallowed, leaving
			// the ids at 0; when "keywords" is missing, INFOBIT_CLASS_TYPE is never read either.
			try {
				keyWordstype = ((RecordAttributeType) attrtypes.get("keywords"))
						.getId();
				INFOBIT_CLASS_TYPE = ((RecordAttributeType) attrtypes
						.get("infobitclass")).getId();
			} catch (Exception ex) {
			}
		}

		if (datatypes == null) {
			datatypes = new Hashtable();
			eDataType.refresh();
			RecordDataType recdat;
			while (eDataType.nextRow()) {
				recdat = (RecordDataType) eDataType.getRow();
				datatypes.put(recdat.getName(), recdat);
			}
			// Each lookup depends on the one before: if TEXT_DATA is absent, the remaining data
			// type ids stay 0 and the trace goes to the factory error stream.
			try {
				textDataType = ((RecordDataType) datatypes.get("TEXT_DATA"))
						.getId();
				binaryDataType = ((RecordDataType) datatypes.get("BINARY_DATA"))
						.getId();
				longtextDataType = ((RecordDataType) datatypes
						.get("LONGTEXT_DATA")).getId();
				numDataType = ((RecordDataType) datatypes.get("NUMBER_DATA"))
						.getId();
			} catch (Exception ex) {
				ex.printStackTrace(new PrintWriter(factory.getOutputError()));
			}
		}
		if (tablesnames == null) {
			tablesnames = new Hashtable();
			eAtrTbl.refresh();
			RecordAttrTable rectbl;
			while (eAtrTbl.nextRow()) {
				rectbl = (RecordAttrTable) eAtrTbl.getRow();
				tablesnames.put(rectbl.getName(), rectbl);
			}
			try {
				idInfAttrTbl = ((RecordAttrTable) tablesnames
						.get("INFOBIT_ATTR")).getId();
				idAttrTbl = ((RecordAttrTable) tablesnames
						.get("ATTRIBUTE")).getId();
			} catch (Exception ex) {
				ex.printStackTrace(new PrintWriter(factory.getOutputError()));
			}
		}

		try {
			// The main attributes are cached once, yet the three ids below are read again on every
			// init; a missing name throws and skips the rest of this block, including res, fileout
			// and pkInfobit.
			if (this.mainatribs == null)
				mainatribs = new Hashtable(eAttr.getMainAttributes());
			idCatchAttr = ((RecordAttribute) mainatribs.get("catchwords"))
					.getId();
			idMainAttr = ((RecordAttribute) mainatribs.get("mainkeyword"))
					.getId();
			idAdditiveAttr = ((RecordAttribute) mainatribs.get("additivekeyword"))
					.getId();
			// Needs attrtypes to hold "personal"; getAttributesByType then caches the result in
			// allAttributes as well.
			if (personal == null) {
				int idpesonaltype = ((RecordAttributeType) attrtypes
						.get("personal")).getId();
				personal = getAttributesByType(idpesonaltype);
			}
			// The subtype tables are checked through InfobitManager but filled here; nSubtypes is
			// keyed by the trimmed description, so two subtypes with the same description keep
			// only the last one read.
			if (InfobitManager.iSubtypes == null) {
				par.removeAllElements();
				FinderByInParentObject finder = new FinderByInParentObject();
				par.addElement(finder);
				eBehave.findRowsByFinderPar(par);
				iSubtypes = new Hashtable();
				while (eBehave.nextRow()) {
					RecordBehave recb = (RecordBehave) eBehave.getRow();
					iSubtypes.put(new Integer(recb.getId()), recb);
				}
				if (iSubtypes != null) {
					nSubtypes = new Hashtable();
					Enumeration enumeration = iSubtypes.elements();
					RecordBehave st;
					while (enumeration.hasMoreElements()) {
						st = (RecordBehave) enumeration.nextElement();
						nSubtypes.put(st.getDescription().trim(), st);
					}
				}
			}
			res = ResourceBundle
					.getBundle("de.zenvidex.content.infobit.db.entity.Resourses");
			fileout = factory.getOutputError();
			pkInfobit = new PkInfobit();
		} catch (Exception ex) {
			ex.printStackTrace(new PrintWriter(factory.getOutputError()));
		}
	}

	/**
	 * insert records in into table ATTRIBUTE param Vector data - RecordAttribute
	 * records to be goted for inserting in table
	 */
	public int addAttributes(Vector data) {
		if (data == null)
			return -1;
		if (transPool != null && transPool.transactionbinded
				&& !eAttr.isBinded())
			eAttr.bindConnection(transPool);
		Iterator iter = data.iterator();
		// Every element must be a RecordAttribute, or the cast throws ClassCastException.
		RecordAttribute[] recs = new RecordAttribute[data.size()];
		int i = 0;
		while (iter.hasNext()) {
			recs[i] = (RecordAttribute) iter.next();
			i++;
		}
		int ins = eAttr.insRows(recs);
		if (ins > 0) {// if success insert
			// Commits or rolls back on its own only when no transaction is bound; inside a
			// transaction the caller decides through commitAll or rollbackAll.
			if (transPool == null || !transPool.transactionbinded)
				eAttr.commit();
		} else {
			if (transPool == null || !transPool.transactionbinded)
				eAttr.rollback();
		}
		return ins;

	}

	/**
	 * insert record in into table ATTRIBUTE param RecordAttribute atrrec record
	 * to be goted for inserning in table; returns the inserted id or -1
	 */
	public int addAttribute(RecordAttribute atrrec) {
		if (transPool != null && transPool.transactionbinded
				&& !eAttr.isBinded())
			eAttr.bindConnection(transPool);
		// A sequence value is drawn even when the record already has an id; the record's own id
		// is returned.
		int id = factory.getNewSeqId("newid_seq");
		if (atrrec.getId() == 0)
			atrrec.setId(id);
		RecordAttribute[] recs = new RecordAttribute[1];
		recs[0] = atrrec;
		int ins = eAttr.insRows(recs);
		if (ins > 0) {// if success insert
			if (transPool == null || !transPool.transactionbinded)
				eAttr.commit();
			return atrrec.getId();
		} else {
			if (transPool == null || !transPool.transactionbinded)
				eAttr.rollback();
		}
		return -1;

	}

	/**
	 * ATTRIBUTE data tables return record of table param tblname - name of
	 * ATTRIBUTE table
	 */
	public static RecordAttrTable getTableByName(String tblname) {
		return (RecordAttrTable) tablesnames.get(tblname.trim());
	}

	/**
	 * Pk setter for class PrimarykeyInfobit param PkInfobit pk - primarykey for
	 * infobit
	 */
	public void setPkInfobit(PkInfobit pk) {
		// Ignores null keys and keys with a non-positive infobit id, keeping the previous key.
		if (pk != null && pk.getIdInfobit() > 0)
			pkInfobit.setPrimaryKey(pk);
	}

	/**
	 * return Vector with attrbute foe the current infobit param int idatr - id
	 * attribute
	 */
	public Vector getInfobitAttributes(int idatr) {
		// Reuses the shared result vector, so callers get the same object each time, and a later
		// call overwrites its contents.
		result.removeAllElements();
		par.removeAllElements();
		FinderInfobitParAttribute finderPar = new FinderInfobitParAttribute();
		par.addElement(finderPar);
		FinderPkAttribute finderA = new FinderPkAttribute();
		finderA.setId(idatr);
		par.addElement(finderA);
		FinderPkInfobit finderI = new FinderPkInfobit("infobit_attr.");
		finderI.setPrimaryKey(pkInfobit);
		par.addElement(finderI);
		eInfAttr.findRowsByFinderPar(par);
		while (eInfAttr.nextRow()) {
			result.addElement(eInfAttr.getRow());
		}

		return result;
	}

	/**
	 * delete atribute from table by id param int idattr - id deleting attribute
	 */
	public boolean delAttribute(int idattr) {
		if (transPool != null && transPool.transactionbinded
				&& !eAttr.isBinded())
			eAttr.bindConnection(transPool);
		PkSingleInt pk = new PkSingleInt();
		pk.setId(idattr);
		return eAttr.delRowByPk(pk);
	}

	/**
	 * return attrbute record for the infobit param PkInfobit pk - primarykey
	 * for infobit param idatr - id attrinute
	 */
	public RecordInfobitAttribute getInfobitAttribute(PkInfobit pk, int idatr) {
		RecordInfobitAttribute rezrec = null;
		if (transPool != null && transPool.transactionbinded
				&& !eParInfAttr.isBinded())
			eParInfAttr.bindConnection(transPool);
		par.removeAllElements();
		FinderPkAttribute finder = new FinderPkAttribute("infobit_attr.");
		finder.setId(idatr);
		FinderPkInfobit finderpk = new FinderPkInfobit("infobit_attr.");
		finderpk.setPrimaryKey(pk);
		par.addElement(finderpk);
		par.addElement(finder);
		eParInfAttr.findRowsByFinderPar(par);
		// When several rows match, the last one read is returned; null if none match.
		while (eParInfAttr.nextRow()) {
			rezrec = (RecordInfobitAttribute) eParInfAttr.getRow();
		}
		return rezrec;
	}

	/**
	 * return Hashtable with attrbutes (by name) for type param int idtype -
	 * attribute type id
	 */
	public Hashtable getAttributesByType(int idtype) {
		// Results are cached per type id in the static allAttributes table, so rows added later
		// for an already cached type are not seen. An empty result is cached too.
		Hashtable rezatr = (Hashtable) this.allAttributes.get(new Integer(
				idtype));
		if (rezatr == null) {
			Hashtable result = new Hashtable();
			if (transPool != null && transPool.transactionbinded
					&& !eAttr2.isBinded())
				eAttr2.bindConnection(transPool);
			FinderPkAttributeType finder = new FinderPkAttributeType(
					"attribute.");
			finder.setId(idtype);
			par.removeAllElements();
			par.addElement(finder);
			// A failed query still stores an empty table, which hides that type until the cache is
			// cleared.
			boolean success = eAttr2.findRowsByFinderPar(par);
			if (success) {
				while (eAttr2.nextRow()) {
					RecordAttribute rec = (RecordAttribute) eAttr2.getRow();
					result.put(rec.getName().trim(), rec);
				}
			}
			this.allAttributes.put(new Integer(idtype), result);
			return result;
		} else
			return rezatr;

	}

	/**
	 * delete atribute from table by param int idattr - attribute id
	 */
	public boolean delInfAttribute(int idattr) {
		boolean rez = false;
		if (transPool != null && transPool.transactionbinded
				&& !eInfAttr.isBinded())
			eInfAttr.bindConnection(transPool);
		par.removeAllElements();
		FinderPkInfobit finderI = new FinderPkInfobit("infobit_attr.");
		finderI.setPrimaryKey(pkInfobit);
		par.addElement(finderI);
		FinderPkAttribute finderA = new FinderPkAttribute("infobit_attr.");
		finderA.setId(idattr);
		par.addElement(finderA);
		// Commits or rolls back straight away only when no transaction is bound.
		rez = eInfAttr.delRows(par);
		if (transPool == null || !transPool.transactionbinded) {
			if (rez)
				eInfAttr.commit();
			else
				eInfAttr.rollback();
		}

		return rez;
	}

	/**
	 * return Attribute id for given type param int type - attribute type id
	 * param String name - attribute name
	 */
	public int getAttrIdByType(int type, String name) {
		int rez = 0;
		par.removeAllElements();
		FinderAttrByType finderT = new FinderAttrByType();
		finderT.setIdAttrType(type);
		FinderByName fName = new FinderByName(name);
		par.addElement(finderT);
		par.addElement(fName);
		if (eAttr.findRowsByFinderPar(par)) {
			// Returns the id of the last matching row, or 0 when nothing matches or the query
			// fails.
			while (eAttr.nextRow()) {
				rez = ((RecordAttribute) eAttr.getRow()).getId();
			}
			return rez;
		}
		return rez;
	}

	/**
	 * * Protected method returns output stream for error writin (by defoult -
	 * system error stream)
	 */
	protected OutputStreamWriter getErrOtput() {
		try {
			fileout = factory.getOutputError();
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return fileout;
	}

	/**
	 * Reads one char at a time until end of stream; a read error returns whatever was read so far.
	 * An empty reader gives an empty string, a null reader gives null.
	 */
	public static String readTextContent(Reader reader) {
		if (reader == null)
			return null;
		int read;
		StringBuffer buf = new StringBuffer();
		try {
			while ((read = reader.read()) != -1) {
				buf.append((char) read);
			}
		} catch (Exception ex) {
		}

		return buf.toString();
	}

}
