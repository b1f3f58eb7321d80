/*
 * Reads and writes rows of the inspection_par table as RecordInspectionPar objects, with the same
 * flow as the inspection entity. Finds set sqlSelect and pass Finder conditions to BaseEntity,
 * nextRow advances the shared result set and rebinds irec, and getRow reads the current row.
 * Inserts bind all thirteen columns in the order of sqlInsert; a media type that is not positive
 * is written through a separate null binding. Updates collect only fields that hold a value into
 * the SET list, bind them in the same order and then append the where parameters.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderByName;
import de.zenvidex.content.services.db.pk.FinderPkInspectionPar;
import de.zenvidex.content.services.db.pk.PkInspectionPar;
import de.zenvidex.content.services.db.record.RecordInspectionPar;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintStream;
import java.util.Vector;

public class EntityInspectionPar extends BaseEntity implements Entity{
          /**
           * Maps the current row of rst to a RecordInspectionPar; rebound on every nextRow.
           */
          EntityInspectionParRecord irec=null;
         String sqlSelect="select * from inspection_par "; 
       /**
        * Parameter indexes 1 to 13 in insRows follow this column order exactly.
        */
       String sqlInsert="insert into inspection_par (NEW_INVESTIGATION,ID_INSPECTION,ID_SECTION,ID_TRANSACTION,ID_MEDIATYPE,INSPECTION_TYPE," +
       		"INSPECTION_DIRECTION,INSPECTION_FROM,INSPECTION_TO,INSPECTION_LENGTH,VIDEO_NUMBER,COND_CLS_AUTOMATIC,COND_CLS_MANUAL) "+
                                        " values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
                String sqlUpdate="update inspection_par set ";
         String sqlDelete="delete from inspection_par ";
