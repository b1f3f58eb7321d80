/*
 * Walks ForumManager through the whole lifecycle of a forum on the database: topics are created
 * and listed, a threaded discussion is built, then message, topic and forum are edited and
 * deleted. Each request is a dynamic proxy over ServletRequest that answers only from a table of
 * parameters. Primary keys are passed as the id and the creation time in milliseconds, both as
 * strings. The forum name comes from a fresh sequence value, so repeated runs do not clash.
 */
package de.zenvidex.content.forum.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.forum.Forum;
import de.zenvidex.content.forum.Message;
import de.zenvidex.content.forum.Topic;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.managers.InfobitManager;
import de.zenvidex.content.infobit.managers.PortalSecurityManager;
import de.zenvidex.db.DbConnection;
import de.zenvidex.db.JdbcFactory;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletRequest;

import org.junit.Test;

public class ForumManagerTest
{
    /** The parameters a forum page posts, with the user its session holds. */
    static ForumParameters post(String... pairs)
    {
        // A repeated name keeps its last value. A null value would make Hashtable.put throw.
        Hashtable<String, String> values = new Hashtable<String, String>();
        for (int i = 0; i < pairs.length; i += 2)
            values.put(pairs[i], pairs[i + 1]);
        // getParameterNames gives the table's keys, and getParameter gives the value or null.
        // Every other method returns null, which throws NullPointerException for any method with a
        // primitive return type, since the proxy cannot unbox null.
        ServletRequest request = (ServletRequest) Proxy.newProxyInstance(ServletRequest.class.getClassLoader(),
                new Class[] { ServletRequest.class }, (proxy, method, args) -> method.getName().equals("getParameterNames")
                        ? values.keys() : method.getName().equals("getParameter") ? values.get(args[0]) : null);
        ForumParameters params = new ForumParameters(request);
        // Every request carries the user with id 1 as its session user.
        params.setUser(PortalSecurityManager.getUserById(1));
        return params;
    }

    static Forum forumNamed(ForumManager forums, String name)
    {
        // Names are compared trimmed. Returning null lets the test show that a deleted forum is
        // gone.
        Vector all = forums.getForums();
        for (int i = 0; i < all.size(); i++)
            if (((Forum) all.elementAt(i)).getForumName().trim().equals(name))
                return (Forum) all.elementAt(i);
        return null;
    }

