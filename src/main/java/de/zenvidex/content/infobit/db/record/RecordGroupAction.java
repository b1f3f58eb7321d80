/*
 * Record form of the group and action key; it adds no fields, and its constructors pass the group
 * and action ids, as ints, as keys or as a whole PkGroupAction, to the superclass.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkGroupAction;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

public class RecordGroupAction extends PkGroupAction implements Record{

  public RecordGroupAction() {
  }

  public RecordGroupAction(int idgroup, int idaction) {
    super(idgroup, idaction);
  }

  public RecordGroupAction(PkSingleInt pkgroup, PkSingleInt pkaction) {
   super(pkgroup, pkaction);
  }

  public RecordGroupAction(PkGroupAction pk) {
    super.setPrimaryKey(pk);
  }
}
