/*
 * Maps the current result set row to a RecordMaterial from its id_material, mat_scut, add_scut and
 * descr columns.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordMaterial;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class MaterialRecord  implements ResultSetData{
        ResultSet rst=null;
        public MaterialRecord(ResultSet res)
        {
           this.rst=res;
           }

        public void setResultSet(ResultSet rst)
         {
          this.rst=rst;

         }

        public Record getRecord()
         {
        try{
            // Unlike the other mappers, this one fills the record through setters after calling
            // the no-argument constructor.
            RecordMaterial rec=new RecordMaterial();
            rec.setId(rst.getInt("id_material"));
            rec.setMatScut(rst.getString("mat_scut"));
            rec.setAddScut(rst.getString("add_scut"));
            rec.setDescription(rst.getString("descr"));
            return rec;
        }
        catch ( Exception e )
        {
            // A failed column read prints to standard output and returns null, never a partly
            // filled record.
            e.printStackTrace( new PrintStream( System.out ) );
            return null;
        }
         }
}
