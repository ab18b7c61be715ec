/*
 * Runs a background sync with a game server and a tick-driven screen switch, sharing all state
 * through public static fields. pickRandomFn loops while cont is true. Each pass waits, opens a
 * socket and sends the client hello until the reply is accepted. It then reads a message block, a
 * name list and an item table into GameScreen4.messages3, entries and the GameMidlet item arrays,
 * saves them and enters the main menu. onTick counts ticks in timer and, past a threshold, routes
 * to the main menu or the input handler by LoginScreen.selectedWorld. Every size, index and string
 * byte comes from intPool, so initIntPool must run first; clears resets every field and nulls the
 * pool.
 */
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
 * Overrides onTick from GameRunner; every other member is static, so all instances share the same
 * sync state.
 */
public final class ServerSyncTask extends GameRunner
{

    /**
     * Tick counter raised by onTick on every call; only clears sets it back to zero.
     */
    public static int timer;
    /**
     * The polling loop in pickRandomFn runs only while this is true. It starts false and neither
     * cinitclone nor this class sets it true, so it must be set before pickRandomFn is called or
     * the method returns at once.
     */
    public static boolean cont;
    /**
     * Result of the latest reply check; while false, each poll sends the client hello again.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed names from the server's names line; created by cinitclone and nulled by
     * clears.
     */
    public static ServerResponses entries;
    /**
     * Becomes true after the first hello is written; until then each poll shows the waiting notice
     * first.
     */
    public static boolean handshakeSent;
    // Shared integer constants used for array sizes, indexes and encoded string bytes.
    private static int[] intPool;

    static {
        // Registers the class with Static before the pool and entries are built, so the
        // registration happens even if cinitclone later throws.
        Static.regClass(147);
        cinitclone();
    }

    /**
     * Builds the pool before creating entries, so it can be called again after clears to restore
     * both. It leaves timer, cont and the two flags at whatever values they hold.
     */
    public static void cinitclone() {
        initIntPool();
        entries = new ServerResponses();
    }

    @Override
    public final void onTick() {
        // Strictly greater: the branch starts on the first tick after timer passes the pool
        // threshold, and repeats on every later tick because nothing resets timer here.
        if (isGreater(timer, intPool[0])) {
            // Zero counts as a valid world and leads to the main menu; only a negative value goes
            // to the input handler. Both paths call initObjects first so the target screen exists.
            if (isNonNegative(LoginScreen.selectedWorld)) {
                GameScreen3.initObjects();
                GameScreen3.mainMenu.enter();
                if (null != null) {
                    return;
                }
            } else {
                GameScreen3.initObjects();
                GameScreen3.inputHandler.show();
            }
        }
        // Adds one (intPool[1] is the length of a one-space string) after the check, so the first
        // tick compares the value timer held before it.
        timer += intPool[1];
    }

