/*
 * Maps rows of the manhole_attribute table to RecordManholeAttribute objects and back, using the
 * JDBC helpers of the base entity. Reads set a prestatement, or run the full select in refresh,
 * and can add Finder conditions. Callers then step through the result with nextRow, which rebinds
 * the shared reader irec to the current result set, and take each row with getRow. getManholesData
 * also joins MANHOLE to attach each row's manhole name. insRows binds every column by position,
 * updRows writes only the fields that count as set, and the primary-key methods wrap the key in a
 * FinderPkManhole and delegate to the Vector-based methods.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.pk.FinderPkManhole;
import de.zenvidex.content.services.db.pk.PkManhole;
import de.zenvidex.content.services.db.record.RecordManhole;
import de.zenvidex.content.services.db.record.RecordManholeAttribute;
import de.zenvidex.db.Finder;

import java.io.PrintStream;
import java.util.Vector;

/**
 *
 * EntityManholeAttribute is the standard implementation to reach the Data in table manhole_attribute.
 * In other Words: Entities are representations for the tablename in the database. An
 * Entity has many fieldnames like the database attributes.
 */
public class EntityManholeAttribute extends de.zenvidex.db.BaseEntity implements de.zenvidex.db.Entity{


    /**
     * Shared reader that turns the current result-set row into a record; every read method hands
     * back what this object returns, so it must point at the live result set before getRow is
     * called.
     */
    ManholeAttributeRecord irec= null;

    /**
     * Key columns, listed first in both the select and the insert, so insert placeholders 1 and 2
     * are the manhole id and the transaction id.
     */
    String pkManhole=" ID_MANHOLE,ID_TRANSACTION ";
    /**
     * The 35 attribute columns in the exact order insRows binds them, at placeholders 3 to 37;
     * reordering this list without reordering those binds puts values into the wrong columns.
     * getManholesData also uses it unqualified inside a join.
     */
    String allTblFielsd=" OLD_NAME,RIGHT_VALUE,MANHOLE_HIGTH,LGS_COVER,COVER_HIGH,HGS_COVER,STATUS,NOTICE1,COVER_FORM,COVERING_CLASS,DN_COVER_LENGTH,COVER_WIDTH,MANHOLE_FORM,DN_MANHOLE_LENGTH,MANHOLE_WIDTH,MANHOLE_KONUS,BOTTOM_FORM,DN_BOTTOM,BOTTOM_WIDTH,BOTTOM_HIGH,MANHOLE_INVERT,CHANNEL_FORM,CONNECT_QUNATITY,BUILDING_YEAR,NOTICE2,KONUS_MATERIAL,UPPER_MATERIAL,BOTTOM_MATERIAL,CHANNEL_MATERIAL,CLIMB_RUMB,CLIMBING_HELP,INTERNAL_PROTECTION,COMMINGUP_PLATE,COVER_PLATE,HGS_INVERT ";

    /**
     * Plain select of both key columns and all attribute columns; used by refresh and as the
     * prestatement for Finder-based lookups.
     */
    String sqlSelect= "select "+pkManhole+","+allTblFielsd+" from manhole_attribute";

    /**
     * Column list of 2 key plus 35 attribute columns, 37 in all, matched by position to the binds
     * 1 to 37 in insRows.
     */
    String sqlInsert="insert into manhole_attribute ("+pkManhole+","+allTblFielsd+" ) "+
                     " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Only the prefix: updRows appends the SET list it builds and an optional where clause.
     */
    String sqlUpdate="update manhole_attribute set ";

    /**
     * Prefix without a where clause; the conditions are supplied through the base delRows.
     */
    String sqlDelete="delete from manhole_attribute ";


    /**
     * Builds irec around the base's rst as it stands now; nextRow rebinds it on each step, so
     * reading rows does not depend on that value.
     */
    public EntityManholeAttribute(de.zenvidex.db.JdbcFactory fac){
        super.setFactory(fac);
        irec= new ManholeAttributeRecord(rst);
    }

