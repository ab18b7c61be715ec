/*
 * Keeps movement state for one entity tied to a session looked up by id: start, target and a
 * per-step progress value, with the step size taken from the coordinate difference shifted right
 * by two. Also runs a static polling loop. While `loaded` is set, it opens a socket, sends the
 * client id and reads a line-based reply. On success the reply fills the screen item list, the
 * `entries` buffer and the `GameMenu` arrays, and the loop ends. Every number it uses comes from
 * the static `constants` table. The static block fills that table before any constructor or the
 * loop can read it.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSyncClient
{

    /**
     * Start point of the move; `moveTo` measures its step from here and never changes it.
     */
    public int startX;
    public int startY;
    public int targetX;
    public int targetY;
    /**
     * Per-step offsets; the shift by `constants[0x1]` (2) divides a distance by four, rounding
     * toward negative infinity.
     */
    public int progressX;
    public int progressY;
    public int entity;
    public RemoteSession2 session;
    /**
     * 0 by default, 1 after the target-only constructor, 2 after `moveTo`.
     */
    public byte moveState;
    public NetworkSyncLoader loader;
    /**
     * `constants[0x0]` is 0, so this starts false; it reads the table during construction, after
     * static initialization has filled it.
     */
    public boolean isActive = constants[0x0] != 0;

    public long lastUpdate = 0L;
    /**
     * The sync loop runs only while this is true; some other code must set it before calling
     * `runSyncLoop`, and a fully parsed reply clears it.
     */
    public static boolean loaded;
    /**
     * Recomputed from the server's first reply line on each pass; while false, every pass sends
     * the client id again.
     */
    public static boolean authenticated;
    /**
     * Receives one trimmed element per comma-free piece of the worlds line; it is appended to, not
     * cleared, on each successful parse.
     */
    public static ServerDataBuffer entries;
    /**
     * Set to true once an id has been sent, which stops `showFixedError` from being called on
     * later passes.
     */
    public static boolean connectionError;

    /**
     * Fills `constants` and `entries` before any instance field initializer or method of this
     * class can run.
     */
    static
    {
    	Static.regClass(139);
    	initStatics();
    }
    
    
    /**
     * Gives a fresh constant table and an empty `entries` buffer; after `clears()` this must run
     * again before any constructor or `runSyncLoop`, since both read `constants`.
     */
    public static void initStatics()
    {
    	initConstants();
    	entries = new ServerDataBuffer();
    	
    }

    

    /**
     * Target X equals start X here. With startX 100 and deviation 20, progressX is (100 - 20) >> 2
     * = 20. progressY is the fixed value 5, and moveState stays 0.
     */
    public ServerSyncClient(short entity, short syncId, int deviation, int startY, int startX, int targetY)
    {
        this.entity = entity;
        session     = ConnectionManager2.lookup(syncId);
        this.startX = startX;
        this.startY = startY;
        targetX     = startX;
        this.targetY = targetY;
        progressX  = (startX - deviation) >> constants[0x1];
        progressY  = constants[0x2];
    }

    /**
     * Start and target are the same point, so no progress is set and both offsets stay 0.
     */
    public ServerSyncClient(short entity, short syncId, int targetX, int targetY)
    {
        this.entity = entity;
        session     = ConnectionManager2.lookup(syncId);
        this.targetX = targetX;
        this.startX  = targetX;
        this.targetY = targetY;
        this.startY  = targetY;
        moveState    = (byte)constants[0x3];
    }

    // Sets a new target and the step toward it
    public final void moveTo(int targetX, int targetY)
    {
        this.targetX = targetX;
        this.targetY = targetY;
        progressX    = (targetX - startX) >> constants[0x1];
        progressY    = (targetY - startY) >> constants[0x1];
        moveState    = (byte)constants[0x1];
    }

    // Polls the server while the flag is set; a successful load clears it
    public static void runSyncLoop() {
        // Each pass either ends the loop by clearing `loaded` or repeats after the next sleep, so
        // a failing server is retried every 3.12 seconds.
        while (loaded) {
            try {
                if (!connectionError)
                    GameView.showFixedError();

                // Waits before each attempt, including the first; an interrupt here is caught by
                // the outermost handler and the loop goes on.
                Thread.sleep(3120L);

                String host = StringCipher.bytesToString(new byte[] {
                    (byte) constants[0x0],
                    (byte) constants[0x5],
                    (byte) constants[0x0],
                    (byte) constants[0x7],
                    (byte) constants[0x0],
                    (byte) constants[0x9],
                    (byte) constants[0x0],
                    (byte) constants[0xC],
                    (byte) constants[0x0],
                    (byte) constants[0xF],
                    (byte) constants[0x0],
                    (byte) constants[0x12],
                    (byte) constants[0x0],
                    (byte) constants[0x15],
                    (byte) constants[0x0],
                    (byte) constants[0xC],
                    (byte) constants[0x0],
                    (byte) constants[0x15],
                    (byte) constants[0x0],
                    (byte) constants[0x1C],
                    (byte) constants[0x0],
                    (byte) constants[0x1F],
                    (byte) constants[0x0],
                    (byte) constants[0xC],
                    (byte) constants[0x0],
                    (byte) constants[0x7],
                    (byte) constants[0x0],
                    (byte) constants[0x9],
                    (byte) constants[0x0],
                    (byte) constants[0x5]
                });

                // Port 6666 from the table; `host` is assembled from table values through
                // `StringCipher`.
                int port = constants[0x28];

                // Try-with-resources closes the socket after each pass, whether it succeeds or
                // throws.
                try (Socket socket = SocketFactory.openSocket(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // `constants[0x3]` is 1, so autoflush is on and `println` sends the id at
                    // once, without an explicit flush.
                    PrintWriter writer = new PrintWriter(
                        new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[0x3] != 0
                    );

                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                        new InputStreamReader(in, StandardCharsets.UTF_8)
                    );

                    // Sent only when the previous pass did not authenticate, so the server gets
                    // the id before it writes its first line.
                    if (!authenticated) {
                        writer.println(GameBitmaps.clientId);
                        connectionError = constants[0x3] != 0;
                    }

                    // A closed stream returns null here, and `trim` then throws; the catch below
                    // turns that into a notice.
                    String response = reader.readLine().trim();
                    authenticated = response.equals(StringCipher.bytesToString(new byte[] {
                        (byte) constants[0x0],
                        (byte) constants[0x5]
                    }));

                    // Reply order after success: banner, a count N, N message lines, footer, the
                    // servers line, then the worlds line.
                    if (authenticated) {
                        String banner = reader.readLine();
                        // A non-numeric count throws into the outer catch. A count of 0 or less
                        // reads no lines and leaves the message empty.
                        int lines = Integer.parseInt(reader.readLine());
                        StringBuffer msg = new StringBuffer();
                        for (int i = constants[0x0]; i < lines; i++) {
                            // Each message line gets a separator built from the table appended
                            // after it, so the combined text ends with one too.
                            msg.append(reader.readLine()).append(StringCipher.bytesToString(new byte[] {
                                (byte) constants[0x0],
                                (byte) constants[0x10]
                            }));
                        }
                        String footer = reader.readLine();
                        // Banner, message and footer are added as three separate items, in that
                        // order.
                        GameScreen3.items.addElement(banner);
                        GameScreen3.items.addElement(msg.toString());
                        GameScreen3.items.addElement(footer);

                        String servers = reader.readLine();
                        String worlds  = reader.readLine();
                        String[] worldList = CommandHandler.split(worlds, StringCipher.bytesToString(new byte[] {
                            (byte) constants[0x0],
                            (byte) constants[0x29]
                        }));
                        for (int i = constants[0x0]; i < worldList.length; i++) {
                            entries.addElement(worldList[i].trim());
                        }

                        // Cleared before the server rows are parsed, so a parse failure below
                        // still leaves no dialog open.
                        GameView.activeDialog = null;

                        try {
                            String[] rows = CommandHandler.split(servers, StringCipher.bytesToString(new byte[] {
                                (byte) constants[0x0],
                                (byte) constants[0x29]
                            }));
                            // All five arrays are replaced before parsing starts. A bad row leaves
                            // them partly filled, with nulls or zeros after the failed index.
                            GameMenu.names      = new String[rows.length];
                            GameMenu.values     = new String[rows.length];
                            GameMenu.priorities = new short[rows.length];
                            GameMenu.flags      = new byte[rows.length];
                            GameMenu.indices    = new int[rows.length];
                            for (int i = constants[0x0]; i < rows.length; i++) {
                                // Each row must split into at least four columns. Fewer columns
                                // throws out of bounds and is reported through the notice in the
                                // catch below.
                                String[] cols = CommandHandler.split(
                                    rows[i].trim(),
                                    StringCipher.bytesToString(new byte[] {
                                        (byte) constants[0x0],
                                        (byte) constants[0x2A]
                                    }));
                                // Column indices come from the table: name is column 0, value
                                // column 1, priority column 2 and flags column 3.
                                GameMenu.names[i]      = cols[constants[0x0]];
                                GameMenu.values[i]     = cols[constants[0x3]];
                                // `parseShort` and `parseByte` throw on text that is not a number
                                // or lies out of range, for example a flags value of 200.
                                GameMenu.priorities[i] = Short.parseShort(cols[constants[0x1]]);
                                GameMenu.flags[i]      = Byte.parseByte(cols[constants[0x6]]);
                                // Records each row's position in parse order.
                                GameMenu.indices[i]    = i;
                            }

                            // Save, store wipe, object setup and menu display happen in this
                            // order, and only after every row has parsed.
                            GameMenu.saveData();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.show();
                            // `constants[0x0]` is 0, so this stops the loop; it is the only path
                            // that ends it.
                            loaded = constants[0x0] != 0;
                        } catch (Exception e) {
                            GameView.showNotice(StringCipher.bytesToString(new byte[] {
                                (byte) constants[0x0],
                                (byte) constants[0x2B],
                                (byte) constants[0x4],
                                (byte) constants[0x2C],
                                (byte) constants[0x0],
                                (byte) constants[0x2D],
                                (byte) constants[0x0],
                                (byte) constants[0x2E],
                                (byte) constants[0x0],
                                (byte) constants[0x2F],
                                (byte) constants[0x0],
                                (byte) constants[0x30],
                                (byte) constants[0x0],
                                (byte) constants[0x31],
                                (byte) constants[0x0],
                                (byte) constants[0x32],
                                (byte) constants[0x0],
                                (byte) constants[0x2E],
                                (byte) constants[0x0],
                                (byte) constants[0x32],
                                (byte) constants[0x0],
                                (byte) constants[0x31],
                                (byte) constants[0x0],
                                (byte) constants[0x33],
                                (byte) constants[0x0],
                                (byte) constants[0x34],
                                (byte) constants[0x0],
                                (byte) constants[0x2E],
                                (byte) constants[0x0],
                                (byte) constants[0x35],
                                (byte) constants[0x0],
                                (byte) constants[0x37],
                                (byte) constants[0x0],
                                (byte) constants[0x39],
                                (byte) constants[0x0],
                                (byte) constants[0x34],
                                (byte) constants[0x0],
                                (byte) constants[0x2E],
                                (byte) constants[0x0],
                                (byte) constants[0x35],
                                (byte) constants[0x0],
                                (byte) constants[0x42],
                                (byte) constants[0x0],
                                (byte) constants[0x45],
                                (byte) constants[0x0],
                                (byte) constants[0x47],
                                (byte) constants[0x0],
                                (byte) constants[0x42],
                                (byte) constants[0x0],
                                (byte) constants[0x45]
                            }));
                        }
                    } else {
                        // A rejected login shows the server's next line as the notice, and the
                        // loop retries.
                        GameView.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameView.showNotice(StringCipher.bytesToString(new byte[] {
                        (byte) constants[0x0],
                        (byte) constants[0x4A],
                        (byte) constants[0x0],
                        (byte) constants[0x34],
                        (byte) constants[0x0],
                        (byte) constants[0x4B],
                        (byte) constants[0x0],
                        (byte) constants[0x33],
                        (byte) constants[0x0],
                        (byte) constants[0x4C],
                        (byte) constants[0x0],
                        (byte) constants[0x2E],
                        (byte) constants[0x0],
                        (byte) constants[0x4D],
                        (byte) constants[0x0],
                        (byte) constants[0x34],
                        (byte) constants[0x4],
                        (byte) constants[0x4E],
                        (byte) constants[0x0],
                        (byte) constants[0x2E],
                        (byte) constants[0x0],
                        (byte) constants[0x4F],
                        (byte) constants[0x4],
                        (byte) constants[0x50],
                        (byte) constants[0x0],
                        (byte) constants[0x4D],
                        (byte) constants[0x0],
                        (byte) constants[0x2E],
                        (byte) constants[0x0],
                        (byte) constants[0x33],
                        (byte) constants[0x4],
                        (byte) constants[0x51],
                        (byte) constants[0x0],
                        (byte) constants[0x2D],
                        (byte) constants[0x0],
                        (byte) constants[0x2E],
                        (byte) constants[0x0],
                        (byte) constants[0x4D],
                        (byte) constants[0x4],
                        (byte) constants[0x52],
                        (byte) constants[0x0],
                        (byte) constants[0x2D],
                        (byte) constants[0x0],
                        (byte) constants[0x2E],
                        (byte) constants[0x0],
                        (byte) constants[0x35],
                        (byte) constants[0x0],
                        (byte) constants[0x42],
                        (byte) constants[0x0],
                        (byte) constants[0x45],
                        (byte) constants[0x0],
                        (byte) constants[0x47],
                        (byte) constants[0x0],
                        (byte) constants[0x42],
                        (byte) constants[0x0],
                        (byte) constants[0x45]
                    }));
                }
            } catch (Exception e) {
                // retried on the next pass
            }
        }
    }

    /**
     * Resets all static state to defaults. Because it nulls `constants`, `initStatics` must run
     * before any later construction or sync.
     */
    public static void clears()
    {
    

        loaded = false;
        authenticated = false;
        entries = null;
        connectionError = false;
    	constants = null;
    }

    /**
     * Holds every numeric literal the class uses, reached by index; it stays null until
     * `initConstants` runs.
     */
    private static int[] constants;

    // Fills the table of numbers used for offsets and values
    private static void initConstants() {
        // 84 slots, indices 0x0 through 0x53, all assigned below.
        constants = new int[84];

        constants[0x0] = 0;
        constants[0x1] = 2;
        constants[0x2] = 5;
        constants[0x3] = 1;
        constants[0x4] = 30;
        constants[0x5] = 49;
        constants[0x6] = 3;
        constants[0x7] = 50;
        constants[0x8] = 4;
        constants[0x9] = 51;
        constants[0xA] = 6;
        constants[0xB] = 7;
        constants[0xC] = 46;
        constants[0xD] = 8;
        constants[0xE] = 9;
        constants[0xF] = 53;
        constants[0x10] = 10;
        constants[0x11] = 11;
        constants[0x12] = 54;
        constants[0x13] = 12;
        constants[0x14] = 13;
        constants[0x15] = 55;
        constants[0x16] = 14;
        constants[0x17] = 15;
        constants[0x18] = 16;
        constants[0x19] = 17;
        constants[0x1A] = 18;
        constants[0x1B] = 19;
        constants[0x1C] = 56;
        constants[0x1D] = 20;
        constants[0x1E] = 21;
        constants[0x1F] = 57;
        constants[0x20] = 22;
        constants[0x21] = 23;
        constants[0x22] = 24;
        constants[0x23] = 25;
        constants[0x24] = 26;
        constants[0x25] = 27;
        constants[0x26] = 28;
        constants[0x27] = 29;
        constants[0x28] = 6666;
        constants[0x29] = 44;
        constants[0x2A] = 58;
        constants[0x2B] = 76;
        constants[0x2C] = -41;
        constants[0x2D] = 105;
        constants[0x2E] = 32;
        constants[0x2F] = 108;
        constants[0x30] = 111;
        constants[0x31] = 97;
        constants[0x32] = 100;
        constants[0x33] = 110;
        constants[0x34] = 104;
        constants[0x35] = 115;
        constants[0x36] = 31;
        constants[0x37] = -31;
        constants[0x38] = 33;
        constants[0x39] = 99;
        constants[0x3A] = 34;
        constants[0x3B] = 35;
        constants[0x3C] = 36;
        constants[0x3D] = 37;
        constants[0x3E] = 38;
        constants[0x3F] = 39;
        constants[0x40] = 40;
        constants[0x41] = 41;
        constants[0x42] = 101;
        constants[0x43] = 42;
        constants[0x44] = 43;
        constants[0x45] = 114;
        constants[0x46] = 45;
        constants[0x47] = 118;
        constants[0x48] = 47;
        constants[0x49] = 48;
        constants[0x4A] = 75;
        constants[0x4B] = -12;
        constants[0x4C] = 103;
        constants[0x4D] = 116;
        constants[0x4E] = -61;
        constants[0x4F] = 107;
        constants[0x50] = -65;
        constants[0x51] = -47;
        constants[0x52] = -37;
        constants[0x53] = 52;
    }
}
