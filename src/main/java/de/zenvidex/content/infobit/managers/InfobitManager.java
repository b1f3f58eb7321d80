package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.entity.EntityCompaundRelation;
import de.zenvidex.content.infobit.db.entity.EntityInfobit;
import de.zenvidex.content.infobit.db.entity.EntityInfobitLink;
import de.zenvidex.content.infobit.db.entity.EntityInfobitTemplate;
import de.zenvidex.content.infobit.db.entity.EntityInfobitType;
import de.zenvidex.content.infobit.db.entity.EntityLanguage;
import de.zenvidex.content.infobit.db.entity.EntityPreselectedInfobit;
import de.zenvidex.content.infobit.db.entity.EntityTemplate;
import de.zenvidex.content.infobit.db.entity.EntityUsers;
import de.zenvidex.content.infobit.db.pk.FinderAttrByTypes;
import de.zenvidex.content.infobit.db.pk.FinderByCatchword;
import de.zenvidex.content.infobit.db.pk.FinderByDescription;
import de.zenvidex.content.infobit.db.pk.FinderByIdInfobitType;
import de.zenvidex.content.infobit.db.pk.FinderByIdLink;
import de.zenvidex.content.infobit.db.pk.FinderByInfAttrValue;
import de.zenvidex.content.infobit.db.pk.FinderByInfContent;
import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderByPreviousVersion;
import de.zenvidex.content.infobit.db.pk.FinderBySubKeys;
import de.zenvidex.content.infobit.db.pk.FinderBySubcontentInf;
import de.zenvidex.content.infobit.db.pk.FinderCompRelByTo;
import de.zenvidex.content.infobit.db.pk.FinderCompRelFrom;
import de.zenvidex.content.infobit.db.pk.FinderIdInfobit;
import de.zenvidex.content.infobit.db.pk.FinderLastInfobitVersion;
import de.zenvidex.content.infobit.db.pk.FinderPkAttribute;
import de.zenvidex.content.infobit.db.pk.FinderPkBehave;
import de.zenvidex.content.infobit.db.pk.FinderPkInfCompRelation;
import de.zenvidex.content.infobit.db.pk.FinderPkInfobit;
import de.zenvidex.content.infobit.db.pk.FinderPkTemplate;
import de.zenvidex.content.infobit.db.pk.FinderPkUsers;
import de.zenvidex.content.infobit.db.pk.OrderByDateCreation;
import de.zenvidex.content.infobit.db.pk.OrderByOrderInfobit;
import de.zenvidex.content.infobit.db.pk.OrderBySubtypeName;
import de.zenvidex.content.infobit.db.pk.OrderbyName;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.pk.PkInfobitLink;
import de.zenvidex.content.infobit.db.pk.PkInfobitType;
import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.content.infobit.db.record.RecordBehave;
import de.zenvidex.content.infobit.db.record.RecordCompoundRelation;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobitLink;
import de.zenvidex.content.infobit.db.record.RecordInfobitTemplate;
import de.zenvidex.content.infobit.db.record.RecordInfobitType;
import de.zenvidex.content.infobit.db.record.RecordPreselectedInfobit;
import de.zenvidex.content.infobit.db.record.RecordTemplate;
import de.zenvidex.db.EngineCriteria;
import de.zenvidex.db.Entity;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PkSingleInt;

import java.io.PrintWriter;
import java.io.Reader;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Manager, that manages infobit content
 * @see BaseAttrManager
 **/
