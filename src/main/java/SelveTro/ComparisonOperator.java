/*
 * The comparison operators, each with the SQL symbol it renders as; the parser maps both != and <>
 * to NOT_EQUAL, which renders as <>.
 */
package SelveTro;

public enum ComparisonOperator
{
    EQUAL("="), NOT_EQUAL("<>"), LESS("<"), LESS_EQUAL("<="), GREATER(">"), GREATER_EQUAL(">="), IN("IN");

    private final String symbol;

    ComparisonOperator(final String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return this.symbol;
    }
}
