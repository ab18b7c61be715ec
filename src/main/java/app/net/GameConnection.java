/*
 * Runs a game server link: it frames outgoing packets, can XOR them with a rolling key, and tears
 * the link down, while a separate static loop fetches lobby text and item definitions over a
 * line-based text socket. The static initialiser calls cinitclone, which fills the number table
 * before it builds the single instance and the shared message list; clears releases them again.
 * writePacket writes a type byte, a two-byte length and the payload. encryptByte and decryptByte
 * share one key but each keeps its own position, so outgoing and incoming bytes advance
 * independently. reset clears the key, the flags and the pending list, then closes the socket, the
 * streams and the worker threads.
 */
package app.net;

import java.io.BufferedReader;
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

import javax.microedition.io.SocketConnection;

public final class GameConnection {
	/**
	 * Shared instance, created by cinitclone and returned by getInstance; clears sets it back to
	 * null.
	 */
	protected static GameConnection instance;
	
	public Codec listener;
	
	public DataInputStream dataIn;
	private DataOutputStream dataOut;
	public boolean connected;
	public boolean ready;
	/**
	 * Built with this object during construction; getSendQueue hands it to other code in the
	 * package.
	 */
	private final SyncWorker sendQueue = new SyncWorker(this);
	public Thread mainThread;
	public Thread sendThread;
	public Thread pingThread;
	public Thread pollThread;
	public int bytesSent;
	
	/**
	 * Next key index for decryptByte; it is kept apart from writeKeyPos so reading and writing
	 * never disturb each other's place in the key.
	 */
	private byte readKeyPos;
    private byte writeKeyPos;
	/**
	 * When true, writePacket passes the type, length and payload bytes through encryptByte;
	 * connect turns it off for each new attempt.
	 */
	boolean encrypting;
	long lastTime;

	/**
	 * Installed through setPendingPackets; reset empties it, so it must be set before reset runs.
	 */
	private ServerSession4 pendingPackets;
	
	public boolean autoReconnect = (false);
	public int retryCount;
	/**
	 * XOR key for both directions; it must be non-null whenever encrypting is true or decryptByte
	 * is called, and reset sets it back to null.
	 */
	public byte[] key = null;
	
	public static boolean loaded;
	
	/**
	 * The loop in runConnectLoop runs only while this is true; a fully parsed item list reassigns
	 * it from the table.
	 */
	public static boolean shutdown;
	/**
	 * Set from the server's status line; while it is false, each pass of runConnectLoop sends the
	 * client token first.
	 */
	public static boolean handshakeDone;
	/**
	 * Collects the trimmed messages from each successful exchange; it is not cleared between
	 * passes, so repeated successes append again.
	 */
	public static ServerSession4 messageList;
	/**
	 * While false, runConnectLoop shows the exit prompt before each attempt; sending the token
	 * sets it to true.
	 */
	public static boolean pingPending;
	/**
	 * Filled once by initLookupTable and nulled by clears; every method that reads it fails with a
	 * null reference after clears until cinitclone runs again.
	 */
	private static int[] lookupTable;
	
	static {
    	Static.regClass(65);
    	cinitclone();
    }

	public static void cinitclone() {
		// The table must exist before anything else here is built, because the instance methods
		// read it.
		initLookupTable();
		
		instance = new GameConnection();
		messageList = new ServerSession4();
	}

	public static GameConnection getInstance() {
		return instance;
	}

	public final boolean isConnected() {
		return (this.connected);
	}

	public final void setListener(Codec listener) {
		this.listener = listener;
	}

