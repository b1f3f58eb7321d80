/*
 * Reads, inserts, updates and deletes rows of the service_type table, whose columns are
 * id_serv_type, id_behave, name, descr and serv_type_parent. Queries set the select text as a
 * prefix on BaseEntity and pass Finder conditions. The caller then walks the rows with nextRow,
 * which rebinds the ServiceTypeRecord view to the current result set, and reads each row with
 * getRow. Inserts and updates bind values in the column order of their SQL, treating an id of 0 or
 * less and a null string as absent. getRowByPk collects its failures in wasError, and the other
 * methods hand exceptions to writeError.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkServiceType;
import de.zenvidex.content.infobit.db.record.RecordServiceType;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

/**
*  Business-Object Entity. Implement Data-access Layer (DAL)
*  Base operations for ServiceType 
*  Query object for the "service_type" table.
*/
public class EntityServiceType extends BaseEntity implements Entity{




    /**
     * Filled only by getRowByPk; getLastError returns it and empties it.
     */
    private String wasError = "";
    /**
     * Created over the inherited rst and rebound by nextRow after every step.
     */
    ServiceTypeRecord arec = null;

    int additiveAttr = 0;
    int mainkeywAttr = 0;

    /**
     * Selects only the service_type columns, so a WHERE text from the finders can follow directly.
     */
    String sqlSelect = "select service_type.* from service_type";

    /**
     * Five placeholders; insRows binds indexes 1 to 5 in this order, with serv_type_parent last.
     */
    String sqlInsert = "insert into service_type "+
                               "(id_serv_type,"+
                               "id_behave,"+
                               "name,"+
                               "descr,"+
                               "serv_type_parent)  values(?,?,?,?,?)";

    String sqlUpdate = "update service_type set ";

    String sqlDelete = "delete from service_type ";

    /**
     * Reused by findRowByPk, which empties it before adding its single finder.
     */
    Vector par = new Vector();

    public EntityServiceType(JdbcFactory fac){

        super.setFactory(fac);
        arec = new ServiceTypeRecord(rst);

    }

    public boolean createResultSet(String sql){

            return super.createResultSet(sql);

    }

    /**
     * The base cursor moves first and arec is then pointed at rst, so getRow reflects the new row;
     * the flag turns false when the rows run out.
     */
    public boolean nextRow(){
           boolean rez = super.nextRow();
           arec.setResultSet(rst);
           return rez;
    }

    public Record getRow(){
           return arec.getRecord();
    }

    public void refresh(){
        createResultSet(sqlSelect);
    }

    public boolean findRowByPk(PrimaryKey PK){
        boolean rez = false;

        // The key is wrapped in a finder so that it passes through the same path as any other
        // condition.
        FinderPkServiceType finder = new FinderPkServiceType();
        finder.setPrimaryKey(PK);

        par.removeAllElements();
        par.addElement(finder);

        rez = findRowsByFinderPar(par);

       return rez;

    }

    public boolean findRowsByFinderPar(Vector cond){

        boolean rez = false;

        // The select text is set as the prefix before findRowsWithWhere adds the conditions from
        // cond.
        super.setPreStatement(sqlSelect);
        rez = super.findRowsWithWhere(cond);

        return rez;
    }

    /**
     * Keeps the record of the last row read and returns it, or null when nothing matches or an
     * exception occurs; no row means the loop does not run.
     */
    public Record getRowByPk(PrimaryKey PK) {
        Record rec = null;

        try{

            findRowByPk(PK);

            while(nextRow()){
                rec = arec.getRecord();
            }

        }catch(Exception e){
            // Messages accumulate across calls until getLastError clears them.
            wasError = wasError + " : Error in EntityServiceType.getRowByPk(): "+e.toString();
            e.printStackTrace(new PrintWriter(super.getErrOtput()));
            //write to the error output
            JdbcFactory.printIntoErrorOutput(wasError);
        }

        return rec;

    }

    /**
     * One prepared insert runs for every record, and the number executed is returned. With an
     * empty array or a failed prepare the result is 0; a failed execute or an exception returns -1
     * after the earlier rows have already been sent.
     */
    public int insRows(Record[] val) {
        int counter = 0;

        try{
            if(super.prepareStmt(sqlInsert)){

                for(int i=0;i<val.length;i++){
                    // A record of any other class throws ClassCastException, which is caught and
                    // returned as -1.
                    RecordServiceType rec = (RecordServiceType)val[i];
                    //id_serv_type
                    super.setPstmtValue(1,(Object)new Integer(rec.getId()),1);
                    //id_behave
                    if(rec.getIdBehave() > 0){

                    super.setPstmtValue(2,(Object)
                    new Integer(rec.getIdBehave())
                    ,1);

                    }else{
                       // An id_behave of 0 or less is sent as null with type code 1000 instead of
                       // an int with code 1.
                       super.setPstmtValue(2,(Object)
                        null
                        ,1000);
                    }
                    //name
                    super.setPstmtValue(3,rec.getName(),3);
                    //descr
                    super.setPstmtValue(4,rec.getDescription(),3);
                    //serv_type_parent
                    if(rec.getServTypeParent() > 0){

                    super.setPstmtValue(5,(Object)
                    new Integer(rec.getServTypeParent())
                    ,1);

                    }else{
                     // A parent of 0 or less is stored as null; for example, getServTypeParent()
                     // returning 0 binds parameter 5 as null.
                     super.setPstmtValue(5,(Object)
                        null
                        ,1000);
                    }

                    boolean rez = super.executePstmt();

                    if(rez == false){
                        // The first failing row ends the loop, so the records after it are never
                        // sent.
                        return -1;
                    }else{

                        counter = counter + 1;
                    }

                }
                //close stmt
                super.closePstmt();
           }
    }catch(Exception ex){
       super.writeError(ex);
       return -1;
    }

    return counter;

}

