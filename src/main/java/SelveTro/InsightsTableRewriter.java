/*
 * Rewrites SELECT queries so that tables scoped by a business account get a default
 * InstagramBusinessAccountId restriction when the query does not already filter on it. execute
 * builds a condition for each select item (once per instance) and one for the FROM table, adds
 * them to the from clause, then hands the statement to the base rewriter. createTableFilter picks
 * the condition by lowercased table name, parsing a throwaway "Select dummy" query and keeping
 * only its WHERE condition. hasFilterOn walks the existing condition and, as a side effect,
 * records the account ids the user supplied; buildJoinQuery then reuses them for child tables, so
 * its hasFilterOn call must come before the query text is built.
 */
package SelveTro;

import java.util.ArrayList;

/**
 * Query rewriter that adds a default InstagramBusinessAccountId filter to the queried tables when the query has none.
 */
public class InsightsTableRewriter extends BaseQueryRewriter {

    /**
     * Holds the SQL text of the constant in any comparison on a column named "type" that
     * hasFilterOn visits; it stays "user" otherwise.
     */
    private String accountType = "user";
    private ConfigProvider settings;

    /**
     * Set after the select-item pass in execute, so that pass runs once for the life of this
     * instance, while the FROM-table filter is added on every call.
     */
    private boolean rewritten = false;

    /**
     * Comma-separated SQL literals of the account ids in the user's own InstagramBusinessAccountId
     * filter on an insight table, for example "1,'abc'"; buildJoinQuery splices it into IN (...)
     * or after "=". Each capture overwrites it.
     */
    private String accountIdList = "";
    /**
     * Set to true when the captured filter used IN, which makes buildJoinQuery use the tuple form;
     * nothing in this class sets it back to false.
     */
    private boolean hasInClause;

    /**
     * Tables whose account-id filter hasFilterOn captures; the constructor fills it with exactly
     * the five tables that createTableFilter sends through buildJoinQuery.
     */
    private ArrayList<String> insightTableNames = new ArrayList<String>();

    public InsightsTableRewriter(ConfigProvider settings, ConnectionSource connectionSource) {
        super(settings, connectionSource);
        this.settings = settings;
        insightTableNames.add("comments");
        insightTableNames.add("igmedia");
        insightTableNames.add("mediainsightreels");
        insightTableNames.add("mediainsights");
        insightTableNames.add("replies");
    }

    @Override
    public QueryResult execute(QueryContext context, QueryOptions options, int docIndex) throws Exception {
        QueryStatement statement = context.getStatement();
        if (statement.getQuery().getStatementType() == StatementType.SELECT) {
            if (statement.getQuery().getSelectClause().isList() && !rewritten) {

                // Modify Select Columns
                for (int i = 0; i < statement.getQuery().getSelectClause().getItems().size(); i++) {
                    // Each select item's lowercased name is treated as a table name, with the
                    // item's alias as qualifier; names createTableFilter does not match yield
                    // null.
                    FilterRestriction selectFilter = createTableFilter(statement.getQuery().getFromClause(),
                            statement.getQuery().getSelectClause().getItems().get(i).getName().toLowerCase(),
                            statement.getQuery().getSelectClause().getItems().get(i).getAlias().getName());
                    statement.getQuery().getFromClause().addFilter(selectFilter);
                }
                rewritten = true;
            }
            // Modify From and Join clause conditions
            FilterRestriction filter = createTableFilter(statement.getQuery().getFromClause(),
                    statement.getQuery().getFromClause().getTableName().toLowerCase(),
                    statement.getQuery().getFromClause().getAlias().getName());
            // Built from the from clause's own table name and alias, and added on every call,
            // unlike the select-item pass above.
            statement.getQuery().getFromClause().addFilter(filter);
        }

        // Non-SELECT statements reach the base rewriter unchanged.
        return super.execute(context, options, docIndex);
    }

