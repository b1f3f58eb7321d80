/*
 * Imports kdata.txt through three savers, KDataSaver, KsDataSaver and KhDataSaver, each with its
 * own definition file, and checks the transaction type and rows each one stores. It reuses
 * HDataImportTest's factory and query helper. begin opens a transaction as user 1. commit closes
 * it and finds the id through getLastUserTransaction(1), so the id is this import's only if user 1
 * starts no other transaction in between.
 */
package de.zenvidex.content.services.plausibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.services.managers.DataManager;
import de.zenvidex.content.services.managers.PlausibilityErrorManager;
import de.zenvidex.xml.parser.FixedFormatContentHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class KDataImportTest
{
    static final String CONFIG = HDataImportTest.CONFIG;

    @BeforeClass
    public static void connect() throws Exception
    {
        // Sets the shared factory that begin and query read.
        HDataImportTest.connect();
    }

    static DataManager begin()
    {
        DataManager manager = new DataManager(HDataImportTest.factory);
        manager.setUser(new RecordUsers(1, 0, "admin", "", "", "", ""));
        manager.beginTransaction();
        return manager;
    }

    /**
     * Taking any FixedFormatContentHandler lets the same resource file be read under different
     * definitions.
     */
    static void parse(FixedFormatContentHandler saver, String definition) throws Exception
    {
        try (InputStream data = KDataImportTest.class.getResourceAsStream("/kdata.txt"))
        {
            saver.parse(new File(CONFIG + definition), data);
        }
    }

    /** Commits the import and gives the id of its transaction. */
    static int commit(DataManager manager)
    {
        manager.commitAll();
        manager.endTransaction();
        // The id of the last transaction of user 1, the user set in begin.
        return manager.getLastUserTransaction(1).getId();
    }

    static String query(String sql) throws Exception
    {
        return HDataImportTest.query(sql);
    }

    @Test
    public void kFileStoresManholesSectionsAttributesAndRuleErrors() throws Exception
    {
        DataManager manager = begin();
        KDataSaver saver = new KDataSaver(manager, HDataImportTest.factory, "kdata.txt", CONFIG, 0, 0);
        parse(saver, "k_data.xml");
        // The full K file gives transaction type 7, and the same value is written to
        // data_transaction.
        assertEquals(7, saver.defineTransactionType());
        int tr = commit(manager);
        assertEquals("7;", query("select transaction_type from data_transaction where id_transaction=" + tr));
        assertEquals("S1;S2;", query("select name from manhole where id_transaction=" + tr + " order by name"));
        // S2 is expected with status -1, alongside a plausibility error for STATUS with the value
        // X.
        assertEquals("altS1,0,4;altS2,-1,4;", query("select old_name, status, climb_rumb from manhole_attribute where id_transaction=" + tr
                + " order by old_name"));
        assertEquals("H1;", query("select name from section where id_transaction=" + tr));
        assertEquals("altH1,Hauptstrasse;", query("select old_name, street_name from section_attribute where id_transaction=" + tr));
        assertEquals("STATUS,X;", query("select field_name, field_value from error_plausibility where id_transaction=" + tr));
        PlausibilityErrorManager errors = new PlausibilityErrorManager(HDataImportTest.factory);
        errors.findTransSectErrors(tr);
        // That STATUS error must not count as a section error for H1.
        assertFalse(errors.isSectionErrorExist(Integer.parseInt(query("select id_section from section where id_transaction=" + tr).replace(";", ""))));
    }

    @Test
    public void ksFileStoresManholesInAManholeTransaction() throws Exception
    {
        DataManager manager = begin();
        KsDataSaver saver = new KsDataSaver(manager, HDataImportTest.factory, "kdata.txt", CONFIG, 0);
        parse(saver, "ks_data.xml");
        int tr = commit(manager);
        // A KS import gives transaction type 4, while the KH import below gives 3.
        assertEquals("4;", query("select transaction_type from data_transaction where id_transaction=" + tr));
        assertEquals("altS1,1,0;altS2,1,0;", query("select old_name, hgs_cover, status from manhole_attribute where id_transaction="
                + tr + " order by old_name"));
    }

    @Test
    public void aKsLineThatFailsEndsTheImportUnsuccessfullyAndStoresNoLaterLine() throws Exception
    {
        // Counts over all transactions, because a failed import gives no transaction id to filter
        // by.
        String before = query("select count(*) from manhole_attribute");
        DataManager manager = begin();
        KsDataSaver saver = new KsDataSaver(manager, HDataImportTest.factory, "kdata.txt", CONFIG, 0);
        byte[] kdata;
        try (InputStream data = KDataImportTest.class.getResourceAsStream("/kdata.txt"))
        {
            kdata = data.readAllBytes();
        }
        // a KS2 line before any KS1 line
        byte[] misordered = ("KS2 R\n" + new String(kdata, "ISO-8859-1")).getBytes("ISO-8859-1");
        saver.parse(new File(CONFIG + "ks_data.xml"), new ByteArrayInputStream(misordered));
        // No commit follows. The unchanged count shows that no line of the file was stored after
        // the failure.
        assertFalse(saver.getResult());
        assertTrue(saver.getMessage().length() > 0);
        assertEquals(before, query("select count(*) from manhole_attribute"));
    }

    @Test
    public void khFileStoresSectionsInASectionTransaction() throws Exception
    {
        DataManager manager = begin();
        KhDataSaver saver = new KhDataSaver(manager, HDataImportTest.factory, "kdata.txt", CONFIG, 0);
        parse(saver, "k_data.xml");
        int tr = commit(manager);
        assertEquals("3;", query("select transaction_type from data_transaction where id_transaction=" + tr));
        // H1 is expected with material id 2.
        assertEquals("H1,2;", query("select s.name, s.id_material from section s where s.id_transaction=" + tr));
        assertEquals("altH1;", query("select old_name from section_attribute where id_transaction=" + tr));

        // the classic configuration classifies a damage value by the ranges of ib_pt.xml
        saver.readConfig();
        // readConfig runs before ISY_CHECK is chosen. The first entry of the saver's classes field
        // must then give class 3 for the value 2.0 with an empty characteristic.
        saver.setConfigFile(MyContentSaver.ISY_CHECK);
        assertEquals(3, ((ZKClass) saver.classes.elementAt(0)).classify("", 2.0));
    }
}
