/*
 * An empty type that ConnectionSource.getColumns returns arrays of; it carries no data.
 */
package SelveTro;

public class ColumnInfo
{
}
