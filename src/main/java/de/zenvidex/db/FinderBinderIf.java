package de.zenvidex.db;

public interface FinderBinderIf
{
    /**
     * When true, this finder is joined to the one before it rather than starting a new group.
     */
    public boolean bindToPrevios();
    public void setBindingToPrevious(boolean b);
    
  /**
   * This method returns whether the last one is bound together
   * with the previous ones.
   **/
   public boolean lastBindet();
   public void setLastBindet(boolean b);
}
