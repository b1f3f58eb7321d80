/*
 * Loads one stored news in the constructor from the infobit manager. It first reads the compound
 * infobit for title and date, then walks the compound relation and files each part into a field by
 * its order number. Long-text parts are turned from a Reader into a String. The picture part also
 * loads its attributes through the attribute manager to get the caption. A part with another order
 * is ignored, and a missing part leaves its field null, or the caption "".
 */
package de.zenvidex.oscar.layout;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordDataInfobit;
import de.zenvidex.content.infobit.db.record.RecordInfobit;
import de.zenvidex.content.infobit.db.record.RecordStringKeyInfobit;
import de.zenvidex.content.infobit.managers.AttributeInfobitManager;
import de.zenvidex.content.infobit.managers.BaseAttrManager;
import de.zenvidex.content.infobit.managers.InfobitManager;

import java.io.Reader;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A stored news, read back the way NewsDocument stores one: the compound infobit (its name is the
 * title, its previous version the document date) and its parts by their order in the compound,
 * 1 abstract, 2 body, 3 contact (long texts), 4 author (text), 5 picture with its caption.
 */
public class News
{
    private String title = null;
    private Timestamp documentDate = null;
    private RecordDataInfobit abtract = null;
    private RecordDataInfobit body = null;
    private RecordDataInfobit contact = null;
    private RecordDataInfobit author = null;
    private RecordDataInfobit pictureRec = null;
    private String pictureTitle = "";

    public News(InfobitManager imanager, AttributeInfobitManager aManager, PkInfobit pkNews)
    {
        RecordInfobit news = imanager.getInfobit(pkNews);
        title = news.getName();
        documentDate = news.getPreviosVersion();
        Vector parts = new Vector(imanager.getCompoundRelation(pkNews));
        for (int i = 0; i < parts.size(); i++)
        {
            RecordStringKeyInfobit part = (RecordStringKeyInfobit) parts.elementAt(i);
            PkInfobit pk = (PkInfobit) part.getPrimaryKey();
            // Example: a part with order 2 is read as long text into body, while order 4 is read
            // as plain text into author.
            switch (part.getOrder())
            {
                case 1: abtract = longText(imanager, pk); break;
                case 2: body = longText(imanager, pk); break;
                case 3: contact = longText(imanager, pk); break;
                case 4: author = imanager.getInfobitContent(pk, BaseAttrManager.textDataType); break;
                case 5:
                    pictureRec = imanager.getInfobitContent(pk, BaseAttrManager.binaryDataType);
                    // The picture's attributes are loaded first so that getCaption refers to this
                    // part.
                    aManager.findInfAttributes(pk);
                    pictureTitle = aManager.getCaption();
                    break;
            }
        }
    }

    private static RecordDataInfobit longText(InfobitManager imanager, PkInfobit pk)
    {
        // Long-text content arrives as a Reader, and its value is replaced by the text read from
        // it so the getters return a String. A null record is passed on as null.
        RecordDataInfobit rec = imanager.getInfobitContent(pk, BaseAttrManager.longtextDataType);
        if (rec != null)
            rec.setValue(BaseAttrManager.readTextContent((Reader) rec.getValue()));
        return rec;
    }

    public String getTitle() { return title; }
    public Timestamp getDocumentDate() { return documentDate; }
    public RecordDataInfobit getAbtract() { return abtract; }
    public RecordDataInfobit getBody() { return body; }
    public RecordDataInfobit getContact() { return contact; }
    public RecordDataInfobit getAuthor() { return author; }
    public RecordDataInfobit getPictureRec() { return pictureRec; }
    public String getPictureTitle() { return pictureTitle; }
}
