/*
 * Polls a remote server in a loop over a line-based text protocol, one fresh socket per attempt,
 * until the static done flag is set. It sends the client id until a reply is accepted, then reads
 * a header line, a counted body, a footer, an item-spec line and an entry list. The text goes into
 * GameScreen3.items and entries, and the item specs fill SnakeMidlet's parallel arrays, which are
 * saved before the record stores are deleted and the main menu is shown. All state is static and
 * shared by pickRandomFn, update and clears.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerPoller extends GameClient {
    /**
     * Counts update calls; update compares it to 5 before incrementing it.
     */
    public static int counter;
    public static boolean done;
    public static boolean authenticated;
    /**
     * Created by cinitclone at class load and set to null by clears, so cinitclone must run again
     * before another accepted reply adds to it.
     */
    public static ServerDataBuffer entries;
    public static boolean helloSent;

    static {
        Static.regClass(147);
        cinitclone();
    }

    public static void cinitclone() {
        ServerPoller.entries = new ServerDataBuffer();
    }

    @Override
    public final void update() {
        // Because the counter is checked before it is incremented, calls one to six see values 0
        // to 5 and do nothing; from the seventh call on, every call rebuilds the view, choosing
        // the screen by the sign of ConnectScreen.pickRandomFn().
        if (ServerPoller.counter > 5) {
            if (ConnectScreen.pickRandomFn() >= 0) {
                GameView.initObjects();
                GameView.mainMenu.show();
            }
            else {
                GameView.initObjects();
                GameView.inputHandler.show();
            }
        }
        ServerPoller.counter += 1;
    }

    public static void pickRandomFn() {
        while (!ServerPoller.done) {
            try {
                // Until the client id has been sent once, each pass shows the fixed error before
                // connecting.
                if (!ServerPoller.helloSent) {
                    GameView.showFixedError();
                }
                // Spaces attempts about 3.1 seconds apart; an interruption here reaches the outer
                // catch and the loop continues.
                Thread.sleep(3120L);
                final String packBytesToString = StringCodec.packBytesToString(new byte[] {
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = 6666;
                // try-with-resources closes the socket after every attempt, so each poll opens a
                // new connection.
                try (final Socket socket = Connections.open(packBytesToString, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush makes println send the id at once, before the blocking readLine
                    // waits for the reply.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // the client id is sent only until the server has accepted it once
                    if (!ServerPoller.authenticated) {
                        printWriter.println(GameScreen2.clientId);
                        ServerPoller.helloSent = true;
                    }
                    final String line = bufferedReader.readLine();
                    final String trim = line.trim();
                    // Each reply overwrites the flag, so a rejected reply makes the next attempt
                    // send the id again.
                    ServerPoller.authenticated = trim.equals(StringCodec.packBytesToString(new byte[] { 0, 49 }));
                    if (ServerPoller.authenticated) {
                        final String line2 = bufferedReader.readLine();
                        // The third line gives the number of body lines; a non-numeric value
                        // throws to the notice at 124.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Stops early if the stream ends, and appends a decoded separator after
                        // each body line kept.
                        for (int i = 0; i < lineCount; i++) {
                            final String bodyLine = bufferedReader.readLine();
                            if (bodyLine == null) {
                                break;
                            }
                            sb.append(bodyLine).append(StringCodec.packBytesToString(new byte[] { 0, 10 }));
                        }
                        final String line3 = bufferedReader.readLine();
                        // Adds three elements per accepted reply, in the order header, body,
                        // footer.
                        GameScreen3.items.addElement(line2);
                        GameScreen3.items.addElement(sb.toString());
                        GameScreen3.items.addElement(line3);
                        final String line4 = bufferedReader.readLine();
                        final String line5 = bufferedReader.readLine();
                        final String[] split = AutoJoiner.split(line5, StringCodec.packBytesToString(new byte[] { 0, 44 }));
                        for (int j = 0; j < split.length; j++) {
                            ServerPoller.entries.addElement(split[j].trim());
                        }
                        GameView.activeDialog = null;
                        try {
                            // Each comma piece holds at least four fields: name, title, size and
                            // flag; the id is the piece's index. For example, a piece whose fields
                            // are a, b, 12 and 3 at index 0 sets itemSizes[0] to 12, itemFlags[0]
                            // to 3 and itemIds[0] to 0. A short piece or a bad number throws after
                            // the arrays have already been replaced.
                            final String[] split2 = AutoJoiner.split(line4, StringCodec.packBytesToString(new byte[] { 0, 44 }));
                            SnakeMidlet.itemNames = new String[split2.length];
                            SnakeMidlet.itemTitles = new String[split2.length];
                            SnakeMidlet.itemSizes = new short[split2.length];
                            SnakeMidlet.itemFlags = new byte[split2.length];
                            SnakeMidlet.itemIds = new int[split2.length];
                            for (int k = 0; k < split2.length; k++) {
                                final String trim2 = split2[k].trim();
                                final String[] split3 = AutoJoiner.split(trim2, StringCodec.packBytesToString(new byte[] { 0, 58 }));
                                SnakeMidlet.itemNames[k] = split3[0];
                                SnakeMidlet.itemTitles[k] = split3[1];
                                SnakeMidlet.itemSizes[k] = Short.parseShort(split3[2]);
                                SnakeMidlet.itemFlags[k] = Byte.parseByte(split3[3]);
                                SnakeMidlet.itemIds[k] = k;
                            }
                            // Saves the new items first, then deletes the stores, then rebuilds
                            // the view.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.show();
                            ServerPoller.done = false;
                        }
                        catch (Exception ex2) {
                            GameView.showNotice(StringCodec.packBytesToString(new byte[] {
                                    0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                    0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                    0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                    0, 114 }));
                        }
                    }
                    else {
                        // On rejection, the server's next line is shown as the notice.
                        GameView.showNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception ex4) {
                    // Any socket, read or protocol failure is reported and shown as a fixed
                    // notice; the loop then retries after the next sleep.
                    ex4.printStackTrace();
                    GameView.showNotice(StringCodec.packBytesToString(new byte[] {
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex) {
                continue;
            }
        }
    }

    /**
     * Resets all shared state, including helloSent, so the error at 46 shows again until the id is
     * resent.
     */
    public static void clears() {
        ServerPoller.counter = 0;
        ServerPoller.done = false;
        ServerPoller.authenticated = false;
        ServerPoller.entries = null;
        ServerPoller.helloSent = false;
    }
}
