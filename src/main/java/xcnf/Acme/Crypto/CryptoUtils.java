package xcnf.Acme.Crypto;

/**
 * Block helpers for the ciphers: copying and the hex form of blocks.
 */
public class CryptoUtils {

    /**
     * Copies src into the start of dst; dst may be longer and keeps its other bytes.
     */
    public static void copyBlock(byte[] src, byte[] dst) {
        System.arraycopy(src, 0, dst, 0, src.length);
    }

    /**
     * Two hex digits per byte, so 16 characters per 8-byte block.
     */
    public static String toStringBlock(byte[] block) {
        StringBuilder sb = new StringBuilder(block.length * 2);
        for (int i = 0; i < block.length; ++i) {
            sb.append(Character.forDigit((block[i] >> 4) & 0x0f, 16));
            sb.append(Character.forDigit(block[i] & 0x0f, 16));
        }
        return sb.toString();
    }

    /**
     * Reverses toStringBlock.
     */
    public static byte[] fromStringBlock(String str) {
        byte[] block = new byte[str.length() / 2];
        for (int i = 0; i < block.length; ++i) {
            block[i] = (byte) ((Character.digit(str.charAt(2 * i), 16) << 4)
                    | Character.digit(str.charAt(2 * i + 1), 16));
        }
        return block;
    }
}
