/*
 * Builds the client's outgoing protocol messages and queues them on the shared ConnectionManager.
 * Most public send methods create a Packet tagged with a one-byte code from the opcodes table,
 * write their fields in a fixed order, enqueue the packet and then close it. Three helpers
 * (newPacket, newPacketB, newPacketC) put a group code in the packet header and write a sub-code
 * as the first payload byte, so many messages use a two-level code. The opcodes table is filled
 * during class initialisation through cinitclone, and it also supplies small constants such as 0,
 * 1, 2 and 3 for loop starts, flags and field indices. clears() nulls the table, so cinitclone
 * must run again before any send. runUpdateLoop is separate: it polls a text socket until an item
 * list arrives, stores the list in GameMidlet and switches the UI to the main menu, using the
 * static flags loaded, loggedIn and resetPending across iterations.
 */
package app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class PacketSender {
    /**
     * Captured once when the singleton is constructed; this instance keeps using that queue
     * reference until clears() drops the singleton and getInstance builds a new one.
     */
    private ConnectionManager connection = ConnectionManager.getInstance();
    /**
     * Created lazily by getInstance and set back to null by clears().
     */
    private static PacketSender instance;
    /**
     * Last coordinates passed to sendPosition. They are assigned only after both shorts have been
     * written, so a failed write leaves the previous pair in place.
     */
    private int lastX;
    private int lastY;
    /**
     * Keeps runUpdateLoop running while it is true. The loop sets it to false only after an item
     * list has been parsed and applied, so it has to be set true before the loop is called.
     */
    public static boolean loaded;
    /**
     * Result of the latest status-line check in runUpdateLoop. While it is false, each new
     * connection starts by sending the client hello line.
     */
    public static boolean loggedIn;
    /**
     * Collects trimmed names read by runUpdateLoop. It is created in cinitclone and nulled by
     * clears().
     */
    public static ServerResponses pendingNames;
    /**
     * Becomes true once a hello has been sent. While it is true, runUpdateLoop skips the timed
     * wait screen before each poll.
     */
    public static boolean resetPending;
    /**
     * Holds packet codes, sub-codes and numeric constants, read by index everywhere in this class.
     * Several slots serve more than one role; for example, slot 10 (value 1) is both
     * sendPosition's code and the loop step and flag value, so editing one slot can change several
     * messages.
     */
    private static int[] opcodes;

    static {
        // Runs once when the class loads, so opcodes and pendingNames already exist before the
        // first getInstance or send call.
        Static.regClass(82);
        cinitclone();
    }

    /**
     * Rebuilds the opcodes table and replaces pendingNames with a new empty list, dropping any
     * names collected earlier. Call it after clears(), because every send method indexes opcodes.
     */
    public static void cinitclone() {
        initOpcodes();
        pendingNames = new ServerResponses();
    }

    /**
     * Returns the shared sender, building it on the first call. Later calls return the same object
     * until clears() resets the field.
     */
    public static PacketSender getInstance() {
        if (isNull(instance)) instance = new PacketSender();
        return instance;
    }

    // Packet of group opcodes[0] that carries the given sub-code as its first byte
    private static Packet newPacket(byte opcode) {
        // The group code goes into the Packet constructor and the sub-code is written first, so
        // anything the caller writes follows it. With group -29 (opcodes[0]), sendClientInfo's
        // sub-code -125 gives the bytes group -29 followed by payload -125. A failing write is
        // printed and the packet is still returned.
        Packet packet = new Packet((byte)opcodes[0]);
        new StringBuffer(StringCipher.decode("")).append(opcode).toString();
        try {
            packet.getOutStream().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    // Packet of group opcodes[1] that carries the given sub-code as its first byte
    private static Packet newPacketB(byte opcode) {
        // Same construction as newPacket, but with group code -28 (opcodes[1]). Sub-codes only
        // have meaning together with their group: -122 under this group is sendCommand134, while
        // -122 under group -29 is sendItem.
        Packet packet = new Packet((byte)opcodes[1]);
        new StringBuffer(StringCipher.decode("")).append(opcode).toString();
        try {
            packet.getOutStream().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    // Packet of group opcodes[2] that carries the given sub-code as its first byte
    private static Packet newPacketC(byte opcode) {
        // Same construction as newPacket, but with group code -30 (opcodes[2]). Several sub-codes
        // here, such as -108 and -104, also appear under group -28 with different payloads.
        Packet packet = new Packet((byte)opcodes[2]);
        new StringBuffer(StringCipher.decode("")).append(opcode).toString();
        try {
            packet.getOutStream().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * Describes the device to the server in group -29 with sub-code -125. The fields are: mode
     * byte, scale byte, soft-key flag, screen width and height as ints, uppercase-lock flag,
     * pointer flag, one system property string, a zero byte, a zero int, the language byte, a zero
     * int and a fixed string.
     */
    public void sendClientInfo() {
        try {
            Packet packet = newPacket((byte)opcodes[3]);
            packet.getOutStream().writeByte(GameMidlet.mode);
            packet.getOutStream().writeByte(ScaledCanvas.scale);
            packet.getOutStream().writeBoolean(GameScreen3.hasSoftKeys);
            packet.getOutStream().writeInt(GameScreen3.screenWidth);
            packet.getOutStream().writeInt(GameScreen3.screenHeight);
            packet.getOutStream().writeBoolean(TextInputField.uppercaseLock);
            packet.getOutStream().writeBoolean(GameScreen3.pointerSupported);
            // Reads a system property whose key comes from StringCipher. If the property is not
            // set, an empty string is sent in its place.
            packet.getOutStream().writeUTF(System.getProperties().getProperty(StringCipher.decrypt(""), ""));
            // The zero byte and the two zero ints come from opcodes[4], which is 0. The language
            // byte sits between the two ints.
            packet.getOutStream().writeByte(opcodes[4]);
            packet.getOutStream().writeInt(opcodes[4]);
            packet.getOutStream().writeByte(Labels.language);
            packet.getOutStream().writeInt(opcodes[4]);
            packet.getOutStream().writeUTF(StringCipher.decrypt(""));
            this.connection.enqueue(packet);
            // close runs only when every write and the enqueue succeed, because an IOException
            // jumps straight to the catch.
            packet.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Enqueues the client-info packet before the credentials packet, so the device details come
     * first in the queue. Both use group -29, with sub-codes -125 and then -127.
     */
    public void sendLogin(String login, String password, String deviceId) {
        getInstance().sendClientInfo();
        try {
            Packet packet = newPacket((byte)opcodes[5]);
            packet.getOutStream().writeUTF(login);
            packet.getOutStream().writeUTF(password);
            packet.getOutStream().writeUTF(deviceId);
            // Two empty strings follow the device id. After them comes a string loaded from the
            // record store under a key produced by StringCipher, then GameMidlet.level as a byte.
            packet.getOutStream().writeUTF("");
            packet.getOutStream().writeUTF("");
            packet.getOutStream().writeUTF(RecordStoreSync.loadString(StringCipher.decrypt("")));
            packet.getOutStream().writeByte(GameMidlet.level);
            this.connection.enqueue(packet);
            packet.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Plain code 118 with three strings in parameter order. sendDoorStatus uses the same code with
     * a string and a short instead, so the receiver must tell the two apart by context.
     */
    public void sendCategoryItem(String categoryName, String subCategoryName, String item) {
        try {
            Packet packet = new Packet((byte)opcodes[6]);
            packet.getOutStream().writeUTF(categoryName);
            packet.getOutStream().writeUTF(subCategoryName);
            packet.getOutStream().writeUTF(item);
            this.connection.enqueue(packet);
            packet.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Group -29, sub-code -122, followed by one string.
     */
    public void sendItem(String item) {
        try {
            Packet packet = newPacket((byte)opcodes[7]);
            packet.getOutStream().writeUTF(item);
            this.connection.enqueue(packet);
            packet.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Plain code -17 with an empty payload. There is no try block because nothing is written that
     * could throw an IOException.
     */
    public void sendCommand239() {
        Packet packet = new Packet((byte)opcodes[8]);
        this.connection.enqueue(packet);
        packet.close();
    }

    /**
     * Code 28 with model and player as two bytes. Any exception is swallowed without printing.
     */
    public void sendModelSelection(int model, int player) {
        Packet packet = new Packet((byte)opcodes[9]);
        try {
            packet.getOutStream().writeByte(model);
            packet.getOutStream().writeByte(player);
            this.connection.enqueue(packet);
            packet.close();
        } catch (Exception ex) {}
    }

    /**
     * Code 1 (opcodes[10]) with x and y as shorts, in that order.
     */
    public void sendPosition(int x, int y) {
        try {
            Packet packet = new Packet((byte)opcodes[10]);
            packet.getOutStream().writeShort(x);
            packet.getOutStream().writeShort(y);
            this.lastX = x;
            this.lastY = y;
            this.connection.enqueue(packet);
            packet.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a group -28 packet by hand with sub-code -126 first, the same layout that newPacketB
     * produces. The enqueue call sits after the try, so it runs even when a write has failed.
     */
    public void sendCategory(String category) {
        Packet packet = new Packet((byte)opcodes[1]);
        try {
            packet.getOutStream().writeByte(opcodes[11]);
            packet.getOutStream().writeUTF(category);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.enqueue(packet);
    }

    /**
     * Group -28, sub-code -125, then the category string, the request byte and the data byte. As
     * in sendCategory, the enqueue runs whatever the writes did.
     */
    public void sendCategoryRequest(String category, int request, int data) {
        Packet packet = new Packet((byte)opcodes[1]);
        try {
            packet.getOutStream().writeByte(opcodes[3]);
            packet.getOutStream().writeUTF(category);
            packet.getOutStream().writeByte(request);
            packet.getOutStream().writeByte(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connection.enqueue(packet);
    }

    /**
     * Group -28, sub-code -108, then the form as a short. The packet starts as null so that the
     * finally block can reach it, and close runs on both the success and the failure path.
     */
    public void sendForm(int form) {
        Packet packet = null;
        try {
            packet = newPacketB((byte)opcodes[12]);
            packet.getOutStream().writeShort(form);
            this.connection.enqueue(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Code 42 with post index and action as single bytes.
     */
    public void sendPostAction(int postIndex, int action) {
        Packet packet = null;
        try {
            packet = new Packet((byte)opcodes[13]);
            packet.getOutStream().writeByte(postIndex);
            packet.getOutStream().writeByte(action);
            this.connection.enqueue(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Code 94 with the target as a four-byte int, followed by the action byte.
     */
    public void sendTargetAction(int target, int action) {
        Packet packet = null;
        try {
            packet = new Packet((byte)opcodes[14]);
            packet.getOutStream().writeInt(target);
            packet.getOutStream().writeByte(action);
            this.connection.enqueue(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -109, then a category byte and a marker short. The same sub-code under
     * group -28 is sendMarkerPacket, which carries a single byte.
     */
    public void sendMarkerCategory(int category, int markerIndex) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[15]);
                packet.getOutStream().writeByte(category);
                packet.getOutStream().writeShort(markerIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -108, then the marker index as a short and the action as a byte.
     */
    public void sendMarkerAction(int markerIndex, int action) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[12]);
                packet.getOutStream().writeShort(markerIndex);
                packet.getOutStream().writeByte(action);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 15 with the choice index as a single byte.
     */
    public void sendChoice(int choiceIndex) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[16]);
                packet.getOutStream().writeByte(choiceIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 108 with the item index as a single byte.
     */
    public void sendItemIndex(int itemIndex) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[17]);
                packet.getOutStream().writeByte(itemIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 16 with one byte. It has the same layout as sendSlotChoice and differs only by code (16
     * against 17).
     */
    public void sendSlotIndex(int slotIndex) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[18]);
                packet.getOutStream().writeByte(slotIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 17 with one byte. The next code after sendSlotIndex's 16 marks a choice rather than an
     * index.
     */
    public void sendSlotChoice(int slotIndex) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[19]);
                packet.getOutStream().writeByte(slotIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 11 with the item index as a byte. After the send, a local follow-up runs for some item
     * kinds.
     */
    public void useItem(int itemIndex) {
        String label;
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[20]);
                packet.getOutStream().writeByte(itemIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
        // Runs after the packet is queued. itemIndex must be a valid index into GameState's items,
        // or the lookup throws even though the packet has already been sent. A non-null item whose
        // kindId equals 24 (opcodes[21]) triggers a World update and a setHost call with an empty
        // label.
        if (isNotNull(GameState.getInstance().items[itemIndex]) && isEqual(GameState.getInstance().items[itemIndex].info.kindId, opcodes[21])) {
            World.getInstance().update();
            label = "";
            SyncClient9.setHost(label);
        }
    }

    /**
     * Either shows a message or opens the dialog and sends code 14 with a length byte and a weight
     * int.
     */
    public void sendMeasurement(int length, int weight) {
        String label;
        // The message branch is taken only when the current setting is both unsupported and not
        // allowed. If either check passes, the packet is sent.
        if (isZero(Settings.isSupported(Settings.current) ? 1 : 0) && !isNonZero(Settings.isAllowed(Settings.current) ? 1 : 0)) {
            label = StringCipher.decode("");
            GameScreen3.showMessage(label);
        } else {
            GameScreen3.dialogManager.open();
            Packet packet = null;
            try {
                try {
                    packet = new Packet((byte)opcodes[22]);
                    packet.getOutStream().writeByte(length);
                    // The weight has a floor of 1 (opcodes[10]): a weight of 5 is sent as 5, while
                    // 0 or -3 is sent as 1.
                    if (isAbove(weight, opcodes[10])) {
                        packet.getOutStream().writeInt(weight);
                    } else {
                        packet.getOutStream().writeInt(opcodes[10]);
                    }
                    this.connection.enqueue(packet);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } finally {
                packet.close();
            }
        }
    }

    /**
     * Opens the dialog, then sends code 13 with the when and meal bytes and an optional event
     * short.
     */
    public void sendMeal(int when, int meal, int event) {
        GameScreen3.dialogManager.open();
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[23]);
                packet.getOutStream().writeByte(when);
                packet.getOutStream().writeByte(meal);
                // The event is appended only when it is greater than 1. Event 7 gives a payload of
                // two bytes plus a short, while event 1 or 0 leaves just the two bytes, so the
                // payload length tells the receiver whether an event is present.
                if (isAbove(event, opcodes[10])) {
                    packet.getOutStream().writeShort(event);
                }
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 41 with the action as a short.
     */
    public void sendAction(int action) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[24]);
                packet.getOutStream().writeShort(action);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -77, with nothing after the sub-code.
     */
    public void sendCommand179() {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[25]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 36 with an empty payload.
     */
    public void sendCommand36() {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[26]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 12 with item id and amount as two bytes.
     */
    public void sendItemAmount(int itemId, int amount) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[27]);
                packet.getOutStream().writeByte(itemId);
                packet.getOutStream().writeByte(amount);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 40 with the slot id as a short.
     */
    public void sendSlotId(int slotId) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[28]);
                packet.getOutStream().writeShort(slotId);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 29 with four bytes: type, category index, post index and player marker.
     */
    public void sendMarker(byte type, int categoryIndex, int PostIndex, int playerMarker) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[29]);
                packet.getOutStream().writeByte(type);
                packet.getOutStream().writeByte(categoryIndex);
                packet.getOutStream().writeByte(PostIndex);
                packet.getOutStream().writeByte(playerMarker);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 34 with the marker as a short.
     */
    public void sendPlayerMarker(short playerMarker) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[30]);
                packet.getOutStream().writeShort(playerMarker);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 92 with a short index and a string. sendDoorStatusPage shares code 92 but appends a
     * page byte.
     */
    public void sendStatus(short statusIndex, String value) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[31]);
                packet.getOutStream().writeShort(statusIndex);
                packet.getOutStream().writeUTF(value);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -103, then the page as one byte. Under group -28 the same sub-code is
     * sendCategoryItemId, which carries an int.
     */
    public void requestPage(int page) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[32]);
                packet.getOutStream().writeByte(page);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -107, with no further payload.
     */
    public void sendCommand149() {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[33]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -106, with no further payload. It is the next sub-code after
     * sendCommand149's -107.
     */
    public void sendCommand150() {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[34]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -105, then the page as an int. sendSlot uses -105 under group -28.
     */
    public void requestPageNumber(int page) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[35]);
                packet.getOutStream().writeInt(page);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -104, then one int. sendRegionItem uses -104 under group -28 with two
     * ints.
     */
    public void sendExtraItem(int item) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[36]);
                packet.getOutStream().writeInt(item);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Opens the dialog first, then sends code 19 followed by one score byte for each non-null
     * entry. No count is written. For example, [a, null, b] produces a.score and b.score, two
     * bytes in total.
     */
    public void sendScores(Post[] freeScores) {
        GameScreen3.dialogManager.open();
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[37]);
                for (int i = opcodes[4]; !isAtLeast(i, freeScores.length); ++i) {
                    if (isNotNull(freeScores[i])) {
                        packet.getOutStream().writeByte(freeScores[i].score);
                        continue;
                    }
                }
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 21 with the poolable flag, the bonus score and then the non-null scores. A null bonus
     * throws before anything is queued, but the dialog has already been opened by then.
     */
    public void sendScoresWithBonus(Post bonus, Post[] freeScores, boolean poolable) {
        GameScreen3.dialogManager.open();
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[38]);
                packet.getOutStream().writeBoolean(poolable);
                packet.getOutStream().writeByte(bonus.score);
                for (int i = opcodes[4]; !isAtLeast(i, freeScores.length); ++i) {
                    if (isNotNull(freeScores[i])) {
                        packet.getOutStream().writeByte(freeScores[i].score);
                        continue;
                    }
                }
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 20 with the same layout as sendScores, one byte per non-null entry and no count. Code
     * 20 (opcodes[39]) is also the minimum match count in sendItemSet.
     */
    public void sendScoreSelection(Post[] freeScores) {
        GameScreen3.dialogManager.open();
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[39]);
                for (int i = opcodes[4]; !isAtLeast(i, freeScores.length); ++i) {
                    if (isNotNull(freeScores[i])) {
                        packet.getOutStream().writeByte(freeScores[i].score);
                        continue;
                    }
                }
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Opens the dialog and sends code 22 with the bonus score byte.
     */
    public void sendBonus(Post bonus) {
        GameScreen3.dialogManager.open();
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[40]);
                packet.getOutStream().writeByte(bonus.score);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 44 with the time as an int.
     */
    public void sendTime(int time) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[41]);
                packet.getOutStream().writeInt(time);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 99 with the item as an int.
     */
    public void sendItemId(int item) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[42]);
                packet.getOutStream().writeInt(item);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 106 with the area as an int.
     */
    public void sendArea(int area) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[43]);
                packet.getOutStream().writeInt(area);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 107 with the item index as a single byte, unlike the int fields of the codes around it.
     */
    public void sendItemSlot(int itemIndex) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[44]);
                packet.getOutStream().writeByte(itemIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 66 with the action as an int. sendActionByte sends a one-byte action under code -12.
     */
    public void sendActionId(int action) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[45]);
                packet.getOutStream().writeInt(action);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 56 with an empty payload.
     */
    public void sendCommand56() {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[46]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 57 with an empty payload.
     */
    public void sendCommand57() {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[47]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 46 with an empty payload.
     */
    public void sendCommand46() {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[48]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 45 with the order number as an int, then a count byte, then one score byte for each
     * non-null entry.
     */
    public void sendOrder(int orderNumber, Post[] freeScores) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[49]);
                packet.getOutStream().writeInt(orderNumber);
                // The first pass counts non-null entries so that the count can go before the
                // scores. For example, [a, null, b, null] gives a count of 2, then a.score and
                // b.score.
                int notNullCount = opcodes[4];
                for (int i = opcodes[4]; !isAtLeast(i, freeScores.length); ++i) {
                    if (isNotNull(freeScores[i])) ++notNullCount;
                }
                packet.getOutStream().writeByte(notNullCount);
                for (int i = opcodes[4]; !isAtLeast(i, freeScores.length); ++i) {
                    if (isNotNull(freeScores[i])) {
                        packet.getOutStream().writeByte(freeScores[i].score);
                        continue;
                    }
                }
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Chooses a layout from whether each list is empty. Nothing is sent when distance is 0 or when
     * both lists are empty.
     */
    public void sendTargets(ServerResponses buildings, ServerResponses players, int distance) {
        Packet packet = null;
        // A distance of 0 returns before any packet is built.
        if (!isNonZero(distance)) return;
        try {
            if (isPositive(buildings.size()) && isPositive(players.size())) {
                // With both lists non-empty, distance 1 selects code 4 and distance 2 selects code
                // 73. Any other distance leaves the packet null, and the first write then throws
                // into the silent catch.
                if (isEqual(distance, opcodes[10])) {
                    packet = new Packet((byte)opcodes[50]);
                } else if (isEqual(distance, opcodes[51])) {
                    packet = new Packet((byte)opcodes[52]);
                }
                // The building count goes first, then one jitter byte per building, then one
                // player id int per player. No player count is written, so the ids simply run to
                // the end of the payload.
                packet.getOutStream().writeByte(buildings.size());
                for (int i = opcodes[4]; !isAtLeast(i, buildings.size()); ++i) {
                    Actor building = (Actor)buildings.elementAt(i);
                    packet.getOutStream().writeByte(building.jitter);
                }
                for (int i = opcodes[4]; !isAtLeast(i, players.size()); ++i) {
                    GameState player = (GameState)players.elementAt(i);
                    if (isNotNull(player)) {
                        packet.getOutStream().writeInt(player.id);
                        continue;
                    }
                    // A null player is sent as id -1 (opcodes[53]), which keeps one int per list
                    // slot.
                    packet.getOutStream().writeInt(opcodes[53]);
                }
            } else if (isPositive(buildings.size())) {
                // With only buildings, code 60 carries just the jitter bytes and no count.
                packet = new Packet((byte)opcodes[54]);
                for (int i = opcodes[4]; !isAtLeast(i, buildings.size()); ++i) {
                    Actor building = (Actor)buildings.elementAt(i);
                    packet.getOutStream().writeByte(building.jitter);
                }
            } else if (isPositive(players.size())) {
                // With only players, code 61 carries the ids. Unlike the combined branch, a null
                // entry here throws, and the packet is not sent.
                packet = new Packet((byte)opcodes[55]);
                for (int i = opcodes[4]; !isAtLeast(i, players.size()); ++i) {
                    GameState player = (GameState)players.elementAt(i);
                    packet.getOutStream().writeInt(player.id);
                }
            }
            // This return is reached only when neither list had entries.
            if (!isNotNull(packet)) return;
            this.connection.enqueue(packet);
        } catch (Exception ex) {}
    }

    /**
     * Code -14 with the inventory slot as a short.
     */
    public void sendInventorySlot(int inventorySlot) {
        Packet packet = null;
        for (int i = opcodes[4]; !isAtLeast(i, World.entries.size()); ++i) {
            World.entries.elementAt(i);
        }
        try {
            try {
                packet = new Packet((byte)opcodes[56]);
                packet.getOutStream().writeShort(inventorySlot);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code -12 with the action as one byte.
     */
    public void sendActionByte(int action) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[57]);
                packet.getOutStream().writeByte(action);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code -9 with an empty payload.
     */
    public void sendCommand247() {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[58]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code -10 with an empty payload.
     */
    public void sendCommand246() {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[59]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 47 with the order number and the tab as two bytes.
     */
    public void sendTabSelection(int orderNumber, int tab, int rowIndex) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[60]);
                packet.getOutStream().writeByte(orderNumber);
                packet.getOutStream().writeByte(tab);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code -23 with one string.
     */
    public void sendCategoryName(String category) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[61]);
                packet.getOutStream().writeUTF(category);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -78, then the menu name string.
     */
    public void sendMenuName(String menuName) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[62]);
                packet.getOutStream().writeUTF(menuName);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -122, with no further payload. The same sub-code under group -29 is
     * sendItem.
     */
    public void sendCommand134() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[7]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -121, with no further payload.
     */
    public void sendCommand135() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[63]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -120, with no further payload.
     */
    public void sendCommand136() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[64]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -119, with no further payload.
     */
    public void sendCommand137() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[65]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -101, with no further payload.
     */
    public void sendCommand155() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[66]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 43 with the player as an int.
     */
    public void sendPlayerId(int player) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[67]);
                packet.getOutStream().writeInt(player);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 59 with one string.
     */
    public void sendValue(String value) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[68]);
                packet.getOutStream().writeUTF(value);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 80 with the screen as an int.
     */
    public void sendScreen(int screen) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[69]);
                packet.getOutStream().writeInt(screen);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 81 with the menu as an int, the next code after sendScreen's 80.
     */
    public void sendMenu(int menu) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[70]);
                packet.getOutStream().writeInt(menu);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 65 with one int.
     */
    public void sendPacketId(int getPacketId) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[71]);
                packet.getOutStream().writeInt(getPacketId);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 68 with the genre as an int.
     */
    public void sendGenre(int genre) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[72]);
                packet.getOutStream().writeInt(genre);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -79, then the drop index as an int. Under group -28 the same sub-code is
     * sendCommand177, which has no payload.
     */
    public void sendDrop(int dropIndex) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[73]);
                packet.getOutStream().writeInt(dropIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 79 with the message string.
     */
    public void sendMessage(String mes) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[74]);
                packet.getOutStream().writeUTF(mes);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -109, then one byte.
     */
    public void sendMarkerPacket(int markerPacketId) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[15]);
                packet.getOutStream().writeByte(markerPacketId);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -93, then one byte. sendSenderRequest uses -93 under group -28 with a
     * string.
     */
    public void sendExtraMarkerPacket(int markerPacketId) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[75]);
                packet.getOutStream().writeByte(markerPacketId);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -87, then the page as one byte. sendItemText uses -87 under group -28.
     */
    public void sendPageIndex(int page) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[76]);
                packet.getOutStream().writeByte(page);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -86, then the model as one byte.
     */
    public void sendModel(int model) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[77]);
                packet.getOutStream().writeByte(model);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 74 with GameState's current state byte, read when the method is called.
     */
    public void sendPlayerState() {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[78]);
                packet.getOutStream().writeByte(GameState.getInstance().state);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -88, with no further payload. sendTarget uses -88 under group -28.
     */
    public void sendCommand168() {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[79]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -76, then one boolean.
     */
    public void sendResult(boolean result) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[80]);
                packet.getOutStream().writeBoolean(result);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 83 with an empty payload.
     */
    public void sendCommand83() {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[81]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -85, with no further payload. sendMealRequest uses -85 under group -28.
     */
    public void sendCommand171() {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[82]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 100 with the item as one byte.
     */
    public void sendItemCode(int item) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[83]);
                packet.getOutStream().writeByte(item);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 25 with a count byte, then each element's id as an int. Every element must be a
     * GameState; a different type or a null entry throws, and the packet is not sent.
     */
    public void sendPlayerList(ServerResponses buildings) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[84]);
                packet.getOutStream().writeByte(buildings.size());
                for (int i = opcodes[4]; !isAtLeast(i, buildings.size()); ++i) {
                    GameState player = (GameState)buildings.elementAt(i);
                    packet.getOutStream().writeInt(player.id);
                }
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -84, with no further payload.
     */
    public void sendCommand172() {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[85]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -83, then one string.
     */
    public void sendExtraMessage(String mes) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[86]);
                packet.getOutStream().writeUTF(mes);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 23 with the message string.
     */
    public void sendChatMessage(String mes) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[87]);
                packet.getOutStream().writeUTF(mes);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 24 with the name string.
     */
    public void sendName(String name) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[21]);
                packet.getOutStream().writeUTF(name);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 93 with the url, then a constant zero byte (opcodes[4]).
     */
    public void sendUrl(String url, int section) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[88]);
                packet.getOutStream().writeUTF(url);
                packet.getOutStream().writeByte(opcodes[4]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code -20 with one string.
     */
    public void sendReferrer(String referrer) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[89]);
                packet.getOutStream().writeUTF(referrer);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code -21 with one string. sendCredentials uses the same code and adds a trailing byte.
     */
    public void sendText(String value) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[90]);
                packet.getOutStream().writeUTF(value);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code -22 with two strings, referer first and then location.
     */
    public void sendLocation(String referer, String location) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[91]);
                packet.getOutStream().writeUTF(referer);
                packet.getOutStream().writeUTF(location);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code -19 with the spell string.
     */
    public void sendSpell(String spell) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[92]);
                packet.getOutStream().writeUTF(spell);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -99, then the sender and target strings.
     */
    public void sendSenderTarget(String senderName, String target) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[93]);
                packet.getOutStream().writeUTF(senderName);
                packet.getOutStream().writeUTF(target);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -67, then the referer, the byte count of name as an int, the raw name
     * bytes and one data byte. The int prefix marks where the raw bytes end.
     */
    public void sendData(String referer, byte[] name, byte data) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[94]);
                packet.getOutStream().writeUTF(referer);
                packet.getOutStream().writeInt(name.length);
                packet.getOutStream().write(name);
                packet.getOutStream().write(data);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -65, then the sender string.
     */
    public void sendSender(String sender) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[95]);
                packet.getOutStream().writeUTF(sender);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -70, then one byte. sendItemQuery uses -70 under group -28 with a
     * string.
     */
    public void sendDataByte(int data) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[96]);
                packet.getOutStream().writeByte(data);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -97. The page int is written before the value string, the reverse of the
     * parameter order.
     */
    public void sendValuePage(String value, int page) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[97]);
                packet.getOutStream().writeInt(page);
                packet.getOutStream().writeUTF(value);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -115, then the tab as an int.
     */
    public void sendTab(int tab) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[98]);
                packet.getOutStream().writeInt(tab);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -113, with no further payload.
     */
    public void sendCommand143() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[99]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -112, with no further payload.
     */
    public void sendCommand144() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[100]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -111, with no further payload.
     */
    public void sendCommand145() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[101]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -114, with no further payload.
     */
    public void sendCommand142() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[102]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -63, then the window index as an int.
     */
    public void sendWindowIndex(int windowIndex) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[103]);
                packet.getOutStream().writeInt(windowIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -61, then the gate as an int. sendSelectedTabWithSender uses -61 under
     * group -28.
     */
    public void sendGate(int gate) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[104]);
                packet.getOutStream().writeInt(gate);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -62, then an int. sendCommand194 uses -62 under group -28 with no
     * payload.
     */
    public void sendWindowUpdate(int windowIndex) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[105]);
                packet.getOutStream().writeInt(windowIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -30, sub-code -60, then an int. sendSelectedTabUpdate uses -60 under group -28.
     */
    public void sendWindowSelection(int windowIndex) {
        Packet packet = null;
        try {
            try {
                packet = newPacketC((byte)opcodes[106]);
                packet.getOutStream().writeInt(windowIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -95, then the sender string.
     */
    public void sendSenderName(String sender) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[107]);
                packet.getOutStream().writeUTF(sender);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -94, then the sender string and the target as a byte.
     */
    public void sendSenderWithTarget(String sender, int target) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[108]);
                packet.getOutStream().writeUTF(sender);
                packet.getOutStream().writeByte(target);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -93, then the sender string.
     */
    public void sendSenderRequest(String sender) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[75]);
                packet.getOutStream().writeUTF(sender);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -92, with no further payload.
     */
    public void sendCommand164() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[109]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -90, then the page as an int.
     */
    public void sendPage(int page) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[110]);
                packet.getOutStream().writeInt(page);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -89, then the amount as an int.
     */
    public void sendAmount(int amount) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[111]);
                packet.getOutStream().writeInt(amount);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -91, with no further payload.
     */
    public void sendCommand165() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[112]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -88, then x, y and experience as three single bytes.
     */
    public void sendTarget(int targetX, int targetY, int experience) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[79]);
                packet.getOutStream().writeByte(targetX);
                packet.getOutStream().writeByte(targetY);
                packet.getOutStream().writeByte(experience);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -87, then the item string.
     */
    public void sendItemText(String item) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[76]);
                packet.getOutStream().writeUTF(item);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -70, then the item string.
     */
    public void sendItemQuery(String item) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[96]);
                packet.getOutStream().writeUTF(item);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -68, with no further payload.
     */
    public void sendCommand188() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[113]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -69, with no further payload.
     */
    public void sendCommand187() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[114]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -62, with no further payload.
     */
    public void sendCommand194() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[105]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -85, then the request byte and the meal as an int.
     */
    public void sendMealRequest(int request, int meal) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[82]);
                packet.getOutStream().writeByte(request);
                packet.getOutStream().writeInt(meal);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -105, then the slot id as an int.
     */
    public void sendSlot(int slotId) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[35]);
                packet.getOutStream().writeInt(slotId);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -102, then the item id as an int.
     */
    public void sendItemNumber(int itemId) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[115]);
                packet.getOutStream().writeInt(itemId);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -104, then region and item as two ints.
     */
    public void sendRegionItem(int region, int item) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[36]);
                packet.getOutStream().writeInt(region);
                packet.getOutStream().writeInt(item);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -103, then one int.
     */
    public void sendCategoryItemId(int categoryItemId) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[32]);
                packet.getOutStream().writeInt(categoryItemId);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -82, with no further payload.
     */
    public void sendCommand174() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[116]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -79, with no further payload.
     */
    public void sendCommand177() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[73]);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 102 with the post's score byte and then an int value. A null post throws before
     * anything is queued.
     */
    public void sendPostValue(Post typeValue, int value) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[117]);
                packet.getOutStream().writeByte(typeValue.score);
                packet.getOutStream().writeInt(value);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 104 with the event as an int.
     */
    public void sendEvent(int event) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[118]);
                packet.getOutStream().writeInt(event);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 105 with the model as an int.
     */
    public void sendModelId(int model) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[119]);
                packet.getOutStream().writeInt(model);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -72, then World.selectedTab as one byte, read at call time.
     */
    public void sendSelectedTab() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[120]);
                packet.getOutStream().writeByte(World.selectedTab);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -61, then the selected tab byte and the sender string.
     */
    public void sendSelectedTabWithSender(String sender) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[104]);
                packet.getOutStream().writeByte(World.selectedTab);
                packet.getOutStream().writeUTF(sender);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code -60, then the selected tab byte.
     */
    public void sendSelectedTabUpdate() {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[106]);
                packet.getOutStream().writeByte(World.selectedTab);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 110 with one optional lead score, then every score whose type is 455 or 456.
     */
    public void sendFilteredScores(Post[] freeScores) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[121]);
                // Only the first entry of either of the two first types is sent
                for (int i = opcodes[4]; !isAtLeast(i, freeScores.length); ++i) {
                    if (isNotNull(freeScores[i]) && (isEqual(freeScores[i].info.typeId, opcodes[122]) || isEqual(freeScores[i].info.typeId, opcodes[20]))) {
                        packet.getOutStream().writeByte(freeScores[i].score);
                        break;
                    }
                }
                // This second pass collects every match rather than stopping at the first. With
                // typeIds [11, 10, 455, 456], the first pass writes index 0 only, and this pass
                // writes indices 2 and 3, giving three bytes in total.
                for (int i = opcodes[4]; !isAtLeast(i, freeScores.length); ++i) {
                    if (isNotNull(freeScores[i]) && (isEqual(freeScores[i].info.typeId, opcodes[123]) || isEqual(freeScores[i].info.typeId, opcodes[124])))
                        packet.getOutStream().writeByte(freeScores[i].score);
                }
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Opens the dialog, then sends code 111 with the bonus score followed by every non-null score
     * whose type is 455, 456 or 457.
     */
    public void sendBonusScores(Post bonus, Post[] freeScores) {
        GameScreen3.dialogManager.open();
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[125]);
                packet.getOutStream().writeByte(bonus.score);
                for (int i = opcodes[4]; !isAtLeast(i, freeScores.length); ++i) {
                    if (isNotNull(freeScores[i]) && (isEqual(freeScores[i].info.typeId, opcodes[123]) || isEqual(freeScores[i].info.typeId, opcodes[124]) || isEqual(freeScores[i].info.typeId, opcodes[126]))) {
                        packet.getOutStream().writeByte(freeScores[i].score);
                    }
                }
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Opens the dialog and builds code 112 with the type score, then one byte for each item of
     * type 454.
     */
    public void sendItemSet(Post typeValue, Post[] items) {
        Packet packet;
        int i;
        int k;
        GameScreen3.dialogManager.open();
        packet = null;
        try {
            packet = new Packet((byte)opcodes[127]);
            packet.getOutStream().writeByte(typeValue.score);
            // k counts the item bytes written so that the threshold below can test it. For
            // example, 19 matching items trigger the message and nothing is sent, while 20
            // matching items are sent.
            k = opcodes[4];
            for (i = opcodes[4]; !isAtLeast(i, items.length); ++i) {
                if (isNotNull(items[i]) && isEqual(items[i].info.typeId, opcodes[128])) {
                    packet.getOutStream().writeByte(items[i].score);
                    ++k;
                }
            }
            // Too few matching items: the packet is not sent
            if (isBelow(k, opcodes[39])) {
                GameScreen3.showMessage(Labels.tooFewItems);
            } else {
                this.connection.enqueue(packet);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Code 113 with the form as a short.
     */
    public void sendFormId(int form) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[129]);
                packet.getOutStream().writeShort(form);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code -21 with one string made of user, a separator from StringCipher and password joined
     * together, then one data byte. A null user or password turns into the text "null" inside the
     * string. Exceptions are dropped silently.
     */
    public void sendCredentials(String user, String password, byte data) {
        String getPacketId = String.valueOf(new StringBuilder(String.valueOf(user)).append(StringCipher.decode("")).append(password));
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[90]);
                packet.getOutStream().writeUTF(getPacketId);
                packet.getOutStream().writeByte(data);
                this.connection.enqueue(packet);
            } catch (Exception ex) {}
        } finally {
            packet.close();
        }
    }

    /**
     * Code 118 with the status string written before the door short, the reverse of the parameter
     * order.
     */
    public void sendDoorStatus(short door, String status) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[6]);
                packet.getOutStream().writeUTF(status);
                packet.getOutStream().writeShort(door);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 119 with the status index written as one byte, although the parameter is a short.
     */
    public void sendStatusIndex(short statusIndex) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[130]);
                packet.getOutStream().writeByte(statusIndex);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 121 with the menu byte, then the value string.
     */
    public void sendMenuValue(byte menu, String value) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[131]);
                packet.getOutStream().writeByte(menu);
                packet.getOutStream().writeUTF(value);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Group -28, sub-code 122, then the order number and the door as two bytes.
     * sendDefaultEquipTab shares this group and sub-code and writes 4 where this method writes the
     * order number.
     */
    public void sendOrderDoor(byte orderNumber, short door) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[132]);
                packet.getOutStream().writeByte(orderNumber);
                packet.getOutStream().writeByte(door);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 92 with the door short, the status string and the page byte. sendStatus uses code 92
     * without the trailing byte.
     */
    public void sendDoorStatusPage(short door, String status, byte page) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[31]);
                packet.getOutStream().writeShort(door);
                packet.getOutStream().writeUTF(status);
                packet.getOutStream().writeByte(page);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 123 with seven strings in parameter order. close runs only when every write and the
     * enqueue succeed.
     */
    public void sendRegistration(String username, String password, String mac, String vkCid, String factPass, String email, String clientId) {
        Packet packet = null;
        try {
            packet = new Packet((byte)opcodes[133]);
            packet.getOutStream().writeUTF(username);
            packet.getOutStream().writeUTF(password);
            packet.getOutStream().writeUTF(mac);
            packet.getOutStream().writeUTF(vkCid);
            packet.getOutStream().writeUTF(factPass);
            packet.getOutStream().writeUTF(email);
            packet.getOutStream().writeUTF(clientId);
            this.connection.enqueue(packet);
            packet.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Group -28, sub-code 122, then a constant byte 4 (opcodes[50]) and the tab byte.
     */
    public void sendDefaultEquipTab(byte defaultEquipTab) {
        Packet packet = null;
        try {
            try {
                packet = newPacketB((byte)opcodes[132]);
                packet.getOutStream().writeByte(opcodes[50]);
                packet.getOutStream().writeByte(defaultEquipTab);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Opens the dialog, then sends code 124 with the actions byte and a payload that depends on
     * it.
     */
    public void sendFeat(byte actions, Post heroFeat, Post targetSlot, Post[] postList) {
        GameScreen3.dialogManager.open();
        Packet packet = null;
        try {
            packet = new Packet((byte)opcodes[134]);
            packet.getOutStream().writeByte(actions);
            // actions 0 sends the hero feat score, the target slot score and all non-null post
            // scores. The loop steps by 1 (opcodes[10]).
            if (isZero(actions)) {
                packet.getOutStream().writeByte(heroFeat.score);
                packet.getOutStream().writeByte(targetSlot.score);
                for (int i = opcodes[4]; !isAtLeast(i, postList.length); i = (byte) (i + opcodes[10])) {
                    if (isNotNull(postList[i])) {
                        packet.getOutStream().writeByte(postList[i].score);
                    }
                }
            } else if (isEqual(actions, opcodes[10])) {
                // actions 1 omits the hero feat and sends only the target slot score and the post
                // scores.
                packet.getOutStream().writeByte(targetSlot.score);
                for (int i = opcodes[4]; !isAtLeast(i, postList.length); i = (byte) (i + opcodes[10])) {
                    if (isNotNull(postList[i])) {
                        packet.getOutStream().writeByte(postList[i].score);
                    }
                }
            } else if (isEqual(actions, opcodes[51]) || isEqual(actions, opcodes[135])) {
                // actions 2 or 3 sends only the target slot score. Any other value sends just the
                // actions byte.
                packet.getOutStream().writeByte(targetSlot.score);
            }
            this.connection.enqueue(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Opens the dialog, then sends code 126 with one byte per non-null score and no count.
     */
    public void sendScoreList(Post[] freeScores) {
        GameScreen3.dialogManager.open();
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[136]);
                for (int i = opcodes[4]; !isAtLeast(i, freeScores.length); ++i) {
                    if (isNotNull(freeScores[i])) {
                        packet.getOutStream().writeByte(freeScores[i].score);
                        continue;
                    }
                }
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 125 with a leading byte of 1 and then a short. sendItemShort shares code 125 and writes
     * 2 there, so that first byte tells the two messages apart.
     */
    public void sendShortValue(short value) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[137]);
                packet.getOutStream().writeByte(opcodes[10]);
                packet.getOutStream().writeShort(value);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 125 with a leading byte of 2 (opcodes[51]) and then the item as a short.
     */
    public void sendItemShort(int item) {
        Packet packet = null;
        try {
            try {
                packet = new Packet((byte)opcodes[137]);
                packet.getOutStream().writeByte(opcodes[51]);
                packet.getOutStream().writeShort(item);
                this.connection.enqueue(packet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            packet.close();
        }
    }

    /**
     * Code 117 with a zero byte and then the speed byte.
     */
    public void sendSpeed(int speed) {
        Packet packet = null;
        try {
            packet = new Packet((byte)opcodes[138]);
            packet.getOutStream().writeByte(opcodes[4]);
            packet.getOutStream().writeByte(speed);
            this.connection.enqueue(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Polls the server until the item data has been received and applied
    public static void runUpdateLoop() {
        // The loop runs while loaded is true. It ends only through the successful parse below, so
        // a failed round repeats after the next pause.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // The wait screen appears only until a hello has been sent, because resetPending
                // stays true from then on.
                if (isZero(resetPending ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // Pauses 3120 ms before each attempt, including the first. This blocks the calling
                // thread, and an InterruptedException falls to the silent outer catch, after which
                // the loop runs again.
                Thread.sleep(3120L);
                String host = StringCipher.decode("");
                int port = opcodes[139];
                // Connects to the port stored in opcodes[139] (6666), using a host string from
                // StringCipher. try-with-resources closes the socket at the end of each round.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is true because opcodes[10] is 1, so each println reaches the
                    // socket at once without an explicit flush.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (boolean)(opcodes[10] != 0));
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The hello is sent only while not logged in. resetPending is then set so that
                    // later rounds skip the wait screen.
                    if (isZero(loggedIn ? 1 : 0)) {
                        printWriter.println(LoginScreen2.clientHello);
                        resetPending = (boolean)(opcodes[10] != 0);
                    }
                    // Compares the trimmed first reply line with a fixed token. If the server
                    // closes without replying, readLine returns null, trim throws, and the failure
                    // message is shown through the catch below.
                    loggedIn = bufferedReader.readLine().trim().equals(StringCipher.decode(""));
                    if (isNonZero(loggedIn ? 1 : 0)) {
                        String name = bufferedReader.readLine();
                        String lineCountText = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, which is handled by
                        // the same catch. A count of 0 reads no body lines and leaves the buffer
                        // empty.
                        int lineCount = Integer.parseInt(lineCountText);
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = opcodes[4]; !isAtLeast(j, lineCount); ++j) {
                            String nextLine = bufferedReader.readLine();
                            stringBuffer.append(nextLine).append(StringCipher.decode(""));
                        }
                        String text = bufferedReader.readLine();
                        // Name, joined body and trailing text are added to messages3 as three
                        // consecutive elements.
                        GameScreen4.messages3.addElement(name);
                        GameScreen4.messages3.addElement(stringBuffer.toString());
                        GameScreen4.messages3.addElement(text);
                        String viewText = bufferedReader.readLine();
                        String line = bufferedReader.readLine();
                        // The name line is split on a separator from StringCipher, and each part
                        // is trimmed and appended to pendingNames. The names are kept even if the
                        // item parse below fails.
                        String[] nameList = NetworkClient4.split(line, StringCipher.decode(""));
                        for (int k = opcodes[4]; !isAtLeast(k, nameList.length); ++k) {
                            pendingNames.addElement(nameList[k].trim());
                        }
                        GameScreen3.activeDialog = null;
                        try {
                            String[] entries = NetworkClient4.split(viewText, StringCipher.decode(""));
                            // All five arrays are replaced before parsing, so a failure part-way
                            // leaves GameMidlet holding partly filled arrays.
                            GameMidlet.itemNames = new String[entries.length];
                            GameMidlet.itemValues = new String[entries.length];
                            GameMidlet.itemCodes = new short[entries.length];
                            GameMidlet.itemFlags = new byte[entries.length];
                            GameMidlet.itemIds = new int[entries.length];
                            for (int k = opcodes[4]; !isAtLeast(k, entries.length); ++k) {
                                // Each entry needs at least four fields: name at index 0, value at
                                // 1, a short code at 2 and a byte flag at 3. A shorter entry or a
                                // non-numeric field throws into the catch below.
                                String[] fields = NetworkClient4.split(entries[k].trim(), StringCipher.decode(""));
                                GameMidlet.itemNames[k] = fields[opcodes[4]];
                                GameMidlet.itemValues[k] = fields[opcodes[10]];
                                GameMidlet.itemCodes[k] = Short.parseShort(fields[opcodes[51]]);
                                GameMidlet.itemFlags[k] = Byte.parseByte(fields[opcodes[135]]);
                                // The item id is the entry's position in the list, so ids run from
                                // 0 in the order received.
                                GameMidlet.itemIds[k] = k;
                            }
                            // Items are saved, the record store is cleared, objects are rebuilt
                            // and the main menu is entered. Only then is loaded cleared, which
                            // ends the loop.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            loaded = opcodes[4] != 0;
                        } catch (Exception e) {
                            // On a parse failure loaded stays true, so the whole request runs
                            // again after the next pause.
                            GameScreen3.showTimedMessage(StringCipher.decrypt(""));
                        }
                    } else {
                        // When the status check fails, the next line is shown to the user as the
                        // server's message.
                        GameScreen3.showTimedMessage(bufferedReader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String value = StringCipher.decode("");
                    GameScreen3.showTimedMessage(value);
                }
            } catch (Exception ex) {}
        }
    }

    // Packet codes and other constants used above
    private static void initOpcodes() {
        // Holds indices 0 to 139, and each slot is assigned below. Values up to 127 are cast to
        // byte when used as codes, while 454 to 457 are used only as type ids and 6666 only as a
        // port.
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
     * Thin comparison wrappers used by the conditions above. Each one returns the plain Java
     * comparison of its arguments.
     */
    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isBelow(int n, int n2) {
        return n < n2;
    }

    private static boolean isAbove(int n, int n2) {
        return n > n2;
    }

    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    /**
     * Drops the singleton and resets all static state. opcodes and pendingNames become null, so
     * cinitclone must be called before any send or before runUpdateLoop; otherwise indexing
     * opcodes throws a NullPointerException.
     */
    public static void clears(){
        instance = null;
        loaded = false;
        loggedIn = false;
        pendingNames = null;
        resetPending = false;
        opcodes = null;
    }
}