    /**
     * This method will return the manhole attribute rows joined with their manholes.
     * With the Vector cond, will the Condition be setup. e.g. finder in feature, systemreference
     * The name of the joined manhole is stored as a RecordManhole in each attribute record.
     * <p>
     * @param cond Los-Criterien-Vector
     * @return Vector of RecordManholeAttribute with the Data
     */
    public Vector getManholesData(Vector cond) {

        // Collects the records in row order; stays empty when the query returns no rows.
        Vector result= new Vector();
        // Joins each attribute row to the MANHOLE row with the same manhole id and transaction id,
        // and exposes the manhole's NAME under the alias MANHOLE_SCUT. Only the key columns are
        // qualified with mn; the attribute columns come from the attribute table.
        String tbl = new StringBuffer()
                .append(" SELECT mn.ID_MANHOLE,mn.ID_TRANSACTION,")
                .append(allTblFielsd)
                .append(", mn.NAME as MANHOLE_SCUT " )// from JOIN
                .append(" FROM MANHOLE_ATTRIBUTE, MANHOLE mn ")
                .append(" WHERE mn.ID_TRANSACTION=MANHOLE_ATTRIBUTE.ID_TRANSACTION AND ")
                .append(" mn.ID_MANHOLE=MANHOLE_ATTRIBUTE.ID_MANHOLE ")
                .toString();

        // The statement above already ends in a WHERE clause carrying the join, and this flag is
        // set on the base before the Finder conditions are applied to it.
        super.setConcatenationWhere(true);

        super.setPreStatement(tbl);
        // Runs the join with the caller's conditions; the rows are then read below through nextRow
        // and getRow.
        super.findRowsWithWhere(cond);

        while(nextRow())
        {
            // getRow builds the attribute record from irec, and the cast relies on irec producing
            // RecordManholeAttribute instances.
            RecordManholeAttribute recMatr =(RecordManholeAttribute) getRow();
            try{
                RecordManhole recM = new RecordManhole();
                // The alias is read straight from rst for the same row that irec just mapped, so
                // this must happen before the next call to nextRow.
                recM.setName(rst.getString("MANHOLE_SCUT"));
                recMatr.setManhole(recM);
            }
            catch( Exception ex)
            {
                // A failure while reading the name is only printed to the factory's error output,
                // and the record is still added below without a manhole attached.
                ex.printStackTrace(new java.io.PrintWriter(factory.getOutputError()));
            }
            result.addElement(recMatr);
        }

        return result;

    }

    /**
     * Passes straight to the base; the rows are read afterwards with nextRow and getRow.
     */
    public boolean createResultSet(String sqRequest) {
        return super.createResultSet(sqRequest);
    }

    /**
     * Advances the base cursor, then points irec at rst again, so getRow reads from whatever
     * result set the base currently holds even after a new query has replaced it.
     */
    public boolean nextRow() {
        boolean rez = super.nextRow();
        irec.setResultSet(rst);
        return rez;
    }

    /**
     * Returns the record for the current row as built by irec; only meaningful after nextRow has
     * returned true.
     */
    public de.zenvidex.db.Record getRow() {
        return irec.getRecord();
    }


    /**
    * Reloads all rows of the table.
    */
    public void refresh(){
        // Replaces the current result set with every row of the table; callers then iterate with
        // nextRow.
        createResultSet(sqlSelect);
    }


    /**
     * Wraps the key in a single FinderPkManhole and runs it as a one-condition lookup; the cast
     * means the key must be a PkManhole. The result is whatever the base reports for the query,
     * and the rows are read with nextRow.
     */
    public boolean findRowByPk(de.zenvidex.db.PrimaryKey PK) {
        boolean rez=false;
        FinderPkManhole finder= new FinderPkManhole();
        finder.setPrimaryKey((PkManhole)PK);
        Vector par= new Vector();
        par.addElement(finder);
        rez= findRowsByFinderPar(par);
        return rez;
    }


    /**
     * Uses the plain table select as the prestatement and lets the base add the where conditions
     * built from the Finder objects in par.
     */
    public boolean findRowsByFinderPar(Vector par) {
        boolean rez=false;
        super.setPreStatement(sqlSelect);
        rez=super.findRowsWithWhere(par);
        return rez;
    }


