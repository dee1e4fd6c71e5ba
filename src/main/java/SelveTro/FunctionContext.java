/*
 * An empty type passed to SqlFunction.evaluate; it carries no data.
 */
package SelveTro;

public class FunctionContext
{
}
