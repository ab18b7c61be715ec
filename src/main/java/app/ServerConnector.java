/*
 * Connects the client to a game server in a loop until the item catalogue has arrived and been
 * applied. pollServer opens a fresh socket on each pass, sends a hello while not authenticated,
 * and compares the first reply line with an expected code. On a match it reads a fixed sequence of
 * lines (period, counted body, footer, item list, session list) and spreads them into
 * GameScreen4.messages3, entries and the GameMidlet item arrays. It then hands control to the main
 * menu. The static flags and the constant table C are shared by all methods; cinitclone must run
 * before pollServer and clears resets everything.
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
 * Holds only static connection state plus four instance counters; every shown method is static.
 */
public final class ServerConnector
{    
    /**
     * Loop condition for pollServer; it is reassigned there only after a full, successful item
     * load.
     */
    public static boolean loading;
    /**
     * Table of 84 integers, built by initConstants, that supplies the host characters, port,
     * separators, array indices and message text; it is null after clears.
     */
    private static int[] C;

    /**
     * Result of the last response-code check; it decides whether the hello line is sent on the
     * next pass.
     */
    public static boolean authenticated;
    /**
     * Once set, the wait screen is no longer shown at the start of each pass.
     */
    public static boolean requestSent;
    /**
     * Receives the trimmed session parts; it is only appended to, so each successful pass adds
     * more entries.
     */
    public static ServerResponses entries;

    public int connectAttempts;
    public int lastStatus;
    public int ackCount;
    public int retryDelay;

