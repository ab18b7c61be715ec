/*
 * Runs a blocking client loop that repeatedly connects to a fixed host and port, sends a hello
 * line until the server accepts, then reads a framed reply. The reply holds a header, a counted
 * body and a footer for the loading screen, plus an entry list and a config line. The config line
 * is parsed into parallel MainMidlet arrays and saved before the screens are rebuilt. State lives
 * in static flags shared with callers, and clears() resets it between runs.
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

public final class Session {
    /**
     * Instance byte array that nothing here assigns, so it stays null.
     */
    public byte[] buffer;
    /**
     * Set once the hello line has been written; until then each pass shows the loading screen
     * first.
     */
    public static boolean greetingSent;
    /**
     * Result of the last status check, kept across passes so the hello is sent only while the
     * server has not accepted.
     */
    public static boolean greeted;
    /**
     * Loop guard for runSession; the loop keeps going while this is false.
     */
    public static boolean finished;
    /**
     * Collects the trimmed items from the entries line; it is created in the static initializer
     * and again by cinitclone.
     */
    public static SocketClient entries;
    static {
        Static.regClass(124);
        cinitclone();
    }
    public static void cinitclone() {
        entries = new SocketClient();
    }
    
    /**
     * Builds two SocketClient objects and stores neither; no fields are set.
     */
    public Session() {
        new SocketClient();
        new SocketClient();
    }
    /**
     * Each pass waits, opens a new socket and handles one exchange; every exception is caught
     * inside the pass, so the loop goes on.
     */
    public static void runSession() {
        while (!isZero(app.net4.Session.finished ? 1 : 0)) {
            try {
                if (isZero(app.net4.Session.greetingSent ? 1 : 0)) {
                    app.net4.MainCanvas.showLoadingScreen();
                }
                // The 3120 ms wait runs before every attempt, including the first; an interrupt
                // lands in the outer catch and the loop retries.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[] {
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49};
                String host = app.net4.StringDecoder.pairsToString(hostBytes);
                int port = 6666;
                // Try-with-resources closes the socket at the end of each pass; errors inside the
                // block reach the connectionError handler.
                try (Socket socket = app.net4.SocketFactory.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println pushes the hello out at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (isZero(app.net4.Session.greeted ? 1 : 0)) {
                        writer.println(app.net4.LoginScreen2.clientHello);
                        app.net4.Session.greetingSent = true;
                    }
                    // If the stream ends first, readLine gives null and trim throws, which the
                    // connection handler reports as an alert.
                    String response = reader.readLine();
                    String status = response.trim();
                    byte[] acceptedBytes = new byte[] {0, 49};
                    app.net4.Session.greeted = status.equals(app.net4.StringDecoder.pairsToString(acceptedBytes));
                    if (isNonZero(app.net4.Session.greeted ? 1 : 0)) {
                        String header = reader.readLine();
                        String countLine = reader.readLine();
                        // A non-numeric count throws NumberFormatException here, which goes to the
                        // connection handler.
                        int lineCount = Integer.parseInt(countLine);
                        StringBuffer body = new StringBuffer();
                        int lineIndex = 0;
                        // Runs while lineIndex < lineCount, so a count of "3" reads three lines,
                        // and zero or a negative count reads none; an early end of stream stops
                        // it.
                        while (isAtLeast(lineIndex, lineCount) == false) {
                            String bodyLine = reader.readLine();
                            if (bodyLine == null) {
                                break;
                            }
                            body.append(bodyLine);
                            byte[] lineBreakBytes = new byte[] {0, 10};
                            body.append(app.net4.StringDecoder.pairsToString(lineBreakBytes));
                            lineIndex++;
                        }
                        String footer = reader.readLine();
                        // Three elements are appended in fixed order: header, joined body, footer.
                        app.net4.LoadingScreen.headerLines.addElement(header);
                        app.net4.LoadingScreen.headerLines.addElement(body.toString());
                        app.net4.LoadingScreen.headerLines.addElement(footer);
                        // The config line comes before the entries line on the wire, but it is
                        // parsed after the entries are stored.
                        String configLine = reader.readLine();
                        String entriesLine = reader.readLine();
                        byte[] listSeparatorBytes = new byte[] {0, 44};
                        String[] entryItems = app.net4.CommandRunner.splitString(entriesLine, app.net4.StringDecoder.pairsToString(listSeparatorBytes));
                        int entryIndex = 0;
                        while (isAtLeast(entryIndex, entryItems.length) == false) {
                            app.net4.Session.entries.addElement(entryItems[entryIndex].trim());
                            entryIndex++;
                        }
                        app.net4.MainCanvas.activeForm = null;
                        try {
                            byte[] configSeparatorBytes = new byte[] {0, 44};
                            String[] configItems = app.net4.CommandRunner.splitString(configLine, app.net4.StringDecoder.pairsToString(configSeparatorBytes));
                            // The five parallel arrays are replaced before parsing, so a failure
                            // partway leaves them sized but only partly filled.
                            app.net4.MainMidlet.keys = new String[configItems.length];
                            app.net4.MainMidlet.values = new String[configItems.length];
                            app.net4.MainMidlet.weights = new short[configItems.length];
                            app.net4.MainMidlet.kinds = new byte[configItems.length];
                            app.net4.MainMidlet.indexes = new int[configItems.length];
                            int configIndex = 0;
                            while (isAtLeast(configIndex, configItems.length) == false) {
                                String configItem = configItems[configIndex].trim();
                                byte[] fieldSeparatorBytes = new byte[] {0, 58};
                                // Each item must split into at least four fields; fewer raise an
                                // index error caught below.
                                String[] fields = app.net4.CommandRunner.splitString(configItem, app.net4.StringDecoder.pairsToString(fieldSeparatorBytes));
                                app.net4.MainMidlet.keys[configIndex] = fields[0];
                                app.net4.MainMidlet.values[configIndex] = fields[1];
                                // Weight must fit a short (-32768 to 32767) and kind a byte (-128
                                // to 127), or parsing throws.
                                app.net4.MainMidlet.weights[configIndex] = Short.parseShort(fields[2]);
                                app.net4.MainMidlet.kinds[configIndex] = Byte.parseByte(fields[3]);
                                // indexes starts as the identity mapping, so for three items it
                                // holds 0, 1, 2.
                                app.net4.MainMidlet.indexes[configIndex] = configIndex;
                                configIndex++;
                            }
                            // Saving, clearing the record stores and rebuilding the screens happen
                            // only after every item has parsed.
                            app.net4.MainMidlet.saveConfig();
                            app.net4.RecordStoreSync.deleteAll();
                            app.net4.MainCanvas.initScreens();
                            app.net4.MainCanvas.menuScene.refresh();
                            app.net4.Session.finished = false;
                        }
                        catch (Exception configError) {
                            byte[] configErrorBytes = new byte[] {
                                    0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                    0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                    0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                    0, 114};
                            // Any parse or save failure shows a fixed message, and the loop then
                            // tries again.
                            app.net4.MainCanvas.showAlert(app.net4.StringDecoder.pairsToString(configErrorBytes));
                        }
                    }
                    else {
                        // On rejection, the line after the status is shown as the alert text.
                        app.net4.MainCanvas.showAlert(reader.readLine());
                    }
                }
                catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    byte[] connectionErrorBytes = new byte[] {
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114};
                    app.net4.MainCanvas.showAlert(app.net4.StringDecoder.pairsToString(connectionErrorBytes));
                }
            }
            catch (Exception ignored) {
                //ignore
            }
        }
    }
    
    /**
     * True when n is greater than or equal to n2; the loops above negate it to get a strict
     * less-than.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }
    
    private static boolean isZero(int n) {
        return n == 0;
    }
    
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Resets all three flags to false and drops entries; cinitclone must run again before
     * runSession can add entries.
     */
    public static void clears() {
        finished = false;
        greeted = false;
        entries = null;
        greetingSent = false;
    }
}
