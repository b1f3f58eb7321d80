/*
 * Reads, inserts, updates and deletes rows of the users table through the statement and result-set
 * helpers of BaseEntity. Queries set a base select on the parent and hand it a vector of Finder
 * conditions. The caller then steps through the rows with nextRow and reads each one with getRow,
 * which decodes the current row through the record reader arec. Writes bind values on one prepared
 * statement in the order its placeholders appear. Database errors for a duplicate user or a user
 * still in a group become errNumber codes instead of being written to the error output.
 */
package de.zenvidex.content.infobit.db.entity;

import de.zenvidex.content.infobit.db.pk.FinderPkAttribute;
import de.zenvidex.content.infobit.db.pk.FinderPkUsers;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.db.BaseEntity;
import de.zenvidex.db.Entity;
import de.zenvidex.db.Finder;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.PrimaryKey;
import de.zenvidex.db.Record;

import java.io.PrintWriter;
import java.util.Vector;

public class EntityUsers extends BaseEntity implements Entity{

  /**
   * Error text collected by this class; getLastError returns it and resets it to empty.
   */
  private String wasError ="";
  /**
   * Decodes the current row, so it must be rebound to rst after each cursor move, which nextRow
   * does.
   */
  UsersRecord arec = null;
  String sqlSelect=" select * from users ";
  String sqlInsert ="insert into users (id_user,id_organisation,login_name,password,email,name,descr) "
                          +" values(?,?,?,?,?,?,?)";
  /**
   * The set clause built in updRows starts with a space and is appended directly after this
   * prefix.
   */
  String sqlUpdate ="update users set ";
  String sqlDelete ="delete from users ";


  public EntityUsers(JdbcFactory fac) {
    super.setFactory(fac);
    arec = new UsersRecord(rst);
  }

  public boolean createResultSet(String sql){
    return super.createResultSet(sql);
  }

    //finding users by group
  public boolean findeGroupUsers(Vector cond){
    boolean rez = false;
    // Joins each user with its permission_user rows, so a user with several matching permission
    // rows appears once per row unless the conditions narrow it.
    String sql = " select u.* from users u, permission_user pu"
		 +" where u.id_user=pu.id_user ";
    // The join already supplies a where clause, so concatenation mode is set before
    // findRowsWithWhere adds the conditions in cond.
    super.setConcatenationWhere(true);
    super.setPreStatement(sql);
    rez = super.findRowsWithWhere(cond);
    return rez;
  }

  public boolean nextRow(){
    boolean rez = super.nextRow();
    // Rebinding after the parent moves keeps getRow reading the row the parent now points at.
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
    // Wraps the key in a one-element finder vector and runs the plain users select with it; rows
    // must then be read with nextRow and getRow.
    FinderPkUsers finder = new FinderPkUsers();
    finder.setPrimaryKey(PK);
    Vector par = new Vector();
    par.addElement(finder);
    rez = findRowsByFinderPar(par);
    return rez;
  }

  public boolean findRowsByFinderPar(Vector cond){
    boolean rez  = false;
    super.setPreStatement(sqlSelect);
    rez = super.findRowsWithWhere(cond);
    return rez;
  }

  public Record getRowByPk(PrimaryKey PK){
    Record rec = null;
    try{
      findRowByPk(PK);
	// Reads every matching row and keeps the last one; with no match rec stays null, and an
	// exception also yields null after the error is logged.
	while(nextRow()){
	  rec = arec.getRecord();
	}
    }catch(Exception e){
      wasError =wasError+" : Error in EntityAttribute.getRowByPk(): "+e.toString();
      e.printStackTrace(new PrintWriter(super.getErrOtput()));
      JdbcFactory.printIntoErrorOutput(wasError);
    }
    return rec;
  }

  public int insRows(Record[] val) {
    boolean rez = false;
    int counter = 0;
    try{
      // One prepared statement serves all records; if preparing fails, nothing is inserted and 0
      // is returned.
      if(super.prepareStmt(sqlInsert)){
        for(int i=0;i<val.length;i++){
          RecordUsers rec = (RecordUsers)val[i];
          // Values are bound in the column order of sqlInsert, from id_user to descr.
          super.setPstmtValue(1,new Integer(rec.getId()),1);
          super.setPstmtValue(2,new Integer(rec.getIdOrganisation()),1);
          super.setPstmtValue(3,rec.getLogName(),3);
          super.setPstmtValue(4,rec.getPassword(),3);
          super.setPstmtValue(5,rec.getEMail(),3);
          super.setPstmtValue(6,rec.getName(),3);
          super.setPstmtValue(7,rec.getDescription(),3);
          rez = super.executePstmt();
          // The first failed insert rolls back and returns -1; for three records that all succeed
          // the result is 3.
          if(rez==false){
            rollback();
            return -1;
          }else{
            counter++;
          }
        }
	super.closePstmt();
      }
    }catch(Exception ex){
	boolean printerror = true;
	// A duplicate user error sets errNumber to USER_EXISTS and is not written to the error output.
	if(ex.toString().trim().startsWith(uniqUser)){
	  errNumber =USER_EXISTS;
	  printerror = false;
	}
	if(printerror)super.writeError(ex);
	return -1;
    }
    return counter;
  }

