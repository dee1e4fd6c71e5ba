/*
 * Holds the column, the operator and the value of one comparison, and renders them as SQL text.
 * RequestHelper reads the column name and the value to build requests.
 */
package SelveTro;

/**
 * column op value. The column is a ColumnRef, or the ValueList of columns of a row comparison; the
 * value is a LiteralValue, the ValueList of an IN, or a subquery.
 */
public class ComparisonCondition extends FilterRestriction
{
    private final Expression column;
    private final ComparisonOperator operator;
    private final Expression value;

    public ComparisonCondition(final Expression column, final ComparisonOperator operator, final Expression value) {
        this.column = column;
        this.operator = operator;
        this.value = value;
    }

    public ComparisonOperator getOperator() {
        return this.operator;
    }

    public Expression getColumn() {
        return this.column;
    }

    /**
     * The column's name without its qualifier; a row of columns gives its SQL text.
     */
    public String getColumnName() {
        if (this.column instanceof ColumnRef) {
            return ((ColumnRef)this.column).getName();
        }
        // The empty quote keeps names unquoted, so the text can be compared with plain column
        // names.
        return this.column.toSqlString("");
    }

    public Expression getValue() {
        return this.value;
    }

    @Override
    public String toSqlString(final String quote) {
        final String value = this.value.toSqlString(quote);
        // Only a SqlQuery value is wrapped here, so a subquery renders as a IN (subquery text).
        // Other values render exactly as their own toSqlString gives them.
        return this.column.toSqlString(quote) + " " + this.operator.getSymbol() + " " + (this.value instanceof SqlQuery ? "(" + value + ")" : value);
    }
}
