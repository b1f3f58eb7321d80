/*
 * Builds one RecordInspection from the current row of the bound ResultSet, reading columns by
 * name. Any failure prints a stack trace to standard output and returns null.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordInspection;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class EntityInspectionRecord implements ResultSetData{
ResultSet rst=null;
public EntityInspectionRecord(ResultSet res){
rst=res;
}
/**
 * Rebound by the entity after every cursor move.
 */
public void  setResultSet( ResultSet rst ){
this.rst=rst;
}
public Record getRecord(){
try{
RecordInspection recA=new RecordInspection(

   		rst.getInt( "ID_INSPECTION" )
,    	rst.getInt( "ID_TRANSACTION" )
,    	rst.getTimestamp( "TRANSACTION_DATE" )
,  		 rst.getString( "INSP_CITY" )
,    		rst.getString( "INSP_FIRMA" )


);
return recA;
}catch(Exception e){

	e.printStackTrace(new PrintStream(System.out));
	return null;
}
}

}
