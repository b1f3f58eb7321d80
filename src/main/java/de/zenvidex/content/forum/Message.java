/*
 * A forum message carrying its topic key, its own key, subject, text, related-message key, writer
 * id and a nesting level. Add, getData, updMessage and delMessage delegate to the ForumManager,
 * passing either the whole message or just its key, so that manager must be set first. The
 * six-argument constructor does not set it, which leaves setForumManager as the way to attach one.
 * Constructors that receive a manager but no message key ask it for a fresh key.
 */
package de.zenvidex.content.forum;

import de.zenvidex.content.forum.managers.ForumManager;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;

public class Message extends AbstractForum {
  PkInfobit pkTopic=null;
  PkInfobit pkMessage=null;
  String subjectCont=null;
  String msgContent=null;
  PkInfobit relMsg=null;
  /**
   * Id of the writing user, held as a plain int rather than a user record; it is 0 until set.
   */
  int idWritter=0;
  /**
   * Defaults to 0, and nothing in this class changes it except setMessageLevel.
   */
  int messageLevel=0;

  public Message() {

  }
  public Message(ForumManager formanager) {
    forManager=formanager;
    pkMessage=forManager.createPkInfobit();
  }
  public Message(PkInfobit pktopic,ForumManager formanager) {
    pkTopic=pktopic;
    forManager=formanager;
    pkMessage=forManager.createPkInfobit();
  }
  public Message(PkInfobit pktopic,PkInfobit pkmessage,ForumManager formanager) {
    pkTopic=pktopic;
    forManager=formanager;
    pkMessage=pkmessage;
  }
  public Message(PkInfobit pktopic,PkInfobit pkmessage,String subjectcont,String msgcontent,PkInfobit relmsg,int idwritter) {
    pkTopic=pktopic;
    pkMessage=pkmessage;
    subjectCont=subjectcont;
    msgContent=msgcontent;
    relMsg=relmsg;
    idWritter=idwritter;
  }
  /**
   * Fills the content fields after construction, for messages built with only keys and a manager;
   * the keys are left untouched.
   */
  public void addParameters(String subjcontent,String msgcontent,PkInfobit relatedmsg, int idwritter) {
    subjectCont=subjcontent;
    msgContent=msgcontent;
    relMsg=relatedmsg;
    idWritter=idwritter;
  }
  public boolean add() {
    return forManager.addMessage(this);
  }
  public boolean getData() {
    return forManager.fillMessage(this);
  }
  public boolean update() {
    return false;
  }
  public boolean delete() {
    return false;
  }
  // toto take nie je to asi potrebne ...prerobit az po upgrade InfoB
  public RecordStringKeyInfobit getMessage(PkInfobit pkMessage) {
    boolean rez=false;
    return null;
  }
  public boolean updMessage() {
    // nastavit ine polozky v manageri + topiku ?
   return forManager.updMessage(this);
  }
  public boolean delMessage() {
    // Only the message key is handed over, not the whole object.
    return forManager.delMessage(pkMessage);
  }
  public PkInfobit getPkTopic() {
    return pkTopic;
  }
  public PkInfobit getPkMessage() {
    return pkMessage;
  }
  public String getSubjectCont() {
    return subjectCont;
  }
  public String getMsgContent() {
    return msgContent;
  }
  public PkInfobit getRelMsg() {
    return relMsg;
  }
  public int getIdWritter() {
    return idWritter;
  }
  public void setPkTopic(PkInfobit pk) {
    pkTopic=pk;
  }
  public void setPkMessage(PkInfobit pk) {
    pkMessage=pk;
  }
  public void setSubjectCont(String content) {
    subjectCont=content;
  }
  public void setMsgContent(String content) {
    msgContent=content;
  }
  public void setRelMsg(PkInfobit pk) {
    relMsg=pk;
  }
  public void setIdWritter(int idwritter) {
    idWritter=idwritter;
  }
  public void setForumManager(ForumManager forman) {
    forManager=forman;
  }
  public void setMessageLevel(int level) {
    messageLevel=level;
  }
  public int getMessageLevel() {
    return messageLevel;
  }
}
