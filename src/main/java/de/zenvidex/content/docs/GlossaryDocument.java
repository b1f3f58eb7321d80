package de.zenvidex.content.docs;

import de.zenvidex.content.infobit.db.pk.FinderByIdInfobitType;
import de.zenvidex.content.infobit.db.pk.FinderCompRelByTo;
import de.zenvidex.content.infobit.db.pk.FinderCompRelFrom;
import de.zenvidex.content.infobit.db.pk.FinderPkLanguage;
import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordAttribute;
import de.zenvidex.content.infobit.db.record.RecordAttributeType;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordLanguage;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.infobit.managers.AttributeInfobitManager;
import de.zenvidex.content.infobit.managers.BaseAttrManager;
import de.zenvidex.content.infobit.managers.InfobitManager;
import de.zenvidex.db.JdbcFactory;
import de.zenvidex.oscar.publishing.HTMLFactory;

import filemng.FileManager;

import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

public class GlossaryDocument extends AbstractIbDocument {

  InfobitManager imanager=null;
  AttributeInfobitManager attrInfManager=null;
  RecordUsers user=null;
  FileManager fmanager=null;
  RecordAttribute glossaratr=null;
  // kam to nekde z baze ziskat
  int idlingvopacktype=0;
  public GlossaryDocument(RecordUsers usr,AttributeInfobitManager aman,InfobitManager iman,FileManager fman) {

    user=usr;
    attrInfManager=aman;
    imanager=iman;
    fmanager=fman;
    // The constructor needs BaseAttrManager.attrtypes to hold an "infobitclass" entry and an
    // infobit type with shortcut "LP"; a missing entry fails here with an exception.
    int id_attribute_type=((RecordAttributeType)BaseAttrManager.attrtypes.get("infobitclass")).getId();
    Hashtable attributes=attrInfManager.getAttributesByType(id_attribute_type);
    // toto by melo vratit len 1 zaznam v hashtbale
    glossaratr=(RecordAttribute)attributes.get("Glossar (Texte)");
    // toto je este potrebne overit ...doplnit zistenie informacii z DB
    idlingvopacktype=InfobitManager.getInfTypeByShortcut("LP").getIdInfobitType();  // je iba jeden !!!!
  }
  public RecordAttribute getGlossarAttr() {

    return glossaratr;
  }
/*************************************************************************
  docasna metoda
 *************************************************************************/
  public Vector getGlossary() {

    return null;
  }
  // metody z DocumentIF
  // na ulozenie Glossara ako celku nebudu pravdepodobne pouzite
  public boolean saveDocument() {
    boolean rez=false;

    return rez;
  }
  public boolean updateDocument() {
    boolean rez=false;

    return rez;
  }
  public boolean dropDocument() {
    boolean rez=false;

    return rez;
  }
  public boolean getError(String elname) {
    boolean rez=false;

    return rez;
  }
  public boolean getError(int index) {
    boolean rez=false;

    return rez;
  }
  // tato cast by asi mala byt odlisna od Documentu
  // kedze z GlossaryManagera bude vstupovat s hashtable objektov z infobit balika
  public Object getContent(String contentname) {

    return null;
  }
  // je potrebne dopracovat a prerobit

  public void getContentFromDB(HTMLFactory hmlfactory) {}
  /**
   * Content may come as a Reader, a String or neither; the last case loads the value through the
   * manager by key and data type.
   */
  public String getContentFromRecord(RecordStringKeyInfobit rec) {
    int read;
    Object contentO=rec.getContent();
    StringBuffer content=new StringBuffer(100);
    // A Reader can be read only once, so the text read from it is stored back into the record and
    // later calls take the String branch.
    if (contentO instanceof Reader) {
       try {
        Reader rd=(Reader)contentO;

// toto zrejme nie je to najlepsie riesenie ...zistit metodu na lepsie vytahnutie dat
        while ( (read=rd.read()) != -1) {
          // One char per read call; a failure midway keeps the text read so far and only logs the
          // error.
          content.append( (char)read);
        }
      }
      catch (Exception ex) {
        JdbcFactory.printIntoErrorOutput("Error in GlossaryDocument.getContentFromRecord() :"+ex.toString());
      }
      // Leading and trailing whitespace is trimmed only on this path; a String already in the
      // record is returned as it is.
      rec.setContent(content.toString().trim());
      return (String) rec.getContent();
    } else if (contentO instanceof String) return (String) contentO;
    else {
      // je to zrejme typ InfobitData a treba to objekt ziskat z DB
      RecordDataInfobit datai=imanager.getInfobitContent((PkInfobit)rec.getPrimaryKey(),rec.getIdDataType());

      Object value=datai.getValue();
      // A long text comes as a Reader, read by the first branch.
      if (value instanceof Reader) {
        rec.setContent(value);
        return getContentFromRecord(rec);
      }
      return (String)value;
    }
  }
  // vrati lingvo pack ulozeny k dokumentu
  public RecordInfobit translateDoc(PkInfobit docpk,String translateto) {
    PkInfobit pkLingvopack=null;
    Vector params=new Vector();
    // translateto is trimmed and must be a key of BaseAttrManager.languages, or getId fails on
    // null.
    int idLang=((RecordLanguage)BaseAttrManager.languages.get(translateto.trim())).getId();
    // vyber linkov...komponent pre dany objekt do infoteyky
    FinderCompRelByTo finderfrom=new FinderCompRelByTo();
    finderfrom.setAlterTable("c.");
    finderfrom.setPrimaryKey(docpk);
    // nastavim v kazdom pripade Lingvopack
    FinderByIdInfobitType itype=new FinderByIdInfobitType("i.");
    itype.setId(idlingvopacktype);
    params.addElement(finderfrom);
    params.addElement(itype);
    RecordInfobit rec=(RecordInfobit)imanager.getInfobitWithCompRelFrom(params,1);
    if (rec!=null) pkLingvopack=(PkInfobit)rec.getPrimaryKey();
    if (pkLingvopack!=null) {
    // teraz potrebujem docasne nemat vyplnnye polozky parametrov
      params.removeAllElements();
      //tu sa bude testovat translateto aby sa vybral prekald hladaneho objektu
      // na to je treba vyhladat v DB links prekladov a k nim pridat parametre...jazyk
      FinderCompRelFrom finderto=new FinderCompRelFrom();
      finderto.setAlterTable("c.");
      finderto.setPrimaryKey(pkLingvopack);
      params.addElement(finderto);
      // teraz este podobne nastavit jazyk
      FinderPkLanguage ilang=new FinderPkLanguage("i.");
      ilang.setId(idLang);
      params.addElement(ilang);
      // The second argument differs from the first query (1 versus 2).
      RecordInfobit resultD=(RecordInfobit)imanager.getInfobitWithCompRelFrom(params,2);
      return resultD;
    }
    return null;
  }

  // vrati rekord pre zdrojovy objekt z ktoreho si beriem RecordInf
  public RecordInfobit getSourceContent(String idsouceString) {
    PkInfobit pksource=null;
    // treba predatna str id linku v ktorom je orig rekord
    if (idsouceString!=null) {
      try {
        int idlink=Integer.parseInt(idsouceString);
        pksource=imanager.getLink(idlink).getPkToInfobit();
      } catch (Exception ex) {

      }
    }
    // Without an id, or with one that names no link, there is no source.
    if (pksource==null) return null;
    RecordInfobit lastrec=imanager.getInfobit(pksource);
    // tu by sa mal doplnit obsah
    lastrec.getContent(imanager);
    return lastrec;
  }
}
