/*
 * Moves a homing entity one tick at a time, and runs the blocking startup exchange with a server.
 * An instance either steers toward the first player in World.players or, while phase is 1 to 3,
 * falls under a constant pull and then switches back to steering. It removes itself from
 * World.activeEntities once inside the player's box. The static side shares one table, constants,
 * which initConstants fills through initStatics at class load. Every index and small literal in
 * the class reads from that table, so it must exist before update or connectLoop runs, and clears
 * drops it. connectLoop repeats connect, handshake and parse until a full item list is stored,
 * then sets connected to false.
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

/**
 * Entity that homes in on the first player, together with the static loop that
 * fetches the startup data from the server over a plain socket.
 */
public final class NetworkClient4 {

    /**
     * Position in the same units as the target player's x and y. It is advanced by the velocity
     * before steering is recomputed, so each tick moves along the previous tick's direction.
     */
    private int x;

    private int y;

    /**
     * Horizontal step added to x each tick. In the falling phase it is nudged one unit per tick
     * back into the range -2 to 2, so 5 becomes 4, then 3, then 2.
     */
    private int velX;

    /**
     * Vertical step added to y each tick. In the falling phase it gains 2 per tick, and reaching
     * exactly 6 ends that phase.
     */
    private int velY;
    /**
     * Cycles 1, 2, 3, 0 while steering: it is incremented first and reset to 0 when it equals
     * stepTable[0], which is 4.
     */
    private int timer;
    /**
     * Aim point, captured only in the steering branch. The falling branch therefore re-aims at the
     * point stored on the last steering tick.
     */
    private int targetX;
    private int targetY;
    /**
     * Second argument passed to Geometry.scaledCos and scaledSin. It grows by 1 on every steering
     * tick and is set to 11 when the falling phase ends.
     */
    private int heading;
    /**
     * Values 1, 2 and 3 select the falling branch of update. Anything at or below 0, or at or
     * above 4, selects steering, and that includes the default of zero.
     */
    private int phase;
    /**
     * Three entries set by initStatics to 4, 1 and 4; update reads only index 0, as the wrap point
     * for timer.
     */
    private static int[] stepTable;

    /**
     * Loop condition of connectLoop. The loop itself only ever sets it to false, after a
     * successful item load.
     */
    public static boolean connected;
    /**
     * Result of comparing the server's first reply line with the expected token on the latest
     * pass. While it is true, later passes skip sending the handshake.
     */
    public static boolean authenticated;
    /**
     * Receives each trimmed entry of the winners line. Entries are appended on every authenticated
     * pass; initStatics replaces the list and clears drops it.
     */
    public static ServerResponses messages;
    /**
     * Set once the handshake has been written. From then on connectLoop stops calling
     * GameView.hideMenu.
     */
    public static boolean pending;

    /**
     * Shared table of 85 ints built by initConstants. Indexes 1, 3, 5, 0 and 7 hold 0, 1, 2, 3 and
     * 4, and the class reads them wherever it needs those small numbers.
     */
    private static int[] constants;

    static {
        // Runs when the class is loaded, so the table and stepTable exist before any static or
        // instance method is called.
        Static.regClass(50);
        initStatics();
    }

    /**
     * Fills constants first, because every later index depends on it. Each table built here has
     * length constants[0], which is 3.
     */
    public static void initStatics() {
        initConstants();
        int[] initialTable = new int[constants[0]];
        initialTable[constants[1]] = constants[2];
        initialTable[constants[3]] = constants[4];
        initialTable[constants[5]] = constants[6];

        int[] flightTable = new int[constants[0]];
        flightTable[constants[1]] = constants[2];
        flightTable[constants[3]] = constants[4];
        flightTable[constants[5]] = constants[6];

        // Becomes stepTable with entries 4, 1 and 4 at indexes 0, 1 and 2.
        int[] lifetimeTable = new int[constants[0]];
        lifetimeTable[constants[1]] = constants[7];
        lifetimeTable[constants[3]] = constants[3];
        lifetimeTable[constants[5]] = constants[7];

        stepTable = lifetimeTable;
        // Replaces messages with an empty instance. Calling initStatics again after clears
        // restores a usable state.
        messages = new ServerResponses();
    }

