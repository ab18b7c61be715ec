/*
 * Runs an automated task that looks up a connection entry, travels to its map and zone, and there
 * hunts while using items when health or mana falls below a percentage. It also holds a static
 * background loop that polls a server until that server delivers an item list. reset and refresh
 * fetch the entry through GameState.findConnection and derive port, targetMap and targetZone, and
 * update reads those fields on each tick to travel, hunt or leave the screen. runSyncLoop sleeps,
 * opens a socket, sends the client hello while the previous reply was not accepted, and on an
 * accepted reply fills GameScreen4 messages, the static entries list and the GameMidlet item
 * arrays. The static flags finished, connected and requestPending carry state between passes, and
 * every method reads the constants table, so clears must be followed by cinitclone before the
 * class is used again.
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

public final class SyncWorker5
extends BaseTask {
    /**
     * Entry returned by GameState.findConnection(1); while it is null, update takes its discovery
     * branch instead of hunting.
     */
    private ConnectionManager4 currentEntry;
    /**
     * Copied from the entry's kind and passed as the first argument to hunt.
     */
    public int port;
    public static boolean running;
    public static long lastUpdate;
    /**
     * Controls runSyncLoop: the loop body runs only while this is true, and a fully parsed item
     * list sets it false, which ends the loop.
     */
    public static boolean finished;
    /**
     * True only when the last reply's first line matched the expected acceptance text; while
     * false, each pass sends the client hello again.
     */
    public static boolean connected;
    /**
     * Receives the trimmed entries of every accepted reply; clears sets it to null, so cinitclone
     * must recreate it before another reply reaches that step.
     */
    public static ServerResponses entries;
    /**
     * Set true once the hello has been sent; from then on the loop stops showing the timed wait
     * screen, and only clears resets it.
     */
    public static boolean requestPending;
    /**
     * Table of 92 ints built by initConstants; every index, flag, item id and byte value used in
     * this class is read from it.
     */
    private static int[] constants;

    static {
        // Static setup registers the class and then builds the constants and the entries list
        // before any method can index them.
        Static.regClass(48);
        SyncWorker5.cinitclone();
    }

    /**
     * Builds the constants first because every other method indexes them, then creates a fresh
     * entries list; calling it again restores both after clears.
     */
    public static void cinitclone() {
        SyncWorker5.initConstants();
        entries = new ServerResponses();
    }

    public final void reset() {
        super.reset();
        // constants[0] is 1, so the lookup is always for connection 1.
        this.currentEntry = GameState.findConnection(constants[0]);
        // When no entry is found, port and targetMap are left as they are and only targetZone is
        // forced to 5 below.
        if (SyncWorker5.isNotNull(this.currentEntry)) {
            this.port = this.currentEntry.kind;
            this.targetMap = this.currentEntry.ordinal;
            // With CurrentMap.zoneId 15 this keeps 15. With 12, the remainder 12 % 5 = 2 is
            // not zero, so the target becomes 5.
            if (SyncWorker5.intEquals(CurrentMap.mapId, this.currentEntry.ordinal) && SyncWorker5.isZero(CurrentMap.zoneId % constants[1])) {
                this.targetZone = CurrentMap.zoneId;
                return;
            }
        }
        // Fallback zone when no entry exists, the player is on another map, or the current zone is
        // not a multiple of 5.
        this.targetZone = constants[1];
        return;
    }

    @Override
    public void refresh() {
        // Looks the entry up again before the superclass refresh, so a stale or null reference is
        // replaced on every refresh.
        this.currentEntry = GameState.findConnection(constants[0]);
        super.refresh();
    }

    @Override
    public final void update() {
        if (SyncWorker5.isNull(this.currentEntry)) {
            // On a valid map the task requests a target and waits for GameState to learn the
            // connection; on any other map it travels toward map 1 instead.
            if (SyncWorker5.isNonZero(Settings.isValidMap(CurrentMap.mapId) ? 1 : 0)) {
                // The arguments constants[2], constants[3] and constants[4] evaluate to 25, 2 and
                // 0.
                PacketSender.getInstance().sendTarget(constants[2], constants[3], constants[4]);
                // Blocks the calling thread for 2000 ms so that the reply can arrive before the
                // lookup is repeated.
                SocketFactory.sleep(2000L);
                // The new entry is read at once, so this path relies on the lookup having
                // succeeded during the wait.
                this.currentEntry = GameState.findConnection(constants[0]);
                this.port = this.currentEntry.kind;
                this.targetMap = this.currentEntry.ordinal;
                // Unlike reset, a zone that fails the multiple-of-5 test leaves targetZone at its
                // earlier value; both outcomes return, so hunting begins on a later tick.
                if (SyncWorker5.intEquals(CurrentMap.mapId, this.currentEntry.ordinal) && SyncWorker5.isZero(CurrentMap.zoneId % constants[1])) {
                    this.targetZone = CurrentMap.zoneId;
                    return;
                }
                return;
            }
            // Travels toward map 1 with -2, -1 and -1 as the remaining arguments, then falls
            // through to the checks below in the same tick.
            this.travelTo(constants[0], constants[5], constants[6], constants[6]);
        }
        // A negative targetMap means no destination is known, and the else branch leaves the
        // screen.
        if (SyncWorker5.isNonNegative(this.targetMap)) {
            // When the stop condition holds, the task finishes only if GameState.active is set;
            // otherwise this tick does nothing.
            if (SyncWorker5.isNonZero(BaseTask.shouldStop(GameState.getInstance()) ? 1 : 0)) {
                if (SyncWorker5.isNonZero(GameState.active ? 1 : 0)) {
                    // constants[0] != 0 evaluates to true.
                    BaseTask.finish(constants[0] != 0);
                    return;
                }
            } else if (SyncWorker5.intEquals(CurrentMap.mapId, this.targetMap) && SyncWorker5.intEquals(CurrentMap.zoneId, this.targetZone)) {
                // Once the entry's slot has reached its index, the task logs a fixed message, pops
                // its screen and stops acting; a null entry skips this test and keeps hunting.
                if (SyncWorker5.isNotNull(this.currentEntry) && SyncWorker5.intAtLeast(this.currentEntry.slot, this.currentEntry.index)) {
                    // The logged text is assembled from a 22-byte table through
                    // StringCipher.packChars.
                    byte[] byArray = new byte[constants[7]];
                    byArray[constants[4]] = (byte)constants[4];
                    byArray[constants[0]] = (byte)constants[8];
                    byArray[constants[3]] = (byte)constants[4];
                    byArray[constants[9]] = (byte)constants[10];
                    byArray[constants[11]] = (byte)constants[4];
                    byArray[constants[1]] = (byte)constants[12];
                    byArray[constants[13]] = (byte)constants[4];
                    byArray[constants[14]] = (byte)constants[15];
                    byArray[constants[16]] = (byte)constants[4];
                    byArray[constants[17]] = (byte)constants[18];
                    byArray[constants[19]] = (byte)constants[4];
                    byArray[constants[20]] = (byte)constants[21];
                    byArray[constants[22]] = (byte)constants[4];
                    byArray[constants[23]] = (byte)constants[24];
                    byArray[constants[25]] = (byte)constants[4];
                    byArray[constants[26]] = (byte)constants[18];
                    byArray[constants[27]] = (byte)constants[4];
                    byArray[constants[28]] = (byte)constants[21];
                    byArray[constants[29]] = (byte)constants[4];
                    byArray[constants[30]] = (byte)constants[31];
                    byArray[constants[32]] = (byte)constants[4];
                    byArray[constants[33]] = (byte)constants[34];
                    CommandDispatcher.logMessage(StringCipher.packChars(byArray));
                    Dispatcher.popScreen();
                    return;
                }
                // Hunts with the entry's kind, 8 and false, then checks health and mana in the
                // same tick.
                this.hunt(this.port, constants[16], constants[4] != 0);
                // thresholds are percentages of the maximum
                if (SyncWorker5.intLessThan(GameState.getInstance().hp, GameState.getInstance().maxHp * Dispatcher.hpThreshold / constants[35])) {
                    // constants[28] is 17.
                    GameState.getInstance().useItem(constants[28]);
                }
                // The same percentage test for mana; both the health and the mana item can be used
                // in one tick.
                if (SyncWorker5.intLessThan(GameState.getInstance().mp, GameState.getInstance().maxMp * Dispatcher.mpThreshold / constants[35])) {
                    // Current time in whole seconds; the effect test below subtracts startTime
                    // from it and compares the remainder with duration in that same unit.
                    int now = (int)(System.currentTimeMillis() / 1000L);
                    int n3 = constants[4];
                    if (" ".length() << (" ".length() << " ".length()) < 0) {
                        return;
                    }
                    // !intAtLeast(n3, size) means n3 < size, so every active effect is checked,
                    // and an empty list goes straight to the item.
                    for (; !SyncWorker5.intAtLeast(n3, GameState.getInstance().effects.size()); n3++) {
                        GameState.Effect serverSync2;
                        // An effect with id 21 and at least 2 seconds left suppresses the item:
                        // duration 30, startTime 100 and now 125 leave 30 - 25 = 5, so the method
                        // returns without using it.
                        if (SyncWorker5.intEquals((serverSync2 = (GameState.Effect)GameState.getInstance().effects.elementAt(n3)).effect.id, constants[33])
                                && SyncWorker5.intAtLeast(serverSync2.duration - (now - serverSync2.startTime), constants[3])) {
                            return;
                        }
                    }
                    // Reached only when no effect with id 21 has 2 or more seconds left;
                    // constants[27] is 16.
                    GameState.getInstance().useItem(constants[27]);
                    return;
                }
            } else {
                // Moves toward the stored map, zone and coordinates; targetX and targetY are not
                // assigned in this class.
                this.travelTo(this.targetMap, this.targetZone, this.targetX, this.targetY);
                if (-" ".length() < -" ".length()) {
                    return;
                }
            }
        } else {
            // No target map is known, so the task leaves its screen.
            Dispatcher.popScreen();
        }
    }

    @Override
    public final String toString() {
        byte[] byArray = new byte[constants[7]];
        byArray[constants[4]] = (byte)constants[4];
        byArray[constants[0]] = (byte)constants[36];
        byArray[constants[3]] = (byte)constants[4];
        byArray[constants[9]] = (byte)constants[37];
        byArray[constants[11]] = (byte)constants[4];
        byArray[constants[1]] = (byte)constants[38];
        byArray[constants[13]] = (byte)constants[4];
        byArray[constants[14]] = (byte)constants[10];
        byArray[constants[16]] = (byte)constants[4];
        byArray[constants[17]] = (byte)constants[18];
        byArray[constants[19]] = (byte)constants[4];
        byArray[constants[20]] = (byte)constants[21];
        byArray[constants[22]] = (byte)constants[4];
        byArray[constants[23]] = (byte)constants[24];
        byArray[constants[25]] = (byte)constants[4];
        byArray[constants[26]] = (byte)constants[18];
        byArray[constants[27]] = (byte)constants[4];
        byArray[constants[28]] = (byte)constants[21];
        byArray[constants[29]] = (byte)constants[4];
        byArray[constants[30]] = (byte)constants[31];
        byArray[constants[32]] = (byte)constants[4];
        byArray[constants[33]] = (byte)constants[34];
        return StringCipher.packChars(byArray);
    }

    /**
     * Repeats until finished is false: each pass sleeps 3120 ms, opens a socket to a host and port
     * built from the constants, and handles one reply. The calling thread blocks on the sleep and
     * on the reads, and failures are shown as timed messages before the next pass retries.
     */
    public static void runSyncLoop() {
        try {
            "".length();
            if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
                return;
            }
            // Loops while finished is true, so finished must already be true when this is called
            // or the body never runs.
            while (!SyncWorker5.isZero(finished ? 1 : 0)) {
                try {
                    // The wait screen is shown on each pass until the hello has been sent once.
                    if (SyncWorker5.isZero(requestPending ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The delay comes before every attempt, including the first, and so also
                    // spaces out retries after failures.
                    Thread.sleep(3120L);
                    byte[] byArray = new byte[constants[39]];
                    byArray[constants[4]] = (byte)constants[4];
                    byArray[constants[0]] = (byte)constants[40];
                    byArray[constants[3]] = (byte)constants[4];
                    byArray[constants[9]] = (byte)constants[41];
                    byArray[constants[11]] = (byte)constants[4];
                    byArray[constants[1]] = (byte)constants[42];
                    byArray[constants[13]] = (byte)constants[4];
                    byArray[constants[14]] = (byte)constants[43];
                    byArray[constants[16]] = (byte)constants[4];
                    byArray[constants[17]] = (byte)constants[44];
                    byArray[constants[19]] = (byte)constants[4];
                    byArray[constants[20]] = (byte)constants[45];
                    byArray[constants[22]] = (byte)constants[4];
                    byArray[constants[23]] = (byte)constants[46];
                    byArray[constants[25]] = (byte)constants[4];
                    byArray[constants[26]] = (byte)constants[43];
                    byArray[constants[27]] = (byte)constants[4];
                    byArray[constants[28]] = (byte)constants[46];
                    byArray[constants[29]] = (byte)constants[4];
                    byArray[constants[30]] = (byte)constants[47];
                    byArray[constants[32]] = (byte)constants[4];
                    byArray[constants[33]] = (byte)constants[48];
                    byArray[constants[7]] = (byte)constants[4];
                    byArray[constants[49]] = (byte)constants[43];
                    byArray[constants[50]] = (byte)constants[4];
                    byArray[constants[2]] = (byte)constants[41];
                    byArray[constants[51]] = (byte)constants[4];
                    byArray[constants[52]] = (byte)constants[42];
                    byArray[constants[53]] = (byte)constants[4];
                    byArray[constants[54]] = (byte)constants[40];
                    // Host passed to SocketFactory.open together with port constants[55].
                    String string = StringCipher.packChars(byArray);
                    int n2 = constants[55];
                    try {
                        Throwable throwable = null;
                        try {
                            // The try and catch blocks below close this socket on both the normal
                            // and the failing path and keep the first failure as the primary one.
                            Socket socket = SocketFactory.open(string, n2);
                            exchange: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on because constants[0] is 1, so println sends
                                    // the hello at once instead of leaving it in the buffer.
                                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[0] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // Sends the hello on the first pass and on every pass after an
                                    // unaccepted reply, and marks the request as pending.
                                    if (SyncWorker5.isZero(connected ? 1 : 0)) {
                                        printWriter.println(LoginScreen2.clientHello);
                                        requestPending = constants[0] != 0;
                                    }
                                    // If the server closes the stream, readLine returns null and
                                    // trim throws; the socket is then closed and the error handler
                                    // below shows a timed message.
                                    String string2 = bufferedReader.readLine().trim();
                                    byte[] byArray1 = new byte[constants[3]];
                                    byArray1[constants[4]] = (byte)constants[4];
                                    byArray1[constants[0]] = (byte)constants[40];
                                    // The first line must equal a fixed string built from a
                                    // two-byte table; any other line leaves connected false and
                                    // the next line is shown as an error.
                                    connected = string2.equals(StringCipher.packChars(byArray1));
                                    if (SyncWorker5.isNonZero(connected ? 1 : 0)) {
                                        // After acceptance the reply is read in this order: a
                                        // header line, a count, that many body lines, a footer
                                        // line, an item line and an entry line.
                                        String string3 = bufferedReader.readLine();
                                        String countLine = bufferedReader.readLine();
                                        // A non-numeric count throws NumberFormatException and
                                        // aborts the exchange; a count of zero or less reads no
                                        // body lines.
                                        int n3 = Integer.parseInt(countLine);
                                        StringBuffer stringBuffer = new StringBuffer();
                                        int i = constants[4];
                                        "".length();
                                        if (-(96 + 53 - 81 + 93 ^ 133 + 155 - 257 + 134) > 0) {
                                            return;
                                        }
                                        for (; !SyncWorker5.intAtLeast(i, n3); i++) {
                                            // Each body line is followed by a separator string; a
                                            // null line from a short stream is appended as the
                                            // text null by StringBuffer.
                                            StringBuffer appended = stringBuffer.append(bufferedReader.readLine());
                                            byte[] lineSeparator = new byte[constants[3]];
                                            lineSeparator[constants[4]] = (byte)constants[4];
                                            lineSeparator[constants[0]] = (byte)constants[19];
                                            appended.append(StringCipher.packChars(lineSeparator));
                                            "".length();
                                        }
                                        String string4 = bufferedReader.readLine();
                                        // The header, the joined body and the footer are added as
                                        // three separate messages.
                                        GameScreen4.messages3.addElement(string3);
                                        GameScreen4.messages3.addElement(stringBuffer.toString());
                                        GameScreen4.messages3.addElement(string4);
                                        String itemLine = bufferedReader.readLine();
                                        String entryLine = bufferedReader.readLine();
                                        byte[] entrySeparator = new byte[constants[3]];
                                        entrySeparator[constants[4]] = (byte)constants[4];
                                        entrySeparator[constants[0]] = (byte)constants[56];
                                        // Entries and items are split on the same separator, built
                                        // from constants[56].
                                        String[] entryParts = NetworkClient4.split(entryLine, StringCipher.packChars(entrySeparator));
                                        int n5 = constants[4];
                                        "".length();
                                        if (((0x4b ^ 8) & ~(0x62 ^ 0x21)) > ((0x60 ^ 0x4f) & ~(0x60 ^ 0x4f))) {
                                            return;
                                        }
                                        for (; !SyncWorker5.intAtLeast(n5, entryParts.length); n5++) {
                                            // Entries are appended rather than replaced, so
                                            // repeated accepted replies accumulate in the list.
                                            entries.addElement(entryParts[n5].trim());
                                        }
                                        // Clears any open dialog before the item list is parsed.
                                        GameScreen3.activeDialog = null;
                                        try {
                                            byte[] itemSeparator = new byte[constants[3]];
                                            itemSeparator[constants[4]] = (byte)constants[4];
                                            itemSeparator[constants[0]] = (byte)constants[56];
                                            String[] itemParts = NetworkClient4.split(itemLine, StringCipher.packChars(itemSeparator));
                                            // All five arrays are replaced with new arrays sized
                                            // to the record count before parsing starts, so a
                                            // failure part way through leaves them partly filled.
                                            GameMidlet.itemNames = new String[itemParts.length];
                                            GameMidlet.itemValues = new String[itemParts.length];
                                            GameMidlet.itemCodes = new short[itemParts.length];
                                            GameMidlet.itemFlags = new byte[itemParts.length];
                                            GameMidlet.itemIds = new int[itemParts.length];
                                            int n6 = constants[4];
                                            "".length();
                                            if (((0x68 ^ 0x7d) << " ".length() & ~((0x50 ^ 0x45) << " ".length())) != 0) {
                                                return;
                                            }
                                            // each item is name, description, weight and type
                                            for (; !SyncWorker5.intAtLeast(n6, itemParts.length); n6++) {
                                                // Each record is trimmed before it is split into
                                                // fields.
                                                String string5 = itemParts[n6].trim();
                                                byte[] fieldSeparator = new byte[constants[3]];
                                                fieldSeparator[constants[4]] = (byte)constants[4];
                                                fieldSeparator[constants[0]] = (byte)constants[57];
                                                // A record with fewer than four fields throws
                                                // ArrayIndexOutOfBoundsException, and a non-numeric
                                                // third or fourth field throws
                                                // NumberFormatException; both reach the catch below.
                                                String[] stringArray = NetworkClient4.split(string5, StringCipher.packChars(fieldSeparator));
                                                GameMidlet.itemNames[n6] = stringArray[constants[4]];
                                                GameMidlet.itemValues[n6] = stringArray[constants[0]];
                                                // Short.parseShort and Byte.parseByte also reject
                                                // values outside -32768..32767 and -128..127.
                                                GameMidlet.itemCodes[n6] = Short.parseShort(stringArray[constants[3]]);
                                                GameMidlet.itemFlags[n6] = Byte.parseByte(stringArray[constants[9]]);
                                                // Ids are the record positions, so the first item
                                                // gets id 0.
                                                GameMidlet.itemIds[n6] = n6;
                                            }
                                            // Saves the new items, wipes RecordStoreSync, rebuilds
                                            // the screen objects and enters the main menu, in that
                                            // order.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            // constants[4] is 0, so finished becomes false and the
                                            // while test ends the loop once the socket has been
                                            // closed.
                                            finished = constants[4] != 0;
                                        }
                                        catch (Exception exception) {
                                            byte[] byArray3 = new byte[constants[41]];
                                            byArray3[constants[4]] = (byte)constants[4];
                                            byArray3[constants[0]] = (byte)constants[58];
                                            byArray3[constants[3]] = (byte)constants[39];
                                            byArray3[constants[9]] = (byte)constants[59];
                                            byArray3[constants[11]] = (byte)constants[4];
                                            byArray3[constants[1]] = (byte)constants[60];
                                            byArray3[constants[13]] = (byte)constants[4];
                                            byArray3[constants[14]] = (byte)constants[18];
                                            byArray3[constants[16]] = (byte)constants[4];
                                            byArray3[constants[17]] = (byte)constants[61];
                                            byArray3[constants[19]] = (byte)constants[4];
                                            byArray3[constants[20]] = (byte)constants[10];
                                            byArray3[constants[22]] = (byte)constants[4];
                                            byArray3[constants[23]] = (byte)constants[62];
                                            byArray3[constants[25]] = (byte)constants[4];
                                            byArray3[constants[26]] = (byte)constants[35];
                                            byArray3[constants[27]] = (byte)constants[4];
                                            byArray3[constants[28]] = (byte)constants[18];
                                            byArray3[constants[29]] = (byte)constants[4];
                                            byArray3[constants[30]] = (byte)constants[35];
                                            byArray3[constants[32]] = (byte)constants[4];
                                            byArray3[constants[33]] = (byte)constants[62];
                                            byArray3[constants[7]] = (byte)constants[4];
                                            byArray3[constants[49]] = (byte)constants[12];
                                            byArray3[constants[50]] = (byte)constants[4];
                                            byArray3[constants[2]] = (byte)constants[31];
                                            byArray3[constants[51]] = (byte)constants[4];
                                            byArray3[constants[52]] = (byte)constants[18];
                                            byArray3[constants[53]] = (byte)constants[4];
                                            byArray3[constants[54]] = (byte)constants[63];
                                            byArray3[constants[39]] = (byte)constants[4];
                                            byArray3[constants[64]] = (byte)constants[65];
                                            byArray3[constants[18]] = (byte)constants[4];
                                            byArray3[constants[66]] = (byte)constants[67];
                                            byArray3[constants[68]] = (byte)constants[4];
                                            byArray3[constants[69]] = (byte)constants[31];
                                            byArray3[constants[70]] = (byte)constants[4];
                                            byArray3[constants[71]] = (byte)constants[18];
                                            byArray3[constants[72]] = (byte)constants[4];
                                            byArray3[constants[73]] = (byte)constants[63];
                                            byArray3[constants[74]] = (byte)constants[4];
                                            byArray3[constants[75]] = (byte)constants[76];
                                            byArray3[constants[77]] = (byte)constants[4];
                                            byArray3[constants[78]] = (byte)constants[79];
                                            byArray3[constants[56]] = (byte)constants[4];
                                            byArray3[constants[80]] = (byte)constants[81];
                                            byArray3[constants[43]] = (byte)constants[4];
                                            byArray3[constants[82]] = (byte)constants[76];
                                            byArray3[constants[83]] = (byte)constants[4];
                                            byArray3[constants[40]] = (byte)constants[79];
                                            GameScreen3.showTimedMessage(StringCipher.packChars(byArray3));
                                            "".length();
                                            if (-" ".length() > "   ".length()) {
                                                return;
                                            }
                                            break exchange;
                                        }
                                        "".length();
                                        if (-" ".length() == " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                    } else {
                                        // Rejected reply: the next line from the server is shown
                                        // to the user as a timed message.
                                        GameScreen3.showTimedMessage(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable throwable2) {
                                    // Records the failure, closes the socket and rethrows, so the
                                    // outer catch can attach any later failure to it.
                                    throwable = throwable2;
                                    if (SyncWorker5.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw throwable;
                                }
                            }
                            // The normal path and the break exchange path both close the socket
                            // here and then start the next pass.
                            if (SyncWorker5.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) <= " ".length()) {
                                    return;
                                }
                            }
                            continue;
                        }
                        catch (Throwable throwable2) {
                            // The first failure stays primary; a different one raised later is
                            // attached with addSuppressed, which does not accept a throwable as
                            // its own suppressed entry, so the identity check comes first.
                            if (SyncWorker5.isNull(throwable)) {
                                throwable = throwable2;
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) < ((" ".length() << (0x71 ^ 0x74)
                                        ^ (0x24 ^ 0x17)) << " ".length() & ((18 + 48 - -68 + 5
                                        ^ (0x6a ^ 0x79) << "   ".length()) << " ".length() ^ -" ".length()))) {
                                    return;
                                }
                            } else if (SyncWorker5.notSame(throwable, throwable2)) {
                                throwable.addSuppressed(throwable2);
                            }
                            throw throwable;
                        }
                    }
                    catch (Exception exception) {
                        // Any connection, protocol or parse exception that left the socket block
                        // is printed and reported with a fixed timed message; the loop then sleeps
                        // and tries again.
                        exception.printStackTrace();
                        byte[] byArray1 = new byte[constants[47]];
                        byArray1[constants[4]] = (byte)constants[4];
                        byArray1[constants[0]] = (byte)constants[84];
                        byArray1[constants[3]] = (byte)constants[4];
                        byArray1[constants[9]] = (byte)constants[31];
                        byArray1[constants[11]] = (byte)constants[4];
                        byArray1[constants[1]] = (byte)constants[85];
                        byArray1[constants[13]] = (byte)constants[4];
                        byArray1[constants[14]] = (byte)constants[12];
                        byArray1[constants[16]] = (byte)constants[4];
                        byArray1[constants[17]] = (byte)constants[15];
                        byArray1[constants[19]] = (byte)constants[4];
                        byArray1[constants[20]] = (byte)constants[18];
                        byArray1[constants[22]] = (byte)constants[4];
                        byArray1[constants[23]] = (byte)constants[38];
                        byArray1[constants[25]] = (byte)constants[4];
                        byArray1[constants[26]] = (byte)constants[31];
                        byArray1[constants[27]] = (byte)constants[39];
                        byArray1[constants[28]] = (byte)constants[86];
                        byArray1[constants[29]] = (byte)constants[4];
                        byArray1[constants[30]] = (byte)constants[18];
                        byArray1[constants[32]] = (byte)constants[4];
                        byArray1[constants[33]] = (byte)constants[87];
                        byArray1[constants[7]] = (byte)constants[39];
                        byArray1[constants[49]] = (byte)constants[88];
                        byArray1[constants[50]] = (byte)constants[4];
                        byArray1[constants[2]] = (byte)constants[38];
                        byArray1[constants[51]] = (byte)constants[4];
                        byArray1[constants[52]] = (byte)constants[18];
                        byArray1[constants[53]] = (byte)constants[4];
                        byArray1[constants[54]] = (byte)constants[12];
                        byArray1[constants[39]] = (byte)constants[39];
                        byArray1[constants[64]] = (byte)constants[89];
                        byArray1[constants[18]] = (byte)constants[4];
                        byArray1[constants[66]] = (byte)constants[60];
                        byArray1[constants[68]] = (byte)constants[4];
                        byArray1[constants[69]] = (byte)constants[18];
                        byArray1[constants[70]] = (byte)constants[4];
                        byArray1[constants[71]] = (byte)constants[38];
                        byArray1[constants[72]] = (byte)constants[39];
                        byArray1[constants[73]] = (byte)constants[90];
                        byArray1[constants[74]] = (byte)constants[4];
                        byArray1[constants[75]] = (byte)constants[60];
                        byArray1[constants[77]] = (byte)constants[4];
                        byArray1[constants[78]] = (byte)constants[18];
                        byArray1[constants[56]] = (byte)constants[4];
                        byArray1[constants[80]] = (byte)constants[63];
                        byArray1[constants[43]] = (byte)constants[4];
                        byArray1[constants[82]] = (byte)constants[76];
                        byArray1[constants[83]] = (byte)constants[4];
                        byArray1[constants[40]] = (byte)constants[79];
                        byArray1[constants[41]] = (byte)constants[4];
                        byArray1[constants[42]] = (byte)constants[81];
                        byArray1[constants[91]] = (byte)constants[4];
                        byArray1[constants[44]] = (byte)constants[76];
                        byArray1[constants[45]] = (byte)constants[4];
                        byArray1[constants[46]] = (byte)constants[79];
                        GameScreen3.showTimedMessage(StringCipher.packChars(byArray1));
                    }
                }
                catch (Exception exception) {
                    // Failures outside the socket block, such as an interrupted sleep or an error
                    // while showing the message, skip straight to the next pass.
                    continue;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        }
        catch (Throwable throwable) {
            // Passes any Throwable that escapes the loop on unchanged, without wrapping it or
            // declaring it.
            throw SyncWorker5.rethrow(throwable);
        }
    }

    /**
     * Fills all 92 entries with fixed values computed from string lengths, XORs and shifts.
     */
    private static void initConstants() {
        constants = new int[92];
        // Evaluates to 1; used as index 1 and, when compared with 0, as the value true.
        SyncWorker5.constants[0] = " ".length();
        // 17 << 2 is 68, and 68 ^ 65 is 5, the zone step used by reset and update.
        SyncWorker5.constants[1] = (0x14 ^ 5) << (" ".length() << " ".length()) ^ (0xee ^ 0xaf);
        SyncWorker5.constants[2] = (0x69 ^ 0x6c) << " ".length() ^ (0xd6 ^ 0xc5);
        // Evaluates to 2; also the minimum remaining effect time, in seconds, that update accepts.
        SyncWorker5.constants[3] = " ".length() << " ".length();
        // Any x & ~x is 0, so this is 0, used as the first index and as false.
        SyncWorker5.constants[4] = (0x6f ^ 0x56) & ~(0x54 ^ 0x6d);
        SyncWorker5.constants[5] = -"  ".length();
        SyncWorker5.constants[6] = -" ".length();
        SyncWorker5.constants[7] = (0xa8 ^ 0xa3) << " ".length();
        SyncWorker5.constants[8] = (0x3d ^ 0x36) << "   ".length();
        SyncWorker5.constants[9] = "   ".length();
        SyncWorker5.constants[10] = 0x78 ^ 0x17;
        SyncWorker5.constants[11] = " ".length() << (" ".length() << " ".length());
        SyncWorker5.constants[12] = ((0x5d ^ 0x70) << " ".length() ^ (0x38 ^ 0x55)) << " ".length();
        SyncWorker5.constants[13] = "   ".length() << " ".length();
        SyncWorker5.constants[14] = (0x37 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 107 + 127 - 223 + 140;
        SyncWorker5.constants[15] = 0x6f ^ 8;
        // 1 << 3 is 8, the second argument to hunt.
        SyncWorker5.constants[16] = " ".length() << "   ".length();
        SyncWorker5.constants[17] = 0x6b ^ 0x62;
        SyncWorker5.constants[18] = " ".length() << ((0x4f ^ 2) << " ".length() ^ 114 + 99 - 108 + 54);
        SyncWorker5.constants[19] = (" ".length() << (0x81 ^ 0x86) ^ 98 + 127 - 176 + 84) << " ".length();
        SyncWorker5.constants[20] = 8 ^ 3;
        SyncWorker5.constants[21] = ((0xa ^ 0x1b) << (" ".length() << " ".length()) ^ (0x52 ^ 3)) << (" ".length() << " ".length());
        SyncWorker5.constants[22] = "   ".length() << (" ".length() << " ".length());
        SyncWorker5.constants[23] = (0x60 ^ 0x43) << " ".length() ^ (0xe6 ^ 0xad);
        SyncWorker5.constants[24] = -(0x7f ^ 0x5f);
        SyncWorker5.constants[25] = (0xee ^ 0xbf ^ (0xb0 ^ 0x9b) << " ".length()) << " ".length();
        SyncWorker5.constants[26] = 0x77 ^ 0x78;
        SyncWorker5.constants[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncWorker5.constants[28] = 0x98 ^ 0x89;
        SyncWorker5.constants[29] = (0x62 ^ 0x6b) << " ".length();
        SyncWorker5.constants[30] = 0x55 ^ 0x46;
        SyncWorker5.constants[31] = (0x53 ^ 0x5e) << "   ".length();
        SyncWorker5.constants[32] = (0x1e ^ 0x1b) << (" ".length() << " ".length());
        // 3 << 4 is 48, and 48 ^ 37 is 21, the effect id checked in update.
        SyncWorker5.constants[33] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x1d ^ 0x38);
        SyncWorker5.constants[34] = -(86 + 28 - 84 + 117 ^ 120 + 85 - 63 + 7);
        // 25 << 2 gives 100, the divisor that turns the thresholds into percentages.
        SyncWorker5.constants[35] = (0x75 ^ 0x6c) << (" ".length() << " ".length());
        SyncWorker5.constants[36] = (0x59 ^ 0x48) << (" ".length() << " ".length()) ^ (0xc7 ^ 0xc2);
        SyncWorker5.constants[37] = 0xb7 ^ 0xc2;
        SyncWorker5.constants[38] = ((0x1a ^ 0x37) << " ".length() ^ (0x58 ^ 0x1f)) << (" ".length() << " ".length());
        SyncWorker5.constants[39] = (0xf ^ 0) << " ".length();
        SyncWorker5.constants[40] = 0x56 ^ 0x67;
        SyncWorker5.constants[41] = (86 + 130 - 84 + 9 ^ (0x34 ^ 0x11) << (" ".length() << " ".length())) << " ".length();
        SyncWorker5.constants[42] = 0x1c ^ 0x2f;
        SyncWorker5.constants[43] = (0x5e ^ 0x1b ^ (0x50 ^ 0x79) << " ".length()) << " ".length();
        SyncWorker5.constants[44] = 0xb4 ^ 0x81;
        SyncWorker5.constants[45] = (7 ^ 0x3e ^ (0x1e ^ 0xf) << " ".length()) << " ".length();
        SyncWorker5.constants[46] = 0x60 ^ 0x79 ^ (0x32 ^ 0x25) << " ".length();
        SyncWorker5.constants[47] = (0x6c ^ 0x6b) << "   ".length();
        SyncWorker5.constants[48] = "   ".length() << " ".length() ^ (0x64 ^ 0x5b);
        SyncWorker5.constants[49] = 0x11 ^ 6;
        SyncWorker5.constants[50] = "   ".length() << "   ".length();
        SyncWorker5.constants[51] = ((0xa ^ 0x51) << " ".length() ^ 92 + 173 - 130 + 52) << " ".length();
        SyncWorker5.constants[52] = 0xd9 ^ 0xc2;
        SyncWorker5.constants[53] = ((0xbf ^ 0x94) << (" ".length() << " ".length()) ^ 125 + 92 - 178 + 132)
                << (" ".length() << " ".length());
        SyncWorker5.constants[54] = 0xb3 ^ 0xae;
        // A shift binds more loosely than + and -, so the whole sum is computed first and then
        // shifted left by 1.
        SyncWorker5.constants[55] = (360 + 350 - 503 + 200 << "   ".length()) + (1295 + 267 - 906 + 905) - (934 + 522 - -319 + 6)
                + (136 + 42 - 173 + 292) << " ".length();
        SyncWorker5.constants[56] = ((0xf0 ^ 0xb1) << " ".length() ^ 107 + 90 - 141 + 81) << (" ".length() << " ".length());
        SyncWorker5.constants[57] = (0x87 ^ 0x9a) << " ".length();
        SyncWorker5.constants[58] = ((0x5a ^ 0x1f) << " ".length() ^ 117 + 16 - 12 + 32) << (" ".length() << " ".length());
        SyncWorker5.constants[59] = -(60 + 74 - 72 + 103 ^ (0x7c ^ 0x5f) << (" ".length() << " ".length()));
        SyncWorker5.constants[60] = 0xa8 ^ 0xc1;
        SyncWorker5.constants[61] = (0x16 ^ 0xd) << (" ".length() << " ".length());
        SyncWorker5.constants[62] = 157 + 145 - 259 + 212 ^ (0xc8 ^ 0x87) << " ".length();
        SyncWorker5.constants[63] = 0x17 ^ 0x64;
        SyncWorker5.constants[64] = 0xa6 ^ 0xb9;
        SyncWorker5.constants[65] = -(0x66 ^ 0x79);
        SyncWorker5.constants[66] = (0x86 ^ 0x81) << (" ".length() << " ".length()) ^ (0xa8 ^ 0x95);
        SyncWorker5.constants[67] = (0x5e ^ 0x57) << " ".length() ^ (7 ^ 0x76);
        SyncWorker5.constants[68] = (0x8c ^ 0x9d) << " ".length();
        SyncWorker5.constants[69] = 0x6b ^ 0xa ^ (6 ^ 0x27) << " ".length();
        SyncWorker5.constants[70] = (9 ^ 0) << (" ".length() << " ".length());
        SyncWorker5.constants[71] = (0x21 ^ 0x3e) << (" ".length() << " ".length()) ^ (0xfc ^ 0xa5);
        SyncWorker5.constants[72] = (0xba ^ 0xa9) << " ".length();
        SyncWorker5.constants[73] = 0xe4 ^ 0xc3;
        SyncWorker5.constants[74] = ((0x55 ^ 0x5c) << (" ".length() << " ".length()) ^ (0x19 ^ 0x38)) << "   ".length();
        SyncWorker5.constants[75] = 0x68 ^ 0x41;
        SyncWorker5.constants[76] = 52 + 27 - 53 + 139 ^ "   ".length() << ("   ".length() << " ".length());
        SyncWorker5.constants[77] = (0x12 ^ 7) << " ".length();
        SyncWorker5.constants[78] = 0x27 ^ 0xc;
        SyncWorker5.constants[79] = ((0x33 ^ 0x14) << " ".length() ^ (0xe9 ^ 0x9e)) << " ".length();
        SyncWorker5.constants[80] = 0x26 ^ 0xb;
        SyncWorker5.constants[81] = (0xb6 ^ 0x8d) << " ".length();
        SyncWorker5.constants[82] = (0x41 ^ 0x4e) << " ".length() ^ (0x66 ^ 0x57);
        SyncWorker5.constants[83] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncWorker5.constants[84] = 0x8a ^ 0xc1;
        SyncWorker5.constants[85] = -(0x65 ^ 0x69);
        SyncWorker5.constants[86] = -(0xbd ^ 0xac ^ (0x73 ^ 0x78) << (" ".length() << " ".length()));
        SyncWorker5.constants[87] = 0xae ^ 0xc5;
        SyncWorker5.constants[88] = -(0x23 ^ 0x62);
        SyncWorker5.constants[89] = -((6 ^ 0x23) << " ".length() ^ (0xc6 ^ 0xa3));
        SyncWorker5.constants[90] = -(0x51 ^ 0x4a ^ (0xa0 ^ 0xbf) << " ".length());
        SyncWorker5.constants[91] = ((0xeb ^ 0x8e) << " ".length() ^ 195 + 129 - 315 + 190) << (" ".length() << " ".length());
    }

    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    /**
     * Loops use its negation as the test that an index is still below its bound.
     */
    private static boolean intAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean intLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean notSame(Object object, Object object2) {
        // Compares references rather than calling equals, so it matches only the same throwable
        // object.
        return object != object2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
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

    /**
     * Resets every static field to its default and drops the constants table and the entries list;
     * any method that indexes constants afterwards throws NullPointerException until cinitclone
     * runs again.
     */
    public static void clears() {
        running = false;
        lastUpdate = 0L;
        finished = false;
        connected = false;
        entries = null;
        requestPending = false;
        SyncWorker5.constants = null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
