/*
 * An empty type returned by buildCursor and by execute; it carries no data.
 */
package SelveTro;

public class QueryResult
{
}
