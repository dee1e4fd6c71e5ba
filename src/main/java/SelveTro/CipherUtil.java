package SelveTro;

public class CipherUtil
{
    /**
     * keyEncryptingKey is the key-encrypting key. If it is null or empty, the key part comes out
     * empty instead of throwing.
     */
    public byte[] encrypt(final byte[] data, final byte[] keyEncryptingKey) throws Exception {
        // output: iv (16 bytes) | data under a random key | that key under keyEncryptingKey, zero iv
        final byte[] zeroIv = new byte[16];
        final byte[] dataKey = this.randomBytes(32);
        final byte[] iv = this.randomBytes(16);
        final byte[] encryptedKey = this.cipherEncrypt(dataKey, zeroIv, keyEncryptingKey);
        return this.concat(iv, this.cipherEncrypt(data, iv, dataKey), encryptedKey);
    }
    
    /**
     * keyBlob must be at least 48 bytes: iv (0-15), a 32-byte key for data (16-47), and the rest
     * is the key for the second pass, which uses a zero iv. A shorter keyBlob makes slice throw.
     */
    public byte[] decrypt(final byte[] data, final byte[] keyBlob) throws Exception {
        final byte[] zeroIv = new byte[16];
        final byte[] iv = this.slice(keyBlob, 0, 16);
        final byte[] dataKey = this.slice(keyBlob, 16, 32);
        final byte[] secondKey = this.slice(keyBlob, 48, keyBlob.length - 16 - 32);
        final byte[] firstPass = this.cipherDecrypt(data, iv, dataKey);
        return this.cipherDecrypt(firstPass, zeroIv, secondKey);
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
    
    private byte[] concat(final byte[] first, final byte[] second, final byte[] third) {
        final byte[] dst = new byte[first.length + second.length + third.length];
        System.arraycopy(first, 0, dst, 0, first.length);
        System.arraycopy(second, 0, dst, first.length, second.length);
        System.arraycopy(third, 0, dst, first.length + second.length, third.length);
        return dst;
    }
    
    /**
     * Copies length bytes starting at offset. It throws if that range runs past the end of the
     * array.
     */
    private byte[] slice(final byte[] array, final int offset, final int length) {
        final byte[] dst = new byte[length];
        System.arraycopy(array, offset, dst, 0, length);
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
