/*
 * Supplies an ordering clause as text, built for the given alter string.
 */
package de.zenvidex.db;

public interface Orderby
{
   public String getCondition(String alter);
}
