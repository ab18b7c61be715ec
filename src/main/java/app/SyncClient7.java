package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances carry the five per-object fields below, but pollServer reads and writes only static
 * fields, so every caller shares one connection session and one set of loaded results.
 */
public final class SyncClient7 {
   public int syncMode;
   public int lastSaveTime;
   /**
    * Defaults to 3 when an instance is built; the constructor does not change it.
    */
   public int saveInterval   = 3;
   public int maxSaves;
   public boolean isActive;
   /**
    * Loop condition for pollServer. It must already be true when pollServer is called or the loop
    * body never runs; a reply whose item data is fully applied sets it back to false.
    */
   public static boolean loaded;
   /**
    * Persists across loop iterations and calls. Once a status line matches, later attempts skip
    * sending the client hello until clears resets it.
    */
   public static boolean authenticated;
   /**
    * Created by cinitclone, appended to by pollServer, set to null by clears; pollServer throws
    * NullPointerException on an authenticated reply if clears ran without a later cinitclone.
    */
   public static ServerResponses itemList;
   /**
    * Set once the hello has been written, which stops the wait screen from being shown again on
    * later retries.
    */
   public static boolean greeted;
   /**
    * Constant table filled by initConstants; it serves as array sizes, byte positions, byte values
    * and the port in pollServer.
    */
   private static int[] iv;

   static {
      Static.regClass(94);
      // Runs after the registration call so that iv and itemList exist before any constructor or
      // pollServer uses them.
      cinitclone();
   }

   /**
    * Rebuilds the constant table before allocating the list; calling it again after clears
    * restores both nulled fields.
    */
   public static void cinitclone() {
      initConstants();
      itemList = new ServerResponses();
   }

   /**
    * Needs iv to be initialised, which the static initializer guarantees; after clears the read of
    * iv[1] throws NullPointerException.
    */
   public SyncClient7(int syncMode, int maxSaves) {
      this.syncMode = syncMode;
      this.maxSaves = maxSaves;
      // The save counter starts at the maximum rather than at zero.
      this.lastSaveTime = maxSaves;
      // iv[1] evaluates to 0, so every new instance starts inactive.
      this.isActive = iv[1] != 0;
   }

