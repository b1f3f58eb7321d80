/*
 * Tests PortalSecurityManager and SecurityManager against the database: registration, logon,
 * permissions by group, user administration result codes, commit failures, and saved user
 * attributes. Each test registers its own user. User 1 is the one whose groups grant actions, and
 * counts such as 4 actions depend on the seeded groups. Some steps use JDBC directly on a pooled
 * connection and finish with setStatus(true) on it.
 */
package de.zenvidex.content.infobit.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.record.RecordPermittedAction;
import de.zenvidex.content.infobit.db.record.RecordUserGroup;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.services.managers.UserParameters;
import de.zenvidex.db.DbConnection;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PooledConnection;

import java.sql.ResultSet;
import java.sql.Statement;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class SecurityTest
{
    static JdbcFactory factory;
    static PortalSecurityManager security;
    /**
     * Service id used for every registration and permission check.
     */
    static final int SERVICE = 1;

    @BeforeClass
    public static void connect() throws Exception
    {
        factory = new DbConnection().getFactory();
        security = new PortalSecurityManager(factory);
    }

    /** Registers a user with a login unique to this run. */
    static RecordUsers register(String name)
    {
        // The nanoTime suffix keeps each login distinct across tests and runs, so addNewUser
        // returns USER_ADDED rather than a name conflict.
        String login = name + System.nanoTime();
        RecordUsers user = new RecordUsers(0, 0, login, "geheim", login + "@example.org", login, "");
        // New users join the group named registered in SERVICE. The password "geheim" is what the
        // logon checks use.
        assertEquals(PortalSecurityManager.USER_ADDED, security.addNewUser(SERVICE, "registered", user));
        return user;
    }

    @Test
    public void userLogsOnWithTheRightPasswordOnly() throws Exception
    {
        String login = register("lena").getLogName();
        RecordUsers user = security.getlogOnUser(login, "geheim");
        assertEquals(login, user.getLogName());
        // A wrong password gives null, not an exception.
        assertNull(security.getlogOnUser(login, "falsch"));
        // The plain SecurityManager must accept the same credentials and yield the same user id.
        SecurityManager plain = new SecurityManager(factory);
        assertEquals(user.getId(), plain.logOnUser(login, "geheim").getId());
        assertNull(plain.logOnUser(login, "falsch"));
    }

    @Test
    public void permissionsComeFromTheUsersGroupsInTheService() throws Exception
    {
        RecordUsers user = register("paul");
        // User 1 may delete any user in the service. The fresh user may not, because registered
        // grants no actions, as checked below.
        assertTrue(security.checkPermissionForAction(1, "DELETE_ANY_USER", SERVICE));
        assertFalse(security.checkPermissionForAction(user.getId(), "DELETE_ANY_USER", SERVICE));

        // This overload takes a service name and also records the answer in params, where it can
        // be read back by service and action.
        UserParameters params = new UserParameters();
        assertTrue(security.checkPermissionForAction(params, 1, "REGISTER_USER", "portal"));
        assertEquals(Boolean.TRUE, params.isActionPermitted("portal", "REGISTER_USER"));

        // getServicePermittion gives an object that answers per action for one user in one
        // service.
        assertTrue(security.getServicePermittion(1, SERVICE).isActionPermitted("CREATE_ANY_USER"));
        assertFalse(security.getServicePermittion(user.getId(), SERVICE).isActionPermitted("CREATE_ANY_USER"));
        assertTrue(new SecurityManager(factory).getServicePermittion(1, SERVICE).isActionPermitted("DELETE_ANY_USER"));

        // administrators hold 4 actions and registered holds none. getPermittedGroupActios(1) must
        // match the first count.
        assertEquals(4, security.getGroupActios("administrators").size());
        assertEquals(0, security.getGroupActios("registered").size());
        assertEquals(4, security.getPermittedGroupActios(1).size());
        PooledConnection con = factory.getPooledCon();
        Statement st = con.getConnection().createStatement();
        // Deriving the group id from the fresh user id makes it vary with each run.
        int editors = user.getId() + 100;
        st.executeUpdate("insert into user_group values (" + editors + ", 1, 'editors" + editors + "', '')");
        // The new group is tied to group 1 in group_relation. The test then expects it to report
        // the same 4 actions.
        st.executeUpdate("insert into group_relation values (" + editors + ", 1)");
        con.setStatus(true);
        assertEquals(4, security.getPermittedGroupActios(editors).size());
        Vector userActions = security.getPermittedUserActios(1);
        assertEquals(4, userActions.size());
        assertNotNull(((RecordPermittedAction) userActions.elementAt(0)).getName());
        // Lists the actions a user holds in one service: 4 for user 1 and none for the fresh user.
        assertEquals(4, security.getUserServPermittion(1, SERVICE).size());
        assertEquals(0, security.getUserServPermittion(user.getId(), SERVICE).size());
    }

    @Test
    public void usersAreAdministeredWithTheirResultCodes() throws Exception
    {
        RecordUsers user = register("karl");
        RecordUserGroup registered = security.getGroupByName("registered");
        assertEquals(user.getLogName(), PortalSecurityManager.getUserById(user.getId()).getLogName());
        // The first argument is the acting user. User 1 hits NAME_EXIST with a taken login, while
        // the fresh user is refused before any name check matters.
        assertEquals(PortalSecurityManager.NAME_EXIST,
                security.addNewUser(1, SERVICE, registered.getId(), new RecordUsers(0, 0, user.getLogName(), "x", "", "", "")));
        assertEquals(PortalSecurityManager.NOT_ENOUGHT_PERMISION,
                security.addNewUser(user.getId(), SERVICE, registered.getId(), new RecordUsers(0, 0, "otto" + System.nanoTime(), "x", "", "", "")));

        assertTrue(security.getGroupUsers(registered.getId()).size() >= 1);
        assertTrue(security.getAllUsers().size() >= 2);

        // A user may not delete himself. The administrator gets USER_IN_GROUP while membership
        // remains, so the user must leave the group before delUser succeeds.
        assertEquals(PortalSecurityManager.NOT_ENOUGHT_PERMISION, security.delUser(user.getId(), user.getId(), SERVICE));
        assertEquals(PortalSecurityManager.USER_IN_GROUP, security.delUser(1, user.getId(), SERVICE));
        assertEquals(PortalSecurityManager.USER_DELETED, security.delUserFromGroup(1, user.getId(), registered.getId(), SERVICE));
        assertEquals(PortalSecurityManager.USER_DELETED, security.delUser(1, user.getId(), SERVICE));
        // After deletion the static lookup gives null and logon with the old password fails.
        assertNull(PortalSecurityManager.getUserById(user.getId()));
        assertNull(security.getlogOnUser(user.getLogName(), "geheim"));

        // a commit that fails on a lost connection reaches the caller
        PortalSecurityManager administration = new PortalSecurityManager(factory);
        // A separate connection is closed before beginTransaction hands it to the manager, so
        // commitAll must fail. The test expects a RuntimeException rather than a return code.
        PooledConnection lost = new DbConnection().getFactory().getPooledCon();
        lost.getConnection().close();
        administration.beginTransaction(lost);
        assertThrows(RuntimeException.class, administration::commitAll);
    }

    @Test
    public void userAttributesAreSavedForAUser() throws Exception
    {
        RecordUsers user = register("erna");
        UserAttributeManager attributes = new UserAttributeManager(factory);
        // isUserAttr is a static check.
        assertTrue(UserAttributeManager.isUserAttr());
        // An unknown attribute name gives null.
        assertNull(attributes.getUserAttribute("nosuchattribute"));
        // Values are only collected here. saveUserAttributes writes them inside the transaction,
        // in the order begin, save, commit, end.
        attributes.addUserAttribute(user.getId(), "userfirstname", "Erna");
        // A title of one blank is expected not to be stored, since the query finds only
        // userfirstname.
        attributes.addUserAttribute(user.getId(), "usertitle", " ");
        attributes.beginTransaction();
        assertTrue(attributes.saveUserAttributes());
        attributes.commitAll();
        attributes.endTransaction();
        PooledConnection con = factory.getPooledCon();
        // The join with attribute gives the name of each attribute stored for this user.
        ResultSet rs = con.getConnection().createStatement().executeQuery(
                "select a.name, u.attr_value from user_attr u, attribute a where u.id_attr=a.id_attr and u.id_user=" + user.getId());
        assertTrue(rs.next());
        assertEquals("userfirstname", rs.getString(1));
        assertEquals("Erna", rs.getString(2));
        assertFalse(rs.next());
        con.setStatus(true);
    }
}