  public boolean updRows(Record val, Vector cond) {
    boolean rez=false;
    String setval = "";
    String condition = "";
    RecordUsers rec = (RecordUsers)val;

    //fill the condition part of the statement
    String and = "";
    // Joins the finder conditions with and; for two finders A and B the loop yields A and B,
    // because only the last one gets no separator.
    for(int i=0;i<cond.size();i++){
      if(i<cond.size()-1){
        and = " and ";
      }else{
        and = "";
      }
      condition = condition + getConditions((Finder)cond.elementAt(i),null)+and;
    }
    // With an empty cond there is no where clause, and the update applies to every row of users.
    if(condition.trim().length()>0){
	condition = " where "+condition;
    }

    try{
      // Only fields that are set join the set clause: the id when positive, the organisation when
      // nonzero, and strings when not null. Each later field adds a comma only if something
      // precedes it.
      if(rec.getId()>0) setval =" id_user=?";
      if(rec.getIdOrganisation()!=0 && !setval.equals("")){
        setval=setval+", id_organisation=? ";
      }else if(rec.getIdOrganisation()!=0 && setval.equals("")){
        setval=" id_organisation=?";
      }
      if(rec.getLogName()!=null && !setval.equals("")){
        setval=setval+", login_name=?";
      }else if(rec.getLogName()!=null && setval.equals("")){
        setval=" login_name=?";
      }
      if(rec.getPassword()!=null && !setval.equals("")){
        setval=setval+", password=?";
      }else if(rec.getPassword()!=null && setval.equals("")){
        setval=" password=?";
      }
      if(rec.getEMail()!=null && !setval.equals("")){
        setval=setval+", email=?";
      }else if(rec.getEMail()!=null && setval.equals("")){
        setval=" email=?";
      }
      if(rec.getName()!=null && !setval.equals("")){
        setval=setval+", name=?";
      }else if(rec.getName()!=null && setval.equals("")){
        setval=" name=?";
      }
      if(rec.getDescription()!=null && !setval.equals("")){
        setval=setval+", descr=?";
      }else if(rec.getDescription()!=null && setval.equals("")){
        setval=" descr=?";
      }
      // If no field is set, nothing is executed and false is returned.
      if(!setval.equals("")){
        String sql = sqlUpdate+setval+" "+condition;
        super.prepareStmt(sql);
        // Parameters follow the field order of the set clause; for a record with only email and
        // name set, email takes index 1, name takes index 2, and the where parameters start at 3.
        int order = 1;
        if(rec.getId()!=0){
          super.setPstmtValue(order,new Integer(rec.getId()),1);
          order++;
        }
        if(rec.getIdOrganisation()!=0){
          super.setPstmtValue(order,new Integer(rec.getIdOrganisation()),1);
          order++;
        }
        if(rec.getLogName()!=null){
          super.setPstmtValue(order,rec.getLogName(),3);
          order++;
        }
        if(rec.getPassword()!=null){
          super.setPstmtValue(order,rec.getPassword(),3);
          order++;
        }
        if(rec.getEMail()!=null){
          super.setPstmtValue(order,rec.getEMail(),3);
          order++;
        }
        if(rec.getName()!=null){
          super.setPstmtValue(order,rec.getName(),3);
          order++;
        }
        if(rec.getDescription()!=null){
          super.setPstmtValue(order,rec.getDescription(),3);
        }
        //set the parameters for the where part (has to be after the update values)
        for(int i=0;i<cond.size();i++){
          // setWhereParameters returns the next free index, which the following finder then uses.
          order = super.setWhereParameters((Finder)cond.elementAt(i),order);
        }

	rez = super.executePstmt();
	super.closePstmt();
      }
    }catch(Exception ex){
	super.writeError(ex);
	return false;
    }
    return rez;
  }

  /**
   * A delete blocked because the user is still in a group sets errNumber to USER_STILL_INGROUP and
   * is not written to the error output.
   */
  public boolean delRows(Vector cond) {
    boolean rez = false;
    try{
      super.setPreStatement(sqlDelete);
      rez =super.delRows(cond);
    }catch(Exception ex){
	boolean printerror = true;
	// Matches the database message by its ending, whereas insRows matches the duplicate-user
	// message by its start.
	if(ex.toString().trim().endsWith(userInGroup)){
	  errNumber =USER_STILL_INGROUP;
	  printerror = false;
	}
	if(printerror)super.writeError(ex);
	return false;
    }
    return rez;
  }

  public boolean delRowByPk(PrimaryKey pk){
    boolean rez = false;
    try{
      // Deletes by key through delRows, which already maps the user-in-group error and returns
      // false on failure.
      FinderPkUsers finder = new FinderPkUsers();
      finder.setPrimaryKey(pk);
      Vector par = new Vector();
      par.add(finder);
      rez = delRows(par);
    }catch(Exception ex){
	boolean printerror = true;
	if(ex.toString().trim().endsWith(userInGroup)){
	  errNumber =USER_STILL_INGROUP;
	  printerror = false;
	}
	if(printerror)super.writeError(ex);
	return false;
    }
    return rez;
  }

  public String getLastError(){
    // Reading clears this class's own error text, so a second call without a new error returns
    // only the parent's last error.
    String rez = wasError;
    wasError ="";
    if(rez.trim().length()>0){
      rez =" Error in EntityAttribute :"+rez+super.getLastError();
    }
    else
      rez = super.getLastError();
    return rez;
  }

}
