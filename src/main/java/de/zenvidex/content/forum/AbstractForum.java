/*
 * Base for forum entities, holding the acting user and the ForumManager that subclasses call; each
 * subclass must implement add, update, delete and data loading with a boolean result.
 */
package de.zenvidex.content.forum;

import de.zenvidex.content.forum.managers.ForumManager;
import de.zenvidex.content.infobit.db.record.RecordUsers;

public abstract class AbstractForum {
  protected RecordUsers user;
  protected ForumManager forManager=null;

  public void setUser(RecordUsers user) {
    this.user=user;
  }
  public RecordUsers getUser() {
    return user;
  }
  public void setForumManager(ForumManager fman) {
    forManager=fman;
  }
  public abstract boolean add();
  public abstract boolean update();
  public abstract boolean delete();
  public abstract boolean getData();
}
