/*
 * Exercises attribute and catchword storage for infobits, using the database that
 * InfobitManagerTest.connect opens. The manager is stateful. setPkInfobit picks the infobit that
 * later upd, set and del calls act on, and findInfAttributes loads the values that the getters
 * then read. For that reason each check reloads after writing. Each test ends by deleting what it
 * added and committing.
 */
package de.zenvidex.content.infobit.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordCatchWord;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class AttributeInfobitManagerTest
{
    /**
     * Shared by both tests. Because the selected key carries over between calls, each test sets
     * its own key before writing.
     */
    static AttributeInfobitManager attributes;

    @BeforeClass
    public static void connect() throws Exception
    {
        // Prepares the shared factory and the manager that addInfobit uses. Both tests depend on
        // them.
        InfobitManagerTest.connect();
        attributes = new AttributeInfobitManager(InfobitManagerTest.factory);
    }

    @Test
    public void pictureAttributesAndCompletenessAreSetReadUpdatedAndDeleted()
    {
        PkInfobit pk = InfobitManagerTest.addInfobit("IJ", "Bild");
        attributes.setPkInfobit(pk);
        assertTrue(attributes.updSource("kamera"));
        assertTrue(attributes.updPicWidth(640));
        // highAttr is updated twice to check that the second value replaces the first, since 500
        // is what is read back later.
        assertTrue(attributes.updateInfAttribute(AttributeInfobitManager.highAttr, Double.valueOf(480)));
        assertTrue(attributes.updateInfAttribute(AttributeInfobitManager.highAttr, Double.valueOf(500)));
        // Forty copies of "Schacht " trimmed give a 319-character caption (40 × 8 − 1), which must
        // come back whole.
        String caption = "Schacht ".repeat(40).trim();
        assertTrue(attributes.updCaption(caption));
        // Setting the width a second time must overwrite 640, so the reload reads 800.
        assertTrue(attributes.updPicWidth(800));
        // getCompletedType maps the constant to the value that setInfCompleted and
        // getCompletedState take. COMPLETE_1 is later checked to stay unset, so the flags are
        // independent.
        int complete = attributes.getCompletedType(AttributeInfobitManager.COMPLETE_2);
        assertTrue(attributes.setInfCompleted(complete));

        attributes.findInfAttributes(pk);
        assertEquals("kamera", attributes.getSourse());
        assertEquals(800, attributes.getPicWidth());
        assertEquals(500.0, attributes.getAttribue(AttributeInfobitManager.highAttr).getData());
        assertEquals(caption, attributes.getCaption());
        assertTrue(attributes.getCompletedState(complete));
        assertFalse(attributes.getCompletedState(attributes.getCompletedType(AttributeInfobitManager.COMPLETE_1)));

        // After delPicWidth the reloaded width reads 0, the value the getter gives for a missing
        // attribute.
        assertTrue(attributes.delPicWidth());
        assertTrue(attributes.unsetInfCompleted(complete));
        attributes.findInfAttributes(pk);
        assertEquals(0, attributes.getPicWidth());
        assertFalse(attributes.getCompletedState(complete));
        assertTrue(attributes.delAllInfAttr(pk));
        attributes.commit();
        // findInfAttributes returns the number of attributes found, which is 0 after delAllInfAttr
        // and commit.
        assertEquals(0, attributes.findInfAttributes(pk));

        // the data identifier joins the infobit and attribute ids beyond the int range
        PkInfobit large = new PkInfobit(Integer.MAX_VALUE / 10, pk.getDateCreation());
        attributes.setPkInfobit(large);
        assertTrue(attributes.updateInfAttribute(AttributeInfobitManager.highAttr, Double.valueOf(300)));
        assertTrue(attributes.updateInfAttribute(AttributeInfobitManager.highAttr, Double.valueOf(310)));
        attributes.findInfAttributes(large);
        assertEquals(310.0, attributes.getAttribue(AttributeInfobitManager.highAttr).getData());
        // With Integer.MAX_VALUE / 10 = 214748364 the infobit id already has nine digits. The
        // appended attribute digits make at least ten, so the string is parsed with
        // Long.parseLong.
        long identifier = Long.parseLong(large.getIdInfobit() + "" + AttributeInfobitManager.highAttr);
        // Removes the NUMBER_DATA value stored under that identifier in the attribute table. After
        // the reload getAttribue still returns an attribute, but its data is null.
        assertTrue(new AttrValueDeterminator(InfobitManagerTest.factory).delValue(identifier, AttributeInfobitManager.highAttr,
                "NUMBER_DATA", AttributeInfobitManager.idInfAttrTbl));
        attributes.findInfAttributes(large);
        assertNull(attributes.getAttribue(AttributeInfobitManager.highAttr).getData());
        assertTrue(attributes.delAllInfAttr(large));
        attributes.commit();
    }

    @Test
    public void keywordsBecomeCatchwordsThatAreListedAndDeleted()
    {
        PkInfobit pk = InfobitManagerTest.addInfobit("SC", "Sammlung");
        attributes.setPkInfobit(pk);
        // Appending the infobit id makes each keyword name unique per run. The returned keyword
        // ids are what addCatchWord pairs.
        int main = attributes.addMainKeyword("Haltung" + pk.getIdInfobit(), null);
        int additive = attributes.addAdditiveKeyword("Riss" + pk.getIdInfobit(), null);
        assertTrue(attributes.addCatchWord(main, additive));
        // a token named like an additive keyword becomes a main keyword of its own
        assertTrue(attributes.addKeywordsFromString(pk, "Schacht" + pk.getIdInfobit() + ", Haltung" + pk.getIdInfobit() + ", Riss" + pk.getIdInfobit()));

        // The table is keyed by keyword name, so each token of the string, whatever its kind, must
        // appear as a key.
        Hashtable catchwords = attributes.getCatchWords(pk);
        assertTrue(catchwords.containsKey("Schacht" + pk.getIdInfobit()));
        assertTrue(catchwords.containsKey("Haltung" + pk.getIdInfobit()));
        assertTrue(catchwords.containsKey("Riss" + pk.getIdInfobit()));
        // Four entries are expected: the pair added by addCatchWord, plus one for each of the
        // three tokens of the string.
        assertEquals(4, attributes.getCatchWords().size());
        Vector additives = attributes.getMostUsedAdditives(main);
        // main has been paired with this additive exactly once.
        assertEquals(1, ((RecordAttribute) additives.elementAt(0)).getCountAdditives());
        assertTrue(attributes.getNonProofedKeywords(AttributeInfobitManager.MAIN_KEYWORD).size() > 0);
        assertTrue(attributes.setProofedKeyword(main));

        // The identifier is narrowed to int for delCatchWord. Removing one of the four entries
        // leaves three.
        RecordCatchWord first = (RecordCatchWord) attributes.getCatchWords().elementAt(0);
        assertTrue(attributes.delCatchWord((int) first.getIdentifier()));
        assertEquals(3, attributes.getCatchWords().size());
        assertTrue(attributes.delAllInfCatchWords(pk));
        attributes.commit();
        // Once every catchword is removed, getCatchWords returns null rather than an empty list.
        assertNull(attributes.getCatchWords());
    }
}
