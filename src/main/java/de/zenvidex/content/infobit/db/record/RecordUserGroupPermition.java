package de.zenvidex.content.infobit.db.record;

import de.zenvidex.db.Record;

import java.util.Vector;

/** 
 * Liste der erlaubten Aktionen für einen Anwender
 * 
 */
public class RecordUserGroupPermition
  implements Record{
  int idUser = 0;
  /**
   * Holds RecordPermittedAction entries only; the lookups cast each element to that type.
   */
  Vector permActions = new Vector();
  Vector groups = new Vector();
  
  public RecordUserGroupPermition(){
  }
  
  public void setUserId(int data){
    idUser = data;
  }
  
  public int getUserId(){
    return idUser;
  }
  
  /**
   * Duplicates are not checked, so the same action can be added more than once.
   */
  public void putPermittedAction(RecordPermittedAction rec){
    permActions.addElement(rec);
  }
  
  /**
   * Find action with id in vector of permitted Actions
   */
  public RecordPermittedAction getPermittedAction(int idaction){
    // Keeps scanning after a match, so with duplicate ids the last match wins; the name lookup
    // below returns the first.
    RecordPermittedAction r;
    RecordPermittedAction rec = null;
    for(int i = 0; i < permActions.size(); i++){
      r = (RecordPermittedAction)permActions.elementAt(i);
      if(r.getId() == idaction){
        rec = r;
      }
    }
    return rec;
  }
  
  /**
   * Find action with its name
   */
  public RecordPermittedAction getPermittedAction(String actionname){
    RecordPermittedAction r;
    for(int i = 0; i < permActions.size(); i++){
      r = (RecordPermittedAction)permActions.elementAt(i);
      // Only the stored name is trimmed; actionname must already be trimmed to match, and a null
      // stored name throws.
      if(r.getName().trim().equals(actionname)){
        return r;
      }
    }
    return null;
  }
  
  /**
   * Check if this action with this id is permitted
   */
  public boolean isActionPermitted(int idaction){
    RecordPermittedAction r;
    for(int i = 0; i < permActions.size(); i++){
      r = (RecordPermittedAction)permActions.elementAt(i);
      if(r.getId() == idaction){
        return true;
      }
    }
    return false;
  }
  
  /**
   * Check if this action with this name is permitted
   */
  public boolean isActionPermitted(String actionname){
    RecordPermittedAction r;
    for(int i = 0; i < permActions.size(); i++){
      r = (RecordPermittedAction)permActions.elementAt(i);
      // Same matching as the name lookup above: the stored name is trimmed and the argument is
      // not.
      if(r.getName().trim().equals(actionname)){
        return true;
      }
    }
    return false;
  }
}
