package de.zenvidex.content.services.docs;

/**
 * Interface description for a general DocumentData object.
 */
public interface DocumentDataIf {

/**
 * True for the last field of a line, which makes the writer emit the line.
 */
public boolean theEndOfLine();
public int getAllign();

}
