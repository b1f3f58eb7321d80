package de.zenvidex.content.forum.managers;

import de.zenvidex.content.forum.Forum;
import de.zenvidex.content.forum.Message;
import de.zenvidex.content.forum.Topic;
import de.zenvidex.content.infobit.db.entity.EntityCompaundRelation;
import de.zenvidex.content.infobit.db.pk.FinderCompRelFrom;
import de.zenvidex.content.infobit.db.pk.FinderCompoundRelationTo;
import de.zenvidex.content.infobit.db.pk.FinderPkBehave;
import de.zenvidex.content.infobit.db.pk.FinderPkInfobit;
import de.zenvidex.content.infobit.db.pk.OrderByDescr;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordBehave;
import de.zenvidex.content.infobit.db.record.RecordCompoundRelation;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobitType;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.content.infobit.managers.InfobitManager;
import de.zenvidex.content.infobit.managers.PortalSecurityManager;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.db.UsefulUtils;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.Timestamp;
import java.util.Vector;

public class ForumManager {

    JdbcFactory factory = null;
    InfobitManager imanager = null;
    EntityCompaundRelation eCompRel = null;
    /**
     * A single Vector of finder conditions is shared by every query method, and each method clears
     * it before use. Because of this, one ForumManager must not run two queries at the same time.
     */
    Vector condparams = new Vector();

    /**
     * Constructor
     */
    public ForumManager() {
    }

    /**
     * This constructor calls init right away; the no-argument form leaves the manager unusable
     * until init is called.
     */
    public ForumManager(InfobitManager iman) {
        init(iman);
    }

    /**
     * Check if Forum Manager was initialized
     *
     * @return boolean flag if Manager was initialized
     */
    public boolean managerexists() {
        if (imanager == null) {
            return false;
        }
        return true;
    }

    /**
     * Initialize component
     *
     * @param iman
     *            InfobitManager object
     */
    public void init(InfobitManager iman) {
        // imanager must be non-null, because its factory is read immediately.
        imanager = iman;
        factory = imanager.getFactory();
        eCompRel = new EntityCompaundRelation(factory);
    }

    public InfobitManager getInfobitManager() {
        return imanager;
    }

