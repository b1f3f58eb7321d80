package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordSectionAttribute;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

/**
 * Maps one section attribute row; the two id columns are read with a separate fallback.
 */
class SectionAttributeRecord  implements ResultSetData {
     ResultSet rst = null;

     public SectionAttributeRecord(ResultSet res) {
         this.rst = res;
     }
     public void setResultSet(ResultSet rst) {
      this.rst = rst;
     }
     public Record getRecord() {
         try {
             int idsection=0;
             int idtrans=0;
             String descr=null;
               // If the id columns are absent from the result, the error is swallowed and both ids
               // stay 0, so the record can still be built from the rest.
               try
               {
                   idsection= rst.getInt("ID_SECTION");
                   idtrans= rst.getInt("ID_TRANSACTION");
                }
               catch(Exception ex)
                 {
                 }
             // Any other column that fails to read still makes the whole row null through the
             // outer catch.
             final RecordSectionAttribute record = new RecordSectionAttribute(idsection, //int idsection, 
                 idtrans, //int idtrans,     
                 rst.getString("OLD_NAME"), //String oldname,
                 rst.getFloat("INVERTHIGH_FROM"), //float inverthighFrom,
                 rst.getFloat("INVERTHIGH_TO"), //float inverthighTo,
                 rst.getInt("HGS_START_MANHOLE"), //int start_manhole,  
                 rst.getInt("HGS_END_MANHOLE"),  // int end_manhole,
                 rst.getFloat("SECTION_LENGTH"), //float length,
                 rst.getString("SECT_ATTR_DESCR"), //String descr,
                 rst.getInt("STATUS"), //int status,
                 rst.getString("CANAL_TYPE"), //String canaltype,
                 rst.getString("SEWAGE_TYPE"), //String sewagetype,             
                 rst.getInt("DATE_CREATION"), //int creationyear,
                 rst.getString("STREET_NAME"), //String street,       
                 rst.getInt("WATER_CATCH_ZONE"), //int watercatchzone,
                 rst.getInt("GROUN_CATEGORY"), //int groundcategory,
                 rst.getInt("GROUND_WATER"), //int groundwater,
                 rst.getString("PART_CATCH_AREA"), //String catharea,
                 rst.getFloat("WHOLE_SECT_AREA"), //float sectionarea,
                 rst.getFloat("FIX_SECT_AREA"), //float fixsectionarea,
                 rst.getFloat("ROOF_SECT_AREA"), //float roofsectionarea,
                 rst.getInt("SLOPE_CLASS"), //int slopeclass,
                 rst.getFloat("DIRTY_WATER_INFL"), //float dirtywaterinfl,
                 rst.getFloat("UNCNOWN_WATER_INFL"), //float unknownwaterinfl,
                 rst.getFloat("RAIN_WATER_INFL"),//float rainwaterinfl,
                 rst.getFloat("TRADE_WATER_INFL"), //float tradewaterinfl,
                 rst.getFloat("DOMESTIC_WATER_INFL"), //float domesticwaterinfl,
                 rst.getFloat("INDUSTRIAL_WATER_INFL"),  //float industrialwaterinfl,
                 rst.getFloat("DRY_WEATHER_INFL")   //float dryweatherinfl
             );
             return record;
         } catch (Exception e) {
             e.printStackTrace(new PrintStream(System.out));
             return null;
         }
     }
}
