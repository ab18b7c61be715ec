package app;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Wire message with a one-byte id. Each instance is either outgoing (one-argument constructor,
 * writes into a byte buffer) or incoming (two-argument constructor, reads from the given bytes).
 * The shared static fields hold the state of one session load.
 */
public final class Packet {
    public byte messageId;
    private ByteArrayOutputStream byteArrayOutputStream = null;
    private DataOutputStream dataOutputStream = null;
    private ByteArrayInputStream byteArrayInputStream = null;
    private DataInputStream dataInputStream = null;
    public static boolean ready = false;
    public static boolean authenticated = false;
    public static ServerResponses messages = null;

    public static boolean connected = false;
    private static int[] int8v = null;
    static {
        // Registration runs before cinitclone, so int8v and messages are set up before any other
        // code in this class can run.
        Static.regClass(169);
        cinitclone();
    }

    /**
     * Rebuilds int8v and gives messages a new, empty list. Call this again after clears(), because
     * connectAndLoad indexes int8v and appends to messages.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerResponses();
    }

    public Packet() {
    }

    /**
     * Outgoing instance. Only this constructor creates the output buffer, so toBytes and getOutput
     * work only on instances built here.
     */
    public Packet(byte messageId) {
        this.messageId = messageId;
        byteArrayOutputStream = new ByteArrayOutputStream();
        dataOutputStream = new DataOutputStream(byteArrayOutputStream);
    }

    /**
     * Incoming instance. The input stream reads from data, and the message is recorded before
     * anything reads it. getOutput returns null here.
     */
    public Packet(byte messageId, byte[] data) {
        this.messageId = messageId;
        byteArrayInputStream = new ByteArrayInputStream(data);
        dataInputStream = new DataInputStream(byteArrayInputStream);
        CommandDispatcher.recordMessage(messageId, data);
    }

    /**
     * Returns everything written so far. Calling it after close still works, because closing a
     * ByteArrayOutputStream has no effect on its contents.
     */
    public final byte[] toBytes() {
        return byteArrayOutputStream.toByteArray();
    }

    public final DataInputStream getInput() {
        return dataInputStream;
    }

    public final DataOutputStream getOutput() {
        return dataOutputStream;
    }

    public final DataOutputStream getOutStream() {
        return dataOutputStream;
    }

    /**
     * Works on any instance, including the no-argument one, since each stream is closed only if it
     * exists. An IOException is swallowed.
     */
    public final void close() {
        try {
            if (isNotNull(dataInputStream)) {
                dataInputStream.close();
            }
            if (!isNotNull(dataOutputStream)) {
                return;
            }
            dataOutputStream.close();
        } catch (IOException e) {
        }
    }

