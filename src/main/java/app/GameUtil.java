/*
 * Supplies static game helpers: degree-based fixed-point sine, cosine and arctangent read from
 * lookup tables, angle wrapping, integer distance, random numbers, recursive string splitting,
 * countdown text, and a polling loop that fetches messages, entries and item data from a server.
 * Most routines index the shared constants array, so initConstants must run first; cinitclone does
 * that and builds sinTable, and initCosTan then derives cosTable and tanTable from sinTable. The
 * static block runs this sequence once. clears() nulls all shared state, after which table and
 * random users throw NullPointerException until cinitclone and initCosTan run again.
 */
package app;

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
 * All members are static, so the fields below act as process-wide state shared by every caller,
 * and nothing here synchronizes access to them.
 */
public final class GameUtil {
    // Sine values for 0..90 degrees, scaled by 1024.
    private static short[] sinTable;
    /**
     * Built by initCosTan as a mirror of sinTable: entry i holds sinTable[constants[173] - i] for
     * i from constants[174] through constants[173]. cos() reads it and applies a sign for each of
     * its ranges.
     */
    private static short[] cosTable;
    /**
     * Fixed-point ratio of sine to cosine per index, scaled by a left shift of constants[19], with
     * constants[175] stored wherever the cosine entry is zero. atan2 takes the first index whose
     * entry is at least its ratio, so its answer is meaningful only while entries do not fall as
     * the index grows.
     */
    private static int[] tanTable;
    /**
     * Shared generator behind randomRange and randomInt; cinitclone replaces it with a freshly
     * seeded Random on each call, and clears() nulls it, after which both methods throw
     * NullPointerException.
     */
    private static Random random;
    /**
     * connectLoop keeps polling only while this is true, so it must be set before the loop is
     * entered or the method returns at once. After a fully successful item load the loop assigns
     * it from constants[174]; clears() sets it false.
     */
    public static boolean ready;
    /**
     * True after the server's first reply line matched the expected status. While false, each
     * connection pass sends LoginScreen2.clientHello before reading; a non-matching status sets it
     * false again, so the hello is repeated on the next pass.
     */
    public static boolean handshaked;
    /**
     * Receives the trimmed entry strings from each successful session; connectLoop appends to it
     * without clearing, and cinitclone replaces it with a new ServerResponses.
     */
    public static ServerResponses entries;
    /**
     * While false, connectLoop shows the timed wait screen at the start of each pass. Sending the
     * hello assigns it from constants[1], and only clears() sets it false again.
     */
    public static boolean needsReset;
    /**
     * Every numeric value the class uses, filled by initConstants; it must be non-null before any
     * table, geometry, formatting or network routine runs.
     */
    private static int[] constants;

    static {
        // Runs once, when the class is first initialized. If anything here throws, class
        // initialization fails and every later use of GameUtil throws NoClassDefFoundError, so the
        // constants and tables must build without error.
        Static.regClass(5);
        cinitclone();
        initCosTan();
    }

    /**
     * Rebuilds constants and then the sine table, and replaces random and entries, so calling it
     * again discards earlier random state and any collected entries. It does not touch cosTable or
     * tanTable; initCosTan must follow to keep them derived from the new sine table.
     */
    public static void cinitclone() {
        // Must come first: every index and every value in the assignments below is read from
        // constants.
        initConstants();
        // The length is constants[0], the same length initCosTan gives cosTable and tanTable, so
        // an index valid in sinTable is valid in the other two.
        short[] table = new short[constants[0]];
        // Each assignment stores one value at one index, both read from constants and cast to
        // short; any index not assigned keeps the default zero of a new short array.
        table[constants[1]] = (short) constants[2];
        table[constants[3]] = (short) constants[4];
        table[constants[5]] = (short) constants[6];
        table[constants[7]] = (short) constants[8];
        table[constants[9]] = (short) constants[10];
        table[constants[11]] = (short) constants[12];
        table[constants[13]] = (short) constants[14];
        table[constants[15]] = (short) constants[16];
        table[constants[17]] = (short) constants[18];
        table[constants[19]] = (short) constants[20];
        table[constants[21]] = (short) constants[22];
        table[constants[23]] = (short) constants[24];
        table[constants[25]] = (short) constants[26];
        table[constants[27]] = (short) constants[28];
        table[constants[29]] = (short) constants[30];
        table[constants[31]] = (short) constants[32];
        table[constants[33]] = (short) constants[34];
        table[constants[2]] = (short) constants[35];
        table[constants[36]] = (short) constants[37];
        table[constants[38]] = (short) constants[39];
        table[constants[40]] = (short) constants[41];
        table[constants[42]] = (short) constants[43];
        table[constants[44]] = (short) constants[45];
        table[constants[46]] = (short) constants[47];
        table[constants[48]] = (short) constants[49];
        table[constants[50]] = (short) constants[51];
        table[constants[52]] = (short) constants[53];
        table[constants[54]] = (short) constants[55];
        table[constants[56]] = (short) constants[57];
        table[constants[58]] = (short) constants[59];
        table[constants[60]] = (short) constants[61];
        table[constants[62]] = (short) constants[63];
        table[constants[64]] = (short) constants[65];
        table[constants[66]] = (short) constants[67];
        table[constants[68]] = (short) constants[69];
        table[constants[4]] = (short) constants[70];
        table[constants[71]] = (short) constants[72];
        table[constants[73]] = (short) constants[74];
        table[constants[75]] = (short) constants[76];
        table[constants[77]] = (short) constants[78];
        table[constants[79]] = (short) constants[80];
        table[constants[81]] = (short) constants[82];
        table[constants[83]] = (short) constants[84];
        table[constants[85]] = (short) constants[86];
        table[constants[87]] = (short) constants[88];
        table[constants[89]] = (short) constants[90];
        table[constants[91]] = (short) constants[92];
        table[constants[93]] = (short) constants[94];
        table[constants[95]] = (short) constants[96];
        table[constants[97]] = (short) constants[98];
        table[constants[99]] = (short) constants[100];
        table[constants[101]] = (short) constants[102];
        table[constants[103]] = (short) constants[104];
        table[constants[6]] = (short) constants[105];
        table[constants[106]] = (short) constants[107];
        table[constants[108]] = (short) constants[109];
        table[constants[110]] = (short) constants[111];
        table[constants[112]] = (short) constants[113];
        table[constants[114]] = (short) constants[115];
        table[constants[116]] = (short) constants[117];
        table[constants[118]] = (short) constants[119];
        table[constants[120]] = (short) constants[121];
        table[constants[122]] = (short) constants[123];
        table[constants[124]] = (short) constants[125];
        table[constants[126]] = (short) constants[127];
        table[constants[128]] = (short) constants[129];
        table[constants[130]] = (short) constants[131];
        table[constants[132]] = (short) constants[133];
        table[constants[134]] = (short) constants[135];
        table[constants[136]] = (short) constants[137];
        table[constants[8]] = (short) constants[138];
        table[constants[139]] = (short) constants[140];
        table[constants[141]] = (short) constants[142];
        table[constants[143]] = (short) constants[144];
        table[constants[145]] = (short) constants[146];
        table[constants[147]] = (short) constants[148];
        table[constants[149]] = (short) constants[150];
        table[constants[151]] = (short) constants[152];
        table[constants[153]] = (short) constants[154];
        table[constants[155]] = (short) constants[156];
        table[constants[157]] = (short) constants[158];
        table[constants[159]] = (short) constants[160];
        table[constants[161]] = (short) constants[162];
        table[constants[163]] = (short) constants[164];
        table[constants[165]] = (short) constants[166];
        table[constants[167]] = (short) constants[168];
        table[constants[169]] = (short) constants[170];
        table[constants[171]] = (short) constants[170];
        table[constants[10]] = (short) constants[172];
        table[constants[173]] = (short) constants[172];
        // The local table is published to sinTable only after every assignment above, so the
        // previous table, or null, stays in place until the new one is complete.
        sinTable = table;
        random = new Random();
        entries = new ServerResponses();
    }

