/*
 * An empty type that ConnectionSource.getImportedKeys returns arrays of; it carries no data.
 */
package SelveTro;

public class ImportedKeyInfo
{
}
