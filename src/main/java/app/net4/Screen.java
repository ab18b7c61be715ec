/*
 * Provides a base for menu screens with up to three soft-key actions, plus a static loop that
 * loads startup data from a server. Subclasses set leftAction, fireAction and rightAction; paint
 * draws their icons, setKeyState turns key codes into MainCanvas slot flags, and update reads
 * slots 5, 12 and 13 to run the matching action. runConnection repeats while stopped is true: it
 * reads a status line, then header, entry and configuration data, and finally starts the menu
 * scene and sets stopped to false. The static flags are shared by every screen and clears resets
 * them.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public abstract class Screen
{
    /**
     * Soft-key actions set by subclasses; a null action is neither drawn nor run.
     */
    MenuAction leftAction;
    MenuAction fireAction;
    MenuAction rightAction;
    
    /**
     * runConnection keeps looping while this is true, and sets it to false only after the
     * configuration has loaded.
     */
    public static boolean stopped;
    /**
     * Once true, later passes skip sending the hello line but still read a status line.
     */
    public static boolean authenticated;
    /**
     * Gets the trimmed entries from the server's entry line; clears sets it to null, so cinitclone
     * must run again before runConnection adds to it.
     */
    public static SocketClient entries;
    /**
     * Stays true after the first hello is sent, so the loading screen is not shown again.
     */
    public static boolean greeted;
    
    static {
        Static.regClass(166);
        cinitclone();
    }
    
    /**
     * Also runs from the static initializer, so entries exists as soon as the class loads.
     */
    public static void cinitclone() {
        Screen.entries = new SocketClient();
    }
    
    public void paint(final ScaledGraphics scaledGraphics) {
        // Translating by the negated origin brings the origin back to zero, so the frame and icons
        // are drawn at absolute screen coordinates whatever offset earlier drawing left.
        scaledGraphics.translate(-scaledGraphics.getOriginX(), -scaledGraphics.getOriginY());
        scaledGraphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        ServerLink4.drawFrame(scaledGraphics);
        ServerLink4.drawSlotIcons(scaledGraphics, this.leftAction, this.fireAction, this.rightAction);
    }
    
    // Maps the device key codes of the supported handsets to key slots
    public void setKeyState(final int n) {
        // Each branch sets both the released and held flags of a single slot and returns; codes
        // not listed change nothing.
        if (n == -38 || n == -1) {
            MainCanvas.keyReleased[2] = true;
            MainCanvas.keyHeld[2] = true;
            return;
        }
        if (n == -22 || n == -7) {
            MainCanvas.keyReleased[13] = true;
            MainCanvas.keyHeld[13] = true;
            return;
        }
        if (n == -21 || n == -6) {
            MainCanvas.keyReleased[12] = true;
            MainCanvas.keyHeld[12] = true;
            return;
        }
        if (n == -5 || n == 10) {
            MainCanvas.keyReleased[5] = true;
            MainCanvas.keyHeld[5] = true;
            return;
        }
        if (n == -39 || n == -2) {
            MainCanvas.keyReleased[8] = true;
            MainCanvas.keyHeld[8] = true;
        }
    }
    
    /**
     * Actions run in the order fire, left, right, so one frame can run more than one of them.
     */
    public void update() {
        if (this.fireAction != null) {
            // The action runs when its slot is held or when GameClient.canMoveTo accepts it; the
            // held flag and pointer state are cleared before execute so the action does not fire
            // again next frame.
            if (MainCanvas.keyHeld[5] || GameClient.canMoveTo(this.fireAction)) {
                MainCanvas.keyHeld[5] = false;
                MainCanvas.moved = false;
                GameClient.hitSide = -1;
                MainCanvas.negativePointerMotion = false;
                if (this.fireAction != null) {
                    this.fireAction.execute();
                }
                // Reset again after execute because the action itself may have set hitSide.
                GameClient.hitSide = -1;
            }
        }
        if (this.leftAction != null) {
            if (MainCanvas.keyHeld[12] || GameClient.canMoveTo(this.leftAction)) {
                MainCanvas.keyHeld[12] = false;
                MainCanvas.moved = false;
                GameClient.hitSide = -1;
                MainCanvas.negativePointerMotion = false;
                if (this.leftAction != null) {
                    this.leftAction.execute();
                }
                GameClient.hitSide = -1;
            }
        }
        if (this.rightAction != null && (MainCanvas.keyHeld[13] || GameClient.canMoveTo(this.rightAction))) {
            MainCanvas.keyHeld[13] = false;
            MainCanvas.moved = false;
            MainCanvas.negativePointerMotion = false;
            GameClient.hitSide = -1;
            if (this.rightAction != null) {
                this.rightAction.execute();
            }
            GameClient.hitSide = -1;
        }
        // Clears every slot at the end of the frame, including the ones no action read.
        MainCanvas.resetHeld();
        MainCanvas.resetPressed();
    }
    
    // Polls the server until the entry list and configuration have been loaded
    public static void runConnection() {
        while (Screen.stopped) {
            try {
                if (!Screen.greeted) {
                    MainCanvas.showLoadingScreen();
                }
                // Every pass waits 3120 ms before it connects, including the first pass and the
                // passes after a failure.
                Thread.sleep(3120L);
                final String host = StringDecoder.pairsToString(new byte[] {
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = 6666;
                // Try-with-resources closes the socket at the end of each pass, so every retry
                // opens a new connection.
                try (final Socket socket = SocketFactory.open(host, port)) {
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (!Screen.authenticated) {
                        printWriter.println(LoginScreen2.clientHello);
                        Screen.greeted = true;
                    }
                    // A closed stream makes readLine return null, so trim throws and the inner
                    // catch shows its alert.
                    final String status = bufferedReader.readLine().trim();
                    Screen.authenticated = status.equals(StringDecoder.pairsToString(new byte[] { 0, 49 }));
                    if (Screen.authenticated) {
                        final String header = bufferedReader.readLine();
                        // The count decides how many body lines are read; for example a count of 3
                        // joins three lines, each followed by the decoded separator, into a single
                        // string.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int lineIndex = 0;
                        while (lineIndex < lineCount) {
                            sb.append(bufferedReader.readLine()).append(StringDecoder.pairsToString(new byte[] { 0, 10 }));
                            ++lineIndex;
                        }
                        final String footer = bufferedReader.readLine();
                        // These add exactly three elements to headerLines: the header, the joined
                        // body and the footer.
                        LoadingScreen.headerLines.addElement(header);
                        LoadingScreen.headerLines.addElement(sb.toString());
                        LoadingScreen.headerLines.addElement(footer);
                        // The configuration line comes before the entry line on the wire but is
                        // parsed after the entries are stored.
                        final String configLine = bufferedReader.readLine();
                        final String[] entryParts = CommandRunner.splitString(bufferedReader.readLine(), StringDecoder.pairsToString(new byte[] { 0, 44 }));
                        int entryIndex = 0;
                        while (entryIndex < entryParts.length) {
                            Screen.entries.addElement(entryParts[entryIndex].trim());
                            ++entryIndex;
                        }
                        MainCanvas.activeForm = null;
                        try {
                            final String[] configRows = CommandRunner.splitString(configLine, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                            // All five arrays get one slot per configuration row, so a given index
                            // refers to the same row in each array.
                            MainMidlet.keys = new String[configRows.length];
                            MainMidlet.values = new String[configRows.length];
                            MainMidlet.weights = new short[configRows.length];
                            MainMidlet.kinds = new byte[configRows.length];
                            MainMidlet.indexes = new int[configRows.length];
                            int rowIndex = 0;
                            while (rowIndex < configRows.length) {
                                // Each row needs at least four fields, and any beyond the fourth
                                // are ignored; for example row 2 with fields k, v, 10, 1 gives
                                // weights[2] = 10, kinds[2] = 1 and indexes[2] = 2. Fewer fields
                                // or a non-numeric weight or kind throws, which jumps to the alert
                                // below.
                                final String[] fields = CommandRunner.splitString(configRows[rowIndex].trim(), StringDecoder.pairsToString(new byte[] { 0, 58 }));
                                MainMidlet.keys[rowIndex] = fields[0];
                                MainMidlet.values[rowIndex] = fields[1];
                                MainMidlet.weights[rowIndex] = Short.parseShort(fields[2]);
                                MainMidlet.kinds[rowIndex] = Byte.parseByte(fields[3]);
                                MainMidlet.indexes[rowIndex] = rowIndex;
                                ++rowIndex;
                            }
                            // The order matters: the parsed config is saved and the record stores
                            // cleared before the screens are built and the menu scene started.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.start();
                            // Ends the outer loop; on any failure before this it stays true and
                            // the next pass retries.
                            Screen.stopped = false;
                        }
                        catch (Exception e) {
                            MainCanvas.showAlert(StringDecoder.pairsToString(new byte[] {
                                    0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                    0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                    0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                    0, 114 }));
                        }
                    }
                    else {
                        // On a non-matching status, the next line from the server is shown as the
                        // alert text.
                        MainCanvas.showAlert(bufferedReader.readLine());
                    }
                }
                catch (Exception e) {
                    // Any I/O or parse error on this pass is logged and reported with a fixed
                    // alert, and then the loop retries.
                    e.printStackTrace();
                    MainCanvas.showAlert(StringDecoder.pairsToString(new byte[] {
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ignored) {
                // Try again on the next pass
            }
        }
    }
    
    /**
     * Resets the shared state, so a later runConnection call does not loop until stopped is set to
     * true again.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        entries = null;
        greeted = false;
    }
}
