package de.zenvidex.db;

import java.io.IOException;

/**
 * Bean that builds one configured JdbcFactory with its connection pool.
 * Without a setter the settings come from the system properties zenvidex.jdbcUrl,
 * zenvidex.user, zenvidex.password, zenvidex.errorDir (or the environment ZENVIDEX_JDBC_URL,
 * ZENVIDEX_USER, ZENVIDEX_PASSWORD, ZENVIDEX_ERROR_DIR), else the database on this machine.
 */
public class DbConnection
{
    /**
     * curDb picks how JdbcFactory passes user and password, so it must match the URL and the
     * driver.
     */
    int curDb = JdbcFactory.DB_POSTGRESQL;
    String jdbcUrl = setting("zenvidex.jdbcUrl", "ZENVIDEX_JDBC_URL", "jdbc:postgresql://localhost:5432/zenvidex");
    String jdbcDrvName = "org.postgresql.Driver";
    String errorDir = setting("zenvidex.errorDir", "ZENVIDEX_ERROR_DIR", System.getProperty("java.io.tmpdir"));
    String user = setting("zenvidex.user", "ZENVIDEX_USER", "zenvidex");
    String password = setting("zenvidex.password", "ZENVIDEX_PASSWORD", "zenvidex");
    JdbcFactory factory = null;

    static String setting(String property, String env, String def)
    {
        // A system property wins over the environment variable, which only serves as its default;
        // def applies when both are absent, e.g. with neither zenvidex.user nor ZENVIDEX_USER set,
        // user is "zenvidex".
        String value = System.getProperty(property, System.getenv(env));
        return value == null ? def : value;
    }

    public void setCurDb(int db)
    {
        curDb = db;
    }

    public void setJdbcUrl(String url)
    {
        jdbcUrl = url;
    }

    public void setJdbcDrvName(String drv)
    {
        jdbcDrvName = drv;
    }

    public void setErrorDir(String dir)
    {
        errorDir = dir;
    }

    public void setUser(String u)
    {
        user = u;
    }

    public void setPassword(String p)
    {
        password = p;
    }

    /**
     * Creates the factory and its pool at the first call; later calls give the same factory.
     * A transaction holds one connection while the entities take others, so the pool starts
     * with 3 and grows up to 30.
     */
    public JdbcFactory getFactory() throws IOException
    {
        // Settings are copied into the factory once, so setters called after the first getFactory
        // no longer change it.
        if (factory == null)
        {
            JdbcFactory fac = new JdbcFactory();
            fac.setPathToErrorDir(errorDir);
            fac.setCurrentDb(curDb);
            fac.setDbUrl(jdbcUrl);
            fac.setDrvName(jdbcDrvName);
            fac.setUser(user);
            fac.setPassword(password);
            fac.setBeginConn(3);
            fac.setMaxConnection(30);
            fac.setIncrement(2);
            fac.createConnectionPool();
            factory = fac;
        }
        return factory;
    }
}
