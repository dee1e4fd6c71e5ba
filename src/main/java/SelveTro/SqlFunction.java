/*
 * A base for SQL functions. It holds a name, an id and argument bounds, evaluates on a context and
 * an argument array, and reports itself as non-aggregate unless a subclass overrides isAggregate
 * and hasAggregateResult.
 */
package SelveTro;

/**
 * A SQL function: its name, id and the number of arguments it takes.
 */
public abstract class SqlFunction
{
    private final String name;
    private final int id;
    private final int minArgs;
    private final int maxArgs;

    protected SqlFunction(final String name, final int id, final int minArgs, final int maxArgs) {
        this.name = name;
        this.id = id;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
    }

    public String getName() {
        return this.name;
    }

    /**
     * May throw any Exception, which reaches the caller.
     */
    public abstract Object evaluate(final FunctionContext context, final Object[] args) throws Exception;

    public boolean isAggregate() {
        return false;
    }

    public boolean hasAggregateResult() {
        return false;
    }
}
