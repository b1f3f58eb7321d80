package de.zenvidex.content.services.db.record;

import de.zenvidex.content.services.db.pk.PkManhole;
import de.zenvidex.db.Record;

/**
 * RecordManholeAttribute
 */
public class RecordManholeAttribute extends PkManhole implements Record
{
    /**Name der Schachtes in der Vergangenheit */
    String oldName      = null;
    /**Referenzwert für die gesamte Schachthöhen Kontrolle*/
    float  rightValue   = (float)0;
    
    /**Schachthöhe */
    float  manholeHigh  = (float)0;
    /**Niedrigster Deckelniveau*/
    int    lgsCover     = -1;
    /**Deckelhöhe */
    float  coverHigh   = (float)0;
    /**Höchster Deckelniveau */
    int    hgsCiver    = 0;
    /**Status des Schachtes nach dem Ursprungszustand*/
    int    status       = -1;
    /**erste Vermerkung*/
    String notice1      = null;
    
    /**Deckelform */
    String coverForm    = null;
    /**Deckelklasse/Last (D400,B125) */
    String coverClass   = null;
    /**Deckellänge   */
    float dnCoverLength = (float)0;
    /**Deckelbreite */
    float  coverWidth   = (float)0;
    /**Schachtform */
    String manholeForm  = null;
    /**Durchmesser der Schachtform*/
    float  dnManholeLength  = (float)0;
    /**Breitenmass Schachtform*/
    float  manholeWidth     = (float)0;
    
    /**Schachtsonus konische(excentrisch) od. Zylindrische(concentrisch) */
    String manholeKonus      = null;
    /**Bodenform rund od. eckig */
    String bottomForm        = null;
    /**Durschmesserwert Bodenform*/
    float  dnBottom          = (float)0;
    /**Breitemass der Bodenform*/
    float  bottomWidth       = (float)0;
    /**Bodenhöhe*/
    float  bottomHigh        = (float)0;
    
    /**Schacht Einlaufinvert */
    float  manholeInvert     = (float)0;
    /**Kannelform */
    String cannelForm        = null;
    /**Anzahl der Anschlüsse (nur sinnvoll bei Einstiegschachtes)*/
    int    connectionQuantity= 0;
    
    /**Baujahr bzw. Jahr der Verlegung des Materials*/
    int    buildingYear      = 0;
    /**zweite Vermerkung */
    String notice2           = null;
    
    /**Konusmaterial*/
    int    konusMaterial     = 0;
    /**Obenmaterial for zylindrische od. eckige Schachtes*/
    int    upperMaterial     = 0;
    /**Unterenteil des Schachtes material*/
    int    bottomMaterial    = 0;
    /**Materialkanal des Schachtes*/
    int    channelMaterial   = 0;    
    
    /**Steigrumb des Schachtes*/
    int    climbRumb         = 0;
    /**Hilfeart beim rumbsteigen*/
    String climbingHelp      = null;
    /**innere Schutzsystem*/
    int    internalProtection= 0;
    /**Schutz/Corrosion von Hauptkrone */
    String commingupPlate    = null;
        
    /**Schutz/Corrosion von Deckelmaterial*/
    String coverPlate        = null;
    
    /**
     * hgsInvert has no doc comment of its own; it is a plain int like lgsCover and hgsCiver, set
     * only by the full constructor and setHgsInvert, and defaults to 0.
     */
    int    hgsInvert         = 0;
    
    /**
     * Optional link to the owning manhole record; it is never filled by either constructor, so it
     * stays null until setManhole is called, and getManhole then returns the same reference that
     * was passed in.
     */
    private RecordManhole mahole  = null;
    
    /**
     * RecordManholeAttribut parameterlos constructor
     * Constructor for RecordManholeAttribute.
     */
    public RecordManholeAttribute()
    {
        // The no-argument form leaves every field at its declared default, so status and lgsCover
        // read -1, all other numbers 0 and all strings null until a setter runs.
        super();
    }

