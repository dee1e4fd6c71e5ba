/*
 * The base of select and INSERT items. It stores a name and an optional alias, and gives
 * subclasses aliasSql to render the alias.
 */
package SelveTro;

/**
 * An item of a select list, or a column = value item of an INSERT. An item without an alias of its
 * own is aliased by its name.
 */
public abstract class SelectItem extends Expression
{
    private final String name;
    private final String alias;

    protected SelectItem(final String name, final String alias) {
        this.name = name;
        this.alias = alias;
    }

    public String getName() {
        return this.name;
    }

    public Alias getAlias() {
        // Example: name id with no alias gives the alias id. aliasSql still gives the empty
        // string, so the fallback never shows in the SQL.
        return new Alias(this.alias != null ? this.alias : this.name);
    }

    public abstract Expression getExpression();

    protected String aliasSql(final String quote) {
        // Only an explicit alias is rendered, in the caller's identifier quote.
        return this.alias != null ? " AS " + quoteName(this.alias, quote) : "";
    }
}
