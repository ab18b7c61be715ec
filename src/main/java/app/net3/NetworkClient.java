/*
 * Reads length-prefixed packets from a connection and passes them to that connection's handler.
 * Separately, it polls a server over a line-based text exchange to fetch messages and an item
 * table. The instance loop reads an opcode, a length in one of three formats and the payload, and
 * may pass every byte through ConnectionManager.encryptByte. It then either installs a key from a
 * key packet or hands the packet on. The static poller shares the ready, authenticated and
 * sentHello flags and the messages store, and every method indexes the constants table, so
 * cinitclone must have run first.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Runnable so that a thread can drive run. Each instance serves one ConnectionManager, while all
 * static state is shared by every instance and the poller.
 */
public final class NetworkClient implements Runnable {
   /**
    * Supplies the input stream, the encrypted flag, the key and the handler. Incoming data also
    * updates its received-byte count and its name string.
    */
   private ConnectionManager connection;
   /**
    * The poller repeats while this is true and sets it false only after the item table has been
    * parsed and stored, so true means a fetch is still pending.
    */
   public static boolean ready;
   /**
    * Replaced by each status check. While it is false, every new socket first sends
    * GameScreen2.clientId.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed entries of the list line from each successful poll. Entries accumulate
    * across polls, since only cinitclone and clears replace the store.
    */
   public static SessionStore messages;
   /**
    * Set once the client id has been written. While it is false, each poll pass starts with
    * GameCanvas.showServerError.
    */
   public static boolean sentHello;
   /**
    * Computed ints used as opcodes, masks, shift widths, array indexes and the byte values of
    * decoded strings. Built by initConstants and nulled by clears.
    */
   private static int[] constants;

   static {
      Static.regClass(29);
      // Runs at class load, so the table and the message store exist before any instance or the
      // poller needs them.
      cinitclone();
   }

   /**
    * Rebuilds the table and replaces messages with an empty store. After clears this restores the
    * loaded state; at any other time it discards the messages collected so far.
    */
   public static void cinitclone() {
      initConstants();
      messages = new SessionStore();
   }

   /**
    * The connection must be non-null, because run dereferences it for every packet.
    */
   NetworkClient(ConnectionManager connection) {
      this.connection = connection;
   }

