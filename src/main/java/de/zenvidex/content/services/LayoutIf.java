package de.zenvidex.content.services;

import de.zenvidex.content.services.db.record.LayoutContent;

/** 
 * This interface is a short interface
 * to the layout informations and content
 * 
 */
public interface LayoutIf {

    /**
     * This method returns the layout information by name 
     */
    public LayoutContent  getContentByName(String name);

    /**
     * This method returns the layout information by position 
     */
    public LayoutContent  getContentByPosition(int position);

    /**
     * This method applies the layout by name
     */
    public void applyLayout(String name);


}