    /**
     * Create New Forum
     *
     * @param params
     *            Forum parameters
     * @return boolean flag if Forum was created successfully
     */
    public boolean createNewForum(ForumParameters params) {
        boolean rez = false;
        // Every create, update and delete wraps its work in begin, then commit or rollback, then
        // end, so a partial write is undone when any step reports false.
        imanager.beginTransaction();
        Forum newforum = new Forum(this);
        newforum.setForumName(params.getForumname());
        newforum.setUser(params.getUser());
        rez = newforum.add();
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * Create New Topic
     *
     * @param params
     *            Topic parameters
     * @return boolean flag if Topic was created successfully
     */
    public boolean createNewTopic(ForumParameters params) {
        boolean rez = false;
        imanager.beginTransaction();
        Topic newtopic = new Topic(this);
        newtopic.setTopicName(params.getTopicname());
        PkInfobit pkforum = params.getPkForum();
        // The forum key's date is filled from getDatecreation only when the key has none.
        if (pkforum.getDateCreation() == null) {
            pkforum.setDateCreation(params.getDatecreation());
        }
        newtopic.setPkForum(pkforum);
        newtopic.setUser(params.getUser());
        rez = newtopic.add();
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * Create New Message
     *
     * @param params
     *            Message parameters
     * @return boolean flag if Message was created successfully
     */
    public boolean crateNewMessage(ForumParameters params) {
        boolean rez = false;
        imanager.beginTransaction();
        Message msg = new Message(this);
        msg.setUser(params.getUser());
        // Lookup keys are made of an id plus a creation date. When the caller leaves the date
        // empty, the date from the separate parameter fields is filled in, and the caller's
        // PkInfobit object is changed in place.
        if (params.getPkTopic().getDateCreation() == null) {
            params.getPkTopic().setDateCreation(params.getDatetopic());
        }
        msg.setPkTopic(params.getPkTopic());
        // The parent PkInfobit is built with no date, so only its id is used later, both as
        // parentInfobit and in the compound_relation lookup.
        msg.setRelMsg(new PkInfobit(params.getIdparentmsg(), null));
        msg.setSubjectCont(params.getSubject());
        msg.setMsgContent(params.getMessage());
        rez = msg.add();
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * Create new PkInfobit
     *
     * @return PkInfobit object
     */
    public PkInfobit createPkInfobit() {
        // New keys take their id from IDINFOBIT_SEQ and their date from the current time.
        return new PkInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"),
                UsefulUtils.getCurrTime());
    }

    /********** INFOBIT METHODS *************************************************************************/
    /**
     * Add Forum object to database
     *
     * @param forum
     *            Forum object
     * @return boolean flag if Forum was added successfully
     */
    public boolean addForum(Forum forum) {
        boolean rez = false;
        RecordInfobit rec = new RecordInfobit();
        RecordInfobitType rectype = InfobitManager.getInfTypeByShortcut("SC");
        RecordBehave subtype = InfobitManager.getInfobitSubtype("FRM");
        PkInfobit pkf = forum.getPkForum();
        // For a forum, only a null key is replaced. A key without a date is stored exactly as
        // given.
        if (pkf == null) {
            pkf = new PkInfobit();
            pkf.setIdInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"));
            pkf.setDateCreation(new Timestamp(System.currentTimeMillis()));
            forum.setPkForum(pkf);
        }
        rec.setPrimaryKey(forum.getPkForum());
        rec.setIdInfobitType(rectype.getIdInfobitType());
        rec.setIdDataType(rectype.getIdDataType());
        // Language id 1 is fixed for every record written here.
        rec.setIdLanguage(1);
        rec.setIdUser(forum.getUser().getId());
        rec.setName(forum.getForumName());
        rec.setIdBehave(subtype.getId());
        RecordInfobit[] recs = new RecordInfobit[1];
        recs[0] = rec;
        rez = imanager.addNewInfobit(recs);
        return rez;
    }

    /**
     * Add Topic object to database
     *
     * @param topic
     *            Topic object
     * @return boolean flag if Topic was added successfully
     */
    public boolean addTopic(Topic topic) {
        boolean rez = false;
        RecordInfobit rec = new RecordInfobit();
        RecordInfobitType rectype = InfobitManager.getInfTypeByShortcut("SC");
        RecordBehave subtype = InfobitManager.getInfobitSubtype("TOP");

        PkInfobit pktop = topic.getPkTopic();
        // A topic key with no creation date is thrown away and replaced with a new sequence id and
        // the current time. Any id the caller set is lost in that case.
        if (pktop == null || pktop.getDateCreation() == null) {
            pktop = new PkInfobit();
            pktop.setIdInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"));
            pktop.setDateCreation(new Timestamp(System.currentTimeMillis()));
            topic.setPkTopic(pktop);
        }
        rec.setPrimaryKey(pktop);
        rec.setIdInfobitType(rectype.getIdInfobitType());
        rec.setIdDataType(rectype.getIdDataType());
        rec.setIdLanguage(1);
        rec.setName(topic.getTopicName());
        rec.setIdUser(topic.getUser().getId());
        rec.setIdBehave(subtype.getId());
        RecordInfobit[] recs = new RecordInfobit[1];
        recs[0] = rec;
        rez = imanager.addNewInfobit(recs);
        if (rez) {
            // create relation between forum and topic in "compound_relation"
            rez = imanager.addCompoundRelation(topic.getPkForum(), rec, 0, null);
        }
        return rez;
    }

    /**
     * Add Message object to database
     *
     * @param message
     *            Message object
     * @return boolean flag if Message was added successfully
     */
    public boolean addMessage(Message message) {
        boolean rez = false;
        RecordInfobit rec = new RecordInfobit();
        RecordInfobitType rectype = InfobitManager.getInfTypeByShortcut("TH");
        RecordBehave subtype = InfobitManager.getInfobitSubtype("MSG");
        PkInfobit pkmsg = message.getPkMessage();
        // The same rule applies to message keys: a key without a creation date is replaced with a
        // freshly generated one.
        if (pkmsg == null || pkmsg.getDateCreation() == null) {
            pkmsg = new PkInfobit();
            pkmsg.setIdInfobit(factory.getNewSeqId("IDINFOBIT_SEQ"));
            pkmsg.setDateCreation(new Timestamp(System.currentTimeMillis()));
            message.setPkMessage(pkmsg);
        }
        rec.setPrimaryKey(pkmsg);
        rec.setIdInfobitType(rectype.getIdInfobitType());
        rec.setIdDataType(rectype.getIdDataType());
        rec.setIdLanguage(1);
        rec.setIdUser(message.getUser().getId());
        rec.setName(message.getSubjectCont());
        rec.setIdBehave(subtype.getId());
        PkInfobit parentMsg = message.getRelMsg();
        int parentid = 0;
        // getRelMsg is non-null for every Message built by crateNewMessage, because that method
        // always wraps getIdparentmsg in a PkInfobit. When there is no real parent, the parent id
        // passed here is whatever getIdparentmsg returned.
        if (parentMsg != null) {
            parentid = message.getRelMsg().getIdInfobit();
            rec.setParentInfobit(parentid);
        }
        RecordInfobit[] recs = new RecordInfobit[1];
        recs[0] = rec;
        rez = imanager.addNewInfobit(recs);
        // The content row is written only after the infobit row succeeds, and it uses the same
        // key. A failure at any step leaves rez false, and the caller then rolls back the whole
        // transaction.
        if (rez) {
            RecordDataInfobit datainfobit = new RecordDataInfobit();
            datainfobit.setPrimaryKey(pkmsg);
            datainfobit.setIdDataType(rectype.getIdDataType());
            datainfobit.setValue(message.getMsgContent());
            rez = imanager.addInfobitContent(datainfobit);
        }
        if (rez) {
            String path = null;
            int level = 0;
            if (parentMsg != null) {
                Vector cond = new Vector(1);
                FinderCompoundRelationTo finder = new FinderCompoundRelationTo(
                        message.getPkTopic(), parentid);
                cond.addElement(finder);
                eCompRel.findRowsByFinderPar(cond);
                // If several rows match, the last one read sets both the path and the level. If no
                // row matches, the path stays null and the level stays 0, so the reply is stored
                // as if it were a top-level message.
                while (eCompRel.nextRow()) {
                    RecordCompoundRelation reccomp = (RecordCompoundRelation) eCompRel
                            .getRow();
                    path = reccomp.getDescription();
                    level = reccomp.getOrderInfobit();
                    // A reply sits one level below its parent, so a parent at level 2 gives the
                    // reply level 3.
                    level++;
                }
            }
            // Message paths are built from "|"-separated PATH_SEQ ids, one id per level of
            // nesting, each ten digits wide so that the paths sort in thread order. A reply to a
            // message whose path is "0000000012|0000000040" gets a path like
            // "0000000012|0000000040|0000000057", while a top-level message gets just its own id.
            // Both path and level are copied from the parent's compound_relation row, so the parent
            // must already be linked to the same topic.
            path = (path == null ? "" : path + "|") + new java.text.DecimalFormat("0000000000").format(factory.getNewSeqId("PATH_SEQ"));
            // create relation between topic and message in
            // "compound_relation" table
            rez = imanager.addCompoundRelation(message.getPkTopic(), rec,
                    level, path);
        }

        return rez;
    }

    /**
     * Get Forum object
     *
     * @param params
     *            Forum parameters
     * @return Forum object
     */
    public Forum getForum(ForumParameters params) {
        Forum forum = new Forum();
        forum.setForumManager(this);
        // When the data lookup fails, null is returned instead of a half-filled object.
        if (params.getPkForum().getDateCreation() == null) {
            params.getPkForum().setDateCreation(params.getDatecreation());
        }
        forum.setPkForum(params.getPkForum());
        boolean rez = forum.getData();
        if (!rez) {
            forum = null;
        }
        return forum;
    }

    /**
     * Get Topic object
     *
     * @param params
     *            Topic parameters
     * @return Topic object
     */
    public Topic getTopic(ForumParameters params) {
        Topic topic = new Topic();
        topic.setForumManager(this);
        if (params.getPkTopic().getDateCreation() == null) {
            params.getPkTopic().setDateCreation(params.getDatetopic());
        }
        topic.setPkTopic(params.getPkTopic());
        if (params.getPkForum().getDateCreation() == null) {
            params.getPkForum().setDateCreation(params.getDatecreation());
        }
        topic.setPkForum(params.getPkForum());
        boolean rez = topic.getData();
        if (!rez) {
            topic = null;
        }
        return topic;
    }

    /**
     * Get Message object
     *
     * @param params
     *            Message parameters
     * @return Message object
     */
    public Message getMessage(ForumParameters params) {
        Message msg = new Message();
        msg.setForumManager(this);
        if (params.getPkMessage().getDateCreation() == null) {
            params.getPkMessage().setDateCreation(params.getDatemesage());
        }
        msg.setPkMessage(params.getPkMessage());
        if (params.getPkTopic().getDateCreation() == null) {
            params.getPkTopic().setDateCreation(params.getDatetopic());
        }
        msg.setPkTopic(params.getPkTopic());
        msg.setRelMsg(new PkInfobit(params.getIdparentmsg(), null));
        boolean rez = msg.getData();
        if (!rez) {
            msg = null;
        }
        return msg;
    }

    /**
     * Fill Forum object
     * 
     * @param forum
     *            Forum object
     * @return boolean flag if Forum object was filled successfully
     */
    public boolean fillForum(Forum forum) {
        boolean rez = false;
        condparams.removeAllElements();
        FinderPkInfobit finder = new FinderPkInfobit("i.");
        finder.setPrimaryKey(forum.getPkForum());
        condparams.addElement(finder);
        Vector result = imanager.searchInfobits(condparams, null);
        if (result.size() > 0) {
            RecordStringKeyInfobit rec = (RecordStringKeyInfobit) result
                    .elementAt(0);
            forum.setForumName(rec.getName());
            forum.setUser(PortalSecurityManager.getUserById(rec.getIdUser()));
            rez = true;
        }
        return rez;
    }

    /**
     * Fill Topic object
     * 
     * @param topic
     *            Topic object
     * @return boolean flag if Topic object was filled successfully
     */
    public boolean fillTopic(Topic topic) {
        boolean rez = false;
        condparams.removeAllElements();
        FinderPkInfobit finder = new FinderPkInfobit("i.");
        finder.setPrimaryKey(topic.getPkTopic());
        condparams.addElement(finder);
        Vector result = imanager.searchInfobits(condparams, null);
        if (result.size() > 0) {
            RecordStringKeyInfobit rec = (RecordStringKeyInfobit) result
                    .elementAt(0);
            topic.setTopicName(rec.getName());
            topic.setUser(PortalSecurityManager.getUserById(rec.getIdUser()));
            rez = true;
        }
        return rez;
    }

    /**
     * Fill Message object
     * 
     * @param message
     *            Message object
     * @return boolean flag if Message object was filled successfully
     */
    public boolean fillMessage(Message message) {
        boolean rez = false;
        condparams.removeAllElements();
        Vector tables = new Vector(1);
        FinderPkInfobit finder = new FinderPkInfobit("i.");
        finder.setPrimaryKey(message.getPkMessage());
        condparams.addElement(finder);
        // the topic's relation to the message holds its level
        FinderCompRelFrom finderfrom = new FinderCompRelFrom("c.");
        finderfrom.setPrimaryKey(message.getPkTopic());
        condparams.addElement(finderfrom);
        tables.addElement("compound_relation");
        tables.addElement("shortcontent");
        Vector result = imanager.searchInfobits(condparams, tables);
        if (result.size() > 0) {
            RecordStringKeyInfobit rec = (RecordStringKeyInfobit) result
                    .elementAt(0);
            message.setSubjectCont(rec.getName());
            message.setMessageLevel(rec.getOrder());
            message.setUser(PortalSecurityManager.getUserById(rec.getIdUser()));
            // Only positive parent ids are treated as real parent messages.
            if (rec.getParentInfobit() > 0) {
                message.setRelMsg(new PkInfobit(rec.getParentInfobit(), null));
            }
            try {
                BufferedReader breader = new BufferedReader((Reader) rec
                        .getContent());
                StringBuffer sbuf = new StringBuffer(50);
                // The content is read as characters, so line breaks are kept, and is then trimmed.
                char[] cbuf = new char[512];
                int n;
                while ((n = breader.read(cbuf)) != -1) {
                    sbuf.append(cbuf, 0, n);
                }
                message.setMsgContent(sbuf.toString().trim());
                rez = true;
            } catch (java.lang.Exception ex) {
                JdbcFactory.printStackException(ex);
            }
        }
        return rez;
    }

    /**
     * Get All Forums
     * 
     * @return Vector of Forums
     */
    public Vector getForums() {
        condparams.removeAllElements();
        FinderPkBehave finder = new FinderPkBehave("i.");
        //zasega fiksirano
        RecordBehave subtype = InfobitManager.getInfobitSubtype("FRM");
        finder.setId(subtype.getId());
        condparams.addElement(finder);
        Vector result = imanager.searchInfobits(condparams, null);
        Vector forumResult = new Vector();
        for (int i = 0; i < result.size(); i++) {
            RecordStringKeyInfobit rec = (RecordStringKeyInfobit) result
                    .elementAt(i);
            Forum forum = new Forum();
            forum.setPkForum((PkInfobit) rec.getPrimaryKey());
            forum.setForumName(rec.getName());
            forum.setUser(PortalSecurityManager.getUserById(rec.getIdUser()));
            forumResult.addElement(forum);
        }
        return forumResult;
    }
    
    /**
     * Get Topic Count from a given Forum
     *
     * @param pkforum Forum Primary Key
     * @return int number of Topics
     */
    public int getTopicsCount(PkInfobit pkforum) {
        condparams.removeAllElements();
        int rezInt = 0;
        // This counts every compound_relation row whose source is the forum, by walking the result
        // set one row at a time.
        FinderCompRelFrom finder = new FinderCompRelFrom();
        finder.setPrimaryKey(pkforum);
        condparams.addElement(finder);
        eCompRel.findRowsByFinderPar(condparams);
        while (eCompRel.nextRow()) {
            rezInt++;
        }
        return rezInt;
    }

    /**
     * Get Message Count from a given Forum
     *
     * @param pkforum Forum Primary Key
     * @return int number of Messages
     */
    public int getMessagesCount(PkInfobit pkforum) {
        this.condparams.removeAllElements();
        int rezInt = 0;
        FinderCompRelFrom finder = new FinderCompRelFrom("ct.");
        finder.setPrimaryKey(pkforum);
        this.condparams.addElement(finder);
        // This switches the shared eCompRel into concatenated-where mode before a custom SELECT is
        // run. Later calls reuse the same instance, because this call never turns the mode back
        // off.
        this.eCompRel.setConcatenationWhere(true);
        this.eCompRel.findRowsByFinderPar(this.condparams,
                "select count(*) as count " +
                EntityCompaundRelation.FROM_COUNT_LEVEL2);
        while (this.eCompRel.nextRow()) {
            try {
                String val = this.eCompRel.getColumnAsString("count");
                JdbcFactory.printIntoErrorOutput(" ++++ getMessagesCount OBJECT="+ val);
                // Any failure in the read is swallowed, and the count stays at the value from the
                // last row that was read successfully (0 if none was).
                rezInt = ((Number)this.eCompRel.getByColumnName("count")).intValue();
            } catch (Exception e) {}
        }
        return rezInt;
    }

    /**
     * Get Last Message for a given Forum
     *
     * @param pkforum Forum Primary Key
     * @return Message last Message, or null if none was found
     */
    public Message getLastMessage(PkInfobit pkforum) {
        this.condparams.removeAllElements();
        Message msg = null;
        int idInfobit = 0;
        Timestamp dateCreation = null;
        FinderCompRelFrom finder = new FinderCompRelFrom("ct.");
        finder.setPrimaryKey(pkforum);
        this.condparams.addElement(finder);
        this.eCompRel.setConcatenationWhere(true);
        // Each column's max is taken on its own, so to_infobit and date_to may come from different
        // rows. The pair used as the key is therefore not guaranteed to name one message.
        this.eCompRel.findRowsByFinderPar(this.condparams,
                "select max(c1.to_infobit)  as to_infobit,"+
                "max(c1.date_to) as date_to " +
                EntityCompaundRelation.FROM_COUNT_LEVEL2);
        while (this.eCompRel.nextRow()) {
            try {
                idInfobit = ((Number)eCompRel.getByColumnName("to_infobit")).intValue();
                String odDate = eCompRel.getColumnAsString("date_to");
                JdbcFactory.printIntoErrorOutput(" ++++ TIMESTAMP OBJECT NAME="+ odDate.getClass().getName() + " : VALUE="+odDate);
                // The date text is cut at the first "+" to drop a timezone suffix before
                // Timestamp.valueOf parses it; a date without one is parsed whole.
                int zone = odDate.indexOf("+");
                dateCreation = Timestamp.valueOf(zone < 0 ? odDate : odDate.substring(0, zone));
                msg = new Message(this);
                msg.setPkMessage(new PkInfobit(idInfobit, dateCreation));
            } catch (Exception e) {}
        }
        return msg;
    }

    /**
     * Get All Topics related to a given Forum
     *
     * @param params Forum parameters
     * @return Vector all Topics
     */
    public Vector getTopics(ForumParameters params) {
        if (params.getPkForum().getDateCreation() == null) {
            params.getPkForum().setDateCreation(params.getDatecreation());
        }
        return getTopics(params.getPkForum());
    }

    /**
     * Get All Topics related to a given Forum
     * 
     * @param pkforum Forum Primary Key
     * @return Vector of Topics
     */
    private Vector getTopics(PkInfobit pkforum) {
        // A null forum key gives null rather than an empty Vector.
        if (pkforum == null) {
            return null;
        }
        condparams.removeAllElements();
        Vector tables = new Vector(1);
        Vector topicresult = new Vector();
        FinderPkBehave finder = new FinderPkBehave("i.");
        //zasega fiksirano
        RecordBehave subtype = InfobitManager.getInfobitSubtype("TOP");
        finder.setId(subtype.getId());
        FinderCompRelFrom finderfrom = new FinderCompRelFrom("c.");
        finderfrom.setIdInfobit(pkforum.getIdInfobit());
        finderfrom.setDateCreation(pkforum.getDateCreation());
        condparams.addElement(finder);
        condparams.addElement(finderfrom);
        tables.addElement("compound_relation");
        Vector result = imanager.searchInfobits(condparams, tables);
        for (int i = 0; i < result.size(); i++) {
            RecordStringKeyInfobit rec = (RecordStringKeyInfobit) result
                    .elementAt(i);
            Topic topic = new Topic();
            topic.setPkTopic((PkInfobit) rec.getPrimaryKey());
            topic.setPkForum(pkforum);
            topic.setTopicName(rec.getName());
            topic.setUser(PortalSecurityManager.getUserById(rec.getIdUser()));
            topicresult.addElement(topic);
        }
        return topicresult;
    }

    /**
     * Get All Messages related to a given Topic
     *
     * @param params Topic parameters
     * @return Vector all Messages
     */
    public Vector getMessages(ForumParameters params) {
        if (params.getPkTopic().getDateCreation() == null) {
            params.getPkTopic().setDateCreation(params.getDatetopic());
        }
        return getMessages(params.getPkTopic());
    }

    /**
     * Get All Messages related to a given Topic
     * 
     * @param pktopic Topic Primary Key
     * @return Vector of Messages
     */
    private Vector getMessages(PkInfobit pktopic) {
        // pktopic must not be null; unlike getTopics, this method has no guard for it.
        condparams.removeAllElements();
        Vector tables = new Vector(1);
        Vector messageresult = new Vector();
        FinderPkBehave finder = new FinderPkBehave("i.");
        //zasega fiksirano
        RecordBehave subtype = InfobitManager.getInfobitSubtype("MSG");
        finder.setId(subtype.getId());
        FinderCompRelFrom finderfrom = new FinderCompRelFrom("c.");
        finderfrom.setIdInfobit(pktopic.getIdInfobit());
        finderfrom.setDateCreation(pktopic.getDateCreation());
        // The ordering clause is added ahead of the filters so that messages come back in the
        // order given by OrderByDescr on the compound_relation columns.
        OrderByDescr order = new OrderByDescr("c.");
        condparams.addElement(order);
        condparams.addElement(finder);
        condparams.addElement(finderfrom);
        tables.addElement("compound_relation");
        Vector result = imanager.searchInfobits(condparams, tables);
        for (int i = 0; i < result.size(); i++) {
            RecordStringKeyInfobit rec = (RecordStringKeyInfobit) result
                    .elementAt(i);
            Message msg = new Message();
            msg.setPkMessage((PkInfobit) rec.getPrimaryKey());
            msg.setPkTopic(pktopic);
            msg.setSubjectCont(rec.getName());
            msg.setMessageLevel(rec.getOrder());
            msg.setUser(PortalSecurityManager.getUserById(rec.getIdUser()));
            int idparent = rec.getParentInfobit();
            PkInfobit relmsg = null;
            if (idparent > 0) {
                // The parent key has an id but no date, so it can only be matched by id.
                relmsg = new PkInfobit();
                relmsg.setIdInfobit(idparent);
            }
            msg.setRelMsg(relmsg);
            messageresult.addElement(msg);
        }
        return messageresult;
    }

    /**
     * Delete Forum from database
     *
     * @param pkforum
     *            Forum Primary Key
     * @return boolean flag if Forum was deleted successfully
     */
    public boolean delForum(PkInfobit pkforum) {
        imanager.beginTransaction();
        boolean rez = imanager.delInfobit(pkforum);
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * Delete Topic from database
     *
     * @param pktopic
     *            Topic Primary Key
     * @return boolean flag if Topic was deleted successfully
     */
    public boolean delTopic(PkInfobit pktopic) {
        imanager.beginTransaction();
        boolean rez = imanager.delInfobit(pktopic);
        if (rez)
            rez = imanager.delCompRelationTo(pktopic);
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * Delete Message from database
     *
     * @param pktmsg
     *            Message Primary Key
     * @return boolean flag if Message was deleted successfully
     */
    public boolean delMessage(PkInfobit pktmsg) {
        imanager.beginTransaction();
        boolean rez = imanager.delInfobit(pktmsg);
        if (rez)
            rez = imanager.delCompRelationTo(pktmsg);
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * Update Forum data in database
     * 
     * @param frm
     *            Forum object
     * @return boolean flag if Forum was updated successfully
     */
    public boolean updForum(Forum frm) {
        imanager.beginTransaction();
        RecordInfobit rec = new RecordInfobit();
        rec.setPrimaryKey(frm.getPkForum());
        rec.setName(frm.getForumName());
        // updateInfobit writes the subtype too; the lists find the item by it
        rec.setIdBehave(InfobitManager.getInfobitSubtype("FRM").getId());
        boolean rez = imanager.updateInfobit(rec);
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * Update Topic data in database
     * 
     * @param top
     *            Topic object
     * @return boolean flag if Topic was updated successfully
     */
    public boolean updTopic(Topic top) {
        imanager.beginTransaction();
        RecordInfobit rec = new RecordInfobit();
        rec.setPrimaryKey(top.getPkTopic());
        rec.setName(top.getTopicName());
        // updateInfobit writes the subtype too; the lists find the item by it
        rec.setIdBehave(InfobitManager.getInfobitSubtype("TOP").getId());
        boolean rez = imanager.updateInfobit(rec);
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }

    /**
     * Update Message data in database
     * 
     * @param msg
     *            Message object
     * @return boolean flag if Message was updated successfully
     */
    public boolean updMessage(Message msg) {
        imanager.beginTransaction();
        RecordInfobit rec = new RecordInfobit();
        rec.setPrimaryKey(msg.getPkMessage());
        rec.setName(msg.getSubjectCont());
        // updateInfobit writes the subtype too; the lists find the item by it
        rec.setIdBehave(InfobitManager.getInfobitSubtype("MSG").getId());
        boolean rez = imanager.updateInfobit(rec);
        if (rez) {
            RecordInfobitType rectype = InfobitManager
                    .getInfTypeByShortcut("TH");
            RecordDataInfobit datainfobit = new RecordDataInfobit();
            datainfobit.setPrimaryKey(msg.getPkMessage());
            datainfobit.setIdDataType(rectype.getIdDataType());
            datainfobit.setValue(msg.getMsgContent());
            // The message content is updated only if the name update succeeded, and a failure in
            // either step rolls back both.
            rez = imanager.updInfobitContent(datainfobit);
        }
        if (rez) {
            imanager.commitAll();
        } else {
            imanager.rollbackAll();
        }
        imanager.endTransaction();
        return rez;
    }
}
