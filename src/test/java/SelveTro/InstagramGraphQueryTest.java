/*
 * Checks how the graph query builder turns a parsed statement, the table's ColumnMap and an access
 * token into a request path and query string. query loads the schema named after the table plus
 * ".rsd" and takes the statement type explicitly, so UPDATE can be forced. url lets the parsed
 * statement's own type decide. The cases cover templates chosen by which inputs the WHERE gives,
 * date windows, metric lists and column lookups.
 */
package SelveTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InstagramGraphQueryTest
{
    @Test
    public void selectBecomesTheGraphUrlWithFieldsAndLimit() throws Exception {
        final InstagramGraphQuery query = query("SELECT Id, Text FROM Comments WHERE MediaId = '1790'", StatementType.SELECT);
        query.setLimit(25);
        // The MediaId equality becomes the path segment, the selected columns become lower-case
        // fields, and the limit is appended. Only an Id filter, as in the Media case below, sets
        // the data-id flag.
        assertEquals("1790/comments?access_token=T&fields=id,text&limit=25", query.buildQuery());
        assertFalse(query.hasDataIdParam());
    }

    @Test
    public void insertAndDeleteFillTheirTemplatesAndUpdateIsNotSupported() throws Exception {
        // INSERT values are form-encoded into the query string, with the space as + and ! as %21.
        // DELETE puts the row id in the path.
        assertEquals("1790/comments?message=Nice+photo%21&access_token=T", url("INSERT INTO Comments (MediaId, Text) VALUES ('1790', 'Nice photo!')"));
        assertEquals("555?access_token=T", url("DELETE FROM Comments WHERE Id = '555'"));
        // A SELECT forced to the UPDATE type fails only when buildQuery runs, with code 500.
        final DriverException e = assertThrows(DriverException.class, () -> query("SELECT * FROM Comments WHERE Id = '555'", StatementType.UPDATE).buildQuery());
        assertEquals("500", e.getCode());
        assertEquals("The SQL statement 'UPDATE' is not supported.", e.getMessage());
    }

    @Test
    public void theFirstTemplateWhoseInputsAreAllGivenIsUsed() throws Exception {
        final InstagramGraphQuery byId = query("SELECT * FROM Media WHERE Id = '9' AND Caption = 'x'", StatementType.SELECT);
        // The Id equality picks the single-object template even though Caption is also given.
        assertTrue(byId.buildQuery().startsWith("9?access_token=T&fields=media_product_type,caption,"));
        assertTrue(byId.hasDataIdParam());
        assertEquals("pages/search?q=coffee+shop&fields=id,name,location,link&access_token=T", url("SELECT * FROM Pages WHERE SearchTerms = 'coffee shop'"));
        // Comments without a media id or id match no template, and the message names the missing
        // inputs. Tags has no INSERT template at all.
        assertEquals("The statement needs a value for media_id, or for id.", assertThrows(QueryException.class, () -> url("SELECT * FROM Comments WHERE Text = 'x'")).getMessage());
        assertEquals("There is no endpoint for this statement on this table.", assertThrows(QueryException.class, () -> url("INSERT INTO Tags (Username) VALUES ('x')")).getMessage());
    }

    @Test
    public void insightTablesGetADateWindowAndAPeriod() throws Exception {
        // FromDateTime and ToDateTime become since and until, whether the date is written alone,
        // with a space and a time, or with a T. When only one end is given, both ends come out the
        // same as in this first case. Period defaults to day, or to lifetime for OnlineFollowers.
        assertEquals("1784/insights?access_token=T&metric=impressions,reach&since=1704067200&until=1704672000&period=week",
                url("SELECT Impressions, Reach FROM AccountInsights WHERE InstagramBusinessAccountId = '1784' AND FromDateTime = '2024-01-01' AND ToDateTime = '2024-01-08' AND Period = 'week'"));
        assertEquals("1784/insights?access_token=T&metric=reach&since=1704067200&until=1704672000&period=day",
                url("SELECT Reach FROM AccountInsights WHERE InstagramBusinessAccountId = '1784' AND FromDateTime = '2024-01-01 00:00:00'"));
        assertEquals("1784/insights/?metric=online_followers&access_token=T&since=1704067200&until=1704672000&period=lifetime",
                url("SELECT * FROM OnlineFollowers WHERE InstagramBusinessAccountId = '1784' AND ToDateTime = '2024-01-08T00:00:00'"));
        // An unreadable date here raises QueryException, not the DriverException the
        // time-difference function raises.
        assertEquals("Cannot read 'soon' as a date-time.",
                assertThrows(QueryException.class, () -> url("SELECT * FROM OnlineFollowers WHERE InstagramBusinessAccountId = '1784' AND FromDateTime = 'soon'")).getMessage());
    }

    @Test
    public void mediaInsightsTakeTheirTargetAndFallBackToImpressions() throws Exception {
        final InstagramGraphQuery query = query("SELECT MediaId FROM MediaInsights WHERE MediaId = '1790' AND InstagramBusinessAccountId = '1784'", StatementType.SELECT);
        // Selecting only MediaId names no metric column, so impressions is used. The target and
        // account ids are read from the WHERE, and select * asks for the four default metrics.
        assertEquals("1790/insights?access_token=T&metric=impressions&period=lifetime", query.buildQuery());
        assertEquals("1790", query.getTargetId());
        assertEquals("1784", query.getAccountId());
        assertEquals("1790/insights?access_token=T&metric=impressions,reach,engagement,saved&period=lifetime", url("SELECT * FROM MediaInsights WHERE MediaId = '1790'"));
    }

    @Test
    public void breakdownTablesTakeTheWrittenMetricsOrTheDefault() throws Exception {
        final String where = " FROM AccountMediaProductType WHERE InstagramBusinessAccountId = '1784' AND FromDateTime = '2024-01-01' AND ToDateTime = '2024-01-08'";
        // With no Metric filter the default metric reach is sent. An IN or an equality on Metric
        // replaces it with the listed values joined by commas.
        assertEquals("1784/insights/?metric_type=total_value&breakdown=media_product_type&metric=reach&access_token=T&since=1704067200&until=1704672000&period=day",
                url("SELECT *" + where));
        assertTrue(url("SELECT *" + where + " AND Metric IN ('reach', 'likes')").contains("&metric=reach,likes&"));
        assertTrue(url("SELECT *" + where + " AND Metric = 'shares'").contains("&metric=shares&"));
        assertEquals("follows_and_unfollows", query("SELECT * FROM AccountFollowersNonfollowers", StatementType.SELECT).fetchDefaultMetric());
    }

    @Test
    public void theColumnMapReadsAttrAndInputElementsIgnoringCase() throws Exception {
        // Column names match regardless of case. A column without the property gives null, and an
        // unknown column gives null.
        final ColumnMap map = new ColumnMap(InstagramTableSchemas.getDefault().getSchema("AccountInsights.rsd"));
        assertEquals("since", map.getColumn("fromdatetime").getProperty("other:filtername"));
        assertEquals("impressions", map.getColumn("IMPRESSIONS").getProperty("other:internalFilterName"));
        assertNull(map.getColumn("EndTime").getProperty("other:internalFilterName"));
        assertNull(map.getColumn("Nothing"));
        assertEquals("id", new ColumnMap(InstagramTableSchemas.getDefault().getSchema("Pages.rsd")).getColumn("Id").getProperty("other:internalName"));
    }

    private static InstagramGraphQuery query(final String sql, final StatementType type) throws Exception {
        final SqlQuery statement = SqlQuery.parse(sql);
        final ColumnMap columnMap = new ColumnMap(InstagramTableSchemas.getDefault().getSchema(statement.getTableName() + ".rsd"));
        return new InstagramGraphQuery(statement, columnMap, type, "T");
    }

    private static String url(final String sql) throws Exception {
        return query(sql, SqlQuery.parse(sql).getStatementType()).buildQuery();
    }
}