   /**
    * A key packet is consumed here and restarts the read loop. A handler exception is printed and
    * reading resumes with the next packet, so one bad packet does not drop the connection. Only
    * the end of the inner loop or a reading exception leaves the outer loop for the shutdown code.
    */
   @Override
   public final void run() {
      while (true) {
         handlerFailed: {
            keyRead: {
               try {
                  // Checked once per packet, not during the payload read, so a disconnect in
                  // mid-packet surfaces as a read failure instead.
                  while (isNonZero(this.connection.isConnected() ? 1 : 0)) {
                     NetworkClient client = this;
                     byte opcode = this.connection.input.readByte();
                     // The opcode is transformed only after a key packet has switched encryption
                     // on, so the key packet's own opcode arrives untransformed.
                     if (isNonZero(this.connection.encrypted ? 1 : 0)) {
                        opcode = ConnectionManager.encryptByte(this.connection, opcode);
                     }

                     byte byte0;
                     int length;
                     // a marker opcode is followed by the real opcode and a four-byte length
                     if (equalInts(opcode, constants[0])) {
                        opcode = this.connection.input.readByte();
                        if (isNonZero(this.connection.encrypted ? 1 : 0)) {
                           opcode = ConnectionManager.encryptByte(this.connection, opcode);
                        }

                        // All four length bytes go through encryptByte whatever the encrypted flag
                        // says, unlike the opcode bytes above.
                        byte0 = ConnectionManager.encryptByte(this.connection, this.connection.input.readByte());
                        byte byte1 = ConnectionManager.encryptByte(this.connection, this.connection.input.readByte());
                        short byte2 = ConnectionManager.encryptByte(this.connection, this.connection.input.readByte());
                        byte byte3 = ConnectionManager.encryptByte(this.connection, this.connection.input.readByte());
                        // Builds the length big-endian: constants[1] masks each byte to 0..255,
                        // and constants[2], [3] and [4] shift by 24, 16 and 8. Bytes 00 01 00 02
                        // give 65538. A first byte of 0x80 or more makes the length negative, and
                        // the allocation below then throws, which ends reading through the outer
                        // catch.
                        length = (byte0 & constants[1]) << constants[2] | (byte1 & constants[1]) << constants[3] | (byte2 & constants[1]) << constants[4] | byte3 & constants[1];
                        "".length();
                        if (-" ".length() >= 0) {
                           return;
                        }
                     } else if (isNonZero(this.connection.encrypted ? 1 : 0)) {
                        byte0 = this.connection.input.readByte();
                        byte lowByte = this.connection.input.readByte();
                        // Builds a two-byte big-endian length, transforming each byte before
                        // masking. Bytes 0x01 0x2C give 300, so these lengths stay within
                        // 0..65535.
                        length = (ConnectionManager.encryptByte(this.connection, byte0) & constants[1]) << constants[4] | ConnectionManager.encryptByte(this.connection, (byte) lowByte) & constants[1];
                        "".length();
                        if (-" ".length() > "   ".length()) {
                           return;
                        }
                     } else {
                        // Unencrypted packets without the marker carry an unsigned 16-bit length.
                        length = this.connection.input.readUnsignedShort();
                     }

                     // the buffer grows with the bytes actually received, up to the announced length
                     byte[] data = new byte[Math.min(length, 0xFFFF)];

                     // Both counters start at zero (constants[5]). The buffer above starts at no
                     // more than 0xFFFF bytes, so a large announced length is not allocated all at
                     // once.
                     int read = constants[5];
                     int offset = constants[5];
                     "".length();
                     if (" ".length() << " ".length() == 0) {
                        return;
                     }

                     // Stops at end of stream, where read returns -1 (constants[16]), or once the
                     // announced length has arrived. A zero length skips the loop entirely.
                     while (notEqualInts(read, constants[16]) && !greaterOrEqual(offset, length)) {
                        if (equalInts(offset, data.length)) {
                           // Grows only when the buffer is full, doubling each time but never
                           // beyond length, so read is never asked for zero bytes. With length
                           // 200000 the sizes go 65535, 131070, 200000.
                           data = Arrays.copyOf(data, (int) Math.min((long) length, (long) data.length << 1));
                        }

                        read = client.connection.input.read(data, offset, data.length - offset);
                        if (isPositive(read)) {
                           offset += read;
                           // Adds the running offset plus a constant, not just the bytes of this
                           // read, to the connection's count on every successful read.
                           client.connection.messageCount += offset + constants[6];
                           // Takes the counts from ConnectionManager.getInstance() rather than
                           // from this connection.
                           int total = ConnectionManager.getInstance().messageCount + ConnectionManager.getInstance().bytesSent;
                           ConnectionManager target = client.connection;
                           // The name begins with total divided by constants[7]. The remainder
                           // divided by constants[11] follows after a decoded separator, and a
                           // decoded suffix ends it.
                           StringBuilder builder = new StringBuilder(String.valueOf(total / constants[7]));
                           byte[] separator = new byte[constants[8]];
                           separator[constants[5]] = (byte) constants[5];
                           separator[constants[9]] = (byte) constants[10];
                           StringBuilder text = builder.append(StringDecoder.decodeText(separator)).append(total % constants[7] / constants[11]);
                           byte[] suffix = new byte[constants[12]];
                           suffix[constants[5]] = (byte) constants[5];
                           suffix[constants[9]] = (byte) constants[13];
                           suffix[constants[8]] = (byte) constants[5];
                           suffix[constants[14]] = (byte) constants[15];
                           target.name = String.valueOf(text.append(StringDecoder.decodeText(suffix)));
                        }
                     }

                     // Offset can fall short of length here only if the stream ended early. The
                     // EOFException goes to the outer catch and ends reading.
                     if (!greaterOrEqual(offset, length)) {
                        throw new EOFException();
                     }

                     // The payload is transformed in place, front to back, only after the whole
                     // packet has arrived.
                     if (isNonZero(client.connection.encrypted ? 1 : 0)) {
                        int index = constants[5];

                        "".length();
                        if ("   ".length() < 0) {
                           return;
                        }

                        for (; !greaterOrEqual(index, data.length); ++index) {
                           data[index] = ConnectionManager.encryptByte(client.connection, data[index]);
                        }
                     }

                     Packet packet = new Packet(opcode, data);

                     try {
                        // A key packet never reaches the handler. The labelled break skips to the
                        // continue below, which restarts the inner loop for the next packet.
                        if (equalInts(packet.opcode, constants[17])) {
                           readKeyPacket(packet);
                           break keyRead;
                        }
                        // Exceptions from the handler, and unchecked ones escaping readKeyPacket,
                        // are caught just below.
                        this.connection.handler.handle(packet);
                     } catch (Exception handlerError) {
                        handlerError.printStackTrace();
                        // Leaves both labelled blocks. Control falls to the end of the outer loop
                        // body, and reading resumes.
                        break handlerFailed;
                     }

                     "".length();
                     if ((((0x65 ^ 0x7c) << " ".length() ^ (0x46 ^ 0x3d)) & ((0xad ^ 0x9e) << " ".length() ^ (0xa3 ^ 0x8c) ^ -" ".length())) != 0) {
                        return;
                     }
                  }
                  // Reached when isConnected turns false. The unlabelled break exits the outer
                  // loop to the shutdown code.
                  break;
               } catch (Exception readError) {
                  // A read or decoding failure, including EOFException or a negative length, ends
                  // reading just as a disconnect does.
                  break;
               }
            }

            "".length();
            if (("   ".length() << "   ".length() & ~("   ".length() << "   ".length())) == -" ".length()) {
               return;
            }
            continue;
         }

         "".length();
         if ("   ".length() < 0) {
            return;
         }
      }

      // Shutdown runs only while the connected field is still set.
      if (isNonZero(this.connection.connected ? 1 : 0)) {
         if (isNotNull(this.connection.handler)) {
            // compareLongs returns 1 only when more than 500 ms have passed since lastActivity. An
            // idle connection is closed through SocketFactory; a recently active one has its
            // handler flushed instead.
            if (isPositive(compareLongs(System.currentTimeMillis() - this.connection.lastActivity, 500L))) {
               PacketHandler handler = this.connection.handler;
               SocketFactory.close();
               "".length();
               if ("   ".length() > "   ".length()) {
                  return;
               }
            } else {
               this.connection.handler.flush();
            }
         }

         // State is reset only when the inner connection object exists.
         if (isNotNull(this.connection.connection)) {
            ConnectionManager.resetState(this.connection);
         }
      }
   }

