/*
 * Subclasses turn one statement into request text and report failures as DriverException.
 */
package SelveTro;

/**
 * Builds the request for one statement.
 */
public abstract class RequestBuilder
{
    public abstract String buildQuery() throws DriverException;
}
