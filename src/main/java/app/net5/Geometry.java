/*
 * Provides whole-degree fixed-point trigonometry from a 91-entry sine table scaled by 1024, with
 * cosine and tangent tables derived from it. It also has integer helpers for angles, distance,
 * random numbers, string splitting and countdown text, and a loop that polls a server over a
 * socket and loads the reply into shared game state. Loading the class runs cinitclone, which
 * fills the constants, the sine table, the random source and the queue. buildTables must run after
 * that and before cos, scaledCos or angle are used. connectLoop repeats only while done is true,
 * and clears nulls all of this state.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * All members are static, so the whole program shares one set of tables, connection flags and
 * queue; the class is final and cannot be subclassed.
 */
public final class Geometry {
    // sine of 0..90 degrees, scaled by 1024
    private static short[] sinTable;
    /**
     * Cosine for 0..90 degrees in the same 1024 scale, filled by buildTables as cosTable[n] =
     * sinTable[90 - n]. It is null until that call and again after clears.
     */
    private static short[] cosTable;
    // tangent of 0..90 degrees, scaled by 1024
    private static int[] tanTable;
    /**
     * Shared source for randomRange and randomInt. It is created in cinitclone and set to null by
     * clears, so those two methods throw NullPointerException in between.
     */
    private static Random random;
    /**
     * Loop condition of connectLoop. The loop runs only while this is true, and a successful item
     * load inside the loop stores false into it.
     */
    public static boolean done;
    /**
     * Set from the server's status line on each connection. While it is false, connectLoop sends
     * the handshake text before reading. Once it is true, later connections skip that step.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries of the queue line of each successful reply. Entries accumulate
     * across connections because nothing in this class removes them; only cinitclone replaces the
     * whole queue.
     */
    public static ServerResponses queue;
    /**
     * Starts false, so connectLoop calls showQuitPrompt on each pass until the first handshake is
     * sent, which sets it to true.
     */
    public static boolean needsReset;
    /**
     * Lookup of 202 values filled by initConstants. Entries serve as table sizes, indices, angles
     * and shift counts: index 0 is 91, 1 is 1, 19 is 10, 173 is 90, 174 is 0, 176 is 180, 177 is
     * 270 and 178 is 360.
     */
    private static int[] constants;
    
    static {
        Static.regClass(5);
        // Runs once when the class is loaded, so the sine table, random source and queue exist
        // before any static method runs. The cosine and tangent tables still wait for buildTables.
        cinitclone();
    }
    
    /**
     * Must fill constants first, because every index and value below is read from that array.
     * Calling it again replaces the sine table, the random source and the queue with fresh
     * objects, which discards any queued entries.
     */
    public static void cinitclone() {
        initConstants();
        // Sized 91 for degrees 0 through 90 inclusive. Index 0 is never assigned and keeps the
        // default 0, which gives sin 0 = 0 and, through buildTables, cos 90 = 0.
        final short[] sinTable = new short[constants[0]];
        // Each assignment pairs a degree index with its scaled sine; for example, index 1 gets 18
        // and index 30 gets 512, which is half of 1024.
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
        // Here the index comes from constants[2], which is 18, and the value is 316. Several index
        // slots reuse entries that serve as values on earlier lines.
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
        // Degrees 87 and 88 both store 1023, and degrees 89 and 90 both store 1024, so
        // neighbouring angles near the peak are not told apart by the sine.
        sinTable[constants[169]] = (short)constants[170];
        sinTable[constants[171]] = (short)constants[170];
        sinTable[constants[10]] = (short)constants[172];
        sinTable[constants[173]] = (short)constants[172];
        // The local array is stored in the field only after every entry is written.
        Geometry.sinTable = sinTable;
        Geometry.random = new Random();
        // A new queue replaces any earlier one, so entries that connectLoop collected are dropped
        // if this method runs again.
        Geometry.queue = new ServerResponses();
    }
    
    /**
     * Must run after cinitclone because it reads sinTable and constants. It allocates fresh
     * 91-entry cosine and tangent arrays each time, so a repeated call simply rebuilds them.
     */
    public static void buildTables() {
        // Both derived tables are sized like the sine table, with one slot per degree from 0 to
        // 90.
        Geometry.cosTable = new short[constants[0]];
        Geometry.tanTable = new int[constants[0]];
        int n = constants[174];
        "".length();
        if (" ".length() << (" ".length() << " ".length()) < " ".length() << (" ".length() << " ".length())) {
            return;
        }
        // n runs from 0 through 90 inclusive, and the loop ends once n is greater than 90.
        for (; !isGreater(n, constants[173]); n++) {
            // Cosine is the sine of the complementary angle; for example, cos 60 = sinTable[30] =
            // 512 and cos 0 = sinTable[90] = 1024.
            Geometry.cosTable[n] = Geometry.sinTable[constants[173] - n];
            // Only n = 90 reaches this case, because sinTable[0] is the only zero entry. The
            // tangent there is stored as Integer.MAX_VALUE, which is at least any int ratio, so
            // the search in angle always stops by degree 90.
            if (isZero(Geometry.cosTable[n])) {
                Geometry.tanTable[n] = constants[175];
                "".length();
                if (null != null) {
                    return;
                }
            } else {
                // Tangent in the same 1024 scale: the sine is shifted left by 10 before dividing.
                // For example, n = 45 gives (724 << 10) / 724 = 1024, and n = 44 gives (711 << 10)
                // / 737 = 987 because integer division rounds down.
                Geometry.tanTable[n] = (Geometry.sinTable[n] << constants[19]) / Geometry.cosTable[n];
            }
        }
    }
    
