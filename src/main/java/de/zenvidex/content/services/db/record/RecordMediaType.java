/*
 * Holds one media type row: an integer key from PkSingleInt plus a short code, a name and a
 * description, set through the four-argument constructor or the setters and returned unchanged by
 * the getters.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * RecordMediaType
 */
public class RecordMediaType extends PkSingleInt implements Record
{
    String mediatypeScut     = null;
    String name              = null;
    String description       = null;

    /**
     * Leaves the three strings null until their setters run.
     */
    public RecordMediaType()
    {
        super();
    }
    
    public RecordMediaType(int idmedtype, String mediatypescut, String name,String descr)
    {
        // No explicit super(...) call appears, so by Java rules the no-argument PkSingleInt
        // constructor runs first, and only then is the key handed to the inherited setId.
        super.setId(idmedtype);
        this.mediatypeScut =    mediatypescut;
        this.name = name;
        this.description = descr;
        
    }
    
    /**
     * setMediatypeScut
     * @param data
     */
    public void setMediatypeScut(String data)
    {
        this.mediatypeScut = data;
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
     * getMediatypeScut()
     * @return String
     */
    public String getMediatypeScut()
    {
        return this.mediatypeScut;
    }
    
    /**
     * getName
     * @return String
     */
    public String getName()
    {
        return this.name;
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
