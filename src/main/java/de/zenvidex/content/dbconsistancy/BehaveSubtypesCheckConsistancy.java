/*
 * Makes sure five base behave rows exist, built in the constructor with first arguments 1 to 5.
 * check() looks up each row by getName() directly in the table, using a new EntityBehave on the
 * manager's factory. It collects the rows that are not found and inserts them with one addBehave
 * call. CheckConsistancy runs this checker in its own transaction, after the stage that adds the
 * types and the behave rows with first arguments 104 to 118.
 */
package de.zenvidex.content.dbconsistancy;

import de.zenvidex.content.infobit.db.entity.EntityBehave;
import de.zenvidex.content.infobit.db.record.RecordBehave;
import de.zenvidex.content.infobit.managers.BaseAttrManager;

import java.util.Vector;

/**
 * 
 * Checks standart values for subtape (script, forum, table) in BHAVE table
 */
public class BehaveSubtypesCheckConsistancy implements ConsistacyChecker {
	
	RecordBehave behaver=null;
	Vector dataforcheck=new Vector();
	BaseAttrManager manager=null;
	
	public BehaveSubtypesCheckConsistancy(BaseAttrManager man)
	{
		manager=man;

		// The last argument is null for the first two rows and a text for the three subtype rows.
		behaver=new RecordBehave(1,"proofed",0,null);
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(2,"expose",0,null);
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(3,"scriptsubtype",0,"This subtype defines special subtapes for a script infobit type");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(4,"tablesubtype",0,"This subtype defines special subtapes for a table infobit type");
		dataforcheck.addElement(behaver);		

		behaver=new RecordBehave(5,"forumsubtype",0,"This field defines subtypes for a forum");
		dataforcheck.addElement(behaver);
	}


	/* (non-Javadoc)
	 * @see de.zenvidex.content.dbconsistancy.ConsistacyChecker#check()
	 */
	public boolean check() {
		System.out.println("Check BEHAVES begin");
		Vector newbehaves=new Vector();
		boolean rez=true;
		for(int i=0;i<dataforcheck.size();i++)
		{
			RecordBehave recForCheck=(RecordBehave)dataforcheck.elementAt(i);
			// Looked up by name in the table, since the subtype cache holds neither these rows nor
			// their names.
			RecordBehave subtp=(RecordBehave)new EntityBehave(manager.getFactory()).getRecordByName(recForCheck.getName());
			if(subtp==null)
			{
			   newbehaves.addElement(recForCheck);	
			}
		}
		if(newbehaves.size()>0)
		{
			// Collected rows are copied into an array so that a single addBehave call inserts all
			// of them.
			RecordBehave behaves[]=new RecordBehave[newbehaves.size()];
			for(int j=0;j<newbehaves.size();j++)
			{
				behaves[j]=(RecordBehave)newbehaves.elementAt(j);
			}
			rez=manager.addBehave(behaves);
		}
		System.out.println("Check BEHAVES end:"+rez);
		return true;
	}

}