    /**
     * Returns the sine of a whole-degree angle scaled by 1024 by folding each quadrant onto the
     * 0..90 table. normalizeAngle corrects by at most one turn, so the input must lie in
     * -360..719; otherwise the table index leaves the array and ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public static final int sin(final int n) {
        final int angle;
        // First quadrant, 0..89, is a direct lookup; for example, sin 30 = 512.
        if (isNonNegative(angle = normalizeAngle(n)) && isLess(angle, constants[173])) {
            return Geometry.sinTable[angle];
        }
        // The second quadrant, 90..179, mirrors around 90. For example, sin 150 = sinTable[30] =
        // 512, and 90 itself reads sinTable[90] = 1024.
        if (isAtLeast(angle, constants[173]) && isLess(angle, constants[176])) {
            return Geometry.sinTable[constants[176] - angle];
        }
        int value;
        // The third quadrant, 180..269, repeats the first with the sign flipped; for example, sin
        // 210 = -sinTable[30] = -512, and sin 180 = -sinTable[0] = 0.
        if (isAtLeast(angle, constants[176]) && isLess(angle, constants[177])) {
            value = -Geometry.sinTable[angle - constants[176]];
            "".length();
            if ("   ".length() <= " ".length()) {
                return (0x95 ^ 0x90) & ~(0xaf ^ 0xaa);
            }
        } else {
            // The remaining case, 270..359, mirrors around 360 with a negative sign. For example,
            // sin 330 = -sinTable[30] = -512, and sin 270 = -sinTable[90] = -1024.
            value = -Geometry.sinTable[constants[178] - angle];
        }
        return value;
    }
    
    /**
     * Uses the same quadrant folding as sin, but over cosTable, so buildTables must have run first
     * or a NullPointerException follows. The accepted input range is the same -360..719.
     */
    public static final int cos(final int n) {
        final int angle;
        // First quadrant is a direct lookup, e.g. cos 60 = cosTable[60] = 512.
        if (isNonNegative(angle = normalizeAngle(n)) && isLess(angle, constants[173])) {
            return Geometry.cosTable[angle];
        }
        // Second quadrant is negative and mirrored about 180: cos 120 = -cosTable[60] = -512, and
        // cos 90 = -cosTable[90] = 0.
        if (isAtLeast(angle, constants[173]) && isLess(angle, constants[176])) {
            return -Geometry.cosTable[constants[176] - angle];
        }
        int value;
        // Third quadrant is negative with the first-quadrant offset: cos 240 = -cosTable[60] =
        // -512, and cos 180 = -cosTable[0] = -1024.
        if (isAtLeast(angle, constants[176]) && isLess(angle, constants[177])) {
            value = -Geometry.cosTable[angle - constants[176]];
            "".length();
            if ((0xb5 ^ 0xb0) == 0) {
                return (0x30 ^ 0x39) << " ".length() & ~((0x53 ^ 0x5a) << " ".length());
            }
        } else {
            // Fourth quadrant is positive and mirrored about 360: cos 300 = cosTable[60] = 512,
            // and cos 270 = cosTable[90] = 0.
            value = Geometry.cosTable[constants[178] - angle];
        }
        return value;
    }
    
