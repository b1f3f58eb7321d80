/*
 * Contract for a document that saves, updates and drops itself, reports errors by name or index,
 * and hands out named content.
 */
package de.zenvidex.content.docs;

import de.zenvidex.oscar.publishing.HTMLFactory;

public interface DocumentIf {
  public boolean saveDocument();
  public boolean updateDocument();
  public boolean dropDocument();
  public boolean getError(String elname);
  public boolean getError(int index);
  public Object getContent(String contentname);
  public void getContentFromDB(HTMLFactory hmlfactory);

}
