package de.zenvidex.db;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * BaseEntity Die Basisklasse fuer alle Entities. Sie haelt alles, was zum Ansprechen der Datenbank noetig ist.
 *              Auf die Zeilen kann ueber Finder (Filter) zugegriffen werden; die Finder bestimmen
 *              die Bedingungen der Abfrage.
 *              Auch das Loeschen von Zeilen ist moeglich, sobald eine Verbindung zu der Datenbank besteht.
 */
public class BaseEntity implements ListEntities, DbDataTypes {

    /**
     * Beschreibung von einer COnnectionPool Factory
     */
    protected JdbcFactory factory = null;
    /**
     * Beschreibung von der Verbindung , die aus den Pool gegeben wird
     */
    public PooledConnection pcon = null;
    /**
      * Beschreibung vom Result set, welches durch das absetzen des Befehles zustande kommt
      */
    protected ResultSet rst = null;
    /**
     * Beschreibung von eine Rohes Statment
     */
    protected Statement stmt = null;
    /**
     * Beschreibung von eine Vorkompiliertes Statment.
     */
    protected PreparedStatement pstmt = null;
    /**
     * Beschreibung von einer m_Connection aus dem Pool.
     */
    protected Connection con = null;
    /**
     * Bechreibung von der letzten Fehler
     */
    protected String wasError = "";

    /**
     * Einer gesamten Klasse - Tabellen Namen in der Datenbank
     */
    protected int entityName = 0;
    protected File logfile = null;
    /**
     * Beschreibung des Streams fuer die Fehlerausgabe
     */
    protected OutputStreamWriter fileout = null;

    String ErrorDir = "";
    /**
     * Der Teil des SQL-Befehls, der vor den Bedingungen steht
     */
    String preSql = "";

    /**
     * Beschreibung der Verbindung, die fr eine Transaktion gebraucht wird
     */
    Connection conForTrans = null;

    protected ResourceBundle res = null;
    Vector order = new Vector();
    int outerrorcounter = 0;
    String clsname = "";
    String cursqlstr="";
    boolean concatenation = false;

    /**
     * Beschreibung ob Connection zu Datenbank nur kurz offen sein soll
     */
    protected boolean reuse = false;
    /**
     * Beschreibung der Verbindung, die fuer die Transktion bindet,
     * ohne dass dabei das te Objekt am Connection Pool fehlt.
     */
    protected PooledConnection transPool = null;

    /**
     * Compared with the start of the exception text, so the driver's message must begin exactly
     * like this.
     */
    protected String unicIdx = "org.postgresql.util.PSQLException: ERROR: duplicate key value violates unique constraint";
    protected String uniqUser = "org.postgresql.util.PSQLException: ERROR: duplicate key value violates unique constraint \"uniq_user\"";
    protected String userInGroup = "is still referenced from table \"permission_user\".";

    protected  int errNumber = 0;

    public static final int USER_EXISTS = 1;
    public static final int INFOBIT_ATTR_EXISTS = 2;
    public static final int USER_STILL_INGROUP = 3;

    public static boolean PRINT_OUTPUTERROR = true;

    /**
     * Der standard Konstruktor ohne Ausfhrungen
     */
    public BaseEntity() {
    }

    /**
     * This method checks for the bind of the current instance to a transaction.
     * @return true if the instance is bound to a transaction.
     */
    public boolean isBinded(){
        // True only while beginTransaction is in effect and unbindConnection has not been called.
        if (this.transPool != null && this.transPool.transactionbinded == true)
            return true;
        return false;
    }
    /**
     * Der Konstruktor der zu jedem Entity aufgerufen wird.
     * @param fac Die JdbcFactory fuer die DatenbankAnbindung
     */
    public BaseEntity(JdbcFactory fac ) {
        factory = fac;
        fileout = factory.getOutputError();
    }

    /**
     * Liefert die Nummer des letzten Fehlers und setzt sie zurueck.
     * @return Fehlernummer
     */
    public int getErrorNumber()
    {
        // Reading the error number also resets it to 0.
        int err  = 0;
        err =  errNumber;
        errNumber = 0;
        return err;
    }

