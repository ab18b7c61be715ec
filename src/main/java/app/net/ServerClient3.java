/*
 * Encodes client requests as binary packets and queues them on a shared GameConnection, and runs a
 * blocking line-based login loop over a plain socket. Each send method builds a ServerSession
 * tagged with a byte from the constants table, either directly or through one of three helpers
 * that write a subtype byte under a fixed group tag. It then writes its fields in a fixed order
 * and usually enqueues and closes the packet. The constants table and nameList are built by
 * cinitclone at class load and dropped by clears, so every send method and the loop need
 * cinitclone to have run since the last clears. runConnectionLoop fills MainMidlet's item arrays
 * and the lobby message list, then clears loggedIn to end itself.
 */
package app.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerClient3 {
   /**
    * Read once per instance from GameConnection.getInstance(), and every send goes through this
    * reference. A new connection singleton is only picked up after clears nulls the instance and
    * getInstance builds a fresh one.
    */
   private GameConnection session = GameConnection.getInstance();
   /**
    * Built lazily by getInstance and nulled by clears.
    */
   private static ServerClient3 instance;
   /**
    * Together with lastY, written only by sendPosition, and only after both coordinates were
    * written into the packet without an exception.
    */
   private int lastX;
   private int lastY;
   // Set while the connection loop still has to load the item table; cleared once it succeeds.
   public static boolean loggedIn;
   /**
    * Result of the first-line check in runConnectionLoop. While it is true, later connections skip
    * writing the client token, and an unauthorized reply sets it back to false so the token is
    * written again on the next pass.
    */
   public static boolean authorized;
   /**
    * Receives every trimmed name from the name line of an authorized reply. It is created by
    * cinitclone and nulled by clears, so runConnectionLoop must not reach the name loop between
    * those two calls.
    */
   public static ServerSession4 nameList;
   /**
    * Becomes true once the client token has been written, since constants[10] is 1. Until then
    * each loop pass first calls GameScreen3.prepareConnection.
    */
   public static boolean handshakeSent;
   /**
    * Filled by initConstants with 140 ints. Index 4 holds 0 and index 10 holds 1; many methods use
    * these as loop starts, increments, counters and the boolean true, so changing either alters
    * loops and flags throughout the class.
    */
   private static int[] constants;

   // Builds a packet of the first group whose first byte is the given subtype.
   private static ServerSession openPacket(byte subtype) {
      // Group tag -29 from constants[0]; openPacketAlt and openRawPacket differ only in the group
      // tag they use.
      ServerSession packet = new ServerSession((byte)constants[0]);
      new StringBuffer(StringDecryptor.decryptString("")).append(subtype).toString();

      try {
         // A failed write is only printed, and the packet is still returned, so callers keep
         // writing into it and enqueue it.
         packet.getDataOutput().writeByte(subtype);
      } catch (IOException e) {
         e.printStackTrace();
         return packet;
      }

      return packet;
   }

   // Builds a packet of the second group whose first byte is the given subtype.
   private static ServerSession openPacketAlt(byte subtype) {
      // Group tag -28 from constants[1]. sendText and sendNamedBytes build this group by hand with
      // the same tag.
      ServerSession packet = new ServerSession((byte)constants[1]);
      new StringBuffer(StringDecryptor.decryptString("")).append(subtype).toString();

      try {
         packet.getDataOutput().writeByte(subtype);
      } catch (IOException e) {
         e.printStackTrace();
         return packet;
      }

      return packet;
   }

   // Builds a packet of the third group whose first byte is the given subtype.
   private static ServerSession openRawPacket(byte subtype) {
      // Group tag -30 from constants[2]. Several subtypes used here, such as -108 or -105, also
      // appear under the -28 group, and only the group tag tells them apart.
      ServerSession packet = new ServerSession((byte)constants[2]);
      new StringBuffer(StringDecryptor.decryptString("")).append(subtype).toString();

      try {
         packet.getDataOutput().writeByte(subtype);
      } catch (IOException e) {
         e.printStackTrace();
         return packet;
      }

      return packet;
   }

   /**
    * Sends openPacket subtype -125 (constants[3]) with this payload in order: byte level, byte
    * scale, boolean small screen, int width, int height, boolean caps lock, boolean pointer, a UTF
    * system property, byte 0, int 0, byte language, int 0, and a final UTF string. The write order
    * is the wire layout, so inserting, removing or swapping a write shifts every field after it.
    * Any IOException is printed and the packet is then neither queued nor closed.
    */
   public final void sendClientInfo() {
      try {
         ServerSession packet = openPacket((byte)constants[3]);
         packet.getDataOutput().writeByte(MainMidlet.level);
         packet.getDataOutput().writeByte(ScaledCanvas.scale);
         packet.getDataOutput().writeBoolean(GameScreen3.smallScreen);
         packet.getDataOutput().writeInt(GameScreen3.screenWidth);
         packet.getDataOutput().writeInt(GameScreen3.screenHeight);
         packet.getDataOutput().writeBoolean(TextInput.capsLock);
         packet.getDataOutput().writeBoolean(GameScreen3.pointerEnabled);
         packet.getDataOutput().writeUTF(System.getProperty(StringDecryptor.decryptString("")));
         packet.getDataOutput().writeByte(constants[4]);
         packet.getDataOutput().writeInt(constants[4]);
         packet.getDataOutput().writeByte(Labels.language);
         packet.getDataOutput().writeInt(constants[4]);
         packet.getDataOutput().writeUTF(StringDecryptor.decryptString(""));
         this.session.enqueue(packet);
         packet.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Queues the client info packet first and the credentials packet second, so on the shared
    * session the credentials always follow a fresh client info block. The credentials use
    * openPacket subtype -127 (constants[5]) and carry the three arguments, two empty UTF strings,
    * a string loaded through RecordStoreManager.readString, and the byte MainMidlet.code.
    */
   public final void sendCredentials(String first, String second, String third) {
      // Goes through getInstance rather than this, so the client info is queued on the singleton's
      // session. When this object is the singleton, both packets use the same queue.
      getInstance().sendClientInfo();

      try {
         ServerSession packet;
         (packet = openPacket((byte)constants[5])).getDataOutput().writeUTF(first);
         packet.getDataOutput().writeUTF(second);
         packet.getDataOutput().writeUTF(third);
         packet.getDataOutput().writeUTF("");
         packet.getDataOutput().writeUTF("");
         packet.getDataOutput().writeUTF(RecordStoreManager.readString(StringDecryptor.decryptString("")));
         packet.getDataOutput().writeByte(MainMidlet.code);
         this.session.enqueue(packet);
         packet.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Tag 118 (constants[6]) with three UTF strings in argument order and no subtype byte.
    * sendShortByteB uses the same tag with a different body.
    */
   public final void sendStringTriple(String first, String second, String third) {
      try {
         ServerSession packet;
         (packet = new ServerSession((byte)constants[6])).getDataOutput().writeUTF(first);
         packet.getDataOutput().writeUTF(second);
         packet.getDataOutput().writeUTF(third);
         this.session.enqueue(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * openPacket subtype -122 (constants[7]) followed by one UTF string. sendActionJ uses the same
    * subtype under the -28 group.
    */
   public final void sendString(String text) {
      try {
         ServerSession packet;
         (packet = openPacket((byte)constants[7])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
         packet.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Tag -17 (constants[8]) with no payload. Nothing is written, so no try block is needed before
    * queuing.
    */
   public final void sendHeartbeat() {
      ServerSession packet = new ServerSession((byte)constants[8]);
      this.session.enqueue(packet);
      packet.close();
   }

   /**
    * Tag 28 (constants[9]) with two bytes. Any exception is swallowed silently, and the packet is
    * then not queued.
    */
   public final void sendBytePair(int first, int second) {
      ServerSession packet = new ServerSession((byte)constants[9]);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         this.session.enqueue(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Tag 16 from constants[10]? No: tag 1 (constants[10]) with x and y as shorts, so only the low
    * 16 bits of each are sent; for example 70000 goes out as 4464. lastX and lastY are updated
    * only after both writes succeed and just before the packet is queued.
    */
   public final void sendPosition(int x, int y) {
      try {
         ServerSession packet;
         (packet = new ServerSession((byte)constants[10])).getDataOutput().writeShort(x);
         packet.getDataOutput().writeShort(y);
         this.lastX = x;
         this.lastY = y;
         this.session.enqueue(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Builds the -28 group by hand with subtype -126 (constants[11]) and one UTF string. The packet
    * is queued even when a write fails, because the catch enqueues before returning.
    */
   public final void sendText(String text) {
      ServerSession packet = new ServerSession((byte)constants[1]);

      try {
         packet.getDataOutput().writeByte(constants[11]);
         packet.getDataOutput().writeUTF(text);
      } catch (Exception e) {
         e.printStackTrace();
         this.session.enqueue(packet);
         return;
      }

      this.session.enqueue(packet);
   }

   /**
    * The -28 group with subtype -125, the same subtype value sendClientInfo uses under the -29
    * group, then the name as UTF and two bytes. As in sendText, a failed write still queues
    * whatever was written.
    */
   public final void sendNamedBytes(String name, int first, int second) {
      ServerSession packet = new ServerSession((byte)constants[1]);

      try {
         packet.getDataOutput().writeByte(constants[3]);
         packet.getDataOutput().writeUTF(name);
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
      } catch (Exception e) {
         e.printStackTrace();
         this.session.enqueue(packet);
         return;
      }

      this.session.enqueue(packet);
   }

   /**
    * openPacketAlt subtype -108 (constants[12]) with one short. sendShortAndByte uses the same
    * subtype under the -30 group.
    */
   public final void sendShortId(int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[12])).getDataOutput().writeShort(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 42 (constants[13]) with two bytes in argument order.
    */
   public final void sendByteAndByte(int first, int second) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[13])).getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 94 (constants[14]) with an int, then a byte.
    */
   public final void sendIntAndByte(int first, int second) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[14])).getDataOutput().writeInt(first);
         packet.getDataOutput().writeByte(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -109 (constants[15]) with a byte, then a short. sendByteValueB uses
    * -109 under the -28 group.
    */
   public final void sendByteAndShort(int first, int second) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[15])).getDataOutput().writeByte(first);
         packet.getDataOutput().writeShort(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -108 with a short, then a byte. The order is the reverse of
    * sendByteAndShort.
    */
   public final void sendShortAndByte(int first, int second) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[12])).getDataOutput().writeShort(first);
         packet.getDataOutput().writeByte(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 15 (constants[16]) with one byte. writeByte keeps only the low 8 bits, so 300 goes out as
    * 44.
    */
   public final void sendByteValue(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[16])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 108 (constants[17]) with one byte.
    */
   public final void sendByteCode(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[17])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 16 (constants[18]) with one byte.
    */
   public final void sendByteOp(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[18])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 17 (constants[19]) with one byte.
    */
   public final void sendByteFlag(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[19])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 11 (constants[20]) with the slot index as a byte. After queuing, it checks the local
    * player's slot at that index. If the slot is occupied and its info.info equals 24
    * (constants[21]), it resumes the world and calls ServerLink8.show. The check runs outside the
    * try, so an index outside Player.slots throws to the caller after the packet was already
    * queued.
    */
   public final void sendTargetSlot(int slot) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[20])).getDataOutput().writeByte(slot);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

      // This runs after the finally block, so the local follow-up happens whether or not the
      // packet could be built.
      if (Player.getInstance().slots[slot] != null && Player.getInstance().slots[slot].info.info == constants[21]) {
         World.instance().resume();
         ServerLink8.show("");
      }

   }

   /**
    * Sends nothing and shows a dialog unless the MUSIC setting is either held or enabled.
    * Otherwise it resets the dialog screen and sends tag 14 (constants[22]) with the item byte and
    * an int amount of at least 1.
    */
   public final void sendItemUse(int item, int amount) {
      if (!Settings.isHeld(Settings.MUSIC) && !Settings.isEnabled(Settings.MUSIC)) {
         GameScreen3.showDialog(StringDecryptor.decryptString(""));
      } else {
         GameScreen3.dialogScreen.reset();
         ServerSession packet = null;

         try {
            (packet = new ServerSession((byte)constants[22])).getDataOutput().writeByte(item);
            // Clamps the amount to a minimum of 1 (constants[10]): amount 0 or -3 sends 1, and
            // amount 5 sends 5.
            if (amount > constants[10]) {
               packet.getDataOutput().writeInt(amount);
            } else {
               packet.getDataOutput().writeInt(constants[10]);
            }

            this.session.enqueue(packet);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            packet.close();
         }

      }
   }

   /**
    * Tag 13 (constants[23]) with two bytes and an optional trailing short. The packet length
    * therefore tells the receiver whether an amount is present.
    */
   public final void sendThreeBytes(int first, int second, int amount) {
      GameScreen3.dialogScreen.reset();
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[23])).getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         // Only amounts above 1 are written, so amount 1 gives a two-byte body and amount 7 gives
         // two bytes plus the short 7.
         if (amount > constants[10]) {
            packet.getDataOutput().writeShort(amount);
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 41 (constants[24]) with one short.
    */
   public final void sendShortCode(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[24])).getDataOutput().writeShort(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -77 (constants[25]) with no further payload.
    */
   public final void sendActionA() {
      ServerSession packet = null;

      try {
         packet = openRawPacket((byte)constants[25]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 36 (constants[26]) with no payload.
    */
   public final void sendActionB() {
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[26]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 12 (constants[27]); both arguments are written as single bytes.
    */
   public final void sendByteAndInt(int first, int second) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[27])).getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 40 (constants[28]) with one short.
    */
   public final void sendShortCommand(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[28])).getDataOutput().writeShort(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 29 (constants[29]) with the kind byte, then three bytes in argument order.
    */
   public final void sendFourBytes(byte kind, int first, int second, int third) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[29])).getDataOutput().writeByte(kind);
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeByte(third);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 34 (constants[30]) with one short.
    */
   public final void sendShortValue(short value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[30])).getDataOutput().writeShort(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 92 (constants[31]) with a short, then a UTF string. sendShortStringByte adds a trailing
    * byte under the same tag.
    */
   public final void sendShortAndText(short value, String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[31])).getDataOutput().writeShort(value);
         packet.getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -103 (constants[32]); the int argument is written as a single byte.
    */
   public final void sendIntCode(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[32])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -107 (constants[33]) with no payload.
    */
   public final void sendActionC() {
      ServerSession packet = null;

      try {
         packet = openRawPacket((byte)constants[33]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -106 (constants[34]) with no payload.
    */
   public final void sendActionD() {
      ServerSession packet = null;

      try {
         packet = openRawPacket((byte)constants[34]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -105 (constants[35]) with one int. sendIntValueO uses -105 under the
    * -28 group.
    */
   public final void sendIntOp(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[35])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -104 (constants[36]) with one int.
    */
   public final void sendIntFlag(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[36])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Resets the dialog screen, then sends tag 19 (constants[37]) with the score byte of each
    * non-null record in array order. No count is written, so the number of entries is implied only
    * by the packet length; for example, records with scores 3, null and 7 give the bytes 3, 7.
    */
   public final void sendSlotList(Record[] records) {
      GameScreen3.dialogScreen.reset();
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[37]);

         for(int i = constants[4]; !intAtLeast(i, records.length); ++i) {
            if (records[i] != null) {
               packet.getDataOutput().writeByte(records[i].score);
            }
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 21 (constants[38]) with the flag boolean and the given record's score, then the scores of
    * all non-null records in the array. The single record comes before the list, so it is always
    * the second field.
    */
   public final void sendSlotWithList(Record record, Record[] records, boolean flag) {
      GameScreen3.dialogScreen.reset();
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[38])).getDataOutput().writeBoolean(flag);
         packet.getDataOutput().writeByte(record.score);

         for(int i = constants[4]; !intAtLeast(i, records.length); ++i) {
            if (records[i] != null) {
               packet.getDataOutput().writeByte(records[i].score);
            }
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 20 (constants[39]) with the same body as sendSlotList: only non-null scores, in array
    * order, with no count.
    */
   public final void sendFilteredSlots(Record[] records) {
      GameScreen3.dialogScreen.reset();
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[39]);

         for(int i = constants[4]; !intAtLeast(i, records.length); ++i) {
            if (records[i] != null) {
               packet.getDataOutput().writeByte(records[i].score);
            }
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Resets the dialog screen and sends tag 22 (constants[40]) with a single score byte.
    */
   public final void sendSlot(Record record) {
      GameScreen3.dialogScreen.reset();
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[40])).getDataOutput().writeByte(record.score);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 44 (constants[41]) with one int.
    */
   public final void sendIntValue(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[41])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 99 (constants[42]) with one int.
    */
   public final void sendIntCommand(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[42])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 106 (constants[43]) with one int.
    */
   public final void sendIntAction(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[43])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 107 (constants[44]) with one byte.
    */
   public final void sendByteCommand(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[44])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 66 (constants[45]) with one int.
    */
   public final void sendIntPayload(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[45])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 56 (constants[46]) with no payload.
    */
   public final void sendActionE() {
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[46]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 57 (constants[47]) with no payload.
    */
   public final void sendActionF() {
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[47]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 46 (constants[48]) with no payload.
    */
   public final void sendActionG() {
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[48]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 45 (constants[49]) with the int id, a count byte, then the scores of non-null records.
    * Two passes are needed because the count must precede the entries; for example, records with
    * scores 4, null and 9 give id, 2, 4, 9.
    */
   public final void sendIdAndSlots(int id, Record[] records) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[49])).getDataOutput().writeInt(id);
         int count = constants[4];

         int i;
         for(i = constants[4]; !intAtLeast(i, records.length); ++i) {
            if (records[i] != null) {
               ++count;
            }
         }

         // The count goes out as one byte, so the entry count must stay below 256 for the prefix
         // to equal the number of scores that follow.
         packet.getDataOutput().writeByte(count);

         for(i = constants[4]; !intAtLeast(i, records.length); ++i) {
            if (records[i] != null) {
               packet.getDataOutput().writeByte(records[i].score);
            }
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Does nothing for mode 0. Otherwise the tag depends on which lists are non-empty. The packet
    * is not closed here, and any exception ends the method silently without queuing.
    */
   public final void sendLists(ServerSession4 creatures, ServerSession4 players, int mode) {
      ServerSession packet = null;
      if (mode != 0) {
         try {
            // When both lists are non-empty, mode 1 selects tag 4 (constants[50]) and mode 2
            // selects tag 73 (constants[52]). Any other mode leaves the packet null, so the first
            // write throws and the catch returns without queuing.
            if (creatures.size() > 0 && players.size() > 0) {
               if (intEquals(mode, constants[10])) {
                  packet = new ServerSession((byte)constants[50]);
               } else if (intEquals(mode, constants[51])) {
                  packet = new ServerSession((byte)constants[52]);
               }

               // Only the creature count is written. The player ids that follow the kinds have no
               // count, so their number is implied by what remains of the packet.
               packet.getDataOutput().writeByte(creatures.size());

               int i;
               Creature creature;
               for(i = constants[4]; !intAtLeast(i, creatures.size()); ++i) {
                  creature = (Creature)creatures.elementAt(i);
                  packet.getDataOutput().writeByte(creature.kind);
               }

               // A null player entry is sent as -1 (constants[53]), which keeps the id list
               // aligned with the player list.
               for(i = constants[4]; !intAtLeast(i, players.size()); ++i) {
                  Player player;
                  if ((player = (Player)players.elementAt(i)) != null) {
                     packet.getDataOutput().writeInt(player.id);
                  } else {
                     packet.getDataOutput().writeInt(constants[53]);
                  }
               }
            } else if (creatures.size() > 0) {
               // With creatures only, tag 60 (constants[54]) carries the kind bytes without a
               // count prefix.
               packet = new ServerSession((byte)constants[54]);

               for(int i = constants[4]; !intAtLeast(i, creatures.size()); ++i) {
                  Creature creature = (Creature)creatures.elementAt(i);
                  packet.getDataOutput().writeByte(creature.kind);
               }
            } else if (players.size() > 0) {
               // With players only, tag 61 (constants[55]) carries one int id per player. A null
               // entry here is not mapped to -1, so it throws and the whole packet is dropped.
               packet = new ServerSession((byte)constants[55]);
               int i = constants[4];

               while(true) {
                  if (intAtLeast(i, players.size())) {
                     break;
                  }

                  Player player = (Player)players.elementAt(i);
                  packet.getDataOutput().writeInt(player.id);
                  ++i;
               }
            }

            // The packet is still null when both lists are empty, and then nothing is queued.
            if (packet != null) {
               this.session.enqueue(packet);
            }
         } catch (Exception e) {
            return;
         }

      }
   }

   /**
    * Tag -14 (constants[56]) with one short. Only the argument reaches the packet; nothing taken
    * from World.players is written.
    */
   public final void sendShortList(int value) {
      ServerSession packet = null;

      for(int i = constants[4]; !intAtLeast(i, World.players.size()); ++i) {
         World.players.elementAt(i);
      }

      try {
         (packet = new ServerSession((byte)constants[56])).getDataOutput().writeShort(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }
   }

   /**
    * Tag -12 (constants[57]) with one byte.
    */
   public final void sendByteRequest(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[57])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag -9 (constants[58]) with no payload.
    */
   public final void sendActionH() {
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[58]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag -10 (constants[59]) with no payload.
    */
   public final void sendActionI() {
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[59]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 47 (constants[60]). Only first and second are written, each as a byte.
    */
   public final void sendByteAndByteB(int first, int second, int third) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[60])).getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag -23 (constants[61]) with one UTF string.
    */
   public final void sendStringCommand(String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[61])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -78 (constants[62]) with one UTF string.
    */
   public final void sendStringRequest(String text) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[62])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -122 with no payload. It shares the subtype value with sendString,
    * whose -29 group keeps the two apart.
    */
   public final void sendActionJ() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[7]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -121 (constants[63]) with no payload.
    */
   public final void sendActionK() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[63]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -120 (constants[64]) with no payload.
    */
   public final void sendActionL() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[64]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -119 (constants[65]) with no payload.
    */
   public final void sendActionM() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[65]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -101 (constants[66]) with no payload.
    */
   public final void sendActionN() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[66]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 43 (constants[67]) with one int.
    */
   public final void sendIntCommandB(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[67])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 59 (constants[68]) with one UTF string.
    */
   public final void sendStringE(String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[68])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 80 (constants[69]) with one int.
    */
   public final void sendIntValueB(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[69])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 81 (constants[70]) with one int.
    */
   public final void sendIntValueC(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[70])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 65 (constants[71]) with one int.
    */
   public final void sendIntValueD(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[71])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 68 (constants[72]) with one int.
    */
   public final void sendIntValueE(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[72])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -79 (constants[73]) with one int. sendActionAC uses -79 under the -28
    * group with no body.
    */
   public final void sendIntValueF(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[73])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 79 (constants[74]) with one UTF string.
    */
   public final void sendStringValue(String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[74])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -109 (constants[15]) with one byte.
    */
   public final void sendByteValueB(int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[15])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -93 (constants[75]) with one byte. sendStringN uses -93 under the -28
    * group with a string.
    */
   public final void sendByteValueC(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[75])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -87 (constants[76]) with one byte.
    */
   public final void sendByteValueD(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[76])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -86 (constants[77]) with one byte.
    */
   public final void sendByteValueE(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[77])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 74 (constants[78]) whose only field is the local player's pendingId, read at call time
    * and written as a byte.
    */
   public final void sendProfileByte() {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[78])).getDataOutput().writeByte(Player.getInstance().pendingId);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -88 (constants[79]) with no payload. sendByteCodeC uses -88 under the
    * -28 group with three bytes.
    */
   public final void sendActionO() {
      ServerSession packet = null;

      try {
         packet = openRawPacket((byte)constants[79]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -76 (constants[80]) with one boolean.
    */
   public final void sendBoolean(boolean value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[80])).getDataOutput().writeBoolean(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 83 (constants[81]) with no payload.
    */
   public final void sendActionP() {
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[81]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -85 (constants[82]) with no payload.
    */
   public final void sendActionQ() {
      ServerSession packet = null;

      try {
         packet = openRawPacket((byte)constants[82]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 100 (constants[83]) with one byte.
    */
   public final void sendByteValueF(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[83])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 25 (constants[84]) with the list size as a byte, then each player's id as an int. A null
    * entry throws and drops the packet, and sizes of 256 or more make the one-byte count differ
    * from the number of ids written.
    */
   public final void sendItemList(ServerSession4 players) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[84])).getDataOutput().writeByte(players.size());

         for(int i = constants[4]; !intAtLeast(i, players.size()); ++i) {
            Player player = (Player)players.elementAt(i);
            packet.getDataOutput().writeInt(player.id);
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -84 (constants[85]) with no payload.
    */
   public final void sendActionR() {
      ServerSession packet = null;

      try {
         packet = openRawPacket((byte)constants[85]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -83 (constants[86]) with one UTF string.
    */
   public final void sendStringG(String text) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[86])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 23 (constants[87]) with one UTF string.
    */
   public final void sendStringH(String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[87])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 24 (constants[21]) with one UTF string. The same table entry is the info.info value that
    * sendTargetSlot tests.
    */
   public final void sendStringI(String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[21])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 93 (constants[88]) with the text as UTF, followed by a constant zero byte taken from
    * constants[4].
    */
   public final void sendStringPair(String text, int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[88])).getDataOutput().writeUTF(text);
         packet.getDataOutput().writeByte(constants[4]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag -20 (constants[89]) with one UTF string.
    */
   public final void sendStringJ(String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[89])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag -21 (constants[90]) with one UTF string. sendStringPairByte reuses this tag and appends a
    * byte.
    */
   public final void sendStringK(String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[90])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag -22 (constants[91]) with two UTF strings in argument order.
    */
   public final void sendStringPairB(String first, String second) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[91])).getDataOutput().writeUTF(first);
         packet.getDataOutput().writeUTF(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag -19 (constants[92]) with one UTF string.
    */
   public final void sendStringL(String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[92])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -99 (constants[93]) with two UTF strings.
    */
   public final void sendStringPairC(String first, String second) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[93])).getDataOutput().writeUTF(first);
         packet.getDataOutput().writeUTF(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -67 (constants[94]) with the name as UTF, the data length as an int,
    * the raw bytes, and the flag. The length prefix marks where the data ends and the flag begins;
    * for example, 3 data bytes give int 3, those 3 bytes, then one flag byte.
    */
   public final void sendBytesWithName(String name, byte[] data, byte flag) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[94])).getDataOutput().writeUTF(name);
         packet.getDataOutput().writeInt(data.length);
         packet.getDataOutput().write(data);
         packet.getDataOutput().write(flag);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -65 (constants[95]) with one UTF string.
    */
   public final void sendStringM(String text) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[95])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -70 (constants[96]); the int argument is written as a single byte.
    */
   public final void sendIntValueG(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[96])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -97 (constants[97]). The int is written before the text, the reverse of
    * the parameter order.
    */
   public final void sendStringIntB(String text, int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[97])).getDataOutput().writeInt(value);
         packet.getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -115 (constants[98]) with one int.
    */
   public final void sendIntValueH(int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[98])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -113 (constants[99]) with no payload.
    */
   public final void sendActionS() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[99]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -112 (constants[100]) with no payload.
    */
   public final void sendActionT() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[100]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -111 (constants[101]) with no payload.
    */
   public final void sendActionU() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[101]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -114 (constants[102]) with no payload.
    */
   public final void sendActionV() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[102]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -63 (constants[103]) with one int.
    */
   public final void sendIntValueI(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[103])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -61 (constants[104]) with one int. sendStringR uses -61 under the -28
    * group.
    */
   public final void sendIntValueJ(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[104])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -62 (constants[105]) with one int.
    */
   public final void sendIntValueK(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[105])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openRawPacket subtype -60 (constants[106]) with one int.
    */
   public final void sendIntValueL(int value) {
      ServerSession packet = null;

      try {
         (packet = openRawPacket((byte)constants[106])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -95 (constants[107]) with one UTF string.
    */
   public final void sendStringF(String text) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[107])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -94 (constants[108]) with a UTF string, then one byte.
    */
   public final void sendStringByte(String text, int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[108])).getDataOutput().writeUTF(text);
         packet.getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -93 with one UTF string.
    */
   public final void sendStringN(String text) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[75])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -92 (constants[109]) with no payload.
    */
   public final void sendActionW() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[109]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -90 (constants[110]); the value is written as a full int.
    */
   public final void sendByteValueD2(int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[110])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -89 (constants[111]) with one int.
    */
   public final void sendIntValueM(int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[111])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -91 (constants[112]) with no payload.
    */
   public final void sendActionX() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[112]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -88 with three bytes in argument order.
    */
   public final void sendByteCodeC(int first, int second, int third) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[79])).getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeByte(third);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -87 with one UTF string.
    */
   public final void sendStringO(String text) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[76])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -70 with one UTF string.
    */
   public final void sendStringQ(String text) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[96])).getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -68 (constants[113]) with no payload.
    */
   public final void sendActionY() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[113]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -69 (constants[114]) with no payload.
    */
   public final void sendActionZ() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[114]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -62 with no payload.
    */
   public final void sendActionAA() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[105]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -85 with first as a byte, then second as an int.
    */
   public final void sendIntValueN(int first, int second) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[82])).getDataOutput().writeByte(first);
         packet.getDataOutput().writeInt(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -105 with one int.
    */
   public final void sendIntValueO(int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[35])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -102 (constants[115]) with one int.
    */
   public final void sendIntValueP(int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[115])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -104; both arguments are written as full ints.
    */
   public final void sendByteAndIntB(int first, int second) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[36])).getDataOutput().writeInt(first);
         packet.getDataOutput().writeInt(second);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -103 with one int.
    */
   public final void sendIntValueQ(int value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[32])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -82 (constants[116]) with no payload.
    */
   public final void sendActionAB() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[116]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -79 with no payload.
    */
   public final void sendActionAC() {
      ServerSession packet = null;

      try {
         packet = openPacketAlt((byte)constants[73]);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 102 (constants[117]) with the record's score byte, then an int.
    */
   public final void sendSlotInt(Record record, int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[117])).getDataOutput().writeByte(record.score);
         packet.getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 104 (constants[118]) with one int.
    */
   public final void sendActionAD(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[118])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 105 (constants[119]) with one int.
    */
   public final void sendActionAE(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[119])).getDataOutput().writeInt(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -72 (constants[120]) whose only field is World.roomId, read at call
    * time as a byte.
    */
   public final void sendActionAF() {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[120])).getDataOutput().writeByte(World.roomId);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -61 with World.roomId as a byte, then the text.
    */
   public final void sendStringR(String text) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[104])).getDataOutput().writeByte(World.roomId);
         packet.getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype -60 with World.roomId as a byte.
    */
   public final void sendActionAG() {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[106])).getDataOutput().writeByte(World.roomId);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 110 (constants[121]), built from two passes over the same array with no count prefix.
    */
   public final void sendItemsByteList(Record[] records) {
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[121]);

         // Only the first record of either of the two leading kinds is written here.
         int i;
         for(i = constants[4]; !intAtLeast(i, records.length); ++i) {
            if (records[i] != null && (intEquals(records[i].info.kind, constants[122]) || intEquals(records[i].info.kind, constants[20]))) {
               packet.getDataOutput().writeByte(records[i].score);
               break;
            }
         }

         // A record passes this test when its kind is not 455, since kind 456 already differs from
         // 455. A record written by the first loop can therefore appear again; for example, kinds
         // 10, 455 and 3 give the scores of 10, then 10 and 3.
         for(i = constants[4]; !intAtLeast(i, records.length); ++i) {
            if (records[i] != null && (intDiffers(records[i].info.kind, constants[123]) || intEquals(records[i].info.kind, constants[124]))) {
               packet.getDataOutput().writeByte(records[i].score);
            }
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Resets the dialog screen, then sends tag 111 (constants[125]) with the record's score
    * followed by list scores.
    */
   public final void sendSlotAndList(Record record, Record[] records) {
      GameScreen3.dialogScreen.reset();
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[125])).getDataOutput().writeByte(record.score);

         for(int i = constants[4]; !intAtLeast(i, records.length); ++i) {
            // No kind equals both 455 and 456, so one of the first two tests always holds and
            // every non-null record is written in array order.
            if (records[i] != null && (intDiffers(records[i].info.kind, constants[123]) || intDiffers(records[i].info.kind, constants[124]) || intEquals(records[i].info.kind, constants[126]))) {
               packet.getDataOutput().writeByte(records[i].score);
            }
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Resets the dialog screen and builds tag 112 (constants[127]) with the record's score, then
    * the scores of non-null records of kind 454 (constants[128]).
    */
   public final void sendItemsByteListB(Record record, Record[] records) {
      GameScreen3.dialogScreen.reset();
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[127])).getDataOutput().writeByte(record.score);
         int count = constants[4];

         for(int i = constants[4]; !intAtLeast(i, records.length); ++i) {
            if (records[i] != null && intEquals(records[i].info.kind, constants[128])) {
               packet.getDataOutput().writeByte(records[i].score);
               ++count;
            }
         }

         // Fewer than 20 matches (constants[39]) shows the not-enough-items dialog and returns
         // without queuing; the finally block still closes the packet. For example, 19 matching
         // records send nothing, while 20 send the packet.
         if (intLess(count, constants[39])) {
            GameScreen3.showDialog(Labels.notEnoughItems);
            return;
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 113 (constants[129]) with one short.
    */
   public final void sendShortOnlyA(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[129])).getDataOutput().writeShort(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Joins first, a string from StringDecryptor, and second into one UTF field under tag -21, then
    * appends the flag byte. Exceptions are swallowed without printing. String.valueOf turns a null
    * first into the text "null".
    */
   public final void sendStringPairByte(String first, String second, byte flag) {
      ServerSession packet = null;
      String combined = String.valueOf((new StringBuilder(String.valueOf(first))).append(StringDecryptor.decryptString("")).append(second));

      try {
         (packet = new ServerSession((byte)constants[90])).getDataOutput().writeUTF(combined);
         packet.getDataOutput().writeByte(flag);
         this.session.enqueue(packet);
      } catch (Exception e) {
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 118 with the text first and the short second, the reverse of the parameter order.
    */
   public final void sendShortByteB(short value, String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[6])).getDataOutput().writeUTF(text);
         packet.getDataOutput().writeShort(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 119 (constants[130]); the short is written as a single byte, so only its low 8 bits are
    * sent.
    */
   public final void sendShortOnlyB(short value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[130])).getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 121 (constants[131]) with the kind byte, then a UTF string.
    */
   public final void sendByteString(byte kind, String text) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[131])).getDataOutput().writeByte(kind);
         packet.getDataOutput().writeUTF(text);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * openPacketAlt subtype 122 (constants[132]) with the kind byte and the short written as a
    * byte. sendByteOnlyB uses the same subtype with a fixed first byte of 4.
    */
   public final void sendByteShortB(byte kind, short value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[132])).getDataOutput().writeByte(kind);
         packet.getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 92 with a short, a UTF string, and a trailing flag byte, which makes it one byte longer
    * than the sendShortAndText body under the same tag.
    */
   public final void sendShortStringByte(short value, String text, byte flag) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[31])).getDataOutput().writeShort(value);
         packet.getDataOutput().writeUTF(text);
         packet.getDataOutput().writeByte(flag);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 123 (constants[133]) with seven UTF strings in argument order. Any exception skips both
    * the enqueue and the close.
    */
   public final void sendSevenStrings(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
      try {
         ServerSession packet;
         (packet = new ServerSession((byte)constants[133])).getDataOutput().writeUTF(first);
         packet.getDataOutput().writeUTF(second);
         packet.getDataOutput().writeUTF(third);
         packet.getDataOutput().writeUTF(fourth);
         packet.getDataOutput().writeUTF(fifth);
         packet.getDataOutput().writeUTF(sixth);
         packet.getDataOutput().writeUTF(seventh);
         this.session.enqueue(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * openPacketAlt subtype 122 with a fixed leading byte 4 (constants[50]), then the value. This
    * matches sendByteShortB called with kind 4.
    */
   public final void sendByteOnlyB(byte value) {
      ServerSession packet = null;

      try {
         (packet = openPacketAlt((byte)constants[132])).getDataOutput().writeByte(constants[50]);
         packet.getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Resets the dialog screen and sends tag 124 (constants[134]) with the mode byte first. The
    * body depends on the mode: 0 sends both scores and the list, 1 sends the second score and the
    * list, 2 or 3 send only the second score, and any other mode sends only the mode byte.
    */
   public final void sendTwoSlotsAndList(byte mode, Record first, Record second, Record[] records) {
      GameScreen3.dialogScreen.reset();
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[134])).getDataOutput().writeByte(mode);
         if (isZero(mode)) {
            packet.getDataOutput().writeByte(first.score);
            packet.getDataOutput().writeByte(second.score);

            // The index is cast back to byte on each step, so it reaches -128 after 127. The array
            // must hold at most 127 entries, or the access at -128 throws and the packet is
            // dropped.
            for(int i = constants[4]; !intAtLeast(i, records.length); i = (byte)(i + constants[10])) {
               if (records[i] != null) {
                  packet.getDataOutput().writeByte(records[i].score);
               }
            }
         } else if (intEquals(mode, constants[10])) {
            packet.getDataOutput().writeByte(second.score);

            for(int i = constants[4]; !intAtLeast(i, records.length); i = (byte)(i + constants[10])) {
               if (records[i] != null) {
                  packet.getDataOutput().writeByte(records[i].score);
               }
            }
         } else if (intEquals(mode, constants[51]) || intEquals(mode, constants[135])) {
            // Modes 2 (constants[51]) and 3 (constants[135]) send only the second record's score.
            // In these modes first and records are not read.
            packet.getDataOutput().writeByte(second.score);
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Resets the dialog screen and sends tag 126 (constants[136]) with the scores of non-null
    * records and no count.
    */
   public final void sendItemsC(Record[] records) {
      GameScreen3.dialogScreen.reset();
      ServerSession packet = null;

      try {
         packet = new ServerSession((byte)constants[136]);

         for(int i = constants[4]; !intAtLeast(i, records.length); ++i) {
            if (records[i] != null) {
               packet.getDataOutput().writeByte(records[i].score);
            }
         }

         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 125 (constants[137]) with a leading byte 1, then the short. sendShortValueC shares the
    * tag, and only this leading byte tells them apart.
    */
   public final void sendShortOnlyC(short value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[137])).getDataOutput().writeByte(constants[10]);
         packet.getDataOutput().writeShort(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 125 with a leading byte 2 (constants[51]), then the value as a short.
    */
   public final void sendShortValueC(int value) {
      ServerSession packet = null;

      try {
         (packet = new ServerSession((byte)constants[137])).getDataOutput().writeByte(constants[51]);
         packet.getDataOutput().writeShort(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Tag 117 (constants[138]) with a fixed byte 0, then the value as a byte. The packet is queued
    * but not closed here.
    */
   public final void sendShortValueD(int value) {
      try {
         ServerSession packet;
         (packet = new ServerSession((byte)constants[138])).getDataOutput().writeByte(constants[4]);
         packet.getDataOutput().writeByte(value);
         this.session.enqueue(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Blocks the calling thread: each pass sleeps, opens a socket, and reads a line-based reply.
    * The loop only ends when loggedIn is false at the top of a pass. A pass that fails leaves
    * loggedIn set, so the next pass retries from scratch.
    */
   public static void runConnectionLoop() {
      // Retries every few seconds until the item table has been received.
      while(loggedIn) {
         try {
            // prepareConnection runs on every pass until the token has been written once. After
            // that, handshakeSent keeps it from running again until clears resets the flag.
            if (!handshakeSent) {
               GameScreen3.prepareConnection();
            }

            // The delay also comes before the first attempt. An InterruptedException lands in the
            // silent outer catch, and the loop simply starts the next pass.
            Thread.sleep(3120L);
            String host = StringDecryptor.decryptString("");
            // The value 6666 from constants[139] is passed as the second argument to
            // SocketFactory.create.
            int port = constants[139];

            try {
               Socket socket = SocketFactory.create(host, port);

               try {
                  OutputStream output = socket.getOutputStream();
                  // Autoflush is on because constants[10] is 1, so println pushes the token out
                  // immediately. Without it, the token could stay buffered while readLine blocks
                  // waiting for the reply.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[10] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // The token is written only while unauthorized; an authorized session reconnects
                  // and reads the reply without sending anything first.
                  if (!authorized) {
                     writer.println(MainMenuScreen.clientToken);
                     handshakeSent = constants[10] != 0;
                  }

                  // The first line must match the expected string after trimming. At end of stream
                  // readLine returns null, trim throws, and the Throwable handler closes the
                  // socket and reports through the notice path.
                  authorized = reader.readLine().trim().equals(StringDecryptor.decryptString(""));
                  if (authorized) {
                     // The reply then carries a title line, a line count n, n body lines, and a
                     // footer. The body lines are joined with a separator string appended after
                     // each, so a count of 2 gives line1, separator, line2, separator.
                     String title = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // A count that is not an integer makes parseInt throw before anything is
                     // added to the lobby messages.
                     for(int i = constants[4]; !intAtLeast(i, lineCount); ++i) {
                        body.append(reader.readLine()).append(StringDecryptor.decryptString(""));
                     }

                     String footer = reader.readLine();
                     // The three entries are always added together in the order title, body,
                     // footer, so readers of LobbyScreen.messages can treat them as triples.
                     LobbyScreen.messages.addElement(title);
                     LobbyScreen.messages.addElement(body.toString());
                     LobbyScreen.messages.addElement(footer);
                     String itemTable = reader.readLine();
                     // The name line is read after the item table line. Both are consumed before
                     // any parsing, so a parse failure below does not desynchronize the stream.
                     String[] names = Dispatcher.splitString(reader.readLine(), StringDecryptor.decryptString(""));

                     for(int i = constants[4]; !intAtLeast(i, names.length); ++i) {
                        nameList.addElement(names[i].trim());
                     }

                     // The overlay is cleared before the item table is parsed, so it stays cleared
                     // even when parsing fails.
                     GameScreen3.activeOverlay = null;

                     try {
                        String[] entries = Dispatcher.splitString(itemTable, StringDecryptor.decryptString(""));
                        // The five arrays are replaced before parsing. If an entry fails,
                        // MainMidlet is left holding new arrays that are only filled up to the
                        // failing entry.
                        MainMidlet.names = new String[entries.length];
                        MainMidlet.descriptions = new String[entries.length];
                        MainMidlet.weights = new short[entries.length];
                        MainMidlet.types = new byte[entries.length];
                        MainMidlet.ids = new int[entries.length];

                        for(int i = constants[4]; !intAtLeast(i, entries.length); ++i) {
                           // Each trimmed entry must split into at least four fields: name,
                           // description, a short weight, and a byte type. For example, a
                           // four-field entry with weight 12 and type 3 fills names[i],
                           // descriptions[i], weights[i]=12 and types[i]=3, and ids[i] becomes the
                           // entry's position i.
                           String[] fields = Dispatcher.splitString(entries[i].trim(), StringDecryptor.decryptString(""));
                           MainMidlet.names[i] = fields[constants[4]];
                           MainMidlet.descriptions[i] = fields[constants[10]];
                           MainMidlet.weights[i] = Short.parseShort(fields[constants[51]]);
                           MainMidlet.types[i] = Byte.parseByte(fields[constants[135]]);
                           MainMidlet.ids[i] = i;
                        }

                        // Save, record clearing, layout and map reset all run before loggedIn is
                        // cleared, so a failure in any of them keeps the loop retrying the whole
                        // exchange.
                        MainMidlet.saveData();
                        RecordStoreManager.clearRecords();
                        GameScreen3.reinitLayout();
                        GameScreen3.mapView.reset();
                        // Clearing loggedIn (constants[4] is 0) is the only exit. The loop stops
                        // at its next check, after the socket below is closed.
                        loggedIn = constants[4] != 0;
                     } catch (Exception e) {
                        // Parsing errors are reported here instead of reaching the socket-level
                        // handler, so the socket is closed normally and the next pass retries.
                        GameScreen3.showNotice(StringDecryptor.decryptString(""));
                     }
                  } else {
                     // On a rejected reply, the line after the status is shown as the notice.
                     // Because authorized is now false, the next pass sends the token again.
                     GameScreen3.showNotice(reader.readLine());
                  }
               } catch (Throwable e) {
                  // Closes the socket on any failure and records a close error as suppressed on
                  // the original, the same pattern try-with-resources uses.
                  try {
                     if (isNotNull(socket)) {
                        socket.close();
                     }
                  } catch (Throwable closeError) {
                     e.addSuppressed(closeError);
                  }

                  // Only Exceptions are caught by the two handlers outside, so an Error rethrown
                  // here leaves runConnectionLoop entirely.
                  throw e;
               }

               // Normal-path close, reached after both authorized and rejected replies.
               if (isNotNull(socket)) {
                  socket.close();
               }
            } catch (Exception e) {
               // Connect and read failures are printed and shown as a notice, and then the loop
               // keeps going.
               e.printStackTrace();
               GameScreen3.showNotice(StringDecryptor.decryptString(""));
            }
         } catch (Exception e) {
         }
      }

   }

   /**
    * Fills all 140 slots used by this class. Entries used as tags or subtypes are cast to byte and
    * stay within -128 to 127. The entries 454 to 457 are compared as ints against record kinds,
    * and 6666 goes to SocketFactory.create. Several values, such as -108, -105 and 122, are reused
    * by more than one method.
    */
   private static void initConstants() {
      constants = new int[140];
      constants[0] = -29;
      constants[1] = -28;
      constants[2] = -30;
      constants[3] = -125;
      constants[4] = 0;
      constants[5] = -127;
      constants[6] = 118;
      constants[7] = -122;
      constants[8] = -17;
      constants[9] = 28;
      constants[10] = 1;
      constants[11] = -126;
      constants[12] = -108;
      constants[13] = 42;
      constants[14] = 94;
      constants[15] = -109;
      constants[16] = 15;
      constants[17] = 108;
      constants[18] = 16;
      constants[19] = 17;
      constants[20] = 11;
      constants[21] = 24;
      constants[22] = 14;
      constants[23] = 13;
      constants[24] = 41;
      constants[25] = -77;
      constants[26] = 36;
      constants[27] = 12;
      constants[28] = 40;
      constants[29] = 29;
      constants[30] = 34;
      constants[31] = 92;
      constants[32] = -103;
      constants[33] = -107;
      constants[34] = -106;
      constants[35] = -105;
      constants[36] = -104;
      constants[37] = 19;
      constants[38] = 21;
      constants[39] = 20;
      constants[40] = 22;
      constants[41] = 44;
      constants[42] = 99;
      constants[43] = 106;
      constants[44] = 107;
      constants[45] = 66;
      constants[46] = 56;
      constants[47] = 57;
      constants[48] = 46;
      constants[49] = 45;
      constants[50] = 4;
      constants[51] = 2;
      constants[52] = 73;
      constants[53] = -1;
      constants[54] = 60;
      constants[55] = 61;
      constants[56] = -14;
      constants[57] = -12;
      constants[58] = -9;
      constants[59] = -10;
      constants[60] = 47;
      constants[61] = -23;
      constants[62] = -78;
      constants[63] = -121;
      constants[64] = -120;
      constants[65] = -119;
      constants[66] = -101;
      constants[67] = 43;
      constants[68] = 59;
      constants[69] = 80;
      constants[70] = 81;
      constants[71] = 65;
      constants[72] = 68;
      constants[73] = -79;
      constants[74] = 79;
      constants[75] = -93;
      constants[76] = -87;
      constants[77] = -86;
      constants[78] = 74;
      constants[79] = -88;
      constants[80] = -76;
      constants[81] = 83;
      constants[82] = -85;
      constants[83] = 100;
      constants[84] = 25;
      constants[85] = -84;
      constants[86] = -83;
      constants[87] = 23;
      constants[88] = 93;
      constants[89] = -20;
      constants[90] = -21;
      constants[91] = -22;
      constants[92] = -19;
      constants[93] = -99;
      constants[94] = -67;
      constants[95] = -65;
      constants[96] = -70;
      constants[97] = -97;
      constants[98] = -115;
      constants[99] = -113;
      constants[100] = -112;
      constants[101] = -111;
      constants[102] = -114;
      constants[103] = -63;
      constants[104] = -61;
      constants[105] = -62;
      constants[106] = -60;
      constants[107] = -95;
      constants[108] = -94;
      constants[109] = -92;
      constants[110] = -90;
      constants[111] = -89;
      constants[112] = -91;
      constants[113] = -68;
      constants[114] = -69;
      constants[115] = -102;
      constants[116] = -82;
      constants[117] = 102;
      constants[118] = 104;
      constants[119] = 105;
      constants[120] = -72;
      constants[121] = 110;
      constants[122] = 10;
      constants[123] = 455;
      constants[124] = 456;
      constants[125] = 111;
      constants[126] = 457;
      constants[127] = 112;
      constants[128] = 454;
      constants[129] = 113;
      constants[130] = 119;
      constants[131] = 121;
      constants[132] = 122;
      constants[133] = 123;
      constants[134] = 124;
      constants[135] = 3;
      constants[136] = 126;
      constants[137] = 125;
      constants[138] = 117;
      constants[139] = 6666;
   }

   private static boolean intEquals(int first, int second) {
      return first == second;
   }

   /**
    * The loops use the negation of this helper, so !intAtLeast(i, n) means i < n; the other
    * helpers are the plain comparisons their bodies show.
    */
   private static boolean intAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean intLess(int first, int second) {
      return first < second;
   }

   private static boolean intGreater(int first, int second) {
      return first > second;
   }

   private static boolean refDiffers(Object first, Object second) {
      return first != second;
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

   private static boolean intDiffers(int first, int second) {
      return first != second;
   }

   /**
    * Creates the instance on the first call and again after clears. A new instance reads the
    * current GameConnection singleton into its session field.
    */
   public static ServerClient3 getInstance() {
      if (isNull(instance)) {
         instance = new ServerClient3();
      }

      return instance;
   }

   /**
    * Resets every static, including constants and nameList, to its initial empty value. Any send
    * or loop pass that reads constants before cinitclone runs again throws. A running
    * runConnectionLoop exits at its next loggedIn check.
    */
   public static void clears() {
      instance = null;
      loggedIn = false;
      authorized = false;
      nameList = null;
      handshakeSent = false;
      constants = null;
   }

   static {
      // The static initializer calls cinitclone, so the constants table and nameList exist before
      // any instance or static method is used.
      Static.regClass(82);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and a fresh nameList, which is what clears removed. It does not
    * touch the flags, so loggedIn must be set separately before runConnectionLoop will do
    * anything.
    */
   public static void cinitclone() {
      initConstants();
      nameList = new ServerSession4();
   }
}
