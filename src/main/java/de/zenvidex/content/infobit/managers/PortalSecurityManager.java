/*
 * Manages portal users, groups and permitted actions on top of entity classes that are all built
 * from one JdbcFactory. setFactory must run first. It creates the entities and loads services into
 * a per-instance map. On the first call in the process it also loads groups and users into static
 * maps, which later lookups read without touching the database. Permission queries go through the
 * permitted-action entity, either through its finders or through raw SQL with one finder per
 * placeholder. Writes check a named action for the acting user: addUser always opens its own
 * pooled connection, while the delete methods commit through their entity unless a connection has
 * been bound through the TransactionHandler methods.
 */
package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.entity.EntityGroupAction;
import de.zenvidex.content.infobit.db.entity.EntityGroupRelations;
import de.zenvidex.content.infobit.db.entity.EntityGroupType;
import de.zenvidex.content.infobit.db.entity.EntityPermissionInfobit;
import de.zenvidex.content.infobit.db.entity.EntityPermissionUser;
import de.zenvidex.content.infobit.db.entity.EntityPermittedAction;
import de.zenvidex.content.infobit.db.entity.EntityService;
import de.zenvidex.content.infobit.db.entity.EntityUserGroup;
import de.zenvidex.content.infobit.db.entity.EntityUserRole;
import de.zenvidex.content.infobit.db.entity.EntityUsers;
import de.zenvidex.content.infobit.db.pk.FinderByLoginName;
import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderByPassord;
import de.zenvidex.content.infobit.db.pk.FinderPkGroup;
import de.zenvidex.content.infobit.db.pk.FinderPkService;
import de.zenvidex.content.infobit.db.pk.FinderPkUsers;
import de.zenvidex.content.infobit.db.pk.FinderWithoutContent;
import de.zenvidex.content.infobit.db.pk.OrderByLoginName;
import de.zenvidex.content.infobit.db.pk.PkPermissUser;
import de.zenvidex.content.infobit.db.record.RecordPermissionUser;
import de.zenvidex.content.infobit.db.record.RecordPermittedAction;
import de.zenvidex.content.infobit.db.record.RecordService;
import de.zenvidex.content.infobit.db.record.RecordUserGroup;
import de.zenvidex.content.infobit.db.record.RecordUserGroupPermition;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.services.managers.UserParameters;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PooledConnection;
import de.zenvidex.db.TransactionHandler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements TransactionHandler so a caller can share one pooled connection across managers;
 * transPool holds that connection.
 */
public class PortalSecurityManager implements TransactionHandler {
  /**
   * Entity accessors, all created in setFactory; every method below uses them, so calling one
   * after the no-argument constructor and before setFactory fails on null.
   */
  EntityUsers eUsers = null;
  EntityUserRole eUsRole = null;
  EntityPermissionUser ePemUser = null;
  EntityGroupRelations eGrRel = null;
  EntityGroupType eGrType = null;
  EntityPermittedAction ePrAct = null;
  EntityUserGroup eUsGr = null;
  EntityGroupAction eGrAct = null;
  EntityPermissionInfobit ePrInf = null;
  JdbcFactory factory = null;
  EntityService eServ = null;
  /**
   * Set only at the end of setFactory, so it stays false if loading services, groups or users
   * throws.
   */
  boolean factoryset = false;
  /**
   * Connection used by addUser, and by the delete methods while its transactionbinded flag is set;
   * null until a begin or bind call.
   */
  PooledConnection transPool = null;
  /**
   * Process-wide cache of users keyed by Integer id, filled once by the first setFactory and
   * updated by addUser after commit and by delUser after its own commit.
   */
  static Hashtable users = null;
  
  /**
   * Result codes returned by the add and delete methods; USER_DELETED has the same value 1 as
   * USER_ADDED, so both mean success.
   */
  public final static int USER_ADDED = 1;
  public final static int USER_DELETED = USER_ADDED;
  public final static int NAME_EXIST = 2;
  public final static int NOT_ENOUGHT_PERMISION = 3;
  public final static int ERROR_NOT_DEFINED = 4;
  public final static int USER_IN_GROUP = 5;