   /**
    * One attempt per loop pass: wait, connect, optionally send the hello, read a status line, then
    * either read and apply the full reply or show the server's message. Any failure leaves loaded
    * true, so the next pass retries after another sleep.
    */
   public static void pollServer() {
      try {
         // Retries while the flag is set; a fully applied reply clears it.
         while(loaded) {
            try {
               // Shown only before the first hello is sent; after that, retries run without it.
               if (!greeted) {
                  GameScreen3.showWaitTimed();
               }

               // The 3120 ms pause comes before every attempt, including the first. An
               // InterruptedException here is caught by the retry handler and the loop goes on.
               Thread.sleep(3120L);
               // The host name is assembled byte by byte at positions taken from iv and turned
               // into a String by StringCipher.packBytesToString; every message literal in this
               // method is built the same way.
               byte[] hostBytes = new byte[iv[2]];
               hostBytes[iv[1]] = (byte)iv[1];
               hostBytes[iv[3]] = (byte)iv[4];
               hostBytes[iv[5]] = (byte)iv[1];
               hostBytes[iv[0]] = (byte)iv[6];
               hostBytes[iv[7]] = (byte)iv[1];
               hostBytes[iv[8]] = (byte)iv[9];
               hostBytes[iv[10]] = (byte)iv[1];
               hostBytes[iv[11]] = (byte)iv[12];
               hostBytes[iv[13]] = (byte)iv[1];
               hostBytes[iv[14]] = (byte)iv[15];
               hostBytes[iv[16]] = (byte)iv[1];
               hostBytes[iv[17]] = (byte)iv[18];
               hostBytes[iv[19]] = (byte)iv[1];
               hostBytes[iv[20]] = (byte)iv[21];
               hostBytes[iv[22]] = (byte)iv[1];
               hostBytes[iv[23]] = (byte)iv[12];
               hostBytes[iv[24]] = (byte)iv[1];
               hostBytes[iv[25]] = (byte)iv[21];
               hostBytes[iv[26]] = (byte)iv[1];
               hostBytes[iv[27]] = (byte)iv[28];
               hostBytes[iv[29]] = (byte)iv[1];
               hostBytes[iv[30]] = (byte)iv[31];
               hostBytes[iv[32]] = (byte)iv[1];
               hostBytes[iv[33]] = (byte)iv[12];
               hostBytes[iv[34]] = (byte)iv[1];
               hostBytes[iv[35]] = (byte)iv[6];
               hostBytes[iv[36]] = (byte)iv[1];
               hostBytes[iv[37]] = (byte)iv[9];
               hostBytes[iv[38]] = (byte)iv[1];
               hostBytes[iv[39]] = (byte)iv[4];
               String host = StringCipher.packBytesToString(hostBytes);
               // Port number computed in initConstants.
               int port = iv[40];

               try {
                  // A connect failure is caught by the connectionError handler below, which shows
                  // the failure message and lets the loop retry.
                  Socket socket = SocketFactory.open(host, port);
                  // Records a failure from the body so the finally block can attach any close
                  // error to it instead of losing it.
                  Throwable primaryError = null;

                  try {
                     OutputStream output = socket.getOutputStream();
                     // iv[3] is the length of a one-character string, so autoFlush is true and
                     // println sends the hello immediately without an explicit flush.
                     boolean autoFlush = iv[3] != 0;
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), autoFlush);
                     InputStream input = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                     // Only an unauthenticated session sends the hello; an already authenticated
                     // one goes straight to reading the status line.
                     if (!authenticated) {
                        writer.println(LoginScreen2.clientHello);
                        greeted = iv[3] != 0;
                     }

                     // readLine returns null if the server closes first, and trim then throws
                     // NullPointerException, which ends this attempt through the connectionError
                     // handler.
                     String status = reader.readLine().trim();
                     byte[] expectedBytes = new byte[iv[5]];
                     expectedBytes[iv[1]] = (byte)iv[1];
                     expectedBytes[iv[3]] = (byte)iv[4];
                     // Compares the trimmed status with a two-byte packed string; any other status
                     // leaves authenticated false and takes the else branch.
                     authenticated = status.equals(StringCipher.packBytesToString(expectedBytes));
                     if (authenticated) {
                        String header = reader.readLine();
                        // The second line after the status gives how many body lines follow; a
                        // non-numeric value throws NumberFormatException and ends the attempt.
                        // Zero or a negative count leaves the body empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for(int line = iv[1]; line < lineCount; ++line) {
                           // Each body line gets the packed suffix appended after it, including
                           // the last one; for example, two lines give line1, suffix, line2,
                           // suffix.
                           StringBuffer appended = body.append(reader.readLine());
                           byte[] suffixBytes = new byte[iv[5]];
                           suffixBytes[iv[1]] = (byte)iv[1];
                           suffixBytes[iv[3]] = (byte)iv[16];
                           appended.append(StringCipher.packBytesToString(suffixBytes));
                        }

                        String footer = reader.readLine();
                        // Header, joined body and footer are added as three separate elements, in
                        // that order, after whatever messages3 already holds.
                        GameScreen4.messages3.addElement(header);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        // The item line comes before the list line in the stream, but the list is
                        // applied first.
                        String itemData = reader.readLine();
                        String listData = reader.readLine();
                        byte[] listDelimiterBytes = new byte[iv[5]];
                        listDelimiterBytes[iv[1]] = (byte)iv[1];
                        listDelimiterBytes[iv[3]] = (byte)iv[41];
                        // Splits on a packed two-byte delimiter; each piece is trimmed before
                        // being stored.
                        String[] listEntries = NetworkClient4.split(listData, StringCipher.packBytesToString(listDelimiterBytes));

                        for(int index = iv[1]; index < listEntries.length; ++index) {
                           // The list is never cleared here, so a retry after a failed item parse
                           // adds the same entries again.
                           itemList.addElement(listEntries[index].trim());
                        }

                        // The dialog is cleared before the item parse, so it stays cleared even if
                        // parsing fails.
                        GameScreen3.activeDialog = null;

                        try {
                           byte[] itemDelimiterBytes = new byte[iv[5]];
                           itemDelimiterBytes[iv[1]] = (byte)iv[1];
                           itemDelimiterBytes[iv[3]] = (byte)iv[41];
                           String[] itemEntries = NetworkClient4.split(itemData, StringCipher.packBytesToString(itemDelimiterBytes));
                           // The five arrays are replaced together and sized to the entry count,
                           // so index i describes the same item in each; a parse failure leaves
                           // them partly filled.
                           GameMidlet.itemNames = new String[itemEntries.length];
                           GameMidlet.itemValues = new String[itemEntries.length];
                           GameMidlet.itemCodes = new short[itemEntries.length];
                           GameMidlet.itemFlags = new byte[itemEntries.length];
                           GameMidlet.itemIds = new int[itemEntries.length];

                           for(int index = iv[1]; index < itemEntries.length; ++index) {
                              String entry = itemEntries[index].trim();
                              byte[] fieldDelimiterBytes = new byte[iv[5]];
                              fieldDelimiterBytes[iv[1]] = (byte)iv[1];
                              fieldDelimiterBytes[iv[3]] = (byte)iv[42];
                              // Each entry needs at least four fields, at positions 0 to 3 (iv[1],
                              // iv[3], iv[5] and iv[0]); fewer throws
                              // ArrayIndexOutOfBoundsException and goes to the parseError handler.
                              String[] fields = NetworkClient4.split(entry, StringCipher.packBytesToString(fieldDelimiterBytes));
                              GameMidlet.itemNames[index] = fields[iv[1]];
                              GameMidlet.itemValues[index] = fields[iv[3]];
                              // Out-of-range or non-numeric code and flag fields throw
                              // NumberFormatException, also handled by parseError.
                              GameMidlet.itemCodes[index] = Short.parseShort(fields[iv[5]]);
                              GameMidlet.itemFlags[index] = Byte.parseByte(fields[iv[0]]);
                              // The id is just the item's position in the received list, not a
                              // value sent by the server.
                              GameMidlet.itemIds[index] = index;
                           }

                           // Saving, clearing the record store, building objects and entering the
                           // menu all happen before loaded is cleared, so an exception from any of
                           // them leaves the loop running for another attempt.
                           GameMidlet.saveItems();
                           RecordStoreSync.deleteAll();
                           GameScreen3.initObjects();
                           GameScreen3.mainMenu.enter();
                           // iv[1] is 0, so this ends the loop and is the only way out of it apart
                           // from an error that is not an Exception.
                           loaded = iv[1] != 0;
                        } catch (Exception parseError) {
                           // Reached on any Exception from the item parse or the steps after it; a
                           // message is shown and loaded stays true, so the loop retries.
                           byte[] errorBytes = new byte[iv[6]];
                           errorBytes[iv[1]] = (byte)iv[1];
                           errorBytes[iv[3]] = (byte)iv[43];
                           errorBytes[iv[5]] = (byte)iv[2];
                           errorBytes[iv[0]] = (byte)iv[44];
                           errorBytes[iv[7]] = (byte)iv[1];
                           errorBytes[iv[8]] = (byte)iv[45];
                           errorBytes[iv[10]] = (byte)iv[1];
                           errorBytes[iv[11]] = (byte)iv[46];
                           errorBytes[iv[13]] = (byte)iv[1];
                           errorBytes[iv[14]] = (byte)iv[47];
                           errorBytes[iv[16]] = (byte)iv[1];
                           errorBytes[iv[17]] = (byte)iv[48];
                           errorBytes[iv[19]] = (byte)iv[1];
                           errorBytes[iv[20]] = (byte)iv[49];
                           errorBytes[iv[22]] = (byte)iv[1];
                           errorBytes[iv[23]] = (byte)iv[50];
                           errorBytes[iv[24]] = (byte)iv[1];
                           errorBytes[iv[25]] = (byte)iv[46];
                           errorBytes[iv[26]] = (byte)iv[1];
                           errorBytes[iv[27]] = (byte)iv[50];
                           errorBytes[iv[29]] = (byte)iv[1];
                           errorBytes[iv[30]] = (byte)iv[49];
                           errorBytes[iv[32]] = (byte)iv[1];
                           errorBytes[iv[33]] = (byte)iv[51];
                           errorBytes[iv[34]] = (byte)iv[1];
                           errorBytes[iv[35]] = (byte)iv[52];
                           errorBytes[iv[36]] = (byte)iv[1];
                           errorBytes[iv[37]] = (byte)iv[46];
                           errorBytes[iv[38]] = (byte)iv[1];
                           errorBytes[iv[39]] = (byte)iv[53];
                           errorBytes[iv[2]] = (byte)iv[1];
                           errorBytes[iv[54]] = (byte)iv[55];
                           errorBytes[iv[46]] = (byte)iv[1];
                           errorBytes[iv[56]] = (byte)iv[57];
                           errorBytes[iv[58]] = (byte)iv[1];
                           errorBytes[iv[59]] = (byte)iv[52];
                           errorBytes[iv[60]] = (byte)iv[1];
                           errorBytes[iv[61]] = (byte)iv[46];
                           errorBytes[iv[62]] = (byte)iv[1];
                           errorBytes[iv[63]] = (byte)iv[53];
                           errorBytes[iv[64]] = (byte)iv[1];
                           errorBytes[iv[65]] = (byte)iv[66];
                           errorBytes[iv[67]] = (byte)iv[1];
                           errorBytes[iv[68]] = (byte)iv[69];
                           errorBytes[iv[41]] = (byte)iv[1];
                           errorBytes[iv[70]] = (byte)iv[71];
                           errorBytes[iv[12]] = (byte)iv[1];
                           errorBytes[iv[72]] = (byte)iv[66];
                           errorBytes[iv[73]] = (byte)iv[1];
                           errorBytes[iv[4]] = (byte)iv[69];
                           GameScreen3.showTimedMessage(StringCipher.packBytesToString(errorBytes));
                        }
                     } else {
                        // The line after a rejected status is shown to the user; authenticated
                        // stays false, so the next attempt sends the hello again.
                        GameScreen3.showTimedMessage(reader.readLine());
                     }
                  } catch (Throwable failure) {
                     // The failure is saved for the finally block and rethrown unchanged;
                     // Exceptions reach the connectionError handler, and other Throwables pass
                     // both handlers and leave pollServer.
                     primaryError = failure;
                     throw failure;
                  } finally {
                     if (null != socket) {
                        // After a failure, a close error is added as suppressed so the original
                        // failure is the one that propagates; after success, a close error
                        // propagates by itself.
                        if (null != primaryError) {
                           try {
                              socket.close();
                           } catch (Throwable closeError) {
                              primaryError.addSuppressed(closeError);
                           }
                        } else {
                           socket.close();
                        }
                     }

                  }
               } catch (Exception connectionError) {
                  // The stack trace is printed before the failure message is built and shown;
                  // loaded is untouched, so the loop retries.
                  connectionError.printStackTrace();
                  byte[] failureBytes = new byte[iv[28]];
                  failureBytes[iv[1]] = (byte)iv[1];
                  failureBytes[iv[3]] = (byte)iv[74];
                  failureBytes[iv[5]] = (byte)iv[1];
                  failureBytes[iv[0]] = (byte)iv[52];
                  failureBytes[iv[7]] = (byte)iv[1];
                  failureBytes[iv[8]] = (byte)iv[75];
                  failureBytes[iv[10]] = (byte)iv[1];
                  failureBytes[iv[11]] = (byte)iv[51];
                  failureBytes[iv[13]] = (byte)iv[1];
                  failureBytes[iv[14]] = (byte)iv[76];
                  failureBytes[iv[16]] = (byte)iv[1];
                  failureBytes[iv[17]] = (byte)iv[46];
                  failureBytes[iv[19]] = (byte)iv[1];
                  failureBytes[iv[20]] = (byte)iv[77];
                  failureBytes[iv[22]] = (byte)iv[1];
                  failureBytes[iv[23]] = (byte)iv[52];
                  failureBytes[iv[24]] = (byte)iv[2];
                  failureBytes[iv[25]] = (byte)iv[78];
                  failureBytes[iv[26]] = (byte)iv[1];
                  failureBytes[iv[27]] = (byte)iv[46];
                  failureBytes[iv[29]] = (byte)iv[1];
                  failureBytes[iv[30]] = (byte)iv[79];
                  failureBytes[iv[32]] = (byte)iv[2];
                  failureBytes[iv[33]] = (byte)iv[80];
                  failureBytes[iv[34]] = (byte)iv[1];
                  failureBytes[iv[35]] = (byte)iv[77];
                  failureBytes[iv[36]] = (byte)iv[1];
                  failureBytes[iv[37]] = (byte)iv[46];
                  failureBytes[iv[38]] = (byte)iv[1];
                  failureBytes[iv[39]] = (byte)iv[51];
                  failureBytes[iv[2]] = (byte)iv[2];
                  failureBytes[iv[54]] = (byte)iv[81];
                  failureBytes[iv[46]] = (byte)iv[1];
                  failureBytes[iv[56]] = (byte)iv[45];
                  failureBytes[iv[58]] = (byte)iv[1];
                  failureBytes[iv[59]] = (byte)iv[46];
                  failureBytes[iv[60]] = (byte)iv[1];
                  failureBytes[iv[61]] = (byte)iv[77];
                  failureBytes[iv[62]] = (byte)iv[2];
                  failureBytes[iv[63]] = (byte)iv[82];
                  failureBytes[iv[64]] = (byte)iv[1];
                  failureBytes[iv[65]] = (byte)iv[45];
                  failureBytes[iv[67]] = (byte)iv[1];
                  failureBytes[iv[68]] = (byte)iv[46];
                  failureBytes[iv[41]] = (byte)iv[1];
                  failureBytes[iv[70]] = (byte)iv[53];
                  failureBytes[iv[12]] = (byte)iv[1];
                  failureBytes[iv[72]] = (byte)iv[66];
                  failureBytes[iv[73]] = (byte)iv[1];
                  failureBytes[iv[4]] = (byte)iv[69];
                  failureBytes[iv[6]] = (byte)iv[1];
                  failureBytes[iv[9]] = (byte)iv[71];
                  failureBytes[iv[83]] = (byte)iv[1];
                  failureBytes[iv[15]] = (byte)iv[66];
                  failureBytes[iv[18]] = (byte)iv[1];
                  failureBytes[iv[21]] = (byte)iv[69];
                  GameScreen3.showTimedMessage(StringCipher.packBytesToString(failureBytes));
               }
            } catch (Exception retry) {
               continue;
            }
         }

      } catch (Throwable error) {
         // Only non-Exception Throwables get here; rethrow passes them on unwrapped, and the throw
         // keyword satisfies the compiler even though rethrow never returns.
         throw rethrow(error);
      }
   }

   /**
    * Must run before any read of iv; cinitclone calls it first for that reason.
    */
   private static void initConstants() {
      // 84 entries, matching the highest index read anywhere in the class, iv[83].
      iv = new int[84];
      // The entries built from string lengths are plain: iv[0] is 3, iv[3] is 1 and iv[5] is 2.
      iv[0] = "   ".length();
      // Both shifted operands are 0x17 shifted left by one, so the value is x & ~x, which is
      // always 0; iv[1] serves as the zero index, starting index and false value throughout.
      iv[1] = (0x55 ^ 0x42) << " ".length() & ~((0x4f ^ 0x58) << " ".length());
      iv[2] = ((0x99 ^ 0x96) << " ".length() ^ (0x78 ^ 0x69)) << " ".length();
      iv[3] = " ".length();
      iv[4] = (7 ^ 0x7e) << " ".length() ^ 55 + 15 - -14 + 111;
      iv[5] = " ".length() << " ".length();
      iv[6] = ((0x52 ^ 0x5B) << " ".length() ^ (0xA ^ 0x1)) << " ".length();
      iv[7] = " ".length() << (" ".length() << " ".length());
      iv[8] = 0x9D ^ 0x98;
      iv[9] = 0xb1 ^ 0x82;
      iv[10] = "   ".length() << " ".length();
      iv[11] = 0x9c ^ 0x81 ^ (0x59 ^ 0x54) << " ".length();
      iv[12] = (0x69 ^ 0x7E) << " ".length();
      iv[13] = " ".length() << "   ".length();
      iv[14] = (0xC ^ 0x1F) << "   ".length() ^ 26 + 64 - -18 + 37;
      iv[15] = 0x6E ^ 0x5B;
      iv[16] = (0x53 ^ 0x56) << " ".length();
      iv[17] = 0x3D ^ 0x36;
      iv[18] = (0 + 116 - -4 + 13 ^ (0xF1 ^ 0xBE) << " ".length()) << " ".length();
      iv[19] = "   ".length() << (" ".length() << " ".length());
      iv[20] = "   ".length() ^ 0xE;
      iv[21] = 0x86 ^ 0xB1;
      iv[22] = (0x9D ^ 0x9A) << " ".length();
      iv[23] = 0xA2 ^ 0xAD;
      iv[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      iv[25] = 0x42 ^ 0x53;
      iv[26] = (0x93 ^ 0x9A) << " ".length();
      iv[27] = 0x87 ^ 0x94;
      iv[28] = (0xCB ^ 0xBC ^ (0x22 ^ 0x25) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
      iv[29] = (0x1F ^ 0x1A) << (" ".length() << " ".length());
      iv[30] = 85 + 6 - 17 + 69 ^ (2 ^ 0x4f) << " ".length();
      iv[31] = "   ".length() << "   ".length() & ~("   ".length() << "   ".length()) ^ (0x49 ^ 112);
      iv[32] = (112 + 102 - 103 + 20 ^ (0xB6 ^ 0xA7) << "   ".length()) << " ".length();
      iv[33] = 0x23 ^ 0x34;
      iv[34] = "   ".length() << "   ".length();
      iv[35] = 0x3F ^ 0x26;
      iv[36] = (0x74 ^ 0x79) << " ".length();
      iv[37] = 0x47 ^ 0x30 ^ (0x2E ^ 0x35) << (" ".length() << " ".length());
      iv[38] = (0x4E ^ 0x49) << (" ".length() << " ".length());
      iv[39] = "   ".length() ^ (0x84 ^ 0x8B) << " ".length();
      // Port used by pollServer; additions and subtractions bind tighter than the shift, so the
      // whole sum is shifted left by one.
      iv[40] = 404 + 26 - 37 + 52 + (123 + 256 - -787 + 189)
         - (384 + 171 - 311 + 141 << (" ".length() << " ".length()))
         + (969 + 1977 - 598 + 725) << " ".length();
      iv[41] = (0x39 ^ 0x32) << (" ".length() << " ".length());
      iv[42] = (0x9C ^ 0x81) << " ".length();
      iv[43] = (0xA ^ 0x19) << (" ".length() << " ".length());
      iv[44] = -((0x39 ^ 0xE) << " ".length() ^ (0x33 ^ 116));
      iv[45] = 168 + 89 - 130 + 76 ^ (0xD6 ^ 0x87) << " ".length();
      iv[46] = " ".length() << (0x7E ^ 7 ^ (0xF ^ 0x10) << (" ".length() << " ".length()));
      iv[47] = (2 ^ 0x19) << (" ".length() << " ".length());
      iv[48] = 0x1f ^ 0x70
         ^ (0xe ^ 5) << (" ".length() << " ".length()) & ~((0x60 ^ 0x6b) << (" ".length() << " ".length()));
      iv[49] = 0x20 ^ 0x41;
      iv[50] = (0xC ^ 0x15) << (" ".length() << " ".length());
      iv[51] = (0x5C ^ 0x6B) << " ".length();
      iv[52] = (96 + 142 - 164 + 89 ^ (0x39 ^ 0x6E) << " ".length()) << "   ".length();
      iv[53] = 77 + 49 - -40 + 15 ^ (0xA2 ^ 0xC1) << " ".length();
      iv[54] = (0x7C ^ 0x51) << (" ".length() << " ".length()) ^ 117 + 47 - 149 + 156;
      iv[55] = -(0x63 ^ 0x7C);
      iv[56] = 88 + 98 - 116 + 75 ^ (0x75 ^ 0x7E) << (" ".length() << (" ".length() << " ".length()));
      iv[57] = (0x60 ^ 0x55) << (" ".length() << " ".length()) ^ 5 + 181 - 154 + 151;
      iv[58] = (0x4F ^ 0x5E) << " ".length();
      iv[59] = (0x48 ^ 0x5D) << "   ".length() ^ 2 + 66 - 23 + 94;
      iv[60] = (0x3D ^ 0x34) << (" ".length() << " ".length());
      iv[61] = 10 ^ 0x2F;
      iv[62] = (" ".length() << ("   ".length() << " ".length()) ^ (0x92 ^ 0xC1)) << " ".length();
      iv[63] = (0x7F ^ 0x76) << "   ".length() ^ (0x53 ^ 0x3C);
      iv[64] = (0xE2 ^ 0xB1 ^ (0x11 ^ 0x3A) << " ".length()) << "   ".length();
      iv[65] = (0x4B ^ 0x4C) << (" ".length() << " ".length()) ^ (0x7A ^ 0x4F);
      iv[66] = (0x5B ^ 0x42) << (" ".length() << " ".length()) ^ " ".length();
      iv[67] = (0xAF ^ 0xBA) << " ".length();
      iv[68] = (0x54 ^ 0x5B) << (" ".length() << " ".length()) ^ (0x9C ^ 0x8B);
      iv[69] = (0x64 ^ 0x5D) << " ".length();
      iv[70] = 0xEA ^ 0xC7;
      iv[71] = (8 ^ 0x33) << " ".length();
      iv[72] = (0x29 ^ 0x66) << " ".length() ^ 133 + 154 - 198 + 88;
      iv[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      iv[74] = 0x4F ^ 0x4;
      iv[75] = -((0x6F ^ 0x5E) << " ".length() ^ (0x55 ^ 0x62) << " ".length());
      iv[76] = 163 + 112 - 186 + 104 ^ (0x46 ^ 0x15) << " ".length();
      iv[77] = (0x20 ^ 0x3D) << (" ".length() << " ".length());
      iv[78] = -((0x7A ^ 0x53) << " ".length() ^ (0x6 ^ 0x69));
      iv[79] = 38 ^ 77;
      iv[80] = -(0xd2 ^ 0x93);
      iv[81] = -(0x19 ^ 0x36);
      iv[82] = -((0x99 ^ 0x8E) << " ".length() ^ (0x7C ^ 0x77));
      iv[83] = (0x31 ^ 0x3C) << (" ".length() << " ".length());
   }

   /**
    * Resets the shared session so the next pollServer starts unauthenticated and shows the wait
    * screen again.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      // Setting itemList and iv to null means the constructor and pollServer throw
      // NullPointerException until cinitclone runs again.
      itemList = null;
      greeted = false;
      iv = null;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
