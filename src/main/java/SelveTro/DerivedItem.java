/*
 * A select item whose value is any expression; it renders as that expression plus its alias, if
 * one is given.
 */
package SelveTro;

/**
 * A named item computed from an expression: a literal in a select list, or column = value of an
 * INSERT.
 */
public class DerivedItem extends SelectItem
{
    private final Expression expression;

    public DerivedItem(final String name, final Expression expression, final String alias) {
        super(name, alias);
        this.expression = expression;
    }

    @Override
    public Expression getExpression() {
        return this.expression;
    }

    @Override
    public String toSqlString(final String quote) {
        // Example: 5 AS n renders as 5 AS n. INSERT items have no alias, so they render as the
        // value alone, without the column name.
        return this.expression.toSqlString(quote) + this.aliasSql(quote);
    }
}
