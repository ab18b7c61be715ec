package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Periodic task that keeps the current player near a remembered spot and acts on nearby players.
 * The static fields are shared with connectLoop and with every instance.
 */
public class SessionWorker extends BaseTask {
    /**
     * Shared by all instances. It gates sends so they happen at most once per 300 ms, measured
     * from the last send made by any worker.
     */
    private static long lastSendTime = 0L;
    private boolean useAltRoute;
    public static BaseTask pendingHandler;
    public static boolean loaded;
    public static boolean authorized;
    public static ServerResponses lines;
    public static boolean needsIdentify;
    /**
     * Filled once by initConstants from the static block. clears() sets it to null, and after that
     * the constructor, tick, toString and connectLoop throw NullPointerException until initStatics
     * runs again.
     */
    private static int[] constants;

    public SessionWorker() {
        // constants[0] evaluates to 0, so a new worker starts on the non-alternate path.
        this.useAltRoute = SessionWorker.constants[0] != 0;
    }

    /**
     * The game and screen fields are assigned after initialize(), so these two values are the ones
     * left in place.
     */
    public void reset() {
        super.reset();
        super.targetZone = Coords.altState;
        super.targetMap = Coords.idleState;
    }

    @Override
    protected void update() {
        long level;
        // compareLong returns -1, 0 or 1 like Long.compare, so a positive result means energy > 0.
        // When energy is positive it is the level; otherwise the reserve is used.
        if (this.isPositive(this.compareLong(GameState.getInstance().energy, 0L))) {
            level = GameState.getInstance().energy;
            if (" ".length() << " ".length() <= ((0x72 ^ 0x69) & ~(0xb4 ^ 0xaf))) {
                return;
            }
        } else {
            level = GameState.getInstance().reserve;
        }
        // The level as a whole percent of the slot's weight, truncated toward zero. For example,
        // 30 * 100 / 200 = 15 and 29 * 100 / 200 = 14. The weight element is integral, so a zero
        // weight throws ArithmeticException.
        final long ratio = level * 100L / World.weights[GameState.getInstance().slot];
        // Acts when energy is positive and the percent is at most 15, or when energy is not
        // positive. In the second case the abs check excludes only Long.MIN_VALUE, whose absolute
        // value stays negative. Every other state goes to the else branch, which leaves this
        // scene.
        if ((this.isPositive(this.compareLong(GameState.getInstance().energy, 0L)) && !this.isPositive(this.compareLong(Math.abs(ratio), 15L))) || (this.isNotPositive(this.compareLong(GameState.getInstance().energy, 0L)) && !this.isNegative(this.compareLong(Math.abs(ratio), 0L)))) {
            // Main path: action at most constants[16] (10) and the alternate route not latched.
            // canProceed is checked before anything else and ends the tick with setFlag(true).
            if (this.isAtMost(GameState.getInstance().action, SessionWorker.constants[16]) && this.isZero(this.useAltRoute ? 1 : 0)) {
                if (this.isNonZero(this.shouldStop(GameState.getInstance()) ? 1 : 0)) {
                    this.finish(SessionWorker.constants[2] != 0);
                    return;
                }
                // Positioning only starts in the idle/target state pair. Otherwise line 92
                // switches to it with both coordinates -1, and the work happens on a later tick.
                if (this.isEqual(CurrentMap.mapId, Coords.idleState) && this.isEqual(CurrentMap.zoneId, Coords.targetState)) {
                    if (this.isEqual(GameState.getInstance().x, Coords.lastX) && this.isEqual(GameState.getInstance().y, Coords.lastY)) {
                        // Only at the remembered spot, and only once at least 300 ms have passed
                        // since the last send.
                        if (this.isNonNegative(this.compareLong(System.currentTimeMillis() - SessionWorker.lastSendTime, 300L))) {
                            final ServerResponses list = new ServerResponses();
                            int index = SessionWorker.constants[0];
                            if ((((0x29 ^ 8) << (" ".length() << " ".length()) ^ 66 + 189 - 88 + 28)
                                    & (0xe4 ^ 0xad ^ (0xae ^ 0xa9) << " ".length() ^ -" ".length())) != 0) {
                                return;
                            }
                            // Collects alive players whose x and y each differ from ours by at
                            // most constants[34] (50), which is a square window, not a circle.
                            for (; !this.isAtLeast(index, World.players.size()); index++) {
                                final GameState player;
                                // The size check comes before the add, so the list can reach
                                // Limits.Dashboard + 1 entries. For example, with a limit of 5 it
                                // can hold 6.
                                if (this.isPositive((player = (GameState) World.players.elementAt(index)).hp) && this.isAtMost(Math.abs(GameState.getInstance().x - player.x), SessionWorker.constants[34]) && this.isAtMost(Math.abs(GameState.getInstance().y - player.y), SessionWorker.constants[34]) && this.isAtMost(list.size(), Limits.Dashboard)) {
                                    list.addElement(player);
                                    // This repeats the outer test, so one send goes out after each
                                    // addition, each time carrying every player gathered so far. A
                                    // fresh empty ServerResponses is passed as the first argument
                                    // on every call.
                                    if (this.isPositive(player.hp) && this.isAtMost(Math.abs(GameState.getInstance().x - player.x), SessionWorker.constants[34]) && this.isAtMost(Math.abs(GameState.getInstance().y - player.y), SessionWorker.constants[34])) {
                                        PacketSender.getInstance().sendTargets(new ServerResponses(), list, SessionWorker.constants[4]);
                                        // Stamped inside the loop. This does not stop the rest of
                                        // this scan; it delays only the next tick's sends.
                                        SessionWorker.lastSendTime = System.currentTimeMillis();
                                    }
                                }
                            }
                        }
                        // The 100 ms pause runs whether or not anything was sent.
                        SocketFactory.sleep(100L);
                        return;
                    }
                    // Away from the remembered spot. If both remembered coordinates are set, walk
                    // back there. If either is still -1 (constants[35]), record the current
                    // position as the spot instead.
                    PacketSender.getInstance().sendExtraMarkerPacket(SessionWorker.constants[5]);
                    // Both coordinates must differ from -1. A half-set pair is overwritten from
                    // the current position.
                    if (this.isNotEqual(Coords.lastX, SessionWorker.constants[35]) && this.isNotEqual(Coords.lastY, SessionWorker.constants[35])) {
                        GameState.moveTo(Coords.lastX, Coords.lastY);
                        if (-"  ".length() >= 0) {
                            return;
                        }
                    }
                    else {
                        Coords.lastX = GameState.getInstance().x;
                        Coords.lastY = GameState.getInstance().y;
                    }
                    // The longer 500 ms pause gives the move time to happen before the next
                    // position check.
                    SocketFactory.sleep(500L);
                    return;
                }
                this.travelTo(Coords.idleState, Coords.targetState, SessionWorker.constants[35], SessionWorker.constants[35]);
                return;
            }
            // Alternate path, entered when action > 10 or when the route is already latched.
            int altFlag;
            // Hysteresis: the route latches on when action > 10 and stays on while action >
            // constants[10] (6). For example, a sequence of 12, 8, 5 takes the alternate path for
            // 12 and 8, then clears the latch at 5, so the next tick returns to the main path.
            if (this.isGreater(GameState.getInstance().action, SessionWorker.constants[10])) {
                altFlag = SessionWorker.constants[2];
                if ((((0xcf ^ 0x94) << " ".length() ^ 117 + 73 - 119 + 78)
                        & (0xe7 ^ 0x80 ^ (0xd6 ^ 0xc7) << (" ".length() << " ".length()) ^ -" ".length())) > 0) {
                    return;
                }
            }
            else {
                altFlag = SessionWorker.constants[0];
            }
            // Only bit 0 matters. altFlag is 1 or 0 here.
            this.useAltRoute = ((altFlag & 1) != 0x0);
            if (this.isNonZero(this.shouldStop(GameState.getInstance()) ? 1 : 0)) {
                this.finish(SessionWorker.constants[2] != 0);
                return;
            }
            // The alternate path requires the idle/alt state pair and switches to it the same way
            // line 92 does.
            if (!this.isEqual(CurrentMap.mapId, Coords.idleState) || this.isNotEqual(CurrentMap.zoneId, Coords.altState)) {
                this.travelTo(Coords.idleState, Coords.altState, SessionWorker.constants[35], SessionWorker.constants[35]);
                return;
            }
            // Same return-to-spot logic as lines 76 to 90, but checked before acting. The status
            // update below goes out only when standing exactly on the remembered spot.
            if (!this.isEqual(GameState.getInstance().x, Coords.lastX) || this.isNotEqual(GameState.getInstance().y, Coords.lastY)) {
                PacketSender.getInstance().sendExtraMarkerPacket(SessionWorker.constants[5]);
                if (this.isNotEqual(Coords.lastX, SessionWorker.constants[35]) && this.isNotEqual(Coords.lastY, SessionWorker.constants[35])) {
                    GameState.moveTo(Coords.lastX, Coords.lastY);
                    if (" ".length() < 0) {
                        return;
                    }
                }
                else {
                    Coords.lastX = GameState.getInstance().x;
                    Coords.lastY = GameState.getInstance().y;
                }
                SocketFactory.sleep(500L);
                return;
            }
            Dispatcher.throttledSync();
        }
        else {
            // Leaving branch: sends byte 0, shows the message built below, then moves on to the
            // next scene.
            PacketSender.getInstance().sendExtraMarkerPacket(SessionWorker.constants[0]);
            // The message is assembled byte by byte at run time and converted by
            // StringCipher.bytesToString. Array length and positions come from the constants
            // table, so changing any of those entries changes the text.
            final byte[] array = new byte[SessionWorker.constants[1]];
            array[SessionWorker.constants[0]] = (byte)SessionWorker.constants[2];
            array[SessionWorker.constants[2]] = (byte)SessionWorker.constants[3];
            array[SessionWorker.constants[4]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[5]] = (byte)SessionWorker.constants[6];
            array[SessionWorker.constants[7]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[8]] = (byte)SessionWorker.constants[9];
            array[SessionWorker.constants[10]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[11]] = (byte)SessionWorker.constants[12];
            array[SessionWorker.constants[13]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[14]] = (byte)SessionWorker.constants[15];
            array[SessionWorker.constants[16]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[17]] = (byte)SessionWorker.constants[9];
            array[SessionWorker.constants[18]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[19]] = (byte)SessionWorker.constants[20];
            array[SessionWorker.constants[21]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[22]] = (byte)SessionWorker.constants[23];
            array[SessionWorker.constants[3]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[24]] = (byte)SessionWorker.constants[25];
            array[SessionWorker.constants[26]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[27]] = (byte)SessionWorker.constants[28];
            array[SessionWorker.constants[29]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[30]] = (byte)SessionWorker.constants[31];
            array[SessionWorker.constants[32]] = (byte)SessionWorker.constants[0];
            array[SessionWorker.constants[33]] = (byte)SessionWorker.constants[31];
            CommandDispatcher.showMessage(StringCipher.bytesToString(array));
            // A pending handler is consumed exactly once. It replaces the current scene and is
            // cleared, so a second leave pops the scene instead.
            if (this.isNotNull(SessionWorker.pendingHandler)) {
                BaseTask.start(SessionWorker.pendingHandler);
                SessionWorker.pendingHandler = null;
                return;
            }
            Dispatcher.popScreen();
            if (((0x16 ^ 0xb) & ~(0x51 ^ 0x4c)) >= " ".length() << " ".length()) {
                return;
            }
        }
    }

