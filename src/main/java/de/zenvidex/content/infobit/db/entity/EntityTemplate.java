/*
 * Reads, inserts, updates and deletes rows of the template table, whose columns are id_template,
 * data_template, name and descr. Lookups by primary key or by name set the select text as a prefix
 * on BaseEntity and pass Finder conditions. The rows are then walked with nextRow, which rebinds
 * the TemplateRecord view to the current result set, and read with getRow. The by-name helpers run
 * that sequence themselves and keep the last matching row. Writes bind values in the column order
 * of their SQL, and updates include only the fields that are set.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.infobit.db.pk.FinderPkTemplate;
import de.zenvidex.content.infobit.db.record.RecordTemplate;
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
*  Base operations for Template
*  Query object for the "template" table.
*/
public class EntityTemplate extends BaseEntity implements Entity{




    /**
     * Collects messages from getRowByPk until getLastError returns and clears them.
     */
    private String wasError = "";
    /**
     * Row view that nextRow rebinds to rst after every step.
     */
    TemplateRecord arec = null;


    /**
     * The trailing space lets the WHERE text from the finders be appended directly.
     */
    String sqlSelect = "select * from template ";

    /**
     * Four placeholders, bound by insRows as id, data, name and description.
     */
    String sqlInsert = "insert into template "+
                               "(id_template,"+
                               "data_template,"+
                               "name,"+
                               "descr)  values(?,?,?,?)";

    String sqlUpdate = "update template set ";

    String sqlDelete = "delete from template ";

    public EntityTemplate(JdbcFactory fac){

        super.setFactory(fac);
        arec = new TemplateRecord(rst);

    }

    public boolean createResultSet(String sql){

            return super.createResultSet(sql);

    }

    /**
     * Moves the base cursor and then rebinds arec, so getRow returns the row just reached; the
     * result is false once no row is left.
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
    //get Template ID by name
    public int getRecordByName(String name){

       // Stays 0 when no row matches or the query fails.
       int id = 0;
       
       // Matches on name with the "exact" mode of FinderByName.
       FinderByName finder = new FinderByName("exact", name);

       Vector cond = new Vector();
       cond.addElement(finder);

       // Loops over every match and keeps the id of the last one; for example, two rows named
       // alike with ids 4 and 9 give 9 if 9 is read last.
       if(findRowsByFinderPar(cond)){

          while(nextRow()){
             RecordTemplate ratt = (RecordTemplate)getRow();
             id = ratt.getId();
          }

       }

       return id;

    }
    //get full Template record by name
    public RecordTemplate getRecordByName2(String name){

       // Stays null when nothing matches.
       RecordTemplate ratt = null;
       FinderByName finder = new FinderByName("exact", name);

       Vector cond = new Vector();

       cond.addElement(finder);

       if(findRowsByFinderPar(cond)){

          // With several matches only the record of the last row read is kept.
          while(nextRow()){
             ratt = (RecordTemplate)getRow();
          }

       }

       return ratt;

    }

    public boolean findRowByPk(PrimaryKey PK){
        boolean rez = false;

        FinderPkTemplate finder = new FinderPkTemplate();
        finder.setPrimaryKey(PK);

        // A new vector on each call, so no finder from an earlier lookup remains.
        Vector par = new Vector();
        par.addElement(finder);

        rez = findRowsByFinderPar(par);

       return rez;

    }

    public boolean findRowsByFinderPar(Vector cond){

        boolean rez = false;

        // The select text is the prefix that findRowsWithWhere extends with the conditions in
        // cond.
        super.setPreStatement(sqlSelect);
        rez = super.findRowsWithWhere(cond);

        return rez;
    }

    /**
     * Returns the last row read for the key, or null when nothing matches or an exception occurs;
     * the flag from findRowByPk is not checked.
     */
    public Record getRowByPk(PrimaryKey PK) {
        Record rec = null;

        try{

            findRowByPk(PK);

            while(nextRow()){
                rec = arec.getRecord();
            }

        }catch(Exception e){
            // Appended, so earlier failures stay in the text until getLastError runs.
            wasError = wasError + " : Error in EntityTemplate.getRowByPk(): "+e.toString();
            e.printStackTrace(new PrintWriter(super.getErrOtput()));
            //write to the error output
            JdbcFactory.printIntoErrorOutput(wasError);
        }

        return rec;

    }