	public final void connect(String addr) {
        // The log line is printed before the state check, so it appears even when the call below
        // returns without doing anything.
        System.out.println(
                new StringBuilder(
                        StringDecoder.packChars(new byte[] {
                                ((byte) lookupTable[0]), ((byte) lookupTable[3]), ((byte) lookupTable[0]), ((byte) lookupTable[6]),
                                ((byte) lookupTable[0]), ((byte) lookupTable[9]), ((byte) lookupTable[0]), ((byte) lookupTable[9]),
                                ((byte) lookupTable[0]), ((byte) lookupTable[14]), ((byte) lookupTable[0]), ((byte) lookupTable[3]),
                                ((byte) lookupTable[0]), ((byte) lookupTable[19]), ((byte) lookupTable[0]), ((byte) lookupTable[22]),
                                ((byte) lookupTable[0]), ((byte) lookupTable[19]), ((byte) lookupTable[0]), ((byte) lookupTable[6]),
                                ((byte) lookupTable[0]), ((byte) lookupTable[22])
                        })
                )
                        .append(addr)
                        .append(StringDecoder.packChars(new byte[] {
                                ((byte) lookupTable[0]), ((byte) lookupTable[29])
                        }))
                        .append(MainMidlet.mode)
        );

        // An attempt is ignored while a link is up or marked ready, so a second call cannot
        // replace the live socket or threads.
        if (connected || ready) return;

		// Encryption starts off for every new attempt, so the first bytes of a fresh link go out
		// unencrypted until encrypting is turned on again.
		this.encrypting = (false);
		this.socket = (null);
		// Only the ServerLoop thread object is created here; it receives this connection and the
		// address.
		this.mainThread = new Thread(new ServerLoop(this, addr));
		ServerSession2.startHeartbeat();

	}
	
	public SocketConnection socket;
	public String statusText = "";
	
	/**
	 * Only adds the packet to the pending list reached through the send worker's client; the bytes
	 * reach the socket later through writePacket.
	 */
	public final void enqueue(ServerSession packet) {
		this.sendQueue.client.pendingPackets.addElement(packet);
	}

	/**
	 * Synchronized so the type, length and payload of one packet cannot interleave with another
	 * packet written through this object, and so the write key position moves in one sequence.
	 */
	private synchronized void writePacket(ServerSession packet) {
		// toBytes may return null; that case still sends a type byte and a length but no body.
		byte[] data = packet.toBytes();

        try {
            // The type byte goes first and takes the next key position when encrypting, so the key
            // positions used by the length and payload follow it.
            dataOut.writeByte(
                    encrypting ?
                            encryptByte(packet.type) :
                            packet.type
            );

            new StringBuffer(
                    StringDecoder.packChars(new byte[]{
                            ((byte) lookupTable[0]), ((byte) lookupTable[3]), ((byte) lookupTable[0]), ((byte) lookupTable[31]),
                            ((byte) lookupTable[0]), ((byte) lookupTable[32]), ((byte) lookupTable[0]), ((byte) lookupTable[22]),
                            ((byte) lookupTable[0]), ((byte) lookupTable[33]), ((byte) lookupTable[0]), ((byte) lookupTable[14]),
                            ((byte) lookupTable[0]), ((byte) lookupTable[9]), ((byte) lookupTable[0]), ((byte) lookupTable[32]),
                            ((byte) lookupTable[0]), ((byte) lookupTable[22]), ((byte) lookupTable[0]), ((byte) lookupTable[34]),
                            ((byte) lookupTable[0]), ((byte) lookupTable[34]), ((byte) lookupTable[0]), ((byte) lookupTable[34]),
                            ((byte) lookupTable[0]), ((byte) lookupTable[38]), ((byte) lookupTable[0]), ((byte) lookupTable[22])
                    })
            )
                    .append(packet.type)
                    .toString();

            if (data != null) {

                int dataLen = data.length;

                // The packet type held in table entry 41 always gets a plain two-byte length, even
                // while encrypting; every other type gets its length bytes encrypted.
                if (packet.type != lookupTable[41] && encrypting) {
                    // High byte first, then low byte: dataLen >> 8 takes the upper byte and the
                    // cast keeps the lower, giving the same big-endian order as writeShort. For a
                    // length of 300 the bytes are 1 then 44 before encryption.
                    dataOut.writeByte(encryptByte((byte) (dataLen >> lookupTable[12])));
                    dataOut.writeByte(encryptByte((byte) dataLen));
                } else {
                    dataOut.writeShort(dataLen);
                }

                // The array returned by toBytes is encrypted in place, one key position per byte,
                // after the type and length bytes have used theirs.
                if (encrypting) {
                    for (int i = 0; i < data.length; ++i) {
                        data[i] = encryptByte(data[i]);
                    }
                }

                dataOut.write(data);
                // bytesSent counts the payload plus a fixed amount from table entry 8 for the
                // framing; the empty case below adds only that fixed amount.
                bytesSent += data.length + lookupTable[8];
            } else {
                // A packet with no payload is written as a short taken from table entry 0 and has
                // no body after it.
                dataOut.writeShort(lookupTable[0]);
                bytesSent += lookupTable[8];
            }

            dataOut.flush();
            return;
        } catch (IOException ex) {
		    // Write errors are printed and swallowed, so callers get no sign that the packet was
		    // lost and the connection flags stay as they are.
		    ex.printStackTrace();
            return;
        }
	}
	
