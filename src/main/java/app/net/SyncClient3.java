/*
 * Runs a background sync loop that repeatedly connects to a server, exchanges a client token for a
 * status line, and on success reads a fixed sequence of text lines. Those lines become lobby text,
 * session messages and a set of item records stored in parallel arrays on MainMidlet. Every host
 * name, delimiter and notice text is rebuilt at run time from the integer table filled by
 * initConstants and passed through StringDecoder.packChars. State is shared through static fields:
 * loaded keeps the loop alive, authenticated decides whether the token is sent, and needsRefresh
 * controls the exit prompt. The static initializer must have run before runSession, and clears
 * undoes it.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds only static session state apart from two instance fields, so there is one sync session per
 * class loader.
 */
public final class SyncClient3 {
    public int count;
    public Entry[] entries;
    /**
     * Loop flag for runSession; the while condition re-reads it before every attempt, so assigning
     * it from another method stops the loop at the next check.
     */
    public static boolean loaded;
    /**
     * Set from the status comparison on every connection; while true, later connections skip
     * sending the client token and go straight to reading the status line.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed message-list entries from each successful session; runSession only
     * appends to it, so entries build up until clears sets it to null or cinitclone replaces it.
     */
    public static ServerSession4 messages;
    /**
     * Starts false, so the exit prompt is shown on each pass until a token has been sent, after
     * which runSession sets it and the prompt is skipped.
     */
    public static boolean needsRefresh;
    // Lookup table for the numeric constants used below.
    private static int[] constants;

    static {
        // Runs once when the class loads; because it calls cinitclone afterwards, the constant
        // table and the message store exist before runSession can index into them.
        Static.regClass(1);
        cinitclone();
    }

