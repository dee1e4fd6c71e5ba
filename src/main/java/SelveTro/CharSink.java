/*
 * Receives length characters from buffer, starting at offset.
 */
package SelveTro;

public interface CharSink
{
    void write(final char[] buffer, final int offset, final int length) throws Exception;
}
