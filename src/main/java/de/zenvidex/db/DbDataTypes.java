package de.zenvidex.db;

/**
 * Marker for entities, keys and rows that bind statement values; BaseEntity.setPstmtValue names
 * the data type codes as literals.
 */
public interface DbDataTypes
{
}