    /**
     * Advances the entity by one tick. Which branch runs depends only on phase, and each branch
     * ends the call without running the other.
     */
    public final void update() {
        // Phase 0 (the default) or 4 steers; phase 1 to 3 falls through to the falling code below.
        if ((phase <= 0) || (phase >= constants[7])) {
            // Always aims at element 0. An empty players list makes elementAt throw, and an
            // element that is not a PlayerCharacter makes the cast fail.
            PlayerCharacter target = (PlayerCharacter) World.players.elementAt(constants[1]);
            targetX = target.x;
            // Aims one hitHeight above the player's y, and the hit box below is centred on that
            // point. For example, a player at y 100 with hitHeight 20 gives targetY 80 and a box
            // from 60 to 100, both ends excluded.
            targetY = target.y - target.hitHeight;
            x += velX;
            y += velY;
            // heading rises by 1 per tick, so starting from 11 it reaches 14 after three steering
            // ticks.
            heading += constants[3];
            // The angle runs from the already moved position to the aim point, so the new velocity
            // takes effect from the next tick.
            velX = Geometry.scaledCos(Geometry.angle(targetX - x, targetY - y), heading);
            velY = Geometry.scaledSin(Geometry.angle(targetX - x, targetY - y), heading);
            timer += constants[3];
            if (timer == stepTable[constants[1]]) {
                timer = constants[1];
            }
            // Uses strict inequalities on both axes: the entity must be closer than hitWidth
            // horizontally and hitHeight vertically to the aim point. Landing exactly on an edge
            // does not count.
            if ((x < targetX + target.hitWidth)
                    && (x > targetX - target.hitWidth)
                    && (y < targetY + target.hitHeight)
                    && (y > targetY - target.hitHeight)) {
                // Removes itself from the shared entity list; the method then returns at once.
                World.activeEntities.removeElement(this);
            }
            return;
        }
        // Falling branch: moves first with the current velocity, then adds 2 to velY as a constant
        // downward pull.
        x += velX;
        y += velY;
        velY += constants[5];
        // Pulls velX back toward the range -2 to 2 one unit per tick instead of clamping in one
        // step. A value already inside the range is left alone.
        if (velX < constants[8]) {
            velX += constants[3];
        }
        if (velX > constants[5]) {
            velX -= constants[3];
        }
        // The phase ends only when velY equals 6 exactly. velY changes by 2 per tick, so a start
        // value of -4 passes -2, 0, 2 and 4 and triggers on the fifth tick.
        if (velY == constants[9]) {
            // Phase 2 goes to 0 and any other falling phase goes to 4. Both are steering values,
            // so the next tick steers.
            if (phase != constants[5]) {
                phase = constants[7];
            } else {
                phase = constants[1];
            }
            // Restarts steering at heading 11 and re-aims at the stored target point, which only
            // the steering branch updates.
            heading = constants[6];
            velX = Geometry.scaledCos(Geometry.angle(targetX - x, targetY - y), heading);
            velY = Geometry.scaledSin(Geometry.angle(targetX - x, targetY - y), heading);
        }
    }

