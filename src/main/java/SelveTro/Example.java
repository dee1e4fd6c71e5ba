/*
 * A command-line entry point. It parses the SQL, runs InsightsTableRewriter over the same query
 * object, then finds the table's script and prints the rendered statement and the request URL
 * built from it. Any failure prints its message and exits.
 */
package SelveTro;

import java.util.Properties;

/**
 * Reads one SQL statement, adds the default account filter and prints the rewritten SQL and the
 * Graph API request URL for it:
 * java -cp target/classes SelveTro.Example "SQL" ACCESS_TOKEN [BUSINESS_ACCOUNT_ID]
 */
public class Example
{
    public static void main(final String[] args) {
        // Exits with status 1 when the SQL or the access token is missing; the account id is
        // optional.
        if (args.length < 2) {
            System.out.println("usage: SelveTro.Example \"SQL\" ACCESS_TOKEN [BUSINESS_ACCOUNT_ID]");
            System.exit(1);
        }
        try {
            final SqlQuery query = SqlQuery.parse(args[0]);
            final Properties properties = new Properties();
            if (args.length > 2) {
                // Set only when given. ConfigProvider reads businessaccountid ignoring case, and
                // an unset value reads as empty.
                properties.setProperty("businessaccountid", args[2]);
            }
            final QueryContext context = new QueryContext(new QueryStatement(query));
            // Runs before printing, so the printed SQL includes whatever the rewriter changed in
            // the shared query.
            new InsightsTableRewriter(new ConfigProvider(properties), new NullSchemaProvider()).execute(context, new QueryOptions(), 0);
            // The empty quote prints names unquoted.
            System.out.println("query: " + query.toSqlString(""));
            final String script = InstagramTableSchemas.getDefault().getSchema(query.getTableName() + ".rsd");
            if (script == null) {
                throw new QueryException("There is no table named '" + query.getTableName() + "'.");
            }
            final ColumnMap columnMap = new ColumnMap(script);
            System.out.println("url: " + new InstagramGraphQuery(query, columnMap, query.getStatementType(), args[1]).buildQuery());
        }
        catch (final Exception e) {
            System.out.println("error: " + e.getMessage());
            System.exit(1);
        }
    }
}
