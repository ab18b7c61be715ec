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
 * Runs the server handshake and applies the downloaded data. All state is static, so every
 * instance and caller shares one session.
 */
public final class SessionLoader
{
    public byte[] buffer;

    /**
     * The retry loop in connectAndLoad runs only while this is true. It defaults to false, and
     * clears() resets it, so a caller must set it before starting the loop.
     */
    public static boolean loaded;

    /**
     * Reassigned on every pass from the server's first reply line. While it is true, later passes
     * skip sending the client id.
     */
    public static boolean handshaked;

    /**
     * Trimmed entries from the server. Each successful pass appends to it rather than replacing
     * it, so repeated passes accumulate entries.
     */
    public static ServerResponses entries;

    /**
     * Set to true once the client id has been written. After that, onConnectAttempt is no longer
     * called on later passes.
     */
    public static boolean pendingSend;

    // Integer table from which the byte arrays below are built.
    private static int[] constants;

    /**
     * Registration runs first, then the lookup table and the entries list are built, because every
     * method reads the table.
     */
    static
    {
        Static.regClass(124);
        cinitclone();
    }

    /**
     * Also the way to rebuild state after clears(), which nulls both the table and the entries
     * list. Call this again before connectAndLoad.
     */
    public static void cinitclone()
    {
        initConstants();
        entries = new ServerResponses();
    }

    public SessionLoader()
    {
        super();
        new ServerResponses();
        new ServerResponses();
    }

