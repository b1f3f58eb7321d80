/*
 * A primary key made of one int, bound into a prepared statement at a single position.
 */
package de.zenvidex.db;

public class PkSingleInt implements PrimaryKey
{
   protected int id;
   
   public PkSingleInt()
   {       
   }
   
   public PkSingleInt(int Id)
   {   
       id = Id;
   }
   
   /**
    * Binds id at position nrCol and returns nrCol + 1, the next free position.
    */
   public int setPstmtValue(BaseEntity base,int nrCol)
   {
       base.setPstmtValue(nrCol,new Integer(getId()),1);
       nrCol = nrCol + 1;
       return nrCol;
   }
   
   public int getId()
   {
        return id;
   }     
    
   public void setId(int newid)
   {
        id = newid;
   }
   
   public void setPrimaryKey(PrimaryKey pk)
   {
       // pk must be a PkSingleInt; otherwise the cast throws ClassCastException.
       id = ((PkSingleInt)pk).getId();
   }
   
   public PrimaryKey getPrimaryKey()
   {
       return this;
   }
   
   
}
