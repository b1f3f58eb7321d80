/*
 * Checks that class types and class values can be created and then attached to and detached from
 * one infobit. The test connects through InfobitManagerTest.connect and reuses its shared factory
 * and addInfobit helper. It then creates a class type with two values and points the manager at
 * the new infobit with setPkInfobit, which must happen before any classification call. Finally it
 * moves one value between the added and the not-yet-added lists and removes it again, first by
 * type and then all at once.
 */
package de.zenvidex.content.infobit.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordAttribute;

import java.util.Vector;

import org.junit.Test;

public class InfobitClassesManagerTest
{
    /**
     * Scans the vector front to back and returns the first RecordAttribute whose trimmed name
     * equals the given one, or null if none matches. A null result makes the caller's getId()
     * throw.
     */
    static RecordAttribute byName(Vector records, String name)
    {
        for (int i = 0; i < records.size(); i++)
            if (((RecordAttribute) records.elementAt(i)).getName().trim().equals(name))
                return (RecordAttribute) records.elementAt(i);
        return null;
    }

    @Test
    public void classesAreAddedToAndRemovedFromAnInfobit() throws Exception
    {
        InfobitManagerTest.connect();
        InfobitClassesManager classes = new InfobitClassesManager(InfobitManagerTest.factory);
        PkInfobit pk = InfobitManagerTest.addInfobit("SC", "Klassen");
        // Appending the new infobit id makes the type name distinct on each run, so byName cannot
        // pick up a type left over from an earlier run.
        String type = "Werkstoff" + pk.getIdInfobit();
        assertTrue(classes.addClassType(type, null));
        int idType = byName(classes.getClassTypes(), type).getId();
        assertTrue(classes.addClassValue("Beton", null, idType));
        assertTrue(classes.addClassValue("Stahl", null, idType));

        // The classification calls below act on the infobit set here.
        classes.setPkInfobit(pk);
        assertEquals(2, classes.getClassValue(idType).size());
        Vector beton = new Vector();
        beton.addElement(byName(classes.getClassValue(idType), "Beton"));
        assertTrue(classes.addInfClassification(beton));
        assertEquals("Beton", ((RecordAttribute) classes.getAddedInfClass(idType).elementAt(0)).getName().trim());
        // After Beton is added, the test expects the added list to hold Beton and
        // getInfClassification to list the other value, Stahl.
        assertEquals("Stahl", ((RecordAttribute) classes.getInfClassification(idType).elementAt(0)).getName().trim());
        assertEquals(2, classes.getClassValue(idType).size());

        assertTrue(classes.delInfClassification(idType));
        assertEquals(0, classes.getAddedInfClass(idType).size());
        assertTrue(classes.addInfClassification(beton));
        assertTrue(classes.delInfClassification());
        assertEquals(0, classes.getAddedInfClass(idType).size());
    }
}
