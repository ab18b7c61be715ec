package app;

/**
 * Holds static state shared by every instance, plus the helpers used to read it. The class is
 * final, so that state cannot be extended by a subclass.
 */
public final class Actor
extends ServerLink12 {

    public static RemoteSession2[] sprites;
    /**
     * Reads the shared table when each instance is created, so initConstants must have run first.
     * After clears() the table is null and constructing an Actor throws NullPointerException. With
     * the table filled, this starts at 0.
     */
    private int animStep = app.net4.Actor.constants[1];
    public static GameState defaultPose;
    public static ServerResponses sharedList;
    private static UpdateClient3 cache;
    private static long delayMs;
    private static byte[][] chunks;
    private static byte[][] blocks;
    private static byte[][] frameIndexTable;
    public static boolean debugMode;
    public static boolean authenticated;
    public static ServerResponses globalList;
    public static boolean dirty;
    private static int[] constants;

    // Fills the shared table of integer constants
    private static void initConstants() {
        // Allocates a new 176-entry array each call, so any values changed at run time are lost.
        // Valid indices are 0 to 175; anything outside throws ArrayIndexOutOfBoundsException.
        app.net4.Actor.constants = new int[176];
        app.net4.Actor.constants[0] = 53;
        app.net4.Actor.constants[1] = 0;
        app.net4.Actor.constants[2] = 4;
        app.net4.Actor.constants[3] = 3;
        app.net4.Actor.constants[4] = 1;
        app.net4.Actor.constants[5] = 2;
        app.net4.Actor.constants[6] = 5;
        app.net4.Actor.constants[7] = 6;
        app.net4.Actor.constants[8] = 8;
        app.net4.Actor.constants[9] = 7;
        app.net4.Actor.constants[10] = 9;
        app.net4.Actor.constants[11] = 10;
        app.net4.Actor.constants[12] = 11;
        app.net4.Actor.constants[13] = 12;
        app.net4.Actor.constants[14] = 13;
        app.net4.Actor.constants[15] = 14;
        app.net4.Actor.constants[16] = 15;
        app.net4.Actor.constants[17] = 16;
        app.net4.Actor.constants[18] = 17;
        app.net4.Actor.constants[19] = 18;
        app.net4.Actor.constants[20] = 19;
        app.net4.Actor.constants[21] = 20;
        app.net4.Actor.constants[22] = 21;
        app.net4.Actor.constants[23] = 22;
        app.net4.Actor.constants[24] = 23;
        app.net4.Actor.constants[25] = 24;
        app.net4.Actor.constants[26] = 25;
        app.net4.Actor.constants[27] = 26;
        app.net4.Actor.constants[28] = 27;
        app.net4.Actor.constants[29] = 28;
        app.net4.Actor.constants[30] = 29;
        app.net4.Actor.constants[31] = 30;
        app.net4.Actor.constants[32] = 31;
        app.net4.Actor.constants[33] = 32;
        app.net4.Actor.constants[34] = 33;
        app.net4.Actor.constants[35] = 34;
        app.net4.Actor.constants[36] = 35;
        app.net4.Actor.constants[37] = 36;
        app.net4.Actor.constants[38] = 37;
        app.net4.Actor.constants[39] = 38;
        app.net4.Actor.constants[40] = 39;
        app.net4.Actor.constants[41] = 40;
        app.net4.Actor.constants[42] = 41;
        app.net4.Actor.constants[43] = 42;
        app.net4.Actor.constants[44] = 43;
        app.net4.Actor.constants[45] = 44;
        app.net4.Actor.constants[46] = 45;
        app.net4.Actor.constants[47] = 46;
        app.net4.Actor.constants[48] = 47;
        app.net4.Actor.constants[49] = 48;
        app.net4.Actor.constants[50] = 49;
        app.net4.Actor.constants[51] = 50;
        app.net4.Actor.constants[52] = 51;
        app.net4.Actor.constants[53] = 52;
        app.net4.Actor.constants[54] = -1;
        app.net4.Actor.constants[55] = 168;
        app.net4.Actor.constants[56] = 179;
        app.net4.Actor.constants[57] = 175;
        app.net4.Actor.constants[58] = 177;
        app.net4.Actor.constants[59] = 202;
        app.net4.Actor.constants[60] = 100;
        app.net4.Actor.constants[61] = 2000;
        app.net4.Actor.constants[62] = 3500;
        app.net4.Actor.constants[63] = 98;
        app.net4.Actor.constants[64] = 99;
        app.net4.Actor.constants[65] = 72;
        app.net4.Actor.constants[66] = 209;
        app.net4.Actor.constants[67] = 210;
        app.net4.Actor.constants[68] = 176;
        app.net4.Actor.constants[69] = 180;
        app.net4.Actor.constants[70] = 191;
        app.net4.Actor.constants[71] = 178;
        app.net4.Actor.constants[72] = 181;
        app.net4.Actor.constants[73] = 183;
        app.net4.Actor.constants[74] = 185;
        app.net4.Actor.constants[75] = 188;
        app.net4.Actor.constants[76] = 192;
        app.net4.Actor.constants[77] = 194;
        app.net4.Actor.constants[78] = 173;
        app.net4.Actor.constants[79] = 184;
        app.net4.Actor.constants[80] = 170;
        app.net4.Actor.constants[81] = 195;
        app.net4.Actor.constants[82] = 196;
        app.net4.Actor.constants[83] = 197;
        app.net4.Actor.constants[84] = 186;
        app.net4.Actor.constants[85] = 189;
        app.net4.Actor.constants[86] = 190;
        app.net4.Actor.constants[87] = 187;
        app.net4.Actor.constants[88] = 193;
        app.net4.Actor.constants[89] = 174;
        app.net4.Actor.constants[90] = -4;
        app.net4.Actor.constants[91] = 101;
        app.net4.Actor.constants[92] = 166;
        app.net4.Actor.constants[93] = 167;
        app.net4.Actor.constants[94] = 142;
        app.net4.Actor.constants[95] = 108;
        app.net4.Actor.constants[96] = 114;
        app.net4.Actor.constants[97] = 79;
        app.net4.Actor.constants[98] = 115;
        app.net4.Actor.constants[99] = 81;
        app.net4.Actor.constants[100] = 116;
        app.net4.Actor.constants[101] = 86;
        app.net4.Actor.constants[102] = 88;
        app.net4.Actor.constants[103] = 87;
        app.net4.Actor.constants[104] = 138;
        app.net4.Actor.constants[105] = 89;
        app.net4.Actor.constants[106] = 90;
        app.net4.Actor.constants[107] = 139;
        app.net4.Actor.constants[108] = 91;
        app.net4.Actor.constants[109] = 140;
        app.net4.Actor.constants[110] = 161;
        app.net4.Actor.constants[111] = 141;
        app.net4.Actor.constants[112] = 162;
        app.net4.Actor.constants[113] = 144;
        app.net4.Actor.constants[114] = 163;
        app.net4.Actor.constants[115] = 160;
        app.net4.Actor.constants[116] = 123;
        app.net4.Actor.constants[117] = 164;
        app.net4.Actor.constants[118] = 165;
        app.net4.Actor.constants[119] = 125;
        app.net4.Actor.constants[120] = 198;
        app.net4.Actor.constants[121] = 143;
        app.net4.Actor.constants[122] = 199;
        app.net4.Actor.constants[123] = 200;
        app.net4.Actor.constants[124] = 201;
        app.net4.Actor.constants[125] = 203;
        app.net4.Actor.constants[126] = 159;
        app.net4.Actor.constants[127] = 156;
        app.net4.Actor.constants[128] = 204;
        app.net4.Actor.constants[129] = 112;
        app.net4.Actor.constants[130] = 109;
        app.net4.Actor.constants[131] = 122;
        app.net4.Actor.constants[132] = 84;
        app.net4.Actor.constants[133] = 83;
        app.net4.Actor.constants[134] = 124;
        app.net4.Actor.constants[135] = 92;
        app.net4.Actor.constants[136] = 149;
        app.net4.Actor.constants[137] = 153;
        app.net4.Actor.constants[138] = 126;
        app.net4.Actor.constants[139] = 121;
        app.net4.Actor.constants[140] = 110;
        app.net4.Actor.constants[141] = 104;
        app.net4.Actor.constants[142] = 169;
        app.net4.Actor.constants[143] = 171;
        app.net4.Actor.constants[144] = 172;
        app.net4.Actor.constants[145] = 182;
        app.net4.Actor.constants[146] = -5;
        app.net4.Actor.constants[147] = 236;
        app.net4.Actor.constants[148] = 205;
        app.net4.Actor.constants[149] = 206;
        app.net4.Actor.constants[150] = 207;
        app.net4.Actor.constants[151] = 208;
        app.net4.Actor.constants[152] = 219;
        app.net4.Actor.constants[153] = 457;
        app.net4.Actor.constants[154] = 458;
        app.net4.Actor.constants[155] = 459;
        app.net4.Actor.constants[156] = 16777215;
        app.net4.Actor.constants[157] = 988;
        app.net4.Actor.constants[158] = 494;
        app.net4.Actor.constants[159] = 1082;
        app.net4.Actor.constants[160] = 1084;
        app.net4.Actor.constants[161] = 290;
        app.net4.Actor.constants[162] = 1000;
        app.net4.Actor.constants[163] = 999;
        app.net4.Actor.constants[164] = 998;
        app.net4.Actor.constants[165] = 1013;
        app.net4.Actor.constants[166] = 1014;
        app.net4.Actor.constants[167] = 1015;
        app.net4.Actor.constants[168] = 1016;
        app.net4.Actor.constants[169] = 16711680;
        app.net4.Actor.constants[170] = 33023;
        app.net4.Actor.constants[171] = 7443811;
        app.net4.Actor.constants[172] = 59;
        app.net4.Actor.constants[173] = 103;
        app.net4.Actor.constants[174] = 105;
        app.net4.Actor.constants[175] = 6666;
    }

    /**
     * These int helpers compare values exactly as the matching operator would; a null Integer
     * passed in would fail on unboxing before the call.
     */
    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    /**
     * Compares references, not equals(), so two distinct but equal objects count as not the same.
     */
    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Reference identity only. Two null arguments count as the same.
     */
    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    /**
     * Returns -1, 0 or 1 by comparing directly instead of subtracting. This keeps extreme inputs
     * correct: compareLong(Long.MIN_VALUE, 1) gives -1, where MIN_VALUE - 1 would wrap to a large
     * positive value.
     */
    private static int compareLong(long l, long l2) {
        return l < l2 ? -1 : (l == l2 ? 0 : 1);
    }

    /**
     * Gives the same result as compareLong for every pair, e.g. (5, 5) gives 0 and (9, 2) gives 1.
     */
    private static int compareLongValues(long l, long l2) {
        return l < l2 ? -1 : (l == l2 ? 0 : 1);
    }

    /**
     * Resets every static field to its Java default: null, false or 0L. Instance fields such as
     * animStep are left alone. Afterwards the constants table is gone until initConstants runs
     * again.
     */
    public static void clears() {
        app.net4.Actor.sprites = null;
        app.net4.Actor.defaultPose = null;
        app.net4.Actor.sharedList = null;
        cache = null;
        delayMs = 0L;
        chunks = null;
        blocks = null;
        frameIndexTable = null;
        debugMode = false;
        authenticated = false;
        app.net4.Actor.globalList = null;
        dirty = false;
        // Must stay in step with initConstants. Once this is null, any read of the table and any
        // new Actor fails until the table is rebuilt.
        constants = null;
    }

    /**
     * Throws the given Throwable unchanged, including checked exceptions, without the caller
     * having to declare them. Generics are erased, so the cast to T is never checked at run time.
     * It never returns normally. The RuntimeException return type only lets callers write "throw
     * rethrow$(e)" so the compiler sees the path end. Passing null makes the throw raise
     * NullPointerException instead.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
