package SelveTro;

/**
 * A boolean condition of the SQL tree.
 */
public abstract class FilterExpression extends Expression
{
}
