/*
 * Tests, against a PostgreSQL database reached through DbConnection's settings, that its
 * JdbcFactory lends valid pooled connections and rising sequence ids, and that a wrong password
 * yields no connection plus a readable error.
 */
package de.zenvidex.db;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DbConnectionTest
{
    @Test
    public void factoryFromSettingsHandsOutPooledConnectionsAndSequenceIds() throws Exception
    {
        JdbcFactory factory = new DbConnection().getFactory();
        PooledConnection con = factory.getPooledCon();
        assertNotNull(con);
        assertTrue(con.getConnection().isValid(2));
        con.setStatus(true);
        int first = factory.getNewSeqId("IDINFOBIT_SEQ");
        assertTrue(first > 0);
        // A second call must return a strictly larger id, for example 41 and then 42 or more.
        assertTrue(factory.getNewSeqId("IDINFOBIT_SEQ") > first);
    }

    /**
     * The timeout fails the test if the refused login takes longer than 30 seconds instead of
     * returning.
     */
    @Test(timeout = 30000)
    public void aWrongPasswordGivesNoConnectionAndTheReason() throws Exception
    {
        DbConnection connection = new DbConnection();
        connection.setPassword("falsch");
        JdbcFactory factory = connection.getFactory();
        assertNull(factory.getPooledCon());
        assertTrue(factory.getLastError().contains("PSQLException"));
    }
}
