/*
 * An empty type returned by ConnectionSource.parseNode; it carries no data.
 */
package SelveTro;

public class ParsedNode
{
}
