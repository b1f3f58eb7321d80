package de.zenvidex.content.infobit.managers;

/** This interface is used for value determination in
 *  report
 * 
 */
public interface ValueDeterminator {

	/**
	 * Same arguments as setValue. What the result means is up to implementations.
	 */
	public boolean addValue(long counter, int linecount, Object value);

    /**
     * adds the value 
     * or if it is found at the position linecount set it
     */
	public boolean setValue(long counter, int linecount, Object value);
}