    /**
     * This must run after cinitclone, because it reads constants and sinTable. The static block
     * calls it; after clears() cos and atan2 fail with NullPointerException until it runs again.
     */
    public static void initCosTan() {
        // Both tables are allocated fresh at the same length as sinTable, so rerunning this
        // replaces rather than patches earlier values; any slot the loop below does not reach
        // stays zero.
        cosTable = new short[constants[0]];
        tanTable = new int[constants[0]];
        int index = constants[174];
        if (" ".length() << (" ".length() << " ".length()) < " ".length() << (" ".length() << " ".length())) {
            return;
        }
        // The test is "not greater than constants[173]", so the loop includes constants[173]
        // itself, and the mirrored read sinTable[constants[173] - index] ends at sinTable[0] on
        // the last pass.
        for (; !isGreater(index, constants[173]); index++) {
            cosTable[index] = sinTable[constants[173] - index];
            // A zero cosine would make the division below throw ArithmeticException, so that slot
            // gets the fixed value constants[175] instead.
            if (isZero(cosTable[index])) {
                tanTable[index] = constants[175];
                if (null != null) {
                    return;
                }
            } else {
                // Shifting the sine left by constants[19] before dividing keeps the ratio as a
                // fixed-point integer on the same scale atan2 applies to y/x. Where the sine and
                // cosine entries are equal, the entry is exactly 1 << constants[19].
                tanTable[index] = (sinTable[index] << constants[19]) / cosTable[index];
            }
        }
    }

    /**
     * Returns the table sine of a whole-degree angle. The angle is wrapped by normalizeAngle and
     * placed in one of four ranges bounded by constants[173], constants[176] and constants[177];
     * each range reads sinTable at a reflected or shifted index and applies that range's sign.
     */
    public static final int sin(int angle) {
        int normalized;
        // The assignment inside the test keeps the wrapped angle for all later tests. First range:
        // from 0 up to but not including constants[173], read directly.
        if (isNonNegative(normalized = normalizeAngle(angle)) && isLess(normalized, constants[173])) {
            return sinTable[normalized];
        }
        // Second range reflects about constants[176]: an angle n reads sinTable[constants[176] -
        // n] with a positive sign.
        if (isGreaterEq(normalized, constants[173]) && isLess(normalized, constants[176])) {
            return sinTable[constants[176] - normalized];
        }
        int value;
        // Third range shifts down by constants[176] and negates the entry.
        if (isGreaterEq(normalized, constants[176]) && isLess(normalized, constants[177])) {
            value = -sinTable[normalized - constants[176]];
            if ("   ".length() <= " ".length()) {
                return (0x95 ^ 0x90) & ~(0xaf ^ 0xaa);
            }
        } else {
            // Any angle the earlier tests do not catch lands here and reads
            // sinTable[constants[178] - n] negated; the index is not range-checked, so one outside
            // the table throws ArrayIndexOutOfBoundsException.
            value = -sinTable[constants[178] - normalized];
        }
        return value;
    }

    /**
     * Uses the same four ranges and index arithmetic as sin() but reads cosTable, with signs
     * positive, negative, negative, positive in range order. cosTable is filled only by
     * initCosTan, so this throws NullPointerException until that has run.
     */
    public static final int cos(int angle) {
        int normalized;
        if (isNonNegative(normalized = normalizeAngle(angle)) && isLess(normalized, constants[173])) {
            return cosTable[normalized];
        }
        if (isGreaterEq(normalized, constants[173]) && isLess(normalized, constants[176])) {
            return -cosTable[constants[176] - normalized];
        }
        int value;
        if (isGreaterEq(normalized, constants[176]) && isLess(normalized, constants[177])) {
            value = -cosTable[normalized - constants[176]];
            if ((0xb5 ^ 0xb0) == 0) {
                return (0x30 ^ 0x39) << " ".length() & ~((0x53 ^ 0x5a) << " ".length());
            }
        } else {
            // The last range keeps a positive sign, where sin() negates.
            value = cosTable[constants[178] - normalized];
        }
        return value;
    }