    /**
     * Diese Methode findet Rows mit den uebergebenen Findern.
     * @param cond Die Finder als Filter
     * @param prestmp der Teil der SQL_String, der vor dem where kommt
     * @return boolean Das Ergebniss, ob alles gut war
     */
    public boolean findRowsByFinderPar(Vector cond, String prestmp) {
        boolean rez = false;
        setPreStatement(prestmp);
        rez = findRowsWithWhere(cond);
        return rez;
    }

    /**
     * Wie findRowsByFinderPar(Vector cond, String prestmp ), mit zusaetzlichem Parameter.
     * @param cond  Die Finder als Filter
     * @param prestmp der Teil der SQL_String, der vor dem where kommt
     * @param usewhere wenn true, werden die Bedingungen mit " and " statt " where " angehaengt
     * @return boolean Das Ergebniss, ob alles gut war
     */
    public boolean findRowsByFinderPar(Vector cond, String prestmp, boolean usewhere) {
        setConcatenationWhere(usewhere);
        return findRowsByFinderPar(cond, prestmp);
    }

    /**
     * Die Methode setzt die JdbcFactory und den Fehlerausgabestream.
     *
     * @param fac
     */
    protected void setFactory(JdbcFactory fac){
        factory = fac;
        fileout = factory.getOutputError();
    }

    public void setConcatenationWhere(boolean b){
        concatenation = b;
    }
    /**
     * Setzt den Teil des SQL-Befehls, der vor den Bedingungen steht.
     * @param sql Der String, der vor der Abfrage steht
     */
    protected void setPreStatement(String sql) {
        preSql = sql;
    }

    /**
     * Die Methoden, die hiermit aufgerufen werden, hindern daran eine Connection aus dem Pool weg zugeben.
     * Dieses ist notwendig, wenn eine gesamte Transaktion in einer Connection geregelt werden soll.
     * @param pl ist die PooledConnection, die bis auf weiteres blockiert werden soll.
     */
    public void bindConnection(PooledConnection pl)
    {
        transPool = pl;
    }

    /**
     * Bindet die Connection an eine Transaktion, damit alle Abfragen auf derselben Connection laufen.
     * @param pl ist die PooledConnection, welches bis auf weiteres blockiert wird
     */
    public void beginTransaction(PooledConnection pl)
    {
        transPool = pl;
        // While set, the close, release and query methods leave the connection in the pool
        // untouched and reuse it.
        transPool.transactionbinded  =true; // geeft priority om de connectie niet te sluiten
    }

    /**
     * Mit den werden die vorher gebundenen Connectionen wieder frei gegeben, also
     * hiermit ist die Transaktion beendet.
     * Diese Methode bezieht sich auf die Methoden
     * @see bindConnection(PooledConnection pl)
     * @see beginTransaction(PooledConnection pl)
     *
     */
    public void unbindConnection() {
        // Requires a prior bindConnection or beginTransaction, because transPool is dereferenced.
        transPool.setStatus(true); // laat deze connectie vrij
        transPool.transactionbinded  = false;
    }
    /**
     * mit dieser Methode wird die Connection des Pools zurueckgereicht
     * @return Connection
     */
   public Connection getConnection() {
       return con;
   }