    /**
     * Blocking loop meant for a background thread. Each pass waits, opens a new connection, and
     * reads a fixed sequence of lines: reply, header, line count, that many body lines, footer,
     * records line and entries line. Any change to the order must match the server.
     */
    public static void connectAndLoad()
    {
        // Keeps retrying until the received data has been applied, which clears the flag.
        while (!isZero(SessionLoader.loaded ? 1 : 0))
        {
            try
            {
                if (isZero(SessionLoader.pendingSend ? 1 : 0))
                {
                    // Only called while the client id has not yet been sent.
                    GameScreen3.showWaitTimed();
                }
                // The wait comes before every attempt, including the first, so even a successful
                // load starts about 3.1 seconds after the call.
                Thread.sleep(3_120);
                final byte[] hostBytes = new byte[SessionLoader.constants[0]];
                hostBytes[SessionLoader.constants[1]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[2]] = (byte)SessionLoader.constants[3];
                hostBytes[SessionLoader.constants[4]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[5]] = (byte)SessionLoader.constants[6];
                hostBytes[SessionLoader.constants[7]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[8]] = (byte)SessionLoader.constants[9];
                hostBytes[SessionLoader.constants[10]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[11]] = (byte)SessionLoader.constants[12];
                hostBytes[SessionLoader.constants[13]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[14]] = (byte)SessionLoader.constants[15];
                hostBytes[SessionLoader.constants[16]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[17]] = (byte)SessionLoader.constants[18];
                hostBytes[SessionLoader.constants[19]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[20]] = (byte)SessionLoader.constants[21];
                hostBytes[SessionLoader.constants[22]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[23]] = (byte)SessionLoader.constants[12];
                hostBytes[SessionLoader.constants[24]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[25]] = (byte)SessionLoader.constants[21];
                hostBytes[SessionLoader.constants[26]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[27]] = (byte)SessionLoader.constants[28];
                hostBytes[SessionLoader.constants[29]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[30]] = (byte)SessionLoader.constants[31];
                hostBytes[SessionLoader.constants[32]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[33]] = (byte)SessionLoader.constants[12];
                hostBytes[SessionLoader.constants[34]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[35]] = (byte)SessionLoader.constants[6];
                hostBytes[SessionLoader.constants[36]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[37]] = (byte)SessionLoader.constants[9];
                hostBytes[SessionLoader.constants[38]] = (byte)SessionLoader.constants[1];
                hostBytes[SessionLoader.constants[39]] = (byte)SessionLoader.constants[3];
                // The host and port are rebuilt from the table on every pass.
                final String host = StringCipher.bytesToString(hostBytes);
                final int port = SessionLoader.constants[40];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or fails.
                try (Socket socket = SocketFactory.open(host, port))
                {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Table entry 2 is the literal 1, so autoFlush is on and println sends the
                    // client id at once without an explicit flush.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), SessionLoader.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // After a successful handshake, later passes go straight to reading the reply
                    // without identifying again.
                    if (isZero(SessionLoader.handshaked ? 1 : 0))
                    {
                        printWriter.println(LoginScreen2.clientHello);
                        SessionLoader.pendingSend = SessionLoader.constants[2] != 0;
                    }
                    // readLine returns null if the server closes the connection first. trim then
                    // throws a NullPointerException, which ends up in the connection-failure
                    // branch below.
                    final String reply = bufferedReader.readLine().trim();
                    final byte[] expectedBytes = new byte[SessionLoader.constants[4]];
                    expectedBytes[SessionLoader.constants[1]] = (byte)SessionLoader.constants[1];
                    expectedBytes[SessionLoader.constants[2]] = (byte)SessionLoader.constants[3];
                    // Only an exact match after trimming counts as accepted. Any other reply sets
                    // the flag back to false.
                    SessionLoader.handshaked = reply.equals(StringCipher.bytesToString(expectedBytes));
                    if (isNonZero(SessionLoader.handshaked ? 1 : 0))
                    {
                        final String header = bufferedReader.readLine();
                        // A count that is not a valid integer throws outside the inner try. It is
                        // therefore reported as a connection failure, not as a data error.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        // reachedLimit stops once the index reaches the count, so a count at or
                        // below the start value reads no body lines.
                        for (int i = SessionLoader.constants[1]; !reachedLimit(i, lineCount); i++)
                        {
                            final StringBuffer target = body;
                            final String line = bufferedReader.readLine();
                            final byte[] suffixBytes = new byte[SessionLoader.constants[4]];
                            suffixBytes[SessionLoader.constants[1]] = (byte)SessionLoader.constants[1];
                            suffixBytes[SessionLoader.constants[2]] = (byte)SessionLoader.constants[16];
                            // Each body line gets the same separator appended after it, including
                            // the last one.
                            target.append(line).append(StringCipher.bytesToString(suffixBytes));
                        }
                        final String footer = bufferedReader.readLine();
                        // Header, body and footer are added as three consecutive elements, in this
                        // order.
                        GameScreen4.messages3.addElement(header);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        final String recordsLine = bufferedReader.readLine();
                        final String entriesLine = bufferedReader.readLine();
                        final byte[] delimiterBytes = new byte[SessionLoader.constants[4]];
                        delimiterBytes[SessionLoader.constants[1]] = (byte)SessionLoader.constants[1];
                        delimiterBytes[SessionLoader.constants[2]] = (byte)SessionLoader.constants[41];
                        // The entries line and the records line are split with the same delimiter,
                        // since both are built from the same two table entries.
                        final String[] entryParts = NetworkClient4.split(entriesLine, StringCipher.bytesToString(delimiterBytes));
                        for (int j = SessionLoader.constants[1]; !reachedLimit(j, entryParts.length); j++)
                        {
                            SessionLoader.entries.addElement(entryParts[j].trim());
                        }
                        // Cleared before record parsing, so it is dropped even when parsing fails
                        // below.
                        GameScreen3.activeDialog = null;
                        try
                        {
                            final byte[] recordDelimiterBytes = new byte[SessionLoader.constants[4]];
                            recordDelimiterBytes[SessionLoader.constants[1]] = (byte)SessionLoader.constants[1];
                            recordDelimiterBytes[SessionLoader.constants[2]] = (byte)SessionLoader.constants[41];
                            final String[] records = NetworkClient4.split(recordsLine, StringCipher.bytesToString(recordDelimiterBytes));
                            // All five parallel arrays are replaced before any record is parsed.
                            // If parsing fails part way, they stay replaced and only partly
                            // filled.
                            GameMidlet.itemNames = new String[records.length];
                            GameMidlet.itemValues = new String[records.length];
                            GameMidlet.itemCodes = new short[records.length];
                            GameMidlet.itemFlags = new byte[records.length];
                            GameMidlet.itemIds = new int[records.length];
                            for (int k = SessionLoader.constants[1]; !reachedLimit(k, records.length); k++)
                            {
                                // Each record must have at least four fields: name, value,
                                // priority and flag. A missing field throws out of bounds and
                                // shows the data-error message.
                                final String record = records[k].trim();
                                final byte[] fieldDelimiterBytes = new byte[SessionLoader.constants[4]];
                                fieldDelimiterBytes[SessionLoader.constants[1]] = (byte)SessionLoader.constants[1];
                                fieldDelimiterBytes[SessionLoader.constants[2]] = (byte)SessionLoader.constants[42];
                                final String[] fields = NetworkClient4.split(record, StringCipher.bytesToString(fieldDelimiterBytes));
                                GameMidlet.itemNames[k] = fields[SessionLoader.constants[1]];
                                GameMidlet.itemValues[k] = fields[SessionLoader.constants[2]];
                                // The priority must fit in a short, from -32768 to 32767. The flag
                                // must fit in a byte, from -128 to 127. Values outside these
                                // ranges, or text that is not a number, throw
                                // NumberFormatException into the data-error branch.
                                GameMidlet.itemCodes[k] = Short.parseShort(fields[SessionLoader.constants[4]]);
                                GameMidlet.itemFlags[k] = Byte.parseByte(fields[SessionLoader.constants[5]]);
                                // Starts as the identity order, where each index equals its own
                                // position.
                                GameMidlet.itemIds[k] = k;
                            }
                            // Data is saved before the stores are deleted and the screen is
                            // reloaded. The loaded flag is updated only after all four calls
                            // return without throwing.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            SessionLoader.loaded = (SessionLoader.constants[1] != 0);
                        }
                        catch (Exception parseError)
                        {
                            final byte[] errorBytes = new byte[SessionLoader.constants[6]];
                            errorBytes[SessionLoader.constants[1]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[2]] = (byte)SessionLoader.constants[43];
                            errorBytes[SessionLoader.constants[4]] = (byte)SessionLoader.constants[0];
                            errorBytes[SessionLoader.constants[5]] = (byte)SessionLoader.constants[44];
                            errorBytes[SessionLoader.constants[7]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[8]] = (byte)SessionLoader.constants[45];
                            errorBytes[SessionLoader.constants[10]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[11]] = (byte)SessionLoader.constants[46];
                            errorBytes[SessionLoader.constants[13]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[14]] = (byte)SessionLoader.constants[47];
                            errorBytes[SessionLoader.constants[16]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[17]] = (byte)SessionLoader.constants[48];
                            errorBytes[SessionLoader.constants[19]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[20]] = (byte)SessionLoader.constants[49];
                            errorBytes[SessionLoader.constants[22]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[23]] = (byte)SessionLoader.constants[50];
                            errorBytes[SessionLoader.constants[24]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[25]] = (byte)SessionLoader.constants[46];
                            errorBytes[SessionLoader.constants[26]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[27]] = (byte)SessionLoader.constants[50];
                            errorBytes[SessionLoader.constants[29]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[30]] = (byte)SessionLoader.constants[49];
                            errorBytes[SessionLoader.constants[32]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[33]] = (byte)SessionLoader.constants[51];
                            errorBytes[SessionLoader.constants[34]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[35]] = (byte)SessionLoader.constants[52];
                            errorBytes[SessionLoader.constants[36]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[37]] = (byte)SessionLoader.constants[46];
                            errorBytes[SessionLoader.constants[38]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[39]] = (byte)SessionLoader.constants[53];
                            errorBytes[SessionLoader.constants[0]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[54]] = (byte)SessionLoader.constants[55];
                            errorBytes[SessionLoader.constants[46]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[56]] = (byte)SessionLoader.constants[57];
                            errorBytes[SessionLoader.constants[58]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[59]] = (byte)SessionLoader.constants[52];
                            errorBytes[SessionLoader.constants[60]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[61]] = (byte)SessionLoader.constants[46];
                            errorBytes[SessionLoader.constants[62]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[63]] = (byte)SessionLoader.constants[53];
                            errorBytes[SessionLoader.constants[64]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[65]] = (byte)SessionLoader.constants[66];
                            errorBytes[SessionLoader.constants[67]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[68]] = (byte)SessionLoader.constants[69];
                            errorBytes[SessionLoader.constants[41]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[70]] = (byte)SessionLoader.constants[71];
                            errorBytes[SessionLoader.constants[12]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[72]] = (byte)SessionLoader.constants[66];
                            errorBytes[SessionLoader.constants[73]] = (byte)SessionLoader.constants[1];
                            errorBytes[SessionLoader.constants[3]] = (byte)SessionLoader.constants[69];
                            GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                        }
                    }
                    else
                    {
                        // On a rejected handshake, the server's next line is shown to the user as
                        // is, and the loop tries again.
                        GameScreen3.showTimedMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception connectError)
                {
                    connectError.printStackTrace();
                    final byte[] failureBytes = new byte[SessionLoader.constants[28]];
                    failureBytes[SessionLoader.constants[1]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[2]] = (byte)SessionLoader.constants[74];
                    failureBytes[SessionLoader.constants[4]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[5]] = (byte)SessionLoader.constants[52];
                    failureBytes[SessionLoader.constants[7]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[8]] = (byte)SessionLoader.constants[75];
                    failureBytes[SessionLoader.constants[10]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[11]] = (byte)SessionLoader.constants[51];
                    failureBytes[SessionLoader.constants[13]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[14]] = (byte)SessionLoader.constants[76];
                    failureBytes[SessionLoader.constants[16]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[17]] = (byte)SessionLoader.constants[46];
                    failureBytes[SessionLoader.constants[19]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[20]] = (byte)SessionLoader.constants[77];
                    failureBytes[SessionLoader.constants[22]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[23]] = (byte)SessionLoader.constants[52];
                    failureBytes[SessionLoader.constants[24]] = (byte)SessionLoader.constants[0];
                    failureBytes[SessionLoader.constants[25]] = (byte)SessionLoader.constants[78];
                    failureBytes[SessionLoader.constants[26]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[27]] = (byte)SessionLoader.constants[46];
                    failureBytes[SessionLoader.constants[29]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[30]] = (byte)SessionLoader.constants[79];
                    failureBytes[SessionLoader.constants[32]] = (byte)SessionLoader.constants[0];
                    failureBytes[SessionLoader.constants[33]] = (byte)SessionLoader.constants[80];
                    failureBytes[SessionLoader.constants[34]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[35]] = (byte)SessionLoader.constants[77];
                    failureBytes[SessionLoader.constants[36]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[37]] = (byte)SessionLoader.constants[46];
                    failureBytes[SessionLoader.constants[38]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[39]] = (byte)SessionLoader.constants[51];
                    failureBytes[SessionLoader.constants[0]] = (byte)SessionLoader.constants[0];
                    failureBytes[SessionLoader.constants[54]] = (byte)SessionLoader.constants[81];
                    failureBytes[SessionLoader.constants[46]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[56]] = (byte)SessionLoader.constants[45];
                    failureBytes[SessionLoader.constants[58]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[59]] = (byte)SessionLoader.constants[46];
                    failureBytes[SessionLoader.constants[60]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[61]] = (byte)SessionLoader.constants[77];
                    failureBytes[SessionLoader.constants[62]] = (byte)SessionLoader.constants[0];
                    failureBytes[SessionLoader.constants[63]] = (byte)SessionLoader.constants[82];
                    failureBytes[SessionLoader.constants[64]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[65]] = (byte)SessionLoader.constants[45];
                    failureBytes[SessionLoader.constants[67]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[68]] = (byte)SessionLoader.constants[46];
                    failureBytes[SessionLoader.constants[41]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[70]] = (byte)SessionLoader.constants[53];
                    failureBytes[SessionLoader.constants[12]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[72]] = (byte)SessionLoader.constants[66];
                    failureBytes[SessionLoader.constants[73]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[3]] = (byte)SessionLoader.constants[69];
                    failureBytes[SessionLoader.constants[6]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[9]] = (byte)SessionLoader.constants[71];
                    failureBytes[SessionLoader.constants[83]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[15]] = (byte)SessionLoader.constants[66];
                    failureBytes[SessionLoader.constants[18]] = (byte)SessionLoader.constants[1];
                    failureBytes[SessionLoader.constants[21]] = (byte)SessionLoader.constants[69];
                    GameScreen3.showTimedMessage(StringCipher.bytesToString(failureBytes));
                }
            }
            catch (Exception ignored)
            {
                // Retried on the next pass.
            }
        }
    }

    /**
     * Fills the 84-entry lookup table that every index and byte value in connectAndLoad reads. It
     * must run before that method, and no entry may be removed without checking every place that
     * reads it.
     */
    private static void initConstants()
    {
        SessionLoader.constants = new int[84];
        SessionLoader.constants[0] = ((0x77 ^ 0x10) << 1 ^ 70 + 19 - -57 + 47) << 1;
        SessionLoader.constants[1] = (0x15 ^ 0x40) & ~(0xED ^ 0xB8);
        SessionLoader.constants[2] = 1;
        SessionLoader.constants[3] = 0xAB ^ 0x9A;
        SessionLoader.constants[4] = 1 << 1;
        SessionLoader.constants[5] = 3;
        SessionLoader.constants[6] = ((0xA5 ^ 0xA2) << 3 ^ (0xA4 ^ 0x85)) << 1;
        SessionLoader.constants[7] = 1 << (1 << 1);
        SessionLoader.constants[8] = 0xDA ^ 0xBD ^ (8 ^ 0x39) << 1;
        SessionLoader.constants[9] = 0xA1 ^ 0x92;
        SessionLoader.constants[10] = 3 << 1;
        SessionLoader.constants[11] = (0x2F ^ 0x7A) << 1 ^ 139 + 71 - 116 + 79;
        SessionLoader.constants[12] = (116 + 160 - 242 + 179 ^ (0x48 ^ 0x29) << 1) << 1;
        SessionLoader.constants[13] = 1 << 3;
        SessionLoader.constants[14] = (0xAA ^ 0xAD) << (1 << (1 << 1)) ^ (0x31 ^ 0x48);
        SessionLoader.constants[15] = 0x3F ^ 0 ^ (0x64 ^ 0x61) << 1;
        SessionLoader.constants[16] = (1 << (0x94 ^ 0x93) ^ 2 + 129 - 123 + 125) << 1;
        SessionLoader.constants[17] = 0x85 ^ 0x8E;
        SessionLoader.constants[18] = (0x34 ^ 0x6F ^ 1 << (3 << 1)) << 1;
        SessionLoader.constants[19] = 3 << (1 << 1);
        SessionLoader.constants[20] = (0x1D ^ 0x3E) << (1 << 1) ^ 86 + 49 - 7 + 1;
        SessionLoader.constants[21] = 0xB0 ^ 0x87;
        SessionLoader.constants[22] = (0x9A ^ 0x9D) << 1;
        SessionLoader.constants[23] = (0x7B ^ 0x6E) << 1 ^ (0x79 ^ 0x5C);
        SessionLoader.constants[24] = 1 << (1 << (1 << 1));
        SessionLoader.constants[25] = 0xD3 ^ 0xC2;
        SessionLoader.constants[26] = ((0x3D ^ 0x30) << 1 ^ (0x9C ^ 0x8F)) << 1;
        SessionLoader.constants[27] = 1 << (3 << 1) ^ (0xEF ^ 0xBC);
        SessionLoader.constants[28] = ((0x13 ^ 4) << (1 << 1) ^ (0x3A ^ 0x61)) << 3;
        SessionLoader.constants[29] = (0xB4 ^ 0xB1) << (1 << 1);
        SessionLoader.constants[30] = 16 + 141 - 115 + 167 ^ (0x55 ^ 0x64) << (1 << 1);
        SessionLoader.constants[31] = 48 + 180 - 70 + 29 ^ (0x3F ^ 0x7E) << 1;
        SessionLoader.constants[32] = (0x95 ^ 0x9E) << 1;
        SessionLoader.constants[33] = (0xD3 ^ 0x92) << 1 ^ 50 + 145 - 175 + 129;
        SessionLoader.constants[34] = 3 << 3;
        SessionLoader.constants[35] = 1 + 95 - 12 + 43 ^ (0xAD ^ 0x9E) << 1;
        SessionLoader.constants[36] = ((0x94 ^ 0xB3) << 1 ^ (0xD1 ^ 0x92)) << 1;
        SessionLoader.constants[37] = 0x69 ^ 0x72;
        SessionLoader.constants[38] = (0xB6 ^ 0xB1) << (1 << 1);
        SessionLoader.constants[39] = (0x7A ^ 0x6F) << 3 ^ 126 + 161 - 173 + 67;
        SessionLoader.constants[40] = 1684 + 2769 - 3865 + 2745 << 1;
        SessionLoader.constants[41] = (0xB ^ 6 ^ 3 << 1) << (1 << 1);
        SessionLoader.constants[42] = ((0x62 ^ 0x79) << (1 << 1) ^ (0xCB ^ 0xBA)) << 1;
        SessionLoader.constants[43] = ((0x83 ^ 0xBA) << 1 ^ (0x73 ^ 0x12)) << (1 << 1);
        SessionLoader.constants[44] = -(53 + 46 - 14 + 52 ^ (0x55 ^ 0x50) << (0x42 ^ 0x47));
        SessionLoader.constants[45] = 0xC1 ^ 0xA8;
        SessionLoader.constants[46] = 1 << (0x5F ^ 0x5A);
        SessionLoader.constants[47] = (0x56 ^ 0x4D) << (1 << 1);
        SessionLoader.constants[48] = 0xE ^ 0x2D ^ (0x81 ^ 0x92) << (1 << 1);
        SessionLoader.constants[49] = 22 + 160 - 55 + 34 ^ 3 << (3 << 1);
        SessionLoader.constants[50] = (141 + 129 - 175 + 78 ^ (0xAC ^ 0x81) << (1 << 1)) << (1 << 1);
        SessionLoader.constants[51] = (1 << (3 << 1) ^ (0x6B ^ 0x1C)) << 1;
        SessionLoader.constants[52] = (0xBB ^ 0xB6) << 3;
        SessionLoader.constants[53] = 0x17 ^ 0x64;
        SessionLoader.constants[54] = 0x3A ^ 0x25;
        SessionLoader.constants[55] = -(0x9B ^ 0x84);
        SessionLoader.constants[56] = 0x30 ^ 0x11;
        SessionLoader.constants[57] = (0x60 ^ 0x5F) << 1 ^ (0x5B ^ 0x46);
        SessionLoader.constants[58] = (0xA6 ^ 0xB7) << 1;
        SessionLoader.constants[59] = (0x6A ^ 0x59) << 1 ^ (0xDA ^ 0x9F);
        SessionLoader.constants[60] = (8 + 143 - 134 + 138 ^ (0xFC ^ 0xB5) << 1) << (1 << 1);
        SessionLoader.constants[61] = 0x5A ^ 0x7F;
        SessionLoader.constants[62] = ((0x28 ^ 0x39) << 3 ^ 62 + 53 - 38 + 78) << 1;
        SessionLoader.constants[63] = 0x60 ^ 0x47;
        SessionLoader.constants[64] = (0xF ^ 0xA) << 3;
        SessionLoader.constants[65] = 0x5C ^ 0x75;
        SessionLoader.constants[66] = (0x6A ^ 0x5B) << (1 << 1) ^ 22 + 109 - 64 + 94;
        SessionLoader.constants[67] = (0x78 ^ 0x2D ^ 1 << (3 << 1)) << 1;
        SessionLoader.constants[68] = 0xB ^ 0x20;
        SessionLoader.constants[69] = ((0x85 ^ 0xA6) << (1 << 1) ^ 50 + 49 - -65 + 17) << 1;
        SessionLoader.constants[70] = 0x1D ^ 0x30;
        SessionLoader.constants[71] = ((0x2A ^ 0x23) << (1 << 1) ^ (0x85 ^ 0x9A)) << 1;
        SessionLoader.constants[72] = 0x41 ^ 0x6E;
        SessionLoader.constants[73] = 3 << (1 << (1 << 1));
        SessionLoader.constants[74] = 0xD5 ^ 0x9E;
        SessionLoader.constants[75] = -(139 + 137 - 120 + 13 ^ 39 + 146 - 150 + 130);
        SessionLoader.constants[76] = 0x16 ^ 0x71;
        SessionLoader.constants[77] = (3 ^ 0x1E) << (1 << 1);
        SessionLoader.constants[78] = -((0x45 ^ 0x50) << 3 ^ 88 + 94 - 80 + 47);
        SessionLoader.constants[79] = 0x62 ^ 0x4F ^ (0x7F ^ 0x5C) << 1;
        SessionLoader.constants[80] = -(71 + 48 - 54 + 62 << 1 ^ 63 + 1 - -83 + 44);
        SessionLoader.constants[81] = -((0x5E ^ 0x47) << 1 ^ (0x3A ^ 0x27));
        SessionLoader.constants[82] = -(5 ^ 0x20);
        SessionLoader.constants[83] = (0x4D ^ 0x40) << (1 << 1);
    }

    /**
     * Inclusive stop test, so loops run for indices strictly below the bound.
     */
    private static boolean reachedLimit(final int value, final int bound)
    {
        return value >= bound;
    }

    private static boolean isZero(final int value)
    {
        return value == 0;
    }

    private static boolean isNonZero(final int value)
    {
        return value != 0;
    }

    /**
     * Resets the session to its defaults and drops the table and the entries list. Until
     * cinitclone runs again, any method that reads them will fail.
     */
    public static void clears()
    {
        SessionLoader.loaded = false;
        SessionLoader.handshaked = false;
        SessionLoader.entries = null;
        SessionLoader.pendingSend = false;
        SessionLoader.constants = null;
    }
}
