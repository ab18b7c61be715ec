/*
 * Keeps a set of chat fields per instance and a static connection state shared by all callers. It
 * formats a received block of entries into message lines, and runs a polling loop against one
 * fixed server. Each pass of syncWithServer sends the handshake text until the server accepts. It
 * then reads a status line, a header, a counted body, a trailer, an item line and a response line.
 * The parts go into SplashScreen.responseLines, the static responses list and the parallel
 * ItemCatalog arrays. Stored records are then cleared and the app reloads and redraws.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ChatClient {
    public String nick = "";
    public int limit;
    public int offset;
    public int port;
    public int retryCount;
    public int timeout;
    public int index;
    public int lineCount;
    public int maxLines;
    public String motd = "";
    public String topic = "";
    public String messageBuffer = "";
    public String status = "";
    public int pollInterval;
    public int attempts;
    public Post[] Posts;
    /**
     * Ends the polling loop when true, but it is only checked at the top of each pass, so a pass
     * already under way runs to completion.
     */
    public static boolean stopped;
    /**
     * Set from the first reply line of every exchange; while it is false, each new connection
     * writes the handshake text again.
     */
    public static boolean accepted;
    /**
     * Created by cinitclone when the class loads, grown by syncWithServer with each trimmed token
     * of the response line, and set to null by clears.
     */
    public static ServerResponses responses;
    /**
     * Becomes true once the handshake is first written and stays so until clears; while false,
     * each loop pass calls AppController.onConnecting before sleeping.
     */
    public static boolean handshakeSent;

    static {
        Static.regClass(10);
        // Creates the shared responses list once, right after Static.regClass runs during class
        // loading.
        cinitclone();
    }

    public static void cinitclone() {
        responses = new ServerResponses();
    }

    /**
     * Instance fields keep their declared defaults: empty strings, zero counters and a null Posts
     * array.
     */
    public ChatClient() {
        new ServerResponses();
    }

    /**
     * Entries with a type outside 0 to 5 still parse their type number but are appended as their
     * bare text field with no prefix or label.
     */
    public final void parseMessages(final String s) {
        final String[] splitString = ConnectionManager.splitString(s, StringDecoder.bytesToString(new byte[]{0, 10}));
        // Cleared first, so each call replaces the old buffer; if the outer catch fires, the
        // buffer keeps only the lines added before the failure.
        this.messageBuffer = "";
        try {
            for (int i = 0; i < splitString.length; ++i) {
                final String trim;
                // Trimming before the blank test means entries of only whitespace add nothing.
                if (!(trim = splitString[i].trim()).equals("")) {
                    try {
                        // Field 0 is the text, field 1 the integer type, field 2 a value passed
                        // through ConnectionManager.formatValue and field 3 is appended last,
                        // after TextResources.texts[0].
                        final String[] splitString2 = ConnectionManager.splitString(trim, StringDecoder.bytesToString(new byte[]{0, 44}));
                        String s2 = splitString2[0];
                        // the entry type selects the prefix and the label text
                        switch (Integer.parseInt(splitString2[1])) {
                            // Types 0 and 4 join their label straight onto the text, while 1, 2, 3
                            // and 5 put a separator before it; types 1, 3 and 4 share one prefix,
                            // and 2 and 5 share another.
                            case 0: {
                                s2 = new StringBuilder(StringDecoder.bytesToString(new byte[]{0, 99, 0, 48})).append(s2).toString();
                                s2 = s2 + TextResources.texts[1] + StringDecoder.bytesToString(new byte[]{0, 32}) + ConnectionManager.formatValue(splitString2[2]) + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[0] + StringDecoder.bytesToString(new byte[]{0, 32}) + splitString2[3];
                                break;
                            }
                            case 1: {
                                s2 = new StringBuilder(StringDecoder.bytesToString(new byte[]{0, 99, 0, 49})).append(s2).toString();
                                s2 = s2 + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[2] + StringDecoder.bytesToString(new byte[]{0, 32}) + ConnectionManager.formatValue(splitString2[2]) + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[0] + StringDecoder.bytesToString(new byte[]{0, 32}) + splitString2[3];
                                break;
                            }
                            case 2: {
                                s2 = new StringBuilder(StringDecoder.bytesToString(new byte[]{0, 99, 0, 50})).append(s2).toString();
                                s2 = s2 + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[3] + StringDecoder.bytesToString(new byte[]{0, 32}) + ConnectionManager.formatValue(splitString2[2]) + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[0] + StringDecoder.bytesToString(new byte[]{0, 32}) + splitString2[3];
                                break;
                            }
                            case 3: {
                                s2 = new StringBuilder(StringDecoder.bytesToString(new byte[]{0, 99, 0, 49})).append(s2).toString();
                                s2 = s2 + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[4] + StringDecoder.bytesToString(new byte[]{0, 32}) + ConnectionManager.formatValue(splitString2[2]) + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[0] + StringDecoder.bytesToString(new byte[]{0, 32}) + splitString2[3];
                                break;
                            }
                            case 4: {
                                s2 = new StringBuilder(StringDecoder.bytesToString(new byte[]{0, 99, 0, 49})).append(s2).toString();
                                s2 = s2 + TextResources.texts[5] + StringDecoder.bytesToString(new byte[]{0, 32}) + ConnectionManager.formatValue(splitString2[2]) + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[0] + StringDecoder.bytesToString(new byte[]{0, 32}) + splitString2[3];
                                break;
                            }
                            case 5: {
                                s2 = new StringBuilder(StringDecoder.bytesToString(new byte[]{0, 99, 0, 50})).append(s2).toString();
                                s2 = s2 + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[6] + StringDecoder.bytesToString(new byte[]{0, 32}) + ConnectionManager.formatValue(splitString2[2]) + StringDecoder.bytesToString(new byte[]{0, 32}) + TextResources.texts[0] + StringDecoder.bytesToString(new byte[]{0, 32}) + splitString2[3];
                                break;
                            }
                        }
                        // Every formatted entry is followed by the terminator string, so a buffer
                        // built from three entries holds three terminated lines.
                        this.messageBuffer = new StringBuilder(String.valueOf(this.messageBuffer)).append(s2).append(StringDecoder.bytesToString(new byte[]{0, 10})).toString();
                    } catch (Exception ex) {
                        // An entry with too few fields or a non-numeric type is dropped here and
                        // parsing goes on with the next entry.
                        continue;
                    }
                }
            }
        } catch (Exception ex2) {
            return;
        }
    }

    /**
     * Blocks its calling thread until stopped becomes true; each pass opens one connection,
     * performs a single exchange and closes it.
     */
    public static void syncWithServer() {
        while (!ChatClient.stopped) {
            try {
                if (!ChatClient.handshakeSent) {
                    AppController.onConnecting();
                }
                // Waits 3120 ms before every connection, which also spaces out retries after a
                // failed pass.
                Thread.sleep(3120L);
                final String host = StringDecoder.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                final int serverPort = 6666;
                // The try-with-resources closes the socket at the end of every pass, including
                // when reading throws.
                try (Socket socket = SocketConnector.connect(host, serverPort)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush on println sends the handshake line at once, before the reply is
                    // awaited.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!ChatClient.accepted) {
                        printWriter.println(HandshakeHolder.handshakeText);
                        ChatClient.handshakeSent = true;
                    }
                    // the first reply line decides whether data follows or an error text
                    ChatClient.accepted = bufferedReader.readLine().trim().equals(StringDecoder.bytesToString(new byte[]{0, 49}));
                    if (ChatClient.accepted) {
                        final String headLine = bufferedReader.readLine();
                        // The third reply line gives the body length; with 3, up to three lines
                        // are read, each followed by the terminator, stopping early at end of
                        // stream, and a non-number ends the pass in the catch.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < int1; ++i) {
                            final String bodyLine = bufferedReader.readLine();
                            if (bodyLine == null) {
                                break;
                            }
                            sb.append(bodyLine).append(StringDecoder.bytesToString(new byte[]{0, 10}));
                        }
                        final String tailLine = bufferedReader.readLine();
                        // Header, joined body and trailer are added in this order as three
                        // consecutive elements.
                        SplashScreen.responseLines.addElement(headLine);
                        SplashScreen.responseLines.addElement(sb.toString());
                        SplashScreen.responseLines.addElement(tailLine);
                        final String itemData = bufferedReader.readLine();
                        final String responseData = bufferedReader.readLine();
                        final String[] splitString = Tokenizer.split(responseData, StringDecoder.bytesToString(new byte[]{0, 44}));
                        for (int i = 0; i < splitString.length; ++i) {
                            // Tokens are added to what earlier passes stored, so the list grows
                            // with every accepted exchange.
                            ChatClient.responses.addElement(splitString[i].trim());
                        }
                        AppController.current = null;
                        try {
                            // Each item token splits into name, value, a short code and a byte
                            // flag, and its id is its position, so the third token gets id 2.
                            final String[] splitString2 = Tokenizer.split(itemData, StringDecoder.bytesToString(new byte[]{0, 44}));
                            ItemCatalog.itemNames = new String[splitString2.length];
                            ItemCatalog.itemValues = new String[splitString2.length];
                            ItemCatalog.itemCodes = new short[splitString2.length];
                            ItemCatalog.itemFlags = new byte[splitString2.length];
                            ItemCatalog.itemIds = new int[splitString2.length];
                            // A token with fewer than four fields or an out-of-range number throws
                            // here, leaving the new arrays partly filled and skipping the rebuild
                            // below.
                            for (int j = 0; j < splitString2.length; ++j) {
                                final String[] splitString3 = Tokenizer.split(splitString2[j].trim(), StringDecoder.bytesToString(new byte[]{0, 58}));
                                ItemCatalog.itemNames[j] = splitString3[0];
                                ItemCatalog.itemValues[j] = splitString3[1];
                                ItemCatalog.itemCodes[j] = Short.parseShort(splitString3[2]);
                                ItemCatalog.itemFlags[j] = Byte.parseByte(splitString3[3]);
                                ItemCatalog.itemIds[j] = j;
                            }
                            // Reached only when every item parsed: the index is rebuilt from the
                            // new arrays, stored records are deleted, then the app reloads and
                            // redraws.
                            ItemCatalog.rebuildIndex();
                            RecordStorage.deleteAllRecords();
                            AppController.reloadData();
                            AppController.screen.update();
                            ChatClient.stopped = false;
                        } catch (Exception ex) {
                            AppController.showMessage(StringDecoder.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // When the status line does not match, the following line is shown to the
                        // user as the server's message.
                        AppController.showMessage(bufferedReader.readLine());
                    }
                } catch (Exception e) {
                    // Any I/O or parse failure in the exchange prints the stack trace and shows a
                    // fixed message, and the loop tries again after the next sleep.
                    e.printStackTrace();
                    AppController.showMessage(StringDecoder.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                // Catches an interrupted sleep and failures outside the connection block, such as
                // in showMessage, so the loop keeps running.
                continue;
            }
        }
    }

    /**
     * Resetting accepted makes the next connection send the handshake again; because responses
     * becomes null, it has to be assigned again, as cinitclone does, before syncWithServer next
     * adds to it.
     */
    public static void clears() {
        ChatClient.stopped = false;
        ChatClient.accepted = false;
        ChatClient.responses = null;
        ChatClient.handshakeSent = false;
    }
}