    public de.zenvidex.db.Record getRowByPk(de.zenvidex.db.PrimaryKey pk) {
         de.zenvidex.db.Record rec=null;
            try{
                // Walks every matching row and keeps the last one, so the result is null when
                // nothing matches, and when several rows match only the final one is returned.
                findRowByPk(pk);
                while(nextRow()){
                    rec= (de.zenvidex.db.Record)irec.getRecord();
                }
            } catch (Exception e) {
                    // The error text is appended to wasError, so it builds up until getLastError
                    // clears it, and it is also written to the log file and to the factory's error
                    // output.
                    wasError+= " : Error in EntityManholeAttribute.getRowByPk(): "+e.toString();
                    e.printStackTrace(new java.io.PrintWriter(fileout));
                    de.zenvidex.db.JdbcFactory.printIntoErrorOutput(wasError);
            }
            return rec;
    }


    /**
     * Inserts each record in par with the shared insert statement. It returns the running count of
     * successful rows, which a failed row sets back to zero; for three rows that succeed, fail and
     * succeed the result is 1. It returns -1 if any exception is thrown, and the cast needs every
     * element to be a RecordManholeAttribute.
     */
    public int insRows(de.zenvidex.db.Record[] par) {
        int counter=0;
        boolean rez=false;
        try{

            // When reuse is set, the statement prepared by an earlier call is bound again instead
            // of being prepared anew.
            if( ! reuse ){
               super.prepareStmt(sqlInsert);
            }

            for(int i=0; i<par.length; i++){

                RecordManholeAttribute rec=(RecordManholeAttribute)par[i];

                // Each bind runs only while the previous one succeeded, so the first failed bind
                // skips the rest of the row and its execution. Integer values pass 1 as the third
                // argument, Float values 9 and Strings 3.
                rez= super.setPstmtValue(1,new Integer(rec.getIdManhole()),1);
                if(rez) rez= super.setPstmtValue(2,new Integer( rec.getIdTransaction()),1);
                if(rez) rez= super.setPstmtValue(3,rec.getOldName(),3);
                if(rez) rez= super.setPstmtValue(4,new Float(rec.getRightValue()),9);
                if(rez) rez= super.setPstmtValue(5,new Float(rec.getManholeHigh()),9);
                if(rez) rez= super.setPstmtValue(6,new Integer(rec.getLgsCover()),1);
                if(rez) rez= super.setPstmtValue(7,new Float(rec.getCoverHigh()),9);
                if(rez) rez= super.setPstmtValue(8,new Integer(rec.getHgsCover()),1);
                if(rez) rez= super.setPstmtValue(9,new Integer(rec.getStatus()),1);
                if(rez) rez= super.setPstmtValue(10,rec.getNotice1(),3);
                if(rez) rez= super.setPstmtValue(11,rec.getCoverForm(),3);
                if(rez) rez= super.setPstmtValue(12,rec.getCoverClass(),3);
                if(rez) rez= super.setPstmtValue(13,new Float(rec.getDnCoverLength()),9);
                if(rez) rez= super.setPstmtValue(14,new Float(rec.getCoverWidth()),9);
                if(rez) rez= super.setPstmtValue(15,rec.getManholeForm(),3);
                if(rez) rez= super.setPstmtValue(16,new Float(rec.getDnManholeLength()),9);
                if(rez) rez= super.setPstmtValue(17,new Float(rec.getManholeWidth()),9);
                if(rez) rez= super.setPstmtValue(18,rec.getManholeKonus(),3);
                if(rez) rez= super.setPstmtValue(19,rec.getBottomForm(),3);
                if(rez) rez= super.setPstmtValue(20,new Float(rec.getDnBottom()),9);
                if(rez) rez= super.setPstmtValue(21,new Float(rec.getBottomWidth()),9);
                if(rez) rez= super.setPstmtValue(22,new Float(rec.getBottomHigh()),9);
                if(rez) rez= super.setPstmtValue(23,new Float(rec.getManholeInvert()),9);
                if(rez) rez= super.setPstmtValue(24,rec.getChannelForm(),3);
                if(rez) rez= super.setPstmtValue(25,new Integer(rec.getConnectionQuantity()),1);
                if(rez) rez= super.setPstmtValue(26,new Integer(rec.getBuildingYear()),1);
                if(rez) rez= super.setPstmtValue(27,rec.getNotice2(),3);
                // The material codes, like the internal protection code further down, are bound as
                // null with code 1000 when they are zero or negative, instead of being stored as a
                // number. A konus material of 0 is therefore written as null, while 4 is written
                // as 4.
                if(rez)
                {
                    if(rec.getKonusMaterial()>0)
                       rez= super.setPstmtValue(28,new Integer(rec.getKonusMaterial()),1);
                    else
                       rez= super.setPstmtValue(28,null,1000);
                    }
                if(rez)
                {
                    if( rec.getUpperMaterial()>0)
                        rez= super.setPstmtValue(29,new Integer(rec.getUpperMaterial()),1);
                    else
                        rez= super.setPstmtValue(29,null,1000);
                }
                if(rez)
                {
                    if(rec.getBottomMaterial()>0)
                        rez= super.setPstmtValue(30,new Integer(rec.getBottomMaterial()),1);
                    else
                        rez= super.setPstmtValue(30,null,1000);
                }
                if(rez)
                {
                    if(rec.getChannelMaterial()>0)
                        rez= super.setPstmtValue(31,new Integer(rec.getChannelMaterial()),1);
                    else
                        rez= super.setPstmtValue(31,null,1000);
                }
                // Unlike the material fields, climb rumb and the last integer field are bound as
                // their value even when it is zero or negative.
                if(rez) rez= super.setPstmtValue(32,new Integer(rec.getClimbRumb()),1);
                if(rez) rez= super.setPstmtValue(33,rec.getClimbingHelp(),3);
                if(rez)
                {
                    if(rec.getInternalProtection()>0)
                        rez= super.setPstmtValue(34,new Integer(rec.getInternalProtection()),1);
                    else
                        rez= super.setPstmtValue(34,null,1000);
                }
                if(rez) rez= super.setPstmtValue(35,rec.getCommingupPlate(),3);
                if(rez) rez= super.setPstmtValue(36,rec.getCoverPlate(),3);
                if(rez) rez= super.setPstmtValue(37,new Integer(rec.getHgsInvert()),1);



                // Executes only a row whose 37 binds all succeeded.
                if (rez) rez= executePstmt();

                if(!rez) counter=0;
                else counter++;

            }//for

            // The statement stays open while a bound transaction is in progress or while reuse is
            // set, so later calls can use it again.
            if(transPool==null || (!transPool.transactionbinded)){
               if(!reuse) super.closePstmt();
            }

        }
        catch(Exception ex){
            // Any exception ends the whole batch with -1, even if earlier rows were already
            // executed.
            super.writeError(ex);
            return -1;
        }

        return counter;

    }