    /**
     * Constructor for RecordManholeAttribute.
     */
    public RecordManholeAttribute(int idmanhole, int idtransaction, 
     String oldname, float rvalue, float manholehigh, int lgscover,
     float coverhigh, int hgsciver, int status, String notice1,
     String coverform,  String coverclass, float dncoverlength,
     float coverwidth, String manholeform, float dnmanholelength,
     float manholewidth, String manholekonus, String bottomform,
     float dnbottom, float bottomwidth, float bottomhigh,
     float manholeinvert, String cannelform, int connectionquantity,
     int buildingyear, String notice2, int konusmaterial,int uppermaterial,
     int bottommaterial, int channelmaterial ,int climbrumb, String climbinghelp,
     int internalprotection, String commingupplate, String coverplate, int hgsinvert)
    {
        // The two ids go to PkManhole first, because a Java superclass constructor must run before
        // any field of this class is assigned.
        super(idmanhole, idtransaction);
        
        // Every remaining argument is stored as given, with no range, null or consistency check,
        // so callers must pass values already in the shape the table expects.
        oldName             = oldname;
        rightValue          = rvalue;
        manholeHigh         = manholehigh;
        lgsCover            = lgscover;
        coverHigh           = coverhigh;
        // The parameter and field keep the spelling hgsciver, while the accessors are named
        // setHgsCover and getHgsCover; a search for hgsCover alone will not find this field.
        hgsCiver            = hgsciver;
        // this. is needed here and for notice1 and notice2 because those parameters share the
        // field names and would otherwise shadow them.
        this.status         = status;
        this.notice1        = notice1;
        
        coverForm           = coverform;
        coverClass          = coverclass;
        dnCoverLength       = dncoverlength;
        coverWidth          = coverwidth;
        manholeForm         = manholeform;
        
        dnManholeLength     = dnmanholelength;
        manholeWidth        = manholewidth;
        manholeKonus        = manholekonus;
        bottomForm          = bottomform;
        dnBottom            = dnbottom;
        
        bottomWidth         = bottomwidth;
        bottomHigh          = bottomhigh;
        manholeInvert       = manholeinvert;
        // The field is spelled cannelForm, but it is read and written through setChannelForm and
        // getChannelForm.
        cannelForm          = cannelform;
        connectionQuantity  = connectionquantity;
        buildingYear        = buildingyear;
        
        this.notice2        = notice2;
        konusMaterial       = konusmaterial;
        upperMaterial       = uppermaterial;
        bottomMaterial      = bottommaterial;
        channelMaterial     = channelmaterial;
        
        climbRumb           = climbrumb;
        climbingHelp        = climbinghelp;             
        internalProtection  = internalprotection;
        commingupPlate      = commingupplate;
        coverPlate          = coverplate;       
        hgsInvert           = hgsinvert;
        
    }
    
    /**
     * setManhole
     * @param data
     */
    public void setManhole(RecordManhole data)
    {
        // Stores the reference as given, without copying; a null clears the link.
        mahole = data;
    }
    
    /**
     * setOldName
     * @param data
     */
    public void setOldName (String data)
    {
        oldName = data;
    }
    
    /**
     * setRightValue
     * @param data
     */
    public void setRightValue(float data)
    {
        rightValue = data;
    }
    
    /**
     * setManholeHigh
     * @param data
     */
    public void setManholeHigh(float data)
    {
        manholeHigh = data;
    }
    
    /**
     * setLgsCover
     * @param data
     */
    public void setLgsCover(int data)
    {
        lgsCover = data;
    }
    
    /**
     * setCoverHigh
     * @param data
     */
    public void setCoverHigh(float data)
    {
        coverHigh = data;
    }
    
    /**
     * setHgsCover
     * @param data
     */
    public void setHgsCover(int data)
    {
        // Writes the field hgsCiver, which is the one getHgsCover returns.
        hgsCiver = data;
    }
    
    /**
     * setStatus
     * @param data
     */
    public void setStatus(int data)
    {
        status = data;
    }
    
    /**
     * setNotice1
     * @param data
     */
    public void setNotice1(String data)
    {
        notice1 = data;
    }
    
    /**
     * setCoverForm
     * @param data
     */
    public void setCoverForm(String data)
    {
        coverForm = data;
    }
    
    /**
     * setCoverClass
     * @param data
     */
    public void setCoverClass(String data)
    {
        coverClass = data;
    }
    
