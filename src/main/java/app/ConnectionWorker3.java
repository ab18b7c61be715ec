package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Client-side sync with a line-based server. All sync state (finished, authenticated, pending,
 * entries) is static, so every instance shares it; instances only carry their own sentinel,
 * enabled and ready values.
 */
public final class ConnectionWorker3
{
    public int sentinel;
    public boolean enabled;
    public static boolean finished;
    public static boolean authenticated;
    public static ServerResponses entries;
    public static boolean pending;
    private static int[] constants;
    public boolean ready;

    /**
     * Reads the constant table, so the static initialiser must have run and clears() must not have
     * been called since; otherwise constants is null and this throws NullPointerException. With
     * the table as built, sentinel starts at -1 and enabled at false.
     */
    public ConnectionWorker3() {
        this.sentinel = ConnectionWorker3.constants[0];
        this.enabled = (ConnectionWorker3.constants[1] != 0);
    }
    
    /**
     * Builds the constant table before anything reads it, then gives entries a fresh list. Call
     * this again after clears(), which nulls both.
     */
    public static void cinitclone() {
        initConstants();
        ConnectionWorker3.entries = new ServerResponses();
    }
    
    // Polls the server until the level and entry lists have been received.
    public static void runSyncLoop() {
        // Each attempt waits, connects, reads one reply, closes the socket and goes round again. A
        // failed attempt shows a notice and retries rather than ending the loop; only Errors and
        // other non-Exception throwables leave the method, rethrown unchanged through sneakyThrow.
        try {
            "".length();
            if ((0xC8 ^ 0xA9) << (" ".length() << " ".length()) << 1 << " ".length() << " ".length() + 1 << " ".length() == 0) {
                return;
            }
            // The loop condition is the normal exit: it stops once finished is true when checked.
            while (!isZero(ConnectionWorker3.finished ? 1 : 0)) {
                try {
                    // pending stays false until a handshake has been written, so the exit prompt
                    // is offered on every attempt before the first handshake goes out.
                    if (isZero(ConnectionWorker3.pending ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The wait comes before the connect, so even the first attempt starts about
                    // 3.1 seconds after the call, and retries are spaced the same way. An
                    // InterruptedException here reaches the outermost per-attempt catch and the
                    // loop carries on.
                    Thread.sleep(3120L);
                    byte[] hostChars = new byte[ConnectionWorker3.constants[2]];
                    hostChars[ConnectionWorker3.constants[1]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[3]] = (byte)ConnectionWorker3.constants[4];
                    hostChars[ConnectionWorker3.constants[5]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[6]] = (byte)ConnectionWorker3.constants[7];
                    hostChars[ConnectionWorker3.constants[8]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[9]] = (byte)ConnectionWorker3.constants[10];
                    hostChars[ConnectionWorker3.constants[11]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[12]] = (byte)ConnectionWorker3.constants[13];
                    hostChars[ConnectionWorker3.constants[14]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[15]] = (byte)ConnectionWorker3.constants[16];
                    hostChars[ConnectionWorker3.constants[17]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[18]] = (byte)ConnectionWorker3.constants[19];
                    hostChars[ConnectionWorker3.constants[20]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[21]] = (byte)ConnectionWorker3.constants[22];
                    hostChars[ConnectionWorker3.constants[23]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[24]] = (byte)ConnectionWorker3.constants[13];
                    hostChars[ConnectionWorker3.constants[25]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[26]] = (byte)ConnectionWorker3.constants[22];
                    hostChars[ConnectionWorker3.constants[27]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[28]] = (byte)ConnectionWorker3.constants[29];
                    hostChars[ConnectionWorker3.constants[30]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[31]] = (byte)ConnectionWorker3.constants[32];
                    hostChars[ConnectionWorker3.constants[33]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[34]] = (byte)ConnectionWorker3.constants[13];
                    hostChars[ConnectionWorker3.constants[35]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[36]] = (byte)ConnectionWorker3.constants[7];
                    hostChars[ConnectionWorker3.constants[37]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[38]] = (byte)ConnectionWorker3.constants[10];
                    hostChars[ConnectionWorker3.constants[39]] = (byte)ConnectionWorker3.constants[1];
                    hostChars[ConnectionWorker3.constants[40]] = (byte)ConnectionWorker3.constants[4];
                    // Host name and port are rebuilt from the constant table on each attempt; they
                    // are the same every time.
                    String hostname = StringCipher.packChars(hostChars);
                    int port = ConnectionWorker3.constants[41];
                    try {
                        // primary records the first failure so that a later failure while closing
                        // the socket is attached to it as suppressed instead of replacing it, as a
                        // try-with-resources block would.
                        Throwable primary = null;
                        try {
                            Socket socket = SocketFactory.open(hostname, port);
                            readResponse: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), ConnectionWorker3.constants[3] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The handshake is sent only while unauthenticated; a
                                    // connection after a matching status line just reads the
                                    // server's next reply.
                                    if (isZero(ConnectionWorker3.authenticated ? 1 : 0)) {
                                        writer.println(LoginScreen2.clientHello);
                                        ConnectionWorker3.pending = ConnectionWorker3.constants[3] != 0;
                                    }
                                    // At end of stream readLine returns null and trim throws
                                    // NullPointerException; that lands in the handler around the
                                    // connection, which shows the failure notice and lets the loop
                                    // retry.
                                    String response = reader.readLine();
                                    String status = response.trim();
                                    byte[] expectedChars = new byte[ConnectionWorker3.constants[5]];
                                    expectedChars[ConnectionWorker3.constants[1]] = (byte)ConnectionWorker3.constants[1];
                                    expectedChars[ConnectionWorker3.constants[3]] = (byte)ConnectionWorker3.constants[4];
                                    // authenticated is reassigned from every reply, so a later
                                    // mismatch clears it and the next attempt sends the handshake
                                    // again.
                                    ConnectionWorker3.authenticated = status.equals(StringCipher.packChars(expectedChars));
                                    if (isNonZero(ConnectionWorker3.authenticated ? 1 : 0)) {
                                        // Reply layout after a matching status: title line, a line
                                        // count, that many message lines, footer line, level list
                                        // line, army list line. Lines are read strictly in this
                                        // order, so any change on either side shifts every later
                                        // field.
                                        String title = reader.readLine();
                                        // A non-numeric count throws NumberFormatException outside
                                        // the level parse handler, so it is reported through the
                                        // general failure notice. A count of zero or less reads no
                                        // message lines.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer motd = new StringBuffer();
                                        int line = ConnectionWorker3.constants[1];
                                        "".length();
                                        if (" ".length() != " ".length()) {
                                            return;
                                        }
                                        // Each message line is followed by the separator,
                                        // including the last, so three lines give three
                                        // separators.
                                        for (; !isGreaterOrEqual(line, lineCount); line++) {
                                            motd.append(reader.readLine());
                                            byte[] separatorChars = new byte[ConnectionWorker3.constants[5]];
                                            separatorChars[ConnectionWorker3.constants[1]] = (byte)ConnectionWorker3.constants[1];
                                            separatorChars[ConnectionWorker3.constants[3]] = (byte)ConnectionWorker3.constants[17];
                                            motd.append(StringCipher.packChars(separatorChars));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Title, joined message and footer are appended as three
                                        // separate elements in this order.
                                        GameScreen4.messages3.addElement(title);
                                        GameScreen4.messages3.addElement(motd.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        String levels = reader.readLine();
                                        String armies = reader.readLine();
                                        byte[] listSeparatorChars = new byte[ConnectionWorker3.constants[5]];
                                        listSeparatorChars[ConnectionWorker3.constants[1]] = (byte)ConnectionWorker3.constants[1];
                                        listSeparatorChars[ConnectionWorker3.constants[3]] = (byte)ConnectionWorker3.constants[42];
                                        // Armies and levels are split on the same separator,
                                        // constants[42].
                                        String[] armyParts = NetworkClient4.split(armies, StringCipher.packChars(listSeparatorChars));
                                        int j = ConnectionWorker3.constants[1];
                                        "".length();
                                        if (" ".length() << " ".length() > "   ".length()) {
                                            return;
                                        }
                                        // Trimmed parts are appended to entries without clearing
                                        // it first, so each successful reply adds its armies after
                                        // any already held.
                                        for (; !isGreaterOrEqual(j, armyParts.length); j++) {
                                            ConnectionWorker3.entries.addElement(armyParts[j].trim());
                                        }
                                        GameScreen3.activeDialog = null;
                                        try {
                                            byte[] recordSeparatorChars = new byte[ConnectionWorker3.constants[5]];
                                            recordSeparatorChars[ConnectionWorker3.constants[1]] = (byte)ConnectionWorker3.constants[1];
                                            recordSeparatorChars[ConnectionWorker3.constants[3]] = (byte)ConnectionWorker3.constants[42];
                                            String[] levelParts = NetworkClient4.split(levels, StringCipher.packChars(recordSeparatorChars));
                                            // The five arrays are replaced and sized together so
                                            // one index addresses the same level in each. They are
                                            // assigned before parsing, so a failure part way
                                            // leaves them in place with nulls and zeros for the
                                            // unparsed tail, and saveData is not reached.
                                            GameMidlet.itemNames = new String[levelParts.length];
                                            GameMidlet.itemValues = new String[levelParts.length];
                                            GameMidlet.itemCodes = new short[levelParts.length];
                                            GameMidlet.itemFlags = new byte[levelParts.length];
                                            GameMidlet.itemIds = new int[levelParts.length];
                                            int index = ConnectionWorker3.constants[1];
                                            "".length();
                                            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                                return;
                                            }
                                            for (; !isGreaterOrEqual(index, levelParts.length); index++) {
                                                String levelLine = levelParts[index].trim();
                                                byte[] fieldSeparatorChars = new byte[ConnectionWorker3.constants[5]];
                                                fieldSeparatorChars[ConnectionWorker3.constants[1]] = (byte)ConnectionWorker3.constants[1];
                                                fieldSeparatorChars[ConnectionWorker3.constants[3]] = (byte)ConnectionWorker3.constants[43];
                                                // Each level record needs at least four fields
                                                // (name, description, weight, type at indexes 0 to
                                                // 3); fewer throws ArrayIndexOutOfBoundsException,
                                                // which the handler below catches. Extra fields are
                                                // ignored.
                                                String[] fields = NetworkClient4.split(levelLine, StringCipher.packChars(fieldSeparatorChars));
                                                GameMidlet.itemNames[index] = fields[ConnectionWorker3.constants[1]];
                                                GameMidlet.itemValues[index] = fields[ConnectionWorker3.constants[3]];
                                                // Weight must fit a short (-32768 to 32767) and type
                                                // a byte (-128 to 127); a value outside those
                                                // ranges, or a non-number, throws
                                                // NumberFormatException into the same handler.
                                                GameMidlet.itemCodes[index] = Short.parseShort(fields[ConnectionWorker3.constants[5]]);
                                                GameMidlet.itemFlags[index] = Byte.parseByte(fields[ConnectionWorker3.constants[6]]);
                                                // The id is the record's position in this reply, not
                                                // a value sent by the server, so reordering levels
                                                // on the server changes ids.
                                                GameMidlet.itemIds[index] = index;
                                            }
                                            // Runs only after every level parsed: the new arrays
                                            // are saved first, then records are cleared, the
                                            // layout rebuilt and the map view refreshed, in that
                                            // order.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            ConnectionWorker3.finished = ConnectionWorker3.constants[1] != 0;
                                        } catch (Exception parseError) {
                                            byte[] errorChars = new byte[ConnectionWorker3.constants[7]];
                                            errorChars[ConnectionWorker3.constants[1]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[3]] = (byte)ConnectionWorker3.constants[44];
                                            errorChars[ConnectionWorker3.constants[5]] = (byte)ConnectionWorker3.constants[2];
                                            errorChars[ConnectionWorker3.constants[6]] = (byte)ConnectionWorker3.constants[45];
                                            errorChars[ConnectionWorker3.constants[8]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[9]] = (byte)ConnectionWorker3.constants[46];
                                            errorChars[ConnectionWorker3.constants[11]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[12]] = (byte)ConnectionWorker3.constants[47];
                                            errorChars[ConnectionWorker3.constants[14]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[15]] = (byte)ConnectionWorker3.constants[48];
                                            errorChars[ConnectionWorker3.constants[17]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[18]] = (byte)ConnectionWorker3.constants[49];
                                            errorChars[ConnectionWorker3.constants[20]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[21]] = (byte)ConnectionWorker3.constants[50];
                                            errorChars[ConnectionWorker3.constants[23]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[24]] = (byte)ConnectionWorker3.constants[51];
                                            errorChars[ConnectionWorker3.constants[25]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[26]] = (byte)ConnectionWorker3.constants[47];
                                            errorChars[ConnectionWorker3.constants[27]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[28]] = (byte)ConnectionWorker3.constants[51];
                                            errorChars[ConnectionWorker3.constants[30]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[31]] = (byte)ConnectionWorker3.constants[50];
                                            errorChars[ConnectionWorker3.constants[33]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[34]] = (byte)ConnectionWorker3.constants[52];
                                            errorChars[ConnectionWorker3.constants[35]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[36]] = (byte)ConnectionWorker3.constants[53];
                                            errorChars[ConnectionWorker3.constants[37]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[38]] = (byte)ConnectionWorker3.constants[47];
                                            errorChars[ConnectionWorker3.constants[39]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[40]] = (byte)ConnectionWorker3.constants[54];
                                            errorChars[ConnectionWorker3.constants[2]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[55]] = (byte)ConnectionWorker3.constants[56];
                                            errorChars[ConnectionWorker3.constants[47]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[57]] = (byte)ConnectionWorker3.constants[58];
                                            errorChars[ConnectionWorker3.constants[59]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[60]] = (byte)ConnectionWorker3.constants[53];
                                            errorChars[ConnectionWorker3.constants[61]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[62]] = (byte)ConnectionWorker3.constants[47];
                                            errorChars[ConnectionWorker3.constants[63]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[64]] = (byte)ConnectionWorker3.constants[54];
                                            errorChars[ConnectionWorker3.constants[65]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[66]] = (byte)ConnectionWorker3.constants[67];
                                            errorChars[ConnectionWorker3.constants[68]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[69]] = (byte)ConnectionWorker3.constants[70];
                                            errorChars[ConnectionWorker3.constants[42]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[71]] = (byte)ConnectionWorker3.constants[72];
                                            errorChars[ConnectionWorker3.constants[13]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[73]] = (byte)ConnectionWorker3.constants[67];
                                            errorChars[ConnectionWorker3.constants[74]] = (byte)ConnectionWorker3.constants[1];
                                            errorChars[ConnectionWorker3.constants[4]] = (byte)ConnectionWorker3.constants[70];
                                            GameScreen3.showTimedNotice(StringCipher.packChars(errorChars));
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            break readResponse;
                                        }
                                        "".length();
                                        if (" ".length() < ((5 ^ 0x12
                                                ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                                                << " ".length() & ((47 + 20 - 6 + 94
                                                ^ (0x17 ^ 0x30) << (" ".length() << " ".length())) << " ".length()
                                                ^ -" ".length()))) {
                                            return;
                                        }
                                    } else {
                                        // A non-matching status is followed by one line of text,
                                        // which is shown as the notice.
                                        GameScreen3.showTimedNotice(reader.readLine());
                                    }
                                } catch (Throwable failure) {
                                    primary = failure;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (-" ".length() == "   ".length()) {
                                    return;
                                }
                            }
                            // After a normal close the attempt ends here and control returns to
                            // the loop condition.
                            continue;
                        } catch (Throwable failure) {
                            if (isNull(primary)) {
                                primary = failure;
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) == -" ".length()) {
                                    return;
                                }
                            } else if (isNotSame(primary, failure)) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        byte[] failureChars = new byte[ConnectionWorker3.constants[29]];
                        failureChars[ConnectionWorker3.constants[1]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[3]] = (byte)ConnectionWorker3.constants[75];
                        failureChars[ConnectionWorker3.constants[5]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[6]] = (byte)ConnectionWorker3.constants[53];
                        failureChars[ConnectionWorker3.constants[8]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[9]] = (byte)ConnectionWorker3.constants[76];
                        failureChars[ConnectionWorker3.constants[11]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[12]] = (byte)ConnectionWorker3.constants[52];
                        failureChars[ConnectionWorker3.constants[14]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[15]] = (byte)ConnectionWorker3.constants[77];
                        failureChars[ConnectionWorker3.constants[17]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[18]] = (byte)ConnectionWorker3.constants[47];
                        failureChars[ConnectionWorker3.constants[20]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[21]] = (byte)ConnectionWorker3.constants[78];
                        failureChars[ConnectionWorker3.constants[23]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[24]] = (byte)ConnectionWorker3.constants[53];
                        failureChars[ConnectionWorker3.constants[25]] = (byte)ConnectionWorker3.constants[2];
                        failureChars[ConnectionWorker3.constants[26]] = (byte)ConnectionWorker3.constants[79];
                        failureChars[ConnectionWorker3.constants[27]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[28]] = (byte)ConnectionWorker3.constants[47];
                        failureChars[ConnectionWorker3.constants[30]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[31]] = (byte)ConnectionWorker3.constants[80];
                        failureChars[ConnectionWorker3.constants[33]] = (byte)ConnectionWorker3.constants[2];
                        failureChars[ConnectionWorker3.constants[34]] = (byte)ConnectionWorker3.constants[81];
                        failureChars[ConnectionWorker3.constants[35]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[36]] = (byte)ConnectionWorker3.constants[78];
                        failureChars[ConnectionWorker3.constants[37]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[38]] = (byte)ConnectionWorker3.constants[47];
                        failureChars[ConnectionWorker3.constants[39]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[40]] = (byte)ConnectionWorker3.constants[52];
                        failureChars[ConnectionWorker3.constants[2]] = (byte)ConnectionWorker3.constants[2];
                        failureChars[ConnectionWorker3.constants[55]] = (byte)ConnectionWorker3.constants[82];
                        failureChars[ConnectionWorker3.constants[47]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[57]] = (byte)ConnectionWorker3.constants[46];
                        failureChars[ConnectionWorker3.constants[59]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[60]] = (byte)ConnectionWorker3.constants[47];
                        failureChars[ConnectionWorker3.constants[61]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[62]] = (byte)ConnectionWorker3.constants[78];
                        failureChars[ConnectionWorker3.constants[63]] = (byte)ConnectionWorker3.constants[2];
                        failureChars[ConnectionWorker3.constants[64]] = (byte)ConnectionWorker3.constants[83];
                        failureChars[ConnectionWorker3.constants[65]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[66]] = (byte)ConnectionWorker3.constants[46];
                        failureChars[ConnectionWorker3.constants[68]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[69]] = (byte)ConnectionWorker3.constants[47];
                        failureChars[ConnectionWorker3.constants[42]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[71]] = (byte)ConnectionWorker3.constants[54];
                        failureChars[ConnectionWorker3.constants[13]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[73]] = (byte)ConnectionWorker3.constants[67];
                        failureChars[ConnectionWorker3.constants[74]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[4]] = (byte)ConnectionWorker3.constants[70];
                        failureChars[ConnectionWorker3.constants[7]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[10]] = (byte)ConnectionWorker3.constants[72];
                        failureChars[ConnectionWorker3.constants[84]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[16]] = (byte)ConnectionWorker3.constants[67];
                        failureChars[ConnectionWorker3.constants[19]] = (byte)ConnectionWorker3.constants[1];
                        failureChars[ConnectionWorker3.constants[22]] = (byte)ConnectionWorker3.constants[70];
                        GameScreen3.showTimedNotice(StringCipher.packChars(failureChars));
                    }
                }
                catch (Exception ex) {
                    continue;
                }
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                    return;
                }
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Fills all 85 slots; the highest index read elsewhere is 84. Several slots double as small
     * indexes: slot 0 is -1, slot 1 is 0 (0x0f & ~0x0f), slot 3 is 1, slot 5 is 2 and slot 6 is 3.
     */
    private static void initConstants() {
        (ConnectionWorker3.constants = new int[85])[0] = -" ".length();
        ConnectionWorker3.constants[1] = (0x76 ^ 0x79) & ~(0xbd ^ 0xb2);
        ConnectionWorker3.constants[2] = (9 ^ 6) << " ".length();
        ConnectionWorker3.constants[3] = " ".length();
        ConnectionWorker3.constants[4] = 0x8a ^ 0xbb;
        ConnectionWorker3.constants[5] = " ".length() << " ".length();
        ConnectionWorker3.constants[6] = "   ".length();
        ConnectionWorker3.constants[7] = (0x97 ^ 0x8e) << " ".length();
        ConnectionWorker3.constants[8] = " ".length() << (" ".length() << " ".length());
        ConnectionWorker3.constants[9] = (0x9e ^ 0x8b) << "   ".length() ^ 82 + 83 - 85 + 93;
        ConnectionWorker3.constants[10] = 0x29 ^ 0 ^ (0xca ^ 0xc7) << " ".length();
        ConnectionWorker3.constants[11] = "   ".length() << " ".length();
        ConnectionWorker3.constants[12] = (0x61 ^ 0) << " ".length() ^ 161 + 10 - 49 + 75;
        ConnectionWorker3.constants[13] = (0xc ^ 0x1b) << " ".length();
        ConnectionWorker3.constants[14] = " ".length() << "   ".length();
        ConnectionWorker3.constants[15] = 0x1e ^ 0x39 ^ (0x41 ^ 0x56) << " ".length();
        ConnectionWorker3.constants[16] = 0xbe ^ 0x8b;
        ConnectionWorker3.constants[17] = (0x90 ^ 0x95) << " ".length();
        ConnectionWorker3.constants[18] = 0x6d ^ 0x66;
        ConnectionWorker3.constants[19] = ((0x6c ^ 3) << " ".length() ^ 145 + 195 - 237 + 94) << " ".length();
        ConnectionWorker3.constants[20] = "   ".length() << (" ".length() << " ".length());
        ConnectionWorker3.constants[21] = (0x64 ^ 0x77) << " ".length() ^ (0x70 ^ 0x5b);
        ConnectionWorker3.constants[22] = 0xc3 ^ 0x9e ^ (0x54 ^ 0x61) << " ".length();
        ConnectionWorker3.constants[23] = (0x7d ^ 0x7a) << " ".length();
        ConnectionWorker3.constants[24] = 0x81 ^ 0x8e;
        ConnectionWorker3.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ConnectionWorker3.constants[26] = 0x8c ^ 0xc5 ^ (0x86 ^ 0x8d) << "   ".length();
        ConnectionWorker3.constants[27] = (0xaa ^ 0x99 ^ (0x6c ^ 0x71) << " ".length()) << " ".length();
        ConnectionWorker3.constants[28] = 134 + 65 - 148 + 140 ^ (0x3a ^ 0x11) << (" ".length() << " ".length());
        ConnectionWorker3.constants[29] = (0x72 ^ 0x19 ^ (0x57 ^ 0x4c) << (" ".length() << " ".length())) << "   ".length();
        ConnectionWorker3.constants[30] = (0x61 ^ 0x64) << (" ".length() << " ".length());
        ConnectionWorker3.constants[31] = 0x29 ^ 0x3c;
        ConnectionWorker3.constants[32] = " ".length() << " ".length() ^ (0x73 ^ 0x48);
        ConnectionWorker3.constants[33] = ((0xf6 ^ 0xaf) << " ".length() ^ 92 + 134 - 156 + 115) << " ".length();
        ConnectionWorker3.constants[34] = (0x12 ^ 0x33) << (" ".length() << " ".length()) ^ 137 + 84 - 178 + 104;
        ConnectionWorker3.constants[35] = "   ".length() << "   ".length();
        ConnectionWorker3.constants[36] = 3 ^ 0x1a;
        ConnectionWorker3.constants[37] = (0x68 ^ 0x65) << " ".length();
        ConnectionWorker3.constants[38] = (0x7f ^ 0x6c) << " ".length() ^ (0x9b ^ 0xa6);
        ConnectionWorker3.constants[39] = (0x3b ^ 0x7a ^ (0x6a ^ 0x49) << " ".length()) << (" ".length() << " ".length());
        ConnectionWorker3.constants[40] = (0x33 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 33 + 155 - 137 + 122;
        ConnectionWorker3.constants[41] = 2589 + 1318 - 3086 + 2512 << " ".length();
        ConnectionWorker3.constants[42] = ((0xa0 ^ 0xa9) << "   ".length() ^ (0x4b ^ 8)) << (" ".length() << " ".length());
        ConnectionWorker3.constants[43] = (0x67 ^ 0x70 ^ (0x2a ^ 0x2f) << " ".length()) << " ".length();
        ConnectionWorker3.constants[44] = (0x91 ^ 0x82) << (" ".length() << " ".length());
        ConnectionWorker3.constants[45] = -(0x94 ^ 0xbd);
        ConnectionWorker3.constants[46] = (0x94 ^ 0xb5) << " ".length() ^ (0x9a ^ 0xb1);
        ConnectionWorker3.constants[47] = " ".length() << ((0x89 ^ 0xa4) << (" ".length() << " ".length()) ^ 163 + 28 - 27 + 13);
        ConnectionWorker3.constants[48] = (0x48 ^ 0x53) << (" ".length() << " ".length());
        ConnectionWorker3.constants[49] = 0xe5 ^ 0x8a;
        ConnectionWorker3.constants[50] = 0x61 ^ 0;
        ConnectionWorker3.constants[51] = ((0xf ^ 0x38) << " ".length() ^ (0x1e ^ 0x69)) << (" ".length() << " ".length());
        ConnectionWorker3.constants[52] = (0x58 ^ 0x6f) << " ".length();
        ConnectionWorker3.constants[53] = ((1 ^ 0x20) << (" ".length() << " ".length()) ^ 26 + 27 - -26 + 58) << "   ".length();
        ConnectionWorker3.constants[54] = 0x5c ^ 0x41 ^ (0x44 ^ 0x73) << " ".length();
        ConnectionWorker3.constants[55] = 0x2c ^ 0x33;
        ConnectionWorker3.constants[56] = -(0x78 ^ 0x67);
        ConnectionWorker3.constants[57] = 0x66 ^ 0x47;
        ConnectionWorker3.constants[58] = " ".length() << " ".length() ^ (0x32 ^ 0x53);
        ConnectionWorker3.constants[59] = (0x55 ^ 0x44) << " ".length();
        ConnectionWorker3.constants[60] = 0x9e ^ 0xbd;
        ConnectionWorker3.constants[61] = (0xaf ^ 0xa6) << (" ".length() << " ".length());
        ConnectionWorker3.constants[62] = 0x7a ^ 0x59 ^ "   ".length() << " ".length();
        ConnectionWorker3.constants[63] = (0x3a ^ 0x29) << " ".length();
        ConnectionWorker3.constants[64] = (0x27 ^ 0x2c) << " ".length() ^ (0x7e ^ 0x4f);
        ConnectionWorker3.constants[65] = (14 + 7 - -37 + 75 ^ " ".length() << (0x2e ^ 0x29)) << "   ".length();
        ConnectionWorker3.constants[66] = (0x95 ^ 0x82) << "   ".length() ^ 74 + 15 - -12 + 44;
        ConnectionWorker3.constants[67] = 0xe4 ^ 0x81;
        ConnectionWorker3.constants[68] = (0x4e ^ 0x5b) << " ".length();
        ConnectionWorker3.constants[69] = " ".length() << (" ".length() << " ".length()) ^ (0x93 ^ 0xbc);
        ConnectionWorker3.constants[70] = (123 + 112 - 188 + 112 ^ (0x21 ^ 0x72) << " ".length()) << " ".length();
        ConnectionWorker3.constants[71] = 0xb ^ 0x16 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ConnectionWorker3.constants[72] = (0x42 ^ 0x79) << " ".length();
        ConnectionWorker3.constants[73] = (0xd ^ 8) << " ".length() ^ (0x95 ^ 0xb0);
        ConnectionWorker3.constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ConnectionWorker3.constants[75] = 0x33 ^ 0x1a ^ (3 ^ 0x32) << " ".length();
        ConnectionWorker3.constants[76] = -(53 + 182 - 62 + 30 ^ 47 + 83 - -16 + 53);
        ConnectionWorker3.constants[77] = 106 + 95 - 100 + 26 << " ".length() ^ 34 + 151 - 96 + 64;
        ConnectionWorker3.constants[78] = (0x9e ^ 0x83) << (" ".length() << " ".length());
        ConnectionWorker3.constants[79] = -(26 + 185 - 78 + 116 ^ (0xf0 ^ 0xc1) << (" ".length() << " ".length()));
        ConnectionWorker3.constants[80] = 0x4e ^ 0x25;
        ConnectionWorker3.constants[81] = -(0x44 ^ 5);
        ConnectionWorker3.constants[82] = -(0x7b ^ 0x54);
        ConnectionWorker3.constants[83] = -((0x59 ^ 0x56) << " ".length() ^ (0x8c ^ 0xb7));
        ConnectionWorker3.constants[84] = ((0x91 ^ 0x94) << " ".length() ^ (0xb1 ^ 0xb6)) << (" ".length() << " ".length());
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Resets every static field to its default. entries and constants become null, so runSyncLoop,
     * the constructor and any use of entries throw NullPointerException until cinitclone runs
     * again.
     */
    public static void clears() {
        ConnectionWorker3.finished = false;
        ConnectionWorker3.authenticated = false;
        ConnectionWorker3.entries = null;
        ConnectionWorker3.pending = false;
        ConnectionWorker3.constants = null;
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is without being
        // wrapped. The method never returns; the RuntimeException return type only lets callers
        // write throw sneakyThrow(t).
        throw (T) thrown;
    }
    
    static {
        // Registration runs before cinitclone, and both run once, when the class is first
        // initialised.
        Static.regClass(19);
        cinitclone();
    }
}
