/*
 * Root of the SQL tree. Every node renders itself through toSqlString and may offer itself as a
 * constant, and quoteName is the shared helper that every renderer uses to wrap names.
 */
package SelveTro;

/**
 * A node of the SQL tree. toSqlString renders it as SQL text, its names wrapped in the given
 * identifier quote: "" for none, "[" for [name], or a character that both opens and closes.
 */
public abstract class Expression
{
    /**
     * The node as a constant, or null when it is not one.
     */
    public Expression getConstant() {
        return null;
    }

    public abstract String toSqlString(final String quote);

    protected static String quoteName(final String name, final String quote) {
        if (quote.isEmpty()) {
            return name;
        }
        // Example: id gives [id] with [, `id` with a backtick, and stays id with the empty quote.
        return quote + name + ("[".equals(quote) ? "]" : quote);
    }
}