  /**
   * Scratch finder list shared by several methods; each clears it first, so two calls on one
   * instance must not interleave.
   */
  Vector par = new Vector();
  Vector vPermAction = new Vector();
  Vector vGrType = new Vector();
  Vector vUsRole = new Vector();
  /**
   * Services keyed by trimmed name, reloaded on every setFactory call, unlike the static groups
   * and users maps.
   */
  Hashtable services = new Hashtable();
  /**
   * Groups keyed by trimmed name, loaded once per process; nothing in this class adds to it
   * afterwards.
   */
  private static HashMap groups = null;

  
  public PortalSecurityManager() {
  }

  public PortalSecurityManager(JdbcFactory fac) throws Exception {
    setFactory(fac);
  }

  public void setFactory(JdbcFactory fac) throws Exception {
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
    eServ = new EntityService(factory);
    eServ.refresh();
    // Iterates all service rows; if two rows share a trimmed name, the one read last wins.
    while (eServ.nextRow()) {
      RecordService recs = (RecordService) eServ.getRow();
      services.put(recs.getName().trim(), recs);
    }
    // The null check means only the first setFactory fills the static map; later instances reuse
    // it, even with another factory.
    if (groups == null) {
      groups = new HashMap();
      eUsGr.refresh();
      while (eUsGr.nextRow()) {
        RecordUserGroup rgroup = (RecordUserGroup) eUsGr.getRow();
        groups.put(rgroup.getName().trim(), rgroup);
      }
    }
    //cache users
    if (users == null) {
      users = new Hashtable();
      eUsers.refresh();
      while (eUsers.nextRow()) {
        RecordUsers recu = (RecordUsers) eUsers.getRow();
        users.put(new Integer(recu.getId()), recu);
      }
    }

    factoryset = true;
  }

  /**
   * Trims the key just as the loader did; an unknown name gives null.
   */
  public RecordUserGroup getGroupByName(String groupname) {
    return (RecordUserGroup) groups.get(groupname.trim());
  }

  /**
   * Static so callers without an instance can read the cache; it throws before the first
   * setFactory because users is still null, and unknown ids give null.
   */
  public static RecordUsers getUserById(int iduser) {
    return (RecordUsers) users.get(new Integer(iduser));
  }

  public boolean getFactorySet() {
    return factoryset;
  }

  public RecordService getServiceByName(String name) {
    return (RecordService) services.get(name.trim());
  }

  /**
   * Filters on both login name and password with the users. prefix; if several rows match, the
   * loop keeps the last one, and no match gives null.
   */
  public RecordUsers getlogOnUser(String usr, String pwd) {
    par.removeAllElements();
    FinderByLoginName fusr = new FinderByLoginName(usr);
    fusr.setAlterTable("users.");
    FinderByPassord fpas = new FinderByPassord(pwd);
    fpas.setAlterTable("users.");
    par.addElement(fusr);
    par.addElement(fpas);
    if (eUsers.findRowsByFinderPar(par)) {
      RecordUsers recu = null;
      while (eUsers.nextRow()) {
        recu = (RecordUsers) eUsers.getRow();
      }
      return recu;
    }
    return null;

  }

  /**
   * Wraps every row findPermitServ returns for this service and user in one record tagged with the
   * user id.
   */
  public RecordUserGroupPermition getServicePermittion(int idusr, int servid) {
    RecordUserGroupPermition rec = new RecordUserGroupPermition();
    rec.setUserId(idusr);
    par.removeAllElements();
    FinderPkService fserv = new FinderPkService("pi.");
    fserv.setId(servid);
    FinderPkUsers fusers = new FinderPkUsers("u.");
    fusers.setId(idusr);
    par.addElement(fserv);
    par.addElement(fusers);
    ePrAct.findPermitServ(par);
    while (ePrAct.nextRow()) {
      RecordPermittedAction recA = (RecordPermittedAction) ePrAct.getRow();
      rec.putPermittedAction(recA);
    }
    return rec;
  }

