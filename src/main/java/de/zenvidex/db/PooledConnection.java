/*
 * Wraps one JDBC Connection with a free/busy flag and an info text that JdbcFactory prints when
 * the pool is exhausted. commit and rollback log first and then act on the connection.
 */
package de.zenvidex.db;

import java.sql.Connection;

public class PooledConnection
{
    /**
     * true means free for JdbcFactory.getPooledCon to hand out; false means a caller holds it.
     */
    public boolean    status = false;     
    String informations = "";
    public boolean transactionbinded = false;
    private Connection connection;
    
    public Connection getConnection()
    {
        return connection;
    }
    
    public void setStatus(boolean b)
    {    
        this.status=b;
    }
    
    public void setConnection(Connection con)
    {
        connection = con;
    }
    
    public void setInfo(String info)
    {
        informations = info;
    }
    
    public String getInfo()
    {
        return informations;
    }
    
    /**
     * With autocommit on there is nothing to commit. Failures are passed to the caller as an
     * unchecked exception.
     */
    public void commit()
    {
        try{
            JdbcFactory.printIntoErrorOutput(" POOLED CONNECTION COOMITED=:"+this);
            if (!connection.getAutoCommit())
                connection.commit(); 
        }catch(Exception ex){ throw new RuntimeException(ex); }
    }
     
    public void rollback()
    {
        try{
            JdbcFactory.printIntoErrorOutput(" POOLED CONNECTION ROLLED BACK=:"+this);
            // Unlike commit, rollback drops its errors, so the caller is not told when it fails.
            connection.rollback(); 
         }catch(Exception ex){ }
    }
    
}
