/*
 * Holds a name, a value and an optional operator, all public and mutable.
 */
package SelveTro;

/**
 * A named value of a request: a placeholder's input or a query parameter.
 */
public class QueryParam
{
    /**
     * RequestHelper matches this name ignoring case.
     */
    public String name;
    public String value;
    public String operator;

    /**
     * This form leaves operator null.
     */
    public QueryParam(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    public QueryParam(final String name, final String value, final String operator) {
        this(name, value);
        this.operator = operator;
    }
}
