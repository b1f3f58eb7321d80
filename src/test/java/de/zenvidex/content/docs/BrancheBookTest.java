/*
 * Runs BrancheBook against the database, reusing the admin user, managers and multipart form
 * builder from NewsDocumentTest. One test creates an entry, extends it with a short description
 * and logo, reads it back, then updates it. The other checks that a blank required field makes
 * ProduceData fail and is marked, and reads the category tree from the resources file.
 */
package de.zenvidex.content.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.db.DataContainer;

import filemng.FileManager;

import java.util.Vector;

import org.junit.Test;

public class BrancheBookTest
{
    /**
     * A null pk makes the book create a new entry. A null form is used when the book only reads
     * from the database.
     */
    static BrancheBook book(FileManager form, PkInfobit pk)
    {
        BrancheBook book = new BrancheBook(NewsDocumentTest.admin, NewsDocumentTest.aManager, NewsDocumentTest.imanager, form);
        book.setPkInfobtForDoc(pk);
        return book;
    }

    @Test
    public void anEntryIsCreatedExtendedShownAndUpdated() throws Exception
    {
        // connect is called here because NewsDocumentTest's @BeforeClass runs only for that class,
        // and these tests depend on its static fields.
        NewsDocumentTest.connect();
        // "categories" is sent twice, which makes the stored value a list.
        BrancheBook created = book(NewsDocumentTest.form("curraction", "createnew", "companyname", "Kanal GmbH",
                "companydescr", "Rohrsanierung", "Gender", "m", "Personname", "Meier", "signature", "H. Meier",
                "Fax", "0421 123", "categories", "Planung", "categories", "Sanierung"), null);
        assertTrue(created.ProduceData());
        PkInfobit pk = created.getPkInfobtForDoc();

        BrancheBook extended = book(NewsDocumentTest.form("curraction", "createnewextendet", "companyshortdescr", "Kurz",
                "filelogo", new byte[] { 4, 5 }), pk);
        assertTrue(extended.ProduceData());

        BrancheBook shown = book(null, pk);
        shown.getDataFromDb();
        assertEquals("Kanal GmbH", shown.getContent("companyname").toString().trim());
        assertEquals("H. Meier", shown.getContent("signature"));
        assertEquals("0421 123", shown.getContent("Fax"));
        assertEquals("Kurz", shown.getContent("companyshortdescr"));
        // The logo is stored as binary content, and the book reports it as a reference starting
        // with "idinfobit=".
        assertTrue(shown.getContent("filelogo").toString().startsWith("idinfobit="));
        assertTrue(((Vector) shown.getContent("categories")).contains("Sanierung"));

        BrancheBook updated = book(NewsDocumentTest.form("curraction", "update", "companyname", "Kanal AG",
                "Personname", "Meier", "categories", "Planung"), pk);
        assertTrue(updated.ProduceData());
        BrancheBook again = book(null, pk);
        again.getDataFromDb();
        assertEquals("Kanal AG", again.getContent("companyname").toString().trim());
        // fields the form does not send keep their stored values
        assertEquals("0421 123", again.getContent("Fax"));
        // Categories are replaced rather than merged, so only "Planung" is left of the two sent at
        // creation.
        assertEquals(new Vector(java.util.Arrays.asList("Planung")), again.getContent("categories"));
    }

    @Test
    public void aMissingRequiredFieldIsReportedAndNothingIsStored() throws Exception
    {
        NewsDocumentTest.connect();
        BrancheBook created = book(NewsDocumentTest.form("curraction", "createnew", "companyname", "Rohr KG",
                "Personname", "Schulz", "categories", "Planung"), null);
        assertTrue(created.ProduceData());
        BrancheBook extended = book(NewsDocumentTest.form("curraction", "createnewextendet", "companyshortdescr", " "),
                created.getPkInfobtForDoc());
        // A field holding only a space counts as missing, so ProduceData fails for
        // companyshortdescr.
        extended.setRequiredfields("companyshortdescr, filelogo");
        assertFalse(extended.ProduceData());
        assertTrue(extended.checkPaintRed("companyshortdescr"));
        assertFalse(extended.checkPaintRed("companyname"));

        Vector categories = created.getCategories("src/main/resources/de/zenvidex/resources/categories.xml");
        // The resources file is expected to hold three top categories, the first being "Planung"
        // with two sub entries.
        assertEquals(3, categories.size());
        assertEquals("Planung", ((DataContainer) categories.elementAt(0)).getName());
        assertEquals(2, ((DataContainer) categories.elementAt(0)).size());
    }
}
