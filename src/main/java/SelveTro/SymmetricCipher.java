/*
 * Holds the settings and the single input for one AES pass. Callers set mode, padding, key, IV and
 * input, then call encrypt or decrypt and read the bytes from getOutput. run reads the fields only
 * when it is called, so every setter must be called before encrypt or decrypt.
 */
package SelveTro;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over one input. Mode 2 is CBC and padding 3 is PKCS5; no other ids are mapped.
 */
public class SymmetricCipher
{
    private String mode;
    private String padding;
    private byte[] input;
    private byte[] iv;
    private byte[] key;
    /**
     * Stays null until encrypt or decrypt succeeds; a call that throws leaves the previous output
     * in place, because the assignment only happens after run returns.
     */
    private byte[] output;

    public void setMode(final int mode) {
        if (mode != 2) {
            throw new IllegalArgumentException("Unsupported cipher mode: " + mode);
        }
        this.mode = "CBC";
    }

    public void setPadding(final int padding) {
        if (padding != 3) {
            throw new IllegalArgumentException("Unsupported cipher padding: " + padding);
        }
        this.padding = "PKCS5Padding";
    }

    public void setInput(final byte[] input) {
        this.input = input;
    }

    public void setIv(final byte[] iv) {
        this.iv = iv;
    }

    public void setKey(final byte[] key) {
        this.key = key;
    }

    public void encrypt() throws Exception {
        this.output = this.run(Cipher.ENCRYPT_MODE);
    }

    public void decrypt() throws Exception {
        this.output = this.run(Cipher.DECRYPT_MODE);
    }

    public byte[] getOutput() {
        return this.output;
    }

    private byte[] run(final int direction) throws Exception {
        // Builds the transformation from the mapped names, giving "AES/CBC/PKCS5Padding". If
        // setMode or setPadding was never called, a null part makes getInstance throw. A key that
        // is not 16, 24 or 32 bytes makes init throw.
        final Cipher cipher = Cipher.getInstance("AES/" + this.mode + "/" + this.padding);
        cipher.init(direction, new SecretKeySpec(this.key, "AES"), new IvParameterSpec(this.iv));
        return cipher.doFinal(this.input);
    }
}
