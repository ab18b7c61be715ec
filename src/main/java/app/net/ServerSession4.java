/*
 * Downloads lobby messages, a user list and an item table from a fixed server in a polling loop,
 * and also acts as a synchronized Vector holding the user entries. syncWithServer retries about
 * every 3.1 seconds while loaded is true, and keeps sending the client token until the server
 * accepts it. An accepted reply fills LobbyScreen.messages, appends users to the shared instance,
 * and rebuilds the MainMidlet item arrays before saving and refreshing the screen. The static
 * flags carry state from one round to the next, and clears resets them and drops instance.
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
import java.util.Vector;

public final class ServerSession4 extends Vector {
    /**
     * Keeps the loop in syncWithServer running; only a fully parsed item table or clears sets it
     * false.
     */
    public static boolean loaded;
    /**
     * Set from the server's first reply line each round, so a rejected reply clears it again.
     */
    public static boolean authenticated;
    public static boolean handshakeSent;
    public static ServerSession4 instance;

    static {
        Static.regClass(134);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new ServerSession4();
    }

    // Polls the server while the flag is set; a complete download clears it.
    public static void syncWithServer() {
        // Returns at once if loaded is false, so callers must set it before calling.
        while (loaded) {
            try {
                // The prompt keeps showing until a connection gets as far as sending the token.
                if (!handshakeSent) {
                    GameScreen3.showExitPrompt();
                }
                // An interrupt here reaches the outermost catch, which just continues, so
                // interruption alone does not stop the loop.
                Thread.sleep(3120L);
                String s = StringDecryptor.packBytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;
                // The socket closes after each round, so every retry opens a fresh connection.
                try (Socket socket = SocketFactory.createSocket(s, port)) {
                    OutputStream os = socket.getOutputStream();
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                    InputStream is = socket.getInputStream();
                    BufferedReader br2 = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // Once authenticated, later rounds send nothing and only read.
                    if (!authenticated) {
                        pw.println(ClientScreen.clientToken);
                        handshakeSent = true;
                    }
                    // A closed stream makes readLine return null, and the trim then throws into
                    // the catch below.
                    String ok = br2.readLine().trim();
                    authenticated = ok.equals(StringDecryptor.packBytesToString(new byte[]{0, 49}));
                    if (authenticated) {
                        String title = br2.readLine();
                        int linesCount = Integer.parseInt(br2.readLine());
                        StringBuffer sb = new StringBuffer();
                        int c = 0;
                        // For example, a count of 3 reads three lines, each followed by the
                        // lineBreak string.
                        while (c < linesCount) {
                            StringBuffer stringBuffer = sb.append(br2.readLine());
                            String lineBreak = StringDecryptor.packBytesToString(new byte[]{0, 10});
                            stringBuffer.append(lineBreak);
                            ++c;
                        }
                        String cmd = br2.readLine();
                        // Messages are appended, not replaced, so a repeated round adds them
                        // again.
                        LobbyScreen.messages.addElement(title);
                        LobbyScreen.messages.addElement(sb.toString());
                        LobbyScreen.messages.addElement(cmd);

                        // The item line is read before the user line, but it is parsed only after
                        // the users are stored.
                        String itemData = br2.readLine();
                        String readLine = br2.readLine();
                        String separator = StringDecryptor.packBytesToString(new byte[]{0, 44});
                        String[] userLines = Dispatcher.splitString(readLine, separator);

                        for (int i2 = 0; i2 < userLines.length; ++i2) {
                            instance.addElement(userLines[i2].trim());
                        }

                        // The overlay is cleared before parsing, so a parse failure still removes
                        // it.
                        GameScreen3.activeOverlay = null;

                        try {
                            String param = StringDecryptor.packBytesToString(new byte[]{0, 44});
                            String[] commaLines = Dispatcher.splitString(itemData, param);
                            MainMidlet.names = new String[commaLines.length];
                            MainMidlet.descriptions = new String[commaLines.length];
                            MainMidlet.weights = new short[commaLines.length];
                            MainMidlet.types = new byte[commaLines.length];
                            MainMidlet.ids = new int[commaLines.length];
                            int idx = 0;

                            // Each entry needs at least four parts. A short entry or a bad number
                            // throws, and loaded stays true, so the whole download is repeated.
                            for (idx = 0; idx < commaLines.length; ++idx) {
                                String entry = commaLines[idx].trim();
                                String colon = StringDecryptor.packBytesToString(new byte[]{0, 58});
                                String[] items = Dispatcher.splitString(entry, colon);
                                MainMidlet.names[idx] = items[0];
                                MainMidlet.descriptions[idx] = items[1];
                                MainMidlet.weights[idx] = Short.parseShort(items[2]);
                                MainMidlet.types[idx] = Byte.parseByte(items[3]);
                                // Ids are just positions in the received list.
                                MainMidlet.ids[idx] = idx;
                            }

                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            // Set only after saving and refreshing succeed, which ends the loop.
                            loaded = false;
                        } catch (Exception e) {
                            GameScreen3.showNotice(StringDecryptor.packBytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // On rejection, the server's next line is shown to the user as it is.
                        String notice = br2.readLine();
                        GameScreen3.showNotice(notice);
                    }
                } catch (Exception e) {
                    // Connection and read failures end this round only; the loop retries after the
                    // next sleep.
                    e.printStackTrace();
                    GameScreen3.showNotice(StringDecryptor.packBytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ex) {
                continue;
            }
        }
    }

    @Override
    public final synchronized void addElement(Object object) {
        super.addElement(object);
    }

    @Override
    public final synchronized Object elementAt(int nIndex) {
        return super.elementAt(nIndex);
    }

    @Override
    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    @Override
    public final synchronized boolean removeElement(Object object) {
        return super.removeElement(object);
    }

    @Override
    public final synchronized void insertElementAt(Object object, int nIndex) {
        super.insertElementAt(object, nIndex);
    }

    @Override
    public final synchronized void removeElementAt(int n) {
        super.removeElementAt(n);
    }

    /**
     * Setting instance to null means later appends throw until instance is created again.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        instance = null;
        handshakeSent = false;
    }

}