    /**
     * Es ist in manchen Faellen notwendig die Statments zu speichern, um
     * spaeter noch einmal fuer den Befehl die parameter setzen zu koenne
     * @param b
     */
    public void setReuseStmt(boolean b)
    {

        // Turning reuse off hands the pooled connection back, unless a transaction holds it.
        if( (!b) && pcon!=null && (transPool==null || (transPool.transactionbinded!= true )) )

        {
            pcon.setStatus(true);
        }
        reuse = b;
    }
    /**
     * Diese Methode generiert aus den Finder, die mit uebergeben werden, den SQL-String. Hier wird vor den WhereBlock nur
     * where eingefuegt, falls es Bedingungen gibt. Ein abschliessendes "and" wird abgeschnitten, damit ein
     * ordentlicher SQL-String herauskommt. Orderby-Elemente werden aus dem Vector genommen und als order by angehaengt.
     * Zum Schluss das Result-set besorgt.
     * @param cond ist der Vector mit den Findern
     * @return boolean Das Ergebniss, ob alles gut lief.
     */
    public boolean findRowsWithWhere(Vector cond) {
        boolean rez = false;
        boolean isOr = false;
        String condition = "";
        String and = "";
        boolean isOrder = false;

        boolean firstiteration = false;
        order.removeAllElements();
        // Orderby entries are removed from the caller's vector itself and collected in order. The
        // i-- re-checks the index that the removal shifted into place.
        for ( int i=0; i<cond.size(); i++){
            Object ord = cond.elementAt(i);
            if (ord instanceof Orderby ) {
                order.addElement(ord);
                cond.removeElementAt(i);
                i--;
            }
        }
        // With reuse set, the statement prepared by an earlier call is kept and only the
        // parameters below are bound again, so cond must have the same shape as before.
        if (!reuse) {
            String addelement = "";
            boolean lastAnd = false;
            boolean leftRound = false;
            for (int i = 0; i < cond.size(); i++) {
                boolean isbindetToPrevFinder = false;
                boolean lastbinded = false;
                if(i==0)                       firstiteration  = true;
                else                           firstiteration =false;

                and = ( (Finder) cond.elementAt(i)).getAndOr();
                try{

                    FinderBinderIf binder =  (FinderBinderIf)cond.elementAt(i);

                    isbindetToPrevFinder = binder.bindToPrevios();

                    lastbinded = binder.lastBindet();
                }
                catch (Exception ex) {
                }

                // Finders whose condition is null add no SQL text but still bind parameters below.
                // The first " and " or " or " opens a "( " group. A later " and " closes it with "
                // ) and ( " unless the finder is bound to the previous one. lastBindet appends " )
                // ", and the final " )" is added when a group was opened. The joiner of the first
                // finder is dropped.
                if ( (  (Finder) cond.elementAt(i)).getCondition(null) != null) {

                    if (and.equals(" or ")&& !leftRound){
                        leftRound = true;
                         if( firstiteration ) and ="";
                        condition= ("( "+condition+and +getConditions( (Finder) cond.elementAt(i), null));
                    }
                    else if (and.equals(" and ")&& leftRound) {

                        if (firstiteration) and = "";
                        if (!isbindetToPrevFinder)
                          condition = condition + " ) "+and +" ( "+
                                    getConditions( (Finder) cond.elementAt(i), null);
                        else
                          condition = condition + " "+and +" ( "+
                                    getConditions( (Finder) cond.elementAt(i), null);
                    }
                    else if (and.equals(" and ")&& !leftRound){
                        leftRound = true;
                        if( firstiteration ) and ="";
                        condition= ("( "+condition+and +getConditions( (Finder) cond.elementAt(i), null));
                    }

                    else if (and.equals(" or ")&& leftRound){

                        if( firstiteration ) and ="";
                        condition= condition+and+getConditions( (Finder) cond.elementAt(i), null);
                    }
                    else {

                        condition = condition + and +
                                    getConditions( (Finder) cond.elementAt(i), null);
                    }
                   if  (lastbinded)
                      condition = condition +" ) ";
                }
            }

            // A trailing "and" is cut off at its last occurrence.
            if (condition.trim().length() > 0) {
                if (condition.trim().endsWith("and"))
                   condition = condition.substring(0,condition.lastIndexOf("and"));

                // With concatenation set, the conditions are appended with " and " for a statement
                // that already has a where.
                if( !concatenation){
                    if(leftRound) condition = " where " + condition +" )";
                    else  condition = " where " + condition;
                }
                else
                  if(leftRound) condition = " and " + condition +" )";
                  else condition = " and " + condition;

            }
            // Reset after every build, so the usewhere flag applies to one query only.
            concatenation = false;
            String rezOrder = getOrderby(order);

            if (rezOrder != null) {
                condition += " order by " + rezOrder;
            }

            prepareStmt(preSql + condition);
        }

        // Parameter positions start at 1, and each finder returns the next free position.
        int ord = 1;
        for (int i = 0; i < cond.size(); i++) {
            ord = setWhereParameters( (Finder) cond.elementAt(i), ord);
        }

        rez = execQuery();

        return rez;
    }


