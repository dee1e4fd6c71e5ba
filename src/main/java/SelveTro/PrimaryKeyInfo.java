/*
 * An empty type that ConnectionSource.getPrimaryKeys returns arrays of; it carries no data.
 */
package SelveTro;

public class PrimaryKeyInfo
{
}