	// XORs the byte with the key, advancing the write position and wrapping it at the key length.
	private byte encryptByte(byte value) {
        byte pos = this.writeKeyPos;
        this.writeKeyPos = (byte) (pos + 1);
        // The & 0xFF masks bind tighter than ^, so the two unsigned bytes are XORed; for key byte
        // 0x5A and value 0x0F the result is 0x55, and XORing 0x55 with 0x5A gives 0x0F back.
        byte result = (byte) (this.key[pos] & 0xFF ^ value & 0xFF);
        // Wraps the position at the key length: with a 4-byte key, position 3 is used and the next
        // value becomes 4, which 4 % 4 turns into 0.
        if (this.writeKeyPos >= this.key.length) {
            this.writeKeyPos %= this.key.length;
        }
        return result;
	}
	
	public final void disconnect() {
		// The dispatcher is stopped before the resources are released.
		Dispatcher.instance.stop();
		reset();
	}

	private void reset() {
		// Key, positions and flags are cleared outside the try, so they are reset even when a
		// later close throws.
		this.key = null;
		this.readKeyPos = ((byte) lookupTable[0]);
		this.writeKeyPos = ((byte) lookupTable[0]);
		this.encrypting = (lookupTable[0] != 0);
		this.connected = (lookupTable[0] != 0);
		this.ready = (lookupTable[0] != 0);
		// Queued packets are dropped rather than sent; this throws if no pending list was
		// installed.
		this.pendingPackets.removeAllElements();

		// One try covers every close and interrupt, so an exception from an early step skips the
		// steps after it.
		try {
			if (this.socket != null) {
				this.socket.close();
				this.socket = null;
			}

			if (this.dataOut != null) {
				this.dataOut.close();
				this.dataOut = null;
			}

			if (this.dataIn != null) {
				this.dataIn.close();
				this.dataIn = null;
			}

			// Each worker thread is interrupted only if it is still alive, and its field is set to
			// null either way so a later connect starts from empty fields.
			if (this.pingThread != null) {
				if (this.pingThread.isAlive()) {
					this.pingThread.interrupt();
				}

				this.pingThread = null;
			}

			if (this.pollThread != null) {
				if (this.pollThread.isAlive()) {
					this.pollThread.interrupt();
				}

				this.pollThread = null;
			}

			if (this.mainThread != null) {
				if (this.mainThread.isAlive()) {
					this.mainThread.interrupt();
				}

				this.mainThread = null;
			}

			if (this.sendThread != null) {
				if (this.sendThread.isAlive()) {
					this.sendThread.interrupt();
				}

				this.sendThread = null;
			}

			System.gc();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * These static helpers let other code in the package reach the private stream, send worker,
	 * write path, pending list and reset without widening their access.
	 */
	static void setDataOut(GameConnection connection, DataOutputStream dataOut) {
		connection.dataOut = dataOut;
	}

	static SyncWorker getSendQueue(GameConnection connection) {
		return connection.sendQueue;
	}

	static void sendPacket(GameConnection connection, ServerSession packet) {
		connection.writePacket(packet);
	}

	static void setPendingPackets(GameConnection connection, ServerSession4 packets) {
		connection.pendingPackets = packets;
	}

	static ServerSession4 getPendingPackets(GameConnection connection) {
		return connection.pendingPackets;
	}

	static void resetConnection(GameConnection connection) {
		connection.reset();
	}

	// XORs the byte with the key, advancing the read position and wrapping it at the key length.
	static byte decryptByte(GameConnection connection, byte value) {
		// Same XOR as encryptByte but on readKeyPos, so incoming bytes must be decrypted one at a
		// time in the order they arrive for the positions to line up.
		byte pos = connection.readKeyPos;
		connection.readKeyPos = (byte) (pos + 1);
		byte result = (byte) (connection.key[pos] & 0xFF ^ value & 0xFF);
		// With a 3-byte key, position 2 is used and the next value 3 wraps to 0.
		if (connection.readKeyPos >= connection.key.length) {
			connection.readKeyPos %= connection.key.length;
		}
		return result;
	}
	
	public static void runConnectLoop() {
		// Each pass waits, opens a new socket, and either finishes or leaves shutdown as it is so
		// the loop tries again after the next sleep.
		while (shutdown) {
			try {
				if (!pingPending) {
					GameScreen3.showExitPrompt();
				}

				// The fixed 3120 ms wait runs before every attempt, the first one included.
				Thread.sleep(3120L);
                String server = StringDecoder.packChars(new byte[]{
                        ((byte)lookupTable[0]), ((byte)lookupTable[44]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[45]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[46]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[47]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[48]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[49]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[50]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[47]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[50]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[51]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[52]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[47]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[45]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[46]),
                        ((byte)lookupTable[0]), ((byte)lookupTable[44])
                });
				// The host name and port both come from the number table.
				int port = lookupTable[54];

                // try-with-resources closes the socket at the end of every attempt, whether it
                // succeeds or fails.
                try (Socket socket = SocketHelper.openSocket(server, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Table entry 2 is 1, so autoflush is on and println sends the token at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), lookupTable[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    if (!handshakeDone) {
                        // The token is sent only until a handshake succeeds; after that a later
                        // pass reads the status line without sending anything first.
                        writer.println(MainMenuScreen.clientToken);
                        pingPending = lookupTable[2] != 0;
                    }

                    // readLine returns null at end of stream, and trim on null throws; the catch
                    // below shows the failure notice.
                    String status = reader.readLine().trim();
                    // Only a status equal to the expected code sets handshakeDone; any other reply
                    // leaves it false and the next line is shown as the notice.
                    handshakeDone = status.equals(StringDecoder.packChars(new byte[]{((byte)lookupTable[0]), ((byte)lookupTable[44])}));
                    if (handshakeDone) {
                        String header = reader.readLine();
                        // A count that isn't a number, or a missing line, throws outside the item
                        // try, so it reaches the network failure notice rather than the item one.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Every body line gets the separator appended, the last one too; a count
                        // of 3 gives line, separator, line, separator, line, separator.
                        for (int i = lookupTable[0]; i < lineCount; ++i) {
                            body.append(reader.readLine())
                                    .append(StringDecoder.packChars(new byte[] {
                                            ((byte)lookupTable[0]), ((byte)lookupTable[15])
                                    }));
                        }

                        String footer = reader.readLine();
                        // Header, body and footer are added to the lobby messages as three
                        // separate entries, in that order.
                        LobbyScreen.messages.addElement(header);
                        LobbyScreen.messages.addElement(body.toString());
                        LobbyScreen.messages.addElement(footer);

                        String itemLine = reader.readLine();
                        String messageLine = reader.readLine();
                        // messageLine and itemLine are split on the same delimiter, and each
                        // message is trimmed before it is stored.
                        String[] messages = Dispatcher.splitString(
                                messageLine,
                                StringDecoder.packChars(new byte[]{
                                        ((byte)lookupTable[0]), ((byte)lookupTable[55])
                                })
                        );

                        for (int i = lookupTable[0]; i < messages.length; ++i) {
                            messageList.addElement(messages[i].trim());
                        }

                        GameScreen3.activeOverlay = null;

                        try {
                            String[] items = Dispatcher.splitString(
                                    itemLine,
                                    StringDecoder.packChars(new byte[]{
                                        ((byte) lookupTable[0]), ((byte) lookupTable[55])
                                    })
                            );

                            // All five arrays are replaced before any item is parsed, so a failure
                            // part way through leaves the earlier items filled in and the rest
                            // null or zero.
                            MainMidlet.names = new String[items.length];
                            MainMidlet.descriptions = new String[items.length];
                            MainMidlet.weights = new short[items.length];
                            MainMidlet.types = new byte[items.length];
                            MainMidlet.ids = new int[items.length];

                            for (int i = lookupTable[0]; i < items.length; ++i) {
                                String item = items[i].trim();
                                String[] fields = Dispatcher.splitString(
                                        item,
                                        StringDecoder.packChars(new byte[]{
                                            ((byte) lookupTable[0]), ((byte) lookupTable[29])
                                        })
                                );
                                // Items use field positions from table entries 0, 2, 4 and 5, and
                                // entries 2, 4 and 5 are 1, 2 and 3; an item with too few fields
                                // throws and reaches the item failure notice.
                                MainMidlet.names[i] = fields[lookupTable[0]];
                                MainMidlet.descriptions[i] = fields[lookupTable[2]];
                                // Weight is parsed as a short, so a value such as 40000, above
                                // 32767, throws NumberFormatException and aborts the whole list.
                                MainMidlet.weights[i] = Short.parseShort(fields[lookupTable[4]]);
                                MainMidlet.types[i] = Byte.parseByte(fields[lookupTable[5]]);
                                // Each id is the item's position in the received list.
                                MainMidlet.ids[i] = i;
                            }

                            // Saving, clearing stored records and refreshing the screen happen
                            // only after every item has parsed.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            // Reached only on full success; the loop condition is reassigned here,
                            // and every failure path leaves it unchanged so the loop retries.
                            shutdown = lookupTable[0] != 0;
                        } catch (Exception ex) {
                            GameScreen3.showNotice(
                                    StringDecoder.packChars(new byte[]{
                                            ((byte)lookupTable[0]), ((byte)lookupTable[56]),
                                            ((byte)lookupTable[43]), ((byte)lookupTable[57]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[58]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[22]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[59]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[6]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[60]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[32]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[22]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[32]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[60]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[9]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[61]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[22]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[33]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[41]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[3]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[61]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[22]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[33]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[14]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[74]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[75]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[14]),
                                            ((byte)lookupTable[0]), ((byte)lookupTable[74])
                                    })

                            );
                        }
                    } else {
                        // On a rejected status the server's next line is shown to the user as is.
                        GameScreen3.showNotice(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Socket, read and parse errors outside the item block all end here with one
                    // generic notice.
                    ex.printStackTrace();
                    GameScreen3.showNotice(
                            StringDecoder.packChars(new byte[]{
                                    ((byte) lookupTable[0]), ((byte) lookupTable[78]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[61]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[79]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[9]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[80]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[22]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[19]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[61]),
                                    ((byte) lookupTable[43]), ((byte) lookupTable[81]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[22]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[82]),
                                    ((byte) lookupTable[43]), ((byte) lookupTable[83]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[19]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[22]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[9]),
                                    ((byte) lookupTable[43]), ((byte) lookupTable[84]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[58]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[22]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[19]),
                                    ((byte) lookupTable[43]), ((byte) lookupTable[85]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[58]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[22]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[33]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[14]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[74]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[75]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[14]),
                                    ((byte) lookupTable[0]), ((byte) lookupTable[74])
                            })
                    );
                }
            } catch (Exception ex) {
                // An interrupted sleep or any other failure outside the socket block just starts
                // the next pass, which checks shutdown again.
                continue;
            }
		}
	}

	// Numeric constants used throughout this class.
	private static void initLookupTable() {
		// Holds 87 constants; cinitclone fills it before the instance is created, since connect,
		// writePacket, reset and runConnectLoop all read it.
		lookupTable = new int[87];
        lookupTable[0] = (0xa ^ 1) << 1 & ~((0x27 ^ 0x2c) << 1);
        lookupTable[1] = (68 + 100 - 114 + 75 ^ (0x7a ^ 0x3f) << 1) << 1;
        lookupTable[2] = 1;
        lookupTable[3] = 0xa3 ^ 0xc0;
        lookupTable[4] = 1 << 1;
        lookupTable[5] = 3;
        lookupTable[6] = (0x2f ^ 0x1c) << (1 << 1) ^ 153 + 143 - 152 + 19;
        lookupTable[7] = 1 << (1 << 1);
        lookupTable[8] = (0x77 ^ 0x20) << 1 ^ 15 + 136 - 76 + 96;
        lookupTable[9] = ((0x41 ^ 0x1e) << 1 ^ 29 + 61 - 85 + 132) << 1;
        lookupTable[10] = 3 << 1;
        lookupTable[11] = 3 << (1 << 1) ^ (0x21 ^ 0x2a);
        lookupTable[12] = 1 << 3;
        lookupTable[13] = 0x3d ^ 0x34;
        lookupTable[14] = (7 ^ 0x70) << 1 ^ 31 + 90 - 98 + 116;
        lookupTable[15] = ((0x5b ^ 0x6a) << 1 ^ (0xe0 ^ 0x87)) << 1;
        lookupTable[16] = (0x48 ^ 0x47) << (1 << 1) ^ (0x4c ^ 0x7b);
        lookupTable[17] = 3 << (1 << 1);
        lookupTable[18] = 0x82 ^ 0x8f;
        lookupTable[19] = ((0xb6 ^ 0xaf) << (1 << 1) ^ (0xdc ^ 0xa5)) << (1 << 1);
        lookupTable[20] = (0x82 ^ 0x85) << 1;
        lookupTable[21] = (0x93 ^ 0x9e) << (1 << 1) ^ (0x3c ^ 7);
        lookupTable[22] = 1 << (0xad ^ 0xa8);
        lookupTable[23] = 1 << (1 << (1 << 1));
        lookupTable[24] = (0x57 ^ 0x58) << 1 ^ (0x5a ^ 0x55);
        lookupTable[25] = (0x22 ^ 0x2b) << 1;
        lookupTable[26] = (0x37 ^ 0x14) << 1 ^ (0x72 ^ 0x27);
        lookupTable[27] = (0x89 ^ 0x8c) << (1 << 1);
        lookupTable[28] = 0x39 ^ 0x2c;
        lookupTable[29] = (0xb0 ^ 0xad) << 1;
        lookupTable[30] = (0x58 ^ 0x5f) << (1 << 1);
        lookupTable[31] = 0x46 ^ 0x19 ^ (0x8c ^ 0x95) << 1;
        lookupTable[32] = (0x87 ^ 0x9e) << (1 << 1);
        lookupTable[33] = 0x7b ^ 8;
        lookupTable[34] = (0x3b ^ 0x10) << (1 << 1) ^ 55 + 126 - 150 + 98;
        lookupTable[35] = 0x9e ^ 0x89;
        lookupTable[36] = 3 << 3;
        lookupTable[37] = 0x2f ^ 0x3a ^ 3 << (1 << 1);
        lookupTable[38] = ((0x6b ^ 0x70) << 3 ^ 100 + 128 - 190 + 161) << 1;
        lookupTable[39] = (0xd6 ^ 0x91 ^ (0x97 ^ 0xb2) << 1) << 1;
        lookupTable[40] = 1 ^ 0x1a;
        lookupTable[41] = -(0x3c ^ 0x51 ^ (0x1c ^ 0x25) << 1);
        lookupTable[42] = 201 + 229 - 227 + 52;
        lookupTable[43] = (0x79 ^ 0x76) << 1;
        lookupTable[44] = 0xb ^ 0x3a;
        lookupTable[45] = ((0x57 ^ 0xe) << 1 ^ 47 + 75 - 51 + 100) << 1;
        lookupTable[46] = 0x60 ^ 0x53;
        lookupTable[47] = ((0x86 ^ 0x91) << 3 ^ 173 + 158 - 182 + 26) << 1;
        lookupTable[48] = (0x7b ^ 0x74) << 1 ^ (0x35 ^ 0x1e);
        lookupTable[49] = (0x82 ^ 0x99) << 1;
        lookupTable[50] = 0x3c ^ 0x65 ^ (0xbe ^ 0x89) << 1;
        lookupTable[51] = ((0x78 ^ 0x7d) << (1 << (1 << 1)) ^ (1 ^ 0x56)) << 3;
        lookupTable[52] = (0xf2 ^ 0xb5) << 1 ^ 54 + 19 - -98 + 12;
        lookupTable[53] = 0x4a ^ 0x77 ^ 1 << (0x29 ^ 0x2c);
        lookupTable[54] = 493 + 992 - 615 + 1383 + (48 + 59 - -3 + 29 << (1 << 1))
                - ((0x17 ^ 0x12) << (1 << 3))
                + (41 + 186 - -142 + 82 << (1 << 1)) << 1;
        lookupTable[55] = ((0xf8 ^ 0xb1) << 1 ^ 90 + 143 - 184 + 104) << (1 << 1);
        lookupTable[56] = (0xd1 ^ 0xc2) << (1 << 1);
        lookupTable[57] = -(0xb8 ^ 0x91);
        lookupTable[58] = 0x47 ^ 0x2e;
        lookupTable[59] = ((0xb7 ^ 0xb2) << (1 << (1 << 1)) ^ (0x65 ^ 0x2e)) << (1 << 1);
        lookupTable[60] = 0x7c ^ 0x1d;
        lookupTable[61] = (0x7b ^ 0x76) << 3;
        lookupTable[62] = 184 + 171 - 325 + 159 ^ (0xd3 ^ 0x82) << 1;
        lookupTable[63] = 0xbb ^ 0x9a;
        lookupTable[64] = (0xb4 ^ 0xa5) << 1;
        lookupTable[65] = 0x7e ^ 0x5d;
        lookupTable[66] = (0x28 ^ 0x19 ^ (0x47 ^ 0x40) << 3) << (1 << 1);
        lookupTable[67] = 0x31 ^ 2 ^ (0xcc ^ 0xc7) << 1;
        lookupTable[68] = (0x54 ^ 0x47) << 1;
        lookupTable[69] = 0x1b ^ 0x3c;
        lookupTable[70] = (0x2e ^ 0x2b) << 3;
        lookupTable[71] = 0x39 ^ 0x10;
        lookupTable[72] = (1 << (0x45 ^ 0x40) ^ (0xf0 ^ 0xc5)) << 1;
        lookupTable[73] = (0x8d ^ 0xa0) << 1 ^ (0xde ^ 0xaf);
        lookupTable[74] = (0x68 ^ 0x51) << 1;
        lookupTable[75] = ((0x27 ^ 0x3a) << (1 << 1) ^ (0x1b ^ 0x54)) << 1;
        lookupTable[76] = 0x98 ^ 0xb7;
        lookupTable[77] = 3 << (1 << (1 << 1));
        lookupTable[78] = (0xaa ^ 0x9f) << 1 ^ (0x20 ^ 1);
        lookupTable[79] = -(0xd ^ 1);
        lookupTable[80] = 0xe9 ^ 0x8e;
        lookupTable[81] = -((0x82 ^ 0x8b) << (1 << 1) ^ (0x4e ^ 0x57));
        lookupTable[82] = 0x40 ^ 0x2b;
        lookupTable[83] = -((0x17 ^ 0x3e) << 1 ^ (0x69 ^ 0x7a));
        lookupTable[84] = -((0x3b ^ 0x1a) << (1 << 1) ^ 166 + 18 - 59 + 46);
        lookupTable[85] = -((0xb0 ^ 0xa1) << 1 ^ (0x81 ^ 0x86));
        lookupTable[86] = ((0x4c ^ 0x55) << 3 ^ 74 + 163 - 143 + 103) << (1 << 1);
	}

	/**
	 * Resets the static state and drops the table; it does not call reset, so the instance's
	 * socket, streams and threads are left as they are when the reference is cleared.
	 */
	public static void clears() {
		instance = null;
		loaded = false;
		shutdown = false;
		handshakeDone = false;
		messageList = null;
		pingPending = false;
		lookupTable = null;
	}
}
