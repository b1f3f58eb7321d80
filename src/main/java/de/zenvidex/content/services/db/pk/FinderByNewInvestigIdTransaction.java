package de.zenvidex.content.services.db.pk;

import de.zenvidex.db.Finder;

/** This is the finder class used to find
 *  inspections by new investigation and transaction
 * 
 */
public class FinderByNewInvestigIdTransaction extends FinderPkInspection
    implements Finder {

    /**
     * constructor method
     */
	public FinderByNewInvestigIdTransaction() {
        super();
	}

	/**
	 * constructor method
	 */
	public FinderByNewInvestigIdTransaction(String alter) {
        super(alter);
	}


	/**
	 * This method is the heart of Finder
	 */
	 public String getCondition(String alter) {
		 // Both placeholders are bound by the inherited setPstmtValue, first with
		 // getIdInspection() and then with getIdTransaction(), so the new_investigation value has
		 // to be held as the inspection id.
		 return  (" " + alterTable + "new_investigation=? and "
				 + alterTable + "id_transaction=?" );
	 }


}
