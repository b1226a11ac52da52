package xcnf.Acme.Crypto;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish on 8-byte blocks, handed on to the JDK's javax.crypto "Blowfish/ECB/NoPadding".
 */
public class BlowfishCipher extends Cipher {

    /**
     * The string is folded into a 16-byte key by Cipher.makeKey.
     */
    public BlowfishCipher(String keyStr) {
        super(16);
        setKey(keyStr);
    }

    public void setKey(byte[] key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key, "Blowfish");
            enc = javax.crypto.Cipher.getInstance("Blowfish/ECB/NoPadding");
            enc.init(javax.crypto.Cipher.ENCRYPT_MODE, spec);
            dec = javax.crypto.Cipher.getInstance("Blowfish/ECB/NoPadding");
            dec.init(javax.crypto.Cipher.DECRYPT_MODE, spec);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts every whole 8-byte block of clearText into cipherText.
     */
    public void encrypt(byte[] clearText, byte[] cipherText) {
        run(enc, clearText, cipherText);
    }

    /**
     * Decrypts every whole 8-byte block of cipherText into clearText.
     */
    public void decrypt(byte[] cipherText, byte[] clearText) {
        run(dec, cipherText, clearText);
    }

    private static void run(javax.crypto.Cipher c, byte[] in, byte[] out) {
        try {
            c.doFinal(in, 0, in.length - in.length % 8, out, 0);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private javax.crypto.Cipher enc, dec;
}
