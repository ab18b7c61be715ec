/*
 * Runs a polling loop that, about every 3.1 seconds, opens a fresh socket to a fixed host and
 * port, sends the client id until the server accepts it, and reads a line-based reply. An accepted
 * reply yields a three-part notice for NoticeDialog.items, a delimited list of items for the
 * shared messages store, and a list of four-field entries parsed into AppMidlet's parallel arrays,
 * which are then persisted before the views are rebuilt. The static flags finished, authenticated
 * and pending carry state between cycles; clears() resets them and drops the store, and
 * cinitclone() creates a new one.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkClient3 {
    public int index;
    public String label;
    public SessionClient4[] entries;
    /**
     * Loop guard for pollServer; the loop keeps running while this is false.
     */
    public static boolean finished = false;
    /**
     * Recomputed from the first reply line of every cycle; while false, the client id is sent at
     * the start of the next connection.
     */
    public static boolean authenticated=false;
    /**
     * Receives the trimmed right-hand items of each accepted reply; it must be non-null when an
     * accepted reply arrives, since clears() sets it to null and only cinitclone() creates it
     * again.
     */
    public static SessionStore messages;
    /**
     * Set true once the id has been sent; while it is false, every cycle shows the server error
     * before sleeping.
     */
    public static boolean pending;
    
    static{
        // Runs once at class initialization, before any static method, so messages already exists
        // when pollServer first runs.
        Static.regClass(157);
        cinitclone();
    }

    /**
     * Replaces the shared store with an empty one, discarding any collected items.
     */
    public static void cinitclone() {
        messages=new SessionStore();
    }
    
    /**
     * Polls the server every few seconds, sends the client id once and loads
     * the notice text and the item table that the server answers with.
     */
    public static void pollServer() {            
        try {
    	while (isFalse(finished ? 1 : 0)) {
                try {
                    if (isFalse(pending ? 1 : 0)) {
                        GameCanvas.showServerError();
                    }
                    // Sleeps before each attempt, so even the first connection waits 3120 ms; an
                    // InterruptedException falls to the innermost outer catch and the loop starts
                    // again.
                    Thread.sleep(3120);
                    String hostName = StringDecoder.bytesToString(new byte[]{
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49
                    });
                    int port = 6666;
                    try {
                        Throwable primaryError = null;
                        try {
                            // A connect failure is caught at the close handler with primaryError
                            // still null, becomes the primary error, is rethrown and ends up as
                            // the connection warning.
                            Socket socket = SocketFactory.createSocket(hostName, port);
                    
                        try {
                            OutputStream outputStream = socket.getOutputStream();
                            // isTrue(2) is true, so the writer auto-flushes and println sends the
                            // id immediately.
                            PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), isTrue(2));
                            InputStream inputStream = socket.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            if (isFalse(authenticated ? 1 : 0)) {
                                writer.println(GameScreen2.clientId);
                                pending = isTrue(2);
                            }

                            // A closed stream makes readLine return null, and trim then throws a
                            // NullPointerException, which is reported by the connection-warning
                            // handler.
                            String responseMessage = reader.readLine().trim();
                            authenticated = responseMessage.equals(StringDecoder.bytesToString(new byte[]{0, 49}));
                            if (isTrue(authenticated ? 1 : 0)) {
                                String title = reader.readLine();
                                // A non-numeric count throws NumberFormatException before anything
                                // is added to NoticeDialog.items.
                                int messageCount = Integer.parseInt(reader.readLine());
                                StringBuffer messageBody = new StringBuffer();

                                // Reads exactly messageCount lines, each followed by a decoded
                                // separator; with a count of 3 the body holds three lines, and a
                                // count of 0 or less leaves it empty.
                                for (int i = 0; !isAtLeast(i, messageCount); ++i) {
                                    messageBody.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{0, 10}));
                                }

                                String rightItem = reader.readLine();
                                // Title, body and right item are appended in that order, so
                                // readers of items can take them as consecutive triples.
                                NoticeDialog.items.addElement(title);
                                NoticeDialog.items.addElement(messageBody.toString());
                                NoticeDialog.items.addElement(rightItem);
                                String leftCommand = reader.readLine();
                                String rightCommand = reader.readLine();
                                String[] rightItemString = CommandProcessor.split(rightCommand, StringDecoder.bytesToString(new byte[]{0, 44}));
                                int rightItemCount = 0;

                                for (; !isAtLeast(rightItemCount, rightItemString.length); ++rightItemCount) {
                                    messages.addElement(rightItemString[rightItemCount].trim());
                                }

                                GameCanvas.currentMenu = null;

                                try {
                                    // Five parallel arrays are sized to the token count, so for 2
                                    // tokens each has length 2 and indexes ends up as {0, 1}.
                                    String[] tokens = CommandProcessor.split(leftCommand, StringDecoder.bytesToString(new byte[]{0, 44}));
                                    AppMidlet.names = new String[tokens.length];
                                    AppMidlet.values = new String[tokens.length];
                                    AppMidlet.sizes = new short[tokens.length];
                                    AppMidlet.kinds = new byte[tokens.length];
                                    AppMidlet.indexes = new int[tokens.length];

                                    // each entry is name:value:size:kind
                                    for (int len = 0; !isAtLeast(len, tokens.length); ++len) {
                                        String token = tokens[len].trim();
                                        // An entry with fewer than four fields throws
                                        // ArrayIndexOutOfBoundsException, and a bad size or kind
                                        // throws NumberFormatException; both land in the catch
                                        // below, which shows a warning.
                                        String[] parts = CommandProcessor.split(token, StringDecoder.bytesToString(new byte[]{0, 58}));
                                        AppMidlet.names[len] = parts[0];
                                        AppMidlet.values[len] = parts[1];
                                        AppMidlet.sizes[len] = Short.parseShort(parts[2]);
                                        AppMidlet.kinds[len] = Byte.parseByte(parts[3]);
                                        AppMidlet.indexes[len] = len;
                                    }

                                    // Reached only after every entry parsed, so a malformed entry
                                    // skips writing, record deletion and the view rebuild.
                                    AppMidlet.writeItems();
                                    RecordStoreSync.deleteAllRecords();
                                    GameCanvas.initViews();
                                    GameCanvas.menus.refresh();
                                    finished = false;

                                } catch (Exception e) {
                                       GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{
                                            0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100,
                                            0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115,
                                            0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                                }
                            } else {
                                // A rejected reply carries its own message in the next line, which
                                // is shown as is.
                                GameCanvas.showWarning(reader.readLine());
                            }
                            } catch (Throwable error) {
                                    // Closes the socket on any failure inside the session, then
                                    // rethrows so the outer handler can report it.
                                    primaryError = error;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }

                                    throw primaryError;
                                }

                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        } catch (Throwable closeError) {
                            if (isNull(primaryError)) {
                                primaryError = closeError;
                            } else if (notSame(primaryError, closeError)) {
                                primaryError.addSuppressed(closeError);
                            }

                            throw primaryError;
                        } 
                    }catch (Exception e) {
                            e.printStackTrace();
                            GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{
                                0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32,
                                0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37,
                                0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                   
                } catch (Exception e) {
                    // ignore and poll again
                }
            }
        } catch (Throwable undeclared$) {
            // Exceptions are handled inside the loop, so only Errors reach here; they are rethrown
            // unchanged without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Loops run while !isAtLeast(i, n), i.e. while i < n.
     */
    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean notSame(Object o, Object o1) {
        return o != o1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Booleans are passed as 1 or 0, and the constant 2 counts as true.
     */
    private static boolean isTrue(int i) {
        return i != 0;
    }

    private static boolean isFalse(int i) {
        return i == 0;
    }

    /**
     * After this call, the next poll sends the client id again, but messages stays null until
     * cinitclone() runs.
     */
    public static void clears() {
        finished = false;

        authenticated = false;

        messages = null;

        pending = false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