public EntityInspectionPar(JdbcFactory fac){
      super.setFactory(fac);
        irec=new EntityInspectionParRecord(rst);
}
public boolean createResultSet(String sql)  {
 return super.createResultSet(sql);
}
public  boolean  nextRow(){
boolean rez=super.nextRow();
// Rebinding here lets irec follow a result set replaced by a later find or refresh.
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
 * Routes the key through a finder so the lookup uses the common where path; rows are read
 * afterwards with nextRow and getRow.
 */
public boolean findRowByPk(PrimaryKey PK){
boolean rez=false;
FinderPkInspectionPar finder=new FinderPkInspectionPar();
finder.setPrimaryKey(((PkInspectionPar)PK));
Vector par=new Vector();
par.addElement(finder);
rez=findRowsByFinderPar( par);
return rez;
}
// Just find ONE inspectionPar record
public Record getRecordByName(String name)
{
	// Returns the last of all matching rows, or null if none match or the query fails.
	RecordInspectionPar rec=null;
	FinderByName finder = new FinderByName("exact", name);
    Vector cond=new Vector();
	cond.addElement(finder);
	if(findRowsByFinderPar(cond))
	{
	while(nextRow())
	{
	rec = (RecordInspectionPar)getRow();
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
// The select prefix must be in place before the conditions from cond are applied.
super.setPreStatement(sqlSelect);
rez=super.findRowsWithWhere( cond);
return rez;
}
public Record getRowByPk(PrimaryKey PK)
{
    
// Errors go to wasError and the error output rather than being thrown; null is returned then and
// also when no row matches.
Record  rec=null;
try {
findRowByPk(PK);
while(nextRow()) {
   rec=irec.getRecord();
}
}catch (Exception e) {
wasError+=" : Error in EntityInspectionPar.getRowByPk(): " + e.toString();
e.printStackTrace(new java.io.PrintWriter(fileout));
JdbcFactory.printIntoErrorOutput(wasError);
}
return rec;
}

/**
 * Returns the count of inserted rows or -1 at the first failure, with earlier rows left inserted;
 * e.g. four records failing on the third return -1 after two inserts.
 */
public int insRows(Record[] val){

    int counter=0;
boolean rez=false;

try{
// When reuse is set the statement is taken as already prepared and stays open afterwards.
if( ! this.reuse)
  super.prepareStmt(sqlInsert);
  
  for (int i=0;i<val.length;i++){
     RecordInspectionPar rec=(RecordInspectionPar)val[i];
     
     // last argument is the value type code expected by BaseEntity
     rez=  super.setPstmtValue( 1, new Integer(rec.getNewInvestigation()),1 );
if( rez)
rez=  super.setPstmtValue( 2, new Integer(rec.getIdInspection()),1 );
if( rez)
rez=  super.setPstmtValue( 3, new Integer(rec.getIdSection()),1 );
if( rez)
rez=  super.setPstmtValue( 4, new Integer(rec.getIdTransaction()),1 );
// A media type of 0 or below is bound with a separate type code and a null value instead of the
// number.
if(rec.getIdMediatype()>0 ){
if( rez)
	rez=  super.setPstmtValue( 5, new Integer(rec.getIdMediatype()),1 );
}
else{
	if( rez)
		rez=  super.setPstmtValue( 5, null,1000 );	
}
if( rez)
rez=  super.setPstmtValue( 6, rec.getInspectionType(),3 );
if( rez)
rez=  super.setPstmtValue( 7, rec.getInspectionDirection(),3 );
if( rez)
rez=  super.setPstmtValue( 8, rec.getInspectionFrom(),3 );
if( rez)
rez=  super.setPstmtValue( 9,rec.getInspectionTo(),3 );
// The length is boxed as a Float and bound with its own type code.
if( rez)
rez=  super.setPstmtValue( 10,new Float(rec.getInspectionLengh()),9 );
if( rez)
rez=  super.setPstmtValue( 11,rec.getVideoNumber(),3 );

if( rez)
rez=  super.setPstmtValue( 12, new Integer(rec.getCondClsAutomatic()),1 );
if( rez)
rez=  super.setPstmtValue( 13, new Integer(rec.getCondClsManual()),1 );
// Execution happens only if all thirteen bindings succeeded.
if (rez)
         rez=super.executePstmt( );
if( rez)
counter++;
else
return -1;
}
// Closing is skipped inside a bound transaction or when reused, so the open statement can still be
// used.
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
 * Positive numbers and non-null strings become SET entries; zero or negative numbers, a length of
 * 0 or less, and null strings are not touched; false without any statement when nothing qualifies.
 */
public boolean updRows(Record val,Vector cond){
boolean rez=false;
String setval="";
String condition="";
RecordInspectionPar rec=(RecordInspectionPar)val;
String and="";
// Conditions are joined with " and " and get a " where " prefix only when not blank.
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
// NEW_INVESTIGATION is checked first, so it can be assigned without a leading comma.
if(rec.getNewInvestigation()>0)
setval=" NEW_INVESTIGATION=?";
if(rec.getIdInspection()>0 && !setval.equals(""))
setval=setval+", ID_INSPECTION=?";
else if (rec.getIdInspection()>0 && setval.equals(""))
setval=" ID_INSPECTION=?";
if(rec.getIdSection()>0 && !setval.equals(""))
setval=setval+", ID_SECTION=?";
else if (rec.getIdSection()>0 && setval.equals(""))
setval=" ID_SECTION=?";
if(rec.getIdTransaction()>0 && !setval.equals(""))
setval=setval+", ID_TRANSACTION=?";
else if (rec.getIdTransaction()>0 && setval.equals(""))
setval=" ID_TRANSACTION=?";
if(rec.getIdMediatype()>0 && !setval.equals(""))
setval=setval+", ID_MEDIATYPE=?";
else if (rec.getIdMediatype()>0 && setval.equals(""))
setval=" ID_MEDIATYPE=?";
if(rec.getInspectionType()!=null  && !setval.equals(""))
setval=setval+", INSPECTION_TYPE=?";
else if (rec.getInspectionType()!=null && setval.equals(""))
setval=" INSPECTION_TYPE=?";
if(rec.getInspectionDirection()!=null  && !setval.equals(""))
setval=setval+", INSPECTION_DIRECTION=?";
else if (rec.getInspectionDirection()!=null && setval.equals(""))
setval=" INSPECTION_DIRECTION=?";
if(rec.getInspectionFrom()!=null  && !setval.equals(""))
setval=setval+", INSPECTION_FROM=?";
else if (rec.getInspectionFrom()!=null && setval.equals(""))
setval=" INSPECTION_FROM=?";
if(rec.getInspectionTo()!=null  && !setval.equals(""))
setval=setval+", INSPECTION_TO=?";
else if (rec.getInspectionTo()!=null && setval.equals(""))
setval=" INSPECTION_TO=?";
// Example: new investigation 0, section 4, length 12.5 and every other field empty gives "
// ID_SECTION=?, INSPECTION_LENGTH=?".
if(rec.getInspectionLengh()>0.00F  && !setval.equals(""))
setval=setval+", INSPECTION_LENGTH=?";
else if (rec.getInspectionLengh()>0.00F && setval.equals(""))
setval=" INSPECTION_LENGTH=?";
if(rec.getVideoNumber()!=null  && !setval.equals(""))
setval=setval+", VIDEO_NUMBER=?";
else if (rec.getVideoNumber()!=null && setval.equals(""))
setval=" VIDEO_NUMBER=?";

if(rec.getCondClsAutomatic()>0  && !setval.equals(""))
setval=setval+", COND_CLS_AUTOMATIC=?";
else if (rec.getCondClsAutomatic()>0  && setval.equals(""))
setval=" COND_CLS_AUTOMATIC=?";

if(rec.getCondClsManual()>0  && !setval.equals(""))
setval=setval+", COND_CLS_MANUAL=?";
else if (rec.getCondClsManual()>0 && setval.equals(""))
setval=" COND_CLS_MANUAL=?";


if(! setval.equals("")){
String sql=this.sqlUpdate+setval+" "+condition;
 // Here the statement is always prepared, whatever the reuse flag says.
 super.prepareStmt(sql);
// The binding sequence below must mirror the SET checks one for one, or values shift into the
// wrong columns.
int order=1;

if(rec.getNewInvestigation()>0){
	super.setPstmtValue( order, new Integer(rec.getNewInvestigation()),1 ); 
	order++;
	}
if(rec.getIdInspection()>0){
super.setPstmtValue( order, new Integer(rec.getIdInspection()),1 ); 
order++;
}
if(rec.getIdSection()>0){
	super.setPstmtValue( order, new Integer(rec.getIdSection()),1 ); 
	order++;
	}
if(rec.getIdTransaction()>0){
super.setPstmtValue( order, new Integer(rec.getIdTransaction()),1 ); 
order++;
}
if(rec.getIdMediatype()>0){
	super.setPstmtValue( order, new Integer(rec.getIdMediatype()),1 ); 
	order++;
	}	
if(rec.getInspectionType()!=null){
super.setPstmtValue( order, rec.getInspectionType(),3 ); 
order++;
}
if(rec.getInspectionDirection()!=null){
super.setPstmtValue( order, rec.getInspectionDirection(),3 ); 
order++;
}
if(rec.getInspectionFrom()!=null){
super.setPstmtValue( order, rec.getInspectionFrom(),3 ); 
order++;
}
if(rec.getInspectionTo()!=null){
super.setPstmtValue( order, rec.getInspectionTo(),3 ); 
order++;
}
if(rec.getInspectionLengh()>0.00F){
super.setPstmtValue( order, new Float(rec.getInspectionLengh()),9 ); 
order++;
}
if(rec.getVideoNumber()!=null){
	super.setPstmtValue( order, rec.getVideoNumber(),3 ); 
	order++;
	}
if(rec.getCondClsAutomatic()>0){
	super.setPstmtValue( order, new Integer(rec.getCondClsAutomatic()),1 ); 
	order++;
	}
if(rec.getCondClsManual()>0){
	super.setPstmtValue( order, new Integer(rec.getCondClsManual()),1 ); 
	order++;
	}

// Where values start at the index left after the SET values, e.g. at 3 after two SET fields, as
// setWhereParameters returns the next free one.
for (int i=0;i<cond.size();i++)
order= super.setWhereParameters((Finder)cond.elementAt(i),order);
rez=super.executePstmt( );
// The statement is closed only after a successful execution, and rez then carries the result of
// the close.
if(rez)
rez= super.closePstmt();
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
  FinderPkInspectionPar finder= new FinderPkInspectionPar();
finder.setPrimaryKey((PkInspectionPar)pk);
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
 * Hands back the collected error and clears it, adding the prefix and the base class error only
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
