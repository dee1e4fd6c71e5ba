/*
 * A select item for every column, which names itself * and never has an alias.
 */
package SelveTro;

/**
 * The * of a select list.
 */
public class AllColumnsItem extends SelectItem
{
    public AllColumnsItem() {
        super("*", null);
    }

    @Override
    public Expression getExpression() {
        return this;
    }

    @Override
    public String toSqlString(final String quote) {
        return "*";
    }
}
