/*
 * Provides static helpers built on table lookups: whole-angle sine, cosine and arctangent in fixed
 * point, integer distance, random numbers, string splitting and countdown text, plus a blocking
 * loop that downloads lobby, session and item data from a server. Every member reads the int table
 * filled by initConstants, which the static initializer runs through initStatics together with the
 * sine table, the Random and a new session. The cosine and tangent tables are derived from the
 * sine table only when buildTables runs, so it must follow initStatics and come before cos,
 * cosScaled or atan2. clears drops all of this shared state, and initStatics and buildTables must
 * both run again before any helper is used.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class ServerLink15 {
    /**
     * Fixed-point sine values indexed by whole angle and filled in initStatics; sin reads it
     * directly, while buildTables reads it backwards to make the cosine table.
     */
    private static short[] sinTable;
    /**
     * Null until buildTables runs; entry i holds sinTable[constants[173] - i], so cos, cosScaled
     * and atan2 fail with NullPointerException until then.
     */
    private static short[] cosTable;
    /**
     * Tangents in the same fixed-point scale as the sine table, filled by buildTables; atan2 scans
     * it from the start and takes the first entry that reaches its ratio.
     */
    private static int[] tanTable;
    /**
     * Shared generator for randomRange and randomInt; it is null after clears until initStatics
     * creates a new one.
     */
    private static Random random;
    /**
     * connectLoop keeps looping only while this is true; its success path assigns it from
     * constants[174], and clears resets it to false.
     */
    public static boolean loaded;
    /**
     * Overwritten by every server reply: true only when the first reply line equals the expected
     * status string. While it is true, connectLoop does not send the client token.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed pieces of the last line of each accepted server reply; initStatics
     * replaces it with a new instance.
     */
    public static ServerSession4 session;
    /**
     * Set once the client token has been written; while it stays false, each pass of connectLoop
     * shows the exit prompt before sleeping.
     */
    public static boolean helloSent;
    /**
     * Table of 202 ints filled by initConstants; every index, bound, shift, array size and packed
     * string byte in the class comes from here, so it must be filled before any other member runs.
     */
    private static int[] constants;
    
    static {
        // Runs once when the class loads. initStatics fills the constants and the sine table, but
        // buildTables is not called here, so cosTable and tanTable stay null until some caller
        // runs it.
        Static.regClass(5);
        initStatics();
    }
    
    /**
     * initConstants has to come first because every later step indexes constants. Rebuilds the
     * sine table, the Random and the session, and can be called again after clears to restore
     * them; the cosine and tangent tables still need a separate buildTables call.
     */
    public static void initStatics() {
        initConstants();
        // sine of 0..90 degrees, fixed point scaled by 1024
        final short[] sinTable;
        // The length comes from constants[0], and buildTables sizes its two tables the same way;
        // because its loop runs through index constants[173], that index has to fit inside this
        // length.
        sinTable = new short[constants[0]];
        // Each line stores one index and value pair, narrowing the value to short. Some slots act
        // as a value here and as an index further down (constants[2], [4], [6], [8], [10]), and
        // others such as constants[19] also serve as shifts elsewhere, so editing one slot can
        // move more than one table cell.
        sinTable[constants[1]] = (short)constants[2];
        sinTable[constants[3]] = (short)constants[4];
        sinTable[constants[5]] = (short)constants[6];
        sinTable[constants[7]] = (short)constants[8];
        sinTable[constants[9]] = (short)constants[10];
        sinTable[constants[11]] = (short)constants[12];
        sinTable[constants[13]] = (short)constants[14];
        sinTable[constants[15]] = (short)constants[16];
        sinTable[constants[17]] = (short)constants[18];
        sinTable[constants[19]] = (short)constants[20];
        sinTable[constants[21]] = (short)constants[22];
        sinTable[constants[23]] = (short)constants[24];
        sinTable[constants[25]] = (short)constants[26];
        sinTable[constants[27]] = (short)constants[28];
        sinTable[constants[29]] = (short)constants[30];
        sinTable[constants[31]] = (short)constants[32];
        sinTable[constants[33]] = (short)constants[34];
        sinTable[constants[2]] = (short)constants[35];
        sinTable[constants[36]] = (short)constants[37];
        sinTable[constants[38]] = (short)constants[39];
        sinTable[constants[40]] = (short)constants[41];
        sinTable[constants[42]] = (short)constants[43];
        sinTable[constants[44]] = (short)constants[45];
        sinTable[constants[46]] = (short)constants[47];
        sinTable[constants[48]] = (short)constants[49];
        sinTable[constants[50]] = (short)constants[51];
        sinTable[constants[52]] = (short)constants[53];
        sinTable[constants[54]] = (short)constants[55];
        sinTable[constants[56]] = (short)constants[57];
        sinTable[constants[58]] = (short)constants[59];
        sinTable[constants[60]] = (short)constants[61];
        sinTable[constants[62]] = (short)constants[63];
        sinTable[constants[64]] = (short)constants[65];
        sinTable[constants[66]] = (short)constants[67];
        sinTable[constants[68]] = (short)constants[69];
        sinTable[constants[4]] = (short)constants[70];
        sinTable[constants[71]] = (short)constants[72];
        sinTable[constants[73]] = (short)constants[74];
        sinTable[constants[75]] = (short)constants[76];
        sinTable[constants[77]] = (short)constants[78];
        sinTable[constants[79]] = (short)constants[80];
        sinTable[constants[81]] = (short)constants[82];
        sinTable[constants[83]] = (short)constants[84];
        sinTable[constants[85]] = (short)constants[86];
        sinTable[constants[87]] = (short)constants[88];
        sinTable[constants[89]] = (short)constants[90];
        sinTable[constants[91]] = (short)constants[92];
        sinTable[constants[93]] = (short)constants[94];
        sinTable[constants[95]] = (short)constants[96];
        sinTable[constants[97]] = (short)constants[98];
        sinTable[constants[99]] = (short)constants[100];
        sinTable[constants[101]] = (short)constants[102];
        sinTable[constants[103]] = (short)constants[104];
        sinTable[constants[6]] = (short)constants[105];
        sinTable[constants[106]] = (short)constants[107];
        sinTable[constants[108]] = (short)constants[109];
        sinTable[constants[110]] = (short)constants[111];
        sinTable[constants[112]] = (short)constants[113];
        sinTable[constants[114]] = (short)constants[115];
        sinTable[constants[116]] = (short)constants[117];
        sinTable[constants[118]] = (short)constants[119];
        sinTable[constants[120]] = (short)constants[121];
        sinTable[constants[122]] = (short)constants[123];
        sinTable[constants[124]] = (short)constants[125];
        sinTable[constants[126]] = (short)constants[127];
        sinTable[constants[128]] = (short)constants[129];
        sinTable[constants[130]] = (short)constants[131];
        sinTable[constants[132]] = (short)constants[133];
        sinTable[constants[134]] = (short)constants[135];
        sinTable[constants[136]] = (short)constants[137];
        sinTable[constants[8]] = (short)constants[138];
        sinTable[constants[139]] = (short)constants[140];
        sinTable[constants[141]] = (short)constants[142];
        sinTable[constants[143]] = (short)constants[144];
        sinTable[constants[145]] = (short)constants[146];
        sinTable[constants[147]] = (short)constants[148];
        sinTable[constants[149]] = (short)constants[150];
        sinTable[constants[151]] = (short)constants[152];
        sinTable[constants[153]] = (short)constants[154];
        sinTable[constants[155]] = (short)constants[156];
        sinTable[constants[157]] = (short)constants[158];
        sinTable[constants[159]] = (short)constants[160];
        sinTable[constants[161]] = (short)constants[162];
        sinTable[constants[163]] = (short)constants[164];
        sinTable[constants[165]] = (short)constants[166];
        sinTable[constants[167]] = (short)constants[168];
        sinTable[constants[169]] = (short)constants[170];
        // This cell shares the value in constants[170] with the one above it, and the last two
        // cells likewise share constants[172].
        sinTable[constants[171]] = (short)constants[170];
        sinTable[constants[10]] = (short)constants[172];
        sinTable[constants[173]] = (short)constants[172];
        // The local array is published to the static field only after every cell is set, so the
        // field goes straight from its old table to a complete one.
        ServerLink15.sinTable = sinTable;
        ServerLink15.random = new Random();
        // A new session replaces any earlier one, dropping the pieces connectLoop had added to it.
        ServerLink15.session = new ServerSession4();
    }
    
    /**
     * Derives both tables from sinTable, so initStatics must have run first; it must run again
     * after clears or any later initStatics before cos or atan2 are used. Indexes run from
     * constants[174] through constants[173] inclusive, and the cosine at i is read from the
     * mirrored sine position.
     */
    public static void buildTables() {
        ServerLink15.cosTable = new short[constants[0]];
        ServerLink15.tanTable = new int[constants[0]];
        for (int i = constants[174]; !greaterThan(i, constants[173]); ++i) {
            ServerLink15.cosTable[i] = ServerLink15.sinTable[constants[173] - i];
            // A zero cosine would make the division below throw ArithmeticException, so the entry
            // takes the value in constants[175] instead.
            if (isZero(ServerLink15.cosTable[i])) {
                ServerLink15.tanTable[i] = constants[175];
            }
            else {
                // The sine is shifted left by constants[19] before dividing, which keeps the
                // quotient in the same fixed-point scale as the tables; atan2 shifts its ratio by
                // the same amount so the two compare directly.
                ServerLink15.tanTable[i] = (ServerLink15.sinTable[i] << constants[19]) / ServerLink15.cosTable[i];
            }
        }
    }
    
    /**
     * Folds the normalized angle into the table range by symmetry: the first band reads the table
     * directly, the second mirrors it around constants[176], the third reads it offset by
     * constants[176] and negates, and the rest mirror around constants[178] and negate. Only
     * sinTable is needed, so this works before buildTables.
     */
    public static final int sin(final int n) {
        final int normalizeAngle = normalizeAngle(n);
        if (isNonNegative(normalizeAngle) && isBelow(normalizeAngle, constants[173])) {
            return ServerLink15.sinTable[normalizeAngle];
        }
        if (atLeast(normalizeAngle, constants[173]) && isBelow(normalizeAngle, constants[176])) {
            return ServerLink15.sinTable[constants[176] - normalizeAngle];
        }
        if (atLeast(normalizeAngle, constants[176]) && isBelow(normalizeAngle, constants[177])) {
            return -ServerLink15.sinTable[normalizeAngle - constants[176]];
        }
        // Every angle at or past constants[177] lands here. normalizeAngle corrects by one turn
        // only, so an input more than a turn outside the range leaves an index outside the table
        // and throws ArrayIndexOutOfBoundsException.
        return -ServerLink15.sinTable[constants[178] - normalizeAngle];
    }
    
    /**
     * Uses the same band folding as sin but reads cosTable, with the second and third bands
     * negated and the fourth positive. It throws NullPointerException until buildTables has filled
     * cosTable.
     */
    public static final int cos(final int n) {
        final int normalizeAngle = normalizeAngle(n);
        if (isNonNegative(normalizeAngle) && isBelow(normalizeAngle, constants[173])) {
            return ServerLink15.cosTable[normalizeAngle];
        }
        if (atLeast(normalizeAngle, constants[173]) && isBelow(normalizeAngle, constants[176])) {
            return -ServerLink15.cosTable[constants[176] - normalizeAngle];
        }
        if (atLeast(normalizeAngle, constants[176]) && isBelow(normalizeAngle, constants[177])) {
            return -ServerLink15.cosTable[normalizeAngle - constants[176]];
        }
        return ServerLink15.cosTable[constants[178] - normalizeAngle];
    }
    
    /**
     * Returns a whole angle for a vector whose n component is the divisor and n2 the dividend: it
     * forms the fixed-point ratio |n2 / n|, finds the first table angle whose tangent reaches that
     * ratio, then moves the angle into the band given by the two signs. tanTable must have been
     * built by buildTables.
     */
    public static final int atan2(final int n, final int n2) {
        if (isNonZero(n)) {
            // n2 is shifted by constants[19] so the ratio matches the tanTable scale; n2 must be
            // small enough that this shift stays within int range. Integer division truncates, so
            // ratios between two table entries pick the higher angle.
            final int abs = Math.abs((n2 << constants[19]) / n);
            int i = constants[174];
            int compute;
            // first table angle whose tangent reaches the ratio
            while (true) {
                // Once the scan passes the last index without a match, compute takes
                // constants[174].
                if (greaterThan(i, constants[173])) {
                    compute = constants[174];
                    break;
                }
                if (!atLeast(ServerLink15.tanTable[i], abs)) {
                    i++;
                    continue;
                }
                compute = i;
                break;
            }
            int n3 = compute;
            // The three sign tests are exclusive, so at most one adjusts the angle: n2
            // non-negative with n negative mirrors it around constants[176], both negative add
            // 180, and n2 negative with n non-negative mirrors it around constants[178]; with both
            // non-negative the table angle is returned unchanged.
            if (isNonNegative(n2) && isNegative(n)) {
                n3 = constants[176] - n3;
            }
            if (isNegative(n2) && isNegative(n)) {
                n3 += 180;
            }
            if (isNegative(n2) && !isNegative(n)) {
                n3 = constants[178] - n3;
            }
            return n3;
        }
        int n4;
        // With n zero the ratio cannot be formed, so the angle depends on n2's sign alone:
        // constants[173] for positive n2 and constants[177] otherwise, which also covers n and n2
        // both zero.
        if (isPositive(n2)) {
            n4 = constants[173];
        }
        else {
            n4 = constants[177];
        }
        return n4;
    }
    
    /**
     * Makes at most one correction each way: 360 is removed once the angle reaches constants[178],
     * and 360 is added when it is negative. For -30 the first test fails and the second gives 330.
     * An angle more than one turn outside the range comes back still outside it.
     */
    public static final int normalizeAngle(int constraint) {
        if (atLeast(constraint, constants[178])) {
            constraint -= 360;
        }
        if (isNegative(constraint)) {
            constraint += 360;
        }
        return constraint;
    }
    
    /**
     * Scales the length n2 by the cosine of angle n: the fixed-point product is shifted right by
     * constants[19] to drop the table scale. The shift is arithmetic, so a negative product rounds
     * toward negative infinity, for example -1 stays -1 instead of becoming 0; a large n2 can
     * overflow the int product before the shift.
     */
    public static int cosScaled(final int n, final int n2) {
        return cos(normalizeAngle(n)) * n2 >> constants[19];
    }
    
    /**
     * Same arithmetic as cosScaled but with the sine, so it needs only sinTable, whereas cosScaled
     * also depends on buildTables.
     */
    public static int sinScaled(final int n, final int n2) {
        return sin(normalizeAngle(n)) * n2 >> constants[19];
    }
    
    /**
     * Returns a value from n up to but not including n2; for n = 5 and n2 = 8 it yields 5, 6 or 7.
     * Random.nextInt throws IllegalArgumentException unless n2 is greater than n, and the
     * difference n2 - n can overflow when the bounds are far apart.
     */
    public static int randomRange(final int n, final int n2) {
        return n + ServerLink15.random.nextInt(n2 - n);
    }
    
    /**
     * Euclidean distance between (n, n2) and (n3, n4) using only integer arithmetic. The squared
     * differences are summed in int, so large coordinate differences can overflow that sum.
     */
    public static int distance(final int n, final int n2, final int n3, final int n4) {
        final int n5 = (n - n3) * (n - n3) + (n2 - n4) * (n2 - n4);
        // This also protects the loop below: a zero sum would give a first guess of (0 + 1) / 2 =
        // 0 and then divide by zero. A sum that overflowed to a negative value returns here too.
        if (isNonPositive(n5)) {
            return constants[174];
        }
        // integer square root by Newton iteration
        int i = (n5 + constants[1]) / constants[3];
        // Stops once two successive guesses differ by at most 1. For a sum of 25 the guesses run
        // 13, 7, 5, 5, and 5 is returned.
        int n6;
        do {
            n6 = i;
            i = (i + n5 / i) / constants[3];
        } while (!atMost(Math.abs(n6 - i), constants[1]));
        // The newest guess is returned, and it can sit one above the floor of the root: for a sum
        // of 8 the guesses run 4, then 3, and 3 is returned against a true root near 2.83.
        return i;
    }
    
    /**
     * Uniform in [0, n); n must be positive or Random.nextInt throws IllegalArgumentException, and
     * a call after clears throws NullPointerException.
     */
    public static int randomInt(final int n) {
        return ServerLink15.random.nextInt(n);
    }
    
    /**
     * Zero and negatives take the else branch. Integer.MIN_VALUE negates to itself and so stays
     * negative.
     */
    public static int absolute(final int n) {
        int n2;
        if (isPositive(n)) {
            n2 = n;
        }
        else {
            n2 = -n;
        }
        return n2;
    }
    
    /**
     * Undoes the translation the context reports through getOriginX and getOriginY, then sets the
     * clip to a rectangle at (constants[174], constants[174]) sized by GameScreen3.screenWidth and
     * screenHeight. The translation is reset first so that the clip is set with the origin already
     * moved back.
     */
    public static void invertOffset(final GraphicsContext graphics) {
        graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
        graphics.setClip(constants[174], constants[174], GameScreen3.screenWidth, GameScreen3.screenHeight);
    }
    
    /**
     * Splits s on every occurrence of str by recursing once per separator; the deepest call, which
     * finds none, allocates an array of n + 1 slots, and each call fills its own slot on the way
     * back. A starting n above zero leaves the first n slots null. str must be non-empty, because
     * indexOf of an empty string matches at 0, the text never shrinks, and the recursion ends in
     * StackOverflowError.
     */
    public static String[] splitString(final String s, final String str, final int n) {
        int index = s.indexOf(str);
        String[] array;
        if (isNonNegative(index)) {
            // For s = "a,b" and str = "," this call recurses on "b" with n = 1, which allocates
            // two slots and stores "b"; this call then stores "a" in slot 0. A trailing separator
            // yields a final empty string, and each separator adds one stack frame.
            array = splitString(s.substring(index + str.length()), str, n + constants[1]);
        }
        else {
            array = new String[n + constants[1]];
            // With no separator left, the whole remaining text becomes the last piece.
            index = s.length();
        }
        array[n] = s.substring(constants[174], index);
        return array;
    }
    
    /**
     * Treats n + n2 as a deadline in milliseconds compared against System.currentTimeMillis and
     * returns an empty string once it has passed. Otherwise it shows the largest unit that applies
     * followed by at most one smaller unit, each value followed by a suffix that
     * StringDecoder.packChars builds from constants, with an extra piece from constants[93]
     * inserted before values below 10.
     */
    public static String formatCountdown(final long n, final int n2) {
        final String string = "";
        // Division by 1000 truncates toward zero, so 999 ms left gives 0 seconds and the empty
        // string below.
        final long remaining = (n + n2 - System.currentTimeMillis()) / 1000L;
        if (isNonPositive(compareLong(remaining, 0L))) {
            return "";
        }
        long days = 0L;
        long hours = 0L;
        // minutes and seconds start from the whole remaining time and are narrowed only in the
        // branch that prints them; in the day branch minutes still holds the total minute count,
        // but nothing there reads it.
        long minutes = remaining / 60L;
        long seconds = remaining;
        // Example: 3,725,000 ms left gives 3725 s, which is below 86400 and at least 3600, so
        // hours = 1 and minutes = 125 / 60 = 2. The hour branch then returns 1, the constants[180]
        // suffix, the constants[93] piece, 2 and the constants[181] suffix.
        if (isNonNegative(compareLong(remaining, 86400L))) {
            days = remaining / 86400L;
            hours = remaining % 86400L / 3600L;
        }
        else if (isNonNegative(compareLong(remaining, 3600L))) {
            hours = remaining / 3600L;
            minutes = remaining % 3600L / 60L;
        }
        else if (isNonNegative(compareLong(remaining, 60L))) {
            minutes = remaining / 60L;
            seconds = remaining % 60L;
        }
        else {
            seconds = remaining;
        }
        String result;
        // With days present, the hours are added only when they are at least 1, with the
        // constants[93] piece before an hour count below 10; 2 days and 0 hours produce just the
        // day count and the constants[179] suffix.
        if (isPositive(compareLong(days, 0L))) {
            if (isNonNegative(compareLong(days, 10L))) {
                if (isNegative(compareLong(hours, 1L))) {
                    result = new StringBuilder(String.valueOf(days)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[179] })).toString();
                }
                else if (isNegative(compareLong(hours, 10L))) {
                    result = new StringBuilder(String.valueOf(days)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[179] })).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[93] })).append(hours).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                }
                else {
                    result = new StringBuilder(String.valueOf(days)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[179] })).append(hours).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                }
            }
            else {
                if (isNonNegative(compareLong(days, 10L))) {
                    return string;
                }
                if (isNegative(compareLong(hours, 1L))) {
                    result = new StringBuilder(String.valueOf(days)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[179] })).toString();
                }
                else if (isNegative(compareLong(hours, 10L))) {
                    result = new StringBuilder(String.valueOf(days)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[179] })).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[93] })).append(hours).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                }
                else {
                    result = new StringBuilder(String.valueOf(days)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[179] })).append(hours).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                }
            }
        }
        else if (isPositive(compareLong(hours, 0L))) {
            if (isNonNegative(compareLong(hours, 10L))) {
                if (isNegative(compareLong(minutes, 1L))) {
                    result = new StringBuilder(String.valueOf(hours)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                }
                else if (isNegative(compareLong(minutes, 10L))) {
                    result = new StringBuilder(String.valueOf(hours)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[93] })).append(minutes).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
                }
                else {
                    result = new StringBuilder(String.valueOf(hours)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).append(minutes).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
                }
            }
            else {
                if (isNonNegative(compareLong(hours, 10L))) {
                    return string;
                }
                if (isNegative(compareLong(minutes, 1L))) {
                    result = new StringBuilder(String.valueOf(hours)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                }
                else if (isNegative(compareLong(minutes, 10L))) {
                    result = new StringBuilder(String.valueOf(hours)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[93] })).append(minutes).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
                }
                else {
                    result = new StringBuilder(String.valueOf(hours)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[180] })).append(minutes).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
                }
            }
        }
        else if (isPositive(compareLong(minutes, 0L))) {
            if (isNonNegative(compareLong(minutes, 10L))) {
                if (isNonNegative(compareLong(seconds, 10L))) {
                    result = new StringBuilder(String.valueOf(minutes)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[181] })).append(seconds).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
                }
                else {
                    if (isNonNegative(compareLong(seconds, 10L))) {
                        return string;
                    }
                    result = new StringBuilder(String.valueOf(minutes)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[181] })).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[93] })).append(seconds).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
                }
            }
            else {
                if (isNonNegative(compareLong(minutes, 10L))) {
                    return string;
                }
                if (isNonNegative(compareLong(seconds, 10L))) {
                    result = new StringBuilder(String.valueOf(minutes)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[181] })).append(seconds).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
                }
                else {
                    if (isNonNegative(compareLong(seconds, 10L))) {
                        return string;
                    }
                    result = new StringBuilder(String.valueOf(minutes)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[181] })).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[93] })).append(seconds).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
                }
            }
        }
        else if (isNegative(compareLong(seconds, 10L))) {
            result = new StringBuilder(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[93] })).append(seconds).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
        }
        else {
            result = new StringBuilder(String.valueOf(seconds)).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
        }
        return result;
    }
    
    /**
     * Blocks the calling thread: each pass sleeps, opens one socket to the packed host and the
     * port in constants[183], sends the client token when needed, and reads a line-based reply
     * whose lines must arrive in a fixed order. It loops only while loaded is true, and every
     * exception is absorbed, so a failed pass just leads to the next attempt.
     */
    public static void connectLoop() {
        while (!isZero(ServerLink15.loaded ? 1 : 0)) {
            try {
                // Until the token has been sent once, each pass shows the exit prompt first.
                if (isZero(ServerLink15.helloSent ? 1 : 0)) {
                    GameScreen3.showExitPrompt();
                }
                // The pause comes before the connection, so even the first attempt waits 3120 ms;
                // an InterruptedException from it is swallowed by the outermost catch and the loop
                // goes on.
                Thread.sleep(3120L);
                // The host name is rebuilt by StringDecoder.packChars from constants on every
                // pass.
                final String host = StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[95], (byte)constants[174], (byte)constants[97], (byte)constants[174], (byte)constants[99], (byte)constants[174], (byte)constants[89], (byte)constants[174], (byte)constants[103], (byte)constants[174], (byte)constants[6], (byte)constants[174], (byte)constants[106], (byte)constants[174], (byte)constants[89], (byte)constants[174], (byte)constants[106], (byte)constants[174], (byte)constants[108], (byte)constants[174], (byte)constants[110], (byte)constants[174], (byte)constants[89], (byte)constants[174], (byte)constants[97], (byte)constants[174], (byte)constants[99], (byte)constants[174], (byte)constants[95] });
                final int port = constants[183];
                try {
                    // try-with-resources closes the socket at the end of each pass whatever
                    // happens, so every attempt uses a fresh connection; a failure in
                    // SocketConnector.open goes to the catch further down.
                    try (Socket socket = SocketConnector.open(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // constants[1] is one, so autoflush is on and println sends the token at
                        // once; without the flush the line could sit in the buffer while this
                        // thread blocks on readLine waiting for the reply.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The token goes out only while handshakeDone is false; after an accepted
                        // reply, later passes send nothing and go straight to reading.
                        if (isZero(ServerLink15.handshakeDone ? 1 : 0)) {
                            printWriter.println(MainMenuScreen.clientToken);
                            ServerLink15.helloSent = (constants[1] != 0);
                        }
                        // readLine returns null if the server closes early, and trim then throws
                        // NullPointerException, which the outer catch reports; the reply must
                        // begin with the status line.
                        final String trim = bufferedReader.readLine().trim();
                        // handshakeDone is overwritten by every reply, so after a rejected reply
                        // the next pass sends the token again.
                        ServerLink15.handshakeDone = trim.equals(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[95] }));
                        if (isNonZero(ServerLink15.handshakeDone ? 1 : 0)) {
                            // Accepted reply layout, read strictly in this order: one line, a
                            // count line, that many lines, one more line, an item line and a final
                            // line of session pieces. A count that is not an integer throws
                            // NumberFormatException outside the inner try, so the outer catch
                            // handles it.
                            final String line = bufferedReader.readLine();
                            final int int1 = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            for (int i = constants[174]; !atLeast(i, int1); ++i) {
                                // A separator built from constants[19] follows every counted line,
                                // the last one included; a count of zero or less leaves an empty
                                // string.
                                sb.append(bufferedReader.readLine()).append(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[19] }));
                            }
                            final String line2 = bufferedReader.readLine();
                            // Three lobby messages are added in order: the first line, the joined
                            // block, then the line read after the block.
                            LobbyScreen.messages.addElement(line);
                            LobbyScreen.messages.addElement(sb.toString());
                            LobbyScreen.messages.addElement(line2);
                            final String line3 = bufferedReader.readLine();
                            final String line4 = bufferedReader.readLine();
                            // Each piece of the last line is trimmed and passed to
                            // session.addElement; nothing here empties session first.
                            final String[] splitString = Dispatcher.splitString(line4, StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[85] }));
                            for (int j = constants[174]; !atLeast(j, splitString.length); ++j) {
                                ServerLink15.session.addElement(splitString[j].trim());
                            }
                            // The active overlay is dropped before the item line is parsed, so it
                            // is gone even when parsing then fails.
                            GameScreen3.activeOverlay = null;
                            try {
                                final String[] splitString2 = Dispatcher.splitString(line3, StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[85] }));
                                // All five MainMidlet arrays are replaced before any piece is
                                // parsed; a failure partway leaves them at full length with only
                                // the leading entries filled.
                                MainMidlet.names = new String[splitString2.length];
                                MainMidlet.descriptions = new String[splitString2.length];
                                MainMidlet.weights = new short[splitString2.length];
                                MainMidlet.types = new byte[splitString2.length];
                                MainMidlet.ids = new int[splitString2.length];
                                for (int k = constants[174]; !atLeast(k, splitString2.length); ++k) {
                                    // Each item piece must split into at least four fields, read
                                    // at positions constants[174], [1], [3] and [5] into names,
                                    // descriptions, weights and types; fewer fields or text that
                                    // does not parse as a short or byte throw and land in the
                                    // catch below. The id stored for each item is its position in
                                    // the line.
                                    final String[] splitString3 = Dispatcher.splitString(splitString2[k].trim(), StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[112] }));
                                    MainMidlet.names[k] = splitString3[constants[174]];
                                    MainMidlet.descriptions[k] = splitString3[constants[1]];
                                    MainMidlet.weights[k] = Short.parseShort(splitString3[constants[3]]);
                                    MainMidlet.types[k] = Byte.parseByte(splitString3[constants[5]]);
                                    MainMidlet.ids[k] = k;
                                }
                                // These steps run only after every item parsed: the data is saved,
                                // then the record store is cleared, then the layout and map view
                                // are rebuilt.
                                MainMidlet.saveData();
                                RecordStoreManager.clearRecords();
                                GameScreen3.reinitLayout();
                                GameScreen3.mapView.refresh();
                                // loaded is assigned from constants[174] here, and that value
                                // decides whether the while condition lets the loop run again.
                                ServerLink15.loaded = (constants[174] != 0);
                            }
                            catch (Exception ex) {
                                // A parse failure shows a notice packed from constants;
                                // handshakeDone keeps the value the status line gave it.
                                GameScreen3.showNotice(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[147], (byte)constants[58], (byte)constants[184], (byte)constants[174], (byte)constants[185], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[186], (byte)constants[174], (byte)constants[187], (byte)constants[174], (byte)constants[188], (byte)constants[174], (byte)constants[179], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[179], (byte)constants[174], (byte)constants[188], (byte)constants[174], (byte)constants[189], (byte)constants[174], (byte)constants[180], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[182], (byte)constants[174], (byte)constants[190], (byte)constants[174], (byte)constants[191], (byte)constants[174], (byte)constants[180], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[182], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193], (byte)constants[174], (byte)constants[194], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193] }));
                            }
                        }
                        else {
                            // A rejected status is followed by one more line, which is shown as
                            // the notice text.
                            GameScreen3.showNotice(bufferedReader.readLine());
                        }
                    }
                }
                catch (Exception ex2) {
                    // Connection and read failures are printed and shown as a notice packed from
                    // constants, and the loop then carries on.
                    ex2.printStackTrace();
                    GameScreen3.showNotice(StringDecoder.packChars(new byte[] { (byte)constants[174], (byte)constants[145], (byte)constants[174], (byte)constants[180], (byte)constants[174], (byte)constants[195], (byte)constants[174], (byte)constants[189], (byte)constants[174], (byte)constants[196], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[197], (byte)constants[174], (byte)constants[180], (byte)constants[58], (byte)constants[198], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[12], (byte)constants[58], (byte)constants[199], (byte)constants[174], (byte)constants[197], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[189], (byte)constants[58], (byte)constants[200], (byte)constants[174], (byte)constants[185], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[197], (byte)constants[58], (byte)constants[201], (byte)constants[174], (byte)constants[185], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[182], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193], (byte)constants[174], (byte)constants[194], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193] }));
                }
            }
            catch (Exception ex4) {}
        }
    }
    
    /**
     * Allocates the 202-slot table and fills each slot from a constant integer expression. Every
     * other member indexes this table, so its slots work as shared literals and a change to one
     * reaches every place that reads it; initStatics calls this first.
     */
    private static void initConstants() {
        (ServerLink15.constants = new int[202])[0] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xe1 ^ 0xaa);
        ServerLink15.constants[1] = " ".length();
        ServerLink15.constants[2] = (0x15 ^ 0x1c) << " ".length();
        ServerLink15.constants[3] = " ".length() << " ".length();
        ServerLink15.constants[4] = (0x9f ^ 0x96) << (" ".length() << " ".length());
        ServerLink15.constants[5] = "   ".length();
        ServerLink15.constants[6] = (0x23 ^ 8 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerLink15.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerLink15.constants[8] = 0xff ^ 0xb8;
        ServerLink15.constants[9] = 0x17 ^ 0x12;
        ServerLink15.constants[10] = 0x9e ^ 0xc7;
        ServerLink15.constants[11] = "   ".length() << " ".length();
        ServerLink15.constants[12] = 0x79 ^ 0x42 ^ (0x43 ^ 0x46) << (" ".length() << (" ".length() << " ".length()));
        ServerLink15.constants[13] = 0x81 ^ 0x86;
        ServerLink15.constants[14] = (0x94 ^ 0x91) << (" ".length() << (" ".length() << " ".length())) ^ (0xa ^ 0x27);
        ServerLink15.constants[15] = " ".length() << "   ".length();
        ServerLink15.constants[16] = (0x26 ^ 0x45) + (0x3b ^ 8) - (0x6f ^ 0x42) + ((0x16 ^ 5) << " ".length());
        ServerLink15.constants[17] = (0x20 ^ 0x35) << " ".length() ^ (0xa5 ^ 0x86);
        ServerLink15.constants[18] = ((0x25 ^ 0x20) << (0x2e ^ 0x2b) ^ 100 + 133 - 133 + 65)
                << ((0x40 ^ 0xd) << " ".length() ^ 149 + 46 - 176 + 140);
        ServerLink15.constants[19] = (0x5a ^ 0x5f) << " ".length();
        ServerLink15.constants[20] = (0x55 ^ 0xc) << " ".length();
        ServerLink15.constants[21] = 0x5a ^ 0x51;
        ServerLink15.constants[22] = 194 + 57 - 191 + 135;
        ServerLink15.constants[23] = "   ".length() << (" ".length() << " ".length());
        ServerLink15.constants[24] = 70 + 84 - -52 + 7;
        ServerLink15.constants[25] = 0x3b ^ 0x36;
        ServerLink15.constants[26] = (0xe5 ^ 0xbc ^ (0x41 ^ 0x54) << " ".length()) << " ".length();
        ServerLink15.constants[27] = (0x5c ^ 0x5b) << " ".length();
        ServerLink15.constants[28] = ((0x5d ^ 0x56) << "   ".length() ^ (0xef ^ 0xa8)) << "   ".length();
        ServerLink15.constants[29] = "   ".length() << "   ".length() ^ (0x8d ^ 0x9a);
        ServerLink15.constants[30] = ((0x10 ^ 0xb) << "   ".length()) + ((0x1f ^ 0x1a) << (" ".length() << " ".length())) - (0xa5 ^ 0xa0)
                + ((0x96 ^ 0x87) << " ".length());
        ServerLink15.constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerLink15.constants[32] = ((0x65 ^ 0x46) << (" ".length() << " ".length())) + (" ".length() << (0x17 ^ 0x12))
                - ((0xe ^ 0x2d) << (" ".length() << " ".length())) + (0x4c ^ 0x21) << " ".length();
        ServerLink15.constants[33] = 0x4f ^ 0x5e;
        ServerLink15.constants[34] = ((0x3f ^ 0x28) << " ".length()) + (63 + 87 - 103 + 90) - (0xf9 ^ 0x9a) + (136 + 11 - 12 + 80);
        ServerLink15.constants[35] = (0x53 ^ 0x1c) << (" ".length() << " ".length());
        ServerLink15.constants[36] = 0xe2 ^ 0xa3 ^ (3 ^ 0x2a) << " ".length();
        ServerLink15.constants[37] = ((0x83 ^ 0x94) << " ".length()) + ((0x4a ^ 0xf) << " ".length()) - -(0x27 ^ 0x22)
                + ((0xa0 ^ 0xa9) << (" ".length() << (" ".length() << " ".length())));
        ServerLink15.constants[38] = (0x7e ^ 0x7b) << (" ".length() << " ".length());
        ServerLink15.constants[39] = ((7 ^ 0x12) << "   ".length()) + ((0x45 ^ 6) << " ".length()) - (165 + 83 - 196 + 145)
                + ((0x8b ^ 0xa8) << " ".length()) << " ".length();
        ServerLink15.constants[40] = 0x5b ^ 0x3a ^ (0x78 ^ 0x65) << (" ".length() << " ".length());
        ServerLink15.constants[41] = (0x93 ^ 0x98) + (86 + 107 - 46 + 62) - ((0x4e ^ 0x53) << " ".length()) + (133 + 40 - 160 + 192);
        ServerLink15.constants[42] = (0x63 ^ 0x68) << " ".length();
        ServerLink15.constants[43] = "   ".length() << (0x98 ^ 0x9f);
        ServerLink15.constants[44] = 37 + 42 - -39 + 13 ^ (0x34 ^ 0x11) << (" ".length() << " ".length());
        ServerLink15.constants[45] = (0x7d ^ 0x64) << (" ".length() << (" ".length() << " ".length()));
        ServerLink15.constants[46] = "   ".length() << "   ".length();
        ServerLink15.constants[47] = ("   ".length() << (" ".length() << " ".length()) ^ " ".length())
                << ((0x59 ^ 0x7e) << " ".length() ^ (0x54 ^ 0x1f));
        ServerLink15.constants[48] = (3 ^ 0x6e) << " ".length() ^ 43 + 176 - 80 + 56;
        ServerLink15.constants[49] = ((0xb ^ 0) << " ".length()) + (9 ^ 0x6e)
                - ((0x4c ^ 0x4b) << (" ".length() << (" ".length() << " ".length())))
                + ((0xdb ^ 0xb2) << (" ".length() << " ".length()));
        ServerLink15.constants[50] = (85 + 26 - 9 + 57 ^ (0xfe ^ 0xb7) << " ".length()) << " ".length();
        ServerLink15.constants[51] = (21 + 65 - 1 + 46 << " ".length()) + (344 + 96 - 436 + 423) - (150 + 266 - 233 + 94 << " ".length())
                + (135 + 65 - 164 + 121 << " ".length());
        ServerLink15.constants[52] = 0x6b ^ 0x7a ^ (0x37 ^ 0x32) << " ".length();
        ServerLink15.constants[53] = 221 + 59 - -67 + 118;
        ServerLink15.constants[54] = (0x5c ^ 0x5b) << (" ".length() << " ".length());
        ServerLink15.constants[55] = ((9 ^ 0x12) << (" ".length() << (" ".length() << " ".length()))) + ((0x4a ^ 9) << " ".length())
                - (206 + 79 - 36 + 8) + ((0x3d ^ 0x16) << (" ".length() << " ".length()));
        ServerLink15.constants[56] = (0x5d ^ 0x6c) << " ".length() ^ 3 + 123 - 122 + 123;
        ServerLink15.constants[57] = (0xb5 ^ 0xaa) << (" ".length() << (" ".length() << " ".length()));
        ServerLink15.constants[58] = (0x5e ^ 0x51) << " ".length();
        ServerLink15.constants[59] = " ".length() << (0x88 ^ 0x81);
        ServerLink15.constants[60] = 45 + 61 - 71 + 96 ^ (0x88 ^ 0xaf) << (" ".length() << " ".length());
        ServerLink15.constants[61] = (22 + 36 - -62 + 119 << " ".length()) + ((0x8a ^ 0xb9) << "   ".length())
                - (399 + 300 - 367 + 77 << " ".length()) + (311 + 183 - 120 + 85);
        ServerLink15.constants[62] = " ".length() << (43 + 80 - 52 + 70 ^ (0xb1 ^ 0xa0) << "   ".length());
        ServerLink15.constants[63] = 349 + 164 - 483 + 513;
        ServerLink15.constants[64] = 0x57 ^ 0x76;
        ServerLink15.constants[65] = 266 + 108 - 152 + 57 << " ".length();
        ServerLink15.constants[66] = (0xb5 ^ 0xa4) << " ".length();
        ServerLink15.constants[67] = ((0x4f ^ 0x14) << (" ".length() << " ".length())) + (106 + 104 - 154 + 77 << " ".length())
                - ("   ".length() << (0x98 ^ 0x9f)) + (106 + 304 - 404 + 321);
        ServerLink15.constants[68] = 0x41 ^ 0x62;
        ServerLink15.constants[69] = 492 + 181 - 176 + 90;
        ServerLink15.constants[70] = ((0xb7 ^ 0xac) << "   ".length()) + ((0x2d ^ 0x22) << (" ".length() << " ".length())) - (0x32 ^ 3)
                + ((0x4e ^ 0x6b) << " ".length()) << " ".length();
        ServerLink15.constants[71] = 0x1c ^ 0x4b ^ (0xbe ^ 0x87) << " ".length();
        ServerLink15.constants[72] = (0x3a ^ 0x77) << "   ".length();
        ServerLink15.constants[73] = (0xad ^ 0xbe) << " ".length();
        ServerLink15.constants[74] = 276 + 28 - 168 + 179 << " ".length();
        ServerLink15.constants[75] = (0x23 ^ 0x26) << " ".length() ^ (0xd ^ 0x20);
        ServerLink15.constants[76] = ((0x90 ^ 0xb3) << (" ".length() << " ".length())) + (0xd1 ^ 0x8c) - ((0xcb ^ 0xa6) << " ".length())
                + ((0x76 ^ 0x3f) << " ".length()) << (" ".length() << " ".length());
        ServerLink15.constants[77] = (0xbf ^ 0xba) << "   ".length();
        ServerLink15.constants[78] = 109 + 117 - -83 + 20 << " ".length();
        ServerLink15.constants[79] = 0xbf ^ 0x96;
        ServerLink15.constants[80] = ((0xa3 ^ 0x86) << " ".length() ^ (0x5b ^ 4))
                << (0x57 ^ 0x12 ^ " ".length() << ("   ".length() << " ".length()));
        ServerLink15.constants[81] = ((0x1f ^ 0x12) << "   ".length() ^ (0x2c ^ 0x51)) << " ".length();
        ServerLink15.constants[82] = ((0xb7 ^ 0x8a) << (" ".length() << " ".length())) + ((0x24 ^ 0x61) << (" ".length() << " ".length()))
                - (104 + 157 - 199 + 111 << " ".length()) + (87 + 196 - -70 + 158);
        ServerLink15.constants[83] = 0x59 ^ 0x72;
        ServerLink15.constants[84] = 103 + 326 - 330 + 250 << " ".length();
        ServerLink15.constants[85] = (0x2c ^ 0x61 ^ (4 ^ 0x27) << " ".length()) << (" ".length() << " ".length());
        ServerLink15.constants[86] = 226 + 376 - 213 + 66 + ((0x58 ^ 0x1b) << "   ".length()) - (411 + 309 - 22 + 185)
                + (197 + 173 - 358 + 591);
        ServerLink15.constants[87] = 0x46 ^ 0x6b;
        ServerLink15.constants[88] = (0xfb ^ 0xb0) + (0xff ^ 0xb0) - ((1 ^ 0x1e) << (" ".length() << " ".length())) + (100 + 93 - 162 + 120)
                << (" ".length() << " ".length());
        ServerLink15.constants[89] = (0x1e ^ 9) << " ".length();
        ServerLink15.constants[90] = 127 + 104 - 156 + 356 + (14 + 73 - -64 + 224) - (395 + 646 - 472 + 222)
                + (315 + 240 - 256 + 62 << " ".length());
        ServerLink15.constants[91] = 0x3d ^ 0x78 ^ (0x5f ^ 0x6a) << " ".length();
        ServerLink15.constants[92] = 114 + 728 - 580 + 487;
        ServerLink15.constants[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerLink15.constants[94] = 121 + 75 - 63 + 50 + (144 + 75 - 175 + 105 << (" ".length() << " ".length())) - (128 + 95 - 204 + 216)
                + (51 + 159 - 132 + 139);
        ServerLink15.constants[95] = 0x4e ^ 0x7f;
        ServerLink15.constants[96] = 319 + 367 - 147 + 234;
        ServerLink15.constants[97] = (0xb8 ^ 0xa1) << " ".length();
        ServerLink15.constants[98] = ((0x57 ^ 0x40) << "   ".length() ^ 1 + 88 - 55 + 103)
                << (" ".length() << (" ".length() << " ".length()));
        ServerLink15.constants[99] = 0x29 ^ 0x1a;
        ServerLink15.constants[100] = 126 + 8 - -45 + 20 << (" ".length() << " ".length());
        ServerLink15.constants[101] = (0x6f ^ 0x62) << (" ".length() << " ".length());
        ServerLink15.constants[102] = 477 + 131 - -159 + 40;
        ServerLink15.constants[103] = 0xbb ^ 0x8e;
        ServerLink15.constants[104] = ((0xb9 ^ 0x9a) << (" ".length() << " ".length())) + ((0x3a ^ 0x17) << "   ".length())
                - ((0x38 ^ 0x71) << (" ".length() << " ".length())) + (170 + 44 - 128 + 115) << " ".length();
        ServerLink15.constants[105] = (0x5d ^ 0xc) + ((0xb3 ^ 0xb8) << "   ".length()) - ((0x65 ^ 0x4a) << " ".length())
                + ((0x26 ^ 7) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ServerLink15.constants[106] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (5 ^ 2);
        ServerLink15.constants[107] = 513 + 489 - 648 + 485;
        ServerLink15.constants[108] = (0xbc ^ 0xbb) << "   ".length();
        ServerLink15.constants[109] = 312 + 286 - 482 + 733;
        ServerLink15.constants[110] = 0x76 ^ 0x4f;
        ServerLink15.constants[111] = 513 + 446 - 761 + 547 + ((0x16 ^ 0x13) << (" ".length() << (" ".length() << " ".length())))
                - (95 + 254 - 109 + 69) + (233 + 287 - 330 + 153);
        ServerLink15.constants[112] = (0x79 ^ 0x64) << " ".length();
        ServerLink15.constants[113] = ((2 ^ 0x27) << " ".length()) + (25 + 3 - -97 + 76) - ((0xa4 ^ 0x8f) << (" ".length() << " ".length()))
                + ((0xa ^ 0x33) << " ".length()) << (" ".length() << " ".length());
        ServerLink15.constants[114] = 0xf5 ^ 0xa2 ^ (0x47 ^ 0x5c) << (" ".length() << " ".length());
        ServerLink15.constants[115] = (28 + 90 - -33 + 10 << " ".length()) + (58 + 92 - 7 + 14 << " ".length()) - (327 + 315 - 636 + 527)
                + ((0x4a ^ 0x5f) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerLink15.constants[116] = ((0xfc ^ 0xa3) << " ".length() ^ 166 + 94 - 256 + 173) << (" ".length() << " ".length());
        ServerLink15.constants[117] = 798 + 317 - 1016 + 788;
        ServerLink15.constants[118] = (0x96 ^ 0xa9) << (" ".length() << " ".length()) ^ 68 + 4 - -9 + 112;
        ServerLink15.constants[119] = ((0x3d ^ 0x68) << " ".length() ^ 40 + 118 - 21 + 36)
                << ((0xf7 ^ 0xc6) << " ".length() ^ (0x49 ^ 0x2c));
        ServerLink15.constants[120] = (0x3b ^ 0x24) << " ".length();
        ServerLink15.constants[121] = ((0xd1 ^ 0xc0) << " ".length() ^ (0xd ^ 0x5e)) << "   ".length();
        ServerLink15.constants[122] = 0xe3 ^ 0xb4 ^ (0x66 ^ 0x6b) << "   ".length();
        ServerLink15.constants[123] = (0xa9 ^ 0x90) << (" ".length() << (" ".length() << " ".length()));
        ServerLink15.constants[124] = " ".length() << ("   ".length() << " ".length());
        ServerLink15.constants[125] = (0x21 ^ 0x52) << "   ".length();
        ServerLink15.constants[126] = 0x28 ^ 0x69;
        ServerLink15.constants[127] = (0x9f ^ 0x82) << (0xd ^ 8);
        ServerLink15.constants[128] = (0x15 ^ 0x34) << " ".length();
        ServerLink15.constants[129] = 738 + 801 - 607 + 3;
        ServerLink15.constants[130] = 0xe ^ 0x4d;
        ServerLink15.constants[131] = 899 + 746 - 850 + 148;
        ServerLink15.constants[132] = (0x5e ^ 0x4f) << (" ".length() << " ".length());
        ServerLink15.constants[133] = 7 + 270 - -76 + 22 + (122 + 103 - -15 + 143) - (251 + 350 - 216 + 64)
                + ((0x45 ^ 0x40) << (0x60 ^ 0x67));
        ServerLink15.constants[134] = 206 + 31 - 119 + 91 ^ (0x37 ^ 0x12) << (" ".length() << " ".length());
        ServerLink15.constants[135] = 145 + 108 - 112 + 20 + (0xee ^ 0xad) - (0xc2 ^ 0x8d) + ((0x3b ^ 0x16) << " ".length())
                << (" ".length() << " ".length());
        ServerLink15.constants[136] = ((0x1c ^ 0x6f) << " ".length() ^ 98 + 31 - 91 + 159) << " ".length();
        ServerLink15.constants[137] = " ".length() + (55 + 130 - 118 + 152 << " ".length()) - -(0x6a ^ 0x79) + (0x85 ^ 0x92) << " ".length();
        ServerLink15.constants[138] = (0x10 ^ 0x69) << "   ".length();
        ServerLink15.constants[139] = (0x54 ^ 0x5d) << "   ".length();
        ServerLink15.constants[140] = ((0 ^ 0x1f) << "   ".length()) + ((0x3f ^ 0x2e) << (" ".length() << " ".length()))
                - ((0x45 ^ 0x68) << " ".length()) + (182 + 228 - 249 + 100) << " ".length();
        ServerLink15.constants[141] = 0xd2 ^ 0x9b;
        ServerLink15.constants[142] = ((0x75 ^ 0x3e) << " ".length()) + (132 + 140 - 239 + 132 << (" ".length() << " ".length()))
                - -(0x60 ^ 0x56) + (0xd9 ^ 0xaa);
        ServerLink15.constants[143] = (0xbb ^ 0x9e) << " ".length();
        ServerLink15.constants[144] = ((0x67 ^ 0x54) << " ".length() ^ (0x6b ^ 0x76)) << "   ".length();
        ServerLink15.constants[145] = 0x63 ^ 0x28;
        ServerLink15.constants[146] = (132 + 134 - 162 + 79 << " ".length()) + (0x79 ^ 0x3a) - -(13 + 29 - -28 + 253)
                + (84 + 122 - 73 + 100);
        ServerLink15.constants[147] = (0x1b ^ 8) << (" ".length() << " ".length());
        ServerLink15.constants[148] = (0x52 ^ 0x43) + ((0xf ^ 0x18) << (" ".length() << (" ".length() << " ".length())))
                - (124 + 100 - 134 + 41) + (29 + 110 - 0 + 104) << " ".length();
        ServerLink15.constants[149] = (0x73 ^ 0x7a) << "   ".length() ^ (0xa ^ 0xf);
        ServerLink15.constants[150] = 21 + 69 - -22 + 387 << " ".length();
        ServerLink15.constants[151] = (0x90 ^ 0xb7) << " ".length();
        ServerLink15.constants[152] = (19 + 57 - 38 + 115 << " ".length()) + ((0x8b ^ 0x90) << (" ".length() << " ".length()))
                - -(0x4c ^ 0x71) + ((0xaf ^ 0xa2) << " ".length()) << " ".length();
        ServerLink15.constants[153] = (0xe3 ^ 0x8c) << " ".length() ^ 52 + 93 - 89 + 89;
        ServerLink15.constants[154] = 443 + 582 - 860 + 840;
        ServerLink15.constants[155] = (0xc7 ^ 0xc2) << (" ".length() << (" ".length() << " ".length()));
        ServerLink15.constants[156] = (0x63 ^ 0x5c) << (" ".length() << (" ".length() << " ".length()));
        ServerLink15.constants[157] = 0xfa ^ 0x8b ^ " ".length() << (0x8d ^ 0x88);
        ServerLink15.constants[158] = 179 + 143 - 44 + 733;
        ServerLink15.constants[159] = (0x52 ^ 0x7b) << " ".length();
        ServerLink15.constants[160] = 153 + 138 - 103 + 319 << " ".length();
        ServerLink15.constants[161] = 0xd8 ^ 0x8b;
        ServerLink15.constants[162] = 92 + 0 - 52 + 87 << "   ".length();
        ServerLink15.constants[163] = (0x4f ^ 0x5a) << (" ".length() << " ".length());
        ServerLink15.constants[164] = 41 + 345 - 333 + 456 << " ".length();
        ServerLink15.constants[165] = 0x56 ^ 3;
        ServerLink15.constants[166] = 83 + 177 - 144 + 121 + ((0x9f ^ 0xb8) << " ".length()) - (131 + 25 - 89 + 66 << " ".length())
                + ((0xe9 ^ 0x8e) << " ".length()) << (" ".length() << " ".length());
        ServerLink15.constants[167] = ((0xe ^ 7) << (" ".length() << (" ".length() << " ".length())) ^ 26 + 126 - 59 + 94) << " ".length();
        ServerLink15.constants[168] = 72 + 203 - -151 + 39 + ((0xa1 ^ 0xc4) << " ".length())
                - ((0x12 ^ 0x43) << (" ".length() << " ".length())) + ((0x8f ^ 0x9a) << "   ".length()) << " ".length();
        ServerLink15.constants[169] = 194 + 144 - 154 + 61 ^ (0xf0 ^ 0xa1) << " ".length();
        ServerLink15.constants[170] = 15 + 69 - -82 + 37 + (136 + 12 - 93 + 110) - -(304 + 242 - 328 + 112) + (322 + 264 - 283 + 22);
        ServerLink15.constants[171] = ((0xec ^ 0xb9) << " ".length() ^ 115 + 17 - 97 + 126) << "   ".length();
        ServerLink15.constants[172] = " ".length() << ((2 ^ 9 ^ (5 ^ 2) << " ".length()) << " ".length());
        ServerLink15.constants[173] = (0x94 ^ 0xb9) << " ".length();
        ServerLink15.constants[174] = (91 + 103 - 9 + 16 ^ "   ".length() << ("   ".length() << " ".length()))
                & ((0x73 ^ 0x74) << "   ".length() ^ (0xae ^ 0x9f) ^ -" ".length());
        // The sum of these large terms exceeds the int range, so the stored value depends on
        // Java's wrapping 32-bit arithmetic; buildTables stores it for a zero cosine.
        ServerLink15.constants[175] = 1088810474 + 672702890 - 1081304550 + 631061725
                + (227803179 + 247424444 - 192182782 + 144486360 << (" ".length() << " ".length()))
                - (443836507 + 152368534 - 156233645 + 44152689 << (" ".length() << " ".length()))
                + (149443788 + 181110511 - 270561211 + 205653073 << (" ".length() << " ".length()));
        ServerLink15.constants[176] = ((0x4c ^ 0x17) << " ".length() ^ 153 + 102 - 242 + 142) << (" ".length() << " ".length());
        ServerLink15.constants[177] = ((0x42 ^ 0x4d) << "   ".length()) + ((0x1d ^ 0x36) << " ".length()) - (31 + 70 - 72 + 100)
                + ((0x61 ^ 0x7c) << " ".length()) << " ".length();
        ServerLink15.constants[178] = (68 + 56 - 24 + 51 ^ (0x65 ^ 0x38) << " ".length()) << "   ".length();
        ServerLink15.constants[179] = (0x4b ^ 0x52) << (" ".length() << " ".length());
        ServerLink15.constants[180] = (0x15 ^ 0x7c ^ (4 ^ 0x1d) << (" ".length() << " ".length())) << "   ".length();
        ServerLink15.constants[181] = 0xe7 ^ 0xa2 ^ (0x9b ^ 0x9e) << "   ".length();
        ServerLink15.constants[182] = 0x16 ^ 0x65;
        ServerLink15.constants[183] = ((0x7d ^ 0x50) << ("   ".length() << " ".length())) + (926 + 210 - 983 + 1132 << " ".length())
                - (2783 + 1658 - 2633 + 1269) + ((0x57 ^ 0x58) << ("   ".length() << " ".length())) << " ".length();
        // This slot and slots 190, 195 and 198 to 201 hold negative values, and each is used as a
        // byte in the packed notice texts of connectLoop.
        ServerLink15.constants[184] = -(0x35 ^ 0x1c);
        ServerLink15.constants[185] = 0x7f ^ 0x16;
        ServerLink15.constants[186] = (0xe3 ^ 0x8c ^ (0x19 ^ 4) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ServerLink15.constants[187] = 0x22 ^ 0x4d;
        ServerLink15.constants[188] = 0xa3 ^ 0xc4 ^ "   ".length() << " ".length();
        ServerLink15.constants[189] = (0x8f ^ 0x8a ^ (0xba ^ 0xa3) << " ".length()) << " ".length();
        ServerLink15.constants[190] = -((0xb7 ^ 0x8c) << " ".length() ^ (0xd4 ^ 0xbd));
        ServerLink15.constants[191] = (0x43 ^ 0x5e) << "   ".length() ^ 33 + 52 - 8 + 62;
        ServerLink15.constants[192] = 0x69 ^ 0x76 ^ (0x80 ^ 0xbd) << " ".length();
        ServerLink15.constants[193] = (0x30 ^ 9) << " ".length();
        ServerLink15.constants[194] = (34 + 64 - 71 + 128 ^ (0x19 ^ 0x1c) << (0x9e ^ 0x9b)) << " ".length();
        ServerLink15.constants[195] = -(0x4f ^ 0x43);
        ServerLink15.constants[196] = 0xf2 ^ 0x95;
        ServerLink15.constants[197] = (0x34 ^ 0x29) << (" ".length() << " ".length());
        ServerLink15.constants[198] = -(0x5b ^ 0x66);
        ServerLink15.constants[199] = -(0xdc ^ 0x9d);
        ServerLink15.constants[200] = -((0xb ^ 4) << " ".length() ^ (0x42 ^ 0x73));
        ServerLink15.constants[201] = -((0x52 ^ 0x5d) << " ".length() ^ (0x5a ^ 0x61));
    }
    
    /**
     * Each private predicate below wraps one comparison, and every test in the class goes through
     * them, so changing one changes every test that calls it.
     */
    private static boolean atLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isBelow(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean atMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean greaterThan(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    /**
     * Returns -1, 0 or 1 in the same way as Long.compare; formatCountdown tests the sign of the
     * result with the int predicates.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    /**
     * Resets the flags to false and drops every shared reference, the constants table included;
     * afterwards any member that reads constants, a table, random or session throws
     * NullPointerException until initStatics and then buildTables run again. The static
     * initializer does not rerun, so callers must make both calls themselves.
     */
    public static void clears() {
        ServerLink15.sinTable = null;
        ServerLink15.cosTable = null;
        ServerLink15.tanTable = null;
        ServerLink15.random = null;
        ServerLink15.loaded = false;
        ServerLink15.handshakeDone = false;
        ServerLink15.session = null;
        ServerLink15.helloSent = false;
        ServerLink15.constants = null;
    }
}
