package e;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Sprite {
    /**
     * While true, runNetworkLoop keeps reconnecting; only a fully successful load or clears() sets
     * it false.
     */
    public static boolean stopped;
    public static boolean authorized;
    public static SocketClient messages;
    public static boolean helloSent;
    public int frame = 0;
    private int posX;
    private int posY;
    private int kind;
    private int frameCounter = 0;

    static {
        Static.regClass(98);
        cinitclone();
    }

    /**
     * Must be called again after clears() before messages is used, since clears() leaves it null.
     */
    public static void cinitclone() {
        messages = new SocketClient();
    }

    public Sprite(int x, int y, int type) {
        this.posX = x;
        this.posY = y;
        this.kind = type;
    }

    /**
     * Kind 0 advances one frame per tick; kinds 1 to 5 advance every second tick, when
     * frameCounter becomes even. Other kinds never animate. frame is never wrapped here, so the
     * strips must hold enough frames for however long the sprite lives.
     */
    public final void tick() {
        switch (this.kind) {
            case 0:
                ++this.frame;
                break;
            case 1:
                ++this.frameCounter;
                if (this.frameCounter % 2 == 0) {
                    ++this.frame;
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                ++this.frameCounter;
                if (this.frameCounter % 2 == 0) {
                    ++this.frame;
                }
                break;
        }
    }

    /**
     * The source y offset is frame times frame height: kind 1 at frame 3 draws rows 60 to 79 of
     * largeStrip, and kinds 3 and 4 use frame << 3, so frame 5 starts at row 40. Kinds 2 to 5 are
     * drawn 20 right of and 4 below the stored position. Unknown kinds draw nothing.
     */
    public final void render(ScaledGraphics graphics) {
        switch (this.kind) {
            case 0:
                graphics.drawRegion(
                        World.dotStrip,
                        0,
                        this.frame * 3,
                        3,
                        3,
                        0,
                        this.posX,
                        this.posY,
                        0
                );
                break;
            case 1:
                graphics.drawRegion(
                        World.largeStrip,
                        0,
                        this.frame * 20,
                        20,
                        20,
                        0,
                        this.posX,
                        this.posY,
                        33
                );
                break;
            case 2:
                graphics.drawRegion(
                        World.tallStrip,
                        0,
                        this.frame * 15,
                        14,
                        15,
                        0,
                        this.posX + 20,
                        this.posY + 4,
                        20
                );
                break;
            case 3:
                graphics.drawRegion(
                        World.smallStrip,
                        0,
                        this.frame << 3,
                        8,
                        8,
                        0,
                        this.posX + 20,
                        this.posY + 4,
                        20
                );
                break;
            case 4:
                graphics.drawRegion(
                        World.smallStripAlt,
                        0,
                        this.frame << 3,
                        8,
                        8,
                        0,
                        this.posX + 20,
                        this.posY + 4,
                        20
                );
                break;
            case 5:
                graphics.drawRegion(
                        World.squareStrip,
                        0,
                        this.frame * 14,
                        14,
                        14,
                        0,
                        this.posX + 20,
                        this.posY + 4,
                        20
                );
        }
    }

    /**
     * Runs only while stopped is true and checks it once per pass, so clears() takes effect after
     * the current attempt finishes. Each attempt waits 3120 ms first, so failures retry roughly
     * every 3.1 seconds plus connection time.
     */
    public static void runNetworkLoop() {
        // Keeps retrying while the flag is set; it is cleared once the server data has been loaded
        while (stopped) {
            // This try also catches an InterruptedException from sleep and errors from
            // showLoadingScreen, so neither ends the loop.
            try {
                // The loading screen is shown only until clientHello has gone out once; helloSent
                // stays true after that even if authorization later fails.
                if (!helloSent) {
                    MainCanvas.showLoadingScreen();
                }
                Thread.sleep(3120L);
                String serverHost = StringDecoder.pairsToString(
                        new byte[]{
                                (byte) 0,
                                (byte) 49,
                                (byte) 0,
                                (byte) 50,
                                (byte) 0,
                                (byte) 51,
                                (byte) 0,
                                (byte) 46,
                                (byte) 0,
                                (byte) 53,
                                (byte) 0,
                                (byte) 54,
                                (byte) 0,
                                (byte) 55,
                                (byte) 0,
                                (byte) 46,
                                (byte) 0,
                                (byte) 55,
                                (byte) 0,
                                (byte) 56,
                                (byte) 0,
                                (byte) 57,
                                (byte) 0,
                                (byte) 46,
                                (byte) 0,
                                (byte) 50,
                                (byte) 0,
                                (byte) 51,
                                (byte) 0,
                                (byte) 49
                        }
                );
                int port = 6666;

                // try-with-resources closes the socket on every path, including after a parse
                // failure, so each retry opens a new connection.
                try (Socket socket = SocketFactory.createSocket(serverHost, port)) {
                    // Autoflush is on so println sends clientHello at once; without it the line
                    // would stay buffered while readLine blocks waiting for a reply.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(
                                    socket.getOutputStream(),
                                    StandardCharsets.UTF_8
                            ),
                            true
                    );
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    socket.getInputStream(),
                                    StandardCharsets.UTF_8
                            )
                    );
                    // Once authorized, a retry after a parse failure does not resend clientHello
                    // and goes straight to reading the reply.
                    if (!authorized) {
                        writer.println(LoginScreen2.clientHello);
                        helloSent = true;
                    }

                    // readLine returns null once the stream ends, so trim throws here; the outer
                    // catch then shows its alert and the loop tries again.
                    String statusLine = reader.readLine().trim();
                    // authorized is recomputed on every pass, so a non-matching status clears it
                    // and the next pass sends clientHello again.
                    authorized = statusLine.equals(
                            StringDecoder.pairsToString(
                                    new byte[]{(byte) 0, (byte) 49}
                            )
                    );
                    if (authorized) {
                        // The reply order is fixed: status, login message, line count, that many
                        // lines, footer, levels payload, then the comma-split payload. Reading one
                        // line too many or too few shifts every later field.
                        String loginMessage = reader.readLine();
                        // A non-numeric count throws outside the inner try, so the outer catch
                        // reports it as a connection failure; a negative count reads no extra
                        // lines.
                        int extraLines = Integer.parseInt(reader.readLine());
                        StringBuffer servicesBuffer = new StringBuffer();

                        // Every line, the last included, gets the same decoded separator appended
                        // after it.
                        for (int i = 0; i < extraLines; i++) {
                            servicesBuffer
                                    .append(reader.readLine())
                                    .append(
                                            StringDecoder.pairsToString(
                                                    new byte[]{(byte) 0, (byte) 10}
                                            )
                                    );
                        }

                        String footerMessage = reader.readLine();
                        LoadingScreen.headerLines.addElement(loginMessage);
                        LoadingScreen.headerLines.addElement(servicesBuffer.toString());
                        LoadingScreen.headerLines.addElement(footerMessage);
                        String levelsPayload = reader.readLine();
                        String externalDataPayload = reader.readLine();
                        String[] messageList = CommandRunner.splitString(
                                externalDataPayload,
                                StringDecoder.pairsToString(new byte[]{(byte) 0, (byte) 44})
                        );

                        for (int idx = 0; idx < messageList.length; idx++) {
                            messages.addElement(messageList[idx].trim());
                        }

                        // The active form is cleared before the level data is parsed, so it stays
                        // cleared even if parsing fails.
                        MainCanvas.activeForm = null;

                        try {
                            String[] levelLines = CommandRunner.splitString(
                                    levelsPayload,
                                    StringDecoder.pairsToString(new byte[]{(byte) 0, (byte) 44})
                            );
                            // The arrays are replaced before parsing, so a bad line leaves them
                            // partly filled. saveConfig is not reached and the loop retries.
                            MainMidlet.keys = new String[levelLines.length];
                            MainMidlet.values = new String[levelLines.length];
                            MainMidlet.weights = new short[levelLines.length];
                            MainMidlet.kinds = new byte[levelLines.length];
                            MainMidlet.indexes = new int[levelLines.length];

                            for (int levelIndex = 0; levelIndex < levelLines.length; levelIndex++) {
                                String line = levelLines[levelIndex].trim();
                                // Each line needs at least four fields. Fewer throws
                                // ArrayIndexOutOfBoundsException. Field 2 must fit a short and
                                // field 3 a byte, so "1200" and "3" parse but "200" in field 3
                                // throws; any of these errors lands in the inner catch.
                                String[] parts = CommandRunner.splitString(
                                        line,
                                        StringDecoder.pairsToString(new byte[]{(byte) 0, (byte) 58})
                                );
                                MainMidlet.keys[levelIndex] = parts[0];
                                MainMidlet.values[levelIndex] = parts[1];
                                MainMidlet.weights[levelIndex] = Short.parseShort(parts[2]);
                                MainMidlet.kinds[levelIndex] = Byte.parseByte(parts[3]);
                                // indexes starts as the identity order 0 to n minus 1.
                                MainMidlet.indexes[levelIndex] = levelIndex;
                            }

                            // stopped is cleared only after saving, clearing the record store and
                            // rebuilding screens all succeed. An exception in any of them leaves
                            // the loop running and shows the same alert as a parse error.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.refresh();
                            stopped = false;
                        } catch (Exception parseError) {
                            MainCanvas.showAlert(
                                    StringDecoder.pairsToString(
                                            new byte[]{
                                                    (byte) 0,
                                                    (byte) 76,
                                                    (byte) 30,
                                                    (byte) -41,
                                                    (byte) 0,
                                                    (byte) 105,
                                                    (byte) 0,
                                                    (byte) 32,
                                                    (byte) 0,
                                                    (byte) 108,
                                                    (byte) 0,
                                                    (byte) 111,
                                                    (byte) 0,
                                                    (byte) 97,
                                                    (byte) 0,
                                                    (byte) 100,
                                                    (byte) 0,
                                                    (byte) 32,
                                                    (byte) 0,
                                                    (byte) 100,
                                                    (byte) 0,
                                                    (byte) 97,
                                                    (byte) 0,
                                                    (byte) 110,
                                                    (byte) 0,
                                                    (byte) 104,
                                                    (byte) 0,
                                                    (byte) 32,
                                                    (byte) 0,
                                                    (byte) 115,
                                                    (byte) 0,
                                                    (byte) -31,
                                                    (byte) 0,
                                                    (byte) 99,
                                                    (byte) 0,
                                                    (byte) 104,
                                                    (byte) 0,
                                                    (byte) 32,
                                                    (byte) 0,
                                                    (byte) 115,
                                                    (byte) 0,
                                                    (byte) 101,
                                                    (byte) 0,
                                                    (byte) 114,
                                                    (byte) 0,
                                                    (byte) 118,
                                                    (byte) 0,
                                                    (byte) 101,
                                                    (byte) 0,
                                                    (byte) 114
                                            }
                                    )
                            );
                        }
                    } else {
                        // When the status does not match, the next line is shown as the alert
                        // text.
                        MainCanvas.showAlert(reader.readLine());
                    }
                } catch (Exception connectError) {
                    connectError.printStackTrace();
                    MainCanvas.showAlert(
                            StringDecoder.pairsToString(
                                    new byte[]{
                                            (byte) 0,
                                            (byte) 75,
                                            (byte) 0,
                                            (byte) 104,
                                            (byte) 0,
                                            (byte) -12,
                                            (byte) 0,
                                            (byte) 110,
                                            (byte) 0,
                                            (byte) 103,
                                            (byte) 0,
                                            (byte) 32,
                                            (byte) 0,
                                            (byte) 116,
                                            (byte) 0,
                                            (byte) 104,
                                            (byte) 30,
                                            (byte) -61,
                                            (byte) 0,
                                            (byte) 32,
                                            (byte) 0,
                                            (byte) 107,
                                            (byte) 30,
                                            (byte) -65,
                                            (byte) 0,
                                            (byte) 116,
                                            (byte) 0,
                                            (byte) 32,
                                            (byte) 0,
                                            (byte) 110,
                                            (byte) 30,
                                            (byte) -47,
                                            (byte) 0,
                                            (byte) 105,
                                            (byte) 0,
                                            (byte) 32,
                                            (byte) 0,
                                            (byte) 116,
                                            (byte) 30,
                                            (byte) -37,
                                            (byte) 0,
                                            (byte) 105,
                                            (byte) 0,
                                            (byte) 32,
                                            (byte) 0,
                                            (byte) 115,
                                            (byte) 0,
                                            (byte) 101,
                                            (byte) 0,
                                            (byte) 114,
                                            (byte) 0,
                                            (byte) 118,
                                            (byte) 0,
                                            (byte) 101,
                                            (byte) 0,
                                            (byte) 114
                                    }
                            )
                    );
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Resets all four statics. A loop already running stops after its current pass, and messages
     * stays null until cinitclone runs.
     */
    public static void clears() {
        stopped = false;
        authorized = false;
        messages = null;
        helloSent = false;
    }
}
