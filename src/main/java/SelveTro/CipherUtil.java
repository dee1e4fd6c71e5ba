package SelveTro;

public class CipherUtil
{
    /**
     * array2 is the key-encrypting key. If it is null or empty, the key part comes out empty
     * instead of throwing.
     */
    public byte[] encrypt(final byte[] array, final byte[] array2) throws Exception {
        // output: iv (16 bytes) | data under a random key | that key under array2 with a zero iv
        final byte[] zeroIv = new byte[16];
        final byte[] dataKey = this.randomBytes(32);
        final byte[] iv = this.randomBytes(16);
        final byte[] encryptedKey = this.cipherEncrypt(dataKey, zeroIv, array2);
        return this.concat(iv, this.cipherEncrypt(array, iv, dataKey), encryptedKey);
    }
    
    /**
     * array2 must be at least 48 bytes: iv (0-15), a 32-byte key for array (16-47), and the rest
     * is the key for the second pass, which uses a zero iv. A shorter array2 makes slice throw.
     */
    public byte[] decrypt(final byte[] array, final byte[] array2) throws Exception {
        final byte[] bytes = new byte[16];
        final byte[] slice = this.slice(array2, 0, 16);
        final byte[] slice2 = this.slice(array2, 16, 32);
        final byte[] slice3 = this.slice(array2, 48, array2.length - 16 - 32);
        final byte[] cipherDecrypt = this.cipherDecrypt(array, slice, slice2);
        return this.cipherDecrypt(cipherDecrypt, bytes, slice3);
    }
    
    /**
     * A fresh source per call, so each call returns new bytes.
     */
    private byte[] randomBytes(final int n) {
        final RandomByteSource source = new RandomByteSource();
        source.setLength(n);
        source.generate();
        return source.getBytes();
    }
    
    private byte[] concat(final byte[] array, final byte[] array2, final byte[] array3) {
        final byte[] dst = new byte[array.length + array2.length + array3.length];
        System.arraycopy(array, 0, dst, 0, array.length);
        System.arraycopy(array2, 0, dst, array.length, array2.length);
        System.arraycopy(array3, 0, dst, array.length + array2.length, array3.length);
        return dst;
    }
    
    /**
     * Copies n2 bytes starting at offset n. It throws if that range runs past the end of the
     * array.
     */
    private byte[] slice(final byte[] array, final int n, final int n2) {
        final byte[] dst = new byte[n2];
        System.arraycopy(array, n, dst, 0, n2);
        return dst;
    }
    
    /**
     * A null or empty key gives an empty result rather than an error. cipherDecrypt behaves the
     * same way.
     */
    private byte[] cipherEncrypt(final byte[] data, final byte[] iv, final byte[] key) throws Exception {
        if (null != key && key.length > 0) {
            final SymmetricCipher newCipher = this.newCipher();
            newCipher.setInput(data);
            newCipher.setIv(iv);
            newCipher.setKey(key);
            newCipher.encrypt();
            return newCipher.getOutput();
        }
        return new byte[0];
    }
    
    private byte[] cipherDecrypt(final byte[] data, final byte[] iv, final byte[] key) throws Exception {
        if (null != key && key.length > 0) {
            final SymmetricCipher newCipher = this.newCipher();
            newCipher.setInput(data);
            newCipher.setIv(iv);
            newCipher.setKey(key);
            newCipher.decrypt();
            return newCipher.getOutput();
        }
        return new byte[0];
    }
    
    /**
     * Every encrypt and decrypt goes through this, so both directions share one mode and padding
     * setting.
     */
    private SymmetricCipher newCipher() {
        final SymmetricCipher cipher = new SymmetricCipher();
        cipher.setMode(2);
        cipher.setPadding(3);
        return cipher;
    }
}
