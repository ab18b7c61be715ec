/*
 * Builds and queues the client's outgoing game messages, and runs the text handshake that loads
 * the server's configuration at startup. A single lazily created instance holds the shared
 * connection. Each send method creates a Packet whose command byte comes from the constants table,
 * writes its fields in a fixed order through the packet's data output, queues it on that
 * connection, and in most cases closes it afterwards. Three helpers put a sub-command byte right
 * after the command, so many messages share one command and differ only by that second byte.
 * runConnectionLoop works apart from the packet path: it opens a plain socket, exchanges text
 * lines, fills GameConfig, the header lines and playerNames, and repeats until a load succeeds.
 * The static initializer fills the static state and clears wipes it, so initStaticFields must run
 * again before any method that reads the constants table.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkClient5 {
    /**
     * Fetched once when the instance is built. Every method below that sends anything queues its
     * packet on this object, so all traffic from one instance goes through a single connection.
     */
    private NetworkConnection connection = NetworkConnection.getInstance();
    /**
     * Created on demand by getInstance and set back to null by clears. The next getInstance after
     * clears therefore builds a new object, which fetches the connection again.
     */
    private static NetworkClient5 instance;
    /**
     * Set only by sendPosition, from the coordinates it was given. Nothing else in this class
     * reads it.
     */
    private int lastX;
    private int lastY;
    /**
     * Controls runConnectionLoop: the loop keeps making attempts while this is true. It is
     * assigned only after the config has been parsed, saved and the screens rebuilt, so any
     * failure before that point leaves it unchanged and causes another attempt.
     */
    public static boolean dataLoaded;
    /**
     * Holds the outcome of the last greeting check. While it is true, later loop attempts skip
     * writing the hello line, but they still read and check a greeting line from the server.
     */
    public static boolean greeted;
    /**
     * Receives the trimmed names from one server line on each successful greeting. The loop
     * appends without clearing first, so several successful reads add to the same vector.
     * initStaticFields replaces it with an empty vector, and clears sets it to null.
     */
    public static ObjectVector playerNames;
    /**
     * Becomes true once the hello line has been written. After that, runConnectionLoop stops
     * showing the loading screen before each wait.
     */
    public static boolean sendHello;
    /**
     * Shared table of command bytes, sub-command bytes, field markers, thresholds and the port,
     * read by index in almost every method. It is null after clears, so indexing it then throws
     * until initStaticFields fills it again.
     */
    private static int[] constants;

    static {
        // Registers this class with Static under the number 82, before any field is filled.
        Static.regClass(82);
        // Runs at class load, so constants and playerNames are ready before the first send or loop
        // call.
        initStaticFields();
    }

    /**
     * Fills the constants table first and then gives playerNames a fresh empty vector. Calling it
     * again discards any names loaded earlier and rebuilds the table from scratch.
     */
    public static void initStaticFields() {
        initConstants();
        playerNames = new ObjectVector();
    }

    /**
     * Not guarded by any lock. The first call, or the first call after clears, builds the object,
     * and its field initializer binds the connection at that moment.
     */
    public static NetworkClient5 getInstance() {
        if (instance == null) {
            instance = new NetworkClient5();
        }
        return instance;
    }

    // Builds a packet of command -29 that carries the given sub-command byte.
    private static Packet createPacket29(byte subCommand) {
        Packet packet = new Packet((byte) constants[0]);
        new StringBuffer(TextCodec.decode("")).append(subCommand).toString();
        try {
            packet.getOutput().writeByte(subCommand);
        } catch (IOException e) {
            // If the sub-command byte fails to write, the packet is still returned, holding only
            // its command. The caller then queues it without the sub-command.
            e.printStackTrace();
            return packet;
        }
        return packet;
    }

    // Builds a packet of command -28 that carries the given sub-command byte.
    private static Packet createPacket28(byte subCommand) {
        // Same steps as createPacket29; only the command byte at index 1 of the table differs.
        Packet packet = new Packet((byte) constants[1]);
        new StringBuffer(TextCodec.decode("")).append(subCommand).toString();
        try {
            packet.getOutput().writeByte(subCommand);
        } catch (IOException e) {
            e.printStackTrace();
            return packet;
        }
        return packet;
    }

    // Builds a packet of command -30 that carries the given sub-command byte.
    private static Packet createPacket30(byte subCommand) {
        // Same steps again, with the command byte at index 2. Methods choose one of the three
        // helpers to select the command group their sub-command belongs to.
        Packet packet = new Packet((byte) constants[2]);
        new StringBuffer(TextCodec.decode("")).append(subCommand).toString();
        try {
            packet.getOutput().writeByte(subCommand);
        } catch (IOException e) {
            e.printStackTrace();
            return packet;
        }
        return packet;
    }

    /**
     * Fields carry no tags or lengths apart from writeUTF's own length prefix, so the order and
     * width of every write is the message format. Inserting, removing or resizing a field shifts
     * everything after it.
     */
    public final void sendClientInfo() {
        try {
            // Uses the command -29 group with the sub-command stored at index 3. That same index
            // is also used as the leading byte in sendTargetAt.
            Packet packet = createPacket29((byte) constants[3]);
            packet.getOutput().writeByte(GameConfig.clientVersion);
            packet.getOutput().writeByte(DeviceInfo.platform);
            packet.getOutput().writeBoolean(MainCanvas.vibrateOn);
            // Screen width and height go out as 4-byte ints, while version, platform and locale
            // are single bytes and keep only their low 8 bits.
            packet.getOutput().writeInt(MainCanvas.screenWidth);
            packet.getOutput().writeInt(MainCanvas.screenHeight);
            packet.getOutput().writeBoolean(TextInput.capsLock);
            packet.getOutput().writeBoolean(MainCanvas.pointerEnabled);
            // The property name comes from TextCodec, and the property value is written as a
            // length-prefixed UTF string.
            packet.getOutput().writeUTF(System.getProperty(TextCodec.decode("")));
            // The same table value is written three times: as a byte here, then as an int, and
            // again as an int after the locale byte.
            packet.getOutput().writeByte(constants[4]);
            packet.getOutput().writeInt(constants[4]);
            packet.getOutput().writeByte(Labels.locale);
            packet.getOutput().writeInt(constants[4]);
            packet.getOutput().writeUTF(TextCodec.decode(""));
            // The packet is queued before it is closed. This queue-then-close order is used by
            // every method in this class that closes its packet.
            this.connection.queuePacket(packet);
            packet.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Always queues the client-info packet first, so the login packet follows it on the
     * connection.
     */
    public final void sendLogin(String first, String second, String third) {
        // Goes through getInstance rather than this. That is the same object unless clears has run
        // since this instance was obtained.
        getInstance().sendClientInfo();
        try {
            Packet packet = createPacket29((byte) constants[5]);
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            packet.getOutput().writeUTF(third);
            // Two empty strings sit between the three caller strings and the stored string. Each
            // costs only its 2-byte length prefix.
            packet.getOutput().writeUTF("");
            packet.getOutput().writeUTF("");
            // The string previously saved under a decoded key is read back from the record store
            // and sent along with the login.
            packet.getOutput().writeUTF(RecordStoreSync.loadString(TextCodec.decode("")));
            // A trailing mode byte from GameConfig ends the login packet.
            packet.getOutput().writeByte(GameConfig.mode);
            this.connection.queuePacket(packet);
            packet.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Uses a plain command with no sub-command byte, and, unlike sendLogin, does not queue a
     * client-info packet first.
     */
    public final void sendRegister(String first, String second, String third) {
        try {
            Packet packet = new Packet((byte) constants[6]);
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            packet.getOutput().writeUTF(third);
            this.connection.queuePacket(packet);
            packet.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Shares the command -29 group with login and client info, told apart by the sub-command at
     * index 7.
     */
    public final void sendName(String name) {
        try {
            Packet packet = createPacket29((byte) constants[7]);
            packet.getOutput().writeUTF(name);
            this.connection.queuePacket(packet);
            packet.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Payload is empty, so only the command byte is queued. Nothing here is wrapped in try, so a
     * failure propagates to the caller.
     */
    public final void sendPing() {
        Packet packet = new Packet((byte) constants[8]);
        this.connection.queuePacket(packet);
        packet.close();
    }

    /**
     * Writes two single bytes. Any exception ends the method silently, without a stack trace and
     * without queuing.
     */
    public final void sendBytePair(int first, int second) {
        Packet packet = new Packet((byte) constants[9]);
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            this.connection.queuePacket(packet);
            packet.close();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Coordinates are written as 2-byte shorts, so only the low 16 bits survive. For example, x =
     * 40000 goes out as 40000 - 65536 = -25536.
     */
    public final void sendPosition(int x, int y) {
        try {
            Packet packet = new Packet((byte) constants[10]);
            packet.getOutput().writeShort(x);
            packet.getOutput().writeShort(y);
            // The last coordinates are recorded before queuing. If the queue call throws, lastX
            // and lastY still hold the new values.
            this.lastX = x;
            this.lastY = y;
            this.connection.queuePacket(packet);
            packet.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Uses the same command as createPacket28 but writes the sub-command at index 11 itself. It
     * then appends the text as UTF.
     */
    public final void sendChat(String text) {
        Packet packet = new Packet((byte) constants[1]);
        try {
            packet.getOutput().writeByte(constants[11]);
            packet.getOutput().writeUTF(text);
        } catch (Exception e) {
            e.printStackTrace();
            // After a write failure the packet is still queued, holding whatever bytes were
            // written before the failure.
            this.connection.queuePacket(packet);
            return;
        }
        this.connection.queuePacket(packet);
    }

    /**
     * Sends a leading byte, a name, and then x and y as single bytes. Coordinates above 255 wrap:
     * for example, 300 is sent as 300 - 256 = 44.
     */
    public final void sendTargetAt(String name, int x, int y) {
        Packet packet = new Packet((byte) constants[1]);
        try {
            packet.getOutput().writeByte(constants[3]);
            packet.getOutput().writeUTF(name);
            packet.getOutput().writeByte(x);
            packet.getOutput().writeByte(y);
        } catch (Exception e) {
            e.printStackTrace();
            // As in sendChat, a failed write does not stop the partly written packet from being
            // queued.
            this.connection.queuePacket(packet);
            return;
        }
        this.connection.queuePacket(packet);
    }

    /**
     * From here on, most senders create the packet inside try and close it in finally. The return
     * in catch still runs the finally close, so the packet is closed whether or not queuing
     * succeeded.
     */
    public final void sendShortOp(int value) {
        Packet packet = null;
        try {
            // The sub-command at index 12 is also used by sendShortByteOp, but under the -30
            // group, so the two stay distinct.
            packet = createPacket28((byte) constants[12]);
            packet.getOutput().writeShort(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Two single-byte fields under a plain command. Each argument keeps only its low 8 bits.
     */
    public final void sendByteAction(int first, int second) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[13]);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Field order is a 4-byte int followed by one byte, five bytes of payload in all.
     */
    public final void sendIntByte(int first, int second) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[14]);
            packet.getOutput().writeInt(first);
            packet.getOutput().writeByte(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Belongs to the -30 group. The sub-command at index 15 is reused by sendByteOpI under the -28
     * group.
     */
    public final void sendByteShort(int first, int second) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[15]);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeShort(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The sub-command at index 12 here is the same value sendShortOp uses; the group byte is what
     * separates them.
     */
    public final void sendShortByteOp(int first, int second) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[12]);
            packet.getOutput().writeShort(first);
            packet.getOutput().writeByte(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * A single-byte payload under a plain command. The several near-identical senders that follow
     * differ only in their table index.
     */
    public final void sendByteOp(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[16]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpB(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[17]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpC(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[18]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpD(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[19]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The slot byte is sent first. The catch has no return, so the local check below runs even
     * when sending failed.
     */
    public final void sendByteOpE(int slot) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[20]);
            packet.getOutput().writeByte(slot);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
        // slot must be a valid index into the current state's slots, because this line is outside
        // any try. When that slot's flag equals the table value at index 21, the view is reset and
        // the sync target name is cleared.
        if (GameState.current().slots[slot] != null && GameState.current().slots[slot].settings.flag == constants[21]) {
            GameView.getInstance().reset();
            SyncClient9.setTargetName("");
        }
    }

    /**
     * Nothing is sent unless the sound key is either enabled or locked. When it is neither, only a
     * message is shown.
     */
    public final void sendSelectItem(int item, int amount) {
        if (!ScaledGraphics.isEnabled(ScaledGraphics.soundKey) && !ScaledGraphics.isLocked(ScaledGraphics.soundKey)) {
            MainCanvas.showMessage(TextCodec.decode(""));
        } else {
            // The login screen is reinitialized before the packet is built. Several unit and item
            // senders share this step.
            MainCanvas.loginScreen.initScreen();
            Packet packet = null;
            try {
                packet = new Packet((byte) constants[22]);
                packet.getOutput().writeByte(item);
                // The amount is clamped from below. Any amount not greater than the table value at
                // index 10 is replaced by that value, so the int sent is the larger of the two.
                if (amount > constants[10]) {
                    packet.getOutput().writeInt(amount);
                } else {
                    packet.getOutput().writeInt(constants[10]);
                }
                this.connection.queuePacket(packet);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                packet.close();
            }
        }
    }

    /**
     * Packet length varies with the amount. With an amount at or below the index-10 threshold the
     * payload is two bytes; above it, a 2-byte short follows, making four.
     */
    public final void sendThreeBytes(int first, int second, int amount) {
        MainCanvas.loginScreen.initScreen();
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[23]);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            if (amount > constants[10]) {
                packet.getOutput().writeShort(amount);
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * A single 2-byte short, so the value wraps outside -32768..32767.
     */
    public final void sendShortOpB(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[24]);
            packet.getOutput().writeShort(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Only command and sub-command, with no payload. The empty senders below follow the same
     * shape, using either the -30 or the -28 helper.
     */
    public final void sendEmptyOpA() {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[25]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpB() {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[26]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Despite the two int parameters, both values are written as single bytes.
     */
    public final void sendByteIntPair(int first, int second) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[27]);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendShortOpC(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[28]);
            packet.getOutput().writeShort(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Four single bytes in argument order. The first is already a byte; the other three are cut to
     * their low 8 bits.
     */
    public final void sendByteTriple(byte first, int second, int third, int fourth) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[29]);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            packet.getOutput().writeByte(third);
            packet.getOutput().writeByte(fourth);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The short argument is written unchanged as 2 bytes.
     */
    public final void sendShortOpD(short value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[30]);
            packet.getOutput().writeShort(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The short comes before the string. sendShortStringByte uses the same command and layout with
     * one extra trailing byte.
     */
    public final void sendShortString(short value, String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[31]);
            packet.getOutput().writeShort(value);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpF(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[32]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpC() {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[33]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpD() {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[34]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * A 4-byte int under the -30 group. sendIntOpW reuses the same sub-command index under the -28
     * group.
     */
    public final void sendIntOpA(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[35]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpB(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[36]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Writes one rank byte for each non-null unit and skips nulls without leaving a gap. No count
     * is written, so the number of ranks is known only from the packet length.
     */
    public final void sendUnitList(Unit[] units) {
        MainCanvas.loginScreen.initScreen();
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[37]);
            int index = constants[4];
            while (index < units.length) {
                if (units[index] != null) {
                    packet.getOutput().writeByte(units[index].rank);
                }
                ++index;
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Layout is the flag as a boolean byte, the leader's rank, and then the ranks of the non-null
     * units. leader must not be null, or the exception is caught and nothing is queued.
     */
    public final void sendUnitListFlag(Unit leader, Unit[] units, boolean flag) {
        MainCanvas.loginScreen.initScreen();
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[38]);
            packet.getOutput().writeBoolean(flag);
            packet.getOutput().writeByte(leader.rank);
            int index = constants[4];
            while (index < units.length) {
                if (units[index] != null) {
                    packet.getOutput().writeByte(units[index].rank);
                }
                ++index;
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Same body as sendUnitList, but under the command at index 39.
     */
    public final void sendUnitListB(Unit[] units) {
        MainCanvas.loginScreen.initScreen();
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[39]);
            int index = constants[4];
            while (index < units.length) {
                if (units[index] != null) {
                    packet.getOutput().writeByte(units[index].rank);
                }
                ++index;
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Sends a single unit's rank byte.
     */
    public final void sendUnit(Unit unit) {
        MainCanvas.loginScreen.initScreen();
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[40]);
            packet.getOutput().writeByte(unit.rank);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpC(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[41]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpD(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[42]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpE(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[43]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpG(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[44]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpF(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[45]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpE() {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[46]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpF() {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[47]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpG() {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[48]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Makes two passes with the same null test, so the count byte always matches the ranks that
     * follow. For example, [a, null, b] gives count 2, then a's rank and b's rank.
     */
    public final void sendIntUnitList(int value, Unit[] units) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[49]);
            packet.getOutput().writeInt(value);
            int count = constants[4];
            int index = constants[4];
            while (index < units.length) {
                if (units[index] != null) {
                    ++count;
                }
                ++index;
            }
            // The count is written as one byte, so more than 255 non-null units would wrap.
            packet.getOutput().writeByte(count);
            index = constants[4];
            while (index < units.length) {
                if (units[index] != null) {
                    packet.getOutput().writeByte(units[index].rank);
                }
                ++index;
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * mode 0 sends nothing. Otherwise the command and layout depend on which of the two lists are
     * non-empty, and neither of the one-list forms writes a count.
     */
    public final void sendItemLists(ObjectVector actors, ObjectVector states, int mode) {
        Packet packet = null;
        // Exceptions in this method are swallowed without a trace, and this method has no finally
        // close.
        if (mode != 0) {
            try {
                if (actors.size() > 0 && states.size() > 0) {
                    // With both lists non-empty, the command is picked by mode: the index-10 value
                    // selects one command and the index-51 value another. For any other mode,
                    // packet stays null and the write below throws, which the catch absorbs.
                    if (mode == constants[10]) {
                        packet = new Packet((byte) constants[50]);
                    } else if (mode == constants[51]) {
                        packet = new Packet((byte) constants[52]);
                    }
                    // The actor count is written as a byte, but the state ids that follow have no
                    // count in front of them.
                    packet.getOutput().writeByte(actors.size());
                    int index = constants[4];
                    while (index < actors.size()) {
                        Actor actor = (Actor) actors.elementAt(index);
                        packet.getOutput().writeByte(actor.jitter);
                        ++index;
                    }
                    index = constants[4];
                    while (index < states.size()) {
                        GameState state;
                        if ((state = (GameState) states.elementAt(index)) != null) {
                            // Null entries in the states list are sent as the index-53
                            // placeholder, so the id list keeps its positions.
                            packet.getOutput().writeInt(state.id);
                        } else {
                            packet.getOutput().writeInt(constants[53]);
                        }
                        ++index;
                    }
                } else if (actors.size() > 0) {
                    packet = new Packet((byte) constants[54]);
                    int index = constants[4];
                    while (index < actors.size()) {
                        Actor actor = (Actor) actors.elementAt(index);
                        packet.getOutput().writeByte(actor.jitter);
                        ++index;
                    }
                } else if (states.size() > 0) {
                    packet = new Packet((byte) constants[55]);
                    int index = constants[4];
                    while (index < states.size()) {
                        GameState state = (GameState) states.elementAt(index);
                        packet.getOutput().writeInt(state.id);
                        ++index;
                    }
                }
                // Reached with packet still null only when both lists are empty.
                if (packet == null) {
                    return;
                }
                this.connection.queuePacket(packet);
            } catch (Exception e) {
                return;
            }
        }
    }

    public final void sendShortToAll(int value) {
        Packet packet = null;
        int index = constants[4];
        while (index < GameView.entities.size()) {
            GameView.entities.elementAt(index);
            ++index;
        }
        try {
            // After the entity pass above, the packet holds just the value as a 2-byte short.
            packet = new Packet((byte) constants[56]);
            packet.getOutput().writeShort(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpH(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[57]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpH() {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[58]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpI() {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[59]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Only the first two arguments are written, each as a single byte.
     */
    public final void sendBytePairB(int first, int second, int third) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[60]);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpA(String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[61]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpB(String text) {
        Packet packet = null;
        try {
            // The text is UTF-encoded with a 2-byte length prefix after the -28 command and its
            // sub-command byte.
            packet = createPacket28((byte) constants[62]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Sub-command index 7 is the same one sendName uses under the -29 group; here it goes under
     * -28 with no payload.
     */
    public final void sendEmptyOpJ() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[7]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpK() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[63]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpL() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[64]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpM() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[65]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpN() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[66]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpG(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[67]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpC(String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[68]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpH(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[69]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpI(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[70]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpJ(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[71]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpK(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[72]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpL(int value) {
        Packet packet = null;
        try {
            // The index-73 value serves here as a -30 sub-command, and in sendEmptyOpAC as a -28
            // sub-command.
            packet = createPacket30((byte) constants[73]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpD(String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[74]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The index-15 sub-command is shared with sendByteShort, but that method uses the -30 group.
     */
    public final void sendByteOpI(int value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[15]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpJ(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[75]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpK(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[76]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpL(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[77]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Sends the current game state's selected index as one byte, so indexes above 255 wrap.
     */
    public final void sendOwnId() {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[78]);
            packet.getOutput().writeByte(GameState.current().selectedIndex);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpO() {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[79]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The boolean is written as one byte after the -30 sub-command.
     */
    public final void sendBoolean(boolean value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[80]);
            packet.getOutput().writeBoolean(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpP() {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[81]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpQ() {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[82]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpN(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[83]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The count byte comes first, then one 4-byte id per element. A null element throws inside
     * try, and the packet is dropped.
     */
    public final void sendIdList(ObjectVector states) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[84]);
            packet.getOutput().writeByte(states.size());
            int index = constants[4];
            while (index < states.size()) {
                GameState state = (GameState) states.elementAt(index);
                packet.getOutput().writeInt(state.id);
                ++index;
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpR() {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[85]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpE(String text) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[86]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpF(String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[87]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpG(String text) {
        Packet packet = null;
        try {
            // The index-21 value used as this command is the same one sendByteOpE compares slot
            // flags against.
            packet = new Packet((byte) constants[21]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Layout is the text followed by one byte holding the index-4 table value.
     */
    public final void sendStringInt(String text, int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[88]);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeByte(constants[4]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpH(String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[89]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpI(String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[90]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Two UTF strings in argument order, each with its own length prefix.
     */
    public final void sendStringPair(String first, String second) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[91]);
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpJ(String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[92]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The same two-string layout as sendStringPair, but under the -28 group.
     */
    public final void sendStringPairB(String first, String second) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[93]);
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Layout is the text, a 4-byte length, the raw bytes, and then value as one byte through
     * write(int). A null data array throws inside try, and nothing is queued.
     */
    public final void sendStringBytes(String text, byte[] data, byte value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[94]);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeInt(data.length);
            packet.getOutput().write(data);
            packet.getOutput().write(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpK(String text) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[95]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteOpM(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[96]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The int is written before the text, the reverse of the parameter order.
     */
    public final void sendStringIntB(String text, int value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[97]);
            packet.getOutput().writeInt(value);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpM(int value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[98]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpS() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[99]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpT() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[100]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpU() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[101]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpV() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[102]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpN(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[103]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpO(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[104]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpP(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[105]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpQ(int value) {
        Packet packet = null;
        try {
            packet = createPacket30((byte) constants[106]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpL(String text) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[107]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The text, then one byte, under the -28 sub-command at index 108.
     */
    public final void sendStringByte(String text, int value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[108]);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpM(String text) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[75]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpW() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[109]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpR(int value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[110]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpS(int value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[111]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpX() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[112]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Three single bytes. The index-79 sub-command is also used by sendEmptyOpO in the -30 group.
     */
    public final void sendByteTripleB(int first, int second, int third) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[79]);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            packet.getOutput().writeByte(third);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpN(String text) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[76]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringOpO(String text) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[96]);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpY() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[113]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpZ() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[114]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpAA() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[105]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * One byte, then a 4-byte int, under the -28 group with the index-82 sub-command.
     */
    public final void sendByteInt(int first, int second) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[82]);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeInt(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpW(int value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[35]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpT(int value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[115]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Two 4-byte ints in argument order, eight bytes of payload.
     */
    public final void sendIntIntOp(int first, int second) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[36]);
            packet.getOutput().writeInt(first);
            packet.getOutput().writeInt(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpV(int value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[32]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpAB() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[116]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendEmptyOpAC() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[73]);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The unit's rank byte, then a 4-byte int. unit must not be null.
     */
    public final void sendUnitInt(Unit unit, int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[117]);
            packet.getOutput().writeByte(unit.rank);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpX(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[118]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendIntOpY(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[119]);
            packet.getOutput().writeInt(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Despite the name, this writes one byte, the view's current phase number, after the
     * sub-command.
     */
    public final void sendEmptyOpAD() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[120]);
            packet.getOutput().writeByte(GameView.phaseNumber);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The phase number byte precedes the text, so the receiving side gets the phase together with
     * the string.
     */
    public final void sendStringOpP(String text) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[104]);
            packet.getOutput().writeByte(GameView.phaseNumber);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Like sendEmptyOpAD, this carries the phase number byte, under a different sub-command.
     */
    public final void sendEmptyOpAE() {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[106]);
            packet.getOutput().writeByte(GameView.phaseNumber);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendUnitListC(Unit[] units) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[121]);
            int index = constants[4];
            // Only the first unit of either of the two leading types is written.
            while (index < units.length) {
                if (units[index] != null && (units[index].settings.type == constants[122]
                        || units[index].settings.type == constants[20])) {
                    packet.getOutput().writeByte(units[index].rank);
                    break;
                }
                ++index;
            }
            // The index restarts at zero, so a unit written by the first loop is written again
            // here if it also passes this test.
            index = constants[4];
            while (index < units.length) {
                if (units[index] != null && (units[index].settings.type != constants[123]
                        || units[index].settings.type == constants[124])) {
                    packet.getOutput().writeByte(units[index].rank);
                }
                ++index;
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Writes the leader's rank, then the rank of every unit whose type matches one of three table
     * values. No count is written.
     */
    public final void sendUnitListD(Unit leader, Unit[] units) {
        MainCanvas.loginScreen.initScreen();
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[125]);
            packet.getOutput().writeByte(leader.rank);
            int index = constants[4];
            while (index < units.length) {
                if (units[index] != null && (units[index].settings.type == constants[123]
                        || units[index].settings.type == constants[124]
                        || units[index].settings.type == constants[126])) {
                    packet.getOutput().writeByte(units[index].rank);
                }
                ++index;
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The ranks of the matching units are written while they are counted.
     */
    public final void sendUnitListE(Unit leader, Unit[] units) {
        MainCanvas.loginScreen.initScreen();
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[127]);
            packet.getOutput().writeByte(leader.rank);
            int count = constants[4];
            int index = constants[4];
            while (index < units.length) {
                if (units[index] != null && units[index].settings.type == constants[128]) {
                    packet.getOutput().writeByte(units[index].rank);
                    ++count;
                }
                ++index;
            }
            // The packet is queued only when at least the index-39 number of units matched.
            // Otherwise a message is shown and the built packet is just closed in finally.
            if (count < constants[39]) {
                MainCanvas.showMessage(Labels.fullMessage);
            } else {
                this.connection.queuePacket(packet);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendShortOpE(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[129]);
            packet.getOutput().writeShort(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendStringPairByte(String first, String second, byte value) {
        Packet packet = null;
        // The two strings are joined with a decoded separator. String.valueOf turns a null first
        // into the text "null" instead of throwing.
        String combined = String.valueOf(new StringBuilder(String.valueOf(first)).append(TextCodec.decode("")).append(second));
        try {
            packet = new Packet((byte) constants[90]);
            packet.getOutput().writeUTF(combined);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            // A failure here returns without printing a stack trace.
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Shares its command with sendRegister but writes one string and then a short, so the two
     * messages differ only in layout.
     */
    public final void sendShortStringB(short value, String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[6]);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeShort(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The short argument is written as a single byte, so only its low 8 bits are sent.
     */
    public final void sendShortOpF(short value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[130]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendByteString(byte value, String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[131]);
            packet.getOutput().writeByte(value);
            packet.getOutput().writeUTF(text);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Both fields go out as single bytes, so the short's upper 8 bits are dropped.
     */
    public final void sendByteShortPair(byte first, short second) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[132]);
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * The same command and first two fields as sendShortString, plus a trailing byte.
     */
    public final void sendShortStringByte(short value, String text, byte flag) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[31]);
            packet.getOutput().writeShort(value);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeByte(flag);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Seven UTF strings in argument order. The packet is closed only when every write and the
     * queue call succeed.
     */
    public final void poll(String first, String second, String third, String fourth, String fifth, String sixth,
            String seventh) {
        try {
            Packet packet = new Packet((byte) constants[133]);
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            packet.getOutput().writeUTF(third);
            packet.getOutput().writeUTF(fourth);
            packet.getOutput().writeUTF(fifth);
            packet.getOutput().writeUTF(sixth);
            packet.getOutput().writeUTF(seventh);
            this.connection.queuePacket(packet);
            packet.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Shares the index-132 sub-command with sendByteShortPair. Here the first byte is fixed to the
     * index-50 value and the argument follows.
     */
    public final void sendByteOpO(byte value) {
        Packet packet = null;
        try {
            packet = createPacket28((byte) constants[132]);
            packet.getOutput().writeByte(constants[50]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Layout depends on the action byte. With action 0 it writes both ranks and then the unit
     * ranks. With the index-10 value it writes the second rank and then the unit ranks. With the
     * index-51 or index-135 values it writes the second rank only. Any other action sends just the
     * action byte.
     */
    public final void sendByteUnits(byte action, Unit first, Unit second, Unit[] units) {
        MainCanvas.loginScreen.initScreen();
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[134]);
            packet.getOutput().writeByte(action);
            if (action == 0) {
                packet.getOutput().writeByte(first.rank);
                packet.getOutput().writeByte(second.rank);
                int index = constants[4];
                while (index < units.length) {
                    if (units[index] != null) {
                        packet.getOutput().writeByte(units[index].rank);
                    }
                    // The index is advanced and cast back to a byte on each step.
                    index = (byte) (index + constants[10]);
                }
            } else if (action == constants[10]) {
                packet.getOutput().writeByte(second.rank);
                int index = constants[4];
                while (index < units.length) {
                    if (units[index] != null) {
                        packet.getOutput().writeByte(units[index].rank);
                    }
                    index = (byte) (index + constants[10]);
                }
            } else if (action == constants[51] || action == constants[135]) {
                packet.getOutput().writeByte(second.rank);
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * One rank byte per non-null unit, no count, under the command at index 136.
     */
    public final void sendUnitListF(Unit[] units) {
        MainCanvas.loginScreen.initScreen();
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[136]);
            int index = constants[4];
            while (index < units.length) {
                if (units[index] != null) {
                    packet.getOutput().writeByte(units[index].rank);
                }
                ++index;
            }
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * sendShortOpG and sendShortOpH share a command and differ only in the leading marker byte,
     * index 10 versus index 51, ahead of the short.
     */
    public final void sendShortOpG(short value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[137]);
            packet.getOutput().writeByte(constants[10]);
            packet.getOutput().writeShort(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    public final void sendShortOpH(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) constants[137]);
            packet.getOutput().writeByte(constants[51]);
            packet.getOutput().writeShort(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * A marker byte from index 4, then the value as one byte. This packet is not closed after
     * queuing.
     */
    public final void sendShortOpAny(int value) {
        try {
            Packet packet = new Packet((byte) constants[138]);
            packet.getOutput().writeByte(constants[4]);
            packet.getOutput().writeByte(value);
            this.connection.queuePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Blocks the calling thread for the whole handshake. Each pass waits, connects, reads the
     * reply and either loads the data or shows an alert, then tests dataLoaded again.
     */
    public static void runConnectionLoop() {
        // Keeps reconnecting while the flag is set; a successful load clears it.
        while (dataLoaded) {
            try {
                if (!sendHello) {
                    MainCanvas.showLoadingScreen();
                }
                // Waits 3120 ms before every attempt, the first one included. An interrupt during
                // the wait is caught by the outer catch and starts the next pass.
                Thread.sleep(3120L);
                String host = TextCodec.decode("");
                int port = constants[139];
                // try-with-resources closes the socket at the end of each attempt, whether or not
                // it succeeded, so every retry opens a new connection.
                try (Socket socket = SocketOpener.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The writer's autoflush flag comes from the index-10 value, which is what
                    // lets println send the hello at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[10] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // The hello line is written only until a greeting has been accepted once.
                    if (!greeted) {
                        writer.println(LoginScreen.clientHello);
                        sendHello = constants[10] != 0;
                    }
                    // readLine returns null when the server closes early. The trim then throws,
                    // and the inner catch shows an alert instead of loading.
                    greeted = reader.readLine().trim().equals(TextCodec.decode(""));
                    if (greeted) {
                        // After a matching greeting, the server must send, in order: a first line,
                        // a count line, that many body lines, a last line, a config line and a
                        // names line.
                        String firstLine = reader.readLine();
                        // A non-numeric count line throws NumberFormatException, which is handled
                        // by the inner catch alert.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        int index = constants[4];
                        while (index < lineCount) {
                            // The body lines are joined with a decoded separator into one entry.
                            // For example, a count of 2 reads two lines into one string.
                            buffer.append(reader.readLine()).append(TextCodec.decode(""));
                            ++index;
                        }
                        String lastLine = reader.readLine();
                        // Three entries are appended to the shared header list on each successful
                        // pass: first line, joined body, last line.
                        LoadingScreen.headerLines.addElement(firstLine);
                        LoadingScreen.headerLines.addElement(buffer.toString());
                        LoadingScreen.headerLines.addElement(lastLine);
                        String configLine = reader.readLine();
                        String[] names = StringUtil.split(reader.readLine(), TextCodec.decode(""));
                        index = constants[4];
                        while (index < names.length) {
                            playerNames.addElement(names[index].trim());
                            ++index;
                        }
                        // Clears the active form before the config arrays are rebuilt and the
                        // screens reinitialized.
                        MainCanvas.activeForm = null;
                        try {
                            String[] entries = StringUtil.split(configLine, TextCodec.decode(""));
                            // All five GameConfig arrays are replaced before parsing starts, so a
                            // parse failure leaves them sized but only partly filled.
                            GameConfig.keys = new String[entries.length];
                            GameConfig.values = new String[entries.length];
                            GameConfig.weights = new short[entries.length];
                            GameConfig.kinds = new byte[entries.length];
                            GameConfig.indexes = new int[entries.length];
                            index = constants[4];
                            while (index < entries.length) {
                                // Each entry must split into at least four parts: key, value, a
                                // short weight and a byte kind. A missing part or a bad number
                                // throws, which triggers the alert below and another pass.
                                String[] parts = StringUtil.split(entries[index].trim(), TextCodec.decode(""));
                                GameConfig.keys[index] = parts[constants[4]];
                                GameConfig.values[index] = parts[constants[10]];
                                GameConfig.weights[index] = Short.parseShort(parts[constants[51]]);
                                GameConfig.kinds[index] = Byte.parseByte(parts[constants[135]]);
                                // Records each entry's original position next to its parsed
                                // fields.
                                GameConfig.indexes[index] = index;
                                ++index;
                            }
                            // Persisting the config, clearing the record store and rebuilding the
                            // screens happen only after every entry has parsed.
                            GameConfig.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.initScreen();
                            // Set last, so dataLoaded changes only after the whole load has
                            // completed.
                            dataLoaded = constants[4] != 0;
                        } catch (Exception e) {
                            MainCanvas.showAlert(TextCodec.decode(""));
                        }
                    } else {
                        // If the greeting does not match, the server's next line is shown as an
                        // alert and the loop tries again.
                        MainCanvas.showAlert(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainCanvas.showAlert(TextCodec.decode(""));
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

    /**
     * Fills all 140 slots of the table once. The values are ordinary int expressions, and several
     * are reused by different methods both as command bytes and as in-packet markers.
     */
    private static void initConstants() {
        constants = new int[140];
        constants[0] = -(0x6b ^ 0x76);
        constants[1] = -(0xb6 ^ 0x91 ^ (0x8f ^ 0xb4));
        constants[2] = -(0x77 ^ 0x38 ^ (0xfc ^ 0xad));
        constants[3] = -(0x4f ^ 0x48 ^ (0x97 ^ 0xaa) << " ".length());
        constants[4] = ("   ".length() << (0x6e ^ 0x6b) ^ (0x43 ^ 0x32))
                & (0x51 ^ 0x1e ^ (0x8f ^ 0xa0) << " ".length() ^ -" ".length());
        constants[5] = -(((0x8c ^ 0xa9) << " ".length()) + (0x67 ^ 0x42)
                - ((0x41 ^ 0x56) << (" ".length() << " ".length())) + ((0x61 ^ 0x7a) << (" ".length() << " ".length())));
        constants[6] = ((0xa5 ^ 0x92) << " ".length() ^ (0x22 ^ 0x77)) << " ".length();
        constants[7] = -(0x56 ^ 0x17 ^ (0x6d ^ 0x56));
        constants[8] = -(0x10 ^ 1);
        constants[9] = ((0x73 ^ 0x7c) << (" ".length() << " ".length()) ^ (0x15 ^ 0x2e)) << (" ".length() << " ".length());
        constants[10] = " ".length();
        constants[11] = -(0x5c ^ 0x22);
        constants[12] = -(3 ^ 0x6f);
        constants[13] = (0xa9 ^ 0xbc) << " ".length();
        constants[14] = ((0xb0 ^ 0xbb) << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        constants[15] = -(68 + 53 - 80 + 176 ^ (0xa0 ^ 0x8d) << (" ".length() << " ".length()));
        constants[16] = 0x4f ^ 0x32 ^ (0xae ^ 0x97) << " ".length();
        constants[17] = (0x12 ^ 9) << (" ".length() << " ".length());
        constants[18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[19] = 55 + 52 - -37 + 1 ^ " ".length() << (0x94 ^ 0x93);
        constants[20] = 0x3e ^ 0x35;
        constants[21] = "   ".length() << "   ".length();
        constants[22] = (0xdd ^ 0x9e ^ (0xb7 ^ 0xa6) << (" ".length() << " ".length())) << " ".length();
        constants[23] = 0x8e ^ 0x83;
        constants[24] = 0xa ^ 0x23;
        constants[25] = -(0x7f ^ 0x32);
        constants[26] = (3 ^ 0xa) << (" ".length() << " ".length());
        constants[27] = "   ".length() << (" ".length() << " ".length());
        constants[28] = (51 + 87 - 22 + 25 ^ (0x36 ^ 0x27) << "   ".length()) << "   ".length();
        constants[29] = 0x93 ^ 0x8e;
        constants[30] = (0x34 ^ 0x25) << " ".length();
        constants[31] = (0x3b ^ 0x24 ^ " ".length() << "   ".length()) << (" ".length() << " ".length());
        constants[32] = -(0xd0 ^ 0xb7);
        constants[33] = -((0x9e ^ 0xbf) << " ".length() ^ (0x5b ^ 0x72));
        constants[34] = -(33 + 54 - -101 + 15 ^ 14 + 156 - 71 + 62);
        constants[35] = -(0x5e ^ 0x37);
        constants[36] = -(0xc0 ^ 0xa8);
        constants[37] = 0x9b ^ 0x88;
        constants[38] = (0x66 ^ 0x2d) << " ".length() ^ 101 + 36 - 16 + 10;
        constants[39] = (0x55 ^ 0x50) << (" ".length() << " ".length());
        constants[40] = ((0x57 ^ 0x5a) << "   ".length() ^ (0xa4 ^ 0xc7)) << " ".length();
        constants[41] = (0x36 ^ 0x3d) << (" ".length() << " ".length());
        constants[42] = (0x52 ^ 0x7f) << " ".length() ^ (0x2b ^ 0x12);
        constants[43] = (0x34 ^ 0x39 ^ (0xa5 ^ 0xa2) << "   ".length()) << " ".length();
        constants[44] = 0x6f ^ 4;
        constants[45] = (0x22 ^ 0x77 ^ (0x94 ^ 0x89) << (" ".length() << " ".length())) << " ".length();
        constants[46] = (0x3f ^ 0x38) << "   ".length();
        constants[47] = 0x16 ^ 0x2f;
        constants[48] = (0x78 ^ 0x6f) << " ".length();
        constants[49] = (0x47 ^ 0x54) << " ".length() ^ (0xc8 ^ 0xc3);
        constants[50] = " ".length() << (" ".length() << " ".length());
        constants[51] = " ".length() << " ".length();
        constants[52] = 0xfa ^ 0xb3;
        constants[53] = -" ".length();
        constants[54] = (0x5c ^ 0x27 ^ (9 ^ 0x14) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[55] = 26 + 9 - -44 + 56 ^ (0x6a ^ 0x37) << " ".length();
        constants[56] = -(0x21 ^ 0x2f);
        constants[57] = -(0x8e ^ 0x82);
        constants[58] = -(0xf5 ^ 0xba ^ (0x8f ^ 0xac) << " ".length());
        constants[59] = -(0x97 ^ 0x8e ^ (0x57 ^ 0x44));
        constants[60] = 0x58 ^ 0x77;
        constants[61] = -(0x52 ^ 0x45);
        constants[62] = -((0xb5 ^ 0x90) << " ".length() ^ " ".length() << (" ".length() << " ".length()));
        constants[63] = -(0xbf ^ 0xc6);
        constants[64] = -(0x3d ^ 0x45);
        constants[65] = -(0x60 ^ 0x17);
        constants[66] = -(0x1d ^ 0x78);
        constants[67] = 0x5c ^ 0x77;
        constants[68] = 0xbb ^ 0x80;
        constants[69] = (0xc4 ^ 0xa1 ^ "   ".length() << (0x87 ^ 0x82))
                << (" ".length() << (" ".length() << " ".length()));
        constants[70] = 139 + 150 - 188 + 96 ^ (0x72 ^ 0x57) << (" ".length() << " ".length());
        constants[71] = 227 + 135 - 126 + 3 ^ (0x2c ^ 0x7b) << " ".length();
        constants[72] = (0x7a ^ 0x6b) << (" ".length() << " ".length());
        constants[73] = -(0x34 ^ 0x7b);
        constants[74] = 0x2e ^ 0x61;
        constants[75] = -(144 + 69 - 211 + 253 ^ (0x52 ^ 3) << " ".length());
        constants[76] = -(0x21 ^ 0x76);
        constants[77] = -(0x70 ^ 0x26);
        constants[78] = (0x31 ^ 0x14) << " ".length();
        constants[79] = -(0xde ^ 0x86);
        constants[80] = -(112 + 147 - 245 + 229 ^ 20 + 70 - -22 + 79);
        constants[81] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x55 ^ 0x16);
        constants[82] = -((0x49 ^ 0x42) << "   ".length() ^ (0xca ^ 0xc7));
        constants[83] = ((0xaf ^ 0xa2) << "   ".length() ^ (0xb1 ^ 0xc0)) << (" ".length() << " ".length());
        constants[84] = 0x2e ^ 0x37;
        constants[85] = -(0xf0 ^ 0xa4);
        constants[86] = -(0xc0 ^ 0x93);
        constants[87] = 0x1d ^ 0xa;
        constants[88] = 238 + 153 - 198 + 46 ^ (0x4c ^ 0x15) << " ".length();
        constants[89] = -((0x6a ^ 0x61) << " ".length() ^ " ".length() << " ".length());
        constants[90] = -("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xe1 ^ 0xc4));
        constants[91] = -((0xda ^ 0x83) << " ".length() ^ (0x21 ^ 8) << (" ".length() << " ".length()));
        constants[92] = -(0xd9 ^ 0x92 ^ (0x98 ^ 0x93) << "   ".length());
        constants[93] = -((0x55 ^ 0x7a) << " ".length() ^ (0xa5 ^ 0x98));
        constants[94] = -(0xd8 ^ 0x9b);
        constants[95] = -(66 + 225 - 144 + 94 ^ (4 ^ 0xf) << (" ".length() << (" ".length() << " ".length())));
        constants[96] = -(0x29 ^ 0x34 ^ (0xe6 ^ 0xbd));
        constants[97] = -(0xde ^ 0xbf);
        constants[98] = -((0x98 ^ 0xaf) << (" ".length() << " ".length()) ^ 51 + 153 - 200 + 171);
        constants[99] = -(0xe3 ^ 0x92);
        constants[100] = -(0xe9 ^ 0x99);
        constants[101] = -((0x38 ^ 0x5f) << " ".length() ^ 132 + 35 - 111 + 105);
        constants[102] = -((0x62 ^ 0x6d) << (" ".length() << (" ".length() << " ".length()))
                ^ (0x32 ^ 0x73) << " ".length());
        constants[103] = -(0x78 ^ 0x47);
        constants[104] = -(0x55 ^ 0x68);
        constants[105] = -(86 + 6 - -44 + 47 ^ 27 + 89 - 59 + 80);
        constants[106] = -(0x45 ^ 0x2a ^ (0x5f ^ 0xc));
        constants[107] = -(0x61 ^ 0x3e);
        constants[108] = -(0x4c ^ 0x12);
        constants[109] = -((2 ^ 7) << " ".length() ^ (0x21 ^ 0xa) << " ".length());
        constants[110] = -((0x40 ^ 0x31) << " ".length() ^ (0x97 ^ 0x80) << "   ".length());
        constants[111] = -(0xf4 ^ 0xad);
        constants[112] = -(0xc2 ^ 0x99);
        constants[113] = -(0xd2 ^ 0x96);
        constants[114] = -("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x28 ^ 0x5d));
        constants[115] = -(0x4e ^ 0x28);
        constants[116] = -(" ".length() << (" ".length() << (" ".length() << " ".length()))
                ^ (0xa3 ^ 0x82) << " ".length());
        constants[117] = (0x3a ^ 9) << " ".length();
        constants[118] = (79 + 7 - -23 + 48 ^ (0xce ^ 0xc7) << (" ".length() << (" ".length() << " ".length())))
                << "   ".length();
        constants[119] = 0x41 ^ 0x28;
        constants[120] = -(209 + 136 - 143 + 47 ^ 70 + 20 - 65 + 152);
        constants[121] = (116 + 36 - 49 + 30 ^ (0x67 ^ 0x3e) << " ".length()) << " ".length();
        constants[122] = (0xab ^ 0xb0 ^ (0x5b ^ 0x54) << " ".length()) << " ".length();
        constants[123] = 398 + 278 - 535 + 314;
        constants[124] = (0x14 ^ 0x2d) << "   ".length();
        constants[125] = 0x58 ^ 0x77 ^ " ".length() << ("   ".length() << " ".length());
        constants[126] = 74 + 450 - 325 + 258;
        constants[127] = (83 + 137 - 169 + 88 ^ (0x77 ^ 0x54) << (" ".length() << " ".length()))
                << (" ".length() << (" ".length() << " ".length()));
        constants[128] = ((0x37 ^ 0x18) << " ".length()) + (0x63 ^ 0x4c) - -(0xe3 ^ 0xa6) + (0xa0 ^ 0xb1) << " ".length();
        constants[129] = 0x55 ^ 0x24;
        constants[130] = 0x52 ^ 0x25;
        constants[131] = 0x67 ^ 0x3c ^ (0xa ^ 0x1b) << " ".length();
        constants[132] = (12 + 82 - 42 + 133 ^ (0xbe ^ 0x9f) << (" ".length() << " ".length())) << " ".length();
        constants[133] = "   ".length() << "   ".length() ^ (0xe9 ^ 0x8a);
        constants[134] = (0x9b ^ 0xbe ^ (0xaa ^ 0xb7) << " ".length()) << (" ".length() << " ".length());
        constants[135] = "   ".length();
        constants[136] = (0x22 ^ 0x1d) << " ".length();
        constants[137] = 0x47 ^ 0x3a;
        constants[138] = (3 ^ 8) << (" ".length() << " ".length()) ^ (0x67 ^ 0x3e);
        // This slot is read as the socket port in runConnectionLoop.
        constants[139] = 2172 + 319 - 249 + 849 + (921 + 327 - 964 + 1211 << " ".length()) - (4119 + 3743 - 3806 + 357)
                + (1434 + 1531 - 1637 + 337) << " ".length();
    }

    /**
     * Resets the static state only. After this, getInstance builds a new instance. The constants
     * table and playerNames are null, so sends and the connection loop fail until initStaticFields
     * runs again.
     */
    public static void clears() {
        instance = null;
        dataLoaded = false;
        greeted = false;
        playerNames = null;
        sendHello = false;
        constants = null;
    }
}
