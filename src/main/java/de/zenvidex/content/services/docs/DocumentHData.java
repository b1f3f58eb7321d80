/*
 * Exports one transaction's inspection data as H-format text lines whose column layout is read
 * from an XML config. exportData first calls defineAllMembers, which puts the Column nodes of the
 * H1_LINE to H4_LINE Line nodes into nodeH1 to nodeH4. It then walks the section records from the
 * data manager, writing an HI 1 line when the inspection changes, an HI 2 and an HI 3 line for
 * each section, and an HI 4 line for each damage. getData takes each field's layout from its
 * column node and replaces the value with one held by the plausibility error manager for that tag,
 * so findSectionErrors and findDamageErrs must run before the fields they cover are built.
 */
package de.zenvidex.content.services.docs;

import de.zenvidex.content.services.db.pk.PkInspectionPar;
import de.zenvidex.content.services.db.record.RecordErrorPlausibility;
import de.zenvidex.content.services.db.record.RecordFindedDamage;
import de.zenvidex.content.services.db.record.RecordInspection;
import de.zenvidex.content.services.db.record.RecordInspectionPar;
import de.zenvidex.content.services.db.record.RecordSection;
import de.zenvidex.content.services.managers.PlausibilityErrorManager;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.xml.SimpleNode;

import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class describe all objects and there order for the structure H.DAT
* and everthing write into a outputstream.
*/
public class DocumentHData  extends AbstractDocumentDefinition{

  JdbcFactory factory = null;
  SimpleNode nodes = null;
  /**
   * Each table maps a trimmed column TagName to its Column node, giving one table per H line type.
   */
  Hashtable nodeH1 = new Hashtable();
  Hashtable nodeH2 = new Hashtable();
  Hashtable nodeH3 = new Hashtable();
  Hashtable nodeH4 = new Hashtable();
  PlausibilityErrorManager errmanager = null; // managerfor finding all attendant errors to ohe plausibility table


  public DocumentHData(JdbcFactory fac){
    this.factory = fac;
    errmanager = new PlausibilityErrorManager(this.factory);

  }

  /**
   * Reparses and clears the tables on every export, so columns from an earlier config don't
   * remain; Line nodes with any other TagName are ignored.
   */
  protected void defineAllMembers(){
    nodes = parseFile();
    nodeH1.clear();
    nodeH2.clear();
    nodeH3.clear();
    nodeH4.clear();

    SimpleNode[] allparents = null;

    if (nodes != null){
      allparents = nodes.getAll();
      for (int i=0; i < allparents.length; i++){
        if (allparents[i].getName().equals("Line")){

          if (allparents[i].getAttribute("TagName").equals("H1_LINE")){
            getAllColumns(allparents[i], nodeH1);
          }
          if (allparents[i].getAttribute("TagName").equals("H2_LINE")){
            getAllColumns(allparents[i], nodeH2);
          }
          if (allparents[i].getAttribute("TagName").equals("H3_LINE")){
            getAllColumns(allparents[i], nodeH3);
          }

          if (allparents[i].getAttribute("TagName").equals("H4_LINE")){
            getAllColumns(allparents[i], nodeH4);
          }
        }
      }
    }
  }

  /**
   * A later column with the same trimmed TagName replaces an earlier one in the table.
   */
  private void getAllColumns(SimpleNode nd,  Hashtable ht){
    Hashtable listnodes = new Hashtable();
    SimpleNode[] childnode = nd.getAll("Column");

    for(int i=0; i<childnode.length; i++){
      ht.put(childnode[i].getAttribute("TagName").trim(), childnode[i]);
    }
  }


