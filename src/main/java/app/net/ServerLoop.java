/*
 * Opens a game connection and runs a polling sync loop that loads item data from a server. run()
 * opens the stored URL through Connector and attaches the data streams to the GameConnection. It
 * then starts the worker threads and writes a first packet; on any failure it waits, disconnects
 * and tells the listener. syncLoop() repeats while done is set: each round it opens a socket,
 * sends the client token if not yet authenticated, reads messages, items and records, then saves
 * and refreshes the screen. The static flags authenticated, done and pending are shared across
 * rounds, and clears() resets them and sets items to null.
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

import javax.microedition.io.SocketConnection;

import lib.Connector;

/**
 * Runnable so that run() can do the blocking connect off the caller's thread; the static members
 * serve syncLoop() independently of any instance.
 */
public final class ServerLoop implements Runnable {
    
    /**
     * Set from each server status line; while true, later rounds skip sending the token.
     */
    public static boolean authenticated;
    /**
     * Keeps syncLoop() running; only a full successful record load clears it.
     */
    public static boolean done;
    /**
     * Set once the token has been sent, which stops the exit prompt from showing on later rounds.
     */
    public static boolean pending;
    /**
     * Receives the trimmed item entries; created by cinitclone() and set to null by clears().
     */
    public static ServerSession4 items;
    private final String url;
    private GameConnection connection;
    static {
        Static.regClass(15);
        // Builds items at class load, so syncLoop() has a list to add to.
        cinitclone();
    }
    ServerLoop(final GameConnection connection, final String url) {
        super();
        this.connection = connection;
        this.url = url;
    }
    
    @Override
    public final void run() {
        (this.connection.pingThread = new Thread(new ServerLink3())).start();
        this.connection.ready = true;
        this.connection.connected = true;
        try {
            final String hostPort = this.url;
            this.connection.socket = (SocketConnection)Connector.open(hostPort);
            // The output stream is attached before the input stream; the poll and send threads
            // start only after both exist.
            GameConnection.setDataOut(this.connection, this.connection.socket.openDataOutputStream());
            this.connection.dataIn = this.connection.socket.openDataInputStream();
            (this.connection.pollThread = new Thread(GameConnection.sendQueue(this.connection))).start();
            (this.connection.sendThread = new Thread(new RelayClient(this.connection))).start();
            // Sets the activity clock to now just before the first packet is sent.
            this.connection.lastActivity = System.currentTimeMillis();
            GameConnection.writePacketFor(this.connection, new ServerSession((byte) -27));
            // ready is cleared only after the opening packet was written without an exception.
            this.connection.ready = false;
            final Codec listener = this.connection.listener;
            System.out.println(StringDecoder.Decode_packedString(new byte[] { 0, 67, 0, 111, 0, 110, 0, 110, 0, 101, 0, 99, 0, 116, 0, 32, 0, 111, 0, 107 }));
        }
        catch (Exception ex) {
            try {
                // The 500 ms pause comes before the disconnect; an interruption just shortens it.
                Thread.sleep(500L);
            }
            catch (InterruptedException ex2) {
            }
            this.connection.disconnect();
            // With no listener set, a failure ends silently after the disconnect.
            if (this.connection.listener != null) {
                this.connection.listener.onConnectionFailed();
            }
        }
    }
    