    /**
     *  ik samen het orderby woord
     *
     */
    private  String getOrderby(Vector orderPar){

        String strOrder="";
        String delim="";
        for (int i=0; i<orderPar.size(); i++){

           if (i<orderPar.size()-1)
               delim = ",";
           else delim = "";
           strOrder+=((Orderby)orderPar.
                                elementAt(i)).getCondition(null)+delim;
        }
        // Returns null when there is no Orderby. Two entries give their conditions joined by ",",
        // like "a,b".
        if (strOrder.equals("")) strOrder=null;
        return strOrder;
    }

    /**
     * All conditions are joined with " and ", and each finder's own and/or is ignored. An empty
     * cond deletes without a where.
     */
    public boolean delRows(Vector cond) throws Exception {
        boolean rez  =false;
        String condition="";
        String and="";

        // stelt alle cond in 1 string samen, gescheiden door " and ".
        for( int i=0; i<cond.size(); i++){
            if( i< cond.size() -1) and = " and ";
            else and = "";
            condition = condition + getConditions( (Finder)cond.elementAt(i) , null )+ and;
        }

        if ( condition.trim().length()>0){
            condition = " where "+condition;
        }

        String sql= preSql + condition;
        rez =  prepareStmt( sql );

        int order=1;
        for (int i=0; i < cond.size(); i++) {
            order = setWhereParameters( (Finder) cond.elementAt(i),
                                        order);
        }
        // Executes only after a successful prepare and closes the statement only after a
        // successful execute. This does not commit.
        if( rez) rez =  executePstmt( );
        if( rez) rez = closePstmt();
        return rez;
    }

    /**
     * Methode, die die Prepared Statments Parametric einsetzt
     * @param cond Der Finder mit dem Parametr
     * @param order Der Parameter ueber den gesetzten Positon
     * @return die naechste Parameterposition
     */
    protected final int setWhereParameters(Finder cond, int order) {

        try {
            order = cond.setPstmtValue(this, order);
        }
        catch (Exception e) {
            e.printStackTrace( new PrintWriter(getErrOtput()) );
        }
        return order;
    }


    /**
     * Es wird heir der Teil, der vor den Fragezeichen steht wird in den String eingebracht werden
     * @param cond der Condition, die hier den String, der Vor die Fragezeichen kommt, bekommt
     * @param alter
     * @return String
     */
    protected String getConditions(Finder cond, String alter) {
        if (alter == null) {
            alter = "";
        }
        String rez  ="";
        if(cond != null)
            rez =  cond.getCondition(alter);
        return rez;
    }

    /**
     * Jede Klasse ist ein Entity, und hat somit einen eindeutigen Bezeichner fuer den Namen in der
     * Datenbank Tabelle. Hier wird dabei gleich eine ID mitgegeben.
     * @param ename
     */
    protected void setEntityName(int ename)
    {
        entityName = ename;
    }