    /**
     * Returns an angle for the vector (x, y); x comes first, unlike Math.atan2(y, x). For x != 0
     * it searches tanTable for the fixed-point slope |y/x| and then moves the result into the
     * quadrant given by the signs; for x == 0 it returns constants[173] when y > 0 and
     * constants[177] otherwise, so atan2(0, 0) yields constants[177].
     */
    public static final int atan2(int x, int y) {
        int result;
        if (isNonZero(x)) {
            // The slope uses the same left shift as tanTable and is made non-negative because the
            // signs are handled after the search. y must be small enough that y << constants[19]
            // fits in an int, or the shift wraps. For x = -5, y = -5 the ratio is (-5 << s) / -5 =
            // 1 << s, with s = constants[19].
            int ratio = Math.abs((y << constants[19]) / x);
            int index = constants[174];
            if ((" ".length() << ("   ".length() << " ".length()) & ~(" ".length() << ("   ".length() << " ".length()))) != 0) {
                return (0x48 ^ 0x59) & ~(0x61 ^ 0x70);
            }
            int found;
            // Linear scan from constants[174] through constants[173] for the first entry at least
            // the ratio; if every entry is smaller, found falls back to constants[174], the same
            // value as the start of the scan.
            while (true) {
                if (isGreater(index, constants[173])) {
                    found = constants[174];
                    break;
                }
                if (!isGreaterEq(tanTable[index], ratio)) {
                    index++;
                    continue;
                }
                found = index;
                if (null != null) {
                    return ((0x62 ^ 0x5b) << " ".length() ^ (0xc6 ^ 0xab)) << " ".length() & (((0xa6 ^ 0xad) << (" ".length() << (" ".length() << " ".length())) ^ 29 + 122 - 11 + 35) << " ".length() ^ -" ".length());
                }
                break;
            }
            int angle = found;
            // Quadrant fix-ups use both signs: y >= 0 with x < 0 reflects the angle about
            // constants[176]; y < 0 with x < 0 adds a literal 180; y < 0 with x > 0 becomes
            // constants[178] - angle below. Continuing x = y = -5, the search finds the first
            // index whose entry reaches 1 << s, and 180 is added to it.
            if (isNonNegative(y) && isNegative(x)) {
                angle = constants[176] - angle;
            }
            if (isNegative(y) && isNegative(x)) {
                angle += 180;
            }
            // Within the x != 0 path only this case stores into result; the other three return
            // angle from the else branch. Because x is non-zero here, !isNegative(x) means x > 0.
            if (isNegative(y) && !isNegative(x)) {
                result = constants[178] - angle;
                if ((("   ".length() << " ".length() ^ (0x7a ^ 0x65)) & (0x65 ^ 0x26 ^ (0xaf ^ 0x82) << " ".length() ^ -" ".length())) > 0) {
                    return ("   ".length() << ("   ".length() << " ".length()) ^ 35 + 28 - 58 + 138) & (181 + 74 - 250 + 234 ^ (0x5b ^ 0x5e) << (3 ^ 6) ^ -" ".length());
                }
            } else {
                return angle;
            }
        } else {
            int index;
            // A vertical vector: positive y gives constants[173]; zero or negative y gives
            // constants[177].
            if (isPositive(y)) {
                index = constants[173];
                if (-" ".length() >= ("   ".length() << " ".length() & ("   ".length() << " ".length() ^ -" ".length()))) {
                    return (0x46 ^ 0x77 ^ (0xbb ^ 0xb2) << (" ".length() << " ".length())) & (0xa5 ^ 0x80 ^ "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
                }
            } else {
                index = constants[177];
            }
            result = index;
        }
        return result;
    }

    /**
     * Wraps by at most one full turn each way: 360 is subtracted if the angle is at least
     * constants[178], then 360 is added if the result is negative. A value more than a turn out of
     * range is not fully wrapped; -800, if below constants[178], becomes -440 and stays negative
     * for sin and cos to index.
     */
    public static final int normalizeAngle(int angle) {
        if (isGreaterEq(angle, constants[178])) {
            angle -= 360;
        }
        if (isNegative(angle)) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Fixed-point product of cosine and radius, shifted right by constants[19], the shift tanTable
     * and atan2 use. The shift is arithmetic, so a small negative product rounds down: -1 >> s is
     * -1, not 0. The product is an int, so a large radius can overflow before the shift.
     */
    public static int scaledCos(final int degrees, final int radius) {
        return cos(normalizeAngle(degrees)) * radius >> constants[19];
    }

    /**
     * Same scaling and rounding as scaledCos, using sin().
     */
    public static int scaledSin(final int degrees, final int radius) {
        return sin(normalizeAngle(degrees)) * radius >> constants[19];
    }

    /**
     * Returns a value from minimum up to but not including maximum; randomRange(3, 7) gives 3, 4,
     * 5 or 6. maximum must exceed minimum, because Random.nextInt throws IllegalArgumentException
     * for a bound of zero or less.
     */
    public static int randomRange(final int minimum, final int maximum) {
        return minimum + GameUtil.random.nextInt(maximum - minimum);
    }

    /**
     * Integer Euclidean distance between two points. The squared sum is computed in int, so large
     * coordinate differences can overflow; a non-positive sum, which covers equal points and an
     * overflow that wraps negative, returns constants[174] at once.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (isNonPositive(squared)) {
            return constants[174];
        }
        // Starting guess from the square, then repeated averaging of the estimate with squared /
        // estimate, divided by constants[3] each time. The loop stops once two successive
        // estimates differ by no more than constants[1], so the result can differ slightly from
        // the exact root. The early return above ensures squared is positive here.
        int estimate = (squared + constants[1]) / constants[3];
        int previous;
        do {
            previous = estimate;
            estimate = (estimate + squared / estimate) / constants[3];
        } while (!isLessEq(Math.abs(previous - estimate), constants[1]));
        return estimate;
    }

    /**
     * Returns 0 up to bound - 1; bound must be positive, or Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(final int bound) {
        return GameUtil.random.nextInt(bound);
    }

    /** The name most callers use for absValue. */
    public static int abs(final int value) {
        return absValue(value);
    }

    /**
     * Zero and negatives both take the negation branch; negating 0 gives 0, and Integer.MIN_VALUE
     * negates to itself, so that one input returns a negative value.
     */
    public static int absValue(final int value) {
        int result;
        if (isPositive(value)) {
            result = value;
            if (" ".length() << (" ".length() << " ".length()) < 0) {
                return (0x35 ^ 0x62) & ~(0x7b ^ 0x2c);
            }
        } else {
            result = -value;
        }
        return result;
    }

    /**
     * Translates by the negation of the current translation, then resets the clip to the full
     * GameScreen3 screen size.
     */
    public static void negatePoint(final ScaledCanvas scaledCanvas) {
        scaledCanvas.translate(-scaledCanvas.getOriginX(), -scaledCanvas.getOriginY());
        // The clip is applied after the translate, at constants[174] for both corner coordinates,
        // with the size read from GameScreen3 at the time of the call.
        scaledCanvas.setClip(constants[174], constants[174], GameScreen3.screenWidth, GameScreen3.screenHeight);
    }

    /**
     * Recursive split: each call finds the first separator and recurses on the remaining text with
     * index advanced by constants[1]; the deepest call, which finds none, allocates the array
     * sized index + constants[1]. On return each level writes its own piece into slot index, so
     * pieces are stored from last to first. Callers pass the first slot as index.
     */
    public static String[] split(final String text, final String separator, final int index) {
        int position;
        String[] array;
        // An empty separator is found at position 0 every time and the recursion never shortens
        // the text, ending in StackOverflowError; any separator also costs one stack frame per
        // occurrence.
        if (isNonNegative(position = text.indexOf(separator))) {
            array = split(text.substring(position + separator.length()), separator, index + constants[1]);
            if (" ".length() << " ".length() <= 0) {
                return null;
            }
        } else {
            array = new String[index + constants[1]];
            position = text.length();
        }
        // Every level, including the deepest, takes the text from constants[174] up to position,
        // which is the separator index or, at the deepest level, the whole length.
        array[index] = text.substring(constants[174], position);
        return array;
    }

    /**
     * Formats the time from now until expiry + duration, with duration in the same milliseconds as
     * System.currentTimeMillis(). The text shows the largest unit present plus the next unit,
     * which is dropped when zero except that seconds always follow minutes.
     */
    public static String formatTimeLeft(final long expiry, final int duration) {
        String empty = "";
        long totalSeconds;
        // Integer division by 1000 truncates toward zero, so under one second remaining, or a past
        // time, yields 0 or less and takes this empty-string return; -500 ms gives 0.
        if (isNonPositive(compareLong(totalSeconds = (expiry + duration - System.currentTimeMillis()) / 1000L, 0L))) {
            return "";
        }
        long days = 0L;
        long hours = 0L;
        // Only the two units shown are split exactly: in the day case minutes and seconds keep
        // their unsplit totals but are never read, and in the hour case seconds is never read. For
        // 90061 seconds, which is at least 86400, days = 1 and hours = 3661 / 3600 = 1.
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds;
        if (isNonNegative(compareLong(totalSeconds, 86400L))) {
            days = totalSeconds / 86400L;
            hours = totalSeconds % 86400L / 3600L;
            if ((0x95 ^ 0x90) == 0) {
                return null;
            }
        } else if (isNonNegative(compareLong(totalSeconds, 3600L))) {
            hours = totalSeconds / 3600L;
            minutes = totalSeconds % 3600L / 60L;
            if (((93 + 87 - 19 + 12 ^ (8 ^ 0x59) << " ".length()) & ((0x9c ^ 0xa7) << " ".length() ^ (8 ^ 0x71) ^ -" ".length())) != 0) {
                return null;
            }
        } else if (isNonNegative(compareLong(totalSeconds, 60L))) {
            minutes = totalSeconds / 60L;
            seconds = totalSeconds % 60L;
            if (null != null) {
                return null;
            }
        } else {
            seconds = totalSeconds;
        }
        String result;
        // Suffix pieces come from the byte pairs with constants[179] after days, [180] after
        // hours, [181] after minutes and [182] after seconds; the piece from constants[93] goes
        // before a second unit below 10. For 90061 seconds hours is 1, so the text is days, its
        // suffix, the constants[93] piece, 1 and the hours suffix.
        if (isPositive(compareLong(days, 0L))) {
            // Both days branches build the same three forms, so the result does not depend on
            // whether days reaches 10.
            if (isNonNegative(compareLong(days, 10L))) {
                String text;
                if (isNegative(compareLong(hours, 1L))) {
                    text = new StringBuilder(String.valueOf(days)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).toString();
                    if (" ".length() == " ".length() << (" ".length() << " ".length())) {
                        return null;
                    }
                } else if (isNegative(compareLong(hours, 10L))) {
                    text = new StringBuilder(String.valueOf(days)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(hours).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).toString();
                    if ("   ".length() == 0) {
                        return null;
                    }
                } else {
                    text = new StringBuilder(String.valueOf(days)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).append(hours).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).toString();
                }
                result = text;
                if (null != null) {
                    return null;
                }
            } else {
                if (isNonNegative(compareLong(days, 10L))) {
                    return empty;
                }
                String text;
                if (isNegative(compareLong(hours, 1L))) {
                    text = new StringBuilder(String.valueOf(days)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).toString();
                    if (" ".length() < ((0xd8 ^ 0xc1 ^ "   ".length() << (" ".length() << " ".length())) & ((0x16 ^ 0x13) << (" ".length() << " ".length()) ^ " ".length() ^ -" ".length()))) {
                        return null;
                    }
                } else if (isNegative(compareLong(hours, 10L))) {
                    text = new StringBuilder(String.valueOf(days)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(hours).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).toString();
                    if (-"   ".length() >= 0) {
                        return null;
                    }
                } else {
                    text = new StringBuilder(String.valueOf(days)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[179]})).append(hours).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).toString();
                }
                result = text;
                if (((0x18 ^ 0x1d) & ~(0x8c ^ 0x89)) >= " ".length() << " ".length()) {
                    return null;
                }
            }
        } else if (isPositive(compareLong(hours, 0L))) {
            // Reached only below 86400 seconds. 3725 seconds gives hours = 1 and minutes = 125 /
            // 60 = 2, which is below 10 and so is preceded by the constants[93] piece. A whole
            // number of hours, such as 7200 seconds, gives minutes = 0 and just the hours with
            // their suffix.
            if (isNonNegative(compareLong(hours, 10L))) {
                String text;
                if (isNegative(compareLong(minutes, 1L))) {
                    text = new StringBuilder(String.valueOf(hours)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).toString();
                    if (((0xa2 ^ 0x95) & ~(0x8c ^ 0xbb)) != ((0x8f ^ 0xa6) << " ".length() & ~((0x24 ^ 0xd) << " ".length()))) {
                        return null;
                    }
                } else if (isNegative(compareLong(minutes, 10L))) {
                    text = new StringBuilder(String.valueOf(hours)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(minutes).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).toString();
                    if (null != null) {
                        return null;
                    }
                } else {
                    text = new StringBuilder(String.valueOf(hours)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).append(minutes).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).toString();
                }
                result = text;
                if (" ".length() <= 0) {
                    return null;
                }
            } else {
                if (isNonNegative(compareLong(hours, 10L))) {
                    return empty;
                }
                String text;
                if (isNegative(compareLong(minutes, 1L))) {
                    text = new StringBuilder(String.valueOf(hours)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).toString();
                    if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                        return null;
                    }
                } else if (isNegative(compareLong(minutes, 10L))) {
                    text = new StringBuilder(String.valueOf(hours)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(minutes).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).toString();
                    if (-((0x73 ^ 0x74) << (" ".length() << (" ".length() << " ".length())) ^ (0xc1 ^ 0xb4)) >= 0) {
                        return null;
                    }
                } else {
                    text = new StringBuilder(String.valueOf(hours)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[180]})).append(minutes).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).toString();
                }
                result = text;
                if (null != null) {
                    return null;
                }
            }
        } else if (isPositive(compareLong(minutes, 0L))) {
            if (isNonNegative(compareLong(minutes, 10L))) {
                if (isNonNegative(compareLong(seconds, 10L))) {
                    result = new StringBuilder(String.valueOf(minutes)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).append(seconds).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})).toString();
                    if ("   ".length() == " ".length() << " ".length()) {
                        return null;
                    }
                } else {
                    if (isNonNegative(compareLong(seconds, 10L))) {
                        return empty;
                    }
                    result = new StringBuilder(String.valueOf(minutes)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(seconds).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})).toString();
                    if (" ".length() << " ".length() == 0) {
                        return null;
                    }
                }
            } else {
                if (isNonNegative(compareLong(minutes, 10L))) {
                    return empty;
                }
                if (isNonNegative(compareLong(seconds, 10L))) {
                    result = new StringBuilder(String.valueOf(minutes)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).append(seconds).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})).toString();
                    if (-" ".length() == " ".length() << " ".length()) {
                        return null;
                    }
                } else {
                    if (isNonNegative(compareLong(seconds, 10L))) {
                        return empty;
                    }
                    result = new StringBuilder(String.valueOf(minutes)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[181]})).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(seconds).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})).toString();
                    if ("   ".length() < -" ".length()) {
                        return null;
                    }
                }
            }
        } else {
            // Under a minute only seconds are shown, with the constants[93] piece in front when
            // below 10, as for 7 seconds.
            String text;
            if (isNegative(compareLong(seconds, 10L))) {
                text = new StringBuilder(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[93]})).append(seconds).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})).toString();
                if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                    return null;
                }
            } else {
                text = new StringBuilder(String.valueOf(seconds)).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[182]})).toString();
            }
            result = text;
        }
        return result;
    }

    /**
     * Polls the server while ready is true. Each pass waits 3120 ms, opens a socket, sends the
     * hello if needed and reads the reply; a good reply fills messages, entries and the GameMidlet
     * item arrays, saves items and enters the main menu. Exceptions in a pass are reported through
     * GameScreen3.showTimedNotice and the loop tries again; it ends when ready is false at the
     * loop test or an Error escapes.
     */
    public static void connectLoop() {
        try {
            "".length();
            if (" ".length() == "   ".length()) {
                return;
            }
            // Tested before every pass, including after each continue, so setting ready false from
            // elsewhere stops the loop at the next pass boundary rather than mid-session.
            while (!isZero(GameUtil.ready ? 1 : 0)) {
                try {
                    // The wait screen appears only while needsReset is false, which is on passes
                    // before a hello has assigned it.
                    if (isZero(GameUtil.needsReset ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The delay precedes every attempt, including the first. An
                    // InterruptedException here is caught by the outer Exception handler and the
                    // loop continues, so interrupting the thread does not stop it.
                    Thread.sleep(3120L);
                    // The host name is assembled from a byte table and converted by
                    // StringCipher.bytesToString on every pass; the port comes from
                    // constants[183].
                    byte[] hostBytes = new byte[constants[58]];
                    hostBytes[constants[174]] = (byte) constants[174];
                    hostBytes[constants[1]] = (byte) constants[95];
                    hostBytes[constants[3]] = (byte) constants[174];
                    hostBytes[constants[5]] = (byte) constants[97];
                    hostBytes[constants[7]] = (byte) constants[174];
                    hostBytes[constants[9]] = (byte) constants[99];
                    hostBytes[constants[11]] = (byte) constants[174];
                    hostBytes[constants[13]] = (byte) constants[89];
                    hostBytes[constants[15]] = (byte) constants[174];
                    hostBytes[constants[17]] = (byte) constants[103];
                    hostBytes[constants[19]] = (byte) constants[174];
                    hostBytes[constants[21]] = (byte) constants[6];
                    hostBytes[constants[23]] = (byte) constants[174];
                    hostBytes[constants[25]] = (byte) constants[106];
                    hostBytes[constants[27]] = (byte) constants[174];
                    hostBytes[constants[29]] = (byte) constants[89];
                    hostBytes[constants[31]] = (byte) constants[174];
                    hostBytes[constants[33]] = (byte) constants[106];
                    hostBytes[constants[2]] = (byte) constants[174];
                    hostBytes[constants[36]] = (byte) constants[108];
                    hostBytes[constants[38]] = (byte) constants[174];
                    hostBytes[constants[40]] = (byte) constants[110];
                    hostBytes[constants[42]] = (byte) constants[174];
                    hostBytes[constants[44]] = (byte) constants[89];
                    hostBytes[constants[46]] = (byte) constants[174];
                    hostBytes[constants[48]] = (byte) constants[97];
                    hostBytes[constants[50]] = (byte) constants[174];
                    hostBytes[constants[52]] = (byte) constants[99];
                    hostBytes[constants[54]] = (byte) constants[174];
                    hostBytes[constants[56]] = (byte) constants[95];
                    final String host = StringCipher.bytesToString(hostBytes);
                    final int port = constants[183];
                    try {
                        Throwable primary = null;
                        try {
                            // Opening sits inside the try whose catch mirrors try-with-resources:
                            // if it fails, socket is never assigned, the failure is recorded as
                            // primary and rethrown to the Exception handler that shows the
                            // connection error notice.
                            final Socket socket = SocketFactory.open(host, port);
                            // The label lets the item-parse failure jump to the normal socket
                            // close below instead of reaching the Throwable handler.
                            session: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    // Nothing here calls flush, so whether the hello leaves before
                                    // the blocking readLine below depends on this autoflush flag,
                                    // read from constants[1].
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The hello is sent only until a status has matched;
                                    // needsReset is assigned at the same moment, which decides
                                    // whether later passes show the wait screen.
                                    if (isZero(GameUtil.handshaked ? 1 : 0)) {
                                        printWriter.println(LoginScreen2.clientHello);
                                        GameUtil.needsReset = (constants[1] != 0);
                                    }
                                    // Blocks for the first reply line. At end of stream readLine
                                    // returns null and trim throws NullPointerException, which
                                    // goes through the close-and-rethrow path to the connection
                                    // error notice.
                                    final String status = bufferedReader.readLine().trim();
                                    // Recomputed on every pass, so a later mismatch clears
                                    // handshaked and makes the next pass send the hello again.
                                    GameUtil.handshaked = status.equals(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[95]}));
                                    if (isNonZero(GameUtil.handshaked ? 1 : 0)) {
                                        // On a match the reply is read in a fixed line order:
                                        // title, a decimal line count, that many body lines,
                                        // footer, item data, entry data. A non-numeric count
                                        // throws NumberFormatException, which takes the connection
                                        // error path before anything is added to messages3.
                                        final String title = bufferedReader.readLine();
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer body = new StringBuffer();
                                        int i = constants[174];
                                        "".length();
                                        if (-" ".length() > 0) {
                                            return;
                                        }
                                        for (; !isGreaterEq(i, lineCount); i++) {
                                            // Every body line, the last included, is followed by
                                            // the piece built from constants[19].
                                            body.append(bufferedReader.readLine()).append(StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[19]}));
                                            "".length();
                                        }
                                        final String footer = bufferedReader.readLine();
                                        // The three strings are appended as consecutive elements
                                        // of GameScreen4.messages3 on every successful pass;
                                        // earlier elements are kept.
                                        GameScreen4.messages3.addElement(title);
                                        GameScreen4.messages3.addElement(body.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        final String itemData = bufferedReader.readLine();
                                        final String entryData = bufferedReader.readLine();
                                        // Entry data is split by NetworkClient4.split on the piece
                                        // from constants[85], and each part is trimmed and
                                        // appended to entries, which is not emptied here, so a
                                        // repeated session adds its entries again.
                                        final String[] entryParts = NetworkClient4.split(entryData, StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[85]}));
                                        int j = constants[174];
                                        "".length();
                                        if ((0x69 ^ 0x6c) <= 0) {
                                            return;
                                        }
                                        for (; !isGreaterEq(j, entryParts.length); j++) {
                                            GameUtil.entries.addElement(entryParts[j].trim());
                                        }
                                        // The active dialog is cleared before item parsing, so it
                                        // stays cleared even if parsing fails and the warning
                                        // notice is shown.
                                        GameScreen3.activeDialog = null;
                                        try {
                                            // Items use the same outer separator as entries; each
                                            // item is trimmed and split on the piece from
                                            // constants[112] into the name, value, short code and
                                            // byte flag fields read below.
                                            final String[] itemParts = NetworkClient4.split(itemData, StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[85]}));
                                            // All five GameMidlet arrays are replaced before any
                                            // item is parsed. A failure part way through leaves
                                            // them sized for every item but filled only up to the
                                            // bad one.
                                            GameMidlet.itemNames = new String[itemParts.length];
                                            GameMidlet.itemValues = new String[itemParts.length];
                                            GameMidlet.itemCodes = new short[itemParts.length];
                                            GameMidlet.itemFlags = new byte[itemParts.length];
                                            GameMidlet.itemIds = new int[itemParts.length];
                                            int k = constants[174];
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            for (; !isGreaterEq(k, itemParts.length); k++) {
                                                final String item = itemParts[k].trim();
                                                final String[] fields = NetworkClient4.split(item, StringCipher.bytesToString(new byte[]{(byte) constants[174], (byte) constants[112]}));
                                                GameMidlet.itemNames[k] = fields[constants[174]];
                                                GameMidlet.itemValues[k] = fields[constants[1]];
                                                // Short.parseShort and Byte.parseByte throw
                                                // NumberFormatException for text that is out of
                                                // range or not numeric, and an item missing one of
                                                // the field slots read here throws
                                                // ArrayIndexOutOfBoundsException; either lands in
                                                // the catch below.
                                                GameMidlet.itemCodes[k] = Short.parseShort(fields[constants[3]]);
                                                GameMidlet.itemFlags[k] = Byte.parseByte(fields[constants[5]]);
                                                // The id is the item's position in the received
                                                // list.
                                                GameMidlet.itemIds[k] = k;
                                            }
                                            // After all items parse: save them, call
                                            // RecordStoreSync.deleteAll, rebuild screen objects
                                            // and enter the main menu, then assign ready. An
                                            // exception in any of these also lands in the catch
                                            // below, so ready is assigned only after all four have
                                            // completed.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            GameUtil.ready = (constants[174] != 0);
                                        } catch (Exception ex) {
                                            byte[] warning = new byte[constants[97]];
                                            warning[constants[174]] = (byte) constants[174];
                                            warning[constants[1]] = (byte) constants[147];
                                            warning[constants[3]] = (byte) constants[58];
                                            warning[constants[5]] = (byte) constants[184];
                                            warning[constants[7]] = (byte) constants[174];
                                            warning[constants[9]] = (byte) constants[185];
                                            warning[constants[11]] = (byte) constants[174];
                                            warning[constants[13]] = (byte) constants[62];
                                            warning[constants[15]] = (byte) constants[174];
                                            warning[constants[17]] = (byte) constants[186];
                                            warning[constants[19]] = (byte) constants[174];
                                            warning[constants[21]] = (byte) constants[187];
                                            warning[constants[23]] = (byte) constants[174];
                                            warning[constants[25]] = (byte) constants[188];
                                            warning[constants[27]] = (byte) constants[174];
                                            warning[constants[29]] = (byte) constants[179];
                                            warning[constants[31]] = (byte) constants[174];
                                            warning[constants[33]] = (byte) constants[62];
                                            warning[constants[2]] = (byte) constants[174];
                                            warning[constants[36]] = (byte) constants[179];
                                            warning[constants[38]] = (byte) constants[174];
                                            warning[constants[40]] = (byte) constants[188];
                                            warning[constants[42]] = (byte) constants[174];
                                            warning[constants[44]] = (byte) constants[189];
                                            warning[constants[46]] = (byte) constants[174];
                                            warning[constants[48]] = (byte) constants[180];
                                            warning[constants[50]] = (byte) constants[174];
                                            warning[constants[52]] = (byte) constants[62];
                                            warning[constants[54]] = (byte) constants[174];
                                            warning[constants[56]] = (byte) constants[182];
                                            warning[constants[58]] = (byte) constants[174];
                                            warning[constants[60]] = (byte) constants[190];
                                            warning[constants[62]] = (byte) constants[174];
                                            warning[constants[64]] = (byte) constants[191];
                                            warning[constants[66]] = (byte) constants[174];
                                            warning[constants[68]] = (byte) constants[180];
                                            warning[constants[4]] = (byte) constants[174];
                                            warning[constants[71]] = (byte) constants[62];
                                            warning[constants[73]] = (byte) constants[174];
                                            warning[constants[75]] = (byte) constants[182];
                                            warning[constants[77]] = (byte) constants[174];
                                            warning[constants[79]] = (byte) constants[192];
                                            warning[constants[81]] = (byte) constants[174];
                                            warning[constants[83]] = (byte) constants[193];
                                            warning[constants[85]] = (byte) constants[174];
                                            warning[constants[87]] = (byte) constants[194];
                                            warning[constants[89]] = (byte) constants[174];
                                            warning[constants[91]] = (byte) constants[192];
                                            warning[constants[93]] = (byte) constants[174];
                                            warning[constants[95]] = (byte) constants[193];
                                            GameScreen3.showTimedNotice(StringCipher.bytesToString(warning));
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
                                    } else {
                                        // A non-matching status: the server's next line is shown
                                        // as the notice text, and since handshaked is now false
                                        // the next pass repeats the hello.
                                        GameScreen3.showTimedNotice(bufferedReader.readLine());
                                    }
                                } catch (Throwable failure) {
                                    // Closing before rethrowing releases the socket when the
                                    // session throws; the rethrown throwable reaches the handler
                                    // below, which finds it already recorded as primary.
                                    primary = failure;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            // Normal end of a session, including a break out of the label: close
                            // the socket and start the next pass.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (-" ".length() > "   ".length()) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable thrown) {
                            if (isNull(primary)) {
                                primary = thrown;
                                "".length();
                                if (((0x1a ^ 0x5f ^ (0x16 ^ 0x3f) << " ".length()) << (" ".length() << " ".length())
                                        & ((0x1f ^ 0x40 ^ (4 ^ 0xd) << "   ".length()) << (" ".length() << " ".length())
                                        ^ -" ".length())) == "   ".length()) {
                                    return;
                                }
                            } else if (notSame(primary, thrown)) {
                                primary.addSuppressed(thrown);
                            }
                            throw primary;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        byte[] errorText = new byte[constants[108]];
                        errorText[constants[174]] = (byte) constants[174];
                        errorText[constants[1]] = (byte) constants[145];
                        errorText[constants[3]] = (byte) constants[174];
                        errorText[constants[5]] = (byte) constants[180];
                        errorText[constants[7]] = (byte) constants[174];
                        errorText[constants[9]] = (byte) constants[195];
                        errorText[constants[11]] = (byte) constants[174];
                        errorText[constants[13]] = (byte) constants[189];
                        errorText[constants[15]] = (byte) constants[174];
                        errorText[constants[17]] = (byte) constants[196];
                        errorText[constants[19]] = (byte) constants[174];
                        errorText[constants[21]] = (byte) constants[62];
                        errorText[constants[23]] = (byte) constants[174];
                        errorText[constants[25]] = (byte) constants[197];
                        errorText[constants[27]] = (byte) constants[174];
                        errorText[constants[29]] = (byte) constants[180];
                        errorText[constants[31]] = (byte) constants[58];
                        errorText[constants[33]] = (byte) constants[198];
                        errorText[constants[2]] = (byte) constants[174];
                        errorText[constants[36]] = (byte) constants[62];
                        errorText[constants[38]] = (byte) constants[174];
                        errorText[constants[40]] = (byte) constants[12];
                        errorText[constants[42]] = (byte) constants[58];
                        errorText[constants[44]] = (byte) constants[199];
                        errorText[constants[46]] = (byte) constants[174];
                        errorText[constants[48]] = (byte) constants[197];
                        errorText[constants[50]] = (byte) constants[174];
                        errorText[constants[52]] = (byte) constants[62];
                        errorText[constants[54]] = (byte) constants[174];
                        errorText[constants[56]] = (byte) constants[189];
                        errorText[constants[58]] = (byte) constants[58];
                        errorText[constants[60]] = (byte) constants[200];
                        errorText[constants[62]] = (byte) constants[174];
                        errorText[constants[64]] = (byte) constants[185];
                        errorText[constants[66]] = (byte) constants[174];
                        errorText[constants[68]] = (byte) constants[62];
                        errorText[constants[4]] = (byte) constants[174];
                        errorText[constants[71]] = (byte) constants[197];
                        errorText[constants[73]] = (byte) constants[58];
                        errorText[constants[75]] = (byte) constants[201];
                        errorText[constants[77]] = (byte) constants[174];
                        errorText[constants[79]] = (byte) constants[185];
                        errorText[constants[81]] = (byte) constants[174];
                        errorText[constants[83]] = (byte) constants[62];
                        errorText[constants[85]] = (byte) constants[174];
                        errorText[constants[87]] = (byte) constants[182];
                        errorText[constants[89]] = (byte) constants[174];
                        errorText[constants[91]] = (byte) constants[192];
                        errorText[constants[93]] = (byte) constants[174];
                        errorText[constants[95]] = (byte) constants[193];
                        errorText[constants[97]] = (byte) constants[174];
                        errorText[constants[99]] = (byte) constants[194];
                        errorText[constants[101]] = (byte) constants[174];
                        errorText[constants[103]] = (byte) constants[192];
                        errorText[constants[6]] = (byte) constants[174];
                        errorText[constants[106]] = (byte) constants[193];
                        GameScreen3.showTimedNotice(StringCipher.bytesToString(errorText));
                    }
                } catch (Exception ex) {
                    continue;
                }
                "".length();
                if (-" ".length() >= 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills the 202-entry array from constant expressions, rebuilding it on every call from
     * cinitclone; the highest index read anywhere in the class is 201, which the size covers.
     */
    private static void initConstants() {
        constants = new int[202];
        constants[0] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xe1 ^ 0xaa);
        constants[1] = " ".length();
        constants[2] = (0x15 ^ 0x1c) << " ".length();
        constants[3] = " ".length() << " ".length();
        constants[4] = (0x9f ^ 0x96) << (" ".length() << " ".length());
        constants[5] = "   ".length();
        constants[6] = (0x23 ^ 8 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xff ^ 0xb8;
        constants[9] = 0x17 ^ 0x12;
        constants[10] = 0x9e ^ 0xc7;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x79 ^ 0x42 ^ (0x43 ^ 0x46) << (" ".length() << (" ".length() << " ".length()));
        constants[13] = 0x81 ^ 0x86;
        constants[14] = (0x94 ^ 0x91) << (" ".length() << (" ".length() << " ".length())) ^ (0xa ^ 0x27);
        constants[15] = " ".length() << "   ".length();
        constants[16] = (0x26 ^ 0x45) + (0x3b ^ 8) - (0x6f ^ 0x42) + ((0x16 ^ 5) << " ".length());
        constants[17] = (0x20 ^ 0x35) << " ".length() ^ (0xa5 ^ 0x86);
        constants[18] = ((0x25 ^ 0x20) << (0x2e ^ 0x2b) ^ 100 + 133 - 133 + 65)
                << ((0x40 ^ 0xd) << " ".length() ^ 149 + 46 - 176 + 140);
        constants[19] = (0x5a ^ 0x5f) << " ".length();
        constants[20] = (0x55 ^ 0xc) << " ".length();
        constants[21] = 0x5a ^ 0x51;
        constants[22] = 194 + 57 - 191 + 135;
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = 70 + 84 - -52 + 7;
        constants[25] = 0x3b ^ 0x36;
        constants[26] = (0xe5 ^ 0xbc ^ (0x41 ^ 0x54) << " ".length()) << " ".length();
        constants[27] = (0x5c ^ 0x5b) << " ".length();
        constants[28] = ((0x5d ^ 0x56) << "   ".length() ^ (0xef ^ 0xa8)) << "   ".length();
        constants[29] = "   ".length() << "   ".length() ^ (0x8d ^ 0x9a);
        constants[30] = ((0x10 ^ 0xb) << "   ".length()) + ((0x1f ^ 0x1a) << (" ".length() << " ".length())) - (0xa5 ^ 0xa0)
                + ((0x96 ^ 0x87) << " ".length());
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = ((0x65 ^ 0x46) << (" ".length() << " ".length())) + (" ".length() << (0x17 ^ 0x12))
                - ((0xe ^ 0x2d) << (" ".length() << " ".length())) + (0x4c ^ 0x21) << " ".length();
        constants[33] = 0x4f ^ 0x5e;
        constants[34] = ((0x3f ^ 0x28) << " ".length()) + (63 + 87 - 103 + 90) - (0xf9 ^ 0x9a) + (136 + 11 - 12 + 80);
        constants[35] = (0x53 ^ 0x1c) << (" ".length() << " ".length());
        constants[36] = 0xe2 ^ 0xa3 ^ (3 ^ 0x2a) << " ".length();
        constants[37] = ((0x83 ^ 0x94) << " ".length()) + ((0x4a ^ 0xf) << " ".length()) - -(0x27 ^ 0x22)
                + ((0xa0 ^ 0xa9) << (" ".length() << (" ".length() << " ".length())));
        constants[38] = (0x7e ^ 0x7b) << (" ".length() << " ".length());
        constants[39] = ((7 ^ 0x12) << "   ".length()) + ((0x45 ^ 6) << " ".length()) - (165 + 83 - 196 + 145)
                + ((0x8b ^ 0xa8) << " ".length()) << " ".length();
        constants[40] = 0x5b ^ 0x3a ^ (0x78 ^ 0x65) << (" ".length() << " ".length());
        constants[41] = (0x93 ^ 0x98) + (86 + 107 - 46 + 62) - ((0x4e ^ 0x53) << " ".length()) + (133 + 40 - 160 + 192);
        constants[42] = (0x63 ^ 0x68) << " ".length();
        constants[43] = "   ".length() << (0x98 ^ 0x9f);
        constants[44] = 37 + 42 - -39 + 13 ^ (0x34 ^ 0x11) << (" ".length() << " ".length());
        constants[45] = (0x7d ^ 0x64) << (" ".length() << (" ".length() << " ".length()));
        constants[46] = "   ".length() << "   ".length();
        constants[47] = ("   ".length() << (" ".length() << " ".length()) ^ " ".length())
                << ((0x59 ^ 0x7e) << " ".length() ^ (0x54 ^ 0x1f));
        constants[48] = (3 ^ 0x6e) << " ".length() ^ 43 + 176 - 80 + 56;
        constants[49] = ((0xb ^ 0) << " ".length()) + (9 ^ 0x6e)
                - ((0x4c ^ 0x4b) << (" ".length() << (" ".length() << " ".length())))
                + ((0xdb ^ 0xb2) << (" ".length() << " ".length()));
        constants[50] = (85 + 26 - 9 + 57 ^ (0xfe ^ 0xb7) << " ".length()) << " ".length();
        constants[51] = (21 + 65 - 1 + 46 << " ".length()) + (344 + 96 - 436 + 423) - (150 + 266 - 233 + 94 << " ".length())
                + (135 + 65 - 164 + 121 << " ".length());
        constants[52] = 0x6b ^ 0x7a ^ (0x37 ^ 0x32) << " ".length();
        constants[53] = 221 + 59 - -67 + 118;
        constants[54] = (0x5c ^ 0x5b) << (" ".length() << " ".length());
        constants[55] = ((9 ^ 0x12) << (" ".length() << (" ".length() << " ".length()))) + ((0x4a ^ 9) << " ".length())
                - (206 + 79 - 36 + 8) + ((0x3d ^ 0x16) << (" ".length() << " ".length()));
        constants[56] = (0x5d ^ 0x6c) << " ".length() ^ 3 + 123 - 122 + 123;
        constants[57] = (0xb5 ^ 0xaa) << (" ".length() << (" ".length() << " ".length()));
        constants[58] = (0x5e ^ 0x51) << " ".length();
        constants[59] = " ".length() << (0x88 ^ 0x81);
        constants[60] = 45 + 61 - 71 + 96 ^ (0x88 ^ 0xaf) << (" ".length() << " ".length());
        constants[61] = (22 + 36 - -62 + 119 << " ".length()) + ((0x8a ^ 0xb9) << "   ".length())
                - (399 + 300 - 367 + 77 << " ".length()) + (311 + 183 - 120 + 85);
        constants[62] = " ".length() << (43 + 80 - 52 + 70 ^ (0xb1 ^ 0xa0) << "   ".length());
        constants[63] = 349 + 164 - 483 + 513;
        constants[64] = 0x57 ^ 0x76;
        constants[65] = 266 + 108 - 152 + 57 << " ".length();
        constants[66] = (0xb5 ^ 0xa4) << " ".length();
        constants[67] = ((0x4f ^ 0x14) << (" ".length() << " ".length())) + (106 + 104 - 154 + 77 << " ".length())
                - ("   ".length() << (0x98 ^ 0x9f)) + (106 + 304 - 404 + 321);
        constants[68] = 0x41 ^ 0x62;
        constants[69] = 492 + 181 - 176 + 90;
        constants[70] = ((0xb7 ^ 0xac) << "   ".length()) + ((0x2d ^ 0x22) << (" ".length() << " ".length())) - (0x32 ^ 3)
                + ((0x4e ^ 0x6b) << " ".length()) << " ".length();
        constants[71] = 0x1c ^ 0x4b ^ (0xbe ^ 0x87) << " ".length();
        constants[72] = (0x3a ^ 0x77) << "   ".length();
        constants[73] = (0xad ^ 0xbe) << " ".length();
        constants[74] = 276 + 28 - 168 + 179 << " ".length();
        constants[75] = (0x23 ^ 0x26) << " ".length() ^ (0xd ^ 0x20);
        constants[76] = ((0x90 ^ 0xb3) << (" ".length() << " ".length())) + (0xd1 ^ 0x8c) - ((0xcb ^ 0xa6) << " ".length())
                + ((0x76 ^ 0x3f) << " ".length()) << (" ".length() << " ".length());
        constants[77] = (0xbf ^ 0xba) << "   ".length();
        constants[78] = 109 + 117 - -83 + 20 << " ".length();
        constants[79] = 0xbf ^ 0x96;
        constants[80] = ((0xa3 ^ 0x86) << " ".length() ^ (0x5b ^ 4))
                << (0x57 ^ 0x12 ^ " ".length() << ("   ".length() << " ".length()));
        constants[81] = ((0x1f ^ 0x12) << "   ".length() ^ (0x2c ^ 0x51)) << " ".length();
        constants[82] = ((0xb7 ^ 0x8a) << (" ".length() << " ".length())) + ((0x24 ^ 0x61) << (" ".length() << " ".length()))
                - (104 + 157 - 199 + 111 << " ".length()) + (87 + 196 - -70 + 158);
        constants[83] = 0x59 ^ 0x72;
        constants[84] = 103 + 326 - 330 + 250 << " ".length();
        constants[85] = (0x2c ^ 0x61 ^ (4 ^ 0x27) << " ".length()) << (" ".length() << " ".length());
        constants[86] = 226 + 376 - 213 + 66 + ((0x58 ^ 0x1b) << "   ".length()) - (411 + 309 - 22 + 185)
                + (197 + 173 - 358 + 591);
        constants[87] = 0x46 ^ 0x6b;
        constants[88] = (0xfb ^ 0xb0) + (0xff ^ 0xb0) - ((1 ^ 0x1e) << (" ".length() << " ".length())) + (100 + 93 - 162 + 120)
                << (" ".length() << " ".length());
        constants[89] = (0x1e ^ 9) << " ".length();
        constants[90] = 127 + 104 - 156 + 356 + (14 + 73 - -64 + 224) - (395 + 646 - 472 + 222)
                + (315 + 240 - 256 + 62 << " ".length());
        constants[91] = 0x3d ^ 0x78 ^ (0x5f ^ 0x6a) << " ".length();
        constants[92] = 114 + 728 - 580 + 487;
        constants[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[94] = 121 + 75 - 63 + 50 + (144 + 75 - 175 + 105 << (" ".length() << " ".length())) - (128 + 95 - 204 + 216)
                + (51 + 159 - 132 + 139);
        constants[95] = 0x4e ^ 0x7f;
        constants[96] = 319 + 367 - 147 + 234;
        constants[97] = (0xb8 ^ 0xa1) << " ".length();
        constants[98] = ((0x57 ^ 0x40) << "   ".length() ^ 1 + 88 - 55 + 103)
                << (" ".length() << (" ".length() << " ".length()));
        constants[99] = 0x29 ^ 0x1a;
        constants[100] = 126 + 8 - -45 + 20 << (" ".length() << " ".length());
        constants[101] = (0x6f ^ 0x62) << (" ".length() << " ".length());
        constants[102] = 477 + 131 - -159 + 40;
        constants[103] = 0xbb ^ 0x8e;
        constants[104] = ((0xb9 ^ 0x9a) << (" ".length() << " ".length())) + ((0x3a ^ 0x17) << "   ".length())
                - ((0x38 ^ 0x71) << (" ".length() << " ".length())) + (170 + 44 - 128 + 115) << " ".length();
        constants[105] = (0x5d ^ 0xc) + ((0xb3 ^ 0xb8) << "   ".length()) - ((0x65 ^ 0x4a) << " ".length())
                + ((0x26 ^ 7) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[106] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (5 ^ 2);
        constants[107] = 513 + 489 - 648 + 485;
        constants[108] = (0xbc ^ 0xbb) << "   ".length();
        constants[109] = 312 + 286 - 482 + 733;
        constants[110] = 0x76 ^ 0x4f;
        constants[111] = 513 + 446 - 761 + 547 + ((0x16 ^ 0x13) << (" ".length() << (" ".length() << " ".length())))
                - (95 + 254 - 109 + 69) + (233 + 287 - 330 + 153);
        constants[112] = (0x79 ^ 0x64) << " ".length();
        constants[113] = ((2 ^ 0x27) << " ".length()) + (25 + 3 - -97 + 76) - ((0xa4 ^ 0x8f) << (" ".length() << " ".length()))
                + ((0xa ^ 0x33) << " ".length()) << (" ".length() << " ".length());
        constants[114] = 0xf5 ^ 0xa2 ^ (0x47 ^ 0x5c) << (" ".length() << " ".length());
        constants[115] = (28 + 90 - -33 + 10 << " ".length()) + (58 + 92 - 7 + 14 << " ".length()) - (327 + 315 - 636 + 527)
                + ((0x4a ^ 0x5f) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[116] = ((0xfc ^ 0xa3) << " ".length() ^ 166 + 94 - 256 + 173) << (" ".length() << " ".length());
        constants[117] = 798 + 317 - 1016 + 788;
        constants[118] = (0x96 ^ 0xa9) << (" ".length() << " ".length()) ^ 68 + 4 - -9 + 112;
        constants[119] = ((0x3d ^ 0x68) << " ".length() ^ 40 + 118 - 21 + 36)
                << ((0xf7 ^ 0xc6) << " ".length() ^ (0x49 ^ 0x2c));
        constants[120] = (0x3b ^ 0x24) << " ".length();
        constants[121] = ((0xd1 ^ 0xc0) << " ".length() ^ (0xd ^ 0x5e)) << "   ".length();
        constants[122] = 0xe3 ^ 0xb4 ^ (0x66 ^ 0x6b) << "   ".length();
        constants[123] = (0xa9 ^ 0x90) << (" ".length() << (" ".length() << " ".length()));
        constants[124] = " ".length() << ("   ".length() << " ".length());
        constants[125] = (0x21 ^ 0x52) << "   ".length();
        constants[126] = 0x28 ^ 0x69;
        constants[127] = (0x9f ^ 0x82) << (0xd ^ 8);
        constants[128] = (0x15 ^ 0x34) << " ".length();
        constants[129] = 738 + 801 - 607 + 3;
        constants[130] = 0xe ^ 0x4d;
        constants[131] = 899 + 746 - 850 + 148;
        constants[132] = (0x5e ^ 0x4f) << (" ".length() << " ".length());
        constants[133] = 7 + 270 - -76 + 22 + (122 + 103 - -15 + 143) - (251 + 350 - 216 + 64)
                + ((0x45 ^ 0x40) << (0x60 ^ 0x67));
        constants[134] = 206 + 31 - 119 + 91 ^ (0x37 ^ 0x12) << (" ".length() << " ".length());
        constants[135] = 145 + 108 - 112 + 20 + (0xee ^ 0xad) - (0xc2 ^ 0x8d) + ((0x3b ^ 0x16) << " ".length())
                << (" ".length() << " ".length());
        constants[136] = ((0x1c ^ 0x6f) << " ".length() ^ 98 + 31 - 91 + 159) << " ".length();
        constants[137] = " ".length() + (55 + 130 - 118 + 152 << " ".length()) - -(0x6a ^ 0x79) + (0x85 ^ 0x92) << " ".length();
        constants[138] = (0x10 ^ 0x69) << "   ".length();
        constants[139] = (0x54 ^ 0x5d) << "   ".length();
        constants[140] = ((0 ^ 0x1f) << "   ".length()) + ((0x3f ^ 0x2e) << (" ".length() << " ".length()))
                - ((0x45 ^ 0x68) << " ".length()) + (182 + 228 - 249 + 100) << " ".length();
        constants[141] = 0xd2 ^ 0x9b;
        constants[142] = ((0x75 ^ 0x3e) << " ".length()) + (132 + 140 - 239 + 132 << (" ".length() << " ".length()))
                - -(0x60 ^ 0x56) + (0xd9 ^ 0xaa);
        constants[143] = (0xbb ^ 0x9e) << " ".length();
        constants[144] = ((0x67 ^ 0x54) << " ".length() ^ (0x6b ^ 0x76)) << "   ".length();
        constants[145] = 0x63 ^ 0x28;
        constants[146] = (132 + 134 - 162 + 79 << " ".length()) + (0x79 ^ 0x3a) - -(13 + 29 - -28 + 253)
                + (84 + 122 - 73 + 100);
        constants[147] = (0x1b ^ 8) << (" ".length() << " ".length());
        constants[148] = (0x52 ^ 0x43) + ((0xf ^ 0x18) << (" ".length() << (" ".length() << " ".length())))
                - (124 + 100 - 134 + 41) + (29 + 110 - 0 + 104) << " ".length();
        constants[149] = (0x73 ^ 0x7a) << "   ".length() ^ (0xa ^ 0xf);
        constants[150] = 21 + 69 - -22 + 387 << " ".length();
        constants[151] = (0x90 ^ 0xb7) << " ".length();
        constants[152] = (19 + 57 - 38 + 115 << " ".length()) + ((0x8b ^ 0x90) << (" ".length() << " ".length()))
                - -(0x4c ^ 0x71) + ((0xaf ^ 0xa2) << " ".length()) << " ".length();
        constants[153] = (0xe3 ^ 0x8c) << " ".length() ^ 52 + 93 - 89 + 89;
        constants[154] = 443 + 582 - 860 + 840;
        constants[155] = (0xc7 ^ 0xc2) << (" ".length() << (" ".length() << " ".length()));
        constants[156] = (0x63 ^ 0x5c) << (" ".length() << (" ".length() << " ".length()));
        constants[157] = 0xfa ^ 0x8b ^ " ".length() << (0x8d ^ 0x88);
        constants[158] = 179 + 143 - 44 + 733;
        constants[159] = (0x52 ^ 0x7b) << " ".length();
        constants[160] = 153 + 138 - 103 + 319 << " ".length();
        constants[161] = 0xd8 ^ 0x8b;
        constants[162] = 92 + 0 - 52 + 87 << "   ".length();
        constants[163] = (0x4f ^ 0x5a) << (" ".length() << " ".length());
        constants[164] = 41 + 345 - 333 + 456 << " ".length();
        constants[165] = 0x56 ^ 3;
        constants[166] = 83 + 177 - 144 + 121 + ((0x9f ^ 0xb8) << " ".length()) - (131 + 25 - 89 + 66 << " ".length())
                + ((0xe9 ^ 0x8e) << " ".length()) << (" ".length() << " ".length());
        constants[167] = ((0xe ^ 7) << (" ".length() << (" ".length() << " ".length())) ^ 26 + 126 - 59 + 94) << " ".length();
        constants[168] = 72 + 203 - -151 + 39 + ((0xa1 ^ 0xc4) << " ".length())
                - ((0x12 ^ 0x43) << (" ".length() << " ".length())) + ((0x8f ^ 0x9a) << "   ".length()) << " ".length();
        constants[169] = 194 + 144 - 154 + 61 ^ (0xf0 ^ 0xa1) << " ".length();
        constants[170] = 15 + 69 - -82 + 37 + (136 + 12 - 93 + 110) - -(304 + 242 - 328 + 112) + (322 + 264 - 283 + 22);
        constants[171] = ((0xec ^ 0xb9) << " ".length() ^ 115 + 17 - 97 + 126) << "   ".length();
        constants[172] = " ".length() << ((2 ^ 9 ^ (5 ^ 2) << " ".length()) << " ".length());
        constants[173] = (0x94 ^ 0xb9) << " ".length();
        constants[174] = (91 + 103 - 9 + 16 ^ "   ".length() << ("   ".length() << " ".length()))
                & ((0x73 ^ 0x74) << "   ".length() ^ (0xae ^ 0x9f) ^ -" ".length());
        constants[175] = 1088810474 + 672702890 - 1081304550 + 631061725
                + (227803179 + 247424444 - 192182782 + 144486360 << (" ".length() << " ".length()))
                - (443836507 + 152368534 - 156233645 + 44152689 << (" ".length() << " ".length()))
                + (149443788 + 181110511 - 270561211 + 205653073 << (" ".length() << " ".length()));
        constants[176] = ((0x4c ^ 0x17) << " ".length() ^ 153 + 102 - 242 + 142) << (" ".length() << " ".length());
        constants[177] = ((0x42 ^ 0x4d) << "   ".length()) + ((0x1d ^ 0x36) << " ".length()) - (31 + 70 - 72 + 100)
                + ((0x61 ^ 0x7c) << " ".length()) << " ".length();
        constants[178] = (68 + 56 - 24 + 51 ^ (0x65 ^ 0x38) << " ".length()) << "   ".length();
        constants[179] = (0x4b ^ 0x52) << (" ".length() << " ".length());
        constants[180] = (0x15 ^ 0x7c ^ (4 ^ 0x1d) << (" ".length() << " ".length())) << "   ".length();
        constants[181] = 0xe7 ^ 0xa2 ^ (0x9b ^ 0x9e) << "   ".length();
        constants[182] = 0x16 ^ 0x65;
        constants[183] = ((0x7d ^ 0x50) << ("   ".length() << " ".length())) + (926 + 210 - 983 + 1132 << " ".length())
                - (2783 + 1658 - 2633 + 1269) + ((0x57 ^ 0x58) << ("   ".length() << " ".length())) << " ".length();
        constants[184] = -(0x35 ^ 0x1c);
        constants[185] = 0x7f ^ 0x16;
        constants[186] = (0xe3 ^ 0x8c ^ (0x19 ^ 4) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[187] = 0x22 ^ 0x4d;
        constants[188] = 0xa3 ^ 0xc4 ^ "   ".length() << " ".length();
        constants[189] = (0x8f ^ 0x8a ^ (0xba ^ 0xa3) << " ".length()) << " ".length();
        constants[190] = -((0xb7 ^ 0x8c) << " ".length() ^ (0xd4 ^ 0xbd));
        constants[191] = (0x43 ^ 0x5e) << "   ".length() ^ 33 + 52 - 8 + 62;
        constants[192] = 0x69 ^ 0x76 ^ (0x80 ^ 0xbd) << " ".length();
        constants[193] = (0x30 ^ 9) << " ".length();
        constants[194] = (34 + 64 - 71 + 128 ^ (0x19 ^ 0x1c) << (0x9e ^ 0x9b)) << " ".length();
        constants[195] = -(0x4f ^ 0x43);
        constants[196] = 0xf2 ^ 0x95;
        constants[197] = (0x34 ^ 0x29) << (" ".length() << " ".length());
        constants[198] = -(0x5b ^ 0x66);
        constants[199] = -(0xdc ^ 0x9d);
        constants[200] = -((0xb ^ 4) << " ".length() ^ (0x42 ^ 0x73));
        constants[201] = -((0x52 ^ 0x5d) << " ".length() ^ (0x5a ^ 0x61));
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Returns -1, 0 or 1 for less, equal or greater, the same signs Long.compare gives;
     * formatTimeLeft applies the int predicates to this result.
     */
    private static int compareLong(final long n, final long n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    private static boolean isGreaterEq(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLessEq(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean notSame(final Object o, final Object o2) {
        return o != o2;
    }

    /**
     * Throws t as the inferred type T; the cast is unchecked and erased, so a checked throwable
     * passes through without being declared or wrapped. The RuntimeException return type only lets
     * callers write throw rethrow(t) to satisfy flow analysis; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * Drops all shared state. The static block does not run again, so cinitclone and then
     * initCosTan must be called before any trig, random, formatting or network routine is used. A
     * running connectLoop sees ready false at its next loop test and stops.
     */
    public static void clears() {
        sinTable = null;
        cosTable = null;
        tanTable = null;
        random = null;
        GameUtil.ready = false;
        GameUtil.handshaked = false;
        GameUtil.entries = null;
        GameUtil.needsReset = false;
        constants = null;
    }
}