  public Vector getGroupActios(String grname) {
    Vector param = new Vector(1);
    Vector result = new Vector();
    // Exact match on the group name under alias ug.; the Vector holds the raw rows.
    FinderByName finder = new FinderByName("exact", grname);
    finder.setAlterTable("ug.");
    param.addElement(finder);
    ePrAct.findGroupActions(param);
    while (ePrAct.nextRow()) {
      result.addElement(ePrAct.getRow());
    }
    return result;
  }

  public Vector getPermittedGroupActios(int grid) {
    Vector param = new Vector(1);
    Vector result = new Vector();
    // Both placeholders take grid: the query returns actions granted to the group itself, or
    // actions of any group listed as included_group of grid. Only one level is followed, so if
    // group 5 includes 7 and 7 includes 9, the actions of 9 are not returned.
    FinderWithoutContent finder1 = new FinderWithoutContent();
    FinderWithoutContent finder2 = new FinderWithoutContent();
    finder1.setId(grid);
    finder2.setId(grid);
    param.addElement(finder1);
    param.addElement(finder2);
    ePrAct.findRowsByFinderPar(param,
                               "select distinct pa.id_action,pa.name,pa.descr "+
                               " from  permitted_action pa,group_action ga,user_group ug "+
                               " where (pa.id_action=ga.id_action and  "+
                               "ga.id_group=ug.id_group  and  ug.id_group=? )  "+
                               "or pa.id_action in ( select distinct pa1.id_action "+
                               " from permitted_action pa1,  group_action ga1, group_relations gr1 "+
                               " where pa1.id_action=ga1.id_action and  gr1.included_group=ga1.id_group "+
                               "and  gr1.id_group=? )", true);
    while (ePrAct.nextRow()) {
      result.addElement(ePrAct.getRow());
    }
    return result;
  }


  public Vector getPermittedUserActios(int iduser) {
    Vector param = new Vector(1);
    Vector result = new Vector();
    // Same shape per user: it returns actions of the user's groups from permission_user, plus
    // actions of the groups those groups include. The inner joins with permission_infobit keep
    // only groups that have a permission_infobit row.
    FinderWithoutContent finder1 = new FinderWithoutContent();
    FinderWithoutContent finder2 = new FinderWithoutContent();
    finder1.setId(iduser);
    finder2.setId(iduser);
    param.addElement(finder1);
    param.addElement(finder2);
    ePrAct.findRowsByFinderPar(param,
                               " select distinct pa.id_action, pa.name, pa.descr "+
                               " from  permitted_action pa, group_action ga, permission_user pu, permission_infobit pi "+
                               " where (pa.id_action=ga.id_action and  pi.id_group=ga.id_group and  ga.id_group=pu.id_group "+
                               " and  pu.id_user=? )  or pa.id_action in ( select distinct pa1.id_action "+
                               " from permitted_action pa1, group_action ga1, group_relations gr1, permission_user pu1, permission_infobit pi1 "+
                               " where pa1.id_action=ga1.id_action and  gr1.included_group=ga1.id_group  and  pu1.id_group=gr1.id_group "+
                               "and  pi1.id_group=gr1.id_group and  pu1.id_user=? )", true);

    while (ePrAct.nextRow()) {
      result.addElement(ePrAct.getRow());
    }
    return result;
  }

