/*
 * Makes sure fifteen fixed behave rows exist, built in the constructor with first arguments 104 to
 * 118. check() looks up each one through BaseAttrManager.getInfobitSubtype by the record's
 * description and collects those that are not found. All missing rows are inserted with one
 * addBehave call. When every row is found, nothing is written and the result is true.
 */
package de.zenvidex.content.dbconsistancy;

import de.zenvidex.content.infobit.db.record.RecordBehave;
import de.zenvidex.content.infobit.managers.BaseAttrManager;

import java.util.Vector;

/**
 * Checks table Behave
 */
public class BehaveCheckConsistancy implements ConsistacyChecker {
	
	/**
	 * Scratch reference reused while dataforcheck is filled; only dataforcheck is read by check().
	 */
	RecordBehave behaver=null;
	Vector dataforcheck=new Vector();
	BaseAttrManager manager=null;
	
	public BehaveCheckConsistancy(BaseAttrManager man)
	{
		manager=man;

		
		// The third argument takes the values 3, 4 and 5. These equal the first arguments of the
		// scriptsubtype, tablesubtype and forumsubtype rows in BehaveSubtypesCheckConsistancy.
		behaver=new RecordBehave(104,"News",3,"NE");		
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(105,"Technik Tabellen",4,"TT");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(106,"Wirtschaft Tabellen",4,"WT");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(107,"Product Tabellen",4,"PT");
		dataforcheck.addElement(behaver);

		behaver=new RecordBehave(108,"Artikel",3,"AT");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(109,"Fachinformationssystem IvK",3,"FI");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(110,"Documentation",3,"DC");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(111,"Handlungsanweisung",3,"HA");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(112,"Branchenbuch",3,"BB");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(113,"Fachinformationssystem GL",3,"FG");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(114,"Folienvortrag",3,"FV");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(115,"\u00dcbung/Test",3,"UT");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(116,"Forum",5,"FRM");
		dataforcheck.addElement(behaver);

		behaver=new RecordBehave(117,"Topic",5,"TOP");
		dataforcheck.addElement(behaver);
		
		behaver=new RecordBehave(118,"Message",5,"MSG");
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
			RecordBehave subtp=BaseAttrManager.getInfobitSubtype(recForCheck.getDescription());
			if(subtp==null)
			{
			   newbehaves.addElement(recForCheck);	
			}
		}
		// Missing rows are copied into an array so that one addBehave call inserts them all, and
		// its result becomes the checker's result.
		if(newbehaves.size()>0)
		{
			RecordBehave behaves[]=new RecordBehave[newbehaves.size()];
			for(int j=0;j<newbehaves.size();j++)
			{
				behaves[j]=(RecordBehave)newbehaves.elementAt(j);
			}
			rez=manager.addBehave(behaves);
		}
		System.out.println("Check BEHAVES end:"+rez);
		return rez;
	}

}
