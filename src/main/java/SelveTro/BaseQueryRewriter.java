/*
 * Passes a rewritten statement's context, options and document index unchanged to the connection
 * source's buildCursor and returns the cursor it builds.
 */
package SelveTro;

/**
 * Base of the query rewriters: once a subclass has rewritten the statement, execute hands it on to
 * the connection source, which builds the cursor.
 */
public class BaseQueryRewriter
{
    private final ConnectionSource connectionSource;

    public BaseQueryRewriter(final ConfigProvider settings, final ConnectionSource connectionSource) {
        this.connectionSource = connectionSource;
    }

    /**
     * Any exception from buildCursor reaches the caller as it is thrown.
     */
    public QueryResult execute(final QueryContext context, final QueryOptions options, final int docIndex) throws Exception {
        return this.connectionSource.buildCursor(context, options, docIndex);
    }
}
