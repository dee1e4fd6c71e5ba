/*
 * An empty type that ConnectionSource.getForeignKeys returns arrays of; it carries no data.
 */
package SelveTro;

public class ForeignKeyInfo
{
}