   /**
    * Reads a one-byte key length and that many key bytes, chains them, then switches encryption
    * on. The length byte is signed, so 0x80 or more throws NegativeArraySizeException. That is not
    * an IOException, so it propagates to the handler catch in run.
    */
   private void readKeyPacket(Packet packet) {
      try {
         byte keyLength = packet.getInStream().readByte();
         // Replaces any earlier key outright, so a second key packet starts a fresh key.
         this.connection.key = new byte[keyLength];

         int index = constants[5];

         "".length();
         if (" ".length() <= ("   ".length() << (" ".length() << (" ".length() << " ".length())) & ~("   ".length() << (" ".length() << (" ".length() << " ".length()))))) {
            return;
         }

         for (; !greaterOrEqual(index, keyLength); ++index) {
            this.connection.key[index] = packet.getInStream().readByte();
         }

         index = constants[5];

         "".length();
         if (-"   ".length() >= 0) {
            return;
         }

         // every key byte is chained with the one before it
         for (; !greaterOrEqual(index, this.connection.key.length - constants[9]); ++index) {
            // Runs left to right, so each byte becomes the XOR of all raw bytes up to it: raw 1,
            // 2, 4 becomes 1, 3, 7. A key of length zero or one skips the loop.
            this.connection.key[index + constants[9]] ^= this.connection.key[index];
         }

         // constants[9] is 1, so this turns encryption on. From now on every opcode, length and
         // payload byte on this connection passes through encryptByte.
         this.connection.encrypted = constants[9] != 0;
      } catch (IOException error) {
         // A short packet leaves the key partly filled and encryption off, because the flag is set
         // only after every byte has been read.
         error.printStackTrace();
         return;
      }

      "".length();
      if ((((0xa7 ^ 0x98) << (" ".length() << " ".length()) ^ 101 + 130 - 121 + 59) & ((0x1a ^ 9) << (" ".length() << " ".length()) ^ (0x5e ^ 0x47) ^ -" ".length())) != ((0xa9 ^ 0xb2 ^ (0x8f ^ 0x88) << " ".length()) << " ".length() & (((0x1c ^ 0x11) << "   ".length() ^ (0x3d ^ 0x40)) << " ".length() ^ -" ".length()))) {
         return;
      }
   }

