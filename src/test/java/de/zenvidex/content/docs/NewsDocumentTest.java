/*
 * Runs NewsDocument and News end to end against the database. Forms are real multipart bodies
 * built on Spring's MockHttpServletRequest and parsed by FileManager. The static managers and
 * admin user are also used by BrancheBookTest. createNewsRecords, setDataFromDb and updateRecords
 * return false on success, and the save, update and delete calls return true.
 */
package de.zenvidex.content.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.infobit.managers.AttributeInfobitManager;
import de.zenvidex.content.infobit.managers.InfobitManager;
import de.zenvidex.content.infobit.managers.PortalSecurityManager;
import de.zenvidex.db.DbConnection;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.oscar.layout.News;

import filemng.FileManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class NewsDocumentTest
{
    static JdbcFactory factory;
    static InfobitManager imanager;
    static AttributeInfobitManager aManager;
    static RecordUsers admin;

    @BeforeClass
    public static void connect() throws Exception
    {
        // Logs in as admin/admin. BrancheBookTest calls this method itself before using the static
        // fields.
        factory = new DbConnection().getFactory();
        imanager = new InfobitManager(factory);
        aManager = new AttributeInfobitManager(factory);
        admin = new PortalSecurityManager(factory).getlogOnUser("admin", "admin");
    }

    /** A multipart/form-data post of the given fields; a byte[] value is an uploaded file. */
    static FileManager form(Object... fields) throws Exception
    {
        // Each name/value pair becomes one part after the boundary line "--XyZ", and the body ends
        // with "--XyZ--". Example: ("autor", "Meier") gives the part header name="autor", a blank
        // line, then Meier. A byte[] value also gets filename "bild.jpg" and type image/jpeg.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Arguments must come in pairs. A null value would fail at getBytes, so callers cut such
        // pairs off with Arrays.copyOf.
        for (int i = 0; i < fields.length; i += 2)
        {
            boolean file = fields[i + 1] instanceof byte[];
            body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\""
                    + (file ? "; filename=\"bild.jpg\"\r\nContent-Type: image/jpeg" : "") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(file ? (byte[]) fields[i + 1] : ((String) fields[i + 1]).getBytes(StandardCharsets.UTF_8));
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write("--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/news")
        {
            // The content type is overridden so the header names the boundary XyZ that the body
            // uses.
            public String getContentType()
            {
                return "multipart/form-data; boundary=XyZ";
            }
        };
        request.setContent(body.toByteArray());
        return new FileManager(request);
    }

    /**
     * Ten pairs make 20 elements. The caption pair sits at 16 and 17 and the picture at 18 and 19,
     * so copying 18 elements drops the picture and copying 16 drops the caption too.
     */
    static Object[] newsFields(String title, String caption, Object picture)
    {
        return new Object[] { "curraction", "create", "ueberschrift", title, "klappentext", "Kurz gesagt",
                "nachricht", "Die ganze Meldung", "kontakt", "Amt fuer Kanalbau", "autor", "Meier", "datum", "01.03.2007",
                "keywords", "Kanal,Sanierung", "bildunterschrift", caption, "bild", picture };
    }

    /**
     * Returns the first parameter whose value is a ByteArrayOutputStream, which is the uploaded
     * file, or null when the form has none.
     */
    static ByteArrayOutputStream upload(FileManager fm)
    {
        for (int i = 0; i < fm.getParameters().size(); i++)
        {
            Object[] pair = (Object[]) fm.getParameters().elementAt(i);
            if (pair[1] instanceof ByteArrayOutputStream)
                return (ByteArrayOutputStream) pair[1];
        }
        return null;
    }

    @Test
    public void aNewsWithAPictureIsCreatedReadBackEditedAndDeleted() throws Exception
    {
        FileManager fm = form(newsFields("Neue Kanaele", "Baustelle", new byte[] { 1, 2, 3 }));
        NewsDocument doc = new NewsDocument(admin, aManager, imanager, fm);
        // false means the records were built without error; the caption-only case below returns
        // true.
        assertFalse(doc.createNewsRecords(upload(fm)));
        PkInfobit pk = doc.getPkNews();
        assertTrue(doc.saveNews());
        assertTrue(doc.getResultText().contains("wurde erstellt"));

        News stored = new News(imanager, aManager, pk);
        assertEquals("Neue Kanaele", stored.getTitle().trim());
        assertEquals("Die ganze Meldung", stored.getBody().getValue());
        assertEquals("Baustelle", stored.getPictureTitle());

        // An empty byte[] still sends a file field, only without content.
        FileManager edit = form(newsFields("Neue Kanaele 2", "Baustelle Nord", new byte[0]));
        NewsDocument editor = new NewsDocument(admin, aManager, imanager, edit);
        editor.setPkNews(pk);
        // Fills the editor's fields from the stored news; author and date come back as they were
        // entered.
        assertFalse(editor.setDataFromDb(stored));
        assertEquals("Meier", editor.getAutor());
        assertEquals("01.03.2007", editor.getDateDocument());
        assertFalse(editor.updateRecords(upload(edit)));
        assertTrue(editor.updateNews());
        News edited = new News(imanager, aManager, pk);
        assertEquals("Neue Kanaele 2", edited.getTitle().trim());
        assertEquals("Baustelle Nord", edited.getPictureTitle());

        assertTrue(editor.deleteNews());
        // After deletion the compound infobit can no longer be found.
        assertNull(imanager.getInfobit(pk));
    }

    @Test
    public void aNewsWithoutAPictureIsCreatedAndACaptionAloneIsRefused() throws Exception
    {
        // a form without a file field
        FileManager fm = form(java.util.Arrays.copyOf(newsFields("Ohne Bild", "", null), 18));
        NewsDocument doc = new NewsDocument(admin, aManager, imanager, fm);
        assertFalse(doc.createNewsRecords(upload(fm)));
        assertTrue(doc.saveNews());
        // a form without a caption field either
        FileManager bare = form(java.util.Arrays.copyOf(newsFields("Ohne Unterschrift", "", null), 16));
        // With neither caption nor picture field, the form is still accepted.
        assertFalse(new NewsDocument(admin, aManager, imanager, bare).createNewsRecords(upload(bare)));

        FileManager captionOnly = form(newsFields("Nur Text", "Bild fehlt", new byte[0]));
        NewsDocument refused = new NewsDocument(admin, aManager, imanager, captionOnly);
        // A caption without a picture is refused, and getErrPic reports why.
        assertTrue(refused.createNewsRecords(upload(captionOnly)));
        assertTrue(refused.getErrPic());

        // With no form at all, the setters supply every field and createNewsRecords runs without
        // an upload.
        NewsDocument set = new NewsDocument(admin, aManager, imanager, null);
        set.setUeberschrift("Gesetzt");
        set.setKlappentext("Kurz");
        set.setNachricht("Lang");
        set.setKontakt("Amt");
        set.setAutor("Meier");
        set.setKeywords("Kanal");
        set.setBildunterschrift("");
        set.setLinks("http://localhost/");
        set.setDateDocument("15.03.2007");
        assertFalse(set.createNewsRecords());
        assertTrue(set.saveNews());
        assertEquals("Gesetzt", new News(imanager, aManager, set.getPkNews()).getTitle().trim());
    }
}
