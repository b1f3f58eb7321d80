/*
 * Reads, inserts, updates and deletes attribute values, sending each one to a binary, numeric,
 * long-text or text data entity according to the attribute's data type. addValue and setValue look
 * up the attribute table by the name that setCurTable stores, so that method should be called
 * first. bindConnection gives one pooled connection to the four data entities so that their
 * statements share it. addValue and setValue load the attribute and then its data type, and the
 * type's name picks the branch.
 */
package de.zenvidex.content.infobit.managers;

import de.zenvidex.content.infobit.db.entity.EntityAttrTable;
import de.zenvidex.content.infobit.db.entity.EntityAttribute;
import de.zenvidex.content.infobit.db.entity.EntityDataAttrBinary;
import de.zenvidex.content.infobit.db.entity.EntityDataAttrLongText;
import de.zenvidex.content.infobit.db.entity.EntityDataAttrNumeric;
import de.zenvidex.content.infobit.db.entity.EntityDataAttrText;
import de.zenvidex.content.infobit.db.entity.EntityDataType;
import de.zenvidex.content.infobit.db.pk.FinderPkDataAttribute;
import de.zenvidex.content.infobit.db.pk.PkDataAttribute;
import de.zenvidex.content.infobit.db.record.RecordAttrTable;
import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordDataAttr;
import de.zenvidex.content.infobit.db.record.RecordDataType;
import de.zenvidex.content.infobit.db.record.RecordInfobitAttribute;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.ListEntities;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.PooledConnection;
import de.zenvidex.db.Record;

import java.util.Vector;

