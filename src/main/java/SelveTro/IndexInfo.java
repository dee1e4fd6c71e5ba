/*
 * An empty type that ConnectionSource.getIndexInfo returns arrays of; it carries no data.
 */
package SelveTro;

public class IndexInfo
{
}
