/*
 * Declares everything the driver asks of a back end. This covers the schema tree (sub-schema and
 * children), metadata arrays for functions, tables, columns, privileges, keys and indexes, the
 * statement steps findNode, parseNode, buildCursor and registerNode, and transaction and session
 * control. Every method may throw any Exception, which callers pass on.
 */
package SelveTro;

/**
 * A schema and connection source: metadata lookups, statement handling and the transaction calls.
 */
public interface ConnectionSource
{
    ConnectionSource getSubSchema() throws Exception;

    boolean hasChildren() throws Exception;

    FunctionInfo[] getFunctions() throws Exception;

    TableInfo[] getTables(final String s) throws Exception;

    ColumnInfo[] getColumns(final String s, final String s2, final String s3, final String[] array) throws Exception;

    ColumnDefinition[] getColumnPrivileges(final String s, final String s2, final String s3, final String s4) throws Exception;

    PrimaryKeyInfo[] getPrimaryKeys(final String s, final String s2, final String s3) throws Exception;

    IndexInfo[] getIndexInfo(final String s, final String s2, final String s3, final int n) throws Exception;

    ForeignKeyInfo[] getForeignKeys(final String s, final String s2, final String s3) throws Exception;

    ExportedKeyInfo[] getExportedKeys(final String s, final String s2, final String s3) throws Exception;

    ImportedKeyInfo[] getImportedKeys(final String s, final String s2, final String s3) throws Exception;

    /**
     * findNode maps a statement to the QueryContext that parseNode, buildCursor and registerNode
     * then take.
     */
    QueryContext findNode(final QueryStatement statement) throws Exception;

    ParsedNode parseNode(final QueryContext queryContext) throws Exception;

    /**
     * BaseQueryRewriter.execute calls this with its options and document index, unchanged.
     */
    QueryResult buildCursor(final QueryContext queryContext, final QueryOptions queryOptions, final int docIndex) throws Exception;

    void beginTransaction() throws Exception;

    void commit() throws Exception;

    void rollback() throws Exception;

    void close() throws Exception;

    void setAutoCommit(final boolean autoCommit) throws Exception;

    void reset() throws Exception;

    void flush() throws Exception;

    /**
     * The isolation level is passed as a plain int.
     */
    void setIsolation(final int isolationLevel) throws Exception;

    void registerNode(final QueryContext queryContext) throws Exception;
}
