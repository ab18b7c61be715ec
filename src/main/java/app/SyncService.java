/*
 * Loads images by a short id and runs a polling loop that pulls an item catalogue from a server.
 * fetchEntry looks in the in-memory imageCache, then the record store, then a resource bundled
 * with the program, and finally asks the server through PacketSender; storeImage takes the bytes
 * the server sends back, sets them on the cached entry and saves them under the same record key.
 * runLoop sleeps, connects, sends a hello until a handshake reply matches, then reads a fixed
 * sequence of lines into GameScreen4.messages3, messages and GameMidlet's item arrays. All state
 * is static and lives in the fields below; initTables must have filled constantTable before any
 * method that indexes it, and clears empties every field.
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

import javax.microedition.lcdui.Image;

public final class SyncService {

    /**
     * Set from constantTable when the class initialises and set to zero by clears; nothing else
     * shown reads or writes it.
     */
    public static int slot;
    /**
     * Maps the decimal text of an image id, for example "42", to its ServerLoader entry;
     * fetchEntry and storeImage both use this key, so an image the server delivers is found by the
     * next fetchEntry call.
     */
    public static NetworkPoller imageCache;
    public static NetworkPoller dataCache;
    /**
     * runLoop keeps polling only while this is true; the successful catalogue load reassigns it
     * from constantTable, and clears sets it false, after which runLoop returns at once.
     */
    public static boolean stopped;
    /**
     * Result of the most recent handshake comparison in runLoop; while false, each round sends
     * LoginScreen2.clientHello before reading the reply, and once true later rounds skip the
     * hello.
     */
    public static boolean handshaked;
    /**
     * Receives one trimmed entry per element of the main data line read by runLoop; entries are
     * appended and never removed here.
     */
    public static ServerResponses messages;
    /**
     * Set once the hello has been sent; after that runLoop stops calling GameScreen3.showWaitTimed
     * at the start of each round. Only clears resets it.
     */
    public static boolean pending;
    /**
     * Filled by initTables with 88 ints that serve as array lengths, indices, byte values and the
     * port; every method that reads it fails with a NullPointerException after clears until
     * cinitclone runs again.
     */
    private static int[] constantTable;

    static {
        Static.regClass(27);
        // Runs at class load, so the table and caches exist before any other static method here
        // can be called.
        cinitclone();
    }

    /**
     * initTables has to run before the slot assignment, which reads from the table. Calling this
     * again replaces both caches and the message list, dropping every cached image entry.
     */
    public static void cinitclone() {
        initTables();
        slot = constantTable[0];
        imageCache = new NetworkPoller();
        dataCache = new NetworkPoller();
        messages = new ServerResponses();
    }

    /**
     * Returns the cached entry for an id, trying to fill its image along the way; the entry may
     * come back with a null image, and any exception makes the whole call return null, so callers
     * must handle both. A null image leads to a retry of the resource and server steps only when
     * more than 10 seconds have passed since the entry's timestamp.
     */
    public static ServerLoader fetchEntry(short id) {
        try {
            ServerLoader entry;

            // A cached entry that already holds an image is returned as it is
            if (isNotNull(entry = (ServerLoader) imageCache.get(String.valueOf(id))) && (!isNotNull(entry) || !isNull(entry.image))) {
                System.currentTimeMillis();
            } else {
                // A new entry is cached before any lookup, so later calls reuse it and its
                // timestamp throttles further attempts.
                if (isNull(entry)) {
                    entry = new ServerLoader();
                    imageCache.put(String.valueOf(id), entry);
                }

                // The record-store lookup runs on every call that finds no image. Only the
                // resource and server attempts below are throttled.
                entry.image = PacketHandler.createImage(RecordStoreSync.loadRecord(record(id)));
                // Retry from resources or the server at most every 10 seconds
                if (isNull(entry.image) && isPositive(compareLong(System.currentTimeMillis() / 1000L - (long) entry.timestamp, 10L))) {
                    // The timestamp is taken before the attempts, so the 10-second wait applies
                    // even when both of them fail.
                    entry.timestamp = (int) (System.currentTimeMillis() / 1000L);
                    // Negative ids skip the bundled resource and go straight to the server request
                    // below.
                    if (isNonNegative(id)) {
                        // The resource name is built as a decoded prefix, the decimal id and a
                        // decoded suffix; id 7 yields prefix, then "7", then suffix.
                        byte[] tokenBytes = new byte[constantTable[20]];

                        tokenBytes[constantTable[0]] = (byte) constantTable[0];
                        tokenBytes[constantTable[2]] = (byte) constantTable[21];
                        tokenBytes[constantTable[4]] = (byte) constantTable[0];
                        tokenBytes[constantTable[5]] = (byte) constantTable[3];
                        tokenBytes[constantTable[7]] = (byte) constantTable[0];
                        tokenBytes[constantTable[8]] = (byte) constantTable[6];
                        tokenBytes[constantTable[9]] = (byte) constantTable[0];
                        tokenBytes[constantTable[10]] = (byte) constantTable[6];
                        tokenBytes[constantTable[11]] = (byte) constantTable[0];
                        tokenBytes[constantTable[12]] = (byte) constantTable[22];
                        tokenBytes[constantTable[14]] = (byte) constantTable[0];
                        tokenBytes[constantTable[15]] = (byte) constantTable[23];
                        tokenBytes[constantTable[17]] = (byte) constantTable[0];
                        tokenBytes[constantTable[18]] = (byte) constantTable[24];
                        tokenBytes[constantTable[1]] = (byte) constantTable[0];
                        tokenBytes[constantTable[25]] = (byte) constantTable[16];
                        tokenBytes[constantTable[26]] = (byte) constantTable[0];
                        tokenBytes[constantTable[27]] = (byte) constantTable[28];
                        tokenBytes[constantTable[29]] = (byte) constantTable[0];
                        tokenBytes[constantTable[30]] = (byte) constantTable[21];

                        StringBuilder tokenBuilder = new StringBuilder(StringCipher.bytesToString(tokenBytes));

                        tokenBuilder = tokenBuilder.append(id);

                        byte[] suffixBytes = new byte[constantTable[11]];

                        suffixBytes[constantTable[0]] = (byte) constantTable[0];
                        suffixBytes[constantTable[2]] = (byte) constantTable[31];
                        suffixBytes[constantTable[4]] = (byte) constantTable[0];
                        suffixBytes[constantTable[5]] = (byte) constantTable[32];
                        suffixBytes[constantTable[7]] = (byte) constantTable[0];
                        suffixBytes[constantTable[8]] = (byte) constantTable[33];
                        suffixBytes[constantTable[9]] = (byte) constantTable[0];
                        suffixBytes[constantTable[10]] = (byte) constantTable[34];

                        entry.image = bundledImage(String.valueOf(tokenBuilder.append(StringCipher.bytesToString(suffixBytes))));
                    }

                    // The server is asked only if no bundled image was found and ConnectionManager
                    // reports a connection; the reply is expected to arrive later through
                    // storeImage, so this call still returns the entry without an image.
                    if (isNull(entry.image) && isNonZero(ConnectionManager.getInstance().isConnected() ? 1 : 0)) {
                        PacketSender.getInstance().sendStatusIndex(id);
                        // Refreshing the timestamp after the request restarts the 10-second window
                        // from the moment the request went out.
                        entry.timestamp = (int) (System.currentTimeMillis() / 1000L);
                    }

                    System.currentTimeMillis();

                    if (-"  ".length() >= 0) {
                        return null;
                    }
                }
            }

            // Reached with either a cached image, a newly loaded one, or a null image when every
            // source failed or the throttle skipped them.
            return entry;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * The image bundled with the program under that name, or null when there is none (then the
     * server is asked). GameScreen3.loadImage would stand a blank in for it.
     */
    private static Image bundledImage(String name) {
        try {
            // Image.createImage throws when no resource has that path, and the catch turns that
            // and any other failure into null, which fetchEntry reads as no bundled image.
            return Image.createImage(String.valueOf(new StringBuilder(StringCipher.decode("")).append(ScaledCanvas.imageDir).append(name)));
        } catch (Exception e) {
            return null;
        }
    }

    /** The record an image is kept in: the decoded prefix followed by the decimal id. */
    private static String record(short id) {
        byte[] keyBytes = new byte[constantTable[1]];

        keyBytes[constantTable[0]] = (byte) constantTable[0];
        keyBytes[constantTable[2]] = (byte) constantTable[3];
        keyBytes[constantTable[4]] = (byte) constantTable[0];
        keyBytes[constantTable[5]] = (byte) constantTable[6];
        keyBytes[constantTable[7]] = (byte) constantTable[0];
        keyBytes[constantTable[8]] = (byte) constantTable[6];
        keyBytes[constantTable[9]] = (byte) constantTable[0];
        keyBytes[constantTable[10]] = (byte) constantTable[3];
        keyBytes[constantTable[11]] = (byte) constantTable[0];
        keyBytes[constantTable[12]] = (byte) constantTable[13];
        keyBytes[constantTable[14]] = (byte) constantTable[0];
        keyBytes[constantTable[15]] = (byte) constantTable[16];
        keyBytes[constantTable[17]] = (byte) constantTable[0];
        keyBytes[constantTable[18]] = (byte) constantTable[19];
        // id 42 ends in "42" and id -5 ends in "-5"
        return String.valueOf((new StringBuilder(StringCipher.bytesToString(keyBytes))).append(id));
    }

    /**
     * Handles image bytes for an id: non-empty data is decoded onto the cached entry and saved to
     * the record store, empty data only marks the time. Null data, undecodable bytes or a
     * record-store failure end the call silently through the catch.
     */
    public static void storeImage(short id, byte[] data) {
        try {
            ServerLoader entry;

            // An absent entry is created and cached, so an image can arrive even for an id that
            // fetchEntry never asked about.
            if (isNull(entry = (ServerLoader) imageCache.get(String.valueOf(id)))) {
                entry = new ServerLoader();
            }

            // The entry is cached before data.length is read, so even a null or empty array leaves
            // an entry in imageCache.
            imageCache.put(String.valueOf(id), entry);

            if (isPositive(data.length)) {
                // The whole array is decoded, from the offset in constantTable up to data.length;
                // if decoding throws, the catch returns before anything is written to the record
                // store, so bad bytes are never saved.
                entry.image = Image.createImage(data, constantTable[0], data.length);
                // kept where fetchEntry looks first, as the icons and region images are
                if (GameMidlet.mode != 1) {
                    RecordStoreSync.storeRecord(record(id), data);
                }
                if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            } else {
                // An empty payload counts as a failed fetch: stamping the current time makes
                // fetchEntry wait more than 10 seconds before asking the server again.
                entry.timestamp = (int) (System.currentTimeMillis() / 1000L);
            }

            System.currentTimeMillis();
        } catch (Exception exception) {
            return;
        }

        if (" ".length() << " ".length() <= 0) {
            return;
        }
    }

    /**
     * Blocks the calling thread in a polling loop that runs while stopped is true. Each round
     * waits 3120 ms, opens a socket to a host and port built from constantTable, sends the hello
     * if no handshake has matched yet, and reads the reply. A matching reply is followed by a
     * fixed line layout that fills the message lists and item arrays, and a complete load
     * reassigns stopped; a mismatch shows the next line to the user, and failures show a warning
     * and try again next round.
     */
    public static void runLoop() {
        try {
            "".length();
            if ("   ".length() == 0) {
                return;
            }

            // Polls the server until the item list has been received and loaded
            while (!isZero(stopped ? 1 : 0)) {
                try {
                    // The wait display is shown on every round until the hello has been sent once.
                    if (isZero(pending ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }

                    // The pause comes before the connection, so even the first attempt starts 3120
                    // ms after the loop begins, and failed attempts are spaced at least that far
                    // apart. An interrupt lands in the outer catch of the round, which skips
                    // straight to the next round.
                    Thread.sleep(3120L);

                    byte[] hostBytes = new byte[constantTable[35]];

                    hostBytes[constantTable[0]] = (byte) constantTable[0];
                    hostBytes[constantTable[2]] = (byte) constantTable[36];
                    hostBytes[constantTable[4]] = (byte) constantTable[0];
                    hostBytes[constantTable[5]] = (byte) constantTable[37];
                    hostBytes[constantTable[7]] = (byte) constantTable[0];
                    hostBytes[constantTable[8]] = (byte) constantTable[38];
                    hostBytes[constantTable[9]] = (byte) constantTable[0];
                    hostBytes[constantTable[10]] = (byte) constantTable[31];
                    hostBytes[constantTable[11]] = (byte) constantTable[0];
                    hostBytes[constantTable[12]] = (byte) constantTable[39];
                    hostBytes[constantTable[14]] = (byte) constantTable[0];
                    hostBytes[constantTable[15]] = (byte) constantTable[40];
                    hostBytes[constantTable[17]] = (byte) constantTable[0];
                    hostBytes[constantTable[18]] = (byte) constantTable[41];
                    hostBytes[constantTable[1]] = (byte) constantTable[0];
                    hostBytes[constantTable[25]] = (byte) constantTable[31];
                    hostBytes[constantTable[26]] = (byte) constantTable[0];
                    hostBytes[constantTable[27]] = (byte) constantTable[41];
                    hostBytes[constantTable[29]] = (byte) constantTable[0];
                    hostBytes[constantTable[30]] = (byte) constantTable[42];
                    hostBytes[constantTable[20]] = (byte) constantTable[0];
                    hostBytes[constantTable[43]] = (byte) constantTable[44];
                    hostBytes[constantTable[45]] = (byte) constantTable[0];
                    hostBytes[constantTable[46]] = (byte) constantTable[31];
                    hostBytes[constantTable[47]] = (byte) constantTable[0];
                    hostBytes[constantTable[48]] = (byte) constantTable[37];
                    hostBytes[constantTable[49]] = (byte) constantTable[0];
                    hostBytes[constantTable[50]] = (byte) constantTable[38];
                    hostBytes[constantTable[51]] = (byte) constantTable[0];
                    hostBytes[constantTable[52]] = (byte) constantTable[36];

                    String host = StringCipher.bytesToString(hostBytes);
                    int port = constantTable[53];

                    try {
                        Throwable throwable = null;

                        try {
                            // If opening fails, the exception reaches the handler below through
                            // the surrounding catch, which shows a warning and lets the loop
                            // continue.
                            Socket socket = SocketFactory.open(host, port);

                            closeSocket:
                            {
                                try {
                                    OutputStream os = socket.getOutputStream();

                                    // constantTable[2] is " ".length(), which is 1, so autoflush
                                    // is on; println then sends the hello at once, and without
                                    // that the readLine below could wait for a reply to a message
                                    // still sitting in the buffer.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constantTable[2] != 0);

                                    InputStream in = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                                    if (isZero(SyncService.handshaked ? 1 : 0)) {
                                        writer.println(LoginScreen2.clientHello);
                                        // The same 1-valued entry makes pending true here, which
                                        // stops the wait display on later rounds.
                                        pending = constantTable[2] != 0;
                                    }

                                    // readLine returns null when the server closes the stream, and
                                    // trim then throws; that, like any read error, closes the
                                    // socket and ends up in the warning handler.
                                    String response = reader.readLine().trim();
                                    byte[] responseKey = new byte[constantTable[4]];

                                    responseKey[constantTable[0]] = (byte) constantTable[0];
                                    responseKey[constantTable[2]] = (byte) constantTable[36];
                                    // The flag is recomputed from every reply, so a mismatch after
                                    // an earlier match sends the hello again next round.
                                    SyncService.handshaked = response.equals(StringCipher.bytesToString(responseKey));

                                    if (isNonZero(SyncService.handshaked ? 1 : 0)) {
                                        // The reply after a match must come in this order: a
                                        // version line, a count, that many lines, a signature
                                        // line, an elements line and a main data line; reading out
                                        // of step with the server would put every later value into
                                        // the wrong place.
                                        String versionLine = reader.readLine();
                                        String countStr = reader.readLine();
                                        // A count that is not a decimal integer throws
                                        // NumberFormatException, which closes the socket and shows
                                        // the warning.
                                        int count = Integer.parseInt(countStr);
                                        StringBuffer sb = new StringBuffer();

                                        int k = constantTable[0];

                                        "".length();
                                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                            return;
                                        }

                                        // Reads exactly count lines, each followed by the decoded
                                        // separator; count 3 gives three lines and three
                                        // separators, while zero or a negative count reads none
                                        // and leaves the buffer empty.
                                        for (; !isAtLeast(k, count); ++k) {
                                            StringBuffer sbAppend = sb.append(reader.readLine());
                                            byte[] lb = new byte[constantTable[4]];

                                            lb[constantTable[0]] = (byte) constantTable[0];
                                            lb[constantTable[2]] = (byte) constantTable[14];
                                            sbAppend.append(StringCipher.bytesToString(lb));
                                            "".length();
                                        }

                                        String sig = reader.readLine();

                                        // The three values go in as version, joined block,
                                        // signature, so readers of messages3 depend on that
                                        // position order. They are added before the item parsing,
                                        // so a later failure leaves them in place and a retry
                                        // appends another set.
                                        GameScreen4.messages3.addElement(versionLine);
                                        GameScreen4.messages3.addElement(sb.toString());
                                        GameScreen4.messages3.addElement(sig);

                                        String elements = reader.readLine();
                                        String mainData = reader.readLine();
                                        byte[] md1 = new byte[constantTable[4]];

                                        md1[constantTable[0]] = (byte) constantTable[0];
                                        md1[constantTable[2]] = (byte) constantTable[54];

                                        // Every piece of the main data line becomes one trimmed
                                        // entry in messages, again before the item parsing can
                                        // fail.
                                        String[] entries = NetworkClient4.split(mainData, StringCipher.bytesToString(md1));

                                        int i = constantTable[0];

                                        "".length();
                                        if ((((0x96 ^ 0xb3) << " ".length() ^ (0x38 ^ 0x7b)) << " ".length() & ((0x79 ^ 0x46 ^ (0x33 ^ 0x28) << " ".length()) << " ".length() ^ -" ".length())) != ((" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x8d ^ 0x9a)) << (" ".length() << " ".length()) & (((0xaf ^ 0xa0) << "   ".length() ^ 66 + 17 - 67 + 111) << (" ".length() << " ".length()) ^ -" ".length()))) {
                                            return;
                                        }

                                        for (; !isAtLeast(i, entries.length); ++i) {
                                            messages.addElement(entries[i].trim());
                                        }

                                        // The active dialog is cleared before parsing, so it stays
                                        // cleared even when the parse fails.
                                        GameScreen3.activeDialog = null;
                                        try {
                                            byte[] md2 = new byte[constantTable[4]];

                                            md2[constantTable[0]] = (byte) constantTable[0];
                                            md2[constantTable[2]] = (byte) constantTable[54];

                                            // Each piece of the elements line is one item; the
                                            // five arrays below are created with that count and
                                            // stay parallel, index j in each describing the same
                                            // item.
                                            String[] lines = NetworkClient4.split(elements, StringCipher.bytesToString(md2));

                                            // The old arrays are replaced before any line is
                                            // parsed, so a malformed line leaves new, partly
                                            // filled arrays behind.
                                            GameMidlet.itemNames = new String[lines.length];
                                            GameMidlet.itemValues = new String[lines.length];
                                            GameMidlet.itemCodes = new short[lines.length];
                                            GameMidlet.itemFlags = new byte[lines.length];
                                            GameMidlet.itemIds = new int[lines.length];

                                            int j = constantTable[0];

                                            "".length();
                                            if ((0x70 ^ 0x1f ^ (0x2d ^ 0x18) << " ".length()) <= 0) {
                                                return;
                                            }

                                            for (; !isAtLeast(j, lines.length); ++j) {
                                                String line = lines[j].trim();
                                                byte[] ld = new byte[constantTable[4]];

                                                ld[constantTable[0]] = (byte) constantTable[0];
                                                ld[constantTable[2]] = (byte) constantTable[55];

                                                // Each item line must have at least as many fields
                                                // as the highest index read below, with the fields
                                                // at constantTable[4] and [5] parsable as short and
                                                // byte; otherwise the thrown exception takes the
                                                // warning path before anything is saved.
                                                String[] parts = NetworkClient4.split(line, StringCipher.bytesToString(ld));

                                                GameMidlet.itemNames[j] = parts[constantTable[0]];
                                                GameMidlet.itemValues[j] = parts[constantTable[2]];
                                                GameMidlet.itemCodes[j] = Short.parseShort(parts[constantTable[4]]);
                                                GameMidlet.itemFlags[j] = Byte.parseByte(parts[constantTable[5]]);
                                                // An item's id is its position in the elements line,
                                                // so the first line gets 0 and the third gets 2.
                                                GameMidlet.itemIds[j] = j;
                                            }

                                            // These steps run only after every item line has
                                            // parsed, so a failure partway never saves or deletes
                                            // anything.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            // Reassigning stopped here is the only way the loop
                                            // can end from the server side, and it is reached only
                                            // after a full, successful load.
                                            stopped = constantTable[0] != 0;
                                        } catch (Exception exception) {
                                            byte[] warn = new byte[constantTable[37]];

                                            warn[constantTable[0]] = (byte) constantTable[0];
                                            warn[constantTable[2]] = (byte) constantTable[56];
                                            warn[constantTable[4]] = (byte) constantTable[35];
                                            warn[constantTable[5]] = (byte) constantTable[57];
                                            warn[constantTable[7]] = (byte) constantTable[0];
                                            warn[constantTable[8]] = (byte) constantTable[58];
                                            warn[constantTable[9]] = (byte) constantTable[0];
                                            warn[constantTable[10]] = (byte) constantTable[19];
                                            warn[constantTable[11]] = (byte) constantTable[0];
                                            warn[constantTable[12]] = (byte) constantTable[59];
                                            warn[constantTable[14]] = (byte) constantTable[0];
                                            warn[constantTable[15]] = (byte) constantTable[28];
                                            warn[constantTable[17]] = (byte) constantTable[0];
                                            warn[constantTable[18]] = (byte) constantTable[23];
                                            warn[constantTable[1]] = (byte) constantTable[0];
                                            warn[constantTable[25]] = (byte) constantTable[60];
                                            warn[constantTable[26]] = (byte) constantTable[0];
                                            warn[constantTable[27]] = (byte) constantTable[19];
                                            warn[constantTable[29]] = (byte) constantTable[0];
                                            warn[constantTable[30]] = (byte) constantTable[60];
                                            warn[constantTable[20]] = (byte) constantTable[0];
                                            warn[constantTable[43]] = (byte) constantTable[23];
                                            warn[constantTable[45]] = (byte) constantTable[0];
                                            warn[constantTable[46]] = (byte) constantTable[33];
                                            warn[constantTable[47]] = (byte) constantTable[0];
                                            warn[constantTable[48]] = (byte) constantTable[61];
                                            warn[constantTable[49]] = (byte) constantTable[0];
                                            warn[constantTable[50]] = (byte) constantTable[19];
                                            warn[constantTable[51]] = (byte) constantTable[0];
                                            warn[constantTable[52]] = (byte) constantTable[62];
                                            warn[constantTable[35]] = (byte) constantTable[0];
                                            warn[constantTable[63]] = (byte) constantTable[64];
                                            warn[constantTable[19]] = (byte) constantTable[0];
                                            warn[constantTable[65]] = (byte) constantTable[13];
                                            warn[constantTable[66]] = (byte) constantTable[0];
                                            warn[constantTable[67]] = (byte) constantTable[61];
                                            warn[constantTable[68]] = (byte) constantTable[0];
                                            warn[constantTable[69]] = (byte) constantTable[19];
                                            warn[constantTable[70]] = (byte) constantTable[0];
                                            warn[constantTable[71]] = (byte) constantTable[62];
                                            warn[constantTable[72]] = (byte) constantTable[0];
                                            warn[constantTable[73]] = (byte) constantTable[3];
                                            warn[constantTable[74]] = (byte) constantTable[0];
                                            warn[constantTable[75]] = (byte) constantTable[76];
                                            warn[constantTable[54]] = (byte) constantTable[0];
                                            warn[constantTable[77]] = (byte) constantTable[78];
                                            warn[constantTable[31]] = (byte) constantTable[0];
                                            warn[constantTable[21]] = (byte) constantTable[3];
                                            warn[constantTable[79]] = (byte) constantTable[0];
                                            warn[constantTable[36]] = (byte) constantTable[76];

                                            GameScreen3.showTimedMessage(StringCipher.bytesToString(warn));
                                            "".length();
                                            if (-(187 + 113 - 292 + 189 ^ 80 + 60 - -21 + 32) > 0) {
                                                return;
                                            }

                                            // Leaving the block, rather than returning, keeps the
                                            // socket close below on this path too.
                                            break closeSocket;
                                        }

                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                            return;
                                        }
                                    } else {
                                        // When the reply does not match, the line after it is
                                        // shown to the user as a timed message, and the loop tries
                                        // again after the next pause.
                                        GameScreen3.showTimedMessage(reader.readLine());
                                    }
                                } catch (Throwable throwable2) {
                                    throwable = throwable2;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }

                                    throw throwable;
                                }
                            }

                            // On the normal and warning paths the socket is closed once the block
                            // ends.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable throwable2) {
                            if (isNull(throwable)) {
                                throwable = throwable2;
                                "".length();
                                if (-" ".length() >= "   ".length()) {
                                    return;
                                }
                            } else if (isDifferent(throwable, throwable2)) {
                                throwable.addSuppressed(throwable2);
                            }

                            throw throwable;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        byte[] warn = new byte[constantTable[42]];
                        warn[constantTable[0]] = (byte) constantTable[0];
                        warn[constantTable[2]] = (byte) constantTable[80];
                        warn[constantTable[4]] = (byte) constantTable[0];
                        warn[constantTable[5]] = (byte) constantTable[61];
                        warn[constantTable[7]] = (byte) constantTable[0];
                        warn[constantTable[8]] = (byte) constantTable[81];
                        warn[constantTable[9]] = (byte) constantTable[0];
                        warn[constantTable[10]] = (byte) constantTable[33];
                        warn[constantTable[11]] = (byte) constantTable[0];
                        warn[constantTable[12]] = (byte) constantTable[34];
                        warn[constantTable[14]] = (byte) constantTable[0];
                        warn[constantTable[15]] = (byte) constantTable[19];
                        warn[constantTable[17]] = (byte) constantTable[0];
                        warn[constantTable[18]] = (byte) constantTable[16];
                        warn[constantTable[1]] = (byte) constantTable[0];
                        warn[constantTable[25]] = (byte) constantTable[61];
                        warn[constantTable[26]] = (byte) constantTable[35];
                        warn[constantTable[27]] = (byte) constantTable[82];
                        warn[constantTable[29]] = (byte) constantTable[0];
                        warn[constantTable[30]] = (byte) constantTable[19];
                        warn[constantTable[20]] = (byte) constantTable[0];
                        warn[constantTable[43]] = (byte) constantTable[83];
                        warn[constantTable[45]] = (byte) constantTable[35];
                        warn[constantTable[46]] = (byte) constantTable[84];
                        warn[constantTable[47]] = (byte) constantTable[0];
                        warn[constantTable[48]] = (byte) constantTable[16];
                        warn[constantTable[49]] = (byte) constantTable[0];
                        warn[constantTable[50]] = (byte) constantTable[19];
                        warn[constantTable[51]] = (byte) constantTable[0];
                        warn[constantTable[52]] = (byte) constantTable[33];
                        warn[constantTable[35]] = (byte) constantTable[35];
                        warn[constantTable[63]] = (byte) constantTable[85];
                        warn[constantTable[19]] = (byte) constantTable[0];
                        warn[constantTable[65]] = (byte) constantTable[58];
                        warn[constantTable[66]] = (byte) constantTable[0];
                        warn[constantTable[67]] = (byte) constantTable[19];
                        warn[constantTable[68]] = (byte) constantTable[0];
                        warn[constantTable[69]] = (byte) constantTable[16];
                        warn[constantTable[70]] = (byte) constantTable[35];
                        warn[constantTable[71]] = (byte) constantTable[86];
                        warn[constantTable[72]] = (byte) constantTable[0];
                        warn[constantTable[73]] = (byte) constantTable[58];
                        warn[constantTable[74]] = (byte) constantTable[0];
                        warn[constantTable[75]] = (byte) constantTable[19];
                        warn[constantTable[54]] = (byte) constantTable[0];
                        warn[constantTable[77]] = (byte) constantTable[62];
                        warn[constantTable[31]] = (byte) constantTable[0];
                        warn[constantTable[21]] = (byte) constantTable[3];
                        warn[constantTable[79]] = (byte) constantTable[0];
                        warn[constantTable[36]] = (byte) constantTable[76];
                        warn[constantTable[37]] = (byte) constantTable[0];
                        warn[constantTable[38]] = (byte) constantTable[78];
                        warn[constantTable[87]] = (byte) constantTable[0];
                        warn[constantTable[39]] = (byte) constantTable[3];
                        warn[constantTable[40]] = (byte) constantTable[0];
                        warn[constantTable[41]] = (byte) constantTable[76];

                        GameScreen3.showTimedMessage(StringCipher.bytesToString(warn));
                    }
                } catch (Exception exception) {
                    continue;
                }

                "".length();
                if (-" ".length() > -" ".length()) {
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Each entry is computed once from integer and string-length arithmetic; the 88 slots must
     * cover every index used above, since any index beyond them throws.
     */
    private static void initTables() {
        constantTable = new int[88];
        constantTable[0] = ((0x17 ^ 0x50) << " ".length() ^ 108 + 86 - 142 + 77) << (" ".length() << " ".length()) & (((0x71 ^ 0x68) << (" ".length() << " ".length()) ^ (0x5c ^ 0x37)) << (" ".length() << " ".length()) ^ -" ".length());
        constantTable[1] = (0x78 ^ 0x7f) << " ".length();
        constantTable[2] = " ".length();
        constantTable[3] = (0xb4 ^ 0xa1) << (" ".length() << " ".length()) ^ (0xa8 ^ 0x99);
        constantTable[4] = " ".length() << " ".length();
        constantTable[5] = "   ".length();
        constantTable[6] = ((0x24 ^ 0x17) << " ".length());
        constantTable[7] = " ".length() << (" ".length() << " ".length());
        constantTable[8] = 0x85 ^ 0x80;
        constantTable[9] = "   ".length() << " ".length();
        constantTable[10] = 158 + 101 - 130 + 64 ^ (0xc9 ^ 0xaa) << " ".length();
        constantTable[11] = " ".length() << "   ".length();
        constantTable[12] = (0x37 ^ 0x3e);
        constantTable[13] = 0x1d ^ 0x2a ^ (0x51 ^ 0x44) << (" ".length() << " ".length());
        constantTable[14] = (0x9c ^ 0xc7 ^ (0x37 ^ 0x18) << " ".length()) << " ".length();
        constantTable[15] = (0x5a ^ 0x9) << " ".length() ^ 167 + 17 - 159 + 148;
        constantTable[16] = (0x9 ^ 0x14) << (" ".length() << " ".length());
        constantTable[17] = "   ".length() << (" ".length() << " ".length());
        constantTable[18] = "   ".length() << "   ".length() ^ 0x89 ^ 0x9c;
        constantTable[19] = " ".length() << ((0xb0 ^ 0xa5) << (" ".length() << " ".length()) ^ (0xc0 ^ 0x91));
        constantTable[20] = (" ".length() << "   ".length() ^ 0xbb ^ 0xb6) << (" ".length() << " ".length());
        constantTable[21] = (0x25 ^ 0xa);
        constantTable[22] = 0x11 ^ 0x4e;
        constantTable[23] = (0x8b ^ 0x86) << (" ".length() << (" ".length() << " ".length())) ^ 121 + 139 - 222 + 139;
        constantTable[24] = 0x9 ^ 0x7c;
        constantTable[25] = (0x48 ^ 0x4f ^ " ".length() << "   ".length());
        constantTable[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[27] = 0x93 ^ 0x82;
        constantTable[28] = (0x5c ^ 0x5b) << "   ".length() ^ (0x7c ^ 0x2b);
        constantTable[29] = (0xb9 ^ 0xb0) << " ".length();
        constantTable[30] = (0xbb ^ 0xa8);
        constantTable[31] = ((0x34 ^ 0x25) << " ".length() ^ (0xf7 ^ 0xc2)) << " ".length();
        constantTable[32] = (0x69 ^ 0x24 ^ (0x14 ^ 0x31) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constantTable[33] = (0x1b ^ 0x2c) << " ".length();
        constantTable[34] = 0x17 ^ 0x70;
        constantTable[35] = ((0x54 ^ 0x1d) << " ".length() ^ 86 + 17 - 90 + 144) << " ".length();
        constantTable[36] = (0x68 ^ 0x59);
        constantTable[37] = (0xa1 ^ 0xb8) << " ".length();
        constantTable[38] = 0x5e ^ 0x6d;
        constantTable[39] = (0x3d ^ 0x8);
        constantTable[40] = (0x1f ^ 0x4) << " ".length();
        constantTable[41] = "   ".length() << (0xb2 ^ 0xb7) ^ (0xc7 ^ 0x90);
        constantTable[42] = (0x2 ^ 0x5) << "   ".length();
        constantTable[43] = (0x5c ^ 0x59) << (" ".length() << " ".length()) ^ " ".length();
        constantTable[44] = 2 + 4 - -149 + 30 ^ " ".length() << (0xc ^ 0xb);
        constantTable[45] = (0xb4 ^ 0xbf) << " ".length();
        constantTable[46] = 0xac ^ 0x91 ^ (0xd ^ 0x18) << " ".length();
        constantTable[47] = "   ".length() << "   ".length();
        constantTable[48] = 0x8 ^ 0x11;
        constantTable[49] = ((0x34 ^ 0x7) << " ".length() ^ (0xf3 ^ 0x98)) << " ".length();
        constantTable[50] = 0x88 ^ 0x93;
        constantTable[51] = (0xa4 ^ 0xa3) << (" ".length() << " ".length());
        constantTable[52] = (0x5d ^ 0x68) << " ".length() ^ (0xb0 ^ 0xc7);
        constantTable[53] = 443 + 1405 - 773 + 2258 << " ".length();
        constantTable[54] = (0x6 ^ 0xd) << (" ".length() << " ".length());
        constantTable[55] = (0x66 ^ 0x7b) << " ".length();
        constantTable[56] = (0x6a ^ 0x79) << (" ".length() << " ".length());
        constantTable[57] = -(0x2f ^ 0x6);
        constantTable[58] = 0x7c ^ 0x15;
        constantTable[59] = (0x50 ^ 0x4b) << (" ".length() << " ".length());
        constantTable[60] = (0x7f ^ 0x66) << (" ".length() << " ".length());
        constantTable[61] = ((0x87 ^ 0xb4) << (" ".length() << " ".length()) ^ 83 + 83 - 65 + 92) << "   ".length();
        constantTable[62] = 184 + 242 - 219 + 48 ^ (0x88 ^ 0xab) << (" ".length() << " ".length());
        constantTable[63] = " ".length() << (0x55 ^ 0x52) ^ 85 + 59 - 4 + 19;
        constantTable[64] = -((0xfe ^ 0xbd) << " ".length() ^ 34 + 3 - 33 + 149);
        constantTable[65] = (0x5 ^ 0x24);
        constantTable[66] = (0xfa ^ 0xab ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constantTable[67] = (0x4a ^ 0x69);
        constantTable[68] = (28 + 45 - -4 + 84 ^ (0xbd ^ 0xa8) << "   ".length()) << (" ".length() << " ".length());
        constantTable[69] = (0x65 ^ 0x40);
        constantTable[70] = (0xe9 ^ 0xa6 ^ (0x5d ^ 0x4a) << (" ".length() << " ".length())) << " ".length();
        constantTable[71] = (0xc ^ 0x2b);
        constantTable[72] = (0x84 ^ 0x81) << "   ".length();
        constantTable[73] = 0x69 ^ 0x40;
        constantTable[74] = ((0xbc ^ 0x91) << " ".length() ^ (0x24 ^ 0x6b)) << " ".length();
        constantTable[75] = ((0x68 ^ 0x79) << " ".length() ^ (0x94 ^ 0x9d));
        constantTable[76] = (0x67 ^ 0x5e) << " ".length();
        constantTable[77] = 41 + 3 - -7 + 90 ^ (0xbc ^ 0xb9) << (0x9a ^ 0x9f);
        constantTable[78] = ((0x30 ^ 0xb) << " ".length());
        constantTable[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[80] = (0xa ^ 0x41);
        constantTable[81] = -(0x62 ^ 0x6e);
        constantTable[82] = -((0xa5 ^ 0xb0) << (" ".length() << " ".length()) ^ (0x33 ^ 0x5a));
        constantTable[83] = (0x3a ^ 0x51);
        constantTable[84] = -((0xf2 ^ 0x8b) << " ".length() ^ 132 + 163 - 214 + 98);
        constantTable[85] = -(0xa2 ^ 0x8d);
        constantTable[86] = -(0x1e ^ 0x3b);
        constantTable[87] = (0x10 ^ 0x1d) << (" ".length() << " ".length());
    }

    /**
     * Drives each loop here: continuing while !isAtLeast(i, n) means i runs from its start while i
     * < n.
     */
    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }

    /**
     * Compares references, not equals, so two distinct but equal throwables still count as
     * different.
     */
    private static boolean isDifferent(Object a, Object b) {
        return !(a == b);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return !(object != null);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return !(value != 0);
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Returns the sign of a minus b as -1, 0 or 1: compareLong(11, 10) is 1 and compareLong(10,
     * 10) is 0.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Resets every static field to zero, null or false. Afterwards fetchEntry returns null and
     * storeImage returns without effect, since both catch the NullPointerException, and runLoop
     * returns at once because stopped is false; cinitclone restores a working state.
     */
    public static void clears() {
        slot = 0;
        imageCache = null;
        dataCache = null;
        stopped = false;
        handshaked = false;
        messages = null;
        pending = false;
        constantTable = null;
    }

    /**
     * The unchecked cast lets any throwable, checked ones included, leave a method that declares
     * none; it always throws, and the RuntimeException return type only lets callers write it
     * after throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }
}