    /**
     * Besorgt eine Verbindung und fuehrt den SQL-String als Abfrage aus.
     * @param sql String, der den Befehl fuer die SQL-Abfrage darstellt
     * @return Ob es richtig ausgefuehrt wurde bis dahin
     */
    protected boolean createResultSet(String sql){
        boolean rez = false;
         rst= null;
        try {

            if (PRINT_OUTPUTERROR)

                JdbcFactory.printIntoErrorOutput(" SQL RESULT SET STR="+sql);

            // A transaction-bound call takes its connection from transPool and does not fetch
            // pcon, so pcon may still refer to an earlier connection.
            if(transPool!=null && (transPool.transactionbinded == true))
               con = transPool.getConnection();
            else
            {
                  pcon =factory.getPooledCon();
                  con = pcon.getConnection();

                  pcon.setInfo(" SQL from CreateResutSet()="+sql+" : Object Name="+this.getClass().getName());
            }
            stmt = con.createStatement();
            rst = stmt.executeQuery(sql);
            if(rst != null)
                rez = true;
        }
        catch (Exception e) {
            wasError += " : Error in BaseEntity.createResultSet(): "
                        + e.toString();
            e.printStackTrace(new PrintWriter(fileout));
            if (pcon!= null)
                pcon.setStatus(true);
            e.printStackTrace( new PrintWriter(getErrOtput()) );
            JdbcFactory.printIntoErrorOutput(wasError);
        }
        return rez;
    }
    protected boolean nextRow() {
        boolean rez = false;
        try {
            if (rst != null) {
                if (rst.next()) {
                    rez = true;
                }

                // Once the rows are exhausted the result set is closed. Statements and the
                // connection are also released unless reuse is set, and the connection only when
                // no transaction is bound.
                if (!rez) {
                    rst.close();
                    if (stmt != null && !reuse)
                    {
                        stmt.close();
                    }
                    if (pstmt != null && !reuse)
                    {

                        pstmt.close();
                    }

                    if (pcon != null && (!reuse) &&
                        ( (transPool == null) ||
                         (transPool.transactionbinded != true))
                        )
                    {

                        pcon.setStatus(true);
                    }
                }
            }
        }
        catch (Exception e) {
            if (pcon !=null)
           pcon.setStatus(true);
            wasError += " : Error in BaseEntity.nextRow(): "
                        + e.toString();

            JdbcFactory.printIntoErrorOutput(this.getLastError());
            e.printStackTrace( new PrintWriter(getErrOtput()) );
        }
        return rez;
    }

    protected boolean prepareStmt(String sql) {
        boolean rez = false;
        cursqlstr = sql;
        if (PRINT_OUTPUTERROR)
            factory.printIntoErrorOutput(getTime() + ": SQL=:" + sql+" \r\n");
        try {
            if(transPool!=null && (transPool.transactionbinded == true))
                con =  transPool.getConnection();
                else
            {

               pcon = factory.getPooledCon();
               con = pcon.getConnection();
               pcon.setInfo(" SQL from preparedStmt="+sql+" : Object Name="+this.getClass().getName());
            }

            int counter = 0;

            // zet autocommit uit
            if (con.getAutoCommit()) {
                con.setAutoCommit(false);
            }
            pstmt = con.prepareStatement(sql);
            rez = true;
        }
        catch (Exception e) {
            wasError = getLastError() + " : Error in BaseEntity.prepareStmt(): "
                       + e.toString();
            try{
              pcon.setStatus(true);
            }
            catch(Exception ex) {}

            try {
                conForTrans.rollback();
            }
            catch (Exception ex) {
            }
            conForTrans = null;
            e.printStackTrace( new PrintWriter(fileout) );
            factory.printIntoErrorOutput(getTime() + ": " + getLastError());
        }
        return rez;
    }

    protected boolean execQuery() {
        boolean rez = false;
        try {
            rst = pstmt.executeQuery();
            rez = true;
        }
        catch (Exception e) {
            wasError = getLastError() + " : Error in BaseEntity.execQuery(): "
                       + e.toString();
            try {
                con.rollback();
            }
            catch (Exception ex) {}

            if (pcon !=null)
            pcon.setStatus(true);

            e.printStackTrace( new PrintWriter(getErrOtput()) );
            factory.printIntoErrorOutput(getLastError());
        }
        return rez;
    }

