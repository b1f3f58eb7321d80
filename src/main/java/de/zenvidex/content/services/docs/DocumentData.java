/*
 * Describes one output field for writeDocumentData: its value, start column, width, alignment, and
 * whether it ends the line. Start and width stay -1 until they are set.
 */
package de.zenvidex.content.services.docs;

public class DocumentData implements DocumentDataIf{
  
  String value = null;
  int positionStart = -1;
  int widthShortcut = -1;
  String dataTypeName = null;
  boolean endofline;
  int allign = 0; //0-left, 1 - right;
  
  public String getValue(){
    return value;
  }
  
  public int getPositionStart(){
    return positionStart;
  }
  
  public int getWidth(){
    return this.widthShortcut;
  }
  
  /**
   * Start plus width, for example start 5 and width 4 gives 9, which is the column where the next
   * field starts without padding.
   */
  public int getPositionEnd(){
    return this.positionStart + this.widthShortcut;
  }
  
  public String getDataType(){
    return dataTypeName;
  }
  
  public int getAllign(){
    return allign;
  }
  
  public void setAllign(int al){
    this.allign = al;
  }
  
  public void setValue(String val){
    value = val;
  }
  
  public void setPositionStart(int pos){
    positionStart = pos;
  }
  
  public void setWidth(int width){
    widthShortcut = width;
  }
  
  public void setDataType(String data){
    dataTypeName = data;
  }
  
  public boolean theEndOfLine(){
    return endofline;
  }
  
  public void setEndOfLine(boolean b){
    this.endofline = b;
  }
}
