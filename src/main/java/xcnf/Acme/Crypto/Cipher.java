package xcnf.Acme.Crypto;

/**
 * Base class for the various encryption classes.
 */
public abstract class Cipher extends CryptoUtils {

    /**
     * Length in bytes of keys built by makeKey; 0 makes the key as long as the key string.
     */
    public int keySize;

    /**
     * Constructor with integer key size.
     * @param keySize the key size in bytes, 0 to use the length of the key string
     */
    public Cipher(final int keySize) {
        this.keySize = keySize;
    }

    /**
     * Reports the cipher's key size.
     * @return the cipher's key size
     */
    public int keySize() {
        return this.keySize;
    }

    /**
     * Sets a key.
     * @param key the key to set
     */
    public abstract void setKey(final byte[] key);

    /**
     * Sets a key from a string.
     * @param keyStr the key string
     */
    public void setKey(final String keyStr) {
        setKey(makeKey(keyStr));
    }

    /**
     * Makes a byte[] key of the correct size out of a string.  If the String is too
     * long, the surplus characters are XOR-folded into the key, if too short, it is zero filled.
     * @param keyStr the string to turn into a key
     */
    public byte[] makeKey(String keyStr) {
        byte[] key;
        // With keySize 0 each character gets its own byte and no folding happens.
        if (this.keySize == 0) {
        	key = new byte[keyStr.length()];
        } else {
        	key = new byte[this.keySize];
        }

        // zero it
        for (int j=0; j<key.length; ++j) {
            key[j] = 0;
        }

        // fold the string into the bytes
        int j = 0;
        for (int i=0; i<keyStr.length(); ++i) {
            // Only the low 8 bits of each char are kept. With keySize 2, "abc" gives key[0] = 'a'
            // ^ 'c' and key[1] = 'b'.
            key[j] ^= (byte)keyStr.charAt(i);
            j = (j + 1) % key.length;
        }
        return key;
    }
}
