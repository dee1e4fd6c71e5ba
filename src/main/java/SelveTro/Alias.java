/*
 * Holds one fixed name; FromClause and SelectItem build it from their alias or their own name.
 */
package SelveTro;

public class Alias
{
    private final String name;

    public Alias(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