    /**
     * setDnCoverLength
     * @param data
     */
    public void setDnCoverLength(float data)
    {
        dnCoverLength = data;
    }
    
    /**
     * setCoverWidth
     * @param data
     */
    public void setCoverWidth(float data)
    {
        coverWidth = data;
    }
    
    /**
     * setManholeForm
     * @param data
     */
    public void setManholeForm(String data)
    {
        manholeForm = data;
    }
    
    /**
     * setDnManholeLength
     * @param data
     */
    public void setDnManholeLength(float data)
    {
        dnManholeLength = data;
    }
    
    /**
     * setManholeWidth
     * @param data
     */
    public void setManholeWidth(float data)
    {
        manholeWidth = data;
    }
    
    /**
     * setManholeKonus
     * @param data
     */
    public void setManholeKonus(String data)
    {
        manholeKonus = data;
    }
    
    /**
     * setBottomForm
     * @param data
     */
    public void setBottomForm(String data)
    {
        bottomForm = data;
    }
    
    /**
     * setDnBottom
     * @param data
     */
    public void setDnBottom(float data)
    {
        dnBottom = data;
    }
    
    /**
     * setBottomWidth
     * @param data
     */
    public void setBottomWidth(float data)
    {
        bottomWidth = data;
    }
    
    /**
     * setBottomHigh
     * @param data
     */
    public void setBottomHigh(float data)
    {
        bottomHigh = data;
    }
    
    /**
     * setManholeInvert
     * @param data
     */
    public void setManholeInvert(float data)
    {
        manholeInvert = data;
    }
    
    /**
     * setChannelForm
     * @param data
     */
    public void setChannelForm(String data)
    {
        // Writes cannelForm, the same field the constructor fills from cannelform.
        cannelForm = data;
    }
    
    /**
     * setConnectionQuantity
     * @param data
     */
    public void setConnectionQuantity(int data)
    {
        connectionQuantity = data;
    }
    
    /**
     * setBuildingYear
     * @param data
     */
    public void setBuildingYear(int data)
    {
        buildingYear = data;
    }
    
    /**
     * setNotice2
     * @param data
     */
    public void setNotice2(String data)
    {
        notice2 = data;
    }
    
    /**
     * setKonusMaterial
     * @param data
     */
    public void setKonusMaterial(int data)
    {
        konusMaterial = data;
    }
    
    /**
     * setUpperMaterial
     * @param data
     */
    public void setUpperMaterial(int data)
    {
        upperMaterial = data;
    }
    
    /**
     * setBottomMaterial
     * @param data
     */
    public void setBottomMaterial(int data)
    {
        bottomMaterial = data;
    }
    
    /**
     * setChannelMaterial
     * @param data
     */
    public void setChannelMaterial(int data)
    {
        channelMaterial = data;
    }
    
    /**
     * setClimbRumb
     * @param data
     */
    public void setClimbRumb(int data)
    {
        climbRumb = data;
    }
    
    /**
     * setClimbingHelp
     * @param data
     */
    public void setClimbingHelp(String data)
    {
        climbingHelp = data;
    }
    
    /**
     * setInternalProtection
     * @param data
     */
    public void setInternalProtection(int data)
    {
        internalProtection = data;
    }
    
    /**
     * setCommingupPlate
     * @param data
     */
    public void setCommingupPlate(String data)
    {
        commingupPlate = data;
    }
    
    /**
     * setCoverPlate
     * @param data
     */
    public void setCoverPlate(String data)
    {
        coverPlate = data;
    }
    
    /**
     * setHgsInvert
     * @param data
     */
    public void setHgsInvert(int data)
    {
        hgsInvert = data;
    }
    
    
    /**
     * getManhole
     * @return RecordManhole
     */
    public RecordManhole getManhole()
    {
        return this.mahole;
    }
    
    /**
     * getOldName
     * @return String
     */
    public String getOldName()
    {
        return oldName;
    }
    
    /**
     * getRightValue
     * @return float
     */
    public float getRightValue()
    {
        return rightValue;
    }
    
    /**
     * getManholeHigh
     * @return float
     */
    public float getManholeHigh()
    {
        return manholeHigh;
    }
    
