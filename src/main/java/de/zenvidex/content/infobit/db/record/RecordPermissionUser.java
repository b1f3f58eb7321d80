package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkPermissUser;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

/**
 * Value object for Permission-user link. 
 */
public class RecordPermissionUser extends PkPermissUser implements Record {
/**
 * The user role is not part of the key; the key holds only the user and the group.
 */
int idUserRole = 0;

/** The constructor. */ 
public RecordPermissionUser() {
}

/** The constructor. */					 		   
public RecordPermissionUser(int iduser, int idgroup, int iduserrole) {
	super(iduser, idgroup);
	idUserRole = iduserrole;					 		   
}

/** The constructor. */					 		   
public RecordPermissionUser(PkSingleInt pkuser, PkSingleInt pkgroup, PkSingleInt pkuserrole) {
	super(pkuser, pkgroup);
	// pkuserrole must be non-null, otherwise getId() throws NullPointerException.
	idUserRole = pkuserrole.getId();					 		   
}
/** Set the user-role id. */
public void setIdUserRole(int data) {
	idUserRole = data;
}				 		   
/** Set the user-role PK. */
public void setIdUserRole(PrimaryKey pk) {
	// The argument must be a PkSingleInt, otherwise the cast throws ClassCastException.
	idUserRole = ((PkSingleInt) pk).getId();
}				 		   
/** Get the user-role id. */
public int getIdUserRole() {
	return idUserRole;
}				 		   

/** Get the user-role PK. */
public PrimaryKey getPkUserRole() {
	return new PkSingleInt(idUserRole);
}				 		   
}