    // Polls the server until the server table has been received and applied.
    public static void pickRandomFn() {
        "".length();
        if (((0x57 ^ 0x52) << (" ".length() << " ".length()) & ~((0xc ^ 9) << (" ".length() << " ".length()))) != 0) {
            return;
        }
        // Re-checked after every pass and after the outer catch's continue, so clearing cont is
        // the way to end the loop.
        while (!isZero(cont ? 1 : 0)) {
            try {
                // The waiting notice shows only until the first hello has gone out, not while
                // later polls wait for acceptance.
                if (isZero(handshakeSent ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // Fixed pause before every attempt, the first included. An InterruptedException
                // lands in the outermost catch, which moves on to the next pass.
                Thread.sleep(3120L);
                // Host name bytes are filled in pairs from pool entries and turned into a String
                // by StringCipher.pairsToString; the error and failure notices below are built the
                // same way.
                byte[] hostBytes = new byte[intPool[2]];
                hostBytes[intPool[3]] = (byte) intPool[3];
                hostBytes[intPool[1]] = (byte) intPool[4];
                hostBytes[intPool[5]] = (byte) intPool[3];
                hostBytes[intPool[6]] = (byte) intPool[7];
                hostBytes[intPool[8]] = (byte) intPool[3];
                hostBytes[intPool[0]] = (byte) intPool[9];
                hostBytes[intPool[10]] = (byte) intPool[3];
                hostBytes[intPool[11]] = (byte) intPool[12];
                hostBytes[intPool[13]] = (byte) intPool[3];
                hostBytes[intPool[14]] = (byte) intPool[15];
                hostBytes[intPool[16]] = (byte) intPool[3];
                hostBytes[intPool[17]] = (byte) intPool[18];
                hostBytes[intPool[19]] = (byte) intPool[3];
                hostBytes[intPool[20]] = (byte) intPool[21];
                hostBytes[intPool[22]] = (byte) intPool[3];
                hostBytes[intPool[23]] = (byte) intPool[12];
                hostBytes[intPool[24]] = (byte) intPool[3];
                hostBytes[intPool[25]] = (byte) intPool[21];
                hostBytes[intPool[26]] = (byte) intPool[3];
                hostBytes[intPool[27]] = (byte) intPool[28];
                hostBytes[intPool[29]] = (byte) intPool[3];
                hostBytes[intPool[30]] = (byte) intPool[31];
                hostBytes[intPool[32]] = (byte) intPool[3];
                hostBytes[intPool[33]] = (byte) intPool[12];
                hostBytes[intPool[34]] = (byte) intPool[3];
                hostBytes[intPool[35]] = (byte) intPool[7];
                hostBytes[intPool[36]] = (byte) intPool[3];
                hostBytes[intPool[37]] = (byte) intPool[9];
                hostBytes[intPool[38]] = (byte) intPool[3];
                hostBytes[intPool[39]] = (byte) intPool[4];
                String host = StringCipher.pairsToString(hostBytes);
                int port = intPool[40];
                // Try-with-resources closes the socket at the end of each pass, so every poll uses
                // a fresh connection.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The autoflush flag is true because intPool[1] is 1, so println pushes the
                    // hello out immediately without an explicit flush.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), intPool[1] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // The hello goes out only while not authenticated; once a reply is accepted,
                    // later passes just read.
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        handshakeSent = intPool[1] != 0;
                    }
                    // readLine returns null when the server closes early; trim then throws
                    // NullPointerException, which the catch at the end of the socket block turns
                    // into the failure notice.
                    String response = reader.readLine();
                    String trimmed = response.trim();
                    byte[] okBytes = new byte[intPool[5]];
                    okBytes[intPool[3]] = (byte) intPool[3];
                    okBytes[intPool[1]] = (byte) intPool[4];
                    // Re-evaluated on every pass, so a reply that does not match resets
                    // authenticated to false and the next pass sends the hello again.
                    authenticated = trimmed.equals(StringCipher.pairsToString(okBytes));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // The server must send, in order: header, a decimal line count, that many
                        // lines, a footer, the item table line and the names line. Reading in any
                        // other order assigns the wrong lines.
                        String header = reader.readLine();
                        // A non-numeric count throws NumberFormatException, handled by the catch
                        // at the end of the socket block.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        int i = intPool[3];
                        "".length();
                        if (null != null) {
                            return;
                        }
                        // Runs while i < lineCount, so a zero or negative count reads no body
                        // lines.
                        for (; !isAtLeast(i, lineCount); i++) {
                            // Each line is followed by the separator, the last one included. If
                            // the stream ends, readLine gives null and StringBuffer.append writes
                            // the text "null".
                            StringBuffer appended = buffer.append(reader.readLine());
                            byte[] separatorBytes = new byte[intPool[5]];
                            separatorBytes[intPool[3]] = (byte) intPool[3];
                            separatorBytes[intPool[1]] = (byte) intPool[16];
                            appended.append(StringCipher.pairsToString(separatorBytes));
                            "".length();
                        }
                        String footer = reader.readLine();
                        // Adds three elements in a fixed order: header, joined body, footer.
                        GameScreen4.messages3.addElement(header);
                        GameScreen4.messages3.addElement(buffer.toString());
                        GameScreen4.messages3.addElement(footer);
                        String tableLine = reader.readLine();
                        String namesLine = reader.readLine();
                        byte[] delimiterBytes = new byte[intPool[5]];
                        delimiterBytes[intPool[3]] = (byte) intPool[3];
                        delimiterBytes[intPool[1]] = (byte) intPool[41];
                        // Names are split on the same delimiter that splits table rows at the rows
                        // step below.
                        String[] names = NetworkClient4.split(namesLine, StringCipher.pairsToString(delimiterBytes));
                        int j = intPool[3];
                        "".length();
                        if (null != null) {
                            return;
                        }
                        for (; !isAtLeast(j, names.length); j++) {
                            // Appends without clearing entries first, so every accepted poll adds
                            // its names after the earlier ones.
                            entries.addElement(names[j].trim());
                        }
                        // Clears the active dialog before the table is parsed, so this happens
                        // even if parsing then fails.
                        GameScreen3.activeDialog = null;
                        try {
                            byte[] rowDelimiterBytes = new byte[intPool[5]];
                            rowDelimiterBytes[intPool[3]] = (byte) intPool[3];
                            rowDelimiterBytes[intPool[1]] = (byte) intPool[41];
                            String[] rows = NetworkClient4.split(tableLine, StringCipher.pairsToString(rowDelimiterBytes));
                            // All five arrays are replaced before any row is parsed. If a row
                            // fails, the rows after it keep default values (null strings, zero
                            // numbers) and saveItems is not reached.
                            GameMidlet.itemNames = new String[rows.length];
                            GameMidlet.itemValues = new String[rows.length];
                            GameMidlet.itemCodes = new short[rows.length];
                            GameMidlet.itemFlags = new byte[rows.length];
                            GameMidlet.itemIds = new int[rows.length];
                            int k = intPool[3];
                            "".length();
                            if (" ".length() << (" ".length() << " ".length())
                                    != " ".length() << (" ".length() << " ".length())) {
                                return;
                            }
                            for (; !isAtLeast(k, rows.length); k++) {
                                String row = rows[k].trim();
                                byte[] fieldDelimiterBytes = new byte[intPool[5]];
                                fieldDelimiterBytes[intPool[3]] = (byte) intPool[3];
                                fieldDelimiterBytes[intPool[1]] = (byte) intPool[42];
                                // Each row is trimmed and split into fields, and at least four are
                                // needed: name, value, short code, byte flag; extra fields are
                                // ignored. For example, a flag field of 200 exceeds Byte's
                                // -128..127 range, so Byte.parseByte throws and the catch shows
                                // the error notice.
                                String[] fields = NetworkClient4.split(row, StringCipher.pairsToString(fieldDelimiterBytes));
                                GameMidlet.itemNames[k] = fields[intPool[3]];
                                GameMidlet.itemValues[k] = fields[intPool[1]];
                                GameMidlet.itemCodes[k] = Short.parseShort(fields[intPool[5]]);
                                GameMidlet.itemFlags[k] = Byte.parseByte(fields[intPool[6]]);
                                // The id is simply the row's position, so ids are 0 to rows.length
                                // - 1 in table order.
                                GameMidlet.itemIds[k] = k;
                            }
                            // Persists the new item arrays, then calls RecordStoreSync.deleteAll,
                            // rebuilds the screen objects and enters the main menu; this order
                            // runs only after every row parsed.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // cont becomes false, ending the loop after this pass, when intPool[3]
                            // is zero.
                            cont = intPool[3] != 0;
                        } catch (Exception e) {
                            byte[] errorBytes = new byte[intPool[7]];
                            errorBytes[intPool[3]] = (byte) intPool[3];
                            errorBytes[intPool[1]] = (byte) intPool[43];
                            errorBytes[intPool[5]] = (byte) intPool[2];
                            errorBytes[intPool[6]] = (byte) intPool[44];
                            errorBytes[intPool[8]] = (byte) intPool[3];
                            errorBytes[intPool[0]] = (byte) intPool[45];
                            errorBytes[intPool[10]] = (byte) intPool[3];
                            errorBytes[intPool[11]] = (byte) intPool[46];
                            errorBytes[intPool[13]] = (byte) intPool[3];
                            errorBytes[intPool[14]] = (byte) intPool[47];
                            errorBytes[intPool[16]] = (byte) intPool[3];
                            errorBytes[intPool[17]] = (byte) intPool[48];
                            errorBytes[intPool[19]] = (byte) intPool[3];
                            errorBytes[intPool[20]] = (byte) intPool[49];
                            errorBytes[intPool[22]] = (byte) intPool[3];
                            errorBytes[intPool[23]] = (byte) intPool[50];
                            errorBytes[intPool[24]] = (byte) intPool[3];
                            errorBytes[intPool[25]] = (byte) intPool[46];
                            errorBytes[intPool[26]] = (byte) intPool[3];
                            errorBytes[intPool[27]] = (byte) intPool[50];
                            errorBytes[intPool[29]] = (byte) intPool[3];
                            errorBytes[intPool[30]] = (byte) intPool[49];
                            errorBytes[intPool[32]] = (byte) intPool[3];
                            errorBytes[intPool[33]] = (byte) intPool[51];
                            errorBytes[intPool[34]] = (byte) intPool[3];
                            errorBytes[intPool[35]] = (byte) intPool[52];
                            errorBytes[intPool[36]] = (byte) intPool[3];
                            errorBytes[intPool[37]] = (byte) intPool[46];
                            errorBytes[intPool[38]] = (byte) intPool[3];
                            errorBytes[intPool[39]] = (byte) intPool[53];
                            errorBytes[intPool[2]] = (byte) intPool[3];
                            errorBytes[intPool[54]] = (byte) intPool[55];
                            errorBytes[intPool[46]] = (byte) intPool[3];
                            errorBytes[intPool[56]] = (byte) intPool[57];
                            errorBytes[intPool[58]] = (byte) intPool[3];
                            errorBytes[intPool[59]] = (byte) intPool[52];
                            errorBytes[intPool[60]] = (byte) intPool[3];
                            errorBytes[intPool[61]] = (byte) intPool[46];
                            errorBytes[intPool[62]] = (byte) intPool[3];
                            errorBytes[intPool[63]] = (byte) intPool[53];
                            errorBytes[intPool[64]] = (byte) intPool[3];
                            errorBytes[intPool[65]] = (byte) intPool[66];
                            errorBytes[intPool[67]] = (byte) intPool[3];
                            errorBytes[intPool[68]] = (byte) intPool[69];
                            errorBytes[intPool[41]] = (byte) intPool[3];
                            errorBytes[intPool[70]] = (byte) intPool[71];
                            errorBytes[intPool[12]] = (byte) intPool[3];
                            errorBytes[intPool[72]] = (byte) intPool[66];
                            errorBytes[intPool[73]] = (byte) intPool[3];
                            errorBytes[intPool[4]] = (byte) intPool[69];
                            GameScreen3.showTimedNotice(StringCipher.pairsToString(errorBytes));
                            "".length();
                            if (null != null) {
                                return;
                            }
                        }
                        "".length();
                        if (((0x2a ^ 0x3b) << "   ".length() ^ 77 + 122 - 62 + 4) == 0) {
                            return;
                        }
                    } else {
                        // When the reply is not accepted, the server's next line is shown to the
                        // user as the notice text.
                        GameScreen3.showTimedNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    byte[] failureBytes = new byte[intPool[28]];
                    failureBytes[intPool[3]] = (byte) intPool[3];
                    failureBytes[intPool[1]] = (byte) intPool[74];
                    failureBytes[intPool[5]] = (byte) intPool[3];
                    failureBytes[intPool[6]] = (byte) intPool[52];
                    failureBytes[intPool[8]] = (byte) intPool[3];
                    failureBytes[intPool[0]] = (byte) intPool[75];
                    failureBytes[intPool[10]] = (byte) intPool[3];
                    failureBytes[intPool[11]] = (byte) intPool[51];
                    failureBytes[intPool[13]] = (byte) intPool[3];
                    failureBytes[intPool[14]] = (byte) intPool[76];
                    failureBytes[intPool[16]] = (byte) intPool[3];
                    failureBytes[intPool[17]] = (byte) intPool[46];
                    failureBytes[intPool[19]] = (byte) intPool[3];
                    failureBytes[intPool[20]] = (byte) intPool[77];
                    failureBytes[intPool[22]] = (byte) intPool[3];
                    failureBytes[intPool[23]] = (byte) intPool[52];
                    failureBytes[intPool[24]] = (byte) intPool[2];
                    failureBytes[intPool[25]] = (byte) intPool[78];
                    failureBytes[intPool[26]] = (byte) intPool[3];
                    failureBytes[intPool[27]] = (byte) intPool[46];
                    failureBytes[intPool[29]] = (byte) intPool[3];
                    failureBytes[intPool[30]] = (byte) intPool[79];
                    failureBytes[intPool[32]] = (byte) intPool[2];
                    failureBytes[intPool[33]] = (byte) intPool[80];
                    failureBytes[intPool[34]] = (byte) intPool[3];
                    failureBytes[intPool[35]] = (byte) intPool[77];
                    failureBytes[intPool[36]] = (byte) intPool[3];
                    failureBytes[intPool[37]] = (byte) intPool[46];
                    failureBytes[intPool[38]] = (byte) intPool[3];
                    failureBytes[intPool[39]] = (byte) intPool[51];
                    failureBytes[intPool[2]] = (byte) intPool[2];
                    failureBytes[intPool[54]] = (byte) intPool[81];
                    failureBytes[intPool[46]] = (byte) intPool[3];
                    failureBytes[intPool[56]] = (byte) intPool[45];
                    failureBytes[intPool[58]] = (byte) intPool[3];
                    failureBytes[intPool[59]] = (byte) intPool[46];
                    failureBytes[intPool[60]] = (byte) intPool[3];
                    failureBytes[intPool[61]] = (byte) intPool[77];
                    failureBytes[intPool[62]] = (byte) intPool[2];
                    failureBytes[intPool[63]] = (byte) intPool[82];
                    failureBytes[intPool[64]] = (byte) intPool[3];
                    failureBytes[intPool[65]] = (byte) intPool[45];
                    failureBytes[intPool[67]] = (byte) intPool[3];
                    failureBytes[intPool[68]] = (byte) intPool[46];
                    failureBytes[intPool[41]] = (byte) intPool[3];
                    failureBytes[intPool[70]] = (byte) intPool[53];
                    failureBytes[intPool[12]] = (byte) intPool[3];
                    failureBytes[intPool[72]] = (byte) intPool[66];
                    failureBytes[intPool[73]] = (byte) intPool[3];
                    failureBytes[intPool[4]] = (byte) intPool[69];
                    failureBytes[intPool[7]] = (byte) intPool[3];
                    failureBytes[intPool[9]] = (byte) intPool[71];
                    failureBytes[intPool[83]] = (byte) intPool[3];
                    failureBytes[intPool[15]] = (byte) intPool[66];
                    failureBytes[intPool[18]] = (byte) intPool[3];
                    failureBytes[intPool[21]] = (byte) intPool[69];
                    GameScreen3.showTimedNotice(StringCipher.pairsToString(failureBytes));
                }
            } catch (Exception e) {
                continue;
            }
            "".length();
            if (((0x29 ^ 0x50 ^ (0xa ^ 0xf) << (" ".length() << (" ".length() << " ".length()))) << " ".length()
                    & ((0x9f ^ 0xc6 ^ (0x51 ^ 0x56) << (" ".length() << (" ".length() << " ".length())))
                    << " ".length() ^ -" ".length())) <= -" ".length()) {
                return;
            }
        }
    }

