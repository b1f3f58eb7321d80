package de.zenvidex.content.services.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

/**
 * Holds the shortcut, name and description of a damage.
 */
public class RecordDamage extends PkSingleInt implements Record{

    /**
     * The field is named shortcut, but its accessors are setDmgScut and getDmgScut.
     */
    String shortcut = null;
    String name = null;
    String description = null;


    /** default constructor, initializies all fields with default values*/
    public RecordDamage(){
    }

    /**
     * This constructor creates a pre-initialized data record and sets the primary key to the iddamage
     * value
     * @param iddamage primary key value for this data record
     * @param scut shortcut of damage
     * @param nam name of damage
     * @param descr a description of the damage
     */
    public RecordDamage(int iddamage,String scut, String nam, String descr){
        // Passes the id straight to the PkSingleInt constructor.
        super(iddamage);
        shortcut = scut;
        name = nam;
        description = descr;
    }

    public RecordDamage(PkSingleInt pkdmg,String scut, String nam, String descr){
        // Uses the given key object for the primary key instead of building one from an int.
        super.setPrimaryKey(pkdmg);
        shortcut = scut;
        name = nam;
        description = descr;
    }

    public void setDmgScut(String data){ shortcut = data; }
    public void setName(String nam){ name = nam;}
    public void setDescription(String descr){description = descr;}


    public String getDmgScut(){return shortcut;}
    public String getName(){return name;}
    public String getDescription(){ return description;}



}
