/*
 * Holds one material row: an integer key kept by PkSingleInt plus three strings (a material short
 * code, an additional short code and a description), each written and read through plain setters
 * and getters that store and return values as given.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * RecordMaterial
 */
public class RecordMaterial extends PkSingleInt implements Record
{
    String matScut           = null;
    String addShorcut          = null;
    String description       = null;

    /**
     * Leaves all three strings null and the key as the no-argument PkSingleInt constructor sets
     * it, so callers fill the row through the setters.
     */
    public RecordMaterial()
    {
        super();
        
    }
    
    public RecordMaterial(int idmat, String matScut, String addShorcut, String descr)
    {
        super(idmat);
        this.matScut = matScut;
        this.addShorcut = addShorcut;
        this.description = descr;
        
    }
    
    /**
     * setMatScut
     * @param data
     */
    public void setMatScut(String data)
    {
        this.matScut = data;
    }
    
    /**
     * setAddScut
     * @param data
     */
    public void setAddScut(String data)
    {
        // setAddScut and getAddScut write and read the addShorcut field; none of the setters
        // reject null.
        this.addShorcut = data;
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
     * getMatScut
     * @return String
     */
    public String getMatScut()
    {
        return this.matScut;
    }
    
    /**
     * getAddScut
     * @return String
     */
    public String getAddScut()
    {
        return this.addShorcut;
    }
    
    /**
     * getDescription
     * @return String
     */
    public String getDescription()
    {
        return this.description;
    }
    
    
}