  public Vector getUserServPermittion(int iduser, int idservice) {
    Vector param = new Vector(1);
    Vector result = new Vector();
    // Four placeholders bound in order: user, service, user, service. The service filter on
    // permission_infobit.id_service applies to both the direct branch and the included-group
    // branch.
    FinderWithoutContent finder1 = new FinderWithoutContent();
    FinderWithoutContent finder2 = new FinderWithoutContent();
    FinderWithoutContent finder3 = new FinderWithoutContent();
    FinderWithoutContent finder4 = new FinderWithoutContent();

    finder1.setId(iduser);
    finder2.setId(idservice);
    finder3.setId(iduser);
    finder4.setId(idservice);
    param.addElement(finder1);
    param.addElement(finder2);
    param.addElement(finder3);
    param.addElement(finder4);
    ePrAct.findRowsByFinderPar(param,
                               " select distinct pa.id_action, pa.name, pa.descr "+
                               " from  permitted_action pa, group_action ga, permission_user pu, permission_infobit pi "+
                               " where (pa.id_action=ga.id_action and   pi.id_group=ga.id_group and  ga.id_group=pu.id_group "+
                               " and  pu.id_user=? and  pi.id_service=? )  or pa.id_action in ( select distinct pa1.id_action "+
                               " from permitted_action pa1, group_action ga1, group_relations gr1, permission_user pu1, permission_infobit pi1 "+
                               " where pa1.id_action=ga1.id_action and  gr1.included_group=ga1.id_group  and  pu1.id_group=gr1.id_group "+
                               "and  pi1.id_group=gr1.id_group and  pu1.id_user=? and  pi1.id_service=? )", true);
    while (ePrAct.nextRow()) {
      result.addElement(ePrAct.getRow());
    }
    return result;
  }

  public Vector getUserGroups() {
    // Copies the cached group records into a new Vector, so changing the Vector leaves the map
    // intact; the order follows HashMap iteration and is unspecified.
    Vector groupsV=new Vector();
    Collection col=groups.values();
    Object[] o=col.toArray();
    for(int i=0;i<o.length;i++){
      groupsV.addElement(o[i]);
    }
    return groupsV;
  }

  public boolean checkPermissionForAction(int iduser, String action, int service) {
    // Uncached check straight against the database.
    return ePrAct.isActionPermitted(iduser, action, service);
  }

  public boolean checkPermissionForAction(UserParameters usero, int iduser,String actionName,String servicename){
    // The per-user cache in usero is asked first; null means this pair has not been asked yet. In
    // that case the database answer, true or false, is stored so the next call skips the query.
    // servicename must name a loaded service, because its id is read from getServiceByName.
    boolean permitted=false;
    Boolean isAccessed=usero.isActionPermitted(servicename,actionName);
    if(isAccessed==null) {
      permitted=this.checkPermissionForAction(iduser, actionName, this.getServiceByName(servicename).getId());
      usero.putPermission(servicename,actionName,permitted);
    }
    else {
      permitted=isAccessed.booleanValue();
    }
    return permitted;
  }

  public int addNewUser(int granter,int service,int idgroup,RecordUsers recu){
    //first of all check permission
    if (!ePrAct.isActionPermitted(granter,"CREATE_ANY_USER", service)) {
      return this.NOT_ENOUGHT_PERMISION;
    }
    else {
      return addUser(granter,service,idgroup,recu);
    }
  }

   public int addNewUser(int service,String group,RecordUsers recu){
    RecordUserGroup rGroup=null;
    // Self-registration path: the granter is fixed at user 1 and must hold REGISTER_USER. A record
    // whose id is 1 is placed in the group named registered instead of the requested group.
    int granter=1;
    if(recu!=null&&recu.getId()!=1)
      rGroup=this.getGroupByName(group);
    else
      rGroup=this.getGroupByName("registered");
    //first of all check permission
      if (ePrAct.isActionPermitted(granter,"REGISTER_USER", service)) {
        return addUser(granter,service,rGroup.getId(),recu);
      }
      else {
        return this.NOT_ENOUGHT_PERMISION;
      }
    }