    /**
     * Returns the direction of the vector (dx, dy) in whole degrees by searching the tangent
     * table, so buildTables must have run first. Checked through the branches below, (1, 1) gives
     * 45, (-1, 1) gives 135, (-1, -1) gives 225 and (1, -1) gives 315.
     */
    public static final int angle(final int dx, final int dy) {
        int result;
        if (isNonZero(dx)) {
            // Absolute tangent of the vector in the 1024 scale, using integer division that
            // truncates toward zero. For example, dx = 2 and dy = 1 give (1 << 10) / 2 = 512.
            // Shifting dy left by 10 overflows once |dy| reaches 2^21.
            final int ratio = Math.abs((dy << constants[19]) / dx);
            int i = constants[174];
            "".length();
            if ((" ".length() << ("   ".length() << " ".length()) & ~(" ".length() << ("   ".length() << " ".length())))
                    != 0) {
                return (0x48 ^ 0x59) & ~(0x61 ^ 0x70);
            }
            int found;
            // Linear scan for the first degree whose stored tangent is at least the ratio, so the
            // angle rounds up to a whole degree. A ratio of 512 stops at 27, because tanTable[26]
            // = (449 << 10) / 920 = 499 and tanTable[27] = (465 << 10) / 912 = 522.
            while (true) {
                if (isGreater(i, constants[173])) {
                    // Fallback of 0 degrees if no entry up to 90 reaches the ratio.
                    found = constants[174];
                    break;
                }
                if (!isAtLeast(Geometry.tanTable[i], ratio)) {
                    i++;
                    continue;
                }
                found = i;
                "".length();
                if (null != null) {
                    return ((0x62 ^ 0x5b) << " ".length() ^ (0xc6 ^ 0xab)) << " ".length() & (((0xa6 ^ 0xad)
                            << (" ".length() << (" ".length() << " ".length())) ^ 29 + 122 - 11 + 35) << " ".length()
                            ^ -" ".length());
                }
                break;
            }
            // degrees starts as the first-quadrant angle in 0..90 and is then adjusted using the
            // signs of dx and dy.
            int degrees = found;
            // dy >= 0 with dx < 0 is the second quadrant, handled by reflecting across 90: 45
            // becomes 135. dy = 0 with dx < 0 gives a ratio of 0, which finds degree 0 and yields
            // 180.
            if (isNonNegative(dy) && isNegative(dx)) {
                degrees = constants[176] - degrees;
            }
            // Both components negative is the third quadrant, handled by adding a half turn: 45
            // becomes 225.
            if (isNegative(dy) && isNegative(dx)) {
                degrees += 180;
            }
            // dy < 0 with dx > 0 is the fourth quadrant, handled by reflecting across 360: 45
            // becomes 315. A ratio that truncates to 0 here, as with dx = 2000 and dy = -1, yields
            // 360 rather than 0.
            if (isNegative(dy) && !isNegative(dx)) {
                result = constants[178] - degrees;
                "".length();
                if ((("   ".length() << " ".length() ^ (0x7a ^ 0x65))
                        & (0x65 ^ 0x26 ^ (0xaf ^ 0x82) << " ".length() ^ -" ".length())) > 0) {
                    return ("   ".length() << ("   ".length() << " ".length()) ^ 35 + 28 - 58 + 138)
                            & (181 + 74 - 250 + 234 ^ (0x5b ^ 0x5e) << (3 ^ 6) ^ -" ".length());
                }
                return result;
            }
            // Reached for dy >= 0 with dx > 0, the first quadrant, where the searched degree is
            // the answer; dy = 0 there gives 0.
            return degrees;
        }
        // A vertical vector skips the division by dx, which is zero. Positive dy gives 90, and
        // every other dy, zero included, gives 270, so angle(0, 0) is 270.
        int vertical;
        if (isPositive(dy)) {
            vertical = constants[173];
            "".length();
            if (-" ".length() >= ("   ".length() << " ".length() & ("   ".length() << " ".length() ^ -" ".length()))) {
                return (0x46 ^ 0x77 ^ (0xbb ^ 0xb2) << (" ".length() << " ".length())) & (0xa5 ^ 0x80
                        ^ "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
            }
        } else {
            vertical = constants[177];
        }
        result = vertical;
        return result;
    }
    
    /**
     * Brings an angle into 0..359 with at most one correction of 360. For example, 370 becomes 10
     * and -30 becomes 330, but 800 only becomes 440 and -400 becomes -40, which sin and cos cannot
     * index.
     */
    public static final int normalizeAngle(int n) {
        if (isAtLeast(n, constants[178])) {
            n -= 360;
        }
        if (isNegative(n)) {
            n += 360;
        }
        return n;
    }
    
    /**
     * Scales a length by the cosine of an angle: the 1024-scaled cosine times the length, shifted
     * right by 10, e.g. scaledCos(60, 100) = 512 * 100 >> 10 = 50. The shift rounds toward
     * negative infinity, so scaledCos(60, 1) is 0 while scaledCos(120, 1) is -1. The product can
     * overflow once |n2| exceeds 2097151.
     */
    public static int scaledCos(final int n, final int n2) {
        return cos(normalizeAngle(n)) * n2 >> constants[19];
    }
    
    /**
     * The same fixed-point product with sine, e.g. scaledSin(30, 100) = 512 * 100 >> 10 = 50. The
     * angle passes through normalizeAngle here and again inside sin, so inputs from -720 to 1079
     * are accepted; 800 becomes 440 and then 80.
     */
    public static int scaledSin(final int n, final int n2) {
        return sin(normalizeAngle(n)) * n2 >> constants[19];
    }
    
    /**
     * Returns a value from n up to but not including n2, e.g. randomRange(5, 8) yields 5, 6 or 7.
     * n2 must be greater than n, otherwise Random.nextInt throws IllegalArgumentException, and n2
     * - n must not overflow int.
     */
    public static int randomRange(final int n, final int n2) {
        return n + Geometry.random.nextInt(n2 - n);
    }
    
    /**
     * Returns the distance between (n, n2) and (n3, n4) as an int, from a Newton square root of
     * the sum of squared differences. The squares overflow int once a coordinate difference
     * reaches 46341.
     */
    public static int distance(final int n, final int n2, final int n3, final int n4) {
        final int n5;
        // A zero sum, from identical points, returns 0 here, which also keeps the first estimate
        // below from being 0 and dividing by zero. A sum that overflowed to a negative value also
        // returns 0.
        if (isNotPositive(n5 = (n - n3) * (n - n3) + (n2 - n4) * (n2 - n4))) {
            return constants[174];
        }
        // integer square root by Newton iteration
        int i = (n5 + constants[1]) / constants[3];
        // For (0,0) to (3,4) the sum is 25, and the estimates run 13, 7, 5, 5. The loop stops once
        // two estimates differ by at most 1, so non-square sums give an approximate root.
        int n6;
        // Each step averages the estimate with n5 divided by it. For a sum of 2, the start is (2 +
        // 1) / 2 = 1, the next estimate is (1 + 2) / 2 = 1, and the result is 1.
        do {
            n6 = i;
            i = (i + n5 / i) / constants[3];
        } while (!isAtMost(Math.abs(n6 - i), constants[1]));
        return i;
    }
    
    /**
     * Returns a value from 0 to n - 1. n must be positive, or Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(final int n) {
        return Geometry.random.nextInt(n);
    }
    
    /**
     * Zero and negative values take the negating branch. Integer.MIN_VALUE negates to itself, so
     * it comes back negative.
     */
    public static int abs(final int n) {
        int n2;
        if (isPositive(n)) {
            n2 = n;
            "".length();
            if (" ".length() << (" ".length() << " ".length()) < 0) {
                return (0x35 ^ 0x62) & ~(0x7b ^ 0x2c);
            }
        }
        else {
            n2 = -n;
        }
        return n2;
    }
    
    /**
     * Resets drawing to the whole screen. The surface is translated by the negation of its current
     * offsets, which brings the origin back to 0, 0 when translate adds to the existing offset as
     * MIDP Graphics does. The clip is then set to the full GameCanvas screen size from that
     * origin.
     */
    public static void negateOffset(final DrawSurface surface) {
        surface.translate(-surface.getTranslateX(), -surface.getTranslateY());
        surface.setClip(constants[174], constants[174], GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
    
    /**
     * Splits s at every occurrence of s2 and returns the pieces in order; n counts the pieces
     * already taken, so callers pass 0. Each level finds the first separator and recurses on the
     * rest with n + 1. The deepest level allocates the array, and each level writes its own piece
     * as the calls return.
     */
    public static String[] split(final String s, final String s2, final int n) {
        int index;
        String[] split;
        if (isNonNegative(index = s.indexOf(s2))) {
            split = split(s.substring(index + s2.length()), s2, n + constants[1]);
            "".length();
            if (" ".length() << " ".length() <= 0) {
                return null;
            }
        }
        else {
            // No separator is left, so this level holds the last piece. The array is sized for it
            // and every earlier piece, and the whole remaining string becomes this piece.
            split = new String[n + constants[1]];
            index = s.length();
        }
        // For example, split("a,b,", ",", 0) recurses on "b," and then on "", allocates three
        // slots and returns "a", "b" and an empty last piece. An empty s2 matches at index 0 every
        // time, so the string never shortens and the recursion ends in StackOverflowError.
        split[n] = s.substring(constants[174], index);
        return split;
    }
    
    /**
     * Builds the text for the time left until the moment n + n2, in the milliseconds of
     * System.currentTimeMillis, showing at most two of days, hours, minutes and seconds. The text
     * after each number, and the piece placed before values below 10, come from TextCodec byte
     * arrays.
     */
    public static String formatCountdown(final long n, final int n2) {
        final String s = "";
        final long secondsLeft;
        // Whole seconds left, truncated. A deadline less than one second away, or already past,
        // gives the empty string.
        if (isNotPositive(compareLong(secondsLeft = (n + n2 - System.currentTimeMillis()) / 1000L, 0L))) {
            return "";
        }
        // Only the fields that the matching branch prints are set exactly. minutes and seconds
        // start as totals; at 90061 seconds, for example, minutes stays 1501, but the days branch
        // prints only days and hours.
        long days = 0L;
        long hours = 0L;
        long minutes = secondsLeft / 60L;
        long seconds = secondsLeft;
        // At least a day leaves days and the remaining whole hours; 90061 seconds gives days 1 and
        // hours 3661 / 3600 = 1.
        if (isNonNegative(compareLong(secondsLeft, 86400L))) {
            days = secondsLeft / 86400L;
            hours = secondsLeft % 86400L / 3600L;
            "".length();
            if ((0x95 ^ 0x90) == 0) {
                return null;
            }
        }
        else if (isNonNegative(compareLong(secondsLeft, 3600L))) {
            // One hour up to under a day leaves hours and the remaining whole minutes; 3725
            // seconds gives hours 1 and minutes 125 / 60 = 2.
            hours = secondsLeft / 3600L;
            minutes = secondsLeft % 3600L / 60L;
            "".length();
            if (((93 + 87 - 19 + 12 ^ (8 ^ 0x59) << " ".length())
                    & ((0x9c ^ 0xa7) << " ".length() ^ (8 ^ 0x71) ^ -" ".length())) != 0) {
                return null;
            }
        }
        else if (isNonNegative(compareLong(secondsLeft, 60L))) {
            // One minute up to under an hour leaves minutes and the remaining seconds; 125 seconds
            // gives minutes 2 and seconds 5.
            minutes = secondsLeft / 60L;
            seconds = secondsLeft % 60L;
            "".length();
            if (null != null) {
                return null;
            }
        }
        else {
            seconds = secondsLeft;
        }
        String text;
        // The days case is chosen whenever days is set. The hours part is dropped when hours is 0,
        // the extra TextCodec piece goes before hours below 10, and larger hours are appended
        // directly. Days of 10 or more and days of 1 to 9 produce the same shapes.
        if (isPositive(compareLong(days, 0L))) {
            if (isNonNegative(compareLong(days, 10L))) {
                String part;
                if (isNegative(compareLong(hours, 1L))) {
                    part = new StringBuilder(String.valueOf(days)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[179] })).toString();
                    "".length();
                    if (" ".length() == " ".length() << (" ".length() << " ".length())) {
                        return null;
                    }
                }
                else if (isNegative(compareLong(hours, 10L))) {
                    part = new StringBuilder(String.valueOf(days)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[179] })).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[93] })).append(hours).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                    "".length();
                    if ("   ".length() == 0) {
                        return null;
                    }
                }
                else {
                    part = new StringBuilder(String.valueOf(days)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[179] })).append(hours).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                }
                text = part;
                "".length();
                if (null != null) {
                    return null;
                }
            }
            else {
                if (isNonNegative(compareLong(days, 10L))) {
                    return s;
                }
                String part;
                if (isNegative(compareLong(hours, 1L))) {
                    part = new StringBuilder(String.valueOf(days)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[179] })).toString();
                    "".length();
                    if (" ".length() < ((0xd8 ^ 0xc1 ^ "   ".length() << (" ".length() << " ".length()))
                            & ((0x16 ^ 0x13) << (" ".length() << " ".length()) ^ " ".length() ^ -" ".length()))) {
                        return null;
                    }
                }
                else if (isNegative(compareLong(hours, 10L))) {
                    part = new StringBuilder(String.valueOf(days)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[179] })).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[93] })).append(hours).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                    "".length();
                    if (-"   ".length() >= 0) {
                        return null;
                    }
                }
                else {
                    part = new StringBuilder(String.valueOf(days)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[179] })).append(hours).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                }
                text = part;
                "".length();
                if (((0x18 ^ 0x1d) & ~(0x8c ^ 0x89)) >= " ".length() << " ".length()) {
                    return null;
                }
            }
        }
        else if (isPositive(compareLong(hours, 0L))) {
            // The hours case covers 3600 to 86399 seconds, using the same shapes with hours first
            // and minutes second. For example, 3725 seconds gives hours 1, its text, the extra
            // piece, minutes 2 and its text.
            if (isNonNegative(compareLong(hours, 10L))) {
                String part;
                if (isNegative(compareLong(minutes, 1L))) {
                    part = new StringBuilder(String.valueOf(hours)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                    "".length();
                    if (((0xa2 ^ 0x95) & ~(0x8c ^ 0xbb))
                            != ((0x8f ^ 0xa6) << " ".length() & ~((0x24 ^ 0xd) << " ".length()))) {
                        return null;
                    }
                }
                else if (isNegative(compareLong(minutes, 10L))) {
                    part = new StringBuilder(String.valueOf(hours)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[93] })).append(minutes).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
                    "".length();
                    if (null != null) {
                        return null;
                    }
                }
                else {
                    part = new StringBuilder(String.valueOf(hours)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).append(minutes).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
                }
                text = part;
                "".length();
                if (" ".length() <= 0) {
                    return null;
                }
            }
            else {
                if (isNonNegative(compareLong(hours, 10L))) {
                    return s;
                }
                String part;
                if (isNegative(compareLong(minutes, 1L))) {
                    part = new StringBuilder(String.valueOf(hours)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).toString();
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                        return null;
                    }
                }
                else if (isNegative(compareLong(minutes, 10L))) {
                    part = new StringBuilder(String.valueOf(hours)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[93] })).append(minutes).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
                    "".length();
                    if (-((0x73 ^ 0x74) << (" ".length() << (" ".length() << " ".length())) ^ (0xc1 ^ 0xb4)) >= 0) {
                        return null;
                    }
                }
                else {
                    part = new StringBuilder(String.valueOf(hours)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[180] })).append(minutes).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[181] })).toString();
                }
                text = part;
                "".length();
                if (null != null) {
                    return null;
                }
            }
        }
        else if (isPositive(compareLong(minutes, 0L))) {
            // The minutes case covers 60 to 3599 seconds: minutes then seconds, with the extra
            // piece before seconds below 10. Seconds are printed even when 0, so 120 seconds gives
            // minutes 2, the piece and seconds 0. Both minute ranges produce the same shapes.
            if (isNonNegative(compareLong(minutes, 10L))) {
                if (isNonNegative(compareLong(seconds, 10L))) {
                    text = new StringBuilder(String.valueOf(minutes)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[181] })).append(seconds).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
                    "".length();
                    if ("   ".length() == " ".length() << " ".length()) {
                        return null;
                    }
                }
                else {
                    if (isNonNegative(compareLong(seconds, 10L))) {
                        return s;
                    }
                    text = new StringBuilder(String.valueOf(minutes)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[181] })).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[93] })).append(seconds).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
                    "".length();
                    if (" ".length() << " ".length() == 0) {
                        return null;
                    }
                }
            }
            else {
                if (isNonNegative(compareLong(minutes, 10L))) {
                    return s;
                }
                if (isNonNegative(compareLong(seconds, 10L))) {
                    text = new StringBuilder(String.valueOf(minutes)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[181] })).append(seconds).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
                    "".length();
                    if (-" ".length() == " ".length() << " ".length()) {
                        return null;
                    }
                }
                else {
                    if (isNonNegative(compareLong(seconds, 10L))) {
                        return s;
                    }
                    text = new StringBuilder(String.valueOf(minutes)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[181] })).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[93] })).append(seconds).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
                    "".length();
                    if ("   ".length() < -" ".length()) {
                        return null;
                    }
                }
            }
        }
        else {
            // Under a minute, only seconds are printed, with the extra piece before values below
            // 10; for example, 7 seconds gives the piece, then 7, then the seconds text.
            String part;
            if (isNegative(compareLong(seconds, 10L))) {
                part = new StringBuilder(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[93] })).append(seconds).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                    return null;
                }
            }
            else {
                part = new StringBuilder(String.valueOf(seconds)).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[182] })).toString();
            }
            text = part;
        }
        return text;
    }
    
    /**
     * Polls the server until a reply is loaded. Each pass may show the quit prompt, waits 3120 ms
     * and opens a socket. It then either loads the reply into shared state and clears done, which
     * ends the loop, or shows an error and tries again. The caller must set done to true first,
     * because the loop body never runs while done is false.
     */
    public static void connectLoop() {
        try {
            "".length();
            if (" ".length() == "   ".length()) {
                return;
            }
            // The condition holds only while done is true. done is static and starts false, so it
            // must be set to true before this method is called.
            while (!isZero(Geometry.done ? 1 : 0)) {
                try {
                    // Until the first handshake sets needsReset, each pass shows the quit prompt
                    // before waiting.
                    if (isZero(Geometry.needsReset ? 1 : 0)) {
                        GameCanvas.showQuitPrompt();
                    }
                    // Fixed 3120 ms pause before every connection attempt, including the first, so
                    // retries after a failure are at least that far apart. An interrupt here is
                    // caught by the outer handler, and the loop simply starts the next pass.
                    Thread.sleep(3120L);
                    // The host name is decoded from a byte array by TextCodec on every pass, and
                    // the port is 6666.
                    final String host = TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[95], (byte)constants[174], (byte)constants[97], (byte)constants[174], (byte)constants[99], (byte)constants[174], (byte)constants[89], (byte)constants[174], (byte)constants[103], (byte)constants[174], (byte)constants[6], (byte)constants[174], (byte)constants[106], (byte)constants[174], (byte)constants[89], (byte)constants[174], (byte)constants[106], (byte)constants[174], (byte)constants[108], (byte)constants[174], (byte)constants[110], (byte)constants[174], (byte)constants[89], (byte)constants[174], (byte)constants[97], (byte)constants[174], (byte)constants[99], (byte)constants[174], (byte)constants[95] });
                    final int port = constants[183];
                    try {
                        Throwable primary = null;
                        try {
                            // Connections.open supplies the socket. The labelled block runs with
                            // it open, and the socket is closed on normal exit, on break session
                            // and on any failure.
                            final Socket socket = Connections.open(host, port);
                            session: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on because constants[1] is 1, so println sends
                                    // the handshake at once; both directions use UTF-8.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The handshake is sent only while not yet authenticated, so a
                                    // connection after a matching status goes straight to reading.
                                    if (isZero(Geometry.authenticated ? 1 : 0)) {
                                        printWriter.println(MainScreen.handshakeText);
                                        // Set once the handshake has been sent, which stops the
                                        // quit prompt on later passes.
                                        Geometry.needsReset = (constants[1] != 0);
                                    }
                                    // The first reply line decides authentication. If the server
                                    // closes the stream, readLine returns null and trim throws
                                    // NullPointerException, which ends up in the generic error
                                    // message below.
                                    final String status = bufferedReader.readLine().trim();
                                    // authenticated becomes true only when the trimmed line equals
                                    // the decoded text exactly. Any other status resets it to
                                    // false, so the next connection sends the handshake again.
                                    Geometry.authenticated = status.equals(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[95] }));
                                    if (isNonZero(Geometry.authenticated ? 1 : 0)) {
                                        // After a matching status the reply must hold, in this
                                        // order, a header line, a line count, that many body
                                        // lines, a footer line, an item line and a queue line.
                                        final String header = bufferedReader.readLine();
                                        // A count that is not a number throws
                                        // NumberFormatException, which the generic error path
                                        // handles. A count of 0 or less reads no body lines.
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer body = new StringBuffer();
                                        int n2 = constants[174];
                                        "".length();
                                        if (-" ".length() > 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(n2, lineCount); n2++) {
                                            // Each body line is followed by a TextCodec-decoded
                                            // separator. A null line from an early end of stream
                                            // is appended as the text null.
                                            body.append(bufferedReader.readLine()).append(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[19] }));
                                            "".length();
                                        }
                                        final String footer = bufferedReader.readLine();
                                        // Header, body and footer are added to
                                        // SplashScreen.responseLines as three consecutive elements
                                        // in that order.
                                        SplashScreen.responseLines.addElement(header);
                                        SplashScreen.responseLines.addElement(body.toString());
                                        SplashScreen.responseLines.addElement(footer);
                                        // The item line arrives before the queue line but is
                                        // parsed after it.
                                        final String itemData = bufferedReader.readLine();
                                        final String queueData = bufferedReader.readLine();
                                        // Queue entries are split with
                                        // CommandDispatcher.splitString, and each is trimmed
                                        // before it is appended to queue. They are added before
                                        // the item line is parsed, so they stay queued even if
                                        // item parsing fails.
                                        final String[] entries = CommandDispatcher.splitString(queueData, TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[85] }));
                                        int n4 = constants[174];
                                        "".length();
                                        if ((0x69 ^ 0x6c) <= 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(n4, entries.length); n4++) {
                                            Geometry.queue.addElement(entries[n4].trim());
                                        }
                                        // pendingData is cleared before parsing, so it stays null
                                        // whether the item load succeeds or fails.
                                        GameCanvas.pendingData = null;
                                        try {
                                            // The five item arrays are replaced together, with one
                                            // slot per item. If a later item fails to parse, the
                                            // arrays remain with only the earlier slots filled.
                                            final String[] items = CommandDispatcher.splitString(itemData, TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[85] }));
                                            GameMidlet.itemNames = new String[items.length];
                                            GameMidlet.itemValues = new String[items.length];
                                            GameMidlet.itemCodes = new short[items.length];
                                            GameMidlet.itemFlags = new byte[items.length];
                                            GameMidlet.itemIds = new int[items.length];
                                            int n5 = constants[174];
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            // Each item is trimmed before it is split; the fields
                                            // themselves are stored as they come.
                                            for (; !isAtLeast(n5, items.length); n5++) {
                                                final String item = items[n5].trim();
                                                // Each item splits on a second separator into fields
                                                // stored in itemNames, itemValues, itemCodes and
                                                // itemFlags. Fewer than four fields, or numbers out
                                                // of short or byte range, throw and send control to
                                                // the parse error handler.
                                                final String[] fields = CommandDispatcher.splitString(item, TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[112] }));
                                                GameMidlet.itemNames[n5] = fields[constants[174]];
                                                GameMidlet.itemValues[n5] = fields[constants[1]];
                                                GameMidlet.itemCodes[n5] = Short.parseShort(fields[constants[3]]);
                                                GameMidlet.itemFlags[n5] = Byte.parseByte(fields[constants[5]]);
                                                // The id is the item's position in the reply, 0 for
                                                // the first.
                                                GameMidlet.itemIds[n5] = n5;
                                            }
                                            // The steps run in this order: items are saved,
                                            // RecordStorage.deleteAllRecords runs, the screens are
                                            // rebuilt, the main menu is entered, and only then is
                                            // done cleared.
                                            GameMidlet.saveItems();
                                            RecordStorage.deleteAllRecords();
                                            GameCanvas.initScreens();
                                            GameCanvas.mainMenu.enter();
                                            // constants[174] is 0, so this stores false, and the
                                            // loop exits once the socket is closed.
                                            Geometry.done = (constants[174] != 0);
                                        }
                                        catch (Exception parseError) {
                                            // Any item parsing failure shows a fixed decoded
                                            // message and leaves the session block. The socket is
                                            // still closed, and done stays true, so another
                                            // attempt follows.
                                            GameCanvas.showError(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[147], (byte)constants[58], (byte)constants[184], (byte)constants[174], (byte)constants[185], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[186], (byte)constants[174], (byte)constants[187], (byte)constants[174], (byte)constants[188], (byte)constants[174], (byte)constants[179], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[179], (byte)constants[174], (byte)constants[188], (byte)constants[174], (byte)constants[189], (byte)constants[174], (byte)constants[180], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[182], (byte)constants[174], (byte)constants[190], (byte)constants[174], (byte)constants[191], (byte)constants[174], (byte)constants[180], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[182], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193], (byte)constants[174], (byte)constants[194], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193] }));
                                            "".length();
                                            if ((1 ^ 4) == 0) {
                                                return;
                                            }
                                            break session;
                                        }
                                        "".length();
                                        if (-"   ".length() >= 0) {
                                            return;
                                        }
                                    }
                                    else {
                                        // The status did not match, so the next line is shown as
                                        // the error text and the loop retries on the next pass.
                                        GameCanvas.showError(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable failure) {
                                    // Any failure inside the session closes the socket and
                                    // rethrows the same throwable, in the manner of
                                    // try-with-resources.
                                    primary = failure;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            // Normal completion and break session both close the socket here
                            // before the loop condition is checked again.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (-" ".length() > "   ".length()) {
                                    return;
                                }
                            }
                            continue;
                        }
                        catch (Throwable failure) {
                            // The outer handler keeps the first failure as primary. A different
                            // later one, such as an exception from close, is attached through
                            // addSuppressed before rethrowing.
                            if (isNull(primary)) {
                                primary = failure;
                                "".length();
                                if (((0x1a ^ 0x5f ^ (0x16 ^ 0x3f) << " ".length()) << (" ".length() << " ".length())
                                        & ((0x1f ^ 0x40 ^ (4 ^ 0xd) << "   ".length()) << (" ".length() << " ".length())
                                        ^ -" ".length())) == "   ".length()) {
                                    return;
                                }
                            }
                            else if (notSame(primary, failure)) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    }
                    catch (Exception ex) {
                        // Any Exception from opening the socket or reading the reply prints a
                        // stack trace and shows a fixed decoded message. done is unchanged, so the
                        // loop retries.
                        ex.printStackTrace();
                        GameCanvas.showError(TextCodec.bytesToString(new byte[] { (byte)constants[174], (byte)constants[145], (byte)constants[174], (byte)constants[180], (byte)constants[174], (byte)constants[195], (byte)constants[174], (byte)constants[189], (byte)constants[174], (byte)constants[196], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[197], (byte)constants[174], (byte)constants[180], (byte)constants[58], (byte)constants[198], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[12], (byte)constants[58], (byte)constants[199], (byte)constants[174], (byte)constants[197], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[189], (byte)constants[58], (byte)constants[200], (byte)constants[174], (byte)constants[185], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[197], (byte)constants[58], (byte)constants[201], (byte)constants[174], (byte)constants[185], (byte)constants[174], (byte)constants[62], (byte)constants[174], (byte)constants[182], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193], (byte)constants[174], (byte)constants[194], (byte)constants[174], (byte)constants[192], (byte)constants[174], (byte)constants[193] }));
                    }
                }
                catch (Exception ex2) {
                    // Exceptions raised outside the connection attempt skip to the next pass
                    // without a message; examples are an interrupted sleep, or an exception from
                    // showQuitPrompt or from the showError call above.
                    continue;
                }
                "".length();
                if (-" ".length() >= 0) {
                    return;
                }
            }
        }
        catch (Throwable t) {
            // Throwables that are not Exceptions, such as Errors, leave the loop unchanged through
            // rethrow.
            throw rethrow(t);
        }
    }
    
    /**
     * Fills the 202-entry table that every other method reads, so it must run before anything
     * else; cinitclone calls it first. Most entries from 1 to 172 are sine degree and value pairs.
     * The rest hold sizes, angles, the port and bytes for TextCodec strings.
     */
    private static void initConstants() {
        Geometry.constants = new int[202];
        Geometry.constants[0] = 91;
        Geometry.constants[1] = 1;
        Geometry.constants[2] = 18;
        Geometry.constants[3] = 2;
        Geometry.constants[4] = 36;
        Geometry.constants[5] = 3;
        Geometry.constants[6] = 54;
        Geometry.constants[7] = 4;
        Geometry.constants[8] = 71;
        Geometry.constants[9] = 5;
        Geometry.constants[10] = 89;
        Geometry.constants[11] = 6;
        Geometry.constants[12] = 107;
        Geometry.constants[13] = 7;
        Geometry.constants[14] = 125;
        Geometry.constants[15] = 8;
        Geometry.constants[16] = 143;
        Geometry.constants[17] = 9;
        Geometry.constants[18] = 160;
        Geometry.constants[19] = 10;
        Geometry.constants[20] = 178;
        Geometry.constants[21] = 11;
        Geometry.constants[22] = 195;
        Geometry.constants[23] = 12;
        Geometry.constants[24] = 213;
        Geometry.constants[25] = 13;
        Geometry.constants[26] = 230;
        Geometry.constants[27] = 14;
        Geometry.constants[28] = 248;
        Geometry.constants[29] = 15;
        Geometry.constants[30] = 265;
        Geometry.constants[31] = 16;
        Geometry.constants[32] = 282;
        Geometry.constants[33] = 17;
        Geometry.constants[34] = 299;
        Geometry.constants[35] = 316;
        Geometry.constants[36] = 19;
        Geometry.constants[37] = 333;
        Geometry.constants[38] = 20;
        Geometry.constants[39] = 350;
        Geometry.constants[40] = 21;
        Geometry.constants[41] = 367;
        Geometry.constants[42] = 22;
        Geometry.constants[43] = 384;
        Geometry.constants[44] = 23;
        Geometry.constants[45] = 400;
        Geometry.constants[46] = 24;
        Geometry.constants[47] = 416;
        Geometry.constants[48] = 25;
        Geometry.constants[49] = 433;
        Geometry.constants[50] = 26;
        Geometry.constants[51] = 449;
        Geometry.constants[52] = 27;
        Geometry.constants[53] = 465;
        Geometry.constants[54] = 28;
        Geometry.constants[55] = 481;
        Geometry.constants[56] = 29;
        Geometry.constants[57] = 496;
        Geometry.constants[58] = 30;
        Geometry.constants[59] = 512;
        Geometry.constants[60] = 31;
        Geometry.constants[61] = 527;
        Geometry.constants[62] = 32;
        Geometry.constants[63] = 543;
        Geometry.constants[64] = 33;
        Geometry.constants[65] = 558;
        Geometry.constants[66] = 34;
        Geometry.constants[67] = 573;
        Geometry.constants[68] = 35;
        Geometry.constants[69] = 587;
        Geometry.constants[70] = 602;
        Geometry.constants[71] = 37;
        Geometry.constants[72] = 616;
        Geometry.constants[73] = 38;
        Geometry.constants[74] = 630;
        Geometry.constants[75] = 39;
        Geometry.constants[76] = 644;
        Geometry.constants[77] = 40;
        Geometry.constants[78] = 658;
        Geometry.constants[79] = 41;
        Geometry.constants[80] = 672;
        Geometry.constants[81] = 42;
        Geometry.constants[82] = 685;
        Geometry.constants[83] = 43;
        Geometry.constants[84] = 698;
        Geometry.constants[85] = 44;
        Geometry.constants[86] = 711;
        Geometry.constants[87] = 45;
        Geometry.constants[88] = 724;
        Geometry.constants[89] = 46;
        Geometry.constants[90] = 737;
        Geometry.constants[91] = 47;
        Geometry.constants[92] = 749;
        Geometry.constants[93] = 48;
        Geometry.constants[94] = 761;
        Geometry.constants[95] = 49;
        Geometry.constants[96] = 773;
        Geometry.constants[97] = 50;
        Geometry.constants[98] = 784;
        Geometry.constants[99] = 51;
        Geometry.constants[100] = 796;
        Geometry.constants[101] = 52;
        Geometry.constants[102] = 807;
        Geometry.constants[103] = 53;
        Geometry.constants[104] = 818;
        Geometry.constants[105] = 828;
        Geometry.constants[106] = 55;
        Geometry.constants[107] = 839;
        Geometry.constants[108] = 56;
        Geometry.constants[109] = 849;
        Geometry.constants[110] = 57;
        Geometry.constants[111] = 859;
        Geometry.constants[112] = 58;
        Geometry.constants[113] = 868;
        Geometry.constants[114] = 59;
        Geometry.constants[115] = 878;
        Geometry.constants[116] = 60;
        Geometry.constants[117] = 887;
        Geometry.constants[118] = 61;
        Geometry.constants[119] = 896;
        Geometry.constants[120] = 62;
        Geometry.constants[121] = 904;
        Geometry.constants[122] = 63;
        Geometry.constants[123] = 912;
        Geometry.constants[124] = 64;
        Geometry.constants[125] = 920;
        Geometry.constants[126] = 65;
        Geometry.constants[127] = 928;
        Geometry.constants[128] = 66;
        Geometry.constants[129] = 935;
        Geometry.constants[130] = 67;
        Geometry.constants[131] = 943;
        Geometry.constants[132] = 68;
        Geometry.constants[133] = 949;
        Geometry.constants[134] = 69;
        Geometry.constants[135] = 956;
        Geometry.constants[136] = 70;
        Geometry.constants[137] = 962;
        Geometry.constants[138] = 968;
        Geometry.constants[139] = 72;
        Geometry.constants[140] = 974;
        Geometry.constants[141] = 73;
        Geometry.constants[142] = 979;
        Geometry.constants[143] = 74;
        Geometry.constants[144] = 984;
        Geometry.constants[145] = 75;
        Geometry.constants[146] = 989;
        Geometry.constants[147] = 76;
        Geometry.constants[148] = 994;
        Geometry.constants[149] = 77;
        Geometry.constants[150] = 998;
        Geometry.constants[151] = 78;
        Geometry.constants[152] = 1002;
        Geometry.constants[153] = 79;
        Geometry.constants[154] = 1005;
        Geometry.constants[155] = 80;
        Geometry.constants[156] = 1008;
        Geometry.constants[157] = 81;
        Geometry.constants[158] = 1011;
        Geometry.constants[159] = 82;
        Geometry.constants[160] = 1014;
        Geometry.constants[161] = 83;
        Geometry.constants[162] = 1016;
        Geometry.constants[163] = 84;
        Geometry.constants[164] = 1018;
        Geometry.constants[165] = 85;
        Geometry.constants[166] = 1020;
        Geometry.constants[167] = 86;
        Geometry.constants[168] = 1022;
        Geometry.constants[169] = 87;
        Geometry.constants[170] = 1023;
        Geometry.constants[171] = 88;
        Geometry.constants[172] = 1024;
        Geometry.constants[173] = 90;
        Geometry.constants[174] = 0;
        Geometry.constants[175] = Integer.MAX_VALUE;
        Geometry.constants[176] = 180;
        Geometry.constants[177] = 270;
        Geometry.constants[178] = 360;
        Geometry.constants[179] = 100;
        Geometry.constants[180] = 104;
        Geometry.constants[181] = 109;
        Geometry.constants[182] = 115;
        Geometry.constants[183] = 6666;
        Geometry.constants[184] = -41;
        Geometry.constants[185] = 105;
        Geometry.constants[186] = 108;
        Geometry.constants[187] = 111;
        Geometry.constants[188] = 97;
        Geometry.constants[189] = 110;
        Geometry.constants[190] = -31;
        Geometry.constants[191] = 99;
        Geometry.constants[192] = 101;
        Geometry.constants[193] = 114;
        Geometry.constants[194] = 118;
        Geometry.constants[195] = -12;
        Geometry.constants[196] = 103;
        Geometry.constants[197] = 116;
        Geometry.constants[198] = -61;
        Geometry.constants[199] = -65;
        Geometry.constants[200] = -47;
        Geometry.constants[201] = -37;
    }
    
    /**
     * Comparison helpers used throughout in place of operators; each performs a single relational
     * or identity test on its arguments.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean notSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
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
    
    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    /**
     * Three-way comparison of longs returning -1, 0 or 1, so formatCountdown can test long values
     * with the int sign helpers; for example, compareLong(90061, 86400) is 1.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    /**
     * Drops every table, the random source, the queue and the constants, and sets all three flags
     * to false. Until cinitclone and buildTables run again, any method that reads these fields
     * fails with NullPointerException.
     */
    public static void clears() {
        Geometry.sinTable = null;
        Geometry.cosTable = null;
        Geometry.tanTable = null;
        Geometry.random = null;
        Geometry.done = false;
        Geometry.authenticated = false;
        Geometry.queue = null;
        Geometry.needsReset = false;
        Geometry.constants = null;
    }
    
    /**
     * Throws t unchanged without declaring a checked exception, because the unchecked cast to T
     * satisfies the checked-exception rules. The RuntimeException return type lets callers write
     * throw rethrow(t), although the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
    
}