    // Polls the server for as long as ready is set; a fully loaded session clears it.
    public static void connectAndLoad() {
        while (!isZero(ready? 1 : 0)) {
            try {
                // The error shows on every attempt until the client id has been written once.
                // After that, only clears() resets connected.
                if (isZero(connected? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // The delay runs before every attempt, including the first, so even the first
                // connection waits at least 3120 ms.
                Thread.sleep(3_120L);
                // The array length and every index come from int8v, so each index used here must
                // be below int8v[0]. Editing an int8v entry changes the host string, and sometimes
                // other strings too.
                byte[] hostBytes = new byte[int8v[0]];
                hostBytes[int8v[1]] = (byte) int8v[1];
                hostBytes[int8v[2]] = (byte) int8v[3];
                hostBytes[int8v[4]] = (byte) int8v[1];
                hostBytes[int8v[5]] = (byte) int8v[6];
                hostBytes[int8v[7]] = (byte) int8v[1];
                hostBytes[int8v[8]] = (byte) int8v[9];
                hostBytes[int8v[10]] = (byte) int8v[1];
                hostBytes[int8v[11]] = (byte) int8v[12];
                hostBytes[int8v[13]] = (byte) int8v[1];
                hostBytes[int8v[14]] = (byte) int8v[15];
                hostBytes[int8v[16]] = (byte) int8v[1];
                hostBytes[int8v[17]] = (byte) int8v[18];
                hostBytes[int8v[19]] = (byte) int8v[1];
                hostBytes[int8v[20]] = (byte) int8v[21];
                hostBytes[int8v[22]] = (byte) int8v[1];
                hostBytes[int8v[23]] = (byte) int8v[12];
                hostBytes[int8v[24]] = (byte) int8v[1];
                hostBytes[int8v[25]] = (byte) int8v[21];
                hostBytes[int8v[26]] = (byte) int8v[1];
                hostBytes[int8v[27]] = (byte) int8v[28];
                hostBytes[int8v[29]] = (byte) int8v[1];
                hostBytes[int8v[30]] = (byte) int8v[31];
                hostBytes[int8v[32]] = (byte) int8v[1];
                hostBytes[int8v[33]] = (byte) int8v[12];
                hostBytes[int8v[34]] = (byte) int8v[1];
                hostBytes[int8v[35]] = (byte) int8v[6];
                hostBytes[int8v[36]] = (byte) int8v[1];
                hostBytes[int8v[37]] = (byte) int8v[9];
                hostBytes[int8v[38]] = (byte) int8v[1];
                hostBytes[int8v[39]] = (byte) int8v[3];

                String host = StringCipher.bytesToString(hostBytes);
                int port = int8v[40];
                // The try-with-resources closes the socket after every attempt, so each iteration
                // uses a new connection and the writer and reader are never reused.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The autoflush flag is int8v[2]!=0. Without autoflush, println leaves the id
                    // in the buffer and the readLine below can block forever.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), int8v[2]!=0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The client id is sent only while unauthenticated. An auth line is still read
                    // on every connection, so the server must send one either way.
                    if (isZero(authenticated? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        connected = int8v[2]!=0;
                    }

                    // At end of stream readLine returns null, and the trim throws. The inner catch
                    // then shows its notice, and the loop tries again.
                    String authResponse = reader.readLine().trim();
                    byte[] responseBytes = new byte[int8v[4]];
                    responseBytes[int8v[1]] = (byte) int8v[1];
                    responseBytes[int8v[2]] = (byte) int8v[3];
                    // An exact match is required, with only the surrounding whitespace trimmed.
                    // authenticated stays true on later attempts, even when a later step fails.
                    authenticated = authResponse.equals(StringCipher.bytesToString(responseBytes));

                    if (isNonZero(authenticated? 1 : 0)) {
                        String title = reader.readLine();
                        // A non-numeric count throws into the inner catch. A count of zero or less
                        // gives empty content.
                        int contentLength = Integer.parseInt(reader.readLine());
                        StringBuffer content = new StringBuffer();
                        for (int i = int8v[1]; !isAtLeast(i, contentLength); ++i) {
                            // Each line is followed by the delimiter, including the last one. For
                            // example, a count of 2 gives line1, delimiter, line2, delimiter.
                            content.append(reader.readLine());
                            byte[] delimiterBytes = new byte[int8v[4]];
                            delimiterBytes[int8v[1]] = (byte) int8v[1];
                            delimiterBytes[int8v[2]] = (byte) int8v[16];
                            content.append(StringCipher.bytesToString(delimiterBytes));
                        }

                        String footer = reader.readLine();
                        // These three entries are added in a fixed order, before the fields are
                        // parsed. A failure later in this block leaves them in place, and the next
                        // attempt adds three more.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(content.toString());
                        GameScreen4.messages3.addElement(footer);

                        String fieldNames = reader.readLine();
                        String fields = reader.readLine();
                        byte[] splitBytes = new byte[int8v[4]];
                        splitBytes[int8v[1]] = (byte) int8v[1];
                        splitBytes[int8v[2]] = (byte) int8v[41];
                        String[] fieldArray = NetworkClient4.split(fields, StringCipher.bytesToString(splitBytes));
                        for (int i = int8v[1]; !isAtLeast(i, fieldArray.length); ++i) {
                            // messages is static and is never cleared here, so entries from failed
                            // attempts build up. If clears() has nulled messages, this line throws
                            // into the inner catch.
                            messages.addElement(fieldArray[i].trim());
                        }

                        GameScreen3.activeDialog = null;

                        try {
                            byte[] fieldSplitBytes = new byte[int8v[4]];
                            fieldSplitBytes[int8v[1]] = (byte) int8v[1];
                            fieldSplitBytes[int8v[2]] = (byte) int8v[41];
                            String[] fieldNamesArray = NetworkClient4.split(fieldNames, StringCipher.bytesToString(fieldSplitBytes));
                            // All five arrays get the same length, and they replace the old tables
                            // before any entry is parsed. A parse failure leaves the tables partly
                            // filled, with nulls and zeros after the entry that failed.
                            GameMidlet.itemNames = new String[fieldNamesArray.length];
                            GameMidlet.itemValues = new String[fieldNamesArray.length];
                            GameMidlet.itemCodes = new short[fieldNamesArray.length];
                            GameMidlet.itemFlags = new byte[fieldNamesArray.length];
                            GameMidlet.itemIds = new int[fieldNamesArray.length];

                            for (int i = int8v[1]; !isAtLeast(i, fieldNamesArray.length); ++i) {
                                String field = fieldNamesArray[i].trim();
                                byte[] f2splitBytes = new byte[int8v[4]];
                                f2splitBytes[int8v[1]] = (byte) int8v[1];
                                f2splitBytes[int8v[2]] = (byte) int8v[42];
                                // Each entry needs enough parts for every index read below. Fewer
                                // parts throw ArrayIndexOutOfBoundsException. A priority or flag
                                // out of range, or not a number, throws NumberFormatException.
                                String[] fieldParts = NetworkClient4.split(field, StringCipher.bytesToString(f2splitBytes));
                                GameMidlet.itemNames[i] = fieldParts[int8v[1]];
                                GameMidlet.itemValues[i] = fieldParts[int8v[2]];
                                GameMidlet.itemCodes[i] = Short.parseShort(fieldParts[int8v[4]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fieldParts[int8v[5]]);
                                // indices starts as the identity order, where position i holds i.
                                GameMidlet.itemIds[i] = i;
                            }
                            // Saving, refreshing and showing the menu happen only after every
                            // entry has parsed, so a bad entry never reaches them.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // ready changes only on this path. The loop keeps going until
                            // int8v[1]!=0 is false.
                            ready = int8v[1]!=0;
                        } catch (Exception e) {
                            byte[] errorBytes = new byte[int8v[6]];
                            errorBytes[int8v[1]] = (byte) int8v[1];
                            errorBytes[int8v[2]] = (byte) int8v[43];
                            errorBytes[int8v[4]] = (byte) int8v[0];
                            errorBytes[int8v[5]] = (byte) int8v[44];
                            errorBytes[int8v[7]] = (byte) int8v[1];
                            errorBytes[int8v[8]] = (byte) int8v[45];
                            errorBytes[int8v[10]] = (byte) int8v[1];
                            errorBytes[int8v[11]] = (byte) int8v[46];
                            errorBytes[int8v[13]] = (byte) int8v[1];
                            errorBytes[int8v[14]] = (byte) int8v[47];
                            errorBytes[int8v[16]] = (byte) int8v[1];
                            errorBytes[int8v[17]] = (byte) int8v[48];
                            errorBytes[int8v[19]] = (byte) int8v[1];
                            errorBytes[int8v[20]] = (byte) int8v[49];
                            errorBytes[int8v[22]] = (byte) int8v[1];
                            errorBytes[int8v[23]] = (byte) int8v[50];
                            errorBytes[int8v[24]] = (byte) int8v[1];
                            errorBytes[int8v[25]] = (byte) int8v[46];
                            errorBytes[int8v[26]] = (byte) int8v[1];
                            errorBytes[int8v[27]] = (byte) int8v[50];
                            errorBytes[int8v[29]] = (byte) int8v[1];
                            errorBytes[int8v[30]] = (byte) int8v[49];
                            errorBytes[int8v[32]] = (byte) int8v[1];
                            errorBytes[int8v[33]] = (byte) int8v[51];
                            errorBytes[int8v[34]] = (byte) int8v[1];
                            errorBytes[int8v[35]] = (byte) int8v[52];
                            errorBytes[int8v[36]] = (byte) int8v[1];
                            errorBytes[int8v[37]] = (byte) int8v[46];
                            errorBytes[int8v[38]] = (byte) int8v[1];
                            errorBytes[int8v[39]] = (byte) int8v[53];
                            errorBytes[int8v[0]] = (byte) int8v[1];
                            errorBytes[int8v[54]] = (byte) int8v[55];
                            errorBytes[int8v[46]] = (byte) int8v[1];
                            errorBytes[int8v[56]] = (byte) int8v[57];
                            errorBytes[int8v[58]] = (byte) int8v[1];
                            errorBytes[int8v[59]] = (byte) int8v[52];
                            errorBytes[int8v[60]] = (byte) int8v[1];
                            errorBytes[int8v[61]] = (byte) int8v[46];
                            errorBytes[int8v[62]] = (byte) int8v[1];
                            errorBytes[int8v[63]] = (byte) int8v[53];
                            errorBytes[int8v[64]] = (byte) int8v[1];
                            errorBytes[int8v[65]] = (byte) int8v[66];
                            errorBytes[int8v[67]] = (byte) int8v[1];
                            errorBytes[int8v[68]] = (byte) int8v[69];
                            errorBytes[int8v[41]] = (byte) int8v[1];
                            errorBytes[int8v[70]] = (byte) int8v[71];
                            errorBytes[int8v[12]] = (byte) int8v[1];
                            errorBytes[int8v[72]] = (byte) int8v[66];
                            errorBytes[int8v[73]] = (byte) int8v[1];
                            errorBytes[int8v[3]] = (byte) int8v[69];
                            GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
                        }
                    } else {
                        // On an auth mismatch, the server's next line is shown as the notice. If
                        // the stream has ended, that line is null.
                        String errorMessage = reader.readLine();
                        GameScreen3.showTimedNotice(errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    byte[] errorBytes = new byte[int8v[28]];
                    errorBytes[int8v[1]] = (byte) int8v[1];
                    errorBytes[int8v[2]] = (byte) int8v[74];
                    errorBytes[int8v[4]] = (byte) int8v[1];
                    errorBytes[int8v[5]] = (byte) int8v[52];
                    errorBytes[int8v[7]] = (byte) int8v[1];
                    errorBytes[int8v[8]] = (byte) int8v[75];
                    errorBytes[int8v[10]] = (byte) int8v[1];
                    errorBytes[int8v[11]] = (byte) int8v[51];
                    errorBytes[int8v[13]] = (byte) int8v[1];
                    errorBytes[int8v[14]] = (byte) int8v[76];
                    errorBytes[int8v[16]] = (byte) int8v[1];
                    errorBytes[int8v[17]] = (byte) int8v[46];
                    errorBytes[int8v[19]] = (byte) int8v[1];
                    errorBytes[int8v[20]] = (byte) int8v[77];
                    errorBytes[int8v[22]] = (byte) int8v[1];
                    errorBytes[int8v[23]] = (byte) int8v[52];
                    errorBytes[int8v[24]] = (byte) int8v[0];
                    errorBytes[int8v[25]] = (byte) int8v[78];
                    errorBytes[int8v[26]] = (byte) int8v[1];
                    errorBytes[int8v[27]] = (byte) int8v[46];
                    errorBytes[int8v[29]] = (byte) int8v[1];
                    errorBytes[int8v[30]] = (byte) int8v[79];
                    errorBytes[int8v[32]] = (byte) int8v[0];
                    errorBytes[int8v[33]] = (byte) int8v[80];
                    errorBytes[int8v[34]] = (byte) int8v[1];
                    errorBytes[int8v[35]] = (byte) int8v[77];
                    errorBytes[int8v[36]] = (byte) int8v[1];
                    errorBytes[int8v[37]] = (byte) int8v[46];
                    errorBytes[int8v[38]] = (byte) int8v[1];
                    errorBytes[int8v[39]] = (byte) int8v[51];
                    errorBytes[int8v[0]] = (byte) int8v[0];
                    errorBytes[int8v[54]] = (byte) int8v[81];
                    errorBytes[int8v[46]] = (byte) int8v[1];
                    errorBytes[int8v[56]] = (byte) int8v[45];
                    errorBytes[int8v[58]] = (byte) int8v[1];
                    errorBytes[int8v[59]] = (byte) int8v[46];
                    errorBytes[int8v[60]] = (byte) int8v[1];
                    errorBytes[int8v[61]] = (byte) int8v[77];
                    errorBytes[int8v[62]] = (byte) int8v[0];
                    errorBytes[int8v[63]] = (byte) int8v[82];
                    errorBytes[int8v[64]] = (byte) int8v[1];
                    errorBytes[int8v[65]] = (byte) int8v[45];
                    errorBytes[int8v[67]] = (byte) int8v[1];
                    errorBytes[int8v[68]] = (byte) int8v[46];
                    errorBytes[int8v[41]] = (byte) int8v[1];
                    errorBytes[int8v[70]] = (byte) int8v[53];
                    errorBytes[int8v[12]] = (byte) int8v[1];
                    errorBytes[int8v[72]] = (byte) int8v[66];
                    errorBytes[int8v[73]] = (byte) int8v[1];
                    errorBytes[int8v[3]] = (byte) int8v[69];
                    errorBytes[int8v[6]] = (byte) int8v[1];
                    errorBytes[int8v[9]] = (byte) int8v[71];
                    errorBytes[int8v[83]] = (byte) int8v[1];
                    errorBytes[int8v[15]] = (byte) int8v[66];
                    errorBytes[int8v[18]] = (byte) int8v[1];
                    errorBytes[int8v[21]] = (byte) int8v[69];
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
                }
            } catch (Exception e) {
                // Any other failure simply leads to the next attempt.
            }
        }
    }

    /**
     * Fills all 84 entries. Every index used in connectAndLoad must be below 84. Entry 40 is the
     * port.
     */
    private static void initConstants() {
        int8v = new int[84];
        int8v[0] = (0x5f ^ 0x50) << " ".length();
        int8v[1] = (0x5a ^ 0x6f ^ (0xb5 ^ 0xac) << " ".length() & ~((0x86 ^ 0x9f) << " ".length()))
                & (0x3c ^ 5 ^ "   ".length() << (" ".length() << " ".length()) ^ -" ".length());
        int8v[2] = " ".length();
        int8v[3] = 7 ^ 0x36;
        int8v[4] = " ".length() << " ".length();
        int8v[5] = "   ".length();
        int8v[6] = (0x6d ^ 0x74) << " ".length();
        int8v[7] = " ".length() << (" ".length() << " ".length());
        int8v[8] = 0x5d ^ 0x30 ^ (0x32 ^ 0x3f) << "   ".length();
        int8v[9] = 0x45 ^ 0x76;
        int8v[10] = "   ".length() << " ".length();
        int8v[11] = 0x69 ^ 0x6e;
        int8v[12] = ((0x7d ^ 0x78) << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        int8v[13] = " ".length() << "   ".length();
        int8v[14] = 0x18 ^ 0x11;
        int8v[15] = 0x1b ^ 0x6e ^ " ".length() << ("   ".length() << " ".length());
        int8v[16] = (165 + 66 - 105 + 73 ^ (8 ^ 0x69) << " ".length()) << " ".length();
        int8v[17] = (0x25 ^ 0xa) << " ".length() ^ (0xdd ^ 0x88);
        int8v[18] = (0x47 ^ 0x5c) << " ".length();
        int8v[19] = "   ".length() << (" ".length() << " ".length());
        int8v[20] = 0x2f ^ 0x22;
        int8v[21] = 0xad ^ 0x9a;
        int8v[22] = (0x4c ^ 0x65 ^ (0x2e ^ 0x39) << " ".length()) << " ".length();
        int8v[23] = 0xbe ^ 0xb1;
        int8v[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        int8v[25] = 0xb3 ^ 0xa2;
        int8v[26] = ((0xa ^ 0x33) << " ".length() ^ (0x2a ^ 0x51)) << " ".length();
        int8v[27] = 151 + 34 - 106 + 98 ^ (0xf2 ^ 0xa3) << " ".length();
        int8v[28] = ((0x15 ^ 0x4e) << " ".length() ^ 121 + 139 - 213 + 130) << "   ".length();
        int8v[29] = ((0x83 ^ 0x8e) << "   ".length() ^ (0xf9 ^ 0x94)) << (" ".length() << " ".length());
        int8v[30] = 0xdf ^ 0xba ^ (0x3b ^ 0x3c) << (" ".length() << (" ".length() << " ".length()));
        int8v[31] = (0x96 ^ 0x9d) << (" ".length() << (" ".length() << " ".length())) ^ 66 + 77 - 94 + 88;
        int8v[32] = (0x78 ^ 9 ^ (0x6f ^ 0x52) << " ".length()) << " ".length();
        int8v[33] = (0xe3 ^ 0xc0) << " ".length() ^ (0x11 ^ 0x40);
        int8v[34] = "   ".length() << "   ".length();
        int8v[35] = (0x8c ^ 0xaf) << (" ".length() << " ".length()) ^ 147 + 11 - 24 + 15;
        int8v[36] = (0xb0 ^ 0xb9 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        int8v[37] = 0xa6 ^ 0xbd;
        int8v[38] = (0xba ^ 0xbd) << (" ".length() << " ".length());
        int8v[39] = 0x4c ^ 0x51;
        int8v[40] = 3181 + 2083 - 4032 + 2101 << " ".length();
        int8v[41] = (0xe3 ^ 0x9e ^ (0x83 ^ 0xb8) << " ".length()) << (" ".length() << " ".length());
        int8v[42] = (0x61 ^ 0x7c) << " ".length();
        int8v[43] = (133 + 93 - 73 + 6 ^ (0x8f ^ 0xac) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        int8v[44] = -(32 + 141 - 168 + 146 ^ (0x42 ^ 0x1d) << " ".length());
        int8v[45] = 0x54 ^ 0x3d;
        int8v[46] = " ".length() << ((0x40 ^ 0xd) << " ".length() ^ 0 + 147 - 107 + 119);
        int8v[47] = (0x89 ^ 0x92) << (" ".length() << " ".length());
        int8v[48] = (0x95 ^ 0x92) << (0xc2 ^ 0xc7) ^ 71 + 137 - 200 + 135;
        int8v[49] = 0x15 ^ 0x74;
        int8v[50] = (0x51 ^ 0x48) << (" ".length() << " ".length());
        int8v[51] = ("   ".length() << (0x32 ^ 0x37) ^ (0x65 ^ 0x32)) << " ".length();
        int8v[52] = ((0x2b ^ 0xe) << (" ".length() << " ".length()) ^ 114 + 40 - 137 + 136) << "   ".length();
        int8v[53] = (0x7c ^ 0x49) << " ".length() ^ (5 ^ 0x1c);
        int8v[54] = 179 + 154 - 173 + 27 ^ (0xaa ^ 0x83) << (" ".length() << " ".length());
        int8v[55] = -(0x83 ^ 0xc0 ^ (0x38 ^ 0x2f) << (" ".length() << " ".length()));
        int8v[56] = 0x49 ^ 0x68;
        int8v[57] = 0x2a ^ 0x49;
        int8v[58] = ((0xd6 ^ 0xc1) << "   ".length() ^ 68 + 85 - 66 + 82) << " ".length();
        int8v[59] = (0xf ^ 0x10) << " ".length() ^ (0x82 ^ 0x9f);
        int8v[60] = (0x58 ^ 0x51) << (" ".length() << " ".length());
        int8v[61] = 0x70 ^ 0x55;
        int8v[62] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ "   ".length())
                << " ".length();
        int8v[63] = 0xa6 ^ 0x81;
        int8v[64] = (156 + 38 - 187 + 158 ^ (0x7e ^ 0x7b) << (8 ^ 0xd)) << "   ".length();
        int8v[65] = 0x76 ^ 0x5f;
        int8v[66] = 0x3d ^ 0x58;
        int8v[67] = (0xd4 ^ 0xbb ^ (0xb0 ^ 0x8d) << " ".length()) << " ".length();
        int8v[68] = 0xe8 ^ 0xc3;
        int8v[69] = ((0x52 ^ 0x1b) << " ".length() ^ 121 + 162 - 249 + 137) << " ".length();
        int8v[70] = 0x58 ^ 0x75;
        int8v[71] = (0x9a ^ 0xa1) << " ".length();
        int8v[72] = 177 + 13 - 76 + 69 ^ (0xb1 ^ 0xa2) << "   ".length();
        int8v[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        int8v[74] = (0x38 ^ 0x35) << (" ".length() << " ".length()) ^ 19 + 86 - 39 + 61;
        int8v[75] = -((0xb8 ^ 0xbf) << (" ".length() << (" ".length() << " ".length()))
                ^ (0xb0 ^ 0xaf) << (" ".length() << " ".length()));
        int8v[76] = 55 + 195 - 164 + 143 ^ (0x54 ^ 0x15) << " ".length();
        int8v[77] = ((0x44 ^ 0x29) << " ".length() ^ 30 + 21 - -33 + 115) << (" ".length() << " ".length());
        int8v[78] = -(0xf ^ 0x32);
        int8v[79] = 0x29 ^ 0x54 ^ (0x9d ^ 0x96) << " ".length();
        int8v[80] = -(0x9b ^ 0xb2 ^ (0x21 ^ 0x2c) << "   ".length());
        int8v[81] = -((0x87 ^ 0x80) << "   ".length() ^ (8 ^ 0x1f));
        int8v[82] = -(0xb1 ^ 0x96 ^ " ".length() << " ".length());
        int8v[83] = (69 + 78 - 75 + 65 ^ (0xa0 ^ 0x81) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Resets the session flags and drops int8v and messages. Because ready becomes false, a
     * running connectAndLoad stops after its current attempt. cinitclone must run before
     * connectAndLoad is used again.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        messages = null;
        connected = false;
        int8v = null;
    }
}
