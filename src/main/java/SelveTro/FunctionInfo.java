/*
 * An empty type that ConnectionSource.getFunctions returns arrays of; it carries no data.
 */
package SelveTro;

public class FunctionInfo
{
}
