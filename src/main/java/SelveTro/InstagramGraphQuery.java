/*
 * Turns a parsed SQL statement on one table into a Graph API request path with its query string.
 * buildQuery lowercases the table name into table, then sends SELECT and DELETE to buildSelectUrl
 * and INSERT to buildInsertUrl, and throws for anything else. On the select path, addFilter first
 * walks the WHERE tree and fills params, filterValues, metricName, targetId, accountId and
 * hasDataId. Path templates from buildEndpoints are then filled through
 * RequestHelper.buildEndpoint, and addFieldsParam and addInsightParams add to extraParams, which
 * go after the access token. setLimit must come before buildQuery, and the getters report what
 * addFilter stored during it.
 */
package SelveTro;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class InstagramGraphQuery extends RequestBuilder
{
    private SqlStatement statement;
    /**
     * Filter comparisons from the WHERE clause, or column values for INSERT; these are what
     * RequestHelper.buildEndpoint receives and what getFilterValue searches.
     */
    private List<QueryParam> params;
    /**
     * Query parameters appended after access_token by joinParams, such as fields or metric, since,
     * until, period and limit, in the order they are added.
     */
    private List<QueryParam> extraParams;
    /**
     * Lowercased table name, set at the start of buildQuery; every table check here reads it, and
     * addFilter dereferences it, so buildQuery must set it before addFilter runs.
     */
    private String table;
    private String entityId;
    /**
     * Column definitions whose properties (other:internalName, other:internalFilterName,
     * other:filtername, other:default) supply the names and defaults written into the request.
     */
    private ColumnMap fieldMap;
    private StatementType operation;
    private String textValue;
    private String accessToken;
    private String targetId;
    private String accountId;
    /**
     * Set by a data_id filter on media or an id filter on comments, the placeholders of the second
     * template buildEndpoints returns for those tables.
     */
    private boolean hasDataId;
    /**
     * Default field lists per lowercased table name, filled once in the static block; only element
     * 0 is read, for SELECT *.
     */
    private static Hashtable<String, String[]> fieldsByTable = new Hashtable<String, String[]>();
    /**
     * Values for since, until and period, keyed by each column's other:filtername property and
     * read by addInsightParams.
     */
    private Hashtable<String, String> filterValues;
    /**
     * Comma-separated metric list for the breakdown account tables; it starts empty, so
     * buildSelectUrl falls back to fetchDefaultMetric when no Metric filter sets it.
     */
    private String metricName;
    /**
     * Sent as the limit parameter on SELECT only when above zero.
     */
    private int limit;
    
    /**
     * entityId and metricName start as empty strings, not null.
     */
    public InstagramGraphQuery(final SqlStatement statement, final ColumnMap fieldMap, final StatementType operation, final String accessToken) {
        this.params = new ArrayList<QueryParam>();
        this.extraParams = new ArrayList<QueryParam>();
        this.entityId = "";
        this.textValue = null;
        this.targetId = null;
        this.accountId = null;
        this.hasDataId = false;
        this.filterValues = new Hashtable<String, String>();
        this.metricName = "";
        this.limit = 0;
        // Nothing is built here; the statement, map, operation and token are held until buildQuery
        // runs.
        this.statement = statement;
        this.fieldMap = fieldMap;
        this.operation = operation;
        this.accessToken = accessToken;
    }
    
    /**
     * Maps a lowercased table name, and for some tables the statement type, to path templates
     * whose brace placeholders RequestHelper.buildEndpoint fills from params. Names are compared
     * with exact equals, so callers must pass them lowercased, as buildQuery does. An unknown
     * table, or replies, tags and igmedia with an unsupported type, yields an empty array.
     */
    protected String[] buildEndpoints(final String tableName, final StatementType statementType, final String entityId) {
        if (tableName.equals("instagrambusinessprofile")) {
            return new String[] { "{id}" };
        }
        if (tableName.equals("permissions")) {
            return new String[] { "me/permissions" };
        }
        if (tableName.equals("media")) {
            // Two templates; the second is keyed on data_id, the filter that addFilter records in
            // hasDataId.
            return new String[] { "{owner_id}/media", "{data_id}" };
        }
        if (tableName.equals("stories")) {
            return new String[] { "{instagrambusinessaccountid}/stories" };
        }
        if (tableName.equals("comments")) {
            // SELECT offers two templates, the second keyed on id, matching the id filter that
            // sets hasDataId; INSERT takes the comment from the text placeholder, filled by the
            // param named text that buildInsertUrl adds.
            if (statementType == StatementType.SELECT) {
                return new String[] { "{media_id}/comments", "{id}" };
            }
            if (statementType == StatementType.INSERT) {
                return new String[] { "{media_id}/comments?message={text}" };
            }
            if (statementType == StatementType.DELETE) {
                return new String[] { "{id}" };
            }
            // Statement types other than SELECT, INSERT and DELETE get here only from a direct
            // caller, because buildQuery throws for them first.
            return new String[] { "{media_id}/comments/{id}" };
        }
        else if (tableName.equals("accountinsights")) {
            return new String[] { "{instagrambusinessaccountid}/insights" };
        }
        else if (tableName.equals("mediainsights")) {
            return new String[] { "{mediaid}/insights" };
        }
        else if (tableName.equals("mediainsightreels")) {
            return new String[] { "{mediaid}/insights" };
        }
        else if (tableName.equals("mediainsightspost")) {
            return new String[] { "{mediaid}/insights" };
        }
        else if (tableName.equals("mediainsightsstory")) {
            return new String[] { "{mediaid}/insights" };
        }
        else if (tableName.equals("audienceinsights")) {
            // Metrics and period are fixed in this template; addInsightParams adds no dates or
            // period for this table.
            return new String[] { "{instagrambusinessaccountid}/insights/?metric=audience_gender_age,audience_locale,audience_country,audience_city&period=lifetime" };
        }
        else if (tableName.equals("accountfollowersnonfollowers")) {
            // These breakdown templates already hold a '?', which buildSelectUrl relies on when it
            // appends &metric= after the filled path.
            return new String[] { "{instagrambusinessaccountid}/insights/?metric_type=total_value&breakdown=follow_type" };
        }
        else if (tableName.equals("accountmediaproducttype")) {
            return new String[] { "{instagrambusinessaccountid}/insights/?metric_type=total_value&breakdown=media_product_type" };
        }
        else if (tableName.equals("accountwithoutbreakdown")) {
            return new String[] { "{instagrambusinessaccountid}/insights/?metric_type=total_value" };
        }
        else if (tableName.equals("accounttimeserieswithoutbreakdown")) {
            return new String[] { "{instagrambusinessaccountid}/insights/?metric_type=time_series" };
        }
        else if (tableName.equals("accounttimeseriesmediaproducttype")) {
            return new String[] { "{instagrambusinessaccountid}/insights/?metric_type=time_series&breakdown=media_product_type" };
        }
        else if (tableName.equals("accounttimeseriesfollowtype")) {
            return new String[] { "{instagrambusinessaccountid}/insights/?metric_type=time_series&breakdown=follow_type" };
        }
        else if (tableName.equals("accountcontactbuttontype")) {
            return new String[] { "{instagrambusinessaccountid}/insights/?metric_type=total_value&breakdown=contact_button_type" };
        }
        else if (tableName.equals("instagrampages")) {
            return new String[] { "me/accounts" };
        }
        else if (tableName.equals("onlinefollowers")) {
            return new String[] { "{instagrambusinessaccountid}/insights/?metric=online_followers" };
        }
        else if (tableName.equals("pages")) {
            return new String[] { "pages/search?q={searchterms}&fields=id,name,location,link" };
        }
        else if (tableName.equals("replies")) {
            if (statementType == StatementType.SELECT) {
                return new String[] { "{commentid}/replies" };
            }
            if (statementType == StatementType.INSERT) {
                return new String[] { "{commentid}/replies?message={text}" };
            }
            return new String[0];
        }
        else if (tableName.equals("tags")) {
            if (statementType == StatementType.SELECT) {
                return new String[] { "{instagrambusinessaccountid}/tags" };
            }
            return new String[0];
        }
        else {
            if (tableName.equals("igmedia")) {
                if (statementType == StatementType.SELECT) {
                    return new String[] { "{id}" };
                }
                return new String[0];
            }
            else {
                return new String[0];
            }
        }
    }
    
    /**
     * The table name is lowercased here first, because addFilter, buildEndpoints and the parameter
     * builders all compare against it. DELETE shares the select path, so it gets the same filters
     * and, for comments, the {id} template, but no fields, dates or limit, which only SELECT adds.
     */
    public String buildQuery() throws DriverException {
        this.table = this.statement.getTableName().toLowerCase();
        if (this.operation == StatementType.SELECT || this.operation == StatementType.DELETE) {
            return this.buildSelectUrl();
        }
        if (this.operation == StatementType.INSERT) {
            return this.buildInsertUrl();
        }
        // Any other statement type ends in an error with code 500 that names the operation.
        throw ErrorFactory.create("500", "The SQL statement '{0}' is not supported.", new Object[] { this.operation });
    }
    
    /**
     * addFilter must fill params before buildEndpoint reads them, so the WHERE clause is walked
     * before the templates are filled.
     */
    private String buildSelectUrl() throws DriverException {
        if (this.statement.getWhere() != null) {
            this.addFilter(this.statement.getWhere());
        }
        final String[] templates = this.buildEndpoints(this.table, this.operation, this.entityId);
        String url = RequestHelper.buildEndpoint(this.params, templates, true);
        // addFieldsParam runs before addInsightParams so that the empty-metric check there can
        // find the metric entry added here.
        this.addFieldsParam();
        this.addInsightParams();
        // For the seven breakdown account tables the metric comes from a Metric filter, or else
        // from the Metric column's other:default; for example, Metric IN ('reach','views') appends
        // &metric=reach,views.
        if (StringUtils.equalsIgnoreCase(this.table, "AccountFollowersNonfollowers") || StringUtils.equalsIgnoreCase(this.table, "AccountMediaProductType") || StringUtils.equalsIgnoreCase(this.table, "AccountWithoutBreakdown") || StringUtils.equalsIgnoreCase(this.table, "AccountTimeSeriesWithoutBreakdown") || StringUtils.equalsIgnoreCase(this.table, "AccountTimeSeriesMediaProductType") || StringUtils.equalsIgnoreCase(this.table, "AccountTimeSeriesFollowType") || StringUtils.equalsIgnoreCase(this.table, "AccountContactButtonType")) {
            if (StringUtils.isNullOrEmpty(this.metricName)) {
                this.metricName = this.fetchDefaultMetric();
            }
            url = url + "&metric=" + this.metricName;
        }
        // The token goes after '?' when the URL has no query yet, else after '&'; a built URL
        // me/permissions with setLimit(10) and token T becomes
        // me/permissions?access_token=T&limit=10.
        String prefix;
        if (url.contains("?")) {
            prefix = url + "&";
        }
        else {
            prefix = url + "?";
        }
        return prefix + "access_token=" + this.accessToken + this.joinParams(false, this.extraParams);
    }
    
    /**
     * Adds the date range, period and limit for SELECT on the insight tables, using the since,
     * until and period values that addFilter stored. Dates go out as Unix time strings.
     */
    private void addInsightParams() throws DriverException {
        if (this.operation == StatementType.SELECT && (StringUtils.equalsIgnoreCase(this.table, "accountinsights") || StringUtils.equalsIgnoreCase(this.table, "onlinefollowers") || StringUtils.equalsIgnoreCase(this.table, "mediainsights") || StringUtils.equalsIgnoreCase(this.table, "mediainsightreels") || StringUtils.equalsIgnoreCase(this.table, "accountfollowersnonfollowers") || StringUtils.equalsIgnoreCase(this.table, "accountmediaproducttype") || StringUtils.equalsIgnoreCase(this.table, "accountwithoutbreakdown") || StringUtils.equalsIgnoreCase(this.table, "accounttimeserieswithoutbreakdown") || StringUtils.equalsIgnoreCase(this.table, "accounttimeseriesmediaproducttype") || StringUtils.equalsIgnoreCase(this.table, "accounttimeseriesfollowtype") || StringUtils.equalsIgnoreCase(this.table, "mediainsightspost") || StringUtils.equalsIgnoreCase(this.table, "mediainsightsstory") || StringUtils.equalsIgnoreCase(this.table, "accountcontactbuttontype"))) {
            // Without since or until filters the window is the seven days ending now.
            DateTimeValue from = DateTimeValue.now();
            DateTimeValue to = DateTimeValue.now();
            from.addDays(-7);
            // a single bound spans one week from it; two bounds are taken as given
            if (this.filterValues.get("since") != null && this.filterValues.get("until") == null) {
                from = DateTimeValue.parseDate(this.filterValues.get("since"), false, true);
                to = DateTimeValue.parseDate(this.filterValues.get("since"), false, true);
                to.addDays(7);
            }
            else if (this.filterValues.get("since") == null && this.filterValues.get("until") != null) {
                to = DateTimeValue.parseDate(this.filterValues.get("until"), false, true);
                from = DateTimeValue.parseDate(this.filterValues.get("until"), false, true);
                from.addDays(-7);
            }
            else if (this.filterValues.get("since") != null && this.filterValues.get("until") != null) {
                from = DateTimeValue.parseDate(this.filterValues.get("since"), false, true);
                to = DateTimeValue.parseDate(this.filterValues.get("until"), false, true);
            }
            // Account tables, in the else branch below, get since/until and default to period
            // "day". onlinefollowers gets since/until with default "lifetime". Media insight
            // tables other than reels get only a period, default "lifetime". An explicit period
            // filter overrides each default.
            if (!StringUtils.equalsIgnoreCase(this.table, "accountinsights") && !StringUtils.equalsIgnoreCase(this.table, "accountfollowersnonfollowers") && !StringUtils.equalsIgnoreCase(this.table, "accountmediaproducttype") && !StringUtils.equalsIgnoreCase(this.table, "accountwithoutbreakdown") && !StringUtils.equalsIgnoreCase(this.table, "accounttimeserieswithoutbreakdown") && !StringUtils.equalsIgnoreCase(this.table, "accounttimeseriesmediaproducttype") && !StringUtils.equalsIgnoreCase(this.table, "accounttimeseriesfollowtype") && !StringUtils.equalsIgnoreCase(this.table, "accountcontactbuttontype")) {
                if (StringUtils.equalsIgnoreCase(this.table, "onlinefollowers")) {
                    String period;
                    if (this.filterValues.get("period") != null) {
                        period = this.filterValues.get("period");
                    }
                    else {
                        period = "lifetime";
                    }
                    this.extraParams.add(new QueryParam("since", from.toUnixTime() + ""));
                    this.extraParams.add(new QueryParam("until", to.toUnixTime() + ""));
                    this.extraParams.add(new QueryParam("period", period));
                }
                else if (StringUtils.equalsIgnoreCase(this.table, "mediainsights") || StringUtils.equalsIgnoreCase(this.table, "mediainsightspost") || StringUtils.equalsIgnoreCase(this.table, "mediainsightsstory")) {
                    String period;
                    if (this.filterValues.get("period") != null) {
                        period = this.filterValues.get("period");
                    }
                    else {
                        period = "lifetime";
                    }
                    this.extraParams.add(new QueryParam("period", period));
                }
            }
            else {
                String period;
                if (this.filterValues.get("period") != null) {
                    period = this.filterValues.get("period");
                }
                else {
                    period = "day";
                }
                this.extraParams.add(new QueryParam("since", from.toUnixTime() + ""));
                this.extraParams.add(new QueryParam("until", to.toUnixTime() + ""));
                this.extraParams.add(new QueryParam("period", period));
            }
            // For these five tables an empty metric entry, left by addFieldsParam when no selected
            // column has other:internalFilterName, becomes impressions, so such a SELECT on
            // mediainsights asks for impressions.
            if (StringUtils.equalsIgnoreCase(this.table, "mediainsights") || StringUtils.equalsIgnoreCase(this.table, "mediainsightreels") || StringUtils.equalsIgnoreCase(this.table, "accountinsights") || StringUtils.equalsIgnoreCase(this.table, "mediainsightspost") || StringUtils.equalsIgnoreCase(this.table, "mediainsightsstory")) {
                for (int i = 0; i < this.extraParams.size(); ++i) {
                    if (StringUtils.equalsIgnoreCase(this.extraParams.get(i).name, "metric") && StringUtils.isNullOrEmpty(this.extraParams.get(i).value)) {
                        this.extraParams.get(i).value = "impressions";
                    }
                }
            }
        }
        // The limit applies to any SELECT table, not only the insight tables, and is skipped at
        // zero or below.
        if (this.operation == StatementType.SELECT && this.limit > 0) {
            this.extraParams.add(new QueryParam("limit", this.limit + ""));
        }
    }
    
    /**
     * For SELECT on a table listed in fieldsByTable, builds the comma list of API names: SELECT *
     * adds the table's default list, each named column adds its other:internalFilterName, and
     * columns without that property and derived items add nothing.
     */
    private void addFieldsParam() throws DriverException {
        if (InstagramGraphQuery.fieldsByTable.get(this.table) != null) {
            if (this.operation == StatementType.SELECT) {
                final StringBuilder sb = new StringBuilder();
                for (final SelectItem item : this.statement.getColumns()) {
                    if (item instanceof AllColumnsItem) {
                        sb.append(InstagramGraphQuery.fieldsByTable.get(this.table)[0]);
                    }
                    else if (item instanceof ColumnRef) {
                        if (StringUtils.isNullOrEmpty(sb.toString())) {
                            // The first name is written bare and later ones get a leading comma,
                            // so two columns with internal filter names caption and id give
                            // caption,id.
                            if (null != this.fieldMap.getColumn(item.getName()).getProperty("other:internalFilterName")) {
                                sb.append(this.fieldMap.getColumn(item.getName()).getProperty("other:internalFilterName"));
                            }
                        }
                        else if (null != this.fieldMap.getColumn(item.getName()).getProperty("other:internalFilterName")) {
                            sb.append("," + this.fieldMap.getColumn(item.getName()).getProperty("other:internalFilterName"));
                        }
                    }
                    else if (item instanceof DerivedItem) {}
                }
                // Single-entry insight tables send the list as metric and all others as fields;
                // SELECT * FROM mediainsights adds metric=impressions,reach,engagement,saved,
                // while media, with two entries, always uses fields.
                if (InstagramGraphQuery.fieldsByTable.get(this.table).length == 1 && (StringUtils.equalsIgnoreCase(this.table, "accountinsights") || StringUtils.equalsIgnoreCase(this.table, "mediainsights") || StringUtils.equalsIgnoreCase(this.table, "igmediainsights") || StringUtils.equalsIgnoreCase(this.table, "mediainsightreels") || StringUtils.equalsIgnoreCase(this.table, "mediainsightspost") || StringUtils.equalsIgnoreCase(this.table, "mediainsightsstory"))) {
                    this.extraParams.add(new QueryParam("metric", sb.toString()));
                }
                else {
                    this.extraParams.add(new QueryParam("fields", sb.toString()));
                }
            }
        }
    }
    
    /**
     * Each inserted column becomes a param named by its other:internalName, or by the column name
     * when that is empty, with the evaluated text as value. A param named text in any case also
     * sets textValue. The params then fill an INSERT template such as
     * {media_id}/comments?message={text}, and only access_token is appended, so extraParams and
     * the limit play no part.
     */
    private String buildInsertUrl() throws DriverException {
        for (final SelectItem item : this.statement.getColumns()) {
            final Operand operand = new Operand();
            final Operand value = RequestHelper.evaluate(item.getExpression(), operand);
            value.column = this.fieldMap.getColumn(item.getName());
            String name = value.column.getProperty("other:internalName");
            if (StringUtils.isNullOrEmpty(name)) {
                name = value.column.getName();
            }
            if (name.toLowerCase().equals("text")) {
                this.textValue = value.text;
            }
            this.params.add(new QueryParam(name, value.text));
        }
        final String[] templates = this.buildEndpoints(this.table, this.operation, this.entityId);
        final String url = RequestHelper.buildEndpoint(this.params, templates, true);
        String prefix;
        if (url.contains("?")) {
            prefix = url + "&";
        }
        else {
            prefix = url + "?";
        }
        return prefix + "access_token=" + this.accessToken;
    }
    
    /**
     * Walks the WHERE tree: AND nodes recurse into both sides, any other binary condition is
     * dropped along with its subtree, and each comparison that RequestHelper.resolveComparison
     * accepts is recorded.
     */
    public void addFilter(final FilterExpression filterExpression) throws DriverException {
        if (filterExpression instanceof BinaryCondition) {
            final BinaryCondition binaryCondition = (BinaryCondition)filterExpression;
            if (binaryCondition.getOperator() == LogicalOperator.And) {
                this.addFilter(binaryCondition.getLeft());
                this.addFilter(binaryCondition.getRight());
            }
        }
        else if (filterExpression instanceof ComparisonCondition) {
            final ComparisonCondition comparisonCondition = (ComparisonCondition)filterExpression;
            final Operand left = new Operand();
            final Operand right = new Operand();
            final ComparisonOperator operator = comparisonCondition.getOperator();
            // A comparison the helper rejects leaves no parameter and no stored value.
            if (!RequestHelper.resolveComparison(comparisonCondition, left, right, this.fieldMap, operator, "other:internalName")) {
                return;
            }
            // Date and period columns are stored under their other:filtername property for
            // addInsightParams; like every accepted comparison they are also added to params
            // below.
            if (left.text.toLowerCase().equals("fromdatetime") || left.text.toLowerCase().equals("todatetime") || left.text.toLowerCase().equals("period")) {
                this.filterValues.put(left.column.getProperty("other:filtername"), right.text);
            }
            // The media and account IDs on the media insight tables, the comment or media ID on
            // replies, and the account ID on the account-level tables are kept for getTargetId and
            // getAccountId.
            if ((StringUtils.equalsIgnoreCase(this.table, "mediainsights") || StringUtils.equalsIgnoreCase(this.table, "igmediainsights") || StringUtils.equalsIgnoreCase(this.table, "mediainsightreels") || StringUtils.equalsIgnoreCase(this.table, "mediainsightspost") || StringUtils.equalsIgnoreCase(this.table, "mediainsightsstory")) && StringUtils.equalsIgnoreCase(left.getColumn().getName(), "mediaid")) {
                this.targetId = right.getText();
            }
            if ((StringUtils.equalsIgnoreCase(this.table, "mediainsights") || StringUtils.equalsIgnoreCase(this.table, "igmediainsights") || StringUtils.equalsIgnoreCase(this.table, "mediainsightreels") || StringUtils.equalsIgnoreCase(this.table, "mediainsightspost") || StringUtils.equalsIgnoreCase(this.table, "mediainsightsstory")) && StringUtils.equalsIgnoreCase(left.getColumn().getName(), "instagrambusinessaccountid")) {
                this.accountId = right.getText();
            }
            if (StringUtils.equalsIgnoreCase(this.table, "replies") && StringUtils.equalsIgnoreCase(left.getColumn().getName(), "commentid")) {
                this.targetId = right.getText();
            }
            if (StringUtils.equalsIgnoreCase(this.table, "replies") && StringUtils.equalsIgnoreCase(left.getColumn().getName(), "mediaid")) {
                this.targetId = right.getText();
            }
            if ((StringUtils.equalsIgnoreCase(this.table, "tags") || StringUtils.equalsIgnoreCase(this.table, "stories") || StringUtils.equalsIgnoreCase(this.table, "onlinefollowers") || StringUtils.equalsIgnoreCase(this.table, "accountinsights") || StringUtils.equalsIgnoreCase(this.table, "audienceinsights") || StringUtils.equalsIgnoreCase(this.table, "accountfollowersnonfollowers") || StringUtils.equalsIgnoreCase(this.table, "accountmediaproducttype") || StringUtils.equalsIgnoreCase(this.table, "accountwithoutbreakdown") || StringUtils.equalsIgnoreCase(this.table, "accounttimeserieswithoutbreakdown") || StringUtils.equalsIgnoreCase(this.table, "accounttimeseriesmediaproducttype") || StringUtils.equalsIgnoreCase(this.table, "accounttimeseriesfollowtype") || StringUtils.equalsIgnoreCase(this.table, "accountcontactbuttontype")) && StringUtils.equalsIgnoreCase(left.getColumn().getName(), "instagrambusinessaccountid")) {
                this.targetId = right.getText();
            }
            // An IN list is joined with commas and the trailing comma is cut, so IN
            // ('reach','views') gives reach,views; any other operator takes the right side's text
            // as it is.
            if ((StringUtils.equalsIgnoreCase(this.table, "AccountFollowersNonfollowers") || StringUtils.equalsIgnoreCase(this.table, "AccountMediaProductType") || StringUtils.equalsIgnoreCase(this.table, "AccountWithoutBreakdown") || StringUtils.equalsIgnoreCase(this.table, "AccountTimeSeriesWithoutBreakdown") || StringUtils.equalsIgnoreCase(this.table, "AccountTimeSeriesMediaProductType") || StringUtils.equalsIgnoreCase(this.table, "AccountTimeSeriesFollowType") || StringUtils.equalsIgnoreCase(this.table, "AccountContactButtonType")) && StringUtils.equalsIgnoreCase(left.getColumn().getName(), "Metric")) {
                if (operator == ComparisonOperator.IN) {
                    for (int i = 0; i < right.getValues().size(); ++i) {
                        this.metricName = this.metricName + right.getValues().get(i) + ",";
                    }
                    this.metricName = this.metricName.substring(0, this.metricName.length() - 1);
                }
                else {
                    this.metricName = right.getText();
                }
            }
            // Each accepted comparison is kept with its operator string, whatever the table.
            this.params.add(new QueryParam(left.getText(), right.getText(), operator.toString()));
            if (this.table.toLowerCase().equals("media") && left.text.toLowerCase().equals("data_id")) {
                this.hasDataId = true;
            }
            if (this.table.toLowerCase().equals("comments") && left.text.toLowerCase().equals("id")) {
                this.hasDataId = true;
            }
        }
    }
    
    /**
     * Joins name=value pairs after a leading '?' or '&' and cuts the last character. For [since=1,
     * period=day] with startsQuery false the result is &since=1&period=day; for an empty list only
     * the lone '&' is cut, giving an empty string.
     */
    private String joinParams(final boolean startsQuery, final List<QueryParam> paramList) {
        final StringBuilder sb = new StringBuilder(startsQuery ? "?" : "&");
        for (final QueryParam param : paramList) {
            sb.append(param.name).append("=").append(param.value).append("&");
        }
        return sb.substring(0, sb.length() - 1);
    }
    
    /**
     * Returns the value of the first param whose name matches, ignoring case, or null when none
     * does.
     */
    protected String getFilterValue(final String name) {
        for (final QueryParam param : this.params) {
            if (StringUtils.equalsIgnoreCase(param.name, name)) {
                return param.value;
            }
        }
        return null;
    }
    
    /**
     * Null until addFilter sees a matching ID filter; a later match overwrites an earlier one.
     */
    public String getTargetId() {
        return this.targetId;
    }
    
    /**
     * Set only by an instagrambusinessaccountid filter on the media insight tables; null
     * otherwise.
     */
    public String getAccountId() {
        return this.accountId;
    }
    
    public boolean hasDataIdParam() {
        return this.hasDataId;
    }
    
    /**
     * Takes other:default from the first column named Metric, ignoring case, stores it in
     * metricName and returns it; with no such column metricName keeps its earlier value.
     */
    public String fetchDefaultMetric() {
        for (final ColumnDefinition column : this.fieldMap.getColumns()) {
            if (StringUtils.equalsIgnoreCase(column.getName(), "Metric")) {
                this.metricName = column.getProperty("other:default");
                break;
            }
        }
        return this.metricName;
    }
    
    /**
     * Takes effect only if called before buildQuery, and only SELECT uses it.
     */
    public void setLimit(final int limit) {
        this.limit = limit;
    }
    
    static {
        // Default API names for SELECT *, keyed by lowercased table name; tables without an entry
        // get no fields or metric parameter from addFieldsParam.
        InstagramGraphQuery.fieldsByTable.put("instagrampages", new String[] { "instagram_business_account,name,access_token" });
        InstagramGraphQuery.fieldsByTable.put("accountinsights", new String[] { "impressions,reach,follower_count,email_contacts,phone_call_clicks,text_message_clicks,get_directions_clicks,website_clicks,profile_views" });
        InstagramGraphQuery.fieldsByTable.put("mediainsights", new String[] { "impressions,reach,engagement,saved" });
        InstagramGraphQuery.fieldsByTable.put("mediainsightreels", new String[] { "comments,likes,plays,reach,saved,shares,total_interactions" });
        InstagramGraphQuery.fieldsByTable.put("media", new String[] { "media_product_type,caption,comments_count,id,ig_id,is_comment_enabled,like_count,media_type,media_url,owner,permalink,thumbnail_url,timestamp,username", "caption,comments_count,ig_id,id,is_comment_enabled,like_count,media_type,media_url,owner,permalink,shortcode,thumbnail_url,timestamp" });
        InstagramGraphQuery.fieldsByTable.put("instagrambusinessprofile", new String[] { "biography,followers_count,follows_count,id,ig_id,media_count,name,username,profile_picture_url,website" });
        InstagramGraphQuery.fieldsByTable.put("comments", new String[] { "hidden,id,like_count,text,media,timestamp,user,replies,username", "hidden,id,like_count,text,media,timestamp,user,replies,username" });
        InstagramGraphQuery.fieldsByTable.put("replies", new String[] { "like_count,media,text,id,timestamp,user,username" });
        InstagramGraphQuery.fieldsByTable.put("tags", new String[] { "id,caption,comments_count,like_count,media_type,media_url,owner,timestamp,username" });
        InstagramGraphQuery.fieldsByTable.put("igmedia", new String[] { "id,caption,comments_count,ig_id,is_comment_enabled,like_count,media_type,media_product_type,media_url,permalink,shortcode,thumbnail_url,owner,timestamp,username" });
        InstagramGraphQuery.fieldsByTable.put("mediainsightspost", new String[] { "comments,follows,likes,profile_activity,profile_visits,shares,total_interactions" });
        InstagramGraphQuery.fieldsByTable.put("mediainsightsstory", new String[] { "follows,profile_activity,profile_visits,shares,total_interactions" });
    }
}