    /**
     * Blocks until connected becomes false. Each pass sleeps, opens one socket, does one exchange
     * and closes the socket through try-with-resources, whatever the outcome.
     */
    public static void connectLoop() {
        while (connected) {
            try {
                if (!pending) {
                    // The menu is hidden on every pass until the handshake has been sent once.
                    GameView.hideMenu();
                }
                // wait a little over three seconds before each attempt
                Thread.sleep(3 * 1040);

                byte[] bytesArray = new byte[constants[10]];
                bytesArray[constants[1]] = (byte) constants[1];
                bytesArray[constants[3]] = (byte) constants[11];
                bytesArray[constants[5]] = (byte) constants[1];
                bytesArray[constants[0]] = (byte) constants[12];
                bytesArray[constants[7]] = (byte) constants[1];
                bytesArray[constants[4]] = (byte) constants[13];
                bytesArray[constants[9]] = (byte) constants[1];
                bytesArray[constants[14]] = (byte) constants[15];
                bytesArray[constants[16]] = (byte) constants[1];
                bytesArray[constants[17]] = (byte) constants[18];
                bytesArray[constants[2]] = (byte) constants[1];
                bytesArray[constants[6]] = (byte) constants[19];
                bytesArray[constants[20]] = (byte) constants[1];
                bytesArray[constants[21]] = (byte) constants[22];
                bytesArray[constants[23]] = (byte) constants[1];
                bytesArray[constants[24]] = (byte) constants[15];
                bytesArray[constants[25]] = (byte) constants[1];
                bytesArray[constants[26]] = (byte) constants[22];
                bytesArray[constants[27]] = (byte) constants[1];
                bytesArray[constants[28]] = (byte) constants[29];
                bytesArray[constants[30]] = (byte) constants[1];
                bytesArray[constants[31]] = (byte) constants[32];
                bytesArray[constants[33]] = (byte) constants[1];
                bytesArray[constants[34]] = (byte) constants[15];
                bytesArray[constants[35]] = (byte) constants[1];
                bytesArray[constants[36]] = (byte) constants[12];
                bytesArray[constants[37]] = (byte) constants[1];
                bytesArray[constants[38]] = (byte) constants[13];
                bytesArray[constants[39]] = (byte) constants[1];
                bytesArray[constants[40]] = (byte) constants[11];

                // The host comes from the table decoded above and the port from the constants
                // table. A failure in SocketOpener.open goes to the catch that prints the stack
                // trace and shows an error.
                String host = StringDecoder.bytesToString(bytesArray);
                int port = constants[41];
                try (Socket socket = SocketOpener.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on because constants[3] is 1, so println sends the handshake
                    // line at once.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);

                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The handshake is sent only while not authenticated. After a parse failure
                    // that followed a good token, the next pass reads the reply without sending
                    // the handshake again.
                    if (!authenticated) {
                        writer.println(MainScreen.handshakeText);
                        pending = constants[3] != 0;
                    }
                    // readLine returns null at end of stream, so trim then throws. That case lands
                    // in the socket-level catch, like any other I/O failure.
                    String response = reader.readLine().trim();
                    byte[] expectedBytes = new byte[constants[5]];
                    expectedBytes[constants[1]] = (byte) constants[1];
                    expectedBytes[constants[3]] = (byte) constants[11];
                    // Overwritten on each pass with whether the trimmed first line equals a fixed
                    // two-byte token decoded here.
                    authenticated = response.equals(StringDecoder.bytesToString(expectedBytes));

                    if (authenticated) {

                        // The authenticated reply is read in this order: one line, a count line,
                        // that many lines, one more line, a battle line and a winners line.
                        // Reading them in any other order would assign every field wrongly.
                        String receivedImei = reader.readLine();
                        // A non-numeric count throws NumberFormatException outside the inner try,
                        // so the socket-level catch handles it. A count of 0 or less gives an
                        // empty block.
                        int count = Integer.parseInt(reader.readLine());
                        StringBuffer sb = new StringBuffer();
                        // Each of the count lines is followed by a decoded separator, including
                        // the last one. Three lines give line, separator, line, separator, line,
                        // separator.
                        for (int i = constants[1]; i < count; i++) {
                            sb.append(reader.readLine());
                            byte[] separatorBytes = new byte[constants[5]];
                            separatorBytes[constants[1]] = (byte) constants[1];
                            separatorBytes[constants[3]] = (byte) constants[2];
                            sb.append(StringDecoder.bytesToString(separatorBytes));
                        }
                        String imei = reader.readLine();

                        // Three entries are appended to SplashScreen.responseLines on every
                        // authenticated pass, so each retry adds three more.
                        SplashScreen.responseLines.addElement(receivedImei);
                        SplashScreen.responseLines.addElement(sb.toString());
                        SplashScreen.responseLines.addElement(imei);
                        String battle = reader.readLine();
                        String winners = reader.readLine();

                        byte[] listSeparatorBytes = new byte[constants[5]];
                        listSeparatorBytes[constants[1]] = (byte) constants[1];
                        listSeparatorBytes[constants[3]] = (byte) constants[42];
                        // The winners line is split on a decoded separator, and each piece is
                        // trimmed and appended to messages.
                        String[] top = CommandDispatcher.splitString(winners,
                                StringDecoder.bytesToString(listSeparatorBytes));
                        for (int i = constants[1]; i < top.length; i++) {
                            messages.addElement(top[i].trim());
                        }

                        // The active menu is cleared before parsing, so it stays cleared even if
                        // parsing fails.
                        GameView.activeMenu = null;
                        try {
                            byte[] listSeparatorBytes2 = new byte[constants[5]];
                            listSeparatorBytes2[constants[1]] = (byte) constants[1];
                            listSeparatorBytes2[constants[3]] = (byte) constants[42];
                            String[] itemData = CommandDispatcher.splitString(battle,
                                    StringDecoder.bytesToString(listSeparatorBytes2));
                            // All five item arrays are replaced by fresh arrays sized to the entry
                            // count before any entry is parsed. If parsing fails, they keep
                            // whatever entries were filled so far.
                            GameMidlet.itemNames = new String[itemData.length];
                            GameMidlet.itemValues = new String[itemData.length];
                            GameMidlet.itemCodes = new short[itemData.length];
                            GameMidlet.itemFlags = new byte[itemData.length];
                            GameMidlet.itemIds = new int[itemData.length];
                            for (int i = constants[1]; i < itemData.length; i++) {
                                String line = itemData[i].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[5]];
                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                fieldSeparatorBytes[constants[3]] = (byte) constants[43];
                                // Each entry must split into at least four fields: name, value, a
                                // short code and a byte flag. Fewer fields throw
                                // ArrayIndexOutOfBoundsException, and non-numeric or out-of-range
                                // numbers throw NumberFormatException; the catch below handles
                                // both.
                                String[] parts = CommandDispatcher.splitString(line,
                                        StringDecoder.bytesToString(fieldSeparatorBytes));
                                GameMidlet.itemNames[i] = parts[constants[1]];
                                GameMidlet.itemValues[i] = parts[constants[3]];
                                GameMidlet.itemCodes[i] = Short.parseShort(parts[constants[5]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(parts[constants[0]]);
                                // The id is the entry's position, so the third entry gets id 2.
                                GameMidlet.itemIds[i] = i;
                            }
                            // Saves the items, deletes stored records, rebuilds the screens and
                            // opens the main menu, in that order, and only after every entry has
                            // parsed.
                            GameMidlet.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameView.initScreens();
                            GameView.mainMenu.open();
                            // constants[1] is zero, so this ends the retry loop
                            connected = constants[1] != 0;
                        } catch (Exception ex) {
                            // Any parse failure shows a fixed decoded message. connected stays
                            // true, so the loop tries again after the next sleep.
                            byte[] errBytes = new byte[constants[12]];
                            errBytes[constants[1]] = (byte) constants[1];
                            errBytes[constants[3]] = (byte) constants[44];
                            errBytes[constants[5]] = (byte) constants[10];
                            errBytes[constants[0]] = (byte) constants[45];
                            errBytes[constants[7]] = (byte) constants[1];
                            errBytes[constants[4]] = (byte) constants[46];
                            errBytes[constants[9]] = (byte) constants[1];
                            errBytes[constants[14]] = (byte) constants[47];
                            errBytes[constants[16]] = (byte) constants[1];
                            errBytes[constants[17]] = (byte) constants[48];
                            errBytes[constants[2]] = (byte) constants[1];
                            errBytes[constants[6]] = (byte) constants[49];
                            errBytes[constants[20]] = (byte) constants[1];
                            errBytes[constants[21]] = (byte) constants[50];
                            errBytes[constants[23]] = (byte) constants[1];
                            errBytes[constants[24]] = (byte) constants[51];
                            errBytes[constants[25]] = (byte) constants[1];
                            errBytes[constants[26]] = (byte) constants[47];
                            errBytes[constants[27]] = (byte) constants[1];
                            errBytes[constants[28]] = (byte) constants[51];
                            errBytes[constants[30]] = (byte) constants[1];
                            errBytes[constants[31]] = (byte) constants[50];
                            errBytes[constants[33]] = (byte) constants[1];
                            errBytes[constants[34]] = (byte) constants[52];
                            errBytes[constants[35]] = (byte) constants[1];
                            errBytes[constants[36]] = (byte) constants[53];
                            errBytes[constants[37]] = (byte) constants[1];
                            errBytes[constants[38]] = (byte) constants[47];
                            errBytes[constants[39]] = (byte) constants[1];
                            errBytes[constants[40]] = (byte) constants[54];
                            errBytes[constants[10]] = (byte) constants[1];
                            errBytes[constants[55]] = (byte) constants[56];
                            errBytes[constants[47]] = (byte) constants[1];
                            errBytes[constants[57]] = (byte) constants[58];
                            errBytes[constants[59]] = (byte) constants[1];
                            errBytes[constants[60]] = (byte) constants[53];
                            errBytes[constants[61]] = (byte) constants[1];
                            errBytes[constants[62]] = (byte) constants[47];
                            errBytes[constants[63]] = (byte) constants[1];
                            errBytes[constants[64]] = (byte) constants[54];
                            errBytes[constants[65]] = (byte) constants[1];
                            errBytes[constants[66]] = (byte) constants[67];
                            errBytes[constants[68]] = (byte) constants[1];
                            errBytes[constants[69]] = (byte) constants[70];
                            errBytes[constants[42]] = (byte) constants[1];
                            errBytes[constants[71]] = (byte) constants[72];
                            errBytes[constants[15]] = (byte) constants[1];
                            errBytes[constants[73]] = (byte) constants[67];
                            errBytes[constants[74]] = (byte) constants[1];
                            errBytes[constants[11]] = (byte) constants[70];
                            GameView.showError(StringDecoder.bytesToString(errBytes));
                        }
                    } else {
                        // When the token does not match, the next line the server sends is shown
                        // as the error text.
                        GameView.showError(reader.readLine());
                    }
                } catch (Exception e) {
                    // Connection, I/O and count-parsing failures end here: the stack trace is
                    // printed, a fixed decoded message is shown, and the loop retries.
                    e.printStackTrace();
                    byte[] eBytes = new byte[constants[29]];
                    eBytes[constants[1]] = (byte) constants[1];
                    eBytes[constants[3]] = (byte) constants[75];
                    eBytes[constants[5]] = (byte) constants[1];
                    eBytes[constants[0]] = (byte) constants[53];
                    eBytes[constants[7]] = (byte) constants[1];
                    eBytes[constants[4]] = (byte) constants[76];
                    eBytes[constants[9]] = (byte) constants[1];
                    eBytes[constants[14]] = (byte) constants[52];
                    eBytes[constants[16]] = (byte) constants[1];
                    eBytes[constants[17]] = (byte) constants[77];
                    eBytes[constants[2]] = (byte) constants[1];
                    eBytes[constants[6]] = (byte) constants[47];
                    eBytes[constants[20]] = (byte) constants[1];
                    eBytes[constants[21]] = (byte) constants[78];
                    eBytes[constants[23]] = (byte) constants[1];
                    eBytes[constants[24]] = (byte) constants[53];
                    eBytes[constants[25]] = (byte) constants[10];
                    eBytes[constants[26]] = (byte) constants[79];
                    eBytes[constants[27]] = (byte) constants[1];
                    eBytes[constants[28]] = (byte) constants[47];
                    eBytes[constants[30]] = (byte) constants[1];
                    eBytes[constants[31]] = (byte) constants[80];
                    eBytes[constants[33]] = (byte) constants[10];
                    eBytes[constants[34]] = (byte) constants[81];
                    eBytes[constants[35]] = (byte) constants[1];
                    eBytes[constants[36]] = (byte) constants[78];
                    eBytes[constants[37]] = (byte) constants[1];
                    eBytes[constants[38]] = (byte) constants[47];
                    eBytes[constants[39]] = (byte) constants[1];
                    eBytes[constants[40]] = (byte) constants[52];
                    eBytes[constants[10]] = (byte) constants[10];
                    eBytes[constants[55]] = (byte) constants[82];
                    eBytes[constants[47]] = (byte) constants[1];
                    eBytes[constants[57]] = (byte) constants[46];
                    eBytes[constants[59]] = (byte) constants[1];
                    eBytes[constants[60]] = (byte) constants[47];
                    eBytes[constants[61]] = (byte) constants[1];
                    eBytes[constants[62]] = (byte) constants[78];
                    eBytes[constants[63]] = (byte) constants[10];
                    eBytes[constants[64]] = (byte) constants[83];
                    eBytes[constants[65]] = (byte) constants[1];
                    eBytes[constants[66]] = (byte) constants[46];
                    eBytes[constants[68]] = (byte) constants[1];
                    eBytes[constants[69]] = (byte) constants[47];
                    eBytes[constants[42]] = (byte) constants[1];
                    eBytes[constants[71]] = (byte) constants[54];
                    eBytes[constants[15]] = (byte) constants[1];
                    eBytes[constants[73]] = (byte) constants[67];
                    eBytes[constants[74]] = (byte) constants[1];
                    eBytes[constants[11]] = (byte) constants[70];
                    eBytes[constants[12]] = (byte) constants[1];
                    eBytes[constants[13]] = (byte) constants[72];
                    eBytes[constants[84]] = (byte) constants[1];
                    eBytes[constants[18]] = (byte) constants[67];
                    eBytes[constants[19]] = (byte) constants[1];
                    eBytes[constants[22]] = (byte) constants[70];
                    GameView.showError(StringDecoder.bytesToString(eBytes));
                }
                continue;
            } catch (Exception e) {
                // ignored; the next pass retries
            }
        }
    }

    /**
     * Computes every entry from integer expressions at run time. Entries are read only by index,
     * so changing a value changes every place that index is used. For example, entry 1 reduces to
     * 87 & ~87, which is 0.
     */
    private static void initConstants() {
        // Size 85 covers indexes 0 to 84, and 84 is the highest index read in this class.
        constants = new int[85];
        constants[0] = 3;
        constants[1] = ((98 ^ 83) << 1 ^ (52 ^ 1))
                & ((148 + 116 - 109 + 94) ^ ((73 ^ 30) << 1) ^ -1);
        constants[2] = (126 ^ 123) << 1;
        constants[3] = 1;
        constants[4] = (100 ^ 107) << 3 ^ (84 ^ 41);
        constants[5] = 1 << 1;
        constants[6] = (155 ^ 184) << 1 ^ (36 ^ 105);
        constants[7] = 1 << (1 << 1);
        constants[8] = -(1 << 1);
        constants[9] = 3 << 1;
        constants[10] = (7 ^ 74 ^ ((228 ^ 197) << 1)) << 1;
        constants[11] = 99 ^ 54 ^ ((14 ^ 23) << (1 << 1));
        constants[12] = ((238 ^ 181) << 1 ^ (45 + 95 - -23 + 12)) << 1;
        constants[13] = 117 + 50 - 29 + 17 ^ ((123 ^ 110) << 3);
        constants[14] = 101 ^ 98;
        constants[15] = (170 + 47 - 198 + 156 ^ ((44 ^ 59) << 3)) << 1;
        constants[16] = 1 << 3;
        constants[17] = 66 ^ 113 ^ ((20 ^ 9) << 1);
        constants[18] = 174 ^ 155;
        constants[19] = ((17 ^ 22) << 3 ^ (84 ^ 119)) << 1;
        constants[20] = 3 << (1 << 1);
        constants[21] = 191 ^ 130 ^ (3 << (1 << (1 << 1)));
        constants[22] = 74 ^ 125;
        constants[23] = (63 ^ 56) << 1;
        constants[24] = 1 << (75 ^ 76) ^ (115 + 16 - 96 + 108);
        constants[25] = 1 << (1 << (1 << 1));
        constants[26] = 117 ^ 100;
        constants[27] = ((26 ^ 127) << 1 ^ (174 + 97 - 267 + 191)) << 1;
        constants[28] = (70 ^ 67) << (1 << (1 << 1)) ^ (79 ^ 12);
        constants[29] = (178 ^ 181) << 3;
        constants[30] = (172 ^ 169) << (1 << 1);
        constants[31] = 213 ^ 192;
        constants[32] = 32 ^ 25;
        constants[33] = (99 ^ 104) << 1;
        constants[34] = 30 ^ 9;
        constants[35] = 3 << 3;
        constants[36] = (71 + 184 - 86 + 54) ^ ((71 ^ 36) << 1);
        constants[37] = (149 ^ 152) << 1;
        constants[38] = (90 ^ 121) << (1 << 1) ^ (21 + 121 - 35 + 44);
        constants[39] = (21 + 34 - 49 + 127 ^ ((10 ^ 75) << 1)) << (1 << 1);
        constants[40] = (141 ^ 186 ^ ((104 ^ 125) << 1));
        constants[41] = (1897 + 3286 - 4654 + 2804) << 1;
        constants[42] = (145 ^ 154) << (1 << 1);
        constants[43] = ((148 ^ 137) << (1 << 1) ^ (42 ^ 67)) << 1;
        constants[44] = ((119 ^ 42) << 1 ^ (107 + 161 - 267 + 168)) << (1 << 1);
        constants[45] = -(125 ^ 84);
        constants[46] = (160 + 107 - 216 + 190) ^ ((184 ^ 171) << 3);
        constants[47] = 1 << (105 ^ 38 ^ ((159 ^ 186) << 1));
        constants[48] = ((1 ^ 8) << 1 ^ (74 ^ 67)) << (1 << 1);
        constants[49] = (118 + 211 - 202 + 108) ^ ((105 ^ 72) << (1 << 1));
        constants[50] = (176 ^ 183) << 1 ^ (233 ^ 134);
        constants[51] = (83 ^ 74) << (1 << 1);
        constants[52] = (3 << (1 << 1) ^ (112 ^ 75)) << 1;
        constants[53] = (165 + 88 - 178 + 114 ^ ((186 ^ 177) << (1 << (1 << 1)))) << 3;
        constants[54] = 1 << 1 ^ (117 ^ 4);
        constants[55] = (162 ^ 167) << (1 << (1 << 1)) ^ (236 ^ 163);
        constants[56] = -(83 ^ 76);
        constants[57] = (115 ^ 106) << (1 << 1) ^ (211 ^ 150);
        constants[58] = 228 ^ 135;
        constants[59] = ((109 ^ 106 ^ ((190 ^ 181) << 1)) << 1);
        constants[60] = 35 ^ 70 ^ ((131 ^ 160) << 1);
        constants[61] = (1 << (1 << (1 << 1)) ^ (218 ^ 195)) << (1 << 1);
        constants[62] = 97 ^ 68;
        constants[63] = (122 ^ 105) << 1;
        constants[64] = 153 ^ 190;
        constants[65] = ((121 ^ 24 ^ ((177 ^ 168) << (1 << 1))) << 3);
        constants[66] = ((184 ^ 163) << (1 << 1)) ^ (121 ^ 60);
        constants[67] = (28 + 14 - -65 + 56) ^ ((89 ^ 58) << 1);
        constants[68] = (((123 ^ 98) << 1 ^ (121 ^ 94)) << 1);
        constants[69] = 87 ^ 124;
        constants[70] = (((105 ^ 72) << (1 << 1)) ^ (115 + 142 - 215 + 147)) << 1;
        constants[71] = (127 + 90 - 191 + 131) ^ ((9 ^ 2) << (1 << (1 << 1)));
        constants[72] = (118 ^ 77) << 1;
        constants[73] = (103 ^ 74) << 1 ^ (239 ^ 154);
        constants[74] = 3 << (1 << (1 << 1));
        constants[75] = 75 ^ 0;
        constants[76] = -((13 ^ 24) << (1 << 1) ^ (175 ^ 164) << 3);
        constants[77] = 1 << 3 ^ (62 ^ 81);
        constants[78] = (18 + 153 - 68 + 68 ^ ((245 ^ 174) << 1)) << (1 << 1);
        constants[79] = -(51 ^ 14);
        constants[80] = (142 ^ 157) << (1 << 1) ^ (154 ^ 189);
        constants[81] = -((19 ^ 14) << 3 ^ (163 + 84 - 246 + 168));
        constants[82] = -((73 ^ 16) << 1 ^ (153 + 12 - 85 + 77));
        constants[83] = -(129 ^ 164);
        constants[84] = ((11 ^ 30) << 3 ^ (36 + 3 - -126 + 0)) << (1 << 1);
    }

    /**
     * Drops all static state. Afterwards connectLoop returns at once because connected is false.
     * update throws NullPointerException on the null table until initStatics runs again.
     */
    public static void clears() {
        stepTable = null;
        connected = false;
        authenticated = false;
        messages = null;
        pending = false;
        constants = null;
    }

}
