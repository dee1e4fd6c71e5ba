/*
 * Keeps SqlFunctions in a Hashtable keyed by upper-cased name, so they can be found in any case.
 */
package SelveTro;

import java.util.Hashtable;

/**
 * The SQL functions by name, matched ignoring case.
 */
public class FunctionRegistry
{
    private final Hashtable<String, SqlFunction> functions = new Hashtable<String, SqlFunction>();

    public void register(final SqlFunction function) {
        // Names are upper-cased on both register and get. Registering a second function with the
        // same name replaces the first.
        this.functions.put(function.getName().toUpperCase(), function);
    }

    public SqlFunction getFunction(final String name) {
        return this.functions.get(name.toUpperCase());
    }
}
