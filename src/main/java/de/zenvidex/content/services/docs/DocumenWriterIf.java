/*
 * Export contract: write out the data of one transaction id.
 */
package de.zenvidex.content.services.docs;

public interface DocumenWriterIf {
  public void exportData(int idtransaction);
}
