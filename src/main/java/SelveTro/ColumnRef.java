/*
 * Renders a select item or condition operand that names a column, adding a table qualifier when
 * one is set.
 */
package SelveTro;

/**
 * A column, optionally qualified by a table name or alias.
 */
public class ColumnRef extends SelectItem
{
    private final String tableName;

    public ColumnRef(final String tableName, final String name, final String alias) {
        super(name, alias);
        this.tableName = tableName;
    }

    public String getTableName() {
        return this.tableName;
    }

    @Override
    public Expression getExpression() {
        return this;
    }

    @Override
    public String toSqlString(final String quote) {
        // Example: table t, name id, alias x and quote [ give [t].[id] AS [x]. Without a table,
        // the qualifier and its dot are left out.
        final String qualifier = this.tableName != null ? quoteName(this.tableName, quote) + "." : "";
        return qualifier + quoteName(this.getName(), quote) + this.aliasSql(quote);
    }
}
