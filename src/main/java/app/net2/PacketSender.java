/*
 * Builds and queues the client's outgoing packets on the shared server connection, and runs a
 * polling loop that loads startup data from a separate line-based text server. Each send method
 * creates a SessionClient3 from a header byte taken from the opcodes table, writes its fields in a
 * fixed order through the packet's output, and hands it to the ServerConnection3 held by the
 * singleton via enqueue; most then close it in a finally block. The newPacketB, newPacketC and
 * newPacketD helpers give a two-level code: one of three family headers, then a sub-opcode byte as
 * the first payload field. The static initializer fills the opcode table, clears() empties it
 * again, and the send methods and connectLoop all index that table, so cinitclone must have run
 * before they are used.
 */
package app.net2;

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
 * Used as a singleton through getInstance. The instance itself holds only the connection and the
 * last position sent; the connection flags, chat list and opcode table are static and shared by
 * all callers.
 */
public final class PacketSender {
    /**
     * Captured once when the instance is built, so every packet this instance sends goes to
     * whatever ServerConnection3.getInstance returned at that moment. Because clears() drops the
     * singleton, the next getInstance call builds a new sender that captures the connection again.
     */
    private ServerConnection3 connection = ServerConnection3.getInstance();

    /**
     * Created lazily by getInstance with no synchronization, and reset to null by clears().
     */
    private static PacketSender instance = null;
    /**
     * Together with lastY, records the coordinates from the latest sendPosition call; both are
     * stored after the two writes succeed and before the packet is queued.
     */
    private int lastX;
    private int lastY;

    /**
     * Keeps connectLoop running. The loop sets it to false itself, but only after the received
     * records have been parsed, saved and the loading screen hidden.
     */
    public static boolean connecting;
    /**
     * Holds the result of the latest status-line check in connectLoop. While it is false, each
     * connection attempt writes GameMenu.clientId before reading the reply.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed chunks of the update line read in connectLoop. cinitclone replaces it
     * with a new empty list and clears() sets it to null, so it must be rebuilt before connectLoop
     * runs again.
     */
    public static SyncClient13 chatLines;
    /**
     * Becomes true once the client id has been written. Until then, each pass of connectLoop shows
     * the fixed error screen before it waits and reconnects.
     */
    public static boolean helloSent;
    /**
     * Holds packet header bytes, sub-opcodes and several plain constants. 0, 1, 2 and 3 serve as
     * indices and modes, -1 marks null ids, 10, 11 and 454 to 457 are compared with post types, 20
     * is a minimum count, and 6666 is the config port. Entries in byte range are cast with (byte)
     * when used as headers.
     */
    private static int[] opcodes;

    static {
        // Static.regClass runs first, before cinitclone, so it is called while the opcode table
        // and chat list do not exist yet.
        Static.regClass(0x52);
        cinitclone();
    }

    /**
     * Rebuilds the static state that clears() discards: the opcode table and a new, empty
     * chatLines. Calling it again replaces both, so any chat lines gathered earlier are dropped.
     */
    public static void cinitclone() {
        initOpcodes();
        chatLines = new SyncClient13();
    }

    /**
     * Lazily creates the shared sender. After clears(), the next call makes a fresh one, which
     * also reads ServerConnection3.getInstance again.
     */
    public static PacketSender getInstance() {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }

