/*
 * Adds nothing to ConnectionDecorator; only passes the handle to its constructor.
 */
package SelveTro;

class ConnectionWrapper extends ConnectionDecorator
{
    public ConnectionWrapper(final ConnectionHandle handle) {
        super(handle);
    }
}