  public void exportData(int idtransaction){
    this.defineAllMembers();
    RecordInspectionPar inspar = null;
    int oldinspection = -1;

    // If this is null, nothing is written and the stream is not flushed.
    Vector sectiondata = super.datamanager.getAllSecExportData(idtransaction);

    if (sectiondata != null){
      for(int i=0; i<sectiondata.size(); i++){
        RecordSection section = (RecordSection)sectiondata.elementAt(i);

        inspar = section.getInspectionPar();
        RecordInspection insp = (RecordInspection)inspar.getOtherObject();
        ////// Check at the first for all errors: the import stores the H3 errors by section ///////////
        errmanager.findSectionErrors(inspar.getIdTransaction(), inspar.getIdSection());

        // HI 1 is written only when the inspection id differs from the previous section's, so
        // sections of one inspection share a single HI 1 line only when they are adjacent in the
        // vector.
        if (oldinspection != inspar.getIdInspection()){
          // Each line opens with a 4-wide tag field at column 1; its remaining fields follow at
          // their configured starts, and the field passed true closes the line.
          super.writeDocumentData(this.getBeginHtag("HI 1"));
          super.writeDocumentData(this.getData(this.nodeH1, "DATUM", dateConvertor(insp.getInspectionDate()), false));
          super.writeDocumentData(this.getData(this.nodeH1, "ORT", convertString(insp.getInspCity()), false));
          super.writeDocumentData(this.getData(this.nodeH1, "FIRMA", convertString(insp.getInspFirma()), true));
          oldinspection = (inspar.getIdInspection());
        }

        super.writeDocumentData(this.getBeginHtag("HI 2"));
        super.writeDocumentData(this.getData(this.nodeH2, "BEZEICHNUNG", convertString(section.getName()), false));
        super.writeDocumentData(this.getData(this.nodeH2, "STANDORT", convertString(section.getSectionLocation()), true));

        super.writeDocumentData(this.getBeginHtag("HI 3"));
        super.writeDocumentData(this.getData(this.nodeH3, "BEZEICHNUNG", convertString(section.getName()), false));
        super.writeDocumentData(this.getData(this.nodeH3, "VON_SCHACHT", convertString(section.getManholeFromName()), false));
        super.writeDocumentData(this.getData(this.nodeH3, "BIS_SCHACHT", convertString(section.getManholeToName()), false));
        super.writeDocumentData(this.getData(this.nodeH3, "PROFILART", convertString(section.getProfilName()), false));
        // The float height is cut to an int, for example 299.7 becomes "299".
        super.writeDocumentData(this.getData(this.nodeH3, "P_HOEHE", ""+new Float(section.getPhight()).intValue(), false));
        super.writeDocumentData(this.getData(this.nodeH3, "P_BREITE", ""+new Float(section.getPwidth()).intValue(), false));
        super.writeDocumentData(this.getData(this.nodeH3, "MATERIAL", convertString(section.getMaterialName()), false));
        super.writeDocumentData(this.getData(this.nodeH3, "I_SCHUTZ", convertString(section.getInnerMaterialName()), false));
        super.writeDocumentData(this.getData(this.nodeH3, "UNT_ART", convertString(inspar.getInspectionType()), false));
        super.writeDocumentData(this.getData(this.nodeH3, "UNT_RICHTUNG", convertString(inspar.getInspectionDirection()), false));
        super.writeDocumentData(this.getData(this.nodeH3, "UNT_LAENGE", ""+inspar.getInspectionLengh(), false));
        super.writeDocumentData(this.getData(this.nodeH3, "VIDEO_NR", convertString(inspar.getVideoNumber()), false));

        // convertInt leaves the column blank when the condition class is 0 or negative.
        super.writeDocumentData(this.getData(this.nodeH3, "HZK_AUTO", convertInt(inspar.getCondClsAutomatic()),false));
        super.writeDocumentData(this.getData(this.nodeH3, "HZK_MAN", convertInt(inspar.getCondClsManual()), true));

        Vector damages = datamanager.getSectionsDmg((PkInspectionPar)inspar.getPrimaryKey());

        for (Enumeration enumeration = damages.elements(); enumeration.hasMoreElements();) {
          RecordFindedDamage rdmg = (RecordFindedDamage)enumeration.nextElement();

          //// Find and check all possible errors for this damage //////
          errmanager.findDamageErrs(rdmg.getIdFindedDamage());

          super.writeDocumentData(this.getBeginHtag("HI 4"));
          super.writeDocumentData(this.getData(this.nodeH4, "BEZEICHNUNG", convertString(section.getName()), false));
          super.writeDocumentData(this.getData(this.nodeH4, "STATION", ""+rdmg.getPosition(), false));
          // Single-digit time code parts are padded with a leading zero, for example 7 becomes
          // "07".
          super.writeDocumentData(this.getData(this.nodeH4, "TC_STD",
          ("" + rdmg.getTimecodeHr()).length() < 2 ? "0" + rdmg.getTimecodeHr() : "" + rdmg.getTimecodeHr(), false));
          super.writeDocumentData(this.getData(this.nodeH4, "TC_MIN",
          ("" + rdmg.getTimecodeMin()).length() < 2 ? "0" + rdmg.getTimecodeMin() : "" + rdmg.getTimecodeMin(), false));
          super.writeDocumentData(this.getData(this.nodeH4, "TC_SEC",
          ("" + rdmg.getTimecodeSec()).length() < 2 ? "0" + rdmg.getTimecodeSec() : "" + rdmg.getTimecodeSec(), false));

          // The full time code is trimmed, and a one-character value gets a leading zero; a null
          // value gives an empty field.
          if (rdmg.getTimecodeFullDescr() != null){
            super.writeDocumentData(this.getData(this.nodeH4, "TC_VOLL",
            rdmg.getTimecodeFullDescr().trim().length()<2 ? ("0" + rdmg.getTimecodeFullDescr().trim()) : rdmg.getTimecodeFullDescr().trim(),
            false));
          } else {
            super.writeDocumentData(this.getData(this.nodeH4, "TC_VOLL","",false));
          }

          super.writeDocumentData(this.getData(this.nodeH4, "SPEICHER", convertString(rdmg.getPicFileNameDescr()), false));
          super.writeDocumentData(this.getData(this.nodeH4, "BILDDATEI", convertString(rdmg.getPicFileName()), false));

          super.writeDocumentData(this.getData(this.nodeH4, "KUERZEL", convertString(rdmg.getDamageScut()), false));
          // A damage code of "II" gets a line that ends with its remarks; every other code gets
          // the condition, width and clock-position fields, ending with POS_NACH.
          if (rdmg.getDamageScut().trim().equals("II")){
            super.writeDocumentData(this.getData(this.nodeH4, "BEMERKUNGEN", convertString(rdmg.getNotice()), true));
          } else {
            super.writeDocumentData(this.getData(this.nodeH4, "ZK", convertString(rdmg.getZk()), false));
            super.writeDocumentData(this.getData(this.nodeH4, "STRECKE", convertString(rdmg.getMaxCutWidthDescr()), false));
            super.writeDocumentData(this.getData(this.nodeH4, "NO_ZUSATZ_1", convertFloat(rdmg.getCondM143()), false));
            super.writeDocumentData(this.getData(this.nodeH4, "NO_ZUSATZ_2", convertFloat(rdmg.getCondM149()), false));
            super.writeDocumentData(this.getData(this.nodeH4, "RISSBREITE", convertFloat(rdmg.getMaxCutWidth()), false));
            super.writeDocumentData(this.getData(this.nodeH4, "POS_VON", convertString(rdmg.getClockFrom()), false));
            super.writeDocumentData(this.getData(this.nodeH4, "POS_NACH", convertString(rdmg.getClockTo()), true));
          }
        }
      }

      // Flush failures are ignored, and the stream is not closed here.
      try{
        super.outstream.flush();
      }catch(Exception ex){
      }
    }
  }