    static String threads(Vector messages)
    {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < messages.size(); i++)
        {
            Message msg = (Message) messages.elementAt(i);
            // Each message becomes its subject followed by its level and ";", e.g. "Frage0;".
            out.append(msg.getSubjectCont().trim()).append(msg.getMessageLevel()).append(";");
        }
        return out.toString();
    }

    @Test
    public void aForumWithTopicsAndAThreadedDiscussionIsListedEditedAndDeleted() throws Exception
    {
        JdbcFactory factory = new DbConnection().getFactory();
        // The security manager is constructed before any post call uses its static getUserById.
        new PortalSecurityManager(factory);
        ForumManager forums = new ForumManager(new InfobitManager(factory));
        String name = "Forum" + factory.getNewSeqId("IDINFOBIT_SEQ");

        ForumParameters add = post("Forumaction", ForumParameters.ACTION_ADDFORUM, "Forumname", name);
        assertEquals(ForumParameters.ACTION_ADDFORUM, add.getForumAction());
        assertTrue(forums.createNewForum(add));
        PkInfobit forum = forumNamed(forums, name).getPkForum();
        // The forum key is sent the way a page posts it: the id and getTime of the creation date,
        // as strings.
        String id = "" + forum.getIdInfobit(), date = "" + forum.getDateCreation().getTime();
        assertTrue(forums.createNewTopic(post("Idforum", id, "Datecreation", date, "Topicname", "Rohre")));
        assertTrue(forums.createNewTopic(post("Idforum", id, "Datecreation", date, "Topicname", "Schaechte")));
        Vector topics = forums.getTopics(post("Idforum", id, "Datecreation", date));
        assertEquals(2, topics.size());
        assertEquals(2, forums.getTopicsCount(forum));

        Topic topic = (Topic) topics.elementAt(0);
        String tid = "" + topic.getPkTopic().getIdInfobit(), tdate = "" + topic.getPkTopic().getDateCreation().getTime();
        assertTrue(forums.crateNewMessage(post("Idtopic", tid, "Datetopic", tdate, "Subject", "Frage", "Message", "Wer weiss es?")));
        Message question = (Message) forums.getMessages(post("Idtopic", tid, "Datetopic", tdate)).elementAt(0);
        String qid = "" + question.getPkMessage().getIdInfobit();
        // Idparentmsg makes this message a reply at level 1 to the question.
        assertTrue(forums.crateNewMessage(post("Idtopic", tid, "Datetopic", tdate, "Idparentmsg", qid, "Subject", "Antwort", "Message", "Ich")));
        assertTrue(forums.crateNewMessage(post("Idtopic", tid, "Datetopic", tdate, "Subject", "Neue Frage", "Message", "Noch was")));
        assertTrue(forums.crateNewMessage(post("Idtopic", tid, "Datetopic", tdate, "Idparentmsg", qid, "Subject", "Zweite Antwort", "Message", "Du\nund ich")));
        // Replies follow their parent in creation order, before the next top-level message, even
        // though "Neue Frage" was created between the two replies.
        assertEquals("Frage0;Antwort1;Zweite Antwort1;Neue Frage0;", threads(forums.getMessages(post("Idtopic", tid, "Datetopic", tdate))));
        // The forum's message count includes replies, across its topics.
        assertEquals(4, forums.getMessagesCount(forum));
        // The last message is the one created last, "Zweite Antwort".
        Message last = forums.getLastMessage(forum);
        Message read = forums.getMessage(post("Idmessage", "" + last.getPkMessage().getIdInfobit(),
                "Datemesage", "" + last.getPkMessage().getDateCreation().getTime(), "Idtopic", tid, "Datetopic", tdate));
        assertEquals("Zweite Antwort", read.getSubjectCont().trim());
        // The line break inside the message text is kept.
        assertEquals("Du\nund ich", read.getMsgContent());
        assertEquals(1, read.getMessageLevel());

        read.setSubjectCont("Dritte Antwort");
        read.setMsgContent("Er");
        assertTrue(forums.updMessage(read));
        // The edited message keeps its place and level in the thread.
        assertEquals("Frage0;Antwort1;Dritte Antwort1;Neue Frage0;", threads(forums.getMessages(post("Idtopic", tid, "Datetopic", tdate))));
        topic.setTopicName("Leitungen");
        assertTrue(forums.updTopic(topic));
        // Renaming a topic leaves the topic count at two.
        assertEquals(2, forums.getTopics(post("Idforum", id, "Datecreation", date)).size());
        Forum edited = forums.getForum(post("Idforum", id, "Datecreation", date));
        edited.setForumName(name + "neu");
        assertTrue(forums.updForum(edited));
        assertEquals(name + "neu", forumNamed(forums, name + "neu").getForumName().trim());

        // Deleting one reply leaves three messages in both the topic list and the forum count.
        assertTrue(forums.delMessage(read.getPkMessage()));
        assertEquals(3, forums.getMessages(post("Idtopic", tid, "Datetopic", tdate)).size());
        assertEquals(3, forums.getMessagesCount(forum));
        assertTrue(forums.delTopic(topic.getPkTopic()));
        assertEquals(1, forums.getTopicsCount(forum));
        // The deleted topic held every message, so the forum has none left to be the last one.
        assertNull(forums.getLastMessage(forum));
        assertTrue(forums.delForum(forum));
        // After deletion, no forum with the new name is listed.
        assertNull(forumNamed(forums, name + "neu"));
    }
}
