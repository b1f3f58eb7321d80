/*
 * Entity built on EntityDamageCls whose only addition is a constructor that passes the JDBC
 * factory to the parent.
 */
package de.zenvidex.content.services.db.entity;

import de.zenvidex.db.JdbcFactory;

public class EntitySectionCls extends EntityDamageCls
{
    private String sqlSelect = "select * from section_classification";
    private String sqlInsert = "insert into section_classification (id_cls,cls_name,cls_value)  values(?,?,?)";
    private String sqlUpdate = "update section_classification set ";
    private String sqlDelete = "delete from section_classification ";
    
    public EntitySectionCls(final JdbcFactory fac)
    {
    	// The parent does all the setup; nothing else is initialised here.
    	super(fac);
    }
    
}
