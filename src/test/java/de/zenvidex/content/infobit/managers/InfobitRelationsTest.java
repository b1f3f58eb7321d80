/*
 * Checks the lookups and relations that InfobitManager keeps: type and subtype tables, compound
 * relations between a script and its parts, links, templates, preselections, and the relation and
 * service type entities. It reuses the connection and manager of InfobitManagerTest, and infobits
 * come from InfobitManagerTest.addInfobit. The round-trip test runs as one chain: each relation is
 * added, read back, moved or changed, then deleted, and later checks rely on the earlier deletions
 * having succeeded.
 */
package de.zenvidex.content.infobit.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.entity.EntityRelType;
import de.zenvidex.content.infobit.db.entity.EntityServiceType;
import de.zenvidex.content.infobit.db.pk.FinderPkInfCompRelation;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.pk.PkInfobitLink;
import de.zenvidex.content.infobit.db.record.RecordBehave;
import de.zenvidex.content.infobit.db.record.RecordCompoundRelation;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobitLink;
import de.zenvidex.content.infobit.db.record.RecordInfobitType;
import de.zenvidex.content.infobit.db.record.RecordPreselectedInfobit;
import de.zenvidex.content.infobit.db.record.RecordRelationType;
import de.zenvidex.content.infobit.db.record.RecordServiceType;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.content.infobit.db.record.RecordTemplate;
import de.zenvidex.db.PkSingleInt;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class InfobitRelationsTest
{
    /**
     * Taken from InfobitManagerTest in connect, so both test classes work through the same
     * manager.
     */
    static InfobitManager manager;

    @BeforeClass
    public static void connect() throws Exception
    {
        InfobitManagerTest.connect();
        manager = InfobitManagerTest.manager;
    }

    @Test
    public void typesAndSubtypesAreFoundByShortcutPathAndId()
    {
        // Type lookups are static. A shortcut gives a record, its id gives back a record named by
        // that shortcut, and an unknown shortcut gives null.
        RecordInfobitType script = InfobitManager.getInfTypeByShortcut("SC");
        assertEquals("SC", InfobitManager.getInfTypeById(script.getIdInfobitType()).getName().trim());
        assertNull(InfobitManager.getInfTypeByShortcut("XX"));
        RecordBehave news = BaseAttrManager.getInfobitSubtype("NE");
        assertEquals(news.getName(), BaseAttrManager.getInfobitSubtype(news.getId()).getName());
        // Subtypes are selected by the script type's behave id. The count of 9 is tied to the
        // seeded database contents.
        Vector subtypes = manager.getInfobitSubtypes(script.getIdBehave());
        assertEquals(9, subtypes.size());
        assertEquals("Deutsch", BaseAttrManager.getInfobitLanguage(1).getName());
    }

    @Test
    public void compoundRelationsLinksTemplatesAndPreselectionsRoundTrip()
    {
        PkInfobit script = InfobitManagerTest.addInfobit("SC", "Skript");
        PkInfobit part = InfobitManagerTest.addInfobit("TX", "Teil");

        // The part is attached at order 1 with a label. The same relation is read from both sides
        // below.
        assertTrue(manager.addCompoundRelation(script, part, 1, "erster Teil"));
        Vector parts = manager.getCompoundRelation(script);
        assertEquals(1, parts.size());
        assertEquals(part.getIdInfobit(), ((RecordStringKeyInfobit) parts.elementAt(0)).getIdInfobit());
        // isUsedInfobit is true while part sits in any compound relation, and it turns false after
        // delCompRelation below.
        assertTrue(manager.isUsedInfobit(part));
        assertEquals(script.getIdInfobit(), ((RecordStringKeyInfobit) manager.getUsedInScripts(part).elementAt(0)).getIdInfobit());
        PkInfobit other = InfobitManagerTest.addInfobit("SC", "Anderes Skript");
        Vector from = new Vector();
        from.add(new FinderPkInfCompRelation(script));
        // The finder list names the old parent and the record names the new one with order 2. The
        // relation moves to other, so script keeps no parts.
        assertTrue(manager.updCompoundRelation(new RecordCompoundRelation(other, part, 2, null), from));
        assertEquals(0, manager.getCompoundRelation(script).size());
        assertEquals(2, ((RecordCompoundRelation) manager.getCompoundRelationWithOrder(other).elementAt(0)).getOrderInfobit());
        // Deleting by the parent other removes the last relation of part.
        assertTrue(manager.delCompRelation(other));
        assertFalse(manager.isUsedInfobit(part));

        // The link uses the fixed id 77 and names script both as owner and as source. getLink(77)
        // finds it by that id alone.
        RecordInfobitLink link = new RecordInfobitLink(77, script.getIdInfobit(), script.getDateCreation(),
                script.getIdInfobit(), script.getDateCreation(), part.getIdInfobit(), part.getDateCreation(), 0);
        assertTrue(manager.addInfobitLink(link));
        assertEquals(part.getIdInfobit(), manager.getLink(77).getPkToInfobit().getIdInfobit());
        assertEquals(1, manager.getLinks(script).size());
        // The link is deleted by the pair of link id and owner key, after which getLink gives
        // null.
        assertTrue(manager.delInfobitLink(new PkInfobitLink(77, script)));
        assertNull(manager.getLink(77));

        // Appending the script id makes the template name unique per run.
        String name = "fett" + script.getIdInfobit();
        assertTrue(manager.addTemplate(new RecordTemplate(0, "<b>$title</b>", name, "bold"), script));
        assertEquals("<b>$title</b>", manager.getTemplate(name));
        // Gives the id of the template attached to script by addTemplate, and the same text is
        // read through that id.
        int idTemplate = manager.getIdTemplateByPkInfobit(script);
        assertEquals("<b>$title</b>", manager.getTemplateById(idTemplate));
        assertNotNull(manager.getNewsTemplate());
        // The record carries only the new text. The template to change is chosen by the name
        // argument.
        assertTrue(manager.updStandardTemplate(new RecordTemplate(0, "<i>$title</i>", null, null), name));
        assertEquals("<i>$title</i>", manager.getTemplate(name));

        // Saved under 42, the number that every following read and the delete use.
        assertTrue(manager.savePreselection(new RecordPreselectedInfobit[] {
                new RecordPreselectedInfobit(part.getIdInfobit(), part.getDateCreation(), 42) }));
        assertEquals(1, manager.getPreselection(42).size());
        // getPreselections returns full infobit records, and their type and data type must equal
        // those of the TX type.
        RecordInfobit preselected = (RecordInfobit) manager.getPreselections(42).elementAt(0);
        assertEquals(InfobitManager.getInfTypeByShortcut("TX").getIdInfobitType(), preselected.getIdInfobitType());
        assertEquals(InfobitManager.getInfTypeByShortcut("TX").getIdDataType(), preselected.getIdDataType());
        assertTrue(manager.delPreselection(42));
        assertEquals(0, manager.getPreselection(42).size());
    }

    @Test
    public void relationAndServiceTypesAreFoundByTheirKey() throws Exception
    {
        EntityRelType relTypes = new EntityRelType(InfobitManagerTest.factory);
        int id = InfobitManagerTest.factory.getNewSeqId("newid_seq");
        // insRows returns the number of rows inserted. The id comes from newid_seq, and the commit
        // comes before the lookup by key.
        assertEquals(1, relTypes.insRows(new RecordRelationType[] { new RecordRelationType(id, 0, "Teil", "Teil von") }));
        relTypes.commit();
        assertEquals("Teil", ((RecordRelationType) relTypes.getRowByPk(new PkSingleInt(id))).getName());
        assertTrue(relTypes.delRowByPk(new PkSingleInt(id)));
        relTypes.commit();
        // Service 1 is expected to be named portal, which is the service id that SecurityTest
        // uses.
        RecordServiceType portal = (RecordServiceType) new EntityServiceType(InfobitManagerTest.factory).getRowByPk(new PkSingleInt(1));
        assertEquals("portal", portal.getName());
    }
}
