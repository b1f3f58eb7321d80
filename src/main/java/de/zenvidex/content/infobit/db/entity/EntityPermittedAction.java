package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkService;
import de.zenvidex.content.infobit.db.pk.FinderPkUsers;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.Record;

import java.util.Vector;

/**
 * Table gateway for permitted_action: the actions that groups hold through group_action, and
 * that users hold in a service through their groups (permission_user, permission_infobit) and the
 * groups these include (group_relation).
 */
public class EntityPermittedAction extends BaseEntity{

  PermittedActionRecord arec = null;
  /**
   * Only one level of group_relation is followed, so a group included by an included group does
   * not pass on its actions; distinct drops rows repeated across groups.
   */
  String sqlPermitServ = " select distinct pa.id_action, pa.name, pa.descr "
      +" from permitted_action pa, group_action ga, permission_user pu, permission_infobit pi, users u "
      +" where pa.id_action=ga.id_action and u.id_user=pu.id_user and pi.id_group=pu.id_group "
      +" and (ga.id_group=pu.id_group or ga.id_group in "
      +" (select gr.included_group from group_relation gr where gr.id_group=pu.id_group)) ";
  String sqlGroupActions = " select distinct pa.id_action, pa.name, pa.descr "
      +" from permitted_action pa, group_action ga, user_group ug "
      +" where pa.id_action=ga.id_action and ga.id_group=ug.id_group ";

  public EntityPermittedAction(JdbcFactory fac) {
    super.setFactory(fac);
    arec = new PermittedActionRecord(rst);
  }

  /**
   * The actions a user holds in a service; finders on "u." (user) and "pi." (service).
   */
  public boolean findPermitServ(Vector cond){
    return findRowsByFinderPar(cond, sqlPermitServ, true);
  }

  /**
   * The actions of a group; a finder on "ug." (the group).
   */
  public boolean findGroupActions(Vector cond){
    return findRowsByFinderPar(cond, sqlGroupActions, true);
  }

  public boolean isActionPermitted(int idUser, String actionName, int idService){
    Vector par = new Vector();
    // Finder prefixes must match the aliases in sqlPermitServ: pi. for the service, u. for the
    // user, pa. for the action.
    FinderPkService fserv = new FinderPkService("pi.");
    fserv.setId(idService);
    FinderPkUsers fusers = new FinderPkUsers("u.");
    fusers.setId(idUser);
    FinderByName faction = new FinderByName("exact", actionName);
    faction.setAlterTable("pa.");
    par.addElement(fserv);
    par.addElement(fusers);
    par.addElement(faction);
    boolean permitted = false;
    // All rows are read even after the first match; a failed query gives false, the same as no
    // permitted action.
    if (findPermitServ(par))
      while (nextRow())
        permitted = true;
    return permitted;
  }

  public boolean nextRow(){
    boolean rez = super.nextRow();
    arec.setResultSet(rst);
    return rez;
  }

  public Record getRow(){
    return arec.getRecord();
  }
}
