/*
 * Command-line tool that connects to a database and adds the fixed attribute types, behave rows
 * and attributes defined by the checkers in this package when they are missing. check() runs three
 * stages in order: attribute types with behave rows, then behave subtypes, then the user, card,
 * bank and personal attributes. It stops at the first stage that returns false. Each stage
 * brackets its checkers in one transaction on a UserAttributeManager: commit when all succeed,
 * rollback otherwise, then endTransaction.
 */
package de.zenvidex.content.dbconsistancy;

import de.zenvidex.content.infobit.managers.UserAttributeManager;
import de.zenvidex.db.DbConnection;
import de.zenvidex.db.JdbcFactory;

public class CheckConsistancy implements ConsistacyChecker{
	
	JdbcFactory factory=null;
	
	DbConnection dbcon;
	
	/**
	 * Set in checkAttributeTypes and reused by checkBehaveSub, so checkBehaveSub needs
	 * checkAttributeTypes to have run first; until then the field is null.
	 */
	UserAttributeManager usermng=null;
	
	/**
	 * Arguments come in the order read by main: JDBC URL, driver class, error directory, user,
	 * password. Any exception is rethrown as an IllegalStateException carrying the cause.
	 */
	public CheckConsistancy(String drvurl,String drv,String pathtoerrdir,String usr,String psw)
	{
		try {

			
			dbcon = new DbConnection();            	
            dbcon.setCurDb(2);              
            dbcon.setJdbcUrl(drvurl);             
          
     
            dbcon.setJdbcDrvName(drv);             
            dbcon.setErrorDir(pathtoerrdir);
            dbcon.setUser(usr);
            dbcon.setPassword(psw);
			// The factory is taken only after every connection setting is applied; every
			// UserAttributeManager in this class is built on it.
			factory=dbcon.getFactory();
			
	        System.out.println("Factory created: "+factory);
            			
		} catch (Exception e) {
			throw new IllegalStateException("Database connection setup failed", e);
		}

	}
	
	public boolean check() {
		// Each later stage runs only when every earlier one returned true, and the result is that
		// of the last stage run.
		boolean rez=checkAttributeTypes();
		if(rez)rez=checkBehaveSub();
		if(rez)rez=checkAttributes();
		return rez;
	}
	
	private boolean checkBehaveSub()
	{
		System.out.println("Check Behave subtypes begin");
		BehaveSubtypesCheckConsistancy checker=new BehaveSubtypesCheckConsistancy(usermng);
		usermng.beginTransaction();
		boolean rez=checker.check();
		if(rez)
		{
			usermng.commitAll();
			System.out.println("Behave subtypes commited successfull:");
		}
		else
		{
			usermng.rollbackAll();
		 	System.out.println("Behave subtypes: It was some error:");	
		}
	   	// endTransaction runs after both the commit path and the rollback path.
	   	usermng.endTransaction();
	   	System.out.println("Check Behave subtypes end:"+rez);
		return rez;
	}
	
	/**
	 * Checks attribute types and set them
	 */
	public boolean checkAttributeTypes()
	{
		boolean rez=false;
		System.out.println("Check attribute types begin");
		// A new manager replaces any earlier one in the field, and checkBehaveSub later works
		// through this instance.
		usermng=new UserAttributeManager(factory);
	    AttributesTypeCheckConsistancy atypeschecker=new AttributesTypeCheckConsistancy(usermng);
	    BehaveCheckConsistancy behavechecker=new BehaveCheckConsistancy(usermng);
	    
	    // Attribute types and behave rows share one transaction, so a failed behave insert also
	    // rolls back any types created just before it.
	    usermng.beginTransaction();
	    rez=atypeschecker.check();
	    if(rez)rez=behavechecker.check();
	    if(rez)
	    {
	        usermng.commitAll();
	        System.out.println("Data was check sucessful:");
	    }
	    else
	    {
	        usermng.rollbackAll();
	        System.out.println("It was some error:");
	    }
	   usermng.endTransaction();
	   System.out.println("Check attribute types end:"+rez);
	   return rez;
	}
	
	/**
	 * Checks attributes and set them 
	 */
	public boolean checkAttributes()
	{
		// A local manager separate from the usermng field, so this stage's transaction is
		// independent of the earlier two.
		UserAttributeManager usermng=new UserAttributeManager(factory);
		UserAttributesConsistancy userchecker=new UserAttributesConsistancy(usermng);
		CardAttributesConsistancy cardchecker=new CardAttributesConsistancy(usermng);
		BankAttributesConsistancy bankchecker=new BankAttributesConsistancy(usermng);
		PersonalAttributesConsistancy pesonalchecker=new PersonalAttributesConsistancy(usermng);
		System.out.println("Check attributes begin");
	    usermng.beginTransaction();
	    // All four attribute checkers share one transaction. The first failure skips the remaining
	    // checkers and rolls back attributes already added by the earlier ones.
	    boolean rez=userchecker.check();
	    if(rez)rez=cardchecker.check();
		if(rez) rez=bankchecker.check();
		if(rez) rez=pesonalchecker.check();
	    if(rez)
	    {
	        usermng.commitAll();
	    }
	    else
	    {
	        usermng.rollbackAll();
	        
	    }
	   usermng.endTransaction();
	   System.out.println("Check attributes end:"+rez);
	   return rez;
	}
	
	/**
	 * Reads five positional arguments; with fewer, args access throws
	 * ArrayIndexOutOfBoundsException before any connection is made.
	 */
	public static void main(String[] args) {
		
		System.out.println("App run:");
		String drvurl=args[0];
		String drv=args[1];
		String pathtoerrdir=args[2];
		String usr=args[3];
		String psw=args[4];
		System.out.println("Parameters received ");
		CheckConsistancy checker=new CheckConsistancy(drvurl,drv,pathtoerrdir,usr,psw);
        checker.check();
	}
}
