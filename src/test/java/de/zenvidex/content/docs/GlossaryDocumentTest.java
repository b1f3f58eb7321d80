/*
 * Tests the glossary document against a live database prepared by NewsDocumentTest. Entries are
 * inserted through add and grouped under a pack by compound relations. They are then looked up by
 * translation, by link id and by content. NewsDocumentTest.connect must run before add or the
 * glossary constructor, because both read the static manager, factory, admin and attribute manager
 * that it fills.
 */
package de.zenvidex.content.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobitLink;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.content.infobit.managers.BaseAttrManager;
import de.zenvidex.content.infobit.managers.InfobitManager;

import java.io.StringReader;
import java.sql.Timestamp;

import org.junit.Test;

public class GlossaryDocumentTest
{
    /**
     * Inserts one longtext infobit with the given type shortcut and language, and returns its key.
     * The id comes from IDINFOBIT_SEQ and the creation date is the current time. When text is null
     * only the infobit row is written and no content row, as for the pack below. Either insert
     * reporting false fails the calling test.
     */
    static PkInfobit add(String type, int language, String name, String text)
    {
        InfobitManager manager = NewsDocumentTest.imanager;
        // The key is the pair of id and creation timestamp, and both records below reuse it
        // unchanged so they refer to the same infobit.
        PkInfobit pk = new PkInfobit(NewsDocumentTest.factory.getNewSeqId("IDINFOBIT_SEQ"), new Timestamp(System.currentTimeMillis()));
        RecordInfobit rec = new RecordInfobit(pk.getIdInfobit(), pk.getDateCreation(), BaseAttrManager.longtextDataType, 1, 1,
                language, InfobitManager.getInfTypeByShortcut(type).getIdInfobitType(), 0, 0, name, null, null);
        assertTrue(manager.addNewInfobit(new RecordInfobit[] { rec }));
        if (text != null)
            assertTrue(manager.addInfobitContent(new RecordDataInfobit(pk.getIdInfobit(), pk.getDateCreation(), BaseAttrManager.longtextDataType, text)));
        return pk;
    }

    @Test
    public void aGlossaryEntryAndItsTranslationAreFound() throws Exception
    {
        // Must come first, since add and the manager read the static fields of NewsDocumentTest
        // that it fills.
        NewsDocumentTest.connect();
        InfobitManager manager = NewsDocumentTest.imanager;
        GlossaryDocument glossary = new GlossaryDocument(NewsDocumentTest.admin, NewsDocumentTest.aManager, manager, null);
        assertEquals("Glossar (Texte)", glossary.getGlossarAttr().getName().trim());

        PkInfobit entry = add("TX", 1, "Haltung", "Leitung zwischen zwei Schaechten");
        PkInfobit translation = add("TX", 2, "Sewer section", "Pipe between two manholes");
        // The pack has no content of its own. It holds the entry at order 1 and the translation at
        // order 2.
        PkInfobit pack = add("LP", 1, "Haltung", null);
        assertTrue(manager.addCompoundRelation(pack, entry, 1, null));
        assertTrue(manager.addCompoundRelation(pack, translation, 2, null));
        // The assertion expects translateDoc to find the pack holding the entry and return the
        // member for "English", which here is the translation added with language 2.
        RecordInfobit english = glossary.translateDoc(entry, "English");
        assertEquals(translation.getIdInfobit(), english.getIdInfobit());

        // The link runs from the pack to the entry. getSourceContent gets its id as a string and
        // must resolve it back to the entry named Haltung.
        int idLink = NewsDocumentTest.factory.getNewSeqId("newid_seq");
        assertTrue(manager.addInfobitLink(new RecordInfobitLink(idLink, pack.getIdInfobit(), pack.getDateCreation(),
                pack.getIdInfobit(), pack.getDateCreation(), entry.getIdInfobit(), entry.getDateCreation(), 0)));
        RecordInfobit source = glossary.getSourceContent("" + idLink);
        assertEquals("Haltung", source.getName().trim());
        // A null id gives null rather than an exception.
        assertNull(glossary.getSourceContent(null));

        RecordStringKeyInfobit shown = new RecordStringKeyInfobit();
        // Surrounding blanks are trimmed from the returned text. The second call expects the same
        // text even though a StringReader can only be read through once.
        shown.setContent(new StringReader(" Leitung zwischen zwei Schaechten "));
        assertEquals("Leitung zwischen zwei Schaechten", glossary.getContentFromRecord(shown));
        assertEquals("Leitung zwischen zwei Schaechten", glossary.getContentFromRecord(shown));
        // This record has no content, only the entry's key and the longtext data type, so the text
        // must come from the stored content row.
        RecordStringKeyInfobit stored = new RecordStringKeyInfobit();
        stored.setPrimaryKey(entry);
        stored.setIdDataType(BaseAttrManager.longtextDataType);
        assertEquals("Leitung zwischen zwei Schaechten", glossary.getContentFromRecord(stored));
    }
}
