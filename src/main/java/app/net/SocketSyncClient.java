/*
 * Runs a polling loop that connects to a server, sends a client token until the server accepts it,
 * then reads a fixed sequence of lines and spreads them into shared static state of other screens
 * and classes. Each pass sleeps, opens one socket, reads a status line and, on acceptance, a
 * message, a counted block of lines, a trailing line, an options line and a categories line.
 * Options rows fill five parallel arrays on MainMidlet, which are then saved and the screens
 * refreshed. Static flags carry authentication and token-sent state between passes.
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

public final class SocketSyncClient {

    public int attempts;

    public String sessionKey;

    public int port;

    public int bufferSize;

    public int maxLines;

    public String[][] rows;

    /** Loop condition of {@link #runSession()}; the session keeps polling until it is set. */
    public static boolean finished = false;

    /** Whether the server accepted the client token on the last connection. */
    public static boolean authenticated = false;

    /** Trimmed entries of the comma-separated list sent by the server. */
    public static ServerSession4 messages;

    /** Set once the client token has been sent to the server. */
    public static boolean pendingFlush = false;

    /**
     * Gives messages a new, empty container; the static initializer calls this, so messages is set
     * before runSession can add to it.
     */
    public static void cinitclone() {
        messages = new ServerSession4();
    }

    /**
     * Resets all four statics; messages becomes null here, so cinitclone must run again before
     * another runSession reaches the category step.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        pendingFlush = false;
    }

    /** Polls the server, sends the client token and loads the data tables it returns. */
    public static void runSession() {
        // Every exception thrown inside a pass is caught below, so a failed connection or bad
        // reply only ends that pass and polling goes on.
        while (!finished) {
            try {
                try {
                    // The exit prompt is shown only on passes before the token has been sent.
                    if (!pendingFlush) {
                        GameScreen3.showExitPrompt();
                    }
                    // Waits 3120 ms between passes; an interrupt lands in the catch that simply
                    // continues.
                    Thread.sleep(3120L);

                    String extraInfo = StringCodec.packChars(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54,
                            0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                    int connectToPort = 6666;

                    // Try-with-resources closes the socket at the end of each pass, so every poll
                    // is a fresh connection.
                    try (Socket socket = SocketFactory.createSocket(extraInfo, connectToPort)) {
                        OutputStream outStream = socket.getOutputStream();
                        // Autoflush is on, so println pushes the token out before the reply is
                        // read.
                        PrintWriter printWriter = new PrintWriter(
                                new OutputStreamWriter(outStream, StandardCharsets.UTF_8), true);
                        InputStream inStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(inStream, StandardCharsets.UTF_8));
                        // The token goes out only while the last reply was not an acceptance.
                        if (!authenticated) {
                            printWriter.println(MainMenuScreen.clientToken);
                            pendingFlush = true;
                        }

                        // At end of stream readLine returns null and trim throws, which is handled
                        // by the catch that shows a connection notice.
                        String line = bufferedReader.readLine().trim();
                        authenticated = line.equals(StringCodec.packChars(new byte[] { 0, 49 }));
                        if (authenticated) {
                            String srvMsg = bufferedReader.readLine();
                            // A count that is not an integer throws NumberFormatException and ends
                            // the pass in the outer catch.
                            int numLines1 = Integer.parseInt(bufferedReader.readLine());

                            StringBuffer newsElements_appGameData = new StringBuffer();
                            int serverResponse_AppData_NUM_LINES = 0;

                            // Reads up to numLines1 lines, stopping early on end of stream, and
                            // appends a packed separator after each; with a count of 2 and lines a
                            // and b the buffer holds a, separator, b, separator. A count of zero
                            // or below reads nothing.
                            while (true) {
                                if (!(!isAtOrAbove(serverResponse_AppData_NUM_LINES, numLines1))) {
                                    break;
                                }
                                String appDataLine = bufferedReader.readLine();
                                if (appDataLine == null) {
                                    break;
                                }
                                StringBuffer serverResponse_AppData_0xPipe = newsElements_appGameData
                                        .append(appDataLine);
                                serverResponse_AppData_0xPipe.append(StringCodec.packChars(new byte[] { 0, 10 }));
                                serverResponse_AppData_NUM_LINES++;
                            }

                            String post_appGameData = bufferedReader.readLine();

                            // Adds three entries in a fixed order: the server message, the joined
                            // block, then the trailing line.
                            LobbyScreen.messages.addElement(srvMsg);
                            LobbyScreen.messages.addElement(newsElements_appGameData.toString());
                            LobbyScreen.messages.addElement(post_appGameData);

                            String options = bufferedReader.readLine();
                            String leafCategories = bufferedReader.readLine();

                            String[] splitCats_leafCategories = Dispatcher.splitString(leafCategories,
                                    StringCodec.packChars(new byte[] { 0, 44 }));

                            int catId_leafCategory_leafCategories = 0;

                            while (true) {
                                if (!(!isAtOrAbove(catId_leafCategory_leafCategories,
                                        splitCats_leafCategories.length))) {
                                    break;
                                }
                                // Entries are appended on every accepted pass and never cleared
                                // here, so they build up across polls.
                                SocketSyncClient.messages.addElement(
                                        splitCats_leafCategories[catId_leafCategory_leafCategories].trim());
                                catId_leafCategory_leafCategories++;
                            }

                            GameScreen3.activeOverlay = null;

                            try {
                                // Each option row holds four cells split by a second packed
                                // separator: name, description, weight and type.
                                String[] splitRows = Dispatcher.splitString(options,
                                        StringCodec.packChars(new byte[] { 0, 44 }));
                                int nRowSplit = splitRows.length;
                                // All five arrays are replaced before parsing, so a failure
                                // partway leaves the new arrays only partly filled.
                                MainMidlet.names = new String[nRowSplit];
                                MainMidlet.descriptions = new String[nRowSplit];
                                MainMidlet.weights = new short[nRowSplit];
                                MainMidlet.types = new byte[nRowSplit];
                                MainMidlet.ids = new int[nRowSplit];

                                int rowCount = 0;

                                while (true) {
                                    if (!(!isAtOrAbove(rowCount, splitRows.length))) {
                                        break;
                                    }
                                    // A row with fewer than four cells throws
                                    // ArrayIndexOutOfBoundsException, caught below with the
                                    // load-failure notice.
                                    String rowItems_row = splitRows[rowCount].trim();
                                    String[] splitCells_rowItems = Dispatcher.splitString(rowItems_row,
                                            StringCodec.packChars(new byte[] { 0, 58 }));

                                    MainMidlet.names[rowCount] = splitCells_rowItems[0];
                                    MainMidlet.descriptions[rowCount] = splitCells_rowItems[1];
                                    // parseShort accepts only -32768 to 32767 and throws for
                                    // anything outside; the short is widened to int and cast
                                    // straight back, so the value is unchanged.
                                    int rowCountWeight = Short
                                            .parseShort(splitCells_rowItems[2]);
                                    MainMidlet.weights[rowCount] = (short) rowCountWeight;
                                    MainMidlet.types[rowCount] = Byte
                                            .parseByte(splitCells_rowItems[3]);
                                    // Ids are row positions, so the third row gets id 2 whatever
                                    // the server sent.
                                    MainMidlet.ids[rowCount] = rowCount;

                                    rowCount++;
                                }

                                // These run only after every row parsed, so the stored data and
                                // redrawn screens see the complete new tables.
                                MainMidlet.saveData();
                                RecordStoreManager.clearRecords();
                                GameScreen3.reinitLayout();
                                GameScreen3.mapView.refresh();

                                // the loop keeps polling after a successful load
                                finished = false;
                            } catch (Exception serverResponse) {
                                GameScreen3.showNotice(StringCodec.packChars(new byte[] { 0, 76, 30, -41, 0, 105,
                                        0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104,
                                        0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118,
                                        0, 101, 0, 114 }));
                            }
                        } else {
                            // On rejection the server's next line is shown to the user as given.
                            String msg = bufferedReader.readLine();
                            GameScreen3.showNotice(msg);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        String msg = StringCodec.packChars(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32,
                                0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105,
                                0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0,
                                114 });
                        GameScreen3.showNotice(msg);
                    }
                } catch (Exception e2) {
                    // Catches what happens outside the socket block, such as an interrupted sleep,
                    // and goes straight to the next pass.
                    continue;
                }
            } catch (Throwable localThrowable) {
                // Non-exception throwables such as errors leave the loop and propagate unwrapped.
                throw rethrow(localThrowable);
            }
        }
    }

    static {
        Static.regClass(0x6f);
        cinitclone();
    }

    /**
     * Used as the loop bound test: the counter stops once it reaches the limit.
     */
    private static boolean isAtOrAbove(int serverResponse_AppData_NUM_LINES, int numLines) {
        return serverResponse_AppData_NUM_LINES >= numLines;
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause; it never returns, and
     * the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable localThrowable) throws T {
        throw (T) localThrowable;
    }

}
