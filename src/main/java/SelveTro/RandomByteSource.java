/*
 * Fills a fresh byte array of the set length from one shared SecureRandom each time generate is
 * called.
 */
package SelveTro;

import java.security.SecureRandom;

/**
 * Random bytes from SecureRandom, a new set of the set length on each generate.
 */
public class RandomByteSource
{
    private static final SecureRandom RANDOM = new SecureRandom();
    private int length;
    private byte[] bytes;

    public void setLength(final int length) {
        this.length = length;
    }

    public void generate() {
        // The length must be set first. With the default of 0 the array is empty, and a negative
        // length throws.
        this.bytes = new byte[this.length];
        RANDOM.nextBytes(this.bytes);
    }

    public byte[] getBytes() {
        // Null until generate has run; each later generate replaces the array.
        return this.bytes;
    }
}
