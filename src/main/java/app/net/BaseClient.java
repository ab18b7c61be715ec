/*
 * Runs a client's soft-key bar and a blocking server handshake that share static state. handleKey
 * turns raw key codes into slots of GameScreen3's key arrays, and update later consumes those
 * slots to activate the matching child widget. connectLoop repeats connection attempts while
 * stopped is true: it sends a token once, reads a status line and, on success, loads messages,
 * entries and item tables, then clears stopped to end the loop. authenticated and greeted keep
 * their values across attempts, and clears resets all four statics.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances hold up to three buttons, and null means no button in that position; the static fields
 * drive connectLoop and are shared by every instance.
 */
public abstract class BaseClient {
    ButtonWidget leftChild;
    ButtonWidget rightChild;
    ButtonWidget centerChild;
    public static boolean stopped = false;
    public static boolean authenticated = false;
    public static ServerSession4 entries;
    public static boolean greeted = false;

    static {
        // The static initializer registers with Static before creating the entries collection, so
        // entries is non-null from class load until clears runs.
        Static.regClass(166);
        cinitclone();
    }

    public static void cinitclone() {
        entries = new ServerSession4();
    }

    public void render(ScaledCanvas canvas) {
        // The canvas is shifted back by its own origin so that the full-screen clip and the HUD
        // below are drawn in absolute screen coordinates.
        canvas.translate(-canvas.getOriginX(), -canvas.getOriginY());
        canvas.setClip(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);

        HudRenderer.drawSelectionBox(canvas);
        HudRenderer.drawSlots(canvas, this.leftChild, this.rightChild, this.centerChild);
        return;
    }

    /**
     * Codes map to slots in pairs: -39 and -2 to 8, -38 and -1 to 2, -22 and -7 to 13, -21 and -6
     * to 12, -5 and 10 to 5. Any other code is ignored, and each match sets both the held and the
     * pressed flag.
     */
    public void handleKey(int key) {
        if (key != -39) {
            if (key == -38) {
                GameScreen3.isKeyDown[2] = true;
                GameScreen3.isKeyPressed[2] = true;
                return;
            }
            if (key == -22) {
                GameScreen3.isKeyDown[13] = true;
                GameScreen3.isKeyPressed[13] = true;
                return;
            }
            if (key == -21) {
                GameScreen3.isKeyDown[12] = true;
                GameScreen3.isKeyPressed[12] = true;
                return;
            }
            if (key == -7) {
                GameScreen3.isKeyDown[13] = true;
                GameScreen3.isKeyPressed[13] = true;
                return;
            }
            if (key == -6) {
                GameScreen3.isKeyDown[12] = true;
                GameScreen3.isKeyPressed[12] = true;
                return;
            }
            if (key == -5) {
                GameScreen3.isKeyDown[5] = true;
                GameScreen3.isKeyPressed[5] = true;
                return;
            }
            if (key != -2) {
                if (key != -1) {
                    if (key != 10) {
                        return;
                    }
                    GameScreen3.isKeyDown[5] = true;
                    GameScreen3.isKeyPressed[5] = true;
                    return;
                }
                GameScreen3.isKeyDown[2] = true;
                GameScreen3.isKeyPressed[2] = true;
                return;
            }
        }
        // both -39 and -2 map to the same slot
        GameScreen3.isKeyDown[8] = true;
        GameScreen3.isKeyPressed[8] = true;
    }

    /**
     * Key slot 5 or a canStep result for rightChild activates rightChild. Slot 12 activates
     * leftChild and slot 13 activates centerChild. Each branch clears its pressed flag and the
     * pointer flags first, so one press fires only one button. moveDirection is reset both before
     * and after activate, so a value set during activation does not outlast this call.
     */
    public void update() {
        if (this.rightChild != null && (GameScreen3.isKeyPressed[5] || ServerLink18.canStep(this.rightChild))) {
            GameScreen3.isKeyPressed[5] = false;
            GameScreen3.pointerPressed = false;
            ServerLink18.moveDirection = -1;
            GameScreen3.pointerReleased = false;
            if (this.rightChild != null) {
                this.rightChild.activate();
            }
            ServerLink18.moveDirection = -1;
        }
        if (this.leftChild != null && (GameScreen3.isKeyPressed[12] || ServerLink18.canStep(this.leftChild))) {
            GameScreen3.isKeyPressed[12] = false;
            GameScreen3.pointerPressed = false;
            ServerLink18.moveDirection = -1;
            GameScreen3.pointerReleased = false;
            if (this.leftChild != null) {
                this.leftChild.activate();
            }
            ServerLink18.moveDirection = -1;
        }
        if (this.centerChild != null && (GameScreen3.isKeyPressed[13] || ServerLink18.canStep(this.centerChild))) {
            GameScreen3.isKeyPressed[13] = false;
            GameScreen3.pointerPressed = false;
            GameScreen3.pointerReleased = false;
            ServerLink18.moveDirection = -1;
            if (this.centerChild != null) {
                this.centerChild.activate();
            }
            ServerLink18.moveDirection = -1;
        }
        // The key state is cleared at the end of every update, so a press not consumed in this
        // frame is dropped.
        GameScreen3.clearKeyPressed();
        GameScreen3.clearKeyHeld();
    }

