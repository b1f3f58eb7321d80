package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordManholeAttribute;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

/**
 * Maps one manhole attribute row; the inline comments give the matching constructor parameter for
 * each column.
 */
class ManholeAttributeRecord  implements ResultSetData {
     ResultSet rst = null;
     public ManholeAttributeRecord(ResultSet res) {
         this.rst = res;
     }
     public void setResultSet(ResultSet rst) {
      this.rst = rst;
     }
     public Record getRecord() {
         // The constructor takes many neighbouring ints and floats, so a reordered column still
         // compiles but puts values in the wrong field.
         try {
             final RecordManholeAttribute record = new RecordManholeAttribute(
                rst.getInt("ID_MANHOLE"), //int idmanhole,
                rst.getInt("ID_TRANSACTION"), //int idtranss,   
                rst.getString("OLD_NAME"), //String oldname,
                rst.getFloat("RIGHT_VALUE"), //float rightval,
                rst.getFloat("MANHOLE_HIGTH"), //float higth,  
                rst.getInt("LGS_COVER"),  //int lgs,  
                rst.getFloat("COVER_HIGH"),  // float coverHigth,
                rst.getInt("HGS_COVER"),  //int hgs,
                rst.getInt("STATUS"),  //int status,   
                rst.getString("NOTICE1"),  //String notice,
                rst.getString("COVER_FORM"), //String coverform,
                rst.getString("COVERING_CLASS"), //String coverclass,   
                rst.getFloat("DN_COVER_LENGTH"), //float conlength
                rst.getFloat("COVER_WIDTH"),   //float cornwidth,
                rst.getString("MANHOLE_FORM"), //String manholeform, 
                rst.getFloat("DN_MANHOLE_LENGTH"), //float mnlength,  
                rst.getFloat("MANHOLE_WIDTH"),    //float mnwidth,
                rst.getString("MANHOLE_KONUS"), //String mnkonus, 
                rst.getString("BOTTOM_FORM"), //String bottomform,  
                rst.getFloat("DN_BOTTOM"),     //float bottomlength,
                rst.getFloat("BOTTOM_WIDTH"), //float bottomwidth,
                rst.getFloat("BOTTOM_HIGH"), //float bottomhigh,  
                rst.getFloat("MANHOLE_INVERT"), //float inverthigh,
                rst.getString("CHANNEL_FORM"), //String channelform,
                rst.getInt("CONNECT_QUNATITY"), //int conquantity,    
                rst.getInt("BUILDING_YEAR"), //int buildyear
                rst.getString("NOTICE2"), //String notice2,
                rst.getInt("KONUS_MATERIAL"), //int konusmenial,   
                rst.getInt("UPPER_MATERIAL"), //int uppermaterial,
                rst.getInt("BOTTOM_MATERIAL"), //int bottommaterial,
                rst.getInt("CHANNEL_MATERIAL"), //int channelmaterial, 
                rst.getInt("CLIMB_RUMB"), //int klimbrumb,
                rst.getString("CLIMBING_HELP"), //String climpinghelp,  
                rst.getInt("INTERNAL_PROTECTION"), //int interinal protection
                rst.getString("COMMINGUP_PLATE"), //String commingupplate,
                rst.getString("COVER_PLATE"), //String coverplate,  
                rst.getInt("HGS_INVERT") //int hgsinvert
             );
             return record;
             }
         catch (Exception e) {
             // Any read failure gives null for the whole row, not a partly filled record.
             e.printStackTrace(new PrintStream(System.out));
             return null;
         }    }
}
