/*
 * Declares an empty public class that holds no fields, methods or state.
 */
package SelveTro;

public class ExportedKeyInfo
{
}
