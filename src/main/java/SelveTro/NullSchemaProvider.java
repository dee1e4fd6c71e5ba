/*
 * Implements ConnectionSource with no content and no effect. Every metadata lookup returns an
 * empty array, the sub-schema, node and cursor methods return null, and the transaction and
 * lifecycle calls return at once without changing anything.
 */
package SelveTro;

class NullSchemaProvider implements ConnectionSource
{
    @Override
    public ConnectionSource getSubSchema() throws Exception {
        // Null here agrees with hasChildren returning false below.
        return null;
    }
    
    @Override
    public boolean hasChildren() throws Exception {
        return false;
    }
    
    @Override
    public FunctionInfo[] getFunctions() throws Exception {
        // Empty arrays rather than null, so a caller looping over any of these lookups runs zero
        // times.
        return new FunctionInfo[0];
    }
    
    /**
     * The argument is ignored; any pattern yields no tables.
     */
    @Override
    public TableInfo[] getTables(final String s) throws Exception {
        return new TableInfo[0];
    }
    
    @Override
    public ColumnInfo[] getColumns(final String s, final String s2, final String s3, final String[] array) throws Exception {
        return new ColumnInfo[0];
    }
    
    @Override
    public ColumnDefinition[] getColumnPrivileges(final String s, final String s2, final String s3, final String s4) throws Exception {
        return new ColumnDefinition[0];
    }
    
    @Override
    public PrimaryKeyInfo[] getPrimaryKeys(final String s, final String s2, final String s3) throws Exception {
        return new PrimaryKeyInfo[0];
    }
    
    @Override
    public IndexInfo[] getIndexInfo(final String s, final String s2, final String s3, final int n) throws Exception {
        return new IndexInfo[0];
    }
    
    @Override
    public ForeignKeyInfo[] getForeignKeys(final String s, final String s2, final String s3) throws Exception {
        return new ForeignKeyInfo[0];
    }
    
    @Override
    public ExportedKeyInfo[] getExportedKeys(final String s, final String s2, final String s3) throws Exception {
        return new ExportedKeyInfo[0];
    }
    
    @Override
    public ImportedKeyInfo[] getImportedKeys(final String s, final String s2, final String s3) throws Exception {
        return new ImportedKeyInfo[0];
    }
    
    @Override
    public QueryContext findNode(final QueryStatement statement) throws Exception {
        // findNode, parseNode and buildCursor all return null, so a caller must test for null
        // before using what they return.
        return null;
    }
    
    @Override
    public ParsedNode parseNode(final QueryContext queryContext) throws Exception {
        return null;
    }
    
    @Override
    public QueryResult buildCursor(final QueryContext queryContext, final QueryOptions queryOptions, final int docIndex) throws Exception {
        return null;
    }
    
    /**
     * The transaction and lifecycle methods below have empty bodies: commit and rollback change
     * nothing, and autoCommit and isolation settings are not stored.
     */
    @Override
    public void beginTransaction() throws Exception {
    }
    
    @Override
    public void commit() throws Exception {
    }
    
    @Override
    public void rollback() throws Exception {
    }
    
    @Override
    public void close() throws Exception {
    }
    
    @Override
    public void setAutoCommit(final boolean autoCommit) throws Exception {
    }
    
    @Override
    public void reset() throws Exception {
    }
    
    @Override
    public void flush() throws Exception {
    }
    
    @Override
    public void setIsolation(final int isolationLevel) throws Exception {
    }
    
    @Override
    public void registerNode(final QueryContext queryContext) throws Exception {
    }
}