   public int addUser(int granter,int service,int idgroup,RecordUsers recu){
     int rez;
     boolean erroroccured=false;
     int retval=-1;
     // beginTransaction replaces any transPool already set. The user row and the membership row
     // are then written on that connection, so both commit or both roll back.
     this.beginTransaction();
     // transPool is still null only if no pooled connection could be obtained, and nothing has
     // been written yet.
     if (transPool == null)
       return this.ERROR_NOT_DEFINED;
     try {
     if (transPool != null) {
       if (transPool.transactionbinded) {
         if (!ePemUser.isBinded())
           ePemUser.bindConnection(transPool);
         if (!eUsers.isBinded())
           eUsers.bindConnection(transPool);
       }
     }
     RecordUsers[] recus = new RecordUsers[1];
     // The id comes from NEWUSER_SEQ and is written into the caller's record, which is also the
     // object cached after commit.
     recu.setId(factory.getNewSeqId("NEWUSER_SEQ"));
     recus[0]=recu;
     rez=eUsers.insRows(recus);
     // insRows reports the rows inserted, so below 1 means failure; USER_EXISTS from the entity
     // marks a login name that is taken.
     if(rez<1){
       //didn't add
       if(eUsers.getErrorNumber()==EntityUsers.USER_EXISTS){
         //LOGIN NAME EXSITS
         erroroccured=true;
         retval=this.NAME_EXIST;
       }
       else {
         erroroccured=true;
         retval=this.ERROR_NOT_DEFINED;
       }
     }
     else{
       // Membership row linking the new id to idgroup; if it fails, the user insert is rolled back
       // as well.
       RecordPermissionUser recpu=new RecordPermissionUser();
       recpu.setIdUser(recu.getId());
       recpu.setIdGroup(idgroup);
       RecordPermissionUser[] recpuS=new RecordPermissionUser[1];
       recpuS[0]=recpu;
       rez=ePemUser.insRows(recpuS);
       if(rez<1){
         erroroccured=true;
         retval=this.ERROR_NOT_DEFINED;
       }
       else {
         retval=USER_ADDED;
       }
     }
     // addUser runs in the transaction it began above, so it ends it here either way.
     if(erroroccured)
       rollbackAll();
     else {
       //comit
       try {
         transPool.commit();
         // Cached only after a successful commit, so a rolled-back user never appears in users.
         users.put(new Integer(recu.getId()), recu);
       }
       catch (Exception e) {
         rollbackAll();
         retval = this.ERROR_NOT_DEFINED;
       }
     }
     }
     catch (RuntimeException ex) {
       // Rolls back before rethrowing so a runtime failure leaves no partial insert; the finally
       // block still releases the connection.
       rollbackAll();
       throw ex;
     }
     finally {
       this.endTransaction();
     }
     return retval;
   }

   public Vector getGroupUsers(int idgroup){
     Vector result = new Vector();
     par.removeAllElements();
     OrderByLoginName order = new OrderByLoginName("u.");
     par.addElement(order);
     // An idgroup of zero or below skips the group finder, so findeGroupUsers gets only the
     // login-name ordering.
     if (idgroup > 0) {
       FinderPkGroup finder = new FinderPkGroup("pu.");
       finder.setId(idgroup);
       par.addElement(finder);
     }
     eUsers.findeGroupUsers(par);
     while (eUsers.nextRow()) {
       result.addElement(eUsers.getRow());
     }
     return result;
   }

   public Vector getAllUsers(){
     Vector result = new Vector();
     par.removeAllElements();
     // Reads the database, not the users cache, ordered by login name.
     OrderByLoginName order = new OrderByLoginName("users.");
     par.addElement(order);
     eUsers.findRowsByFinderPar(par);
     while (eUsers.nextRow()) {
       result.addElement(eUsers.getRow());
     }
     return result;
   }

   public int delUserFromGroup(int dleter,int iduser,int idgroup,int service){
     boolean erroroccured=false;
     int retval=-1;
     // With a bound transaction active, the entity is moved onto transPool and nothing is
     // committed here; without one, the entity commits or rolls back by itself.
     if (transPool != null) {
       if (transPool.transactionbinded) {
         if (!ePemUser.isBinded())
           ePemUser.bindConnection(transPool);
       }
     }
     if (!ePrAct.isActionPermitted(dleter,
                                   "DELETE_USER_FROMGROUP", service)) {
       // A denied permission does not count as an error, so the unbound branch below still
       // commits, with nothing deleted.
       retval=NOT_ENOUGHT_PERMISION;
     }
     else {
       PkPermissUser pk=new PkPermissUser(iduser,idgroup);
       boolean rez=ePemUser.delRowByPk(pk);
       if (rez) retval = this.USER_DELETED;
       else {
         erroroccured=true;
         retval = this.ERROR_NOT_DEFINED;
       }
     }
     if(erroroccured&&(this.transPool==null||!this.transPool.transactionbinded))
       ePemUser.rollback();
     else if(!erroroccured&&(this.transPool==null||!this.transPool.transactionbinded))
       ePemUser.commit();
     return retval;
   }


