/*
 * Builds one RecordInspectionPar from the row the ResultSet is positioned on, reading each column
 * by name. Any SQL or conversion error prints a stack trace to standard output and yields null.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.content.services.db.record.RecordInspectionPar;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintStream;
import java.sql.ResultSet;

class EntityInspectionParRecord implements ResultSetData{
ResultSet rst=null;
public EntityInspectionParRecord(ResultSet res){
rst=res;
}
/**
 * The owning entity calls this after every cursor move so that reads use its current result set.
 */
public void  setResultSet( ResultSet rst ){
this.rst=rst;
}
public Record getRecord(){
try{
RecordInspectionPar recA=new RecordInspectionPar(

   		rst.getInt( "NEW_INVESTIGATION" )
,    	rst.getInt( "ID_INSPECTION" )
,    	rst.getInt( "ID_SECTION" )
,    	rst.getInt( "ID_TRANSACTION" )
,    	rst.getInt( "ID_MEDIATYPE" )
,   	 rst.getString( "INSPECTION_TYPE" )
,    	 rst.getString( "INSPECTION_DIRECTION" )
,        	 rst.getString( "INSPECTION_FROM" )
,        rst.getString( "INSPECTION_TO" )
,	    rst.getFloat( "INSPECTION_LENGTH" )
,    	 rst.getString( "VIDEO_NUMBER" )
,    	 rst.getInt( "COND_CLS_AUTOMATIC" )
,    	rst.getInt( "COND_CLS_MANUAL" )


);
return recA;
}catch(Exception e){

	e.printStackTrace(new PrintStream(System.out));
	return null;
}
}

}
