/*
 * Checks the rewriter that adds account filters to a parsed query before handing it on to its
 * source. Each case parses SQL, runs execute on a context built around that query, and prints the
 * same, now altered, query with an empty quote. Account tables gain an IN over the configured
 * account id or over a subquery of all accounts. Child tables gain a match against rows of their
 * parent table. A query already pinned to accounts in a way that counts is left alone.
 */
package SelveTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Properties;
import org.junit.Test;

public class InsightsTableRewriterTest
{
    /**
     * The subquery added when no account id is configured and the query does not pin one.
     */
    private static final String ALL_ACCOUNTS = "(SELECT instagrampages.InstagramBusinessAccountId FROM instagrampages)";
    /**
     * Lacks its closing parenthesis so that cases can append a WHERE before closing it.
     */
    private static final String MEDIA_ROWS = "(SELECT media.id, media.InstagramBusinessAccountId FROM media";

    /**
     * Stands in as the downstream source and records what it receives, so the test can check that
     * the context, options and index pass through unchanged and that the source's result is
     * returned.
     */
    private static final class RecordingSource extends NullSchemaProvider
    {
        private final QueryResult result = new QueryResult();
        private QueryContext context;
        private QueryOptions options;
        private int index;

        @Override
        public QueryResult buildCursor(final QueryContext context, final QueryOptions options, final int index) {
            this.context = context;
            this.options = options;
            this.index = index;
            return this.result;
        }
    }

    @Test
    public void addsTheConfiguredAccountAndHandsTheQueryOnToTheSource() throws Exception {
        final Properties properties = new Properties();
        properties.setProperty("BusinessAccountId", "17841400000000001");
        final RecordingSource source = new RecordingSource();
        final QueryContext context = new QueryContext(new QueryStatement(SqlQuery.parse("SELECT * FROM Media")));
        final QueryOptions options = new QueryOptions();
        // With BusinessAccountId configured, the literal id takes the place of the all-accounts
        // subquery.
        assertSame(source.result, new InsightsTableRewriter(new ConfigProvider(properties), source).execute(context, options, 3));
        assertSame(context, source.context);
        assertSame(options, source.options);
        assertEquals(3, source.index);
        assertEquals("SELECT * FROM Media WHERE Media.InstagramBusinessAccountId IN (17841400000000001)", context.getStatement().getQuery().toSqlString(""));
    }

    @Test
    public void accountTablesGetAllAccountsUnlessTheQueryAlreadyFiltersThem() throws Exception {
        assertEquals("SELECT * FROM Media WHERE Media.InstagramBusinessAccountId IN " + ALL_ACCOUNTS, rewrite("SELECT * FROM Media"));
        // An alias becomes the qualifier of the added column and is printed with AS.
        assertEquals("SELECT * FROM Stories AS s WHERE s.InstagramBusinessAccountId IN " + ALL_ACCOUNTS, rewrite("SELECT * FROM Stories s"));
        // An equality on the account column and an IN on media.Id each leave the query unchanged,
        // as do the Pages table and an INSERT.
        assertEquals("SELECT * FROM Media WHERE InstagramBusinessAccountId = '1'", rewrite("SELECT * FROM Media WHERE InstagramBusinessAccountId = '1'"));
        assertEquals("SELECT * FROM Media WHERE media.Id IN ('5', '6')", rewrite("SELECT * FROM Media WHERE media.Id IN ('5', '6')"));
        assertEquals("SELECT * FROM Pages WHERE SearchTerms = 'x'", rewrite("SELECT * FROM Pages WHERE SearchTerms = 'x'"));
        assertEquals("INSERT INTO Comments (MediaId, Text) VALUES ('1', 'x')", rewrite("INSERT INTO Comments (MediaId, Text) VALUES ('1', 'x')"));
    }

    @Test
    public void filtersOnAnotherTableOrUnderOrDoNotCount() throws Exception {
        // A condition qualified by another alias does not count, and neither does an OR or a
        // greater-than. When the old condition is an OR, it is parenthesised before the AND so its
        // meaning is kept.
        assertEquals("SELECT * FROM Media WHERE p.InstagramBusinessAccountId = '1' AND Media.InstagramBusinessAccountId IN " + ALL_ACCOUNTS,
                rewrite("SELECT * FROM Media WHERE p.InstagramBusinessAccountId = '1'"));
        assertEquals("SELECT * FROM Media WHERE (InstagramBusinessAccountId = '1' OR Caption = 'x') AND Media.InstagramBusinessAccountId IN " + ALL_ACCOUNTS,
                rewrite("SELECT * FROM Media WHERE InstagramBusinessAccountId = '1' OR Caption = 'x'"));
        assertEquals("SELECT * FROM Media WHERE InstagramBusinessAccountId > '1' AND Media.InstagramBusinessAccountId IN " + ALL_ACCOUNTS,
                rewrite("SELECT * FROM Media WHERE InstagramBusinessAccountId > '1'"));
    }