    /**
     * Writes only the set fields of val, meaning ids above 0 and non-null strings, to the rows
     * matching all finders in cond; returns false at once if none is set.
     */
    public boolean updRows(Record val, Vector cond) {

        boolean rez = false;
        String setval = "";
        String condition = "";

        RecordServiceType rec = (RecordServiceType)val;

        String and = "";

        //get conditions
        for(int i=0;i<cond.size();i++){

            // Every condition but the last is followed by " and "; three finders give "c1 and c2
            // and c3".
            if(i < cond.size() - 1){
                and = " and ";
            }else{
                and = "";
            }

            condition = condition + getConditions((Finder)cond.elementAt(i),null) + and;
        }

        // If cond is empty no WHERE is added and every row is updated.
        if(condition.trim().length() > 0)
          condition = " where " + condition;

        // The first present column starts the SET list and later ones get a comma. Example: only
        // name and serv_type_parent 7 set gives " name=?, serv_type_parent=?".
        try{

        //parts for set
        //id_serv_type
        if(rec.getId() > 0)
          setval = " id_serv_type=?";
        //id_behave
        if(rec.getIdBehave() > 0 && !setval.equals(""))
           setval = setval + ", id_behave=?";
        else if(rec.getIdBehave() > 0 && setval.equals(""))
           setval = " id_behave=?";
        //name
        if(rec.getName() != null && !setval.equals(""))
           setval = setval + ", name=?";
        else if(rec.getName() != null && setval.equals(""))
           setval = " name=?";
        //descr
        if(rec.getDescription() != null && !setval.equals(""))
           setval = setval + ", descr=?";
        else if(rec.getDescription() != null && setval.equals(""))
           setval = " descr=?";
        //serv_type_parent
        if(rec.getServTypeParent() > 0 && !setval.equals(""))
           setval = setval + ", serv_type_parent=?";
        else if(rec.getServTypeParent() > 0 && setval.equals(""))
           setval = " serv_type_parent=?";

        // Nothing to set skips the block and leaves rez false.
        if(!setval.equals("")){

            //construct sql
             String sql = sqlUpdate + setval + " " + condition;
             //prepare
             super.prepareStmt(sql);

             // The bind index must follow the same tests and order as the SET text; in the example
             // name takes 1 and the parent 2.
             int order = 1;

             //for set
             if(rec.getId() > 0){

                super.setPstmtValue(order,(Object)
                    new Integer(rec.getId())
                    ,1);
                    order = order + 1;

             }

            if(rec.getIdBehave() > 0){

                super.setPstmtValue(order,(Object)
                    new Integer(rec.getIdBehave())
                    ,1);
                    order = order + 1;
            }

            if(rec.getName() != null){

                super.setPstmtValue(order,rec.getName(),3);
                order = order + 1;
            }

            if(rec.getDescription() != null){

                super.setPstmtValue(order,rec.getDescription(),3);
                order = order + 1;
            }

            if(rec.getServTypeParent() > 0){

                super.setPstmtValue(order,(Object)
                    new Integer(rec.getServTypeParent())
                    ,1);
                    order = order + 1;

            }
         //for where
         for(int i=0;i<cond.size();i++){

            // Returns the next free index after this finder's values, so the WHERE values continue
            // after the SET ones, at 3 in the example.
            order = super.setWhereParameters((Finder)cond.elementAt(i),order);

         }

         // The statement is closed whatever execute reported, and that execute result is returned.
         rez = super.executePstmt();
         super.closePstmt();

         return rez;

        }

    }catch(Exception ex){
        super.writeError(ex);
       return false;
    }

    return rez;

    }//end updRows

    /**
     * Sets the delete text as the prefix and leaves filtering by cond to the base delRows; an
     * exception is passed to writeError and returns false.
     */
    public boolean delRows(Vector cond) {

       boolean rez = false;

       try{
           super.setPreStatement(sqlDelete);
            rez = super.delRows(cond);

       }catch(Exception ex){

         super.writeError(ex);
         return false;
      }

     return rez;

    }

    public boolean delRowByPk(PrimaryKey pk){
        boolean  rez = false;
        try{
            FinderPkServiceType finder = new FinderPkServiceType();
            finder.setPrimaryKey(pk);

            // A fresh local vector, not the par field, so a delete does not disturb findRowByPk's
            // list.
            Vector par = new Vector();
            par.add(finder);

            rez = delRows(par);

        }catch(Exception ex){
           super.writeError(ex);
           return false;
        }
        return rez;
    }

    /**
     * The stored text is emptied on read, so a later call with no new failure returns only the
     * base class's error.
     */
    public String getLastError(){

        String rez = this.wasError;
        this.wasError = "";

        //appending the error from the base class
        if(rez.trim().length() > 0){
           // The base class error follows the error of this class, or is returned alone.
           rez = " Error in EntityServiceType :" + rez + super.getLastError();
          }
        else
          rez = super.getLastError();

        return rez;
    }

}
