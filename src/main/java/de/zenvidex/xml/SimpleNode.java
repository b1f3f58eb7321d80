package de.zenvidex.xml;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a DOM element by its child elements, attributes and text; a document stands for its
 * root element.
 */
public class SimpleNode
{
    Node node;

    /**
     * A Document is replaced by its root element, so get and getAll search the root's children
     * rather than the document's.
     */
    public SimpleNode(Node n)
    {
        node = (n instanceof Document) ? ((Document) n).getDocumentElement() : n;
    }

    /**
     * The first child element with this name, or null.
     */
    public SimpleNode get(String name)
    {
        SimpleNode[] found = getAll(name);
        return found.length > 0 ? found[0] : null;
    }

    public SimpleNode[] getAll()
    {
        return getAll(null);
    }

    /**
     * The child elements with this name (all child elements for null).
     */
    public SimpleNode[] getAll(String name)
    {
        Vector found = new Vector();
        NodeList children = node.getChildNodes();
        // Only direct children are searched, in document order. Text, comment and other
        // non-element nodes are skipped.
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(child.getNodeName())))
                found.addElement(new SimpleNode(child));
        }
        SimpleNode[] nodes = new SimpleNode[found.size()];
        found.copyInto(nodes);
        return nodes;
    }

    /**
     * The attribute's value, or null when the element has no such attribute.
     */
    public String getAttribute(String name)
    {
        // Only valid on element nodes; any other node fails this cast with ClassCastException.
        Element element = (Element) node;
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    public String getValue()
    {
        return node.getTextContent();
    }

    public String getName()
    {
        return node.getNodeName();
    }
}
