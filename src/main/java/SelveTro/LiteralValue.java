/*
 * Holds one literal value and renders it as SQL: NULL, a bare number, or a single-quoted string.
 */
package SelveTro;

/**
 * A literal: a String, a Number, or null for NULL.
 */
public class LiteralValue extends Expression
{
    private final Object value;

    public LiteralValue(final Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public Expression getConstant() {
        // A literal is always its own constant.
        return this;
    }

    @Override
    public String toSqlString(final String quote) {
        if (this.value == null) {
            return "NULL";
        }
        if (this.value instanceof Number) {
            return this.value.toString();
        }
        // Each quote inside a string is doubled, so it's renders as 'it''s'. Any other non-number
        // object is quoted by its toString.
        return "'" + this.value.toString().replace("'", "''") + "'";
    }
}