public class InfobitManager extends BaseAttrManager {
/**
 * One shared entity handle per table; methods rebind it to the transaction pool on demand, so a
 * single manager instance is not meant for concurrent use.
 */
private EntityInfobit eInf=null;
private EntityLanguage eLang=null;
private EntityInfobitType eInfType=null;
private EntityPreselectedInfobit ePreInf=null;
private EntityUsers eUsers =null;
private EntityCompaundRelation eCompRel=null;
private EntityTemplate eTemplate=null;
private EntityInfobitTemplate eInfobitTemplate=null;
private InfobitDataDeterminator iDatadeterm=null;
private EntityInfobitLink eInfLink=null;

/**
 * initialisation Infobit Types
 **/
public static Hashtable iTypes=null;
/**
 * Same records as iTypes keyed by id instead of name; both are filled together in the constructor
 * and stay null until the first manager is built.
 */
private static Hashtable iTypesInt=null;

/**
 * Raw search text of the last findResult call, kept for getLastCriteria.
 */
private String criteria="";
/**
 * Search words derived from criteria by the last findResult call; null until findResult runs.
 */
private Vector criteries=null;
/**Entity compound Relation**/
public final static int ENTITY_COMP_REL=1;
public final static int FROM_INFOBITCOMPREL=1;
public final static int TO_INFOBITCOMPREL=2;
/**
 * List of available templates.
 **/
private Hashtable templates=null;
/**
 * Comma-separated ids of the "personal" and "infobit attributes" attribute types, e.g. "3,7", used
 * to limit attribute searches.
 */
String attrtypeForQuery="";
/**
 * constructor
 * @param borsaFactory
 **/
public InfobitManager(JdbcFactory borsaFactory) {
// The base class must run first: attrtypes, par and transPool used below come from it.
super(borsaFactory);
eTemplate=new EntityTemplate(borsaFactory);
eInfobitTemplate=new EntityInfobitTemplate(borsaFactory);

eInf=new EntityInfobit(borsaFactory);
eLang=new EntityLanguage(borsaFactory);
eInfType=new EntityInfobitType(borsaFactory);
ePreInf=new EntityPreselectedInfobit(borsaFactory);
eUsers=new EntityUsers(borsaFactory);
eCompRel=new EntityCompaundRelation(borsaFactory);
iDatadeterm=new InfobitDataDeterminator(borsaFactory);
eInfLink=new EntityInfobitLink(borsaFactory);
// Templates are cached per instance by trimmed name; later template edits must refresh or extend
// this cache.
getAllTemplates();
// Throws a NullPointerException if the attribute type "personal" or "infobit attributes" is
// missing from attrtypes.
int personaltype=((RecordAttributeType)attrtypes.get("personal")).getId();
int infobitatr=((RecordAttributeType)attrtypes.get("infobit attributes")).getId();
// par is a shared scratch vector; clear it so no stale finders leak into the next query.
par.removeAllElements();
attrtypeForQuery=new StringBuffer().append("")
.append(personaltype)
.append(",")
.append(infobitatr)
.toString();
// Types are loaded once per JVM into static tables; later managers reuse them, so new types in the
// database are not seen until restart.
if(iTypes==null){
	// Join the caller's transaction when one is bound so the read sees its uncommitted rows.
	if(transPool!=null && transPool.transactionbinded)if(!eInfType.isBinded())eInfType.bindConnection(transPool);
	eInfType.refresh();
	iTypes=new Hashtable();
	iTypesInt=new Hashtable();
	while(eInfType.nextRow()){
		RecordInfobitType rectype=(RecordInfobitType)eInfType.getRow();
		// Names are trimmed so lookups by shortcut match padded database values.
		iTypes.put(rectype.getName().trim(),rectype);
		iTypesInt.put(new Integer(rectype.getIdInfobitType()),rectype);
	}//end of while 
}// end of CHECK IF

}//end of InfobitManager constructor

private void getAllTemplates(){
templates=new Hashtable();
eTemplate.refresh();
while(eTemplate.nextRow()){
	RecordTemplate rectmp=(RecordTemplate)eTemplate.getRow();
	templates.put(rectmp.getName().trim(),rectmp);
} // enf of while
}//end of getAllTemplates
/**
 * Get all avaiable templates.
 * @return Hashtable
 **/
public Hashtable getTemplates(){return templates;}
/**
 * Returns null for an unknown id; throws if no manager has been constructed yet because iTypesInt
 * is still null.
 */
public static RecordInfobitType getInfTypeById(int idinfobittype){
	return (RecordInfobitType)iTypesInt.get(new Integer(idinfobittype));
}//end of getInfTypeById

/**
 * Get all infobit subtypes
 * @return Hashtable
 **/
public static Hashtable getInfobitSubtypes(){
	return iSubtypes;
}//end of getInfobitSubtypes

/**
 * Get infobit type record by shortcut
 * @param scut short name of infobit type
 * @return RecordInfobitType
 **/
public static RecordInfobitType getInfTypeByShortcut(String scut){
	// Key must be the trimmed type name; null if unknown.
	return (RecordInfobitType)iTypes.get(scut);
}
/**
 * add cited links
 * @param rec RecordInfobitLink
 * @return boolean
 **/
public boolean addInfobitLink(RecordInfobitLink rec){
	if(transPool!=null && transPool.transactionbinded)if(!eInfLink.isBinded())eInfLink.bindConnection(transPool);
	RecordInfobitLink recs[]=new RecordInfobitLink[1];
	recs[0]=rec;
	// Inserts exactly one row; any count above zero is success.
	int rez=eInfLink.insRows(recs);
	if(rez>0){
	   return true;
	}else{
	return false;
	}// end of else

}//end of addInfobitLink
public boolean delInfobitLink(PkInfobitLink pk){
	if(transPool!=null && transPool.transactionbinded)if(!eInfLink.isBinded())eInfLink.bindConnection(transPool);
	return eInfLink.delRowByPk(pk);
}//end of delInfobitLink
public RecordInfobitLink getLink(PkInfobitLink pklink){

	return (RecordInfobitLink)eInfLink.getRowByPk(pklink);
}//end of getLink
/**
 * Lookup by link id alone; if several rows match, the last one read wins, and null means none.
 */
public RecordInfobitLink getLink(int idlink){
	RecordInfobitLink rez=null;
	FinderByIdLink finder=new FinderByIdLink();
	finder.setId(idlink);
	par.removeAllElements();
	
	par.addElement(finder);
	eInfLink.findRowsByFinderPar(par);
	while(eInfLink.nextRow()){
		rez=(RecordInfobitLink)eInfLink.getRow();
		
	}//end of while
	
	return rez;
}//end of getLink

/**
 * Returns the shared result vector, which the next query in this manager clears and refills; copy
 * it if it must outlive another call.
 */
public Vector getLinks(PkInfobit pk){
	par.removeAllElements();
	result.removeAllElements();
	FinderPkInfobit finder=new FinderPkInfobit("infobit_link.");
	finder.setPrimaryKey(pk);
	par.addElement(finder);
	eInfLink.findRowsByFinderPar(par);
	while(eInfLink.nextRow()){
		result.addElement(eInfLink.getRow());
	}//end of while
	return result;
}//end of getLinks

/**
 * get preselection for user
 * @param preselector
 * @return Vector
 **/
public Vector getPreselections(int preselector){
	if(transPool!=null && transPool.transactionbinded)if(!ePreInf.isBinded())ePreInf.bindConnection(transPool);
	try{ 
		result.removeAllElements();
		// Errors are printed and swallowed, so a failure returns whatever part of the list was
		// built, possibly empty.
		ePreInf.findPreselections(preselector);
		while(ePreInf.nextRow()){
			result.addElement(ePreInf.getPreselection());
		} // end of while
		
	}catch(Exception e){
		e.printStackTrace(System.out);
	}//end of try-catch
	
	
	return result;
}//end of getPreselections

/**
 * Raw preselected_infobit rows for one user, as opposed to getPreselections which builds
 * preselection objects.
 */
public Vector getPreselection(int userId){
	if(transPool!=null && transPool.transactionbinded)if(!ePreInf.isBinded())ePreInf.bindConnection(transPool);
	FinderPkUsers finder=new FinderPkUsers("preselected_infobit.");
	finder.setId(userId);
	par.removeAllElements();
	par.addElement(finder);
	result.removeAllElements();
	if(ePreInf.findRowsByFinderPar(par)){
		while(ePreInf.nextRow()){
			result.addElement(ePreInf.getRow());
		}//end of while
	}//end of if
	return result;
}//end of getPreselection
/**
 * Delete one or more rows preselected_infobit table
 * @param pkinf PkInfobit
 * @return boolean
 **/
public boolean delPreselectedInfobit(PkInfobit pkinf){
	// Removes the infobit from every user's preselection without committing; the caller owns the
	// transaction.
	par.removeAllElements();
	if(transPool!=null && transPool.transactionbinded)if(!ePreInf.isBinded())ePreInf.bindConnection(transPool);
	FinderPkInfobit finder=new FinderPkInfobit("preselected_infobit.");
	finder.setPrimaryKey(pkinf);
	par.addElement(finder);
	boolean rez=ePreInf.delRows(par);
	return rez;
} // end of delPreselectedInfobit
/**
 * Delete preselections.
 * @param userId
 * @return boolean
 **/
public boolean delPreselection(int userId){
	if(transPool!=null && transPool.transactionbinded)if(!ePreInf.isBinded())ePreInf.bindConnection(transPool);
	FinderPkUsers finder=new FinderPkUsers("preselected_infobit.");
	finder.setId(userId);
	par.removeAllElements();
	par.addElement(finder);
	result.removeAllElements();
	// result is cleared even though this method does not fill it, so a vector returned earlier is
	// emptied by this call.
	boolean rez=ePreInf.delRows(par);
	if(rez){
		// Commits only when no pool is set or the pool status is true, unlike the
		// transactionbinded checks used elsewhere.
		if(transPool==null || transPool.status)ePreInf.commit();
	}//end of if
	return rez;
}//end of delPreselection
/**
 * 
 * @param recs RecordPreselectedInfobit[]
 * @return boolean
 **/
public boolean addPreselection(RecordPreselectedInfobit[] recs){
	if(transPool!=null && transPool.transactionbinded)if(!ePreInf.isBinded())ePreInf.bindConnection(transPool);
	int rez=ePreInf.insRows(recs);
	if(rez>0){
		return true;
	}//end of if 
	else{
		return false;
		}// end of ELSE
	
	
}//end of addPreselection
/**
 * @param rec RecordBehave
 * @return boolean
 **/
public boolean addBehave(RecordBehave rec){
	// Commits on success outside a bound transaction; on failure rolls back even inside one.
	boolean res=false;
	if(transPool!=null && transPool.transactionbinded)if(!eBehave.isBinded()) eBehave.bindConnection(transPool);
	RecordBehave[] recs=new RecordBehave[1];
	recs[0]=rec;
	int ins=eBehave.insRows(recs);
	if(ins>0){
		if(transPool==null || !transPool.transactionbinded)eBehave.commit();
	res=true;
	}//end of if
	else{
		eBehave.rollback();
	}//end of else
	return res;
}//end of addBehave
/**
 * Save preselections
 * @param recs RecordPreselectedInfobit[]
 * @return boolean
 **/
public boolean savePreselection(RecordPreselectedInfobit[] recs){
	boolean rez=false;
	if(transPool!=null && transPool.transactionbinded)if(!ePreInf.isBinded())ePreInf.bindConnection(transPool);
	try{
		if(recs.length > 0){
			FinderPkUsers finder=new FinderPkUsers("preselected_infobit.");
			finder.setId(recs[0].getIdUser());
			par.removeAllElements();
			par.addElement(finder);
			if(ePreInf.delRows(par)){
					if(recs.length > 0){
						if(addPreselection(recs)){
							if(transPool==null || !transPool.transactionbinded)ePreInf.commit();
							rez=true;
						}//end of if
						else{							
							if(transPool==null || !transPool.transactionbinded)ePreInf.rollback();
						} //end of  else
					}//end of if recs.length
					else{
						if(transPool==null || !transPool.transactionbinded)ePreInf.commit();
					rez=true;
					}//end of else !
			}//end of if
			else{
				// delRows is true even when no rows match; only a failed delete reaches here, which still
				// counts as success without inserting recs.
				if(transPool==null || !transPool.transactionbinded)ePreInf.commit();
				rez=true;
			}//end of if
		}//end of if recs.length
	}catch(Exception e){
		
	
		// On any exception the entity leaves the transaction pool and false is returned.
		ePreInf.unbindConnection();
		e.printStackTrace();
	}//end of try_catch
	
	return rez;
}//end of savePreselection
/**
 * Updating infobit content (name, language, type, previous version. etc).
 * @param recI RecordInfobit
 * @return boolean
 **/
public boolean updateInfobit(RecordInfobit recI){
	boolean rez=false; 
	try{
		if(transPool!=null && transPool.transactionbinded)if(!eInf.isBinded())eInf.bindConnection(transPool);
		// Updates by full primary key; the key fields themselves are not copied into the update
		// record.
		FinderPkInfobit finder=new  FinderPkInfobit();
		finder.setPrimaryKey((PkInfobit)recI.getPrimaryKey());
		// A fresh record carries only the editable columns so the update writes nothing else.
		RecordInfobit rec=new RecordInfobit();
		rec.setIsVersion(recI.getIsVersion());rec.setIdUser(recI.getIdUser());
		rec.setIdLanguage(recI.getIdLanguage());
		rec.setIdInfobitType(recI.getIdInfobitType());
		rec.setName(recI.getName());
		rec.setDescription(recI.getDescription());
		rec.setParentInfobit(recI.getParentInfobit());
		rec.setIdBehave(recI.getIdBehave());
		rec.setPreviousVersion(recI.getPreviosVersion());
		par.removeAllElements();
		par.addElement(finder);
		rez=eInf.updRows(rec,par);
	}catch(Exception e){ e.printStackTrace(new PrintWriter(System.out));}//end of try-catch
	return rez;
	
}//end of updateInfobit
/**
 * add new infobit to DB
 * @param recs RecordInfobit[]
 * @return boolean
 **/
public boolean addNewInfobit(RecordInfobit[] recs){
	boolean rez=false;
	if(transPool!=null && transPool.transactionbinded)if(!eInf.isBinded()) eInf.bindConnection(transPool);
	// Returns true if at least one of the array's rows was inserted.
	int r=eInf.insRows(recs);
	
	if(r>0){
		if(transPool==null || !transPool.transactionbinded)eInf.commit();
		rez=true;
	}//end of IF
	else{
		if(transPool==null || !transPool.transactionbinded)eInf.rollback();
	}//end of else
	return rez;
}//end of addNewInfobit
/**
 * get entity object
 * @param entity int
 * @return Entity
 **/
public Entity getEntityObject(int entity){
	// Only ENTITY_COMP_REL is mapped; any other value returns null.
	if(entity==ENTITY_COMP_REL){
	   return eCompRel;
	}//end of if
	return null;
}//end of getEntityObject
/**
 * Get list of infobits, which are connect to this infbit(parent) by compound relations
 * @param pk Primary key of infobit
 * @return Vector 
 **/
public Vector getCompoundRelation(PkInfobit pk){
	// Children of pk (rows where pk is the "from" side), ordered by their order column.
	par.removeAllElements();
	FinderCompRelFrom finder=new FinderCompRelFrom("c.");
	finder.setPrimaryKey(pk);
	par.addElement(finder);
	OrderByOrderInfobit order=new OrderByOrderInfobit();
	par.addElement(order);
	Vector tables=new Vector(1);
	tables.addElement("compound_relation");
	result.removeAllElements();
	// result is replaced by a new reference from searchInfobits, which also returns the shared
	// vector.
	result=searchInfobits(par,tables);
	
	return result;
}// end of getCompoundRelation
/**
 * Get list of infobit types
 * @param type Object
 * @return Hashtable
 **/
public Hashtable getInfobitTypes(Object type){
	if(transPool!=null && transPool.transactionbinded)if(!eInfType.isBinded())eInfType.bindConnection(transPool);
	Hashtable result = null;
	// Only a Vector of finders is accepted; any other argument returns null. Names are used
	// untrimmed as keys here.
	if(!(type instanceof PkInfobitType) && (type instanceof Vector)){
		
		Vector rez=(Vector)type;
		result=new Hashtable();
		eInfType.findRowsByFinderPar(rez);
		while(eInfType.nextRow()){
			RecordInfobitType rec=(RecordInfobitType)eInfType.getRow();
			result.put(rec.getName(),rec);
		}//end of while
		
	}//end of if
	return result;
}//end of getInfobitTypes
/**
 * Get all subtypes of an infobit type
 * @param idtype int
 *
 * @return Vector
 **/
public Vector getInfobitSubtypes(int idtype){
	if(transPool!=null && transPool.transactionbinded)if(!eInfType.isBinded())eInfType.bindConnection(transPool);
	return eInfType.getSubtypes(idtype);
}//end of getInfobitSubtypes
/**
 * Get infobits, which include this unit
 * @param pk 
 *
 * @return Vector
 **/
public Vector getUsedInScripts(PkInfobit pk){
	// Parents of pk, i.e. infobits whose compound relations point to it.
	par.removeAllElements();
	FinderCompRelByTo finder=new FinderCompRelByTo("c.");
	finder.setPrimaryKey(pk);
	par.addElement(finder);
	OrderByOrderInfobit order=new OrderByOrderInfobit();
	par.addElement(order);
	Vector tables=new Vector(1);
	tables.addElement("used_in");
	return searchInfobits(par,tables);
}//end of getUsedInScripts
/**
 * Delete compound relation
 * @param pkfrom PkInfobit
 *
 * @return boolean
 **/
public boolean delCompRelation(PkInfobit pkfrom){
	if(transPool!=null && transPool.transactionbinded)if(!eCompRel.isBinded())eCompRel.bindConnection(transPool);
	
	par.removeAllElements();
	// Deletes all relations starting from pkfrom; no commit here.
	FinderPkInfCompRelation finder=new FinderPkInfCompRelation(pkfrom);
	par.addElement(finder);
	return eCompRel.delRows(par);
}//end of delCompRelation
/**
 * Delete compound relation
 * @param pkto PkInfobit
 *
 * @return boolean
 **/
public boolean delCompRelationTo(PkInfobit pkto){
	if(transPool!=null && transPool.transactionbinded)if(!eCompRel.isBinded())eCompRel.bindConnection(transPool);
	par.removeAllElements();
	FinderCompRelByTo finder=new FinderCompRelByTo();
	finder.setPrimaryKey(pkto);
	par.addElement(finder);
	return eCompRel.delRows(par);
}//end of delCompRelationTo
/**
 * Find infobit used in scripts
 * @param pk PkInfobit
 *
 * @return boolean
 **/
public boolean isUsedInfobit(PkInfobit pk){
	if(transPool!=null && transPool.transactionbinded)if(!eCompRel.isBinded())eCompRel.bindConnection(transPool);
	par.removeAllElements();
	FinderCompRelByTo finder=new FinderCompRelByTo();
	finder.setPrimaryKey(pk);
	par.addElement(finder);
	// True as soon as one relation points at pk; the statement is closed only on that path.
	if(eCompRel.findRowsByFinderPar(par)){
		if(eCompRel.nextRow()){
			eCompRel.closePstmt();
			return true;
		}//end of if
		
	}//end of IF
	
		return false;
		
}//end of isUsedInfobit
/**
 * Connect one infobit to another by adding into compound_relation table a new row.
 * @param from form
 * @param to to
 * @param order order
 * @param descr description
 *
 * @return boolean
 **/
public boolean addCompoundRelation(PkInfobit from,PkInfobit to,int order,String descr){
	if(transPool!=null && transPool.transactionbinded)if(!eCompRel.isBinded())eCompRel.bindConnection(transPool);
	RecordCompoundRelation rec=new RecordCompoundRelation();
	rec.setPkFromInfobit(from);
	rec.setPkToInfobit(to);
	// Order and description are set only when given (order > 0, descr non-null) so database
	// defaults apply otherwise.
	if(order>0)
	rec.setOrderInfobit(order);
	if(descr!=null) rec.setDescription(descr);
	RecordCompoundRelation[] recs=new RecordCompoundRelation[1];
	recs[0]=rec;
	
	if(eCompRel.insRows(recs)>0){
		return true;
	}else{
		return false;}
	
	
}//end of addCompoundRelation
/**
 * Add new template and connect it to the infobit.
 * @param rec RecordTemplate
 * @param infobitPk PkInfobit
 * @return boolean
 **/
public boolean addTemplate(RecordTemplate rec,PkInfobit infobitPk){
	if(transPool!=null && transPool.transactionbinded)if(!eInfobitTemplate.isBinded())eInfobitTemplate.bindConnection(transPool);
	if(transPool!=null && transPool.transactionbinded)if(!eTemplate.isBinded())eTemplate.bindConnection(transPool);
	// The template id is drawn from the shared NEWID_SEQ sequence before insertion, so the link
	// row can reuse it.
	int templateId=factory.getNewSeqId("NEWID_SEQ");
	rec.setId(templateId);
	int infobitId=infobitPk.getIdInfobit();
	Timestamp datecreation=infobitPk.getDateCreation();
	RecordInfobitTemplate recInfoBitTemp=new RecordInfobitTemplate(infobitId,datecreation,templateId,"");
	RecordTemplate[] recs=new RecordTemplate[1];
	recs[0]=rec;
	if(eTemplate.insRows(recs)>0){
		// Outside a bound transaction the template row is committed before the link insert, so a
		// failed link leaves an unlinked template.
		if(transPool==null || !transPool.transactionbinded)eTemplate.commit();
		RecordInfobitTemplate[] recsT=new RecordInfobitTemplate[1];
		recsT[0]=recInfoBitTemp;
		if(eInfobitTemplate.insRows(recsT)>0){
			if(transPool==null || !transPool.transactionbinded)eInfobitTemplate.commit();
			// The cache is updated only after both inserts succeed.
			templates.put(rec.getName().trim(),rec);
			return true;
		}//end of if
		return false;
	}//end of if
	return false;
}//end of addTemplate
/**
 * Update template by id
 * @param rec RecordTemplate
 * @param idTemplate int
 * @return boolean
 **/
public boolean updateTemplate(RecordTemplate rec,int idTemplate){
	if(transPool!=null && transPool.transactionbinded)if(!eTemplate.isBinded())eTemplate.bindConnection(transPool);
	// A local vector is used instead of the shared par, so the shared scratch is untouched.
	Vector par=new Vector();
	FinderPkTemplate finder=new FinderPkTemplate("template.");
	finder.setId(idTemplate);
	par.add(finder);
	if(eTemplate.updRows(rec,par)){
		if(transPool==null || !transPool.transactionbinded)eTemplate.commit();
		// The whole template cache is reloaded because the name may have changed.
		getAllTemplates();
		return true;
	}//end of if
	return false;
}//end of updateTemplate
/**
 * Update standard template by name
 * @param rec RecordTemplate
 * @param name String
 * @return boolean
 **/
public boolean updStandardTemplate(RecordTemplate rec,String name){
	if(transPool!=null && transPool.transactionbinded)if(!eTemplate.isBinded())eTemplate.bindConnection(transPool);
	Vector cond=new Vector();
	// Matches the template name exactly.
	cond.add(new FinderByName("exact",name));
	if(eTemplate.updRows(rec,cond)){
		if(transPool==null || !transPool.transactionbinded)eTemplate.commit();
		getAllTemplates();
		return true;
	}//end of if
	return false;
}//end of updStandardTemplate
/**
 * Update compound relations
 *
 * @param  rec RecordCompoundRelation
 * @param  cond Vector
 * @return boolean
 **/
public boolean updCompoundRelation(RecordCompoundRelation rec,Vector cond){
	if(transPool!=null && transPool.transactionbinded)if(!eCompRel.isBinded())eCompRel.bindConnection(transPool);
	boolean rez=eCompRel.updRows(rec,cond);
	if(rez && (transPool==null || !transPool.transactionbinded))eCompRel.commit();
	return rez;
}//end of updCompoundRelation
/**
 * Find infobit by compound relation (perent or child cases)
 *
 * @param cond Vector 
 * @param concatenationtype 1-from compound relation, 2-to compound_relation
 * @return Object
 **/
public Object getInfobitWithCompRelFrom(Vector cond,int concatenationtype){
	// Return type varies: one record, a Vector (the shared result) for several matches, or null
	// for none.
	if(transPool!=null && transPool.transactionbinded)if(!eInf.isBinded())eInf.bindConnection(transPool);
	String presql="";
	// Both queries join infobit to compound_relation on id and creation date; only the side of the
	// relation differs. Any other type leaves presql empty.
	if(concatenationtype==FROM_INFOBITCOMPREL)
	 presql="select i.id_infobit,i.date_creation,i.id_data_type,i.is_version_flg,i.id_user,i.id_language,i.id_infobittype,i.parent_infobit,i.id_behave,i.name,i.descr,i.previos_version from infobit i, compound_relation c  where i.id_infobit is not null  and  c.from_infobit=i.id_infobit and c.date_from=i.date_creation ";
	else if(concatenationtype==TO_INFOBITCOMPREL)
	 presql="select i.id_infobit,i.date_creation,i.id_data_type,i.is_version_flg,i.id_user,i.id_language,i.id_infobittype,i.parent_infobit,i.id_behave,i.name,i.descr,i.previos_version from infobit i, compound_relation c  where i.id_infobit is not null  and  c.to_infobit=i.id_infobit and c.date_to=i.date_creation ";
	
	// Finder conditions are appended to the existing where clause of presql.
	eInf.setConcatenationWhere(true);
	eInf.findRowsByFinderPar(cond,presql);
	result.removeAllElements();
	int count=0;
	RecordInfobit rec=null;
	while(eInf.nextRow()){
		rec=(RecordInfobit)eInf.getRow();
		result.addElement(rec);count++;
	}//end of WHILE
	if(count==1){
		return rec;
	}
	else if(count>1){
		return result;	
		}
		
		return null;
		
	
	
}//end of getInfobitWithCompRelFrom

/**
 * get value from infobit container
 *
 * @param pk PkInfobit
 * @param idDataType int
 * @return Object
 **/
public RecordDataInfobit getInfobitContent(PkInfobit pk,int idDataType){
	// Binds eCompRel though the content is read through iDatadeterm.
	if(transPool!=null && transPool.transactionbinded)if(!eCompRel.isBinded())eCompRel.bindConnection(transPool);
	RecordDataInfobit recd=iDatadeterm.getInfobitContent(pk,idDataType);
	return recd;
}//end of getInfobitContent
/**
 * get value from infobit container
 *
 * @param pk PkInfobit
 * @param idDataType int
 * @param numperbytes Number of bytes to read
 * @return Object
 **/
public RecordDataInfobit getInfobitContent(PkInfobit pk,int idDataType,int numperbytes){
	if(transPool!=null && transPool.transactionbinded)if(!iDatadeterm.isBinded())iDatadeterm.bindConnection(transPool);
	// Limits the read to numperbytes; reset to 0 afterwards so later calls read everything.
	iDatadeterm.setReadBytes(numperbytes);
	RecordDataInfobit recd=iDatadeterm.getInfobitContent(pk,idDataType);
	if(recd!=null){
		try{
			if(idDataType==longtextDataType){
				Reader strm=(Reader)recd.getValue();
				if(strm!=null){
					// Long text is a Reader; only one read call is made, so fewer chars may
					// arrive, and unfilled slots are trimmed away. Example: numperbytes 100 with
					// 40 chars read gives a 40-char string.
					char[] c=new char[numperbytes];
					strm.read(c,0,numperbytes);
					recd.setValue(new String(c).trim());
				}//end of IF
			}//
			else if(idDataType==textDataType){
				String vl=(String)recd.getValue();
				if(vl!=null){
					// Plain text is cut to at most numperbytes chars; e.g. 100 from a 250-char
					// string keeps the first 100.
					vl=vl.substring(0,Math.min(numperbytes,vl.length()));
					recd.setValue(vl.trim());
				}//end of if
			}//end of else if
			
		}catch(Exception ex){ex.printStackTrace(new PrintWriter(factory.getOutputError()));}//end of try-catch
	}//end of if
	
	iDatadeterm.setReadBytes(0);
	return recd;
}//end of getInfobitContent


/**
 * add new or update data in infobit container
 *
 * @param recD RecordDataInfobit
 * @return boolean
 **/
public boolean addInfobitContent(RecordDataInfobit recD){
	// Binds when pool status is false, a different test from the other content methods.
	if(transPool!=null && !transPool.status)if(!iDatadeterm.isBinded())iDatadeterm.bindConnection(transPool);
	return iDatadeterm.addInfobitContent(recD);
}//end of addInfobitContent
/**
 * delete data from infobit container
 *
 * @param recD RecordDataInfobit
 * @return boolean
 **/
public boolean delInfobitContent(RecordDataInfobit recD){
	if(transPool!=null && transPool.transactionbinded)if(!iDatadeterm.isBinded())iDatadeterm.bindConnection(transPool);
	return iDatadeterm.delInfobitContent(recD);
}//end of delInfobitContent
public boolean updInfobitContent(RecordDataInfobit recD){
	if(transPool!=null && transPool.transactionbinded)if(!iDatadeterm.isBinded())iDatadeterm.bindConnection(transPool);
	return iDatadeterm.updInfobitContent(recD);
	
}//end of updInfobitContent
public boolean delAllInfPresel(PkInfobit pk){
	par.removeAllElements();
	if(transPool!=null && transPool.transactionbinded)if(!ePreInf.isBinded())ePreInf.bindConnection(transPool);
	FinderPkInfobit finder=new FinderPkInfobit("preselected_infobit.");
	finder.setPrimaryKey(pk);
	par.addElement(finder);
	
	return ePreInf.delRows(par);
}//end of delAllInfPresel
/**
 * Delete one or more previos versions of infobit
 *
 * @param pk PkInfobit
 * @return boolean
 **/
public boolean delInfobit(PkInfobit pk){
	par.removeAllElements();
	if(transPool!=null && transPool.transactionbinded)if(!eInf.isBinded())eInf.bindConnection(transPool);
	// Finder built from the full key; whether it matches one version or several depends on
	// FinderPkInfobit.
	FinderPkInfobit finder=new FinderPkInfobit();
	finder.setPrimaryKey(pk);
	par.addElement(finder);
	boolean rez=eInf.delRows(par);
	return rez;
}//end of delInfobit
/**
 * Delete infobit from "infobit_template.".
 * @param pk
 * @return boolean
 **/
public boolean delInfobitTemlate(PkInfobit pk){
	if(transPool!=null && transPool.transactionbinded)if(!eInfobitTemplate.isBinded())eInfobitTemplate.bindConnection(transPool);
	FinderPkInfobit pkinf=new FinderPkInfobit("infobit_template.");
	pkinf.setPrimaryKey(pk);
	par.removeAllElements();
	par.addElement(pkinf);
	boolean rez=eInfobitTemplate.delRows(par);
	if(rez){
		// Reloads the cache after the link is removed; template rows themselves stay.
		getAllTemplates();
	}//end of if
	return rez;
}// end of delInfobitTemlate

/**
 * get infobit record by primary key
 *
 * @param pk PkInfobit
 * @return RecordInfobit
 **/
public RecordInfobit getInfobit(PkInfobit pk){
	if(transPool!=null && transPool.transactionbinded)if(!eInf.isBinded())eInf.bindConnection(transPool);
	par.removeAllElements();
	RecordInfobit rec=null;
	// Without a creation date the latest version of the id is fetched, and the key passed in is
	// then filled with that date as a side effect.
	if(pk.getDateCreation()==null){
		FinderLastInfobitVersion flast=new FinderLastInfobitVersion();
		FinderIdInfobit finderI=new FinderIdInfobit();
		finderI.setId(pk.getIdInfobit());
		par.addElement(flast);
		par.addElement(finderI);
	}//end of if 
	else{
		FinderPkInfobit finder=new FinderPkInfobit();
		finder.setPrimaryKey(pk);
		par.addElement(finder);
	}//end of else
	if(eInf.findRowsByFinderPar(par)){
		// Several matching rows leave the last one read.
		while(eInf.nextRow()){
			rec=(RecordInfobit)eInf.getRow();
		}//end of while
	}//end of if
	if(pk.getDateCreation()==null && rec!=null)pk.setDateCreation(rec.getDateCreation());
	return rec;
}//end of getInfobit
/**
 * Search infobits by conditions and joined tables
 *
 * @param cond Vector
*@param tables Vector
 * @return Vector
 **/
public Vector searchInfobits(Vector cond,Vector tables){
	if(transPool!=null && transPool.transactionbinded)if(!eInf.isBinded())eInf.bindConnection(transPool);
	int comprel=0;
	boolean infattr=false;
	boolean content=false;
	boolean subtypes=false;
	// With no conditions the joined tables are ignored so the base query runs unfiltered.
	if(cond==null || cond.size()==0)tables=null;
	Hashtable params=new Hashtable();
	
	if(tables!=null){
		for(int i=0;i<tables.size();i++){
			// Table names act as flags for formQuery; duplicates collapse to one entry.
			params.put(tables.elementAt(i),tables.elementAt(i));
			
		}//end of for
	} //end of i-f
	result.removeAllElements();
	eInf.formQuery(params);
	if(eInf.searchInfobits(cond)){
		while(eInf.nextRow()){
		result.addElement(eInf.getSearchResult());
	}//end of eInf.nextRow
}//END OF IF

		return result;
}//end of searchInfobits

/**
 * Commit changes to infobits tables.
 **/
public void commitInfobit(){
	eInf.commit();
}//end of commitInfobit
/**
 * Rollback changes to infobits tables.
 **/
public void rollbackInfobit(){
	eInf.rollback();
}//emd of rollbackInfobit

/**
 * Count of uniq infobits (last version)
 *
 * @param type int
 * @return int
 **/
public int countInfobitByType(int type){
	if(transPool!=null && transPool.transactionbinded)if(!eInf.isBinded())eInf.bindConnection(transPool);
	int rez=0;
	par.removeAllElements();
	FinderLastInfobitVersion finderlast=new FinderLastInfobitVersion();
	FinderByIdInfobitType findertype=new FinderByIdInfobitType("infobit.");
	findertype.setId(type);
	par.addElement(finderlast);
	par.addElement(findertype);
	if(eInf.findCountInfobit(par)){
		while(eInf.nextRow()){
			// The count query yields a single row; the loop keeps its value, 0 if the query fails.
			rez=((Number)eInf.getByColumnName("count")).intValue();
		}//end of while
		return rez;
	}//end of if 
	
	return rez;
}//end of countInfobitByType
/**
 * Get infobits with order
 *
 * @param pk PkInfobit
 * @return Vector
 **/
public Vector getCompoundRelationWithOrder(PkInfobit pk){
	if(transPool!=null && transPool.transactionbinded)if(!eCompRel.isBinded())eCompRel.bindConnection(transPool);
	par.removeAllElements();
	result.removeAllElements();
	FinderCompRelFrom finder=new FinderCompRelFrom("compound_relation.");
	finder.setIdInfobit(pk.getIdInfobit());
	finder.setDateCreation(pk.getDateCreation());
	par.addElement(finder);
	eCompRel.findRowsByFinderPar(par);
	while(eCompRel.nextRow()){
		result.addElement(eCompRel.getRow());
	}//end of while
	return result;
}//end of getCompoundRelationWithOrder
/**
 * get template object
 * @param name
 * @return RecordTemplate
 **/
public RecordTemplate getTemplateObject(String name){
// Key must be the trimmed name; null if unknown.
return (RecordTemplate)templates.get(name);

}//end of getTemplateObject
public int getIdTemplateByPkInfobit(PkInfobit pk){
// Returns 0 when the infobit has no template; with several links the last one read wins.
int idTemplate=0;
if(transPool!=null && transPool.transactionbinded)if(!eInfobitTemplate.isBinded())eInfobitTemplate.bindConnection(transPool);
Vector par=new Vector();
FinderPkInfobit finder=new FinderPkInfobit("infobit_template.");
finder.setPrimaryKey(pk);
par.add(finder);
eInfobitTemplate.findRowsByFinderPar(par);

while(eInfobitTemplate.nextRow()){
	RecordInfobitTemplate rec=(RecordInfobitTemplate)eInfobitTemplate.getRow();
	idTemplate=rec.getIdTemplate();
}//end of while

return idTemplate;
}//end  of getIdTemplateByPkInfobit

public String getTemplateById(int idTemplate){
	if(transPool!=null && transPool.transactionbinded)if(!eTemplate.isBinded())eTemplate.bindConnection(transPool);
	String xml=null;
	PkSingleInt pk=new PkSingleInt(idTemplate);
	eTemplate.findRowByPk(pk);
	while(eTemplate.nextRow()){
		RecordTemplate rec=(RecordTemplate)eTemplate.getRow();
		xml=rec.getDataTemplate();
	}//end of while
	
	return xml;
}//end of getTemplateById

public Vector getStandardTemplateNames(){
	if(transPool!=null && transPool.transactionbinded)if(!eTemplate.isBinded())eTemplate.bindConnection(transPool);
	Vector names=new Vector();
	OrderbyName order=new OrderbyName();
	Vector parOr=new Vector();
	parOr.addElement(order);
	eTemplate.findRowsByFinderPar(parOr);
	while(eTemplate.nextRow()){
		
		RecordTemplate rec=(RecordTemplate)eTemplate.getRow();
		names.add(rec.getName());
	}//end of while
	
return names;
}//end of getStandardTemplateNames

/**
 * Get default template for news
 *
 * @return String
 **/
public String getNewsTemplate(){
	String content="";
	// Throws a NullPointerException if no template named "news" is cached.
	RecordTemplate rec=(RecordTemplate)templates.get("news");
	content=rec.getDataTemplate();
	return content;
}//end of getNewsTemplate
/**
 * get template
 * @param name
 * @return String
 **/
public String getTemplate(String name){
	RecordTemplate rectmp=(RecordTemplate)templates.get(name);
	if(rectmp!=null){
		return rectmp.getDataTemplate();
	}
	return null;
}//end of getTemplate

/**
 * Get previous criteria.
 * @return String
 **/
public String getLastCriteria(){return criteria;}

/**
 * Get List of previous criteries
 * @return Vector
 **/
public Vector getCriteries(){return criteries;}

/**
 * Search infobits
 * @param def SearchDefinition
 * @param criter String criteria
 * @return Vector
 **/
public Vector findResult(SearchDefinition def, String criter){
	criteria=criter;
	criteries=new Vector();
	boolean critdefined=false;
	boolean subtypeswasdefined = false;
	boolean inftypewasspecified = false;
	Vector v_par=new Vector();
	Vector tables=new Vector();
	Hashtable definedSubypes=def.getSubtypes();
	def.setLastCriteria(criter);
	if(criteria!=null && !criteria.trim().equals("")){
		criteria=criteria.trim();
		critdefined=true;
		if(!def.getSearchByWholeCriteria())
			criteries=getCriteriaParts(criteria);
		else criteries.addElement(criteria);
	}//end of if
	def.setCriteries(criteries);
	if(critdefined){
		if(def.getSearchByName()){
			Vector finders=new Vector();
			for(int i=0;i<criteries.size();i++){
				FinderByName finder=new FinderByName();
				finder.setAlterTable("i.");
				finder.setSearchMethod("like");
				finders.addElement(finder);
			}//end of for
			// Every term after the first is joined with " or ", so name, description, keyword and
			// content matches widen the result rather than narrow it.
			setParamsToQuery(finders,criteries,v_par);
		}//end of if 
		
		if(def.getSearchByDescr()){
			Vector finders=new Vector();
			for(int i=0;i<criteries.size();i++){
				FinderByDescription finder=new FinderByDescription();
				finder.setAlterTable("i.");
				finder.setSearchMethod("like");
				finders.addElement(finder);
			} //end of for
			setParamsToQuery(finders,criteries,v_par);
		}//end of d-if
		
		if(def.getSearchByKeyword()){
			Vector finders=new Vector();
			for(int i=0;i<criteries.size();i++){
				FinderByCatchword finder=new FinderByCatchword();
				finder.setAlterTable("catchwords.");
				finder.setAlliasQueryName("i.");
				finder.setSearchMethod("like");
				finder.setMainKeyword((String)criteries.elementAt(i));
				if(v_par.size() > 0){
					finder.setAndOr(" or ");
				}//end of IF
				v_par.addElement(finder);
			}//end of for
		}//end of i-f
		if(def.getSearchByContent()){
			Vector finders=new Vector();
			Vector subcontents=new Vector();
			for(int i=0;i<criteries.size();i++){
				FinderByInfContent finder=new FinderByInfContent("i.");
				FinderBySubcontentInf fsub=new FinderBySubcontentInf("i.");
				// Subcontent matches are always OR-joined, even as the first condition.
				fsub.setAndOr(" or ");
				finders.addElement(finder);
				subcontents.addElement(fsub);
			}//end of for
			setParamsToQuery(finders,criteries,v_par);
			setParamsToQuery(subcontents,criteries,v_par);
			tables.addElement("content");
		}//end of i-f
	}//end of if
	
		// The attribute-type filter opens a group of value matches: the first value binds to it
		// and the last marks the group end.
		if(def.getSearchByAttributes() && critdefined){
			Vector finders=new Vector();
			FinderAttrByTypes finderabt=new FinderAttrByTypes("a.",attrtypeForQuery);
			finderabt.setAndOr(" or ");
			v_par.addElement(finderabt);
			for(int i=0;i<criteries.size();i++){
				FinderByInfAttrValue finderdata=new FinderByInfAttrValue();
				finderdata.setAlterTable("a.");
				finderdata.setSearchMethod("like");
				if(i>0){finderdata.setAndOr(" or ");}
				else if(i==0){finderdata.setBindingToPrevious(true);}
				if(i>=criteries.size()-1){finderdata.setLastBindet(true);}
				finderdata.setParameter((String)criteries.elementAt(i));
				v_par.addElement(finderdata);
			}//end of for
			tables.addElement("infobit_attr_join");
		}//end of i-f
		String[] cat=def.getCategories();
		if(cat!=null){
			for(int i=0;i<cat.length;i++){
				FinderByCatchword finder=new FinderByCatchword();
				finder.setAlterTable("catchwords.");
				finder.setAlliasQueryName("i.");
				finder.setSearchMethod("exact");
				finder.setMainKeyword(cat[i].trim());
				// Categories are OR-joined with the criteria conditions before them.
				if(v_par.size()>0){finder.setAndOr(" or ");}
				v_par.addElement(finder);
			}//end of or
		}//end of i-f
		if(def.getIdOwner()>0){
			FinderPkUsers finder=new FinderPkUsers("i.");
			finder.setId(def.getIdOwner());
			v_par.addElement(finder);
		}//end of i-f
		String fleter=def.getFistFirmLetter();
		if(fleter!=null){
			FinderByName finder=new FinderByName("lefttlike",fleter);
			finder.setAlterTable("i.");
			
			// The first-letter filter uses " and ", and matches name starts ("lefttlike").
			finder.setAndOr(" and ");
			v_par.addElement(finder);
		}//end of if 
		
		int idatr=def.getIdAttribute();
	if(idatr>0){
		String atrval=def.getAttributeValue();
		FinderPkAttribute finder1=new FinderPkAttribute("a.");
		finder1.setId(idatr);
		v_par.addElement(finder1);
		if(atrval!=null){
			FinderByName finder=new FinderByName("lefttlike",atrval);
			finder.setAlterTable("a.");
			finder.setFieldName("attr_value");
			v_par.addElement(finder);
		}//end of IF
		tables.addElement("infobit_attr");
	}
	if(def.getDateBegin()!=null || def.getDateEnd()!=null){
		FinderByPreviousVersion finder=new FinderByPreviousVersion("i.");
		finder.setDateBegin(def.getDateBegin());
		finder.setDateEnd(def.getDateEnd());
		v_par.addElement(finder);
		
	}//end of if
	// here search by subtype
	if(def.getIdSubtype()>0 ){
		
		subtypeswasdefined = true;
		FinderPkBehave finder=new FinderPkBehave("i.");
		finder.setId(def.getIdSubtype());
		if(definedSubypes == null){
			definedSubypes = new Hashtable();
		}//end of IF
		def.setIdSubtype(0);
		v_par.addElement(finder);
	}//end of if
	int countSubtypes = 0;
	// Each stored subtype becomes an OR-joined behave filter.
	if(definedSubypes != null && !subtypeswasdefined){
		
		Enumeration enumeration = definedSubypes.elements();
		while(enumeration.hasMoreElements()){
			RecordBehave recSubtype  = (RecordBehave)enumeration.nextElement();
			FinderPkBehave finder=new FinderPkBehave("i.");
			if(countSubtypes > 0){finder.setAndOr(" or ");}
			finder.setId(recSubtype.getId());
			v_par.addElement(finder);
			countSubtypes++;
		}//end of while
				
	}//end of IF
	
	if(def.getIsContent()){
		tables.addElement("shortcontent");
	}//end of i-f
	if(def.getInfobitType()!=null){
		FinderByName finder1=new FinderByName("exact",def.getInfobitType());
		finder1.setAlterTable("i.");
		finder1.setFieldName("type_name");
		v_par.addElement(finder1);
		inftypewasspecified = true;
	}//end of i-f
	if(def.getLanguage()!=null){
		FinderByName finder1=new FinderByName("exact",def.getLanguage());
		finder1.setAlterTable("i.");
		finder1.setFieldName("lang_name");
		v_par.addElement(finder1);
	}//end of IF
	if(def.getInfobit()!=null){
		FinderPkInfobit finder=new FinderPkInfobit();
		finder.setAlterTable("i.");
		finder.setPrimaryKey(def.getInfobit());
		v_par.addElement(finder);
	}//end of i-f
	// no type or subtype given: restrict to the default infobit types
	if(countSubtypes < 1 && !subtypeswasdefined && !inftypewasspecified){
		FinderByName finder1=new FinderByName("exact","SC");
		finder1.setAlterTable("i.");
		finder1.setFieldName("type_name");
		FinderByName finder2=new FinderByName("exact","TB");
		finder2.setAlterTable("i.");
		finder2.setFieldName("type_name");
		finder2.setAndOr(" or ");
		FinderByName finder3=new FinderByName("exact","IJ");
		finder3.setAlterTable("i.");
		finder3.setFieldName("type_name");
		finder3.setAndOr(" or ");
		FinderByName finder4=new FinderByName("exact","IG");
		finder4.setAlterTable("i.");
		finder4.setFieldName("type_name");
		finder4.setAndOr(" or ");
		
		v_par.addElement(finder1);v_par.addElement(finder2);
		v_par.addElement(finder3);v_par.addElement(finder4);
	}//end of if 
	Vector order=def.getOrderBy();
	// Default ordering is on previos_version through OrderByDateCreation.
	if(order.size()>0){
		v_par.addAll(order);
	}//end of if
	else{
		OrderByDateCreation orddate=new  OrderByDateCreation("i.");
		orddate.setFieldName("previos_version");
		v_par.addElement(orddate);
		
	}//end of esle
	
	Vector rezV=searchInfobits(v_par,tables);
	return rezV;
	
	
}//end of findResult

private Vector getCriteriaParts(String criteria){
	String rsultpar="";
	Vector resultcriteria=new Vector();
	// StringTokenizer already skips repeated spaces; tabs stay inside terms.
	StringTokenizer st=new StringTokenizer(criteria," ");
	while(st.hasMoreElements()){
		rsultpar=st.nextToken();
		if(!rsultpar.trim().equals(""))resultcriteria.addElement(rsultpar);
	}//end of while
	return resultcriteria;
}//end of getCriteriaParts



/**
 * finders must hold at least as many entries as criteries; each gets its term, and all but the
 * very first in params are OR-joined.
 */
public void setParamsToQuery(Vector finders,Vector criteries,Vector params){
	for(int i=0;i<criteries.size();i++){
		EngineCriteria finder=(EngineCriteria)finders.elementAt(i);
		finder.setParameter((String)criteries.elementAt(i));
		if(params.size()>0){
			finder.setAndOr(" or ");
		}//end of IF
		params.addElement(finders.elementAt(i));
	}//end of fo
}//end of setParamsToQuery

/**
 * Load subinfobits
 * @param pk PkInfobit
 * @return Vector
 **/
public Vector getSubInfobits(PkInfobit pk){
	
	// Subinfobits are found through the keywords table for the given id only, ignoring the
	// creation date, and ordered by subtype name.
	OrderBySubtypeName order=new OrderBySubtypeName("i.");
	par.removeAllElements();
	
	Vector tables=new Vector();
	tables.addElement("keywords");
	FinderBySubKeys subkeysfinder=new FinderBySubKeys("k.");
	subkeysfinder.setIdInfobit(pk.getIdInfobit());
	par.addElement(order);
	par.addElement(subkeysfinder);
	Vector rezV=searchInfobits(par,tables);
	return rezV;
}//end of getSubInfobits
}//end of InfobitManager
