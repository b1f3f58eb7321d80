/*
 * Holds one section row keyed by PkSection (a section id and a transaction id) with the ids
 * idSectCls, idProfile, idMaterial, internalProtection, manholeFrom and manholeTo, two float
 * dimensions and a name. Besides these stored ids it carries display strings for the manhole,
 * material, inner material and profile names and an optional RecordInspectionPar, which no
 * constructor fills; callers set them afterward through their setters. Fields have package access,
 * so classes in this package, RecordSectionAttribute among them, can read and write them directly
 * without the setters.
 */
package de.zenvidex.content.services.db.record;

import de.zenvidex.content.services.db.pk.PkSection;
import de.zenvidex.db.Record;

/**
 * RecordSection
 */
public class RecordSection extends PkSection implements Record
{
    String sectionLocation = null;
    int idSectCls     = 0;

    int idProfile       = 0;
    int idMaterial      = 0;
    int internalProtection= 0;
    /**
     * manholeFrom and manholeTo hold manhole ids as ints; the matching display names live in
     * manholeFromName and manholeToName, and setting an id does not change its name.
     */
    int manholeFrom     = 0;

    int manholeTo       = 0;
    /**
     * pHight and pWidth default to 0 and are returned by getPhight and getPwidth exactly as
     * stored; no unit or range check is applied.
     */
    float pHight        = (float)0;
    float pWidth        = (float)0;
    String name         = null;
    
    /**
     * These five name strings stay null until their setters run; no constructor assigns them, so a
     * freshly built record shows ids without names.
     */
    String manholeFromName  = null;
    String manholeToName    = null;
    String materialName = null;
    String innerMaterialName= null;
    String profilName   = null;
    
    /**
     * Stays null until setInspectionPar is called.
     */
    RecordInspectionPar inspectionPar = null;
   
        
    /**
     * RecordSection parameterlos constructor
     * Constructor for RecordSection.
     */
    public RecordSection()
    {
        // Leaves the key as the no-argument PkSection constructor sets it and every other field at
        // its declared default.
        super();
    }

    /**
     * Constructor for RecordSection.
     */
    public RecordSection(int idsection, int idtransaction, String sectionLocation, int idsectcls,
     int idProfile, int idmaterial, int intprot, int manholeFrom, int manholeTo, float pHight,
     float pWidth, String name)

    {
        // Passes both keys to PkSection, then copies every other argument; intprot lands in
        // internalProtection.
        super(idsection,idtransaction);
        this.sectionLocation = sectionLocation;
        this.idSectCls = idsectcls;
        this.idProfile = idProfile;
        this.idMaterial = idmaterial;
        this.internalProtection = intprot;
        this.manholeFrom = manholeFrom;
        this.manholeTo = manholeTo;
        this.pHight = pHight;
        this.pWidth = pWidth;
        this.name = name;
        
        
    }

    /**
     * Constructor for RecordSection.
     */
    public RecordSection(int idsect, int idtr)
    {
        // Sets only the key; all other fields keep their defaults (ints and floats 0, strings and
        // inspectionPar null).
        super(idsect,idtr);
    }
    
    /**
     * Constructor for RecordSection.
     */ 
    public RecordSection(PkSection pk, String sectionlocation, int idsectcls,
     int idprofile, int idmaterial,  int manholefrom, int manholeto,
      float phight, float pwidth, String name)
    {
        // Takes the key from an existing PkSection through the PkSection(PkSection) constructor.
        // This overload has no protection parameter, so internalProtection stays 0 until
        // setInternalProtection is called.
        super(pk);
        this.sectionLocation = sectionlocation;
        this.idSectCls  =   idsectcls ;
        this.idProfile  =   idprofile ;
        this.idMaterial =   idmaterial;
        this.manholeFrom = manholefrom;
        this.manholeTo  = manholeto ;
        this.pHight     = phight;
        this.pWidth     = pwidth;
        this.name       = name;
    }
    
    /**
     * setSectionLocation
     * @param data
     */
    public void setSectionLocation (String data)
    {
        this.sectionLocation = data;
    }
    
    /**
     * setIdSectCls
     * @param data
     */
    public void setIdSectCls (int data)
    {
        this.idSectCls = data;
    }
    