public class AttrValueDeterminator implements ValueDeterminator,ListEntities
  {




    /**
     * The attribute, data-type and attribute-table entities are only read here, to resolve an
     * attribute id to its data type and table id.
     */
    EntityAttribute eatr=null;
    EntityAttrTable eatrtbl=null;
    EntityDataType edattype=null;
    EntityDataAttrBinary eDatAtrBin=null;
    EntityDataAttrNumeric eDatAtrNum=null;
    EntityDataAttrLongText eDatAtrLTxt=null;
    EntityDataAttrText eDatAtrTxt=null;
    /**
     * Holds a table name for BaseAttrManager and eatrtbl lookups; it stays empty until setCurTable
     * matches one of its codes.
     */
    String curtbl="";

    PooledConnection transPool=null;
    /**
     * Parameter list shared by setValue and delValue, cleared at the start of each so that it only
     * ever holds that call's finder.
     */
    Vector par=new Vector();



    public AttrValueDeterminator(de.zenvidex.db.JdbcFactory fac)
      {


	eatr=new EntityAttribute(fac);
	edattype=new EntityDataType(fac);
	eatrtbl=new EntityAttrTable(fac);
	eDatAtrBin=new EntityDataAttrBinary(fac);
	eDatAtrNum=new EntityDataAttrNumeric(fac);
	eDatAtrLTxt=new EntityDataAttrLongText(fac);
	eDatAtrTxt=new EntityDataAttrText(fac);




      }

      /**
       * Any other code leaves curtbl as it was, so the previous table stays in effect.
       */
      public void setCurTable(int tbl)
      {
      	if(tbl==200)//200 idInfotbl 360 idUserTbl 320 idServiceTbl
		 {
		   curtbl="INFOBIT_ATTR";
		 }
		 else if(tbl==360)
		 {
		   curtbl="USER_ATTR";
		 }
		 else if(tbl==320)
		 {
		   curtbl="SERVICE_ATTR";
		 }

      }

    /**
     * Only the four data entities receive the connection; the attribute, data-type and
     * attribute-table entities are left unbound.
     */
    public void bindConnection(PooledConnection pl)
      {
	transPool=pl;

	eDatAtrBin.bindConnection(transPool);
	eDatAtrNum.bindConnection(transPool);
	eDatAtrLTxt.bindConnection(transPool);
	eDatAtrTxt.bindConnection(transPool);

      }

    /**
     * Reports true only when a connection is set and its transactionbinded flag is on.
     */
    public boolean isBinded()
      {
        if (transPool!=null&&transPool.transactionbinded)
	return true;
	return false;
      }

    public void unbindConnection()
      {
      }

    /**
     * Only the binary, long-text and numeric types are read from their data entities, always keyed
     * by idInfAttrTbl, not curtbl. If no row is found, the record comes back with its data
     * unchanged; a non-RecordInfobitAttribute input or an unmatched type gives null.
     */
    public Record getValue(Record recdata)
      {
	if(recdata instanceof  RecordInfobitAttribute)
	  {
	    RecordInfobitAttribute recA=(RecordInfobitAttribute)recdata;

	    if(recA.getDataType()==AttributeInfobitManager.binaryDataType)
	      {
		PkDataAttribute pk=new PkDataAttribute(AttributeInfobitManager.idInfAttrTbl,recA.getIdentifier(),recA.getIdAttr());
		RecordDataAttr rec=(RecordDataAttr)eDatAtrBin.getRowByPk(pk);
		if(rec!=null)
		recA.setData(rec.getValue());
		return recA;
	      }
	    else if(recA.getDataType()==AttributeInfobitManager.longtextDataType)
	      {
		PkDataAttribute pk=new PkDataAttribute(AttributeInfobitManager.idInfAttrTbl,recA.getIdentifier(),recA.getIdAttr());
		RecordDataAttr rec=(RecordDataAttr)eDatAtrLTxt.getRowByPk(pk);
		if(rec!=null)
		recA.setData(rec.getValue());
		return recA;
	      }

	    else if(recA.getDataType()==AttributeInfobitManager.textDataType)
	      {
		// Text values already travel on the record, so they are copied across without a query.
		recA.setData(recA.getAttrValue());
		return recA;
	      }
	    else if(recA.getDataType()==AttributeInfobitManager.numDataType)
	      {
		PkDataAttribute pk=new PkDataAttribute(AttributeInfobitManager.idInfAttrTbl,recA.getIdentifier(),recA.getIdAttr());
		RecordDataAttr rec=(RecordDataAttr)eDatAtrNum.getRowByPk(pk);
		if(rec!=null)
		recA.setData(rec.getValue());
		return recA;
	      }
	  }
	return null;
      }
    /**
     * Inserts a single-row array into the data entity for the type and closes its prepared
     * statement. True means at least one row was written.
     */
    public boolean addValue(long identifier,int idatr,Object data)
      {
	int num=0;
	boolean rez=false;
	RecordAttribute ratr=(RecordAttribute)eatr.getRowByPk(new PkSingleInt(idatr));

	RecordDataType rdattype=(RecordDataType)edattype.getRowByPk(ratr.getPkDataType());

	RecordAttrTable ratrtbl=BaseAttrManager.getTableByName(curtbl);

	RecordDataAttr rdl=new RecordDataAttr(ratrtbl.getId(),identifier,idatr,data,rdattype.getId());



	// Binary and number names are compared after trimming, but long text and text must match
	// exactly.
	if(rdattype.getName().equals("LONGTEXT_DATA"))
	  {
	    RecordDataAttr[] rdls=new RecordDataAttr[1];

	    rdls[0]=rdl;



	    num=eDatAtrLTxt.insRows(rdls);
	    eDatAtrLTxt.closePstmt();
	  }
	else if(rdattype.getName().trim().equals("BINARY_DATA"))
	  {
	    RecordDataAttr[] rdls=new RecordDataAttr[1];
	    rdls[0]=rdl;
	    num=eDatAtrBin.insRows(rdls);
	    eDatAtrBin.closePstmt();
	  }
	else if(rdattype.getName().trim().equals("NUMBER_DATA"))
	  {
	    RecordDataAttr[] rdls=new RecordDataAttr[1];
	    rdls[0]=rdl;
	    num=eDatAtrNum.insRows(rdls);
	    eDatAtrNum.closePstmt();
	  }
	else if(rdattype.getName().equals("TEXT_DATA"))
	  {
	    // Text data is not inserted here; setting num to 1 makes the call report success.
	    num=1;
	  }


	if(num>0)
	  rez=true;
	else
	  rez=false;
	return rez;


      }

    /**
     * The record carries only the new data, with zero ids; the finder holding table, identifier
     * and attribute selects the rows to update.
     */
    public boolean setValue(long identifier, int idattr, Object data)
      {
	boolean rez=false;

	RecordAttribute ratr=(RecordAttribute)eatr.getRowByPk(new PkSingleInt(idattr));

	RecordDataType rdattype=(RecordDataType)edattype.getRowByPk(ratr.getPkDataType());


	// Resolves the table through eatrtbl instead of BaseAttrManager, which addValue uses.
	RecordAttrTable ratrtbl=(RecordAttrTable)eatrtbl.getRecordByName(curtbl);

	RecordDataAttr rdl=new RecordDataAttr(0,0,0,data,0);

	FinderPkDataAttribute finder=new FinderPkDataAttribute();
	finder.setIdAttrTbl(ratrtbl.getId());
	finder.setIdentifier(identifier);
	finder.setIdAttr(idattr);
	par.removeAllElements();
	if(rdattype.getName().equals("LONGTEXT_DATA"))
	  {
	    par.addElement(finder);
	    rez=eDatAtrLTxt.updRows(rdl,par);
	  }
	else if(rdattype.getName().equals("BINARY_DATA"))
	  {
	    par.addElement(finder);
	    rez=eDatAtrBin.updRows(rdl,par);
	  }

	else if(rdattype.getName().equals("NUMBER_DATA"))
	  {
	    par.addElement(finder);
	    rez=eDatAtrNum.updRows(rdl,par);
	  }
	else if(rdattype.getName().equals("TEXT_DATA"))
	  {
	    par.addElement(finder);
	    rez=eDatAtrTxt.updRows(rdl,par);
	  }

	return rez;
      }

    /**
     * The dataType argument becomes the finder's attribute-table id, and tableName picks the
     * entity. TEXT_DATA and unknown names delete nothing and return false.
     */
    public boolean delValue(long identifier, int idattr, String tableName, int dataType)
      {
	FinderPkDataAttribute finder=new FinderPkDataAttribute();
	finder.setIdAttrTbl(dataType);
	finder.setIdentifier(identifier);
	finder.setIdAttr(idattr);
	par.removeAllElements();
	par.addElement(finder);
	if(tableName.equals("LONGTEXT_DATA"))
	  {
	    return eDatAtrLTxt.delRows(par);
	  }
	else if(tableName.equals("BINARY_DATA"))
	  {
	    return eDatAtrBin.delRows(par);
	  }
	else if(tableName.equals("NUMBER_DATA"))
	  {
	    return eDatAtrNum.delRows(par);
	  }
	else if(tableName.equals("TEXT_DATA"))
	  {}

	return false;
      }
  }
