/*
 * Holds the parsed SqlQuery that a QueryContext carries.
 */
package SelveTro;

public class QueryStatement
{
    private final SqlQuery query;

    public QueryStatement(final SqlQuery query) {
        this.query = query;
    }

    public SqlQuery getQuery() {
        return this.query;
    }
}
