/*
 * Parses an XML table script with the JDK DOM parser and keeps one ColumnDefinition per attr or
 * input element. Those columns are then looked up by name ignoring case, or handed out as the
 * whole list. Everything is read in the constructor, so a built map never changes except through
 * the list getColumns returns.
 */
package SelveTro;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * The columns of one table script of InstagramTableSchemas: its attr and input elements, in the
 * order they are written.
 */
public class ColumnMap
{
    private final List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();

    public ColumnMap(final String script) throws Exception {
        // The wildcard tag gives every element in document order at any depth, so an attr nested
        // anywhere is found. Text that is not well-formed XML makes parse throw out of the
        // constructor.
        final NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); ++i) {
            final Element element = (Element)elements.item(i);
            if (element.getTagName().equals("attr") || element.getTagName().equals("input")) {
                final NamedNodeMap attributes = element.getAttributes();
                final Map<String, String> properties = new HashMap<String, String>();
                for (int j = 0; j < attributes.getLength(); ++j) {
                    // Attribute names are lowered so getProperty can match them by lowering its
                    // argument. Values keep their case.
                    properties.put(attributes.item(j).getNodeName().toLowerCase(), attributes.item(j).getNodeValue());
                }
                this.columns.add(new ColumnDefinition(properties));
            }
        }
    }

    /**
     * The column of that name, matched ignoring case, or null.
     */
    public ColumnDefinition getColumn(final String name) {
        // This is a linear scan, so when two columns share a name the first one written wins.
        for (final ColumnDefinition column : this.columns) {
            if (StringUtils.equalsIgnoreCase(column.getName(), name)) {
                return column;
            }
        }
        return null;
    }

    public List<ColumnDefinition> getColumns() {
        // Returns the live list, not a copy, so a caller that changes it changes this map.
        return this.columns;
    }
}
