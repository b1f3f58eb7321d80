/*
 * Reads, inserts, updates and deletes rows of the service table through the shared BaseEntity
 * methods. Lookups set the select text as a statement prefix and pass Finder objects as
 * conditions. The caller then steps through the rows with nextRow, which rebinds the ServiceRecord
 * view to the current result set, and reads each row with getRow. Inserts and updates bind their
 * values in the column order of their SQL, treating an id of 0 or less and a null string as
 * absent. The field par is shared state that findRowByPk clears and refills on every call.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkService;
import de.zenvidex.content.infobit.db.record.RecordService;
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
*  Base operations for Service 
*  Query object for the "service" table.
*/
public class EntityService extends BaseEntity implements Entity{




    /**
     * Collects messages from getRowByPk; getLastError returns the text and resets it to empty.
     */
    private String wasError = "";
    /**
     * Row view over the current result set; nextRow rebinds it after every step, so it follows
     * whatever result set the base class holds.
     */
    ServiceRecord arec = null;

    int additiveAttr = 0;
    int mainkeywAttr = 0;

    String sqlSelect = "select * from service";

    /**
     * Six placeholders; insRows binds indexes 1 to 6 in exactly this column order.
     */
    String sqlInsert = "insert into service "+
                               "(id_service,"+
                               "id_behave,"+
                               "id_language,"+
                               "id_serv_type,"+
                               "name,"+
                               "descr)  values(?,?,?,?,?,?)";

    /**
     * updRows appends the SET list, a space and the WHERE text to this prefix.
     */
    String sqlUpdate = "update service set ";

    String sqlDelete = "delete from service ";

    /**
     * Finder list used by findRowByPk, which clears and refills it on each call.
     */
    Vector par = new Vector();

    public EntityService(JdbcFactory fac){

        super.setFactory(fac);
        arec = new ServiceRecord(rst);

    }

    public boolean createResultSet(String sql){

            return super.createResultSet(sql);

    }

    /**
     * Advances the base cursor first and then rebinds arec to rst, so getRow reads the row just
     * reached; the result is the base class's flag, false once no row is left.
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

        FinderPkService finder = new FinderPkService();
        finder.setPrimaryKey(PK);

        // Clearing first keeps a finder from an earlier call out of this query.
        par.removeAllElements();
        par.addElement(finder);

        rez = findRowsByFinderPar(par);

       return rez;

    }

    public boolean findRowsByFinderPar(Vector cond){

        boolean rez = false;

        // The select text becomes the prefix to which findRowsWithWhere applies the finders in
        // cond.
        super.setPreStatement(sqlSelect);
        rez = super.findRowsWithWhere(cond);

        return rez;
    }

    /**
     * Gives the record of the last row read, or null if the key matches nothing or an exception is
     * thrown; the flag from findRowByPk is not checked, and with no rows the loop simply does not
     * run.
     */
    public Record getRowByPk(PrimaryKey PK) {
        Record rec = null;

        try{

            findRowByPk(PK);

            while(nextRow()){
                rec = arec.getRecord();
            }

        }catch(Exception e){
            // Appended rather than replaced, so repeated failures pile up until getLastError is
            // called.
            wasError = wasError + " : Error in EntityService.getRowByPk(): "+e.toString();
            e.printStackTrace(new PrintWriter(super.getErrOtput()));
            //write to the error output
            JdbcFactory.printIntoErrorOutput(wasError);
        }

        return rec;

    }

