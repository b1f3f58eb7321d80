/*
 * Holds the attributes of a section row: an old name, values for both ends (inverthighFrom/To,
 * hgsStartManhole/hgsEndManhole), a length, a status, type strings, street and catchment data,
 * area sizes and a set of water values. It extends RecordSection and so inherits its PkSection key
 * and the Record interface, but the long constructor passes only the two ids to RecordSection, so
 * the inherited section fields keep their defaults. The section's own data lives instead in a
 * separate RecordSection that callers attach with setSection. Every other member is a setter or
 * getter that stores or returns one field as given.
 */
package de.zenvidex.content.services.db.record;

/**
 * RecordSectionAttribute
 */
public class RecordSectionAttribute extends RecordSection
{
   /**
    * oldName is separate from the inherited name field; changing one does not touch the other.
    */
   String oldName         = null;
   float inverthighFrom    = (float)0;
   
   float inverthighTo      = (float)0;
   int hgsStartManhole     = 0;
   int hgsEndManhole       = 0;
   float sectionLength     = (float)0;
   
   String description      = null;    
   /**
    * status, waretCatchZone, groundCategory, groundWater and slopeClass start at -1 rather than 0
    * when the no-argument constructor is used; the long constructor overwrites them with whatever
    * is passed.
    */
   int status             = -1;
   
   String canalType          = null;    
   String sevageType         = null;
   /**
    * dateCreation is a plain int; nothing here checks or converts its format.
    */
   int dateCreation         = 0;
   String streetName         = null;
   int waretCatchZone       = -1;
   int groundCategory       = -1;
   int groundWater          = -1;
   String partCatchArea     = null;
   /**
    * wholeSectArea, fixSectArea and roofSectArea are independent floats; nothing derives one from
    * the others or checks that the parts fit within the whole.
    */
   float wholeSectArea       = (float)0;
   
   float fixSectArea         = (float)0;
   float roofSectArea        = (float)0;
   int slopeClass           = -1;
   /**
    * The water floats, dirtyWater through dryWeatherWater, are stored separately; no code here
    * sums them or relates one to another.
    */
   float dirtyWater          = (float)0;
   float uncnownWater        = (float)0;  
   
   float rainWate            = (float)0;
   float tradeWater          = (float)0;
   float domesticWater       = (float)0;
   float industrialWater     = (float)0;
   float dryWeatherWater     = (float)0   ;  
   /**
    * Private link to a separate RecordSection holding the section's own data; null until
    * setSection, and distinct from the RecordSection fields this object inherits.
    */
   private RecordSection section  = null;
    
   
    /**
     * Leaves the key as RecordSection's no-argument constructor sets it and all attribute fields
     * at their declared defaults, including the five -1 codes.
     */
    public RecordSectionAttribute()
    {
        super();
    }
    
    public RecordSectionAttribute(int idsection, int idtransaction, String oldname,
     float inverthighfrom, float inverthighto, int hgsstartmanhole, int hgsendmanhole,
      float sectionlength, String description, int status, String canaltype,
       String sevagetype, int datecreation,
       String streetname, int waretcatchzone,
        int groundcategory, int groundwater, String partcatcharea, float wholesectarea,
         float fixsectarea, float roofsectarea, int slopeclass, float dirtywater,
          float uncnownwater, float rainwate, float tradewater, float domesticwater,
           float industrialwater, float dryweatherwater)
           {
               // Only the two ids go to RecordSection(int,int), so inherited fields such as
               // sectionLocation, idProfile and manholeFrom stay at their defaults; for example,
               // after new RecordSectionAttribute(7, 3, ...) getIdProfile() returns 0 and
               // getSection() returns null until setSection supplies the linked record.
               super(idsection, idtransaction);
               // Arguments map to fields strictly by position, so swapping two parameters of the
               // same type (hgsstartmanhole and hgsendmanhole, or any of the float water values)
               // still compiles but stores values in the wrong fields.
               this.oldName             = oldname;
               this.inverthighFrom      = inverthighfrom;
               
               this.inverthighTo        = inverthighto;
               this.hgsStartManhole     = hgsstartmanhole;
               this.hgsEndManhole       = hgsendmanhole;
               this.sectionLength       = sectionlength;
               
               this.description         = description; 
               this.status              = status;
               this.canalType           = canaltype;
               this.sevageType          = sevagetype;
               this.dateCreation        = datecreation;
               
               this.streetName          = streetname;
               this.waretCatchZone      = waretcatchzone;
               this.groundCategory      = groundcategory;
               this.groundWater         = groundwater;
               this.partCatchArea       = partcatcharea;
               
               this.wholeSectArea       = wholesectarea;
               this.fixSectArea         = fixsectarea;
               this.roofSectArea        = roofsectarea;
               this.slopeClass          = slopeclass;
               this.dirtyWater          = dirtywater;
               
               this.uncnownWater        = uncnownwater;
               this.rainWate            = rainwate;
               this.tradeWater          = tradewater;
               this.domesticWater       = domesticwater;
               this.industrialWater     = industrialwater;
               
               this.dryWeatherWater     = dryweatherwater;
               
           }
           
