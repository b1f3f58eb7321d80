/*
 * A forum entity identified by a PkInfobit key and a name. Add, getData and update hand the whole
 * object to the ForumManager, while delete hands over only the key, so the manager must be set
 * first. Every constructor that takes a manager also fetches its InfobitManager.
 */
package de.zenvidex.content.forum;

import de.zenvidex.content.forum.managers.ForumManager;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.infobit.managers.InfobitManager;

import java.util.Vector;

public class Forum extends AbstractForum {
  PkInfobit pkForum=null;
  String forumName=null;
  InfobitManager imanager=null;

  public Forum() {

  }
  /**
   * Leaves the key null until setPkForum is called.
   */
  public Forum(ForumManager formanager) {
    forManager=formanager;
    imanager=forManager.getInfobitManager();
  }
  public Forum(ForumManager formanager,RecordUsers user) {
    forManager=formanager;
    this.user=user;
    // A new forum asks the manager for a fresh key; the next constructor takes an existing one
    // instead.
    pkForum=forManager.createPkInfobit();
    imanager=forManager.getInfobitManager();
  }
  public Forum(ForumManager formanager,PkInfobit pkforum,RecordUsers user) {
    forManager=formanager;
    this.user=user;
    pkForum=pkforum;
    imanager=forManager.getInfobitManager();
  }
  public Vector getTopics() {

    return null;
  }

  public boolean add() {
    return forManager.addForum(this);
  }
  public boolean getData() {
    return forManager.fillForum(this);
  }
  public boolean update() {
    return forManager.updForum(this);
  }
  public boolean delete() {
    return forManager.delForum(pkForum);
  }
  public void setForumName(String fname) {
    forumName=fname;
  }
  public String getForumName() {
    return forumName;
  }
  public void setPkForum(PkInfobit pk) {
    pkForum=pk;
  }
  public PkInfobit getPkForum() {
    return pkForum;
  }

}
