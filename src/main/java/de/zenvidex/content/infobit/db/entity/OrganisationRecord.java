/*
 * Turns the current row of a result set into a RecordOrganisation holding the id, name, contact
 * columns (address, telephone, fax, e_mail) and descr.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.record.RecordOrganisation;
import de.zenvidex.db.Record;
import de.zenvidex.db.ResultSetData;

import java.io.PrintWriter;
import java.sql.ResultSet;

class OrganisationRecord implements ResultSetData{

  ResultSet rst = null;


  public OrganisationRecord(ResultSet res){
    rst = res;
  }

  public void setResultSet(ResultSet rst){
    this.rst = rst;
  }

  public Record getRecord(){
    // All seven columns must be in the result set and the cursor on a row; any failure prints to
    // System.out and yields null.
    try{
      RecordOrganisation recA = new RecordOrganisation(rst.getInt("id_organisation"),
					   rst.getString("name"),
					   rst.getString("address"),
					   rst.getString("telephone"),
					   rst.getString("fax"),
					   rst.getString("e_mail"),
					   rst.getString("descr"));

      return recA;
    }catch(Exception e){
      e.printStackTrace(new PrintWriter(System.out, true));
      return null;
    }

  }

}