    /**
     * Returns the condition to add for table name (already lowercased) under aliasName, or null
     * when the name is not handled or the existing condition already restricts the table; the
     * string is parsed as a full query only so the parser builds the condition tree.
     */
    private FilterRestriction createTableFilter(FromClause fromClause, String name, String aliasName) throws Exception {
        SqlQuery sqlQuery = null;
        if (name.equals("accountinsights")) {
            // Account-level tables all follow this shape: with no condition, or none on
            // InstagramBusinessAccountId for this table, restrict to the configured id or to every
            // id in instagrampages.
            if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {
                sqlQuery = SqlQuery.parse("Select  dummy FROM AccountInsights WHERE [" + aliasName + "].InstagramBusinessAccountId IN (" + defaultAccountIdSubquery() + ")");
            }
        } else {
            if (name.equals("comments")) {
                // Child tables with no account filter of their own are linked to a parent table:
                // comments through mediaid to media.id.
                sqlQuery = buildJoinQuery(fromClause, name, aliasName, "mediaid", "media", "");
            } else if (name.equals("media")) {
                // media is also left alone when the query already picks rows by Id.
                if (fromClause.getCondition() == null || (!hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name) &&
                        !hasFilterOn(fromClause.getCondition(), "Id", name))) {
                    sqlQuery = SqlQuery.parse("Select  dummy FROM media WHERE [" + aliasName + "].InstagramBusinessAccountId IN (" + defaultAccountIdSubquery() + ")");
                }
            }  else if (name.equals("igmedia")) {
                // igmedia rows are matched to media by their own id column.
                sqlQuery = buildJoinQuery(fromClause, name, aliasName, "id", "media", "");
            } else if (name.equals("instagrambusinessprofile")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {
                    sqlQuery = SqlQuery.parse("Select  dummy FROM profile WHERE [" + aliasName + "].InstagramBusinessAccountId IN (" + defaultAccountIdSubquery() + ")");
                }
            }
             else if (name.equals("stories")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {
                    sqlQuery = SqlQuery.parse("Select  dummy FROM stories WHERE [" + aliasName + "].InstagramBusinessAccountId IN (" + defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("audienceinsights")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {
                    sqlQuery = SqlQuery.parse("Select  dummy FROM audienceinsights WHERE [" + aliasName + "].InstagramBusinessAccountId IN (" + defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("onlinefollowers")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {
                    sqlQuery = SqlQuery.parse("Select  dummy FROM onlinefollowers WHERE [" + aliasName + "].InstagramBusinessAccountId IN (" + defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("mediainsights")) {
                // The extra text must begin with a word and a space, since buildJoinQuery may cut
                // that first word to turn it into a WHERE clause; this one excludes reels.
                sqlQuery = buildJoinQuery(fromClause, name, aliasName, "mediaid", "media", "and media.MediaType in ('IMAGE','CAROUSEL_ALBUM','VIDEO') AND media.MediaProductType !='REELS'");
            } else if (name.equals("mediainsightreels")) {
                sqlQuery = buildJoinQuery(fromClause, name, aliasName, "mediaid", "media", "and media.MediaType in ('IMAGE','CAROUSEL_ALBUM','VIDEO') AND media.MediaProductType ='REELS'");
            } else if (name.equals("replies")) {
                // replies are tied to comments through commentid.
                sqlQuery = buildJoinQuery(fromClause, name, aliasName, "commentid", "comments", "");
            }
            else if (name.equals("tags")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {
                    sqlQuery = SqlQuery.parse("Select  dummy FROM tags WHERE [" + aliasName + "].InstagramBusinessAccountId IN (" + defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("accountfollowersnonfollowers")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {
                    sqlQuery = SqlQuery.parse("Select  dummy FROM accountfollowersnonfollowers WHERE [" + aliasName + "].InstagramBusinessAccountId IN (" + defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("accountmediaproducttype")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {

                    sqlQuery = SqlQuery.parse("Select  dummy FROM accountmediaproducttype WHERE [" + aliasName +"].InstagramBusinessAccountId IN (" +defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("accountwithoutbreakdown")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {

                    sqlQuery = SqlQuery.parse("Select  dummy FROM accountwithoutbreakdown WHERE [" + aliasName +"].InstagramBusinessAccountId IN (" +defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("accounttimeserieswithoutbreakdown")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {

                    sqlQuery = SqlQuery.parse("Select  dummy FROM accounttimeserieswithoutbreakdown WHERE [" + aliasName +"].InstagramBusinessAccountId IN (" +defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("accounttimeseriesmediaproducttype")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {

                    sqlQuery = SqlQuery.parse("Select  dummy FROM accounttimeseriesmediaproducttype WHERE [" + aliasName +"].InstagramBusinessAccountId IN (" +defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("accounttimeseriesfollowtype")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {

                    sqlQuery = SqlQuery.parse("Select  dummy FROM accounttimeseriesfollowtype WHERE [" + aliasName +"].InstagramBusinessAccountId IN (" +defaultAccountIdSubquery() + ")");
                }
            }
            else if (name.equals("mediainsightspost")) {
                // Post and story insights are limited by mediaid to media of the FEED or STORY
                // product type, not by account id.
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "mediaid", name)) {

                    sqlQuery = SqlQuery.parse("Select  dummy FROM mediainsightspost WHERE [" + aliasName +"].mediaid IN (Select media.id from media where media.MediaType in ('IMAGE','CAROUSEL_ALBUM','VIDEO') AND media.MediaProductType ='FEED')");
                }
            }
            else if (name.equals("mediainsightsstory")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "mediaid", name)) {

                    sqlQuery = SqlQuery.parse("Select  dummy FROM mediainsightsstory WHERE [" + aliasName +"].mediaid IN (Select media.id from media where media.MediaType in ('IMAGE','CAROUSEL_ALBUM','VIDEO') AND media.MediaProductType ='STORY')");
                }
            }
            else if (name.equals("accountcontactbuttontype")) {
                if (fromClause.getCondition() == null || !hasFilterOn(fromClause.getCondition(), "InstagramBusinessAccountId", name)) {

                    sqlQuery = SqlQuery.parse("Select  dummy FROM accountcontactbuttontype WHERE [" + aliasName +"].InstagramBusinessAccountId IN (" +defaultAccountIdSubquery() + ")");
                }
            }

        }
        // Only the WHERE condition of the parsed query is returned, ready for
        // FromClause.addFilter.
        return sqlQuery == null ? null : sqlQuery.getFromClause().getCondition();
    }

    /**
     * A non-empty businessaccountid property is inlined as is into IN (...); otherwise a subquery
     * over instagrampages supplies every account id.
     */
    private String defaultAccountIdSubquery() {
        String accountId = settings.getProperty("businessaccountid");
        return !"".equals(accountId) ? accountId : "SELECT instagrampages.InstagramBusinessAccountId FROM  instagrampages";
    }

    /**
     * Builds the condition linking a child table to childTable. If the user filtered the account
     * id, only childTable rows of those ids match; if the user already filters comparedColumn, no
     * condition is added; otherwise rows match on (comparedColumn, account id) pairs from
     * childTable.
     */
    private SqlQuery buildJoinQuery(FromClause fromClause, String name, String aliasName, String comparedColumn, String childTable, String additionalConditions) {
        // A null condition falls through here as false, because hasFilterOn only matches the two
        // condition types; this call also fills accountIdList and hasInClause.
        if (hasFilterOn(fromClause.getCondition(), "instagrambusinessaccountid", name)) {
            // With IN the ids form a list, so both columns are compared as a pair against
            // childTable rows restricted to that list.
            if (hasInClause) {
                return SqlQuery.parse("Select dummy FROM " + name + " WHERE " +
                        "([" + aliasName + "]." + comparedColumn + ", [" + aliasName + "].InstagramBusinessAccountId) IN " +
                        "(SELECT "
                        + childTable + ".id" + ", "
                        + childTable + ".InstagramBusinessAccountId" +
                        " FROM " + childTable + " where " + childTable + ".InstagramBusinessAccountId IN (" + accountIdList + ") " + additionalConditions + ")");
            }
            // For a single captured id, the "=" form yields, e.g., mediaid IN (SELECT media.id
            // FROM media where InstagramBusinessAccountId = 5 ...).
            return SqlQuery.parse
                    ("Select dummy FROM " + name + " WHERE " +
                            "[" + aliasName + "]." + comparedColumn + " IN " +
                            "(SELECT " + childTable + ".id" +
                            " FROM " + childTable + " where InstagramBusinessAccountId = " + accountIdList + " " + additionalConditions + ")");
        } else if (fromClause.getCondition() != null && hasFilterOn(fromClause.getCondition(), comparedColumn, name)) {
            // The user already selects by the linking column, so the rows are already bounded.
            return null;
        } else {
            if (!StringUtils.isNullOrEmpty(additionalConditions)) {
                // Replace the leading "and" with "where"
                int spaceIndex = additionalConditions.indexOf(' ');
                // For "and media.MediaType in (...) AND ..." the first space is at index 3, giving
                // " where media.MediaType in (...) AND ..."; with no extra conditions, every
                // childTable row is used.
                additionalConditions = " where" + additionalConditions.substring(spaceIndex);
            }
            return SqlQuery.parse
                    ("Select dummy FROM " + name + " WHERE " +
                            "([" + aliasName + "]." + comparedColumn + ", [" + aliasName + "].InstagramBusinessAccountId) IN " +
                            "(SELECT "
                            + childTable + ".id" + ", "
                            + childTable + ".InstagramBusinessAccountId" +
                            " FROM " + childTable + additionalConditions + ")");
        }
    }

    /**
     * Renders a captured value for splicing into SQL text: null becomes NULL, numbers keep
     * toString, and anything else is single-quoted with inner quotes doubled, so O'Brien becomes
     * 'O''Brien'.
     */
    private static String toSqlLiteral(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }

    /**
     * Reports whether expression contains an IN or "=" test on column fName for table tName,
     * reached only through AND; an OR or any other operator yields false. Along the way it records
     * account ids and the type value into fields.
     */
    private boolean hasFilterOn(FilterExpression expression, String fName, String tName) {
        if (expression instanceof BinaryCondition) {
            BinaryCondition e = (BinaryCondition) expression;
            if (e.getOperator() == LogicalOperator.And) {
                return hasFilterOn(e.getLeft(), fName, tName) || hasFilterOn(e.getRight(), fName, tName);
            }
        } else if (expression instanceof ComparisonCondition) {
            ComparisonCondition e = (ComparisonCondition) expression;
            ComparisonOperator op = e.getOperator();
            // Ids are captured only for the insight tables, and only from literal values; a list
            // item or value of any other kind fails the casts below.
            if (insightTableNames.contains(tName) && e.getColumnName().toLowerCase().equals("instagrambusinessaccountid")) {
                if (op == ComparisonOperator.IN) {
                    hasInClause = true;
                    accountIdList = "";
                    for (int i = 0; i < ((ValueList) e.getValue()).getValues().length; i++) {
                        accountIdList += toSqlLiteral(((LiteralValue) ((ValueList) e.getValue()).getValues()[i]).getValue()) + ",";
                    }
                    // Drops the trailing comma, so values 1 and 2 become "1,2".
                    accountIdList = accountIdList.substring(0, accountIdList.length() - 1);
                } else {
                    accountIdList = toSqlLiteral(((LiteralValue) e.getValue()).getValue());
                }
            }
            if (e.getColumnName().toLowerCase().equals("type")) {
                accountType = e.getValue().getConstant().toSqlString("");
            }
            // Only equality and IN count as a filter; a range or LIKE test on the same column
            // returns false.
            if ((op == ComparisonOperator.IN || op == ComparisonOperator.EQUAL) && StringUtils.equalsIgnoreCase(e.getColumnName(), fName)) {
                // An unqualified column is taken to belong to this table; a qualified one must
                // name tName itself, so a match on an alias does not count.
                if (((ColumnRef) e.getColumn()).getTableName() == null) {
                    return true;
                } else {
                    return StringUtils.equalsIgnoreCase(((ColumnRef) e.getColumn()).getTableName(), tName);
                }
            } else if ((op == ComparisonOperator.IN || op == ComparisonOperator.EQUAL) && StringUtils.equalsIgnoreCase(e.getColumnName(), fName)) {
                return StringUtils.equalsIgnoreCase(e.getColumnName(), fName) && StringUtils.equalsIgnoreCase(e.getColumnName(), fName);
            } else {
                return false;
            }
        }
        // Expression types other than the two handled above, and any non-AND binary, count as no
        // filter.
        return false;
    }

}
