/*
 * Stores, reads, updates, counts and deletes an infobit and its text, long-text and binary
 * contents through InfobitManager against a real database. The static factory and manager created
 * in connect are shared state, and the other test classes in this package reuse them together with
 * addInfobit. Each infobit is keyed by a PkInfobit of id and creation timestamp. The test writes
 * the three content kinds, reads them back, updates and deletes the text content, deletes the
 * infobit, and commits before checking that both the infobit and its content are gone.
 */
package de.zenvidex.content.infobit.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.db.DbConnection;
import de.zenvidex.db.JdbcFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Timestamp;

import org.junit.BeforeClass;
import org.junit.Test;

public class InfobitManagerTest
{
    /**
     * Set by connect. Other test classes read these fields directly instead of opening their own
     * connection.
     */
    static JdbcFactory factory;
    static InfobitManager manager;

    @BeforeClass
    public static void connect() throws Exception
    {
        factory = new DbConnection().getFactory();
        manager = new InfobitManager(factory);
    }

    /**
     * Takes a fresh id from the IDINFOBIT_SEQ sequence, resolves the type shortcut to its type id
     * and data type, and inserts one RecordInfobit. It asserts that the insert succeeded and
     * returns the key built from the same id and timestamp.
     */
    static PkInfobit addInfobit(String type, String name)
    {
        int id = factory.getNewSeqId("IDINFOBIT_SEQ");
        Timestamp created = new Timestamp(System.currentTimeMillis());
        int idType = InfobitManager.getInfTypeByShortcut(type).getIdInfobitType();
        RecordInfobit rec = new RecordInfobit(id, created, InfobitManager.getInfTypeByShortcut(type).getIdDataType(),
                1, 1, 1, idType, 0, 0, name, "about " + name, created);
        assertTrue(manager.addNewInfobit(new RecordInfobit[] { rec }));
        return new PkInfobit(id, created);
    }

    @Test
    public void infobitWithTextLongTextAndBinaryContentIsStoredReadUpdatedCountedAndDeleted() throws Exception
    {
        // The count is taken first and compared relative to itself, because the table may already
        // hold infobits of this type.
        int countBefore = manager.countInfobitByType(InfobitManager.getInfTypeByShortcut("TX").getIdInfobitType());
        PkInfobit pk = addInfobit("TX", "Kanal");
        assertEquals(countBefore + 1, manager.countInfobitByType(InfobitManager.getInfTypeByShortcut("TX").getIdInfobitType()));

        // The key is built with a null creation date, and the test expects a lookup by id alone to
        // find the row.
        RecordInfobit read = manager.getInfobit(new PkInfobit(pk.getIdInfobit(), null));
        assertEquals("Kanal", read.getName().trim());
        read.setName("Kanalnetz");
        assertTrue(manager.updateInfobit(read));
        assertEquals("Kanalnetz", manager.getInfobit(pk).getName().trim());

        int text = BaseAttrManager.textDataType, longText = BaseAttrManager.longtextDataType, binary = BaseAttrManager.binaryDataType;
        assertTrue(manager.addInfobitContent(new RecordDataInfobit(pk.getIdInfobit(), pk.getDateCreation(), text, "kurz")));
        assertTrue(manager.addInfobitContent(new RecordDataInfobit(pk.getIdInfobit(), pk.getDateCreation(), longText, "ein langer Text")));
        assertTrue(manager.addInfobitContent(new RecordDataInfobit(pk.getIdInfobit(), pk.getDateCreation(), binary,
                new ByteArrayInputStream(new byte[] { 1, 2, 3 }))));

        assertEquals("kurz", manager.getInfobitContent(new PkInfobit(pk.getIdInfobit(), null), text).getValue());
        // Long text is read through the overload with an extra int argument.
        assertEquals("ein langer Text", manager.getInfobitContent(pk, longText, 100).getValue());
        // Binary content comes back as an InputStream rather than a byte array. readAllBytes needs
        // Java 9 or later.
        InputStream bytes = (InputStream) manager.getInfobitContent(pk, binary).getValue();
        assertEquals(3, bytes.readAllBytes().length);

        assertTrue(manager.updInfobitContent(new RecordDataInfobit(pk.getIdInfobit(), pk.getDateCreation(), text, "neu")));
        assertEquals("neu", manager.getInfobitContent(pk, text).getValue());

        // The content value is null here; only the key and the data type are filled in.
        assertTrue(manager.delInfobitContent(new RecordDataInfobit(pk.getIdInfobit(), pk.getDateCreation(), text, null)));
        assertTrue(manager.delInfobit(pk));
        // The commit comes before the reads, which expect null for both the infobit and its text
        // content.
        manager.commitInfobit();
        assertNull(manager.getInfobit(pk));
        assertNull(manager.getInfobitContent(pk, text));
    }
}
