/*
 * Wraps the QueryStatement that is handed to rewriters and to ConnectionSource calls.
 */
package SelveTro;

public class QueryContext
{
    private final QueryStatement statement;

    public QueryContext(final QueryStatement statement) {
        this.statement = statement;
    }

    public QueryStatement getStatement() {
        return this.statement;
    }
}
