/*
 * A base for row functions that registers itself in the given FunctionRegistry under its name as
 * soon as it is built.
 */
package SelveTro;

/**
 * A function of one row's values. It registers itself in the registry it is built with.
 */
public abstract class ScalarFunction extends SqlFunction
{
    protected ScalarFunction(final FunctionRegistry registry, final String name, final int id, final int minArgs, final int maxArgs) {
        super(name, id, minArgs, maxArgs);
        // Runs before the subclass constructor body, so the registry holds the object before the
        // subclass has set its own fields.
        registry.register(this);
    }
}
