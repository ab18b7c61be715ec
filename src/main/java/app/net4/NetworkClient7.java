/*
 * Runs an automated routine for the current character and a background handshake with a remote
 * host. update() is called again and again as a task and does one action per call: it leaves when
 * the points ratio is out of range, moves or walks the character to the map, zone and spot stored
 * in SettingsForm7, sends item lists for nearby entities, or hands off to CommandRunner.runNext().
 * connectLoop() keeps reconnecting to a host, sends LoginScreen2.clientHello, and on a matching
 * reply loads header lines, entries and a key table into LoadingScreen and MainMidlet. Every
 * number, index and text piece is read from the constants table, which the static initializer
 * fills through cinitclone() before any member runs. clears() empties all static state, table
 * included.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class NetworkClient7 extends BaseTask {

    /**
     * Time in milliseconds of the latest sendItemLists call. It is compared with
     * System.currentTimeMillis() so that a new round of group sends starts only after 300 ms. It
     * is static, so all instances share one throttle; cinitclone() seeds it from the table and
     * clears() zeroes it.
     */
    private static long lastSendTime;
    /**
     * Chooses which of the two stages update() runs. The first stage needs it false and a low
     * counter. Its start value is read from the table, which is already filled because the static
     * initializer runs before any instance field initializer.
     */
    private boolean alternate = !(constants[0] == 0);
    /**
     * Task that update() puts back into CommandRunner.session when it leaves on an out-of-range
     * ratio, in place of popping the scene. It is used once and then set to null, so a second exit
     * pops the scene.
     */
    public static BaseTask pendingState;

    /**
     * Ends connectLoop() once true. It is tested only at the top of each pass, so a pass already
     * running finishes its sleep and exchange first.
     */
    public static boolean stopped;

    /**
     * Holds the result of comparing the first reply line with the expected marker. While false,
     * each pass sends clientHello again; when true, the rest of the reply is read as payload.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed items split from one reply line. It is created in cinitclone() and only
     * appended to by connectLoop(), so items from repeated successful exchanges accumulate.
     */
    public static SocketClient entries;

    /**
     * Set once clientHello has been written. While it is false, each pass shows the loading screen
     * before sleeping.
     */
    public static boolean sentHello;
    /**
     * Table that every number in this class is read from, including array sizes, indexes and the
     * byte values of the encoded texts. After clears() it is null, and any member that reads it
     * throws NullPointerException until cinitclone() runs again.
     */
    private static int[] constants;

    /**
     * Calls super.init() first and only then copies delay and threshold from SettingsForm7 into
     * game and screen, so these copies are what remain after the base setup.
     */
    public void resetPosition() {
        super.init();
        this.game = SettingsForm7.delay;
        this.screen = SettingsForm7.threshold;
    }

    /**
     * Runs one step and returns, since callers call it repeatedly. The source value is points when
     * points is above constants[0], otherwise reservePoints. That value is then scaled to a
     * percentage of the current tier's entry in World.tierPoints.
     */
    @Override
    protected void update() {
        long l;
        if (isPositive(compareLong(GameState.current().points, constants[0]))) {
            l = GameState.current().points;
        } else {
            l = GameState.current().reservePoints;
        }
        // Multiplying by 100L in long arithmetic keeps large point values from overflowing. The
        // division truncates: for example, 300 points against a tier value of 2000 gives 300 * 100
        // / 2000 = 15. A zero tier value throws ArithmeticException, and the tier must be a valid
        // index into tierPoints.
        long l1 = l * 100L / World.tierPoints[GameState.current().tier];
        // Out of range: log, then resume the pending task or pop the scene
        if (!((isPositive(compareLong(GameState.current().points, constants[0])) && !isPositive(compareLong(Math.abs(l1), 15L))) || (isNotPositive(compareLong(GameState.current().points, constants[0])) && !isNegative(compareLong(Math.abs(l1), 0L))))) {
            // Reached unless either points is above constants[0] with |l1| at most 15, or points
            // is at most constants[0] with |l1| not below zero. For example, a ratio of 16 with
            // points above constants[0] lands here. The op code is sent before the message is
            // logged.
            NetworkClient5.getInstance().sendByteOpJ(constants[0]);
            // Builds the log text as a byte table. Its length, each index and each value are table
            // entries, and StringDecoder.pairsToString turns the table into the logged string.
            byte[] arrayOfByte = new byte[constants[1]];
            arrayOfByte[constants[0]] = (byte)constants[2];
            arrayOfByte[constants[2]] = (byte)constants[3];
            arrayOfByte[constants[4]] = (byte)constants[0];
            arrayOfByte[constants[5]] = (byte)constants[6];
            arrayOfByte[constants[7]] = (byte)constants[0];
            arrayOfByte[constants[8]] = (byte)constants[9];
            arrayOfByte[constants[10]] = (byte)constants[0];
            arrayOfByte[constants[11]] = (byte)constants[12];
            arrayOfByte[constants[13]] = (byte)constants[0];
            arrayOfByte[constants[14]] = (byte)constants[15];
            arrayOfByte[constants[16]] = (byte)constants[0];
            arrayOfByte[constants[17]] = (byte)constants[9];
            arrayOfByte[constants[18]] = (byte)constants[0];
            arrayOfByte[constants[19]] = (byte)constants[20];
            arrayOfByte[constants[21]] = (byte)constants[0];
            arrayOfByte[constants[22]] = (byte)constants[23];
            arrayOfByte[constants[3]] = (byte)constants[0];
            arrayOfByte[constants[24]] = (byte)constants[25];
            arrayOfByte[constants[26]] = (byte)constants[0];
            arrayOfByte[constants[27]] = (byte)constants[28];
            arrayOfByte[constants[29]] = (byte)constants[0];
            arrayOfByte[constants[30]] = (byte)constants[31];
            arrayOfByte[constants[32]] = (byte)constants[0];
            arrayOfByte[constants[33]] = (byte)constants[31];
            CommandRunner.logMessage(StringDecoder.pairsToString(arrayOfByte));
            // Resuming pendingState replaces the current session and skips popScene(). Clearing
            // the field first means the same task is not resumed twice.
            if (isNotNull(pendingState)) {
                CommandRunner.session = pendingState;
                pendingState = null;
                return;
            }
            CommandRunner.popScene();
            return;
        }
        // First stage. It runs while counter is at most constants[16] and alternate is false. A
        // pending target from checkTarget() always wins over map handling and sends the call to
        // navigate().
        if (isAtMost(GameState.current().counter, constants[16]) && isZero(this.alternate ? 1 : 0)) {
            if (isNonZero(checkTarget(GameState.current()) ? 1 : 0)) {
                navigate(constants[2] != 0);
                return;
            }
            // The first stage wants map threshold and zone port. The second stage below uses zone
            // delay instead.
            if (isEqual(Settings.mapId, SettingsForm7.threshold) && isEqual(Settings.zoneId, SettingsForm7.port)) {
                // The character stands exactly on the stored spot, timeout and retries, on both
                // axes.
                if (isEqual(GameState.current().posX, SettingsForm7.timeout) && isEqual(GameState.current().posY, SettingsForm7.retries)) {
                    // The throttle is tested once per call, before the scan. Subtracting in long
                    // keeps the difference exact, and 300 ms must pass since lastSendTime for any
                    // send to happen.
                    if (isNonNegative(compareLong(System.currentTimeMillis() - lastSendTime, 300L))) {
                        // Fresh group for this scan. Earlier calls leave nothing in it.
                        SocketClient dr1 = new SocketClient();
                        int j = constants[0];
                        // Walks World.entities by index. Each element is cast to GameState, so a
                        // different element type throws ClassCastException.
                        while (!isAtLeast(j, World.entities.size())) {
                            GameState state = (GameState)World.entities.elementAt(j);
                            // An entity qualifies when its health is positive and it lies within
                            // constants[34] of the character on both axes, a square box rather
                            // than a circle. The size test runs before the add, so a group already
                            // at Limits.maxGroupSize still takes one more entity.
                            if (isPositive(state.health) && isAtMost(Math.abs(GameState.current().posX - state.posX), constants[34]) && isAtMost(Math.abs(GameState.current().posY - state.posY), constants[34]) && isAtMost(dr1.size(), Limits.maxGroupSize)) {
                                dr1.addElement(state);
                                // This repeats the same position and health test, so every added
                                // entity triggers a send of the whole group so far. For example,
                                // three qualifying entities give three sends, with groups of 1, 2
                                // and 3. lastSendTime moves forward after each send.
                                if (isPositive(state.health) && isAtMost(Math.abs(GameState.current().posX - state.posX), constants[34]) && isAtMost(Math.abs(GameState.current().posY - state.posY), constants[34])) {
                                    NetworkClient5.getInstance().sendItemLists(new SocketClient(), dr1, constants[4]);
                                    lastSendTime = System.currentTimeMillis();
                                }
                            }
                            j++;
                        }
                    }
                    // The 100 ms pause comes after every call at the spot, whether or not anything
                    // was sent.
                    SocketFactory.sleep(100L);
                    return;
                }
                // Off the stored spot: send the op first. Then walk there, but only if neither
                // coordinate equals constants[35]. If either one does, the current position is
                // stored as the spot, so the next call finds the character in place.
                NetworkClient5.getInstance().sendByteOpJ(constants[5]);
                if (isIntNotEqual(SettingsForm7.timeout, constants[35]) && isIntNotEqual(SettingsForm7.retries, constants[35])) {
                    GameState.walkTo(SettingsForm7.timeout, SettingsForm7.retries);
                }
                else {
                    SettingsForm7.timeout = GameState.current().posX;
                    SettingsForm7.retries = GameState.current().posY;
                }
                // The 500 ms pause gives the walk or the stored position time to settle before the
                // next call checks again.
                SocketFactory.sleep(500L);
                return;
            }
            // Wrong map or zone: move toward map threshold and zone port, passing constants[35]
            // for both coordinates.
            moveTo(SettingsForm7.threshold, SettingsForm7.port, constants[35], constants[35]);
            return;
        }
        // Second stage. alternate becomes the low bit of constants[2] when counter is above
        // constants[10], and the low bit of constants[0] otherwise. Its value decides whether a
        // later call with a low counter goes back to the first stage.
        this.alternate = ((isGreater(GameState.current().counter, constants[10]) ? constants[2] : constants[0]) & 1) != 0;
        if (isNonZero(checkTarget(GameState.current()) ? 1 : 0)) {
            navigate(constants[2] != 0);
            return;
        }
        // Both the map and zone delay must match. If either differs, the character is moved and
        // the call ends.
        if (!isEqual(Settings.mapId, SettingsForm7.threshold) || isIntNotEqual(Settings.zoneId, SettingsForm7.delay)) {
            moveTo(SettingsForm7.threshold, SettingsForm7.delay, constants[35], constants[35]);
            return;
        }
        // Same spot handling as the first stage: send the op, then walk to the stored spot, or
        // store the current position when a coordinate is constants[35].
        if (!isEqual(GameState.current().posX, SettingsForm7.timeout) || isIntNotEqual(GameState.current().posY, SettingsForm7.retries)) {
            NetworkClient5.getInstance().sendByteOpJ(constants[5]);
            if (isIntNotEqual(SettingsForm7.timeout, constants[35]) && isIntNotEqual(SettingsForm7.retries, constants[35])) {
                GameState.walkTo(SettingsForm7.timeout, SettingsForm7.retries);
            }
            else {
                SettingsForm7.timeout = GameState.current().posX;
                SettingsForm7.retries = GameState.current().posY;
            }
            SocketFactory.sleep(500L);
            return;
        }
        // The character is in place and no target is pending, so control passes to the next queued
        // command.
        CommandRunner.runNext();
    }

    /**
     * Returns a label decoded by StringDecoder.pairsToString from a byte table. The table is
     * rebuilt and decoded on every call.
     */
    @Override
    public String toString() {
        byte[] arrayOfByte = new byte[constants[29]];
        arrayOfByte[constants[0]] = (byte)constants[0];
        arrayOfByte[constants[2]] = (byte)constants[36];
        arrayOfByte[constants[4]] = (byte)constants[0];
        arrayOfByte[constants[5]] = (byte)constants[37];
        arrayOfByte[constants[7]] = (byte)constants[0];
        arrayOfByte[constants[8]] = (byte)constants[38];
        arrayOfByte[constants[10]] = (byte)constants[0];
        arrayOfByte[constants[11]] = (byte)constants[23];
        arrayOfByte[constants[13]] = (byte)constants[0];
        arrayOfByte[constants[14]] = (byte)constants[9];
        arrayOfByte[constants[16]] = (byte)constants[0];
        arrayOfByte[constants[17]] = (byte)constants[12];
        arrayOfByte[constants[18]] = (byte)constants[0];
        arrayOfByte[constants[19]] = (byte)constants[15];
        arrayOfByte[constants[21]] = (byte)constants[0];
        arrayOfByte[constants[22]] = (byte)constants[9];
        arrayOfByte[constants[3]] = (byte)constants[0];
        arrayOfByte[constants[24]] = (byte)constants[39];
        arrayOfByte[constants[26]] = (byte)constants[0];
        arrayOfByte[constants[27]] = (byte)constants[40];
        return StringDecoder.pairsToString(arrayOfByte);
    }

    /**
     * Blocks the calling thread and returns only when stopped is true at the top of a pass. Each
     * pass waits, opens a socket, and exchanges lines. Failures inside a pass become an alert or
     * are dropped, and the loop goes on.
     */
    public static void connectLoop() {
        String str = null;

        // Reconnects every few seconds until stopped is set
        while (isZero(stopped ? 1 : 0)) {
            try {
                // The loading screen is shown only until clientHello has gone out once.
                if (isZero(sentHello ? 1 : 0)) {
                    MainCanvas.showLoadingScreen();
                }
                // The 3120 ms pause comes before every attempt, the first included, so connection
                // attempts are always at least that far apart.
                Thread.sleep(3120L);
                // The host name is assembled from a byte table and decoded by pairsToString. Its
                // length and contents all come from table entries.
                byte[] arrayOfByte = new byte[constants[41]];
                arrayOfByte[constants[0]] = (byte)constants[0];
                arrayOfByte[constants[2]] = (byte)constants[42];
                arrayOfByte[constants[4]] = (byte)constants[0];
                arrayOfByte[constants[5]] = (byte)constants[34];
                arrayOfByte[constants[7]] = (byte)constants[0];
                arrayOfByte[constants[8]] = (byte)constants[43];
                arrayOfByte[constants[10]] = (byte)constants[0];
                arrayOfByte[constants[11]] = (byte)constants[44];
                arrayOfByte[constants[13]] = (byte)constants[0];
                arrayOfByte[constants[14]] = (byte)constants[45];
                arrayOfByte[constants[16]] = (byte)constants[0];
                arrayOfByte[constants[17]] = (byte)constants[46];
                arrayOfByte[constants[18]] = (byte)constants[0];
                arrayOfByte[constants[19]] = (byte)constants[47];
                arrayOfByte[constants[21]] = (byte)constants[0];
                arrayOfByte[constants[22]] = (byte)constants[44];
                arrayOfByte[constants[3]] = (byte)constants[0];
                arrayOfByte[constants[24]] = (byte)constants[47];
                arrayOfByte[constants[26]] = (byte)constants[0];
                arrayOfByte[constants[27]] = (byte)constants[48];
                arrayOfByte[constants[29]] = (byte)constants[0];
                arrayOfByte[constants[30]] = (byte)constants[49];
                arrayOfByte[constants[32]] = (byte)constants[0];
                arrayOfByte[constants[33]] = (byte)constants[44];
                arrayOfByte[constants[1]] = (byte)constants[0];
                arrayOfByte[constants[50]] = (byte)constants[34];
                arrayOfByte[constants[51]] = (byte)constants[0];
                arrayOfByte[constants[52]] = (byte)constants[43];
                arrayOfByte[constants[53]] = (byte)constants[0];
                arrayOfByte[constants[54]] = (byte)constants[42];
                str = StringDecoder.pairsToString(arrayOfByte);
                // The port number is also a table entry.
                int j = constants[55];
                // try-with-resources closes the socket at the end of every pass, whether the pass
                // ends normally, through continue, or through an exception.
                try (Socket socket = SocketFactory.connect(str, j)) {
                    // Autoflush comes from a table entry. Both directions use UTF-8, so the reader
                    // and writer agree on the text encoding.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), (constants[2] != 0));
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The hello is sent only while not authenticated. Once authenticated, later
                    // passes go straight to reading.
                    if (isZero(authenticated ? 1 : 0)) {
                        printWriter.println(LoginScreen2.clientHello);
                        sentHello = (constants[2] != 0);
                    }
                    // If the stream ends before the first line, readLine() returns null and trim()
                    // throws NullPointerException. The outer catch below handles that.
                    String str1 = bufferedReader.readLine().trim();
                    byte[] arrayOfByte1 = new byte[constants[4]];
                    arrayOfByte1[constants[0]] = (byte)constants[0];
                    arrayOfByte1[constants[2]] = (byte)constants[42];
                    // The reply counts as accepted only if the trimmed first line equals a
                    // two-byte decoded marker.
                    authenticated = str1.equals(StringDecoder.pairsToString(arrayOfByte1));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // Accepted replies follow a fixed line order: a header, a count n, n body
                        // lines, a second header, the key table line, then the entries line.
                        String str2 = bufferedReader.readLine();
                        // A count that is not an integer throws NumberFormatException, which the
                        // outer catch handles. A count of zero or less gives an empty body.
                        int l = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int k = constants[0];
                        // Each body line is followed by a separator decoded from a two-byte table,
                        // including the last one. For example, a count of 2 with lines a and b
                        // gives a, separator, b, separator.
                        while (!isAtLeast(k, l)) {
                            stringBuffer.append(bufferedReader.readLine());
                            byte[] arrayOfByte2 = new byte[constants[4]];
                            arrayOfByte2[constants[0]] = (byte)constants[0];
                            arrayOfByte2[constants[2]] = (byte)constants[16];
                            stringBuffer.append(StringDecoder.pairsToString(arrayOfByte2));
                            k++;
                        }
                        String str3 = bufferedReader.readLine();
                        // The three header parts are appended to LoadingScreen.headerLines in
                        // reply order and never replace earlier ones.
                        LoadingScreen.headerLines.addElement(str2);
                        LoadingScreen.headerLines.addElement(stringBuffer.toString());
                        LoadingScreen.headerLines.addElement(str3);
                        String str4 = bufferedReader.readLine();
                        String str5 = bufferedReader.readLine();
                        byte[] arrayOfByte3 = new byte[constants[4]];
                        arrayOfByte3[constants[0]] = (byte)constants[0];
                        arrayOfByte3[constants[2]] = (byte)constants[56];
                        // The entries line is cut on a decoded separator, and each piece is
                        // trimmed before it goes into entries.
                        String[] arrayOfString = CommandRunner.splitString(str5, StringDecoder.pairsToString(arrayOfByte3));
                        int b = constants[0];
                        while (!isAtLeast(b, arrayOfString.length)) {
                            entries.addElement(arrayOfString[b].trim());
                            b++;
                        }
                        // activeForm is cleared before the key table is parsed, so it stays null
                        // even if parsing fails below.
                        MainCanvas.activeForm = null;

                        try {
                            byte[] arrayOfByte4 = new byte[constants[4]];
                            arrayOfByte4[constants[0]] = (byte)constants[0];
                            arrayOfByte4[constants[2]] = (byte)constants[56];
                            // The key table line is cut into records with the same separator. Five
                            // parallel arrays are then replaced, each sized to the record count,
                            // so index b refers to the same record in every array.
                            String[] arrayOfString1 = CommandRunner.splitString(str4, StringDecoder.pairsToString(arrayOfByte4));
                            MainMidlet.keys = new String[arrayOfString1.length];
                            MainMidlet.values = new String[arrayOfString1.length];
                            MainMidlet.weights = new short[arrayOfString1.length];
                            MainMidlet.kinds = new byte[arrayOfString1.length];
                            MainMidlet.indexes = new int[arrayOfString1.length];
                            b = constants[0];
                            while (!isAtLeast(b, arrayOfString1.length)) {
                                String str6 = arrayOfString1[b].trim();
                                byte[] arrayOfByte5 = new byte[constants[4]];
                                arrayOfByte5[constants[0]] = (byte)constants[0];
                                arrayOfByte5[constants[2]] = (byte)constants[57];
                                // Each trimmed record is split on another decoded separator, and
                                // four fields are taken by table indexes. A record with too few
                                // fields throws ArrayIndexOutOfBoundsException, and a number
                                // outside the short or byte range throws NumberFormatException.
                                // Either one goes to the inner catch.
                                String[] arrayOfString2 = CommandRunner.splitString(str6, StringDecoder.pairsToString(arrayOfByte5));
                                MainMidlet.keys[b] = arrayOfString2[constants[0]];
                                MainMidlet.values[b] = arrayOfString2[constants[2]];
                                MainMidlet.weights[b] = Short.parseShort(arrayOfString2[constants[4]]);
                                MainMidlet.kinds[b] = Byte.parseByte(arrayOfString2[constants[5]]);
                                // indexes starts as the identity mapping, one slot per record in
                                // parsing order.
                                MainMidlet.indexes[b] = b;
                                b++;
                            }
                            // The order here is fixed: save the config, empty the record stores
                            // through RecordStoreSync.deleteAll(), rebuild the screens, then
                            // refresh the menu scene.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.refresh();
                            // stopped takes its value from a table entry. The continue skips the
                            // fallback alert below and goes back to the loop test, while the
                            // socket is still closed by try-with-resources.
                            stopped = !(constants[0] == 0);
                            continue;
                        }
                        catch (Exception exception2)
                        {
                            // Key table parsing failed. The MainMidlet arrays were already
                            // replaced before the loop, so they may be only partly filled when
                            // this encoded alert is shown.
                            byte[] arrayOfByte4 = new byte[constants[34]];
                            arrayOfByte4[constants[0]] = (byte)constants[0];
                            arrayOfByte4[constants[2]] = (byte)constants[58];
                            arrayOfByte4[constants[4]] = (byte)constants[41];
                            arrayOfByte4[constants[5]] = (byte)constants[59];
                            arrayOfByte4[constants[7]] = (byte)constants[0];
                            arrayOfByte4[constants[8]] = (byte)constants[60];
                            arrayOfByte4[constants[10]] = (byte)constants[0];
                            arrayOfByte4[constants[11]] = (byte)constants[9];
                            arrayOfByte4[constants[13]] = (byte)constants[0];
                            arrayOfByte4[constants[14]] = (byte)constants[61];
                            arrayOfByte4[constants[16]] = (byte)constants[0];
                            arrayOfByte4[constants[17]] = (byte)constants[23];
                            arrayOfByte4[constants[18]] = (byte)constants[0];
                            arrayOfByte4[constants[19]] = (byte)constants[62];
                            arrayOfByte4[constants[21]] = (byte)constants[0];
                            arrayOfByte4[constants[22]] = (byte)constants[63];
                            arrayOfByte4[constants[3]] = (byte)constants[0];
                            arrayOfByte4[constants[24]] = (byte)constants[9];
                            arrayOfByte4[constants[26]] = (byte)constants[0];
                            arrayOfByte4[constants[27]] = (byte)constants[63];
                            arrayOfByte4[constants[29]] = (byte)constants[0];
                            arrayOfByte4[constants[30]] = (byte)constants[62];
                            arrayOfByte4[constants[32]] = (byte)constants[0];
                            arrayOfByte4[constants[33]] = (byte)constants[25];
                            arrayOfByte4[constants[1]] = (byte)constants[0];
                            arrayOfByte4[constants[50]] = (byte)constants[64];
                            arrayOfByte4[constants[51]] = (byte)constants[0];
                            arrayOfByte4[constants[52]] = (byte)constants[9];
                            arrayOfByte4[constants[53]] = (byte)constants[0];
                            arrayOfByte4[constants[54]] = (byte)constants[65];
                            arrayOfByte4[constants[41]] = (byte)constants[0];
                            arrayOfByte4[constants[66]] = (byte)constants[67];
                            arrayOfByte4[constants[9]] = (byte)constants[0];
                            arrayOfByte4[constants[31]] = (byte)constants[68];
                            arrayOfByte4[constants[69]] = (byte)constants[0];
                            arrayOfByte4[constants[70]] = (byte)constants[64];
                            arrayOfByte4[constants[71]] = (byte)constants[0];
                            arrayOfByte4[constants[72]] = (byte)constants[9];
                            arrayOfByte4[constants[73]] = (byte)constants[0];
                            arrayOfByte4[constants[74]] = (byte)constants[65];
                            arrayOfByte4[constants[75]] = (byte)constants[0];
                            arrayOfByte4[constants[76]] = (byte)constants[77];
                            arrayOfByte4[constants[78]] = (byte)constants[0];
                            arrayOfByte4[constants[79]] = (byte)constants[80];
                            arrayOfByte4[constants[56]] = (byte)constants[0];
                            arrayOfByte4[constants[81]] = (byte)constants[82];
                            arrayOfByte4[constants[44]] = (byte)constants[0];
                            arrayOfByte4[constants[83]] = (byte)constants[77];
                            arrayOfByte4[constants[84]] = (byte)constants[0];
                            arrayOfByte4[constants[42]] = (byte)constants[80];
                            MainCanvas.showAlert(StringDecoder.pairsToString(arrayOfByte4));
                            // The continue skips the fallback alert and starts the next pass,
                            // which sleeps and connects again.
                            continue;
                        }
                    }
                    // The reply did not match the marker, so the line after it is shown as an
                    // alert, and the loop tries again on the next pass.
                    MainCanvas.showAlert(bufferedReader.readLine());
                } catch (Exception exception)
                {
                    // Connection, read and parse errors from the pass land here. The stack trace
                    // is printed, an encoded alert is shown, and the loop continues.
                    exception.printStackTrace();
                    byte[] arrayOfByte2 = new byte[constants[48]];
                    arrayOfByte2[constants[0]] = (byte)constants[0];
                    arrayOfByte2[constants[2]] = (byte)constants[85];
                    arrayOfByte2[constants[4]] = (byte)constants[0];
                    arrayOfByte2[constants[5]] = (byte)constants[64];
                    arrayOfByte2[constants[7]] = (byte)constants[0];
                    arrayOfByte2[constants[8]] = (byte)constants[86];
                    arrayOfByte2[constants[10]] = (byte)constants[0];
                    arrayOfByte2[constants[11]] = (byte)constants[25];
                    arrayOfByte2[constants[13]] = (byte)constants[0];
                    arrayOfByte2[constants[14]] = (byte)constants[28];
                    arrayOfByte2[constants[16]] = (byte)constants[0];
                    arrayOfByte2[constants[17]] = (byte)constants[9];
                    arrayOfByte2[constants[18]] = (byte)constants[0];
                    arrayOfByte2[constants[19]] = (byte)constants[38];
                    arrayOfByte2[constants[21]] = (byte)constants[0];
                    arrayOfByte2[constants[22]] = (byte)constants[64];
                    arrayOfByte2[constants[3]] = (byte)constants[41];
                    arrayOfByte2[constants[24]] = (byte)constants[87];
                    arrayOfByte2[constants[26]] = (byte)constants[0];
                    arrayOfByte2[constants[27]] = (byte)constants[9];
                    arrayOfByte2[constants[29]] = (byte)constants[0];
                    arrayOfByte2[constants[30]] = (byte)constants[15];
                    arrayOfByte2[constants[32]] = (byte)constants[41];
                    arrayOfByte2[constants[33]] = (byte)constants[88];
                    arrayOfByte2[constants[1]] = (byte)constants[0];
                    arrayOfByte2[constants[50]] = (byte)constants[38];
                    arrayOfByte2[constants[51]] = (byte)constants[0];
                    arrayOfByte2[constants[52]] = (byte)constants[9];
                    arrayOfByte2[constants[53]] = (byte)constants[0];
                    arrayOfByte2[constants[54]] = (byte)constants[25];
                    arrayOfByte2[constants[41]] = (byte)constants[41];
                    arrayOfByte2[constants[66]] = (byte)constants[89];
                    arrayOfByte2[constants[9]] = (byte)constants[0];
                    arrayOfByte2[constants[31]] = (byte)constants[60];
                    arrayOfByte2[constants[69]] = (byte)constants[0];
                    arrayOfByte2[constants[70]] = (byte)constants[9];
                    arrayOfByte2[constants[71]] = (byte)constants[0];
                    arrayOfByte2[constants[72]] = (byte)constants[38];
                    arrayOfByte2[constants[73]] = (byte)constants[41];
                    arrayOfByte2[constants[74]] = (byte)constants[90];
                    arrayOfByte2[constants[75]] = (byte)constants[0];
                    arrayOfByte2[constants[76]] = (byte)constants[60];
                    arrayOfByte2[constants[78]] = (byte)constants[0];
                    arrayOfByte2[constants[79]] = (byte)constants[9];
                    arrayOfByte2[constants[56]] = (byte)constants[0];
                    arrayOfByte2[constants[81]] = (byte)constants[65];
                    arrayOfByte2[constants[44]] = (byte)constants[0];
                    arrayOfByte2[constants[83]] = (byte)constants[77];
                    arrayOfByte2[constants[84]] = (byte)constants[0];
                    arrayOfByte2[constants[42]] = (byte)constants[80];
                    arrayOfByte2[constants[34]] = (byte)constants[0];
                    arrayOfByte2[constants[43]] = (byte)constants[82];
                    arrayOfByte2[constants[91]] = (byte)constants[0];
                    arrayOfByte2[constants[45]] = (byte)constants[77];
                    arrayOfByte2[constants[46]] = (byte)constants[0];
                    arrayOfByte2[constants[47]] = (byte)constants[80];
                    MainCanvas.showAlert(StringDecoder.pairsToString(arrayOfByte2));
                }
            } catch (Exception exception) {}
        }
    }

    /**
     * Fills all 92 entries from constant expressions built with XOR, shifts and string lengths,
     * which are computed at run time. It must finish before update(), toString() or connectLoop()
     * read the table.
     */
    private static void initConstants() {
        constants = new int[92];
        constants[0] = ((0x7c ^ 0x61) << (" ".length() << " ".length()) ^ (0xcd ^ 0xae)) << " ".length() & ((0x18 ^ 0x1f ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length() ^ -" ".length());
        constants[1] = "   ".length() << "   ".length();
        constants[2] = " ".length();
        constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x68 ^ 0x2f ^ (0x36 ^ 0x1b) << " ".length());
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xa5 ^ 0xa0;
        constants[9] = " ".length() << (0x70 ^ 0x75);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x73 ^ 0x74;
        constants[12] = (0xd5 ^ 0xbc ^ (0x17 ^ 0x20) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x21 ^ 0x6c ^ (0x3d ^ 0x2c) << (" ".length() << " ".length());
        constants[15] = 0xe2 ^ 0x89;
        constants[16] = (0x51 ^ 0x54) << " ".length();
        constants[17] = 0x7f ^ 0x74;
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = 0x72 ^ 0x7f;
        constants[20] = (0x71 ^ 0x7e) << "   ".length();
        constants[21] = (0x8e ^ 0x89) << " ".length();
        constants[22] = 0x81 ^ 0x8e;
        constants[23] = 0xd9 ^ 0xb6;
        constants[24] = (0x6f ^ 0x4e) << " ".length() ^ (0xef ^ 0xbc);
        constants[25] = (0xa3 ^ 0x94) << " ".length();
        constants[26] = ((0x43 ^ 0x4e) << "   ".length() ^ (0x75 ^ 0x14)) << " ".length();
        constants[27] = 0x77 ^ 0x64;
        constants[28] = (0x48 ^ 0x61) << (" ".length() << " ".length()) ^ 69 + 3 - 12 + 135;
        constants[29] = (0x51 ^ 0x54) << (" ".length() << " ".length());
        constants[30] = 0xb1 ^ 0xa4;
        constants[31] = 0x35 ^ 0x14;
        constants[32] = (0xaf ^ 0xa4) << " ".length();
        constants[33] = 0x95 ^ 0xb8 ^ (0x7a ^ 0x67) << " ".length();
        constants[34] = (0xeb ^ 0xac ^ (9 ^ 0x26) << " ".length()) << " ".length();
        constants[35] = -" ".length();
        constants[36] = (0xb0 ^ 0x87) << " ".length() ^ (0xed ^ 0xc2);
        constants[37] = (0x51 ^ 0x4a) << "   ".length() ^ 25 + 68 - 56 + 136;
        constants[38] = (0x42 ^ 0x4b ^ (0xe ^ 0xb) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[39] = -((0x69 ^ 0x46) << " ".length() ^ " ".length() << ("   ".length() << " ".length()));
        constants[40] = 0x7d ^ 0x10;
        constants[41] = (0xb2 ^ 0xbd) << " ".length();
        constants[42] = 0xf7 ^ 0xc6;
        constants[43] = "   ".length() ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[44] = ((0xf9 ^ 0xba) << " ".length() ^ 63 + 93 - 145 + 134) << " ".length();
        constants[45] = 0x40 ^ 0x75;
        constants[46] = (0x59 ^ 0x42) << " ".length();
        constants[47] = 0x4f ^ 0x78;
        constants[48] = (0x3a ^ 0x3d) << "   ".length();
        constants[49] = 0x5c ^ 0x53 ^ (5 ^ 0x1e) << " ".length();
        constants[50] = 0x1a ^ 3;
        constants[51] = (0x92 ^ 0x9f) << " ".length();
        constants[52] = (0x55 ^ 0x4e) << " ".length() ^ (0x73 ^ 0x5e);
        constants[53] = (0x42 ^ 0x45) << (" ".length() << " ".length());
        constants[54] = (0x15 ^ 0x3c) << " ".length() ^ (0x27 ^ 0x68);
        constants[55] = 3278 + 1031 - 3186 + 2210 << " ".length();
        constants[56] = (169 + 90 - 168 + 86 ^ (0x2a ^ 0x77) << " ".length()) << (" ".length() << " ".length());
        constants[57] = (0x26 ^ 0x3b) << " ".length();
        constants[58] = (0x62 ^ 0x71) << (" ".length() << " ".length());
        constants[59] = -(54 + 42 - 44 + 139 ^ (0xfb ^ 0xb0) << " ".length());
        constants[60] = (0xa6 ^ 0x8d) << (" ".length() << " ".length()) ^ 94 + 122 - 82 + 63;
        constants[61] = (0x3a ^ 0x69 ^ (0xad ^ 0xa4) << "   ".length()) << (" ".length() << " ".length());
        constants[62] = 0x79 ^ 0x6e ^ (0x1e ^ 0x25) << " ".length();
        constants[63] = ((0x39 ^ 0x2c) << (" ".length() << " ".length()) ^ (0xee ^ 0xa3)) << (" ".length() << " ".length());
        constants[64] = ((0x3f ^ 0x3a) << (" ".length() << " ".length()) ^ (0x22 ^ 0x3b)) << "   ".length();
        constants[65] = 0x70 ^ 3;
        constants[66] = (0xa8 ^ 0xaf) << (" ".length() << " ".length()) ^ "   ".length();
        constants[67] = -(0x73 ^ 0x40 ^ (0x74 ^ 0x7f) << (" ".length() << " ".length()));
        constants[68] = (0x61 ^ 0x7e) << (" ".length() << " ".length()) ^ (0xb8 ^ 0xa7);
        constants[69] = (0xa7 ^ 0xb6) << " ".length();
        constants[70] = (0x50 ^ 0x43) << "   ".length() ^ 1 + 50 - -121 + 15;
        constants[71] = ((0x76 ^ 0x35) << " ".length() ^ 135 + 136 - 211 + 83) << (" ".length() << " ".length());
        constants[72] = (0 ^ 0x1b) << (" ".length() << " ".length()) ^ (2 ^ 0x4b);
        constants[73] = (5 ^ 0x16) << " ".length();
        constants[74] = (1 ^ 6) << (" ".length() << (" ".length() << " ".length())) ^ (0x32 ^ 0x65);
        constants[75] = (0xc6 ^ 0xb7 ^ (0x2c ^ 0x31) << (" ".length() << " ".length())) << "   ".length();
        constants[76] = 0x81 ^ 0xac ^ " ".length() << (" ".length() << " ".length());
        constants[77] = " ".length() << (0x59 ^ 0x5c) ^ (0x2e ^ 0x6b);
        constants[78] = (0x4c ^ 0x71 ^ (0xaa ^ 0xaf) << "   ".length()) << " ".length();
        constants[79] = 0 + 154 - 125 + 148 ^ (0xe3 ^ 0xae) << " ".length();
        constants[80] = (0xb4 ^ 0x8d) << " ".length();
        constants[81] = 0x92 ^ 0xbf;
        constants[82] = (0x7f ^ 0x3c ^ (0x5c ^ 0x53) << "   ".length()) << " ".length();
        constants[83] = 0 ^ 0x2f;
        constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[85] = (0x3a ^ 0x21) << (" ".length() << " ".length()) ^ (0x1b ^ 0x3c);
        constants[86] = -(7 ^ 0xb);
        constants[87] = -(0x33 ^ 0xe);
        constants[88] = -(0x44 ^ 5);
        constants[89] = -((0x82 ^ 0xb5) << " ".length() ^ (0x20 ^ 0x61));
        constants[90] = -(0x38 ^ 0x69 ^ (0x78 ^ 0x65) << (" ".length() << " ".length()));
        constants[91] = (0x37 ^ 0x3a) << (" ".length() << " ".length());
    }

    /**
     * Small predicates used in place of the operators. Each one returns just the comparison its
     * body shows.
     */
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

    private static boolean isNotNull(final Object o) {
        return o != null;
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

    private static boolean isIntNotEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Returns -1, 0 or 1 for less, equal or greater, e.g. compareLong(5, 9) gives -1. Callers test
     * that sign with the int predicates, so long values like points and elapsed time can be
     * checked without narrowing.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * Resets every static field to its default. Because constants and entries become null,
     * cinitclone() must run before any other member is used again.
     */
    public static void clears() {
        lastSendTime = 0L;
        pendingState = null;
        stopped = false;
        authenticated = false;
        entries = null;
        sentHello = false;
        constants = null;
    }

    static {
        // The class registers with Static before the table is built. Running cinitclone() here
        // guarantees the table exists before the first instance reads it for alternate.
        Static.regClass(160);
        cinitclone();
    }

    /**
     * Rebuilds the table, seeds lastSendTime from its first entry, and creates an empty entries
     * list. It leaves stopped, authenticated, sentHello and pendingState as they are, so it
     * restores a usable state after clears() without undoing other flags.
     */
    public static void cinitclone() {
        initConstants();
        lastSendTime = constants[0];
        entries = new SocketClient();
    }
}
