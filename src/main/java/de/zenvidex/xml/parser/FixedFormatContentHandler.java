package de.zenvidex.xml.parser;

import de.zenvidex.xml.SimpleNode;
import de.zenvidex.xml.XMLAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads a fixed-format data file line by line. The line definition is an XML file of
 * <Line TagName=".." Key=".."><Column TagName=".." Start="n" Length="n"/></Line> elements: a data
 * line that begins with a Line's Key is of that type, and each Column is a field of it (Start
 * counts from 1). For each recognised line lineParsed is called; other lines are skipped.
 */
public abstract class FixedFormatContentHandler
{
    /**
     * A field of the current line: its trimmed text and its columns.
     */
    public static class Field
    {
        public String value;
        public int startColumn;
        public int endColumn;
    }

    Vector lineKeys = new Vector();
    Hashtable lineTags = new Hashtable();
    Hashtable lineColumns = new Hashtable();
    Hashtable fields = new Hashtable();
    String currentLineTag = "";
    int currentLineNo = 0;

    public FixedFormatContentHandler()
    {
    }

    /**
     * Called once for each line whose type the definition names.
     */
    public abstract void lineParsed();

    public int getCurrentLineNo()
    {
        return currentLineNo;
    }

    public String getCurrentLineTag()
    {
        return currentLineTag;
    }

    /**
     * The field of the current line, or null when its line type defines no such column.
     */
    public Field getField(String name)
    {
        return (Field) fields.get(name);
    }

    /**
     * Parses the data with the given line definition, calling lineParsed for each line.
     */
    public void parse(File lineDefinition, InputStream data) throws Exception
    {
        readDefinition(lineDefinition);
        BufferedReader reader = new BufferedReader(new InputStreamReader(data));
        String line;
        currentLineNo = 0;
        while ((line = reader.readLine()) != null)
        {
            currentLineNo++;
            // Keys are tried in definition order and the first prefix match wins. A key that is a
            // prefix of another must be listed after it, or it claims that key's lines.
            for (int i = 0; i < lineKeys.size(); i++)
            {
                String key = (String) lineKeys.elementAt(i);
                if (line.startsWith(key))
                {
                    currentLineTag = (String) lineTags.get(key);
                    readFields(line, (SimpleNode[]) lineColumns.get(key));
                    lineParsed();
                    break;
                }
            }
        }
    }

    void readDefinition(File lineDefinition) throws Exception
    {
        SimpleNode root = new SimpleNode(XMLAPI.parse(XMLAPI.newParser(XMLAPI.newParserFactory()), lineDefinition));
        SimpleNode[] lines = root.getAll("Line");
        // Only lineKeys is cleared. lineTags and lineColumns keep entries from an earlier
        // definition, but they are only read through keys in lineKeys.
        lineKeys.removeAllElements();
        for (int i = 0; i < lines.length; i++)
        {
            // Every Line needs Key and TagName. A missing attribute is null, and Hashtable.put
            // throws NullPointerException on a null key or value.
            String key = lines[i].getAttribute("Key");
            lineKeys.addElement(key);
            lineTags.put(key, lines[i].getAttribute("TagName"));
            lineColumns.put(key, lines[i].getAll("Column"));
        }
    }

    void readFields(String line, SimpleNode[] columns)
    {
        // A fresh table for each line, so getField never returns a field of an earlier line.
        fields = new Hashtable();
        for (int i = 0; i < columns.length; i++)
        {
            Field field = new Field();
            field.startColumn = Integer.parseInt(columns[i].getAttribute("Start").trim());
            field.endColumn = field.startColumn + Integer.parseInt(columns[i].getAttribute("Length").trim()) - 1;
            // Start 3 and Length 4 on "ABCDEFGH" give endColumn 6 and the value "CDEF". On a
            // shorter line such as "AB" the bounds are clipped, so the value is "" instead of an
            // exception.
            int begin = Math.min(field.startColumn - 1, line.length());
            field.value = line.substring(begin, Math.min(field.endColumn, line.length())).trim();
            fields.put(columns[i].getAttribute("TagName").trim(), field);
        }
    }
}
