package com.ixrelin.multiartplatform.utils;

/**
 * Bytes as lower-case hex text, two digits per byte (e.g. "ts64" gives "74733634").
 */
public class BytesToHexUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask gives 0..255. Without it a negative byte such as (byte) 0xF0 sign-extends,
            // and v >>> 4 indexes past HEX.
            int v = bytes[i] & 0xFF;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }
}
