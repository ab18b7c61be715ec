/*
 * Runs a blocking connection loop against a server and hosts a one-line chat input field.
 * runConnectionLoop repeatedly waits, opens a socket and sends the client hello while not yet
 * authenticated. Once a reply matches the expected acceptance text, it reads a header, a counted
 * block of message lines, a map line, an item list and a user list into shared static state, and
 * stops looping after the items parse and the main menu is entered. The single instance holds a
 * TextInputField that connect and login reveal, send paints, and deliver edits for erase and
 * throttled send events. Every path reads the constants table, so initConstants must run before an
 * instance is built or the loop starts.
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

public final class NetworkClient implements MessageSink {

    static {
        Static.regClass(0x79);
        initStatics();
    }

    /**
     * initConstants must come first because instance field initializers and the constructor index
     * into constants. Because clears sets constants to null, this has to be called again after
     * clears before getInstance or runConnectionLoop.
     */
    public static void initStatics() {
        initConstants();
        userList = new ServerResponses();
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. After clears
     * sets instance to null, the next call builds a fresh client.
     */
    public static NetworkClient getInstance() {
        return isNull(instance) ? (instance = new NetworkClient()) : instance;
    }

    /**
     * Field initializers such as primaryChannel and secondaryChannel run before this body, so the
     * constants table must already exist. The input field's hint text is decoded from a byte array
     * of constants. Its width is the canvas width minus constants[17], and its height is the font
     * height plus constants[7].
     */
    protected NetworkClient() {
        this.buffer = new TextInputField();
        this.buffer.hint = StringCipher.bytesToString(new byte[] {
                (byte) constants[0], (byte) constants[6],
                (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[12],
                (byte) constants[0], (byte) constants[15] });
        this.buffer.left = constants[16];
        this.buffer.width = GameCanvas.instance.getWidth() - constants[17];
        this.buffer.height = GameRunner.fontHeight + constants[7];
        this.buffer.active = constants[2] != 0;
        this.buffer.setMaxLength(constants[18]);
    }

    /**
     * The loop runs only while shuttingDown is true, so a caller must set that flag before
     * calling. Each pass sleeps, then opens a new socket, which is closed at the end of the pass.
     * Any failure after connecting shows a notice and leads to another attempt, and the loop exits
     * only when a full item list has been processed.
     */
    public static void runConnectionLoop() {
        while (shuttingDown) {
            try {
                // Until the hello has been sent once, a timed wait screen is shown before every
                // attempt.
                if (isZero(handshakeSent ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // 0xC30 is 3120 milliseconds between attempts. An interrupt here lands in the
                // outermost catch and simply starts the next pass.
                Thread.sleep(0xC30L);
                String targetHost = StringCipher.packBytesToString(new byte[] {
                        (byte) constants[0], (byte) constants[20], (byte) constants[0],
                        (byte) constants[21], (byte) constants[0], (byte) constants[22],
                        (byte) constants[0], (byte) constants[23], (byte) constants[0],
                        (byte) constants[4], (byte) constants[0], (byte) constants[27],
                        (byte) constants[0], (byte) constants[30], (byte) constants[0],
                        (byte) constants[23], (byte) constants[0], (byte) constants[30],
                        (byte) constants[0], (byte) constants[36], (byte) constants[0],
                        (byte) constants[39], (byte) constants[0], (byte) constants[23],
                        (byte) constants[0], (byte) constants[21], (byte) constants[0],
                        (byte) constants[22], (byte) constants[0], (byte) constants[20] });
                int portNumber = constants[48];
                try (Socket handshakeSocket = SocketFactory.open(targetHost, portNumber)) {
                    OutputStream out = handshakeSocket.getOutputStream();
                    // Whether println flushes automatically depends on constants[2], and the hello
                    // line is sent with println.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8),
                            constants[2] != 0);

                    InputStream in = handshakeSocket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                    // The hello goes out only while authenticated is false. If an earlier pass
                    // authenticated but item parsing failed, later passes read a reply without
                    // resending the hello.
                    if (isZero(authenticated ? 1 : 0)) {
                        pw.println(LoginScreen2.clientHello);
                        handshakeSent = constants[2] != 0;
                    }
                    // readLine returns null if the server closes the stream. trim then throws, and
                    // the outer catch shows the connection notice.
                    String reply = br.readLine();
                    // authenticated is recomputed on every pass from the trimmed reply, so a later
                    // non-matching reply sets it back to false.
                    authenticated = reply.trim().equals(
                            StringCipher.packBytesToString(new byte[] {
                                    (byte) constants[0], (byte) constants[20] }));

                    if (isNonZero(authenticated ? 1 : 0)) {
                        String headerLine = br.readLine();
                        // A count line that is not an integer throws NumberFormatException, which
                        // the outer catch handles.
                        int messageLines = Integer.parseInt(br.readLine());
                        StringBuffer msgBuf = new StringBuffer();
                        // Each of the counted lines is appended followed by a decoded separator
                        // string, so the buffer ends with a separator whenever at least one line
                        // is read.
                        for (int i = constants[0]; isLess(i, messageLines); i++) {
                            msgBuf.append(br.readLine())
                                    .append(StringCipher.packBytesToString(
                                            new byte[] { (byte) constants[0], (byte) constants[25] }));
                        }
                        String mapLine = br.readLine();
                        // The header, the joined message block and the map line are appended to
                        // messages3 in this order. Nothing removes earlier entries here, so every
                        // authenticated pass adds three more.
                        GameScreen4.messages3.addElement(headerLine);
                        GameScreen4.messages3.addElement(msgBuf.toString());
                        GameScreen4.messages3.addElement(mapLine);

                        String itemsPayload = br.readLine();
                        String usersPayload = br.readLine();
                        String usersSeparator = StringCipher.packBytesToString(
                                new byte[] { (byte) constants[0], (byte) constants[49] });
                        // Users are split by a decoded separator and each name is trimmed.
                        // userList is not emptied first, so names from every authenticated pass
                        // accumulate.
                        String[] userNames = NetworkClient4.split(usersPayload, usersSeparator);
                        for (int idx = constants[0]; isLess(idx, userNames.length); idx++) {
                            userList.addElement(userNames[idx].trim());
                        }
                        // Clearing the active dialog lets connect and login reveal the input field
                        // afterwards, because both require GameScreen3.activeDialog to be null.
                        GameScreen3.activeDialog = null;
                        try {
                            String listSeparator = StringCipher.packBytesToString(
                                    new byte[] { (byte) constants[0], (byte) constants[49] });
                            String[] itemTokens = NetworkClient4.split(itemsPayload, listSeparator);
                            // All five item arrays are replaced before any token is parsed and
                            // share the token count as their length. If a token fails part way,
                            // the arrays stay partly filled.
                            GameMidlet.itemNames = new String[itemTokens.length];
                            GameMidlet.itemValues = new String[itemTokens.length];
                            GameMidlet.itemCodes = new short[itemTokens.length];
                            GameMidlet.itemFlags = new byte[itemTokens.length];
                            GameMidlet.itemIds = new int[itemTokens.length];

                            String nestedSep = StringCipher.packBytesToString(
                                    new byte[] { (byte) constants[0], (byte) constants[50] });
                            for (int j = constants[0]; isLess(j, itemTokens.length); j++) {
                                String token = itemTokens[j].trim();
                                // Each item token is split again by a second separator. Four
                                // fields are taken at the indices held in constants[0],
                                // constants[2], constants[7] and constants[8]. Too few fields
                                // throws ArrayIndexOutOfBoundsException, and a non-numeric code or
                                // flag throws NumberFormatException. Both are caught by parseEx
                                // below.
                                String[] parts = NetworkClient4.split(token, nestedSep);
                                GameMidlet.itemNames[j] = parts[constants[0]];
                                GameMidlet.itemValues[j] = parts[constants[2]];
                                GameMidlet.itemCodes[j] = Short.parseShort(parts[constants[7]]);
                                GameMidlet.itemFlags[j] = Byte.parseByte(parts[constants[8]]);
                                // An item's id is its position in the received list. For example,
                                // the third token gets id 2.
                                GameMidlet.itemIds[j] = j;
                            }

                            // The items are saved before the other step calls, and clearing
                            // shuttingDown is the last step. If any of these calls throws, the
                            // loop keeps running and the next pass reconnects.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // The loop condition reads this flag, so setting it from constants[0]
                            // decides whether another pass happens.
                            shuttingDown = constants[0] != 0;
                        } catch (Exception parseEx) {
                            String tampered = StringCipher.packBytesToString(new byte[] {
                                    (byte) constants[0], (byte) constants[51],
                                    (byte) constants[19], (byte) constants[52],
                                    (byte) constants[0], (byte) constants[53],
                                    (byte) constants[0], (byte) constants[17],
                                    (byte) constants[0], (byte) constants[54],
                                    (byte) constants[0], (byte) constants[55],
                                    (byte) constants[0], (byte) constants[12],
                                    (byte) constants[0], (byte) constants[56],
                                    (byte) constants[0], (byte) constants[17],
                                    (byte) constants[0], (byte) constants[56],
                                    (byte) constants[0], (byte) constants[12],
                                    (byte) constants[0], (byte) constants[57],
                                    (byte) constants[0], (byte) constants[9],
                                    (byte) constants[0], (byte) constants[17],
                                    (byte) constants[0], (byte) constants[58],
                                    (byte) constants[0], (byte) constants[60],
                                    (byte) constants[0], (byte) constants[6],
                                    (byte) constants[0], (byte) constants[9],
                                    (byte) constants[0], (byte) constants[17],
                                    (byte) constants[0], (byte) constants[58],
                                    (byte) constants[0], (byte) constants[69],
                                    (byte) constants[0], (byte) constants[72],
                                    (byte) constants[0], (byte) constants[74],
                                    (byte) constants[0], (byte) constants[69],
                                    (byte) constants[0], (byte) constants[72] });
                            GameScreen3.showTimedNotice(tampered);
                        }
                    } else {
                        // When the reply does not match, the next line from the server is shown
                        // directly as the notice text.
                        String errorMsg = br.readLine();
                        GameScreen3.showTimedNotice(errorMsg);
                    }
                } catch (Exception outerEx) {
                    outerEx.printStackTrace();
                    String encodedNotice = StringCipher.packBytesToString(new byte[] {
                            (byte) constants[0], (byte) constants[77],
                            (byte) constants[0], (byte) constants[9],
                            (byte) constants[0], (byte) constants[78],
                            (byte) constants[0], (byte) constants[57],
                            (byte) constants[0], (byte) constants[79],
                            (byte) constants[0], (byte) constants[17],
                            (byte) constants[0], (byte) constants[15],
                            (byte) constants[0], (byte) constants[9],
                            (byte) constants[19], (byte) constants[80],
                            (byte) constants[0], (byte) constants[17],
                            (byte) constants[0], (byte) constants[81],
                            (byte) constants[19], (byte) constants[82],
                            (byte) constants[0], (byte) constants[15],
                            (byte) constants[0], (byte) constants[17],
                            (byte) constants[0], (byte) constants[57],
                            (byte) constants[19], (byte) constants[83],
                            (byte) constants[0], (byte) constants[53],
                            (byte) constants[0], (byte) constants[17],
                            (byte) constants[0], (byte) constants[15],
                            (byte) constants[19], (byte) constants[84],
                            (byte) constants[0], (byte) constants[53],
                            (byte) constants[0], (byte) constants[17],
                            (byte) constants[0], (byte) constants[58],
                            (byte) constants[0], (byte) constants[69],
                            (byte) constants[0], (byte) constants[72],
                            (byte) constants[0], (byte) constants[74],
                            (byte) constants[0], (byte) constants[69],
                            (byte) constants[0], (byte) constants[72] });
                    GameScreen3.showTimedNotice(encodedNotice);
                }
            } catch (Exception ignored) {
                // failures before connecting just start the next attempt
            }
        }
    }

    /**
     * Sets the secondary item back to the erase label and forwards the key to the input field. The
     * callback is stored and the field shown only when the field then holds text and no dialog is
     * active. The placeholder is always set to the name, whether or not the field opens.
     */
    public final void connect(int channelKey, GameScreen3 callback, String name) {
        secondaryChannel.label = Labels.erase;
        userName = name;
        buffer.handleKey(channelKey);
        // The field can stay hidden if the key produced no text or a dialog is still open. In that
        // case any callback stored earlier is kept.
        if (isZero(buffer.getText().equals("") ? 1 : 0) && isNull(GameScreen3.activeDialog)) {
            this.callback = callback;
            loggedIn = constants[2] != 0;
        }
        buffer.placeholder = name;
    }

    /**
     * Shows the input field but does not set callback; a callback stored earlier by connect is
     * still told when the chat closes.
     */
    public final void login(String name) {
        // Unlike connect, no key is forwarded and the field opens even while it is empty.
        secondaryChannel.label = Labels.erase;
        userName = name;
        if (isNull(GameScreen3.activeDialog)) {
            loggedIn = constants[2] != 0;
            // The field is opened only on devices that report pointer support. Otherwise loggedIn
            // is still set, so the field is painted.
            if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
                buffer.open();
            }
        }
        buffer.placeholder = name;
    }

    /**
     * Only paints the input field while loggedIn is true and does not transmit anything. Actual
     * sending happens in deliver.
     */
    public final void send(ScaledCanvas g) {
        if (isNonZero(loggedIn ? 1 : 0)) {
            buffer.paint(g);
        }
    }

    /**
     * Handles the two item events by id. Any other id is ignored.
     */
    @Override
    public final void deliver(int id, Object payload) {
        switch (id) {
            // erase button
            case 8001:
                buffer.deleteChar();
                // Erasing the last character hides the field and closes the chat through a
                // stored callback.
                if (isNonZero(buffer.getText().equals("") ? 1 : 0)) {
                    // loggedIn goes false before the callback runs, so send stops painting the
                    // field even if closeChat does nothing.
                    loggedIn = constants[0] != 0;
                    if (isNotNull(callback)) {
                        callback.closeChat();
                    }
                }
                break;

            // send button, at most once per second
            case 8000:
                // Without a stored callback, send events are ignored and lastSendTime is not
                // touched.
                if (isNotNull(callback)) {
                    long now = System.currentTimeMillis();
                    // compareLong returns -1 when fewer than 1000 milliseconds have passed since
                    // the last send. For example, with the last send at 5000 ms and now at 5600
                    // ms, the gap of 600 is dropped; at 6000 ms the gap of 1000 is not negative,
                    // so the send goes through. lastSendTime starts at 0, so the first send is
                    // never throttled.
                    if (isNegative(compareLong(now - lastSendTime, 0x3E8L))) {
                        break;
                    }
                    // The time is recorded before sendChat, so a send is counted even if the
                    // callback throws.
                    lastSendTime = now;
                    callback.sendChat(buffer.getText(), userName);
                    buffer.setText("");
                    secondaryChannel.label = Labels.erase;
                }
                break;
        }
    }

    /**
     * Builds the 86-entry table that every index, size, flag, dimension and byte array in this
     * class reads. Each entry is a fixed expression of literals and string lengths, so rebuilding
     * yields the same table. Any index above 85 would throw.
     */
    private static void initConstants() {
        constants = new int[86];
        constants[0] = (121 + 51 - 92 + 57 ^ (0x7c ^ 0x75) << (" ".length() << (" ".length() << " ".length())))
                << " ".length() & ((0x27 ^ 0x46 ^ (0x96 ^ 0x99) << "   ".length()) << " ".length() ^ -" ".length());
        constants[1] = (0x3f ^ 0x42) << ("   ".length() << " ".length());
        constants[2] = " ".length();
        constants[3] = (2229 + 318 - 738 + 1144 << " ".length()) + (618 + 100 - 359 + 490 << "   ".length())
                - (2346 + 1335 - 1356 + 60 << (" ".length() << " ".length())) + (3316 + 3364 - 6297 + 4460);
        constants[4] = 0x2f ^ 0x1a;
        constants[5] = " ".length() << "   ".length();
        constants[6] = 0xf9 ^ 0x9a;
        constants[7] = " ".length() << " ".length();
        constants[8] = "   ".length();
        constants[9] = (0x45 ^ 0x48) << "   ".length();
        constants[10] = " ".length() << (" ".length() << " ".length());
        constants[11] = 0x3e ^ 0x61 ^ (0x1f ^ 0x32) << " ".length();
        constants[12] = (0x89 ^ 0xac) << " ".length() ^ (0x61 ^ 0x4a);
        constants[13] = "   ".length() << " ".length();
        constants[14] = 0x35 ^ 0x32;
        constants[15] = (0x44 ^ 0x59) << (" ".length() << " ".length());
        constants[16] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[17] = " ".length() << (0x37 ^ 0x32);
        constants[18] = (0x68 ^ 0x6d) << "   ".length();
        constants[19] = (0xde ^ 0xaf ^ (0xb2 ^ 0x8d) << " ".length()) << " ".length();
        constants[20] = (0x2f ^ 0xe) << (" ".length() << " ".length()) ^ 30 + 135 - 119 + 135;
        constants[21] = (0x12 ^ 0xb) << " ".length();
        constants[22] = 0x42 ^ 0x71;
        constants[23] = (65 + 172 - 151 + 97 ^ (0xba ^ 0xbf) << (0xac ^ 0xa9)) << " ".length();
        constants[24] = 0x2c ^ 0x25;
        constants[25] = (0xcd ^ 0x94 ^ (0x96 ^ 0x81) << (" ".length() << " ".length())) << " ".length();
        constants[26] = 0xa4 ^ 0xaf;
        constants[27] = (0x5c ^ 0x47) << " ".length();
        constants[28] = "   ".length() << (" ".length() << " ".length());
        constants[29] = 0x4a ^ 0x47;
        constants[30] = (0x9a ^ 0x8f) << "   ".length() ^ 122 + 17 - 26 + 46;
        constants[31] = (0x14 ^ 0x29 ^ (0x3b ^ 0x26) << " ".length()) << " ".length();
        constants[32] = 0x50 ^ 0x5f;
        constants[33] = 0x5c ^ 0x4d;
        constants[34] = (1 ^ 8) << " ".length();
        constants[35] = 0x57 ^ 0x44;
        constants[36] = (0x59 ^ 0x72 ^ (0x47 ^ 0x4c) << (" ".length() << " ".length())) << "   ".length();
        constants[37] = (137 + 93 - 133 + 90 ^ (0xd ^ 0x52) << " ".length()) << (" ".length() << " ".length());
        constants[38] = 0x21 ^ 0x34;
        constants[39] = 0xa5 ^ 0x9c;
        constants[40] = (6 ^ 0xd) << " ".length();
        constants[41] = 111 + 38 - 34 + 94 ^ (0xff ^ 0x9c) << " ".length();
        constants[42] = "   ".length() << "   ".length();
        constants[43] = 0xd1 ^ 0x94 ^ (0xa2 ^ 0xb5) << (" ".length() << " ".length());
        constants[44] = (0x97 ^ 0x9a) << " ".length();
        constants[45] = " ".length() ^ (0x6a ^ 0x67) << " ".length();
        constants[46] = ((0x29 ^ 0x3c) << "   ".length() ^ 104 + 172 - 221 + 120) << (" ".length() << " ".length());
        constants[47] = 0xe0 ^ 0x9d ^ "   ".length() << (0x3d ^ 0x38);
        constants[48] = (21 + 126 - 91 + 129 << (" ".length() << " ".length())) + (0xf0 ^ 0xc3)
                - -(429 + 1656 - 1005 + 890) + (128 + 105 - 107 + 17 << (" ".length() << " ".length())) << " ".length();
        constants[49] = (0x44 ^ 0x4f) << (" ".length() << " ".length());
        constants[50] = (0x56 ^ 0x4b) << " ".length();
        constants[51] = (0xb1 ^ 0xa2) << (" ".length() << " ".length());
        constants[52] = -(0xa ^ 0x23);
        constants[53] = 0x1d ^ 0x74;
        constants[54] = (0x73 ^ 0x68) << (" ".length() << " ".length());
        constants[55] = (0xae ^ 0x95) << (" ".length() << " ".length()) ^ 72 + 35 - 61 + 85;
        constants[56] = (0xb7 ^ 0xae) << (" ".length() << " ".length());
        constants[57] = (0x64 ^ 0xd ^ (0x7e ^ 0x51) << " ".length()) << " ".length();
        constants[58] = 0x4f ^ 0x3c;
        constants[59] = 8 ^ 0x17;
        constants[60] = -((0x4d ^ 0x78) << " ".length() ^ (0xb0 ^ 0xc5));
        constants[61] = 1 ^ 0x2a ^ (0xa9 ^ 0xac) << " ".length();
        constants[62] = ((0x3a ^ 0xf) << " ".length() ^ (0x57 ^ 0x2c)) << " ".length();
        constants[63] = 76 + 147 - 152 + 94 ^ (0xe6 ^ 0xa5) << " ".length();
        constants[64] = (0x53 ^ 0x5a) << (" ".length() << " ".length());
        constants[65] = 0x4b ^ 0x7c ^ (0x4a ^ 0x43) << " ".length();
        constants[66] = (1 ^ 0x12) << " ".length();
        constants[67] = 0x8f ^ 0xa8;
        constants[68] = 5 ^ 0x2c;
        constants[69] = 0x6e ^ 0x4d ^ (0x26 ^ 5) << " ".length();
        constants[70] = (0x4b ^ 0x46 ^ "   ".length() << "   ".length()) << " ".length();
        constants[71] = 0xf ^ 0x24;
        constants[72] = (0x4c ^ 0x75) << " ".length();
        constants[73] = 7 ^ 0x2a;
        constants[74] = ((0x18 ^ 1) << " ".length() ^ (0xa0 ^ 0xa9)) << " ".length();
        constants[75] = 0x11 ^ 0x3e;
        constants[76] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[77] = 0x4c ^ 7;
        constants[78] = -(0x38 ^ 0x6b ^ (0xe5 ^ 0xba));
        constants[79] = 0xcc ^ 0xab;
        constants[80] = -(0x37 ^ 0xa);
        constants[81] = 0x56 ^ 0x2d ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[82] = -(0xd5 ^ 0x94);
        constants[83] = -(0x1b ^ 0x34);
        constants[84] = -(50 + 40 - 83 + 174 ^ (0x85 ^ 0x8c) << (" ".length() << (" ".length() << " ".length())));
        constants[85] = (0x92 ^ 0x9f) << (" ".length() << " ".length());
    }

    private static boolean isLess(int lhs, int rhs) {
        return lhs < rhs;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNegative(int cmp) {
        return cmp < 0;
    }

    /**
     * Returns -1, 0 or 1 in the same order as Long.compare. isNegative turns that result into a
     * strict less-than test.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Resets all static state, including the instance and the constants table. After this,
     * building an instance or running the loop fails until initStatics runs again, and the loop
     * does not start until shuttingDown is set true.
     */
    public static void clears() {
        instance = null;
        shuttingDown = false;
        authenticated = false;
        userList = null;
        handshakeSent = false;
        constants = null;
    }

    private static NetworkClient instance;

    /**
     * True while the input field is shown. connect and login set it, and erasing to empty text
     * clears it.
     */
    public boolean loggedIn = constants[0] != 0;

    public TextInputField buffer;

    /**
     * Set only by connect. deliver uses it for closeChat when the field is erased to empty and for
     * sendChat on send.
     */
    GameScreen3 callback;

    /**
     * Wall-clock milliseconds of the last accepted send, used by the one-second throttle in
     * deliver.
     */
    private long lastSendTime = 0L;

    /**
     * Labelled send and given this client. Its last argument derives from the screen height minus
     * the soft key height plus constants[2], the same as secondaryChannel.
     */
    public ScreenItem primaryChannel = new ScreenItem(
            Labels.send,
            this,
            constants[1],
            null,
            constants[2],
            GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[2]);

    /**
     * Labelled close when created, and switched to the erase label by connect, login and each
     * accepted send.
     */
    public ScreenItem secondaryChannel = new ScreenItem(
            Labels.close,
            this,
            constants[3],
            null,
            GameScreen3.screenWidth - constants[4],
            GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[2]);

    public ScreenItem fallbackChannel = null;

    public String userName;

    /**
     * Despite its name, this is the loop condition of runConnectionLoop: the loop runs while it is
     * true.
     */
    public static boolean shuttingDown;

    /**
     * Result of the latest reply check. While it is false, each pass sends the hello again.
     */
    public static boolean authenticated;

    /**
     * Created by initStatics and filled with trimmed user names on every authenticated pass.
     * clears sets it to null.
     */
    public static ServerResponses userList;

    /**
     * Becomes set after the first hello is sent. While it is false, each pass shows the timed wait
     * screen first.
     */
    public static boolean handshakeSent;

    private static int[] constants;

}