  private DocumentData getBeginHtag(String tagname){
    DocumentData tag = new DocumentData();
    tag.setValue(tagname);
    tag.setPositionStart(1);
    tag.setWidth(4);

    return tag;
  }

  /**
   * If the tag is missing from the table or an attribute is not an integer, the exception is
   * logged with the tag name, and the returned field keeps its value but has start and width -1
   * and no end-of-line flag.
   */
  private DocumentData getData(Hashtable node, String tagname, String value, boolean isendofline){
    DocumentData data = new DocumentData();

    try {
    SimpleNode nd = (SimpleNode)node.get(tagname);

    // The error lookup uses the tag name only, so a stored value for a name such as BEZEICHNUNG
    // replaces that field in the H2, H3 and H4 lines alike.
    RecordErrorPlausibility errtag = this.errmanager.getError(tagname);

    if (errtag != null ){
      value = errtag.getFieldValue();
    }
    // A null value, whether passed in or taken from the error record, is written as an empty
    // field.
    data.setValue(value == null ? "" : value);

    int startpos = Integer.parseInt(nd.getAttribute("Start"));
    int width = Integer.parseInt(nd.getAttribute("Length"));
    int allign = Integer.parseInt(nd.getAttribute("Allign"));

    data.setEndOfLine(isendofline);
    data.setPositionStart(startpos);
    data.setWidth(width);
    data.setAllign(allign);
    } catch (Exception ex){
      JdbcFactory.printIntoErrorOutput(" !!!!!!!!! TAG NAME="+tagname);
      ex.printStackTrace(new java.io.PrintWriter(this.factory.getOutputError()));
    }


    return data;
  }

  /**
   * Formats the date as dd.mm.yyyy in the default time zone; Calendar months start at 0, so for
   * day 5 and month index 2 the result starts with "05.03.".
   */
  public String  dateConvertor(Timestamp date){
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

   String dd = "" + calendar.get(Calendar.DATE);
   if (dd.length() < 2){
     dd = "0"+dd;
   }
  String mm = ""+(calendar.get(Calendar.MONTH)+1);
  if (mm.length() < 2){
    mm = "0"+mm;
  }

  String yyyy = "" + calendar.get(Calendar.YEAR);

  return dd+"."+mm+"."+yyyy;
  }

  private String convertString(String val){
    String retval = val == null ? "" : val;
    retval=retval.trim();
    return retval;
  }

  private String convertInt(int val){
    String retval = val <=0 ? "" : "" + val;
    retval=retval.trim();
    return retval;
  }

  /**
   * Zero or negative values give an empty field; otherwise Float.toString is used, so 3f becomes
   * "3.0" and 2.5f becomes "2.5".
   */
  private String convertFloat(float val){
    String retval = val <=0 ? "" : "" + val;
    retval=retval.trim();
    return retval;

  }

}
