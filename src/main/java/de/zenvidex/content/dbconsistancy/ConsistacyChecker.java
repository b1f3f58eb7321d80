package de.zenvidex.content.dbconsistancy;

/**
 * 
 * Main interface that any checker of data consistansy must implement
 */
public interface ConsistacyChecker {
	/**
	 * Returns false when the check or its insert fails.
	 */
	public boolean check();
}
