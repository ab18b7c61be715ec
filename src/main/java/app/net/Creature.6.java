/*
 * Builds a table of 176 int values once, when the class is first initialized, and adds private
 * comparison helpers plus a reset routine for the class-wide state. The static initializer calls
 * initConstants before any instance can exist, so the instance field frameIndex can read
 * constants[1] while each object is built. Every static field, the table included, is shared by
 * all Creature instances and is set back to its default by clears. After clears has run, constants
 * is null and the class is not initialized again, so any later construction or table read throws a
 * NullPointerException; clears therefore belongs after the last such use.
 */
package app.net;

// Constant table, small comparison helpers and the reset of the static state.
public final class Creature extends ClientSession2 {
    /**
     * The static fields from here on are class-wide: every instance sees the same reference, and
     * clears sets each one back to null, false or 0L in one pass.
     */
    public static Frame[] frames;
    /**
     * Each object copies constants[1] as it is built. This relies on the static initializer having
     * filled the table first, which the language guarantees on first use of the class but which no
     * longer holds once clears has nulled the table.
     */
    private int frameIndex = Creature.constants[1];
    public static GameState focus;
    public static Registry registry;
    private static SocketUpdater buffer;
    private static long nextSpawnTime;
    private static byte[][] collisionMasks;
    private static byte[][] hitMasks;
    private static byte[][] keysC;
    public static boolean connected;
    public static boolean active;
    public static Registry fallback;
    public static boolean infoSent;
    /**
     * Only initConstants fills this array, and the rest of the class reads it by index. Its length
     * of 176 limits valid indexes to 0 through 175; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] constants;

    static {
        // Runs once per class loader, when the class is first initialized, so the table is ready
        // before any instance field initializer reads it.
        initConstants();
    }

    /**
     * Every entry is computed at run time from int literals and String.length() calls on strings
     * of one or three spaces, so each expression always yields the same value, and a repeated call
     * would rebuild an identical array. Java precedence decides each result: + and - bind tighter
     * than the shifts, the shifts bind tighter than &, and & binds tighter than ^. Moving or
     * re-parenthesizing any term changes the stored value.
     */
    private static void initConstants() {
        // The new array replaces any earlier reference, and one statement below assigns each index
        // from 0 to 175 in order.
        constants = new int[176];
        constants[0] = 254 ^ 167 ^ (133 ^ 158) << (" ".length() << " ".length());
        constants[1] = (24 ^ 91 ^ "   ".length() << 1)
                & ((112 ^ 127) << (1 << 1) ^ (116 ^ 13) ^ -" ".length());
        // The inner shift runs first, so this is 1 << (1 << 1), which is 1 << 2, or 4. Later
        // entries build larger shift counts the same nested way.
        constants[2] = " ".length() << (1 << 1);
        constants[3] = "   ".length();
        constants[4] = " ".length();
        constants[5] = " ".length() << " ".length();
        // The shift binds before the XOR, so this reads (3 << 1) ^ 3, which is 6 ^ 3, or 5.
        constants[6] = "   ".length() << 1 ^ "   ".length();
        constants[7] = "   ".length() << " ".length();
        constants[8] = " ".length() << "   ".length();
        constants[9] = (105 ^ 96) << "   ".length() ^ (103 ^ 40);
        constants[10] = 99 ^ 106;
        // The additions and subtractions run left to right before any shift, and the inner shift
        // runs before the XOR inside the outer parentheses. Only then is the whole bracket shifted
        // left once more.
        constants[11] = (86 + 3 - -75 + 13 ^ (15 ^ 34) << (" ".length() << " ".length())) << " ".length();
        constants[12] = 18 ^ 25;
        constants[13] = "   ".length() << (" ".length() << (" ".length()));
        constants[14] = 111 ^ 52 ^ (97 ^ 74) << " ".length();
        constants[15] = (14 + 1 - 6 + 180 ^ (228 ^ 185) << " ".length()) << " ".length();
        constants[16] = 204 ^ 195;
        // Shift counts nest from the inside out: 1 << 1 is 2, 1 << 2 is 4, and 1 << 4 gives 16
        // here.
        constants[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[18] = 87 ^ 70;
        constants[19] = (81 ^ 88) << " ".length();
        constants[20] = 91 ^ 72;
        constants[21] = (2 + 34 - -21 + 98 ^ (23 ^ 88) << " ".length()) << (" ".length() << " ".length());
        constants[22] = (175 ^ 132) << (" ".length() << " ".length()) ^ 119 + 130 - 139 + 75;
        constants[23] = ((165 ^ 180) << (" ".length() << " ".length()) ^ (111 ^ 32)) << " ".length();
        constants[24] = 163 ^ 180;
        constants[25] = "   ".length() << "   ".length();
        // Unary minus applies to the length, so this entry is -1. Entries 90 and 146 likewise
        // negate a whole parenthesized expression.
        constants[26] = (215 ^ 194) << "   ".length() ^ 19 + 51 - 11 + 118;
        constants[27] = ((49 ^ 30) << (" ".length() << " ".length()) ^ 40 + 139 - 84 + 82) << " ".length();
        // Four-term sums like this one are evaluated left to right, and each parenthesized shift
        // is computed before it joins the sum.
        constants[28] = " ".length() << "   ".length() ^ (54 ^ 37);
        constants[29] = (2 + 71 - 26 + 88 ^ " ".length() << (42 ^ 45)) << (" ".length() << " ".length());
        constants[30] = 4 ^ 25;
        constants[31] = (206 ^ 193) << " ".length();
        constants[32] = (163 ^ 172) << " ".length() ^ " ".length();
        constants[33] = " ".length() << (104 ^ 93 ^ "   ".length() << (" ".length() << (" ".length() << " ".length())));
        // The final shift applies to the result of all four terms, not only to the last one,
        // because + and - bind tighter than <<.
        constants[34] = (17 ^ 2) << " ".length() ^ (77 ^ 74);
        constants[35] = (117 ^ 100) << " ".length();
        constants[36] = 31 ^ 60;
        constants[37] = (145 ^ 156 ^ " ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[38] = (115 ^ 102) << (" ".length() << " ".length()) ^ (7 ^ 118);
        constants[39] = (24 ^ 79 ^ (113 ^ 96) << (" ".length() << " ".length())) << " ".length();
        constants[40] = 23 ^ 62 ^ (151 ^ 144) << " ".length();
        constants[41] = ((64 ^ 79) << "   ".length() ^ (233 ^ 148)) << "   ".length();
        constants[42] = 224 ^ 153 ^ (35 ^ 38) << (" ".length() << (" ".length() << " ".length()));
        constants[43] = (116 ^ 25 ^ (64 ^ 79) << "   ".length()) << " ".length();
        constants[44] = (252 ^ 177) << " ".length() ^ 13 + 135 - 116 + 145;
        constants[45] = (138 ^ 129) << (" ".length() << " ".length());
        constants[46] = 237 ^ 192;
        constants[47] = (10 + 16 - 12 + 155 ^ (227 ^ 188) << " ".length()) << " ".length();
        constants[48] = 126 ^ 101 ^ (56 ^ 53) << (" ".length() << " ".length());
        constants[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[50] = 101 ^ 84;
        constants[51] = (129 + 15 - 139 + 140 ^ (158 ^ 143) << "   ".length()) << " ".length();
        constants[52] = 108 ^ 55 ^ (5 ^ 8) << "   ".length();
        constants[53] = (188 ^ 177) << (" ".length() << " ".length());
        constants[54] = -" ".length();
        constants[55] = (64 ^ 85) << "   ".length();
        constants[56] = ((165 ^ 174) << " ".length()) + (130 + 70 - 42 + 13)
                - ((62 ^ 33) << (" ".length() << " ".length())) + ((134 ^ 177) << " ".length());
        constants[57] = 126 + 92 - 119 + 60 + (9 ^ 38) - (10 + 98 - 93 + 144) + (" ".length() << (55 ^ 48));
        constants[58] = (117 ^ 68) + ((178 ^ 183) << (" ".length() << (" ".length() << " ".length()))) - -(169 ^ 180)
                + (116 ^ 103);
        constants[59] = (192 ^ 165) << " ".length();
        constants[60] = ((195 ^ 132) & ~(17 ^ 86) ^ (29 ^ 4)) << (" ".length() << " ".length());
        constants[61] = (159 ^ 194 ^ " ".length() << (34 ^ 39)) << (" ".length() << (" ".length() << " ".length()));
        constants[62] = 41 + 142 - 118 + 104 + (12 + 460 - -1 + 50) - (40 ^ 5)
                + ((88 ^ 97) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[63] = (108 ^ 89 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        constants[64] = 120 ^ 27;
        constants[65] = (78 ^ 99 ^ (126 ^ 119) << (" ".length() << " ".length())) << "   ".length();
        constants[66] = 107 + 75 - 102 + 129;
        constants[67] = ((169 ^ 154) << " ".length() ^ (75 ^ 68)) << " ".length();
        constants[68] = (126 ^ 117) << (" ".length() << (" ".length() << " ".length()));
        constants[69] = (11 ^ 38) << (" ".length() << " ".length());
        constants[70] = 9 + 158 - 56 + 80;
        constants[71] = (18 ^ 75) << " ".length();
        constants[72] = ((101 ^ 108) << (" ".length() << " ".length()))
                + ((59 ^ 30) << (" ".length() << " ".length())) - ((157 ^ 140) << " ".length()) + (86 ^ 73);
        constants[73] = ((57 ^ 18) << " ".length()) + (147 + 150 - 295 + 167) - (21 + 25 - 42 + 153) + (49 ^ 100);
        constants[74] = 18 + 72 - 67 + 162;
        constants[75] = (68 ^ 107) << (" ".length() << " ".length());
        constants[76] = "   ".length() << ("   ".length() << " ".length());
        constants[77] = ((5 ^ 26) << " ".length() ^ (234 ^ 181)) << " ".length();
        constants[78] = 25 + 74 - 30 + 74 + (" ".length() << ("   ".length() << " ".length()))
                - ((9 ^ 22) << " ".length()) + ((71 ^ 64) << (" ".length() << " ".length()));
        constants[79] = (219 ^ 134 ^ (51 ^ 22) << " ".length()) << "   ".length();
        constants[80] = (227 ^ 182) << " ".length();
        constants[81] = 152 + 79 - 190 + 154;
        // The shift count is itself an expression. Since << binds tighter than & and & binds
        // tighter than ^, it reads 178 ^ 183 ^ (((58 ^ 51) << 3) & ~((76 ^ 69) << 3)).
        constants[82] = (37 ^ 20) << (" ".length() << " ".length());
        constants[83] = 3 + 109 - -66 + 19;
        constants[84] = ((157 ^ 152) << (" ".length() << " ".length()) ^ (21 ^ 92)) << " ".length();
        constants[85] = 93 + 128 - 168 + 136;
        constants[86] = ("   ".length() << (167 ^ 162) ^ (249 ^ 198)) << " ".length();
        constants[87] = 137 + 2 - 74 + 92 + ((139 ^ 172) << " ".length()) - (183 ^ 192) + (93 ^ 26);
        constants[88] = 144 + 67 - 198 + 180;
        constants[89] = (45 ^ 122) << " ".length();
        constants[90] = -((19 ^ 28) << (" ".length() << " ".length()) ^ (28 ^ 27) << "   ".length());
        constants[91] = 90 ^ 63;
        constants[92] = (216 ^ 139) << " ".length();
        constants[93] = (168 ^ 133) + (34 ^ 73) - ((31 ^ 18) << "   ".length()) + (237 ^ 154);
        constants[94] = (217 ^ 158) << " ".length();
        constants[95] = ((61 ^ 80) << " ".length() ^ 30 + 83 - -57 + 23) << (" ".length() << " ".length());
        constants[96] = (87 + 70 - 132 + 132 ^ (29 ^ 52) << (" ".length() << " ".length())) << " ".length();
        constants[97] = 196 ^ 139;
        constants[98] = 196 ^ 183;
        constants[99] = 123 ^ 76 ^ (2 ^ 49) << " ".length();
        constants[100] = (221 ^ 192) << (" ".length() << " ".length());
        constants[101] = (78 ^ 101) << " ".length();
        constants[102] = (37 + 88 - 40 + 58 ^ (226 ^ 195) << (" ".length() << " ".length())) << "   ".length();
        constants[103] = 92 ^ 113 ^ (141 ^ 176) << " ".length();
        constants[104] = (19 ^ 86) << " ".length();
        constants[105] = 125 + 33 - 18 + 67 ^ (29 ^ 86) << " ".length();
        constants[106] = (122 ^ 87) << " ".length();
        constants[107] = 72 + 11 - 38 + 94;
        constants[108] = 1 ^ 90;
        constants[109] = (2 + 22 - -127 + 2 ^ (100 ^ 57) << " ".length()) << (" ".length() << " ".length());
        constants[110] = (127 ^ 8) + ((159 ^ 142) << "   ".length()) - ((254 ^ 195) << (" ".length() << " ".length()))
                + ((56 ^ 115) << " ".length());
        constants[111] = (58 ^ 77) + (59 ^ 114) - (138 + 148 - 224 + 111) + ((29 ^ 32) << " ".length());
        constants[112] = ((139 ^ 148) << (" ".length() << " ".length()) ^ (150 ^ 187)) << " ".length();
        constants[113] = (41 + 88 - 99 + 149 ^ (245 ^ 168) << " ".length())
                << (" ".length() << (" ".length() << " ".length()));
        constants[114] = 128 + 79 - 90 + 46;
        constants[115] = (123 ^ 62 ^ " ".length() << ("   ".length() << " ".length()))
                << (178 ^ 183 ^ (58 ^ 51) << "   ".length() & ~((76 ^ 69) << "   ".length()));
        constants[116] = 145 ^ 152 ^ (35 ^ 26) << " ".length();
        constants[117] = (165 ^ 140) << (" ".length() << " ".length());
        constants[118] = 86 + 133 - 99 + 45;
        constants[119] = 15 ^ 114;
        // All arithmetic here is 32-bit int, which would wrap silently on overflow. The partial
        // sums in this line peak below sixteen million, so no wrap occurs.
        constants[120] = (122 ^ 25) << " ".length();
        constants[121] = 71 + 3 - 43 + 108 + (116 ^ 43) - ((142 ^ 161) << (" ".length() << " ".length()))
                + (237 ^ 140);
        constants[122] = 115 + 112 - 85 + 57;
        constants[123] = (178 ^ 171) << "   ".length();
        constants[124] = (82 ^ 13) + (64 ^ 105) - ((59 ^ 14) << " ".length()) + (58 + 61 - 43 + 95);
        constants[125] = 143 + 86 - 176 + 150;
        constants[126] = ((137 ^ 158) << " ".length()) + (" ".length() << ("   ".length() << " ".length()))
                - (188 ^ 137) + ((137 ^ 186) << " ".length());
        constants[127] = ((101 ^ 44) << " ".length() ^ 134 + 167 - 200 + 80) << (" ".length() << " ".length());
        constants[128] = ("   ".length() << (43 ^ 46) ^ (43 ^ 120)) << (" ".length() << " ".length());
        constants[129] = (25 ^ 30) << (" ".length() << (" ".length() << " ".length()));
        constants[130] = "   ".length() << ("   ".length() << " ".length()) ^ 56 + 171 - 221 + 167;
        // The sum 77 + 93 - 71 + 156 is 255 and the nested shift count is 16, so the result is 255
        // << 16, which still fits in an int.
        constants[131] = (83 + 24 - 33 + 57 ^ (236 ^ 179) << " ".length()) << " ".length();
        constants[132] = (69 ^ 80) << (" ".length() << " ".length());
        constants[133] = 246 ^ 165;
        constants[134] = (22 ^ 9) << (" ".length() << " ".length());
        constants[135] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (176 ^ 151))
                << (" ".length() << " ".length());
        // The closing << applies to the whole four-term sum, not only to its last bracket.
        constants[136] = 71 + 145 - 137 + 70;
        constants[137] = ((152 ^ 145) << (" ".length() << (" ".length() << " ".length())))
                + ((19 ^ 50) << " ".length()) - ((133 ^ 136) << (" ".length() << (" ".length() << " ".length())))
                + (14 + 92 - 37 + 82);
        constants[138] = ((72 ^ 107) << (" ".length() << " ".length()) ^ 89 + 85 - 151 + 156) << " ".length();
        constants[139] = 59 ^ 66;
        constants[140] = (28 ^ 17 ^ (167 ^ 186) << " ".length()) << " ".length();
        constants[141] = (157 ^ 144) << "   ".length();
        constants[142] = (120 ^ 35) + ("   ".length() << " ".length()) - -(127 ^ 102) + (91 ^ 116);
        constants[143] = 66 + 31 - 60 + 94 + ((10 ^ 23) << " ".length()) - (71 ^ 44) + (229 ^ 188);
        constants[144] = ((118 ^ 109) << (" ".length() << " ".length()) ^ (15 ^ 72)) << (" ".length() << " ".length());
        constants[145] = ((220 ^ 177) << " ".length() ^ 4 + 17 - -51 + 57) << " ".length();
        constants[146] = -(9 ^ 20 ^ "   ".length() << "   ".length());
        constants[147] = (61 ^ 6) << (" ".length() << " ".length());
        constants[148] = (91 ^ 46) + ((90 ^ 93) << (" ".length() << (" ".length() << " ".length())))
                - ((207 ^ 154) << " ".length()) + ((233 ^ 160) << " ".length());
        constants[149] = (243 ^ 148) << " ".length();
        constants[150] = 140 + 162 - 155 + 60;
        constants[151] = ((135 ^ 194) << " ".length() ^ 6 + 79 - -11 + 39)
                << (" ".length() << (" ".length() << " ".length()));
        constants[152] = 46 + 53 - -43 + 77;
        constants[153] = 40 + 85 - 116 + 380 + (71 + 153 - 199 + 194 << " ".length())
                - (196 + 258 - 317 + 228 << " ".length()) + ((114 ^ 95) << "   ".length());
        constants[154] = ((22 ^ 5) << " ".length()) + ((110 ^ 85) << " ".length()) - -(26 ^ 95)
                + (" ".length() << (" ".length() << " ".length())) << " ".length();
        constants[155] = 189 + 241 - 343 + 168 + ((87 ^ 92) << " ".length()) - (24 ^ 101) + (174 + 233 - 360 + 260);
        constants[156] = 13186641 + 2811022 - 15428023 + 16207575;
        constants[157] = ((216 ^ 141) << " ".length()) + (2 ^ 35) - ((146 ^ 131) << (" ".length() << " ".length()))
                + ((60 ^ 59) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        constants[158] = (122 ^ 25) + ((142 ^ 155) << (" ".length() << " ".length())) - -(172 ^ 187) + (107 ^ 66)
                << " ".length();
        constants[159] = 257 + 518 - 395 + 161 << " ".length();
        constants[160] = 98 + 254 - 121 + 40 << (" ".length() << " ".length());
        constants[161] = ((50 ^ 9) << " ".length()) + (79 ^ 30) - (113 ^ 18) + (21 ^ 56) << " ".length();
        constants[162] = (15 + 71 - -102 + 39 ^ (42 ^ 101) << " ".length()) << "   ".length();
        constants[163] = 437 + 608 - 467 + 45 + (576 + 227 - 575 + 351) - (70 + 185 - 224 + 536 << " ".length())
                + (170 + 418 - 64 + 407);
        constants[164] = 79 + 290 - 316 + 248 + ((177 ^ 168) << " ".length()) - (46 + 148 - 47 + 36)
                + (248 + 200 - 189 + 72) << " ".length();
        constants[165] = 430 + 371 - 716 + 580 + (47 + 159 - -30 + 155) - (181 ^ 130)
                + ("   ".length() << (" ".length() << " ".length()));
        constants[166] = 226 + 252 - 300 + 329 << " ".length();
        constants[167] = ((73 ^ 4) << " ".length()) + ((62 ^ 29) << " ".length())
                - ((155 ^ 150) << (" ".length() << " ".length())) + (421 + 699 - 298 + 21);
        constants[168] = 77 + 114 - 187 + 123 << "   ".length();
        constants[169] = 77 + 93 - 71 + 156 << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[170] = 25088 + 8981 - 27859 + 26813;
        constants[171] = 4164571 + 1205242 - 1212760 + 3286758;
        constants[172] = 127 ^ 68;
        constants[173] = (104 ^ 67) << " ".length() ^ (30 ^ 47);
        constants[174] = 226 ^ 139;
        constants[175] = (134 + 105 - -329 + 35 << (" ".length() << " ".length())) + (284 + 683 - -155 + 77 << " ".length())
                - (465 + 297 - 529 + 444 << (" ".length() << " ".length())) + (1052 + 49 - 494 + 624) << " ".length();
    }

    /**
     * Thin wrappers over single primitive operators: isEqual(3, 3) is true and isLess(3, 3) is
     * false.
     */
    private static boolean isEqual(int n, final int n2) {
        return n == n2;
    }

    /**
     * Inclusive bound: isAtLeast(5, 5) is true, while isGreater(5, 5) is false.
     */
    private static boolean isAtLeast(int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLess(int n, final int n2) {
        return n < n2;
    }

    private static boolean isAtMost(int n, final int n2) {
        return n <= n2;
    }

    private static boolean isGreater(int n, final int n2) {
        return n > n2;
    }

    /**
     * Compares by reference identity, not equals(), so two distinct String objects with the same
     * characters give true here.
     */
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    /**
     * Works for any reference type. A boxed Integer holding 0 still counts as not null.
     */
    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Identity check: isSame(a, a) is true, and two null arguments also give true.
     */
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * isNonZero and isZero both treat negative numbers as non-zero, so isNonZero(-1) is true.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Zero lies on both boundary sides: isNotNegative(0) and isNotPositive(0) are true, while
     * isNegative(0) and isPositive(0) are false.
     */
    private static boolean isNotNegative(int n) {
        return n >= 0;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    /**
     * This is the exact negation of isEqual for the same pair of arguments.
     */
    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    /**
     * A three-way comparison that returns only -1, 0 or 1, ordered like Long.compare:
     * compareLongs(5L, 9L) is -1 and compareLongs(9L, 9L) is 0. It compares the values directly
     * rather than subtracting them, so extreme pairs such as Long.MIN_VALUE against 1L still give
     * -1 instead of overflowing.
     */
    private static int compareLongs(long n, long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * Has the same body as compareLongs, so both methods return identical results for identical
     * arguments.
     */
    private static int compareLongPair(long n, long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * Resets every static field to its default value: null, false or 0L. Instance fields such as
     * frameIndex keep their values in objects that already exist. Each assignment is independent
     * of the others, so their order only matters for the table, which is handled last.
     */
    public static void clears() {
        Creature.frames = null;
        Creature.focus = null;
        Creature.registry = null;
        Creature.buffer = null;
        Creature.nextSpawnTime = 0L;
        Creature.collisionMasks = null;
        Creature.hitMasks = null;
        Creature.keysC = null;
        Creature.connected = false;
        Creature.active = false;
        Creature.fallback = null;
        Creature.infoSent = false;
        // The static initializer never runs again after this, and initConstants is private. Any
        // later read of constants, including the frameIndex initializer of a new instance,
        // therefore throws a NullPointerException unless code inside this class calls
        // initConstants first.
        Creature.constants = null;
    }

    /**
     * Throws the given Throwable, checked or not, without the caller needing a throws clause: the
     * cast to T is unchecked and erased, so the throwable is thrown unchanged. A null argument
     * makes the throw raise a NullPointerException. The method never returns normally; its
     * RuntimeException return type lets a caller write throw rethrow$(t), so the compiler sees
     * that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }
}