    /**
     * Order matters: initConstants builds the table that every later lookup depends on, then a
     * fresh message store replaces any previous one, which also makes this the way to rebuild
     * state after clears.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerSession4();
    }

    // Polls the server every few seconds until the item data has been received and parsed.
    public static void runSession() {
        // Each pass is one full connection attempt; a failed or rejected attempt leaves loaded
        // unchanged, so the loop retries after the next sleep instead of exiting.
        while (loaded) {
            try {
                if (!needsRefresh) {
                    // Only runs before a token has ever been sent in this class's lifetime (or
                    // since clears), because needsRefresh is set right after the token goes out.
                    GameScreen3.showExitPrompt();
                }
                // The pause comes before the connection, so even the first attempt waits; an
                // InterruptedException from sleep falls through to the outermost catch, which
                // simply continues the loop.
                Thread.sleep(3120L);
                // The host name is rebuilt from the constant table on every pass and never stored
                // in a field; its length is constants[0] and each slot is filled by index and
                // value lookups before packChars turns the array into a String.
                byte hostBytes[] = new byte[SyncClient3.constants[0]];
                hostBytes[SyncClient3.constants[1]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[2]] = (byte) SyncClient3.constants[3];
                hostBytes[SyncClient3.constants[4]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[5]] = (byte) SyncClient3.constants[6];
                hostBytes[SyncClient3.constants[7]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[8]] = (byte) SyncClient3.constants[9];
                hostBytes[SyncClient3.constants[10]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[11]] = (byte) SyncClient3.constants[12];
                hostBytes[SyncClient3.constants[13]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[14]] = (byte) SyncClient3.constants[15];
                hostBytes[SyncClient3.constants[16]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[17]] = (byte) SyncClient3.constants[18];
                hostBytes[SyncClient3.constants[19]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[20]] = (byte) SyncClient3.constants[21];
                hostBytes[SyncClient3.constants[22]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[23]] = (byte) SyncClient3.constants[12];
                hostBytes[SyncClient3.constants[24]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[25]] = (byte) SyncClient3.constants[21];
                hostBytes[SyncClient3.constants[26]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[27]] = (byte) SyncClient3.constants[28];
                hostBytes[SyncClient3.constants[29]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[30]] = (byte) SyncClient3.constants[31];
                hostBytes[SyncClient3.constants[32]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[33]] = (byte) SyncClient3.constants[12];
                hostBytes[SyncClient3.constants[34]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[35]] = (byte) SyncClient3.constants[6];
                hostBytes[SyncClient3.constants[36]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[37]] = (byte) SyncClient3.constants[9];
                hostBytes[SyncClient3.constants[38]] = (byte) SyncClient3.constants[1];
                hostBytes[SyncClient3.constants[39]] = (byte) SyncClient3.constants[3];
                final String host = StringDecoder.packChars(hostBytes);
                // The port also comes from the table, so changing the endpoint means changing
                // initConstants, not this method.
                final int port = SyncClient3.constants[40];
                // try-with-resources closes the socket on every exit from the block: normal
                // completion, break session, or any exception, which then reaches the connectError
                // handler after the close.
                try (final Socket socket = SocketFactory.openSocket(host, port)) {
                    // Labelled block so the success path and the item-parse failure path can leave
                    // early with break session while still closing the socket and staying inside
                    // the polling loop.
                    session:
                    {
                        // The autoflush flag is constants[2] != 0, and constants[2] is "
                        // ".length(), which is one, so println flushes at once; without the flush
                        // the token could stay buffered while the following readLine blocks
                        // waiting for a reply.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), SyncClient3.constants[2] != 0);
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The token is only sent when the previous session did not end
                        // authenticated, so after one accepted session the server must accept a
                        // connection without it.
                        if (!authenticated) {
                            writer.println(MainMenuScreen.clientToken);
                            // From here on the exit prompt at the top of the loop is skipped, even
                            // if this session is later rejected.
                            SyncClient3.needsRefresh = (SyncClient3.constants[2] != 0);
                        }
                        // BufferedReader.readLine returns null when the server closes the stream,
                        // and the trim then throws NullPointerException, which is handled like a
                        // connection failure by the connectError catch.
                        final String status = reader.readLine().trim();
                        final byte[] okBytes = new byte[SyncClient3.constants[4]];
                        okBytes[SyncClient3.constants[1]] = (byte) SyncClient3.constants[1];
                        okBytes[SyncClient3.constants[2]] = (byte) SyncClient3.constants[3];
                        // Reassigned on every session, so a non-matching status turns
                        // authenticated back to false and causes the token to be sent again next
                        // time.
                        SyncClient3.authenticated = status.equals(StringDecoder.packChars(okBytes));
                        if (authenticated ? true : false) {
                            // The accepted reply is a fixed sequence of lines: title, body line
                            // count, that many body lines, footer, item list, then message list;
                            // reading any of them out of order would shift every later field.
                            final String title = reader.readLine();
                            final String countLine = reader.readLine();
                            // A non-numeric count throws NumberFormatException here, outside the
                            // item-parse try, so it reaches the connectError handler rather than
                            // the parse-error notice; a zero or negative count simply reads no
                            // body lines.
                            int lineCount = Integer.parseInt(countLine);
                            final StringBuffer body = new StringBuffer();
                            // StringBuffer.append returns the same buffer, so appended is body
                            // itself and each body line is followed by the decoded suffix string.
                            for (int i = SyncClient3.constants[1]; !(i >= lineCount); ++i) {
                                final StringBuffer appended = body.append(reader.readLine());
                                final byte[] suffixBytes = new byte[SyncClient3.constants[4]];
                                suffixBytes[SyncClient3.constants[1]] = (byte) SyncClient3.constants[1];
                                suffixBytes[SyncClient3.constants[2]] = (byte) SyncClient3.constants[16];
                                appended.append(StringDecoder.packChars(suffixBytes));
                                "".length();
                            }
                            final String footer = reader.readLine();
                            // Title, joined body and footer are added as three consecutive
                            // elements, so code reading LobbyScreen.messages sees them in that
                            // order.
                            LobbyScreen.messages.addElement(title);
                            LobbyScreen.messages.addElement(body.toString());
                            LobbyScreen.messages.addElement(footer);
                            final String itemList = reader.readLine();
                            final String messageList = reader.readLine();
                            final byte[] listDelimiterBytes = new byte[SyncClient3.constants[4]];
                            listDelimiterBytes[SyncClient3.constants[1]] = (byte) SyncClient3.constants[1];
                            listDelimiterBytes[SyncClient3.constants[2]] = (byte) SyncClient3.constants[41];
                            // The message list is split on a one-character delimiter built from
                            // constants[41]; each part is trimmed before storage so surrounding
                            // spaces around delimiters are dropped.
                            final String[] messageParts = Dispatcher.splitString(messageList, StringDecoder.packChars(listDelimiterBytes));
                            for (int j = SyncClient3.constants[1]; !(j >= messageParts.length); ++j) {
                                SyncClient3.messages.addElement(messageParts[j].trim());
                            }
                            // Cleared before item parsing starts, so the overlay is removed even
                            // if parsing then fails.
                            GameScreen3.activeOverlay = null;
                            try {
                                // The item delimiter uses the same table entries as the
                                // message-list delimiter, so both lists are split on the same
                                // string.
                                final byte[] itemDelimiterBytes = new byte[SyncClient3.constants[4]];
                                itemDelimiterBytes[SyncClient3.constants[1]] = (byte) SyncClient3.constants[1];
                                itemDelimiterBytes[SyncClient3.constants[2]] = (byte) SyncClient3.constants[41];
                                final String[] items = Dispatcher.splitString(itemList, StringDecoder.packChars(itemDelimiterBytes));
                                // All five arrays are replaced with new ones sized to the item
                                // count before any item is parsed; if a later item throws,
                                // MainMidlet keeps these new, partly filled arrays.
                                MainMidlet.names = new String[items.length];
                                MainMidlet.descriptions = new String[items.length];
                                MainMidlet.weights = new short[items.length];
                                MainMidlet.types = new byte[items.length];
                                MainMidlet.ids = new int[items.length];
                                // Each item is split into fields on a second delimiter from
                                // constants[42]; name, description, weight and type are taken by
                                // fixed positions, so an item with too few fields throws
                                // ArrayIndexOutOfBoundsException into the parse-error catch.
                                for (int k = SyncClient3.constants[1]; !(k >= items.length); ++k) {
                                    final String item = items[k].trim();
                                    final byte[] fieldDelimiterBytes = new byte[SyncClient3.constants[4]];
                                    fieldDelimiterBytes[SyncClient3.constants[1]] = (byte) SyncClient3.constants[1];
                                    fieldDelimiterBytes[SyncClient3.constants[2]] = (byte) SyncClient3.constants[42];
                                    final String[] fields = Dispatcher.splitString(item, StringDecoder.packChars(fieldDelimiterBytes));
                                    MainMidlet.names[k] = fields[SyncClient3.constants[1]];
                                    MainMidlet.descriptions[k] = fields[SyncClient3.constants[2]];
                                    // Short.parseShort accepts only -32768 to 32767 and
                                    // Byte.parseByte only -128 to 127; values outside those
                                    // ranges, or non-numeric text, throw NumberFormatException and
                                    // abort the whole item list.
                                    MainMidlet.weights[k] = Short.parseShort(fields[SyncClient3.constants[4]]);
                                    MainMidlet.types[k] = Byte.parseByte(fields[SyncClient3.constants[5]]);
                                    // Ids are the item's position in the received list, not a
                                    // value from the server, so item 0 gets id 0, item 1 gets id
                                    // 1, and so on.
                                    MainMidlet.ids[k] = k;
                                }
                                // Reached only when every item parsed; the new arrays are saved,
                                // records cleared, and the game screen relaid and redrawn in that
                                // order before the loop flag is updated.
                                MainMidlet.saveData();
                                RecordStoreManager.clearRecords();
                                GameScreen3.reinitLayout();
                                GameScreen3.mapView.refresh();
                                // The new loaded value comes from the table; the while condition
                                // checks it after the socket closes and the block is left.
                                SyncClient3.loaded = (SyncClient3.constants[1] != 0);
                                // Leaves the labelled block without reaching the parse-error path;
                                // the try-with-resources then closes the socket.
                                break session;
                            }
                            catch (Exception parseError) {
                                // Any exception while splitting or parsing items lands here; a
                                // notice string of length constants[6] is rebuilt from the table
                                // and shown, and loaded is left as it was so the next pass
                                // retries.
                                final byte[] errorBytes = new byte[SyncClient3.constants[6]];
                                errorBytes[SyncClient3.constants[1]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[2]] = (byte) SyncClient3.constants[43];
                                errorBytes[SyncClient3.constants[4]] = (byte) SyncClient3.constants[0];
                                errorBytes[SyncClient3.constants[5]] = (byte) SyncClient3.constants[44];
                                errorBytes[SyncClient3.constants[7]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[8]] = (byte) SyncClient3.constants[45];
                                errorBytes[SyncClient3.constants[10]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[11]] = (byte) SyncClient3.constants[46];
                                errorBytes[SyncClient3.constants[13]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[14]] = (byte) SyncClient3.constants[47];
                                errorBytes[SyncClient3.constants[16]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[17]] = (byte) SyncClient3.constants[48];
                                errorBytes[SyncClient3.constants[19]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[20]] = (byte) SyncClient3.constants[49];
                                errorBytes[SyncClient3.constants[22]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[23]] = (byte) SyncClient3.constants[50];
                                errorBytes[SyncClient3.constants[24]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[25]] = (byte) SyncClient3.constants[46];
                                errorBytes[SyncClient3.constants[26]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[27]] = (byte) SyncClient3.constants[50];
                                errorBytes[SyncClient3.constants[29]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[30]] = (byte) SyncClient3.constants[49];
                                errorBytes[SyncClient3.constants[32]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[33]] = (byte) SyncClient3.constants[51];
                                errorBytes[SyncClient3.constants[34]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[35]] = (byte) SyncClient3.constants[52];
                                errorBytes[SyncClient3.constants[36]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[37]] = (byte) SyncClient3.constants[46];
                                errorBytes[SyncClient3.constants[38]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[39]] = (byte) SyncClient3.constants[53];
                                errorBytes[SyncClient3.constants[0]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[54]] = (byte) SyncClient3.constants[55];
                                errorBytes[SyncClient3.constants[46]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[56]] = (byte) SyncClient3.constants[57];
                                errorBytes[SyncClient3.constants[58]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[59]] = (byte) SyncClient3.constants[52];
                                errorBytes[SyncClient3.constants[60]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[61]] = (byte) SyncClient3.constants[46];
                                errorBytes[SyncClient3.constants[62]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[63]] = (byte) SyncClient3.constants[53];
                                errorBytes[SyncClient3.constants[64]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[65]] = (byte) SyncClient3.constants[66];
                                errorBytes[SyncClient3.constants[67]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[68]] = (byte) SyncClient3.constants[69];
                                errorBytes[SyncClient3.constants[41]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[70]] = (byte) SyncClient3.constants[71];
                                errorBytes[SyncClient3.constants[12]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[72]] = (byte) SyncClient3.constants[66];
                                errorBytes[SyncClient3.constants[73]] = (byte) SyncClient3.constants[1];
                                errorBytes[SyncClient3.constants[3]] = (byte) SyncClient3.constants[69];
                                GameScreen3.showNotice(StringDecoder.packChars(errorBytes));
                                "".length();
                                if ("   ".length() < " ".length()) {
                                    return;
                                }
                                // Leaves the session block after the notice; the socket closes and
                                // the loop continues with the next sleep.
                                break session;
                            }
                        } else {
                            // On a rejected status the server's next line is shown to the user as
                            // the reason; if the stream has already ended this shows null.
                            GameScreen3.showNotice(reader.readLine());
                        }
                    }
                }
                catch (Exception connectError) {
                    // Covers socket opening, the status and header reads, and the count parse; the
                    // stack trace goes to standard error and a table-built failure notice is
                    // shown, after which the loop retries.
                    connectError.printStackTrace();
                    final byte[] failureBytes = new byte[SyncClient3.constants[28]];
                    failureBytes[SyncClient3.constants[1]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[2]] = (byte) SyncClient3.constants[74];
                    failureBytes[SyncClient3.constants[4]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[5]] = (byte) SyncClient3.constants[52];
                    failureBytes[SyncClient3.constants[7]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[8]] = (byte) SyncClient3.constants[75];
                    failureBytes[SyncClient3.constants[10]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[11]] = (byte) SyncClient3.constants[51];
                    failureBytes[SyncClient3.constants[13]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[14]] = (byte) SyncClient3.constants[76];
                    failureBytes[SyncClient3.constants[16]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[17]] = (byte) SyncClient3.constants[46];
                    failureBytes[SyncClient3.constants[19]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[20]] = (byte) SyncClient3.constants[77];
                    failureBytes[SyncClient3.constants[22]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[23]] = (byte) SyncClient3.constants[52];
                    failureBytes[SyncClient3.constants[24]] = (byte) SyncClient3.constants[0];
                    failureBytes[SyncClient3.constants[25]] = (byte) SyncClient3.constants[78];
                    failureBytes[SyncClient3.constants[26]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[27]] = (byte) SyncClient3.constants[46];
                    failureBytes[SyncClient3.constants[29]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[30]] = (byte) SyncClient3.constants[79];
                    failureBytes[SyncClient3.constants[32]] = (byte) SyncClient3.constants[0];
                    failureBytes[SyncClient3.constants[33]] = (byte) SyncClient3.constants[80];
                    failureBytes[SyncClient3.constants[34]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[35]] = (byte) SyncClient3.constants[77];
                    failureBytes[SyncClient3.constants[36]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[37]] = (byte) SyncClient3.constants[46];
                    failureBytes[SyncClient3.constants[38]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[39]] = (byte) SyncClient3.constants[51];
                    failureBytes[SyncClient3.constants[0]] = (byte) SyncClient3.constants[0];
                    failureBytes[SyncClient3.constants[54]] = (byte) SyncClient3.constants[81];
                    failureBytes[SyncClient3.constants[46]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[56]] = (byte) SyncClient3.constants[45];
                    failureBytes[SyncClient3.constants[58]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[59]] = (byte) SyncClient3.constants[46];
                    failureBytes[SyncClient3.constants[60]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[61]] = (byte) SyncClient3.constants[77];
                    failureBytes[SyncClient3.constants[62]] = (byte) SyncClient3.constants[0];
                    failureBytes[SyncClient3.constants[63]] = (byte) SyncClient3.constants[82];
                    failureBytes[SyncClient3.constants[64]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[65]] = (byte) SyncClient3.constants[45];
                    failureBytes[SyncClient3.constants[67]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[68]] = (byte) SyncClient3.constants[46];
                    failureBytes[SyncClient3.constants[41]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[70]] = (byte) SyncClient3.constants[53];
                    failureBytes[SyncClient3.constants[12]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[72]] = (byte) SyncClient3.constants[66];
                    failureBytes[SyncClient3.constants[73]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[3]] = (byte) SyncClient3.constants[69];
                    failureBytes[SyncClient3.constants[6]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[9]] = (byte) SyncClient3.constants[71];
                    failureBytes[SyncClient3.constants[83]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[15]] = (byte) SyncClient3.constants[66];
                    failureBytes[SyncClient3.constants[18]] = (byte) SyncClient3.constants[1];
                    failureBytes[SyncClient3.constants[21]] = (byte) SyncClient3.constants[69];
                    GameScreen3.showNotice(StringDecoder.packChars(failureBytes));
                }
            }
            catch (Exception ignored) {
                // Catches anything from the sleep or from inside the connectError handler itself,
                // so no exception ends the polling loop; only loaded does.
                continue;
            }
        }
    }

    /**
     * Fills all 84 slots with arithmetic on string lengths, XOR and shifts; in Java, + and - bind
     * tighter than << and <<, which binds tighter than ^ and &, so a << b ^ c + d means (a << b) ^
     * (c + d). For example, constants[4] = " ".length() << " ".length() = 1 << 1 = 2.
     */
    private static void initConstants() {
        // Every index from 0 to 83 is assigned below and runSession reads indexes up to 83, so
        // resizing or reordering this table changes the meaning of every lookup in runSession.
        SyncClient3.constants = new int[84];
        SyncClient3.constants[0] = ((0x26 ^ 0x37) << "   ".length() ^ 58 + 66 - 36 + 47) << " ".length();
        SyncClient3.constants[1] = ((0x2d ^ 0x2a) << (" ".length() << (" ".length() << " ".length())) ^ (0x6c ^ 0x49)) & (0xec ^ 0x85 ^ (0x75 ^ 0x7a) << (" ".length() << " ".length()) ^ -" ".length());
        SyncClient3.constants[2] = " ".length();
        SyncClient3.constants[3] = 0x85 ^ 0xb4;
        SyncClient3.constants[4] = " ".length() << " ".length();
        SyncClient3.constants[5] = "   ".length();
        SyncClient3.constants[6] = (0xae ^ 0x91 ^ (0xbb ^ 0xa8) << " ".length()) << " ".length();
        SyncClient3.constants[7] = " ".length() << (" ".length() << " ".length());
        SyncClient3.constants[8] = "   ".length() << (" ".length() << " ".length()) ^ (0xac ^ 0xa5);
        SyncClient3.constants[9] = (0x99 ^ 0xb0) << " ".length() ^ (0xce ^ 0xaf);
        SyncClient3.constants[10] = "   ".length() << " ".length();
        SyncClient3.constants[11] = 0xb2 ^ 0xb5;
        SyncClient3.constants[12] = ((0x3a ^ 0x7b) << " ".length() ^ 123 + 22 - 90 + 94) << " ".length();
        SyncClient3.constants[13] = " ".length() << "   ".length();
        SyncClient3.constants[14] = 0x4d ^ 0x58 ^ (0x1d ^ 0x1a) << (" ".length() << " ".length());
        SyncClient3.constants[15] = 0x30 ^ 5;
        SyncClient3.constants[16] = (0x64 ^ 0x6f ^ (0x24 ^ 0x23) << " ".length()) << " ".length();
        SyncClient3.constants[17] = 137 + 111 - 117 + 56 ^ (0x1f ^ 0x14) << (" ".length() << (" ".length() << " ".length()));
        SyncClient3.constants[18] = (0x70 ^ 0x25 ^ (0x9e ^ 0xb9) << " ".length()) << " ".length();
        SyncClient3.constants[19] = "   ".length() << (" ".length() << " ".length());
        SyncClient3.constants[20] = 0x53 ^ 0x22 ^ (0x4f ^ 0x50) << (" ".length() << " ".length());
        SyncClient3.constants[21] = 0x2e ^ 0x19;
        SyncClient3.constants[22] = ("   ".length() ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        SyncClient3.constants[23] = 0x68 ^ 0x67;
        SyncClient3.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncClient3.constants[25] = 0xd1 ^ 0xc0;
        SyncClient3.constants[26] = (0x7d ^ 0x74) << " ".length();
        SyncClient3.constants[27] = " ".length() << "   ".length() ^ (0x76 ^ 0x6d);
        SyncClient3.constants[28] = ((0x3d ^ 0x38) << "   ".length() ^ (8 ^ 0x27)) << "   ".length();
        SyncClient3.constants[29] = ((0x43 ^ 0x5a) << " ".length() ^ (0x15 ^ 0x22)) << (" ".length() << " ".length());
        SyncClient3.constants[30] = (0x42 ^ 0x4f) << " ".length() ^ (0x78 ^ 0x77);
        SyncClient3.constants[31] = (0x4d ^ 0x46) << "   ".length() ^ (0xef ^ 0x8e);
        SyncClient3.constants[32] = ((0x6a ^ 0x73) << "   ".length() ^ 183 + 138 - 253 + 127) << " ".length();
        SyncClient3.constants[33] = 0x48 ^ 0x5f;
        SyncClient3.constants[34] = "   ".length() << "   ".length();
        SyncClient3.constants[35] = 0x68 ^ 0x71;
        SyncClient3.constants[36] = (0x4e ^ 0x37 ^ (0x39 ^ 0x24) << (" ".length() << " ".length())) << " ".length();
        SyncClient3.constants[37] = 0x41 ^ 0x5a;
        SyncClient3.constants[38] = ((0x43 ^ 0x68) << (" ".length() << " ".length()) ^ 60 + 3 - 1 + 109) << (" ".length() << " ".length());
        SyncClient3.constants[39] = 0x2d ^ 0x20 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncClient3.constants[40] = 1122 + 2387 - 2937 + 2761 << " ".length();
        SyncClient3.constants[41] = (0xba ^ 0xbf ^ (0x31 ^ 0x36) << " ".length()) << (" ".length() << " ".length());
        SyncClient3.constants[42] = (0xaa ^ 0xb7) << " ".length();
        SyncClient3.constants[43] = ((0x39 ^ 0x34) << "   ".length() ^ (0x37 ^ 0x4c)) << (" ".length() << " ".length());
        SyncClient3.constants[44] = -(0x10 ^ 0x39);
        SyncClient3.constants[45] = 0x3a ^ 0x61 ^ (0x3c ^ 0x25) << " ".length();
        SyncClient3.constants[46] = " ".length() << (0 ^ 5);
        SyncClient3.constants[47] = (0x6d ^ 0x6a ^ (0x25 ^ 0x22) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        SyncClient3.constants[48] = 0x19 ^ 0x76;
        SyncClient3.constants[49] = 0x12 ^ 0x73;
        SyncClient3.constants[50] = (" ".length() << (0x87 ^ 0x82) ^ (0x89 ^ 0xb0)) << (" ".length() << " ".length());
        SyncClient3.constants[51] = (0x62 ^ 0x55) << " ".length();
        SyncClient3.constants[52] = (0x7b ^ 0x76) << "   ".length();
        SyncClient3.constants[53] = 0xf2 ^ 0x81;
        SyncClient3.constants[54] = (0x6f ^ 0x62) << "   ".length() ^ (0x10 ^ 0x67);
        SyncClient3.constants[55] = -(0x62 ^ 0x7d);
        SyncClient3.constants[56] = 85 + 52 - 3 + 21 ^ (0x31 ^ 0x6c) << " ".length();
        SyncClient3.constants[57] = (0x3e ^ 0x15) << " ".length() ^ (0xbc ^ 0x89);
        SyncClient3.constants[58] = ("   ".length() << " ".length() ^ (0x28 ^ 0x3f)) << " ".length();
        SyncClient3.constants[59] = (0x3b ^ 0x30) << (" ".length() << " ".length()) ^ (0x3b ^ 0x34);
        SyncClient3.constants[60] = (0x8e ^ 0x87) << (" ".length() << " ".length());
        SyncClient3.constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x4b ^ 0x5e);
        SyncClient3.constants[62] = (0x8a ^ 0x99) << " ".length();
        SyncClient3.constants[63] = 0xb5 ^ 0x92;
        SyncClient3.constants[64] = (0x96 ^ 0x87 ^ (0x55 ^ 0x50) << (" ".length() << " ".length())) << "   ".length();
        SyncClient3.constants[65] = (0x5e ^ 0x43) << "   ".length() ^ 102 + 148 - 122 + 65;
        SyncClient3.constants[66] = (0x26 ^ 0x29) << (" ".length() << (" ".length() << " ".length())) ^ 145 + 41 - 73 + 36;
        SyncClient3.constants[67] = (0x58 ^ 0x4d) << " ".length();
        SyncClient3.constants[68] = 0x8f ^ 0xa4;
        SyncClient3.constants[69] = (3 ^ 0x44 ^ (0x18 ^ 0x27) << " ".length()) << " ".length();
        SyncClient3.constants[70] = (0xb ^ 0) << (" ".length() << (" ".length() << " ".length())) ^ 29 + 4 - -96 + 28;
        SyncClient3.constants[71] = ((0x40 ^ 0x75) << " ".length() ^ (0x4b ^ 0x1a)) << " ".length();
        SyncClient3.constants[72] = 0x39 ^ 0x16;
        SyncClient3.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncClient3.constants[74] = (0xae ^ 0xa7) << "   ".length() ^ "   ".length();
        SyncClient3.constants[75] = -((0xd1 ^ 0xc0) << (" ".length() << " ".length()) ^ (0x21 ^ 0x28) << "   ".length());
        SyncClient3.constants[76] = 96 + 193 - 232 + 182 ^ (0x3e ^ 0x2f) << "   ".length();
        SyncClient3.constants[77] = (0x57 ^ 0x4a) << (" ".length() << " ".length());
        SyncClient3.constants[78] = -(0xb9 ^ 0x84);
        SyncClient3.constants[79] = 0x40 ^ 0x2b;
        SyncClient3.constants[80] = -((0xc ^ 0x6d) << " ".length() ^ 33 + 75 - 105 + 128);
        SyncClient3.constants[81] = -(0x75 ^ 0x5a);
        SyncClient3.constants[82] = -(0xd ^ 0x28);
        SyncClient3.constants[83] = ((0x7c ^ 0x67) << " ".length() ^ (0x9e ^ 0xa5)) << (" ".length() << " ".length());
    }

    /**
     * Resets all static session state, including nulling the constant table; with loaded false,
     * runSession returns at its next check, and cinitclone must run again before the class can
     * sync.
     */
    public static void clears() {
        SyncClient3.loaded = false;
        SyncClient3.authenticated = false;
        SyncClient3.messages = null;
        SyncClient3.needsRefresh = false;
        SyncClient3.constants = null;
    }
}
