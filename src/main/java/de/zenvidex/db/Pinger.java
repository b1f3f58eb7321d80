/*
 * A background thread that, every sleeptyme milliseconds, refreshes an EntityAttrTable and reads
 * through all its rows, discarding them.
 */
package de.zenvidex.db;

import de.zenvidex.content.infobit.db.entity.EntityAttrTable;

public class Pinger extends Thread
{
    /**
     * Ten minutes in milliseconds, unless the first constructor passes another interval.
     */
    long   sleeptyme = (1000*60)*10;
    String application = "";
    EntityAttrTable entity = null;
    
    public Pinger(long sleepTime,EntityAttrTable entityTable)
    {
        this.sleeptyme = sleepTime;
        this.entity = entityTable;
        // Starts the thread from the constructor.
        start();
    }

    public Pinger(EntityAttrTable entityTable)
    {
        this.entity = entityTable;
        start();
    }

    public void run()
    {
        // Exceptions, including an interrupt, are printed and the loop resumes, so the thread
        // never ends by itself.
        while(true)
        {
            try{
                while(true)
                {
                    sleep(this.sleeptyme);
                    this.entity.refresh();
                    
                    while( this.entity.nextRow() )
                    {
                        this.entity.getRow();
                    }
                }
            }catch(Exception ex ){ ex.printStackTrace(); }
        }             
    }
}
