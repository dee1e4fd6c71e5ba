/*
 * A checked exception that carries a code string beside its message, as built by
 * ErrorFactory.create.
 */
package SelveTro;

/**
 * A driver error with a code beside its message.
 */
public class DriverException extends Exception
{
    private final String code;

    public DriverException(final String code, final String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
