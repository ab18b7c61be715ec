/*
 * Receives framed packets for a ConnectionManager session and, separately, fetches and installs
 * the server's greeting text, message list and item table. Each ServerLink2 instance runs on a
 * thread and reads a type byte, a length header and a payload from session.input. Once
 * session.encrypted is set, every byte read passes through ConnectionManager.encryptByte. Each
 * Packet goes to session.handler, except the key packet, which applyKeyData consumes to switch
 * decoding on. The static connectLoop uses no instance: it reconnects every few seconds until the
 * server accepts the client and its item data parses, working on static flags and a constants
 * table that cinitclone fills and clears empties.
 */
package app;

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
 * Reads framed packets from one ConnectionManager session on its own thread. Its static connectLoop
 * fetches the server list. The static fields are shared by every instance.
 */
public final class ServerLink2 implements Runnable {

   /**
    * Connection whose input stream, encryption flag, key, counters and handler this reader uses;
    * set once by the constructor.
    */
   private ConnectionManager session;
   /**
    * Set by connectLoop from whether the server's status line matched the accepted reply; while it
    * is false, each attempt sends LoginScreen2.clientHello first.
    */
   public static boolean authenticated;
   /**
    * Becomes true once the hello line has been written; until then each connectLoop attempt shows
    * the timed wait screen.
    */
   public static boolean greeted;
   /**
    * connectLoop keeps looping while this is true and sets it false only after the item table has
    * been parsed and installed, so it must be true when connectLoop is called for any attempt to
    * run.
    */
   public static boolean stopped;
   /**
    * Collects the trimmed entries of the server's message line; connectLoop appends to it on each
    * accepted reply without clearing it first.
    */
   public static ServerResponses messages;
   /**
    * Table of integer values that supplies every index, mask, shift and comparison value in this
    * class; it is null until initConstants runs.
    */
   private static int[] constants;


   static {
      Static.regClass(29);
      // Loading the class fills constants and creates messages, so the static methods work without
      // any setup call.
      cinitclone();
   }

   /**
    * Builds constants before messages. clears nulls both, so this has to run again before any
    * other method is used after clears, because every path indexes constants.
    */
   public static void cinitclone() {
      initConstants();
      messages = new ServerResponses();
   }

   /**
    * The new reader does nothing until a thread calls run.
    */
   ServerLink2(ConnectionManager session) {
      this.session = session;
   }