    /**
     * getLgsCover
     * @return int
     */
    public int getLgsCover()
    {
        return lgsCover;
    }
    
    /**
     * getCoverHigh
     * @return float
     */
    public float getCoverHigh()
    {
        return coverHigh;
    }
    
    /**
     * getHgsCover
     * @return int
     */
    public int getHgsCover()
    {
        return hgsCiver;
    }
    
    /**
     * getStatus
     * @return int
     */
    public int getStatus()
    {
        return status;
    }
    
    /**
     * getNotice1
     * @return String
     */
    public String getNotice1()
    {
        return notice1;
    }
    
    /**
     * getCoverForm
     * @return String
     */
    public String getCoverForm()
    {
        return coverForm;
    }
    
    /**
     * getCoverClass
     * @return String
     */
    public String getCoverClass()
    {
        return coverClass;
    }
    
    /**
     * getDnCoverLength
     * @return float
     */
    public float getDnCoverLength()
    {
        return dnCoverLength;
    }
    
    /**
     * getCoverWidth
     * @return float
     */
    public float getCoverWidth()
    {
        return coverWidth;
    }
    
    /**
     * getManholeForm
     * @return String
     */
    public String getManholeForm()
    {
        return manholeForm;
    }
    
    /**
     * getDnManholeLength
     * @return float
     */
    public float getDnManholeLength()
    {
        return dnManholeLength;
    }
    
    /**
     * getManholeWidth
     * @return float
     */
    public float getManholeWidth()
    {
        return manholeWidth;
    }
    
    /**
     * getManholeKonus
     * @return String
     */
    public String getManholeKonus()
    {
        return manholeKonus;
    }
    
    /**
     * getBottomForm
     * @return String
     */
    public String getBottomForm()
    {
        return bottomForm;
    }
    
    /**
     * getDnBottom
     * @return float
     */
    public float getDnBottom()
    {
        return dnBottom;
    }
    
    /**
     * getBottomWidth
     * @return float
     */
    public float getBottomWidth()
    {
        return bottomWidth;
    }
    
    /**
     * getBottomHigh
     * @return float
     */
    public float getBottomHigh()
    {
        return bottomHigh;
    }
    
    /**
     * getManholeInvert
     * @return float
     */
    public float getManholeInvert()
    {
        return manholeInvert;
    }
    
    /**
     * getChannelForm
     * @return String
     */
    public String getChannelForm()
    {
        return cannelForm;
    }
    
    /**
     * getConnectionQuantity
     * @return int
     */
    public int getConnectionQuantity()
    {
        return connectionQuantity;
    }
    
    /**
     * getBuildingYear
     * @return int
     */
    public int getBuildingYear()
    {
        return buildingYear;
    }
    
    /**
     * getNotice2
     * @return String
     */
    public String getNotice2()
    {
        return notice2;
    }
    
    /**
     * getKonusMaterial
     * @return int
     */
    public int getKonusMaterial()
    {
        return konusMaterial;
    }
    
    /**
     * getUpperMaterial
     * @return int
     */
    public int getUpperMaterial()
    {
        return upperMaterial;
    }
    
    /**
     * getBottomMaterial
     * @return int
     */
    public int getBottomMaterial()
    {
        return bottomMaterial;
    }
    
    /**
     * getChannelMaterial
     * @return int
     */
    public int getChannelMaterial()
    {
        return channelMaterial;
    }
    
    /**
     * getClimbRumb
     * @return int
     */
    public int getClimbRumb()
    {
        return climbRumb;
    }
    
    /**
     * getClimbingHelp
     * @return String
     */
    public String getClimbingHelp()
    {
        return climbingHelp;
    }
    
    /**
     * getInternalProtection
     * @return int
     */
    public int getInternalProtection()
    {
        return internalProtection;
    }
    
    /**
     * getCommingupPlate
     * @return String
     */
    public String getCommingupPlate()
    {
        return commingupPlate;
    }
    
    /**
     * getCoverPlate
     * @return String
     */
    public String getCoverPlate()
    {
        return coverPlate;
    }
    
    /**
     * getHgsInvert
     * @return int
     */
    public int getHgsInvert()
    {
        return hgsInvert;
    }
    
}
