/*
 * Base for SQL aggregate and ranking functions, with shared name constants and flags that mark
 * every subclass as aggregate. Per-row evaluate returns null.
 */
package SelveTro;

public abstract class SqlAggregateFunction extends SqlFunction {


    public static String avgFunction = "AVG";
    public static String stdevFunction = "STDEV";

    public static String stdevpFunction = "STDEVP";

    public static String varFunction = "VAR";

    public static String varpFunction = "VARP";

    public static String medianFunction = "MEDIAN";

    public static String sumFunction = "SUM";

    public static String maxFunction = "MAX";

    public static String minFunction = "MIN";

    public static String countFunction = "COUNT";

    public static String countBigFunction = "COUNT_BIG";

    public static String stringAggFunction = "STRING_AGG";


    public static String rankFunction = "RANK";

    public static String denseRankFunction = "DENSE_RANK";

    public static String rowNumberFunction = "ROW_NUMBER";

    public static String ntileFunction = "NTILE";

    public static String percentRankFunction = "PERCENT_RANK";


    /**
     * Passes 1 and 1 as the last two arguments to SqlFunction for every aggregate.
     */
    protected SqlAggregateFunction(String functionName, int functionId) {
        super(functionName, functionId, 1, 1);
    }

    protected SqlAggregateFunction(String functionName) {
        // Without an explicit id, -99 is passed as the function id.
        super(functionName, -99, 1, 1);
    }


    @Override
    public Object evaluate(FunctionContext context, Object[] args) throws Exception {
        // Returns null for every call, so subclasses that need a value must override this method.
        return null;
    }

    @Override
    public boolean isAggregate() {
        return true;
    }

    /**
     * Both flags are true, so any subclass is reported as an aggregate with an aggregate result
     * unless it overrides them.
     */
    @Override
    public boolean hasAggregateResult() {
        return true;
    }

}