    /**
     * Prepares once and executes per record, returning the count executed; an empty array or a
     * failed prepare gives 0, and a failed execute or an exception gives -1 with the earlier rows
     * already executed.
     */
    public int insRows(Record[] val) {
        int counter = 0;

        try{
            if(super.prepareStmt(sqlInsert)){

                for(int i=0;i<val.length;i++){
                    // Any element that is not a RecordTemplate throws ClassCastException, which is
                    // caught below as -1.
                    RecordTemplate rec = (RecordTemplate)val[i];
                    //id_template
                    super.setPstmtValue(1,(Object)new Integer(rec.getId()),1);
                    //data_template
                    super.setPstmtValue(2,rec.getDataTemplate(),6);
                    //name
                    super.setPstmtValue(3,rec.getName(),3);
                    //descr
                    super.setPstmtValue(4,rec.getDescription(),3);

                    // Unlike the id columns of the other tables, the id here is always bound as an
                    // int, even when it is 0.
                    boolean rez = super.executePstmt();

                    if(rez == false){
                        // The first failure stops the loop, leaving the remaining records unsent.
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
     * Updates the set fields of val, meaning an id above 0 and non-null data, name or description,
     * on the rows matched by every finder in cond; returns false when none is set.
     */
    public boolean updRows(Record val, Vector cond) {

        boolean rez = false;
        String setval = "";
        String condition = "";

        RecordTemplate rec = (RecordTemplate)val;

        String and = "";

        //get conditions
        for(int i=0;i<cond.size();i++){

            // " and " goes between conditions only, so a single finder gives its condition text
            // alone.
            if(i < cond.size() - 1){
                and = " and ";
            }else{
                and = "";
            }

            condition = condition + getConditions((Finder)cond.elementAt(i),null) + and;
        }

        // Without conditions there is no WHERE and all rows are updated.
        if(condition.trim().length() > 0)
          condition = " where " + condition;

        // Present columns form the SET list, and each one after the first is joined with a comma;
        // name and descr alone give " name=?, descr=?".
        try{

        //parts for set
        //id_template
        if(rec.getId() > 0)
          setval = " id_template=?";

        //data_template
        if(rec.getDataTemplate() != null && !setval.equals(""))
          setval = setval + ", data_template=?";

        else if(rec.getDataTemplate() != null && setval.equals(""))
          setval = " data_template=?";

        //name
        if(rec.getName() != null && !setval.equals(""))
           setval = setval + ", name=?";
        // Cannot fire after the test above has appended, since setval is then non-empty; it only
        // starts the list with name.
        if(rec.getName() != null && setval.equals(""))
           setval = " name=?";
        //descr
        if(rec.getDescription() != null && !setval.equals(""))
           setval = setval + ", descr=?";
        else if(rec.getDescription() != null && setval.equals(""))
           setval = " descr=?";

        // No set field skips execution and returns false.
        if(!setval.equals("")){

            //construct sql
             String sql = sqlUpdate + setval + " " + condition;
             //prepare
             super.prepareStmt(sql);

             // Bind index; it must follow the tests and order of the SET text, so in the name and
             // descr example these take 1 and 2.
             int order = 1;

             //for set
             if(rec.getId() > 0){

                super.setPstmtValue(order,(Object)
                    new Integer(rec.getId())
                    ,1);
                    order = order + 1;

             }

             if(rec.getDataTemplate() != null){

                // Bound with type code 6, as in insRows.
                super.setPstmtValue(order,rec.getDataTemplate(),6);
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

            // Each finder binds its values from order onward and returns the next index, so the
            // WHERE values follow the SET ones.
            order = super.setWhereParameters((Finder)cond.elementAt(i),order);

         }

         rez = super.executePstmt();
         // The statement is closed only after a successful execute, and the result of the close
         // then decides what is returned.
         if(rez){
           rez = super.closePstmt();
         }

         return rez;

        }

    }catch(Exception ex){
        super.writeError(ex);
       return false;
    }

    return rez;

    }//end updRows

    /**
     * Sets the delete prefix and lets the base delRows apply cond; an exception goes to writeError
     * and gives false.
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

    /**
     * Wraps the key in a FinderPkTemplate and deletes through delRows with that single condition.
     */
    public boolean delRowByPk(PrimaryKey pk){
        boolean  rez = false;
        try{
            FinderPkTemplate finder = new FinderPkTemplate();
            finder.setPrimaryKey(pk);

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
     * Clears this class's stored text on read, so a repeat call returns only the base class's
     * error.
     */
    public String getLastError(){

        String rez = this.wasError;
        this.wasError = "";

        //appending the error from the base class
        if(rez.trim().length() > 0){
           // The base class error follows the error of this class, or is returned alone.
           rez = " Error in EntityTemplate :" + rez + super.getLastError();
          }
        else
          rez = super.getLastError();

        return rez;
    }

}
