/*
 * Runs a blocking loop that, each pass, opens a socket to a fixed server, sends a client token
 * until it is accepted, and on an accepted reply reads a notice and two delimited data lines. The
 * notice goes to NoticeBoard.items, the entries go to the shared items list, and the records are
 * parsed into parallel arrays on MainMidlet, which are then saved before the screen is rebuilt.
 * The static flags are shared state: loaded keeps the loop running until records apply,
 * handshakeOk and greeted track the token exchange, and clears resets all of them.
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

import javax.microedition.lcdui.Graphics;

public abstract class SessionScreen {
    /**
     * Must be true before runSession is called, or the loop exits at once; it is cleared only
     * after every record has parsed and been applied.
     */
    public static boolean loaded;
    /**
     * Set from each server reply; while it is false, every pass sends the token again.
     */
    public static boolean handshakeOk;
    public static ItemList items;
    /**
     * Until a token has been written, every pass first shows the exit prompt.
     */
    public static boolean greeted;

    static {
        Static.regClass(164);
        cinitclone();
    }

    public static void cinitclone() {
        // clears sets items to null, so this must run again before another session adds entries.
        items = new ItemList();
    }
    
    protected abstract void paint(Graphics g);
    
    protected abstract void onKeyPressed(int keyCode);
    
    protected abstract void onKeyReleased(int keyCode);
    
    protected abstract void onPointerPressed(int x, int y);
    
    protected abstract void onPointerDragged(int x, int y);
    
    protected abstract void onPointerReleased(int x, int y);
    
    public static void runSession() {
        // Keeps polling the server until a complete data set has been applied.
        while (loaded) {
            try {
                if (!greeted) {
                    GameScreen3.showExitPrompt();
                }
                
                // The wait comes before every attempt, including the first, so retries after
                // failures run at this pace.
                Thread.sleep(3120L);
                String host = TextDecoder.decode(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int port = 6666;
                // The socket closes at the end of each pass, so every attempt uses a new
                // connection.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush makes println send the token at once, before the blocking read
                    // below waits for the reply.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!handshakeOk) {
                        writer.println(MainMenuScreen.clientToken);
                        greeted = true;
                    }
                    // The first line decides the branch: a match reads the data, and anything else
                    // shows the following line as a message.
                    String reply = reader.readLine().trim();
                    handshakeOk = reply.equals(TextDecoder.decode(new byte[] { 0, 49 }));
                    if (handshakeOk) {
                        String header = reader.readLine();
                        // For example, a count of 3 reads the next three lines into body, each
                        // followed by a decoded separator; a non-numeric count throws and is
                        // reported by the outer handler.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            body.append(reader.readLine())
                                .append(TextDecoder.decode(new byte[] { 0, 10 }));
                        }
                        String footer = reader.readLine();
                        NoticeBoard.items.addElement(header);
                        NoticeBoard.items.addElement(body.toString());
                        NoticeBoard.items.addElement(footer);
                        // On the wire the record line comes before the entry line, even though
                        // entries are handled first.
                        String recordData = reader.readLine();
                        String entryData = reader.readLine();
                        // Entries are added before records parse, so if parsing fails below, they
                        // stay in items and the next pass appends more after them.
                        String[] entries = Dispatcher.splitString(entryData, TextDecoder.decode(new byte[] { 0, 44 }));
                        for (int i = 0; i < entries.length; i++) {
                            items.addElement(entries[i].trim());
                        }
                        GameScreen3.activeOverlay = null;
                        try {
                            String[] records = Dispatcher.splitString(recordData, TextDecoder.decode(new byte[] { 0, 44 }));
                            // All five arrays are replaced at the new length before filling, so a
                            // failure partway leaves them partly filled.
                            MainMidlet.names = new String[records.length];
                            MainMidlet.descriptions = new String[records.length];
                            MainMidlet.weights = new short[records.length];
                            MainMidlet.types = new byte[records.length];
                            MainMidlet.ids = new int[records.length];
                            for (int i = 0; i < records.length; i++) {
                                String record = records[i].trim();
                                // Fields are name, description, weight, type; a record with fewer
                                // than four fields, or a number outside short or byte range,
                                // throws and goes to the catch below.
                                String[] fields = Dispatcher.splitString(record, TextDecoder.decode(new byte[] { 0, 58 }));
                                MainMidlet.names[i] = fields[0];
                                MainMidlet.descriptions[i] = fields[1];
                                MainMidlet.weights[i] = Short.parseShort(fields[2]);
                                MainMidlet.types[i] = Byte.parseByte(fields[3]);
                                MainMidlet.ids[i] = i;
                            }
                            // Only after every record succeeds are the data saved, the screen
                            // rebuilt and loaded cleared, which ends the loop.
                            MainMidlet.saveData();
                            RecordCache.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            loaded = false;
                        } catch (Exception e) {
                            // loaded stays true here, so the next pass tries again.
                            GameScreen3.showNotice(TextDecoder.decode(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32,
                                    0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32,
                                    0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                    0, 114 }));
                        }
                    } else {
                        GameScreen3.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    // Connection and read failures are logged and shown, and the loop continues.
                    e.printStackTrace();
                    GameScreen3.showNotice(TextDecoder.decode(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103,
                            0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                            0, 114 }));
                }
            } catch (Exception e) {
                // try again on the next pass
            }
        }
    }
    
    /**
     * Leaves items null, so cinitclone must run before the next session.
     */
    public static void clears() {
        loaded = false;
        handshakeOk = false;
        items = null;
        greeted = false;
    }
}