    /**
     * Blocks the calling thread, and does nothing if stopped is already false on entry.
     */
    public static void connectLoop() {
        // keeps retrying until a successful reply clears the flag
        while (stopped) {
            try {
                if (!greeted) {
                    GameScreen3.showExitPrompt();
                }
                // Each attempt waits 3120 ms first, including the first one.
                Thread.sleep(3120L);
                String host = StringDecoder.packChars(new byte[] {
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int port = 6666;
                // The socket is closed when each attempt ends, so every retry opens a fresh
                // connection.
                try (Socket socket = SocketFactory.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // With autoflush set to true, println sends the token at once, before the
                    // blocking readLine below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Once authenticated stays true from an earlier attempt, later attempts read
                    // the reply without resending the token.
                    if (!authenticated) {
                        writer.println(MainMenuScreen.clientToken);
                        greeted = true;
                    }
                    String status = reader.readLine().trim();
                    // The trimmed status line is compared with a fixed constant. This result sets
                    // authenticated for the next attempt even when this attempt fails.
                    authenticated = status.equals(StringDecoder.packChars(new byte[] { 0, 49 }));
                    if (authenticated) {
                        String firstLine = reader.readLine();
                        // The reply gives a line count, then that many body lines. Each body line
                        // gets the same decoded separator appended, so a count of 2 gives
                        // line1+sep+line2+sep.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int line = 0; line < lineCount; line++) {
                            StringBuffer appended = body.append(reader.readLine());
                            appended.append(StringDecoder.packChars(new byte[] { 0, 10 }));
                        }
                        String lastLine = reader.readLine();
                        LobbyScreen.messages.addElement(firstLine);
                        LobbyScreen.messages.addElement(body.toString());
                        LobbyScreen.messages.addElement(lastLine);
                        String itemList = reader.readLine();
                        String entryList = reader.readLine();
                        String[] entryParts = Dispatcher.splitString(entryList, StringDecoder.packChars(new byte[] { 0, 44 }));
                        for (int index = 0; index < entryParts.length; index++) {
                            // Entry parts are trimmed and appended to the existing collection, so
                            // each successful reply adds to earlier entries rather than replacing
                            // them.
                            entries.addElement(entryParts[index].trim());
                        }
                        // The overlay is cleared before item parsing, so it stays cleared even if
                        // parsing fails.
                        GameScreen3.activeOverlay = null;
                        try {
                            String[] items = Dispatcher.splitString(itemList, StringDecoder.packChars(new byte[] { 0, 44 }));
                            MainMidlet.names = new String[items.length];
                            MainMidlet.descriptions = new String[items.length];
                            MainMidlet.weights = new short[items.length];
                            MainMidlet.types = new byte[items.length];
                            MainMidlet.ids = new int[items.length];
                            for (int index = 0; index < items.length; index++) {
                                String item = items[index].trim();
                                // Each item needs at least four fields: name, description, a short
                                // weight and a byte type. For example, an item whose fields are a
                                // name, a description, 12 and 3 gives weights[i] = 12 and types[i]
                                // = 3. The id is always the item's position in the list.
                                String[] fields = Dispatcher.splitString(item, StringDecoder.packChars(new byte[] { 0, 58 }));
                                MainMidlet.names[index] = fields[0];
                                MainMidlet.descriptions[index] = fields[1];
                                MainMidlet.weights[index] = Short.parseShort(fields[2]);
                                MainMidlet.types[index] = Byte.parseByte(fields[3]);
                                MainMidlet.ids[index] = index;
                            }
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            // Clearing stopped only after saving and refreshing means a parse
                            // error shows a notice and leaves stopped true, so the whole exchange
                            // is retried.
                            stopped = false;
                        } catch (Exception exception) {
                            GameScreen3.showNotice(StringDecoder.packChars(new byte[] {
                                    0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                    0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                    0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                    0, 114 }));
                        }
                    } else {
                        // On rejection, the server's next line is shown as the notice text and the
                        // loop keeps retrying.
                        GameScreen3.showNotice(reader.readLine());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    GameScreen3.showNotice(StringDecoder.packChars(new byte[] {
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            } catch (Exception exception) {
                // A failure outside the socket block, such as an interrupted sleep, skips straight
                // to the next check of stopped.
                continue;
            }
        }
    }

    /**
     * Resets the session so the next connectLoop sends the token again and shows the exit prompt.
     * entries is left null here and is not recreated by this method.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        entries = null;
        greeted = false;
    }
}
