/*
 * Marks a key type that can hand back its PrimaryKey form.
 */
package de.zenvidex.db;

public interface PrimaryKey extends DbDataTypes
{   
   public PrimaryKey getPrimaryKey();
   
   
}
