/*
 * A forum topic that links a forum key to its own topic key and name. Add, getData and update pass
 * the whole object to the ForumManager, and delete passes only the topic key. Constructors given a
 * manager but no topic key obtain a fresh key from it, and the no-argument constructor leaves the
 * manager unset.
 */
package de.zenvidex.content.forum;

import de.zenvidex.content.forum.managers.ForumManager;
import de.zenvidex.content.infobit.db.pk.PkInfobit;

import java.util.Vector;

public class Topic extends AbstractForum {
  PkInfobit pkForum=null;
  PkInfobit pkTopic=null;
  String topicName=null;
  public Topic() {

  }
  public Topic(ForumManager formanager) {
    forManager=formanager;
    pkTopic=forManager.createPkInfobit();
  }
  public Topic(PkInfobit pkforum,ForumManager formanager) {
    pkForum=pkforum;
    forManager=formanager;
    pkTopic=forManager.createPkInfobit();
  }
  public Topic(PkInfobit pkforum,PkInfobit pktopic,ForumManager formanager) {
    pkForum=pkforum;
    pkTopic=pktopic;
    forManager=formanager;
  }
  public void setPkForum(PkInfobit pkforum) {
    pkForum=pkforum;
  }
  public PkInfobit getPkForum() {
    return pkForum;
  }
  public void setPkTopic(PkInfobit pktopic) {
    pkTopic=pktopic;
  }
  public PkInfobit getPkTopic() {
    return pkTopic;
  }
  public void setTopicName(String name) {
    topicName=name;
  }
  public String getTopicName() {
    return topicName;
  }
  public boolean add() {
    return forManager.addTopic(this);
  }
  public boolean getData() {
    return forManager.fillTopic(this);
  }
  public boolean update() {
    return forManager.updTopic(this);
  }
  public boolean delete() {
    return forManager.delTopic(pkTopic);
  }
  public Vector getMessages() {
    return null;
  }
  public boolean addMessage(Message msg) {
    // Stamps the message with this topic's key so that it belongs to this topic.
    msg.setPkTopic(pkTopic);
    return false;
  }
}
