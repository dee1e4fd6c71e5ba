/*
 * Builds DriverExceptions from a code and a templated message.
 */
package SelveTro;

public class ErrorFactory
{
    /**
     * Each {i} in the message is replaced by args[i]; all other text is kept as written.
     */
    public static DriverException create(final String code, final String message, final Object[] args) {
        String text = message;
        for (int i = 0; i < args.length; ++i) {
            // Example: bad {0} in {1} with args x and 3 gives bad x in 3. A null arg becomes null,
            // and a {n} with no matching arg stays as written.
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return new DriverException(code, text);
    }
}
