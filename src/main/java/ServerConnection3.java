/*
 * Builds and queues the client's outgoing network messages. Each send method creates a Packet
 * whose first byte comes from the shared opcodes table, writes its arguments in a fixed order
 * through the packet's output, hands the packet to the NetLink captured by the constructor, and
 * closes it. Some methods wrap their message in one of three outer opcodes (table entries 0, 1 and
 * 2) and put a one-byte sub-opcode first, using the beginPacket helpers. The table and the name
 * list are built by initStatics, which the static initializer runs on class load; clears() sets
 * them to null, so initStatics must run again before any send. pollServer is a separate static
 * loop that uses the loggedIn, authenticated and sentHello flags to fetch notices and a settings
 * table from an info server over a plain socket.
 */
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
 * All sends go through one NetLink, so the order of calls on this class is the order in which
 * packets reach that link's queue.
 */
public final class ServerConnection3
{

	/**
	 * Taken once from NetLink.getInstance() in the constructor; an instance keeps that link for as
	 * long as it lives.
	 */
	private NetLink    link;
	/**
	 * Set only by sendViewSize, after both shorts of the new size have been written into the
	 * packet.
	 */
	private int        viewWidth;
	private int        viewHeight;
    /**
     * pollServer keeps looping while this is true; it is cleared after a reply has been parsed and
     * applied, and by clears().
     */
    public static boolean loggedIn          = false;
    /**
     * Holds the result of the last reply's first line; while it is true pollServer does not write
     * the greeting when it opens a connection.
     */
    public static boolean authenticated     = false;
    /**
     * Receives the trimmed names from each reply that pollServer parses; entries are appended and
     * never deduplicated, and the list is null between clears() and the next initStatics().
     */
    public static ObjectList names;
    /**
     * Becomes true once pollServer has written the greeting; until then each pass calls
     * GameCanvas.refreshStatus() first.
     */
    public static boolean sentHello = false;
    /**
     * Every opcode, sub-opcode, loop start, threshold and sentinel in this class is read from this
     * table by index, for example index 4 is 0, index 10 is 1, index 51 is 2 and index 53 is -1.
     */
    private static int[] opcodes;

    static {
        // Runs once when the class loads, so the table and the name list exist before the first
        // packet is built.
        Static.regClass(82);
        initStatics();
    }

    /**
     * Rebuilds the opcode table and starts a new empty name list; the only way to restore state
     * after clears() has set both to null.
     */
    public static void initStatics() {
        initOpcodes();
        names = new ObjectList();
    }

    /**
     * Captures the link at construction; getInstance() calls this lazily, so the link in use is
     * whichever NetLink.getInstance() returned at that moment.
     */
    public ServerConnection3() {
        link = NetLink.getInstance();
    }

