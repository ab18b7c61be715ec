/*
 * Keeps a client connection loop running that fetches a startup bundle from a server and loads it
 * into the game's shared static state. Each pass of connectAndSync waits, opens a new socket to a
 * host and port built from the constants table, and sends the client hello if the server has not
 * yet accepted. It then checks the reply against an expected token. On a match it reads a message
 * triplet, a server list and an item list, then fills GameScreen4.messages3, serverData and the
 * parallel GameMidlet item arrays. On a mismatch or any failure it shows a notice and retries. The
 * static initializer or cinitclone must build the constants before the loop runs, and clears tears
 * that state down again.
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
 * Every method here is static and touches only the static fields, so the instance fields and the
 * empty constructor take no part in the sync path.
 */
public final class ConnectionWorker4
{
    public String name;
    public int number;
    public int count;
    public int limit;
    public String[] texts;
    public Skill[] links;
    public byte type;
    // the sync loop runs while this is set
    public static boolean connecting;
    /**
     * Records whether the last reply matched the expected token; it outlives a single attempt and
     * decides whether the next attempt sends the hello again.
     */
    public static boolean accepted;
    /**
     * Collects the trimmed server-list entries; it is created in cinitclone, only appended to by
     * the sync loop, and set to null by clears.
     */
    public static ServerResponses serverData;
    /**
     * Set once the hello has been written, after which the loop stops showing the waiting dialog
     * on each pass.
     */
    public static boolean idSent;
    // numeric table used to build the encoded strings below
    private static int[] constants;

    static {
        // Runs once when the class loads: registration first, then the constants table and
        // serverData are built so connectAndSync can read them.
        Static.regClass(115);
        cinitclone();
    }

    public ConnectionWorker4()
    {
    }

    /**
     * Public so the static state can be rebuilt after clears has set constants and serverData to
     * null; connectAndSync reads constants on every pass and cannot run without them.
     */
    public static void cinitclone()
    {
        initConstants();
        serverData = new ServerResponses();
    }

