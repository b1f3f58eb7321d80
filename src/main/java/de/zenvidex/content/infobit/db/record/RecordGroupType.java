/*
 * Value record for a group type: the inherited single int key holds its id, and the record adds a
 * name and a description, both null until set by a constructor or setter.
 */
package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.PkSingleInt;
import de.zenvidex.db.Record;

public class RecordGroupType extends PkSingleInt implements Record{

  String name = null;
  String description = null;

  public RecordGroupType() {
  }

  public RecordGroupType(int idgrtype, String nam, String descr) {
    super(idgrtype);
    name = nam;
    description = descr;
  }

  public RecordGroupType(PkSingleInt pkpgtype, String nam, String descr) {
    // Uses the inherited setPrimaryKey with the given key instead of a super constructor.
    super.setPrimaryKey(pkpgtype);
    name = nam;
    description = descr;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public void setName(String nam) {
    name = nam;
  }

  public void setDescription(String descr) {
    description = descr;
  }
}
