/*
 * Holds one column's attribute map, read by its name attribute or by any attribute name, ignoring
 * case.
 */
package SelveTro;

import java.util.Map;

/**
 * One column of a table script: the attributes of its attr or input element, keyed in lower case.
 */
public class ColumnDefinition
{
    private final Map<String, String> properties;

    public ColumnDefinition(final Map<String, String> properties) {
        this.properties = properties;
    }

    public String getName() {
        // Null when the element had no name attribute.
        return this.getProperty("name");
    }

    /**
     * The attribute's value, its name matched ignoring case, or null when the column has none.
     */
    public String getProperty(final String attributeName) {
        // This matches because ColumnMap lowers the attribute names it stores; a map given keys in
        // another case would miss them.
        return this.properties.get(attributeName.toLowerCase());
    }
}
