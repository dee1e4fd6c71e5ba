/*
 * Holds the target table, its optional alias and the WHERE condition of a statement, and renders
 * them as table AS alias WHERE condition. Rewriters narrow the condition with addFilter after
 * parsing.
 */
package SelveTro;

/**
 * The table of a statement, its alias and the WHERE condition on it.
 */
public class FromClause
{
    private final String tableName;
    private final String alias;
    /**
     * The field is not final because addFilter replaces it, so the WHERE grows as filters are
     * added.
     */
    private FilterRestriction condition;

    public FromClause(final String tableName, final String alias, final FilterRestriction condition) {
        this.tableName = tableName;
        this.alias = alias;
        this.condition = condition;
    }

    public String getTableName() {
        return this.tableName;
    }

    public Alias getAlias() {
        // With no alias, the table name serves instead, so FROM t gives t and FROM t AS x gives x.
        return new Alias(this.alias != null ? this.alias : this.tableName);
    }

    public FilterRestriction getCondition() {
        return this.condition;
    }

    /**
     * ANDs the filter onto the condition; a null filter changes nothing.
     */
    public void addFilter(final FilterRestriction filter) {
        if (filter != null) {
            // Example: WHERE a = 1 followed by addFilter(b = 2) gives a = 1 AND b = 2. An existing
            // OR gets parentheses from BinaryCondition, so the new filter narrows the whole
            // condition.
            this.condition = this.condition == null ? filter : new BinaryCondition(LogicalOperator.And, this.condition, filter);
        }
    }

    public String toSqlString(final String quote) {
        // The alias is rendered only when one was given explicitly.
        final String alias = this.alias != null ? " AS " + Expression.quoteName(this.alias, quote) : "";
        final String where = this.condition != null ? " WHERE " + this.condition.toSqlString(quote) : "";
        return Expression.quoteName(this.tableName, quote) + alias + where;
    }
}
