/*
 * Checks that CheckConsistancy on an already set-up database reports success and leaves the
 * attribute_type, behave and top-level attribute counts unchanged.
 */
package de.zenvidex.content.dbconsistancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenvidex.db.DbConnection;
import de.zenvidex.db.PooledConnection;

import java.sql.ResultSet;

import org.junit.Test;

public class CheckConsistancyTest
{
    static String counts() throws Exception
    {
        // counts concatenates the three counts with "/" in a single query, so a before-and-after
        // check compares one string, e.g. "11/20/41".
        PooledConnection con = new DbConnection().getFactory().getPooledCon();
        ResultSet rs = con.getConnection().createStatement().executeQuery(
                "select (select count(*) from attribute_type)||'/'||(select count(*) from behave)||'/'||(select count(*) from attribute where rel_attr is null)");
        rs.next();
        con.setStatus(true);
        return rs.getString(1);
    }

    @Test
    public void runOnASetUpDatabaseFindsEverythingAndAddsNothing() throws Exception
    {
        // The README's setup ran the tool once already; other tests add keywords and classes (rel_attr set).
        String before = counts();
        // The expected counts hold only for a database in the state the setup leaves. Attributes
        // with rel_attr set are left out of the count because other tests add those.
        assertEquals("11/20/41", before);
        // These are the same system properties and defaults that DbConnection falls back on.
        CheckConsistancy checker = new CheckConsistancy(
                System.getProperty("zenvidex.jdbcUrl", "jdbc:postgresql://localhost:5432/zenvidex"), "org.postgresql.Driver",
                System.getProperty("java.io.tmpdir"), System.getProperty("zenvidex.user", "zenvidex"),
                System.getProperty("zenvidex.password", "zenvidex"));
        assertTrue(checker.check());
        assertEquals(before, counts());
    }
}