    @Test
    public void childTablesAreJoinedToTheirParentRows() throws Exception {
        // With no filter, the pair of media id and account must match a media row.
        assertEquals("SELECT * FROM Comments WHERE (Comments.mediaid, Comments.InstagramBusinessAccountId) IN " + MEDIA_ROWS + ")", rewrite("SELECT * FROM Comments"));
        // An account IN list is kept and also copied into the parent subquery, qualified with
        // media.
        assertEquals("SELECT * FROM Comments WHERE InstagramBusinessAccountId IN ('1', 2) AND (Comments.mediaid, Comments.InstagramBusinessAccountId) IN "
                + MEDIA_ROWS + " WHERE media.InstagramBusinessAccountId IN ('1', 2))", rewrite("SELECT * FROM Comments WHERE InstagramBusinessAccountId IN ('1', 2)"));
        // With an account equality, Replies match on commentid alone and the condition is copied
        // unqualified. The doubled quote survives printing.
        assertEquals("SELECT * FROM Replies WHERE InstagramBusinessAccountId = 'it''s' AND Replies.commentid IN (SELECT comments.id FROM comments WHERE InstagramBusinessAccountId = 'it''s')",
                rewrite("SELECT * FROM Replies WHERE InstagramBusinessAccountId = 'it''s'"));
        assertEquals("SELECT * FROM Replies WHERE InstagramBusinessAccountId IN ('1') AND (Replies.commentid, Replies.InstagramBusinessAccountId) IN "
                + "(SELECT comments.id, comments.InstagramBusinessAccountId FROM comments WHERE comments.InstagramBusinessAccountId IN ('1'))",
                rewrite("SELECT * FROM Replies WHERE InstagramBusinessAccountId IN ('1')"));
        // A MediaId filter already points at the parent, so nothing is added.
        assertEquals("SELECT * FROM Comments WHERE MediaId = '1790'", rewrite("SELECT * FROM Comments WHERE MediaId = '1790'"));
        // The insight child tables add media type conditions to the parent subquery. Reels match
        // on the pair of media id and account, and posts match on the media id alone.
        assertEquals("SELECT * FROM MediaInsightReels WHERE (MediaInsightReels.mediaid, MediaInsightReels.InstagramBusinessAccountId) IN " + MEDIA_ROWS
                + " WHERE media.MediaType IN ('IMAGE', 'CAROUSEL_ALBUM', 'VIDEO') AND media.MediaProductType = 'REELS')", rewrite("SELECT * FROM MediaInsightReels"));
        assertEquals("SELECT * FROM MediaInsightsPost WHERE MediaInsightsPost.mediaid IN (SELECT media.id FROM media WHERE media.MediaType IN ('IMAGE', 'CAROUSEL_ALBUM', 'VIDEO') AND media.MediaProductType = 'FEED')",
                rewrite("SELECT * FROM MediaInsightsPost"));
    }

    @Test
    public void aReusedRewriterTakesOnlyTheAccountIdsOfTheNewQuery() throws Exception {
        // The second query on the same rewriter must carry only 3, so account ids taken from an
        // earlier execute must not carry over.
        final InsightsTableRewriter rewriter = new InsightsTableRewriter(new ConfigProvider(new Properties()), new NullSchemaProvider());
        rewrite(rewriter, "SELECT * FROM Comments WHERE InstagramBusinessAccountId IN ('1', 2)");
        assertEquals("SELECT * FROM Comments WHERE InstagramBusinessAccountId IN (3) AND (Comments.mediaid, Comments.InstagramBusinessAccountId) IN "
                + MEDIA_ROWS + " WHERE media.InstagramBusinessAccountId IN (3))", rewrite(rewriter, "SELECT * FROM Comments WHERE InstagramBusinessAccountId IN (3)"));
    }

    private static String rewrite(final String sql) throws Exception {
        return rewrite(new InsightsTableRewriter(new ConfigProvider(new Properties()), new NullSchemaProvider()), sql);
    }

    /**
     * Uses index 0 and fresh options. The printed text comes from the parsed query object itself,
     * which execute rewrites in place.
     */
    private static String rewrite(final InsightsTableRewriter rewriter, final String sql) throws Exception {
        final SqlQuery query = SqlQuery.parse(sql);
        rewriter.execute(new QueryContext(new QueryStatement(query)), new QueryOptions(), 0);
        return query.toSqlString("");
    }
}
