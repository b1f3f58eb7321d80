package de.zenvidex.db;

import java.util.Vector;

/**
 * A list of values with a name, e.g. a category and its sub entries.
 */
public class DataContainer extends Vector
{
    /**
     * Stays null until setName is called.
     */
    String name = null;

    public void setName(String n)
    {
        name = n;
    }

    public String getName()
    {
        return name;
    }
}
