/*
 * Checks two things. First, that InfobitTester, given only an infobit id, shows that infobit's
 * text content, caption, keywords and binary content. Second, that NewsManager cuts a news teaser
 * from the body text of a compound infobit. It reuses the connection, the shared manager and the
 * addInfobit helper from InfobitManagerTest. Content, caption and keywords are written through
 * InfobitManager and AttributeInfobitManager, then read back through a separate InfobitTester.
 */
package de.zenvidex.content.infobit.managers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordCatchWord;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class InfobitTesterTest
{
    static InfobitManager manager;

    @BeforeClass
    public static void connect() throws Exception
    {
        // Replaces the shared factory and manager, so this class always works on a fresh
        // connection.
        InfobitManagerTest.connect();
        manager = InfobitManagerTest.manager;
    }

    @Test
    public void testerShowsContentKeywordsAndTitle() throws Exception
    {
        PkInfobit text = InfobitManagerTest.addInfobit("TP", "Meldung");
        assertTrue(manager.addInfobitContent(new RecordDataInfobit(text.getIdInfobit(), text.getDateCreation(),
                BaseAttrManager.textDataType, "Rohrbruch in der Hauptstrasse")));
        AttributeInfobitManager attributes = new AttributeInfobitManager(InfobitManagerTest.factory);
        // updCaption and addKeywordsFromString work on the infobit set here.
        attributes.setPkInfobit(text);
        assertTrue(attributes.updCaption("Rohrbruch"));
        // The keyword carries the infobit id so that it is new on every run. The test then expects
        // it to be the first keyword returned.
        assertTrue(attributes.addKeywordsFromString(text, "Rohr" + text.getIdInfobit()));

        InfobitTester tester = new InfobitTester(InfobitManagerTest.factory);
        // findInfobit loads the infobit for the tester's getters and returns false for an id that
        // does not exist, such as -1.
        assertTrue(tester.findInfobit(text.getIdInfobit()));
        assertEquals("Rohrbruch in der Hauptstrasse", tester.getStringContent());
        assertEquals("Rohrbruch", tester.getTitle());
        Vector keywords = tester.getKeyWords();
        assertEquals("Rohr" + text.getIdInfobit(), ((RecordCatchWord) keywords.elementAt(0)).getMainKeyword());
        assertFalse(tester.findInfobit(-1));

        PkInfobit picture = InfobitManagerTest.addInfobit("IJ", "Bild");
        assertTrue(manager.addInfobitContent(new RecordDataInfobit(picture.getIdInfobit(), picture.getDateCreation(),
                BaseAttrManager.binaryDataType, new ByteArrayInputStream(new byte[] { 7, 8, 9 }))));
        assertTrue(tester.findInfobit(picture.getIdInfobit()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // setStreamContent copies the binary content of the found infobit into the given stream.
        // Here that yields exactly the three stored bytes.
        tester.setStreamContent(out);
        assertArrayEquals(new byte[] { 7, 8, 9 }, out.toByteArray());
    }

    @Test
    public void newsTeaserIsCutFromTheBodyText()
    {
        PkInfobit news = InfobitManagerTest.addInfobit("SC", "Nachricht");
        PkInfobit body = InfobitManagerTest.addInfobit("TX", "Text");
        assertTrue(manager.addInfobitContent(new RecordDataInfobit(body.getIdInfobit(), body.getDateCreation(),
                BaseAttrManager.longtextDataType, "Die Kanalsanierung beginnt im Mai.")));
        // Links the body to the news infobit under ORDER_CONTENT; the teaser is taken from the
        // text linked in this role.
        assertTrue(manager.addCompoundRelation(news, body, NewsManager.ORDER_CONTENT, null));
        RecordStringKeyInfobit rec = new RecordStringKeyInfobit();
        rec.setPrimaryKey(news);
        // Only the primary key of the record is set. A limit of 10 keeps the first ten characters:
        // "Die Kanals" is D, i, e, space, K, a, n, a, l, s.
        assertEquals("Die Kanals", new NewsManager(manager).getNewsContent(rec, 10));
    }
}