    public static void syncLoop() {
        // polls while done is set; it is cleared once the item table has been loaded
        while (ServerLoop.done) {
            try {
                if (!ServerLoop.pending) {
                    GameScreen3.showExitPrompt();
                }
                // The wait comes before every attempt, the first included, so each round starts at
                // least 3120 ms after the last.
                Thread.sleep(3120L);
                final String host = StringDecoder.Decode_packedString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = 6666;
                // try-with-resources closes the socket at the end of every round, including failed
                // ones.
                try (final Socket socket = SocketHelper.open(host, port)) {
                    final OutputStream out = socket.getOutputStream();
                    // Autoflush is on, so println sends the token at once, before the blocking
                    // readLine below.
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    final InputStream in = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (!ServerLoop.authenticated) {
                        writer.println(MainMenuScreen.clientToken);
                        ServerLoop.pending = true;
                    }
                    // If the server closes without a line, readLine returns null and trim throws;
                    // the catch below then shows a notice.
                    final String authLine = reader.readLine().trim();
                    ServerLoop.authenticated = authLine.equals(StringDecoder.Decode_packedString(new byte[] { 0, 49 }));
                    if (ServerLoop.authenticated) {
                        final String extra1 = reader.readLine();
                        final String timestamp = reader.readLine();
                        // The line is parsed as the number of lines that follow; a non-numeric
                        // value throws and the round ends in the notice.
                        final int count = Integer.parseInt(timestamp);
                        final StringBuffer extraBuf = new StringBuffer();
                        int i = 0;
                        // Reads at most count lines and stops early at end of stream; each line
                        // gets the decoded separator appended, so the joined text is added as one
                        // message.
                        while (i < count) {
                            final String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            extraBuf.append(line).append(StringDecoder.Decode_packedString(new byte[] { 0, 10 }));
                            ++i;
                        }
                        final String extra2 = reader.readLine();
                        // Three messages are added in this order: the first line, the joined
                        // block, and the line after the block.
                        LobbyScreen.messages.addElement(extra1);
                        LobbyScreen.messages.addElement(extraBuf.toString());
                        LobbyScreen.messages.addElement(extra2);
                        final String dataStr = reader.readLine();
                        final String bundle = reader.readLine();
                        // Items are added before the records are parsed, so they stay in the list
                        // even if parsing fails later.
                        final String[] entries = Dispatcher.splitString(bundle, StringDecoder.Decode_packedString(new byte[] { 0, 44 }));
                        int j = 0;
                        while (j < entries.length) {
                            ServerLoop.items.addElement(entries[j].trim());
                            ++j;
                        }
                        GameScreen3.activeOverlay = null;
                        try {
                            // Five parallel arrays are sized to the record count and share the
                            // index k; for example, a record with fields a, b, 12 and 3 at k = 2
                            // gives weight 12, type 3 and id 2.
                            final String[] levels = Dispatcher.splitString(dataStr, StringDecoder.Decode_packedString(new byte[] { 0, 44 }));
                            MainMidlet.names = new String[levels.length];
                            MainMidlet.descriptions = new String[levels.length];
                            MainMidlet.weights = new short[levels.length];
                            MainMidlet.types = new byte[levels.length];
                            MainMidlet.ids = new int[levels.length];
                            int k = 0;
                            while (k < levels.length) {
                                final String record = levels[k].trim();
                                // A record needs at least four fields; fewer fields or a bad
                                // number throws to the catch below, so done stays true and the
                                // loop tries again.
                                final String[] fields = Dispatcher.splitString(record, StringDecoder.Decode_packedString(new byte[] { 0, 58 }));
                                MainMidlet.names[k] = fields[0];
                                MainMidlet.descriptions[k] = fields[1];
                                MainMidlet.weights[k] = Short.parseShort(fields[2]);
                                MainMidlet.types[k] = Byte.parseByte(fields[3]);
                                MainMidlet.ids[k] = k;
                                ++k;
                            }
                            // The data is saved and the records cleared before the layout is
                            // rebuilt and the map refreshed; done is cleared last, which ends the
                            // loop.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            ServerLoop.done = false;
                        }
                        catch (Exception ex) {
                            GameScreen3.showNotice(StringDecoder.Decode_packedString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    }
                    else {
                        // When the status does not match, the next line is shown as the notice
                        // text.
                        GameScreen3.showNotice(reader.readLine());
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    GameScreen3.showNotice(StringDecoder.Decode_packedString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex3) {
                // Exceptions outside the socket block, such as an interrupted sleep, just start
                // the next round.
                continue;
            }
        }
    }
    
    /**
     * items becomes null, so cinitclone() has to run before syncLoop() adds items again.
     */
    public static void clears() {
        ServerLoop.pending = false;
        ServerLoop.authenticated = false;
        ServerLoop.done = false;
        ServerLoop.items = null;
    }
    
    public static void cinitclone() {
        ServerLoop.items = new ServerSession4();
    }
}