    /**
     * Blocks the calling thread until connecting is cleared, making one connection attempt per
     * pass; the caller must set connecting to true first, or the loop body never runs.
     */
    public static void connectAndSync()
    {
        while(connecting)
        {
            try
            {
                // The waiting dialog appears only until the hello has been written once; after
                // that the retries stay silent apart from failure notices.
                if(!idSent)
                {
                    GameScreen3.showWaitTimed();
                }
                // The fixed 3120 ms pause comes before every attempt, the first included, so even
                // failed connections are retried at about three-second intervals rather than in a
                // tight loop.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte from the constants table and turned into
                // text by StringCipher.packBytesToString; the port comes from the same table.
                byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte)constants[1];
                hostBytes[constants[2]] = (byte)constants[3];
                hostBytes[constants[4]] = (byte)constants[1];
                hostBytes[constants[5]] = (byte)constants[6];
                hostBytes[constants[7]] = (byte)constants[1];
                hostBytes[constants[8]] = (byte)constants[9];
                hostBytes[constants[10]] = (byte)constants[1];
                hostBytes[constants[11]] = (byte)constants[12];
                hostBytes[constants[13]] = (byte)constants[1];
                hostBytes[constants[14]] = (byte)constants[15];
                hostBytes[constants[16]] = (byte)constants[1];
                hostBytes[constants[17]] = (byte)constants[18];
                hostBytes[constants[19]] = (byte)constants[1];
                hostBytes[constants[20]] = (byte)constants[21];
                hostBytes[constants[22]] = (byte)constants[1];
                hostBytes[constants[23]] = (byte)constants[12];
                hostBytes[constants[24]] = (byte)constants[1];
                hostBytes[constants[25]] = (byte)constants[21];
                hostBytes[constants[26]] = (byte)constants[1];
                hostBytes[constants[27]] = (byte)constants[28];
                hostBytes[constants[29]] = (byte)constants[1];
                hostBytes[constants[30]] = (byte)constants[31];
                hostBytes[constants[32]] = (byte)constants[1];
                hostBytes[constants[33]] = (byte)constants[12];
                hostBytes[constants[34]] = (byte)constants[1];
                hostBytes[constants[35]] = (byte)constants[6];
                hostBytes[constants[36]] = (byte)constants[1];
                hostBytes[constants[37]] = (byte)constants[9];
                hostBytes[constants[38]] = (byte)constants[1];
                hostBytes[constants[39]] = (byte)constants[3];
                String host = StringCipher.packBytesToString(hostBytes);
                int port = constants[40];

                try
                {
                    // The try-with-resources block closes the socket at the end of every attempt,
                    // so each pass opens a fresh connection and keeps no reader or writer across
                    // passes.
                    try (Socket socket = SocketFactory.open(host, port))
                    {
                        OutputStream output = socket.getOutputStream();
                        // The boolean argument is PrintWriter's auto-flush switch, taken from
                        // constants[2]; when it is on, println pushes the hello to the socket at
                        // once instead of leaving it in the buffer.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));

                        // The hello is sent only while accepted is false, so if the previous
                        // attempt was accepted but failed later, this attempt waits for the server
                        // to speak first.
                        if(!accepted)
                        {
                            writer.println(LoginScreen2.clientHello);
                            idSent = constants[2] != 0;
                        }

                        // If the server closes the stream, readLine returns null and trim throws;
                        // that exception lands in the connectError handler and produces its
                        // failure notice.
                        String reply = reader.readLine().trim();
                        byte[] okBytes = new byte[constants[4]];
                        okBytes[constants[1]] = (byte)constants[1];
                        okBytes[constants[2]] = (byte)constants[3];
                        // Reassigned on every attempt, so a rejected reply after an earlier
                        // acceptance turns hello sending back on for the next pass.
                        accepted = reply.equals(StringCipher.packBytesToString(okBytes));

                        if(accepted)
                        {
                            // The accepted protocol is line based: a header line, then a line with
                            // the body's line count, the body lines, and a footer line. A count
                            // that is not an integer throws NumberFormatException, which is
                            // handled as a connection error.
                            String header = reader.readLine();
                            String lineCountText = reader.readLine();
                            int lineCount = Integer.parseInt(lineCountText);
                            StringBuffer body = new StringBuffer();

                            // For example, a count line of "3" reads three body lines, each
                            // followed by the separator string. A count of zero or less leaves the
                            // body empty but still reads the footer next.
                            for(int line = constants[1]; line < lineCount; ++line)
                            {
                                StringBuffer appended = body.append(reader.readLine());
                                byte[] lineSeparator = new byte[constants[4]];
                                lineSeparator[constants[1]] = (byte)constants[1];
                                lineSeparator[constants[2]] = (byte)constants[16];
                                appended.append(StringCipher.packBytesToString(lineSeparator));
                            }

                            String footer = reader.readLine();
                            // The header, joined body and footer are appended to messages3 as
                            // three consecutive elements in that order, after whatever the vector
                            // already holds.
                            GameScreen4.messages3.addElement(header);
                            GameScreen4.messages3.addElement(body.toString());
                            GameScreen4.messages3.addElement(footer);
                            // The item list arrives on the wire before the server list, although
                            // the server list is processed first below.
                            String itemList = reader.readLine();
                            String serverList = reader.readLine();
                            byte[] listSeparator = new byte[constants[4]];
                            listSeparator[constants[1]] = (byte)constants[1];
                            listSeparator[constants[2]] = (byte)constants[41];
                            String[] parts = NetworkClient4.split(serverList, StringCipher.packBytesToString(listSeparator));

                            // Entries are trimmed and appended to the existing serverData; nothing
                            // here clears it first, so a repeated accepted attempt appends the
                            // list again.
                            for(int index = constants[1]; index < parts.length; ++index)
                            {
                                serverData.addElement(parts[index].trim());
                            }

                            // The active dialog is dropped before the item list is parsed, so it
                            // is gone even if parsing then fails.
                            GameScreen3.activeDialog = null;

                            try
                            {
                                // Uses the same byte pattern as listSeparator, so the item list
                                // and the server list are split on one separator.
                                byte[] itemSeparator = new byte[constants[4]];
                                itemSeparator[constants[1]] = (byte)constants[1];
                                itemSeparator[constants[2]] = (byte)constants[41];
                                parts = NetworkClient4.split(itemList, StringCipher.packBytesToString(itemSeparator));
                                // Five parallel arrays replace the previous item data, all sized
                                // to the entry count and linked by the same index; if parsing
                                // fails partway, the new, partly filled arrays stay in place.
                                GameMidlet.itemNames = new String[parts.length];
                                GameMidlet.itemValues = new String[parts.length];
                                GameMidlet.itemCodes = new short[parts.length];
                                GameMidlet.itemFlags = new byte[parts.length];
                                GameMidlet.itemIds = new int[parts.length];

                                for(int item = constants[1]; item < parts.length; ++item)
                                {
                                    String entry = parts[item].trim();
                                    byte[] fieldSeparator = new byte[constants[4]];
                                    fieldSeparator[constants[1]] = (byte)constants[1];
                                    fieldSeparator[constants[2]] = (byte)constants[42];
                                    // Each entry must provide at least four fields: a name, a
                                    // value, a number that must fit in a short, and one that must
                                    // fit in a byte. A missing field or an out-of-range or
                                    // non-numeric number, such as "300" for the byte field, throws
                                    // and lands in the parseError handler.
                                    String[] fields = NetworkClient4.split(entry, StringCipher.packBytesToString(fieldSeparator));
                                    GameMidlet.itemNames[item] = fields[constants[1]];
                                    GameMidlet.itemValues[item] = fields[constants[2]];
                                    GameMidlet.itemCodes[item] = Short.parseShort(fields[constants[4]]);
                                    GameMidlet.itemFlags[item] = Byte.parseByte(fields[constants[5]]);
                                    // The id is simply the entry's position in the list, so the
                                    // first item gets id 0, the second id 1, and so on.
                                    GameMidlet.itemIds[item] = item;
                                }

                                // These calls run only after every entry has parsed: the items are
                                // saved first, then the record store is wiped, objects are
                                // initialised and the main menu is entered.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                // Within this method this is the only assignment to connecting,
                                // and it is reached only after a full successful parse, so this is
                                // the one path by which the loop ends itself.
                                connecting = constants[1] != 0;
                            }
                            catch (Exception parseError)
                            {
                                // The notice text is built from the constants table in the same
                                // way as the host and shown through showTimedNotice.
                                byte[] message = new byte[constants[6]];
                                message[constants[1]] = (byte)constants[1];
                                message[constants[2]] = (byte)constants[43];
                                message[constants[4]] = (byte)constants[0];
                                message[constants[5]] = (byte)constants[44];
                                message[constants[7]] = (byte)constants[1];
                                message[constants[8]] = (byte)constants[45];
                                message[constants[10]] = (byte)constants[1];
                                message[constants[11]] = (byte)constants[46];
                                message[constants[13]] = (byte)constants[1];
                                message[constants[14]] = (byte)constants[47];
                                message[constants[16]] = (byte)constants[1];
                                message[constants[17]] = (byte)constants[48];
                                message[constants[19]] = (byte)constants[1];
                                message[constants[20]] = (byte)constants[49];
                                message[constants[22]] = (byte)constants[1];
                                message[constants[23]] = (byte)constants[50];
                                message[constants[24]] = (byte)constants[1];
                                message[constants[25]] = (byte)constants[46];
                                message[constants[26]] = (byte)constants[1];
                                message[constants[27]] = (byte)constants[50];
                                message[constants[29]] = (byte)constants[1];
                                message[constants[30]] = (byte)constants[49];
                                message[constants[32]] = (byte)constants[1];
                                message[constants[33]] = (byte)constants[51];
                                message[constants[34]] = (byte)constants[1];
                                message[constants[35]] = (byte)constants[52];
                                message[constants[36]] = (byte)constants[1];
                                message[constants[37]] = (byte)constants[46];
                                message[constants[38]] = (byte)constants[1];
                                message[constants[39]] = (byte)constants[53];
                                message[constants[0]] = (byte)constants[1];
                                message[constants[54]] = (byte)constants[55];
                                message[constants[46]] = (byte)constants[1];
                                message[constants[56]] = (byte)constants[57];
                                message[constants[58]] = (byte)constants[1];
                                message[constants[59]] = (byte)constants[52];
                                message[constants[60]] = (byte)constants[1];
                                message[constants[61]] = (byte)constants[46];
                                message[constants[62]] = (byte)constants[1];
                                message[constants[63]] = (byte)constants[53];
                                message[constants[64]] = (byte)constants[1];
                                message[constants[65]] = (byte)constants[66];
                                message[constants[67]] = (byte)constants[1];
                                message[constants[68]] = (byte)constants[69];
                                message[constants[41]] = (byte)constants[1];
                                message[constants[70]] = (byte)constants[71];
                                message[constants[12]] = (byte)constants[1];
                                message[constants[72]] = (byte)constants[66];
                                message[constants[73]] = (byte)constants[1];
                                message[constants[3]] = (byte)constants[69];
                                GameScreen3.showTimedNotice(StringCipher.packBytesToString(message));
                            }
                        }
                        else
                        {
                            // When the reply does not match, the server's next line is shown to
                            // the user as is; accepted is now false, so the next attempt sends the
                            // hello again.
                            String notice = reader.readLine();
                            GameScreen3.showTimedNotice(notice);
                        }
                    }
                }
                catch (Exception connectError)
                {
                    // Catches socket, stream and protocol errors from the whole attempt, including
                    // null reads and bad counts. It prints the stack trace, shows a fixed notice
                    // built from the constants table, and lets the loop try again after the usual
                    // pause.
                    connectError.printStackTrace();
                    byte[] message = new byte[constants[28]];
                    message[constants[1]] = (byte)constants[1];
                    message[constants[2]] = (byte)constants[74];
                    message[constants[4]] = (byte)constants[1];
                    message[constants[5]] = (byte)constants[52];
                    message[constants[7]] = (byte)constants[1];
                    message[constants[8]] = (byte)constants[75];
                    message[constants[10]] = (byte)constants[1];
                    message[constants[11]] = (byte)constants[51];
                    message[constants[13]] = (byte)constants[1];
                    message[constants[14]] = (byte)constants[76];
                    message[constants[16]] = (byte)constants[1];
                    message[constants[17]] = (byte)constants[46];
                    message[constants[19]] = (byte)constants[1];
                    message[constants[20]] = (byte)constants[77];
                    message[constants[22]] = (byte)constants[1];
                    message[constants[23]] = (byte)constants[52];
                    message[constants[24]] = (byte)constants[0];
                    message[constants[25]] = (byte)constants[78];
                    message[constants[26]] = (byte)constants[1];
                    message[constants[27]] = (byte)constants[46];
                    message[constants[29]] = (byte)constants[1];
                    message[constants[30]] = (byte)constants[79];
                    message[constants[32]] = (byte)constants[0];
                    message[constants[33]] = (byte)constants[80];
                    message[constants[34]] = (byte)constants[1];
                    message[constants[35]] = (byte)constants[77];
                    message[constants[36]] = (byte)constants[1];
                    message[constants[37]] = (byte)constants[46];
                    message[constants[38]] = (byte)constants[1];
                    message[constants[39]] = (byte)constants[51];
                    message[constants[0]] = (byte)constants[0];
                    message[constants[54]] = (byte)constants[81];
                    message[constants[46]] = (byte)constants[1];
                    message[constants[56]] = (byte)constants[45];
                    message[constants[58]] = (byte)constants[1];
                    message[constants[59]] = (byte)constants[46];
                    message[constants[60]] = (byte)constants[1];
                    message[constants[61]] = (byte)constants[77];
                    message[constants[62]] = (byte)constants[0];
                    message[constants[63]] = (byte)constants[82];
                    message[constants[64]] = (byte)constants[1];
                    message[constants[65]] = (byte)constants[45];
                    message[constants[67]] = (byte)constants[1];
                    message[constants[68]] = (byte)constants[46];
                    message[constants[41]] = (byte)constants[1];
                    message[constants[70]] = (byte)constants[53];
                    message[constants[12]] = (byte)constants[1];
                    message[constants[72]] = (byte)constants[66];
                    message[constants[73]] = (byte)constants[1];
                    message[constants[3]] = (byte)constants[69];
                    message[constants[6]] = (byte)constants[1];
                    message[constants[9]] = (byte)constants[71];
                    message[constants[83]] = (byte)constants[1];
                    message[constants[15]] = (byte)constants[66];
                    message[constants[18]] = (byte)constants[1];
                    message[constants[21]] = (byte)constants[69];
                    GameScreen3.showTimedNotice(StringCipher.packBytesToString(message));
                }
            }
            catch (Exception ignored)
            {
                ;
            }
        }

    }

    /**
     * Resets every static field and drops the constants table; calling connectAndSync again needs
     * cinitclone first, and clearing connecting here also stops a running loop at its next check.
     */
    public static void clears()
    {
        connecting = false;
        accepted = false;
        serverData = null;
        idSent = false;
        constants = null;
    }

    /**
     * Builds the 84-entry table with integer expressions alone. In Java, + and - bind tighter than
     * <<, which binds tighter than ^, then &, so "36 + 74 - 106 + 145 ^ x << y" parses as (36 + 74
     * - 106 + 145) ^ (x << y). " ".length() evaluates to 1 and "   ".length() to 3, so
     * constants[4] is 1 << 1 = 2.
     */
    private static void initConstants()
    {
        constants = new int[84];
        constants[0] = (0x4b ^ 0x44) << " ".length();
        constants[1] = ((0x13 ^ 0x34) << " ".length() ^ (0x5a ^ 0x13))
                & ((0xf1 ^ 0xc0) << (" ".length() << " ".length()) ^ 128 + 94 - 152 + 125 ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 36 + 74 - 106 + 145 ^ (0x9d ^ 0xb4) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x4c ^ 0x55) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0xb2 ^ 0xbb) << (" ".length() << " ".length()) ^ (5 ^ 0x24);
        constants[9] = 7 + 129 - 27 + 72 ^ (0xc2 ^ 0x81) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xb5 ^ 0xb2;
        constants[12] = ((0xfd ^ 0xc0) << " ".length() ^ (0x39 ^ 0x54)) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x9d ^ 0x94;
        constants[15] = 0x37 ^ 2;
        constants[16] = (0x5c ^ 0x59) << " ".length();
        constants[17] = 0x20 ^ 0x2b;
        constants[18] = ((0x56 ^ 1) << " ".length() ^ 38 + 5 - -102 + 36) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x77 ^ 0x1e ^ (0x46 ^ 0x5f) << (" ".length() << " ".length());
        constants[21] = 0x6c ^ 0x5b;
        constants[22] = (5 ^ 2) << " ".length();
        constants[23] = 0x42 ^ 0x4d;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x5e ^ 0x4f;
        constants[26] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x5b ^ 0x42)) << " ".length();
        constants[27] = 0x82 ^ 0x91;
        constants[28] = (0x1e ^ 0x19) << "   ".length();
        constants[29] = (0xa4 ^ 0xa1) << (" ".length() << " ".length());
        constants[30] = 0x63 ^ 0x76;
        constants[31] = 5 ^ 0x3c;
        constants[32] = (0x8c ^ 0x87) << " ".length();
        constants[33] = 0x22 ^ 0x35;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0xb0 ^ 0xa3) << "   ".length() ^ 42 + 83 - 73 + 77;
        constants[36] = (0xcf ^ 0xc2) << " ".length();
        constants[37] = (0xe9 ^ 0xc6) << (" ".length() << " ".length()) ^ 54 + 52 - 76 + 137;
        constants[38] = (55 + 86 - -6 + 26 ^ (0x4a ^ 0x1f) << " ".length()) << (" ".length() << " ".length());
        constants[39] = (0x4d ^ 0x48) << " ".length() ^ (0x3f ^ 0x28);
        // Here the sum is evaluated first and then shifted left by one, because + binds tighter
        // than <<; the result is the port that connectAndSync connects to.
        constants[40] = 646 + 2599 - 2819 + 2907 << " ".length();
        constants[41] = (1 ^ 0xa) << (" ".length() << " ".length());
        constants[42] = ((0xb ^ 0x12) << " ".length() ^ (0x2c ^ 3)) << " ".length();
        constants[43] = (0x1e ^ 0xd) << (" ".length() << " ".length());
        constants[44] = -(0xef ^ 0xc6);
        constants[45] = 0x68 ^ 0x63 ^ (0xae ^ 0x9f) << " ".length();
        constants[46] = " ".length() << (0x6c ^ 0x69);
        constants[47] = (0x49 ^ 0x52) << (" ".length() << " ".length());
        constants[48] = 0x1d ^ 0x4c ^ (0x27 ^ 0x38) << " ".length();
        constants[49] = 0x53 ^ 0x32;
        constants[50] = (0x13 ^ 0xa) << (" ".length() << " ".length());
        constants[51] = (0x7c ^ 0x4b) << " ".length();
        constants[52] = (0xc7 ^ 0x8c ^ (0x56 ^ 0x75) << " ".length()) << "   ".length();
        constants[53] = 0xf0 ^ 0x83;
        constants[54] = 0x5d ^ 0x42;
        constants[55] = -(0x7d ^ 0x62);
        constants[56] = (0x1b ^ 0x1e) << "   ".length() ^ (0x5a ^ 0x53);
        constants[57] = 0xf6 ^ 0x95;
        constants[58] = ((0x6d ^ 0x64) << (" ".length() << (" ".length() << " ".length())) ^ 87 + 77 - 52 + 17)
                << " ".length();
        constants[59] = (0x78 ^ 0x7f) << (" ".length() << (" ".length() << " ".length())) ^ (0xb ^ 0x58);
        constants[60] = (0xad ^ 0xa4) << (" ".length() << " ".length());
        constants[61] = 0x83 ^ 0xa6;
        constants[62] = ((0x7b ^ 0x72) << "   ".length() ^ (0x3c ^ 0x67)) << " ".length();
        constants[63] = 0x55 ^ 0x72;
        constants[64] = ((0x53 ^ 0x70) << (" ".length() << " ".length()) ^ 136 + 70 - 195 + 126) << "   ".length();
        constants[65] = (6 ^ 0x13) << (" ".length() << " ".length()) ^ (0x76 ^ 0xb);
        constants[66] = 0xf2 ^ 0x97;
        constants[67] = (4 + 139 - 49 + 71 ^ (0x77 ^ 0x7c) << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        constants[68] = 154 + 136 - 262 + 155 ^ (0x58 ^ 0x7f) << (" ".length() << " ".length());
        constants[69] = ((0xf ^ 0x24) << " ".length() ^ (0xc3 ^ 0xac)) << " ".length();
        constants[70] = 0xa1 ^ 0x84 ^ " ".length() << "   ".length();
        constants[71] = (0xb2 ^ 0x89) << " ".length();
        constants[72] = 0x32 ^ 0x1d;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xc0 ^ 0x8b;
        constants[75] = -((0xd0 ^ 0x99) << " ".length() ^ (0x3e ^ 0x71) << " ".length());
        constants[76] = (0x63 ^ 0x5a) << (" ".length() << " ".length()) ^ 123 + 21 - 33 + 20;
        constants[77] = (0xdd ^ 0xc0) << (" ".length() << " ".length());
        constants[78] = -(0xb1 ^ 0x8c);
        constants[79] = (0xd ^ 0x18) << "   ".length() ^ 81 + 120 - 161 + 155;
        // The unary minus applies to the whole parenthesised XOR, giving a negative entry like the
        // other negated ones, which are cast to byte when placed in the message tables.
        constants[80] = -(" ".length() << ("   ".length() << " ".length()) ^ " ".length());
        constants[81] = -(0xbb ^ 0x94);
        constants[82] = -(0x31 ^ 0x14);
        constants[83] = ((0x1b ^ 0x3a) << " ".length() ^ (0x2b ^ 0x64)) << (" ".length() << " ".length());
    }

}
