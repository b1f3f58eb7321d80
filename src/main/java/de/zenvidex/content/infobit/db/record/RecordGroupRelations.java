/*
 * Record form of a group relation key with no extra fields; the constructors pass a group id and
 * an included group id, as ints or as keys, or a whole PkGroupRelation, to the superclass.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.content.infobit.db.pk.PkGroupRelation;
import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

public class RecordGroupRelations extends PkGroupRelation implements Record{

  public RecordGroupRelations() {
  }

  public RecordGroupRelations(int idgroup, int inclgroup) {
     super(idgroup, inclgroup);
  }

  public RecordGroupRelations(PkSingleInt pkgroup, PkSingleInt pkinclgroup) {
    super(pkgroup, pkinclgroup);
  }

  public RecordGroupRelations(PkGroupRelation pk) {
    super.setPrimaryKey(pk);
  }
}