    /**
     * Updates the rows matched by cond, but only the columns whose record value counts as set:
     * strings that are not null, most numbers above 0, and LGS_COVER and STATUS from 0 upward. It
     * returns false when no column qualifies, since nothing is executed then, and also on an
     * exception. An empty cond gives no where clause at all.
     */
    public boolean updRows(de.zenvidex.db.Record par, Vector cond) {
        boolean rez=false;
        String setval="";
        String condition="";

        RecordManholeAttribute rec= (RecordManholeAttribute)par;

        String and="";
        // Joins the condition text of each Finder with " and ". For two finders A and B this gives
        // "A and B", because the separator is left off after the last one.
        for(int i=0; i<cond.size(); i++){
           if(i<cond.size()-1) and=" and ";
           else and="";
           condition+=getConditions((Finder)cond.elementAt(i),null)+and;
        }

        // The where keyword is added only when some condition text was produced, so an empty cond
        // updates every row of the table.
        if(condition.trim().length()>0){
           condition=  " where "+condition;
        }

        try{
           // Each column below is added to the SET list, led by a comma unless it is the first
           // one. The tests here must match the bind tests further down one for one and in the
           // same order, or the placeholder positions shift.
           if(rec.getIdManhole()>0)         setval=" ID_MANHOLE=?";

           if(rec.getIdTransaction()>0 && !setval.equals(""))          setval+=", ID_TRANSACTION=?";
           else if(rec.getIdTransaction()>0 && setval.equals(""))         setval=" ID_TRANSACTION=?";

           if(rec.getOldName()!=null && !setval.equals(""))              setval+=", OLD_NAME=?";
           else if(rec.getOldName()!=null && setval.equals(""))              setval=" OLD_NAME=?";

           if(rec.getRightValue() > 0 && !setval.equals(""))              setval+=", RIGHT_VALUE=?";
           else if(rec.getRightValue() > 0 && setval.equals(""))              setval=" RIGHT_VALUE=?";

           if(rec.getManholeHigh()> 0 && !setval.equals(""))              setval+=", MANHOLE_HIGTH=?";
           else if(rec.getManholeHigh() > 0 && setval.equals(""))              setval=" MANHOLE_HIGTH=?";

           // LGS_COVER uses greater than -1, so a value of 0 is written, while the fields that
           // test greater than 0 treat 0 as not set.
           if(rec.getLgsCover()>-1 && !setval.equals(""))                  setval+=", LGS_COVER=?";
           else if(rec.getLgsCover() >-1 && setval.equals(""))                  setval=" LGS_COVER=?";

           if(rec.getCoverHigh()> 0 && !setval.equals(""))              setval+=", COVER_HIGH=?";
           else if(rec.getCoverHigh() > 0 && setval.equals(""))              setval=" COVER_HIGH=?";

           if(rec.getHgsCover() > 0 && !setval.equals(""))              setval+=", HGS_COVER=?";
           else if(rec.getHgsCover() > 0 && setval.equals(""))              setval=" HGS_COVER=?";

           // STATUS also accepts 0; a record with status 0 and nothing else set gives " STATUS=?".
           if(rec.getStatus()>-1 && !setval.equals(""))                    setval+=", STATUS=?";
           else if(rec.getStatus()>-1 && setval.equals(""))                    setval=" STATUS=?";

           if(rec.getNotice1()!=null && !setval.equals(""))              setval+=", NOTICE1=?";
           else if(rec.getNotice1()!=null && setval.equals(""))              setval=" NOTICE1=?";

           if(rec.getCoverForm()!=null && !setval.equals(""))              setval+=", COVER_FORM=?";
           else if(rec.getCoverForm()!=null && setval.equals(""))              setval=" COVER_FORM=?";

           if(rec.getCoverClass()!=null && !setval.equals(""))              setval+=", COVERING_CLASS=?";
           else if(rec.getCoverClass()!=null && setval.equals(""))              setval=" COVERING_CLASS=?";

           if(rec.getDnCoverLength()> 0 && !setval.equals(""))              setval+=", DN_COVER_LENGTH=?";
           else if(rec.getDnCoverLength() > 0 && setval.equals(""))              setval=" DN_COVER_LENGTH=?";

           if(rec.getCoverWidth() > 0 && !setval.equals(""))              setval+=", COVER_WIDTH=?";
           else if(rec.getCoverWidth() > 0 && setval.equals(""))              setval=" COVER_WIDTH=?";

           if(rec.getManholeForm()!=null && !setval.equals(""))              setval+=", MANHOLE_FORM=?";
           else if(rec.getManholeForm()!=null && setval.equals(""))              setval=" MANHOLE_FORM=?";

           if(rec.getDnManholeLength()>0 && !setval.equals(""))              setval+=", DN_MANHOLE_LENGTH=?";
           else if(rec.getDnManholeLength()>0 && setval.equals(""))              setval=" DN_MANHOLE_LENGTH=?";

           if(rec.getManholeWidth() >0 && !setval.equals(""))              setval+=", MANHOLE_WIDTH=?";
           else if(rec.getManholeWidth()>0 && setval.equals(""))              setval=" MANHOLE_WIDTH=?";

           if(rec.getManholeKonus()!=null && !setval.equals(""))              setval+=", MANHOLE_KONUS=?";
           else if(rec.getManholeKonus()!=null && setval.equals(""))              setval=" MANHOLE_KONUS=?";

           if(rec.getBottomForm()!=null && !setval.equals(""))              setval+=", BOTTOM_FORM=?";
           else if(rec.getBottomForm()!=null && setval.equals(""))              setval=" BOTTOM_FORM=?";

           if(rec.getDnBottom() >0 && !setval.equals(""))              setval+=", DN_BOTTOM=?";
           else if(rec.getDnBottom() >0 && setval.equals(""))              setval=" DN_BOTTOM=?";

           if(rec.getBottomWidth()  >0&& !setval.equals(""))              setval+=", BOTTOM_WIDTH=?";
           else if(rec.getBottomWidth() >0&& setval.equals(""))              setval=" BOTTOM_WIDTH=?";

           if(rec.getBottomHigh() >0 && !setval.equals(""))              setval+=", BOTTOM_HIGH=?";
           else if(rec.getBottomHigh()  >0&& setval.equals(""))              setval=" BOTTOM_HIGH=?";

           if(rec.getManholeInvert() >0 && !setval.equals(""))              setval+=", MANHOLE_INVERT=?";
           else if(rec.getManholeInvert() >0 && setval.equals(""))              setval=" MANHOLE_INVERT=?";

           if(rec.getChannelForm()!=null && !setval.equals(""))              setval+=", CHANNEL_FORM=?";
           else if(rec.getChannelForm()!=null && setval.equals(""))              setval=" CHANNEL_FORM=?";

           if(rec.getConnectionQuantity() >0 && !setval.equals(""))              setval+=", CONNECT_QUNATITY=?";
           else if(rec.getConnectionQuantity() >0 && setval.equals(""))              setval=" CONNECT_QUNATITY=?";

           if(rec.getBuildingYear() >0 && !setval.equals(""))              setval+=", BUILDING_YEAR=?";
           else if(rec.getBuildingYear() >0 && setval.equals(""))              setval=" BUILDING_YEAR=?";

           if(rec.getNotice2()!=null && !setval.equals(""))              setval+=", NOTICE2=?";
           else if(rec.getNotice2()!=null && setval.equals(""))              setval=" NOTICE2=?";

           // Material codes of 0 or below are left out of the update, so this method never clears
           // them; insRows, by contrast, writes null for them.
           if(rec.getKonusMaterial()>0 && !setval.equals(""))          setval+=", KONUS_MATERIAL=?";
           else if(rec.getKonusMaterial()>0 && setval.equals(""))          setval=" KONUS_MATERIAL=?";

           if(rec.getUpperMaterial()>0 && !setval.equals(""))          setval+=", UPPER_MATERIAL=?";
           else if(rec.getUpperMaterial()>0 && setval.equals(""))          setval=" UPPER_MATERIAL=?";

           if(rec.getBottomMaterial()>0 && !setval.equals(""))          setval+=", BOTTOM_MATERIAL=?";
           else if(rec.getBottomMaterial()>0 && setval.equals(""))          setval=" BOTTOM_MATERIAL=?";

           if(rec.getChannelMaterial()>0 && !setval.equals(""))          setval+=", CHANNEL_MATERIAL=?";
           else if(rec.getChannelMaterial()>0 && setval.equals(""))          setval=" CHANNEL_MATERIAL=?";

           if(rec.getClimbRumb()>0 && !setval.equals(""))          setval+=", CLIMB_RUMB=?";
           else if(rec.getClimbRumb()>0 && setval.equals(""))          setval=" CLIMB_RUMB=?";

           if(rec.getClimbingHelp()!=null && !setval.equals(""))          setval+=", CLIMBING_HELP=?";
           else if(rec.getClimbingHelp()!=null && setval.equals(""))          setval=" CLIMBING_HELP=?";

           if(rec.getInternalProtection()>0 && !setval.equals(""))          setval+=", INTERNAL_PROTECTION=?";
           else if(rec.getInternalProtection()>0 && setval.equals(""))          setval=" INTERNAL_PROTECTION=?";

           if(rec.getCommingupPlate()!=null && !setval.equals(""))          setval+=", COMMINGUP_PLATE=?";
           else if(rec.getCommingupPlate()!=null && setval.equals(""))          setval=" COMMINGUP_PLATE=?";

           if(rec.getCoverPlate()!=null && !setval.equals(""))          setval+=", COVER_PLATE=?";
           else if(rec.getCoverPlate()!=null && setval.equals(""))          setval=" COVER_PLATE=?";

           if(rec.getHgsInvert()>0 && !setval.equals(""))          setval+=", HGS_INVERT=?";
           else if(rec.getHgsInvert()>0 && setval.equals(""))          setval=" HGS_INVERT=?";



            if(!setval.equals("")){
               // For example, with only the manhole id 5 and status 0 set and one Finder, this
               // builds "update manhole_attribute set  ID_MANHOLE=?, STATUS=?  where " followed by
               // that Finder's condition.
               String sql=sqlUpdate+setval+" "+condition;
               super.prepareStmt(sql);

               // Placeholder counter, advanced once for each SET column bound, so the where
               // parameters start right after the last SET value.
               int order=1;

               // The same tests as the SET list above, in the same order. In the example of a set
               // manhole id and status, order is 1 for ID_MANHOLE and 2 for STATUS.
               if(rec.getIdManhole()>0){
                  super.setPstmtValue(order,new Integer(rec.getIdManhole()),1);
                  order++;
               }

               if(rec.getIdTransaction()>0){
                  super.setPstmtValue(order,new Integer(rec.getIdTransaction()),1);
                  order++;
               }

               if(rec.getOldName()!=null){
                  super.setPstmtValue(order,rec.getOldName(),3);
                  order++;
               }

               if(rec.getRightValue() > 0){
                  super.setPstmtValue(order,new Float(rec.getRightValue()),9);
                  order++;
               }

               if(rec.getManholeHigh()>0){
                  super.setPstmtValue(order,new Float(rec.getManholeHigh()),9);
                  order++;
               }

               // Kept at greater than -1 to match the SET test above for LGS_COVER.
               if(rec.getLgsCover()>-1){
                  super.setPstmtValue(order,new Integer(rec.getLgsCover()),1);
                  order++;
               }

               if(rec.getCoverHigh()>0){
                  super.setPstmtValue(order,new Float(rec.getCoverHigh()),9);
                  order++;
               }

               if(rec.getHgsCover()>0){
                  super.setPstmtValue(order,new Integer(rec.getHgsCover()),1);
                  order++;
               }

               if(rec.getStatus()>-1){
                  super.setPstmtValue(order,new Integer(rec.getStatus()),1);
                  order++;
               }

               if(rec.getNotice1()!=null){
                  super.setPstmtValue(order,rec.getNotice1(),3);
                  order++;
               }

               if(rec.getCoverForm()!=null){
                  super.setPstmtValue(order,rec.getCoverForm(),3);
                  order++;
               }

               if(rec.getCoverClass()!=null){
                  super.setPstmtValue(order,rec.getCoverClass(),3);
                  order++;
               }

               if(rec.getDnCoverLength() > 0){
                  super.setPstmtValue(order,new Float(rec.getDnCoverLength()),9);
                  order++;
               }

               if(rec.getCoverWidth() > 0){
                  super.setPstmtValue(order,new Float(rec.getCoverWidth()),9);
                  order++;
               }

               if(rec.getManholeForm()!=null){
                  super.setPstmtValue(order,rec.getManholeForm(),3);
                  order++;
               }

               if(rec.getDnManholeLength() > 0){
                  super.setPstmtValue(order,new Float(rec.getDnManholeLength()),9);
                  order++;
               }

               if(rec.getManholeWidth() > 0){
                  super.setPstmtValue(order,new Float(rec.getManholeWidth()),9);
                  order++;
               }

               if(rec.getManholeKonus()!=null){
                  super.setPstmtValue(order,rec.getManholeKonus(),3);
                  order++;
               }

               if(rec.getBottomForm()!=null){
                  super.setPstmtValue(order,rec.getBottomForm(),3);
                  order++;
               }

               if(rec.getDnBottom() > 0){
                  super.setPstmtValue(order,new Float(rec.getDnBottom()),9);
                  order++;
               }

               if(rec.getBottomWidth() > 0){
                  super.setPstmtValue(order,new Float(rec.getBottomWidth()),9);
                  order++;
               }

               if(rec.getBottomHigh() > 0){
                  super.setPstmtValue(order,new Float(rec.getBottomHigh()),9);
                  order++;
               }

               if(rec.getManholeInvert() > 0){
                  super.setPstmtValue(order,new Float(rec.getManholeInvert()),9);
                  order++;
               }

               if(rec.getChannelForm()!=null){
                  super.setPstmtValue(order,rec.getChannelForm(),3);
                  order++;
               }

               if(rec.getConnectionQuantity() > 0){
                  super.setPstmtValue(order,new Integer(rec.getConnectionQuantity()),1);
                  order++;
               }

               if(rec.getBuildingYear() > 0){
                  super.setPstmtValue(order,new Integer(rec.getBuildingYear()),1);
                  order++;
               }

               if(rec.getNotice2()!=null){
                  super.setPstmtValue(order,rec.getNotice2(),3);
                  order++;
               }

               if(rec.getKonusMaterial()>0){
                  super.setPstmtValue(order,new Integer(rec.getKonusMaterial()),1);
                  order++;
               }

               if(rec.getUpperMaterial()>0){
                  super.setPstmtValue(order,new Integer(rec.getUpperMaterial()),1);
                  order++;
               }

               if(rec.getBottomMaterial()>0){
                  super.setPstmtValue(order,new Integer(rec.getBottomMaterial()),1);
                  order++;
               }

               if(rec.getChannelMaterial()>0){
                  super.setPstmtValue(order,new Integer(rec.getChannelMaterial()),1);
                  order++;
               }

               if(rec.getClimbRumb()>0){
                  super.setPstmtValue(order,new Integer(rec.getClimbRumb()),1);
                  order++;
               }

               if(rec.getClimbingHelp()!=null){
                  super.setPstmtValue(order,rec.getClimbingHelp(),3);
                  order++;
               }

               if(rec.getInternalProtection()>0){
                  super.setPstmtValue(order,new Integer(rec.getInternalProtection()),1);
                  order++;
               }

               if(rec.getCommingupPlate()!=null){
                  super.setPstmtValue(order,rec.getCommingupPlate(),3);
                  order++;
               }

               if(rec.getCoverPlate()!=null){
                  super.setPstmtValue(order,rec.getCoverPlate(),3);
                  order++;
               }

               if(rec.getHgsInvert()>0){
                  super.setPstmtValue(order,new Integer(rec.getHgsInvert()),1);
                  order++;
               }



               // setWhereParameters binds each Finder's values starting at order and returns the
               // next free position, which is then passed to the next Finder. In the example above
               // the first where value goes to position 3.
               for(int i=0; i<cond.size(); i++){
                  order=super.setWhereParameters((Finder)cond.elementAt(i),order);
               }

               // The bind results above are not checked, so the statement runs even if a bind
               // failed, and its success decides the result.
               rez=executePstmt();
               // The statement is closed only after it executes successfully; the result then also
               // depends on the close succeeding.
               if(rez) rez=super.closePstmt();
            }//if(!setval.equals(""))

        }
        catch(Exception ex){
            super.writeError(ex);
            return false;
        }

        return rez;
    }


