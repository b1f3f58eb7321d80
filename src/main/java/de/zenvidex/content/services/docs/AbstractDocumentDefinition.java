/*
 * Builds fixed-width text lines from positioned fields and writes them to an output stream.
 * setPathToResources must come before setConfigFile(String), because the File is made from both at
 * that moment; the stream and data manager are set before a subclass exports. Subclasses load
 * their layout in defineAllMembers through parseFile, which returns null if parsing fails.
 * writeDocumentData appends each field to dataLine, padding the gap after the previous field and
 * the field up to its width, and writes the line with a newline when a field ends it. Parse and
 * write errors go to JdbcFactory's error output and are not thrown.
 */
package de.zenvidex.content.services.docs;

import de.zenvidex.content.services.managers.DataManager;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.xml.SimpleNode;
import de.zenvidex.xml.XMLAPI;

import java.io.File;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public abstract class AbstractDocumentDefinition implements DocumenWriterIf{
  protected String path = null;
  protected String fileName = null;
  protected File configFile = null;
  protected  OutputStream outstream = null;
  protected DataManager datamanager = null;
  /**
   * dataLine is the line being built, and null means no line is open; oldposition is the column
   * where the previous field ended, starting at 1 for each new line.
   */
  String dataLine = null;
  int oldposition = 1;

  public AbstractDocumentDefinition(){
  }

  public void setPathToResources(String path){
    this.path = path;

  }

  public void setConfigFile(String filename) {
    this.fileName = filename;
    try {
      // If path was never set, it is null here and java.io.File uses the file name on its own.
      this.configFile = new File(this.path, this.fileName);
    }catch (Exception ex){
      JdbcFactory.printIntoErrorOutput("Error creating config file: " + ex.toString());
    }
  }

  public void setConfigFile(File file){
    this.configFile = file;
  }

  protected SimpleNode parseFile(){
    return parseFile(this.configFile);
  }

  protected SimpleNode parseFile(File f){
    SimpleNode configNodes = null;
    try {
      DocumentBuilderFactory parserFactory = XMLAPI.newParserFactory();
      DocumentBuilder parser = XMLAPI.newParser(parserFactory);
      configNodes = new SimpleNode(XMLAPI.parse(parser, f));
    }catch (Exception ex){
      JdbcFactory.printIntoErrorOutput("Error in parse file: " + ex.toString());
    }
    return configNodes;
  }

  protected abstract void defineAllMembers();

  public void setOutputStream(OutputStream ostream){
    this.outstream = ostream;
  }

  public void setDataManager (DataManager mng){
    this.datamanager = mng;
  }

  /**
   * Only DocumentData objects are written; any other DocumentDataIf is ignored. Example:
   * oldposition 1, a left-aligned field starting at 5 with width 4 and value "AB" gets a prefix of
   * 4 spaces and becomes "AB  ", and oldposition moves to 9.
   */
  protected void writeDocumentData(DocumentDataIf data){
    if(dataLine == null){
      dataLine = new String();
    }
    int allign = data.getAllign();

    if(data instanceof  DocumentData){
      DocumentData dataobject = (DocumentData)data;
      String prefixdata = "";
      int curpos = dataobject.getPositionStart();
      if (this.oldposition < curpos){
        int difference = curpos - this.oldposition;
        for (int i=0;i<difference; i++){
          // For the gap, prepending and appending spaces give the same string; an allign value
          // other than 0 or 1 adds no gap and no width padding.
          if (allign == 1) prefixdata = " "+prefixdata;
          if (allign == 0) prefixdata = prefixdata+" ";
        }
      }

      String datatmp = dataobject.getValue();

      // A value longer than its width is kept whole, which pushes every later field on the line to
      // the right.
      if (datatmp.length() < dataobject.getWidth()){
        int difference = dataobject.getWidth() - datatmp.length();

        for(int i=0;i<difference; i++){

          if (allign == 1) datatmp = " "+datatmp;
          if (allign == 0) datatmp = datatmp+" ";
        }
      }

      // The next field gets no gap if it starts exactly at this end column.
      this.oldposition = dataobject.getPositionEnd();


      dataLine = dataLine + prefixdata + datatmp;
      if (dataobject.theEndOfLine()){
        try {
          // The line is encoded with the platform default charset; if the write throws, dataLine
          // and oldposition are not reset, so later fields are added to the unwritten line.
          this.outstream.write(new StringBuffer(this.dataLine).append("\n").toString().getBytes());
          this.dataLine = null;
          oldposition = 1;
        }catch(Exception ex){
          JdbcFactory.printIntoErrorOutput("Errorr in writing data into output in " + ex.getMessage() + " : Class name=" + this.getClass().getName());
        }
      }
    }
  }
}
