package app.net5;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ServerLink4 {
    public static ServerResponses messages;
    public static boolean authenticated;
    /**
     * Flag that keeps connectLoop running. Only a fully parsed and saved item list in connectLoop
     * sets it false, which ends the loop.
     */
    public static boolean loaded;
    /**
     * While this is false, every pass of connectLoop shows the quit prompt before sleeping. It
     * becomes true once the handshake line has been written.
     */
    public static boolean helloSent;

    public byte version;
    public byte mode;
    public byte code;
    public byte level;
    public short port;
    public int count;
    public String hostName;
    public byte[] scratch;
    public byte[] payload;
    public Image[] icons;
    public ServerLink3[] entries;
    public byte[][] pending;
    public byte[][] chunks;
    public byte[] buffer;
    public ServerConnector5[] records;

    static {
        // Registers class id 4 with Static before cinitclone creates the shared message list.
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone() {
        messages = new ServerResponses();
    }

    /**
     * After this runs, messages is null, so cinitclone must run again before connectLoop can store
     * parsed messages.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        messages = null;
        helloSent = false;
    }

    /**
     * The four pending slots start null and scratch starts as four zero bytes.
     */
    public ServerLink4() {
        this.version = (byte) 0;
        this.pending = new byte[4][];
        this.scratch = new byte[4];
    }

    /**
     * main connect/auth loop. talks to the server using a simple line protocol.
     * on success fills messages + items, on failure shows error.
     */
    public static void connectLoop() {
        // Each pass opens a fresh connection. Failures leave loaded unchanged, so the loop retries
        // until a pass succeeds.
        while (loaded) {
            try {
                if (!helloSent) GameCanvas.showQuitPrompt();

                // The 3120 ms pause comes before every attempt, so failed attempts retry at that
                // interval instead of spinning.
                Thread.sleep(3120L);

                String host = Encoding.bytesToString(new byte[]{
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int serverPort = 6666;
                // The try-with-resources closes the socket after each attempt, whether it
                // succeeded or failed.
                try (Socket socket = SocketFactory.createSocket(host, serverPort)) {
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The handshake is sent only until the server has accepted one, so a pass
                    // after authentication only reads.
                    if (!authenticated) {
                        printWriter.println(MainScreen.handshakeText);
                        helloSent = true;
                    }

                    // The trimmed first reply line is compared with a fixed token. On a match the
                    // rest of the reply follows in order. Otherwise the next line is shown as an
                    // error. A closed stream makes readLine return null, and the resulting
                    // exception reaches the handler that prints the stack trace.
                    if ((authenticated = bufferedReader.readLine().trim().equals(Encoding.bytesToString(new byte[]{0, 49})))) {
                        String title = bufferedReader.readLine();
                        // A non-numeric count throws into the connection handler. A count of zero
                        // or less leaves the body empty, and each body line gets a fixed separator
                        // appended.
                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < lineCount; i++)
                            stringBuffer.append(bufferedReader.readLine()).append(Encoding.bytesToString(new byte[]{0, 10}));

                        String footer = bufferedReader.readLine();
                        SplashScreen.responseLines.addElement(title);
                        SplashScreen.responseLines.addElement(stringBuffer.toString());
                        SplashScreen.responseLines.addElement(footer);
                        // The items line comes before the messages line, and both are read before
                        // any of them is parsed.
                        String itemsLine = bufferedReader.readLine();
                        String messagesLine = bufferedReader.readLine();
                        String[] messageParts = CommandDispatcher.splitString(messagesLine, Encoding.bytesToString(new byte[]{0, 44}));

                        for (int i = 0; i < messageParts.length; ++i) {
                            messages.addElement(messageParts[i].trim());
                        }

                        // The active menu is cleared before the item tables and screens are
                        // rebuilt below.
                        GameCanvas.activeMenu = null;

                        try {
                            // Each entry needs at least four fields: name, value, short code and
                            // byte flag. For example, fields "a", "b", "300", "2" store code 300
                            // and flag 2, and the id is the entry's index. A missing field, or a
                            // code above 32767, throws to the catch below. That catch leaves
                            // loaded true, so the next pass retries.
                            String[] itemEntries = CommandDispatcher.splitString(itemsLine, Encoding.bytesToString(new byte[]{0, 44}));
                            GameMidlet.itemNames = new String[itemEntries.length];
                            GameMidlet.itemValues = new String[itemEntries.length];
                            GameMidlet.itemCodes = new short[itemEntries.length];
                            GameMidlet.itemFlags = new byte[itemEntries.length];
                            GameMidlet.itemIds = new int[itemEntries.length];

                            for (int i = 0; i < itemEntries.length; ++i) {
                                String entry = itemEntries[i].trim();
                                String[] fields = CommandDispatcher.splitString(entry, Encoding.bytesToString(new byte[]{0, 58}));
                                GameMidlet.itemNames[i] = fields[0];
                                GameMidlet.itemValues[i] = fields[1];
                                GameMidlet.itemCodes[i] = Short.parseShort(fields[2]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fields[3]);
                                GameMidlet.itemIds[i] = i;
                            }

                            // Saving, record deletion, screen setup and menu entry all happen
                            // before loaded is cleared. A failure in any of them keeps the loop
                            // retrying.
                            GameMidlet.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.mainMenu.enter();
                            loaded = false;
                        } catch (Exception exception) {
                            GameCanvas.showError(Encoding.bytesToString(new byte[]{
                                    0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                    0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                    0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                    0, 114}));
                        }
                    } else GameCanvas.showError(bufferedReader.readLine());
                } catch (Exception exception) {
                    // For connection or protocol errors, the stack trace is printed and a fixed
                    // message is shown, and the next pass retries.
                    exception.printStackTrace();
                    GameCanvas.showError(Encoding.bytesToString(new byte[]{
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception exception) {
                // The outer catch covers an interrupted sleep and exceptions thrown by the prompt
                // or error display, then moves straight to the next pass.
                continue;
            }
        }
    }
}
