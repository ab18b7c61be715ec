package app.net2;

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
public final class ServerSession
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
    public static SyncClient13 entries;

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
        entries = new SyncClient13();
    }

    public ServerSession()
    {
        super();
        new SyncClient13();
        new SyncClient13();
    }

    /**
     * Blocking loop meant for a background thread. Each pass waits, opens a new connection, and
     * reads a fixed sequence of lines: reply, header, line count, that many body lines, footer,
     * records line and entries line. Any change to the order must match the server.
     */
    public static void connectAndLoad()
    {
        // Keeps retrying until the received data has been applied, which clears the flag.
        while (!isZero(ServerSession.loaded ? 1 : 0))
        {
            try
            {
                if (isZero(ServerSession.pendingSend ? 1 : 0))
                {
                    // Only called while the client id has not yet been sent.
                    GameScreen3.onConnectAttempt();
                }
                // The wait comes before every attempt, including the first, so even a successful
                // load starts about 3.1 seconds after the call.
                Thread.sleep(3_120);
                final byte[] hostBytes = new byte[ServerSession.constants[0]];
                hostBytes[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[2]] = (byte)ServerSession.constants[3];
                hostBytes[ServerSession.constants[4]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[5]] = (byte)ServerSession.constants[6];
                hostBytes[ServerSession.constants[7]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[8]] = (byte)ServerSession.constants[9];
                hostBytes[ServerSession.constants[10]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[11]] = (byte)ServerSession.constants[12];
                hostBytes[ServerSession.constants[13]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[14]] = (byte)ServerSession.constants[15];
                hostBytes[ServerSession.constants[16]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[17]] = (byte)ServerSession.constants[18];
                hostBytes[ServerSession.constants[19]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[20]] = (byte)ServerSession.constants[21];
                hostBytes[ServerSession.constants[22]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[23]] = (byte)ServerSession.constants[12];
                hostBytes[ServerSession.constants[24]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[25]] = (byte)ServerSession.constants[21];
                hostBytes[ServerSession.constants[26]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[27]] = (byte)ServerSession.constants[28];
                hostBytes[ServerSession.constants[29]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[30]] = (byte)ServerSession.constants[31];
                hostBytes[ServerSession.constants[32]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[33]] = (byte)ServerSession.constants[12];
                hostBytes[ServerSession.constants[34]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[35]] = (byte)ServerSession.constants[6];
                hostBytes[ServerSession.constants[36]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[37]] = (byte)ServerSession.constants[9];
                hostBytes[ServerSession.constants[38]] = (byte)ServerSession.constants[1];
                hostBytes[ServerSession.constants[39]] = (byte)ServerSession.constants[3];
                // The host and port are rebuilt from the table on every pass.
                final String host = StringCipher.bytesToString(hostBytes);
                final int port = ServerSession.constants[40];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or fails.
                try (Socket socket = SocketFactory.connect(host, port))
                {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Table entry 2 is the literal 1, so autoFlush is on and println sends the
                    // client id at once without an explicit flush.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSession.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // After a successful handshake, later passes go straight to reading the reply
                    // without identifying again.
                    if (isZero(ServerSession.handshaked ? 1 : 0))
                    {
                        printWriter.println(GameMenu.clientId);
                        ServerSession.pendingSend = ServerSession.constants[2] != 0;
                    }
                    // readLine returns null if the server closes the connection first. trim then
                    // throws a NullPointerException, which ends up in the connection-failure
                    // branch below.
                    final String reply = bufferedReader.readLine().trim();
                    final byte[] expectedBytes = new byte[ServerSession.constants[4]];
                    expectedBytes[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                    expectedBytes[ServerSession.constants[2]] = (byte)ServerSession.constants[3];
                    // Only an exact match after trimming counts as accepted. Any other reply sets
                    // the flag back to false.
                    ServerSession.handshaked = reply.equals(StringCipher.bytesToString(expectedBytes));
                    if (isNonZero(ServerSession.handshaked ? 1 : 0))
                    {
                        final String header = bufferedReader.readLine();
                        // A count that is not a valid integer throws outside the inner try. It is
                        // therefore reported as a connection failure, not as a data error.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        // reachedLimit stops once the index reaches the count, so a count at or
                        // below the start value reads no body lines.
                        for (int i = ServerSession.constants[1]; !reachedLimit(i, lineCount); i++)
                        {
                            final StringBuffer target = body;
                            final String line = bufferedReader.readLine();
                            final byte[] suffixBytes = new byte[ServerSession.constants[4]];
                            suffixBytes[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                            suffixBytes[ServerSession.constants[2]] = (byte)ServerSession.constants[16];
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
                        final byte[] delimiterBytes = new byte[ServerSession.constants[4]];
                        delimiterBytes[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                        delimiterBytes[ServerSession.constants[2]] = (byte)ServerSession.constants[41];
                        // The entries line and the records line are split with the same delimiter,
                        // since both are built from the same two table entries.
                        final String[] entryParts = CommandHandler.splitString(entriesLine, StringCipher.bytesToString(delimiterBytes));
                        for (int j = ServerSession.constants[1]; !reachedLimit(j, entryParts.length); j++)
                        {
                            ServerSession.entries.addElement(entryParts[j].trim());
                        }
                        // Cleared before record parsing, so it is dropped even when parsing fails
                        // below.
                        GameScreen3.cached = null;
                        try
                        {
                            final byte[] recordDelimiterBytes = new byte[ServerSession.constants[4]];
                            recordDelimiterBytes[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                            recordDelimiterBytes[ServerSession.constants[2]] = (byte)ServerSession.constants[41];
                            final String[] records = CommandHandler.splitString(recordsLine, StringCipher.bytesToString(recordDelimiterBytes));
                            // All five parallel arrays are replaced before any record is parsed.
                            // If parsing fails part way, they stay replaced and only partly
                            // filled.
                            AppMain.names = new String[records.length];
                            AppMain.values = new String[records.length];
                            AppMain.priorities = new short[records.length];
                            AppMain.flags = new byte[records.length];
                            AppMain.indices = new int[records.length];
                            for (int k = ServerSession.constants[1]; !reachedLimit(k, records.length); k++)
                            {
                                // Each record must have at least four fields: name, value,
                                // priority and flag. A missing field throws out of bounds and
                                // shows the data-error message.
                                final String record = records[k].trim();
                                final byte[] fieldDelimiterBytes = new byte[ServerSession.constants[4]];
                                fieldDelimiterBytes[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                                fieldDelimiterBytes[ServerSession.constants[2]] = (byte)ServerSession.constants[42];
                                final String[] fields = CommandHandler.splitString(record, StringCipher.bytesToString(fieldDelimiterBytes));
                                AppMain.names[k] = fields[ServerSession.constants[1]];
                                AppMain.values[k] = fields[ServerSession.constants[2]];
                                // The priority must fit in a short, from -32768 to 32767. The flag
                                // must fit in a byte, from -128 to 127. Values outside these
                                // ranges, or text that is not a number, throw
                                // NumberFormatException into the data-error branch.
                                AppMain.priorities[k] = Short.parseShort(fields[ServerSession.constants[4]]);
                                AppMain.flags[k] = Byte.parseByte(fields[ServerSession.constants[5]]);
                                // Starts as the identity order, where each index equals its own
                                // position.
                                AppMain.indices[k] = k;
                            }
                            // Data is saved before the stores are deleted and the screen is
                            // reloaded. The loaded flag is updated only after all four calls
                            // return without throwing.
                            AppMain.saveData();
                            RecordSync.deleteAllStores();
                            GameScreen3.reload();
                            GameScreen3.current.refresh();
                            ServerSession.loaded = (ServerSession.constants[1] != 0);
                        }
                        catch (Exception parseError)
                        {
                            final byte[] errorBytes = new byte[ServerSession.constants[6]];
                            errorBytes[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[2]] = (byte)ServerSession.constants[43];
                            errorBytes[ServerSession.constants[4]] = (byte)ServerSession.constants[0];
                            errorBytes[ServerSession.constants[5]] = (byte)ServerSession.constants[44];
                            errorBytes[ServerSession.constants[7]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[8]] = (byte)ServerSession.constants[45];
                            errorBytes[ServerSession.constants[10]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[11]] = (byte)ServerSession.constants[46];
                            errorBytes[ServerSession.constants[13]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[14]] = (byte)ServerSession.constants[47];
                            errorBytes[ServerSession.constants[16]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[17]] = (byte)ServerSession.constants[48];
                            errorBytes[ServerSession.constants[19]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[20]] = (byte)ServerSession.constants[49];
                            errorBytes[ServerSession.constants[22]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[23]] = (byte)ServerSession.constants[50];
                            errorBytes[ServerSession.constants[24]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[25]] = (byte)ServerSession.constants[46];
                            errorBytes[ServerSession.constants[26]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[27]] = (byte)ServerSession.constants[50];
                            errorBytes[ServerSession.constants[29]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[30]] = (byte)ServerSession.constants[49];
                            errorBytes[ServerSession.constants[32]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[33]] = (byte)ServerSession.constants[51];
                            errorBytes[ServerSession.constants[34]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[35]] = (byte)ServerSession.constants[52];
                            errorBytes[ServerSession.constants[36]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[37]] = (byte)ServerSession.constants[46];
                            errorBytes[ServerSession.constants[38]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[39]] = (byte)ServerSession.constants[53];
                            errorBytes[ServerSession.constants[0]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[54]] = (byte)ServerSession.constants[55];
                            errorBytes[ServerSession.constants[46]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[56]] = (byte)ServerSession.constants[57];
                            errorBytes[ServerSession.constants[58]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[59]] = (byte)ServerSession.constants[52];
                            errorBytes[ServerSession.constants[60]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[61]] = (byte)ServerSession.constants[46];
                            errorBytes[ServerSession.constants[62]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[63]] = (byte)ServerSession.constants[53];
                            errorBytes[ServerSession.constants[64]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[65]] = (byte)ServerSession.constants[66];
                            errorBytes[ServerSession.constants[67]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[68]] = (byte)ServerSession.constants[69];
                            errorBytes[ServerSession.constants[41]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[70]] = (byte)ServerSession.constants[71];
                            errorBytes[ServerSession.constants[12]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[72]] = (byte)ServerSession.constants[66];
                            errorBytes[ServerSession.constants[73]] = (byte)ServerSession.constants[1];
                            errorBytes[ServerSession.constants[3]] = (byte)ServerSession.constants[69];
                            GameScreen3.showMessage(StringCipher.bytesToString(errorBytes));
                        }
                    }
                    else
                    {
                        // On a rejected handshake, the server's next line is shown to the user as
                        // is, and the loop tries again.
                        GameScreen3.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception connectError)
                {
                    connectError.printStackTrace();
                    final byte[] failureBytes = new byte[ServerSession.constants[28]];
                    failureBytes[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[2]] = (byte)ServerSession.constants[74];
                    failureBytes[ServerSession.constants[4]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[5]] = (byte)ServerSession.constants[52];
                    failureBytes[ServerSession.constants[7]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[8]] = (byte)ServerSession.constants[75];
                    failureBytes[ServerSession.constants[10]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[11]] = (byte)ServerSession.constants[51];
                    failureBytes[ServerSession.constants[13]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[14]] = (byte)ServerSession.constants[76];
                    failureBytes[ServerSession.constants[16]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[17]] = (byte)ServerSession.constants[46];
                    failureBytes[ServerSession.constants[19]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[20]] = (byte)ServerSession.constants[77];
                    failureBytes[ServerSession.constants[22]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[23]] = (byte)ServerSession.constants[52];
                    failureBytes[ServerSession.constants[24]] = (byte)ServerSession.constants[0];
                    failureBytes[ServerSession.constants[25]] = (byte)ServerSession.constants[78];
                    failureBytes[ServerSession.constants[26]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[27]] = (byte)ServerSession.constants[46];
                    failureBytes[ServerSession.constants[29]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[30]] = (byte)ServerSession.constants[79];
                    failureBytes[ServerSession.constants[32]] = (byte)ServerSession.constants[0];
                    failureBytes[ServerSession.constants[33]] = (byte)ServerSession.constants[80];
                    failureBytes[ServerSession.constants[34]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[35]] = (byte)ServerSession.constants[77];
                    failureBytes[ServerSession.constants[36]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[37]] = (byte)ServerSession.constants[46];
                    failureBytes[ServerSession.constants[38]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[39]] = (byte)ServerSession.constants[51];
                    failureBytes[ServerSession.constants[0]] = (byte)ServerSession.constants[0];
                    failureBytes[ServerSession.constants[54]] = (byte)ServerSession.constants[81];
                    failureBytes[ServerSession.constants[46]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[56]] = (byte)ServerSession.constants[45];
                    failureBytes[ServerSession.constants[58]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[59]] = (byte)ServerSession.constants[46];
                    failureBytes[ServerSession.constants[60]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[61]] = (byte)ServerSession.constants[77];
                    failureBytes[ServerSession.constants[62]] = (byte)ServerSession.constants[0];
                    failureBytes[ServerSession.constants[63]] = (byte)ServerSession.constants[82];
                    failureBytes[ServerSession.constants[64]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[65]] = (byte)ServerSession.constants[45];
                    failureBytes[ServerSession.constants[67]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[68]] = (byte)ServerSession.constants[46];
                    failureBytes[ServerSession.constants[41]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[70]] = (byte)ServerSession.constants[53];
                    failureBytes[ServerSession.constants[12]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[72]] = (byte)ServerSession.constants[66];
                    failureBytes[ServerSession.constants[73]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[3]] = (byte)ServerSession.constants[69];
                    failureBytes[ServerSession.constants[6]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[9]] = (byte)ServerSession.constants[71];
                    failureBytes[ServerSession.constants[83]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[15]] = (byte)ServerSession.constants[66];
                    failureBytes[ServerSession.constants[18]] = (byte)ServerSession.constants[1];
                    failureBytes[ServerSession.constants[21]] = (byte)ServerSession.constants[69];
                    GameScreen3.showMessage(StringCipher.bytesToString(failureBytes));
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
        ServerSession.constants = new int[84];
        ServerSession.constants[0] = ((0x77 ^ 0x10) << 1 ^ 70 + 19 - -57 + 47) << 1;
        ServerSession.constants[1] = (0x15 ^ 0x40) & ~(0xED ^ 0xB8);
        ServerSession.constants[2] = 1;
        ServerSession.constants[3] = 0xAB ^ 0x9A;
        ServerSession.constants[4] = 1 << 1;
        ServerSession.constants[5] = 3;
        ServerSession.constants[6] = ((0xA5 ^ 0xA2) << 3 ^ (0xA4 ^ 0x85)) << 1;
        ServerSession.constants[7] = 1 << (1 << 1);
        ServerSession.constants[8] = 0xDA ^ 0xBD ^ (8 ^ 0x39) << 1;
        ServerSession.constants[9] = 0xA1 ^ 0x92;
        ServerSession.constants[10] = 3 << 1;
        ServerSession.constants[11] = (0x2F ^ 0x7A) << 1 ^ 139 + 71 - 116 + 79;
        ServerSession.constants[12] = (116 + 160 - 242 + 179 ^ (0x48 ^ 0x29) << 1) << 1;
        ServerSession.constants[13] = 1 << 3;
        ServerSession.constants[14] = (0xAA ^ 0xAD) << (1 << (1 << 1)) ^ (0x31 ^ 0x48);
        ServerSession.constants[15] = 0x3F ^ 0 ^ (0x64 ^ 0x61) << 1;
        ServerSession.constants[16] = (1 << (0x94 ^ 0x93) ^ 2 + 129 - 123 + 125) << 1;
        ServerSession.constants[17] = 0x85 ^ 0x8E;
        ServerSession.constants[18] = (0x34 ^ 0x6F ^ 1 << (3 << 1)) << 1;
        ServerSession.constants[19] = 3 << (1 << 1);
        ServerSession.constants[20] = (0x1D ^ 0x3E) << (1 << 1) ^ 86 + 49 - 7 + 1;
        ServerSession.constants[21] = 0xB0 ^ 0x87;
        ServerSession.constants[22] = (0x9A ^ 0x9D) << 1;
        ServerSession.constants[23] = (0x7B ^ 0x6E) << 1 ^ (0x79 ^ 0x5C);
        ServerSession.constants[24] = 1 << (1 << (1 << 1));
        ServerSession.constants[25] = 0xD3 ^ 0xC2;
        ServerSession.constants[26] = ((0x3D ^ 0x30) << 1 ^ (0x9C ^ 0x8F)) << 1;
        ServerSession.constants[27] = 1 << (3 << 1) ^ (0xEF ^ 0xBC);
        ServerSession.constants[28] = ((0x13 ^ 4) << (1 << 1) ^ (0x3A ^ 0x61)) << 3;
        ServerSession.constants[29] = (0xB4 ^ 0xB1) << (1 << 1);
        ServerSession.constants[30] = 16 + 141 - 115 + 167 ^ (0x55 ^ 0x64) << (1 << 1);
        ServerSession.constants[31] = 48 + 180 - 70 + 29 ^ (0x3F ^ 0x7E) << 1;
        ServerSession.constants[32] = (0x95 ^ 0x9E) << 1;
        ServerSession.constants[33] = (0xD3 ^ 0x92) << 1 ^ 50 + 145 - 175 + 129;
        ServerSession.constants[34] = 3 << 3;
        ServerSession.constants[35] = 1 + 95 - 12 + 43 ^ (0xAD ^ 0x9E) << 1;
        ServerSession.constants[36] = ((0x94 ^ 0xB3) << 1 ^ (0xD1 ^ 0x92)) << 1;
        ServerSession.constants[37] = 0x69 ^ 0x72;
        ServerSession.constants[38] = (0xB6 ^ 0xB1) << (1 << 1);
        ServerSession.constants[39] = (0x7A ^ 0x6F) << 3 ^ 126 + 161 - 173 + 67;
        ServerSession.constants[40] = 1684 + 2769 - 3865 + 2745 << 1;
        ServerSession.constants[41] = (0xB ^ 6 ^ 3 << 1) << (1 << 1);
        ServerSession.constants[42] = ((0x62 ^ 0x79) << (1 << 1) ^ (0xCB ^ 0xBA)) << 1;
        ServerSession.constants[43] = ((0x83 ^ 0xBA) << 1 ^ (0x73 ^ 0x12)) << (1 << 1);
        ServerSession.constants[44] = -(53 + 46 - 14 + 52 ^ (0x55 ^ 0x50) << (0x42 ^ 0x47));
        ServerSession.constants[45] = 0xC1 ^ 0xA8;
        ServerSession.constants[46] = 1 << (0x5F ^ 0x5A);
        ServerSession.constants[47] = (0x56 ^ 0x4D) << (1 << 1);
        ServerSession.constants[48] = 0xE ^ 0x2D ^ (0x81 ^ 0x92) << (1 << 1);
        ServerSession.constants[49] = 22 + 160 - 55 + 34 ^ 3 << (3 << 1);
        ServerSession.constants[50] = (141 + 129 - 175 + 78 ^ (0xAC ^ 0x81) << (1 << 1)) << (1 << 1);
        ServerSession.constants[51] = (1 << (3 << 1) ^ (0x6B ^ 0x1C)) << 1;
        ServerSession.constants[52] = (0xBB ^ 0xB6) << 3;
        ServerSession.constants[53] = 0x17 ^ 0x64;
        ServerSession.constants[54] = 0x3A ^ 0x25;
        ServerSession.constants[55] = -(0x9B ^ 0x84);
        ServerSession.constants[56] = 0x30 ^ 0x11;
        ServerSession.constants[57] = (0x60 ^ 0x5F) << 1 ^ (0x5B ^ 0x46);
        ServerSession.constants[58] = (0xA6 ^ 0xB7) << 1;
        ServerSession.constants[59] = (0x6A ^ 0x59) << 1 ^ (0xDA ^ 0x9F);
        ServerSession.constants[60] = (8 + 143 - 134 + 138 ^ (0xFC ^ 0xB5) << 1) << (1 << 1);
        ServerSession.constants[61] = 0x5A ^ 0x7F;
        ServerSession.constants[62] = ((0x28 ^ 0x39) << 3 ^ 62 + 53 - 38 + 78) << 1;
        ServerSession.constants[63] = 0x60 ^ 0x47;
        ServerSession.constants[64] = (0xF ^ 0xA) << 3;
        ServerSession.constants[65] = 0x5C ^ 0x75;
        ServerSession.constants[66] = (0x6A ^ 0x5B) << (1 << 1) ^ 22 + 109 - 64 + 94;
        ServerSession.constants[67] = (0x78 ^ 0x2D ^ 1 << (3 << 1)) << 1;
        ServerSession.constants[68] = 0xB ^ 0x20;
        ServerSession.constants[69] = ((0x85 ^ 0xA6) << (1 << 1) ^ 50 + 49 - -65 + 17) << 1;
        ServerSession.constants[70] = 0x1D ^ 0x30;
        ServerSession.constants[71] = ((0x2A ^ 0x23) << (1 << 1) ^ (0x85 ^ 0x9A)) << 1;
        ServerSession.constants[72] = 0x41 ^ 0x6E;
        ServerSession.constants[73] = 3 << (1 << (1 << 1));
        ServerSession.constants[74] = 0xD5 ^ 0x9E;
        ServerSession.constants[75] = -(139 + 137 - 120 + 13 ^ 39 + 146 - 150 + 130);
        ServerSession.constants[76] = 0x16 ^ 0x71;
        ServerSession.constants[77] = (3 ^ 0x1E) << (1 << 1);
        ServerSession.constants[78] = -((0x45 ^ 0x50) << 3 ^ 88 + 94 - 80 + 47);
        ServerSession.constants[79] = 0x62 ^ 0x4F ^ (0x7F ^ 0x5C) << 1;
        ServerSession.constants[80] = -(71 + 48 - 54 + 62 << 1 ^ 63 + 1 - -83 + 44);
        ServerSession.constants[81] = -((0x5E ^ 0x47) << 1 ^ (0x3A ^ 0x27));
        ServerSession.constants[82] = -(5 ^ 0x20);
        ServerSession.constants[83] = (0x4D ^ 0x40) << (1 << 1);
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
        ServerSession.loaded = false;
        ServerSession.handshaked = false;
        ServerSession.entries = null;
        ServerSession.pendingSend = false;
        ServerSession.constants = null;
    }
}
