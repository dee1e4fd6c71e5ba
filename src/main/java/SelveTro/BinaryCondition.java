/*
 * A tree node that joins two conditions. toSqlString renders the left side, then the operator name
 * in upper case, then the right side, and it adds parentheses only around a child joined by the
 * other operator.
 */
package SelveTro;

/**
 * Two conditions joined by AND or OR.
 */
public class BinaryCondition extends FilterRestriction
{
    private final LogicalOperator operator;
    private final FilterRestriction left;
    private final FilterRestriction right;

    public BinaryCondition(final LogicalOperator operator, final FilterRestriction left, final FilterRestriction right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    public LogicalOperator getOperator() {
        return this.operator;
    }

    public FilterRestriction getLeft() {
        return this.left;
    }

    public FilterRestriction getRight() {
        return this.right;
    }

    @Override
    public String toSqlString(final String quote) {
        // Example: And(Or(a = 1, b = 2), c = 3) renders as (a = 1 OR b = 2) AND c = 3. And(And(x,
        // y), z) needs no parentheses, because AND chains group the same either way.
        return this.operandSql(this.left, quote) + " " + this.operator.name().toUpperCase() + " " + this.operandSql(this.right, quote);
    }

    /**
     * A condition joined by the other operator is wrapped in parentheses, so it keeps its grouping.
     */
    private String operandSql(final FilterRestriction operand, final String quote) {
        final String sql = operand.toSqlString(quote);
        // Comparisons and children joined by the same operator are returned bare.
        if (operand instanceof BinaryCondition && ((BinaryCondition)operand).getOperator() != this.operator) {
            return "(" + sql + ")";
        }
        return sql;
    }
}
