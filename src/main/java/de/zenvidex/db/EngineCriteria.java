/*
 * A cloneable search criterion that takes a parameter value and an and/or joiner.
 */
package de.zenvidex.db;

public interface EngineCriteria extends Cloneable
{
   public void setParameter(String param);
   public void setAndOr(String andOr);
   public Object clone();
}