    // Polls the server until the item list has been received and applied.
    public static void pollServer() {
        // Each pass sleeps, connects, exchanges lines and closes the socket, so every retry is a
        // brand-new connection.
        while (ServerConnector.loading) {
            // Anything thrown outside the inner handlers, including an interrupt during the sleep,
            // is dropped silently and the loop repeats while loading stays set.
            try {
                if (!requestSent) {
                    GameScreen3.showWaitTimed();
                }

                // The fixed pause comes before every connect, including the first.
                Thread.sleep(3120);
                // The host string is built character by character from C, so the table must
                // already be initialised.
                String host = StringCipher.bytesToString
                (new byte[] { (byte) C[1], (byte) C[3], (byte) C[1], (byte) C[6],
		              (byte) C[1], (byte) C[9], (byte) C[1], (byte) C[12],
					  (byte) C[1], (byte) C[15], (byte) C[1], (byte) C[18],
					  (byte) C[1], (byte) C[21], (byte) C[1], (byte) C[12],
					  (byte) C[1], (byte) C[21], (byte) C[1], (byte) C[28],
					  (byte) C[1], (byte) C[31], (byte) C[1], (byte) C[12],
					  (byte) C[1], (byte) C[6], (byte) C[1], (byte) C[9],
					  (byte) C[1], (byte) C[3]});
                // The port is read from the same table.
                int port = C[40];
                // Try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or throws.
                try (Socket socket = SocketFactory.open(host, port)) {
				    OutputStream out = socket.getOutputStream();
                    // The second argument is the autoflush flag taken from C[2]; println sends the
                    // hello at once only when it is true.
                    PrintWriter writer = new PrintWriter(
				    new OutputStreamWriter(out, StandardCharsets.UTF_8), C[2] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
				    new InputStreamReader(in, StandardCharsets.UTF_8));
                    // The id is sent only while not authenticated. Setting requestSent stops
                    // GameScreen3.showWaitTimed on later passes.
                    if (!authenticated) {
                        writer.println(LoginScreen2.clientHello);
                        requestSent = C[2] != 0;
                    }
                    // readLine returns null when the server closes early, so trim throws; that
                    // exception lands in the outer catch and shows the connection message.
                    String responseCode = reader.readLine().trim();
                    // The reply counts as accepted only if it equals the two-character code built
                    // from C[1] and C[3].
                    authenticated = responseCode
                    .equals(StringCipher.bytesToString(new byte[] { (byte) C[1], (byte) C[3] }));
                    if (authenticated) {
                        String period = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which is handled by
                        // the connection-error catch, not the item-load catch.
                        int  lineCount =  Integer.parseInt(reader.readLine());   
                        StringBuffer bodyBuilder = new StringBuffer();
                        // Each body line is followed by the separator built from C[1] and C[16],
                        // so the joined text also ends with that separator.
                        for(int i = C[1]; i < lineCount; i++){
                        String line = reader.readLine();
						 bodyBuilder.append(line).append
                                    (StringCipher.bytesToString
                                     (new byte[] { (byte) C[1], (byte) C[16] }));                           
                        }
						String footer = reader.readLine();
                        // The three header values are added in a fixed order (period, body,
                        // footer), and readers of messages3 depend on that order.
                        GameScreen4.messages3.addElement(period);
                        GameScreen4.messages3.addElement(bodyBuilder.toString());
                        GameScreen4.messages3.addElement(footer);
                        // The item list comes before the session line in the stream, so these two
                        // reads must stay in this order.
                        String itemList = reader.readLine();
                        String session = reader.readLine();
                        // The session line is split on the separator from C[41], the same one used
                        // for the item list.
                        String[] sessionParts = NetworkClient4.split(session,
						StringCipher.bytesToString(new byte[] { (byte) C[1], (byte) C[41] }));

                        for (int i = C[1]; i < sessionParts.length; i++) {
                            String itemString = sessionParts[i].trim();
                            entries.addElement(itemString);
                        }

                        // The dialog is cleared before item parsing, so it is gone even if parsing
                        // fails.
                        GameScreen3.activeDialog = null;                      

                        // Failures from this point on show the item-load message instead of the
                        // connection message.
                        try {
                            String[] items = 
							 NetworkClient4.split(itemList
                            , StringCipher.bytesToString(new byte[] { (byte) C[1], (byte) C[41] }));

                            // The five parallel arrays are replaced together and indexed by item
                            // position; after a parse failure they keep the entries filled so far.
                            GameMidlet.itemNames  = new String[items.length];
                            GameMidlet.itemValues = new String[items.length];
                            GameMidlet.itemCodes  = new short[items.length]; 
                            GameMidlet.itemFlags  = new byte[items.length];        
                            GameMidlet.itemIds= new int[items.length];

                            for (int i = C[1]; i < items.length; i++) {  
                                // Each item is split into fields on the separator from C[42]; a
                                // short record throws ArrayIndexOutOfBoundsException into the
                                // catch below.
                                String[] fields =
                                        NetworkClient4.split(items[i].trim(),
										StringCipher.bytesToString
								(new byte[] { (byte) C[1], (byte) C[42] }));
                                // The field positions come from C[1], C[2], C[4] and C[5]; the
                                // code and flag fields must parse as short and byte.
                                GameMidlet.itemNames[i] = fields[ C[1]];
                                GameMidlet.itemValues[i] = fields[ C[2]];  
                                GameMidlet.itemCodes[i] = Short.parseShort(fields[C[4]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fields[ C[5]]);
                                // An item's id is simply its index in the received list.
                                GameMidlet.itemIds[i] = i;
                            }

                            // Items are saved before deleteAll runs, then objects are initialised
                            // and the main menu entered.
                            GameMidlet.saveItems();

                            RecordStoreSync.deleteAll();

                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();                            
                            // loading is reassigned only after every earlier step has completed
                            // without throwing, so any failure keeps the loop polling.
                            ServerConnector.loading = C[1] != 0;
                        } catch (Exception e) {
                            // The message text is assembled from C, so it too depends on the table
                            // being present.
                            GameScreen3.showTimedMessage(StringCipher.bytesToString(new byte[] { 
								 (byte) C[1], (byte) C[43], (byte) C[0], (byte) C[44], 
								 (byte) C[1], (byte) C[45], (byte) C[1], (byte) C[46],
								 (byte) C[1], (byte) C[47], (byte) C[1], (byte) C[48],
								 (byte) C[1], (byte) C[49], (byte) C[1], (byte) C[50],
								 (byte) C[1], (byte) C[46], (byte) C[1], (byte) C[50],
								 (byte) C[1], (byte) C[49], (byte) C[1], (byte) C[51],
								 (byte) C[1], (byte) C[52], (byte) C[1], (byte) C[46],
								 (byte) C[1], (byte) C[53], (byte) C[1], (byte) C[55],
								 (byte) C[1], (byte) C[57], (byte) C[1], (byte) C[52],
								 (byte) C[1], (byte) C[46], (byte) C[1], (byte) C[53],
								 (byte) C[1], (byte) C[66], (byte) C[1], (byte) C[69],
								 (byte) C[1], (byte) C[71], (byte) C[1], (byte) C[66],
								 (byte) C[1], (byte) C[69]
							}));
							}
                    } else {
                        // When the code does not match, the next line is treated as the server's
                        // message and shown to the user.
                        String message = reader.readLine();
                        GameScreen3.showTimedMessage(message);
                    }
                } catch (Exception e) {
                    // The trace goes to standard error, and the user sees a fixed message built
                    // from C.
                    e.printStackTrace();
                    GameScreen3.showTimedMessage(StringCipher.bytesToString
					(new byte[] { (byte) C[1], (byte) C[74], (byte) C[1], (byte) C[52],
					              (byte) C[1], (byte) C[75], (byte) C[1], (byte) C[51],
								  (byte) C[1], (byte) C[76], (byte) C[1], (byte) C[46],
								  (byte) C[1], (byte) C[77], (byte) C[1], (byte) C[52],
								  (byte) C[0], (byte) C[78], (byte) C[1], (byte) C[46],
								  (byte) C[1], (byte) C[79], (byte) C[0], (byte) C[80],
								  (byte) C[1], (byte) C[77], (byte) C[1], (byte) C[46],
								  (byte) C[1], (byte) C[51], (byte) C[0], (byte) C[81],
								  (byte) C[1], (byte) C[45], (byte) C[1], (byte) C[46],
								  (byte) C[1], (byte) C[77], (byte) C[0], (byte) C[82],
								  (byte) C[1], (byte) C[45], (byte) C[1], (byte) C[46],
								  (byte) C[1], (byte) C[53], (byte) C[1], (byte) C[66],
								  (byte) C[1], (byte) C[69], (byte) C[1], (byte) C[71],
								  (byte) C[1], (byte) C[66], (byte) C[1], (byte) C[69]}));  
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called from the static initialiser, so C and entries are ready before pollServer can run;
     * calling it again rebuilds both, and entries is replaced with a new, empty object.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerResponses();
    }

    private static void initConstants() {
        // Each slot is computed by integer arithmetic when the class is initialised; C[40] serves
        // as the port and C[41] and C[42] as separator characters.
        C = new int[84];
        C[0] = ((0xaf ^ 0xa4) << " ".length() ^ (0x4d ^ 0x54)) << " ".length();
        C[1] = (0x92 ^ 0xa1) & ~(0x30 ^ 3);
        C[2] = " ".length();
        C[3] = 0x76 ^ 0x47;
        C[4] = " ".length() << " ".length();
        C[5] = "   ".length();
        C[6] = (0x84 ^ 0x8b ^ (9 ^ 2) << " ".length()) << " ".length();
        C[7] = " ".length() << (" ".length() << " ".length());
        C[8] = (0x9e ^ 0xa9) << " ".length() ^ (0x2f ^ 0x44);
        C[9] = 8 ^ 0x79 ^ (0xbe ^ 0x9f) << " ".length();
        C[10] = "   ".length() << " ".length();
        C[11] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (5 ^ 0x12);
        C[12] = (0xa0 ^ 0xb7) << " ".length();
        C[13] = " ".length() << "   ".length();
        C[14] = (0x2c ^ 0x1d) << " ".length() ^ (0xc7 ^ 0xac);
        C[15] = 0xb0 ^ 0x85;
        C[16] = (0x70 ^ 0x75) << " ".length();
        C[17] = (0xf3 ^ 0xa0) << " ".length() ^ 40 + 103 - 39 + 69;
        C[18] = ((0x81 ^ 0xbe) << " ".length() ^ (9 ^ 0x6c)) << " ".length();
        C[19] = "   ".length() << (" ".length() << " ".length());
        C[20] = 0x37 ^ 0x3a;
        C[21] = (0x42 ^ 0x45) << (" ".length() << " ".length()) ^ (0x5a ^ 0x71);
        C[22] = (0xee ^ 0xbd ^ (0x11 ^ 4) << (" ".length() << " ".length())) << " ".length();
        C[23] = 0x12 ^ 0x1d;
        C[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        C[25] = 0xd6 ^ 0xc7;
        C[26] = (0x3f ^ 0x36) << " ".length();
        C[27] = 0x46 ^ 5 ^ (0x80 ^ 0x85) << (" ".length() << (" ".length() << " ".length()));
        C[28] = (0x7e ^ 0x79) << "   ".length();
        C[29] = (0xa5 ^ 0xa0) << (" ".length() << " ".length());
        C[30] = 0x44 ^ 0x51;
        C[31] = 0x12 ^ 0x69 ^ (0x75 ^ 0x54) << " ".length();
        C[32] = (0xaf ^ 0xa4) << " ".length();
        C[33] = 0x9d ^ 0x8a;
        C[34] = "   ".length() << "   ".length();
        C[35] = "   ".length() ^ (0x29 ^ 0x24) << " ".length();
        C[36] = (0x47 ^ 0x4a) << " ".length();
        C[37] = 0xb ^ 0x10;
        C[38] = (176 + 155 - 179 + 33 ^ (6 ^ 0x59) << " ".length()) << (" ".length() << " ".length());
        C[39] = 0x5f ^ 0x42;
        C[40] = (127 + 108 - -10 + 240 << (" ".length() << " ".length())) + (311 + 247 - 508 + 499)
                - (472 + 477 - -1145 + 163) + (1063 + 2128 - 3074 + 2984) << " ".length();
        C[41] = (0xab ^ 0xa0) << (" ".length() << " ".length());
        C[42] = (0x39 ^ 0x24) << " ".length();
        C[43] = (0x2d ^ 0x4a ^ (0xb2 ^ 0xaf) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        C[44] = -((0xab ^ 0x9c) << " ".length() ^ (0x5b ^ 0x1c));
        C[45] = 0xe0 ^ 0x89;
        C[46] = " ".length() << ((0x8d ^ 0xac) << (" ".length() << " ".length()) ^ 6 + 21 - 8 + 110);
        C[47] = (0x37 ^ 0x2c) << (" ".length() << " ".length());
        C[48] = 107 + 182 - 152 + 78 ^ (0x9d ^ 0x8a) << "   ".length();
        C[49] = 0x25 ^ 0x44;
        C[50] = (0x32 ^ 0x43 ^ (0x43 ^ 0x4e) << "   ".length()) << (" ".length() << " ".length());
        C[51] = (8 ^ 0x3f) << " ".length();
        C[52] = (39 + 103 - 133 + 120 ^ (0x3b ^ 0x18) << (" ".length() << " ".length())) << "   ".length();
        C[53] = 0xd3 ^ 0x9e ^ (0xae ^ 0xb1) << " ".length();
        C[54] = (0x1b ^ 0xe) << "   ".length() ^ 182 + 37 - 79 + 43;
        C[55] = -(0x15 ^ 8 ^ " ".length() << " ".length());
        C[56] = 0x49 ^ 0x68;
        C[57] = (0x58 ^ 0x5f) << "   ".length() ^ (0x21 ^ 0x7a);
        C[58] = (0xb1 ^ 0xa0) << " ".length();
        C[59] = 0x46 ^ 0x65;
        C[60] = (0x1c ^ 0x47 ^ (0xa4 ^ 0x8d) << " ".length()) << (" ".length() << " ".length());
        C[61] = 0x31 ^ 0x14;
        C[62] = (0xb8 ^ 0xab) << " ".length();
        C[63] = 8 ^ 0x2f;
        C[64] = (25 + 39 - 8 + 89 ^ (0x69 ^ 0x4c) << (" ".length() << " ".length())) << "   ".length();
        C[65] = 0x22 ^ 0xb;
        C[66] = 226 + 140 - 156 + 27 ^ (0x87 ^ 0x96) << "   ".length();
        C[67] = ((0xa6 ^ 0x95) << " ".length() ^ (0x42 ^ 0x31)) << " ".length();
        C[68] = 0xb8 ^ 0x93;
        C[69] = (0xad ^ 0x94) << " ".length();
        C[70] = 0xeb ^ 0xba ^ (0x7d ^ 0x62) << (" ".length() << " ".length());
        C[71] = ((0x67 ^ 0x76) << (" ".length() << " ".length()) ^ 104 + 1 - -10 + 12) << " ".length();
        C[72] = 0xa4 ^ 0x9b ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        C[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        C[74] = (0xcc ^ 0xc3) << "   ".length() ^ (0xb4 ^ 0x87);
        C[75] = -(0x56 ^ 0x5a);
        C[76] = 0x25 ^ 0x42;
        C[77] = (0xd2 ^ 0x87 ^ (0x60 ^ 0x69) << "   ".length()) << (" ".length() << " ".length());
        C[78] = -(0x1a ^ 0x27);
        C[79] = 0x35 ^ 0x24 ^ (0x5b ^ 0x66) << " ".length();
        C[80] = -(0xc9 ^ 0x88);
        C[81] = -(0x33 ^ 0x1c);
        C[82] = -(0xaf ^ 0x8a);
        C[83] = (0x70 ^ 0x7d) << (" ".length() << " ".length());
    }

    /**
     * Setting loading false makes pollServer's loop exit before it touches the now-null C;
     * cinitclone must run again before another poll.
     */
    public static void clears() {
        loading = false;
        authenticated = false;
        entries = null;
        requestSent = false;
        C = null;
    }

    static {
        // Registration with Static happens before the constants are built.
        Static.regClass(77);
        cinitclone();
    }
}
