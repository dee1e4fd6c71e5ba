/*
 * Holds a parsed statement's type, select list and from clause, and prints them back as SQL text.
 * parse hands the text to SqlParser. The SqlStatement getters read through the from clause and
 * select list. toSqlString rebuilds INSERT, DELETE or SELECT text from those same parts, so a
 * caller that rewrites a clause in place gets the changed query when it prints it.
 */
package SelveTro;

import java.util.List;

/**
 * A parsed SELECT, INSERT or DELETE. Used as a value, it is a subquery.
 */
public class SqlQuery extends Expression implements SqlStatement
{
    /**
     * Decides the shape toSqlString prints; any type other than INSERT or DELETE, UPDATE included,
     * prints as a SELECT.
     */
    private final StatementType statementType;
    private final SelectList selectClause;
    private final FromClause fromClause;

    public SqlQuery(final StatementType statementType, final SelectList selectClause, final FromClause fromClause) {
        this.statementType = statementType;
        this.selectClause = selectClause;
        this.fromClause = fromClause;
    }

    /**
     * Throws IllegalArgumentException, naming the position, for SQL it cannot read.
     */
    public static SqlQuery parse(final String sql) {
        return new SqlParser(sql).parseStatement();
    }

    public StatementType getStatementType() {
        return this.statementType;
    }

    public SelectList getSelectClause() {
        return this.selectClause;
    }

    public FromClause getFromClause() {
        return this.fromClause;
    }

    @Override
    public String getTableName() {
        return this.fromClause.getTableName();
    }

    @Override
    public FilterRestriction getWhere() {
        return this.fromClause.getCondition();
    }

    @Override
    public List<SelectItem> getColumns() {
        return this.selectClause.getItems();
    }

    @Override
    public String toSqlString(final String quote) {
        final StringBuilder names = new StringBuilder();
        final StringBuilder values = new StringBuilder();
        // For an INSERT, each item adds a quoted column name to names and its expression to values
        // at the same position. For other statements the whole item goes into names. The separator
        // is read from names alone, which also suits values because both grow together. Example
        // with quote "": items MediaId = '1', Text = 'x' give "MediaId, Text" and "'1', 'x'".
        for (final SelectItem item : this.selectClause.getItems()) {
            final String separator = names.length() == 0 ? "" : ", ";
            if (this.statementType == StatementType.INSERT) {
                names.append(separator).append(quoteName(item.getName(), quote));
                values.append(separator).append(item.getExpression().toSqlString(quote));
            }
            else {
                names.append(separator).append(item.toSqlString(quote));
            }
        }
        if (this.statementType == StatementType.INSERT) {
            return "INSERT INTO " + quoteName(this.getTableName(), quote) + " (" + names + ") VALUES (" + values + ")";
        }
        if (this.statementType == StatementType.DELETE) {
            // A DELETE prints no select list; the from clause supplies the table and any
            // condition.
            return "DELETE FROM " + this.fromClause.toSqlString(quote);
        }
        return "SELECT " + names + " FROM " + this.fromClause.toSqlString(quote);
    }
}
