package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.entity.EntityGroupAction;
import de.zenvidex.content.infobit.db.entity.EntityGroupRelations;
import de.zenvidex.content.infobit.db.entity.EntityGroupType;
import de.zenvidex.content.infobit.db.entity.EntityPermissionInfobit;
import de.zenvidex.content.infobit.db.entity.EntityPermissionUser;
import de.zenvidex.content.infobit.db.entity.EntityPermittedAction;
import de.zenvidex.content.infobit.db.entity.EntityUserGroup;
import de.zenvidex.content.infobit.db.entity.EntityUserRole;
import de.zenvidex.content.infobit.db.entity.EntityUsers;
import de.zenvidex.content.infobit.db.pk.FinderByLoginName;
import de.zenvidex.content.infobit.db.pk.FinderByPassord;
import de.zenvidex.content.infobit.db.pk.FinderPkService;
import de.zenvidex.content.infobit.db.pk.FinderPkUsers;
import de.zenvidex.content.infobit.db.record.RecordPermittedAction;
import de.zenvidex.content.infobit.db.record.RecordUserGroupPermition;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.db.JdbcFactory;

import java.util.Vector;

/** 
 * This class manager for all security functionality
 * 
 */
public class SecurityManager {

	// enteties
	EntityUsers eUsers = null;
	EntityUserRole eUsRole = null;
	EntityPermissionUser ePemUser=null;
	EntityGroupRelations eGrRel = null;
	EntityGroupType  eGrType = null;
	EntityPermittedAction ePrAct = null;
	EntityUserGroup eUsGr = null;
	EntityGroupAction eGrAct = null;
	EntityPermissionInfobit ePrInf = null;
	// facory
	JdbcFactory factory = null;
	// vector for  param values;
	Vector par = new Vector();

	Vector vPermAction = new Vector(); // view permited actions
	Vector vGrType = new Vector();     // view group types
	Vector vUsRole = new Vector();     // view user roles

	/**
	 * constructor
	 */
	public SecurityManager(JdbcFactory fac) throws Exception{
		// Every entity is built on this same factory. An exception from any entity constructor
		// aborts creation of the whole manager.
		factory = fac;
		eUsers = new EntityUsers(factory);
		eUsRole = new EntityUserRole(factory);
		ePemUser = new EntityPermissionUser(factory);
		eGrRel = new EntityGroupRelations(factory);
		eGrType = new EntityGroupType(factory);
		ePrAct = new EntityPermittedAction(factory);
		eUsGr = new EntityUserGroup(factory);
		eGrAct = new EntityGroupAction(factory);
		ePrInf = new EntityPermissionInfobit(factory);

	}

	/**
	 * This method looks up the user by login name and password
	 * in case of user found in database the method returns the user record
	 * otherwise null
	 * 
	 * @param usr The processed user login name
	 * @param pwd The user password
	 */
	public RecordUsers  logOnUser(String usr, String pwd) {
		// par is a field shared by every lookup of this instance, so it is emptied first to keep
		// finders of an earlier call out of this query.
		par.removeAllElements();
		FinderByLoginName fusr = new  FinderByLoginName(usr);
		// Both finders take the users. prefix, so their columns are qualified as users.<column> in
		// the condition.
		fusr.setAlterTable("users.");
		FinderByPassord fpas = new FinderByPassord(pwd);
		fpas.setAlterTable("users.");
		par.addElement(fusr);
		par.addElement(fpas);
		if (eUsers.findRowsByFinderPar(par)) {
			// keeps the last found row
			RecordUsers recu = null;
			// If several rows match, each one overwrites recu and the last one wins. A successful
			// find that yields no rows still returns null.
			while (eUsers.nextRow()) {
				recu = (RecordUsers)eUsers.getRow();
			}
			return recu;
		}
		return null;

	}

	/**
	 * This methods returns permittions for user for executing
	 * of a servlet module and return it in the form of RecordUserGroupPermition
	 * if user hasn't permittion return empty object
	 */
	public RecordUserGroupPermition getServicePermittion(int idusr, int servid) {
		// The user id is set before the lookup, so a user without permissions gets an empty record
		// carrying that id, never null.
		RecordUserGroupPermition rec = new RecordUserGroupPermition();
		rec.setUserId(idusr);

		// fill par vector with objects
		par.removeAllElements();
		// The service finder takes the pi. prefix and the user finder the u. prefix. They go into
		// par in that order.
		FinderPkService fserv = new FinderPkService("pi.");
		fserv.setId(servid);
		FinderPkUsers fusers = new FinderPkUsers("u.");
		fusers.setId(idusr);
		par.addElement(fserv);
		par.addElement(fusers);
		// try to find in user permitions
		ePrAct.findPermitServ(par);
		while (ePrAct.nextRow()) {
			RecordPermittedAction recA = (RecordPermittedAction) ePrAct.getRow();
			// set to recordGroipPermitionObject
			rec.putPermittedAction(recA);
		}

		return rec;
	}






}
