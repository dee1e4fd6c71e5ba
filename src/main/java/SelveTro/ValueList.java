/*
 * Wraps an array of expressions and prints it as a comma-separated list in parentheses.
 */
package SelveTro;

/**
 * A parenthesised list: the values of an IN, or the columns of a row comparison.
 */
public class ValueList extends Expression
{
    /**
     * The array is kept as passed in, so later changes by the caller show through getValues and in
     * the printed text.
     */
    private final Expression[] values;

    public ValueList(final Expression[] values) {
        this.values = values;
    }

    public Expression[] getValues() {
        return this.values;
    }

    @Override
    public String toSqlString(final String quote) {
        final StringBuilder sb = new StringBuilder("(");
        // Each element prints itself with the same quote. For example, 'a' and 2 give "('a', 2)",
        // and an empty array gives "()".
        for (int i = 0; i < this.values.length; ++i) {
            sb.append(i == 0 ? "" : ", ").append(this.values[i].toSqlString(quote));
        }
        return sb.append(")").toString();
    }
}
