/*
 * Keeps a pool of JDBC connections in a Hashtable and writes error details to one log writer
 * shared by every instance. Setters fix the database kind, URL, driver class, credentials and pool
 * sizes. createConnectionPool must run before getPooledCon, and the log writer should be set
 * through setPathToErrorDir or setOutputError before connections are opened. getPooledCon hands
 * out a free PooledConnection, marks it busy and grows the pool within its limit; the caller frees
 * it again with setStatus(true), as getNewSeqId and getNewId do. Failures are appended to
 * wasError, which getLastError returns and clears.
 */
package de.zenvidex.db;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public class JdbcFactory
{
    
    /**
     * Shared by getNewSeqId and getNewId, which overwrite these on every call instead of using
     * locals.
     */
    Statement         stmt  = null;
    ResultSet         rst   = null;
    PreparedStatement pstmt = null;
    /**
     * Credentials used by createPooledCon; currentDB decides whether they are appended to the URL
     * or passed as properties.
     */
    private String    usr   = "";
    private String    pwd   = "";           
    String            drv   = "";
    /**
     * Collects error texts, each prefixed with ' : ', until getLastError hands them out and resets
     * it.
     */
    String            wasError = "";
    StringTokenizer   strtoc = null;
    
    /**
     * Keyed by each PooledConnection's toString. It stays null until createConnectionPool runs, so
     * getPooledCon and closeConnectionPool need that call first.
     */
    Hashtable    connectionPool = null;
    /**
     * Number of connections createConnectionPool tries to open. Failed attempts are skipped, so
     * the pool may start smaller.
     */
    int          beginingConnections = 1;
    /**
     * Growth limit: getPooledCon adds connections only while the current size plus
     * inctrementConnection stays below this value.
     */
    int          maxConnectiom = 1;
    /**
     * How many connections each growth step in getPooledCon tries to open.
     */
    int          inctrementConnection = 1;
    int          minConnection = 1;                                           
    String       urldb = "";
    String       drvname = "";
    /**
     * Handoff from createPooledCon. After it returns true, this holds the connection just made,
     * and the caller must read it before the next call replaces it.
     */
    PooledConnection pcon = null;
    /**
     * Static, so setPathToErrorDir or setOutputError on any instance changes the log target for
     * all instances and for the static print methods.
     */
    static OutputStreamWriter outputWritter = null;
    public static final int DB_MYSQL  = 1;
    public static final int DB_POSTGRESQL  = 2;
    /**
     * Left at 0, neither branch in createPooledCon opens a connection, yet it still reports
     * success with a null Connection, so setCurrentDb must be called with one of the two constants
     * first.
     */
    private int currentDB = 0;
    String ErrorDir = "";
    
    
    
    
    /**
     * Does no setup; configuration comes through the setters and createConnectionPool.
     */
    public JdbcFactory()throws IOException
    {         
    }
    
    /**
    * This method creates log file for the full error information.
    * the class name +.log
    */
    public void setPathToErrorDir(String dir)throws IOException
    {
        this.ErrorDir = dir;
        try
        {
            File logfile = null; 
            // The file name is the runtime class name plus .log, so a subclass writes its own file
            // in the same directory.
            logfile = new File(this.ErrorDir,this.getClass().getName()+".log");
            FileOutputStream fileout = null;
            // A failure to open the file, such as a missing directory, is swallowed so that output
            // falls back to System.out. An existing file is overwritten, not appended to.
            try{ fileout = new FileOutputStream(logfile); }catch(Exception ex2){}
            if ( fileout!=null ) 
                outputWritter = new OutputStreamWriter(fileout);
            else
                outputWritter = new OutputStreamWriter(System.out);
        }catch( Exception ex ){
            System.out.println(" Error in log file creation. Path to file:"+dir);
            ex.printStackTrace(new java.io.PrintWriter(System.out));
        }
    }
    
    /**
    *This method prints complete stack trace into error output stream.
    **/
    public static void printStackException(Exception ex)
    {
        // Needs outputWritter to be set, because a PrintWriter around a null writer throws
        // NullPointerException.
        ex.printStackTrace(new java.io.PrintWriter(outputWritter));
    }
    
    /**
    * The method return output stream that used to print all error messages.
    **/
    public static OutputStreamWriter getOutputError()
    {
      // Returns null until setPathToErrorDir or setOutputError has run.
      return outputWritter;  
    }
    
    /**
    *This method prints the given message into error output stream.
    **/
    public static void printIntoErrorOutput(String s)
    {
        try
        {
           // Each message is followed by a blank line and flushed at once. Any failure here,
           // including a writer that was never set, is printed to System.out instead of reaching
           // the caller.
           outputWritter.write(s+"\n\n",0,(s+"\n\n").length());
           
           outputWritter.flush();
        }catch(Exception ex){
           ex.printStackTrace(new PrintStream(System.out)); 
        }
    }
    
    /**
    *This method return path to error dir.
    **/
    public String getErrDir()
    {
       return ErrorDir; 
    }
    
    /**
    * The method set output stream for the error
    **/
    public void setOutputError(OutputStreamWriter stream)
    {
        // Replaces the writer for every instance; the previous writer is neither flushed nor
        // closed.
        outputWritter = stream;
    }
    
    public void setCurrentDb(int curdb)
    {
        // Expects DB_MYSQL or DB_POSTGRESQL, which decides how createPooledCon passes the
        // credentials.
        this.currentDB = curdb;
    }
    
    public void setBeginConn(int begin)
    {
        this.beginingConnections = begin;
    }

    public void setMaxConnection(int max)
    {
        this.maxConnectiom = max;
    }

    public void setIncrement(int incr)
    {
        this.inctrementConnection = incr;
    }

    public void setDbUrl(String url)
    {
        this.urldb = url;
    }

    public void setDrvName(String drv)
    {
        drvname = drv ;
    }

    public void setUser( String u)
    {
        usr = u ;
    }

    public void setPassword(String p)
    {
        pwd = p ;
    }
    
    public void createConnectionPool()
    {
        // Each call starts a new table. Entries whose creation failed are left out, so the pool
        // can hold fewer than beginingConnections, or none at all.
        connectionPool = new Hashtable();
        for ( int i = 0 ; i < beginingConnections ; i++)
        {
            if(createPooledCon(urldb,drvname))
            {
               // pcon is the connection just made by the successful createPooledCon call.
               connectionPool.put(pcon.toString(),pcon);
            }
        }
    }

    /**
     * Returns true once a new PooledConnection has been stored in pcon. It does not add it to
     * connectionPool; the callers do that.
     */
    public boolean createPooledCon(String urlstr,String drv)
    {   
        boolean rez = false;
        Connection con  = null;
        Properties dbprops = null;
        String url = "";
        if ( this.currentDB == JdbcFactory.DB_MYSQL )
        {
           // The credentials are appended directly, so urlstr must already end with '?' or '&'.
           // For example, a URL ending in '?' gains 'user=u&password=p'.
           url = urlstr + "user="
                       + this.usr
                       + "&password=" + this.pwd + "";  
        }                                                
        if ( this.currentDB == JdbcFactory.DB_POSTGRESQL )
        {
          // In this case the URL stays unchanged and the credentials go in as connection
          // properties.
          dbprops = new Properties();
          dbprops.put("user",usr);
          dbprops.put("password",pwd); 
          url = urlstr;
        }
        
        try
        {         
            // The driver class named by drv is loaded, and a new instance is registered with
            // DriverManager on every call.
            DriverManager.registerDriver((Driver)Class.forName(drv).newInstance());
            if ( this.currentDB == JdbcFactory.DB_MYSQL )
               con = DriverManager.getConnection(url);
            if ( this.currentDB == JdbcFactory.DB_POSTGRESQL )
               con = DriverManager.getConnection(url,dbprops);
               
            // The new entry starts free (status true), ready for getPooledCon to hand out.
            pcon = new PooledConnection();
            pcon.setStatus(true);
            pcon.setConnection(con);
            rez =  true;
        }catch(Exception e)            
        {
            // On failure pcon keeps its earlier value and false is returned, so the caller must
            // not read pcon then.
            wasError = wasError+" : Error in JdbcFactory.createPooledCon(): "+e.toString();
            printIntoErrorOutput(wasError);
            e.printStackTrace(new java.io.PrintWriter(outputWritter));
        }
        return rez;
    }
    
    /**
     * Scans the table for a free entry, forces autocommit on it, marks it busy and returns it. A
     * connection that fails that check is closed and replaced by a new one. When no free entry
     * exists, the pool grows by inctrementConnection within maxConnectiom and the search runs
     * again; otherwise null comes back with the reason in wasError.
     */
    public PooledConnection getPooledCon()throws IOException
    {
        PooledConnection pool = null;
        // Counts free entries seen. Since the scan stops at the first usable one, it only tells
        // whether any free entry exists.
        int count = 0;
        Enumeration enumeration = connectionPool.elements();
        while(enumeration.hasMoreElements())
        {       
            PooledConnection p = (PooledConnection)enumeration.nextElement();
            // status true means free; the chosen entry is marked busy just before returning.
            if ( p.status ) 
            {
               count ++; 
               try{
                   // Connections are handed out in autocommit mode. An entry that still reports it
                   // off is skipped, but it has already been counted, so if all free entries are
                   // skipped the pool does not grow and null is returned.
                   p.getConnection().setAutoCommit(true);
                   if ( !p.getConnection().getAutoCommit() )
                      continue;
                   pool = p;
               }catch(Exception e ){
                   try{
                       p.getConnection().close(); }catch(Exception ex){
                       printIntoErrorOutput("-------- ERROR IN CONNECTION CLOSING=:"+ex.toString());
                       ex.printStackTrace(new java.io.PrintWriter(outputWritter));
                   }             
                   // If no replacement can be opened, null is returned at once and the broken
                   // entry stays in the table.
                   if ( !createPooledCon(urldb,drvname))
                   {
                       wasError = wasError+" : Error in JdbcFactory.getPooledCon() CANNOT CREATE CONNECTION : ";
                       printIntoErrorOutput("WAS ERROR 2="+this.wasError);
                       return null;
                   }else{
                       printIntoErrorOutput(" !+!+!+!+ CONNECTION IS WRONG CREATE NEW ");
                       // The new connection replaces the broken entry in connectionPool.
                       connectionPool.remove(p.toString());
                       connectionPool.put(pcon.toString(),pcon);
                       pool = pcon;
                       try{
                           // When the replacement reports autocommit off, the scan moves on but
                           // pool still holds the replacement. It is returned unless a later free
                           // entry is chosen.
                           if ( !pool.getConnection().getAutoCommit() )   
                               continue;
                           p = pool;
                       }catch(Exception ex ){
                          wasError = wasError+" : Error in JdbcFactory.getPooledCon() CANNOT TEST CONNECTION : "+ex.toString();
                          printIntoErrorOutput("WAS ERROR 1="+this.wasError);
                          return null;
                       }
                   }
               }
               // Stop at the first free entry that passed the check or was replaced.
               break;
            }
            
        }
        
        // No free entry was seen, so every connection is busy and the pool may grow.
        if ( count < 1)
        {
            int max = 0;
            // Example: size 5, increment 2 and max 10 give 7 < 10, so two connections are added.
            // At size 8 the sum is 10 and growth is refused, so growth never takes the table to
            // maxConnectiom.
            max = this.connectionPool.size() + this.inctrementConnection;
            if ( max < this.maxConnectiom)
            {                
                printIntoErrorOutput("INCREMENT POOL");
                int size = this.connectionPool.size();
                for ( int i = 0; i < this.inctrementConnection ; i++ )
                {
                    if ( createPooledCon(this.urldb,this.drvname))
                    {
                      this.connectionPool.put(pcon.toString(),pcon);
                    }
                } 
               // Retry only when the pool grew; when no new connection opened, the reason stays
               // in wasError and the call returns null.
               if ( this.connectionPool.size() > size )
                   pool = getPooledCon();
            }else{
                // At the limit, the log also lists every entry's status and info text, to show
                // what holds the connections.
                wasError = wasError +" : Error in JdbcFactory.getPooledCon() "+
                          "YOU HAVE OVERCAM MAX PERMITTED CONNECTION please increase max number connection in Connection pool";
                printIntoErrorOutput("ERROR INCREMENTED CONNECTION = "+wasError);
                Enumeration errEnumeration = connectionPool.elements();
                while(errEnumeration.hasMoreElements())
                {
                    PooledConnection pp = (PooledConnection)errEnumeration.nextElement();
                    printIntoErrorOutput("status="+pp.status+" : STMT="+pp.getInfo());
                }
            }
        }
               
        if ( pool != null )        
        {            
            // The caller owns the connection until it calls setStatus(true). An entry that is
            // never released stays busy and is never handed out again.
            pool.setStatus(false);
            return pool;
        } 
        return null; 
    }
    
    /**
     * Asks the database for the next value of the named sequence and returns it. It returns 0 when
     * no row comes back or when anything fails, including getPooledCon giving null, and adds the
     * cause to wasError.
     */
    public int getNewSeqId(String seqname)
    {
        int newid = 0;
        PooledConnection poolcon = null;
        
        try {
            poolcon = getPooledCon();
            stmt = poolcon.getConnection().createStatement();
            // seqname is placed inside the quoted literal as given, so 'user_seq' runs select
            // nextval('user_seq').
            rst = stmt.executeQuery("select nextval('"+seqname+"')");
            if (rst.next()) 
            {
                newid = rst.getInt(1);
            }
            rst.close();
            stmt.close();
            // Frees the connection on the success path; the catch below frees it on failure.
            poolcon.setStatus(true);
        }catch ( Exception e ){
            
        	// If getPooledCon returned null, poolcon is null here and there is nothing to release.
        	if ( poolcon != null )
        	    poolcon.setStatus(true);
            wasError = wasError +" : Error in JdbcFactory.getNewSeqId(): "+e.toString();
            e.printStackTrace();
            printIntoErrorOutput(wasError);
            e.printStackTrace(new java.io.PrintWriter(outputWritter));
        }
        return newid; 
        
    }
    
    
    /**
    *Used for taking new Id's for "centralsequence" manner.
    *@param  String name - name of sequence filed.
    *@return int new ID
    **/
    public int getNewId(String name)
    {       
        // Reads the counter column for name from the sequence table, stores that value plus one
        // and returns the value read: a stored 41 returns 41 and leaves 42. Accepted names, in any
        // letter case, are user, attribute, file, fileattrib and category. On failure, the cause
        // is added to wasError.
        int tmpId = 0;
        String updstr = "";
        PooledConnection poolcon = null;
        try 
        {
           poolcon = getPooledCon();
           stmt = poolcon.getConnection().createStatement();            
           
           if ( name.equalsIgnoreCase("user") )
           {
                rst = stmt.executeQuery("select user_seq from sequence");
        	    updstr = "update sequence set user_seq=?";
           }
           if ( name.equalsIgnoreCase("attribute") )
           {
               rst = stmt.executeQuery("select attrib_seq from sequence");
        	   updstr = "update sequence set attrib_seq=?";
           }
           if ( name.equalsIgnoreCase("file") )
           {
        	   rst = stmt.executeQuery("select file_seq from sequence");
        	   updstr = "update sequence set file_seq=?";
           }
           if ( name.equalsIgnoreCase("fileattrib") )
           {
        	   rst = stmt.executeQuery("select file_attrib_seq from sequence");
        	   updstr = "update sequence set file_attrib_seq=?";
           }
           if ( name.equalsIgnoreCase("category") )
           {
        	   rst = stmt.executeQuery("select category_seq from sequence");
        	   updstr = "update sequence set category_seq=?";
           }
                        
           // Only the first row is read. When no row comes back, tmpId stays 0 and the update
           // writes 1.
           if (rst.next()) 
           {
        	   tmpId = rst.getInt(1);
           }
           stmt.close();
           
           pstmt = poolcon.getConnection().prepareStatement(updstr);
           pstmt.setInt(1,tmpId+1);
           pstmt.execute();                                    
           pstmt.close();
        }
        catch (Exception e) 
        {
            wasError = wasError +" : Error in JdbcFactory.getNewId(): "+e.toString();
            e.printStackTrace();
            printIntoErrorOutput(wasError);
            e.printStackTrace(new java.io.PrintWriter(outputWritter));
        }
        // Released after the try so that both paths free it. poolcon is null only when
        // getPooledCon failed.
        if ( poolcon != null )
            poolcon.setStatus(true);
        return tmpId;
    }
    
    public void finalize()
    {
        try {
            // outputWritter is static, so this flush affects the writer shared by all instances.
            this.outputWritter.flush();
        }catch(Exception ex){ }
        closeConnectionPool();
    }
    
    public void closeConnectionPool()
    {
        printIntoErrorOutput(" CALLS CLOSE CONNECTION POOL:");
        // Only the JDBC connections are closed, with failures ignored; the entries and their
        // status stay in connectionPool.
        Enumeration enumeration = this.connectionPool.elements();
        while(enumeration.hasMoreElements())
        {
            PooledConnection closeconnectionPool = (PooledConnection)enumeration.nextElement();
            try{
                closeconnectionPool.getConnection().close(); 
            }catch(Exception ex){}
            
        }
    }
    
    
    public String getLastError()
    {
        // Read-and-clear, so each error text is returned only once.
        String rez = this.wasError;
        this.wasError = "";
        return rez;
    }
    

    public int getLevel(String s) 
    {
		int level = 0;
		// Empty tokens are skipped: 'a|b|c' gives 3 and 'a||b' gives 2. This local hides the
		// strtoc field.
		StringTokenizer strtoc = new StringTokenizer(s,"|");
		level = strtoc.countTokens();
		return level;
    }
        
}