    public final boolean setPstmtValue(int order, Object data, int datatype) {
        double ddata = 0;
        float fdata = 0;
        String test = "";
       if( data instanceof  Integer) test = new String(""+((Integer)data).intValue());
       else if( data instanceof Long)   test = new String(""+((Long)data).longValue());
       else if(data instanceof Timestamp)  test = ((Timestamp)data).toString();
       else if(data instanceof ByteArrayInputStream)  test = "BYTE ARRAY";
       else if( data instanceof  Float ) fdata  = ((Float)data).floatValue();
       else if( data instanceof  Double) ddata   = ((Double)data).doubleValue();
       else
       {
          test = (data == null) ? null : data.toString();
          if(test!=null && test.length() >20)
             test = test.substring(1,20);
       }
       // The numeric value is used for setDouble. A Float also replaces the logged text.
       if( data instanceof  Integer) ddata = ((Integer)data).doubleValue();
       else if( data instanceof  Double) ddata = ((Double)data).doubleValue();
       else if( data instanceof  Long) ddata  = ((Long)data).doubleValue();

       else if( data instanceof  Float ) 
      {
        fdata  = ((Float)data).floatValue();
        test = ""+ fdata;
      }

        // test only feeds this log line.
        if (PRINT_OUTPUTERROR)
            factory.printIntoErrorOutput(getTime() + ": order=" + order +" :Param value="+  ((test==null)?"null value":test) +" \r\n");
        boolean rez = false;
        try {
            // Type codes: 1 int, 2 double, 9 float, 8 long, 4 timestamp, 3 and 6 string, 5 binary
            // stream using available() as its length, 1000 setObject. Any other code binds nothing
            // yet still returns true.
            if (datatype == 1) {
                pstmt.setInt(order, ( (Integer) data).intValue());
            } else if (datatype == 2) {
                pstmt.setDouble(order, ddata);
            } else if (datatype == 9) {
                pstmt.setFloat(order, fdata);
            } else if (datatype == 8) {
                pstmt.setLong(order, ( (Long) data).longValue());
            } else if (datatype == 4) {
                pstmt.setTimestamp(order, (Timestamp)data );
            } else if (datatype == 3) {
                pstmt.setString(order, (String) data);
            } else if (datatype == 5) {
                pstmt.setBinaryStream(order, (InputStream) data, ( (InputStream) data).available());
            } else if (datatype == 6) {
                pstmt.setString(order, (String) data);
            }
            else if (datatype == 1000) {
                pstmt.setObject(order,  data);
            }

            rez = true;
        }
        catch (Exception e) {
            wasError += " : Error in BaseEntity.setPstmtValue(): " +
                        e.toString();
            try {
                con.rollback();
            }
            catch (Exception ex) {}
            if (pcon !=null)
            pcon.setStatus(true);
            e.printStackTrace( new PrintWriter(getErrOtput()) );
            factory.printIntoErrorOutput(getLastError());
        }

        return rez;
    }

    protected boolean executePstmt() throws Exception {

        boolean rez=false;
        Savepoint sp = null;
        try{
            if (getClass().getName().endsWith("EntityInfobitAttr"))
                sp = con.setSavepoint();
            rez = pstmt.execute();
           rez = true;
           return rez;
        }

          catch (Exception e) {

            // Known constraint errors are recognised by the prefix or suffix of the exception text
            // together with the entity class name. A duplicate infobit attribute counts as
            // success and is only rolled back to the point before the statement. These cases
            // set errNumber and skip the full rollback and release.
            if ((e.toString().trim().startsWith(this.unicIdx)) &&
                (getClass().getName().endsWith("EntityInfobitAttr")) )
            {

                  try {
                      con.rollback(sp);
                  }
                  catch (Exception ex) {}
                  errNumber = INFOBIT_ATTR_EXISTS;
                  return true;
            }
            else if ((getClass().getName().endsWith("EntityUsers")) && (e.toString().trim().startsWith(uniqUser)))

            {

              errNumber = USER_EXISTS;

              return false;
            }
            else if ((getClass().getName().endsWith("EntityUsers")) && (e.toString().trim().endsWith(userInGroup)))

            {
              errNumber = USER_STILL_INGROUP;

              return false;
            }

            try {
                con.rollback();
            }
            catch (Exception ex) {}

             if (pcon !=null)
            pcon.setStatus(true);

            e.printStackTrace( new PrintWriter(getErrOtput()) );
            factory.printIntoErrorOutput(getLastError());

        }
       return false;
    }

