/*
 * Checks CipherUtil's two-layer format against a direct AES/CBC helper. The encrypt output is
 * split into an IV, the data under a fresh 32-byte data key, and that data key wrapped under the
 * key-encryption key with a fixed IV. decrypt is fed a hand-built blob made of an IV, an outer key
 * and an inner key.
 */
package SelveTro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class CipherUtilTest
{
    private static final byte[] ZERO_IV = new byte[16];
    private static final byte[] DATA = "twenty bytes of data".getBytes(StandardCharsets.UTF_8);

    @Test
    public void encryptGivesIvDataUnderAFreshKeyAndThatKeyUnderTheKek() throws Exception {
        final byte[] kek = bytes(16, 7);
        final byte[] out = new CipherUtil().encrypt(DATA, kek);
        // The lengths add up as 16 for the IV, 32 for the 20 data bytes padded to two blocks, and
        // 48 for the 32-byte key, since PKCS5 adds a full block when the input is already
        // block-aligned.
        assertEquals(16 + 32 + 48, out.length);
        final byte[] dataKey = aes(Cipher.DECRYPT_MODE, Arrays.copyOfRange(out, 48, 96), kek, ZERO_IV);
        assertEquals(32, dataKey.length);
        assertArrayEquals(DATA, aes(Cipher.DECRYPT_MODE, Arrays.copyOfRange(out, 16, 48), dataKey, Arrays.copyOfRange(out, 0, 16)));
        // Two calls with the same inputs must give different bytes, so something random is chosen
        // on each call.
        assertFalse(Arrays.equals(out, new CipherUtil().encrypt(DATA, kek)));
        // A null key-encryption key is accepted and gives 48 bytes instead of 96.
        assertEquals(48, new CipherUtil().encrypt(DATA, null).length);
    }

    @Test
    public void decryptUndoesBothPassesAndNeedsAFullKeyBlob() throws Exception {
        final byte[] iv = bytes(16, 1);
        final byte[] key1 = bytes(32, 2);
        final byte[] key2 = bytes(16, 3);
        // The data is encrypted under key2 with the fixed IV first, then under key1 with iv, so
        // decrypt must remove the key1 layer first. The blob holds iv at bytes 0 to 15, key1 at 16
        // to 47 and key2 at 48 to 63.
        final byte[] data = aes(Cipher.ENCRYPT_MODE, aes(Cipher.ENCRYPT_MODE, DATA, key2, ZERO_IV), key1, iv);
        final byte[] blob = new byte[64];
        System.arraycopy(iv, 0, blob, 0, 16);
        System.arraycopy(key1, 0, blob, 16, 32);
        System.arraycopy(key2, 0, blob, 48, 16);
        assertArrayEquals(DATA, new CipherUtil().decrypt(data, blob));
        // A 40-byte blob cuts key1 short and has no key2, and it must fail with a runtime
        // exception.
        assertThrows(RuntimeException.class, () -> new CipherUtil().decrypt(data, Arrays.copyOf(blob, 40)));
    }

    /**
     * Fills the array deterministically: byte i is seed * 31 + i, cut to eight bits. For example,
     * seed 2 gives 62, 63, 64 and so on.
     */
    private static byte[] bytes(final int length, final int seed) {
        final byte[] bytes = new byte[length];
        for (int i = 0; i < length; ++i) {
            bytes[i] = (byte)(seed * 31 + i);
        }
        return bytes;
    }

    private static byte[] aes(final int direction, final byte[] data, final byte[] key, final byte[] iv) throws Exception {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(direction, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
