/*
 * Static wrappers over JAXP parsing and the Xalan XPathAPI. Callers chain newParserFactory,
 * newParser and parse, and xPath evaluates an expression against a context node.
 */
package de.zenvidex.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Static helpers to parse XML files and evaluate XPath expressions.
 */
public class XMLAPI
{
    public static DocumentBuilderFactory newParserFactory()
    {
        // A factory left at JAXP defaults is neither namespace-aware nor validating.
        return DocumentBuilderFactory.newInstance();
    }

    public static DocumentBuilder newParser(DocumentBuilderFactory factory) throws ParserConfigurationException
    {
        return factory.newDocumentBuilder();
    }

    public static Document parse(DocumentBuilder parser, File file) throws SAXException, IOException
    {
        return parser.parse(file);
    }

    public static XObject xPath(Node context, String xpath) throws TransformerException
    {
        // The XObject lets the caller read the result as a string, number or node set.
        return XPathAPI.eval(context, xpath);
    }
}
