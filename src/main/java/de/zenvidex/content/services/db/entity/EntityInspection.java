/*
 * Reads and writes rows of the inspection table as RecordInspection objects on top of BaseEntity.
 * Finder-based reads set sqlSelect as the base statement and hand the conditions to BaseEntity.
 * nextRow then advances the shared result set and rebinds irec, and getRow turns the current row
 * into a record. So a caller runs a find or refresh, then nextRow, before getRow. Inserts bind
 * five parameters per record in the column order of sqlInsert. Updates build a SET list from only
 * the fields that carry a value and bind them in that same order, followed by the where
 * parameters.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkInspection;
import de.zenvidex.content.services.db.pk.PkInspection;
import de.zenvidex.content.services.db.record.RecordInspection;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

public class EntityInspection extends BaseEntity implements Entity{
          /**
           * Turns the current row of rst into a RecordInspection; nextRow rebinds it after every
           * advance.
           */
          EntityInspectionRecord irec=null;
         String sqlSelect="select * from inspection "; 
       /**
        * The column order here fixes parameter indexes 1 to 5 as bound in insRows.
        */
       String sqlInsert="insert into inspection (ID_INSPECTION,ID_TRANSACTION,INSPECTION_DATE,INSP_CITY,INSP_FIRMA ) "+
                                        " values(?,?,?,?,?)";
                /**
                 * updRows appends the generated SET list and where clause to this prefix.
                 */
                String sqlUpdate="update inspection set ";
         String sqlDelete="delete from inspection ";
public EntityInspection(JdbcFactory fac){
      super.setFactory(fac);
        irec=new EntityInspectionRecord(rst);
}
public boolean createResultSet(String sql)  {
 return super.createResultSet(sql);
}
public  boolean  nextRow(){
boolean rez=super.nextRow();
// Rebinding after each advance keeps irec on whichever result set a later find or refresh has put
// in rst.
irec.setResultSet(rst);
return rez;
}
public Record getRow(){

return irec.getRecord();
}
public void refresh(){
createResultSet(this.sqlSelect);
}
/**
 * Wraps the key in a finder so that primary key lookups take the same where path as other finders;
 * the caller still needs nextRow and getRow to read the row.
 */
public boolean findRowByPk(PrimaryKey PK){
boolean rez=false;
FinderPkInspection finder=new FinderPkInspection();
finder.setPrimaryKey(((PkInspection)PK));
Vector par=new Vector();
par.addElement(finder);
rez=findRowsByFinderPar( par);
return rez;
}
// Just find ONE inspection record
public Record getRecordByName(String name)
{
	// Keeps the last matching row, so when several rows match the name the last one wins; null
	// when nothing matches or the query fails.
	RecordInspection rec=null;
	FinderByName finder = new FinderByName("exact", name);
    Vector cond=new Vector();
	cond.addElement(finder);
	if(findRowsByFinderPar(cond))
	{
	while(nextRow())
	{
	rec = (RecordInspection)getRow();
	}
	return rec;
	}
	else
	{
	return rec;
	}
}
public boolean findRowsByFinderPar(Vector cond){
boolean rez=false;
// The select prefix is set first so that the conditions in cond are applied to the inspection
// table.
super.setPreStatement(sqlSelect);
rez=super.findRowsWithWhere( cond);
return rez;
}
public Record getRowByPk(PrimaryKey PK)
{
    
// Failures are logged into wasError and the error output instead of being thrown, so null means
// either no match or an error; getLastError tells them apart.
Record  rec=null;
try {
findRowByPk(PK);
while(nextRow()) {
   rec=irec.getRecord();
}
}catch (Exception e) {
wasError+=" : Error in EntityInspection.getRowByPk(): " + e.toString();
e.printStackTrace(new java.io.PrintWriter(fileout));
JdbcFactory.printIntoErrorOutput(wasError);
}
return rec;
}

/**
 * Returns the number of inserted rows, or -1 at the first failure; rows executed before it are not
 * undone, e.g. with three records and a failing second one the first stays inserted and -1 is
 * returned.
 */
public int insRows(Record[] val){

    int counter=0;
boolean rez=false;

try{
// With reuse set, the insert statement is expected to be prepared already and is left open
// afterwards.
if( ! this.reuse)
  super.prepareStmt(sqlInsert);
  
  for (int i=0;i<val.length;i++){
     RecordInspection rec=(RecordInspection)val[i];
     
     // last argument is the value type code expected by BaseEntity
     rez=  super.setPstmtValue( 1, new Integer(rec.getIdInspection()),1 );
// Each binding runs only while every earlier step succeeded, so the first failure skips the rest.
if( rez)
rez=  super.setPstmtValue( 2, new Integer(rec.getIdTransaction()),1 );
if( rez)
rez=  super.setPstmtValue( 3, rec.getInspectionDate(),4 );
if( rez)
rez=  super.setPstmtValue( 4, rec.getInspCity(),3 );
if( rez)
rez=  super.setPstmtValue( 5, rec.getInspFirma(),3 );
if (rez)
         rez=super.executePstmt( );
if( rez)
counter++;
else
return -1;
}
// The statement stays open inside a bound transaction or when reused, so those callers can keep
// executing it.
if( (this.transPool==null || ! this.transPool.transactionbinded) &&  ! this.reuse){
   super.closePstmt(); 
return counter;
}
else
return counter;
}catch (Exception ex){
super.writeError( ex);
return -1;
}
}

