/*
 * A base for wrappers that gives subclasses the wrapped handle as a protected field.
 */
package SelveTro;

/**
 * Wraps the connection handle it decorates.
 */
class ConnectionDecorator
{
    protected final ConnectionHandle handle;

    public ConnectionDecorator(final ConnectionHandle handle) {
        this.handle = handle;
    }
}
