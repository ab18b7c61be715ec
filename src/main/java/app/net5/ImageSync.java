/*
 * Keeps a cache of images keyed by id and runs a polling loop that pulls startup data from a
 * remote host. getImage looks an id up in imageCache and creates an empty ServerLoader entry on a
 * miss. It then tries record storage, then a bundled resource, then a network request through
 * PacketSender, and the last two steps are paced by the entry's requestTime; putImage writes image
 * bytes into the same entry. run loops while syncing is true: each pass connects, sends the
 * handshake text if not yet authorized, checks the reply, reads messages, items and a list of
 * servers into GameMidlet, then sets up the screens. All state is static: cinitclone builds it
 * from the static initializer and clears wipes it.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ImageSync
{

    /**
     * Set from cMap[0] by cinitclone and reset to 0 by clears.
     */
    public static int status;
    /**
     * Maps the decimal string of an image id to its ServerLoader entry; getImage and putImage both
     * read and store through it, so they share one entry object per id.
     */
    public static SessionClient2 imageCache;
    /**
     * A second SessionClient2, created by cinitclone next to imageCache and set to null by clears.
     */
    public static SessionClient2 auxCache;
    /**
     * Loop condition of run; this class never sets it to true, so run only polls if something else
     * has set it first. run sets it from cMap[0] after a fully parsed reply.
     */
    public static boolean syncing;
    /**
     * Result of comparing the host's first reply line with the expected text. It is recomputed on
     * every pass, and while it is true a pass skips sending the handshake.
     */
    public static boolean authorized;
    /**
     * Receives the trimmed parts of the item list line; it is appended to and never cleared here.
     */
    public static ServerResponses items;
    /**
     * Becomes set once run writes the handshake text; while it is false, each pass of run starts
     * by calling GameScreen.showQuitPrompt.
     */
    public static boolean handshakeSent;

    /**
     * Fills cMap with 88 constant integers that the other methods use as array sizes, array
     * indices, byte values and the port number. Each entry is a constant expression, so every call
     * gives the same table. It must run before any code that reads cMap, which is why cinitclone
     * calls it first.
     */
    private static void initConstants()
    {
        // Allocates a new array each time, so calling this after clears makes the table usable
        // again.
        cMap = new int[88];
        cMap[0] = ((0x17 ^ 0x50) << " ".length() ^ 108 + 86 - 142 + 77) << (" ".length() << " ".length()) & (((0x71 ^ 0x68) << (" ".length() << " ".length()) ^ (0x5c ^ 0x37)) << (" ".length() << " ".length()) ^ -" ".length());
        cMap[1] = (0x78 ^ 0x7f) << " ".length();
        cMap[2] = " ".length();
        cMap[3] = (0xb4 ^ 0xa1) << (" ".length() << " ".length()) ^ (0xa8 ^ 0x99);
        cMap[4] = " ".length() << " ".length();
        cMap[5] = "   ".length();
        cMap[6] = (0x24 ^ 0x17) << " ".length();
        cMap[7] = " ".length() << (" ".length() << " ".length());
        cMap[8] = 0x85 ^ 0x80;
        cMap[9] = "   ".length() << " ".length();
        cMap[10] = 158 + 101 - 130 + 64 ^ (0xc9 ^ 0xaa) << " ".length();
        cMap[11] = " ".length() << "   ".length();
        cMap[12] = 0x37 ^ 0x3e;
        cMap[13] = 0x1d ^ 0x2a ^ (0x51 ^ 0x44) << (" ".length() << " ".length());
        cMap[14] = (0x9c ^ 0xc7 ^ (0x37 ^ 0x18) << " ".length()) << " ".length();
        cMap[15] = (0x5a ^ 9) << " ".length() ^ 167 + 17 - 159 + 148;
        cMap[16] = (9 ^ 0x14) << (" ".length() << " ".length());
        cMap[17] = "   ".length() << (" ".length() << " ".length());
        cMap[18] = "   ".length() << "   ".length() ^ (0x89 ^ 0x9c);
        cMap[19] = " ".length() << ((0xb0 ^ 0xa5) << (" ".length() << " ".length()) ^ (0xc0 ^ 0x91));
        cMap[20] = (" ".length() << "   ".length() ^ (0xbb ^ 0xb6)) << (" ".length() << " ".length());
        cMap[21] = 0x25 ^ 0xa;
        cMap[22] = 0x11 ^ 0x4e;
        cMap[23] = (0x8b ^ 0x86) << (" ".length() << (" ".length() << " ".length())) ^ 121 + 139 - 222 + 139;
        cMap[24] = 9 ^ 0x7c;
        cMap[25] = 0x48 ^ 0x4f ^ " ".length() << "   ".length();
        cMap[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        cMap[27] = 0x93 ^ 0x82;
        cMap[28] = (0x5c ^ 0x5b) << "   ".length() ^ (0x7c ^ 0x2b);
        cMap[29] = (0xb9 ^ 0xb0) << " ".length();
        cMap[30] = 0xbb ^ 0xa8;
        cMap[31] = ((0x34 ^ 0x25) << " ".length() ^ (0xf7 ^ 0xc2)) << " ".length();
        cMap[32] = (0x69 ^ 0x24 ^ (0x14 ^ 0x31) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        cMap[33] = (0x1b ^ 0x2c) << " ".length();
        cMap[34] = 0x17 ^ 0x70;
        cMap[35] = ((0x54 ^ 0x1d) << " ".length() ^ 86 + 17 - 90 + 144) << " ".length();
        cMap[36] = 0x68 ^ 0x59;
        cMap[37] = (0xa1 ^ 0xb8) << " ".length();
        cMap[38] = 0x5e ^ 0x6d;
        cMap[39] = 0x3d ^ 8;
        cMap[40] = (0x1f ^ 4) << " ".length();
        cMap[41] = "   ".length() << (0xb2 ^ 0xb7) ^ (0xc7 ^ 0x90);
        cMap[42] = (2 ^ 5) << "   ".length();
        cMap[43] = (0x5c ^ 0x59) << (" ".length() << " ".length()) ^ " ".length();
        cMap[44] = 2 + 4 - -149 + 30 ^ " ".length() << (0xc ^ 0xb);
        cMap[45] = (0xb4 ^ 0xbf) << " ".length();
        cMap[46] = 0xac ^ 0x91 ^ (0xd ^ 0x18) << " ".length();
        cMap[47] = "   ".length() << "   ".length();
        cMap[48] = 8 ^ 0x11;
        cMap[49] = ((0x34 ^ 7) << " ".length() ^ (0xf3 ^ 0x98)) << " ".length();
        cMap[50] = 0x88 ^ 0x93;
        cMap[51] = (0xa4 ^ 0xa3) << (" ".length() << " ".length());
        cMap[52] = (0x5d ^ 0x68) << " ".length() ^ (0xb0 ^ 0xc7);
        cMap[53] = 443 + 1405 - 773 + 2258 << " ".length();
        cMap[54] = (6 ^ 0xd) << (" ".length() << " ".length());
        cMap[55] = (0x66 ^ 0x7b) << " ".length();
        cMap[56] = (0x6a ^ 0x79) << (" ".length() << " ".length());
        cMap[57] = -(0x2f ^ 6);
        cMap[58] = 0x7c ^ 0x15;
        cMap[59] = (0x50 ^ 0x4b) << (" ".length() << " ".length());
        cMap[60] = (0x7f ^ 0x66) << (" ".length() << " ".length());
        cMap[61] = ((0x87 ^ 0xb4) << (" ".length() << " ".length()) ^ 83 + 83 - 65 + 92) << "   ".length();
        cMap[62] = 184 + 242 - 219 + 48 ^ (0x88 ^ 0xab) << (" ".length() << " ".length());
        cMap[63] = " ".length() << (0x55 ^ 0x52) ^ 85 + 59 - 4 + 19;
        cMap[64] = -((0xfe ^ 0xbd) << " ".length() ^ 34 + 3 - 33 + 149);
        cMap[65] = 5 ^ 0x24;
        cMap[66] = (0xfa ^ 0xab ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        cMap[67] = 0x4a ^ 0x69;
        cMap[68] = (28 + 45 - -4 + 84 ^ (0xbd ^ 0xa8) << "   ".length()) << (" ".length() << " ".length());
        cMap[69] = 0x65 ^ 0x40;
        cMap[70] = (0xe9 ^ 0xa6 ^ (0x5d ^ 0x4a) << (" ".length() << " ".length())) << " ".length();
        cMap[71] = 0xc ^ 0x2b;
        cMap[72] = (0x84 ^ 0x81) << "   ".length();
        cMap[73] = 0x69 ^ 0x40;
        cMap[74] = ((0xbc ^ 0x91) << " ".length() ^ (0x24 ^ 0x6b)) << " ".length();
        cMap[75] = (0x68 ^ 0x79) << " ".length() ^ (0x94 ^ 0x9d);
        cMap[76] = (0x67 ^ 0x5e) << " ".length();
        cMap[77] = 41 + 3 - -7 + 90 ^ (0xbc ^ 0xb9) << (0x9a ^ 0x9f);
        cMap[78] = (0x30 ^ 0xb) << " ".length();
        cMap[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        cMap[80] = 0xa ^ 0x41;
        cMap[81] = -(0x62 ^ 0x6e);
        cMap[82] = -((0xa5 ^ 0xb0) << (" ".length() << " ".length()) ^ (0x33 ^ 0x5a));
        cMap[83] = 0x3a ^ 0x51;
        cMap[84] = -((0xf2 ^ 0x8b) << " ".length() ^ 132 + 163 - 214 + 98);
        cMap[85] = -(0xa2 ^ 0x8d);
        cMap[86] = -(0x1e ^ 0x3b);
        cMap[87] = (0x10 ^ 0x1d) << (" ".length() << " ".length());
    }

    /**
     * Runs once when the class loads: it passes 27 to Static.regClass and then calls cinitclone,
     * so cMap and the caches exist before any static method is first called.
     */
    static 
    {
        Static.regClass(27);
        cinitclone();
    }

    /**
     * Constant table read by getImage, putImage, run and cinitclone; it is null after clears until
     * cinitclone runs again.
     */
    private static int[] cMap;

    /**
     * Builds a fresh state. initConstants must come first because the status assignment reads
     * cMap. The two caches and the item list are then replaced with new empty objects, so calling
     * this while images are cached drops them all. syncing, authorized and handshakeSent are left
     * as they are.
     */
    public static void cinitclone()
    {
        initConstants();
        status = ImageSync.cMap[0];
        imageCache = new SessionClient2();
        auxCache = new SessionClient2();
        items = new ServerResponses();
    }

    /**
     * Returns the cached entry for id, whose image may still be null while loading is pending. It
     * returns null only when an exception is thrown, for example when imageCache is null after
     * clears. Record storage is tried on every call that finds no image. The resource lookup and
     * the network request run only when more than 10 seconds have passed since requestTime.
     */
    public static ServerLoader getImage(short id)
    {
        try
        {
            ServerLoader entry;
            // The second part can only be reached with a non-null entry, so it reduces to
            // entry.image != null: a hit needs both an entry and a loaded image.
            if(isNotNull(entry = (ServerLoader)imageCache.lookup(String.valueOf(id))) && (!isNotNull(entry) || !isNull(entry.image)))
            {
                // A hit does no loading; the entry is returned unchanged below.
                System.currentTimeMillis();
            } else
            {
                // A miss stores a new empty entry at once, so later calls and putImage update this
                // same object rather than creating another one.
                if(isNull(entry))
                {
                    entry = new ServerLoader();
                    imageCache.store(String.valueOf(id), entry);
                }
                // Builds the record-storage key prefix from cMap values; StringDecoder.decode
                // turns it into text and the id is appended in decimal.
                byte[] keyBytes = new byte[ImageSync.cMap[1]];
                keyBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                keyBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[3];
                keyBytes[ImageSync.cMap[4]] = (byte) ImageSync.cMap[0];
                keyBytes[ImageSync.cMap[5]] = (byte) ImageSync.cMap[6];
                keyBytes[ImageSync.cMap[7]] = (byte) ImageSync.cMap[0];
                keyBytes[ImageSync.cMap[8]] = (byte) ImageSync.cMap[6];
                keyBytes[ImageSync.cMap[9]] = (byte) ImageSync.cMap[0];
                keyBytes[ImageSync.cMap[10]] = (byte) ImageSync.cMap[3];
                keyBytes[ImageSync.cMap[11]] = (byte) ImageSync.cMap[0];
                keyBytes[ImageSync.cMap[12]] = (byte) ImageSync.cMap[13];
                keyBytes[ImageSync.cMap[14]] = (byte) ImageSync.cMap[0];
                keyBytes[ImageSync.cMap[15]] = (byte) ImageSync.cMap[16];
                keyBytes[ImageSync.cMap[17]] = (byte) ImageSync.cMap[0];
                keyBytes[ImageSync.cMap[18]] = (byte) ImageSync.cMap[19];
                // When this yields no image, the throttled steps below try a bundled resource and
                // then the network.
                entry.image = ClientHandler.createImage(RecordStorage.load(String.valueOf((new StringBuilder(StringDecoder.decode(keyBytes))).append(id))));
                // retry a missing image at most every 10 seconds
                if(isNull(entry.image) && isPositive(compareLong(System.currentTimeMillis() / 1000L - entry.requestTime, 10L)))
                {
                    // Restamped before the resource lookup, so the 10-second window restarts even
                    // when no request is sent. Example: requestTime 100 and the clock at second
                    // 110 gives a difference of 10, so compareLong returns 0 and no retry happens;
                    // at second 111 it returns 1 and this branch runs.
                    entry.requestTime = (int)(System.currentTimeMillis() / 1000L);
                    // Only non-negative ids are tried as bundled resources; a negative id skips
                    // straight to the network request.
                    if(isNonNegative(id))
                    {
                        // The resource path is the decoded prefix, then the id in decimal, then
                        // the decoded suffix built below, and GameScreen.loadImage loads it.
                        byte[] prefixBytes = new byte[ImageSync.cMap[20]];
                        prefixBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[21];
                        prefixBytes[ImageSync.cMap[4]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[5]] = (byte) ImageSync.cMap[3];
                        prefixBytes[ImageSync.cMap[7]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[8]] = (byte) ImageSync.cMap[6];
                        prefixBytes[ImageSync.cMap[9]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[10]] = (byte) ImageSync.cMap[6];
                        prefixBytes[ImageSync.cMap[11]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[12]] = (byte) ImageSync.cMap[22];
                        prefixBytes[ImageSync.cMap[14]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[15]] = (byte) ImageSync.cMap[23];
                        prefixBytes[ImageSync.cMap[17]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[18]] = (byte) ImageSync.cMap[24];
                        prefixBytes[ImageSync.cMap[1]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[25]] = (byte) ImageSync.cMap[16];
                        prefixBytes[ImageSync.cMap[26]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[27]] = (byte) ImageSync.cMap[28];
                        prefixBytes[ImageSync.cMap[29]] = (byte) ImageSync.cMap[0];
                        prefixBytes[ImageSync.cMap[30]] = (byte) ImageSync.cMap[21];
                        StringBuilder pathBuilder = new StringBuilder(StringDecoder.decode(prefixBytes));
                        pathBuilder.append(id);
                        byte[] suffixBytes = new byte[ImageSync.cMap[11]];
                        suffixBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                        suffixBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[31];
                        suffixBytes[ImageSync.cMap[4]] = (byte) ImageSync.cMap[0];
                        suffixBytes[ImageSync.cMap[5]] = (byte) ImageSync.cMap[32];
                        suffixBytes[ImageSync.cMap[7]] = (byte) ImageSync.cMap[0];
                        suffixBytes[ImageSync.cMap[8]] = (byte) ImageSync.cMap[33];
                        suffixBytes[ImageSync.cMap[9]] = (byte) ImageSync.cMap[0];
                        suffixBytes[ImageSync.cMap[10]] = (byte) ImageSync.cMap[34];
                        entry.image = GameScreen.loadImage(String.valueOf(pathBuilder.append(StringDecoder.decode(suffixBytes))));
                    }
                    // A request goes out only when the resource also failed and NetSession reports
                    // a connection. When disconnected nothing is sent, and the next attempt waits
                    // for another full window.
                    if(isNull(entry.image) && isNonZero(NetSession.getInstance().isConnected() ? 1 : 0))
                    {
                        // putImage writes into this same cached entry when bytes for the id are
                        // stored, so the caller's reference picks the image up without calling
                        // again.
                        PacketSender.getInstance().requestImage(id);
                        entry.requestTime = (int)(System.currentTimeMillis() / 1000L);
                    }
                    System.currentTimeMillis();
                    "".length();
                    if ( -"  ".length() >= 0)
                        return null;
                }
            }
            // The cached object itself is returned, so a caller holding it sees the image as soon
            // as a later step fills it in.
            return entry;
        }
        catch(Exception ex)
        {
            // Callers must handle both a null result and an entry whose image is still null.
            return null;
        }
    }

    /**
     * Stores received image data for id, creating the cache entry if needed. A non-empty array is
     * decoded with Image.createImage from offset cMap[0] over its full length. An empty array only
     * stamps requestTime, which keeps getImage from retrying for the next 10 seconds. A null array
     * or undecodable bytes throw inside the try and the method returns silently, but a newly
     * created entry has already been stored by then.
     */
    public static void putImage(short id, byte[] img)
    {
        try
        {
            ServerLoader entry;
            // A missing entry is replaced by a new one; an existing entry keeps its requestTime.
            if(isNull(entry = (ServerLoader)imageCache.lookup(String.valueOf(id))))
                entry = new ServerLoader();
            // Called even when the entry already existed, which stores the same object again under
            // the same key.
            imageCache.store(String.valueOf(id), entry);
            if(isPositive(img.length))
            {
                entry.image = Image.createImage(img, ImageSync.cMap[0], img.length);
                "".length();
                if (" ".length() << (" ".length() << " ".length()) != (" ".length() << (" ".length() << " ".length())))
                    return;
            } else
            {
                // Uses the same whole-seconds clock as getImage, so the retry window there counts
                // from this moment.
                entry.requestTime = (int)(System.currentTimeMillis() / 1000L);
            }
            System.currentTimeMillis();
        }
        catch(Exception ex)
        {
            // Exceptions are swallowed; a decode failure leaves the entry's previous image as it
            // was.
            return;
        }
        "".length();
        if (" ".length() << " ".length() <= 0)
            return;
    }

    // Polls the server until the lists have been received and applied.
    public static void run()
    {
        // Each pass calls showQuitPrompt if no handshake has been sent, waits, connects, exchanges
        // lines and closes the socket. Any Throwable that escapes the loop is rethrown through
        // mapThrow, so checked exceptions leave run without being declared.
        try {
            "".length();
            if ("   ".length() == 0) return;
            while(!isZero(syncing ? 1 : 0))
            {
                try
                {
                    // This repeats on every pass until a handshake has been written, including
                    // passes that failed to connect before writing it.
                    if(isZero(handshakeSent ? 1 : 0))
                        GameScreen.showQuitPrompt();
                    // The wait comes before connecting, so even the first attempt is delayed by
                    // 3.12 seconds. An interrupted sleep lands in the outer catch and the loop
                    // goes on.
                    Thread.sleep(3120L);
                    // The host name is built from cMap byte values and decoded, and the port comes
                    // from cMap[53].
                    byte[] hostBytes = new byte[ImageSync.cMap[35]];
                    hostBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[36];
                    hostBytes[ImageSync.cMap[4]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[5]] = (byte) ImageSync.cMap[37];
                    hostBytes[ImageSync.cMap[7]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[8]] = (byte) ImageSync.cMap[38];
                    hostBytes[ImageSync.cMap[9]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[10]] = (byte) ImageSync.cMap[31];
                    hostBytes[ImageSync.cMap[11]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[12]] = (byte) ImageSync.cMap[39];
                    hostBytes[ImageSync.cMap[14]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[15]] = (byte) ImageSync.cMap[40];
                    hostBytes[ImageSync.cMap[17]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[18]] = (byte) ImageSync.cMap[41];
                    hostBytes[ImageSync.cMap[1]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[25]] = (byte) ImageSync.cMap[31];
                    hostBytes[ImageSync.cMap[26]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[27]] = (byte) ImageSync.cMap[41];
                    hostBytes[ImageSync.cMap[29]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[30]] = (byte) ImageSync.cMap[42];
                    hostBytes[ImageSync.cMap[20]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[43]] = (byte) ImageSync.cMap[44];
                    hostBytes[ImageSync.cMap[45]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[46]] = (byte) ImageSync.cMap[31];
                    hostBytes[ImageSync.cMap[47]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[48]] = (byte) ImageSync.cMap[37];
                    hostBytes[ImageSync.cMap[49]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[50]] = (byte) ImageSync.cMap[38];
                    hostBytes[ImageSync.cMap[51]] = (byte) ImageSync.cMap[0];
                    hostBytes[ImageSync.cMap[52]] = (byte) ImageSync.cMap[36];
                    String host = StringDecoder.decode(hostBytes);
                    int port = ImageSync.cMap[53];
                    try
                    {
                        Throwable failure = null;
                        try
                        {
                            // Failures to open the socket go to the catch below with failure still
                            // null, so they are rethrown as they are and reported as a connection
                            // error.
                            Socket socket = SocketProvider.open(host, port);
                            // Breaking out of this block after an error while parsing the server
                            // list skips the rest of the exchange but still reaches the normal
                            // socket close below.
                            exchange:
                            {
                                try
                                {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Both directions use UTF-8, so the handshake and the reply
                                    // lines are encoded the same way.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ImageSync.cMap[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The handshake is written only while not authorized; an
                                    // authorized pass just reads the reply.
                                    if(isZero(ImageSync.authorized ? 1 : 0))
                                    {
                                        writer.println(MainScreen.handshakeText);
                                        ImageSync.handshakeSent = ImageSync.cMap[2] != 0;
                                    }
                                    // At end of stream readLine returns null and trim throws a
                                    // NullPointerException. That is handled like any other
                                    // failure: the socket is closed, the exception is rethrown,
                                    // and the connection error message is shown.
                                    String reply = reader.readLine();
                                    byte[] expectedReplyBytes = new byte[ImageSync.cMap[4]];
                                    expectedReplyBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                                    expectedReplyBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[36];
                                    // A mismatch on a later pass resets authorized, so the next
                                    // pass sends the handshake again.
                                    ImageSync.authorized = reply.trim().equals(StringDecoder.decode(expectedReplyBytes));
                                    if(isNonZero(ImageSync.authorized ? 1 : 0))
                                    {
                                        // On success the reply is read in this order: header line,
                                        // line count, that many body lines, footer line, server
                                        // list line, then item list line.
                                        String header = reader.readLine();
                                        // A count that is not a number throws
                                        // NumberFormatException, which goes through the failure
                                        // path and shows the connection error. A count of zero or
                                        // less leaves the body empty.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer body = new StringBuffer();
                                        int lineIndex = ImageSync.cMap[0];
                                        "".length();
                                        if (" ".length() << " ".length() != " ".length() << " ".length())
                                            return;
                                        // Each body line is followed by the decoded suffix.
                                        // Example: with a count of 3 the body becomes line1,
                                        // suffix, line2, suffix, line3, suffix.
                                        for(; !isAtLeast(lineIndex, lineCount); lineIndex++)
                                        {
                                            StringBuffer appended = body.append(reader.readLine());
                                            byte[] lineSuffixBytes = new byte[ImageSync.cMap[4]];
                                            lineSuffixBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                                            lineSuffixBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[14];
                                            appended.append(StringDecoder.decode(lineSuffixBytes));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Header, body and footer are added to
                                        // SplashScreen.messages in that order on every pass that
                                        // gets this far.
                                        SplashScreen.messages.addElement(header);
                                        SplashScreen.messages.addElement(body.toString());
                                        SplashScreen.messages.addElement(footer);
                                        String entryList = reader.readLine();
                                        String itemList = reader.readLine();
                                        byte[] itemSeparatorBytes = new byte[ImageSync.cMap[4]];
                                        itemSeparatorBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                                        itemSeparatorBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[54];
                                        // The item line is split on a decoded separator and every
                                        // part is trimmed. Items are added before the server list
                                        // is parsed, so a pass that fails on the server list still
                                        // leaves them in items, and the next pass adds them again.
                                        String[] itemParts = CommandDispatcher.split(itemList, StringDecoder.decode(itemSeparatorBytes));
                                        int itemIndex = ImageSync.cMap[0];
                                        "".length();
                                        if ((((0x96 ^ 0xb3) << " ".length() ^ (0x38 ^ 0x7b)) << " ".length() & ((0x79 ^ 0x46 ^ (0x33 ^ 0x28) << " ".length()) << " ".length() ^ -" ".length())) != ((" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x8d ^ 0x9a)) << (" ".length() << " ".length()) & (((0xaf ^ 0xa0) << "   ".length() ^ 66 + 17 - 67 + 111) << (" ".length() << " ".length()) ^ -" ".length())))
                                            return;
                                        for(; !isAtLeast(itemIndex, itemParts.length); itemIndex++)
                                            ImageSync.items.addElement(itemParts[itemIndex].trim());

                                        // The current dialog is cleared before parsing, whether or
                                        // not the parse succeeds.
                                        GameScreen.currentDialog = null;
                                        try
                                        {
                                            byte[] entrySeparatorBytes = new byte[ImageSync.cMap[4]];
                                            entrySeparatorBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                                            entrySeparatorBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[54];
                                            // The server list uses the same decoded separator as
                                            // the items. All five GameMidlet arrays are replaced
                                            // with arrays of the entry count before any entry is
                                            // parsed.
                                            String[] entries = CommandDispatcher.split(entryList, StringDecoder.decode(entrySeparatorBytes));
                                            GameMidlet.serverNames = new String[entries.length];
                                            GameMidlet.serverAddresses = new String[entries.length];
                                            GameMidlet.serverPorts = new short[entries.length];
                                            GameMidlet.serverTypes = new byte[entries.length];
                                            GameMidlet.serverIndices = new int[entries.length];
                                            int entryIndex = ImageSync.cMap[0];
                                            "".length();
                                            if ((0x70 ^ 0x1f ^ (0x2d ^ 0x18) << " ".length()) <= 0)
                                                return;
                                            for(; !isAtLeast(entryIndex, entries.length); entryIndex++)
                                            {
                                                // Each entry is trimmed before being split into
                                                // fields.
                                                String entry = entries[entryIndex].trim();
                                                byte[] fieldSeparatorBytes = new byte[ImageSync.cMap[4]];
                                                fieldSeparatorBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                                                fieldSeparatorBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[55];
                                                // Fields at positions cMap[0], cMap[2], cMap[4] and
                                                // cMap[5] give name, address, port and type. Too few
                                                // fields, or a port or type outside the short or
                                                // byte range, throws and goes to the catch below,
                                                // which leaves the arrays only partly filled.
                                                String[] fields = CommandDispatcher.split(entry, StringDecoder.decode(fieldSeparatorBytes));
                                                GameMidlet.serverNames[entryIndex] = fields[ImageSync.cMap[0]];
                                                GameMidlet.serverAddresses[entryIndex] = fields[ImageSync.cMap[2]];
                                                GameMidlet.serverPorts[entryIndex] = Short.parseShort(fields[ImageSync.cMap[4]]);
                                                GameMidlet.serverTypes[entryIndex] = Byte.parseByte(fields[ImageSync.cMap[5]]);
                                                // Records each entry's original position in the
                                                // list.
                                                GameMidlet.serverIndices[entryIndex] = entryIndex;
                                            }

                                            // These four calls run only after every entry has
                                            // parsed, and in this order. Then syncing is set from
                                            // cMap[0], and the loop goes on only if that leaves it
                                            // true.
                                            GameMidlet.controls();
                                            RecordStorage.init();
                                            GameScreen.initScreens();
                                            GameScreen.mainMenu.refresh();
                                            ImageSync.syncing = ImageSync.cMap[0] != 0;
                                        }
                                        catch(Exception ex)
                                        {
                                            // Builds the error message for a bad server list from
                                            // cMap values; after it is shown, the loop tries again
                                            // on the next pass because syncing is unchanged.
                                            byte[] parseErrorBytes = new byte[ImageSync.cMap[37]];
                                            parseErrorBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[56];
                                            parseErrorBytes[ImageSync.cMap[4]] = (byte) ImageSync.cMap[35];
                                            parseErrorBytes[ImageSync.cMap[5]] = (byte) ImageSync.cMap[57];
                                            parseErrorBytes[ImageSync.cMap[7]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[8]] = (byte) ImageSync.cMap[58];
                                            parseErrorBytes[ImageSync.cMap[9]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[10]] = (byte) ImageSync.cMap[19];
                                            parseErrorBytes[ImageSync.cMap[11]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[12]] = (byte) ImageSync.cMap[59];
                                            parseErrorBytes[ImageSync.cMap[14]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[15]] = (byte) ImageSync.cMap[28];
                                            parseErrorBytes[ImageSync.cMap[17]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[18]] = (byte) ImageSync.cMap[23];
                                            parseErrorBytes[ImageSync.cMap[1]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[25]] = (byte) ImageSync.cMap[60];
                                            parseErrorBytes[ImageSync.cMap[26]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[27]] = (byte) ImageSync.cMap[19];
                                            parseErrorBytes[ImageSync.cMap[29]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[30]] = (byte) ImageSync.cMap[60];
                                            parseErrorBytes[ImageSync.cMap[20]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[43]] = (byte) ImageSync.cMap[23];
                                            parseErrorBytes[ImageSync.cMap[45]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[46]] = (byte) ImageSync.cMap[33];
                                            parseErrorBytes[ImageSync.cMap[47]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[48]] = (byte) ImageSync.cMap[61];
                                            parseErrorBytes[ImageSync.cMap[49]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[50]] = (byte) ImageSync.cMap[19];
                                            parseErrorBytes[ImageSync.cMap[51]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[52]] = (byte) ImageSync.cMap[62];
                                            parseErrorBytes[ImageSync.cMap[35]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[63]] = (byte) ImageSync.cMap[64];
                                            parseErrorBytes[ImageSync.cMap[19]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[65]] = (byte) ImageSync.cMap[13];
                                            parseErrorBytes[ImageSync.cMap[66]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[67]] = (byte) ImageSync.cMap[61];
                                            parseErrorBytes[ImageSync.cMap[68]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[69]] = (byte) ImageSync.cMap[19];
                                            parseErrorBytes[ImageSync.cMap[70]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[71]] = (byte) ImageSync.cMap[62];
                                            parseErrorBytes[ImageSync.cMap[72]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[73]] = (byte) ImageSync.cMap[3];
                                            parseErrorBytes[ImageSync.cMap[74]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[75]] = (byte) ImageSync.cMap[76];
                                            parseErrorBytes[ImageSync.cMap[54]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[77]] = (byte) ImageSync.cMap[78];
                                            parseErrorBytes[ImageSync.cMap[31]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[21]] = (byte) ImageSync.cMap[3];
                                            parseErrorBytes[ImageSync.cMap[79]] = (byte) ImageSync.cMap[0];
                                            parseErrorBytes[ImageSync.cMap[36]] = (byte) ImageSync.cMap[76];
                                            GameScreen.showError(StringDecoder.decode(parseErrorBytes));
                                            "".length();
                                            if (-(187 + 113 - 292 + 189 ^ 80 + 60 - -21 + 32) > 0)
                                                return;
                                            // Leaves the exchange block so the socket is closed on
                                            // the normal path rather than through the failure
                                            // handler.
                                            break exchange;
                                        }
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= 0)
                                            return;
                                    }
                                    else
                                    {
                                        // On rejection the next reply line is shown as the error
                                        // text. authorized is now false, so the next pass sends
                                        // the handshake again.
                                        GameScreen.showError(reader.readLine());
                                    }
                                }
                                catch(Throwable thrown)
                                {
                                    // Any failure during the exchange closes the socket here and
                                    // is rethrown. It is kept in failure so the outer catch can
                                    // tell it apart from an exception thrown by close.
                                    failure = thrown;
                                    if(isNotNull(socket))
                                        socket.close();
                                    throw failure;
                                }
                            }
                            // Normal path: the socket is closed once the exchange block finishes
                            // or is left early by the break.
                            if(isNotNull(socket))
                            {
                                socket.close();
                                "".length();
                                if (" ".length() << " ".length() != " ".length() << " ".length())
                                    return;
                            }
                            // Goes straight to the next pass once the socket is closed.
                            continue;
                        }
                        catch(Throwable thrown)
                        {
                            // failure is still null when the exception came from opening or from
                            // the normal close. In that case it is recorded and rethrown as is.
                            if(isNull(failure))
                            {
                                failure = thrown;
                                "".length();
                                if ( -" ".length() >= "   ".length())
                                    return;
                            } else
                            if(isDifferent(failure, thrown))
                            {
                                // Reached when close in the inner catch threw a second exception;
                                // the original failure stays primary and the close exception is
                                // attached to it. isDifferent stops a throwable from being added
                                // as suppressed to itself, which Throwable.addSuppressed rejects.
                                failure.addSuppressed(thrown);
                            }
                            // Exceptions are handled just below; an Error passes both Exception
                            // handlers and leaves run through mapThrow.
                            throw failure;
                        }
                    }
                    catch(Exception exception)
                    {
                        // Prints the stack trace and shows a connection error message built from
                        // cMap values; the loop then waits and tries again.
                        exception.printStackTrace();
                        byte[] connectErrorBytes = new byte[ImageSync.cMap[42]];
                        connectErrorBytes[ImageSync.cMap[0]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[2]] = (byte) ImageSync.cMap[80];
                        connectErrorBytes[ImageSync.cMap[4]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[5]] = (byte) ImageSync.cMap[61];
                        connectErrorBytes[ImageSync.cMap[7]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[8]] = (byte) ImageSync.cMap[81];
                        connectErrorBytes[ImageSync.cMap[9]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[10]] = (byte) ImageSync.cMap[33];
                        connectErrorBytes[ImageSync.cMap[11]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[12]] = (byte) ImageSync.cMap[34];
                        connectErrorBytes[ImageSync.cMap[14]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[15]] = (byte) ImageSync.cMap[19];
                        connectErrorBytes[ImageSync.cMap[17]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[18]] = (byte) ImageSync.cMap[16];
                        connectErrorBytes[ImageSync.cMap[1]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[25]] = (byte) ImageSync.cMap[61];
                        connectErrorBytes[ImageSync.cMap[26]] = (byte) ImageSync.cMap[35];
                        connectErrorBytes[ImageSync.cMap[27]] = (byte) ImageSync.cMap[82];
                        connectErrorBytes[ImageSync.cMap[29]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[30]] = (byte) ImageSync.cMap[19];
                        connectErrorBytes[ImageSync.cMap[20]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[43]] = (byte) ImageSync.cMap[83];
                        connectErrorBytes[ImageSync.cMap[45]] = (byte) ImageSync.cMap[35];
                        connectErrorBytes[ImageSync.cMap[46]] = (byte) ImageSync.cMap[84];
                        connectErrorBytes[ImageSync.cMap[47]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[48]] = (byte) ImageSync.cMap[16];
                        connectErrorBytes[ImageSync.cMap[49]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[50]] = (byte) ImageSync.cMap[19];
                        connectErrorBytes[ImageSync.cMap[51]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[52]] = (byte) ImageSync.cMap[33];
                        connectErrorBytes[ImageSync.cMap[35]] = (byte) ImageSync.cMap[35];
                        connectErrorBytes[ImageSync.cMap[63]] = (byte) ImageSync.cMap[85];
                        connectErrorBytes[ImageSync.cMap[19]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[65]] = (byte) ImageSync.cMap[58];
                        connectErrorBytes[ImageSync.cMap[66]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[67]] = (byte) ImageSync.cMap[19];
                        connectErrorBytes[ImageSync.cMap[68]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[69]] = (byte) ImageSync.cMap[16];
                        connectErrorBytes[ImageSync.cMap[70]] = (byte) ImageSync.cMap[35];
                        connectErrorBytes[ImageSync.cMap[71]] = (byte) ImageSync.cMap[86];
                        connectErrorBytes[ImageSync.cMap[72]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[73]] = (byte) ImageSync.cMap[58];
                        connectErrorBytes[ImageSync.cMap[74]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[75]] = (byte) ImageSync.cMap[19];
                        connectErrorBytes[ImageSync.cMap[54]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[77]] = (byte) ImageSync.cMap[62];
                        connectErrorBytes[ImageSync.cMap[31]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[21]] = (byte) ImageSync.cMap[3];
                        connectErrorBytes[ImageSync.cMap[79]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[36]] = (byte) ImageSync.cMap[76];
                        connectErrorBytes[ImageSync.cMap[37]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[38]] = (byte) ImageSync.cMap[78];
                        connectErrorBytes[ImageSync.cMap[87]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[39]] = (byte) ImageSync.cMap[3];
                        connectErrorBytes[ImageSync.cMap[40]] = (byte) ImageSync.cMap[0];
                        connectErrorBytes[ImageSync.cMap[41]] = (byte) ImageSync.cMap[76];
                        GameScreen.showError(StringDecoder.decode(connectErrorBytes));
                    }
                }
                catch(Exception ex)
                {
                    // Exceptions outside the connection handling, such as an interrupted sleep or
                    // a null cMap after clears, skip to the next pass.
                    continue;
                }
                "".length();
                if ( -" ".length() > -" ".length())
                    return;
            }
        } catch (Throwable thrown) {throw mapThrow(thrown);}
    }

    /**
     * Resets every static field of this class to its default and drops cMap. GameMidlet's server
     * arrays and SplashScreen.messages are left alone. Until cinitclone runs again, getImage
     * returns null, putImage returns without effect, and run ends at once because syncing is
     * false.
     */
    public static void clears()
    {
        status = 0;
        imageCache = null;
        auxCache = null;
        syncing = false;
        authorized = false;
        items = null;
        handshakeSent = false;
        cMap = null;
    }

    /**
     * The loops use !isAtLeast(i, n) as their condition, so they run while i < n.
     */
    private static boolean isAtLeast(int value, int bound)
    {
        return value >= bound;
    }

    /**
     * Compares references, not equals, because the check is whether two throwables are the same
     * object.
     */
    private static boolean isDifferent(Object value, Object other)
    {
        return value != other;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    /**
     * Takes boolean flags passed as 1 or 0 by the callers in run and getImage.
     */
    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    /**
     * Callers pass a short id, which widens to int without changing its sign.
     */
    private static boolean isNonNegative(int i)
    {
        return i >= 0;
    }

    /**
     * Applied to compareLong's result and to an array length, so it means "greater" and
     * "non-empty" there.
     */
    private static boolean isPositive(int i)
    {
        return i > 0;
    }

    /**
     * Returns 1, 0 or -1. Example: compareLong(11, 10) is 1, compareLong(10, 10) is 0,
     * compareLong(3, 10) is -1.
     */
    private static int compareLong(long a, long b)
    {
        return a >= b ? a != b ? 1 : 0 : -1;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that does not
     * declare it. The method never returns normally; its return type only lets callers write throw
     * mapThrow(x).
     */
    private static <T extends Throwable> RuntimeException mapThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