    public boolean delRows(Vector cond) {
        boolean rez=false;
        try{
            // The delete prefix must be the prestatement before the base call, because the base
            // adds the conditions to it.
            super.setPreStatement(sqlDelete);
            rez=super.delRows(cond);
        }
        catch(Exception ex){
              super.writeError(ex);
              return false;
        }

        return rez;
    }

    /**
     * Deletes by primary key through a single FinderPkManhole condition; the key must be a
     * PkManhole, and any exception gives false.
     */
    public boolean delRowByPk(de.zenvidex.db.PrimaryKey pk) {
        boolean rez=false;
        try{
            FinderPkManhole finder= new FinderPkManhole();
            finder.setPrimaryKey((PkManhole)pk);
            Vector par=new Vector();
            par.add(finder);
            rez=delRows(par);
        }
        catch(Exception ex){
              super.writeError(ex);
              return false;
        }

        return rez;
    }

    /**
     * Returns the errors gathered since the last call and clears them.
     */
    public String getLastError() {
        String rez=wasError;
        wasError="";
        // When nothing was gathered, the text is returned as it is and the base's own last error
        // is not read or cleared; otherwise the base error is appended after this entity's text.
        if(rez.trim().length()>0) rez=" Error in EntityBehave :"+rez+super.getLastError();
        return rez;
    }

}