    public int delUser(int dleter,int iduser,int service){
      boolean erroroccured=false;
      int retval=-1;
      // Same transaction rule as delUserFromGroup; the entity reports USER_STILL_INGROUP when
      // memberships remain, and that becomes USER_IN_GROUP.
      if (transPool != null) {
        if (transPool.transactionbinded) {
          if (!eUsers.isBinded())
            eUsers.bindConnection(transPool);
        }
      }
      if (!ePrAct.isActionPermitted(dleter,"DELETE_ANY_USER", service)) {
        retval=this.NOT_ENOUGHT_PERMISION;
      }
      else {
        PkSingleInt pk=new PkSingleInt(iduser);
        boolean rez=eUsers.delRowByPk(pk);
        if (rez) retval = this.USER_DELETED;
        else {
          if(eUsers.getErrorNumber()==EntityUsers.USER_STILL_INGROUP){
            erroroccured=true;
            retval=this.USER_IN_GROUP;
          }
           else{
             erroroccured = true;
             retval = this.ERROR_NOT_DEFINED;
           }
        }
      }
      if(erroroccured&&(this.transPool==null||!this.transPool.transactionbinded))
        eUsers.rollback();
      else if(!erroroccured&&(this.transPool==null||!this.transPool.transactionbinded)){
        eUsers.commit();
        // The cache entry is removed only on this self-commit branch; inside a bound transaction
        // it stays in users.
        users.remove(new Integer(iduser));
      }

      return retval;
    }




 /**
  * Adopts a caller's connection without setting transactionbinded, so the delete methods keep
  * committing on their own. A null argument ends in the empty catch with transPool null.
  */
 public void beginTransaction(PooledConnection pl) {
   try {
     this.transPool = pl;
     transPool.setInfo(" BIND FOR TRANSACTION ");
   }
   catch (Exception ex) {
   }
 }

 /**
  * Sets transPool to null on any failure so that addUser can detect it.
  */
 public void beginTransaction() {
   try {
     this.transPool = factory.getPooledCon();
     transPool.transactionbinded = true;
   }
   catch (Exception ex) {
     this.transPool = null;
   }
 }

 /**
  * Restores status to true and clears the binding flag, so later deletes commit on their own
  * again; it throws if transPool is null.
  */
 public void endTransaction() {
   if (!transPool.status) transPool.setStatus(true);
   transPool.transactionbinded = false;
   transPool.setInfo(" TRANSACTION END :" + transPool.getConnection());
 }

 /**
  * Same steps as endTransaction, for callers that bound with bindConnection.
  */
 public void unbindConnection() {
   if (!transPool.status) {
     transPool.setStatus(true);
   }
   transPool.transactionbinded = false;
   transPool.setInfo(" TRANSACTION END :" + transPool.getConnection());

 }

 /**
  * After this, delUser and delUserFromGroup run on pol and leave the commit to commitAll or
  * rollbackAll.
  */
 public void bindConnection(PooledConnection pol) {
   transPool = pol;
   transPool.transactionbinded = true;
 }

 /**
  * A commit failure is rethrown unchecked, while rollbackAll ignores its own failures.
  */
 public void commitAll() {
   try {
     transPool.commit();
   }
   catch (Exception e) {
     throw new RuntimeException(e);
   }
 }

 public void rollbackAll() {
   try {
     transPool.rollback();
   }
   catch (Exception e) {}
 }

}
