/*
 * An empty type passed through execute to buildCursor; it carries no data.
 */
package SelveTro;

public class QueryOptions
{
}
