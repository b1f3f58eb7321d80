/*
 * A position-indexed list of classes sharing one damage value, which Fuzzyklass rates, rewrites
 * and trims.
 */
package de.zenvidex.content.services.fuzzy;

import de.zenvidex.content.services.db.record.RecordCls;

public interface FuzzyClassIf {
   
   public int getSize();
   public RecordCls getClass(int pos);   
   public void putClass(RecordCls rec);   
   public void removeClass(int pos);
   public float getDmgValue();   
   
}
