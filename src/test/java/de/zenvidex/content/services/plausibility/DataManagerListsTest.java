/*
 * Runs DataManager's listing, lookup and update methods against transactions created by real
 * imports. Before any test, two H-data imports are run through HDataImportTest and their
 * transaction ids are kept in the shared fields other and tr. The tests then read transactions,
 * sections, damages, damage classes and manholes back through DataManager. They check counts and
 * values against direct SQL queries made with the id helper. One test also runs a K-data import of
 * its own and checks its sections and manholes.
 */
package de.zenvidex.content.services.plausibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.services.db.pk.PkInspectionPar;
import de.zenvidex.content.services.db.record.FuzzyRecords;
import de.zenvidex.content.services.db.record.RecordCls;
import de.zenvidex.content.services.db.record.RecordDataTransaction;
import de.zenvidex.content.services.db.record.RecordManhole;
import de.zenvidex.content.services.db.record.RecordSection;
import de.zenvidex.content.services.managers.DataManager;
import de.zenvidex.content.services.managers.DataSectionDamage;


import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class DataManagerListsTest
{
    /**
     * tr is the later of the two imports, so it is the latest transaction of user 1. other is the
     * earlier one.
     */
    static int tr, other;
    static DataManager manager;

    @BeforeClass
    public static void importTwice() throws Exception
    {
        HDataImportTest.connect();
        other = HDataImportTest.importH(1).getTransactionId();
        tr = HDataImportTest.importH(2).getTransactionId();
        manager = new DataManager(HDataImportTest.factory);
    }

    /**
     * Runs a query through the import test's helper and removes every ';'. Used here for single
     * values, so "42;" reads as "42".
     */
    static String id(String sql) throws Exception
    {
        return HDataImportTest.query(sql).replace(";", "");
    }

    /**
     * Writes each section as "name:beginManhole-endManhole;", for example "H1:S1-S2;", so a whole
     * list can be compared as one string.
     */
    static String names(Vector sections)
    {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < sections.size(); i++)
        {
            FuzzyRecords rec = (FuzzyRecords) sections.elementAt(i);
            out.append(rec.getSectionName().trim()).append(":").append(rec.getBegginManhole()).append("-").append(rec.getEndManhole()).append(";");
        }
        return out.toString();
    }

    @Test
    public void transactionsAreListedByOwnerAndTypeAndRetyped() throws Exception
    {
        assertEquals(tr, manager.getLastUserTransaction(1).getId());
        // Filtered by TR_ISY_CLSSS: the test expects tr as the last entry and no entry for other.
        Vector isy = manager.getAllTransactions(1, DataManager.TR_ISY_CLSSS);
        assertEquals(tr, ((RecordDataTransaction) isy.lastElement()).getId());
        for (int i = 0; i < isy.size(); i++)
            assertTrue(((RecordDataTransaction) isy.elementAt(i)).getId() != other);
        // Without the type filter the list is longer, because other and any earlier transactions
        // of the user are included.
        assertTrue(manager.getAllTransactions(1).size() > isy.size());
        manager.updateTransactionType(other, DataManager.TR_FUZZY_CLASS_LH);
        // The test expects the new type to be stored in transaction_type as 5.
        assertEquals("5", id("select transaction_type from data_transaction where id_transaction=" + other));
    }

    @Test
    public void sectionsAndDamagesOfOneTransactionAreListed() throws Exception
    {
        String sections = names(manager.getKanalSections(tr, DataManager.TR_ISY_CLSSS));
        assertTrue(sections, sections.contains("H100:"));
        assertEquals(3, manager.getKanalSections(tr, DataManager.TR_ISY_CLSSS).size());
        int h100 = Integer.parseInt(id("select id_section from section where name='H100' and id_transaction=" + tr));
        // Passing a section id narrows the three sections of tr to just H100.
        assertEquals(1, manager.getKanalSections(tr, h100, DataManager.TR_ISY_CLSSS).size());
        assertEquals(3, manager.getAllSectionsData(tr, DataManager.TR_ISY_CLSSS).size());

        // Both key columns are concatenated with a comma so that the id helper can return them in
        // one value. The parts then go to PkInspectionPar together with the section and
        // transaction.
        String[] par = id("select new_investigation||','||id_inspection from inspection_par where id_section=" + h100).split(",");
        Vector damages = manager.getSectionsDmg(new PkInspectionPar(Integer.parseInt(par[0]), Integer.parseInt(par[1]), h100, tr));
        assertEquals(Integer.parseInt(id("select count(*) from finded_damage where id_section=" + h100)), damages.size());

        // One DataSectionDamage per section of tr. The classes of all its damages are summed
        // through getSize to show that the import classified some of them.
        Vector all = manager.getAllSectionsDmg(tr);
        assertEquals(3, all.size());
        int classified = 0;
        for (int i = 0; i < all.size(); i++)
        {
            Vector dmg = ((DataSectionDamage) all.elementAt(i)).getAllDamages();
            for (int j = 0; j < dmg.size(); j++)
                classified += ((FuzzyRecords) dmg.elementAt(j)).getSize();
        }
        assertTrue(classified > 0);
        // An empty input vector gives an empty result.
        assertEquals(0, manager.getDataForClasses(new Vector()).size());
    }

    @Test
    public void aReclassifiedDamageClassAndAnEditedSectionAreStored() throws Exception
    {
        Vector all = manager.getAllSectionsDmg(tr);
        FuzzyRecords damage = null;
        // Picks the first damage, across all sections, that has at least one class. Its first
        // class is then reclassified.
        for (int i = 0; i < all.size() && damage == null; i++)
        {
            Vector dmg = ((DataSectionDamage) all.elementAt(i)).getAllDamages();
            for (int j = 0; j < dmg.size() && damage == null; j++)
                if (((FuzzyRecords) dmg.elementAt(j)).getSize() > 0)
                    damage = (FuzzyRecords) dmg.elementAt(j);
        }
        RecordCls cls = damage.getClass(0);
        cls.setClsValue(4);
        Vector classes = new Vector();
        classes.addElement(damage);
        manager.updateClasses(classes);
        // the record reader and the insert keep a class value in cls_par
        assertEquals("4", id("select cls_par from damage_classification where id_cls=" + cls.getId()));

        int h100 = Integer.parseInt(id("select id_section from section where name='H100' and id_transaction=" + tr));
        // Only the id, the transaction and the location are set before the update. The test then
        // checks that the location column holds the new value.
        RecordSection section = new RecordSection(h100, tr);
        section.setSectionLocation("Bahnhofstrasse");
        assertTrue(manager.updateSection(section));
        assertEquals("Bahnhofstrasse", id("select section_location from section where id_section=" + h100));
    }

    @Test
    public void sectionsManholesAndAttributesOfAKTransactionAreListed() throws Exception
    {
        // A K-data import gets its own transaction. commitAll must run before endTransaction so
        // the parsed rows are stored.
        DataManager k = KDataImportTest.begin();
        KDataImportTest.parse(new KDataSaver(k, HDataImportTest.factory, "kdata.txt", HDataImportTest.CONFIG, 0, 0), "k_data.xml");
        k.commitAll();
        k.endTransaction();
        // The K import is now the latest transaction of user 1, so the lookup yields its id.
        int ktr = manager.getLastUserTransaction(1).getId();
        assertEquals("H1:S1-S2;", names(manager.getKanalSections(ktr, DataManager.TR_K_DATA)));
        int h1 = Integer.parseInt(id("select id_section from section where id_transaction=" + ktr));
        assertEquals(1, manager.getAllSectionsData(ktr, DataManager.TR_K_DATA, h1).size());
        // The transaction has two manholes, S1 and S2, so there are two entries; filtering by S1
        // leaves one.
        assertEquals(2, manager.getManholeAttributes(ktr).size());
        int s1 = Integer.parseInt(id("select id_manhole from manhole where name='S1' and id_transaction=" + ktr));
        assertEquals(1, manager.getManholeAttributes(ktr, s1).size());
        // Renames S1 to S1a through updateManhole.
        RecordManhole manhole = new RecordManhole(s1, ktr, "S1a", null);
        assertTrue(manager.updateManhole(manhole));
        assertEquals("S1a", id("select name from manhole where id_manhole=" + s1));
    }

    @Test
    public void codesAreLookedUpByShortcutAndId()
    {
        // Each code is looked up by its shortcut and then by the returned id, and must resolve to
        // the same shortcut.
        int concrete = DataManager.getMaterialByScut("B").getId();
        assertEquals("B", DataManager.getMaterialById(concrete).getMatScut().trim());
        int circle = DataManager.getProfileByScut("0").getId();
        assertEquals("0", DataManager.getProfileById(circle).getProfScut().trim());
        assertEquals("V", DataManager.getMediatypeByScut("V").getMediatypeScut().trim());
    }
}
