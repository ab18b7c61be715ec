/*
 * Builds the client's outgoing binary packets and queues them, and runs a polling loop over a text
 * socket that logs in and downloads an item list. Each sender creates a PacketStream whose id byte
 * comes from the static opcodes table, writes its payload in a fixed order, hands the stream to
 * the shared SocketClient2 connection with enqueue, and then usually calls closeStreams. Three
 * helpers start packets in three grouped ids, where the first payload byte is a sub-command also
 * taken from opcodes. The static initializer fills opcodes and friendNames through initStatics.
 * clears() nulls both, together with the singleton and the login flags, so initStatics must run
 * again before any sender or the loop is used after clears.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * There is one shared instance, reached through getInstance. The senders are instance methods that
 * use the connection captured when that instance was built, while the login flags and the opcode
 * table are static and shared.
 */
public final class PacketSender
{
    /**
     * Read once at construction, so this sender keeps the SocketClient2 that getInstance returned
     * at that moment until clears() drops the singleton and getInstance builds a new sender.
     */
    private SocketClient2 connection = SocketClient2.getInstance();
    /**
     * Created lazily by getInstance and reset to null by clears, which makes the next getInstance
     * call build a fresh sender.
     */
    private static PacketSender instance;
    /**
     * Holds the last coordinates passed to sendPacket1. They are assigned only after both shorts
     * are written and before the packet is queued, so a failed write leaves the previous values in
     * place.
     */
    private int targetX;
    private int targetY;
    
    /**
     * Keeps runConnectionLoop polling while true. The loop assigns it from opcodes[4] != 0 once an
     * item list has been parsed and saved, and clears() sets it to false, so the while test ends
     * the loop on its next check.
     */
    public static boolean loaded;
    
    /**
     * Set on every poll from whether the server's first reply line, trimmed, equals the expected
     * decoded string. While it is false, the next poll sends the handshake line again.
     */
    public static boolean loggedIn;
    
    /**
     * Filled by runConnectionLoop with the trimmed entries of one reply line on each successful
     * login. Entries are only appended here, so a second successful login adds to the list rather
     * than replacing it.
     */
    public static ServerResponses friendNames;
    
    /**
     * While true, runConnectionLoop skips GameCanvas.networkLoop. It is set when the handshake is
     * sent and reset only by clears.
     */
    public static boolean reconnectPending;
    
    // Packet opcodes, sub-commands and other protocol numbers.
    private static int[] opcodes;
	
	static {
		Static.regClass(82);
		// Runs when the class is first used, so the opcode table exists before getInstance or any
		// sender reads it.
		initStatics();
	}
	
	/**
	 * Rebuilds the opcode table and a new, empty friendNames. This call is needed again after
	 * clears(), which nulls both fields and would otherwise make every sender fail on its first
	 * opcodes read.
	 */
	public static void initStatics() {
		initOpcodes();
		friendNames = new ServerResponses();
    }
    
