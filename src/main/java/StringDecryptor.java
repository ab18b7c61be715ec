import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class StringDecryptor {

    static {
        // The class registration runs first, then cinitclone fills key and alphabet before any
        // decode method can be called.
        Static.regClass(73);
        cinitclone();
    }

    private static String key;
    private static String alphabet;
    private static int[] constants;

    public static void cinitclone() {
        // Must come first: every index, length and byte value below, and packBytesToString itself,
        // reads the constants array.
        initConstants();
        // The array is three shifted left by three, so 24 bytes. packBytesToString turns them into
        // a 12-character key.
        byte[] keyArr = new byte[constants[0]];
        keyArr[constants[1]] = (byte) constants[2];
        keyArr[constants[3]] = (byte) constants[4];
        keyArr[constants[5]] = (byte) constants[6];
        keyArr[constants[7]] = (byte) constants[8];
        keyArr[constants[9]] = (byte) constants[10];
        keyArr[constants[11]] = (byte) constants[12];
        keyArr[constants[13]] = (byte) constants[10];
        keyArr[constants[14]] = (byte) constants[15];
        keyArr[constants[16]] = (byte) constants[17];
        keyArr[constants[18]] = (byte) constants[10];
        keyArr[constants[19]] = (byte) constants[20];
        keyArr[constants[21]] = (byte) constants[4];
        key = packBytesToString(keyArr);
        byte[] alphabetArr = new byte[constants[22]];
        alphabetArr[constants[1]] = (byte) constants[23];
        alphabetArr[constants[3]] = (byte) constants[24];
        alphabetArr[constants[5]] = (byte) constants[25];
        alphabetArr[constants[7]] = (byte) constants[26];
        alphabetArr[constants[9]] = (byte) constants[27];
        alphabetArr[constants[11]] = (byte) constants[28];
        alphabetArr[constants[13]] = (byte) constants[29];
        alphabetArr[constants[14]] = (byte) constants[30];
        alphabetArr[constants[16]] = (byte) constants[31];
        alphabetArr[constants[18]] = (byte) constants[32];
        alphabetArr[constants[19]] = (byte) constants[33];
        alphabetArr[constants[21]] = (byte) constants[34];
        alphabetArr[constants[35]] = (byte) constants[36];
        alphabetArr[constants[37]] = (byte) constants[38];
        alphabetArr[constants[39]] = (byte) constants[40];
        alphabetArr[constants[41]] = (byte) constants[42];
        alphabet = packBytesToString(alphabetArr);
    }

    // The last element is a checksum; returns null when it does not match.
    static String decodeIntArray(int[] encodedString) {
        // Every value before the checksum was stored as its char plus this offset. A one-element
        // array gives an offset of zero, and the modulo below then throws ArithmeticException.
        int offset = encodedString.length - constants[1];
        int sum = constants[43];
        StringBuilder sb = new StringBuilder();
        for (int i = constants[43]; !isAtOrAbove(i, offset); i++) {
            sum += encodedString[i];
            sb.append((char) (encodedString[i] - offset));
        }
        // The sum of the stored values must match the checksum modulo the offset. Otherwise the
        // text is discarded and null is returned.
        return isZero((sum - encodedString[offset]) % offset) ? String.valueOf(sb) : null;
    }

    // Every two bytes form one char (high byte first).
    public static String packBytesToString(byte[] str) {
        StringBuilder sb = new StringBuilder();
        for (int i = constants[43]; !isAtOrAbove(i, str.length); i += constants[46]) {
            // The 255 mask stops a negative low byte from sign-extending over the high byte. For
            // example, bytes 0x01 and 0x41 give char 0x0141. An odd-length array throws on the
            // last pair.
            sb.append((char) ((str[i] & constants[44]) << constants[45] | str[i + constants[1]] & constants[44]));
        }
        return String.valueOf(sb);
    }

    public static String xorWithKey(String str, String key) {
        StringBuilder s = new StringBuilder();
        for (int i = constants[43]; !isAtOrAbove(i, str.length()); i++) {
            // The key repeats every key.length() chars, and an empty key throws
            // ArithmeticException. Applying the same key twice returns the input.
            s.append((char) (str.charAt(i) ^ key.charAt(i % key.length())));
        }
        return String.valueOf(s);
    }

    // Two alphabet characters give one byte; the bytes are XORed with the key and decoded.
    public static String decryptString(final String str) {
        // Two input chars make one byte, so half the input length is the exact output size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / constants[46]);
        for (int i = constants[43]; !isAtOrAbove(i, str.length()); i += constants[46]) {
            // The first index is the high nibble and the second the low. For example, indices 3
            // and 10 give 0x3A. Indices above 15 would spill into the high nibble. Only the low 8
            // bits are written, and an odd-length input throws on the last char.
            baos.write((alphabet.indexOf(str.charAt(i)) << constants[47]) | alphabet.indexOf(str.charAt(i + constants[1])));
        }
        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int mLen = key.length();
        for (int j = constants[43]; !isAtOrAbove(j, len); j++) {
            // The key char is truncated to a byte by the cast.
            bytes[j] = (byte) (bytes[j] ^ key.charAt(j % mLen));
        }
        try {
            byte[] b2 = new byte[constants[48]];
            b2[constants[1]] = (byte) constants[49];
            b2[constants[3]] = (byte) constants[50];
            b2[constants[5]] = (byte) constants[42];
            b2[constants[7]] = (byte) constants[51];
            b2[constants[9]] = (byte) constants[31];
            // The charset name is itself packed from bytes. If the runtime does not support that
            // charset, the result is an empty string.
            return new String(bytes, packBytesToString(b2));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    private static void initConstants() {
        constants = new int[52];
        constants[0] = "   ".length() << "   ".length();
        constants[1] = " ".length();
        constants[2] = 0x39 ^ 0xC ^ (0x67 ^ 0x48) << " ".length();
        constants[3] = "   ".length();
        constants[4] = (0x7F ^ 0x72) << "   ".length();
        constants[5] = (0x48 ^ 0x51) << (" ".length() << " ".length()) ^ (0xFB ^ 0x9A);
        constants[6] = 0xDF ^ 0xB0;
        constants[7] = (0x4F ^ 0x6A) << " ".length() ^ (0x4A ^ 0x7);
        constants[8] = 0x30 ^ 0x41 ^ (0x27 ^ 0x2C) << " ".length();
        constants[9] = 0x11 ^ 0x18;
        constants[10] = 0x47 ^ 0x7E ^ (0x2C ^ 0x27) << "   ".length();
        constants[11] = 0x53 ^ 0x58;
        constants[12] = (0xBD ^ 0xA6) << (" ".length() << " ".length());
        constants[13] = 156 + 8 - 8 + 1 ^ (0x2F ^ 0x26) << (" ".length() << (" ".length() << " ".length()));
        constants[14] = 0x37 ^ 0x2A ^ (0x7D ^ 0x74) << " ".length();
        constants[15] = ((0xB8 ^ 0xB3) << (" ".length() << (" ".length() << " ".length())) ^ 163 + 117 - 174 + 67) << (" ".length() << " ".length());
        constants[16] = 0x2C ^ 0x3D;
        constants[17] = (4 ^ 0x3D) << " ".length();
        constants[18] = (0x28 ^ 0x3B);
        constants[19] = 0xB9 ^ 0xAC;
        constants[20] = (0x2B ^ 0x1C) << " ".length();

        constants[21] = (0x3E ^ 0x79) << " ".length() ^ 1 + 14 - 14 + 152;
        constants[22] = " ".length() << ((0xCB ^ 0x82) << " ".length() ^ 26 + 131 - 42 + 36);
        constants[23] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = 0x89 ^ 0xB8;
        constants[25] = (0x69 ^ 0x48 ^ (0x5D ^ 0x5A) << "   ".length()) << " ".length();
        constants[26] = 0xBB ^ 0x88;
        constants[27] = ((0xBA ^ 0x9F) << (" ".length() << " ".length()) ^ 127 + 139 - 146 + 33) << (" ".length() << " ".length());
        constants[28] = 0x5D ^ 0x68;
        constants[29] = (0x75 ^ 0x46 ^ (0x5D ^ 0x58) << "   ".length()) << " ".length();
        constants[30] = 0x17 ^ 0x20;
        constants[31] = (0x68 ^ 0x6F) << "   ".length();
        constants[32] = 1 ^ 0x38;
        constants[33] = 43 + 93 - 74 + 143 ^ (0x84 ^ 0xA7) << (" ".length() << " ".length());
        constants[34] = ((0x43 ^ 0x48) << (" ".length() << " ".length()) ^ (0x41 ^ 0x4C)) << " ".length();
        constants[35] = (0x4F ^ 0x56);
        constants[36] = 0xBA ^ 0x99 ^ "   ".length() << (0x80 ^ 0x85);

        constants[37] = 0xB4 ^ 0xAF;
        constants[38] = (1 ^ 0x10) << (" ".length() << " ".length());
        constants[39] = (0x90 ^ 0xAD) << " ".length() ^ (0xD6 ^ 0xB1);
        constants[40] = 47 + 110 - -5 + 87 ^ (6 ^ 0x29) << (" ".length() << " ".length());
        constants[41] = 0xE9 ^ 0xAC ^ (0x45 ^ 0x68) << " ".length();
        constants[42] = (0x68 ^ 0x4B) << " ".length();
        constants[43] = ((0x42 ^ 0x31 ^ (0x6B ^ 0x5E) << " ".length()) << " ".length()) & ((0xC8 ^ 0x9F ^ (0xA ^ 0x2D) << " ".length()) << " ".length() ^ -" ".length());
        constants[44] = 0 + 245 - 20 + 30;
        constants[45] = " ".length() << "   ".length();
        constants[46] = " ".length() << " ".length();
        constants[47] = " ".length() << (" ".length() << " ".length());
        constants[48] = ((0x61 ^ 0x3A) << " ".length() ^ 148 + 58 - 92 + 65) << " ".length();
        constants[49] = (0x67 ^ 0x32);
        constants[50] = (149 + 30 - 138 + 112 ^ (0xBB ^ 0x98) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[51] = 116 + 75 - 182 + 182 ^ (0x67 ^ 0x2E) << " ".length();
    }

    private static boolean isAtOrAbove(int j, int mLen) {
        return j >= mLen;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * The static initializer does not run again, so every decode call after this throws
     * NullPointerException.
     */
    public static void clears() {
        key = null;
        alphabet = null;
        constants = null;
    }
}
