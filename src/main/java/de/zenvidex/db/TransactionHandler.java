/*
 * Declares begin, end, commit-all and rollback-all steps for transaction handling.
 */
package de.zenvidex.db;

public interface TransactionHandler
{
     public void beginTransaction();
     public void endTransaction();
     public void commitAll();
     public void rollbackAll();
}
