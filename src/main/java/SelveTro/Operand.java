/*
 * A mutable holder filled by RequestHelper.resolveComparison and evaluate. Its fields are public
 * and are written directly.
 */
package SelveTro;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of a resolved comparison: the column and its request name, or the value's text and,
 * for an IN list, the text of each value.
 */
public class Operand
{
    public String text;
    public ColumnDefinition column;
    /**
     * Starts empty, not null; resolveComparison replaces it with one text per literal.
     */
    public List<String> values = new ArrayList<String>();

    public String getText() {
        return this.text;
    }

    public ColumnDefinition getColumn() {
        return this.column;
    }

    public List<String> getValues() {
        return this.values;
    }
}
