package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.entity.EntityUserAttr;
import de.zenvidex.content.infobit.db.pk.FinderPkAttributeType;
import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.content.infobit.db.record.RecordUserAttribute;
import de.zenvidex.db.JdbcFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

/** 
 * This class is a specific  manager class
 * for attributes of users
 * 
 */
public class UserAttributeManager extends BaseAttrManager{

	/**
	 * Shared by every instance. It stays null until the first constructor call fills it, and later
	 * constructors reuse it without querying again.
	 */
	private static HashMap  userattributes = null;
	private Vector  userAttributes=new Vector();
	private EntityUserAttr  eUserAttr=null;


		public UserAttributeManager(JdbcFactory fac) {
			super(fac);
			eUserAttr = new EntityUserAttr(fac);

			// par is inherited and may still hold finders from an earlier search, so it is emptied
			// before the type finder is added.
			par.removeAllElements();
			// inti user attributes
			if ( !isUserAttr() ) {
				// The map is created before the lookup. If the "userattributes" type is missing or
				// no rows match, it stays empty, and isUserAttr() still returns true, so no later
				// instance reloads it.
				userattributes = new HashMap();
				// now find the type of attributes that fits
				RecordAttributeType rt = (RecordAttributeType)BaseAttrManager.attrtypes.get("userattributes");
				if (rt != null) {
					// find all attributes of this type
					//select * from attribute, attribute_type
					//	where
					//  attribute_type.name="userattributes" and
					//  attribute_type.id = attribute.id_type
					FinderPkAttributeType finder = new FinderPkAttributeType("attribute.");
					finder.setId(rt.getId());
					par.addElement(finder);
					if (eAttr.findRowsByFinderPar(par)) {
						// attributes are found
						// put found attributes in userattributes
						while (eAttr.nextRow()) {
							RecordAttribute reca = (RecordAttribute)eAttr.getRow();
							// Keyed by the attribute name as stored. A later row with the same
							// name replaces the earlier one.
							userattributes.put(reca.getName(),reca);
						}

					}
				}
			}


		}
			/**
			 * return info true if userattributes are already loaded
			 */
			public static boolean isUserAttr() {
					return (userattributes != null);
			}

			/**
			 * return collection of attribute objects
			 */
			public static Collection getUserAttributes () {
					// Only valid after a manager has been constructed. Before that userattributes
					// is null.
					return userattributes.values();
			}

			/**
			 * return attribute with name attrname
			 * return null if not found
			 */
			public RecordAttribute getUserAttribute(String attrname) {
			  // The key is trimmed before the lookup, so " color " finds "color". attrname must
			  // not be null.
			  return (RecordAttribute)userattributes.get(attrname.trim());
			}


			/**
			 * This method puts the entered attribute in internal not commited list
			 */
		    public void addUserAttribute(int iduser, String attrname, String attrvalue) {
                RecordUserAttribute rec = new RecordUserAttribute();

                // if attrvalue is null or empty -> skip it
                if ((  attrvalue != null) && (!attrvalue.trim().equals("")) && (getUserAttribute(attrname) != null) ) {
                    rec.setIdUser(iduser);
                    int idatr = getUserAttribute(attrname).getId();
                    rec.setIdAttr(idatr);
                    rec.setIdentifier(factory.getNewSeqId("identifier_seq"));
                    rec.setAttrValue(attrvalue);
                    userAttributes.addElement(rec);
                }

			}
			/**
			 * This method commits all user attributes which stay in not commited vector
			 * return true at success
			 * else return false
			 */

			public boolean saveUserAttributes() {
				boolean rez = false;
				// An empty pending list returns false before any binding or insert.
				if (userAttributes.size() < 1 ) return false;

				// The insert joins the pool's transaction only when one is bound. The connection
				// is bound at most once per entity.
				if (transPool != null ) {
					if (transPool.transactionbinded) {
						if ( !eUserAttr.isBinded() )
						eUserAttr.bindConnection(transPool);
					}
				}


				RecordUserAttribute[] recs = (RecordUserAttribute[])userAttributes.toArray(new RecordUserAttribute[userAttributes.size()]);
				int count = eUserAttr.insRows(recs);
				if (count > 0) rez= true;
				else rez= false;

				// The pending list is cleared whether or not the insert succeeded, so rows from a
				// failed save are not retried.
				userAttributes.removeAllElements();
				return rez;
			}
}