   /**
    * Each pass opens a socket, may send the client id and reads a status line. On a match it reads
    * a message block, an item line and a list line, then rebuilds the item arrays and views.
    * Failures become GameCanvas warnings and the loop retries. Only a Throwable that is not an
    * Exception escapes, and it is rethrown unchecked.
    */
   public static void runConnectionLoop() {
      try {
         "".length();
         if (" ".length() << " ".length() <= 0) {
            return;
         }

         // keeps polling the server until the item list has been applied
         while (!isZero(ready ? 1 : 0)) {
            try {
               // Shown on every pass until the client id has been sent at least once.
               if (isZero(sentHello ? 1 : 0)) {
                  GameCanvas.showServerError();
               }

               // The delay also comes before the first connection. An interrupt lands in the retry
               // catch, which just starts the next pass.
               Thread.sleep(3120L);
               String host = StringDecoder.decodeText(new byte[]{(byte) constants[5], (byte) constants[19], (byte) constants[5], (byte) constants[20], (byte) constants[5], (byte) constants[21], (byte) constants[5], (byte) constants[10], (byte) constants[5], (byte) constants[25], (byte) constants[5], (byte) constants[28], (byte) constants[5], (byte) constants[31], (byte) constants[5], (byte) constants[10], (byte) constants[5], (byte) constants[31], (byte) constants[5], (byte) constants[37], (byte) constants[5], (byte) constants[40], (byte) constants[5], (byte) constants[10], (byte) constants[5], (byte) constants[20], (byte) constants[5], (byte) constants[21], (byte) constants[5], (byte) constants[19]});
               // Host and port are rebuilt from the table on every pass.
               int port = constants[48];

               try {
                  Throwable failure = null;

                  try {
                     Socket socket = SocketFactory.open(host, port);
                     closeSocket: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // Autoflush is on because constants[9] is 1, so println sends the id at
                           // once.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[9] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // The id is written only while not authenticated. After a matching
                           // status line, later passes go straight to reading.
                           if (isZero(authenticated ? 1 : 0)) {
                              writer.println(GameScreen2.clientId);
                              sentHello = constants[9] != 0;
                           }

                           // If the stream is closed, readLine returns null and trim throws. The
                           // catch below turns that into a closed socket and a connection warning.
                           String status = reader.readLine().trim();
                           // Reassigned on every pass, so a later mismatch turns it back off and
                           // the next socket sends the id again.
                           authenticated = status.equals(StringDecoder.decodeText(new byte[]{(byte) constants[5], (byte) constants[19]}));
                           if (isNonZero(authenticated ? 1 : 0)) {
                              String title = reader.readLine();
                              // Non-numeric text throws NumberFormatException and is handled like
                              // any other body failure. A count of zero or less reads no lines.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer text = new StringBuffer();

                              int i = constants[5];

                              "".length();
                              if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                 return;
                              }

                              // A decoded separator follows every line, including the last.
                              for (; !greaterOrEqual(i, lineCount); ++i) {
                                 text.append(reader.readLine());
                                 text.append(StringDecoder.decodeText(new byte[]{(byte) constants[5], (byte) constants[26]}));
                              }

                              String footer = reader.readLine();
                              // Each successful pass appends three entries, in the order title,
                              // body, footer.
                              LoadScreen.messages.addElement(title);
                              LoadScreen.messages.addElement(text.toString());
                              LoadScreen.messages.addElement(footer);
                              // The item line arrives before the list line, although the list line
                              // is processed first.
                              String itemLine = reader.readLine();
                              String listLine = reader.readLine();
                              String[] listEntries = CommandProcessor.split(listLine, StringDecoder.decodeText(new byte[]{(byte) constants[5], (byte) constants[49]}));

                              int j = constants[5];

                              "".length();
                              if (-" ".length() > "   ".length()) {
                                 return;
                              }

                              // Trimmed entries go into the shared store after the three
                              // LoadScreen entries have been added.
                              for (; !greaterOrEqual(j, listEntries.length); ++j) {
                                 messages.addElement(listEntries[j].trim());
                              }

                              // Cleared before parsing, so the menu is gone even if the item line
                              // then fails to parse.
                              GameCanvas.currentMenu = null;

                              try {
                                 String separator = StringDecoder.decodeText(new byte[]{(byte) constants[5], (byte) constants[49]});
                                 // Uses the same separator as the list line, constants[49].
                                 String[] items = CommandProcessor.split(itemLine, separator);
                                 AppMidlet.names = new String[items.length];
                                 AppMidlet.values = new String[items.length];
                                 AppMidlet.sizes = new short[items.length];
                                 AppMidlet.kinds = new byte[items.length];
                                 AppMidlet.indexes = new int[items.length];

                                 int k = constants[5];

                                 "".length();
                                 if (-"   ".length() >= 0) {
                                    return;
                                 }

                                 // Each entry needs at least four fields: name, value, a short
                                 // size and a byte kind. Fewer fields or an unparsable number
                                 // throw into the warning branch and leave the arrays half filled.
                                 for (; !greaterOrEqual(k, items.length); ++k) {
                                    String entry = items[k].trim();
                                    String fieldSeparator = StringDecoder.decodeText(new byte[]{(byte) constants[5], (byte) constants[50]});
                                    String[] parts = CommandProcessor.split(entry, fieldSeparator);
                                    AppMidlet.names[k] = parts[constants[5]];
                                    AppMidlet.values[k] = parts[constants[9]];
                                    AppMidlet.sizes[k] = Short.parseShort(parts[constants[8]]);
                                    AppMidlet.kinds[k] = Byte.parseByte(parts[constants[14]]);
                                    // Indexes start as the identity, so position k maps to k.
                                    AppMidlet.indexes[k] = k;
                                 }

                                 // Persisting, clearing records and rebuilding views happen only
                                 // after every entry has parsed, and in this order.
                                 AppMidlet.writeItems();
                                 RecordStoreSync.deleteAllRecords();
                                 GameCanvas.initViews();
                                 GameCanvas.menus.refresh();
                                 // constants[5] is 0, so this ends the outer loop; no other
                                 // assignment does.
                                 ready = constants[5] != 0;
                              } catch (Exception itemError) {
                                 // On a parse failure ready stays true, and the next pass tries
                                 // again.
                                 GameCanvas.showWarning(StringDecoder.decodeText(new byte[]{(byte) constants[5], (byte) constants[51], (byte) constants[18], (byte) constants[52], (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[55], (byte) constants[5], (byte) constants[56], (byte) constants[5], (byte) constants[57], (byte) constants[5], (byte) constants[58], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[58], (byte) constants[5], (byte) constants[57], (byte) constants[5], (byte) constants[59], (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[63], (byte) constants[5], (byte) constants[65], (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77], (byte) constants[5], (byte) constants[79], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77]}));
                                 "".length();
                                 if (" ".length() << " ".length() < 0) {
                                    return;
                                 }
                                 // Leaves the body so the socket is still closed below before the
                                 // next pass.
                                 break closeSocket;
                              }

                              "".length();
                              if (" ".length() != " ".length()) {
                                 return;
                              }
                           } else {
                              // On a status mismatch the server's next line becomes the warning,
                              // and the loop retries.
                              GameCanvas.showWarning(reader.readLine());
                           }
                        } catch (Throwable bodyError) {
                           // Closes the socket before rethrowing. If close itself throws, that
                           // exception reaches the catch below and is attached to this one as
                           // suppressed.
                           failure = bodyError;
                           if (isNotNull(socket)) {
                              socket.close();
                           }

                           throw failure;
                        }
                     }

                     // The normal close after the body, also taken after a parse warning.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if ((((0x2c ^ 0x75) << " ".length() ^ 124 + 47 - 45 + 21) << " ".length() & ((140 + 111 - 241 + 143 ^ (0xab ^ 0xbc) << "   ".length()) << " ".length() ^ -" ".length())) != 0) {
                           return;
                        }
                     }
                     // Returns to the loop test, which ends the loop once ready has been cleared.
                     continue;
                  } catch (Throwable closeError) {
                     // Also reached when SocketFactory.open or the normal close fails; that
                     // exception then becomes the failure.
                     if (isNull(failure)) {
                        failure = closeError;
                        "".length();
                        if (null != null) {
                           return;
                        }
                     } else if (notSameObject(failure, closeError)) {
                        // Keeps the body failure as the primary exception and records the close
                        // failure under it.
                        failure.addSuppressed(closeError);
                     }

                     throw failure;
                  }
               } catch (Exception connectError) {
                  // Any Exception from opening, talking or closing is printed and shown as a
                  // decoded warning, and then the loop continues.
                  connectError.printStackTrace();
                  GameCanvas.showWarning(StringDecoder.decodeText(new byte[]{(byte) constants[5], (byte) constants[13], (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[82], (byte) constants[5], (byte) constants[59], (byte) constants[5], (byte) constants[83], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[84], (byte) constants[5], (byte) constants[60], (byte) constants[18], (byte) constants[85], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[86], (byte) constants[18], (byte) constants[87], (byte) constants[5], (byte) constants[84], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[59], (byte) constants[18], (byte) constants[88], (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[84], (byte) constants[18], (byte) constants[89], (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77], (byte) constants[5], (byte) constants[79], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77]}));
               }
            } catch (Exception retryError) {
               // Catches anything thrown by the warning calls and the interrupt from sleep, so
               // polling keeps going.
               continue;
            }

            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= 0) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // rethrow never returns; the throw only lets the compiler see that this path ends.
         throw rethrow(thrown);
      }
   }

   /**
    * Fills the 91-entry table with values computed from string lengths and integer arithmetic.
    * Entries read as byte values become strings through StringDecoder; the rest serve as masks,
    * shifts, opcodes and indexes.
    */
   private static void initConstants() {
      constants = new int[91];
      constants[0] = -(" ".length() << (" ".length() << (" ".length() << " ".length())) ^ "   ".length() << (" ".length() << (" ".length() << " ".length())));
      constants[1] = 100 + 55 - 154 + 190 + ((0x2e ^ 0x35) << "   ".length()) - ((0x84 ^ 0x93) << "   ".length()) + (" ".length() << (0x8b ^ 0x8e));
      constants[2] = "   ".length() << "   ".length();
      constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[4] = " ".length() << "   ".length();
      constants[5] = (0xbd ^ 0x86) & ~(0xac ^ 0x97);
      constants[6] = (0x24 ^ 7) << " ".length() ^ (0xf0 ^ 0xb3);
      constants[7] = " ".length() << ((0x6f ^ 0x6a) << " ".length());
      constants[8] = " ".length() << " ".length();
      constants[9] = " ".length();
      constants[10] = (0xba ^ 0xad) << " ".length();
      constants[11] = (0x4c ^ 0x7f) << " ".length();
      constants[12] = " ".length() << (" ".length() << " ".length());
      constants[13] = (0x9d ^ 0x96) << "   ".length() ^ (0x2f ^ 0x3c);
      constants[14] = "   ".length();
      constants[15] = (0x83 ^ 0xb2) << " ".length();
      constants[16] = -" ".length();
      constants[17] = -(0x26 ^ 0x3d);
      constants[18] = (0xea ^ 0xad ^ (0x95 ^ 0x9c) << "   ".length()) << " ".length();
      constants[19] = 0x63 ^ 0x52;
      constants[20] = ((0x1a ^ 0x1f) << (" ".length() << (" ".length() << " ".length())) ^ (0x8c ^ 0xc5)) << " ".length();
      constants[21] = 0x2e ^ 0x1d;
      constants[22] = "   ".length() << " ".length();
      constants[23] = 0x47 ^ 0x40;
      constants[24] = 0x37 ^ 0x3e;
      constants[25] = (0x24 ^ 0x3b) << (" ".length() << " ".length()) ^ (0x8c ^ 0xc5);
      constants[26] = (0x5a ^ 0x6b ^ (0x66 ^ 0x6b) << (" ".length() << " ".length())) << " ".length();
      constants[27] = 0x71 ^ 0x7a;
      constants[28] = (0x3d ^ 0x26) << " ".length();
      constants[29] = "   ".length() << (" ".length() << " ".length());
      constants[30] = 108 + 102 - 191 + 130 ^ (0x28 ^ 0x3b) << "   ".length();
      constants[31] = " ".length() ^ (0x21 ^ 0x3a) << " ".length();
      constants[32] = ((0xb7 ^ 0x9e) << (" ".length() << " ".length()) ^ 50 + 72 - -18 + 23) << " ".length();
      constants[33] = 0x67 ^ 0x68;
      constants[34] = (0x70 ^ 0x57) << " ".length() ^ (0 ^ 0x5f);
      constants[35] = (127 + 35 - 31 + 42 ^ (0x17 ^ 0x3e) << (" ".length() << " ".length())) << " ".length();
      constants[36] = 0x8a ^ 0xb9 ^ " ".length() << (0x99 ^ 0x9c);
      constants[37] = (0xc4 ^ 0xc3) << "   ".length();
      constants[38] = (0x1a ^ 0x49 ^ (0x81 ^ 0xaa) << " ".length()) << (" ".length() << " ".length());
      constants[39] = (0xb0 ^ 0xa7) << " ".length() ^ (0x4a ^ 0x71);
      constants[40] = 0x8e ^ 0xb7;
      constants[41] = ((0x4a ^ 0x69) << " ".length() & ~((0x7e ^ 0x5d) << " ".length()) ^ (0x5d ^ 0x56)) << " ".length();
      constants[42] = 0xe9 ^ 0xa4 ^ (0x49 ^ 0x64) << " ".length();
      constants[43] = (0x47 ^ 0x4c) << (" ".length() << (" ".length() << " ".length())) ^ 147 + 145 - 223 + 100;
      constants[44] = (0x11 ^ 0x7a ^ (0xba ^ 0x89) << " ".length()) << " ".length();
      constants[45] = 0xde ^ 0xc5;
      constants[46] = ((0xad ^ 0xb0) << (" ".length() << " ".length()) ^ (0xc3 ^ 0xb0)) << (" ".length() << " ".length());
      constants[47] = 0x35 ^ 0x28;
      constants[48] = 206 + 321 - 386 + 3192 << " ".length();
      constants[49] = (0x7d ^ 0x76) << (" ".length() << " ".length());
      constants[50] = (0x4a ^ 0x57) << " ".length();
      constants[51] = (0x65 ^ 0x76) << (" ".length() << " ".length());
      constants[52] = -(0xd9 ^ 0xc2 ^ (0x12 ^ 0xb) << " ".length());
      constants[53] = 0x9d ^ 0xa4 ^ (0 ^ 5) << (" ".length() << (" ".length() << " ".length()));
      constants[54] = " ".length() << (0x15 ^ 0x10);
      constants[55] = (0xc8 ^ 0x8b ^ (0x89 ^ 0x82) << "   ".length()) << (" ".length() << " ".length());
      constants[56] = 0x74 ^ 0x1b;
      constants[57] = 0xc6 ^ 0xa7;
      constants[58] = (0xbb ^ 0xa2) << (" ".length() << " ".length());
      constants[59] = (0x5d ^ 0x6a) << " ".length();
      constants[60] = (60 + 53 - 41 + 67 ^ (0xec ^ 0xaf) << " ".length()) << "   ".length();
      constants[61] = 0x51 ^ 0x22;
      constants[62] = 0xb4 ^ 0xab;
      constants[63] = -(0xdc ^ 0xc3);
      constants[64] = (9 ^ 2) << (" ".length() << (" ".length() << " ".length())) ^ 98 + 40 - 28 + 35;
      constants[65] = 0x1d ^ 0x7e;
      constants[66] = ((0xb3 ^ 0xa2) << "   ".length() ^ 46 + 64 - 92 + 135) << " ".length();
      constants[67] = (0xa7 ^ 0xb6) << (" ".length() << " ".length()) ^ (3 ^ 0x64);
      constants[68] = (0x72 ^ 0x7b) << (" ".length() << " ".length());
      constants[69] = 0x77 ^ 0x46 ^ (0x68 ^ 0x6d) << (" ".length() << " ".length());
      constants[70] = ((0xc6 ^ 0xc3) << " ".length() ^ (0x8f ^ 0x96)) << " ".length();
      constants[71] = (0x8a ^ 0x99) << (" ".length() << " ".length()) ^ (0x51 ^ 0x3a);
      constants[72] = (0x4c ^ 0x49) << "   ".length();
      constants[73] = 0x55 ^ 0x7c;
      constants[74] = (0xd8 ^ 0xab) << " ".length() ^ 104 + 15 - 67 + 79;
      constants[75] = (6 + 40 - -18 + 103 ^ (0x1f ^ 0x46) << " ".length()) << " ".length();
      constants[76] = 0x20 ^ 0xb;
      constants[77] = (0x31 ^ 8) << " ".length();
      constants[78] = 0x62 ^ 0x4f;
      constants[79] = (0x81 ^ 0xba) << " ".length();
      constants[80] = 0xa6 ^ 0x89;
      constants[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[82] = -((0x44 ^ 0x21) << " ".length() ^ (0x32 ^ 0x51) << " ".length());
      constants[83] = (0x23 ^ 0x28) << "   ".length() ^ (0x1e ^ 0x21);
      constants[84] = ((0x9d ^ 0xbe) << (" ".length() << " ".length()) ^ 85 + 26 - 34 + 68) << (" ".length() << " ".length());
      constants[85] = -(0xab ^ 0x96);
      constants[86] = (0x52 ^ 0x27) << " ".length() ^ 49 + 69 - 14 + 25;
      constants[87] = -(0x76 ^ 0x37);
      constants[88] = -((0xe4 ^ 0xab) << " ".length() ^ 45 + 172 - 95 + 55);
      constants[89] = -(0x6c ^ 0x49);
      constants[90] = ("   ".length() << " ".length() & ~("   ".length() << " ".length()) ^ (0x73 ^ 0x7e)) << (" ".length() << " ".length());
   }

   /**
    * Thin wrappers around single comparisons, used throughout run and the poller.
    */
   private static boolean equalInts(int left, int right) {
      return left == right;
   }

   private static boolean greaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean notSameObject(Object left, Object right) {
      return left != right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean notEqualInts(int left, int right) {
      return left != right;
   }

   /**
    * Three-way comparison returning -1, 0 or 1. For an elapsed 700 against 500 it returns 1.
    */
   private static int compareLongs(long left, long right) {
      return left < right ? -1 : (left == right ? 0 : 1);
   }

   /**
    * Resets every static field, including the table. After this, any method that indexes constants
    * throws NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      ready = false;
      authenticated = false;
      messages = null;
      sentHello = false;
      constants = null;
   }

   /**
    * The cast to the inferred type parameter lets any Throwable, checked or not, be thrown without
    * a throws clause. The return type exists only so that callers can write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