   /**
    * Reads one packet per loop turn until the session reports it is disconnected or a read throws:
    * first the type byte, then a length header whose form depends on the type and the encryption
    * flag, then exactly that many payload bytes. A failure while handling a packet is printed and
    * the loop carries on, while a failure while reading ends the loop and runs the disconnect
    * steps after it.
    */
   @Override
   public final void run() {
      try {
         // isConnected() is checked only between packets; a packet already being read is finished
         // or fails first.
         while(isNonZero(this.session.isConnected() ? 1 : 0)) {
            // readByte throws EOFException when the stream ends, which ends the loop through the
            // outer catch.
            byte type = this.session.input.readByte();
            if(isNonZero(this.session.encrypted ? 1 : 0)) {
               // Bytes pass through encryptByte one at a time in the order they arrive: type,
               // header bytes, then payload.
               type = ConnectionManager.encryptByte(this.session, type);
            }

            int length;
            // A type byte equal to constants[0] is an escape rather than a real type; any other
            // type is followed by a two-byte length.
            if(intEquals(type, constants[0])) {
               // extended header: the real type followed by a four-byte length
               type = this.session.input.readByte();
               if(isNonZero(this.session.encrypted ? 1 : 0)) {
                  type = ConnectionManager.encryptByte(this.session, type);
               }

               // All four length bytes are read before any of them is decoded, and they are then
               // decoded in arrival order.
               byte byte0 = this.session.input.readByte();
               byte byte1 = this.session.input.readByte();
               // Held as a short but cast back to byte before decoding and masked before shifting,
               // so the wider type changes nothing.
               short byte2 = this.session.input.readByte();
               byte byte3 = this.session.input.readByte();
               if(isNonZero(this.session.encrypted ? 1 : 0)) {
                  byte0 = ConnectionManager.encryptByte(this.session, byte0);
                  byte1 = ConnectionManager.encryptByte(this.session, byte1);
                  byte2 = ConnectionManager.encryptByte(this.session, (byte)byte2);
                  byte3 = ConnectionManager.encryptByte(this.session, byte3);
               }
               // Big-endian assembly with mask 255 and shifts 24, 16 and 8: bytes 0x00 0x01 0x02
               // 0x03 give 0x00010203, which is 66051. Masking keeps a byte such as -1 from
               // sign-extending into the higher bits.
               length = (byte0 & constants[1]) << constants[2] | (byte1 & constants[1]) << constants[3] | (byte2 & constants[1]) << constants[4] | byte3 & constants[1];
            } else if(isNonZero(this.session.encrypted ? 1 : 0)) {
               byte high = this.session.input.readByte();
               byte low = this.session.input.readByte();
               // Same big-endian rule over two bytes with a shift of 8: decoded bytes 0x01 and
               // 0x2C give 300. The result ranges from 0 to 65535.
               length = (ConnectionManager.encryptByte(this.session, high) & constants[1]) << constants[4] | ConnectionManager.encryptByte(this.session, low) & constants[1];
            } else {
               // An unencrypted short header is read directly as an unsigned 16-bit value.
               length = this.session.input.readUnsignedShort();
            }

            // Only the four-byte form can produce a negative length (first byte 0x80 or above);
            // the check rejects it and the outer catch ends the session. A length of 0 passes and
            // yields a packet with an empty payload.
            if(length < constants[5]) {
               throw new IOException("Invalid packet length: " + length);
            }

            // the buffer grows with the data actually received
            byte[] payload = new byte[Math.min(length, 4096)];
            // count starts at 0 so the first loop test passes; offset counts the payload bytes
            // received so far.
            int count = constants[5];
            int offset = constants[5];

            // Stops on end of stream, when read returns -1, or once the full length has arrived.
            while(intNotEqual(count, constants[16]) && !intAtLeast(offset, length)) {
               // The buffer doubles but never grows beyond length: for length 10000 it goes 4096,
               // then 8192, then 10000, so a large declared length costs memory only as data
               // actually arrives.
               if(intAtLeast(offset, payload.length)) {
                  payload = Arrays.copyOf(payload, (int)Math.min((long)payload.length << 1, (long)length));
               }

               // Reads into the unused tail of the buffer, which is never empty here because the
               // buffer grew first when it was full.
               if(isPositive(count = this.session.input.read(payload, offset, payload.length - offset))) {
                  offset += count;
                  // Adds the running offset, not just this read's count, plus constants[6], which
                  // is 5.
                  this.session.messageCount += offset + constants[6];
                  // The total comes from the ConnectionManager singleton's received and sent
                  // counters, although the text is stored on this session.
                  int total = ConnectionManager.getInstance().messageCount + ConnectionManager.getInstance().bytesSent;
                  ConnectionManager target = this.session;
                  // Formats the total in units of constants[7] (1024): the whole part, a
                  // separator, the remainder divided by constants[11] (102), then a suffix. For a
                  // total of 2560 that gives 2560 / 1024 = 2 and 512 / 102 = 5.
                  StringBuilder builder = new StringBuilder(String.valueOf(total / constants[7]));
                  byte[] separator = new byte[constants[8]];
                  separator[constants[5]] = (byte)constants[5];
                  separator[constants[9]] = (byte)constants[10];
                  StringBuilder text = builder.append(StringCipher.bytesToString(separator)).append(total % constants[7] / constants[11]);
                  byte[] suffix = new byte[constants[12]];
                  suffix[constants[5]] = (byte)constants[5];
                  suffix[constants[9]] = (byte)constants[13];
                  suffix[constants[8]] = (byte)constants[5];
                  suffix[constants[14]] = (byte)constants[15];
                  // Overwrites session.name after every read that returned bytes, so the text
                  // tracks the latest counters.
                  target.name = String.valueOf(text.append(StringCipher.bytesToString(suffix)));
               }
            }

            // Getting here short of length means the stream ended mid-packet; the EOFException
            // ends the session through the outer catch.
            if(!intAtLeast(offset, length)) {
               throw new EOFException();
            }

            if(isNonZero(this.session.encrypted ? 1 : 0)) {
               // Decoding covers the whole buffer, whose size equals length at this point because
               // growth stops at exactly that size.
               for(int i = constants[5]; !intAtLeast(i, payload.length); i++) {
                  payload[i] = ConnectionManager.encryptByte(this.session, payload[i]);
               }
            }

            // Built only after the whole payload has been decoded, so the handler receives decoded
            // bytes.
            Packet packet = new Packet(type, payload);

            try {
               // The key packet is consumed here and does not reach the handler.
               if(intEquals(packet.messageId, constants[17])) {
                  applyKeyData(packet);
               } else {
                  this.session.handler.handlePacket(packet);
               }
            } catch (Exception e) {
               // Handler failures are printed and do not stop the read loop.
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         // a read failure ends the session
      }

      // Tests the connected field rather than isConnected(), and runs the disconnect steps only
      // while that field is still set.
      if(isNonZero(this.session.connected ? 1 : 0)) {
         if(isNotNull(this.session.handler)) {
            // More than 500 ms since lastActivity selects the static
            // PacketHandler.handleDisconnect; at 500 ms or less the session's own
            // handler.onDisconnect runs instead. For example, 501 ms takes the first branch and
            // exactly 500 ms takes the second.
            if(isPositive(compareLong(System.currentTimeMillis() - this.session.lastActivity, 500L))) {
               PacketHandler.handleDisconnect();
            } else {
               this.session.handler.onDisconnect();
            }
         }

         // State is reset only when a connection object exists, and only after the handler has
         // been notified.
         if(isNotNull(this.session.connection)) {
            ConnectionManager.resetState(this.session);
         }
      }
   }

   /**
    * Reads a signed length byte and that many key bytes from the packet, chains them, then turns
    * on decoding for every later byte of the session. A negative length byte makes the allocation
    * throw NegativeArraySizeException, which this method does not catch, so it reaches the handler
    * catch in run and encryption stays off. A short packet throws IOException, which is printed
    * here and likewise leaves encryption off.
    */
   private void applyKeyData(Packet packet) {
      try {
         byte keyLength = packet.getInput().readByte();
         this.session.key = new byte[keyLength];

         for(int i = constants[5]; !intAtLeast(i, keyLength); i++) {
            this.session.key[i] = packet.getInput().readByte();
         }

         // each key byte is chained with the previous one
         for(int i = constants[5]; !intAtLeast(i, this.session.key.length - constants[9]); i++) {
            // Runs front to back, so each byte becomes the XOR of all original bytes up to it: [a,
            // b, c] becomes [a, a^b, a^b^c]. A key of zero or one byte is left unchanged.
            this.session.key[i + constants[9]] ^= this.session.key[i];
         }

         // Set last, only after the key is complete; from the next byte read in run onward,
         // everything is decoded.
         this.session.encrypted = constants[9] != 0;
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Each attempt waits 3120 ms, opens a socket to the built host and port, may send the hello
    * line, and reads line-based replies: a status line, then on acceptance a title, a line count,
    * that many body lines, a footer, a server data line and a message line. Only a fully parsed
    * server data line sets stopped to false and ends the loop. A rejected status, a read or parse
    * failure, or a failed connection shows a notice or is ignored, and the next turn tries again.
    */
   public static void connectLoop() {
      // retries until the server data has been received and parsed
      while(!isZero(stopped ? 1 : 0)) {
         try {
            // The wait screen is shown on every attempt until a hello line has been sent once.
            if(isZero(greeted ? 1 : 0)) {
               GameScreen3.showWaitTimed();
            }

            // Sleeps before each attempt, including the first; an interrupt lands in the outer
            // catch and the loop continues.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constants[18]];
            hostBytes[constants[5]] = (byte)constants[5];
            hostBytes[constants[9]] = (byte)constants[19];
            hostBytes[constants[8]] = (byte)constants[5];
            hostBytes[constants[14]] = (byte)constants[20];
            hostBytes[constants[12]] = (byte)constants[5];
            hostBytes[constants[6]] = (byte)constants[21];
            hostBytes[constants[22]] = (byte)constants[5];
            hostBytes[constants[23]] = (byte)constants[10];
            hostBytes[constants[4]] = (byte)constants[5];
            hostBytes[constants[24]] = (byte)constants[25];
            hostBytes[constants[26]] = (byte)constants[5];
            hostBytes[constants[27]] = (byte)constants[28];
            hostBytes[constants[29]] = (byte)constants[5];
            hostBytes[constants[30]] = (byte)constants[31];
            hostBytes[constants[32]] = (byte)constants[5];
            hostBytes[constants[33]] = (byte)constants[10];
            hostBytes[constants[3]] = (byte)constants[5];
            hostBytes[constants[34]] = (byte)constants[31];
            hostBytes[constants[35]] = (byte)constants[5];
            hostBytes[constants[36]] = (byte)constants[37];
            hostBytes[constants[38]] = (byte)constants[5];
            hostBytes[constants[39]] = (byte)constants[40];
            hostBytes[constants[41]] = (byte)constants[5];
            hostBytes[constants[42]] = (byte)constants[10];
            hostBytes[constants[2]] = (byte)constants[5];
            hostBytes[constants[43]] = (byte)constants[20];
            hostBytes[constants[44]] = (byte)constants[5];
            hostBytes[constants[45]] = (byte)constants[21];
            hostBytes[constants[46]] = (byte)constants[5];
            hostBytes[constants[47]] = (byte)constants[19];
            // The host text is assembled from constants on each attempt rather than stored in a
            // field.
            String host = StringCipher.bytesToString(hostBytes);
            int port = constants[48];

            // Opening the socket is part of the try-with-resources, so a connection failure is
            // handled by the catch below that shows a notice, and the socket is closed on every
            // exit from the block.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is on, so println sends the hello line immediately.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[9] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The hello line is sent only while not yet authenticated; after one accepted
               // reply, retries skip it.
               if(isZero(authenticated ? 1 : 0)) {
                  writer.println(LoginScreen2.clientHello);
                  greeted = constants[9] != 0;
               }

               // A closed stream makes readLine return null, and trim then throws, which lands in
               // the notice catch below.
               String status = reader.readLine().trim();
               byte[] acceptedBytes = new byte[constants[8]];
               acceptedBytes[constants[5]] = (byte)constants[5];
               acceptedBytes[constants[9]] = (byte)constants[19];
               // Re-evaluated on every attempt, so a later rejected reply sets it back to false.
               authenticated = status.equals(StringCipher.bytesToString(acceptedBytes));
               if(isNonZero(authenticated ? 1 : 0)) {
                  String title = reader.readLine();
                  // A non-numeric count throws NumberFormatException, which the notice catch
                  // handles; a count of zero or less leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer buffer = new StringBuffer();

                  for(int i = constants[5]; !intAtLeast(i, lineCount); i++) {
                     // Every body line, including the last, is followed by the same separator.
                     StringBuffer appended = buffer.append(reader.readLine());
                     byte[] lineSeparator = new byte[constants[8]];
                     lineSeparator[constants[5]] = (byte)constants[5];
                     lineSeparator[constants[9]] = (byte)constants[26];
                     appended.append(StringCipher.bytesToString(lineSeparator));
                  }

                  String footer = reader.readLine();
                  // Adds three elements in order: title, joined body, footer.
                  GameScreen4.messages3.addElement(title);
                  GameScreen4.messages3.addElement(buffer.toString());
                  GameScreen4.messages3.addElement(footer);
                  String serverData = reader.readLine();
                  String messageData = reader.readLine();
                  byte[] listSeparator = new byte[constants[8]];
                  listSeparator[constants[5]] = (byte)constants[5];
                  listSeparator[constants[9]] = (byte)constants[49];
                  // Each part is trimmed before being appended to messages.
                  String[] parts = NetworkClient4.split(messageData, StringCipher.bytesToString(listSeparator));

                  for(int i = constants[5]; !intAtLeast(i, parts.length); i++) {
                     messages.addElement(parts[i].trim());
                  }

                  // The active dialog is cleared before the item data is parsed, so it stays
                  // cleared even if that parse fails.
                  GameScreen3.activeDialog = null;

                  try {
                     byte[] entrySeparator = new byte[constants[8]];
                     entrySeparator[constants[5]] = (byte)constants[5];
                     entrySeparator[constants[9]] = (byte)constants[49];
                     // Uses the same separator bytes as the message list.
                     String[] entries = NetworkClient4.split(serverData, StringCipher.bytesToString(entrySeparator));
                     // All five arrays are replaced at the entry count before any entry is parsed;
                     // a failure part way leaves them partly filled.
                     GameMidlet.itemNames = new String[entries.length];
                     GameMidlet.itemValues = new String[entries.length];
                     GameMidlet.itemCodes = new short[entries.length];
                     GameMidlet.itemFlags = new byte[entries.length];
                     GameMidlet.itemIds = new int[entries.length];

                     for(int i = constants[5]; !intAtLeast(i, entries.length); i++) {
                        String entry = entries[i].trim();
                        byte[] fieldSeparator = new byte[constants[8]];
                        fieldSeparator[constants[5]] = (byte)constants[5];
                        fieldSeparator[constants[9]] = (byte)constants[50];
                        // Each entry needs at least four fields: name, value, a short code and a
                        // byte flag. Fewer fields, or a number out of range, throws and lands in
                        // the catch below.
                        String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparator));
                        GameMidlet.itemNames[i] = fields[constants[5]];
                        GameMidlet.itemValues[i] = fields[constants[9]];
                        GameMidlet.itemCodes[i] = Short.parseShort(fields[constants[8]]);
                        GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants[14]]);
                        // Ids are the entry positions 0, 1, 2 and so on, not values sent by the
                        // server.
                        GameMidlet.itemIds[i] = i;
                     }

                     // Items are saved before the record store is wiped and the screen objects are
                     // rebuilt, and only then is the main menu entered.
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     // constants[5] is 0, so this sets stopped to false and ends the loop after
                     // this attempt.
                     stopped = constants[5] != 0;
                  } catch (Exception e) {
                     // A parse failure shows a timed notice built from constants; stopped stays
                     // true, so the loop tries again.
                     byte[] errorBytes = new byte[constants[20]];
                     errorBytes[constants[5]] = (byte)constants[5];
                     errorBytes[constants[9]] = (byte)constants[51];
                     errorBytes[constants[8]] = (byte)constants[18];
                     errorBytes[constants[14]] = (byte)constants[52];
                     errorBytes[constants[12]] = (byte)constants[5];
                     errorBytes[constants[6]] = (byte)constants[53];
                     errorBytes[constants[22]] = (byte)constants[5];
                     errorBytes[constants[23]] = (byte)constants[54];
                     errorBytes[constants[4]] = (byte)constants[5];
                     errorBytes[constants[24]] = (byte)constants[55];
                     errorBytes[constants[26]] = (byte)constants[5];
                     errorBytes[constants[27]] = (byte)constants[56];
                     errorBytes[constants[29]] = (byte)constants[5];
                     errorBytes[constants[30]] = (byte)constants[57];
                     errorBytes[constants[32]] = (byte)constants[5];
                     errorBytes[constants[33]] = (byte)constants[58];
                     errorBytes[constants[3]] = (byte)constants[5];
                     errorBytes[constants[34]] = (byte)constants[54];
                     errorBytes[constants[35]] = (byte)constants[5];
                     errorBytes[constants[36]] = (byte)constants[58];
                     errorBytes[constants[38]] = (byte)constants[5];
                     errorBytes[constants[39]] = (byte)constants[57];
                     errorBytes[constants[41]] = (byte)constants[5];
                     errorBytes[constants[42]] = (byte)constants[59];
                     errorBytes[constants[2]] = (byte)constants[5];
                     errorBytes[constants[43]] = (byte)constants[60];
                     errorBytes[constants[44]] = (byte)constants[5];
                     errorBytes[constants[45]] = (byte)constants[54];
                     errorBytes[constants[46]] = (byte)constants[5];
                     errorBytes[constants[47]] = (byte)constants[61];
                     errorBytes[constants[18]] = (byte)constants[5];
                     errorBytes[constants[62]] = (byte)constants[63];
                     errorBytes[constants[54]] = (byte)constants[5];
                     errorBytes[constants[64]] = (byte)constants[65];
                     errorBytes[constants[66]] = (byte)constants[5];
                     errorBytes[constants[67]] = (byte)constants[60];
                     errorBytes[constants[68]] = (byte)constants[5];
                     errorBytes[constants[69]] = (byte)constants[54];
                     errorBytes[constants[70]] = (byte)constants[5];
                     errorBytes[constants[71]] = (byte)constants[61];
                     errorBytes[constants[72]] = (byte)constants[5];
                     errorBytes[constants[73]] = (byte)constants[74];
                     errorBytes[constants[75]] = (byte)constants[5];
                     errorBytes[constants[76]] = (byte)constants[77];
                     errorBytes[constants[49]] = (byte)constants[5];
                     errorBytes[constants[78]] = (byte)constants[79];
                     errorBytes[constants[10]] = (byte)constants[5];
                     errorBytes[constants[80]] = (byte)constants[74];
                     errorBytes[constants[81]] = (byte)constants[5];
                     errorBytes[constants[19]] = (byte)constants[77];
                     GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
                  }
               } else {
                  // On a rejected status, the server's next line is shown as the notice text;
                  // stopped is unchanged, so another attempt follows.
                  GameScreen3.showTimedNotice(reader.readLine());
               }
            } catch (Exception e) {
               // Connection, read and number format failures all end up here; the stack trace is
               // printed and a fixed notice is shown before the next attempt.
               e.printStackTrace();
               byte[] errorBytes = new byte[constants[37]];
               errorBytes[constants[5]] = (byte)constants[5];
               errorBytes[constants[9]] = (byte)constants[13];
               errorBytes[constants[8]] = (byte)constants[5];
               errorBytes[constants[14]] = (byte)constants[60];
               errorBytes[constants[12]] = (byte)constants[5];
               errorBytes[constants[6]] = (byte)constants[82];
               errorBytes[constants[22]] = (byte)constants[5];
               errorBytes[constants[23]] = (byte)constants[59];
               errorBytes[constants[4]] = (byte)constants[5];
               errorBytes[constants[24]] = (byte)constants[83];
               errorBytes[constants[26]] = (byte)constants[5];
               errorBytes[constants[27]] = (byte)constants[54];
               errorBytes[constants[29]] = (byte)constants[5];
               errorBytes[constants[30]] = (byte)constants[84];
               errorBytes[constants[32]] = (byte)constants[5];
               errorBytes[constants[33]] = (byte)constants[60];
               errorBytes[constants[3]] = (byte)constants[18];
               errorBytes[constants[34]] = (byte)constants[85];
               errorBytes[constants[35]] = (byte)constants[5];
               errorBytes[constants[36]] = (byte)constants[54];
               errorBytes[constants[38]] = (byte)constants[5];
               errorBytes[constants[39]] = (byte)constants[86];
               errorBytes[constants[41]] = (byte)constants[18];
               errorBytes[constants[42]] = (byte)constants[87];
               errorBytes[constants[2]] = (byte)constants[5];
               errorBytes[constants[43]] = (byte)constants[84];
               errorBytes[constants[44]] = (byte)constants[5];
               errorBytes[constants[45]] = (byte)constants[54];
               errorBytes[constants[46]] = (byte)constants[5];
               errorBytes[constants[47]] = (byte)constants[59];
               errorBytes[constants[18]] = (byte)constants[18];
               errorBytes[constants[62]] = (byte)constants[88];
               errorBytes[constants[54]] = (byte)constants[5];
               errorBytes[constants[64]] = (byte)constants[53];
               errorBytes[constants[66]] = (byte)constants[5];
               errorBytes[constants[67]] = (byte)constants[54];
               errorBytes[constants[68]] = (byte)constants[5];
               errorBytes[constants[69]] = (byte)constants[84];
               errorBytes[constants[70]] = (byte)constants[18];
               errorBytes[constants[71]] = (byte)constants[89];
               errorBytes[constants[72]] = (byte)constants[5];
               errorBytes[constants[73]] = (byte)constants[53];
               errorBytes[constants[75]] = (byte)constants[5];
               errorBytes[constants[76]] = (byte)constants[54];
               errorBytes[constants[49]] = (byte)constants[5];
               errorBytes[constants[78]] = (byte)constants[61];
               errorBytes[constants[10]] = (byte)constants[5];
               errorBytes[constants[80]] = (byte)constants[74];
               errorBytes[constants[81]] = (byte)constants[5];
               errorBytes[constants[19]] = (byte)constants[77];
               errorBytes[constants[20]] = (byte)constants[5];
               errorBytes[constants[21]] = (byte)constants[79];
               errorBytes[constants[90]] = (byte)constants[5];
               errorBytes[constants[25]] = (byte)constants[74];
               errorBytes[constants[28]] = (byte)constants[5];
               errorBytes[constants[31]] = (byte)constants[77];
               GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
            }
         } catch (Exception e) {
            // any other failure just starts the next attempt
         }
      }
   }

   /**
    * Fills a new array of 91 values on every call, so after clears the table can be rebuilt by
    * calling cinitclone.
    */
   private static void initConstants() {
      constants = new int[91];
      // Derived values include the escape type in constants[0], mask 255 in constants[1], shifts
      // 24, 16 and 8 in constants[2], [3] and [4], 0 in constants[5], 1 in constants[9] and -1 in
      // constants[16]; the other entries feed byte arrays and indexes elsewhere in this class.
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

   private static boolean intEquals(int var0, int var1) {
      return var0 == var1;
   }

   /**
    * Used negated as the loop test throughout: !intAtLeast(i, n) means i < n.
    */
   private static boolean intAtLeast(int var0, int var1) {
      return var0 >= var1;
   }

   private static boolean isNotNull(Object var0) {
      return var0 != null;
   }

   private static boolean isNonZero(int var0) {
      return var0 != 0;
   }

   private static boolean isZero(int var0) {
      return var0 == 0;
   }

   private static boolean isPositive(int var0) {
      return var0 > 0;
   }

   private static boolean intNotEqual(int var0, int var1) {
      return var0 != var1;
   }

   /**
    * Returns -1, 0 or 1 the way Long.compare does; run only tests for a positive result.
    */
   private static int compareLong(long var0, long var2) {
      return var0 < var2?-1:(var0 == var2?0:1);
   }

   /**
    * Resets the three flags to false and nulls messages and constants. With stopped false, a
    * following connectLoop call returns at once, and any use of constants throws until cinitclone
    * runs again.
    */
   public static void clears() {
      stopped = false;
      authenticated = false;
      messages = null;
      greeted = false;
      constants = null;
   }
}
