/*
 * Keeps a registry of remote sessions keyed by port, and runs a polling loop that fetches startup
 * data from a server and hands it to other classes. The lookup methods all read the shared static
 * registry, which cinitclone creates and clears sets to null. runSync repeats while loaded is
 * true. Each pass waits, connects, sends the client id until authorized, and on an accepted reply
 * stores messages, pending lines and a parsed entry table. It then clears loaded so the loop ends.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

// Реестр сессий и фоновая синхронизация с сервером.
// Пока поднят флаг loaded, периодически запрашивает у сервера данные и раскладывает их по спискам.
// При неуспешном обмене с сервером - выводит сообщение.
public final class ConnectionManager2 {
    /**
     * Holds sessions under their port boxed as a Short; register and lookup must box the same way
     * for keys to match.
     */
    public static RemoteClient3 registry;
    /**
     * Keeps runSync looping while true; only a fully parsed reply or clears sets it back to false.
     */
    public static boolean loaded;
    public static boolean authorized;
    /**
     * Trimmed lines from the server reply are appended here on every authorized pass, without
     * clearing what earlier passes added.
     */
    public static SyncClient13 pendingLines;
    /**
     * Stays false until the client id is written once, so runSync shows the connection error on
     * each pass before that.
     */
    public static boolean helloSent;

    static {
        Static.regClass(84);
        // Runs on class initialization, so the registry and pending list exist before any static
        // method is called.
        cinitclone();
    }

    public static void cinitclone() {
        registry = new RemoteClient3();
        pendingLines = new SyncClient13();
    }

    public static void register(RemoteSession2 session) {
        ConnectionManager2.registry.put(new Short(session.port), session);
    }

    public static RemoteSession2 lookup(short port) {
        return ((RemoteSession2)ConnectionManager2.registry.get(new Short(port)));
    }

    public static short getGroup(short port) {
        // Assumes a session is registered for the port, since the lookup result is dereferenced
        // directly.
        return ConnectionManager2.lookup(port).width;
    }

    /**
     * Returns the first match in the registry's enumeration order, or null when no session has the
     * name with a fitting version.
     */
    public static RemoteSession2 findByName(String name, byte version) {
        Enumeration sessions = ConnectionManager2.registry.entries.elements();
        while(sessions.hasMoreElements()) {
            RemoteSession2 session = (RemoteSession2) sessions.nextElement();
            if((session.name.equals(name))) {
                // Сессия с версией 2 подходит к любой запрошенной версии
                if((session.version != 2)
                        && (session.version != version)) {
                    continue;
                }

                return session;
            }
        }

        return ((RemoteSession2)null);
    }

    public static void runSync() {
        while(ConnectionManager2.loaded) {
            try {
                if(!ConnectionManager2.helloSent) {
                    GameScreen3.showConnectionError();
                }

                // Waits about three seconds before every connection attempt, including the first.
                Thread.sleep(3120L);
                String host = StringCipher.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;
                try(Socket socket = SocketFactory.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The id is sent only while unauthorized, so a rejected pass resends it on the
                    // next pass.
                    if(!ConnectionManager2.authorized) {
                        writer.println(GameMenu.clientId);
                        ConnectionManager2.helloSent = true;
                    }

                    // readLine gives null at end of stream, and trim then throws; the catch below
                    // shows the error message.
                    String answer = reader.readLine().trim();
                    String accepted = StringCipher.bytesToString(new byte[]{0, 49});
                    ConnectionManager2.authorized = answer.equals(accepted);
                    if(ConnectionManager2.authorized) {
                        // Заголовок, число строк текста, сами строки и завершающая строка
                        String title = reader.readLine();
                        // A count that is not a number throws here and is handled by the same
                        // catch as network errors.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer text = new StringBuffer();
                        for(int i = 0; i < lineCount; ++i) {
                            text.append(reader.readLine());
                            text.append(StringCipher.bytesToString(new byte[]{0, 10}));
                        }

                        String footer = reader.readLine();
                        GameScreen4.messages3.addElement(((Object)title));
                        GameScreen4.messages3.addElement(((Object)(text.toString())));
                        GameScreen4.messages3.addElement(((Object)footer));
                        // The entry list comes before the line list on the wire, so these two
                        // reads must stay in this order.
                        String entryList = reader.readLine();
                        String lineList = reader.readLine();
                        String[] lines = CommandHandler.splitString(lineList, StringCipher.bytesToString(new byte[]{0, 44}));
                        for(int i = 0; i < lines.length; ++i) {
                            ConnectionManager2.pendingLines.addElement(((String)lines[i]).trim());
                        }

                        GameScreen3.activeDialog = null;
                        try {
                            // An entry needs at least four colon-separated parts (name, value,
                            // short priority, byte flag); fewer parts or bad numbers throw.
                            // Example: an entry with parts a, b, 5, 1 gives name a, value b,
                            // priority 5, flag 1, index i.
                            String[] entries = CommandHandler.splitString(entryList, StringCipher.bytesToString(new byte[]{0, 44}));
                            // The arrays are replaced before parsing, so a failure partway leaves
                            // them only partly filled.
                            AppMain.names = new String[entries.length];
                            AppMain.values = new String[entries.length];
                            AppMain.priorities = new short[entries.length];
                            AppMain.flags = new byte[entries.length];
                            AppMain.indices = new int[entries.length];
                            for(int i = 0; i < entries.length; ++i) {
                                String entry = entries[i].trim();
                                String[] parts = CommandHandler.splitString(entry, StringCipher.bytesToString(new byte[]{0, 58}));
                                AppMain.names[i] = parts[0];
                                AppMain.values[i] = parts[1];
                                AppMain.priorities[i] = Short.parseShort(parts[2]);
                                AppMain.flags[i] = Byte.parseByte(parts[3]);
                                AppMain.indices[i] = i;
                            }

                            AppMain.saveData();
                            Refresher.reset();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.show();
                            // Only reached after saving and showing the main menu, so a parse
                            // failure keeps loaded true and the whole exchange repeats.
                            ConnectionManager2.loaded = false;
                        }
                        catch(Exception parseError) {
                            GameScreen3.showMessage(StringCipher.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    }
                    else {
                        // On rejection the next line from the server is shown as the message.
                        GameScreen3.showMessage(reader.readLine());
                    }
                }
                catch(Exception error) {
                    error.printStackTrace();
                    GameScreen3.showMessage(StringCipher.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            }
            catch(Exception ignored) {
                // Ошибка проглатывается, обмен повторится на следующем проходе
            }
        }
    }

    public static void clears() {
        // After this the registry and pending list are null, so register, lookup and the sync pass
        // fail until cinitclone runs again.
        ConnectionManager2.registry = null;
        ConnectionManager2.loaded = false;
        ConnectionManager2.authorized = false;
        ConnectionManager2.pendingLines = null;
        ConnectionManager2.helloSent = false;
    }
}
