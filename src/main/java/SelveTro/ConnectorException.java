/*
 * A checked exception with no message, code or fields of its own.
 */
package SelveTro;

public class ConnectorException extends Exception
{
}