    /**
     * Fills each slot from 0 to 139 with a fixed value computed from constant expressions. Senders
     * cast a slot to byte to get the packet id. Many slots are also read as sub-commands, field
     * values, loop starts, bounds or flags, so one slot can mean different things in different
     * methods, and changing a slot changes every method that reads it.
     */
    private static void initOpcodes() {
        opcodes = new int[140];
        opcodes[0] = -(0x6b ^ 0x76);
        opcodes[1] = -(0xb6 ^ 0x91 ^ (0x8f ^ 0xb4));
        opcodes[2] = -(0x77 ^ 0x38 ^ (0xfc ^ 0xad));
        opcodes[3] = -(0x4f ^ 0x48 ^ (0x97 ^ 0xaa) << " ".length());
        opcodes[4] = ("   ".length() << (0x6e ^ 0x6b) ^ (0x43 ^ 0x32))
                & (0x51 ^ 0x1e ^ (0x8f ^ 0xa0) << " ".length() ^ -" ".length());
        opcodes[5] = -(((0x8c ^ 0xa9) << " ".length()) + (0x67 ^ 0x42)
                - ((0x41 ^ 0x56) << (" ".length() << " ".length())) + ((0x61 ^ 0x7a) << (" ".length() << " ".length())));
        opcodes[6] = ((0xa5 ^ 0x92) << " ".length() ^ (0x22 ^ 0x77)) << " ".length();
        opcodes[7] = -(0x56 ^ 0x17 ^ (0x6d ^ 0x56));
        opcodes[8] = -(0x10 ^ 1);
        opcodes[9] = ((0x73 ^ 0x7c) << (" ".length() << " ".length()) ^ (0x15 ^ 0x2e)) << (" ".length() << " ".length());
        opcodes[10] = " ".length();
        opcodes[11] = -(0x5c ^ 0x22);
        opcodes[12] = -(3 ^ 0x6f);
        opcodes[13] = (0xa9 ^ 0xbc) << " ".length();
        opcodes[14] = ((0xb0 ^ 0xbb) << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        opcodes[15] = -(68 + 53 - 80 + 176 ^ (0xa0 ^ 0x8d) << (" ".length() << " ".length()));
        opcodes[16] = 0x4f ^ 0x32 ^ (0xae ^ 0x97) << " ".length();
        opcodes[17] = (0x12 ^ 9) << (" ".length() << " ".length());
        opcodes[18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        opcodes[19] = 55 + 52 - -37 + 1 ^ " ".length() << (0x94 ^ 0x93);
        opcodes[20] = 0x3e ^ 0x35;
        opcodes[21] = "   ".length() << "   ".length();
        opcodes[22] = (0xdd ^ 0x9e ^ (0xb7 ^ 0xa6) << (" ".length() << " ".length())) << " ".length();
        opcodes[23] = 0x8e ^ 0x83;
        opcodes[24] = 0xa ^ 0x23;
        opcodes[25] = -(0x7f ^ 0x32);
        opcodes[26] = (3 ^ 0xa) << (" ".length() << " ".length());
        opcodes[27] = "   ".length() << (" ".length() << " ".length());
        opcodes[28] = (51 + 87 - 22 + 25 ^ (0x36 ^ 0x27) << "   ".length()) << "   ".length();
        opcodes[29] = 0x93 ^ 0x8e;
        opcodes[30] = (0x34 ^ 0x25) << " ".length();
        opcodes[31] = (0x3b ^ 0x24 ^ " ".length() << "   ".length()) << (" ".length() << " ".length());
        opcodes[32] = -(0xd0 ^ 0xb7);
        opcodes[33] = -((0x9e ^ 0xbf) << " ".length() ^ (0x5b ^ 0x72));
        opcodes[34] = -(33 + 54 - -101 + 15 ^ 14 + 156 - 71 + 62);
        opcodes[35] = -(0x5e ^ 0x37);
        opcodes[36] = -(0xc0 ^ 0xa8);
        opcodes[37] = 0x9b ^ 0x88;
        opcodes[38] = (0x66 ^ 0x2d) << " ".length() ^ 101 + 36 - 16 + 10;
        opcodes[39] = (0x55 ^ 0x50) << (" ".length() << " ".length());
        opcodes[40] = ((0x57 ^ 0x5a) << "   ".length() ^ (0xa4 ^ 0xc7)) << " ".length();
        opcodes[41] = (0x36 ^ 0x3d) << (" ".length() << " ".length());
        opcodes[42] = (0x52 ^ 0x7f) << " ".length() ^ (0x2b ^ 0x12);
        opcodes[43] = (0x34 ^ 0x39 ^ (0xa5 ^ 0xa2) << "   ".length()) << " ".length();
        opcodes[44] = 0x6f ^ 4;
        opcodes[45] = (0x22 ^ 0x77 ^ (0x94 ^ 0x89) << (" ".length() << " ".length())) << " ".length();
        opcodes[46] = (0x3f ^ 0x38) << "   ".length();
        opcodes[47] = 0x16 ^ 0x2f;
        opcodes[48] = (0x78 ^ 0x6f) << " ".length();
        opcodes[49] = (0x47 ^ 0x54) << " ".length() ^ (0xc8 ^ 0xc3);
        opcodes[50] = " ".length() << (" ".length() << " ".length());
        opcodes[51] = " ".length() << " ".length();
        opcodes[52] = 0xfa ^ 0xb3;
        opcodes[53] = -" ".length();
        opcodes[54] = (0x5c ^ 0x27 ^ (9 ^ 0x14) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        opcodes[55] = 26 + 9 - -44 + 56 ^ (0x6a ^ 0x37) << " ".length();
        opcodes[56] = -(0x21 ^ 0x2f);
        opcodes[57] = -(0x8e ^ 0x82);
        opcodes[58] = -(0xf5 ^ 0xba ^ (0x8f ^ 0xac) << " ".length());
        opcodes[59] = -(0x97 ^ 0x8e ^ (0x57 ^ 0x44));
        opcodes[60] = 0x58 ^ 0x77;
        opcodes[61] = -(0x52 ^ 0x45);
        opcodes[62] = -((0xb5 ^ 0x90) << " ".length() ^ " ".length() << (" ".length() << " ".length()));
        opcodes[63] = -(0xbf ^ 0xc6);
        opcodes[64] = -(0x3d ^ 0x45);
        opcodes[65] = -(0x60 ^ 0x17);
        opcodes[66] = -(0x1d ^ 0x78);
        opcodes[67] = 0x5c ^ 0x77;
        opcodes[68] = 0xbb ^ 0x80;
        opcodes[69] = (0xc4 ^ 0xa1 ^ "   ".length() << (0x87 ^ 0x82))
                << (" ".length() << (" ".length() << " ".length()));
        opcodes[70] = 139 + 150 - 188 + 96 ^ (0x72 ^ 0x57) << (" ".length() << " ".length());
        opcodes[71] = 227 + 135 - 126 + 3 ^ (0x2c ^ 0x7b) << " ".length();
        opcodes[72] = (0x7a ^ 0x6b) << (" ".length() << " ".length());
        opcodes[73] = -(0x34 ^ 0x7b);
        opcodes[74] = 0x2e ^ 0x61;
        opcodes[75] = -(144 + 69 - 211 + 253 ^ (0x52 ^ 3) << " ".length());
        opcodes[76] = -(0x21 ^ 0x76);
        opcodes[77] = -(0x70 ^ 0x26);
        opcodes[78] = (0x31 ^ 0x14) << " ".length();
        opcodes[79] = -(0xde ^ 0x86);
        opcodes[80] = -(112 + 147 - 245 + 229 ^ 20 + 70 - -22 + 79);
        opcodes[81] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x55 ^ 0x16);
        opcodes[82] = -((0x49 ^ 0x42) << "   ".length() ^ (0xca ^ 0xc7));
        opcodes[83] = ((0xaf ^ 0xa2) << "   ".length() ^ (0xb1 ^ 0xc0)) << (" ".length() << " ".length());
        opcodes[84] = 0x2e ^ 0x37;
        opcodes[85] = -(0xf0 ^ 0xa4);
        opcodes[86] = -(0xc0 ^ 0x93);
        opcodes[87] = 0x1d ^ 0xa;
        opcodes[88] = 238 + 153 - 198 + 46 ^ (0x4c ^ 0x15) << " ".length();
        opcodes[89] = -((0x6a ^ 0x61) << " ".length() ^ " ".length() << " ".length());
        opcodes[90] = -("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xe1 ^ 0xc4));
        opcodes[91] = -((0xda ^ 0x83) << " ".length() ^ (0x21 ^ 8) << (" ".length() << " ".length()));
        opcodes[92] = -(0xd9 ^ 0x92 ^ (0x98 ^ 0x93) << "   ".length());
        opcodes[93] = -((0x55 ^ 0x7a) << " ".length() ^ (0xa5 ^ 0x98));
        opcodes[94] = -(0xd8 ^ 0x9b);
        opcodes[95] = -(66 + 225 - 144 + 94 ^ (4 ^ 0xf) << (" ".length() << (" ".length() << " ".length())));
        opcodes[96] = -(0x29 ^ 0x34 ^ (0xe6 ^ 0xbd));
        opcodes[97] = -(0xde ^ 0xbf);
        opcodes[98] = -((0x98 ^ 0xaf) << (" ".length() << " ".length()) ^ 51 + 153 - 200 + 171);
        opcodes[99] = -(0xe3 ^ 0x92);
        opcodes[100] = -(0xe9 ^ 0x99);
        opcodes[101] = -((0x38 ^ 0x5f) << " ".length() ^ 132 + 35 - 111 + 105);
        opcodes[102] = -((0x62 ^ 0x6d) << (" ".length() << (" ".length() << " ".length()))
                ^ (0x32 ^ 0x73) << " ".length());
        opcodes[103] = -(0x78 ^ 0x47);
        opcodes[104] = -(0x55 ^ 0x68);
        opcodes[105] = -(86 + 6 - -44 + 47 ^ 27 + 89 - 59 + 80);
        opcodes[106] = -(0x45 ^ 0x2a ^ (0x5f ^ 0xc));
        opcodes[107] = -(0x61 ^ 0x3e);
        opcodes[108] = -(0x4c ^ 0x12);
        opcodes[109] = -((2 ^ 7) << " ".length() ^ (0x21 ^ 0xa) << " ".length());
        opcodes[110] = -((0x40 ^ 0x31) << " ".length() ^ (0x97 ^ 0x80) << "   ".length());
        opcodes[111] = -(0xf4 ^ 0xad);
        opcodes[112] = -(0xc2 ^ 0x99);
        opcodes[113] = -(0xd2 ^ 0x96);
        opcodes[114] = -("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x28 ^ 0x5d));
        opcodes[115] = -(0x4e ^ 0x28);
        opcodes[116] = -(" ".length() << (" ".length() << (" ".length() << " ".length()))
                ^ (0xa3 ^ 0x82) << " ".length());
        opcodes[117] = (0x3a ^ 9) << " ".length();
        opcodes[118] = (79 + 7 - -23 + 48 ^ (0xce ^ 0xc7) << (" ".length() << (" ".length() << " ".length())))
                << "   ".length();
        opcodes[119] = 0x41 ^ 0x28;
        opcodes[120] = -(209 + 136 - 143 + 47 ^ 70 + 20 - 65 + 152);
        opcodes[121] = (116 + 36 - 49 + 30 ^ (0x67 ^ 0x3e) << " ".length()) << " ".length();
        opcodes[122] = (0xab ^ 0xb0 ^ (0x5b ^ 0x54) << " ".length()) << " ".length();
        opcodes[123] = 398 + 278 - 535 + 314;
        opcodes[124] = (0x14 ^ 0x2d) << "   ".length();
        opcodes[125] = 0x58 ^ 0x77 ^ " ".length() << ("   ".length() << " ".length());
        opcodes[126] = 74 + 450 - 325 + 258;
        opcodes[127] = (83 + 137 - 169 + 88 ^ (0x77 ^ 0x54) << (" ".length() << " ".length()))
                << (" ".length() << (" ".length() << " ".length()));
        opcodes[128] = ((0x37 ^ 0x18) << " ".length()) + (0x63 ^ 0x4c) - -(0xe3 ^ 0xa6) + (0xa0 ^ 0xb1) << " ".length();
        opcodes[129] = 0x55 ^ 0x24;
        opcodes[130] = 0x52 ^ 0x25;
        opcodes[131] = 0x67 ^ 0x3c ^ (0xa ^ 0x1b) << " ".length();
        opcodes[132] = (12 + 82 - 42 + 133 ^ (0xbe ^ 0x9f) << (" ".length() << " ".length())) << " ".length();
        opcodes[133] = "   ".length() << "   ".length() ^ (0xe9 ^ 0x8a);
        opcodes[134] = (0x9b ^ 0xbe ^ (0xaa ^ 0xb7) << " ".length()) << (" ".length() << " ".length());
        opcodes[135] = "   ".length();
        opcodes[136] = (0x22 ^ 0x1d) << " ".length();
        opcodes[137] = 0x47 ^ 0x3a;
        opcodes[138] = (3 ^ 8) << (" ".length() << " ".length()) ^ (0x67 ^ 0x3e);
        // Read by runConnectionLoop as the socket port, not as a packet id.
        opcodes[139] = 2172 + 319 - 249 + 849 + (921 + 327 - 964 + 1211 << " ".length()) - (4119 + 3743 - 3806 + 357)
                + (1434 + 1531 - 1637 + 337) << " ".length();
    }
	
    /**
     * Lazy singleton: the first call builds the sender, and later calls return the same object
     * until clears() sets the field back to null.
     */
    public static PacketSender getInstance() {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }
	
    // Starts a packet of the opcodes[0] group; the given byte is its sub-command.
    private static PacketStream beginPacket(final byte n) {
        // Writes the sub-command as the first payload byte after the group id; the caller then
        // appends its own fields. If the write throws, only the stack trace is printed, and the
        // stream is returned without the sub-command byte, so the caller goes on writing into it.
        final PacketStream packetStream = new PacketStream((byte)PacketSender.opcodes[0]);
        new StringBuffer(StringDecoder.decode("")).append(n).toString();
        try {
            packetStream.getDataOut().writeByte(n);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return packetStream;
        }
        return packetStream;
    }
	
    // Starts a packet of the opcodes[1] group; the given byte is its sub-command.
    private static PacketStream beginPacketAlt(final byte n) {
        // Same steps as beginPacket, but with the opcodes[1] id. Several sendAlt senders reuse
        // sub-command slots that the sendRaw senders also use, so the group id byte is what tells
        // those packets apart.
        final PacketStream packetStream = new PacketStream((byte)PacketSender.opcodes[1]);
        new StringBuffer(StringDecoder.decode("")).append(n).toString();
        try {
            packetStream.getDataOut().writeByte(n);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return packetStream;
        }
        return packetStream;
    }
	
    // Starts a packet of the opcodes[2] group; the given byte is its sub-command.
    private static PacketStream beginPacketRaw(final byte n) {
        // Raw-group counterpart of the two helpers above. Because a failed sub-command write is
        // only logged, callers get a non-null stream back unless the constructor itself throws.
        final PacketStream packetStream = new PacketStream((byte)PacketSender.opcodes[2]);
        new StringBuffer(StringDecoder.decode("")).append(n).toString();
        try {
            packetStream.getDataOut().writeByte(n);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return packetStream;
        }
        return packetStream;
    }
	
    /**
     * Sends sub-command opcodes[3] of the opcodes[0] group with display and input state in a fixed
     * order: mode byte, scale byte, paused flag, width and height as ints, uppercase-lock flag,
     * touch flag, then a system property string. The receiver reads the fields by position, so
     * reordering or dropping one write shifts every field after it.
     */
    public final void sendClientInfo() {
        try {
            PacketStream packetStream;
            (packetStream = beginPacket((byte)PacketSender.opcodes[3])).getDataOut().writeByte(GameMidlet.mode);
            packetStream.getDataOut().writeByte(ScaledGraphics.scale);
            packetStream.getDataOut().writeBoolean(GameCanvas.paused);
            packetStream.getDataOut().writeInt(GameCanvas.screenWidth);
            packetStream.getDataOut().writeInt(GameCanvas.screenHeight);
            packetStream.getDataOut().writeBoolean(TextInputField.uppercaseLock);
            packetStream.getDataOut().writeBoolean(GameCanvas.touchEnabled);
            packetStream.getDataOut().writeUTF(System.getProperty(StringDecoder.decode("")));
            // Fixed trailing fields: the opcodes[4] value as a byte and then as an int, the
            // Labels.value byte, the opcodes[4] value as an int again, and finally a decoded
            // string.
            packetStream.getDataOut().writeByte(PacketSender.opcodes[4]);
            packetStream.getDataOut().writeInt(PacketSender.opcodes[4]);
            packetStream.getDataOut().writeByte(Labels.value);
            packetStream.getDataOut().writeInt(PacketSender.opcodes[4]);
            packetStream.getDataOut().writeUTF(StringDecoder.decode(""));
            // The stream is queued before closeStreams, the order used by the senders throughout
            // this class.
            this.connection.enqueue(packetStream);
            packetStream.closeStreams();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
	
    /**
     * Queues the client-info packet first, then a second opcodes[0] packet with sub-command
     * opcodes[5]. Its payload is the three given strings, two empty strings, a string loaded from
     * RecordStorage under a decoded key, and the GameMidlet.level byte.
     */
    public final void sendCommand129(final String previous, final String s2, final String s3) {
        // Goes through getInstance rather than this; the two are the same object as long as the
        // singleton has not been reset by clears.
        getInstance().sendClientInfo();
        try {
            PacketStream packetStream;
            (packetStream = beginPacket((byte)PacketSender.opcodes[5])).getDataOut().writeUTF(previous);
            packetStream.getDataOut().writeUTF(s2);
            packetStream.getDataOut().writeUTF(s3);
            packetStream.getDataOut().writeUTF("");
            packetStream.getDataOut().writeUTF("");
            packetStream.getDataOut().writeUTF(RecordStorage.loadString(StringDecoder.decode("")));
            packetStream.getDataOut().writeByte(GameMidlet.level);
            this.connection.enqueue(packetStream);
            packetStream.closeStreams();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
	
    /**
     * Built directly with id opcodes[6] and no sub-command, carrying three strings in argument
     * order. The overload that takes a short and a string uses the same id with a different
     * layout, so the receiver must tell the two apart from the payload alone.
     */
    public final void sendPacket118(final String s, final String s2, final String s3) {
        try {
            final PacketStream packetStream = new PacketStream((byte)PacketSender.opcodes[6]);
            packetStream.getDataOut().writeUTF(s);
            packetStream.getDataOut().writeUTF(s2);
            packetStream.getDataOut().writeUTF(s3);
            this.connection.enqueue(packetStream);
            packetStream.closeStreams();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
	
    /**
     * Sends sub-command opcodes[7] of the opcodes[0] group, followed by one string.
     * sendAltCommand134 uses the same slot in the opcodes[1] group and sends no payload.
     */
    public final void sendCommand134(final String text) {
        try {
            PacketStream packetStream;
            (packetStream = beginPacket((byte)PacketSender.opcodes[7])).getDataOut().writeUTF(text);
            this.connection.enqueue(packetStream);
            packetStream.closeStreams();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
	
    /**
     * Sends the id byte only. There is no try block, so an exception from enqueue or closeStreams
     * reaches the caller.
     */
    public final void sendPacket239() {
        final PacketStream packetStream = new PacketStream((byte)PacketSender.opcodes[8]);
        this.connection.enqueue(packetStream);
        packetStream.closeStreams();
    }
	
    /**
     * Two values written with writeByte, which keeps only their low eight bits. Any exception is
     * swallowed without a message, and in that case neither enqueue nor closeStreams runs.
     */
    public final void sendPacket28(final int previous, final int n) {
        final PacketStream packetStream = new PacketStream((byte)PacketSender.opcodes[9]);
        try {
            packetStream.getDataOut().writeByte(previous);
            packetStream.getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
            packetStream.closeStreams();
        }
        catch (Exception ex) {}
    }
	
    /**
     * Sends a coordinate pair as two 16-bit shorts and records it in targetX and targetY. An
     * out-of-range value is cut to its low 16 bits on the wire, while the fields keep the full
     * int: 70000 goes out as 4464 but is stored as 70000.
     */
    public final void sendPacket1(final int n, final int y) {
        try {
            final PacketStream packetStream = new PacketStream((byte)PacketSender.opcodes[10]);
            packetStream.getDataOut().writeShort(n);
            packetStream.getDataOut().writeShort(y);
            this.targetX = n;
            this.targetY = y;
            this.connection.enqueue(packetStream);
            packetStream.closeStreams();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
	
    /**
     * Builds the opcodes[1] group packet inline instead of through beginPacketAlt, writing
     * sub-command opcodes[11] and then the string. Both the normal path and the catch call
     * enqueue, so a packet with part of its payload is still queued when a write fails;
     * closeStreams is not called in either case.
     */
    public final void sendAltCommand130(final String s) {
        final PacketStream packetStream = new PacketStream((byte)PacketSender.opcodes[1]);
        try {
            packetStream.getDataOut().writeByte(PacketSender.opcodes[11]);
            packetStream.getDataOut().writeUTF(s);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.connection.enqueue(packetStream);
            return;
        }
        this.connection.enqueue(packetStream);
    }
	
    /**
     * Uses the same inline pattern with sub-command opcodes[3], then the string and two byte-sized
     * values. Slot opcodes[3] is also the sub-command of sendClientInfo, but in the opcodes[0]
     * group.
     */
    public final void sendAltCommand131(final String previous, final int n, final int n2) {
        final PacketStream packetStream = new PacketStream((byte)PacketSender.opcodes[1]);
        try {
            packetStream.getDataOut().writeByte(PacketSender.opcodes[3]);
            packetStream.getDataOut().writeUTF(previous);
            packetStream.getDataOut().writeByte(n);
            packetStream.getDataOut().writeByte(n2);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.connection.enqueue(packetStream);
            return;
        }
        this.connection.enqueue(packetStream);
    }
	
    /**
     * Sends sub-command opcodes[12] in the opcodes[1] group with one short. sendRawCommand148 uses
     * the same slot in the raw group and adds a byte after the short.
     */
    public final void sendAltCommand148(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[12])).getDataOut().writeShort(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes two bytes after id opcodes[13]. The finally block closes the stream whether or not
     * enqueue ran.
     */
    public final void sendPacket42(final int n, final int n2) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[13])).getDataOut().writeByte(n);
            packetStream.getDataOut().writeByte(n2);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes a four-byte int followed by one byte, so the receiver reads five payload bytes after
     * the id.
     */
    public final void sendPacket94(final int n, final int n2) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[14])).getDataOut().writeInt(n);
            packetStream.getDataOut().writeByte(n2);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw-group sub-command opcodes[15], then a byte and a short. sendAltCommand147 uses the
     * same slot in the opcodes[1] group with only the byte.
     */
    public final void sendRawCommand147(final int n, final int n2) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[15])).getDataOut().writeByte(n);
            packetStream.getDataOut().writeShort(n2);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
    
    /**
     * Sends raw-group sub-command opcodes[12] with a short and then a byte, the reverse field
     * order of sendRawCommand147.
     */
    public final void sendRawCommand148(final int n, final int n2) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[12])).getDataOut().writeShort(n);
            packetStream.getDataOut().writeByte(n2);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one byte under id opcodes[16]. sendPacket108, sendPacket16 and sendPacket17 have the
     * same shape and differ only in their id slot.
     */
    public final void sendPacket15(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[16])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one byte under id opcodes[17]. If the write throws, the trace is printed and nothing
     * is queued, but finally still closes the stream.
     */
    public final void sendPacket108(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[17])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one byte under id opcodes[18].
     */
    public final void sendPacket16(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[18])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one byte under id opcodes[19].
     */
    public final void sendPacket17(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[19])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends the slot index as one byte, then looks at the current player's slot at that index.
     */
    public final void sendPacket11(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[20])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
        // This check runs after the packet is queued and outside the try block. If the slot holds
        // an item whose template kind equals opcodes[21], the current level is reset and
        // ServerConnection.connect is called with an empty string. An index outside slots throws
        // to the caller after the packet has already been sent.
        if (Player.current().slots[n] != null && Player.current().slots[n].template.kind == PacketSender.opcodes[21]) {
            World.currentLevel().reset();
            ServerConnection.connect("");
        }
    }
	
    /**
     * Sends nothing unless Status.flag is set or active; otherwise it shows a decoded dialog and
     * returns before building a packet. When sending is allowed, it refreshes the message box and
     * writes b as a byte, followed by an int.
     */
    public final void sendPacket14(final int b, final int n) {
        if (!Status.isSet(Status.flag) && !Status.isActive(Status.flag)) {
            GameCanvas.showDialog(StringDecoder.decode(""));
            return;
        }
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[22])).getDataOut().writeByte(b);
            // Puts a floor on the int field: any n less than or equal to opcodes[10] is sent as
            // opcodes[10] itself.
            if (n > PacketSender.opcodes[10]) {
                packetStream.getDataOut().writeInt(n);
            }
            else {
                packetStream.getDataOut().writeInt(PacketSender.opcodes[10]);
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Refreshes the message box, then writes n and b as bytes.
     */
    public final void sendPacket13(final int n, final int b, final int n2) {
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[23])).getDataOut().writeByte(n);
            packetStream.getDataOut().writeByte(b);
            // The short is appended only when n2 exceeds opcodes[10], so this packet has two
            // possible lengths and the receiver must decide from the remaining bytes whether the
            // short is present.
            if (n2 > PacketSender.opcodes[10]) {
                packetStream.getDataOut().writeShort(n2);
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one short under id opcodes[24], cut to its low 16 bits like every writeShort here.
     */
    public final void sendPacket41(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[24])).getDataOut().writeShort(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw-group sub-command opcodes[25] with no further payload.
     */
    public final void sendRawCommand179() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketRaw((byte)PacketSender.opcodes[25]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends id opcodes[26] with an empty payload.
     */
    public final void sendPacket36() {
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[26]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
    
    /**
     * Sends two bytes under id opcodes[27]. This is the same layout as sendPacket42 and
     * sendPacket28; only the id tells them apart.
     */
    public final void sendPacket12(final int n, final int n2) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[27])).getDataOut().writeByte(n);
            packetStream.getDataOut().writeByte(n2);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one short under id opcodes[28].
     */
    public final void sendPacket40(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[28])).getDataOut().writeShort(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes four bytes: the given b first, then the low bytes of n, n2 and n3 in argument order.
     */
    public final void sendPacket29(final byte b, final int n, final int n2, final int n3) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[29])).getDataOut().writeByte(b);
            packetStream.getDataOut().writeByte(n);
            packetStream.getDataOut().writeByte(n2);
            packetStream.getDataOut().writeByte(n3);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * The parameter is already a short, so nothing is cut on the way to writeShort.
     */
    public final void sendPacket34(final short n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[30])).getDataOut().writeShort(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends a short and then a string under id opcodes[31]. The three-argument overload shares
     * this id and adds a trailing byte.
     */
    public final void sendPacket92(final short n, final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[31])).getDataOut().writeShort(n);
            packetStream.getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[32] plus a byte. sendAltCommand153 uses the same slot in the
     * opcodes[1] group but sends an int.
     */
    public final void sendRawCommand153(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[32])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[33] with nothing after it.
     */
    public final void sendRawCommand149() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketRaw((byte)PacketSender.opcodes[33]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[34] with nothing after it.
     */
    public final void sendRawCommand150() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketRaw((byte)PacketSender.opcodes[34]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[35] followed by an int. sendAltCommand151 sends the same shape
     * in the opcodes[1] group.
     */
    public final void sendRawCommand151(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[35])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[36] with one int. Its opcodes[1]-group counterpart,
     * sendAltCommand152, sends two ints.
     */
    public final void sendRawCommand152(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[36])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Refreshes the message box, then writes the rank byte of each non-null entry from index
     * opcodes[4] onward. No count comes first, so the receiver relies on the packet length. Null
     * gaps disappear: with entries A, null, B in that range, only A.rank and B.rank are sent.
     */
    public final void sendPacket19(final Item[] array) {
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[37]);
            for (int i = PacketSender.opcodes[4]; i < array.length; ++i) {
                if (array[i] != null) {
                    packetStream.getDataOut().writeByte(array[i].rank);
                }
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes the flag first, then the rank of item, then the ranks of the non-null array entries.
     * A null item makes the rank read throw; the catch prints it and the packet is not queued,
     * though the stream is still closed.
     */
    public final void sendPacket21(final Item item, final Item[] array, final boolean b) {
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[38])).getDataOut().writeBoolean(b);
            packetStream.getDataOut().writeByte(item.rank);
            for (int i = PacketSender.opcodes[4]; i < array.length; ++i) {
                if (array[i] != null) {
                    packetStream.getDataOut().writeByte(array[i].rank);
                }
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends the same rank list as sendPacket19 under id opcodes[39]. Slot opcodes[39] is also the
     * minimum count checked in sendPacket112.
     */
    public final void sendPacket20(final Item[] array) {
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[39]);
            for (int i = PacketSender.opcodes[4]; i < array.length; ++i) {
                if (array[i] != null) {
                    packetStream.getDataOut().writeByte(array[i].rank);
                }
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Refreshes the message box and sends the rank byte of the one item.
     */
    public final void sendPacket22(final Item item) {
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[40])).getDataOut().writeByte(item.rank);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one int under id opcodes[41]. sendPacket99 and sendPacket106 have the same shape with
     * their own id slots.
     */
    public final void sendPacket44(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[41])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one int under id opcodes[42].
     */
    public final void sendPacket99(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[42])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one int under id opcodes[43].
     */
    public final void sendPacket106(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[43])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
    
    /**
     * Sends one byte under id opcodes[44].
     */
    public final void sendPacket107(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[44])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one int under id opcodes[45].
     */
    public final void sendPacket66(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[45])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends id opcodes[46] only. sendPacket57 and sendPacket46 below differ only in their slot.
     */
    public final void sendPacket56() {
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[46]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendPacket57() {
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[47]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendPacket46() {
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[48]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes the int n, then a count byte, then the rank of each non-null entry. Counting and
     * writing make two passes over the same range with the same null test, so the count and the
     * ranks that follow stay in step. With A, null, B, the count goes up twice and A.rank and
     * B.rank are written.
     */
    public final void sendPacket45(final int n, final Item[] array) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[49])).getDataOut().writeInt(n);
            // Count of the items that follow.
            int count = PacketSender.opcodes[4];
            for (int i = PacketSender.opcodes[4]; i < array.length; ++i) {
                if (array[i] != null) {
                    ++count;
                }
            }
            // Sent as a single byte, so the receiver sees only the low eight bits of the count.
            packetStream.getDataOut().writeByte(count);
            for (int j = PacketSender.opcodes[4]; j < array.length; ++j) {
                if (array[j] != null) {
                    packetStream.getDataOut().writeByte(array[j].rank);
                }
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Chooses one of three layouts depending on which lists are non-empty, and does nothing when
     * n2 is zero or both lists are empty. When both lists have entries, n2 picks the id:
     * opcodes[10] gives opcodes[50], and opcodes[51] gives opcodes[52]. When only hotspots has
     * entries, id opcodes[54] carries their hotspotX bytes with no count. When only players has
     * entries, id opcodes[55] carries their ids.
     */
    public final void sendHotspotsAndPlayers(ServerResponses hotspots, ServerResponses players, final int n2) {
        PacketStream packetStream = null;
        if (n2 != 0) {
            try {
                if (hotspots.size() > 0 && players.size() > 0) {
                    if (n2 == PacketSender.opcodes[10]) {
                        packetStream = new PacketStream((byte)PacketSender.opcodes[50]);
                    }
                    else if (n2 == PacketSender.opcodes[51]) {
                        packetStream = new PacketStream((byte)PacketSender.opcodes[52]);
                    }
                    // packetStream is still null here when n2 matched neither value, so this write
                    // throws and the empty catch drops the packet without a message.
                    packetStream.getDataOut().writeByte(hotspots.size());
                    for (int i = PacketSender.opcodes[4]; i < hotspots.size(); ++i) {
                        final Hotspot hotspot = (Hotspot)hotspots.elementAt(i);
                        packetStream.getDataOut().writeByte(hotspot.hotspotX);
                    }
                    // No player count is written, so the receiver takes the ints after the hotspot
                    // bytes as players. A null player entry is written as opcodes[53].
                    for (int j = PacketSender.opcodes[4]; j < players.size(); ++j) {
                        final Player player = (Player)players.elementAt(j);
                        if (player != null) {
                            packetStream.getDataOut().writeInt(player.id);
                        }
                        else {
                            packetStream.getDataOut().writeInt(PacketSender.opcodes[53]);
                        }
                    }
                }
                else if (hotspots.size() > 0) {
                    packetStream = new PacketStream((byte)PacketSender.opcodes[54]);
                    for (int k = PacketSender.opcodes[4]; k < hotspots.size(); ++k) {
                        final Hotspot hotspot = (Hotspot)hotspots.elementAt(k);
                        packetStream.getDataOut().writeByte(hotspot.hotspotX);
                    }
                }
                else if (players.size() > 0) {
                    packetStream = new PacketStream((byte)PacketSender.opcodes[55]);
                    for (int l = PacketSender.opcodes[4]; l < players.size(); ++l) {
                        final Player player = (Player)players.elementAt(l);
                        // This branch has no null check, so a null entry throws and the empty
                        // catch discards the whole packet.
                        packetStream.getDataOut().writeInt(player.id);
                    }
                }
                // packetStream is null here only when neither list had entries.
                if (packetStream == null) {
                    return;
                }
                // This method never calls closeStreams and swallows every exception silently.
                this.connection.enqueue(packetStream);
            }
            catch (Exception ex) {}
        }
    }
	
    public final void sendPacket242(final int n) {
        PacketStream packetStream = null;
        for (int i = PacketSender.opcodes[4]; i < World.items.size(); ++i) {
            World.items.elementAt(i);
        }
        // Sends one short under id opcodes[56].
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[56])).getDataOut().writeShort(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one byte under id opcodes[57].
     */
    public final void sendPacket244(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[57])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends id opcodes[58] with no payload.
     */
    public final void sendPacket247() {
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[58]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends id opcodes[59] with no payload.
     */
    public final void sendPacket246() {
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[59]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes n and n2 as two bytes under id opcodes[60].
     */
    public final void sendPacket47(final int n, final int n2, final int n3) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[60])).getDataOut().writeByte(n);
            packetStream.getDataOut().writeByte(n2);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one string under id opcodes[61].
     */
    public final void sendPacket233(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[61])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[62], then one string.
     */
    public final void sendAltCommand178(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[62])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[7] with no payload. The same slot carries a
     * string in sendCommand134 under the opcodes[0] group.
     */
    public final void sendAltCommand134() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[7]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends sub-command opcodes[63] only. sendAltCommand136, 137 and 155 follow the same pattern
     * with their own slots.
     */
    public final void sendAltCommand135() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[63]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendAltCommand136() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[64]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendAltCommand137() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[65]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendAltCommand155() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[66]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one int under id opcodes[67].
     */
    public final void sendPacket43(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[67])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one string under id opcodes[68].
     */
    public final void sendPacket59(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[68])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one int under id opcodes[69]. sendPacket81, sendPacket65 and sendPacket68 differ only
     * in their id slot.
     */
    public final void sendPacket80(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[69])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendPacket81(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[70])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendPacket65(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[71])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendPacket68(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[72])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[73] plus an int. sendAltCommand177 uses the same slot in the
     * opcodes[1] group with no payload.
     */
    public final void sendRawCommand177(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[73])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one string under id opcodes[74].
     */
    public final void sendPacket79(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[74])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[15] with one byte.
     */
    public final void sendAltCommand147(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[15])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[75] plus a byte. sendAltCommand163 pairs the same slot with a
     * string.
     */
    public final void sendRawCommand163(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[75])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[76] plus a byte. sendAltCommand169 pairs the same slot with a
     * string.
     */
    public final void sendRawCommand169(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[76])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[77] plus a byte.
     */
    public final void sendRawCommand170(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[77])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends the current player's index, read from Player.current() at call time, as the only
     * payload byte.
     */
    public final void sendPacket74() {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[78])).getDataOut().writeByte(Player.current().index);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[79] with no payload. sendAltCommand168 sends three bytes under
     * the same slot in the opcodes[1] group.
     */
    public final void sendRawCommand168() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketRaw((byte)PacketSender.opcodes[79]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[80] followed by one boolean.
     */
    public final void sendRawCommand180(final boolean b) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[80])).getDataOut().writeBoolean(b);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends id opcodes[81] with no payload.
     */
    public final void sendPacket83() {
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[81]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[82] with no payload. sendAltCommand171 adds a byte and an int
     * under the same slot.
     */
    public final void sendRawCommand171() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketRaw((byte)PacketSender.opcodes[82]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one byte under id opcodes[83].
     */
    public final void sendPacket100(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[83])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes the list size as a byte, then each entry's id as an int. Each entry is cast to
     * Player, so an element of another type or a null entry throws during the cast or the id read,
     * and the packet is not queued.
     */
    public final void sendPacket25(final ServerResponses list) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[84])).getDataOut().writeByte(list.size());
            for (int i = PacketSender.opcodes[4]; i < list.size(); ++i) {
                final Player player = (Player)list.elementAt(i);
                packetStream.getDataOut().writeInt(player.id);
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[85] with no payload.
     */
    public final void sendRawCommand172() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketRaw((byte)PacketSender.opcodes[85]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[86] followed by one string.
     */
    public final void sendRawCommand173(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[86])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one string under id opcodes[87].
     */
    public final void sendPacket23(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[87])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends a string under id opcodes[21], the same slot that sendPacket11 compares against an
     * item template kind.
     */
    public final void sendPacket24(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[21])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes the string, then the opcodes[4] value as a fixed trailing byte.
     */
    public final void sendPacket93(final String s, final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[88])).getDataOut().writeUTF(s);
            packetStream.getDataOut().writeByte(PacketSender.opcodes[4]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one string under id opcodes[89].
     */
    public final void sendPacket236(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[89])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Single-string form of id opcodes[90]. The three-argument sendPacket235 adds a byte after a
     * joined string.
     */
    public final void sendPacket235(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[90])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends two strings in argument order under id opcodes[91].
     */
    public final void sendPacket234(final String previous, final String text) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[91])).getDataOut().writeUTF(previous);
            packetStream.getDataOut().writeUTF(text);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one string under id opcodes[92].
     */
    public final void sendPacket237(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[92])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[93] with two strings in argument order.
     */
    public final void sendAltCommand157(final String previous, final String text) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[93])).getDataOut().writeUTF(previous);
            packetStream.getDataOut().writeUTF(text);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[94], then the string, the byte array preceded by its length as
     * an int, and the byte b. The length prefix is what lets the receiver find where b starts. A
     * null array throws at array.length, and the packet is not queued.
     */
    public final void sendRawCommand189(final String s, final byte[] array, final byte b) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[94])).getDataOut().writeUTF(s);
            packetStream.getDataOut().writeInt(array.length);
            packetStream.getDataOut().write(array);
            packetStream.getDataOut().write(b);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[95] followed by one string.
     */
    public final void sendRawCommand191(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[95])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[96] with one byte. sendAltCommand186 pairs the same slot with
     * a string.
     */
    public final void sendRawCommand186(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[96])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes the int before the string, the reverse of the parameter order.
     */
    public final void sendAltCommand159(final String s, final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[97])).getDataOut().writeInt(n);
            packetStream.getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[98] followed by one int.
     */
    public final void sendAltCommand141(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[98])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[99] only. sendAltCommand144, 145 and 142 follow
     * with their own slots.
     */
    public final void sendAltCommand143() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[99]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendAltCommand144() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[100]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendAltCommand145() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[101]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    public final void sendAltCommand142() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[102]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[103] plus one int.
     */
    public final void sendRawCommand193(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[103])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[104] with an int. sendAltCommand195 uses the same slot to send
     * World.mode and a string.
     */
    public final void sendRawCommand195(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[104])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[105] with an int. sendAltCommand194 sends the same slot with
     * no payload.
     */
    public final void sendRawCommand194(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[105])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends raw sub-command opcodes[106] with an int. sendAltCommand196 sends World.mode under the
     * same slot.
     */
    public final void sendRawCommand196(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketRaw((byte)PacketSender.opcodes[106])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[107] with one string.
     */
    public final void sendAltCommand161(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[107])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends the string, then the low byte of n, after sub-command opcodes[108].
     */
    public final void sendAltCommand162(final String s, final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[108])).getDataOut().writeUTF(s);
            packetStream.getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[75] with a string, the same slot that
     * sendRawCommand163 uses with a byte.
     */
    public final void sendAltCommand163(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[75])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[109] with no payload.
     */
    public final void sendAltCommand164() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[109]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[110] with one int.
     */
    public final void sendAltCommand166(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[110])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[111] with one int.
     */
    public final void sendAltCommand167(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[111])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[112] with no payload.
     */
    public final void sendAltCommand165() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[112]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[79] with three bytes in argument order.
     */
    public final void sendAltCommand168(final int n, final int n2, final int n3) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[79])).getDataOut().writeByte(n);
            packetStream.getDataOut().writeByte(n2);
            packetStream.getDataOut().writeByte(n3);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[76] with one string.
     */
    public final void sendAltCommand169(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[76])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[96] with one string.
     */
    public final void sendAltCommand186(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[96])).getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[113] only.
     */
    public final void sendAltCommand188() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[113]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[114] only.
     */
    public final void sendAltCommand187() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[114]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[105] only.
     */
    public final void sendAltCommand194() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[105]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends a byte and then an int after opcodes[1]-group sub-command opcodes[82].
     */
    public final void sendAltCommand171(final int n, final int n2) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[82])).getDataOut().writeByte(n);
            packetStream.getDataOut().writeInt(n2);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[35] with one int.
     */
    public final void sendAltCommand151(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[35])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[115] with one int.
     */
    public final void sendAltCommand154(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[115])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends two ints in argument order after opcodes[1]-group sub-command opcodes[36].
     */
    public final void sendAltCommand152(final int n, final int n2) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[36])).getDataOut().writeInt(n);
            packetStream.getDataOut().writeInt(n2);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[32] with one int.
     */
    public final void sendAltCommand153(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[32])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[116] only.
     */
    public final void sendAltCommand174() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[116]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[73] only.
     */
    public final void sendAltCommand177() {
        PacketStream packetStream = null;
        try {
            packetStream = beginPacketAlt((byte)PacketSender.opcodes[73]);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends the item's rank byte, then an int, under id opcodes[117]. A null item throws before
     * anything is queued.
     */
    public final void sendPacket102(final Item item, final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[117])).getDataOut().writeByte(item.rank);
            packetStream.getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one int under id opcodes[118].
     */
    public final void sendPacket104(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[118])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one int under id opcodes[119].
     */
    public final void sendPacket105(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[119])).getDataOut().writeInt(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends World.mode, read at call time, as the only byte after sub-command opcodes[120].
     */
    public final void sendAltCommand184() {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[120])).getDataOut().writeByte(World.mode);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends a World.mode byte before the string under sub-command opcodes[104], the slot that
     * sendRawCommand195 uses with an int.
     */
    public final void sendAltCommand195(final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[104])).getDataOut().writeByte(World.mode);
            packetStream.getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends World.mode as the only byte under opcodes[1]-group sub-command opcodes[106].
     */
    public final void sendAltCommand196() {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[106])).getDataOut().writeByte(World.mode);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Builds a list of ranks in two passes over the same array, skipping nulls in both. No count
     * is written in front of either part.
     */
    public final void sendPacket110(Item[] items) {
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[121]);
            // Only the first item of either of these two kinds is sent.
            for (int i = PacketSender.opcodes[4]; i < items.length; ++i) {
                if (items[i] != null && (items[i].template.kind == PacketSender.opcodes[122] || items[i].template.kind == PacketSender.opcodes[20])) {
                    packetStream.getDataOut().writeByte(items[i].rank);
                    break;
                }
            }
            // Unlike the first pass, this loop does not stop early, so every item whose kind is
            // opcodes[123] or opcodes[124] adds its rank, in array order.
            for (int j = PacketSender.opcodes[4]; j < items.length; ++j) {
                if (items[j] != null && (items[j].template.kind == PacketSender.opcodes[123] || items[j].template.kind == PacketSender.opcodes[124])) {
                    packetStream.getDataOut().writeByte(items[j].rank);
                }
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Refreshes the message box, then writes item's rank followed by the ranks of the entries
     * whose template kind is opcodes[123], opcodes[124] or opcodes[126]. The first two kinds are
     * the ones that sendPacket110's second pass collects.
     */
    public final void sendPacket111(Item item, Item[] items) {
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[125])).getDataOut().writeByte(item.rank);
            for (int i = PacketSender.opcodes[4]; i < items.length; ++i) {
                if (items[i] != null && (items[i].template.kind == PacketSender.opcodes[123] || items[i].template.kind == PacketSender.opcodes[124] || items[i].template.kind == PacketSender.opcodes[126])) {
                    packetStream.getDataOut().writeByte(items[i].rank);
                }
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes item's rank and the rank of each entry of kind opcodes[128], counting the matches as
     * it goes. When the count ends below opcodes[39], it shows Labels.tooFewItemsText and returns
     * before enqueue, so nothing is sent, though finally still closes the stream.
     */
    public final void sendPacket112(Item item, Item[] items) {
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[127])).getDataOut().writeByte(item.rank);
            int n = PacketSender.opcodes[4];
            for (int i = PacketSender.opcodes[4]; i < items.length; ++i) {
                if (items[i] != null && items[i].template.kind == PacketSender.opcodes[128]) {
                    packetStream.getDataOut().writeByte(items[i].rank);
                    ++n;
                }
            }
            // The counter starts from opcodes[4], so this test compares opcodes[4] plus the number
            // of matches against opcodes[39].
            if (n < PacketSender.opcodes[39]) {
                GameCanvas.showDialog(Labels.tooFewItemsText);
                return;
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends one short under id opcodes[129].
     */
    public final void sendPacket113(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[129])).getDataOut().writeShort(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Joins s, a decoded string and s2 into one string before building the packet, then sends it
     * with b under id opcodes[90]. A null s or s2 becomes the text null in the joined string, and
     * the empty catch drops any failure without a trace.
     */
    public final void sendPacket235(final String s, final String s2, final byte b) {
        PacketStream packetStream = null;
        final String string = new StringBuilder(String.valueOf(s)).append(StringDecoder.decode("")).append(s2).toString();
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[90])).getDataOut().writeUTF(string);
            packetStream.getDataOut().writeByte(b);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {}
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Shares its id with the three-string sendPacket118, but writes the string first and then a
     * short.
     */
    public final void sendPacket118(final short n, final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[6])).getDataOut().writeUTF(s);
            packetStream.getDataOut().writeShort(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Takes a short but writes it with writeByte, so only its low eight bits are sent: 300 arrives
     * as 44.
     */
    public final void sendPacket119(final short n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[130])).getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends a byte and then a string under id opcodes[131].
     */
    public final void sendPacket121(final byte b, final String s) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[131])).getDataOut().writeByte(b);
            packetStream.getDataOut().writeUTF(s);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends opcodes[1]-group sub-command opcodes[132], then b and the low byte of n. The
     * one-argument overload uses the same sub-command with a fixed first byte.
     */
    public final void sendAltCommand122(final byte b, final short n) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[132])).getDataOut().writeByte(b);
            packetStream.getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Three-field form of id opcodes[31]: a short, a string, then a byte. The two-argument
     * sendPacket92 stops after the string.
     */
    public final void sendPacket92(final short b, final String s, final byte b2) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[31])).getDataOut().writeShort(b);
            packetStream.getDataOut().writeUTF(s);
            packetStream.getDataOut().writeByte(b2);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Sends seven strings in argument order under id opcodes[133]. closeStreams runs only when
     * every write and the enqueue succeed.
     */
    public final void sendPacket123(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        try {
            PacketStream packetStream;
            (packetStream = new PacketStream((byte)PacketSender.opcodes[133])).getDataOut().writeUTF(s);
            packetStream.getDataOut().writeUTF(s2);
            packetStream.getDataOut().writeUTF(s3);
            packetStream.getDataOut().writeUTF(s4);
            packetStream.getDataOut().writeUTF(s5);
            packetStream.getDataOut().writeUTF(s6);
            packetStream.getDataOut().writeUTF(s7);
            this.connection.enqueue(packetStream);
            packetStream.closeStreams();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
	
    /**
     * Writes opcodes[50] as the first byte after the sub-command, where the two-argument overload
     * writes its caller's b, and then writes this method's b.
     */
    public final void sendAltCommand122(final byte b) {
        PacketStream packetStream = null;
        try {
            (packetStream = beginPacketAlt((byte)PacketSender.opcodes[132])).getDataOut().writeByte(PacketSender.opcodes[50]);
            packetStream.getDataOut().writeByte(b);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * After a message-box refresh, the leading byte b selects the layout. Zero sends first's rank,
     * second's rank and the ranks of the non-null items. opcodes[10] sends second's rank and the
     * item ranks. opcodes[51] or opcodes[135] sends only second's rank. Any other value sends b
     * alone. first is read only in the zero case, so it may be null otherwise.
     */
    public final void sendPacket124(byte b, final Item first, final Item second, final Item[] items) {
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[134])).getDataOut().writeByte(b);
            if (b == 0) {
                packetStream.getDataOut().writeByte(first.rank);
                packetStream.getDataOut().writeByte(second.rank);
                // The counter is cast back to byte after each step, so it can only hold values
                // from -128 to 127.
                for (int i = PacketSender.opcodes[4]; i < items.length; i = (byte)(i + PacketSender.opcodes[10])) {
                    if (items[i] != null) {
                        packetStream.getDataOut().writeByte(items[i].rank);
                    }
                }
            }
            else {
                if (b == PacketSender.opcodes[10]) {
                    packetStream.getDataOut().writeByte(second.rank);
                    for (int j = PacketSender.opcodes[4]; j < items.length; j = (byte)(j + PacketSender.opcodes[10])) {
                        if (items[j] != null) {
                            packetStream.getDataOut().writeByte(items[j].rank);
                        }
                    }
                }
                else if (b == PacketSender.opcodes[51] || b == PacketSender.opcodes[135]) {
                    packetStream.getDataOut().writeByte(second.rank);
                }
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Refreshes the message box, then sends the rank of each non-null entry, with no count, under
     * id opcodes[136].
     */
    public final void sendPacket126(final Item[] array) {
        GameCanvas.messageBox.refresh();
        PacketStream packetStream = null;
        try {
            packetStream = new PacketStream((byte)PacketSender.opcodes[136]);
            for (int i = PacketSender.opcodes[4]; i < array.length; ++i) {
                if (array[i] != null) {
                    packetStream.getDataOut().writeByte(array[i].rank);
                }
            }
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * The short overload of sendPacket125 sends opcodes[10] as its first byte, and the int
     * overload sends opcodes[51]. Java picks the overload from the argument's static type, so
     * passing an int where a short was meant changes the leading byte.
     */
    public final void sendPacket125(final short n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[137])).getDataOut().writeByte(PacketSender.opcodes[10]);
            packetStream.getDataOut().writeShort(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Int overload: leading byte opcodes[51], then n cut to a 16-bit short.
     */
    public final void sendPacket125(final int n) {
        PacketStream packetStream = null;
        try {
            (packetStream = new PacketStream((byte)PacketSender.opcodes[137])).getDataOut().writeByte(PacketSender.opcodes[51]);
            packetStream.getDataOut().writeShort(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            packetStream.closeStreams();
        }
    }
	
    /**
     * Writes the opcodes[4] value as the leading byte, then n as a byte. closeStreams is not
     * called on either path.
     */
    public final void sendPacket117(final int n) {
        try {
            PacketStream packetStream;
            (packetStream = new PacketStream((byte)PacketSender.opcodes[138])).getDataOut().writeByte(PacketSender.opcodes[4]);
            packetStream.getDataOut().writeByte(n);
            this.connection.enqueue(packetStream);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
	
    // Polls the server while the flag is set; a successful item list download clears it.
    public static void runConnectionLoop() {
        // Each pass runs GameCanvas.networkLoop unless a reconnect is pending, waits, opens a
        // fresh socket and performs one text exchange. try-with-resources closes the socket at the
        // end of every pass, and the loop ends only when loaded turns false, either on the success
        // path or through clears().
        while (PacketSender.loaded) {
            try {
                // Once the handshake has been sent, reconnectPending keeps this call skipped until
                // clears() resets the flag.
                if (!PacketSender.reconnectPending) {
                    GameCanvas.networkLoop();
                }
                // Pauses a fixed 3120 ms between polls. An InterruptedException here goes to the
                // outermost catch, which simply starts the next pass.
                Thread.sleep(3120L);
                final String host = StringDecoder.decode("");
                final int port = PacketSender.opcodes[139];
                // Opens a new socket on each pass through SocketFactory, using a decoded host and
                // the port from opcodes[139].
                try (final Socket socket = SocketFactory.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The second argument is the PrintWriter autoFlush flag, taken from
                    // opcodes[10] != 0. println pushes the handshake out at once only when that
                    // flag is true.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), PacketSender.opcodes[10] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Sends the handshake line only while not logged in; sending it also sets
                    // reconnectPending from opcodes[10] != 0.
                    if (!PacketSender.loggedIn) {
                        printWriter.println(MainScreen.handshakeText);
                        PacketSender.reconnectPending = (PacketSender.opcodes[10] != 0);
                    }
                    // The first reply line sets the login state for this pass. At end of stream
                    // readLine returns null, and the exception from trim goes to the socket-level
                    // catch, which shows an error.
                    PacketSender.loggedIn = bufferedReader.readLine().trim().equals(StringDecoder.decode(""));
                    if (PacketSender.loggedIn) {
                        // The reply then comes in a fixed order: one line, a line count, that many
                        // lines joined with a decoded separator, and one more line. Those three
                        // values are added to SplashScreen.responseLines in that order.
                        final String line = bufferedReader.readLine();
                        // A count that is not a number throws NumberFormatException, which the
                        // socket-level catch handles.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = PacketSender.opcodes[4]; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(StringDecoder.decode(""));
                        }
                        final String line2 = bufferedReader.readLine();
                        SplashScreen.responseLines.addElement(line);
                        SplashScreen.responseLines.addElement(sb.toString());
                        SplashScreen.responseLines.addElement(line2);
                        // Next comes the item list line, which is read here and parsed further
                        // down, and then a line whose split, trimmed entries are appended to
                        // friendNames.
                        final String line3 = bufferedReader.readLine();
                        final String[] splitString = CommandDispatcher.splitString(bufferedReader.readLine(), StringDecoder.decode(""));
                        for (int j = PacketSender.opcodes[4]; j < splitString.length; ++j) {
                            PacketSender.friendNames.addElement(splitString[j].trim());
                        }
                        // activeMenu is cleared before the item list is parsed, whether or not the
                        // parse succeeds.
                        GameCanvas.activeMenu = null;
                        try {
                            final String[] splitString2 = CommandDispatcher.splitString(line3, StringDecoder.decode(""));
                            // The five GameMidlet arrays are replaced together and sized to the
                            // number of records, so index k describes the same record in each of
                            // them.
                            GameMidlet.itemNames = new String[splitString2.length];
                            GameMidlet.itemValues = new String[splitString2.length];
                            GameMidlet.itemCodes = new short[splitString2.length];
                            GameMidlet.itemFlags = new byte[splitString2.length];
                            GameMidlet.itemIds = new int[splitString2.length];
                            for (int k = PacketSender.opcodes[4]; k < splitString2.length; ++k) {
                                // Each record is split again. Its fields at positions opcodes[4],
                                // opcodes[10], opcodes[51] and opcodes[135] become the name,
                                // value, code and flag, and the id is simply the record index k.
                                final String[] splitString3 = CommandDispatcher.splitString(splitString2[k].trim(), StringDecoder.decode(""));
                                GameMidlet.itemNames[k] = splitString3[PacketSender.opcodes[4]];
                                GameMidlet.itemValues[k] = splitString3[PacketSender.opcodes[10]];
                                // A code outside the short range, a flag outside -128 to 127, or a
                                // missing field makes this throw. The new arrays then stay partly
                                // filled, saveItems is skipped, the decoded error is shown, and
                                // loaded is left as it was, so the loop polls again.
                                GameMidlet.itemCodes[k] = Short.parseShort(splitString3[PacketSender.opcodes[51]]);
                                GameMidlet.itemFlags[k] = Byte.parseByte(splitString3[PacketSender.opcodes[135]]);
                                GameMidlet.itemIds[k] = k;
                            }
                            // Runs in this order: save the parsed items, delete all records,
                            // rebuild the screens, refresh the main menu, and only then update
                            // loaded.
                            GameMidlet.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.mainMenu.refresh();
                            // loaded becomes opcodes[4] != 0. When that is false, the while test
                            // stops the loop after this pass.
                            PacketSender.loaded = (PacketSender.opcodes[4] != 0);
                        }
                        catch (Exception ex) {
                            GameCanvas.showError(StringDecoder.decode(""));
                        }
                    }
                    else {
                        // On a failed login, the server's next line is shown as the error text.
                        GameCanvas.showError(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    GameCanvas.showError(StringDecoder.decode(""));
                }
            }
            catch (Exception ex) {
                // Any exception outside the socket block, such as an interrupted sleep or a
                // failure in networkLoop, moves on to the next pass without a message.
                continue;
            }
        }
    }
	
    /**
     * Resets all static state. The next getInstance builds a new sender with a new connection
     * lookup, while opcodes and friendNames stay null until initStatics runs again. Senders and
     * runConnectionLoop therefore need that call first.
     */
    public static void clears() {
        PacketSender.instance = null;
        PacketSender.loaded = false;
        PacketSender.loggedIn = false;
        PacketSender.friendNames = null;
        PacketSender.reconnectPending = false;
        PacketSender.opcodes = null;
    }
}
