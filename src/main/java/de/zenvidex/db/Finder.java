/*
 * A query condition that renders its SQL text and binds its values into a prepared statement.
 */
package de.zenvidex.db;

public interface Finder
{
    public String getAndOr();
    public void setAndOr(String andOr);
    public String getCondition(String alterTable);
    public int setPstmtValue(BaseEntity entity,int nrCol);
}
