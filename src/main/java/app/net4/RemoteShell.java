/*
 * Runs a player task that either walks back to a saved map position or picks a new hunt target,
 * plus a static loop that loads text and a key/value table from a network host. reset() records
 * the current map, zone and coordinates, and execute() compares against them on each call.
 * connectLoop() reads a line-based reply over a socket. It fills LoadingScreen.headerLines,
 * messages and the MainMidlet arrays, then saves and refreshes the screens. The static flags link
 * the loop's passes, and clears() sets them all back to false or null.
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

public class RemoteShell extends BaseTask {
    /**
     * While true, connectLoop keeps polling; it becomes false only after a reply has been fully
     * parsed and saved.
     */
    public static boolean finished = false;
    /**
     * Set from each reply's header; once true, later connections skip sending the hello line.
     */
    public static boolean authenticated = false;
    public static SocketClient messages;
    public static boolean greetingSent = false;
    private static int[] constants;

    static {
        // Registration runs first, then cinitclone, so constants and messages exist before any
        // static method of this class is called.
        Static.regClass(107);
        cinitclone();
    }

    public RemoteShell() {
    }

    public static void cinitclone() {
        initConstants();
        messages = new SocketClient();
    }
    
    /**
     * Must run before execute, because execute walks back to the map, zone and coordinates
     * captured here.
     */
    public final void reset() {
        super.clearState();
        this.savedMapId = GameMap.mapId;
        this.savedZoneId = GameMap.zoneId;
        this.savedX = Player.current().x;
        this.savedY = Player.current().y;
    }
    
    @Override
    public final void execute() {
        // When the player is at the target and auto-hunt is off, nothing happens on this call.
        if (!isAtTarget(Player.current())) {
            // Walking back is chosen only when auto-hunt is on and the map or zone differs from
            // the saved one; a mere coordinate drift on the same map retargets instead.
            if (Player.autoHunt && (this.savedMapId != GameMap.mapId || this.savedZoneId != GameMap.zoneId)) {
                moveTo(this.savedMapId, this.savedZoneId, this.savedX, this.savedY);
            } else {
                // A fresh target is chosen from the player's hunt target, mode and range, and the
                // step is reset to -1.
                setTarget(-1, findTarget(Player.huntTarget, Player.huntMode, Player.huntRange), false);
                setStep(-1);
            }
        } else if (Player.autoHunt) {
            finish(true);
        }
    }
    
    /**
     * Both branches return the actor at the source player's position; the condition only decides
     * whether select(slot, enabled) runs first, which needs auto mode and a non-empty entry list
     * for the current map.
     */
    protected final Actor prepare(final Player source, final int target, final int slot, final Player other, final boolean enabled) {
        if (CommandRunner.autoMode && CommandRunner.entryList[GameMap.mapId].size() > 0) {
            select(slot, enabled);
            return BaseTask.actorAt(source.x, source.y);
        }
        return BaseTask.actorAt(source.x, source.y);
    }
    
    @Override
    public final String toString() {
        return StringDecoder.pairsToString(new byte[]{0, 84, 30, -15, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104});
    }
    
    /**
     * Polls the server while {@code finished} is set; the flag is cleared once the server data has been loaded.
     */
    public static void connectLoop() {
        // The outer catch swallows everything, including an interrupted sleep, so any failure just
        // leads to another pass while finished stays true.
        while (finished) {
            try {
                // The loading screen is shown on each pass until the hello line has been sent
                // once.
                if (!greetingSent) {
                    MainCanvas.showLoadingScreen();
                }
                // The wait of 3120 ms comes before every attempt, including the first.
                Thread.sleep(3120L);
                final String host = StringDecoder.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                // constants[47] holds 6666.
                final int port = constants[47];
                try (final Socket socket = SocketFactory.connect(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!authenticated) {
                        writer.println(LoginScreen2.clientHello);
                        greetingSent = true;
                    }
                    // If the connection closes first, readLine returns null and trim throws; the
                    // catch below then prints the trace and shows an alert.
                    String header = reader.readLine().trim();
                    authenticated = header.equals(StringDecoder.pairsToString(new byte[]{0, 49}));
                    if (authenticated) {
                        final String title = reader.readLine();
                        // Reply layout after the header is: title, a line count N, N body lines, a
                        // footer, a config line and a message line. A non-numeric count throws
                        // into the outer catch below.
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < lineCount; ++i) {
                            sb.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[]{0, 10}));
                        }
                        final String footerText = reader.readLine();
                        LoadingScreen.headerLines.addElement(title);
                        LoadingScreen.headerLines.addElement(sb.toString());
                        LoadingScreen.headerLines.addElement(footerText);
                        final String configLine = reader.readLine();
                        final String messageLine = reader.readLine();
                        final String[] messageParts = CommandRunner.splitString(messageLine, StringDecoder.pairsToString(new byte[]{0, 44}));
                        // constants[2] is 0, so every comma-separated part is trimmed and added.
                        for (int j = constants[2]; j < messageParts.length; ++j) {
                            messages.addElement(messageParts[j].trim());
                        }
                        // The active form is cleared before the config is parsed, so it stays null
                        // even if parsing fails.
                        MainCanvas.activeForm = null;
                        try {
                            final String[] entries = CommandRunner.splitString(configLine, StringDecoder.pairsToString(new byte[]{0, 44}));
                            // All five arrays are replaced before parsing; if an entry fails, they
                            // are left partly filled and saveConfig is skipped.
                            MainMidlet.keys = new String[entries.length];
                            MainMidlet.values = new String[entries.length];
                            MainMidlet.weights = new short[entries.length];
                            MainMidlet.kinds = new byte[entries.length];
                            MainMidlet.indexes = new int[entries.length];
                            // Each entry is split on a separator into at least four fields read at
                            // constants 2, 0, 5 and 7 (indexes 0, 1, 2, 3): key, value, a short
                            // weight and a byte kind. An entry with three fields throws
                            // ArrayIndexOutOfBoundsException and ends in the alert below.
                            for (int k = constants[2]; k < entries.length; ++k) {
                                final String entry = entries[k].trim();
                                final String[] fields = CommandRunner.splitString(entry, StringDecoder.pairsToString(new byte[]{0, 58}));
                                MainMidlet.keys[k] = fields[constants[2]];
                                MainMidlet.values[k] = fields[constants[0]];
                                MainMidlet.weights[k] = Short.parseShort(fields[constants[5]]);
                                MainMidlet.kinds[k] = Byte.parseByte(fields[constants[7]]);
                                MainMidlet.indexes[k] = k;
                            }
                            // The order is: save the config, wipe the record stores, rebuild the
                            // screens, then refresh the menu.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.refresh();
                            // constants[2] is 0, so finished becomes false and the loop ends after
                            // this successful load.
                            finished = (constants[2] != 0);
                        } catch (Exception ex) {
                            MainCanvas.showAlert(StringDecoder.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // On a failed header, the next line is shown as the alert text, and
                        // finished stays true, so the loop retries.
                        MainCanvas.showAlert(reader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    MainCanvas.showAlert(StringDecoder.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ignored) {
                // retried on the next pass
            }
        }
    }
    
    /**
     * Builds an 87-entry lookup table. This class reads indexes 0, 2, 5, 7 and 47 (values 1, 0, 2,
     * 3 and 6666).
     */
    private static void initConstants()
    {
       constants = new int[87];
       constants[0] = 1;
       constants[1] = -1;
       constants[2] = 0;
       constants[3] = 14;
       constants[4] = 84;
       constants[5] = 2;
       constants[6] = 30;
       constants[7] = 3;
       constants[8] = -15;
       constants[9] = 4;
       constants[10] = 5;
       constants[11] = 32;
       constants[12] = 6;
       constants[13] = 7;
       constants[14] = 17;
       constants[15] = 8;
       constants[16] = 9;
       constants[17] = -31;
       constants[18] = 10;
       constants[19] = 11;
       constants[20] = 110;
       constants[21] = 12;
       constants[22] = 13;
       constants[23] = 104;
       constants[24] = 49;
       constants[25] = 50;
       constants[26] = 51;
       constants[27] = 46;
       constants[28] = 53;
       constants[29] = 54;
       constants[30] = 55;
       constants[31] = 15;
       constants[32] = 16;
       constants[33] = 18;
       constants[34] = 19;
       constants[35] = 56;
       constants[36] = 20;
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
       constants[47] = 6666;
       constants[48] = 44;
       constants[49] = 58;
       constants[50] = 76;
       constants[51] = -41;
       constants[52] = 105;
       constants[53] = 108;
       constants[54] = 111;
       constants[55] = 97;
       constants[56] = 100;
       constants[57] = 115;
       constants[58] = 31;
       constants[59] = 33;
       constants[60] = 99;
       constants[61] = 34;
       constants[62] = 35;
       constants[63] = 36;
       constants[64] = 37;
       constants[65] = 38;
       constants[66] = 39;
       constants[67] = 40;
       constants[68] = 41;
       constants[69] = 101;
       constants[70] = 42;
       constants[71] = 43;
       constants[72] = 114;
       constants[73] = 45;
       constants[74] = 118;
       constants[75] = 47;
       constants[76] = 48;
       constants[77] = 75;
       constants[78] = -12;
       constants[79] = 103;
       constants[80] = 116;
       constants[81] = -61;
       constants[82] = 107;
       constants[83] = -65;
       constants[84] = -47;
       constants[85] = -37;
       constants[86] = 52;
    }
    
    /**
     * Resets all static state. Calling cinitclone again rebuilds constants and messages; until
     * then, any code that indexes constants or adds to messages would throw.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        greetingSent = false;
        constants = null;
    }
}