/**
 * Zero ids and null values mean "leave unchanged"; if no field is set, no statement runs and false
 * is returned.
 */
public boolean updRows(Record val,Vector cond){
boolean rez=false;
String setval="";
String condition="";
RecordInspection rec=(RecordInspection)val;
String and="";
// Joins the finder conditions with " and ", e.g. two finders give "c1 and c2" after " where ".
for (int i=0;i<cond.size();i++){
	if(i<cond.size()-1)
	and=" and ";
    else
	and="";
condition=condition+super.getConditions((Finder)cond.elementAt(i),null)+and;
}
if(condition.trim().length()>0)
condition=" where "+condition;
try {
// Example: id 0, transaction 7, date null, city set, firma null gives " ID_TRANSACTION=?,
// INSP_CITY=?".
if(rec.getIdInspection()>0 && !setval.equals(""))
setval=setval+", ID_INSPECTION=?";
else if (rec.getIdInspection()>0 && setval.equals(""))
setval=" ID_INSPECTION=?";
if(rec.getIdTransaction()>0 && !setval.equals(""))
setval=setval+", ID_TRANSACTION=?";
else if (rec.getIdTransaction()>0 && setval.equals(""))
setval=" ID_TRANSACTION=?";
if(rec.getInspectionDate()!=null  && !setval.equals(""))
setval=setval+", INSPECTION_DATE=?";
else if (rec.getInspectionDate()!=null && setval.equals(""))
setval=" INSPECTION_DATE=?";
if(rec.getInspCity()!=null  && !setval.equals(""))
setval=setval+", INSP_CITY=?";
else if (rec.getInspCity()!=null && setval.equals(""))
setval=" INSP_CITY=?";
if(rec.getInspFirma()!=null  && !setval.equals(""))
setval=setval+", INSP_FIRMA=?";
else if (rec.getInspFirma()!=null && setval.equals(""))
setval=" INSP_FIRMA=?";
if(! setval.equals("")){
String sql=this.sqlUpdate+setval+" "+condition;
if( ! this.reuse)
super.prepareStmt(sql);

// Bindings must repeat the SET checks above in the same order, or values land in the wrong
// columns.
int order=1;

if(rec.getIdInspection()>0){
super.setPstmtValue( order, new Integer(rec.getIdInspection()),1 ); 
order++;
}

if(rec.getIdTransaction()>0){
super.setPstmtValue( order, new Integer(rec.getIdTransaction()),1 ); 
order++;
}
if(rec.getInspectionDate()!=null){
super.setPstmtValue( order, rec.getInspectionDate(),4 ); 
order++;
}

if(rec.getInspCity()!=null){
super.setPstmtValue( order,rec.getInspCity(),3 ); 
order++;
}
if(rec.getInspFirma()!=null){
super.setPstmtValue( order,rec.getInspFirma(),3 ); 
order++;
}

// setWhereParameters returns the next free index, so with two SET fields the where values start at
// 3.
for (int i=0;i<cond.size();i++)
order= super.setWhereParameters((Finder)cond.elementAt(i),order);
rez=super.executePstmt( );
if(this.transPool==null || ! this.transPool.transactionbinded)
if( ! this.reuse)
super.closePstmt();
return rez;
}
// ende von if(setval!="")
else
return rez;
}catch (Exception ex){
super.writeError( ex);
return false;
}
}

public boolean delRows(Vector cond){
boolean rez=false;
try {
super.setPreStatement(sqlDelete);
rez=super.delRows(cond);
return rez;
}catch (Exception ex){
super.writeError( ex);
return false;
}
}

public boolean delRowByPk(PrimaryKey pk){
    
boolean rez=false;
 try{
  FinderPkInspection finder= new FinderPkInspection();
finder.setPrimaryKey((PkInspection)pk);
Vector par= new Vector();
par.add(finder);
rez=delRows(par);
return rez;
}catch (Exception ex){
super.writeError( ex);
return false;
}
}

/**
 * Returns the collected error and clears it; the prefix and the base class error are added only
 * when something was recorded.
 */
public String getLastError(){

String rez=wasError;
wasError="";
if(rez.trim().length()>0)
rez=" Error in EntityBehave :"+rez+super.getLastError();
return rez;
}
}
