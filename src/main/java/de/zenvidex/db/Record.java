package de.zenvidex.db;

/**
* This interface declare rows which is returned from entity.
**/
public interface Record extends DbDataTypes
{
}
