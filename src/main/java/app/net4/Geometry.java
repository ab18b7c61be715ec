/*
 * Builds fixed-point trigonometry tables, answers angle, distance and random queries from them,
 * and also handles text splitting, countdown formatting and a server configuration download. Sines
 * for 0..90 degrees are scaled by 1024, and every value is read by index from one shared constants
 * array. initSineTable fills that array and the sine table, and creates the Random and the message
 * list. initCosTable must then run before cos or angleOf can work. fetchServerConfig retries a
 * socket exchange until a configuration has been parsed, then writes it into MainMidlet and
 * rebuilds the screens. clears drops all of this state.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class Geometry {
	/**
	 * Holds 91 entries for 0..90 degrees, each being sin times 1024, so entry 30 is 512 and entry
	 * 90 is 1024.
	 */
	private static short[] sineTable;
	/**
	 * Holds cos for 0..90 degrees in the same scale, mirrored from sineTable by initCosTable.
	 */
	private static short[] cosTable;
	/**
	 * Holds tan for 0..90 degrees scaled by 1024, with Integer.MAX_VALUE at 90 where the cosine
	 * entry is 0.
	 */
	private static int[] tangentTable;
	private static Random random;
    /**
     * fetchServerConfig keeps looping only while this is true, and sets it to false after a
     * configuration has been applied.
     */
    public static boolean loaded;
    /**
     * Set from the first reply line of each attempt; while it is false, every new connection sends
     * the client hello.
     */
    public static boolean authorized;
    public static StringList messageList;
    /**
     * Becomes true once the hello has been written, after which the loading screen is no longer
     * shown before each retry.
     */
    public static boolean handshakeSent;
	/**
	 * Shared lookup table read by index everywhere in this class, so changing one entry changes
	 * every use of it. For example, entry 19 (10) is the shift for the 1024 scale and entry 173
	 * (90) is the quadrant bound.
	 */
	private static int[] constants;

	static {
		Static.regClass(5);
		// The static initializer builds only the sine table; cosTable and tangentTable stay null
		// until initCosTable is called.
		initSineTable();
	}

	// Sine of 0..90 degrees in fixed point, scaled by 1024.
	public static void initSineTable() {
	    // constants must be filled first because every index and value below is read from it, and
	    // each call allocates a fresh array.
	    initConstants();
	    // Size 91 covers 0..90 degrees. Slot 0 is never written, so it keeps the default 0, which
	    // gives sin 0 and, through the mirror, cos 90.
	    final short[] sineTable = new short[constants[0]];
	    sineTable[constants[1]] = (short)constants[2];
	    sineTable[constants[3]] = (short)constants[4];
	    sineTable[constants[5]] = (short)constants[6];
	    sineTable[constants[7]] = (short)constants[8];
	    sineTable[constants[9]] = (short)constants[10];
	    sineTable[constants[11]] = (short)constants[12];
	    sineTable[constants[13]] = (short)constants[14];
	    sineTable[constants[15]] = (short)constants[16];
	    sineTable[constants[17]] = (short)constants[18];
	    sineTable[constants[19]] = (short)constants[20];
	    sineTable[constants[21]] = (short)constants[22];
	    sineTable[constants[23]] = (short)constants[24];
	    sineTable[constants[25]] = (short)constants[26];
	    sineTable[constants[27]] = (short)constants[28];
	    sineTable[constants[29]] = (short)constants[30];
	    sineTable[constants[31]] = (short)constants[32];
	    sineTable[constants[33]] = (short)constants[34];
	    sineTable[constants[2]] = (short)constants[35];
	    sineTable[constants[36]] = (short)constants[37];
	    sineTable[constants[38]] = (short)constants[39];
	    sineTable[constants[40]] = (short)constants[41];
	    sineTable[constants[42]] = (short)constants[43];
	    sineTable[constants[44]] = (short)constants[45];
	    sineTable[constants[46]] = (short)constants[47];
	    sineTable[constants[48]] = (short)constants[49];
	    sineTable[constants[50]] = (short)constants[51];
	    sineTable[constants[52]] = (short)constants[53];
	    sineTable[constants[54]] = (short)constants[55];
	    sineTable[constants[56]] = (short)constants[57];
	    sineTable[constants[58]] = (short)constants[59];
	    sineTable[constants[60]] = (short)constants[61];
	    sineTable[constants[62]] = (short)constants[63];
	    sineTable[constants[64]] = (short)constants[65];
	    sineTable[constants[66]] = (short)constants[67];
	    sineTable[constants[68]] = (short)constants[69];
	    sineTable[constants[4]] = (short)constants[70];
	    sineTable[constants[71]] = (short)constants[72];
	    sineTable[constants[73]] = (short)constants[74];
	    sineTable[constants[75]] = (short)constants[76];
	    sineTable[constants[77]] = (short)constants[78];
	    sineTable[constants[79]] = (short)constants[80];
	    sineTable[constants[81]] = (short)constants[82];
	    sineTable[constants[83]] = (short)constants[84];
	    sineTable[constants[85]] = (short)constants[86];
	    sineTable[constants[87]] = (short)constants[88];
	    sineTable[constants[89]] = (short)constants[90];
	    sineTable[constants[91]] = (short)constants[92];
	    sineTable[constants[93]] = (short)constants[94];
	    sineTable[constants[95]] = (short)constants[96];
	    sineTable[constants[97]] = (short)constants[98];
	    sineTable[constants[99]] = (short)constants[100];
	    sineTable[constants[101]] = (short)constants[102];
	    sineTable[constants[103]] = (short)constants[104];
	    sineTable[constants[6]] = (short)constants[105];
	    sineTable[constants[106]] = (short)constants[107];
	    sineTable[constants[108]] = (short)constants[109];
	    sineTable[constants[110]] = (short)constants[111];
	    sineTable[constants[112]] = (short)constants[113];
	    sineTable[constants[114]] = (short)constants[115];
	    sineTable[constants[116]] = (short)constants[117];
	    sineTable[constants[118]] = (short)constants[119];
	    sineTable[constants[120]] = (short)constants[121];
	    sineTable[constants[122]] = (short)constants[123];
	    sineTable[constants[124]] = (short)constants[125];
	    sineTable[constants[126]] = (short)constants[127];
	    sineTable[constants[128]] = (short)constants[129];
	    sineTable[constants[130]] = (short)constants[131];
	    sineTable[constants[132]] = (short)constants[133];
	    sineTable[constants[134]] = (short)constants[135];
	    sineTable[constants[136]] = (short)constants[137];
	    sineTable[constants[8]] = (short)constants[138];
	    sineTable[constants[139]] = (short)constants[140];
	    sineTable[constants[141]] = (short)constants[142];
	    sineTable[constants[143]] = (short)constants[144];
	    sineTable[constants[145]] = (short)constants[146];
	    sineTable[constants[147]] = (short)constants[148];
	    sineTable[constants[149]] = (short)constants[150];
	    sineTable[constants[151]] = (short)constants[152];
	    sineTable[constants[153]] = (short)constants[154];
	    sineTable[constants[155]] = (short)constants[156];
	    sineTable[constants[157]] = (short)constants[158];
	    sineTable[constants[159]] = (short)constants[160];
	    sineTable[constants[161]] = (short)constants[162];
	    sineTable[constants[163]] = (short)constants[164];
	    sineTable[constants[165]] = (short)constants[166];
	    sineTable[constants[167]] = (short)constants[168];
	    sineTable[constants[169]] = (short)constants[170];
	    // Degrees 87 and 88 share the value 1023, and 89 and 90 both get 1024.
	    sineTable[constants[171]] = (short)constants[170];
	    sineTable[constants[10]] = (short)constants[172];
	    sineTable[constants[173]] = (short)constants[172];
	    // The static field is set only after every slot is filled, so readers never see a partly
	    // built table.
	    Geometry.sineTable = sineTable;
		// The Random and the message list are created here, so randomBetween, randomInt and
		// fetchServerConfig depend on this method having run.
		Geometry.random = new Random();
        Geometry.messageList = new StringList();
	}

	/**
	 * Must run after initSineTable, since it reads sineTable. It fills both tables for i from 0 to
	 * 90 inclusive.
	 */
	public static void initCosTable() {
		Geometry.cosTable = new short[constants[0]];
		Geometry.tangentTable = new int[constants[0]];
		for (int i = constants[174]; !isAbove(i, constants[173]); ++i) {
			// Uses cos(i) = sin(90 - i); for example, cosTable[60] = sineTable[30] = 512.
			Geometry.cosTable[i] = Geometry.sineTable[constants[173] - i];
			if (isZero(Geometry.cosTable[i])) {
                // At i = 90 the cosine entry is 0, so Integer.MAX_VALUE stands in for the infinite
                // tangent and avoids a division by zero.
                Geometry.tangentTable[i] = constants[175];
            } else {
                // The sine is shifted left by 10 before dividing, which keeps the result in the
                // 1024 scale: at 45 degrees, (724 << 10) / 724 = 1024.
                Geometry.tangentTable[i] = (Geometry.sineTable[i] << constants[19]) / Geometry.cosTable[i];
			}
		}
	}
	
	/**
	 * Works on whole degrees and returns the sine times 1024. The angle is folded into 0..359,
	 * then each quadrant is reflected onto the 0..90 table with the right sign.
	 */
	public static final int sin(int a) {
		a = normalizeAngle(a);
		if (isNonNegative(a) && isBelow(a, constants[173])) {
			return Geometry.sineTable[a];
		}
		if (isAtLeast(a, constants[173]) && isBelow(a, constants[176])) {
			return Geometry.sineTable[constants[176] - a];
		}
		if (isAtLeast(a, constants[176]) && isBelow(a, constants[177])) {
			return -Geometry.sineTable[a - constants[176]];
		}
		// This covers 270..359. For example, sin(-30) normalizes to 330 and returns -sineTable[30]
		// = -512.
		return -Geometry.sineTable[constants[178] - a];
	}
	
	/**
	 * Same quadrant folding as sin, but it reads cosTable, so it fails while initCosTable has not
	 * run.
	 */
	public static final int cos(int a) {
		a = normalizeAngle(a);
		if (isNonNegative(a) && isBelow(a, constants[173])) {
			return Geometry.cosTable[a];
		}
		if (isAtLeast(a, constants[173]) && isBelow(a, constants[176])) {
			// This covers 90..179. For example, cos(120) = -cosTable[60] = -512.
			return -Geometry.cosTable[constants[176] - a];
		}
		if (isAtLeast(a, constants[176]) && isBelow(a, constants[177])) {
			return -Geometry.cosTable[a - constants[176]];
		}
		// This covers 270..359. At 270 it reads cosTable[90], which is 0.
		return Geometry.cosTable[constants[178] - a];
	}
	
	// Angle in degrees of the vector (dx, dy), looked up in the tangent table.
	public static final int angleOf(final int dx, final int dy) {
		// Works with whole degrees from 0 to 359. It finds the first tangent entry that reaches
		// the slope magnitude, then rebuilds the quadrant from the signs of dx and dy.
		int index;
		if (isNonZero(dx)) {
			// The slope magnitude is in the 1024 scale: dx = 10 and dy = 10 give 1024, which first
			// matches at index 45.
			final int abs = Math.abs((dy << constants[19]) / dx);
			int i = constants[174];
			while (true) {
				// If no entry up to 90 reaches the slope, the angle falls back to 0.
				if (isAbove(i, constants[173])) {
					index = constants[174];
					break;
				}
				if (isAtLeast(Geometry.tangentTable[i], abs)) {
					index = i;
					break;
				}
				++i;
			}
			int a = index;
			// Continuing the example with dx and dy of magnitude 10: (-10, 10) gives 135, (-10,
			// -10) gives 225 and (10, -10) gives 315. When dx is positive and dy is not negative,
			// the index is returned as is.
			if (isNonNegative(dy) && isNegative(dx)) {
				a = constants[176] - index;
			}
			if (isNegative(dy) && isNegative(dx)) {
				a += 180;
			}
			if (isNegative(dy) && !isNegative(dx)) {
				a = constants[178] - index;
			}
			return a;
		} else if (isPositive(dy)) {
			index = constants[173];
		} else {
			index = constants[177];
		}
		return index;
	}
	
	/**
	 * Applies one correction of 360 at most, so only inputs from -360 to 719 land in 0..359. For
	 * example, 400 becomes 40 and -30 becomes 330.
	 */
	public static final int normalizeAngle(int a) {
		if (isAtLeast(a, constants[178])) {
			a -= 360;
		}
		if (isNegative(a)) {
			a += 360;
		}
		return a;
	}

    /**
     * Multiplies the cosine of the angle in min by the length in max and drops the 1024 scale. For
     * example, cosScaled(60, 100) = 512 * 100 >> 10 = 50.
     */
    public static int cosScaled(int min, int max) {
        return cos(normalizeAngle(min)) * max >> constants[19];
    }

    public static int sinScaled(int min, int max) {
        return sin(normalizeAngle(min)) * max >> constants[19];
    }

	/**
	 * Returns a value from min up to but not including max. max - min must be positive, or
	 * Random.nextInt throws.
	 */
	public static int randomBetween(int min, int max) {
		return min + Geometry.random.nextInt(max - min);
	}
	
	// Integer distance between two points, using Newton's square root.
	public static int distance(int x1, int y1, int x2, int y2) {
        // x1 is reused to hold the squared distance, which must fit in an int. Coincident points
        // return 0 at once.
        x1 = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (isNonPositive(x1)) return constants[174];
        // The first Newton guess is half of the squared distance, rounded up.
        x2 = (x1 + constants[1]) / constants[3];
        do {
            y1 = x2;
            // Each step averages the guess with d / guess in integer division, and the loop stops
            // when two guesses differ by 1 at most. For (0,0) to (3,4): d = 25, the guesses run
            // 13, 6, 5, and 5 is returned.
            x2 = x2 / constants[3] + x1 / (x2 * constants[3]);
        } while (!isAtMost(Math.abs(y1 - x2), constants[1]));
        return x2;
	}

	public static int randomInt(int i) {
		return Geometry.random.nextInt(i);
	}
	
	/**
	 * Zero and negative inputs both take the negation branch, so 0 returns 0.
	 */
	public static int abs(int value) {
		int result;
		if (isPositive(value)) {
			result = value;
		}
		else {
			result = -value;
		}
		return result;
	}
	
	/**
	 * Undoes the current translation by moving by the negated origin, then clips to the full
	 * screen size from MainCanvas.
	 */
	public static void resetGraphics(ScaledGraphics graphics) {
		graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
		graphics.setClip(constants[174], constants[174], MainCanvas.screenWidth, MainCanvas.screenHeight);
	}
	
	/**
	 * Callers start with depth 0. Each call strips the text up to the first separator and
	 * recurses; the deepest call allocates the array with depth + 1 slots. For example, "a,b,c"
	 * with "," yields a, b, c, and a trailing separator yields a final empty piece.
	 */
	public static String[] splitString(final String str, final String separator, int depth) {
		String[] array;
		int index;
		if (isNonNegative(index = str.indexOf(separator))) {
			array = splitString(str.substring(index + separator.length()), separator, depth + constants[1]);
		}
		else {
			array = new String[depth + constants[1]];
			index = str.length();
		}
		// Each level fills its own slot as the recursion unwinds, so the pieces end up in source
		// order.
		array[depth] = str.substring(constants[174], index);
		return array;
	}
	
	public static String formatRemainingTime(long startTime, final int duration) {
		String str = "";
        // duration is added to a millisecond timestamp, so it is in milliseconds. The remaining
        // time is truncated to whole seconds, and any value at or below zero returns the empty
        // string.
        final long secondsLeft = (startTime + duration - System.currentTimeMillis()) / 1000L;
        if (isNonPositive(compareLong(secondsLeft, 0L))) {
            return "";
        }
        long days = 0L;
        long hours = 0L;
        long minutes = secondsLeft / 60L;
        long seconds = secondsLeft;
        // The largest unit that fits is chosen, together with the next smaller unit. For 3725
        // seconds, hours = 1 and minutes = 125 / 60 = 2.
        if (isNonNegative(compareLong(secondsLeft, 86400L))) {
            days = secondsLeft / 86400L;
            hours = secondsLeft % 86400L / 3600L;
        }
        else if (isNonNegative(compareLong(secondsLeft, 3600L))) {
            hours = secondsLeft / 3600L;
            minutes = secondsLeft % 3600L / 60L;
        }
        else if (isNonNegative(compareLong(secondsLeft, 60L))) {
            minutes = secondsLeft / 60L;
            seconds = secondsLeft % 60L;
        }
        String formatted;
        // Each branch appends a decoded suffix after every number. The smaller unit is omitted
        // when it is 0, and a decoded padding piece is inserted before it when it is below 10.
        if (isPositive(compareLong(days, 0L))) {
            String dayText;
            if (isNonNegative(compareLong(days, 10L))) {
                String text;
                // With 2 days and 0 hours, only the day count and its suffix are produced.
                if (isNegative(compareLong(hours, 1L))) {
                    text = days + StringDecoder.pairsToString(new byte[] { 0, 100 });
                }
                else if (isNegative(compareLong(hours, 10L))) {
                    text = days + StringDecoder.pairsToString(new byte[] { 0, 100 }) + StringDecoder.pairsToString(new byte[] { 0, 48 }) + hours + StringDecoder.pairsToString(new byte[] { 0, 104 });
                }
                else {
                    text = days + StringDecoder.pairsToString(new byte[] { 0, 100 }) + hours + StringDecoder.pairsToString(new byte[] { 0, 104 });
                }
                dayText = text;
            }
            else {
                String text = "";
                if (isNonNegative(compareLong(days, 10L))) {
                    return str;
                }
                if (isNegative(compareLong(hours, 1L))) {
                    text = days + StringDecoder.pairsToString(new byte[] { 0, 100 });
                }
                else if (isNegative(compareLong(hours, 10L))) {
                    text = days + StringDecoder.pairsToString(new byte[] { 0, 100 }) + StringDecoder.pairsToString(new byte[] { 0, 48 }) + hours + StringDecoder.pairsToString(new byte[] { 0, 104 });
                }
                else {
                    text = days + StringDecoder.pairsToString(new byte[] { 0, 100 }) + hours + StringDecoder.pairsToString(new byte[] { 0, 104 });
                }
                dayText = text;
            }
            formatted = dayText;
        }
        else {
            if (isPositive(compareLong(hours, 0L))) {
                String hourText;
                if (isNonNegative(compareLong(hours, 10L))) {
                    String text = "";
                    if (isNegative(compareLong(minutes, 1L))) {
                        text = hours + StringDecoder.pairsToString(new byte[] { 0, 104 });
                    }
                    else if (isNegative(compareLong(minutes, 10L))) {
                        text = hours + StringDecoder.pairsToString(new byte[] { 0, 104 }) + StringDecoder.pairsToString(new byte[] { 0, 48 }) + minutes + StringDecoder.pairsToString(new byte[] { 0, 109 });
                    }
                    else {
                        text = hours + StringDecoder.pairsToString(new byte[] { 0, 104 }) + minutes + StringDecoder.pairsToString(new byte[] { 0, 109 });
                    }
                    hourText = text;
                }
                else {
                    String text = "";
                    if (isNonNegative(compareLong(hours, 10L))) {
                        return str;
                    }
                    if (isNegative(compareLong(minutes, 1L))) {
                        text = hours + StringDecoder.pairsToString(new byte[] { 0, 104 });
                    }
                    else if (isNegative(compareLong(minutes, 10L))) {
                        text = hours + StringDecoder.pairsToString(new byte[] { 0, 104 }) + StringDecoder.pairsToString(new byte[] { 0, 48 }) + minutes + StringDecoder.pairsToString(new byte[] { 0, 109 });
                    }
                    else {
                        text = hours + StringDecoder.pairsToString(new byte[] { 0, 104 }) + minutes + StringDecoder.pairsToString(new byte[] { 0, 109 });
                    }
                    hourText = text;
                }
                formatted = hourText;
            }
            else if (isPositive(compareLong(minutes, 0L))) {
                String minuteText = "";
                minuteBlock: {
                    if (isNonNegative(compareLong(minutes, 10L))) {
                        if (isNonNegative(compareLong(seconds, 10L))) {
                            minuteText = minutes + StringDecoder.pairsToString(new byte[] { 0, 109 }) + seconds + StringDecoder.pairsToString(new byte[] { 0, 115 });
                        }
                        else {
                            if (isNonNegative(compareLong(seconds, 10L))) {
                                return str;
                            }
                            minuteText = minutes + StringDecoder.pairsToString(new byte[] { 0, 109 }) + StringDecoder.pairsToString(new byte[] { 0, 48 }) + seconds + StringDecoder.pairsToString(new byte[] { 0, 115 });
                        }
                    }
                    else {
                        if (isNonNegative(compareLong(minutes, 10L))) {
                            return str;
                        }
                        if (isNonNegative(compareLong(seconds, 10L))) {
                            minuteText = minutes + StringDecoder.pairsToString(new byte[] { 0, 109 }) + seconds + StringDecoder.pairsToString(new byte[] { 0, 115 });
                            break minuteBlock;
                        }
                        if (isNonNegative(compareLong(seconds, 10L))) {
                            return str;
                        }
                        minuteText = minutes + StringDecoder.pairsToString(new byte[] { 0, 109 }) + StringDecoder.pairsToString(new byte[] { 0, 48 }) + seconds + StringDecoder.pairsToString(new byte[] { 0, 115 });
                    }
                }
                formatted = minuteText;
            }
            else {
                String secondText;
                if (isNegative(compareLong(seconds, 10L))) {
                    // When only seconds remain, the padding piece goes before single-digit values,
                    // so 5 and 12 are rendered differently.
                    secondText = StringDecoder.pairsToString(new byte[] { 0, 48 }) + seconds + StringDecoder.pairsToString(new byte[] { 0, 115 });
                }
                else {
                    secondText = seconds + StringDecoder.pairsToString(new byte[] { 0, 115 });
                }
                formatted = secondText;
            }
        }
        str = formatted;
        return str;
	}

    // Polls the server until the configuration has been received and applied.
    public static void fetchServerConfig() {
        // Runs only while loaded is true, so a caller must set it first or the method returns at
        // once.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // The loading screen is shown before each attempt until a hello has been sent.
                if (isZero(handshakeSent ? 1 : 0)) {
                    MainCanvas.showLoadingScreen();
                }
                // Waits 3120 ms before every connection attempt, including the first.
                Thread.sleep(3120L);
                try {
                    String host = StringDecoder.pairsToString(new byte[]{0,49,0,50,0,51,0,46,0,53,0,54,0,55,0,46,0,55,0,56,0,57,0,46,0,50,0,51,0,49});
                    int port = 6666;

                    // The host is decoded from byte pairs and the port is fixed. A new connection
                    // is opened on each pass of the loop.
                    Socket socket = SocketConnector.open(host, port);
                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), 1 != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The hello is written only while unauthorized. The writer was built with
                        // auto-flush, so println sends it immediately.
                        if (isZero(authorized ? 1 : 0)) {
                            writer.println(LoginScreen2.clientHello);
                            handshakeSent = 1 != 0;
                        }

                        // If the stream ends, readLine returns null and trim throws; the outer
                        // catch then shows an alert and the loop retries.
                        String response1 = reader.readLine().trim();
                        authorized = response1.equals(StringDecoder.pairsToString(new byte[]{0,49}));
                        if (isNonZero(authorized ? 1 : 0)) {

                            // After authorization the reply is read in this order: a title, a line
                            // count, that many lines joined with a decoded separator, and a body
                            // line.
                            String title = reader.readLine();
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer sb = new StringBuffer();

                            for (int i = 0; i < lineCount; i++) {
                                sb.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[]{0,10}));
                            }

                            String body = reader.readLine();
                            // The three header entries are appended, not replaced, so a retry
                            // after a parse failure adds them again.
                            LoadingScreen.headerLines.addElement(title);
                            LoadingScreen.headerLines.addElement(sb.toString());
                            LoadingScreen.headerLines.addElement(body);

                            String mainConfig = reader.readLine();
                            String menuConfig = reader.readLine();

                            // The second config line is split on a decoded separator, and each
                            // trimmed piece is appended to messageList.
                            String[] menuStrings = StringTools.split(menuConfig, StringDecoder.pairsToString(new byte[]{0,44}));
                            for (int i = 0; i < menuStrings.length; i++) {
                                menuStrings[i] = menuStrings[i].trim();
                                messageList.addElement(menuStrings[i]);
                            }

                            MainCanvas.activeForm = null;

                            try {
                                String[] configRows = StringTools.split(mainConfig, StringDecoder.pairsToString(new byte[]{0,44}));
                                // All five MainMidlet arrays are replaced before any row is
                                // parsed, so a failure in the loop leaves them partly filled.
                                MainMidlet.keys = new String[configRows.length];
                                MainMidlet.values = new String[configRows.length];
                                MainMidlet.weights = new short[configRows.length];
                                MainMidlet.kinds = new byte[configRows.length];
                                MainMidlet.indexes = new int[configRows.length];

                                for (int i = 0; i < configRows.length; i++) {
                                    // Each row must yield at least four fields: key, value, a
                                    // short weight and a byte kind. Fewer fields or a bad number
                                    // throws into the inner catch.
                                    String[] parts = StringTools.split(configRows[i].trim(), StringDecoder.pairsToString(new byte[]{0,58}));
                                    MainMidlet.keys[i] = parts[0];
                                    MainMidlet.values[i] = parts[1];
                                    MainMidlet.weights[i] = Short.parseShort(parts[2]);
                                    MainMidlet.kinds[i] = Byte.parseByte(parts[3]);
                                    MainMidlet.indexes[i] = i;
                                }

                                // On success the config is saved, RecordStoreSync.deleteAll runs,
                                // and the screens are rebuilt and refreshed, in that order.
                                MainMidlet.saveConfig();

                                RecordStoreSync.deleteAll();
                                MainCanvas.initScreens();
                                MainCanvas.menuScene.refresh();
                                loaded = false;
                                // The break leaves the while loop, and the finally block still
                                // closes the socket.
                                break;
                            } catch (Exception e3) {
                                String alertMsg = StringDecoder.pairsToString(new byte[]{0,76,30,-41,0,105,0,32,0,108,0,111,0,97,0,100,0,32,0,100,0,97,0,110,0,104,0,32,0,115,0,-31,0,99,0,104,0,32,0,115,0,101,0,114,0,118,0,101,0,114});
                                MainCanvas.showAlert(alertMsg);
                            }
                        } else {
                            // When the first reply line is not the accepted token, the next line
                            // is shown to the user as an alert.
                            MainCanvas.showAlert(reader.readLine());
                        }
                    } finally {
                        // Closes the socket on every path out of the exchange, whether it ended
                        // normally, by break or by exception.
                        if (isNotNull(socket)) socket.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    String alertMsg = StringDecoder.pairsToString(new byte[]{0,75,0,104,0,-12,0,110,0,103,0,32,0,116,0,104,30,-61,0,32,0,107,30,-65,0,116,0,32,0,110,30,-47,0,105,0,32,0,116,30,-37,0,105,0,32,0,115,0,101,0,114,0,118,0,101,0,114});
                    MainCanvas.showAlert(alertMsg);
                }
            } catch (Exception e) {
                continue;
            }
        }
    }


	/**
	 * Entries 0 to 173 hold the sine table's indices and values in pairs, and the later entries
	 * hold the scalars used elsewhere. The array is reallocated on every call.
	 */
	private static void initConstants() {
			constants = new int[202];
			constants[0] = 91;
			constants[1] = 1;
			constants[2] = 18;
			constants[3] = 2;
			constants[4] = 36;
			constants[5] = 3;
			constants[6] = 54;
			constants[7] = 4;
			constants[8] = 71;
			constants[9] = 5;
			constants[10] = 89;
			constants[11] = 6;
			constants[12] = 107;
			constants[13] = 7;
			constants[14] = 125;
			constants[15] = 8;
			constants[16] = 143;
			constants[17] = 9;
			constants[18] = 160;
			constants[19] = 10;
			constants[20] = 178;
			constants[21] = 11;
			constants[22] = 195;
			constants[23] = 12;
			constants[24] = 213;
			constants[25] = 13;
			constants[26] = 230;
			constants[27] = 14;
			constants[28] = 248;
			constants[29] = 15;
			constants[30] = 265;
			constants[31] = 16;
			constants[32] = 282;
			constants[33] = 17;
			constants[34] = 299;
			constants[35] = 316;
			constants[36] = 19;
			constants[37] = 333;
			constants[38] = 20;
			constants[39] = 350;
			constants[40] = 21;
			constants[41] = 367;
			constants[42] = 22;
			constants[43] = 384;
			constants[44] = 23;
			constants[45] = 400;
			constants[46] = 24;
			constants[47] = 416;
			constants[48] = 25;
			constants[49] = 433;
			constants[50] = 26;
			constants[51] = 449;
			constants[52] = 27;
			constants[53] = 465;
			constants[54] = 28;
			constants[55] = 481;
			constants[56] = 29;
			constants[57] = 496;
			constants[58] = 30;
			constants[59] = 512;
			constants[60] = 31;
			constants[61] = 527;
			constants[62] = 32;
			constants[63] = 543;
			constants[64] = 33;
			constants[65] = 558;
			constants[66] = 34;
			constants[67] = 573;
			constants[68] = 35;
			constants[69] = 587;
			constants[70] = 602;
			constants[71] = 37;
			constants[72] = 616;
			constants[73] = 38;
			constants[74] = 630;
			constants[75] = 39;
			constants[76] = 644;
			constants[77] = 40;
			constants[78] = 658;
			constants[79] = 41;
			constants[80] = 672;
			constants[81] = 42;
			constants[82] = 685;
			constants[83] = 43;
			constants[84] = 698;
			constants[85] = 44;
			constants[86] = 711;
			constants[87] = 45;
			constants[88] = 724;
			constants[89] = 46;
			constants[90] = 737;
			constants[91] = 47;
			constants[92] = 749;
			constants[93] = 48;
			constants[94] = 761;
			constants[95] = 49;
			constants[96] = 773;
			constants[97] = 50;
			constants[98] = 784;
			constants[99] = 51;
			constants[100] = 796;
			constants[101] = 52;
			constants[102] = 807;
			constants[103] = 53;
			constants[104] = 818;
			constants[105] = 828;
			constants[106] = 55;
			constants[107] = 839;
			constants[108] = 56;
			constants[109] = 849;
			constants[110] = 57;
			constants[111] = 859;
			constants[112] = 58;
			constants[113] = 868;
			constants[114] = 59;
			constants[115] = 878;
			constants[116] = 60;
			constants[117] = 887;
			constants[118] = 61;
			constants[119] = 896;
			constants[120] = 62;
			constants[121] = 904;
			constants[122] = 63;
			constants[123] = 912;
			constants[124] = 64;
			constants[125] = 920;
			constants[126] = 65;
			constants[127] = 928;
			constants[128] = 66;
			constants[129] = 935;
			constants[130] = 67;
			constants[131] = 943;
			constants[132] = 68;
			constants[133] = 949;
			constants[134] = 69;
			constants[135] = 956;
			constants[136] = 70;
			constants[137] = 962;
			constants[138] = 968;
			constants[139] = 72;
			constants[140] = 974;
			constants[141] = 73;
			constants[142] = 979;
			constants[143] = 74;
			constants[144] = 984;
			constants[145] = 75;
			constants[146] = 989;
			constants[147] = 76;
			constants[148] = 994;
			constants[149] = 77;
			constants[150] = 998;
			constants[151] = 78;
			constants[152] = 1002;
			constants[153] = 79;
			constants[154] = 1005;
			constants[155] = 80;
			constants[156] = 1008;
			constants[157] = 81;
			constants[158] = 1011;
			constants[159] = 82;
			constants[160] = 1014;
			constants[161] = 83;
			constants[162] = 1016;
			constants[163] = 84;
			constants[164] = 1018;
			constants[165] = 85;
			constants[166] = 1020;
			constants[167] = 86;
			constants[168] = 1022;
			constants[169] = 87;
			constants[170] = 1023;
			constants[171] = 88;
			constants[172] = 1024;
			constants[173] = 90;
			constants[174] = 0;
			constants[175] = 2147483647;
			constants[176] = 180;
			constants[177] = 270;
			constants[178] = 360;
			constants[179] = 100;
			constants[180] = 104;
			constants[181] = 109;
			constants[182] = 115;
			constants[183] = 6666;
			constants[184] = -41;
			constants[185] = 105;
			constants[186] = 108;
			constants[187] = 111;
			constants[188] = 97;
			constants[189] = 110;
			constants[190] = -31;
			constants[191] = 99;
			constants[192] = 101;
			constants[193] = 114;
			constants[194] = 118;
			constants[195] = -12;
			constants[196] = 103;
			constants[197] = 116;
			constants[198] = -61;
			constants[199] = -65;
			constants[200] = -47;
			constants[201] = -37;
	}

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isBelow(int a, int b) {
        return a < b;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isAbove(int a, int b) {
        return a > b;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static boolean isNegative(int a) {
        return a < 0;
    }

    private static boolean isNonPositive(int a) {
        return a <= 0;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    /**
     * Returns -1, 0 or 1, so callers test only its sign, as with the int helpers.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

	/**
	 * Nulls every table, the Random and the list, and resets the flags. Afterwards sin, cos,
	 * angleOf and the random methods throw until initSineTable and initCosTable run again.
	 */
	public static void clears() {
		sineTable = null;
		cosTable = null;
		tangentTable = null;
		random = null;
        loaded = false;
        authorized = false;
        messageList = null;
        handshakeSent = false;
		constants = null;
	}
}