           public void setSection(RecordSection data)
           {
               // Stores the reference as is; passing null clears the link, and getSection then
               // returns null.
               this.section = data;
               
           }
           
           public void setOldName(String data)
           {
               this.oldName = data;
           }
           
           /**
            * setInverthighFrom and setInverthighTo write the two end values independently; nothing
            * checks how they compare.
            */
           public void setInverthighFrom(float data)
          {
              inverthighFrom = data;
          }
          
          public void setInverthighTo(float data)
          {
              inverthighTo = data;
          }
          
          public void setHgsStartManhole(int data)
          {
              hgsStartManhole = data;
          }
          
          public void setHgsEndManhole(int data)
          {
              hgsEndManhole = data;
          }
          
          public void setSectionLength(float data)
          {
              sectionLength = data;
          }
          
          public void setDescription(String data)
          {
              description = data;    
          }
          
          public void setStatus(int data)
          {
              // Accepts any int; -1 is only the starting value and gets no special handling in
              // this class.
              status = data;
          }
          
          public void setCanalType(String data)
          {
              canalType = data;
          }
          
          public void setSevageType(String data)
          {
              sevageType = data;
          }      
          
          public void setDateCreation(int data)
          {
              dateCreation = data;
          }
          
          public void setStreetName(String data)
          {
              streetName = data;
          }
          
          public void setWaretCatchZone(int data)
          {
              waretCatchZone = data;
          }
          
          public void setGroundCategory(int data)
          {
              groundCategory = data;
          }
          
          public void setGroundWater(int data)
          {
              groundWater = data;
          }
          
          public void setPartCatchArea(String data)
          {
              partCatchArea = data;
          }
          
          public void setWholeSectArea(float data)
          {
              wholeSectArea = data;
          }
          
          public void setFixSectArea(float data)
          {
              fixSectArea = data;
          }
          
         
          public void setRoofSectArea(float data)
          {
              roofSectArea = data;
          }
          
          public void setSlopeClass(int data)
          {
              slopeClass = data;
          }
          
          public void setDirtyWater(float data)
          {
              dirtyWater = data;
          }
          
          /**
           * setUncnownWater and setRainWate keep the field spellings uncnownWater and rainWate,
           * and the getters use the same names.
           */
          public void setUncnownWater(float data)
          {
              uncnownWater = data;
          }
          
          public void setRainWate(float data)
          {
              rainWate = data;
          }
          
          public void setTradeWater(float data)
          {
              tradeWater = data;
          }
          
          public void setDomesticWater(float data)
          {
              domesticWater = data;
          }
          
          public void setIndustrialWater(float data)
          {
              industrialWater = data;
          }
          
          public void setDryWeatherWater(float data)
          {
              dryWeatherWater = data;
          }
         
          
          /**
           * Returns the attached record, not this object, even though this object is itself a
           * RecordSection.
           */
          public RecordSection getSection()
          {
              return section;
          }
          
          public String getOldName()
          {
              return oldName;
          }
          
          public float getInverthighFrom()
          {
              return inverthighFrom;
          }
          
          public float getInverthighTo()
          {
              return inverthighTo;
          }
          
          public int getHgsStartManhole()
          {
              return hgsStartManhole;
          }
          
          public int getHgsEndManhole()
          {
              return hgsEndManhole;
          }
          
          /**
           * Returns sectionLength exactly as stored; it is not computed from the inverthigh values
           * or any manhole data.
           */
          public float getSectionLength()
          {
              return sectionLength;
          }
          
          public String getDescription()
          {
              return description;    
          }
          
          public int getStatus()
          {
              return status;
          }
          
          public String getCanalType()
          {
              return canalType;
          }
          
          public String getSevageType()
          {
              return sevageType;
          }      
          
          public int getDateCreation()
          {
              return dateCreation;
          }
          
          public String getStreetName()
          {
              return streetName;
          }
          
          public int getWaretCatchZone()
          {
              return waretCatchZone;
          }
          
          public int getGroundCategory()
          {
              return groundCategory;
          }
          
          public int getGroundWater()
          {
              return groundWater;
          }
          
          public String getPartCatchArea()
          {
              return partCatchArea;
          }
          
          public float getWholeSectArea()
          {
              return wholeSectArea;
          }
          
          public float getFixSectArea()
          {
              return fixSectArea;
          }
          
          public float getRoofSectArea()
          {
              return roofSectArea;
          }
          
          public int getSlopeClass()
          {
              return slopeClass;
          }
          
          public float getDirtyWater()
          {
              return dirtyWater;
          }
          
          public float getUncnownWater()
          {
              return uncnownWater;
          }
          
          public float getRainWate()
          {
              return rainWate;
          }
          
          public float getTradeWater()
          {
              return tradeWater;
          }
          
          public float getDomesticWater()
          {
              return domesticWater;
          }
          
          public float getIndustrialWater()
          {
              return industrialWater;
          }
          
          public float getDryWeatherWater()
          {
              return dryWeatherWater;
          }
}
