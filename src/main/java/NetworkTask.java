/*
 * Drives an automated play task and a remote notice-and-item poll, with all shared state held in
 * static fields. The base class calls update once per tick; update picks a destination from the
 * player's level band, and for the top band runs a three-stage route over three maps, recorded in
 * the ready and done flags. When the route is finished, or a configured clock window is reached on
 * the third map, it logs a message at most once per 30 seconds and calls sendReport and then
 * closeSession, each gated by its own pair of pending flags. runNetworkLoop separately polls a
 * remote host until one reply fills the notice board, the server list and the item tables. The
 * constant table must be built by cinitclone before any other member runs, and clears empties it
 * again.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

public class NetworkTask extends BaseTask {
    public static boolean debugMode;
    /**
     * Wall-clock milliseconds of the last log, report and close sequence, kept per instance; it
     * starts at zero, so the first 30-second check in checkConnection passes at once.
     */
    private long lastSendTime;
    /**
     * Stage flags for checkConnection: stages finish in the order first, second, third, and the
     * set of ready flags already true picks the branch that runs on each tick.
     */
    public static boolean firstReady;
    public static boolean secondReady;
    public static boolean thirdReady;
    /**
     * Each done flag is set once an item of the wanted kind has been found on that stage's map;
     * its ready flag is only set after done is true and no such item remains.
     */
    public static boolean firstDone;
    public static boolean secondDone;
    public static boolean thirdDone;
    /**
     * sendReport acts only while this is true and disconnectPending is false, and clears it
     * afterward.
     */
    public static boolean connectPending;
    /**
     * closeSession needs the reverse of sendReport's pairing, so a sendReport then closeSession
     * call pair lets at most one of the two act.
     */
    public static boolean disconnectPending;
    /**
     * Cleared by initialize when set; no other line in this class reads it.
     */
    public static boolean pendingReset;
    /**
     * runNetworkLoop keeps polling while this is true; only a fully parsed reply clears it.
     */
    public static boolean stopRequested;
    /**
     * Holds whether the last status line matched the expected token; while it is false, every new
     * connection starts by sending ClientInfo.identifier.
     */
    public static boolean handshakeDone;
    /**
     * Receives one trimmed entry per server in each accepted reply and is only appended to, so
     * repeated successful polls add duplicates.
     */
    public static ServerDataBuffer serverList;
    /**
     * Once the identifier has been written, the loading screen is no longer shown at the top of
     * each poll.
     */
    public static boolean commandSent;
    /**
     * Every flag assignment, index, map id, port and packed-string byte in this class reads from
     * this table, so anything that runs before initConstants or after clears throws a
     * NullPointerException.
     */
    private static int[] constants;

    static {
        // The class is registered first; the table is then built, because cinitclone's later lines
        // read it.
        Static.regClass(113);
        cinitclone();
    }

    public static void cinitclone() {
        // Must come first: the next line reads constants[0], and the table is still null before
        // this call.
        initConstants();
        debugMode = constants[0] != 0;
        serverList = new ServerDataBuffer();
    }

    /**
     * Tests GameState's level against five closed ranges in order, then against an open lower
     * bound at constants[16]. The first range that holds gives the result, and constants[18] is
     * returned when none does. Because the level is read fresh for each test and update calls this
     * several times per tick, a level change during a tick can give different bands within that
     * tick.
     */
    public static int getLevel() {
        if (isAtLeast(GameState.getInstance().level, constants[1]) && isAtMost(GameState.getInstance().level, constants[2])) {
            return constants[3];
        }
        if (isAtLeast(GameState.getInstance().level, constants[4]) && isAtMost(GameState.getInstance().level, constants[5])) {
            return constants[6];
        }
        if (isAtLeast(GameState.getInstance().level, constants[7]) && isAtMost(GameState.getInstance().level, constants[8])) {
            return constants[9];
        }
        if (isAtLeast(GameState.getInstance().level, constants[10]) && isAtMost(GameState.getInstance().level, constants[11])) {
            return constants[12];
        }
        if (isAtLeast(GameState.getInstance().level, constants[13]) && isAtMost(GameState.getInstance().level, constants[14])) {
            return constants[15];
        }
        if (isAtLeast(GameState.getInstance().level, constants[16])) {
            return constants[17];
        }
        return constants[18];
    }

    public static int getCalendarField(int field) {
        // A new Calendar is built on every call. Two calls in a row, as in checkConnection and
        // sendReport, read the clock separately.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[32], (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[54], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[47]})));
        // The caller passes the Calendar field index; the zone is fixed by the packed string
        // above, not by the device's default zone.
        return calendar.get(field);
    }

    /**
     * Uses the same ranges in the same order as getLevel, so the tag matches the band getLevel
     * reports. Both methods must be changed together. A level below every range gives an empty
     * string.
     */
    public static String getVersionTag() {
        if (isAtLeast(GameState.getInstance().level, constants[1]) && isAtMost(GameState.getInstance().level, constants[2])) {
            return StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[62]});
        }
        if (isAtLeast(GameState.getInstance().level, constants[4]) && isAtMost(GameState.getInstance().level, constants[5])) {
            return StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[63], (byte) constants[0], (byte) constants[62]});
        }
        if (isAtLeast(GameState.getInstance().level, constants[7]) && isAtMost(GameState.getInstance().level, constants[8])) {
            return StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[62]});
        }
        if (isAtLeast(GameState.getInstance().level, constants[10]) && isAtMost(GameState.getInstance().level, constants[11])) {
            return StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[62]});
        }
        if (isAtLeast(GameState.getInstance().level, constants[13]) && isAtMost(GameState.getInstance().level, constants[14])) {
            return StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[62]});
        }
        if (isAtLeast(GameState.getInstance().level, constants[16])) {
            return StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[62]});
        }
        return "";
    }

    public void initialize() {
        // The base reset runs first, so the target fields set next are not overwritten by it.
        super.reset();
        targetMap = getLevel();
        // The band is looked up again here rather than reused from the line above, so both reads
        // see the level as it stands at this moment.
        targetInfo = Settings.valueFor(getLevel());
        targetZone = constants[67];
        debugMode = constants[0] != 0;
        // All six stage flags are cleared, so the next route in checkConnection starts again at
        // stage one.
        firstReady = constants[0] != 0;
        secondReady = constants[0] != 0;
        thirdReady = constants[0] != 0;
        firstDone = constants[0] != 0;
        secondDone = constants[0] != 0;
        thirdDone = constants[0] != 0;
        // Only clears the flag when it is set; the result is the same as an unconditional clear.
        if (isNonZero(pendingReset ? 1 : 0)) {
            pendingReset = constants[0] != 0;
        }
    }

    @Override
    protected void update() {
        // Stopping takes priority: the task marks itself not running and returns before any send
        // or move on this tick.
        if (isNonZero(shouldStop(GameState.getInstance()) ? 1 : 0)) {
            setRunning(constants[0] != 0);
            return;
        }
        // Sends when World.entries holds more than constants[20] (one) entry and either the
        // current band equals constants[12] or optionD is off. The leading "!notEquals" is a plain
        // equality test.
        if (isGreaterThan(World.entries.size(), constants[20]) && (!notEquals(getLevel(), constants[12]) || isZero(ConfigForm.optionD ? 1 : 0))) {
            ServerConnection3.getInstance().sendOpcodeT();
        }
        if (isNonZero(ConfigForm.optionA ? 1 : 0)) {
            performAction();
        }
        // The open-ended top band of getLevel returns constants[17], which is also the first stage
        // map, so only players in that band run the three-stage route.
        if (isEqual(getLevel(), constants[17])) {
            // With optionE set, the top band does nothing more on this tick; both paths return.
            if (isZero(ConfigForm.optionE ? 1 : 0)) {
                checkConnection();
                return;
            }
            return;
        }
        // targetMap was set in initialize. Once the player is standing on it, the task moves to
        // the zone resolved from the saved map and coordinates; otherwise it travels to that map
        // and zone.
        if (isEqual(Settings.currentMap, targetMap)) {
            goToMap(constants[18], resolveZone(GameState.savedMap, GameState.savedX, GameState.savedY), constants[0] != 0);
            return;
        }
        moveTo(targetMap, targetZone, constants[18], constants[18]);
    }

    private void checkConnection() {
        // Both clock fields are read once here and reused by the third stage's window check below.
        int timeA = getCalendarField(constants[34]);
        int timeB = getCalendarField(constants[36]);
        // Restart rule: when the player is on any of the three stage maps, GameState.counter is
        // zero and any stage flag is set, all six flags clear and targetMap points at the first
        // map. The stage-one branch below then runs on this same tick.
        if ((!notEquals(Settings.currentMap, constants[17]) || !notEquals(Settings.currentMap, constants[68]) || isEqual(Settings.currentMap, constants[69])) && isZero(GameState.counter) && (!isZero(firstReady ? 1 : 0) || !isZero(secondReady ? 1 : 0) || !isZero(thirdReady ? 1 : 0) || !isZero(firstDone ? 1 : 0) || !isZero(secondDone ? 1 : 0) || isNonZero(thirdDone ? 1 : 0))) {
            firstReady = constants[0] != 0;
            secondReady = constants[0] != 0;
            thirdReady = constants[0] != 0;
            firstDone = constants[0] != 0;
            secondDone = constants[0] != 0;
            thirdDone = constants[0] != 0;
            targetMap = constants[17];
        }
        // Stage one runs when no ready flag is set.
        if (isZero(firstReady ? 1 : 0) && isZero(secondReady ? 1 : 0) && isZero(thirdReady ? 1 : 0)) {
            if (isEqual(Settings.currentMap, constants[17])) {
                // The order of cases matters. If no items are left and some were found, the stage
                // is marked ready and the task sleeps 250 ms. If none were ever found, it goes to
                // the point at constants[70]. If items exist, it marks done and picks one.
                // Example: arriving with items marks done and picks; a later tick with the list
                // empty sets firstReady, so the next tick runs stage two.
                if (isZero(hasPendingItems() ? 1 : 0) && isNonZero(firstDone ? 1 : 0)) {
                    firstReady = constants[20] != 0;
                    SocketFactory.sleep(250L);
                    return;
                } else if (isZero(firstDone ? 1 : 0) && isZero(hasPendingItems() ? 1 : 0)) {
                    goToMap(constants[70], constants[18], constants[0] != 0);
                    return;
                } else if (isNonZero(hasPendingItems() ? 1 : 0)) {
                    firstDone = constants[20] != 0;
                    pickNearestItem();
                    return;
                }
            } else {
                // Not yet on the stage map, so the task travels to it, using the same zone
                // constant that initialize gives targetZone.
                moveTo(constants[17], constants[67], constants[18], constants[18]);
                return;
            }
        } else if (isNonZero(firstReady ? 1 : 0) && isZero(secondReady ? 1 : 0) && isZero(thirdReady ? 1 : 0)) {
            if (isEqual(Settings.currentMap, constants[68])) {
                if (isZero(hasPendingItems() ? 1 : 0) && isNonZero(secondDone ? 1 : 0)) {
                    secondReady = constants[20] != 0;
                    SocketFactory.sleep(250L);
                    return;
                } else if (isZero(secondDone ? 1 : 0) && isZero(hasPendingItems() ? 1 : 0)) {
                    goToMap(constants[71], constants[18], constants[0] != 0);
                    return;
                } else if (isNonZero(hasPendingItems() ? 1 : 0)) {
                    secondDone = constants[20] != 0;
                    pickNearestItem();
                    return;
                }
            } else {
                moveTo(constants[68], constants[67], constants[18], constants[18]);
                return;
            }
        } else if (isNonZero(firstReady ? 1 : 0) && isNonZero(secondReady ? 1 : 0) && isZero(thirdReady ? 1 : 0)) {
            if (isEqual(Settings.currentMap, constants[69])) {
                if (isNonZero(thirdDone ? 1 : 0) && isZero(hasPendingItems() ? 1 : 0)) {
                    thirdReady = constants[20] != 0;
                    SocketFactory.sleep(250L);
                    return;
                } else if (isZero(thirdDone ? 1 : 0) && isZero(hasPendingItems() ? 1 : 0)) {
                    // The task keeps walking to constants[73] unless the clock is inside the
                    // window. The window covers timeA equal to countG at any timeB, or timeA equal
                    // to countG+1 with timeB below countF. Example with countG 5 and countF 10:
                    // timeA 5 is inside, timeA 6 with timeB 3 is inside, and timeA 6 with timeB 12
                    // is outside, so it walks.
                    if (notEquals(timeA, ConfigForm.countG) && (!isEqual(timeA, ConfigForm.countG + constants[20]) || !isLessThan(timeB, ConfigForm.countF))) {
                        goToMap(constants[73], constants[18], constants[0] != 0);
                    } else {
                        // Inside the window, the task keeps walking until GameState.counter
                        // reaches constants[72].
                        if (isLessThan(GameState.counter, constants[72])) {
                            goToMap(constants[73], constants[18], constants[0] != 0);
                            return;
                        }
                        // Throttled to at most once every 30 seconds
                        if (isNonNegative(compareLong(System.currentTimeMillis() - lastSendTime, 30000L))) {
                            String msg = StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[77]});
                            AutoJoiner.logMessage(msg);
                            // The timestamp is stored before the report and close calls, so the
                            // throttle holds even if either of them blocks or throws.
                            lastSendTime = System.currentTimeMillis();
                            sendReport();
                            closeSession();
                        }
                    }
                }
                // The walking paths above fall through to this point without returning; the list
                // was just found empty, so this scan only matters when items exist.
                if (isNonZero(hasPendingItems() ? 1 : 0)) {
                    thirdDone = constants[20] != 0;
                    pickNearestItem();
                    return;
                }
            } else {
                moveTo(constants[69], constants[67], constants[18], constants[18]);
                return;
            }
        } else if (isNonZero(firstReady ? 1 : 0) && isNonZero(secondReady ? 1 : 0) && isNonZero(thirdReady ? 1 : 0)) {
            // When off all three stage maps, the task heads back to the first one; otherwise it
            // runs the throttled log, report and close sequence with its own packed message.
            if (notEquals(Settings.currentMap, constants[17]) && notEquals(Settings.currentMap, constants[68]) && notEquals(Settings.currentMap, constants[69])) {
                moveTo(constants[17], constants[67], constants[18], constants[18]);
                return;
            } else if (isNonNegative(compareLong(System.currentTimeMillis() - lastSendTime, 30000L))) {
                String data = StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[24]});
                AutoJoiner.logMessage(data);
                lastSendTime = System.currentTimeMillis();
                sendReport();
                closeSession();
            }
        }
    }

    public static void sendReport() {
        int timeA = getCalendarField(constants[34]);
        int timeB = getCalendarField(constants[36]);
        // Acts only when connectPending is set, disconnectPending is clear, and the clock reads
        // exactly countG+1 for the first field and one for the second. Example: countG 5 needs
        // timeA 6 and timeB 1 at the moment of this call.
        if (isNonZero(connectPending ? 1 : 0) && isZero(disconnectPending ? 1 : 0) && isEqual(timeA, ConfigForm.countG + constants[20]) && isEqual(timeB, constants[20])) {
            ServerDataBuffer src = new ServerDataBuffer();
            src.addElement(GameState.getInstance());
            // Sends an empty buffer, a one-element buffer holding the current GameState, and
            // constants[22] (two).
            ServerConnection3.getInstance().sendInventoryUpdate(new ServerDataBuffer(), src, constants[22]);
            // Clearing the flag makes this fire only once until something sets connectPending
            // again.
            connectPending = constants[0] != 0;
            AutoJoiner.popFrame();
        }
    }

    public static void closeSession() {
        // Pops the frame, waits a second, shuts the socket factory down, and only then clears the
        // flag, so an exception from shutdown leaves the flag set.
        if (isNonZero(disconnectPending ? 1 : 0) && isZero(connectPending ? 1 : 0)) {
            AutoJoiner.popFrame();
            SocketFactory.sleep(1000L);
            SocketFactory.shutdown();
            disconnectPending = constants[0] != 0;
        }
    }

    /**
     * Linear scan that returns true at the first item whose template kind equals constants[46]; an
     * empty World.items gives false.
     */
    public static boolean hasPendingItems() {
        int index = constants[0];
        while (!isAtLeast(index, World.items.size())) {
            RemoteDataLoader entry;
            if (isEqual((entry = (RemoteDataLoader) World.items.elementAt(index)).template.kind, constants[46])) {
                return constants[20] != 0;
            }
            index++;
        }
        return constants[0] != 0;
    }

    public static void pickNearestItem() {
        // The best distance starts at constants[24]; the first clause of the test below also
        // accepts any item while the best distance equals constants[18].
        int bestDist = constants[24];
        RemoteDataLoader nearest = null;
        GameState state = GameState.getInstance();
        int i = constants[0];
        while (!isAtLeast(i, World.items.size())) {
            RemoteDataLoader candidate = (RemoteDataLoader) World.items.elementAt(i);
            int dist = distance(state.posX, state.posY, candidate.posX, candidate.posY);
            // All three groups must hold. First, the item is strictly closer, so on a tie the
            // earlier item stays chosen. Second, its template is active, or the player's status
            // type is one and the template id is constants[78]. Third, more than two slots are
            // active, or the kind is constants[46], or the template is special and listed by
            // containsId.
            if ((!notEquals(bestDist, constants[18]) || isLessThan(dist, bestDist)) && (!isZero(AutoJoiner.isActive(candidate.template) ? 1 : 0) || isEqual(state.status.type, constants[20]) && isEqual(candidate.template.id, constants[78])) && (!isAtMost(AutoJoiner.countActiveSlots(), constants[22]) || !notEquals(candidate.template.kind, constants[46]) || isNonZero(candidate.template.special ? 1 : 0) && isNonZero(AutoJoiner.containsId(candidate.template.id) ? 1 : 0))) {
                bestDist = dist;
                nearest = candidate;
            }
            i++;
        }
        // With no candidate passing, nothing is sent and the stage flags are left as they are.
        if (isNotNull(nearest)) {
            ServerConnection3.getInstance().sendShortList(nearest.code);
        }
    }

    // Integer square root of the squared distance, by Newton iteration
    public static int distance(int x1, int y1, int x2, int y2) {
        int sq;
        // Squares are summed in int; a zero result returns constants[0] at once, which also keeps
        // the division below from running with a zero guess.
        if (isNonPositive(sq = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))) {
            return constants[0];
        }
        // Starts at (sq+1)/2, then repeats guess/2 + sq/(2*guess) until a step changes the guess
        // by at most one. Example: sq 25 gives 13, then 6, then 5, and stops because the last step
        // was one, returning 5.
        int guess = (sq + constants[20]) / constants[22];
        int previous;
        do {
            previous = guess;
            guess = guess / constants[22] + sq / (guess << constants[20]);
        } while (!isAtMost(Math.abs(previous - guess), constants[20]));
        return guess;
    }

    public static void runNetworkLoop() {
        // Each pass sleeps 3120 ms before connecting, so the calling thread is blocked for at
        // least that long per pass until a reply is accepted.
        while (!isZero(stopRequested ? 1 : 0)) {
            try {
                if (isZero(commandSent ? 1 : 0)) {
                    GameScreen.showLoading();
                }
                Thread.sleep(3120L);
                String host = StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[5], (byte) constants[0], (byte) constants[7], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[80], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[7], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[5]});
                // The host comes from the packed bytes above and the port from the constant table;
                // each pass opens a new connection.
                int port = constants[81];
                try {
                    // try-with-resources closes the socket at the end of each pass, on both
                    // success and failure.
                    try (Socket socket = SocketFactory.connect(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // constants[20] is one, so auto-flush is on and println sends the
                        // identifier at once.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[20] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // If a reply was accepted earlier but its item data failed to parse,
                        // handshakeDone stays true, and the next pass skips the identifier and
                        // reads the status directly.
                        if (isZero(handshakeDone ? 1 : 0)) {
                            writer.println(ClientInfo.identifier);
                            commandSent = constants[20] != 0;
                        }
                        // Reply order: a status line, then, only when accepted, a title, a body
                        // line count N, N body lines, a footer, one item data line and one server
                        // data line. At end of stream readLine returns null and trim throws, which
                        // the catch at the end of this attempt handles.
                        String status = reader.readLine().trim();
                        handshakeDone = status.equals(StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[5]}));
                        if (isNonZero(handshakeDone ? 1 : 0)) {
                            String title = reader.readLine();
                            // A count that is not a number throws NumberFormatException, which is
                            // also handled by the outer catch and leads to a retry.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer buffer = new StringBuffer();
                            for (int i = constants[0]; !isAtLeast(i, lineCount); i++) {
                                // Each body line is followed by a packed separator, so the stored
                                // body keeps its line breaks even when N is zero (empty body).
                                buffer.append(reader.readLine()).append(StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[33]}));
                            }
                            String footer = reader.readLine();
                            // Three entries are appended to NoticeBoard.lines on every accepted
                            // reply; nothing here removes older ones.
                            NoticeBoard.lines.addElement(title);
                            NoticeBoard.lines.addElement(buffer.toString());
                            NoticeBoard.lines.addElement(footer);
                            String itemData = reader.readLine();
                            String serverData = reader.readLine();
                            // Servers and item records use the same packed separator; each piece
                            // is trimmed before use.
                            String[] servers = AutoJoiner.split(serverData, StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[82]}));
                            for (int i = constants[0]; !isAtLeast(i, servers.length); i++) {
                                serverList.addElement(servers[i].trim());
                            }
                            GameScreen.activeDialog = null;
                            try {
                                // All five tables are reallocated to the record count before
                                // filling. Each record splits into at least four fields: name,
                                // description, amount as a short, and type as a byte. The index is
                                // the record's own position.
                                String[] records = AutoJoiner.split(itemData, StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[82]}));
                                ItemTable.names = new String[records.length];
                                ItemTable.descriptions = new String[records.length];
                                ItemTable.amounts = new short[records.length];
                                ItemTable.types = new byte[records.length];
                                ItemTable.indices = new int[records.length];
                                for (int i = constants[0]; !isAtLeast(i, records.length); i++) {
                                    String record = records[i].trim();
                                    String[] fields = AutoJoiner.split(record, StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[83]}));
                                    ItemTable.names[i] = fields[constants[0]];
                                    ItemTable.descriptions[i] = fields[constants[20]];
                                    ItemTable.amounts[i] = Short.parseShort(fields[constants[22]]);
                                    // A record with fewer than four fields or an out-of-range
                                    // number throws here, leaving the tables partly filled and
                                    // stopRequested still true, so the loop polls again.
                                    ItemTable.types[i] = Byte.parseByte(fields[constants[23]]);
                                    ItemTable.indices[i] = i;
                                }
                                // Refresh steps run only after every record parsed; clearing
                                // stopRequested afterward is the only way this loop ends normally.
                                ItemTable.init();
                                ResourceCache.reload();
                                GameScreen.refresh();
                                GameScreen.menu.reload();
                                stopRequested = constants[0] != 0;
                            } catch (Exception e) {
                                // Parse failures show a packed message and then fall through to
                                // the next pass.
                                GameScreen.showMessage(StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[84], (byte) constants[1], (byte) constants[85], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[86], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[87], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[87], (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[88], (byte) constants[0], (byte) constants[89], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[100], (byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12]}));
                            }
                        } else {
                            // When the status is rejected, the server's next line is shown as-is
                            // and the loop retries after the usual sleep.
                            GameScreen.showMessage(reader.readLine());
                        }
                    }
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    GameScreen.showMessage(StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[102], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[103], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[104], (byte) constants[0], (byte) constants[47], (byte) constants[1], (byte) constants[105], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[106], (byte) constants[1], (byte) constants[107], (byte) constants[0], (byte) constants[104], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[59], (byte) constants[1], (byte) constants[108], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[104], (byte) constants[1], (byte) constants[109], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[100], (byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12]}));
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

    @Override
    public String toString() {
        // A packed label followed by the level band tag, which is empty when the level is below
        // every range.
        return String.valueOf(new StringBuilder(StringDecryptor.packBytesToString(new byte[]{(byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[110], (byte) constants[0], (byte) constants[104], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19], (byte) constants[20], (byte) constants[43], (byte) constants[1], (byte) constants[111], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19]})).append(getVersionTag()));
    }

    // Fills the constant table used throughout this class
    private static void initConstants() {
        // One hundred twelve entries built only from literal arithmetic; every index read
        // elsewhere in this class is below 112. Several entries are negative and are used both as
        // sentinel arguments, such as constants[18] and constants[67], and as packed bytes.
        constants = new int[112];
        constants[0] = ((0x64 ^ 0x69) << " ".length() ^ (0x49 ^ 0x5e)) & (0x47 ^ 0x2a ^ "   ".length() << (0x1d ^ 0x18) ^ -" ".length());
        constants[1] = (0xde ^ 0xb9 ^ (0x3c ^ 0x31) << "   ".length()) << " ".length();
        constants[2] = 0x78 ^ 0x5f;
        constants[3] = 0xb ^ 0x70 ^ " ".length() << (0x95 ^ 0x90);
        constants[4] = (3 ^ 6) << "   ".length();
        constants[5] = 34 + 51 - 44 + 124 ^ (0x6b ^ 0x4e) << (" ".length() << " ".length());
        constants[6] = (0xa2 ^ 0x8d) << " ".length();
        constants[7] = (0x47 ^ 0x7c ^ (6 ^ 0x17) << " ".length()) << " ".length();
        constants[8] = (0x31 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 51 + 75 - 90 + 135;
        constants[9] = 0x12 ^ 0x7b;
        constants[10] = (0x31 ^ 0x40 ^ (0x68 ^ 0x57) << " ".length()) << (" ".length() << " ".length());
        constants[11] = 0x29 ^ 0x6c;
        constants[12] = (0xb0 ^ 0x89) << " ".length();
        constants[13] = (82 + 23 - 98 + 144 ^ (0x58 ^ 0x75) << (" ".length() << " ".length())) << " ".length();
        constants[14] = (0xf7 ^ 0x8c) << " ".length() ^ 46 + 53 - 46 + 122;
        constants[15] = 0xc7 ^ 0xae ^ (0x8c ^ 0x89) << (" ".length() << " ".length());
        constants[16] = (0xd3 ^ 0x8e ^ (0x86 ^ 0x81) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[17] = (0x7f ^ 0x16) + (1 ^ 0x40) - ((0x13 ^ 8) << " ".length()) + (0x79 ^ 0x50);
        constants[18] = -" ".length();
        constants[19] = " ".length() << ((0x55 ^ 0x72) << " ".length() ^ (0x3d ^ 0x76));
        constants[20] = " ".length();
        constants[21] = 0x83 ^ 0xc2;
        constants[22] = " ".length() << " ".length();
        constants[23] = "   ".length();
        constants[24] = 135 + 178 - 129 + 67 ^ (0x69 ^ 0x78) << "   ".length();
        constants[25] = " ".length() << (" ".length() << " ".length());
        constants[26] = 0x9a ^ 0x9f;
        constants[27] = "   ".length() << " ".length();
        constants[28] = 0x58 ^ 0x47 ^ "   ".length() << "   ".length();
        constants[29] = 0x35 ^ 0x4c ^ "   ".length() << "   ".length();
        constants[30] = " ".length() << "   ".length();
        constants[31] = 0xa8 ^ 0xa1;
        constants[32] = " ".length() << "   ".length() ^ (0xa2 ^ 0x85);
        constants[33] = (0x63 ^ 0x66) << " ".length();
        constants[34] = 0x7d ^ 0x10 ^ (0x7c ^ 0x4f) << " ".length();
        constants[35] = (0xb1 ^ 0xb8) << "   ".length();
        constants[36] = "   ".length() << (" ".length() << " ".length());
        constants[37] = 117 + 113 - 82 + 5 ^ (0x2c ^ 9) << (" ".length() << " ".length());
        constants[38] = 0x54 ^ 0x3b;
        constants[39] = (0xd ^ 0x28 ^ (0xb5 ^ 0xa4) << " ".length()) << " ".length();
        constants[40] = 0x26 ^ 0x29;
        constants[41] = 0xd6 ^ 0x89;
        constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[43] = 0xa4 ^ 0xb5;
        constants[44] = 0x47 ^ 0x14 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[45] = ((0x91 ^ 0xc4) << " ".length() ^ 117 + 61 - 42 + 27) << " ".length();
        constants[46] = 0x50 ^ 0x43;
        constants[47] = ((4 ^ 3) << (" ".length() << (" ".length() << " ".length())) ^ (0xd5 ^ 0xa8)) << "   ".length();
        constants[48] = (0x90 ^ 0x95) << (" ".length() << " ".length());
        constants[49] = 0x13 ^ 6;
        constants[50] = (0xdf ^ 0xa2 ^ (0x4a ^ 0x71) << " ".length()) << " ".length();
        constants[51] = 5 ^ 0x6c ^ (0xaf ^ 0x90) << " ".length();
        constants[52] = "   ".length() << "   ".length();
        constants[53] = 0x37 ^ 0x2e;
        constants[54] = (0x3f ^ 0x20) << (" ".length() << " ".length()) ^ (0xa9 ^ 0x98);
        constants[55] = (0x90 ^ 0x9d) << " ".length();
        constants[56] = 0xa2 ^ 0xb9;
        constants[57] = ((0xa0 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ (0xe5 ^ 0x92)) << (" ".length() << " ".length());
        constants[58] = 0x46 ^ 0x5b;
        constants[59] = ((0xef ^ 0xbe) << " ".length() ^ 118 + 31 - 141 + 141) << " ".length();
        constants[60] = 66 + 5 - 17 + 89 ^ (0x11 ^ 0x18) << (" ".length() << (" ".length() << " ".length()));
        constants[61] = 0x40 ^ 0x79 ^ (0x9e ^ 0x9b) << " ".length();
        constants[62] = 0x41 ^ 0x46 ^ (5 ^ 0x1c) << " ".length();
        constants[63] = (0x8a ^ 0x87) << (" ".length() << " ".length());
        constants[64] = (0x81 ^ 0x9a) << " ".length();
        constants[65] = 4 ^ 0x33;
        constants[66] = 0x5d ^ 0x64;
        constants[67] = -"  ".length();
        constants[68] = (0xf9 ^ 0xb6) << " ".length();
        constants[69] = 145 + 78 - 183 + 119;
        constants[70] = 36 + 70 - 7 + 28 + ((0xaf ^ 0x92) << " ".length()) - (77 + 131 - 188 + 113) + (0xef ^ 0xbc);
        constants[71] = ((0x93 ^ 0xb4) << " ".length() ^ (0x7c ^ 0x2b)) << "   ".length();
        constants[72] = (0x59 ^ 0x44) << " ".length() ^ (4 ^ 3);
        constants[73] = (147 + 124 - 164 + 56 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[74] = (116 + 55 - 71 + 75 ^ (0xa7 ^ 0x8e) << (" ".length() << " ".length())) << "   ".length();
        constants[75] = (0x88 ^ 0x81) << (" ".length() << " ".length()) ^ (0xc6 ^ 0x85);
        constants[76] = (0x67 ^ 0x3c ^ (0x8a ^ 0xbf) << " ".length()) << " ".length();
        constants[77] = 0xac ^ 0x8d;
        constants[78] = (0x6e ^ 0x55 ^ (1 ^ 0x2a) << " ".length()) << " ".length();
        constants[79] = (2 ^ 0x55 ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[80] = ((0x85 ^ 0xaa) << (" ".length() << " ".length()) ^ 43 + 148 - 170 + 166) << "   ".length();
        constants[81] = 835 + 2849 - 3406 + 3055 << " ".length();
        constants[82] = (0x9f ^ 0x94) << (" ".length() << " ".length());
        constants[83] = (0x80 ^ 0x9d) << " ".length();
        constants[84] = (151 + 166 - 225 + 81 ^ (0xf2 ^ 0xad) << " ".length()) << (" ".length() << " ".length());
        constants[85] = -((0x8d ^ 0x86) << " ".length() ^ (0x82 ^ 0xbd));
        constants[86] = (0x95 ^ 0x8e) << (" ".length() << " ".length());
        constants[87] = (77 + 169 - 172 + 101 ^ (0 ^ 0x5b) << " ".length()) << (" ".length() << " ".length());
        constants[88] = -((0x3f ^ 0x78) << " ".length() ^ 37 + 50 - 12 + 70);
        constants[89] = (0x4a ^ 0x41) << (" ".length() << " ".length()) ^ (0x2a ^ 0x65);
        constants[90] = (0xa1 ^ 0xb0) << " ".length();
        constants[91] = 0x77 ^ 0x16 ^ (0x98 ^ 0xb9) << " ".length();
        constants[92] = (0xaa ^ 0xb5 ^ (0x27 ^ 0x2c) << " ".length()) << (" ".length() << " ".length());
        constants[93] = 0x40 ^ 0x65 ^ (0x64 ^ 0x6b) & ~(0x53 ^ 0x5c);
        constants[94] = (142 + 21 - 78 + 72 ^ (2 ^ 0x45) << " ".length()) << " ".length();
        constants[95] = 0xaa ^ 0x83;
        constants[96] = (0x91 ^ 0x86) << " ".length() ^ (0x24 ^ 0x6f);
        constants[97] = (0x8f ^ 0x9a) << " ".length();
        constants[98] = 0x6c ^ 0x63 ^ (3 ^ 0xa) << (" ".length() << " ".length());
        constants[99] = 0x14 ^ 0x39;
        constants[100] = (" ".length() << (" ".length() << " ".length()) ^ (0x5b ^ 0x64)) << " ".length();
        constants[101] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[102] = "   ".length() << (0xbe ^ 0xbb) ^ (1 ^ 0x2a);
        constants[103] = -(0x13 ^ 0x1f);
        constants[104] = (" ".length() << " ".length() ^ (0x88 ^ 0x97)) << (" ".length() << " ".length());
        constants[105] = -(0x97 ^ 0xaa);
        constants[106] = 0x23 ^ 0x48;
        constants[107] = -((2 ^ 0x19) << " ".length() ^ (0xd3 ^ 0xa4));
        constants[108] = -(0x75 ^ 0x5a);
        constants[109] = -(0x88 ^ 0xad);
        constants[110] = 0x38 ^ 0x4d;
        constants[111] = -(0x1e ^ 0x39);
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isGreaterThan(int a, int b) {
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

    private static boolean isNonPositive(int a) {
        return a <= 0;
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    /**
     * Three-way comparison returning -1, 0 or 1; callers here only test whether the result is
     * non-negative, that is, whether a is at least b.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    public static void clears() {
        // Returns every static to its default and nulls serverList and the constant table;
        // lastSendTime is an instance field and is left alone.
        debugMode = false;
        firstReady = false;
        secondReady = false;
        thirdReady = false;
        firstDone = false;
        secondDone = false;
        thirdDone = false;
        connectPending = false;
        disconnectPending = false;
        pendingReset = false;
        stopRequested = false;
        handshakeDone = false;
        serverList = null;
        commandSent = false;
        // After this, any method that reads the table throws a NullPointerException until
        // cinitclone runs again.
        constants = null;
    }
}
