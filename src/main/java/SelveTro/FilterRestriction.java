package SelveTro;

/**
 * A condition that restricts the rows of a FROM clause.
 */
public abstract class FilterRestriction extends FilterExpression
{
}