    /**
     * Prepares the insert once and executes it for each record, returning how many rows were
     * executed. An empty array or a failed prepare gives 0. A failed execute or any exception
     * gives -1, and by then the rows before it have already been executed.
     */
    public int insRows(Record[] val) {
        int counter = 0;

        try{
            if(super.prepareStmt(sqlInsert)){

                for(int i=0;i<val.length;i++){
                    // Each element must be a RecordService; any other type throws
                    // ClassCastException, which the catch below turns into -1.
                    RecordService rec = (RecordService)val[i];
                    //id_service
                    super.setPstmtValue(1,(Object)new Integer(rec.getId()),1);
                    //id_behave
                    if(rec.getIdBehave() > 0){

                    super.setPstmtValue(2,(Object)
                    new Integer(rec.getIdBehave())
                    ,1);

                    }else{
                       // A foreign key of 0 or less is bound as null with type code 1000 instead
                       // of an int with code 1; for example, getIdBehave() returning 0 sends
                       // parameter 2 as null.
                       super.setPstmtValue(2,(Object)
                        null
                        ,1000);
                    }
                    //id_language
                    if(rec.getIdLanguage() > 0){

                    super.setPstmtValue(3,(Object)
                    new Integer(rec.getIdLanguage())
                    ,1);

                    }else{
                    super.setPstmtValue(3,(Object)
                    null
                    ,1000);
                    }
                    //id_serv_type
                    if(rec.getIdServiceType() > 0){

                    super.setPstmtValue(4,(Object)
                    new Integer(rec.getIdServiceType())
                    ,1);

                    }else{
                    super.setPstmtValue(4,(Object)
                    null
                    ,1000);
                    }
                    //name
                    super.setPstmtValue(5,rec.getName(),3);
                    //descr
                    super.setPstmtValue(6,rec.getDescription(),3);

                    boolean rez = super.executePstmt();

                    if(rez == false){
                        // Stops at the first failing row, leaving the remaining records unsent.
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
     * Updates only the fields of val that are set, meaning ids above 0 and non-null strings, on
     * the rows matched by every finder in cond. Returns false without touching the database when
     * no field is set.
     */
    public boolean updRows(Record val, Vector cond) {

        boolean rez = false;
        String setval = "";
        String condition = "";

        RecordService rec = (RecordService)val;

        String and = "";

        //get conditions
        for(int i=0;i<cond.size();i++){

            // " and " follows every condition except the last; with two finders the text becomes
            // "c1 and c2", and then " where c1 and c2".
            if(i < cond.size() - 1){
                and = " and ";
            }else{
                and = "";
            }

            condition = condition + getConditions((Finder)cond.elementAt(i),null) + and;
        }

        // An empty cond adds no WHERE clause, so the update then reaches every row of the table.
        if(condition.trim().length() > 0)
          condition = " where " + condition;

        // Each present column joins the SET list: the first one starts it and later ones get a
        // leading comma. For example, id 0, behave 5 and name "x" with no other fields give "
        // id_behave=?, name=?".
        try{

        //parts for set
        //id_service
        if(rec.getId() > 0)
          setval = " id_service=?";
        //id_behave
        if(rec.getIdBehave() > 0 && !setval.equals(""))
           setval = setval + ", id_behave=?";
        else if(rec.getIdBehave() > 0 && setval.equals(""))
           setval = " id_behave=?";
        //id_language
        if(rec.getIdLanguage() > 0 && !setval.equals(""))
           setval = setval + ", id_language=?";
        else if(rec.getIdLanguage() > 0 && setval.equals(""))
           setval = " id_language=?";
         //id_serv_type
        if(rec.getIdServiceType() > 0 && !setval.equals(""))
           setval = setval + ", id_serv_type=?";
        else if(rec.getIdServiceType() > 0 && setval.equals(""))
           setval = " id_serv_type=?";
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

        // With nothing to set, the block is skipped and the method returns false.
        if(!setval.equals("")){

            //construct sql
             String sql = sqlUpdate + setval + " " + condition;
             //prepare
             super.prepareStmt(sql);

             // Parameter index. The values must be bound with the same tests and in the same order
             // as the SET text above, or they land in the wrong columns; in the example, behave
             // binds to 1 and name to 2.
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

            if(rec.getIdLanguage() > 0){

                super.setPstmtValue(order,(Object)
                    new Integer(rec.getIdLanguage())
                    ,1);
                    order = order + 1;
            }
            if(rec.getIdServiceType() > 0){

                super.setPstmtValue(order,(Object)
                    new Integer(rec.getIdServiceType())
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
         //for where
         for(int i=0;i<cond.size();i++){

            // setWhereParameters binds this finder's values from order onward and returns the next
            // free index, so the WHERE parameters follow the SET ones; in the example they start
            // at 3.
            order = super.setWhereParameters((Finder)cond.elementAt(i),order);

         }

         // The execute result is returned after the statement is closed.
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
     * Sets the delete text as the prefix and lets the base delRows apply cond; an exception goes
     * to writeError and gives false.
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
            FinderPkService finder = new FinderPkService();
            finder.setPrimaryKey(pk);

            // A local vector that hides the par field, so deleting leaves the finder list of
            // findRowByPk alone.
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
     * Reading clears this class's part, so a second call with no new failure returns only what the
     * base class reports.
     */
    public String getLastError(){

        String rez = this.wasError;
        this.wasError = "";

        //appending the error from the base class
        if(rez.trim().length() > 0){
           // The base class error follows the error of this class, or is returned alone.
           rez = " Error in EntityService :" + rez + super.getLastError();
          }
        else
          rez = super.getLastError();

        return rez;
    }

}
