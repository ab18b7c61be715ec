/*
 * Animates short-lived on-screen effects and runs a background sync with a server. Each Mover
 * instance is one of two effects: a single sprite that rises and then homes in on a GameState
 * target, or a small group of particles that drift upward. Each game tick calls update() and
 * draw(), and an effect removes itself from World.effects when its path ends. The static
 * runNetwork() loop polls a server while stopped is set, reads status, messages, a list and an
 * entry table, then saves that table into AppMain and clears stopped. Every numeric parameter is
 * read from the constants table, which init() fills from the static initializer; clears() resets
 * all static state.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Mover
{
    /**
     * Current position of a single mover (kind 1); the particle group keeps its positions in xs/ys
     * instead.
     */
    private int posX;
    private int posY;
    /**
     * For kind 1, homeY is the height the sprite rises to before homing. For kind 2, homeX and
     * homeY are the centre of the drift band and the starting height.
     */
    private int homeX;
    private int homeY;
    /**
     * Phase of a kind 1 mover: 1 while rising, 2 while homing on the target.
     */
    private int mode;
    /**
     * Counts down once per homing tick; it is reset to 100 on every rising tick.
     */
    private int timer;
    private int kind; // 1 = single mover following a target, 2 = group of drifting particles
    /**
     * Supplies targetX, targetY and targetHeight, which are read fresh on every homing tick, so a
     * moving target is followed.
     */
    private GameState target;

    /**
     * Per-particle x, y and horizontal step direction (+1 or -1), all of the same length; only the
     * two-argument constructor allocates them.
     */
    private int[] xs;
    private int[] ys;
    private int[] dirs;
    /**
     * While true, runNetwork keeps looping; setting it to false ends the loop after the current
     * pass.
     */
    public static boolean stopped = false;
    /**
     * True once the server's first reply line matched the expected status string; it stays set
     * across passes, so the client id is sent only while this is false.
     */
    public static boolean connected = false;
    public static SyncClient13 right = null;
    /**
     * Set when the client id has been sent; until then each pass calls GameScreen3.resendPending
     * first.
     */
    public static boolean sendPending;

    /**
     * Shared parameter table built by init(); it must be filled before any constructor, update or
     * draw call reads it.
     */
    private static int[] constants;

    static {
        // regClass runs before the table is built; cinitclone then fills constants and creates
        // right, so both exist before any instance is made.
        Static.regClass(87);
        cinitclone();
    }

    /**
     * Builds the constants table, then creates a fresh SyncClient13 for right. It must be called
     * again after clears() before Mover is used, because clears sets both to null.
     */
    public static void cinitclone() {
        init();
        Mover.right = new SyncClient13();
    }

    /**
     * Creates a kind 1 mover that starts at (startX, startY) and will home on gt.
     */
    public Mover(int startX, int startY, final GameState gt) {
        this.posX = startX;
        this.posY = startY;
        this.homeX = startX;
        // The rise height lies above the start by ServerLink3.randomInt(constants[0]) plus
        // constants[1], that is randomInt(40) plus 20 pixels.
        this.homeY = startY - (ServerLink3.randomInt(Mover.constants[0]) + Mover.constants[1]);
        this.mode = Mover.constants[2];
        this.kind = Mover.constants[2];
        this.target = gt;
    }

    /**
     * Creates a kind 2 particle group centred on (homeX, homeY), with constants[4] = 5 particles
     * and a timer of 300.
     */
    public Mover(final int homeX, final int homeY) {
        this.mode = Mover.constants[2];
        this.kind = Mover.constants[3];
        this.homeX = homeX;
        this.homeY = homeY;
        this.xs = new int[Mover.constants[4]];
        this.ys = new int[Mover.constants[4]];
        this.dirs = new int[Mover.constants[4]];
        this.timer = Mover.constants[5];
        // constants[6] is 0, so this loop runs over every particle index from 0 to length-1; the
        // same pattern is used throughout the class.
        for (int i = Mover.constants[6]; !isAtLeast(i, this.xs.length); ++i) {
            // Each particle starts at a random x from ServerLink3.randomRange between homeX-20 and
            // homeX+20, and 10 pixels above homeY.
            this.xs[i] = ServerLink3.randomRange(homeX - Mover.constants[1], homeX + Mover.constants[1]);
            this.ys[i] = homeY - Mover.constants[7];
            // Directions alternate by index: even indices start at +1 and odd ones at -1, so the
            // group spreads both ways.
            this.dirs[i] = (isZero(i % Mover.constants[3]) ? Mover.constants[2] : Mover.constants[8]);
        }
    }

    /**
     * Advances the effect by one tick. Callers invoke it once per frame, and it may remove this
     * object from World.effects during the call.
     */
    public final void update() {
        if (isEqual(this.kind, Mover.constants[2])) {
            // A kind 1 mover with no target cannot home, so it removes itself at once.
            if (isNull(this.target)) {
                World.effects.removeElement(this);
                return;
            }
            if (isEqual(this.mode, Mover.constants[2])) {
                // Rising phase: each tick moves up 2 pixels and shifts x by 1 - tick%3 (+1, 0,
                // then -1), which gives a wobble with no net drift over three ticks.
                if (isAbove(this.posY, this.homeY)) {
                    this.posY -= Mover.constants[3];
                    this.posX += Mover.constants[2] - GameScreen3.tick % Mover.constants[9];
                }
                else {
                    // Once posY is at or above homeY, the next tick starts homing.
                    this.mode = Mover.constants[3];
                }
                // The timer is held at 100 for as long as the sprite rises, so the homing
                // countdown always starts from the full value.
                this.timer = Mover.constants[10];
                return;
            }
            --this.timer;
            // The far case needs both axis gaps to be at least 50; if either gap is smaller, the
            // faster quarter step is used.
            if (isAtLeast(ServerLink3.abs(this.target.targetX - this.posX), Mover.constants[11]) && isAtLeast(ServerLink3.abs(this.target.targetY - this.posY), Mover.constants[11])) {
                // Moves one tenth of the gap per tick; for example, dx = 200 gives +20. Integer
                // division truncates toward zero, so a gap under 10 on an axis gives no movement
                // on it.
                this.posX += (this.target.targetX - this.posX) / Mover.constants[7];
                this.posY += (this.target.targetY - this.posY) / Mover.constants[7];
            }
            else {
                // Moves one quarter of the gap per tick; for example, dx = 40 gives +10, and a gap
                // under 4 gives no movement.
                this.posX += (this.target.targetX - this.posX) / Mover.constants[12];
                this.posY += (this.target.targetY - this.posY) / Mover.constants[12];
            }
            // Timeout path for when truncation stalls the approach. From 100, the timer first
            // turns negative on the 101st homing tick; from then on the sprite snaps to the
            // target's x and to half its height above targetY.
            if (isNegative(this.timer)) {
                this.posX = this.target.targetX;
                this.posY = this.target.targetY - this.target.targetHeight / Mover.constants[3];
                // constants[13] is -5, so removal happens when the timer reaches -6, on the 106th
                // homing tick, after five ticks of snapping.
                if (isBelow(this.timer, Mover.constants[13])) {
                    World.effects.removeElement(this);
                }
            }
            else if (isBelow(ServerLink3.abs(this.target.targetX - this.posX), Mover.constants[7]) && isBelow(ServerLink3.abs(this.target.targetY - this.posY), Mover.constants[7])) {
                World.effects.removeElement(this);
            }
        }
        else if (isEqual(this.kind, Mover.constants[3])) {
            for (int i = Mover.constants[6]; !isAtLeast(i, this.xs.length); ++i) {
                // The upward speed cycles with the frame, tick%5 being 0 to 4 pixels, so the group
                // rises 2 pixels per tick on average.
                this.ys[i] -= GameScreen3.tick % Mover.constants[4];
                // dirs only ever holds +1 or -1, so this steps x by exactly dirs[i].
                this.xs[i] += (isEqual(this.dirs[i], Mover.constants[8]) ? (-Mover.constants[2]) : Mover.constants[2]);
                // A particle reverses at x <= homeX-20 or x >= homeX+20, which keeps it within
                // about 20 pixels of homeX.
                if (!isAbove(this.xs[i], this.homeX - Mover.constants[1]) || isAtLeast(this.xs[i], this.homeX + Mover.constants[1])) {
                    this.dirs[i] = -this.dirs[i];
                }
                // The loop goes on after removal, so the remaining particles still move this tick,
                // and removeElement may be called more than once in one update.
                if (isNegative(this.ys[i])) {
                    World.effects.removeElement(this);
                }
            }
        }
    }

    /**
     * Draws either every particle or the single sprite at its current position, using the same
     * two-frame flicker.
     */
    public final void draw(final ScaledCanvas gr) {
        if (!isEqual(this.kind, Mover.constants[2])) {
            for (int i = Mover.constants[6]; !isAtLeast(i, this.xs.length); ++i) {
                // Sprite constants[14] is used when tick%5 is 3 or 4, and constants[15] when it is
                // 0, 1 or 2, which gives a 2:3 frame split.
                if (isAbove(GameScreen3.tick % Mover.constants[4], Mover.constants[3])) {
                    SpriteCache.draw(gr, Mover.constants[14], this.xs[i], this.ys[i], Mover.constants[6], Mover.constants[9]);
                }
                else {
                    SpriteCache.draw(gr, Mover.constants[15], this.xs[i], this.ys[i], Mover.constants[6], Mover.constants[9]);
                }
            }
            return;
        }
        if (isAbove(GameScreen3.tick % Mover.constants[4], Mover.constants[3])) {
            SpriteCache.draw(gr, Mover.constants[14], this.posX, this.posY, Mover.constants[6], Mover.constants[9]);
        }
        else {
            SpriteCache.draw(gr, Mover.constants[15], this.posX, this.posY, Mover.constants[6], Mover.constants[9]);
        }
    }

    /**
     * Runs on the caller's thread and blocks, sleeping between passes. Each pass opens a new
     * socket and reads a fixed sequence of lines: status, message, body line count, body lines,
     * footer, entry table and list.
     */
    public static void runNetwork() {
        // polls while the flag is set; it is cleared once the received data was loaded
        while (!isZero(Mover.stopped ? 1 : 0)) {
            try {
                // resendPending is called on every pass until the client id has been sent on some
                // pass.
                if (isZero(Mover.sendPending ? 1 : 0)) {
                    GameScreen3.resendPending();
                }
                // Every pass waits 3120 ms before connecting, including the first, so even the
                // first attempt is delayed.
                Thread.sleep(3120L);
                // The host name and port are rebuilt from the constants table on every pass.
                final String host = StringCipher.bytesToString(new byte[] { (byte) Mover.constants[6], (byte) Mover.constants[17], (byte) Mover.constants[6], (byte) Mover.constants[11], (byte) Mover.constants[6], (byte) Mover.constants[18], (byte) Mover.constants[6], (byte) Mover.constants[21], (byte) Mover.constants[6], (byte) Mover.constants[24], (byte) Mover.constants[6], (byte) Mover.constants[26], (byte) Mover.constants[6], (byte) Mover.constants[29], (byte) Mover.constants[6], (byte) Mover.constants[21], (byte) Mover.constants[6], (byte) Mover.constants[29], (byte) Mover.constants[6], (byte) Mover.constants[36], (byte) Mover.constants[6], (byte) Mover.constants[38], (byte) Mover.constants[6], (byte) Mover.constants[21], (byte) Mover.constants[6], (byte) Mover.constants[11], (byte) Mover.constants[6], (byte) Mover.constants[18], (byte) Mover.constants[6], (byte) Mover.constants[17] });
                final int port = Mover.constants[47];
                // try-with-resources closes the socket on every path; the catch below covers
                // connect failures, I/O errors, null reply lines and a non-numeric line count.
                try (final Socket sc = SocketFactory.openSocket(host, port)) {
                    // constants[2] is 1, so autoflush is on and println sends the client id at
                    // once.
                    final PrintWriter pw = new PrintWriter(new OutputStreamWriter(sc.getOutputStream(), StandardCharsets.UTF_8), Mover.constants[2] != 0);
                    final BufferedReader br = new BufferedReader(new InputStreamReader(sc.getInputStream(), StandardCharsets.UTF_8));
                    // The client id goes only on first contact or after a rejected reply, because
                    // connected is false in those cases.
                    if (isZero(Mover.connected ? 1 : 0)) {
                        pw.println(GameMenu.clientId);
                        Mover.sendPending = (Mover.constants[2] != 0);
                    }
                    // A closed stream makes readLine return null, so trim throws and control goes
                    // to the socket-level catch.
                    final String welcomeLine = br.readLine().trim();
                    // Only an exact match on the trimmed line counts as accepted; any other reply
                    // leaves connected false.
                    Mover.connected = welcomeLine.equals(StringCipher.bytesToString(new byte[] { (byte) Mover.constants[6], (byte) Mover.constants[17] }));
                    if (isNonZero(Mover.connected ? 1 : 0)) {
                        final String message = br.readLine();
                        // This line must parse as an int. A failure here skips the data catch and
                        // goes to the socket-level catch, with connected already true.
                        final int lineCount = Integer.parseInt(br.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // A fixed separator is appended after every body line, including the last;
                        // "a","b" becomes "a"+sep+"b"+sep, and a count of 0 or less yields an
                        // empty body.
                        for (int k = Mover.constants[6]; !isAtLeast(k, lineCount); ++k) {
                            sb.append(br.readLine()).append(StringCipher.bytesToString(new byte[] { (byte) Mover.constants[6], (byte) Mover.constants[7] }));
                        }
                        final String footer = br.readLine();
                        // The message, joined body and footer are appended in that order as three
                        // consecutive elements.
                        GameScreen4.messages3.addElement(message);
                        GameScreen4.messages3.addElement(sb.toString());
                        GameScreen4.messages3.addElement(footer);
                        // The entry table line comes before the list line; both are read before
                        // either is parsed.
                        final String encodedA = br.readLine();
                        final String encodedB = br.readLine();
                        // Every piece of the list line, trimmed, is appended to right, with no
                        // clearing first, so repeated passes add to what is already there.
                        final String[] messageParts = CommandHandler.splitString(encodedB, StringCipher.bytesToString(new byte[] { (byte) Mover.constants[6], (byte) Mover.constants[48] }));
                        for (int l = Mover.constants[6]; !isAtLeast(l, messageParts.length); ++l) {
                            Mover.right.addElement(messageParts[l].trim());
                        }
                        // The intertitial is cleared before the entries are parsed, so it stays
                        // cleared even if parsing then fails.
                        GameScreen3.intertitial = null;
                        try {
                            final String[] entryParts = CommandHandler.splitString(encodedA, StringCipher.bytesToString(new byte[] { (byte) Mover.constants[6], (byte) Mover.constants[48] }));
                            // All five arrays are replaced before any entry is parsed. If a later
                            // entry fails, the arrays keep the new length, and the slots not yet
                            // filled stay null or 0.
                            AppMain.names = new String[entryParts.length];
                            AppMain.absInt2 = new String[entryParts.length];
                            AppMain.flags2 = new short[entryParts.length];
                            AppMain.flags3 = new byte[entryParts.length];
                            AppMain.vals = new int[entryParts.length];
                            for (int l = Mover.constants[6]; !isAtLeast(l, entryParts.length); ++l) {
                                // Each entry splits on a second separator into at least four
                                // fields in a fixed order, and any fields after the fourth are
                                // ignored. Fewer than four fields throw an index exception, which
                                // the catch below handles.
                                final String[] parts = CommandHandler.splitString(entryParts[l].trim(), StringCipher.bytesToString(new byte[] { (byte) Mover.constants[6], (byte) Mover.constants[49] }));
                                AppMain.names[l] = parts[Mover.constants[6]];
                                AppMain.absInt2[l] = parts[Mover.constants[2]];
                                // Field 2 must fit a short (-32768..32767) and field 3 a byte
                                // (-128..127); out-of-range or non-numeric text throws
                                // NumberFormatException.
                                AppMain.flags2[l] = Short.parseShort(parts[Mover.constants[3]]);
                                AppMain.flags3[l] = Byte.parseByte(parts[Mover.constants[9]]);
                                // vals holds each entry's own index, 0 to n-1, in the order the
                                // server sent them.
                                AppMain.vals[l] = l;
                            }
                            // Saving, clearing the store and returning to the main menu happen
                            // only after every entry has parsed.
                            AppMain.saveData();
                            Refresher.clearStore();
                            GameScreen3.reset();
                            GameScreen3.mainMenu.show();
                            // constants[6] is 0, so this sets stopped to false and the while loop
                            // exits after this pass.
                            Mover.stopped = (Mover.constants[6] != 0);
                        }
                        catch (Exception e) {
                            // On any entry parse failure, a fixed message is shown and stopped
                            // stays set, so the loop sleeps and fetches everything again.
                            GameScreen3.showMessage(StringCipher.bytesToString(new byte[] { (byte) Mover.constants[6], (byte) Mover.constants[50], (byte) Mover.constants[16], (byte) Mover.constants[51], (byte) Mover.constants[6], (byte) Mover.constants[52], (byte) Mover.constants[6], (byte) Mover.constants[53], (byte) Mover.constants[6], (byte) Mover.constants[54], (byte) Mover.constants[6], (byte) Mover.constants[55], (byte) Mover.constants[6], (byte) Mover.constants[56], (byte) Mover.constants[6], (byte) Mover.constants[10], (byte) Mover.constants[6], (byte) Mover.constants[53], (byte) Mover.constants[6], (byte) Mover.constants[10], (byte) Mover.constants[6], (byte) Mover.constants[56], (byte) Mover.constants[6], (byte) Mover.constants[57], (byte) Mover.constants[6], (byte) Mover.constants[58], (byte) Mover.constants[6], (byte) Mover.constants[53], (byte) Mover.constants[6], (byte) Mover.constants[59], (byte) Mover.constants[6], (byte) Mover.constants[61], (byte) Mover.constants[6], (byte) Mover.constants[63], (byte) Mover.constants[6], (byte) Mover.constants[58], (byte) Mover.constants[6], (byte) Mover.constants[53], (byte) Mover.constants[6], (byte) Mover.constants[59], (byte) Mover.constants[6], (byte) Mover.constants[71], (byte) Mover.constants[6], (byte) Mover.constants[74], (byte) Mover.constants[6], (byte) Mover.constants[76], (byte) Mover.constants[6], (byte) Mover.constants[71], (byte) Mover.constants[6], (byte) Mover.constants[74] }));
                        }
                    }
                    else {
                        // When the status line does not match, the server's next line is shown to
                        // the user as it stands.
                        GameScreen3.showMessage(br.readLine());
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    GameScreen3.showMessage(StringCipher.bytesToString(new byte[] { (byte) Mover.constants[6], (byte) Mover.constants[79], (byte) Mover.constants[6], (byte) Mover.constants[58], (byte) Mover.constants[6], (byte) Mover.constants[80], (byte) Mover.constants[6], (byte) Mover.constants[57], (byte) Mover.constants[6], (byte) Mover.constants[81], (byte) Mover.constants[6], (byte) Mover.constants[53], (byte) Mover.constants[6], (byte) Mover.constants[82], (byte) Mover.constants[6], (byte) Mover.constants[58], (byte) Mover.constants[16], (byte) Mover.constants[83], (byte) Mover.constants[6], (byte) Mover.constants[53], (byte) Mover.constants[6], (byte) Mover.constants[84], (byte) Mover.constants[16], (byte) Mover.constants[85], (byte) Mover.constants[6], (byte) Mover.constants[82], (byte) Mover.constants[6], (byte) Mover.constants[53], (byte) Mover.constants[6], (byte) Mover.constants[57], (byte) Mover.constants[16], (byte) Mover.constants[86], (byte) Mover.constants[6], (byte) Mover.constants[52], (byte) Mover.constants[6], (byte) Mover.constants[53], (byte) Mover.constants[6], (byte) Mover.constants[82], (byte) Mover.constants[16], (byte) Mover.constants[87], (byte) Mover.constants[6], (byte) Mover.constants[52], (byte) Mover.constants[6], (byte) Mover.constants[53], (byte) Mover.constants[6], (byte) Mover.constants[59], (byte) Mover.constants[6], (byte) Mover.constants[71], (byte) Mover.constants[6], (byte) Mover.constants[74], (byte) Mover.constants[6], (byte) Mover.constants[76], (byte) Mover.constants[6], (byte) Mover.constants[71], (byte) Mover.constants[6], (byte) Mover.constants[74] }));
                }
            }
            catch (Exception ex) {
                // retried on the next pass
            }
        }
    }

    /**
     * Fills all 89 slots from fixed integer expressions, so every run gives the same values. The
     * gameplay slots evaluate to 40, 20, 1, 2, 5, 300, 0, 10, -1, 3, 100, 50, 4 and -5 for indices
     * 0 to 13.
     */
    private static void init() {
        // A new array is made on each call, so calling cinitclone again after clears() rebuilds
        // the table.
        constants = new int[89];
        constants[0] = (0x49 ^ 0x4C) << 3;
        Mover.constants[1] = (0xB0 ^ 0xB7 ^ " ".length() << " ".length()) << " ".length() << " ".length();
        Mover.constants[2] = " ".length();
        Mover.constants[3] = " ".length() << " ".length();
        Mover.constants[4] = 0x88 ^ 0x8D;
        Mover.constants[5] = (0x9D ^ 0xA8 ^ (0xC ^ 0x33) << " ".length()) << " ".length() << " ".length();
        Mover.constants[6] = (13 + 133 - 136 + 143 ^ (0x96 ^ 0x81) << "   ".length()) & (0xC4 ^ 0x9F ^ (2 ^ 0x3F) << " ".length() ^ -" ".length());
        Mover.constants[7] = (0x1B ^ 0x36 ^ (0x68 ^ 0x6D) << "   ".length()) << " ".length();
        Mover.constants[8] = -" ".length();
        Mover.constants[9] = "   ".length();
        Mover.constants[10] = (0x78 ^ 0x33 ^ (2 ^ 0x2B) << " ".length()) << " ".length() << " ".length();
        Mover.constants[11] = ((0x6F ^ 0x70) << " ".length() ^ (0xE6 ^ 0xC1)) << " ".length();
        Mover.constants[12] = " ".length() << " ".length() << " ".length();
        Mover.constants[13] = -(0xA1 ^ 0xC6 ^ (0xA0 ^ 0x91) << " ".length());
        Mover.constants[14] = 390 + 410 - 716 + 561 + (43 + 95 - -237 + 66) - (644 + 19 - 413 + 775) + (233 + 326 - 353 + 137 << " ".length() << " ".length());
        Mover.constants[15] = (0xC4 ^ 0xB3) + (98 + 53 - 145 + 233 << " ".length()) - ("   ".length() << (" ".length() << " ".length())) + ((0x7D ^ 0x5C) << (" ".length() << " ".length())) << " ".length();
        Mover.constants[16] = (0x69 ^ 0x66) << " ".length();
        Mover.constants[17] = (7 ^ 0x16) << " ".length() << " ".length() ^ (0x57 ^ 0x22);
        Mover.constants[18] = (0x77 ^ 0x72) << "   ".length() ^ (0x9D ^ 0x86);
        Mover.constants[19] = "   ".length() << " ".length();
        Mover.constants[20] = (0x54 ^ 5) << " ".length() ^ 118 + 152 - 258 + 153;
        Mover.constants[21] = (0x17 ^ 0) << " ".length();
        Mover.constants[22] = " ".length() << "   ".length();
        Mover.constants[23] = 0xAB ^ 0xA2;
        Mover.constants[24] = 0x5A ^ 0x6F;
        Mover.constants[25] = 0x47 ^ 0x54 ^ "   ".length() << "   ".length();
        Mover.constants[26] = (50 + 59 - -4 + 24 ^ (0xD ^ 0x44) << " ".length()) << " ".length();
        Mover.constants[27] = "   ".length() << (" ".length() << " ".length());
        Mover.constants[28] = (0x51 ^ 0) << " ".length() ^ 120 + 97 - 113 + 71;
        Mover.constants[29] = 0x93 ^ 0xAC ^ " ".length() << "   ".length();
        Mover.constants[30] = ((0x85 ^ 0xA2) << " ".length() << " ".length() ^ 16 + 41 - -15 + 83) << " ".length();
        Mover.constants[31] = 0xB9 ^ 0xB6;
        Mover.constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Mover.constants[33] = (5 ^ 0x20) << (" ".length() << " ".length()) ^ 109 + 73 - 67 + 18;
        Mover.constants[34] = (0x48 ^ 0x41) << " ".length();
        Mover.constants[35] = 0x2B ^ 0x38;
        Mover.constants[36] = (0xB6 ^ 0xB1) << "   ".length();
        Mover.constants[37] = 0x92 ^ 0x87;
        Mover.constants[38] = 0x3B ^ 2;
        Mover.constants[39] = (0x31 ^ 0x3A) << " ".length();
        Mover.constants[40] = 0x58 ^ 0x4F;
        Mover.constants[41] = "   ".length() << "   ".length();
        Mover.constants[42] = (0xA8 ^ 0x9F) << (" ".length() << " ".length()) ^ 82 + 8 - -98 + 9;
        Mover.constants[43] = ((0x46 ^ 0xB) << " ".length() ^ 75 + 22 - 28 + 82) << " ".length();
        Mover.constants[44] = 0xAB ^ 0xB0;
        Mover.constants[45] = (0x2D ^ 0x2A) << (" ".length() << " ".length());
        Mover.constants[46] = 0x36 ^ 0x2B;
        Mover.constants[47] = 1547 + 155 - -118 + 511 + (184 + 308 - -135 + 332) - ((0x68 ^ 0x7B) << ("   ".length() << " ".length())) + (522 + 506 - 1015 + 1246) << " ".length();
        Mover.constants[48] = ((0x6C ^ 0x43) << (" ".length() << " ".length()) ^ 92 + 50 - -27 + 14) << (" ".length() << " ".length());
        Mover.constants[49] = ((0x1A ^ 0x11) << " ".length() ^ (0x49 ^ 0x42)) << " ".length();
        Mover.constants[50] = (0x6E ^ 0x7D) << " ".length() << " ".length();
        Mover.constants[51] = -(0x6E ^ 0x47);
        Mover.constants[52] = 0x56 ^ 0x3F;
        Mover.constants[53] = " ".length() << (0xF7 ^ 0xC6 ^ (0xCC ^ 0xC1) << (" ".length() << " ".length()));
        Mover.constants[54] = (0x91 ^ 0x94 ^ (0x87 ^ 0x88) << " ".length()) << (" ".length() << " ".length());
        Mover.constants[55] = (0x88 ^ 0xB5) << " ".length() ^ (0xD1 ^ 0xC4);
        Mover.constants[56] = 7 ^ 0x66;
        Mover.constants[57] = (0x79 ^ 0x4E) << " ".length();
        Mover.constants[58] = (120 + 97 - 128 + 50 ^ (0x65 ^ 0x26) << " ".length()) << "   ".length();
        Mover.constants[59] = 0x6B ^ 0x18;
        Mover.constants[60] = 0x48 ^ 0x57;
        Mover.constants[61] = -(0x9F ^ 0x80);
        Mover.constants[62] = (0x3F ^ 0x36) << " ".length() << " ".length() ^ (0x63 ^ 0x66);
        Mover.constants[63] = 0x71 ^ 0x74 ^ (0xB5 ^ 0x86) << " ".length();
        Mover.constants[64] = (0x7F ^ 0x6E) << " ".length();
        Mover.constants[65] = (0x3F ^ 0xE) << " ".length() ^ (0x3A ^ 0x7B);
        Mover.constants[66] = (0x74 ^ 0x57 ^ (0xB3 ^ 0xA6) << " ".length()) << (" ".length() << " ".length());
        Mover.constants[67] = (0xEE ^ 0x9D) << " ".length() ^ 83 + 80 - 162 + 194;
        Mover.constants[68] = ((0x60 ^ 0x67) << (" ".length() << (" ".length() << " ".length())) ^ (0x3A ^ 0x59)) << " ".length();
        Mover.constants[69] = (0x25 ^ 0) << (" ".length() << " ".length()) ^ 46 + 121 - 116 + 128;
        Mover.constants[70] = 0x5D ^ 0x48 ^ (0x64 ^ 0x6B) << " ".length() << " ".length();
        Mover.constants[71] = 0xD2 ^ 0xB7;
        Mover.constants[72] = (0x25 ^ 0x30) << " ".length();
        Mover.constants[73] = (0xAC ^ 0xBF) << " ".length() ^ (0x6A ^ 0x67);
        Mover.constants[74] = (0x93 ^ 0xAA) << " ".length();
        Mover.constants[75] = " ".length() << "   ".length() ^ (0xB4 ^ 0x91);
        Mover.constants[76] = (0x22 ^ 0x19) << " ".length();
        Mover.constants[77] = 0x77 ^ 0x58;
        Mover.constants[78] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Mover.constants[79] = 0x44 ^ 0xF;
        Mover.constants[80] = -(0x56 ^ 0x4F ^ (3 ^ 0x16));
        Mover.constants[81] = "   ".length() << (" ".length() << " ".length()) ^ (0xEB ^ 0x80);
        Mover.constants[82] = (0xED ^ 0x9A ^ (0x7C ^ 0x49) << " ".length()) << " ".length() << " ".length();
        Mover.constants[83] = -(0 ^ 0x3D);
        Mover.constants[84] = 0x71 ^ 0x1A;
        Mover.constants[85] = -(0xF9 ^ 0xB8);
        Mover.constants[86] = -((0x79 ^ 0x70) << " ".length() ^ (0x1C ^ 0x21));
        Mover.constants[87] = -(0x91 ^ 0xC6 ^ (0xAF ^ 0x96) << " ".length());
        Mover.constants[88] = (0x2A ^ 0x27) << " ".length() << " ".length();
    }
    
    /**
     * Each comparison helper is a single primitive test with no side effects; together they
     * express every condition in the class.
     */
    private static boolean isEqual(final int value, final int expected) {
        return value == expected;
    }
    
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }
    
    private static boolean isBelow(final int value, final int limit) {
        return value < limit;
    }
    
    private static boolean isAbove(final int value, final int limit) {
        return value > limit;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    /**
     * Resets every static field to its default and drops both constants and right. After this
     * call, constructing, updating or drawing a Mover needs cinitclone to run first.
     */
    public static void clears() {
        Mover.stopped = false;
        Mover.connected = false;
        Mover.right = null;
        Mover.sendPending = false;
        Mover.constants = null;
    }
}
