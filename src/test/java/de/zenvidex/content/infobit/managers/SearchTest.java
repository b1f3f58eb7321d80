/*
 * Checks InfobitManager.findResult with combinations of search flags, type, subtype, attribute and
 * start-date filters. A word unique to the run, taken from the id sequence, is planted once in
 * each of five infobits. It appears in a name, a description, a keyword, an attribute value and
 * the name of a TB-type infobit, and a sixth infobit does not carry it. Each query's result is
 * reduced to a list of infobit ids and compared with the expected ones. This means that rows
 * already in the database cannot match.
 */
package de.zenvidex.content.infobit.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;

import java.sql.Timestamp;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class SearchTest
{
    static InfobitManager manager;
    static AttributeInfobitManager attributes;
    static String word;
    /**
     * named has the word in its name and gets subtype NE. described has it in its description,
     * keyworded in a keyword and attributed in a source attribute. table is a TB infobit named
     * with it.
     */
    static PkInfobit named, described, keyworded, attributed, table;

    @BeforeClass
    public static void store() throws Exception
    {
        InfobitManagerTest.connect();
        manager = InfobitManagerTest.manager;
        attributes = new AttributeInfobitManager(InfobitManagerTest.factory);
        word = "Suche" + InfobitManagerTest.factory.getNewSeqId("IDINFOBIT_SEQ");
        named = InfobitManagerTest.addInfobit("SC", word + " Kanal");
        described = InfobitManagerTest.addInfobit("SC", "Beschreibung");
        RecordInfobit rec = manager.getInfobit(described);
        rec.setDescription("Text mit " + word);
        assertTrue(manager.updateInfobit(rec));
        keyworded = InfobitManagerTest.addInfobit("IJ", "Schlagwort");
        attributes.setPkInfobit(keyworded);
        assertTrue(attributes.addKeywordsFromString(keyworded, word + "wort"));
        attributed = InfobitManagerTest.addInfobit("SC", "Attribut");
        // The attribute is only collected here. putInfAttrIntoDB writes the collected attributes
        // and returns how many it stored, which is 1.
        attributes.addAttrToInfobit(attributed, AttributeInfobitManager.idAttrSourse, word + "quelle");
        assertEquals(1, attributes.putInfAttrIntoDB());
        rec = manager.getInfobit(named);
        rec.setIdBehave(InfobitManager.getInfobitSubtype("NE").getId());
        assertTrue(manager.updateInfobit(rec));
        table = InfobitManagerTest.addInfobit("TB", word + " Tabelle");
        // An infobit without the word, which no query below may return.
        InfobitManagerTest.addInfobit("SC", "andere");
    }

    /**
     * Maps each result record's PkInfobit to its id, keeping the order in which the search
     * returned them.
     */
    static Vector ids(Vector result)
    {
        Vector ids = new Vector();
        for (int i = 0; i < result.size(); i++)
            ids.addElement(Integer.valueOf(((PkInfobit) ((RecordStringKeyInfobit) result.elementAt(i)).getPrimaryKey()).getIdInfobit()));
        return ids;
    }

    static Vector expected(PkInfobit... pks)
    {
        Vector ids = new Vector();
        for (PkInfobit pk : pks)
            ids.addElement(Integer.valueOf(pk.getIdInfobit()));
        return ids;
    }

    /**
     * Sorts in place by ascending Integer. The expected lists are written in creation order, which
     * matches this only while the sequence hands out rising ids.
     */
    static Vector sorted(Vector v)
    {
        java.util.Collections.sort(v);
        return v;
    }

    @Test
    public void searchFindsByNameDescriptionKeywordAttributeTypeAndDate()
    {
        // Keyword search is not switched off here, which is why keyworded is found. attributed is
        // absent because attribute search is off.
        SearchDefinition def = new SearchDefinition();
        def.setSearchByName(true);
        def.setSearchByDescr(true);
        assertEquals(expected(named, described, keyworded, table), sorted(ids(manager.findResult(def, word))));
        // The manager remembers the criteria string of the last search.
        assertEquals(word, manager.getLastCriteria());

        SearchDefinition byName = new SearchDefinition();
        byName.setSearchByKeyword(false);
        byName.setSearchByName(true);
        // Keyword search is switched off and the type is restricted to TB, so of the name matches
        // only table remains.
        byName.setInfobitType("TB");
        assertEquals(expected(table), ids(manager.findResult(byName, word)));

        SearchDefinition byAttribute = new SearchDefinition();
        byAttribute.setIdAttribute(AttributeInfobitManager.idAttrSourse);
        byAttribute.setAttributeValue(word);
        // No criteria string is given. The value is matched against the stored word plus "quelle",
        // so the test expects a partial match.
        assertEquals(expected(attributed), ids(manager.findResult(byAttribute, null)));

        SearchDefinition byNameOrAttributes = new SearchDefinition();
        byNameOrAttributes.setSearchByKeyword(false);
        byNameOrAttributes.setSearchByName(true);
        byNameOrAttributes.setSearchByAttributes(true);
        // With name and attribute search on and keyword search off, the results are named, table
        // and attributed, but not described or keyworded.
        assertEquals(expected(named, attributed, table), sorted(ids(manager.findResult(byNameOrAttributes, word))));

        SearchDefinition bySubtypeAndDate = new SearchDefinition();
        bySubtypeAndDate.setSearchByKeyword(false);
        bySubtypeAndDate.setSearchByName(true);
        bySubtypeAndDate.setIdSubtype(InfobitManager.getInfobitSubtype("NE").getId());
        // A start date one minute (60000 ms) before named was created, combined with subtype NE,
        // leaves only named.
        bySubtypeAndDate.setDateBegin(new Timestamp(named.getDateCreation().getTime() - 60000));
        assertEquals(expected(named), ids(manager.findResult(bySubtypeAndDate, word)));
        bySubtypeAndDate.setIdSubtype(InfobitManager.getInfobitSubtype("NE").getId());
        // A start date one minute in the future excludes every infobit, so the result is empty.
        bySubtypeAndDate.setDateBegin(new Timestamp(System.currentTimeMillis() + 60000));
        assertEquals(0, manager.findResult(bySubtypeAndDate, word).size());
    }
}
