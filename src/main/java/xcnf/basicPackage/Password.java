/*
 * Encrypts and decrypts short strings with a Blowfish cipher built from a fixed key, turning each
 * 8-byte block into text through CryptoUtils and back. main prints the encrypted form of its
 * single argument.
 */
package xcnf.basicPackage;

import java.io.ByteArrayOutputStream;

import xcnf.Acme.Crypto.BlowfishCipher;
import xcnf.Acme.Crypto.CryptoUtils;

public class Password {

    private static final String myKey = "<BLOWFISH_KEY>";

    public static void main(String[] args) {
        if (args.length != 1) {
            throw new IllegalArgumentException("wrong number of args");
        }
        String res = encValue(args[0]);
        System.out.print(res);
    }

    public static String encValue(String value) {
        String res = "";
        boolean done = false;
        byte[] clearText, cipherText;
        String v;
        int mod;
        BlowfishCipher cipher = new BlowfishCipher(myKey);

        while (!done) {
            // The input is cut into pieces of 8 characters; each piece is converted to bytes with
            // the platform charset and encrypted separately.
            if (value.length() > 8) {
                v = value.substring(0, 8);
                value = value.substring(8);
            }
            else {
                v = value;
                done = true;
            }

            byte[] arg = v.getBytes();
            mod = arg.length % 8;

            // A piece whose byte length is not a multiple of 8 is placed in an array rounded up to
            // the next multiple of 8. A new Java byte array starts zeroed, so the extra bytes are
            // zero.
            if (mod > 0) {
                clearText = new byte[arg.length + 8 - mod];
                CryptoUtils.copyBlock(arg, clearText);
            }
            else {
                clearText = arg;
            }

            cipherText = new byte[clearText.length];
            cipher.encrypt(clearText, cipherText);
            res = res + CryptoUtils.toStringBlock(cipherText);
        }

        return res;
    }

    public static String decValue(String value) {
        ByteArrayOutputStream res = new ByteArrayOutputStream();
        boolean done = false;
        byte[] clearText, cipherText;
        String v;
        int i;

        BlowfishCipher cipher = new BlowfishCipher(myKey);

        while (!done) {
            // The encrypted text is cut into pieces of 16 characters, each converted back with
            // fromStringBlock and decrypted on its own.
            if (value.length() > 16) {
                v = value.substring(0, 16);
                value = value.substring(16);
            }
            else {
                v = value;
                done = true;
            }

            cipherText = CryptoUtils.fromStringBlock(v);
            clearText = new byte[cipherText.length];
            cipher.decrypt(cipherText, clearText);

            i = clearText.length;

            // strip the zero padding of the last block
            while (i > 0) {
                i--;
                if (clearText[i] != 0) {
                    res.write(clearText, 0, i + 1);
                    break;
                }
            }

        }

        // Bytes are turned back into text with the platform charset, as in encValue.
        return res.toString();
    }

}
