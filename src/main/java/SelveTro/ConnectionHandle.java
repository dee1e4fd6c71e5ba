/*
 * An empty type held by ConnectionDecorator; it carries no data or behaviour.
 */
package SelveTro;

public class ConnectionHandle
{
}
