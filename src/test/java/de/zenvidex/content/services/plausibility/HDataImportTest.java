/*
 * Imports a fixed-format H file from the test resources through MyContentSaver and checks what
 * lands in the database: inspections, sections, manholes, damages, plausibility errors and damage
 * classes. importH runs the order each import needs: set the user, begin the transaction, parse
 * against h_data.xml, store errors, commit, end. Each call makes a new transaction, and its id
 * scopes every query. query flattens a result set to one string, so whole results are compared at
 * once.
 */
package de.zenvidex.content.services.plausibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.services.managers.DataManager;
import de.zenvidex.content.services.managers.PlausibilityErrorManager;
import de.zenvidex.db.DbConnection;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PooledConnection;

import java.io.File;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class HDataImportTest
{
    /**
     * A relative path, so the tests must run from the directory that holds config/.
     */
    static final String CONFIG = "config/";
    static JdbcFactory factory;

    @BeforeClass
    public static void connect() throws Exception
    {
        factory = new DbConnection().getFactory();
    }

    /** Imports the test H file as the upload page does and gives the new transaction's id. */
    static MyContentSaver importH(int classificationType) throws Exception
    {
        DataManager manager = new DataManager(factory);
        // User 1 owns every import transaction, which KDataImportTest relies on to find its
        // transaction id.
        manager.setUser(new RecordUsers(1, 0, "admin", "", "", "", ""));
        manager.beginTransaction();
        MyContentSaver saver = new MyContentSaver(manager, factory, "hdata.txt", classificationType, CONFIG);
        if (classificationType == 1)
            saver.setConfigFile(1);
        // try-with-resources closes the resource stream even when parse throws.
        try (InputStream data = HDataImportTest.class.getResourceAsStream("/hdata.txt"))
        {
            saver.parse(new File(CONFIG + "h_data.xml"), data);
        }
        // Called before commitAll, so the plausibility errors are committed with the imported
        // data.
        saver.storeErrors();
        manager.commitAll();
        manager.endTransaction();
        return saver;
    }

    /**
     * Columns are joined by commas and each row ends with ";". A count of 2 gives "2;", and a null
     * column appears as "null" because StringBuilder writes null that way.
     */
    static String query(String sql) throws Exception
    {
        PooledConnection con = factory.getPooledCon();
        ResultSet rs = con.getConnection().createStatement().executeQuery(sql);
        StringBuilder out = new StringBuilder();
        while (rs.next())
        {
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                out.append(i > 1 ? "," : "").append(rs.getString(i));
            out.append(";");
        }
        // The connection is marked only after every row has been read, because the result set is
        // read through it.
        con.setStatus(true);
        return out.toString();
    }

    @Test
    public void hFileWithoutClassificationStoresInspectionsSectionsManholesAndDamages() throws Exception
    {
        int tr = importH(0).getTransactionId();
        // These counts and values depend on the contents of hdata.txt.
        assertEquals("2;", query("select count(*) from inspection where id_transaction=" + tr));
        assertEquals("H100,Hauptstrasse,300,300;H101,Hauptstrasse,250,300;H200,Nebenstrasse,450,300;",
                query("select name, section_location, p_higth, p_width from section where id_transaction=" + tr + " order by name"));
        assertEquals("6;", query("select count(*) from manhole where id_transaction=" + tr));
        // Ordering by id fixes the sequence, so the whole list of damage codes can be compared as
        // one string.
        assertEquals("II;BAB;XYZ;BBC;BAA;", query("select damage_scut from finded_damage where id_transaction=" + tr
                + " order by id_finded_damage"));
        assertEquals("3;", query("select count(*) from inspection_par where id_transaction=" + tr));
    }

    @Test
    public void unknownMaterialAndUnknownDamageCodeGivePlausibilityErrors() throws Exception
    {
        MyContentSaver saver = importH(0);
        int tr = saver.getTransactionId();
        Vector messages = saver.getPlausibilityMsg();
        // The messages carry HTML markup, so only the text before the tag is matched.
        assertTrue(messages.toString().contains("MATERIAL  'HOLZ' IST <font"));
        assertTrue(messages.toString().contains("KUERZEL  'XYZ' IST <font"));
        // H101 is a circle profile (00) wider than high.
        assertEquals("P_BREITE,300;MATERIAL,HOLZ;", query("select field_name, field_value from error_plausibility"
                + " where id_finded_damage is null and id_transaction=" + tr + " order by id_error"));
        PlausibilityErrorManager errors = new PlausibilityErrorManager(factory);
        // findAllTransactErrors loads every error of the transaction, and getError then picks one
        // by field name.
        errors.findAllTransactErrors(tr);
        assertEquals("XYZ", errors.getError("KUERZEL").getFieldValue());
        assertEquals("HOLZ", errors.getError("MATERIAL").getFieldValue());
        errors.findTransSectErrors(tr);
        String h200 = query("select id_section from section where name='H200' and id_transaction=" + tr);
        // The section id is read from query's output with the trailing ";" stripped. H200 must
        // have a section error, while the id -1 never matches.
        assertTrue(errors.isSectionErrorExist(Integer.parseInt(h200.replace(";", ""))));
        assertFalse(errors.isSectionErrorExist(-1));

        // a commit that fails on a lost connection reaches the caller
        PooledConnection lost = new DbConnection().getFactory().getPooledCon();
        // As in SecurityTest, the closed connection makes commitAll throw rather than fail
        // silently.
        lost.getConnection().close();
        errors.beginTransaction(lost);
        assertThrows(RuntimeException.class, errors::commitAll);
    }

    @Test
    public void isyClassificationStoresTheClassOfEachMatchingDamage() throws Exception
    {
        int tr = importH(2).getTransactionId();
        // id_dmg_cls > 0 keeps only the damages that received a class, and zk holds that class for
        // each.
        assertEquals("BAB,3;BBC,1;BAA,1;", query("select damage_scut, zk from finded_damage where id_transaction=" + tr
                + " and id_dmg_cls>0 order by id_finded_damage"));
        // Matches the class itself or the rows whose par_cls points to it, so a class and its
        // children are listed together.
        assertEquals("1111111,0;3,3;", query("select c.cls_name, c.cls_par from damage_classification c, finded_damage d"
                + " where (c.id_cls=d.id_dmg_cls or c.par_cls=d.id_dmg_cls) and d.damage_scut='BAB' and d.id_transaction=" + tr
                + " order by c.id_cls"));

        // the class matched by the characteristic wins over the one matched by the value text
        ZKClass zk = new ZKClass();
        // Both classes share a pattern. One matches the characteristic "A", the other the value
        // text by the regular expression 5\.0, so both fit the input below.
        zk.addClass("1", "x,0,0", "A", "-");
        zk.addClass("2", "x,0,0", "-", "5\\.0");
        assertEquals(1, zk.classify("A", 5.0));
    }

    @Test
    public void fuzzyClassificationStoresTheMembershipsOfEachClass() throws Exception
    {
        int tr = importH(1).getTransactionId();
        // Class 1 holds the whole membership of the value 7.0 and stays the top class.
        assertEquals("1111111,0,0;4,4,0;3,3,0;2,2,0;1,1,1;", query("select c.cls_name, c.cls_par, c.cls_value from damage_classification c,"
                + " finded_damage d where (c.id_cls=d.id_dmg_cls or c.par_cls=d.id_dmg_cls) and d.damage_scut='BAA'"
                + " and d.id_transaction=" + tr + " order by c.id_cls"));
        // The unknown damage code error is also stored when the fuzzy classification runs.
        assertEquals("XYZ;", query("select field_value from error_plausibility where field_name='KUERZEL' and id_transaction=" + tr));
    }
}