    /**
     * Builds a packet under the outer opcode at index 0 (value -29) and writes b as its first
     * payload byte, so callers only append their own fields. A write failure is printed, and the
     * packet is returned anyway.
     */
    private static Packet beginPacket(final byte b) {
        final Packet packet = new Packet((byte) ServerConnection3.opcodes[0]);
        // The StringBuffer built here is discarded; the only effect on the packet is the writeByte
        // below.
        new StringBuffer(TextDecoder.decryptString("")).append(b).toString();
        try {
            packet.getOutput().writeByte(b);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * Same as beginPacket but under the outer opcode at index 1 (value -28); sendText and
     * sendTargetAction build the same layout by hand.
     */
    private static Packet beginPacketAlt(final byte b) {
        final Packet packet = new Packet((byte) ServerConnection3.opcodes[1]);
        new StringBuffer(TextDecoder.decryptString("")).append(b).toString();
        try {
            packet.getOutput().writeByte(b);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * Same layout again under the outer opcode at index 2 (value -30); a sub-opcode byte value can
     * appear under more than one of the three envelopes and means a different message in each.
     */
    private static Packet beginPacketRaw(final byte opcode) {
        final Packet packet = new Packet((byte)ServerConnection3.opcodes[2]);
        new StringBuffer(TextDecoder.decryptString("")).append(opcode).toString();
        try {
            packet.getOutput().writeByte(opcode);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

	/**
	 * Sends the device description as sub-opcode index 3 (value -125) in the beginPacket envelope.
	 * Fields go out in this order: item kind byte, scale byte, soft-key flag, width int, height
	 * int, sound flag, pointer flag, one system property as UTF, byte 0, int 0, client flag byte,
	 * int 0, a fixed UTF string.
	 */
	public void sendLogin() {
        try {
            final Packet packet = beginPacket((byte) ServerConnection3.opcodes[3]);
            packet.getOutput().writeByte(ClientSettings.itemKind);
            packet.getOutput().writeByte(DisplayInfo.scale);// scale
            packet.getOutput().writeBoolean(GameCanvas.hasSoftKeys); // has soft keys
            // Width and height are written as four-byte ints here, unlike sendViewSize, which
            // writes them as shorts.
            packet.getOutput().writeInt(GameCanvas.screenWidth); // screen width
            packet.getOutput().writeInt(GameCanvas.screenHeight); // screen height
            packet.getOutput().writeBoolean(SoundPlayer.active);
            packet.getOutput().writeBoolean(GameCanvas.pointerSupported);
            // System.getProperty returns null for an unknown key; the resulting exception from
            // writeUTF would be caught below and the packet never queued.
            packet.getOutput().writeUTF(System.getProperty(TextDecoder.decryptString("")));
            // Index 4 of the table is 0, so this byte and the two ints below are zero-valued
            // placeholders in the fixed layout.
            packet.getOutput().writeByte(ServerConnection3.opcodes[4]);
            packet.getOutput().writeInt(ServerConnection3.opcodes[4]);
            packet.getOutput().writeByte(GameText.clientFlag);
            packet.getOutput().writeInt(ServerConnection3.opcodes[4]);
            packet.getOutput().writeUTF(TextDecoder.decryptString(""));
            // The packet is queued before it is closed; if any write above throws, control jumps
            // to the catch and neither call happens.
            this.link.enqueue(packet);
            packet.close();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Sends the login details under sub-opcode index 5 (value -127) of the beginPacket envelope,
	 * always preceded by a full sendLogin on the shared instance.
	 */
	public void sendCredentials(String username, String password, String cred) {
		// Goes through getInstance() rather than this, so the device packet is queued on the
		// singleton's link before the credential packet built below.
		getInstance().sendLogin();
		try {
            final Packet packet = beginPacket((byte) ServerConnection3.opcodes[5]);
			// Username, password and the third credential go out as three UTF strings in that
			// order; the server reads them by position.
			packet.getOutput().writeUTF(username);
            packet.getOutput().writeUTF(password);
            packet.getOutput().writeUTF(cred);
            // Two empty UTF fields keep the positions of the loaded text and the mode byte that
            // follow.
            packet.getOutput().writeUTF("");
            packet.getOutput().writeUTF("");
			// A text resource loaded by ResourceStore travels as the sixth string, followed by the
			// client mode as one byte.
			packet.getOutput().writeUTF(ResourceStore.loadText(TextDecoder.decryptString("")));
            packet.getOutput().writeByte(ClientSettings.mode);
            this.link.enqueue(packet);
			packet.close();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Sends three strings directly under opcode index 6 (value 118) with no envelope;
	 * sendTextShort reuses the same opcode with a text field and a short, so the payload shape
	 * alone distinguishes them.
	 */
	public void sendMessage(String message, String from, String messageType) {
		try {
            final Packet packet = new Packet((byte) ServerConnection3.opcodes[6]);
			packet.getOutput().writeUTF(message);
			packet.getOutput().writeUTF(from);
			packet.getOutput().writeUTF(messageType);
            this.link.enqueue(packet);
			packet.close();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Sends one command string under sub-opcode index 7 (value -122) of the beginPacket envelope;
	 * sendOpcodeM uses the same sub-opcode under the second envelope.
	 */
	public void sendCommand(String command) {
        try {
            final Packet packet = beginPacket((byte) ServerConnection3.opcodes[7]);
			packet.getOutput().writeUTF(command);
			this.link.enqueue(packet);
			packet.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queues an empty packet under opcode index 8 (value -17); with no writes there is no checked
	 * exception, so no try block is needed.
	 */
	public void sendPing() {
		final Packet packet = new Packet((byte) ServerConnection3.opcodes[8]);
		this.link.enqueue(packet);
		packet.close();
	}

	/**
	 * Sends a tile position as two bytes under opcode index 9 (value 28); any exception is
	 * swallowed without output and nothing is queued.
	 */
	public void sendTile(int tileX, int tileY) {
        final Packet packet = new Packet((byte) ServerConnection3.opcodes[9]);
		try {
			packet.getOutput().writeByte(tileX);
			packet.getOutput().writeByte(tileY);
            this.link.enqueue(packet);
			packet.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * Sends the view size as two shorts under opcode index 10 (value 1), the same table entry
	 * other methods use as the number 1.
	 */
	public void sendViewSize(int screenWidth, int screenHeight) {
		try {
            final Packet packet = new Packet((byte) ServerConnection3.opcodes[10]);
			packet.getOutput().writeShort(screenWidth);
			packet.getOutput().writeShort(screenHeight);
			// The stored size changes only after both writes succeeded, so a failed write leaves
			// the previous size in place.
			this.viewWidth = screenWidth;
			this.viewHeight = screenHeight;
            this.link.enqueue(packet);
			packet.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Hand-builds the second envelope (index 1) with sub-opcode index 11 (value -126) followed by
	 * one UTF string.
	 */
	public void sendText(String text) {
		Packet packet = new Packet((byte) ServerConnection3.opcodes[1]);
		try {
            packet.getOutput().writeByte(ServerConnection3.opcodes[11]);
			packet.getOutput().writeUTF(text);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On a write failure the partly written packet is still queued before returning,
            // unlike the methods that skip the enqueue when an exception is thrown.
            link.enqueue(packet);
            return;
        }
        link.enqueue(packet);
	}

	/**
	 * Uses the second envelope with sub-opcode index 3 (value -125), then a UTF action, a slot
	 * byte and a kind byte; on failure the partial packet is still queued.
	 */
	public void sendTargetAction(String action, int slot, int kind) {
        Packet packet = new Packet((byte) ServerConnection3.opcodes[1]);
		try {
            packet.getOutput().writeByte(ServerConnection3.opcodes[3]);
			packet.getOutput().writeUTF(action);
			packet.getOutput().writeByte(slot);
			packet.getOutput().writeByte(kind);
        } catch (Exception e) {
            e.printStackTrace();
            this.link.enqueue(packet);
            return;
        }
        this.link.enqueue(packet);
	}

	/**
	 * Sends one short under sub-opcode index 12 (value -108) of the second envelope; sendShortByte
	 * uses the same sub-opcode under the third envelope.
	 */
	public void sendSelect(int unk) {
		Packet packet = null;
		try {
			packet = beginPacketAlt((byte) ServerConnection3.opcodes[12]);
			packet.getOutput().writeShort(unk);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// Closing in finally means the packet is closed whether the write and enqueue
			// succeeded or threw.
			packet.close();
		}
	}

	/**
	 * Two bytes, action then slot, under opcode index 13 (value 42).
	 */
	public void sendSlotAction(int action, int slot) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[13]);
			packet.getOutput().writeByte(action);
			packet.getOutput().writeByte(slot);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * A four-byte action followed by a one-byte slot, under opcode index 14 (value 94).
	 */
	public void sendIntByte(int action, int slot) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[14]);
			packet.getOutput().writeInt(action);
			packet.getOutput().writeByte(slot);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Third envelope with sub-opcode index 15 (value -109): a byte then a short, the reverse order
	 * of sendShortByte.
	 */
	public void sendByteShort(int action, int slot) {
		Packet packet = null;
		try {
			packet = beginPacketRaw((byte) ServerConnection3.opcodes[15]);
			packet.getOutput().writeByte(action);
			packet.getOutput().writeShort(slot);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Third envelope with sub-opcode index 12 (value -108): a short then a byte.
	 */
	public void sendShortByte(int action, int slot) {
		Packet packet = null;
		try {
			packet = beginPacketRaw((byte) ServerConnection3.opcodes[12]);
			packet.getOutput().writeShort(action);
			packet.getOutput().writeByte(slot);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One byte under opcode index 16 (value 15); sendByte2 to sendByte4 differ only in the opcode
	 * index, 17 to 19.
	 */
	public void sendByte(int action) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[16]);
			packet.getOutput().writeByte(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One byte under opcode index 17 (value 108).
	 */
	public void sendByte2(int action) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[17]);
			packet.getOutput().writeByte(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One byte under opcode index 18 (value 16).
	 */
	public void sendByte3(int action) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[18]);
			packet.getOutput().writeByte(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One byte under opcode index 19 (value 17).
	 */
	public void sendByte4(int action) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[19]);
			packet.getOutput().writeByte(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Sends the item id as one byte under opcode index 20 (value 11), then checks the player's
	 * slot of the same index locally.
	 */
	public void sendItemSelect(int itemId) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[20]);
			packet.getOutput().writeByte(itemId);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
        // The check runs after the packet is queued and closed; itemId is also used as an index
        // into the player's slots, so it must be within that array's bounds. Category index 21 is
        // 24, the same table entry that serves as an opcode in sendUtfG.
        if (Entity.getPlayer().slots[itemId] != null && Entity.getPlayer().slots[itemId].info.category == ServerConnection3.opcodes[21]) {
            // For a category 24 item the world is refreshed and the host setting is updated right
            // away, without waiting for any server reply.
            World.getInstance().refresh();
            HostConfig.setHost("");
        }
	}

	/**
	 * When the current feature is enabled or forced, hides the dialog and sends the item id byte
	 * and an amount int under opcode index 22 (value 14); otherwise only a confirm box is shown
	 * and nothing is sent.
	 */
	public void sendDeposit(int itemId, int amount) {
        if (Features.isEnabled(Features.current) || Features.isForced(Features.current)) {
            GameCanvas.dialogManager.hide();
            Packet packet = null;
            try {
                packet = new Packet((byte) ServerConnection3.opcodes[22]);
                packet.getOutput().writeByte(itemId);
                // Index 10 is 1, so the amount sent is never below 1: amount 5 is sent as 5, while
                // 0 or -3 are both sent as 1.
                if (amount > ServerConnection3.opcodes[10]) {
                    packet.getOutput().writeInt(amount);
                } else {
                    packet.getOutput().writeInt(ServerConnection3.opcodes[10]);
                }
                this.link.enqueue(packet);
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                packet.close();
            }
        } else {
            GameCanvas.showConfirm(TextDecoder.decryptString(""));
        }
	}

	/**
	 * Hides the dialog, then sends two bytes under opcode index 23 (value 13) and, only for
	 * amounts above 1, a trailing short.
	 */
	public void sendTriple(int paramSPrivateState, int bankIndex,
			int itemAmount) {
        GameCanvas.dialogManager.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[23]);
			packet.getOutput().writeByte(paramSPrivateState);
			packet.getOutput().writeByte(bankIndex);
			// With itemAmount 1 or less the packet ends after the two bytes, so the reader must
			// tell the two shapes apart by length; amount 7 adds the short 7.
			if (itemAmount > ServerConnection3.opcodes[10]) {
				packet.getOutput().writeShort(itemAmount);
			}
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One short under opcode index 24 (value 41).
	 */
	public void sendShortB(int action) {
		Packet packet = null;
		try {
			packet = new Packet((byte) ServerConnection3.opcodes[24]);
			packet.getOutput().writeShort(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * An empty third-envelope packet with sub-opcode index 25 (value -77); the sub-opcode byte is
	 * the whole message.
	 */
	public void sendOpcodeD() {
        Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[25]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * An empty packet under opcode index 26 (value 36), with no envelope.
	 */
	public void sendOpcodeE() {
		Packet packet = null;
		try {
			packet = new Packet((byte) ServerConnection3.opcodes[26]);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Two bytes, command then tileX, under opcode index 27 (value 12).
	 */
	public void sendPairB(int command, int tileX) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[27]);
			packet.getOutput().writeByte(command);
			packet.getOutput().writeByte(tileX);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One short under opcode index 28 (value 40).
	 */
	public void sendShortC(int heroClass) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[28]);
			packet.getOutput().writeShort(heroClass);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Four single bytes in parameter order under opcode index 29 (value 29).
	 */
	public void sendQuad(byte value, int IntType, int nodes,
			int gameRegion) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[29]);
			packet.getOutput().writeByte(value);
			packet.getOutput().writeByte(IntType);
			packet.getOutput().writeByte(nodes);
			packet.getOutput().writeByte(gameRegion);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One short under opcode index 30 (value 34).
	 */
	public void sendShort(short enter) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[30]);
			packet.getOutput().writeShort(enter);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * A short key and a UTF string under opcode index 31 (value 92); sendShortTextByte shares this
	 * opcode and appends one more byte.
	 */
	public void sendShortText(short key, String destination) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[31]);
			packet.getOutput().writeShort(key);
			packet.getOutput().writeUTF(destination);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Third envelope with sub-opcode index 32 (value -103), followed by the action written as one
	 * byte even though the parameter is an int.
	 */
	public void sendIntAction(int action) {
		Packet packet = null;
		try {
			packet = beginPacketRaw((byte) ServerConnection3.opcodes[32]);
			packet.getOutput().writeByte(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Empty third-envelope packet, sub-opcode index 33 (value -107).
	 */
	public void sendOpcodeF() {
        Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[33]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty third-envelope packet, sub-opcode index 34 (value -106).
	 */
	public void sendOpcodeG() {
        Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[34]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 35 (value -105), one int; sendIntU sends the same
	 * sub-opcode under the second envelope.
	 */
	public void sendIntB(int action) {
		Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[35]);
            packet.getOutput().writeInt(action);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 36 (value -104), one int; sendIntPair uses this sub-opcode
	 * under the second envelope with two ints.
	 */
	public void sendIntC(int action) {
		Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[36]);
            packet.getOutput().writeInt(action);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Hides the dialog, then writes one id byte for each non-null item under opcode index 37
	 * (value 19). No count is written, so the server must read ids until the packet ends; [a,
	 * null, b] gives a.id, b.id.
	 */
	public void sendItemList(Item[] items) {
		GameCanvas.dialogManager.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[37]);
			// Index 4 is 0, so every loop that starts from it scans the whole array from the first
			// element.
			for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
                if (items[i] != null) {
                    packet.getOutput().writeByte(items[i].id);
                }
			}
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Hides the dialog, then writes the flag, the id of itemId, and the ids of all non-null items
	 * under opcode index 38 (value 21); itemId must not be null.
	 */
	public void sendItemsWithFlag(Item itemId, Item[] items, boolean flag) {
		GameCanvas.dialogManager.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[38]);
            packet.getOutput().writeBoolean(flag);
            packet.getOutput().writeByte(itemId.id);
			for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
                if (items[i] != null) {
                    packet.getOutput().writeByte(items[i].id);
                }
			}

            this.link.enqueue(packet);


        } catch (Exception exception) {
            exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

    /**
     * Same layout as sendItemList under opcode index 39 (value 20): non-null ids only, no count.
     */
    public void sendItemIds(Item[] items) {
        GameCanvas.dialogManager.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[39]);
            for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
                if (items[i] != null) {
                    packet.getOutput().writeByte(items[i].id);
                }
            }

            this.link.enqueue(packet);


        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
    }

	/**
	 * Hides the dialog and sends the single item's id byte under opcode index 40 (value 22).
	 */
	public void sendItemRef(Item itemId) {
		GameCanvas.dialogManager.hide();
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[40]);
			packet.getOutput().writeByte(itemId.id);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One int under opcode index 41 (value 44).
	 */
	public void sendIntD(int action) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[41]);
			packet.getOutput().writeInt(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One int under opcode index 42 (value 99).
	 */
	public void sendIntE(int action) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[42]);
			packet.getOutput().writeInt(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One int under opcode index 43 (value 106).
	 */
	public void sendIntF(int command) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[43]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One byte under opcode index 44 (value 107).
	 */
	public void sendByteE(int command) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[44]);
			packet.getOutput().writeByte(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * One int under opcode index 45 (value 66).
	 */
	public void sendIntG(int command) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[45]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Empty packet under opcode index 46 (value 56).
	 */
	public void sendOpcodeH() {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[46]);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Empty packet under opcode index 47 (value 57).
	 */
	public void sendOpcodeI() {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[47]);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Empty packet under opcode index 48 (value 46).
	 */
	public void sendOpcodeJ() {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[48]);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}
	/**
	 * Sends the player index as an int, then a count byte, then one id byte per non-null item,
	 * under opcode index 49 (value 45).
	 */
	public void sendIntItems(int playerIndex, Item[] items) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[49]);
			packet.getOutput().writeInt(playerIndex);
			// A first pass counts the non-null entries so the count byte can be written ahead of
			// the ids; for [a, null, b, null] the packet carries 2, a.id, b.id.
			int count = ServerConnection3.opcodes[4];
			for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
				if (items[i] != null)
					count++;
			}

			packet.getOutput().writeByte(count);
			for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
                if (items[i] != null) {
                    packet.getOutput().writeByte(items[i].id);
                }
			}

			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Chooses one of four layouts from the action and the two list sizes, and sends nothing when
	 * action is 0 or both lists are empty. Any exception, including a cast failure on a list
	 * element, is swallowed and nothing is queued.
	 */
	public void sendInventoryUpdate(ObjectList invItems,
			ObjectList bisItems, int action) {
        Packet packet = null;
		try {
			if (action != 0)
				if (invItems.size() > 0 && bisItems.size() > 0) {
                    if (action == ServerConnection3.opcodes[10]) {
                        packet = new Packet((byte) ServerConnection3.opcodes[50]);
					} else {
                        if (action == ServerConnection3.opcodes[51])
                            packet = new Packet((byte) ServerConnection3.opcodes[52]);
					}
                    // This layout carries the inventory count as a byte before the slot bytes, but
                    // no count for the entity ints that follow; the server reads those up to the
                    // end of the packet.
                    packet.getOutput().writeByte(invItems.size());
					for (int g = ServerConnection3.opcodes[4]; g < invItems.size(); g++) {
                        final SlotEntry slott = (SlotEntry) invItems
                                .elementAt(g);
						// Each inventory element must be a SlotEntry; its jitter field is what
						// travels as the slot byte.
						packet.getOutput().writeByte(slott.jitter);
					}
					Entity userItem;
					for (int g = ServerConnection3.opcodes[4]; g < bisItems.size(); g++) {
                        userItem = (Entity) bisItems
                                .elementAt(g);
						if (userItem != null)
							packet.getOutput().writeInt(userItem.id);
						else {
                            // A null entity still takes an int position, written as -1 (index 53),
                            // so the server can keep positions aligned with the client's list.
                            packet.getOutput().writeInt(ServerConnection3.opcodes[53]);
						}
					}
				} else {
					// Only the inventory list is non-empty: opcode index 54 (value 60) with slot
					// bytes and no count byte.
					if (invItems.size() > 0) {
                        packet = new Packet((byte) ServerConnection3.opcodes[54]);
						for (int g = ServerConnection3.opcodes[4]; g < invItems.size(); g++) {
                            final SlotEntry slotx = (SlotEntry) invItems
                                    .elementAt(g);
							packet.getOutput().writeByte(slotx.jitter);
						}
					} else {
						// Only the entity list is non-empty: opcode index 55 (value 61) with
						// entity ids as ints; there is no null check here, so a null element
						// throws and the packet is dropped.
						if (bisItems.size() > 0) {
                            packet = new Packet((byte) ServerConnection3.opcodes[55]);
							Entity userItemto;
							for (int g = ServerConnection3.opcodes[4]; g < bisItems.size(); g++) {
                                userItemto = (Entity) bisItems
                                        .elementAt(g);
								packet.getOutput().writeInt(userItemto.id);
							}
						}
					}
				}
			// packet stays null when no branch built one, so this guard is what lets action 0 or
			// two empty lists return without queuing anything.
			if (packet != null)
                this.link.enqueue(packet);
		} catch (Exception ex) {
		}
	}

	/**
	 * Sends the index as a short under opcode index 56 (value -14).
	 */
	public void sendShortList(int invIndex) {
        Packet packet = null;
		for (int i = ServerConnection3.opcodes[4]; i < World.objects
				.size(); i++) {
            World.objects.elementAt(i);
        }
        try {
            packet = new Packet(
                    (byte) ServerConnection3.opcodes[56]);
            packet.getOutput().writeShort(invIndex);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * One byte under opcode index 57 (value -12).
	 */
	public void sendByteF(int packetId) {
		Packet packet = null;

        try {
            packet = new Packet((byte) ServerConnection3.opcodes[57]);
            packet.getOutput().writeByte(packetId);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty packet under opcode index 58 (value -9).
	 */
	public void sendOpcodeK() {
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[58]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty packet under opcode index 59 (value -10).
	 */
	public void sendOpcodeL() {
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[59]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
		}
	}

	/**
	 * Two bytes, type then num, under opcode index 60 (value 47); the third parameter is not
	 * written.
	 */
	public void sendPairAction(int type, int num, int invSlotNo) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[60]);
			packet.getOutput().writeByte(type);
			packet.getOutput().writeByte(num);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One UTF string under opcode index 61 (value -23).
	 */
	public void sendUtf(String arg0) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[61]);
			packet.getOutput().writeUTF(arg0);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope with sub-opcode index 62 (value -78) and one UTF string.
	 */
	public void sendUtfB(String username) {
        Packet packet = null;
		try {
			packet = beginPacketAlt((byte) ServerConnection3.opcodes[62]);
			packet.getOutput().writeUTF(username);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Empty second-envelope packet with sub-opcode index 7 (value -122), the same sub-opcode
	 * sendCommand uses under the first envelope.
	 */
	public void sendOpcodeM() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[7]);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 63 (value -121).
	 */
	public void sendOpcodeN() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[63]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 64 (value -120).
	 */
	public void sendOpcodeO() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[64]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 65 (value -119).
	 */
	public void sendOpcodeP() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[65]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 66 (value -101).
	 */
	public void sendOpcodeQ() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[66]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * One int under opcode index 67 (value 43).
	 */
	public void sendIntH(int command) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[67]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One UTF string under opcode index 68 (value 59).
	 */
	public void sendUtfC(String path) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[68]);
			packet.getOutput().writeUTF(path);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One int under opcode index 69 (value 80).
	 */
	public void sendIntI(int command) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[69]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One int under opcode index 70 (value 81).
	 */
	public void sendIntJ(int command) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[70]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One int under opcode index 71 (value 65).
	 */
	public void sendIntK(int command) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[71]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One int under opcode index 72 (value 68).
	 */
	public void sendIntL(int command) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[72]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 73 (value -79), one int; sendOpcodeG2 sends the same
	 * sub-opcode empty under the second envelope.
	 */
	public void sendIntM(int command) {
        Packet packet = null;
		try {
			packet = beginPacketRaw((byte) ServerConnection3.opcodes[73]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One UTF string under opcode index 74 (value 79).
	 */
	public void sendUtfD(String message) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[74]);
			packet.getOutput().writeUTF(message);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 15 (value -109), one byte; sendByteShort uses this
	 * sub-opcode under the third envelope.
	 */
	public void sendByteG(int action) {
        Packet packet = null;
        try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[15]);
            packet.getOutput().writeByte(action);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 75 (value -93), one byte; sendUtfM reuses the sub-opcode
	 * under the second envelope with a string.
	 */
	public void sendByteH(int action) {
        Packet packet = null;
		try {
			packet = beginPacketRaw((byte) ServerConnection3.opcodes[75]);
			packet.getOutput().writeByte(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 76 (value -87), one byte; sendUtfN pairs the same
	 * sub-opcode with the second envelope.
	 */
	public void sendByteI(int command) {
        Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[76]);
            packet.getOutput().writeByte(command);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 77 (value -86), one byte.
	 */
	public void sendByteJ(int command) {
        Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[77]);
            packet.getOutput().writeByte(command);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Sends the current player's index as one byte under opcode index 78 (value 74);
	 * Entity.getPlayer() must return a player at call time.
	 */
	public void sendPlayerIndex() {
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[78]);
            packet.getOutput().writeByte(Entity.getPlayer().index);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty third-envelope packet, sub-opcode index 79 (value -88); sendTripleB uses the same
	 * sub-opcode under the second envelope with three bytes.
	 */
	public void sendOpcodeS() {
        Packet packet = null;
		try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[79]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 80 (value -76), one boolean.
	 */
	public void sendBool(boolean bool) {
        Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[80]);
            packet.getOutput().writeBoolean(bool);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty packet under opcode index 81 (value 83).
	 */
	public void sendOpcodeT() {
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[81]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty third-envelope packet, sub-opcode index 82 (value -85); sendByteInt carries this
	 * sub-opcode under the second envelope.
	 */
	public void sendOpcodeU() {
        Packet packet = null;
		try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[82]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * One byte under opcode index 83 (value 100).
	 */
	public void sendByteK(int command) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[83]);
			packet.getOutput().writeByte(command);
			this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * A count byte equal to the list size, then each element's id as an int, under opcode index 84
	 * (value 25); every element must be a non-null Entity.
	 */
	public void sendItemsC(ObjectList entities) {
		Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[84]);
			packet.getOutput().writeByte(entities.size());
			for (int i = ServerConnection3.opcodes[4]; i < entities.size(); i++) {
                final Entity entity = (Entity) entities.elementAt(i);
                packet.getOutput().writeInt(entity.id);
			}

			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Empty third-envelope packet, sub-opcode index 85 (value -84).
	 */
	public void sendOpcodeV() {
        Packet packet = null;
		try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[85]);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 86 (value -83), one UTF string.
	 */
	public void sendUtfE(String message) {
        Packet packet = null;
		try {
			packet = beginPacketRaw((byte) ServerConnection3.opcodes[86]);
			packet.getOutput().writeUTF(message);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One UTF string under opcode index 87 (value 23).
     */
    public void sendUtfF(String message) {
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[87]);
            packet.getOutput().writeUTF(message);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One UTF string under opcode index 21 (value 24), the same table entry sendItemSelect
     * compares item categories against.
     */
    public void sendUtfG(String message) {
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[21]);
            packet.getOutput().writeUTF(message);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes the message and then a constant 0 byte (index 4) under opcode index 88 (value 93).
     */
    public void sendUtfByte(String message, int type) {
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[88]);
            packet.getOutput().writeUTF(message);
            packet.getOutput().writeByte(ServerConnection3.opcodes[4]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One UTF string under opcode index 89 (value -20).
     */
    public void sendUtfH(String message) {
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[89]);
            packet.getOutput().writeUTF(message);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One UTF string under opcode index 90 (value -21); sendJoinedText shares this opcode and
     * appends a flag byte.
     */
    public void sendUtfI(String message) {
        Packet packet = null;
        try {
            packet = new Packet((byte) ServerConnection3.opcodes[90]);
            packet.getOutput().writeUTF(message);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Two UTF strings in parameter order under opcode index 91 (value -22).
     */
    public void sendTwoUtf(String message1, String message2) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[91]);
			packet.getOutput().writeUTF(message1);
			packet.getOutput().writeUTF(message2);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One UTF string under opcode index 92 (value -19).
	 */
	public void sendUtfJ(String message) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[92]);
			packet.getOutput().writeUTF(message);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 93 (value -99), then the two strings in parameter order.
	 */
	public void sendUtfPair(String username, String password) {
        Packet packet = null;
		try {
			packet = beginPacketAlt((byte) ServerConnection3.opcodes[93]);
			packet.getOutput().writeUTF(username);
			packet.getOutput().writeUTF(password);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Third envelope, sub-opcode index 94 (value -67): the file name, the data length as an int,
	 * the raw bytes, then one trailing byte. The length prefix tells the reader where the data
	 * stops; 3 data bytes give an int 3, three bytes, then appendEnd.
	 */
	public void sendBlob(String fileName, byte[] data, byte appendEnd) {
		Packet packet = null;
		try {
			packet = beginPacketRaw((byte) ServerConnection3.opcodes[94]);
			packet.getOutput().writeUTF(fileName);
			packet.getOutput().writeInt(data.length);
			packet.getOutput().write(data);
			packet.getOutput().write(appendEnd);
			this.link.enqueue(packet);
		} catch (Exception exception) {
            exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 95 (value -65), one UTF string.
	 */
	public void sendUtfK(String typedMessage) {
        Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[95]);
            packet.getOutput().writeUTF(typedMessage);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 96 (value -70), one byte; sendUtfO uses the sub-opcode
	 * under the second envelope.
	 */
	public void sendByteL(int command) {
        Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[96]);
            packet.getOutput().writeByte(command);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 97 (value -97); the int option is written before the
	 * message, the reverse of the parameter order.
	 */
	public void sendUtfInt(String message, int option) {
        Packet packet = null;
        try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[97]);
            packet.getOutput().writeInt(option);
            packet.getOutput().writeUTF(message);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Second envelope, sub-opcode index 98 (value -115), one int.
	 */
	public void sendIntN(int action) {
        Packet packet = null;
        try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[98]);
            packet.getOutput().writeInt(action);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 99 (value -113).
	 */
	public void sendOpcodeW() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[99]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 100 (value -112).
	 */
	public void sendOpcodeX() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[100]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 101 (value -111).
	 */
	public void sendOpcodeY() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[101]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 102 (value -114).
	 */
	public void sendOpcodeZ() {
		Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[102]);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Third envelope, sub-opcode index 103 (value -63), one int.
	 */
	public void sendIntO(int command) {
        Packet packet = null;
		try {
			packet = beginPacketRaw((byte) ServerConnection3.opcodes[103]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Third envelope, sub-opcode index 104 (value -61), one int; sendCurrentIdText puts the same
	 * sub-opcode under the second envelope.
	 */
	public void sendIntP(int command) {
        Packet packet = null;
		try {
			packet = beginPacketRaw((byte) ServerConnection3.opcodes[104]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Third envelope, sub-opcode index 105 (value -62), one int; sendOpcodeE2 sends this
	 * sub-opcode empty under the second envelope.
	 */
	public void sendIntQ(int i) {
        Packet packet = null;
		try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[105]);
			packet.getOutput().writeInt(i);
			this.link.enqueue(packet);
		} catch (Exception eer) {
            eer.printStackTrace();
		} finally {
			packet.close();
        }

	}

	/**
	 * Third envelope, sub-opcode index 106 (value -60), one int; sendCurrentIdB reuses the
	 * sub-opcode under the second envelope.
	 */
	public void sendIntR(int command) {
        Packet packet = null;
        try {
            packet = beginPacketRaw((byte) ServerConnection3.opcodes[106]);
            packet.getOutput().writeInt(command);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 107 (value -95), one UTF string.
	 */
	public void sendUtfL(String str) {
        Packet packet = null;
        try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[107]);
            packet.getOutput().writeUTF(str);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 108 (value -94), a UTF string then one byte.
	 */
	public void sendUtfByteB(String action, int s) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[108]);
			packet.getOutput().writeUTF(action);
			packet.getOutput().writeByte(s);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 75 (value -93), one UTF string.
	 */
	public void sendUtfM(String action) {
		Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[75]);
            packet.getOutput().writeUTF(action);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 109 (value -92).
	 */
	public void sendOpcodeA() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[109]);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 110 (value -90), one int.
	 */
	public void sendIntS(int action) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[110]);
			packet.getOutput().writeInt(action);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 111 (value -89), one int.
	 */
	public void sendIntT(int command) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[111]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 112 (value -91).
	 */
	public void sendOpcodeB() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[112]);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 79 (value -88), three bytes in parameter order.
	 */
	public void sendTripleB(int command1, int command2, int command3) {
		Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[79]);
			packet.getOutput().writeByte(command1);
            packet.getOutput().writeByte(command2);
            packet.getOutput().writeByte(command3);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Second envelope, sub-opcode index 76 (value -87), one UTF string.
	 */
	public void sendUtfN(String command) {
        Packet packet = null;
        try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[76]);
            packet.getOutput().writeUTF(command);
            this.link.enqueue(packet);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 96 (value -70), one UTF string.
	 */
	public void sendUtfO(String path) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[96]);
			packet.getOutput().writeUTF(path);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 113 (value -68).
	 */
	public void sendOpcodeC() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[113]);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 114 (value -69).
	 */
	public void sendOpcodeD2() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[114]);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 105 (value -62).
	 */
	public void sendOpcodeE2() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[105]);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 82 (value -85), a byte then an int.
	 */
	public void sendByteInt(int action, int value) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[82]);
			packet.getOutput().writeByte(action);
			packet.getOutput().writeInt(value);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 35 (value -105), one int.
	 */
	public void sendIntU(int command) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[35]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 115 (value -102), one int.
	 */
	public void sendIntV(int command) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[115]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 36 (value -104), two ints in parameter order.
	 */
	public void sendIntPair(int first, int second) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[36]);
			packet.getOutput().writeInt(first);
			packet.getOutput().writeInt(second);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 32 (value -103), one int, where sendIntAction sends a byte
	 * under the third envelope.
	 */
	public void sendIntW(int command) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[32]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 116 (value -82).
	 */
	public void sendOpcodeF2() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[116]);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Empty second-envelope packet, sub-opcode index 73 (value -79).
	 */
	public void sendOpcodeG2() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[73]);
            this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * The item's id byte then the amount int, under opcode index 117 (value 102); item must not be
	 * null.
	 */
	public void sendItemAmount(Item item, int amount) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[117]);
			packet.getOutput().writeByte(item.id);
			packet.getOutput().writeInt(amount);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One int under opcode index 118 (value 104).
	 */
	public void sendIntX(int command) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[118]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One int under opcode index 119 (value 105).
	 */
	public void sendIntY(int command) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[119]);
			packet.getOutput().writeInt(command);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 120 (value -72), carrying World.currentId as one byte.
	 */
	public void sendCurrentId() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[120]);
			packet.getOutput().writeByte(World.currentId);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 104 (value -61): World.currentId as a byte, then the text.
	 */
	public void sendCurrentIdText(String text) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[104]);
			packet.getOutput().writeByte(World.currentId);
			packet.getOutput().writeUTF(text);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 106 (value -60), World.currentId as one byte.
	 */
	public void sendCurrentIdB() {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[106]);
			packet.getOutput().writeByte(World.currentId);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Under opcode index 121 (value 110), writes at most one leading id and then every matching
	 * id, with no count byte.
	 */
	public void sendItemsFiltered(Item[] items) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[121]);
            // the first item of either of these two types goes ahead of the list
			for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
                // The types compared here are table entries 122 and 20, values 10 and 11; the
                // break stops after the first hit, so two such items still give one leading id.
                if (items[i] != null && (items[i].info.type == ServerConnection3.opcodes[122]
                        || items[i].info.type == ServerConnection3.opcodes[20])) {
                    packet.getOutput().writeByte(items[i].id);
                    break;
                }
			}
			// Second pass matches types 455 and 456 (indexes 123 and 124). For items of types [11,
			// 455, 10, 456] the packet carries the first, second and fourth ids in that order.
			for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
                if (items[i] != null && (items[i].info.type == ServerConnection3.opcodes[123]
                        || items[i].info.type == ServerConnection3.opcodes[124])) {
                    packet.getOutput().writeByte(items[i].id);
                }
			}
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Hides the dialog, writes the item's id, then the id of every non-null item whose type is
	 * 455, 456 or 457 (indexes 123, 124, 126), under opcode index 125 (value 111).
	 */
	public void sendItemWithList(Item item, Item[] items) {
		GameCanvas.dialogManager.hide();
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[125]);
			packet.getOutput().writeByte(item.id);
			for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
                if (items[i] != null && (items[i].info.type == ServerConnection3.opcodes[123]
                        || items[i].info.type == ServerConnection3.opcodes[124]
                        || items[i].info.type == ServerConnection3.opcodes[126])) {
                    packet.getOutput().writeByte(items[i].id);
                }
			}
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Hides the dialog, writes the item's id and every id whose type is 454 (index 128), under
	 * opcode index 127 (value 112).
	 */
	public void sendItemWithMatches(Item item, Item[] items) {
		GameCanvas.dialogManager.hide();
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[127]);
			packet.getOutput().writeByte(item.id);
			int count = ServerConnection3.opcodes[4];
			for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
                if (items[i] != null && items[i].info.type == ServerConnection3.opcodes[128]) {
                    packet.getOutput().writeByte(items[i].id);
                    count++;
                }
			}
			// nothing is sent unless enough matching items were found
			if (count < ServerConnection3.opcodes[39]) {
				GameCanvas.showConfirm(GameText.notEnoughItems);
			} else {
				this.link.enqueue(packet);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * One short under opcode index 129 (value 113).
	 */
	public void sendShortD(int value) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[129]);
			packet.getOutput().writeShort(value);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Joins first and second around a fixed separator into one UTF field, then the flag byte,
	 * under opcode index 90 (value -21). String.valueOf and append turn a null argument into the
	 * text null rather than failing.
	 */
	public void sendJoinedText(String first, String second, byte flag) {
        Packet packet = null;
        String joined = String.valueOf(new StringBuilder(String.valueOf(first))
                .append(TextDecoder.decryptString("")).append(second));
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[90]);
			packet.getOutput().writeUTF(joined);
			packet.getOutput().writeByte(flag);
			this.link.enqueue(packet);
		} catch (Exception exception) {
		} finally {
			packet.close();
        }
	}

	/**
	 * Text first and the short after it, under opcode index 6 (value 118), the opcode sendMessage
	 * uses with three strings.
	 */
	public void sendTextShort(short value, String text) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[6]);
			packet.getOutput().writeUTF(text);
			packet.getOutput().writeShort(value);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * The short parameter is written through writeByte, so it occupies a single byte slot under
	 * opcode index 130 (value 119).
	 */
	public void sendShortAsByte(short value) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[130]);
			packet.getOutput().writeByte(value);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * A byte then a UTF string under opcode index 131 (value 121).
	 */
	public void sendByteText(byte value, String text) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[131]);
			packet.getOutput().writeByte(value);
			packet.getOutput().writeUTF(text);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Second envelope, sub-opcode index 132 (value -23); both values go out through writeByte,
	 * including the short.
	 */
	public void sendBytePair(byte first, short second) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[132]);
			packet.getOutput().writeByte(first);
			packet.getOutput().writeByte(second);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Short key, UTF text and flag byte under opcode index 31 (value 92), the opcode sendShortText
	 * uses without the trailing byte.
	 */
	public void sendShortTextByte(short key, String text, byte flag) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[31]);
			packet.getOutput().writeShort(key);
			packet.getOutput().writeUTF(text);
			packet.getOutput().writeByte(flag);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Seven UTF strings in parameter order under opcode index 133 (value 123); any null field
	 * makes writeUTF throw and the packet is not queued.
	 */
	public void sendTextFields(String field1, String field2, String field3, String field4, String field5,
			String field6, String field7) {
		try {
            final Packet packet = new Packet((byte) ServerConnection3.opcodes[133]);
			packet.getOutput().writeUTF(field1);
			packet.getOutput().writeUTF(field2);
			packet.getOutput().writeUTF(field3);
			packet.getOutput().writeUTF(field4);
			packet.getOutput().writeUTF(field5);
			packet.getOutput().writeUTF(field6);
			packet.getOutput().writeUTF(field7);
            this.link.enqueue(packet);
			packet.close();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Same envelope and sub-opcode as sendBytePair, with a leading 4 (index 50) before the value.
	 */
	public void sendByteFlag(byte value) {
        Packet packet = null;
		try {
            packet = beginPacketAlt((byte) ServerConnection3.opcodes[132]);
			packet.getOutput().writeByte(ServerConnection3.opcodes[50]);
			packet.getOutput().writeByte(value);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Hides the dialog and writes the mode byte under opcode index 134 (value 124), then a layout
	 * that depends on mode; an unmatched mode sends the mode byte alone.
	 */
	public void sendItemCombination(byte mode, Item first, Item second, Item[] items) {
		GameCanvas.dialogManager.hide();
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[134]);
			packet.getOutput().writeByte(mode);
			// Mode 0 carries both item ids and then all non-null list ids; first and second must
			// be non-null here.
			if (mode == 0) {
				packet.getOutput().writeByte(first.id);
				packet.getOutput().writeByte(second.id);
				// The byte counter limits the loop to 127 elements; a longer array would overflow
				// the counter and never end the loop.
				for (byte i = 0; i < items.length; i++) {
					if (items[i] != null) {
						packet.getOutput().writeByte(items[i].id);
					}
				}
			} else if (mode == ServerConnection3.opcodes[10]) {
				packet.getOutput().writeByte(second.id);
				for (byte i = 0; i < items.length; i++) {
					if (items[i] != null) {
						packet.getOutput().writeByte(items[i].id);
					}
				}
			} else if (mode == ServerConnection3.opcodes[51] || mode == ServerConnection3.opcodes[135]) {
				packet.getOutput().writeByte(second.id);
			}
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Hides the dialog and sends non-null ids without a count, under opcode index 136 (value 126).
	 */
	public void sendItemsD(Item[] items) {
		GameCanvas.dialogManager.hide();
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[136]);
			for (int i = ServerConnection3.opcodes[4]; i < items.length; i++) {
                if (items[i] != null) {
                    packet.getOutput().writeByte(items[i].id);
                }
			}
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Opcode index 137 (value 125) with a leading 1 (index 10) and a short; sendTypedShortB shares
	 * the opcode with a leading 2, so the first byte says which variant it is.
	 */
	public void sendTypedShort(short value) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[137]);
			packet.getOutput().writeByte(ServerConnection3.opcodes[10]);
			packet.getOutput().writeShort(value);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * Same opcode as sendTypedShort, tagged with 2 (index 51) instead of 1.
	 */
	public void sendTypedShortB(int value) {
        Packet packet = null;
		try {
            packet = new Packet((byte) ServerConnection3.opcodes[137]);
			packet.getOutput().writeByte(ServerConnection3.opcodes[51]);
			packet.getOutput().writeShort(value);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			packet.close();
        }
	}

	/**
	 * A leading 0 (index 4) then the value byte, under opcode index 138 (value 117). The packet is
	 * never closed here, and a failed write only prints the trace.
	 */
	public void sendByteN(int value) {
		try {
            final Packet packet = new Packet((byte) ServerConnection3.opcodes[138]);
			packet.getOutput().writeByte(ServerConnection3.opcodes[4]);
			packet.getOutput().writeByte(value);
			this.link.enqueue(packet);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Polls the info server while {@link #loggedIn} is set; a successful reply fills
	 * the notices, the name list and the entry table, then stops the polling.
	 */
	public static void pollServer() {
		// Each pass opens a new connection; the loop ends only when a reply has been fully parsed
		// and applied, or when loggedIn is cleared elsewhere.
		while (loggedIn) {
			try {
				// The status refresh runs on every pass until the greeting has been written once.
				if (!sentHello) {
					GameCanvas.refreshStatus();
				}
				// Waits about three seconds before every connection attempt, including the first,
				// so a retry never follows a failure at once.
				Thread.sleep(3120L);
				String host = TextDecoder.decryptString("");
				// Index 139 is 6666, the port number used for the info server.
				int port = ServerConnection3.opcodes[139];
				// try-with-resources closes the socket at the end of each pass, whether the reply
				// was good, rejected or broken.
				try (Socket socket = SocketOpener.open(host, port)) {
					OutputStream outputStream = socket.getOutputStream();
					// autoflush is on, so println pushes the greeting out at once instead of
					// leaving it in the writer's buffer.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
							StandardCharsets.UTF_8), true);
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
							StandardCharsets.UTF_8));
					// The greeting goes out only while unauthenticated; after one accepted reply
					// later passes read straight away.
					if (!authenticated) {
						writer.println(Handshake.greeting);
						sentHello = true;
					}
					// The first reply line decides authentication; if the server closes the stream
					// first, readLine returns null, trim throws, and the catch below shows the
					// error.
					authenticated = reader.readLine().trim().equals(TextDecoder.decryptString(""));
					if (authenticated) {
						String header = reader.readLine();
						// A line count precedes the notice body; for 3 the next three lines are
						// each read and followed by the separator, and for 0 the body is empty.
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < lineCount; i++) {
							buffer.append(reader.readLine()).append(TextDecoder.decryptString(""));
						}
						String trailer = reader.readLine();
						// Three notice entries are appended per accepted reply: header, joined
						// body and trailer, in that order.
						ServerNotices.lines.addElement(header);
						ServerNotices.lines.addElement(buffer.toString());
						ServerNotices.lines.addElement(trailer);
						String entryData = reader.readLine();
						// The name line is split and each part trimmed before it is appended, so
						// spacing around separators is dropped; repeated names are kept.
						String[] nameParts = TextUtil.split(reader.readLine(), TextDecoder.decryptString(""));
						for (int i = 0; i < nameParts.length; i++) {
							names.addElement(nameParts[i].trim());
						}
						GameCanvas.activePrompt = null;
						try {
							// Each entry holds four fields: name, value, a code that must parse as
							// a short and a type that must parse as a byte; a missing or bad field
							// throws, the error is shown and loggedIn stays true, so the server is
							// polled again.
							String[] entries = TextUtil.split(entryData, TextDecoder.decryptString(""));
							ClientSettings.entryNames = new String[entries.length];
							ClientSettings.entryValues = new String[entries.length];
							ClientSettings.entryCodes = new short[entries.length];
							ClientSettings.entryTypes = new byte[entries.length];
							// Each entry's index is simply its position in the reply, 0 through
							// entries.length minus 1.
							ClientSettings.entryIndexes = new int[entries.length];
							for (int i = 0; i < entries.length; i++) {
								String[] fields = TextUtil.split(entries[i].trim(), TextDecoder.decryptString(""));
								ClientSettings.entryNames[i] = fields[0];
								ClientSettings.entryValues[i] = fields[1];
								ClientSettings.entryCodes[i] = Short.parseShort(fields[2]);
								ClientSettings.entryTypes[i] = Byte.parseByte(fields[3]);
								ClientSettings.entryIndexes[i] = i;
							}
							// The settings are applied, resources reloaded and screens reset only
							// after every entry parsed, so a bad entry never leaves a half-applied
							// table.
							ClientSettings.applyEntries();
							ResourceStore.reload();
							GameCanvas.resetScreens();
							GameCanvas.loadingDialog.hide();
							// Clearing loggedIn here is what ends the while loop after this pass.
							loggedIn = false;
						} catch (Exception e1) {
							GameCanvas.showError(TextDecoder.decryptString(""));
						}
					} else {
						// When not authenticated, the next line is shown as an error message and
						// the loop polls again after the sleep.
						GameCanvas.showError(reader.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Connection, read and number-format failures before the entry parsing all
					// come here; loggedIn is unchanged, so the loop retries.
					GameCanvas.showError(TextDecoder.decryptString(""));
				}
			} catch (Exception e) {
				// tried again on the next pass
			}
		}
	}

	/**
	 * Creates the shared instance on first use; after clears() the next call builds a new one,
	 * which takes the NetLink current at that time.
	 */
	public static ServerConnection3 getInstance() {
		if (instance == null) {
            instance = new ServerConnection3();
		}
        return instance;
	}
    private static ServerConnection3 instance;


    private static void initOpcodes() {
		opcodes = new int[] {
				-29, -28, -30, -125, 0, -127, 118, -122, -17, 28,
				1, -126, -108, 42, 94, -109, 15, 108, 16, 17,
				11, 24, 14, 13, 41, -77, 36, 12, 40, 29,
				34, 92, -103, -107, -106, -105, -104, 19, 21, 20,
				22, 44, 99, 106, 107, 66, 56, 57, 46, 45,
				4, 2, 73, -1, 60, 61, -14, -12, -9, -10,
				47, -23, -78, -121, -120, -119, -101, 43, 59, 80,
				81, 65, 68, -79, 79, -93, -87, -86, 74, -88,
				-76, 83, -85, 100, 25, -84, -83, 23, 93, -20,
				-21, -22, -19, -99, -67, -65, -70, -97, -115, -113,
				-112, -111, -114, -63, -61, -62, -60, -95, -94, -92,
				-90, -89, -91, -68, -69, -102, -82, 102, 104, 105,
				-72, 110, 10, 455, 456, 111, 457, 112, 454, 113,
				119, 121, 122, 123, 124, 3, 126, 125, 117, 6666
		};
	}

	/**
	 * Drops the singleton and resets all flags, the name list and the table; initStatics() must
	 * run before any send or pollServer call, since every send reads the table.
	 */
	public static void clears() {
		instance = null;
		loggedIn = false;
		authenticated = false;
		names = null;
		sentHello = false;
		opcodes = null;
	}

}
