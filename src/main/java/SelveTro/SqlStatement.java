/*
 * A read-only view of a parsed statement: its target table, where condition and column items, as
 * request builders read them.
 */
package SelveTro;

import java.util.List;

/**
 * A parsed statement as the request builders read it.
 */
public interface SqlStatement
{
    String getTableName();

    FilterRestriction getWhere();

    /**
     * The select items, or the column = value items of an INSERT.
     */
    List<SelectItem> getColumns();
}
