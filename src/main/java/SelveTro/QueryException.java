/*
 * DriverException made from a message alone, with an empty first argument.
 */
package SelveTro;

public class QueryException extends DriverException
{
    public QueryException(final String message) {
        super("", message);
    }
}