    /**
     * The display name is built the same way as the messages in tick, from a 20-byte array.
     */
    @Override
    public String toString() {
        final byte[] array = new byte[SessionWorker.constants[29]];
        array[SessionWorker.constants[0]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[2]] = (byte)SessionWorker.constants[36];
        array[SessionWorker.constants[4]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[5]] = (byte)SessionWorker.constants[37];
        array[SessionWorker.constants[7]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[8]] = (byte)SessionWorker.constants[38];
        array[SessionWorker.constants[10]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[11]] = (byte)SessionWorker.constants[23];
        array[SessionWorker.constants[13]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[14]] = (byte)SessionWorker.constants[9];
        array[SessionWorker.constants[16]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[17]] = (byte)SessionWorker.constants[12];
        array[SessionWorker.constants[18]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[19]] = (byte)SessionWorker.constants[15];
        array[SessionWorker.constants[21]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[22]] = (byte)SessionWorker.constants[9];
        array[SessionWorker.constants[3]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[24]] = (byte)SessionWorker.constants[39];
        array[SessionWorker.constants[26]] = (byte)SessionWorker.constants[0];
        array[SessionWorker.constants[27]] = (byte)SessionWorker.constants[40];
        return StringCipher.bytesToString(array);
    }
    
    /**
     * Retries the server exchange while loaded is true. A completed item download sets loaded to
     * false, which ends the loop. If loaded is already false on entry, the method returns at once.
     */
    public static void connectLoop() {
        try {
            "".length();
            if ("   ".length() < 0) {
                return;
            }
            while (!isZero(SessionWorker.loaded ? 1 : 0)) {
                try {
                    // The quit prompt is shown on every attempt until the handshake has been sent
                    // once and set needsIdentify.
                    if (isZero(SessionWorker.needsIdentify ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The wait comes before every attempt, including the first. An interrupt lands
                    // in the catch at line 497, which simply retries.
                    Thread.sleep(3120L);
                    final byte[] array = new byte[SessionWorker.constants[41]];
                    array[SessionWorker.constants[0]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[2]] = (byte)SessionWorker.constants[42];
                    array[SessionWorker.constants[4]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[5]] = (byte)SessionWorker.constants[34];
                    array[SessionWorker.constants[7]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[8]] = (byte)SessionWorker.constants[43];
                    array[SessionWorker.constants[10]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[11]] = (byte)SessionWorker.constants[44];
                    array[SessionWorker.constants[13]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[14]] = (byte)SessionWorker.constants[45];
                    array[SessionWorker.constants[16]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[17]] = (byte)SessionWorker.constants[46];
                    array[SessionWorker.constants[18]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[19]] = (byte)SessionWorker.constants[47];
                    array[SessionWorker.constants[21]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[22]] = (byte)SessionWorker.constants[44];
                    array[SessionWorker.constants[3]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[24]] = (byte)SessionWorker.constants[47];
                    array[SessionWorker.constants[26]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[27]] = (byte)SessionWorker.constants[48];
                    array[SessionWorker.constants[29]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[30]] = (byte)SessionWorker.constants[49];
                    array[SessionWorker.constants[32]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[33]] = (byte)SessionWorker.constants[44];
                    array[SessionWorker.constants[1]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[50]] = (byte)SessionWorker.constants[34];
                    array[SessionWorker.constants[51]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[52]] = (byte)SessionWorker.constants[43];
                    array[SessionWorker.constants[53]] = (byte)SessionWorker.constants[0];
                    array[SessionWorker.constants[54]] = (byte)SessionWorker.constants[42];
                    final String hostName = StringCipher.bytesToString(array);
                    final int port = SessionWorker.constants[55];
                    try {
                        Throwable t = null;
                        try {
                            final Socket connection = SocketFactory.open(hostName, port);
                            handled: {
                                try {
                                    final OutputStream outputStream = connection.getOutputStream();
                                    // Autoflush is on (constants[2] is 1), so println pushes the
                                    // handshake out immediately. Without it, the readLine below
                                    // would block waiting for a reply to a request that was never
                                    // sent.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), SessionWorker.constants[2] != 0);
                                    final InputStream inputStream = connection.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The handshake is sent only while not authorized. A
                                    // connection made after a successful status skips it.
                                    if (isZero(SessionWorker.authorized ? 1 : 0)) {
                                        printWriter.println(LoginScreen2.clientHello);
                                        SessionWorker.needsIdentify = (SessionWorker.constants[2] != 0);
                                    }
                                    // readLine returns null at end of stream, so a closed
                                    // connection throws NullPointerException here and ends in the
                                    // failure message at line 435.
                                    final String status = bufferedReader.readLine().trim();
                                    final byte[] expectedBytes = new byte[SessionWorker.constants[4]];
                                    expectedBytes[SessionWorker.constants[0]] = (byte)SessionWorker.constants[0];
                                    expectedBytes[SessionWorker.constants[2]] = (byte)SessionWorker.constants[42];
                                    // Reassigned on every attempt, so a later mismatching status
                                    // drops a previous authorization.
                                    SessionWorker.authorized = status.equals(StringCipher.bytesToString(expectedBytes));
                                    if (isNonZero(SessionWorker.authorized ? 1 : 0)) {
                                        final String firstLine = bufferedReader.readLine();
                                        // Expected reply layout: first line, a count, that many
                                        // body lines, a last line, the item line, then the list
                                        // line. A count that is not a number, or a missing line,
                                        // throws NumberFormatException and goes to the failure
                                        // message. A negative count reads no body lines.
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer body = new StringBuffer();
                                        int lineIndex = SessionWorker.constants[0];
                                        "".length();
                                        if (" ".length() <= 0) {
                                            return;
                                        }
                                        // A separator follows every body line, including the last.
                                        // For example, with a count of 2 and lines a and b, the
                                        // body is a, sep, b, sep.
                                        for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                            final StringBuffer appended = body.append(bufferedReader.readLine());
                                            final byte[] separatorBytes = new byte[SessionWorker.constants[4]];
                                            separatorBytes[SessionWorker.constants[0]] = (byte)SessionWorker.constants[0];
                                            separatorBytes[SessionWorker.constants[2]] = (byte)SessionWorker.constants[16];
                                            appended.append(StringCipher.bytesToString(separatorBytes));
                                            "".length();
                                        }
                                        final String lastLine = bufferedReader.readLine();
                                        // Appended, not replaced. Each authorized attempt adds
                                        // three more entries.
                                        GameScreen4.messages3.addElement(firstLine);
                                        GameScreen4.messages3.addElement(body.toString());
                                        GameScreen4.messages3.addElement(lastLine);
                                        final String itemData = bufferedReader.readLine();
                                        final String listData = bufferedReader.readLine();
                                        final byte[] delimiterBytes = new byte[SessionWorker.constants[4]];
                                        delimiterBytes[SessionWorker.constants[0]] = (byte)SessionWorker.constants[0];
                                        delimiterBytes[SessionWorker.constants[2]] = (byte)SessionWorker.constants[56];
                                        final String[] entries = NetworkClient4.split(listData, StringCipher.bytesToString(delimiterBytes));
                                        int entryIndex = SessionWorker.constants[0];
                                        "".length();
                                        if ((0x48 ^ 0x1b ^ (0x46 ^ 0x6d) << " ".length()) == 0) {
                                            return;
                                        }
                                        // Trimmed entries are also appended. If item parsing fails
                                        // afterwards, the retry appends the same entries again.
                                        for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                            SessionWorker.lines.addElement(entries[entryIndex].trim());
                                        }
                                        GameScreen3.activeDialog = null;
                                        try {
                                            final byte[] itemDelimiterBytes = new byte[SessionWorker.constants[4]];
                                            itemDelimiterBytes[SessionWorker.constants[0]] = (byte)SessionWorker.constants[0];
                                            itemDelimiterBytes[SessionWorker.constants[2]] = (byte)SessionWorker.constants[56];
                                            final String[] items = NetworkClient4.split(itemData, StringCipher.bytesToString(itemDelimiterBytes));
                                            // The five arrays are replaced before parsing. A
                                            // failure part way through leaves them holding nulls
                                            // and zeros past the bad entry.
                                            GameMidlet.itemNames = new String[items.length];
                                            GameMidlet.itemValues = new String[items.length];
                                            GameMidlet.itemCodes = new short[items.length];
                                            GameMidlet.itemFlags = new byte[items.length];
                                            GameMidlet.itemIds = new int[items.length];
                                            int itemIndex = SessionWorker.constants[0];
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            for (; !isAtLeast(itemIndex, items.length); itemIndex++) {
                                                final String item = items[itemIndex].trim();
                                                final byte[] fieldDelimiterBytes = new byte[SessionWorker.constants[4]];
                                                fieldDelimiterBytes[SessionWorker.constants[0]] = (byte)SessionWorker.constants[0];
                                                fieldDelimiterBytes[SessionWorker.constants[2]] = (byte)SessionWorker.constants[57];
                                                // Each item needs at least four fields: name, value,
                                                // a short code and a byte flag. Fewer fields, or
                                                // numbers outside the short or byte range, throw and
                                                // are caught at line 335.
                                                final String[] fields = NetworkClient4.split(item, StringCipher.bytesToString(fieldDelimiterBytes));
                                                GameMidlet.itemNames[itemIndex] = fields[SessionWorker.constants[0]];
                                                GameMidlet.itemValues[itemIndex] = fields[SessionWorker.constants[2]];
                                                GameMidlet.itemCodes[itemIndex] = Short.parseShort(fields[SessionWorker.constants[4]]);
                                                GameMidlet.itemFlags[itemIndex] = Byte.parseByte(fields[SessionWorker.constants[5]]);
                                                // The id is the item's position in the received
                                                // list, not a value sent by the server.
                                                GameMidlet.itemIds[itemIndex] = itemIndex;
                                            }
                                            // The items are saved before all records are deleted.
                                            // loaded is cleared last, so if any of these steps
                                            // throws, the loop tries again.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            SessionWorker.loaded = (SessionWorker.constants[0] != 0);
                                        }
                                        catch (Exception parseError) {
                                            // The error text is built at run time like the other
                                            // messages. Its array length, constants[34], is the
                                            // same 50 used as the distance limit in tick.
                                            final byte[] errorBytes = new byte[SessionWorker.constants[34]];
                                            errorBytes[SessionWorker.constants[0]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[2]] = (byte)SessionWorker.constants[58];
                                            errorBytes[SessionWorker.constants[4]] = (byte)SessionWorker.constants[41];
                                            errorBytes[SessionWorker.constants[5]] = (byte)SessionWorker.constants[59];
                                            errorBytes[SessionWorker.constants[7]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[8]] = (byte)SessionWorker.constants[60];
                                            errorBytes[SessionWorker.constants[10]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[11]] = (byte)SessionWorker.constants[9];
                                            errorBytes[SessionWorker.constants[13]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[14]] = (byte)SessionWorker.constants[61];
                                            errorBytes[SessionWorker.constants[16]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[17]] = (byte)SessionWorker.constants[23];
                                            errorBytes[SessionWorker.constants[18]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[19]] = (byte)SessionWorker.constants[62];
                                            errorBytes[SessionWorker.constants[21]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[22]] = (byte)SessionWorker.constants[63];
                                            errorBytes[SessionWorker.constants[3]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[24]] = (byte)SessionWorker.constants[9];
                                            errorBytes[SessionWorker.constants[26]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[27]] = (byte)SessionWorker.constants[63];
                                            errorBytes[SessionWorker.constants[29]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[30]] = (byte)SessionWorker.constants[62];
                                            errorBytes[SessionWorker.constants[32]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[33]] = (byte)SessionWorker.constants[25];
                                            errorBytes[SessionWorker.constants[1]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[50]] = (byte)SessionWorker.constants[64];
                                            errorBytes[SessionWorker.constants[51]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[52]] = (byte)SessionWorker.constants[9];
                                            errorBytes[SessionWorker.constants[53]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[54]] = (byte)SessionWorker.constants[65];
                                            errorBytes[SessionWorker.constants[41]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[66]] = (byte)SessionWorker.constants[67];
                                            errorBytes[SessionWorker.constants[9]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[31]] = (byte)SessionWorker.constants[68];
                                            errorBytes[SessionWorker.constants[69]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[70]] = (byte)SessionWorker.constants[64];
                                            errorBytes[SessionWorker.constants[71]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[72]] = (byte)SessionWorker.constants[9];
                                            errorBytes[SessionWorker.constants[73]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[74]] = (byte)SessionWorker.constants[65];
                                            errorBytes[SessionWorker.constants[75]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[76]] = (byte)SessionWorker.constants[77];
                                            errorBytes[SessionWorker.constants[78]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[79]] = (byte)SessionWorker.constants[80];
                                            errorBytes[SessionWorker.constants[56]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[81]] = (byte)SessionWorker.constants[82];
                                            errorBytes[SessionWorker.constants[44]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[83]] = (byte)SessionWorker.constants[77];
                                            errorBytes[SessionWorker.constants[84]] = (byte)SessionWorker.constants[0];
                                            errorBytes[SessionWorker.constants[42]] = (byte)SessionWorker.constants[80];
                                            GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            // After a parse failure the connection is closed and
                                            // the loop retries after the usual wait.
                                            break handled;
                                        }
                                        "".length();
                                        if (" ".length() < 0) {
                                            return;
                                        }
                                    }
                                    else {
                                        // A non-matching status is followed by one line of error
                                        // text, which is shown as is. The loop then retries.
                                        GameScreen3.showTimedMessage(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable error) {
                                    // The connection is closed on any failure and the same
                                    // throwable is rethrown.
                                    t = error;
                                    if (isNotNull(connection)) {
                                        connection.close();
                                    }
                                    throw t;
                                }
                            }
                            if (isNotNull(connection)) {
                                connection.close();
                                "".length();
                                if ("   ".length() <= " ".length()) {
                                    return;
                                }
                            }
                            // After a normal exchange the loop goes around again. It stops only
                            // when the condition at line 208 sees loaded cleared.
                            continue;
                        }
                        catch (Throwable thrown) {
                            // A throwable rethrown from line 408 reaches here as the same object,
                            // so it is not added to itself as suppressed.
                            if (isNull(t)) {
                                t = thrown;
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
                                    return;
                                }
                            }
                            else if (isNotSame(t, thrown)) {
                                t.addSuppressed(thrown);
                            }
                            throw t;
                        }
                    }
                    catch (Exception connectError) {
                        // Any Exception from connecting, reading or parsing the header is reported
                        // and the loop keeps retrying. Throwables that are not Exceptions get past
                        // this catch and the one at line 496.
                        connectError.printStackTrace();
                        final byte[] failureBytes = new byte[SessionWorker.constants[48]];
                        failureBytes[SessionWorker.constants[0]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[2]] = (byte)SessionWorker.constants[85];
                        failureBytes[SessionWorker.constants[4]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[5]] = (byte)SessionWorker.constants[64];
                        failureBytes[SessionWorker.constants[7]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[8]] = (byte)SessionWorker.constants[86];
                        failureBytes[SessionWorker.constants[10]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[11]] = (byte)SessionWorker.constants[25];
                        failureBytes[SessionWorker.constants[13]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[14]] = (byte)SessionWorker.constants[28];
                        failureBytes[SessionWorker.constants[16]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[17]] = (byte)SessionWorker.constants[9];
                        failureBytes[SessionWorker.constants[18]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[19]] = (byte)SessionWorker.constants[38];
                        failureBytes[SessionWorker.constants[21]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[22]] = (byte)SessionWorker.constants[64];
                        failureBytes[SessionWorker.constants[3]] = (byte)SessionWorker.constants[41];
                        failureBytes[SessionWorker.constants[24]] = (byte)SessionWorker.constants[87];
                        failureBytes[SessionWorker.constants[26]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[27]] = (byte)SessionWorker.constants[9];
                        failureBytes[SessionWorker.constants[29]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[30]] = (byte)SessionWorker.constants[15];
                        failureBytes[SessionWorker.constants[32]] = (byte)SessionWorker.constants[41];
                        failureBytes[SessionWorker.constants[33]] = (byte)SessionWorker.constants[88];
                        failureBytes[SessionWorker.constants[1]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[50]] = (byte)SessionWorker.constants[38];
                        failureBytes[SessionWorker.constants[51]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[52]] = (byte)SessionWorker.constants[9];
                        failureBytes[SessionWorker.constants[53]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[54]] = (byte)SessionWorker.constants[25];
                        failureBytes[SessionWorker.constants[41]] = (byte)SessionWorker.constants[41];
                        failureBytes[SessionWorker.constants[66]] = (byte)SessionWorker.constants[89];
                        failureBytes[SessionWorker.constants[9]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[31]] = (byte)SessionWorker.constants[60];
                        failureBytes[SessionWorker.constants[69]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[70]] = (byte)SessionWorker.constants[9];
                        failureBytes[SessionWorker.constants[71]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[72]] = (byte)SessionWorker.constants[38];
                        failureBytes[SessionWorker.constants[73]] = (byte)SessionWorker.constants[41];
                        failureBytes[SessionWorker.constants[74]] = (byte)SessionWorker.constants[90];
                        failureBytes[SessionWorker.constants[75]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[76]] = (byte)SessionWorker.constants[60];
                        failureBytes[SessionWorker.constants[78]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[79]] = (byte)SessionWorker.constants[9];
                        failureBytes[SessionWorker.constants[56]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[81]] = (byte)SessionWorker.constants[65];
                        failureBytes[SessionWorker.constants[44]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[83]] = (byte)SessionWorker.constants[77];
                        failureBytes[SessionWorker.constants[84]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[42]] = (byte)SessionWorker.constants[80];
                        failureBytes[SessionWorker.constants[34]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[43]] = (byte)SessionWorker.constants[82];
                        failureBytes[SessionWorker.constants[91]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[45]] = (byte)SessionWorker.constants[77];
                        failureBytes[SessionWorker.constants[46]] = (byte)SessionWorker.constants[0];
                        failureBytes[SessionWorker.constants[47]] = (byte)SessionWorker.constants[80];
                        GameScreen3.showTimedMessage(StringCipher.bytesToString(failureBytes));
                    }
                }
                catch (Exception ignored) {
                    continue;
                }
                "".length();
                if (("   ".length() << ((0 ^ 0x35) << " ".length() ^ (0x47 ^ 0x28))
                        & ("   ".length() << ((0xaa ^ 0x8f) << " ".length() ^ (0xc9 ^ 0x86)) ^ -" ".length())) != 0) {
                    return;
                }
            }
        }
        catch (Throwable undeclared) {
            // Rethrows checked throwables without declaring them. The throw keyword lets the
            // compiler see that the method ends here.
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Must run before any instance is built. It rebuilds the table and starts a new empty lines
     * list, but pendingHandler, loaded, authorized and needsIdentify keep their values.
     */
    public static void initStatics() {
        initConstants();
        SessionWorker.lastSendTime = 0L;
        SessionWorker.lines = new ServerResponses();
    }
    
    private static void initConstants() {
        // Entries serve as array sizes, array positions and byte values all at once, so editing
        // one value affects every message and lookup that uses it.
        SessionWorker.constants = new int[92];
        // Evaluates to 0, because 46 & ~46 is 0.
        SessionWorker.constants[0] = ((0x7c ^ 0x61) << (" ".length() << " ".length()) ^ (0xcd ^ 0xae)) << " ".length() & ((0x18 ^ 0x1f
                ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length() ^ -" ".length());
        SessionWorker.constants[1] = "   ".length() << "   ".length();
        SessionWorker.constants[2] = " ".length();
        SessionWorker.constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SessionWorker.constants[4] = " ".length() << " ".length();
        SessionWorker.constants[5] = "   ".length();
        SessionWorker.constants[6] = -(0x68 ^ 0x2f ^ (0x36 ^ 0x1b) << " ".length());
        SessionWorker.constants[7] = " ".length() << (" ".length() << " ".length());
        SessionWorker.constants[8] = 0xa5 ^ 0xa0;
        SessionWorker.constants[9] = " ".length() << (0x70 ^ 0x75);
        SessionWorker.constants[10] = "   ".length() << " ".length();
        SessionWorker.constants[11] = 0x73 ^ 0x74;
        SessionWorker.constants[12] = (0xd5 ^ 0xbc ^ (0x17 ^ 0x20) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        SessionWorker.constants[13] = " ".length() << "   ".length();
        SessionWorker.constants[14] = 0x21 ^ 0x6c ^ (0x3d ^ 0x2c) << (" ".length() << " ".length());
        SessionWorker.constants[15] = 0xe2 ^ 0x89;
        SessionWorker.constants[16] = (0x51 ^ 0x54) << " ".length();
        SessionWorker.constants[17] = 0x7f ^ 0x74;
        SessionWorker.constants[18] = "   ".length() << (" ".length() << " ".length());
        SessionWorker.constants[19] = 0x72 ^ 0x7f;
        SessionWorker.constants[20] = (0x71 ^ 0x7e) << "   ".length();
        SessionWorker.constants[21] = (0x8e ^ 0x89) << " ".length();
        SessionWorker.constants[22] = 0x81 ^ 0x8e;
        SessionWorker.constants[23] = 0xd9 ^ 0xb6;
        SessionWorker.constants[24] = (0x6f ^ 0x4e) << " ".length() ^ (0xef ^ 0xbc);
        SessionWorker.constants[25] = (0xa3 ^ 0x94) << " ".length();
        SessionWorker.constants[26] = ((0x43 ^ 0x4e) << "   ".length() ^ (0x75 ^ 0x14)) << " ".length();
        SessionWorker.constants[27] = 0x77 ^ 0x64;
        SessionWorker.constants[28] = (0x48 ^ 0x61) << (" ".length() << " ".length()) ^ 69 + 3 - 12 + 135;
        SessionWorker.constants[29] = (0x51 ^ 0x54) << (" ".length() << " ".length());
        SessionWorker.constants[30] = 0xb1 ^ 0xa4;
        SessionWorker.constants[31] = 0x35 ^ 0x14;
        SessionWorker.constants[32] = (0xaf ^ 0xa4) << " ".length();
        SessionWorker.constants[33] = 0x95 ^ 0xb8 ^ (0x7a ^ 0x67) << " ".length();
        SessionWorker.constants[34] = (0xeb ^ 0xac ^ (9 ^ 0x26) << " ".length()) << " ".length();
        // -1 marks a remembered coordinate as not yet set.
        SessionWorker.constants[35] = -" ".length();
        SessionWorker.constants[36] = (0xb0 ^ 0x87) << " ".length() ^ (0xed ^ 0xc2);
        SessionWorker.constants[37] = (0x51 ^ 0x4a) << "   ".length() ^ 25 + 68 - 56 + 136;
        SessionWorker.constants[38] = (0x42 ^ 0x4b ^ (0xe ^ 0xb) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        SessionWorker.constants[39] = -((0x69 ^ 0x46) << " ".length() ^ " ".length() << ("   ".length() << " ".length()));
        SessionWorker.constants[40] = 0x7d ^ 0x10;
        SessionWorker.constants[41] = (0xb2 ^ 0xbd) << " ".length();
        SessionWorker.constants[42] = 0xf7 ^ 0xc6;
        SessionWorker.constants[43] = "   ".length() ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SessionWorker.constants[44] = ((0xf9 ^ 0xba) << " ".length() ^ 63 + 93 - 145 + 134) << " ".length();
        SessionWorker.constants[45] = 0x40 ^ 0x75;
        SessionWorker.constants[46] = (0x59 ^ 0x42) << " ".length();
        SessionWorker.constants[47] = 0x4f ^ 0x78;
        SessionWorker.constants[48] = (0x3a ^ 0x3d) << "   ".length();
        SessionWorker.constants[49] = 0x5c ^ 0x53 ^ (5 ^ 0x1e) << " ".length();
        SessionWorker.constants[50] = 0x1a ^ 3;
        SessionWorker.constants[51] = (0x92 ^ 0x9f) << " ".length();
        SessionWorker.constants[52] = (0x55 ^ 0x4e) << " ".length() ^ (0x73 ^ 0x5e);
        SessionWorker.constants[53] = (0x42 ^ 0x45) << (" ".length() << " ".length());
        SessionWorker.constants[54] = (0x15 ^ 0x3c) << " ".length() ^ (0x27 ^ 0x68);
        SessionWorker.constants[55] = 3278 + 1031 - 3186 + 2210 << " ".length();
        SessionWorker.constants[56] = (169 + 90 - 168 + 86 ^ (0x2a ^ 0x77) << " ".length()) << (" ".length() << " ".length());
        SessionWorker.constants[57] = (0x26 ^ 0x3b) << " ".length();
        SessionWorker.constants[58] = (0x62 ^ 0x71) << (" ".length() << " ".length());
        SessionWorker.constants[59] = -(54 + 42 - 44 + 139 ^ (0xfb ^ 0xb0) << " ".length());
        SessionWorker.constants[60] = (0xa6 ^ 0x8d) << (" ".length() << " ".length()) ^ 94 + 122 - 82 + 63;
        SessionWorker.constants[61] = (0x3a ^ 0x69 ^ (0xad ^ 0xa4) << "   ".length()) << (" ".length() << " ".length());
        SessionWorker.constants[62] = 0x79 ^ 0x6e ^ (0x1e ^ 0x25) << " ".length();
        SessionWorker.constants[63] = ((0x39 ^ 0x2c) << (" ".length() << " ".length()) ^ (0xee ^ 0xa3))
                << (" ".length() << " ".length());
        SessionWorker.constants[64] = ((0x3f ^ 0x3a) << (" ".length() << " ".length()) ^ (0x22 ^ 0x3b)) << "   ".length();
        SessionWorker.constants[65] = 0x70 ^ 3;
        SessionWorker.constants[66] = (0xa8 ^ 0xaf) << (" ".length() << " ".length()) ^ "   ".length();
        SessionWorker.constants[67] = -(0x73 ^ 0x40 ^ (0x74 ^ 0x7f) << (" ".length() << " ".length()));
        SessionWorker.constants[68] = (0x61 ^ 0x7e) << (" ".length() << " ".length()) ^ (0xb8 ^ 0xa7);
        SessionWorker.constants[69] = (0xa7 ^ 0xb6) << " ".length();
        SessionWorker.constants[70] = (0x50 ^ 0x43) << "   ".length() ^ 1 + 50 - -121 + 15;
        SessionWorker.constants[71] = ((0x76 ^ 0x35) << " ".length() ^ 135 + 136 - 211 + 83) << (" ".length() << " ".length());
        SessionWorker.constants[72] = (0 ^ 0x1b) << (" ".length() << " ".length()) ^ (2 ^ 0x4b);
        SessionWorker.constants[73] = (5 ^ 0x16) << " ".length();
        SessionWorker.constants[74] = (1 ^ 6) << (" ".length() << (" ".length() << " ".length())) ^ (0x32 ^ 0x65);
        SessionWorker.constants[75] = (0xc6 ^ 0xb7 ^ (0x2c ^ 0x31) << (" ".length() << " ".length())) << "   ".length();
        SessionWorker.constants[76] = 0x81 ^ 0xac ^ " ".length() << (" ".length() << " ".length());
        SessionWorker.constants[77] = " ".length() << (0x59 ^ 0x5c) ^ (0x2e ^ 0x6b);
        SessionWorker.constants[78] = (0x4c ^ 0x71 ^ (0xaa ^ 0xaf) << "   ".length()) << " ".length();
        SessionWorker.constants[79] = 0 + 154 - 125 + 148 ^ (0xe3 ^ 0xae) << " ".length();
        SessionWorker.constants[80] = (0xb4 ^ 0x8d) << " ".length();
        SessionWorker.constants[81] = 0x92 ^ 0xbf;
        SessionWorker.constants[82] = (0x7f ^ 0x3c ^ (0x5c ^ 0x53) << "   ".length()) << " ".length();
        SessionWorker.constants[83] = 0 ^ 0x2f;
        SessionWorker.constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SessionWorker.constants[85] = (0x3a ^ 0x21) << (" ".length() << " ".length()) ^ (0x1b ^ 0x3c);
        SessionWorker.constants[86] = -(7 ^ 0xb);
        SessionWorker.constants[87] = -(0x33 ^ 0xe);
        SessionWorker.constants[88] = -(0x44 ^ 5);
        SessionWorker.constants[89] = -((0x82 ^ 0xb5) << " ".length() ^ (0x20 ^ 0x61));
        SessionWorker.constants[90] = -(0x38 ^ 0x69 ^ (0x78 ^ 0x65) << (" ".length() << " ".length()));
        SessionWorker.constants[91] = (0x37 ^ 0x3a) << (" ".length() << " ".length());
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNotSame(final Object o, final Object o2) {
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
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    /**
     * Returns -1, 0 or 1, with the same sign as Long.compare.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -" ".length() : ((n == n2) ? 0 : " ".length());
    }
    
    /**
     * Resets the shared state and drops the constants table. Call initStatics before any further
     * use.
     */
    public static void clears() {
        SessionWorker.lastSendTime = 0L;
        SessionWorker.pendingHandler = null;
        SessionWorker.loaded = false;
        SessionWorker.authorized = false;
        SessionWorker.lines = null;
        SessionWorker.needsIdentify = false;
        SessionWorker.constants = null;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T)t;
    }

    static {
        Static.regClass(160);
        initStatics();
    }
}
