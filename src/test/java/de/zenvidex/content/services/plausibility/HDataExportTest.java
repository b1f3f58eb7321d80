/*
 * Exports an imported H-data transaction to text, imports that text again, and compares the stored
 * sections and damages of both transactions. export sets up a DocumentHData with the resource
 * path, the h_data.xml config and a DataManager, then writes into memory. content selects the
 * compared columns in a fixed order. The re-import follows the order user, beginTransaction,
 * parse, storeErrors, commitAll, endTransaction.
 */
package de.zenvidex.content.services.plausibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.services.docs.DocumentHData;
import de.zenvidex.content.services.managers.DataManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;

public class HDataExportTest
{
    /**
     * The export goes to an in-memory stream. toString decodes it with the platform default
     * charset.
     */
    static String export(int tr)
    {
        DocumentHData document = new DocumentHData(HDataImportTest.factory);
        document.setPathToResources(HDataImportTest.CONFIG);
        document.setConfigFile("h_data.xml");
        document.setDataManager(new DataManager(HDataImportTest.factory));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.setOutputStream(out);
        document.exportData(tr);
        return out.toString();
    }

    /**
     * The left join keeps sections without damages. Ordering by section name and damage id makes
     * the text of two transactions comparable. Transaction and section ids are left out, since
     * they differ between imports.
     */
    static String content(int tr) throws Exception
    {
        return HDataImportTest.query("select s.name, s.section_location, s.p_higth, s.p_width, d.damage_scut, d.pposition, s.id_profile, s.id_material, s.internal_protection"
                + " from section s left join finded_damage d on d.id_section=s.id_section and d.id_transaction=s.id_transaction"
                + " where s.id_transaction=" + tr + " order by s.name, d.id_finded_damage");
    }

    @Test
    public void anExportedFileImportsAgainWithTheSameSectionsAndDamages() throws Exception
    {
        HDataImportTest.connect();
        int tr = HDataImportTest.importH(0).getTransactionId();
        String file = export(tr);
        assertTrue(file, file.startsWith("HI 105.03.2001 Musterstadt"));
        // the stored error value HOLZ is exported in place of the section's material
        assertTrue(file, file.contains("HOLZ"));
        assertTrue(file, file.contains("B    PVC"));

        DataManager manager = new DataManager(HDataImportTest.factory);
        manager.setUser(new de.zenvidex.content.infobit.db.record.RecordUsers(1, 0, "admin", "", "", "", ""));
        manager.beginTransaction();
        MyContentSaver saver = new MyContentSaver(manager, HDataImportTest.factory, "export.txt", 0, HDataImportTest.CONFIG);
        // The exported text is parsed with the same h_data.xml config that was used to write it.
        saver.parse(new File(HDataImportTest.CONFIG + "h_data.xml"), new ByteArrayInputStream(file.getBytes()));
        saver.storeErrors();
        manager.commitAll();
        manager.endTransaction();
        // Equal query output means the round trip kept every selected section and damage column.
        assertEquals(content(tr), content(saver.getTransactionId()));
    }
}