    public boolean closePstmt() {

        boolean rez = false;
        try {

            pstmt.close();

            rez = true;
            if (pcon !=null && ( (transPool == null) ||
                 (transPool.transactionbinded != true))) {
           pcon.setStatus(true);
          }

        }
        catch (Exception e) {
            wasError = getLastError() + " : Error in BaseEntity.closePstmt(): "
                       + e.toString();
            try {
                con.rollback();
            }
            catch (Exception ex) {}

            if (pcon !=null)
            pcon.setStatus(true);
            e.printStackTrace( new PrintWriter(fileout) );
            factory.printIntoErrorOutput(getLastError());
        }
        return rez;
    }

    public void commit() {
        try {
            // The statement is closed after committing. pcon is released afterwards even when a
            // transaction is bound.
            con.commit();
            closePstmt();
            if (pcon !=null)
           pcon.setStatus(true);
        }
        catch (Exception e) {
            wasError = getLastError() + " : Error in BaseEntity.commit(): " +
                       e.toString();
            try {
                con.rollback();
            }
            catch (Exception ex) {}

            if (pcon !=null)
            pcon.setStatus(true);
            e.printStackTrace( new PrintWriter(getErrOtput()) );
            factory.printIntoErrorOutput(getLastError());
        }
    }

    public void rollback() {
        try {

            // The rollback runs on con before pcon is handed back.
            con.rollback();
            closePstmt();
            if (pcon !=null && ( (transPool == null) ||
                 (transPool.transactionbinded != true))) {
           pcon.setStatus(true);
          }
        }
        catch (Exception e) {
            wasError = getLastError() + " : Error in BaseEntity.rollback(): " +
                       e.toString();
            try {
                con.rollback();
            }
            catch (Exception ex) {}

            if (pcon !=null)
            pcon.setStatus(true);
            e.printStackTrace( new PrintWriter(getErrOtput()) );
            factory.printIntoErrorOutput(getLastError());
        }
    }

    public Object getByColumnName(String column) {
        Object o = null;
        try {
            o = rst.getObject(column);
        }
        catch (Exception e) {
            wasError = getLastError() + " : Error in BaseEntity.getByColumnName() : " +
                       e.toString();
            if (pcon !=null)
            pcon.setStatus(true);
            e.printStackTrace( new PrintWriter(fileout) );
            factory.printIntoErrorOutput(wasError);
        }
        return o;
    }

    public String getColumnAsString(String column) {
        try {
            return rst.getString(column);
        }
        catch (Exception e) {
            wasError = getLastError() + " : Error in BaseEntity.getColumnAsString() : " +
                       e.toString();
            if (pcon !=null)
            pcon.setStatus(true);
            e.printStackTrace( new PrintWriter(fileout) );
            factory.printIntoErrorOutput(wasError);
        }
        return null;
    }

    /**
     * Reading the error text also clears it.
     */
    protected String getLastError() {
        String rez = wasError;
        wasError = "";
        return rez;
    }

    /**
     * Holt den Ausgabestream fuer die Fehler neu von der JdbcFactory.
     * @return Stream
     */
    protected OutputStreamWriter getErrOtput()
    {
        // The stream is fetched again on each call. If that fails, the previous stream is
        // returned.
        try {
            fileout = factory.getOutputError();
        }
        catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return fileout;

    }
    protected String getTime()
    {
        long timelng = System.currentTimeMillis();
        Date date = new Date( timelng);
        return date.toString();

    }


    protected  void writeError(Exception ex)
    {
        // rollback + release

        rollback();
        ex.printStackTrace( new  PrintWriter(getErrOtput()));
    }



}