    /**
     * Starts a B-family packet. The header opcodes[0] (-29) goes to the SessionClient3
     * constructor, then the given sub-opcode is written as the first payload byte. An IOException
     * from that write is only printed, so the caller still receives the packet.
     */
    private static SessionClient3 newPacketB(byte opcode) {
        SessionClient3 packet = new SessionClient3((byte) opcodes[0]);
        new StringBuffer(StringCipher.decrypt("")).append(opcode).toString();
        try {
            packet.getOutput().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * Same shape as newPacketB, but with the family header opcodes[1] (-28). sendChat and
     * sendNamedTarget build this header by hand and write their own sub-opcode.
     */
    private static SessionClient3 newPacketC(byte opcode) {
        SessionClient3 packet = new SessionClient3((byte) opcodes[1]);
        new StringBuffer(StringCipher.decrypt("")).append(opcode).toString();
        try {
            packet.getOutput().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * Third family, with header opcodes[2] (-30) and the sub-opcode written straight after it.
     * Several of its sub-opcode values are also used under the C header for different layouts, so
     * the family byte is what tells them apart.
     */
    private static SessionClient3 newPacketD(byte opcode) {
        SessionClient3 packet = new SessionClient3((byte) opcodes[2]);
        new StringBuffer(StringCipher.decrypt("")).append(opcode).toString();
        try {
            packet.getOutput().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * Reports device and display state under B sub-opcode opcodes[3]. The fields are the kind and
     * scale bytes, the soft-key flag, screen width and height as ints, the shift and pointer
     * flags, and a system property string. Then come a zero byte and a zero int (opcodes[4] is 0),
     * the language id byte, another zero int, and a final decrypted string. The fields are
     * positional, so reordering them changes how every later field lines up.
     */
    public final void sendClientInfo() {
        SessionClient3 packet = null;

        try {
            packet = newPacketB((byte) opcodes[3]);
            packet.getOutput().writeByte(AppMain.kind);
            packet.getOutput().writeByte(ScaledCanvas.scale);
            packet.getOutput().writeBoolean(GameView.hasSoftKeys);
            packet.getOutput().writeInt(GameView.screenWidth);
            packet.getOutput().writeInt(GameView.screenHeight);
            packet.getOutput().writeBoolean(TextEditor.shiftActive);
            packet.getOutput().writeBoolean(GameView.pointerSupported);
            // The property key is produced by StringCipher.decrypt each time this runs, and the
            // value read from System.getProperty is written as UTF.
            packet.getOutput().writeUTF(System.getProperty(StringCipher.decrypt("")));
            packet.getOutput().writeByte(opcodes[4]);
            packet.getOutput().writeInt(opcodes[4]);
            packet.getOutput().writeByte(Labels.languageId);
            packet.getOutput().writeInt(opcodes[4]);
            packet.getOutput().writeUTF(StringCipher.decrypt(""));
            // close is reached only when every write succeeded. An IOException skips both enqueue
            // and close and is only printed.
            this.connection.enqueue(packet);
            packet.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Sends the client-info packet first, so it is queued ahead of the credentials. It then builds
     * a B packet with sub-opcode opcodes[5] carrying name, lang and password, two empty strings, a
     * value looked up through Refresher.getValue, and AppMain.level as a byte.
     */
    public final void sendLogin(String name, String lang, String password) {
        // The call goes through the static getInstance, so the client-info packet is sent by the
        // singleton's connection even if this method was invoked on another instance.
        this.getInstance().sendClientInfo();
        try {
            SessionClient3 packet = newPacketB((byte) opcodes[5]);
            packet.getOutput().writeUTF(name);
            packet.getOutput().writeUTF(lang);
            packet.getOutput().writeUTF(password);
            // The two empty strings are still written so that the Refresher value and the level
            // byte after them stay at their expected positions.
            packet.getOutput().writeUTF("");
            packet.getOutput().writeUTF("");
            packet.getOutput().writeUTF(Refresher.getValue(StringCipher.decrypt("")));
            packet.getOutput().writeByte(AppMain.level);
            this.connection.enqueue(packet);
            packet.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-level packet with header opcodes[6] (118) and the three strings in argument order.
     * sendShortB uses the same header with a different body, a string followed by a short.
     */
    public final void sendThreeStrings(String first, String second, String third) {
        try {
            SessionClient3 packet = new SessionClient3((byte) opcodes[6]);
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            packet.getOutput().writeUTF(third);
            this.connection.enqueue(packet);
            packet.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * B packet with sub-opcode opcodes[7] and one string. sendSignal10 uses the same sub-opcode
     * value under the C header, with no string.
     */
    public final void sendName(String itemId) {
        try {
            SessionClient3 packet = newPacketB((byte) opcodes[7]);

            packet.getOutput().writeUTF(itemId);
            this.connection.enqueue(packet);
            packet.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Header-only packet with opcodes[8]. Nothing is written to the output, so there is no
     * IOException to handle.
     */
    public final void sendPing() {
        SessionClient3 packet = new SessionClient3((byte) opcodes[8]);

        this.connection.enqueue(packet);
        packet.close();
    }

    /**
     * Sends both inputs as single bytes under opcodes[9]. The catch block is empty, so a failure
     * prints nothing.
     */
    public final void sendBytePair(int inputX, int inputY) {

        SessionClient3 packet = new SessionClient3((byte) opcodes[9]);

        try {
            packet.getOutput().writeByte(inputX);
            packet.getOutput().writeByte(inputY);

            this.connection.enqueue(packet);
            packet.close();
        } catch (Exception e) {

        }
    }

    /**
     * Sends the coordinates as two shorts under opcodes[10]. That entry also serves as the
     * constant 1 in many comparisons in this class, so changing it changes those checks too.
     */
    public final void sendPosition(int targetX, int targetY) {
        try {
            SessionClient3 packet = new SessionClient3((byte) opcodes[10]);
            packet.getOutput().writeShort(targetX);
            packet.getOutput().writeShort(targetY);
            this.lastX = targetX;
            this.lastY = targetY;
            this.connection.enqueue(packet);
            packet.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds the C-family header by hand and writes sub-opcode opcodes[11] before the text.
     * enqueue sits after the try, so the packet is queued even when one of the writes threw.
     */
    public final void sendChat(String text) {
        SessionClient3 packet = new SessionClient3((byte) opcodes[1]);

        try {
            packet.getOutput().writeByte(opcodes[11]);
            packet.getOutput().writeUTF(text);
        } catch (Exception e) {

            e.printStackTrace();
        }
        this.connection.enqueue(packet);
    }

    /**
     * C packet with sub-opcode opcodes[3] (-125). sendClientInfo uses that same value under the B
     * header. The body is the name followed by channelType and cardIndex as bytes. As in sendChat,
     * enqueue runs after the try block.
     */
    public final void sendNamedTarget(String name, int channelType, int cardIndex) {
        SessionClient3 packet = new SessionClient3((byte) opcodes[1]);
        try {
            packet.getOutput().writeByte(opcodes[3]);
            packet.getOutput().writeUTF(name);
            packet.getOutput().writeByte(channelType);
            packet.getOutput().writeByte(cardIndex);
        } catch (Exception e) {

            e.printStackTrace();
        }
        this.connection.enqueue(packet);

    }

    /**
     * C packet with sub-opcode opcodes[12] and one short. sendShortAndByte uses the same
     * sub-opcode value under the D header and adds a byte after the short.
     */
    public final void sendShortCode(int baseOpcode) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[12]);
            packet.getOutput().writeShort(baseOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Two bytes under single header opcodes[13], in argument order.
     */
    public final void sendByteCode(int baseOpcode, int subOpcode) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[13]);
            packet.getOutput().writeByte(baseOpcode);
            packet.getOutput().writeByte(subOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * An int followed by a byte under header opcodes[14]. The field widths differ from
     * sendByteCode, even though both methods take the same kind of arguments.
     */
    public final void sendIntAndByte(int baseOpcode, int subOpcode) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[14]);
            packet.getOutput().writeInt(baseOpcode);
            packet.getOutput().writeByte(subOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[15], then a byte and a short. sendByteY sends one byte
     * under the same sub-opcode value in the C family.
     */
    public final void sendByteAndShort(int baseOpcode, int subOpcode) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[15]);
            packet.getOutput().writeByte(baseOpcode);
            packet.getOutput().writeShort(subOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet reusing the sub-opcode value opcodes[12] that sendShortCode uses under C, with a
     * short followed by a byte.
     */
    public final void sendShortAndByte(int baseOpcode, int subOpcode) {
        SessionClient3 packet = null;

        try {
            packet = newPacketD((byte) opcodes[12]);
            packet.getOutput().writeShort(baseOpcode);
            packet.getOutput().writeByte(subOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One byte under header opcodes[16].
     */
    public final void sendByteOp(int baseOpcode) {
        SessionClient3 packet = null;

        try {
            packet = new SessionClient3((byte) opcodes[16]);
            packet.getOutput().writeByte(baseOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One byte under opcodes[17] (108). sendCodeByte2 and sendCodeByte3 send the same layout under
     * opcodes[18] and opcodes[19] (16 and 17).
     */
    public final void sendCodeByte(int subOpcode) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[17]);
            packet.getOutput().writeByte(subOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Same layout as sendCodeByte, but under header opcodes[18].
     */
    public final void sendCodeByte2(int subOpcode) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[18]);
            packet.getOutput().writeByte(subOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Same layout as sendCodeByte, but under header opcodes[19].
     */
    public final void sendCodeByte3(int subOpcode) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[19]);
            packet.getOutput().writeByte(subOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Sends the slot index as a byte under opcodes[20]. It then looks at
     * GameState.current().slots[slotIndex], and if that slot holds an entry whose details.subtype
     * equals opcodes[21] (24), it clears the world target and the target name. slotIndex must be a
     * valid index into slots, because this lookup sits outside the try and runs after the packet
     * is already queued.
     */
    public final void sendSelectSlot(int slotIndex) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[20]);
            packet.getOutput().writeByte(slotIndex);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }

        if (GameState.current().slots[slotIndex] != null
                && GameState.current().slots[slotIndex].details.subtype == opcodes[21]) {
            World.getInstance().resetTarget();
            SyncClient9.setTargetName("");
        }
    }

    /**
     * Gated by Settings. When actionOption is neither enabled nor unlocked, a confirm dialog is
     * shown and nothing is sent; otherwise the open dialog is hidden before the packet is built.
     */
    public final void sendAction(int fromField, int dropType) {
        if (!Settings.isEnabled(Settings.actionOption) && !Settings.isUnlocked(Settings.actionOption)) {
            GameView.showConfirm(StringCipher.decrypt(""));
            return;
        } else {
            GameView.dialogManager.hide();
        }

        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[22]);
            packet.getOutput().writeByte(fromField);
            // dropType is sent as given only when it is greater than opcodes[10] (1); any smaller
            // value is replaced by 1. For example, 7 goes out as 7, while 0 or -5 go out as 1.
            if (dropType > opcodes[10]) {
                packet.getOutput().writeInt(dropType);
            } else {
                packet.getOutput().writeInt(opcodes[10]);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Hides the open dialog, then writes two bytes under opcodes[23]. A short target follows only
     * when targetId is greater than 1, so a targetId of 0 or 1 makes the packet one field shorter.
     */
    public final void sendItemAction(int baseOpcode, int cardId, int targetId) {
        GameView.dialogManager.hide();
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[23]);
            packet.getOutput().writeByte(baseOpcode);
            packet.getOutput().writeByte(cardId);
            if (targetId > opcodes[10]) {
                packet.getOutput().writeShort(targetId);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One short under header opcodes[24].
     */
    public final void sendShortCode2(int packetId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[24]);
            packet.getOutput().writeShort(packetId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet that carries only its sub-opcode opcodes[25].
     */
    public final void sendSignal() {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[25]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Header-only single-level packet with opcodes[26].
     */
    public final void sendSignal2() {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[26]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Two bytes under opcodes[27], forcePayload first.
     */
    public final void sendByteAction(int forcePayload, int targetId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[27]);
            packet.getOutput().writeByte(forcePayload);
            packet.getOutput().writeByte(targetId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One short under opcodes[28].
     */
    public final void sendShortOp(int itemId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[28]);
            packet.getOutput().writeShort(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Four single bytes under opcodes[29], in argument order: sideByte, x, y, extra.
     */
    public final void sendFourBytes(byte sideByte, int x, int y, int extra) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[29]);
            packet.getOutput().writeByte(sideByte);
            packet.getOutput().writeByte(x);
            packet.getOutput().writeByte(y);
            packet.getOutput().writeByte(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One short under opcodes[30].
     */
    public final void sendShortOnly(short itemId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[30]);
            packet.getOutput().writeShort(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * A short, then a string, under opcodes[31]. sendShortStringByte uses the same header and adds
     * a trailing byte, so the receiver must tell the two apart by length.
     */
    public final void sendShortString(short worldId, String command) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[31]);
            packet.getOutput().writeShort(worldId);
            packet.getOutput().writeUTF(command);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[32] and a byte. sendIntN2 uses the same sub-opcode value
     * under C with an int.
     */
    public final void sendCodeByte4(int subOpcode) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[32]);
            packet.getOutput().writeByte(subOpcode);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet that carries only its sub-opcode opcodes[33].
     */
    public final void sendSignal3() {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[33]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet that carries only its sub-opcode opcodes[34].
     */
    public final void sendSignal4() {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[34]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[35] and an int. sendIntL2 sends the same body under the C
     * header.
     */
    public final void sendIntCode(int sessionId) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[35]);
            packet.getOutput().writeInt(sessionId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[36] and one int. sendIntPairJ uses the same sub-opcode
     * value under C with two ints.
     */
    public final void sendIntCode2(int extra) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[36]);
            packet.getOutput().writeInt(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Hides the dialog, then writes the width of each non-null post under opcodes[37], with no
     * count in front. The receiver can tell the number of entries only from the packet length; for
     * [a, null, b], two bytes go out.
     */
    public final void sendUnitList(Post[] selectedPosts) {
        GameView.dialogManager.hide();
        SessionClient3 packet = null;

        try {
            packet = new SessionClient3((byte) opcodes[37]);
            // The start index opcodes[4] is 0, so the scan covers the whole array.
            for (int i = opcodes[4]; i < selectedPosts.length; i++) {
                Post post = selectedPosts[i];

                if (post == null) {
                    continue;
                }
                packet.getOutput().writeByte(post.width);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes the flag, the active unit's width, then the width of each non-null post. A null
     * activeUnit throws at its width; the exception is caught and printed, and the packet is not
     * queued.
     */
    public final void sendUnitListFlag(Post activeUnit, Post[] posts, boolean flag) {
        GameView.dialogManager.hide();
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[38]);
            packet.getOutput().writeBoolean(flag);
            packet.getOutput().writeByte(activeUnit.width);

            for (int i = opcodes[4]; i < posts.length; i++) {
                Post post = posts[i];

                if (post == null) {
                    continue;
                }
                packet.getOutput().writeByte(post.width);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Same body as sendUnitList, under header opcodes[39] (20), an entry that sendUnitPairB also
     * uses as its minimum count.
     */
    public final void sendUnitListB(Post[] posts) {
        GameView.dialogManager.hide();
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[39]);
            for (int i = opcodes[4]; i < posts.length; i++) {
                Post post = posts[i];

                if (post == null) {
                    continue;
                }
                packet.getOutput().writeByte(post.width);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Hides the dialog and sends the active post's width as a single byte under opcodes[40].
     */
    public final void sendUnit(Post activePost) {
        GameView.dialogManager.hide();
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[40]);
            packet.getOutput().writeByte(activePost.width);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[41].
     */
    public final void sendIntL(int phasePayload) {
        SessionClient3 packet = null;
        try {

            packet = new SessionClient3((byte) opcodes[41]);
            packet.getOutput().writeInt(phasePayload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[42].
     */
    public final void sendIntM(int extra) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[42]);
            packet.getOutput().writeInt(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[43].
     */
    public final void sendIntN(int extra) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[43]);
            packet.getOutput().writeInt(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One byte under header opcodes[44].
     */
    public final void sendByteO(int extra) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[44]);
            packet.getOutput().writeByte(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[45].
     */
    public final void sendIntP(int extra) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[45]);
            packet.getOutput().writeInt(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Header-only packet with opcodes[46]. sendSignal6 and sendSignal7 do the same with
     * opcodes[47] and opcodes[48].
     */
    public final void sendSignal5() {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[46]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Header-only packet with opcodes[47].
     */
    public final void sendSignal6() {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[47]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Header-only packet with opcodes[48].
     */
    public final void sendSignal7() {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[48]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Unlike the other list senders, this one writes a count byte. The first pass counts the
     * non-null posts so that the count matches the entries the second pass writes. For posts [a,
     * null, b], it writes the payload, then 2, then a.width and b.width.
     */
    public final void sendIntAndUnits(int payload, Post[] posts) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[49]);
            packet.getOutput().writeInt(payload);

            int count = opcodes[4];
            for (int i = opcodes[4]; i < posts.length; i++) {
                Post post = posts[i];
                if (post == null) {
                    continue;
                }
                count++;
            }

            packet.getOutput().writeByte(count);

            for (int i = opcodes[4]; i < posts.length; i++) {
                Post post = posts[i];
                if (post == null) {
                    continue;
                }
                packet.getOutput().writeByte(post.width);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Sends creature cycle ticks and GameState ids, with the header chosen by mode and by which
     * lists are non-empty. Mode 0 sends nothing. Every exception is swallowed without a trace, and
     * this method never closes the packet.
     */
    public final void sendCardLists(SyncClient13 posts, SyncClient13 postNfos, int mode) {
        SessionClient3 packet = null;
        try {
            if (mode != 0) {
                if (posts.size() > 0 && postNfos.size() > 0) {
                    // With both lists non-empty, mode 1 selects header opcodes[50] (4) and mode 2
                    // selects opcodes[52] (73).
                    if (mode == opcodes[10]) {
                        packet = new SessionClient3((byte) opcodes[50]);
                    } else if (mode == opcodes[51]) {
                        packet = new SessionClient3((byte) opcodes[52]);
                    }

                    // Only the posts count is written. The postNfos ids follow the tick bytes with
                    // no count of their own, so they run to the end of the packet.
                    packet.getOutput().writeByte(posts.size());

                    for (int i1 = opcodes[4]; i1 < posts.size(); i1++) {
                        Creature p = (Creature) posts.elementAt(i1);
                        packet.getOutput().writeByte(p.cycleTicks);
                    }

                    for (int i1 = opcodes[4]; i1 < postNfos.size(); i1++) {
                        GameState postNfo = (GameState) postNfos.elementAt(i1);
                        // A null entry in postNfos is written as -1 (opcodes[53]), which keeps the
                        // ids lined up with their list positions.
                        if (postNfo != null) {
                            packet.getOutput().writeInt(postNfo.id);
                        } else {
                            packet.getOutput().writeInt(opcodes[53]);
                        }
                    }
                } else if (posts.size() > 0) {
                    // When only posts is non-empty, header opcodes[54] carries just the tick
                    // bytes, with no count.
                    packet = new SessionClient3((byte) opcodes[54]);

                    for (int i1 = opcodes[4]; i1 < posts.size(); i1++) {
                        Creature p = (Creature) posts.elementAt(i1);
                        packet.getOutput().writeByte(p.cycleTicks);
                    }
                } else if (postNfos.size() > 0) {
                    // When only postNfos is non-empty, header opcodes[55] carries just the ids,
                    // with no count.
                    packet = new SessionClient3((byte) opcodes[55]);
                    for (int i1 = opcodes[4]; i1 < postNfos.size(); i1++) {
                        GameState postNfo = (GameState) postNfos.elementAt(i1);
                        packet.getOutput().writeInt(postNfo.id);
                    }
                }

                if (packet != null) {
                    this.connection.enqueue(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes mode as a short under opcodes[56].
     */
    public final void sendShortToAll(int mode) {
        SessionClient3 packet = null;
        for (int i1 = opcodes[4]; i1 < World.objects.size(); i1++) {
            World.objects.elementAt(i1);
        }
        try {
            packet = new SessionClient3((byte) opcodes[56]);
            packet.getOutput().writeShort(mode);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One byte under header opcodes[57].
     */
    public final void sendByteR(int mode) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[57]);
            packet.getOutput().writeByte(mode);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Header-only packet with opcodes[58].
     */
    public final void sendSignal8() {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[58]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Header-only packet with opcodes[59].
     */
    public final void sendSignal9() {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[59]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes itemId and amount as two bytes under opcodes[60].
     */
    public final void sendThreeBytesB(int itemId, int amount, int flag) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[60]);
            packet.getOutput().writeByte(itemId);
            packet.getOutput().writeByte(amount);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One UTF string under opcodes[61].
     */
    public final void sendUTF(String payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[61]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[62] and one string.
     */
    public final void sendUTFD(String payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[62]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[7] and no body. sendName uses the same value under the B
     * header, followed by a string.
     */
    public final void sendSignal10() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[7]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[63]. sendSignal12 to sendSignal14 follow
     * the same pattern with opcodes[64] to opcodes[66].
     */
    public final void sendSignal11() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[63]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[64].
     */
    public final void sendSignal12() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[64]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[65].
     */
    public final void sendSignal13() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[65]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[66].
     */
    public final void sendSignal14() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[66]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[67].
     */
    public final void sendIntS(int extra) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[67]);
            packet.getOutput().writeInt(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under header opcodes[68].
     */
    public final void sendUTFE(String payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[68]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under opcodes[69]. sendIntU, sendIntV and sendIntW send the same layout under
     * opcodes[70] to opcodes[72].
     */
    public final void sendIntT(int payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[69]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[70].
     */
    public final void sendIntU(int payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[70]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[71].
     */
    public final void sendIntV(int payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[71]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[72].
     */
    public final void sendIntW(int payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[72]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[73] and an int. sendSignal29 uses the same value under C
     * with no body.
     */
    public final void sendIntX(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[73]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under header opcodes[74].
     */
    public final void sendUTFF(String payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[74]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[15] and one byte. The same value under D is
     * sendByteAndShort's byte-and-short layout.
     */
    public final void sendByteY(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[15]);
            packet.getOutput().writeByte(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[75] and a byte. sendUTFO sends a string under the same
     * value in the C family.
     */
    public final void sendByteZ(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[75]);
            packet.getOutput().writeByte(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[76] and a byte. sendStringSimple uses that value under C
     * with a string.
     */
    public final void sendByteA(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[76]);
            packet.getOutput().writeByte(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[77] and a byte.
     */
    public final void sendByteB(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[77]);
            packet.getOutput().writeByte(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Sends the current GameState's playerIndex as a byte under opcodes[78]. GameState.current()
     * is read inside the try, so a failure there is printed and nothing is queued.
     */
    public final void sendPlayerByte() {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[78]);
            packet.getOutput().writeByte(GameState.current().playerIndex);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet that carries only its sub-opcode opcodes[79]. sendOpcodeThree uses the same value
     * under C with three bytes.
     */
    public final void sendSignal15() {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[79]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[80] and a boolean.
     */
    public final void sendBool(boolean state) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[80]);
            packet.getOutput().writeBoolean(state);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Header-only single-level packet with opcodes[81].
     */
    public final void sendSignal16() {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[81]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet that carries only its sub-opcode opcodes[82]. sendIntI2 uses the same value under C
     * with a byte and an int.
     */
    public final void sendSignal17() {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[82]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One byte under header opcodes[83].
     */
    public final void sendByteC(int payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[83]);
            packet.getOutput().writeByte(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes a count byte, then the id of each element as an int. Every element must be a
     * GameState; a null or another type throws, and the exception is caught and printed without
     * queuing the packet.
     */
    public final void sendUnitPairList(SyncClient13 posts) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[84]);
            packet.getOutput().writeByte(posts.size());

            for (int i = opcodes[4]; i < posts.size(); i++) {
                GameState p = (GameState) posts.elementAt(i);
                packet.getOutput().writeInt(p.id);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet that carries only its sub-opcode opcodes[85].
     */
    public final void sendSignal18() {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[85]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[86] and a string.
     */
    public final void sendStringR(String payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[86]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under header opcodes[87].
     */
    public final void sendUtfGenerated(String payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[87]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under header opcodes[21] (24), the same entry sendSelectSlot compares against a
     * slot's subtype.
     */
    public final void sendUTFI(String payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[21]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes itemId, then a zero byte taken from opcodes[4], under opcodes[88].
     */
    public final void sendStringInt(String itemId, int flag) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[88]);
            packet.getOutput().writeUTF(itemId);
            packet.getOutput().writeByte(opcodes[4]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under header opcodes[89].
     */
    public final void sendUTFJ(String payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[89]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under header opcodes[90]. sendStringBytes shares this header and adds a trailing
     * byte.
     */
    public final void sendUTFK(String payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[90]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Two strings under opcodes[91], in argument order.
     */
    public final void sendTwoStrings(String itemId, String worldId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[91]);
            packet.getOutput().writeUTF(itemId);
            packet.getOutput().writeUTF(worldId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under header opcodes[92].
     */
    public final void sendUTFL(String payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[92]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[93] and two strings, in argument order.
     */
    public final void sendUtfPair(String payload1, String payload2) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[93]);
            packet.getOutput().writeUTF(payload1);
            packet.getOutput().writeUTF(payload2);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes the filename, then the data length as an int so the receiver knows how many raw bytes
     * follow, then the bytes themselves, then one trailing byte from extra. For a 3-byte array,
     * the body after the filename is 4 + 3 + 1 bytes. A null array throws at data.length, and the
     * exception is caught before anything is queued.
     */
    public final void sendByteArrayName(String filename, byte[] data, byte extra) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[94]);
            packet.getOutput().writeUTF(filename);
            packet.getOutput().writeInt(data.length);
            packet.getOutput().write(data);
            packet.getOutput().write(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[95] and a string.
     */
    public final void sendUTFM(String payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[95]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[96] and a byte. sendUTFQ uses the same value under C with a
     * string.
     */
    public final void sendByteD(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[96]);
            packet.getOutput().writeByte(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[97]. qty goes out as an int before itemId, the reverse of
     * the argument order.
     */
    public final void sendStringByte(String itemId, int qty) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[97]);
            packet.getOutput().writeInt(qty);
            packet.getOutput().writeUTF(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[98] and one int.
     */
    public final void sendIntE(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[98]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[99]. sendSignal20 to sendSignal22 use
     * opcodes[100] to opcodes[102].
     */
    public final void sendSignal19() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[99]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[100].
     */
    public final void sendSignal20() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[100]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[101].
     */
    public final void sendSignal21() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[101]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[102].
     */
    public final void sendSignal22() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[102]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[103] and an int.
     */
    public final void sendIntF(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[103]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[104] and an int. sendStringWorld uses the same value under
     * C with a world byte and a string.
     */
    public final void sendIntG(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[104]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[105] and an int. sendSignal27 uses the same value under C
     * with no body.
     */
    public final void sendIntH(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[105]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * D packet with sub-opcode opcodes[106] and an int. sendByteWorld uses the same value under C
     * with a world byte.
     */
    public final void sendIntI(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketD((byte) opcodes[106]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[107] and a string.
     */
    public final void sendUTFN(String payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[107]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[108]; the string comes first, then the flag as a byte.
     */
    public final void sendStringByteB(String itemId, int flag) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[108]);
            packet.getOutput().writeUTF(itemId);
            packet.getOutput().writeByte(flag);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[75] and a string. sendByteZ sends a byte under the same
     * value in the D family.
     */
    public final void sendUTFO(String payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[75]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[109].
     */
    public final void sendSignal23() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[109]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[110] and an int.
     */
    public final void sendIntJ(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[110]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[111] and an int.
     */
    public final void sendIntK(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[111]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[112].
     */
    public final void sendSignal24() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[112]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[79], then three bytes in argument order. The opcode
     * parameter is payload here, not a header.
     */
    public final void sendOpcodeThree(int opcode, int targetIndex, int amount) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[79]);
            packet.getOutput().writeByte(opcode);
            packet.getOutput().writeByte(targetIndex);
            packet.getOutput().writeByte(amount);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[76] and a string.
     */
    public final void sendStringSimple(String itemId) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[76]);
            packet.getOutput().writeUTF(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[96] and a string.
     */
    public final void sendUTFQ(String payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[96]);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[113].
     */
    public final void sendSignal25() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[113]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[114].
     */
    public final void sendSignal26() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[114]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[105], which sendIntH uses under D.
     */
    public final void sendSignal27() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[105]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[82], then the opcode argument as a byte and itemId as an
     * int.
     */
    public final void sendIntI2(int opcode, int itemId) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[82]);
            packet.getOutput().writeByte(opcode);
            packet.getOutput().writeInt(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[35] and an int, the same body sendIntCode sends under D.
     */
    public final void sendIntL2(int itemId) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[35]);
            packet.getOutput().writeInt(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[115] and an int.
     */
    public final void sendIntM2(int extra) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[115]);
            packet.getOutput().writeInt(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[36] and two ints.
     */
    public final void sendIntPairJ(int payload1, int payload2) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[36]);
            packet.getOutput().writeInt(payload1);
            packet.getOutput().writeInt(payload2);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[32] and an int.
     */
    public final void sendIntN2(int payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[32]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[116].
     */
    public final void sendSignal28() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[116]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet that carries only its sub-opcode opcodes[73].
     */
    public final void sendSignal29() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[73]);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Sends the active post's width as a byte, then skillId as an int, under opcodes[117]. Unlike
     * the other post senders, it does not hide the dialog.
     */
    public final void sendUnitInt(Post activePost, int skillId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[117]);
            packet.getOutput().writeByte(activePost.width);
            packet.getOutput().writeInt(skillId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[118].
     */
    public final void sendIntO(int extra) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[118]);
            packet.getOutput().writeInt(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under header opcodes[119].
     */
    public final void sendIntP2(int payload) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[119]);
            packet.getOutput().writeInt(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[120] and World.activeId as a byte, read when the packet is
     * built.
     */
    public final void sendHandshake() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[120]);
            packet.getOutput().writeByte(World.activeId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[104]; the World.activeId byte comes before the string.
     */
    public final void sendStringWorld(String payload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[104]);
            packet.getOutput().writeByte(World.activeId);
            packet.getOutput().writeUTF(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[106] and World.activeId as a byte.
     */
    public final void sendByteWorld() {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[106]);
            packet.getOutput().writeByte(World.activeId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Under opcodes[121], writes the width of at most one post whose type is 10 or 11
     * (opcodes[122], opcodes[20]). It then writes the widths of all posts whose type is 455 or
     * 456. If no post of the first kind exists, the packet starts directly with the second group.
     */
    public final void sendUnitListC(Post[] selectedPosts) {
        SessionClient3 packet = null;

        try {
            packet = new SessionClient3((byte) opcodes[121]);
            // Only the first post of either of these two types is written.
            for (int i = opcodes[4]; i < selectedPosts.length; i++) {
                Post post = selectedPosts[i];

                if (post == null) {
                    continue;
                }
                if (post.details.type != opcodes[122] && post.details.type != opcodes[20]) {
                    continue;
                }
                packet.getOutput().writeByte(post.width);
                break;
            }
            // The second pass rescans the whole array from index 0, regardless of where the first
            // pass stopped.
            for (int i = opcodes[4]; i < selectedPosts.length; i++) {
                Post post = selectedPosts[i];

                if (post == null) {
                    continue;
                }
                if (post.details.type != opcodes[123]) {
                    if (post.details.type != opcodes[124]) {
                        continue;
                    }
                }
                packet.getOutput().writeByte(post.width);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Hides the dialog, then writes the active unit's width and the widths of the posts whose type
     * is 455, 456 or 457 (opcodes[123], [124], [126]). Null entries and other types are skipped.
     */
    public final void sendUnitPair(Post activeUnit, Post[] posts) {
        GameView.dialogManager.hide();
        SessionClient3 packet = null;

        try {
            packet = new SessionClient3((byte) opcodes[125]);
            packet.getOutput().writeByte(activeUnit.width);

            for (int i = opcodes[4]; i < posts.length; i++) {
                Post post = posts[i];
                if (post == null) {
                    continue;
                }
                if (post.details.type != opcodes[123]
                        && post.details.type != opcodes[124]
                        && post.details.type != opcodes[126]) {
                    continue;
                }
                packet.getOutput().writeByte(post.width);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes the active unit's width, then the widths of the posts whose type is 454
     * (opcodes[128]). The packet is queued only when at least opcodes[39] (20) posts matched. With
     * 19 matches, the tooFewSelected confirm is shown instead, and the built packet is still
     * closed in finally.
     */
    public final void sendUnitPairB(Post activeUnit, Post[] posts) {
        GameView.dialogManager.hide();
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[127]);
            packet.getOutput().writeByte(activeUnit.width);

            int count = opcodes[4];
            for (int i = opcodes[4]; i < posts.length; i++) {
                Post post = posts[i];
                if (post == null) {
                    continue;
                }
                if (post.details.type == opcodes[128]) {
                    packet.getOutput().writeByte(post.width);
                    count++;
                }
            }

            if (count >= opcodes[39]) {
                this.connection.enqueue(packet);
            } else {
                GameView.showConfirm(Labels.tooFewSelected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One short under header opcodes[129].
     */
    public final void sendShortQ(int extra) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[129]);
            packet.getOutput().writeShort(extra);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Joins itemId and slotId with a decrypted separator into one UTF string, followed by the
     * payload byte, under opcodes[90], which sendUTFK also uses. Failures are swallowed without
     * printing.
     */
    public final void sendStringBytes(String itemId, String slotId, byte payload) {
        SessionClient3 packet = null;
        String result = itemId + StringCipher.decrypt("") + slotId;
        try {
            packet = new SessionClient3((byte) opcodes[90]);
            packet.getOutput().writeUTF(result);
            packet.getOutput().writeByte(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {

        } finally {
            packet.close();
        }
    }

    /**
     * Same header as sendThreeStrings (opcodes[6]). Here targetId is written first, then itemId as
     * a short.
     */
    public final void sendShortB(short itemId, String targetId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[6]);
            packet.getOutput().writeUTF(targetId);
            packet.getOutput().writeShort(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * The short itemId is passed to writeByte under header opcodes[130].
     */
    public final void sendShortC(short itemId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[130]);
            packet.getOutput().writeByte(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * A byte, then a string, under opcodes[131].
     */
    public final void sendByteString(byte itemId, String targetId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[131]);
            packet.getOutput().writeByte(itemId);
            packet.getOutput().writeUTF(targetId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * C packet with sub-opcode opcodes[132]; both arguments go through writeByte. sendByteOnly
     * shares this sub-opcode and writes the fixed value 4 (opcodes[50]) where this method writes
     * itemId.
     */
    public final void sendByteShort2(byte itemId, short targetId) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[132]);
            packet.getOutput().writeByte(itemId);
            packet.getOutput().writeByte(targetId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Same header as sendShortString (opcodes[31]), with a trailing flag byte after the string.
     */
    public final void sendShortStringByte(short value, String text, byte flag) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[31]);
            packet.getOutput().writeShort(value);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeByte(flag);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Seven strings in argument order under opcodes[133]. close runs only when all seven writes
     * succeed.
     */
    public final void sendSevenStrings(String f1, String f2, String f3, String f4, String f5, String f6, String f7) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[133]);
            packet.getOutput().writeUTF(f1);
            packet.getOutput().writeUTF(f2);
            packet.getOutput().writeUTF(f3);
            packet.getOutput().writeUTF(f4);
            packet.getOutput().writeUTF(f5);
            packet.getOutput().writeUTF(f6);
            packet.getOutput().writeUTF(f7);
            this.connection.enqueue(packet);
            packet.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * C sub-opcode opcodes[132], then 4 and forcePayload as bytes, which matches the
     * sendByteShort2 layout with a fixed first byte.
     */
    public final void sendByteOnly(byte forcePayload) {
        SessionClient3 packet = null;
        try {
            packet = newPacketC((byte) opcodes[132]);
            packet.getOutput().writeByte(opcodes[50]);
            packet.getOutput().writeByte(forcePayload);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Hides the dialog, then chooses the body by mode. Mode 0 writes selectedPost then activePost,
     * and mode 1 writes only activePost. Modes 2 and 3 (opcodes[51], opcodes[135]) also write only
     * activePost, but no list follows. Any other value sends just the mode byte. Posts needed by
     * the chosen mode must be non-null.
     */
    public final void sendItemsByte(byte forcePayload, Post selectedPost, Post activePost, Post[] posts) {
        GameView.dialogManager.hide();
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[134]);
            packet.getOutput().writeByte(forcePayload);

            if (forcePayload == 0) {
                packet.getOutput().writeByte(selectedPost.width);
                packet.getOutput().writeByte(activePost.width);
            } else if (forcePayload == opcodes[10]) {
                packet.getOutput().writeByte(activePost.width);
            } else {
                if (forcePayload == opcodes[51] || forcePayload == opcodes[135]) {
                    packet.getOutput().writeByte(activePost.width);
                }
            }

            // Modes 0 and 1 append the remaining posts.
            if (forcePayload == 0 || forcePayload == opcodes[10]) {
                for (int i = opcodes[4]; i < posts.length; i = (byte) (i + opcodes[10])) {
                    Post post = posts[i];

                    if (post == null) {
                        continue;
                    }

                    packet.getOutput().writeByte(post.width);
                }
            }

            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Hides the dialog and writes the width of each non-null post under opcodes[136], with no
     * count.
     */
    public final void sendItemsB(Post[] posts) {
        GameView.dialogManager.hide();
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[136]);
            for (int i = opcodes[4]; i < posts.length; i++) {
                Post post = posts[i];

                if (post == null) {
                    continue;
                }
                packet.getOutput().writeByte(post.width);
            }
            this.connection.enqueue(packet);
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Shares header opcodes[137] with sendShortR. The leading byte 1 (opcodes[10]) separates it
     * from sendShortR's 2 (opcodes[51]); the short follows.
     */
    public final void sendShortD(short itemId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[137]);
            packet.getOutput().writeByte(opcodes[10]);
            packet.getOutput().writeShort(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Same header as sendShortD, with the leading byte 2 instead of 1, then the short.
     */
    public final void sendShortR(int itemId) {
        SessionClient3 packet = null;
        try {
            packet = new SessionClient3((byte) opcodes[137]);
            packet.getOutput().writeByte(opcodes[51]);
            packet.getOutput().writeShort(itemId);
            this.connection.enqueue(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * A leading zero byte (opcodes[4]), then the payload byte, under opcodes[138]. The packet is
     * not closed here.
     */
    public final void sendOpcodeS(int payload) {
        try {
            SessionClient3 packet = new SessionClient3((byte) opcodes[138]);
            packet.getOutput().writeByte(opcodes[4]);
            packet.getOutput().writeByte(payload);
            this.connection.enqueue(packet);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Polls the config server every few seconds while connecting is set; clears it once the data is loaded.
    public static void connectLoop() {
        while (connecting) {
            try {
                // Until the client id has been sent once, each pass shows the fixed error screen
                // before waiting.
                if (!helloSent) {
                    GameView.showFixedError();
                }
                // 0xC30 is 3120 milliseconds. The wait comes before each connection attempt,
                // including the first.
                Thread.sleep(0xC30);

                try {
                    String host = StringCipher.decrypt("");
                    // The port comes from opcodes[139] (6666), so this loop fails with an
                    // exception if clears() has run without cinitclone.
                    int port = opcodes[139];
                    // try-with-resources closes the socket at the end of each pass, so every
                    // attempt opens a new connection.
                    try (Socket socket = SocketConnector.connect(host, port)) {
                        OutputStream stream = socket.getOutputStream();
                        // The autoflush argument evaluates to true (1 != 0), so println sends the
                        // client id immediately.
                        PrintWriter out = new PrintWriter(
                                new OutputStreamWriter(stream, StandardCharsets.UTF_8),
                                opcodes[10] != 0
                        );
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(inputStream, StandardCharsets.UTF_8)
                        );

                        // The client id is written only while not yet authenticated; helloSent
                        // becomes true right after it is written.
                        if (!authenticated) {
                            out.println(GameMenu.clientId);
                            helloSent = opcodes[10] != 0;
                        }
                        // The first reply line is trimmed and compared with a decrypted token. If
                        // the stream ends, readLine returns null and trim throws; the outer
                        // handler prints the error, shows a notice and keeps authenticated at its
                        // previous value.
                        authenticated = in.readLine().trim().equals(StringCipher.decrypt(""));
                        if (authenticated) {
                            // Expected reply order: a greeting line, a line with the body line
                            // count, that many body lines (each joined with a decrypted
                            // separator), then a footer line. A count that is not a number makes
                            // Integer.parseInt throw into the outer handler.
                            String motd = in.readLine();
                            int motdLines = Integer.parseInt(in.readLine());
                            StringBuffer motdBuffer = new StringBuffer();
                            for (int i = opcodes[4]; i < motdLines; i++) {
                                motdBuffer.append(in.readLine()).append(StringCipher.decrypt(""));
                            }
                            String motdFooter = in.readLine();
                            GameScreen4.messages3.addElement(motd);
                            GameScreen4.messages3.addElement(motdBuffer.toString());
                            GameScreen4.messages3.addElement(motdFooter);
                            // The records line is read now but split only after the update line
                            // has been loaded into chatLines.
                            String mail = in.readLine();
                            String[] updateChunks = CommandHandler.splitString(in.readLine(), StringCipher.decrypt(""));
                            for (int i = opcodes[4]; i < updateChunks.length; i++) {
                                chatLines.addElement(updateChunks[i].trim());
                            }
                            // Clearing activeDialog here drops any dialog that was shown while
                            // waiting.
                            GameView.activeDialog = null;

                            try {

                                // Each record in the line becomes one slot across five parallel
                                // AppMain arrays sized to the record count. Records are trimmed
                                // and split into fields read at indices 0 to 3 (opcodes[4], [10],
                                // [51], [135]). Too few fields, or a priority or flag outside
                                // short or byte range, throws to the notice below. That leaves the
                                // arrays partly filled and connecting still true, so the loop
                                // tries again.
                                String[] cards = CommandHandler.splitString(mail, StringCipher.decrypt(""));

                                AppMain.names = new String[cards.length];
                                AppMain.values = new String[cards.length];
                                AppMain.priorities = new short[cards.length];
                                AppMain.flags = new byte[cards.length];
                                AppMain.indices = new int[cards.length];

                                for (int i = opcodes[4]; i < cards.length; i++) {
                                    String data = cards[i];
                                    data = data.trim();
                                    String[] decks = CommandHandler.splitString(data, StringCipher.decrypt(""));

                                    AppMain.names[i] = decks[opcodes[4]];
                                    AppMain.values[i] = decks[opcodes[10]];
                                    AppMain.priorities[i] = Short.parseShort(decks[opcodes[51]]);
                                    AppMain.flags[i] = Byte.parseByte(decks[opcodes[135]]);
                                    // indices starts as the identity order, so record i points to
                                    // position i.
                                    AppMain.indices[i] = i;
                                }

                                AppMain.saveData();
                                Refresher.refresh();
                                GameView.initObjects();
                                GameView.loadingScreen.hide();
                                // 0 != 0 is false, so this assignment ends the loop. It is reached
                                // only after saveData, refresh, initObjects and the loading screen
                                // hide have all returned.
                                connecting = opcodes[4] != 0;

                            } catch (Exception e) {
                                GameView.showNotice(StringCipher.decrypt(""));
                            }
                        } else {
                            // A status line that does not match is followed by a message line,
                            // which is shown. authenticated stays false, so the next pass sends
                            // the client id again.
                            GameView.showNotice(in.readLine());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameView.showNotice(StringCipher.decrypt(""));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Assigns all 140 entries, indices 0 through 139. Several entries have more than one role:
     * opcodes[10] (1) is both sendPosition's header and the constant 1, opcodes[20] (11) is both a
     * header and a post type, and opcodes[39] (20) is both a header and the minimum count in
     * sendUnitPairB. Editing one value can therefore change unrelated packets.
     */
    private static void initOpcodes() {
        opcodes = new int[140];
        opcodes[0] = -29;
        opcodes[1] = -28;
        opcodes[2] = -30;
        opcodes[3] = -125;
        opcodes[4] = 0;
        opcodes[5] = -127;
        opcodes[6] = 118;
        opcodes[7] = -122;
        opcodes[8] = -17;
        opcodes[9] = 28;
        opcodes[10] = 1;
        opcodes[11] = -126;
        opcodes[12] = -108;
        opcodes[13] = 42;
        opcodes[14] = 94;
        opcodes[15] = -109;
        opcodes[16] = 15;
        opcodes[17] = 108;
        opcodes[18] = 16;
        opcodes[19] = 17;
        opcodes[20] = 11;
        opcodes[21] = 24;
        opcodes[22] = 14;
        opcodes[23] = 13;
        opcodes[24] = 41;
        opcodes[25] = -77;
        opcodes[26] = 36;
        opcodes[27] = 12;
        opcodes[28] = 40;
        opcodes[29] = 29;
        opcodes[30] = 34;
        opcodes[31] = 92;
        opcodes[32] = -103;
        opcodes[33] = -107;
        opcodes[34] = -106;
        opcodes[35] = -105;
        opcodes[36] = -104;
        opcodes[37] = 19;
        opcodes[38] = 21;
        opcodes[39] = 20;
        opcodes[40] = 22;
        opcodes[41] = 44;
        opcodes[42] = 99;
        opcodes[43] = 106;
        opcodes[44] = 107;
        opcodes[45] = 66;
        opcodes[46] = 56;
        opcodes[47] = 57;
        opcodes[48] = 46;
        opcodes[49] = 45;
        opcodes[50] = 4;
        opcodes[51] = 2;
        opcodes[52] = 73;
        opcodes[53] = -1;
        opcodes[54] = 60;
        opcodes[55] = 61;
        opcodes[56] = -14;
        opcodes[57] = -12;
        opcodes[58] = -9;
        opcodes[59] = -10;
        opcodes[60] = 47;
        opcodes[61] = -23;
        opcodes[62] = -78;
        opcodes[63] = -121;
        opcodes[64] = -120;
        opcodes[65] = -119;
        opcodes[66] = -101;
        opcodes[67] = 43;
        opcodes[68] = 59;
        opcodes[69] = 80;
        opcodes[70] = 81;
        opcodes[71] = 65;
        opcodes[72] = 68;
        opcodes[73] = -79;
        opcodes[74] = 79;
        opcodes[75] = -93;
        opcodes[76] = -87;
        opcodes[77] = -86;
        opcodes[78] = 74;
        opcodes[79] = -88;
        opcodes[80] = -76;
        opcodes[81] = 83;
        opcodes[82] = -85;
        opcodes[83] = 100;
        opcodes[84] = 25;
        opcodes[85] = -84;
        opcodes[86] = -83;
        opcodes[87] = 23;
        opcodes[88] = 93;
        opcodes[89] = -20;
        opcodes[90] = -21;
        opcodes[91] = -22;
        opcodes[92] = -19;
        opcodes[93] = -99;
        opcodes[94] = -67;
        opcodes[95] = -65;
        opcodes[96] = -70;
        opcodes[97] = -97;
        opcodes[98] = -115;
        opcodes[99] = -113;
        opcodes[100] = -112;
        opcodes[101] = -111;
        opcodes[102] = -114;
        opcodes[103] = -63;
        opcodes[104] = -61;
        opcodes[105] = -62;
        opcodes[106] = -60;
        opcodes[107] = -95;
        opcodes[108] = -94;
        opcodes[109] = -92;
        opcodes[110] = -90;
        opcodes[111] = -89;
        opcodes[112] = -91;
        opcodes[113] = -68;
        opcodes[114] = -69;
        opcodes[115] = -102;
        opcodes[116] = -82;
        opcodes[117] = 102;
        opcodes[118] = 104;
        opcodes[119] = 105;
        opcodes[120] = -72;
        opcodes[121] = 110;
        opcodes[122] = 10;
        opcodes[123] = 455;
        opcodes[124] = 456;
        opcodes[125] = 111;
        opcodes[126] = 457;
        opcodes[127] = 112;
        opcodes[128] = 454;
        opcodes[129] = 113;
        opcodes[130] = 119;
        opcodes[131] = 121;
        opcodes[132] = 122;
        opcodes[133] = 123;
        opcodes[134] = 124;
        opcodes[135] = 3;
        opcodes[136] = 126;
        opcodes[137] = 125;
        opcodes[138] = 117;
        opcodes[139] = 6666;
    }

    /**
     * Resets the singleton and all static state. After this, opcodes and chatLines are null, so
     * cinitclone must run again before any send method or connectLoop is used, or indexing the
     * null table throws NullPointerException.
     */
    public static void clears() {
        instance = null;
        connecting = false;
        authenticated = false;
        chatLines = null;
        helloSent = false;
        opcodes = null;
    }
}