    /**
     * setIdProfile
     * @param data
     */
    public void setIdProfile (int data)
    {
        this.idProfile = data;
    }
    
    /**
     * setIdMaterial
     * @param data
     */
    public void setIdMaterial (int data)
    {
        this.idMaterial = data;
    }
    
    /**
     * setInternalProtection
     * @param data
     */
    public void setInternalProtection (int data)
    {
        this.internalProtection = data;
    }
    
    /**
     * setManholeFrom
     * @param data
     */
    public void setManholeFrom (int data)
    {
        this.manholeFrom = data;
    }
    
    /**
     * setManholeTo
     * @param data
     */
    public void setManholeTo (int data)
    {
        this.manholeTo = data;
    }
    
    /**
     * setPhight
     * @param data
     */
    public void setPhight     (float data)
    {
        // setPhight and setPwidth write pHight and pWidth; the getters use the same lower-case
        // spelling, getPhight and getPwidth.
        this.pHight = data;
    }
    
    /**
     * setPwidth
     * @param data
     */
    public void setPwidth     (float data)
    {
        this.pWidth = data;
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
     * setManholeFromName
     * @param data
     */
    public void setManholeFromName(String data)
    {
        this.manholeFromName = data;
    }
    
    /**
     * setManholeToName
     * @param data
     */
    public void setManholeToName(String data)
    {
        this.manholeToName = data;
    }
    
    /**
     * setMaterialName
     * @param data
     */
    public void setMaterialName(String data)
    {
        this.materialName = data;
    }
    
    /**
     * setInnerMaterialName
     * @param data
     */
    public void setInnerMaterialName(String data)
    {
        this.innerMaterialName = data;
    }
    
    /**
     * setProfilName
     * @param data
     */
    public void setProfilName(String data)
    {
        this.profilName = data;
    }
    
    /**
     * setInspectionPar
     * @param data
     */
    public void setInspectionPar(RecordInspectionPar data)
    {
        // Stores the reference itself, so later changes made to that RecordInspectionPar object
        // are seen through getInspectionPar; passing null clears it.
        this.inspectionPar = data;
    }
    
    /**
     * getManholeFromName
     * @return String
     */
    public String getManholeFromName()
    {
        return this.manholeFromName;
    }
    
    /**
     * getManholeToName
     * @return String
     */
    public String getManholeToName()
    {
        return this.manholeToName;
    }
    
    /**
     * getSectionLocation
     * @return String
     */
    public String getSectionLocation()
    {
        return this.sectionLocation;
    }
    
    /**
     * getIdSectCls
     * @return int
     */
    public int getIdSectCls()
    {
        return this.idSectCls;
    }
    
    /**
     * getIdProfile
     * @return int
     */
    public int getIdProfile()
    {
        return this.idProfile;
    }
    
    /**
     * getIdMaterial
     * @return int
     */
    public int getIdMaterial()
    {
        return this.idMaterial;
    }
    
    /**
     * getInternalProtection
     * @return int
     */
    public int getInternalProtection()
    {
        return this.internalProtection;
    }
    
    /**
     * getManholeFrom
     * @return int
     */
    public int getManholeFrom()
    {
        return this.manholeFrom;
    }
    
    /**
     * getManholeTo
     * @return int
     */
    public int getManholeTo()
    {
        return this.manholeTo;
    }
    
    /**
     * getPhight
     * @return float
     */
    public float getPhight()
    {
        return this.pHight;
    }
    
    /**
     * getPwidth
     * @return float
     */
    public float getPwidth()
    {
        return this.pWidth;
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
     * getMaterialName
     * @return String
     */
    public String getMaterialName()
    {
        return this.materialName;
    }
    
    /**
     * getInnerMaterialName
     * @return String
     */
    public String getInnerMaterialName()
    {
        return this.innerMaterialName;
    }
    
    /**
     * getProfilName
     * @return String
     */
    public String getProfilName()
    {
        return this.profilName;
    }
    
    /**
     * getInspectionPar
     * @return RecordInspectionPar
     */
    public RecordInspectionPar getInspectionPar()
    {
        return this.inspectionPar;
    }
    
}
