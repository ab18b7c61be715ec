/*
 * Drives one animated world entity in two forms, and also holds a static loop that pulls an item
 * table from a server. The first constructor builds a single homing sprite that rises, then closes
 * in on a GameState target, while the second builds five sprites that drift upward and swing
 * sideways; update moves either form one tick and takes the entity out of World.entities when it
 * is done, and draw picks one of two frames from GameView.tick. syncWithServer polls over a socket
 * until the item table has been parsed into ItemsHolder, using the shared static flags to track
 * login and completion. Every method reads the constants table, so it must be built by cinitclone
 * first.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Seeker {

    /**
     * Current position of the single homing sprite; only the first constructor sets it.
     */
    private int posX;
    private int posY;
    /**
     * Anchor point: the height the homing sprite rises to, or the centre of the band the five
     * sprites swing across.
     */
    private int baseX;
    private int baseY;
    /**
     * Movement phase of the homing sprite: 1 while rising toward baseY, 2 while chasing the
     * target.
     */
    private int mode;
    /**
     * Countdown in ticks: reset to 100 on every rising tick, so it only starts falling once the
     * chase begins.
     */
    private int timer;
    /**
     * Selects the form: 1 for the homing sprite, 2 for the group of five; update and draw branch
     * on it.
     */
    private int state;
    private GameState target;
    /**
     * Per-sprite x, y and direction (+1 or -1) for the group form; left null by the first
     * constructor, which state 1 never reads.
     */
    private int[] xs;
    private int[] ys;
    private int[] dirs;
    /**
     * Set true to keep syncWithServer looping; cleared only after the item table is parsed and
     * applied.
     */
    public static boolean pending;
    /**
     * True once the server's first reply matched the expected text; while false, each connection
     * sends the hello message again.
     */
    public static boolean authenticated;
    public static ServerDataBuffer messages;
    /**
     * Set true once a hello has been sent; while false, each loop pass shows GameView's fixed
     * error first.
     */
    public static boolean pendingRequest;
    private static int[] constants;

    static {
        // Runs before cinitclone, so the constants table does not exist yet during this call.
        Static.regClass(87);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and a fresh message buffer; it leaves the three boolean flags
     * as they are.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerDataBuffer();
    }

    /**
     * Homing form: baseY is placed 20 to 59 units above the start (y minus randomInt(40) plus 20),
     * assuming randomInt(40) gives 0..39.
     */
    public Seeker(final int x, final int y, final GameState target) {
        this.posX = x;
        this.posY = y;
        this.baseX = x;
        this.baseY = y - (TrigUtil.randomInt(constants[0]) + constants[1]);
        this.mode = constants[2];
        this.state = constants[2];
        this.target = target;
    }

    /**
     * Group form: five sprites, all starting 10 above y at random x within 20 either side of x;
     * even indexes move right (+1) and odd ones left (-1).
     */
    public Seeker(final int x, final int y) {
        this.mode = constants[2];
        this.state = constants[3];
        this.baseX = x;
        this.baseY = y;
        this.xs = new int[constants[4]];
        this.ys = new int[constants[4]];
        this.dirs = new int[constants[4]];
        this.timer = constants[5];
        // Loops of the form !isGreaterOrEqual(i, n) run i from 0 to n - 1.
        for (int i = constants[6]; !isGreaterOrEqual(i, this.xs.length); ++i) {
            this.xs[i] = TrigUtil.randomRange(x - constants[1], x + constants[1]);
            this.ys[i] = y - constants[7];
            this.dirs[i] = (isZero(i % constants[3]) ? constants[2] : constants[8]);
        }
    }

    /**
     * Advances one tick; the entity removes itself from World.entities instead of reporting that
     * it has finished.
     */
    public final void update() {
        if (isEqual(this.state, constants[2])) {
            // A null target ends the homing sprite at once.
            if (isNull(this.target)) {
                World.entities.removeElement(this);
            } else if (isEqual(this.mode, constants[2])) {
                // Rising step: y falls by 2 per tick, and x shifts by 1 - tick % 3, so it wobbles
                // by +1, 0 or -1.
                if (isGreater(this.posY, this.baseY)) {
                    this.posY -= constants[3];
                    this.posX += constants[2] - GameView.tick % constants[9];
                } else {
                    this.mode = constants[3];
                }
                this.timer = constants[10];
            } else {
                --this.timer;
                // Both gaps must be at least 50 for the fast step; then it covers a tenth of each
                // gap per tick (a gap of 200 gives 20), otherwise a quarter (a gap of 40 gives
                // 10).
                if (isGreaterOrEqual(TrigUtil.absValue(this.target.x - this.posX), constants[11]) && isGreaterOrEqual(TrigUtil.absValue(this.target.y - this.posY), constants[11])) {
                    this.posX += (this.target.x - this.posX) / constants[7];
                    this.posY += (this.target.y - this.posY) / constants[7];
                } else {
                    this.posX += (this.target.x - this.posX) / constants[12];
                    this.posY += (this.target.y - this.posY) / constants[12];
                }
                // When the countdown is spent, the sprite sticks to the target's x and half its
                // height above target.y, and is removed once timer drops below -5, about six ticks
                // later.
                if (isNegative(this.timer)) {
                    this.posX = this.target.x;
                    this.posY = this.target.y - this.target.height / constants[3];
                    if (isLess(this.timer, constants[13])) {
                        World.entities.removeElement(this);
                    }
                } else if (isLess(TrigUtil.absValue(this.target.x - this.posX), constants[7]) && isLess(TrigUtil.absValue(this.target.y - this.posY), constants[7])) {
                    World.entities.removeElement(this);
                }
            }
        } else if (isEqual(this.state, constants[3])) {
            for (int i = constants[6]; !isGreaterOrEqual(i, this.xs.length); ++i) {
                // Each sprite climbs 0 to 4 units per tick, following tick % 5.
                this.ys[i] -= GameView.tick % constants[4];
                if (isEqual(this.dirs[i], constants[8])) {
                    --this.xs[i];
                } else {
                    ++this.xs[i];
                }
                // Direction flips when x reaches baseX - 20 or below, or baseX + 20 or above,
                // keeping each sprite inside that band.
                if (!isGreater(this.xs[i], this.baseX - constants[1]) || isGreaterOrEqual(this.xs[i], this.baseX + constants[1])) {
                    this.dirs[i] = -this.dirs[i];
                }
                // Removal is triggered as soon as any one sprite's y goes negative.
                if (isNegative(this.ys[i])) {
                    World.entities.removeElement(this);
                }
            }
        }
    }

    /**
     * Frame 1433 is used when tick % 5 is 3 or 4 and frame 1434 for 0 to 2, so the two alternate
     * over a five-tick cycle.
     */
    public final void draw(final DrawSurface graphics) {
        // Any state other than 1 draws the five group sprites, each from its own xs/ys entry.
        if (!isEqual(this.state, constants[2])) {
            for (int i = constants[6]; !isGreaterOrEqual(i, this.xs.length); ++i) {
                if (isGreater(GameView.tick % constants[4], constants[3])) {
                    SpriteCache.drawFrame(graphics, constants[14], this.xs[i], this.ys[i], constants[6], constants[9]);
                } else {
                    SpriteCache.drawFrame(graphics, constants[15], this.xs[i], this.ys[i], constants[6], constants[9]);
                }
            }
        } else if (isGreater(GameView.tick % constants[4], constants[3])) {
            SpriteCache.drawFrame(graphics, constants[14], this.posX, this.posY, constants[6], constants[9]);
        } else {
            SpriteCache.drawFrame(graphics, constants[15], this.posX, this.posY, constants[6], constants[9]);
        }
    }

    /**
     * Blocks its caller with a sleep of about three seconds per pass, so it needs its own thread;
     * pending must already be true, or the loop body never runs.
     */
    public static void syncWithServer() {
        // Keeps polling until the item table has been loaded successfully.
        while (!isZero(Seeker.pending ? 1 : 0)) {
            try {
                if (isZero(Seeker.pendingRequest ? 1 : 0)) {
                    GameView.showFixedError();
                }
                // An InterruptedException here skips the rest of the pass and is swallowed by the
                // outer catch, so the loop just tries again.
                Thread.sleep(3120L);
                // The host name is built byte by byte from the constants table and turned into
                // text by TextCodec.decode.
                final byte[] hostBytes = new byte[constants[16]];
                hostBytes[constants[6]] = (byte) constants[6];
                hostBytes[constants[2]] = (byte) constants[17];
                hostBytes[constants[3]] = (byte) constants[6];
                hostBytes[constants[9]] = (byte) constants[11];
                hostBytes[constants[12]] = (byte) constants[6];
                hostBytes[constants[4]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[6];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[6];
                hostBytes[constants[23]] = (byte) constants[24];
                hostBytes[constants[7]] = (byte) constants[6];
                hostBytes[constants[25]] = (byte) constants[26];
                hostBytes[constants[27]] = (byte) constants[6];
                hostBytes[constants[28]] = (byte) constants[29];
                hostBytes[constants[30]] = (byte) constants[6];
                hostBytes[constants[31]] = (byte) constants[21];
                hostBytes[constants[32]] = (byte) constants[6];
                hostBytes[constants[33]] = (byte) constants[29];
                hostBytes[constants[34]] = (byte) constants[6];
                hostBytes[constants[35]] = (byte) constants[36];
                hostBytes[constants[1]] = (byte) constants[6];
                hostBytes[constants[37]] = (byte) constants[38];
                hostBytes[constants[39]] = (byte) constants[6];
                hostBytes[constants[40]] = (byte) constants[21];
                hostBytes[constants[41]] = (byte) constants[6];
                hostBytes[constants[42]] = (byte) constants[11];
                hostBytes[constants[43]] = (byte) constants[6];
                hostBytes[constants[44]] = (byte) constants[18];
                hostBytes[constants[45]] = (byte) constants[6];
                hostBytes[constants[46]] = (byte) constants[17];
                final String host = TextCodec.decode(hostBytes);
                final int port = constants[47];

                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or fails.
                try (Socket socket = SocketOpener.open(host, port)) {
                    final OutputStream out = socket.getOutputStream();
                    // The second argument is true, so each println is flushed straight away.
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream in = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (isZero(Seeker.authenticated ? 1 : 0)) {
                        writer.println(MainScreen.helloMessage);
                        Seeker.pendingRequest = (constants[2] != 0);
                    }
                    // The first reply line decides login for this and later passes; a closed
                    // stream makes readLine return null, and trim then throws into the catch
                    // below.
                    final String response = reader.readLine().trim();
                    final byte[] okBytes = new byte[constants[3]];
                    okBytes[constants[6]] = (byte) constants[6];
                    okBytes[constants[2]] = (byte) constants[17];
                    // The expected reply is two bytes long, decoded the same way as the host.
                    final String expectedResponse = TextCodec.decode(okBytes);
                    Seeker.authenticated = response.equals(expectedResponse);
                    if (isNonZero(Seeker.authenticated ? 1 : 0)) {
                        // Reply layout after login: a content line, a count n, n lines, a date
                        // line, the item line, then the settings line.
                        final String content = reader.readLine();
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer buffer = new StringBuffer();
                        for (int i = constants[6]; !isGreaterOrEqual(i, lineCount); ++i) {
                            // Each of the n lines is followed by a decoded separator, so the
                            // buffer ends with one after the last line.
                            final StringBuffer appended = buffer.append(reader.readLine());
                            final byte[] separatorBytes = new byte[constants[3]];
                            separatorBytes[constants[6]] = (byte) constants[6];
                            separatorBytes[constants[2]] = (byte) constants[7];
                            appended.append(TextCodec.decode(separatorBytes));
                        }
                        final String dateTime = reader.readLine();
                        // The three text blocks go into the list model in read order: content,
                        // joined lines, date.
                        GameScreen3.listModel.addElement(content);
                        GameScreen3.listModel.addElement(buffer.toString());
                        GameScreen3.listModel.addElement(dateTime);
                        final String allItems = reader.readLine();
                        final String settings = reader.readLine();
                        final byte[] delimBytes = new byte[constants[3]];
                        delimBytes[constants[6]] = (byte) constants[6];
                        delimBytes[constants[2]] = (byte) constants[48];
                        String delim = TextCodec.decode(delimBytes);
                        // Settings entries are split on a one-character delimiter, trimmed and
                        // appended to messages; earlier entries are not removed.
                        final String[] items = AutoJoiner.split(settings, delim);
                        for (int j = constants[6]; !isGreaterOrEqual(j, items.length); ++j) {
                            Seeker.messages.addElement(items[j].trim());
                        }
                        // Clears the active dialog before the item table is parsed, whether the
                        // parse later succeeds or not.
                        GameView.activeDialog = null;
                        try {
                            final byte[] itemDelimBytes = new byte[constants[3]];
                            itemDelimBytes[constants[6]] = (byte) constants[6];
                            itemDelimBytes[constants[2]] = (byte) constants[48];
                            delim = TextCodec.decode(itemDelimBytes);
                            // Items use the same delimiter as settings, and each item is then
                            // split on a second one into at least four fields.
                            final String[] allParts = AutoJoiner.split(allItems, delim);
                            // All five parallel arrays are sized to the item count, so entry k in
                            // each describes the same item.
                            ItemsHolder.names = new String[allParts.length];
                            ItemsHolder.labels = new String[allParts.length];
                            ItemsHolder.sizes = new short[allParts.length];
                            ItemsHolder.flags = new byte[allParts.length];
                            ItemsHolder.indexes = new int[allParts.length];
                            for (int k = constants[6]; !isGreaterOrEqual(k, allParts.length); ++k) {
                                final String part = allParts[k].trim();
                                final byte[] fieldDelimBytes = new byte[constants[3]];
                                fieldDelimBytes[constants[6]] = (byte) constants[6];
                                fieldDelimBytes[constants[2]] = (byte) constants[49];
                                delim = TextCodec.decode(fieldDelimBytes);
                                final String[] data = AutoJoiner.split(part, delim);
                                ItemsHolder.names[k] = data[constants[6]];
                                ItemsHolder.labels[k] = data[constants[2]];
                                // Fields 2 and 3 must parse as short and byte; a bad number, or
                                // fewer than four fields, throws into the catch below and leaves
                                // pending true so the next pass retries.
                                ItemsHolder.sizes[k] = Short.parseShort(data[constants[3]]);
                                ItemsHolder.flags[k] = Byte.parseByte(data[constants[9]]);
                                // Each item's index is simply its position in the received list.
                                ItemsHolder.indexes[k] = k;
                            }
                            // Only after a full parse are items saved, stores cleared, objects
                            // rebuilt and the menu refreshed, in that order, before pending is
                            // cleared to end the loop.
                            ItemsHolder.saveItems();
                            ServerSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.refresh();
                            Seeker.pending = (constants[6] != 0);
                        } catch (Exception e) {
                            // Parse failures show a fixed notice decoded from constants; the
                            // connection is still closed normally.
                            final byte[] noticeBytes = new byte[constants[11]];
                            noticeBytes[constants[6]] = (byte) constants[6];
                            noticeBytes[constants[2]] = (byte) constants[50];
                            noticeBytes[constants[3]] = (byte) constants[16];
                            noticeBytes[constants[9]] = (byte) constants[51];
                            noticeBytes[constants[12]] = (byte) constants[6];
                            noticeBytes[constants[4]] = (byte) constants[52];
                            noticeBytes[constants[19]] = (byte) constants[6];
                            noticeBytes[constants[20]] = (byte) constants[53];
                            noticeBytes[constants[22]] = (byte) constants[6];
                            noticeBytes[constants[23]] = (byte) constants[54];
                            noticeBytes[constants[7]] = (byte) constants[6];
                            noticeBytes[constants[25]] = (byte) constants[55];
                            noticeBytes[constants[27]] = (byte) constants[6];
                            noticeBytes[constants[28]] = (byte) constants[56];
                            noticeBytes[constants[30]] = (byte) constants[6];
                            noticeBytes[constants[31]] = (byte) constants[10];
                            noticeBytes[constants[32]] = (byte) constants[6];
                            noticeBytes[constants[33]] = (byte) constants[53];
                            noticeBytes[constants[34]] = (byte) constants[6];
                            noticeBytes[constants[35]] = (byte) constants[10];
                            noticeBytes[constants[1]] = (byte) constants[6];
                            noticeBytes[constants[37]] = (byte) constants[56];
                            noticeBytes[constants[39]] = (byte) constants[6];
                            noticeBytes[constants[40]] = (byte) constants[57];
                            noticeBytes[constants[41]] = (byte) constants[6];
                            noticeBytes[constants[42]] = (byte) constants[58];
                            noticeBytes[constants[43]] = (byte) constants[6];
                            noticeBytes[constants[44]] = (byte) constants[53];
                            noticeBytes[constants[45]] = (byte) constants[6];
                            noticeBytes[constants[46]] = (byte) constants[59];
                            noticeBytes[constants[16]] = (byte) constants[6];
                            noticeBytes[constants[60]] = (byte) constants[61];
                            noticeBytes[constants[53]] = (byte) constants[6];
                            noticeBytes[constants[62]] = (byte) constants[63];
                            noticeBytes[constants[64]] = (byte) constants[6];
                            noticeBytes[constants[65]] = (byte) constants[58];
                            noticeBytes[constants[66]] = (byte) constants[6];
                            noticeBytes[constants[67]] = (byte) constants[53];
                            noticeBytes[constants[68]] = (byte) constants[6];
                            noticeBytes[constants[69]] = (byte) constants[59];
                            noticeBytes[constants[0]] = (byte) constants[6];
                            noticeBytes[constants[70]] = (byte) constants[71];
                            noticeBytes[constants[72]] = (byte) constants[6];
                            noticeBytes[constants[73]] = (byte) constants[74];
                            noticeBytes[constants[48]] = (byte) constants[6];
                            noticeBytes[constants[75]] = (byte) constants[76];
                            noticeBytes[constants[21]] = (byte) constants[6];
                            noticeBytes[constants[77]] = (byte) constants[71];
                            noticeBytes[constants[78]] = (byte) constants[6];
                            noticeBytes[constants[17]] = (byte) constants[74];
                            final String msg = TextCodec.decode(noticeBytes);
                            GameView.showNotice(msg);
                        }
                    } else {
                        // A reply that did not match is followed by one line of text, which is
                        // shown to the user as is.
                        GameView.showNotice(reader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    final byte[] errorBytes = new byte[constants[36]];
                    errorBytes[constants[6]] = (byte) constants[6];
                    errorBytes[constants[2]] = (byte) constants[79];
                    errorBytes[constants[3]] = (byte) constants[6];
                    errorBytes[constants[9]] = (byte) constants[58];
                    errorBytes[constants[12]] = (byte) constants[6];
                    errorBytes[constants[4]] = (byte) constants[80];
                    errorBytes[constants[19]] = (byte) constants[6];
                    errorBytes[constants[20]] = (byte) constants[57];
                    errorBytes[constants[22]] = (byte) constants[6];
                    errorBytes[constants[23]] = (byte) constants[81];
                    errorBytes[constants[7]] = (byte) constants[6];
                    errorBytes[constants[25]] = (byte) constants[53];
                    errorBytes[constants[27]] = (byte) constants[6];
                    errorBytes[constants[28]] = (byte) constants[82];
                    errorBytes[constants[30]] = (byte) constants[6];
                    errorBytes[constants[31]] = (byte) constants[58];
                    errorBytes[constants[32]] = (byte) constants[16];
                    errorBytes[constants[33]] = (byte) constants[83];
                    errorBytes[constants[34]] = (byte) constants[6];
                    errorBytes[constants[35]] = (byte) constants[53];
                    errorBytes[constants[1]] = (byte) constants[6];
                    errorBytes[constants[37]] = (byte) constants[84];
                    errorBytes[constants[39]] = (byte) constants[16];
                    errorBytes[constants[40]] = (byte) constants[85];
                    errorBytes[constants[41]] = (byte) constants[6];
                    errorBytes[constants[42]] = (byte) constants[82];
                    errorBytes[constants[43]] = (byte) constants[6];
                    errorBytes[constants[44]] = (byte) constants[53];
                    errorBytes[constants[45]] = (byte) constants[6];
                    errorBytes[constants[46]] = (byte) constants[57];
                    errorBytes[constants[16]] = (byte) constants[16];
                    errorBytes[constants[60]] = (byte) constants[86];
                    errorBytes[constants[53]] = (byte) constants[6];
                    errorBytes[constants[62]] = (byte) constants[52];
                    errorBytes[constants[64]] = (byte) constants[6];
                    errorBytes[constants[65]] = (byte) constants[53];
                    errorBytes[constants[66]] = (byte) constants[6];
                    errorBytes[constants[67]] = (byte) constants[82];
                    errorBytes[constants[68]] = (byte) constants[16];
                    errorBytes[constants[69]] = (byte) constants[87];
                    errorBytes[constants[0]] = (byte) constants[6];
                    errorBytes[constants[70]] = (byte) constants[52];
                    errorBytes[constants[72]] = (byte) constants[6];
                    errorBytes[constants[73]] = (byte) constants[53];
                    errorBytes[constants[48]] = (byte) constants[6];
                    errorBytes[constants[75]] = (byte) constants[59];
                    errorBytes[constants[21]] = (byte) constants[6];
                    errorBytes[constants[77]] = (byte) constants[71];
                    errorBytes[constants[78]] = (byte) constants[6];
                    errorBytes[constants[17]] = (byte) constants[74];
                    errorBytes[constants[11]] = (byte) constants[6];
                    errorBytes[constants[18]] = (byte) constants[76];
                    errorBytes[constants[88]] = (byte) constants[6];
                    errorBytes[constants[24]] = (byte) constants[71];
                    errorBytes[constants[26]] = (byte) constants[6];
                    errorBytes[constants[29]] = (byte) constants[74];
                    final String msg = TextCodec.decode(errorBytes);
                    GameView.showNotice(msg);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The table holds every number the class uses, so it must be built before any constructor,
     * update, draw or sync call.
     */
    private static void initConstants() {
        constants = new int[89];
        constants[0] = 40;
        constants[1] = 20;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 5;
        constants[5] = 300;
        constants[6] = 0;
        constants[7] = 10;
        constants[8] = -1;
        constants[9] = 3;
        constants[10] = 100;
        constants[11] = 50;
        constants[12] = 4;
        constants[13] = -5;
        constants[14] = 1433;
        constants[15] = 1434;
        constants[16] = 30;
        constants[17] = 49;
        constants[18] = 51;
        constants[19] = 6;
        constants[20] = 7;
        constants[21] = 46;
        constants[22] = 8;
        constants[23] = 9;
        constants[24] = 53;
        constants[25] = 11;
        constants[26] = 54;
        constants[27] = 12;
        constants[28] = 13;
        constants[29] = 55;
        constants[30] = 14;
        constants[31] = 15;
        constants[32] = 16;
        constants[33] = 17;
        constants[34] = 18;
        constants[35] = 19;
        constants[36] = 56;
        constants[37] = 21;
        constants[38] = 57;
        constants[39] = 22;
        constants[40] = 23;
        constants[41] = 24;
        constants[42] = 25;
        constants[43] = 26;
        constants[44] = 27;
        constants[45] = 28;
        constants[46] = 29;
        // The port passed to SocketOpener.open.
        constants[47] = 6666;
        constants[48] = 44;
        constants[49] = 58;
        constants[50] = 76;
        constants[51] = -41;
        constants[52] = 105;
        constants[53] = 32;
        constants[54] = 108;
        constants[55] = 111;
        constants[56] = 97;
        constants[57] = 110;
        constants[58] = 104;
        constants[59] = 115;
        constants[60] = 31;
        constants[61] = -31;
        constants[62] = 33;
        constants[63] = 99;
        constants[64] = 34;
        constants[65] = 35;
        constants[66] = 36;
        constants[67] = 37;
        constants[68] = 38;
        constants[69] = 39;
        constants[70] = 41;
        constants[71] = 101;
        constants[72] = 42;
        constants[73] = 43;
        constants[74] = 114;
        constants[75] = 45;
        constants[76] = 118;
        constants[77] = 47;
        constants[78] = 48;
        constants[79] = 75;
        constants[80] = -12;
        constants[81] = 103;
        constants[82] = 116;
        constants[83] = -61;
        constants[84] = 107;
        constants[85] = -65;
        constants[86] = -47;
        constants[87] = -37;
        constants[88] = 52;
    }

    /**
     * The helpers below only wrap the int and null comparisons.
     */
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }

    private static boolean isGreaterOrEqual(final int left, final int right) {
        return left >= right;
    }

    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }

    private static boolean isNull(final Object value) {
        return value == null;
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
     * Drops all static state, including the constants table, so cinitclone must run again before
     * any other method is used.
     */
    public static void clears() {
        Seeker.pending = false;
        Seeker.authenticated = false;
        Seeker.messages = null;
        Seeker.pendingRequest = false;
        Seeker.constants = null;
    }
}
