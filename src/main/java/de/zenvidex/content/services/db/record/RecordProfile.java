/*
 * Holds one profile row: an integer key from PkSingleInt plus a short code, a name and a
 * description, with setters and getters that store and return the values as given.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * RecordProfile
 */
public class RecordProfile extends PkSingleInt implements Record
{
    String profScut          = null;
    String name              = null;
    String description       = null;

    /**
     * Leaves the key as the no-argument PkSingleInt constructor sets it and all three strings
     * null.
     */
    public RecordProfile()
    {
        super();
        
    }
    
    public RecordProfile(int idprof, String profscut, String nam, String descr)
    {
        // The implicit no-argument PkSingleInt constructor runs before this line, then setId
        // assigns the key; the three strings follow in parameter order.
        super.setId(idprof);
        this.profScut = profscut;
        this.name = nam;
        this.description = descr;
        
    }
    
    /**
     * setProfScut
     * @param data
     */
    public void setProfScut(String data)
    {
        this.profScut = data;
    }
    
    /**
     * setName
     * @param data
     */
    public void setName(String data)
    {
        this.name = data;
    }
    
    /**
     * setDescription
     * @param data
     */
    public void setDescription(String data)
    {
        this.description = data;
    }
    
    /**
     * getProfScut()
     * @return String
     */
    public String getProfScut()
    {
        return profScut;
    }
    
    /**
     * getName
     * @return String
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * getDescription
     * @return String
     */
    public String getDescription()
    {
        return description;
    }
    
}
