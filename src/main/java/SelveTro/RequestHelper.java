/*
 * Static helpers that turn conditions into request parts. resolveComparison and evaluate fill
 * Operand holders from a comparison and the ColumnMap, and buildEndpoint fills URL templates from
 * QueryParams. Literals become text by toString, and NULL gives null.
 */
package SelveTro;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestHelper
{
    /**
     * Captures everything up to the first closing brace, so braces do not nest.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]*)\\}");

    /**
     * Resolves column op value against the column map. False when the column is not in the map or
     * the value is not a literal or a list of literals.
     */
    public static boolean resolveComparison(final ComparisonCondition condition, final Operand left, final Operand right, final ColumnMap columnMap, final ComparisonOperator operator, final String propertyName) {
        final ColumnDefinition column = columnMap.getColumn(condition.getColumnName());
        final Expression value = condition.getValue();
        // On any false return the operands are left untouched, since every write comes after the
        // checks.
        if (column == null || !(value instanceof LiteralValue || value instanceof ValueList)) {
            return false;
        }
        // A single literal is treated as a one-item list, so = and IN share the code below.
        final Expression[] values = value instanceof ValueList ? ((ValueList)value).getValues() : new Expression[] { value };
        final List<String> texts = new ArrayList<String>();
        for (final Expression item : values) {
            if (!(item instanceof LiteralValue)) {
                return false;
            }
            texts.add(textOf((LiteralValue)item));
        }
        // propertyName picks the column attribute that holds the request name, and the column's
        // own name is used when that attribute is absent or empty. Example: IN (1, 2) on column id
        // gives left.text id, right.text 1,2 and values [1, 2].
        final String property = column.getProperty(propertyName);
        left.column = column;
        left.text = StringUtils.isNullOrEmpty(property) ? column.getName() : property;
        right.text = String.join(",", texts);
        right.values = texts;
        return true;
    }

    public static Operand evaluate(final Expression expression, final Operand operand) {
        if (expression instanceof LiteralValue) {
            // Any other expression leaves the operand as it was; the same operand is returned.
            operand.text = textOf((LiteralValue)expression);
        }
        return operand;
    }

    /**
     * Fills the first template all of whose {name} placeholders have a param, names matched
     * ignoring case. Throws a QueryException naming the missing inputs when none fits.
     */
    public static String buildEndpoint(final List<QueryParam> params, final String[] templates, final boolean encode) throws DriverException {
        final List<String> missing = new ArrayList<String>();
        // Templates are tried in order. Example: with only b given, {a}/x is skipped and {b}/y
        // gives b's value followed by /y.
        for (final String template : templates) {
            final Matcher matcher = PLACEHOLDER.matcher(template);
            final StringBuilder url = new StringBuilder();
            final List<String> absent = new ArrayList<String>();
            while (matcher.find()) {
                final String value = findValue(params, matcher.group(1));
                if (value == null) {
                    absent.add(matcher.group(1));
                }
                else {
                    // quoteReplacement keeps $ and backslash in a value literal. encode uses
                    // URLEncoder's UTF-8 form encoding, which turns a space into +.
                    matcher.appendReplacement(url, Matcher.quoteReplacement(encode ? URLEncoder.encode(value, StandardCharsets.UTF_8) : value));
                }
            }
            // appendTail adds the text after the last placeholder, so a template with no
            // placeholders comes back unchanged.
            if (absent.isEmpty()) {
                matcher.appendTail(url);
                return url.toString();
            }
            // Each failing template adds its missing names joined by and.
            missing.add(String.join(" and ", absent));
        }
        // Only an empty template array leaves this list empty.
        if (missing.isEmpty()) {
            throw new QueryException("There is no endpoint for this statement on this table.");
        }
        // Example: templates needing a, then b and c, give: The statement needs a value for a, or
        // for b and c.
        throw new QueryException("The statement needs a value for " + String.join(", or for ", missing) + ".");
    }

    private static String findValue(final List<QueryParam> params, final String name) {
        for (final QueryParam param : params) {
            // The first param with this name and a non-null value wins; a param whose value is
            // null counts as absent.
            if (StringUtils.equalsIgnoreCase(param.name, name) && param.value != null) {
                return param.value;
            }
        }
        return null;
    }

    private static String textOf(final LiteralValue literal) {
        return literal.getValue() == null ? null : literal.getValue().toString();
    }
}
