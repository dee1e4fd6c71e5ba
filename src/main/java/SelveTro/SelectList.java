/*
 * Holds the ordered items of a select list or of an INSERT's values; DELETE gives an empty one.
 */
package SelveTro;

import java.util.List;

public class SelectList
{
    private final List<SelectItem> items;

    public SelectList(final List<SelectItem> items) {
        this.items = items;
    }

    public boolean isList() {
        // True when there is at least one item, so the empty list DELETE builds gives false.
        return !this.items.isEmpty();
    }

    public List<SelectItem> getItems() {
        return this.items;
    }
}