    /**
     * Fills all 84 entries from literal arithmetic only, so the result does not depend on other
     * state. It must run before onTick or pickRandomFn reads the pool; indexes used in this class
     * reach 83.
     */
    private static void initIntPool() {
        intPool = new int[84];
        intPool[0] = 0x71 ^ 0x74;
        intPool[1] = " ".length();
        intPool[2] = (35 + 52 - -5 + 59 ^ (0xab ^ 0xb8) << "   ".length()) << " ".length();
        intPool[3] = (100 + 97 - 133 + 73 ^ (0x81 ^ 0xc0) << " ".length()) << "   ".length() & ((44 + 81 - 61 + 123
                ^ (0x19 ^ 0x12) << (" ".length() << (" ".length() << " ".length()))) << "   ".length() ^ -" ".length());
        intPool[4] = 0x6c ^ 0x5d;
        intPool[5] = " ".length() << " ".length();
        intPool[6] = "   ".length();
        intPool[7] = (0xbc ^ 0xa5) << " ".length();
        intPool[8] = " ".length() << (" ".length() << " ".length());
        intPool[9] = 0x11 ^ 0x22;
        intPool[10] = "   ".length() << " ".length();
        intPool[11] = 0x93 ^ 0x94;
        intPool[12] = (0x2c ^ 0x3b) << " ".length();
        intPool[13] = " ".length() << "   ".length();
        intPool[14] = 0xa8 ^ 0xa1;
        intPool[15] = 86 + 31 - 17 + 45 ^ (0x1c ^ 0x35) << (" ".length() << " ".length());
        intPool[16] = (0x9c ^ 0x99) << " ".length();
        intPool[17] = 0xcc ^ 0xc7;
        intPool[18] = (0x7a ^ 0x61) << " ".length();
        intPool[19] = "   ".length() << (" ".length() << " ".length());
        intPool[20] = 0x9e ^ 0x93;
        intPool[21] = (0x5a ^ 0x4b) << "   ".length() ^ 50 + 24 - -27 + 90;
        intPool[22] = (129 + 150 - 132 + 42 ^ (0x2f ^ 0x72) << " ".length()) << " ".length();
        intPool[23] = 34 + 129 - 62 + 66 ^ (0x91 ^ 0x84) << "   ".length();
        intPool[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        intPool[25] = 0x68 ^ 0x79;
        intPool[26] = (0x99 ^ 0x90) << " ".length();
        intPool[27] = 0xd4 ^ 0xc7;
        intPool[28] = (0x63 ^ 0x64) << "   ".length();
        intPool[29] = (0xa7 ^ 0xa2) << (" ".length() << " ".length());
        intPool[30] = 0x32 ^ 0x27;
        intPool[31] = 0x21 ^ 0x18;
        intPool[32] = (0x1f ^ 0x14) << " ".length();
        intPool[33] = 0x95 ^ 0x82;
        intPool[34] = "   ".length() << "   ".length();
        intPool[35] = (0xc0 ^ 0xc5) << (" ".length() << " ".length()) ^ (0x76 ^ 0x7b);
        intPool[36] = ("   ".length() << " ".length() ^ (0x77 ^ 0x7c)) << " ".length();
        intPool[37] = 0x22 ^ 0x39;
        intPool[38] = (0x13 ^ 0x14) << (" ".length() << " ".length());
        intPool[39] = 0x71 ^ 0x6c;
        intPool[40] = 1037 + 1265 - 1201 + 472 + (62 + 627 - 602 + 652 << (" ".length() << " ".length()))
                - (942 + 151 - -270 + 458 << " ".length()) + (1154 + 346 - 1120 + 843 << " ".length()) << " ".length();
        intPool[41] = (30 + 104 - 70 + 63 ^ (0x37 ^ 0x2a) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        intPool[42] = (0x44 ^ 0x59) << " ".length();
        intPool[43] = ((0x15 ^ 0x20) << (" ".length() << " ".length()) ^ 11 + 40 - 19 + 167)
                << (" ".length() << " ".length());
        intPool[44] = -((0x4d ^ 0x62) << " ".length() ^ (0xdc ^ 0xab));
        intPool[45] = 0x10 ^ 0x5d ^ (0x14 ^ 0x1d) << (" ".length() << " ".length());
        intPool[46] = " ".length() << (0xb7 ^ 0x9e ^ (0x66 ^ 0x6d) << (" ".length() << " ".length()));
        intPool[47] = (8 ^ 0x13) << (" ".length() << " ".length());
        intPool[48] = 0xf2 ^ 0x87 ^ (0x5a ^ 0x57) << " ".length();
        intPool[49] = 0xb5 ^ 0xaa ^ (6 ^ 0x39) << " ".length();
        intPool[50] = (0x51 ^ 0x48) << (" ".length() << " ".length());
        intPool[51] = (0x26 ^ 0x11) << " ".length();
        intPool[52] = (0x9b ^ 0x96) << "   ".length();
        intPool[53] = 0xe6 ^ 0x95;
        intPool[54] = 0x88 ^ 0x97;
        intPool[55] = -((2 ^ 0x33) << " ".length() ^ (0x2e ^ 0x53));
        intPool[56] = 0xae ^ 0x8f;
        intPool[57] = 44 + 103 - 60 + 108 ^ (0xf ^ 0xa) << (0x3d ^ 0x38);
        intPool[58] = (0x24 ^ 0x35) << " ".length();
        intPool[59] = (0xaf ^ 0x96) << (" ".length() << " ".length()) ^ 34 + 69 - 36 + 132;
        intPool[60] = ((0x3b ^ 0x5c) << " ".length() ^ 69 + 6 - 23 + 147) << (" ".length() << " ".length());
        intPool[61] = 0x54 ^ 0x51 ^ " ".length() << (0x96 ^ 0x93);
        intPool[62] = ((0x5b ^ 0x72) << (" ".length() << " ".length()) ^ 101 + 74 - 17 + 25) << " ".length();
        intPool[63] = (0x73 ^ 0x4a) << (" ".length() << " ".length()) ^ 30 + 33 - -59 + 73;
        intPool[64] = ((0x2a ^ 0x79) << " ".length() ^ 81 + 10 - -2 + 70) << "   ".length();
        intPool[65] = (0x17 ^ 0x1e) << " ".length() ^ (0x97 ^ 0xac);
        intPool[66] = 0xcc ^ 0xa9;
        intPool[67] = (0x1f ^ 0xa) << " ".length();
        intPool[68] = 0x8b ^ 0xa0;
        intPool[69] = (0x7d ^ 0x52 ^ (0x7e ^ 0x75) << " ".length()) << " ".length();
        intPool[70] = 0x37 ^ 0x1a;
        intPool[71] = (0x20 ^ 0x1b) << " ".length();
        intPool[72] = 0xa7 ^ 0x88;
        intPool[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        intPool[74] = (0xd9 ^ 0xc6) << " ".length() ^ (8 ^ 0x7d);
        intPool[75] = -(120 + 124 - 158 + 45 ^ 45 + 129 - 34 + 3);
        intPool[76] = 3 ^ 0x64;
        intPool[77] = (0x92 ^ 0x95 ^ (0x9b ^ 0x96) << " ".length()) << (" ".length() << " ".length());
        intPool[78] = -(0x52 ^ 0x71 ^ (0x8c ^ 0x83) << " ".length());
        intPool[79] = 0x4e ^ 0x25;
        intPool[80] = -(0x88 ^ 0xb1 ^ (0xb3 ^ 0xbc) << "   ".length());
        intPool[81] = -(0x17 ^ 0x38);
        intPool[82] = -(9 ^ 0x2e ^ " ".length() << " ".length());
        intPool[83] = (0x9f ^ 0x92) << (" ".length() << " ".length());
    }

    /**
     * Loops use the negation as their bound, so iteration continues while a < b.
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * onTick uses this as its threshold test, so equality with the threshold does not yet trigger
     * the switch.
     */
    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    /**
     * Takes the authenticated flag converted to 1 or 0 and tells whether the reply was accepted.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Given boolean fields converted to 1 or 0, a true result means the flag was false.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Zero passes, so only negative selected-world values route onTick to the input handler.
     */
    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Resets every field to its default and drops entries and the pool. Afterwards onTick throws
     * NullPointerException on its first pool read, and pickRandomFn would do the same if cont were
     * set true, until cinitclone runs again.
     */
    public static void clears() {
        timer = 0;
        cont = false;
        authenticated = false;
        entries = null;
        handshakeSent = false;
        intPool = null;
    }

}
