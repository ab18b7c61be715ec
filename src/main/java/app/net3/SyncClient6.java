/*
 * Polls a server on a fixed 3120 ms delay, opening a fresh socket each pass and reading a fixed
 * sequence of lines. The sequence is a status line, a header, a count-prefixed message body, a
 * footer, an item block and a list of hero ids. Parsed data goes into static state held elsewhere:
 * LoadScreen.messages, the pending SessionStore and the parallel arrays on AppMidlet, after which
 * GameCanvas views and menus are rebuilt. The static initializer must run cinitclone, which builds
 * the lookup table every method here indexes, before syncLoop can run. Failures are reported
 * through GameCanvas warnings and the loop keeps going.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All state that the loop reads and writes is static, so every caller of syncLoop shares one
 * connection state, one pending store and one lookup table.
 */
public final class SyncClient6 {
   public int pollCount;
   public int errorCount;
   public int sendCount;
   public int timeoutCount;
   public int lastCode;
   /**
    * Controls syncLoop: the loop body runs only while this is true, and it is tested again before
    * each pass.
    */
   public static boolean done;
   /**
    * Set from each server reply. While it is false, every new connection first sends
    * GameScreen2.clientId.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed hero ids from each accepted reply. Entries are appended and never
    * removed here, so ids from several accepted replies pile up.
    */
   public static SessionStore pending;
   /**
    * Becomes true once the client id has been sent. Until then, each pass calls
    * GameCanvas.showServerError before sleeping.
    */
   public static boolean greeted;
   /**
    * Lookup table filled by initConstants. Every array size, array index and byte value used to
    * build strings in syncLoop comes from here, so it must be non-null before the loop runs.
    */
   private static int[] constants;

   static {
      // Static.regClass runs before cinitclone, so the registration happens before the table and
      // store exist.
      Static.regClass(104);
      cinitclone();
   }

   /**
    * Rebuilds the static state that clears() nulls: first the lookup table, then a new empty
    * SessionStore. Call it again after clears() before restarting syncLoop, or the first table
    * access throws and the loop never gets past it.
    */
   public static void cinitclone() {
      initConstants();
      pending = new SessionStore();
   }

   /**
    * Runs on the calling thread until done is false, blocking in sleep and socket reads. One pass
    * connects, optionally sends the client id, reads the status line, and on acceptance reads and
    * applies the rest of the reply. Any exception inside the connection block becomes a warning.
    * Exceptions outside it, such as an interrupted sleep, are swallowed and the next pass starts.
    */
   public static void syncLoop() {
      // Keeps polling while the flag is set; a completed item download clears it.
      while(done) {
         try {
            // Only tests greeted. The error screen is shown at the start of every pass until a
            // client id has been sent once.
            if (isZero(greeted ? 1 : 0)) {
               GameCanvas.showServerError();
            }

            // Sleeps before connecting, so even the first poll is delayed. An InterruptedException
            // lands in the outer empty catch and the loop simply continues.
            Thread.sleep(3120L);
            // Builds the host name byte by byte from table entries and turns it into a String
            // through StringDecoder.bytesToString. It is rebuilt on every pass.
            byte[] hostBytes = new byte[constants[0]];
            hostBytes[constants[1]] = (byte)constants[1];
            hostBytes[constants[2]] = (byte)constants[3];
            hostBytes[constants[4]] = (byte)constants[1];
            hostBytes[constants[5]] = (byte)constants[6];
            hostBytes[constants[7]] = (byte)constants[1];
            hostBytes[constants[8]] = (byte)constants[9];
            hostBytes[constants[10]] = (byte)constants[1];
            hostBytes[constants[11]] = (byte)constants[12];
            hostBytes[constants[13]] = (byte)constants[1];
            hostBytes[constants[14]] = (byte)constants[15];
            hostBytes[constants[16]] = (byte)constants[1];
            hostBytes[constants[17]] = (byte)constants[18];
            hostBytes[constants[19]] = (byte)constants[1];
            hostBytes[constants[20]] = (byte)constants[21];
            hostBytes[constants[22]] = (byte)constants[1];
            hostBytes[constants[23]] = (byte)constants[12];
            hostBytes[constants[24]] = (byte)constants[1];
            hostBytes[constants[25]] = (byte)constants[21];
            hostBytes[constants[26]] = (byte)constants[1];
            hostBytes[constants[27]] = (byte)constants[28];
            hostBytes[constants[29]] = (byte)constants[1];
            hostBytes[constants[30]] = (byte)constants[31];
            hostBytes[constants[32]] = (byte)constants[1];
            hostBytes[constants[33]] = (byte)constants[12];
            hostBytes[constants[34]] = (byte)constants[1];
            hostBytes[constants[35]] = (byte)constants[6];
            hostBytes[constants[36]] = (byte)constants[1];
            hostBytes[constants[37]] = (byte)constants[9];
            hostBytes[constants[38]] = (byte)constants[1];
            hostBytes[constants[39]] = (byte)constants[3];
            String host = StringDecoder.bytesToString(hostBytes);
            int port = constants[40];

            // The try-with-resources closes the socket at the end of each pass, whether it
            // succeeds or fails, so no connection is kept between polls.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream out = socket.getOutputStream();
               // constants[2] is 1, so the autoflush flag is true. Each println is pushed to the
               // socket at once, which matters because the code reads a reply right after sending.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream in = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
               // The id is sent only while not authenticated. Once a reply is accepted, later
               // passes skip straight to reading the status line.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(GameScreen2.clientId);
                  greeted = constants[2] != 0;
               }

               // If the server closes without a line, readLine returns null and trim throws. That
               // error is caught below and shown as the connection-error warning.
               String response = reader.readLine().trim();
               byte[] okBytes = new byte[constants[4]];
               okBytes[constants[1]] = (byte)constants[1];
               okBytes[constants[2]] = (byte)constants[3];
               // Only an exact match with the decoded string, after trimming, counts as
               // acceptance. Any other first line clears authenticated, so the next pass sends the
               // client id again.
               authenticated = response.equals(StringDecoder.bytesToString(okBytes));
               if (isNonZero(authenticated ? 1 : 0)) {
                  // The order of these reads is the wire format: header, then a decimal line
                  // count, then that many body lines, then the footer. A count that is not a
                  // number throws NumberFormatException and ends the pass in the outer catch.
                  String header = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer message = new StringBuffer();

                  // Reads lineCount body lines and appends a decoded separator after each one, so
                  // the joined body ends with a separator. A count of zero or less reads no body
                  // lines.
                  for(int i = constants[1]; !isAtLeast(i, lineCount); ++i) {
                     StringBuffer appended = message.append(reader.readLine());
                     byte[] lineBreakBytes = new byte[constants[4]];
                     lineBreakBytes[constants[1]] = (byte)constants[1];
                     lineBreakBytes[constants[2]] = (byte)constants[16];
                     appended.append(StringDecoder.bytesToString(lineBreakBytes));
                  }

                  String footer = reader.readLine();
                  // Header, body and footer are appended as three separate entries, in that order,
                  // before any item parsing. A later parse failure does not remove them.
                  LoadScreen.messages.addElement(header);
                  LoadScreen.messages.addElement(message.toString());
                  LoadScreen.messages.addElement(footer);
                  String rawItemsBlock = reader.readLine();
                  String rawHeroId = reader.readLine();
                  byte[] heroSeparator = new byte[constants[4]];
                  heroSeparator[constants[1]] = (byte)constants[1];
                  heroSeparator[constants[2]] = (byte)constants[41];
                  // The whole hero id list arrives on one line and is split with a separator built
                  // exactly like the item separator below. Each piece is trimmed before it is
                  // stored.
                  String[] heroIds = CommandProcessor.split(rawHeroId, StringDecoder.bytesToString(heroSeparator));

                  for(int heroIndex = constants[1]; !isAtLeast(heroIndex, heroIds.length); ++heroIndex) {
                     pending.addElement(heroIds[heroIndex].trim());
                  }

                  // The current menu is dropped before item parsing, so it is also cleared when
                  // parsing fails.
                  GameCanvas.currentMenu = null;

                  try {
                     byte[] itemsDecoded = new byte[constants[4]];
                     itemsDecoded[constants[1]] = (byte)constants[1];
                     itemsDecoded[constants[2]] = (byte)constants[41];
                     String[] itemLines = CommandProcessor.split(rawItemsBlock, StringDecoder.bytesToString(itemsDecoded));
                     // All five AppMidlet arrays are replaced with new arrays sized to the number
                     // of item lines. Slot k of each array describes the same item. If parsing
                     // fails partway, the arrays hold only the items filled so far and default
                     // values after them.
                     AppMidlet.names = new String[itemLines.length];
                     AppMidlet.values = new String[itemLines.length];
                     AppMidlet.sizes = new short[itemLines.length];
                     AppMidlet.kinds = new byte[itemLines.length];
                     AppMidlet.indexes = new int[itemLines.length];

                     // Each item line holds name, value, size and kind.
                     for(int itemIndex = constants[1]; !isAtLeast(itemIndex, itemLines.length); ++itemIndex) {
                        // Only the whole line is trimmed; single fields are not. Padding around a
                        // size or kind therefore makes the parse throw. A line with too few fields
                        // throws an index error, and a size outside the short range or a kind
                        // outside the byte range throws NumberFormatException. Every one of these
                        // failures goes to the warning in the inner catch.
                        String line = itemLines[itemIndex].trim();
                        byte[] lineDecoded = new byte[constants[4]];
                        lineDecoded[constants[1]] = (byte)constants[1];
                        lineDecoded[constants[2]] = (byte)constants[42];
                        String[] fields = CommandProcessor.split(line, StringDecoder.bytesToString(lineDecoded));
                        AppMidlet.names[itemIndex] = fields[constants[1]];
                        AppMidlet.values[itemIndex] = fields[constants[2]];
                        AppMidlet.sizes[itemIndex] = Short.parseShort(fields[constants[4]]);
                        AppMidlet.kinds[itemIndex] = Byte.parseByte(fields[constants[5]]);
                        // Holds the item's original position. For example, a block that splits
                        // into four lines gives indexes equal to 0, 1, 2 and 3.
                        AppMidlet.indexes[itemIndex] = itemIndex;
                     }

                     // These run in order only after every line has parsed: the items are saved,
                     // then the records in RecordStoreSync are deleted, then views and menus are
                     // rebuilt from the new arrays. done is set last, so any of these calls
                     // throwing leaves done unchanged.
                     AppMidlet.writeItems();
                     RecordStoreSync.deleteAllRecords();
                     GameCanvas.initViews();
                     GameCanvas.menus.refresh();
                     done = constants[1] != 0;
                  } catch (Exception e2) {
                     // Builds the parse-failure warning text from table entries and shows it in
                     // place of the item update. The loop keeps running with done unchanged.
                     byte[] warningBytes = new byte[constants[6]];
                     warningBytes[constants[1]] = (byte)constants[1];
                     warningBytes[constants[2]] = (byte)constants[43];
                     warningBytes[constants[4]] = (byte)constants[0];
                     warningBytes[constants[5]] = (byte)constants[44];
                     warningBytes[constants[7]] = (byte)constants[1];
                     warningBytes[constants[8]] = (byte)constants[45];
                     warningBytes[constants[10]] = (byte)constants[1];
                     warningBytes[constants[11]] = (byte)constants[46];
                     warningBytes[constants[13]] = (byte)constants[1];
                     warningBytes[constants[14]] = (byte)constants[47];
                     warningBytes[constants[16]] = (byte)constants[1];
                     warningBytes[constants[17]] = (byte)constants[48];
                     warningBytes[constants[19]] = (byte)constants[1];
                     warningBytes[constants[20]] = (byte)constants[49];
                     warningBytes[constants[22]] = (byte)constants[1];
                     warningBytes[constants[23]] = (byte)constants[50];
                     warningBytes[constants[24]] = (byte)constants[1];
                     warningBytes[constants[25]] = (byte)constants[46];
                     warningBytes[constants[26]] = (byte)constants[1];
                     warningBytes[constants[27]] = (byte)constants[50];
                     warningBytes[constants[29]] = (byte)constants[1];
                     warningBytes[constants[30]] = (byte)constants[49];
                     warningBytes[constants[32]] = (byte)constants[1];
                     warningBytes[constants[33]] = (byte)constants[51];
                     warningBytes[constants[34]] = (byte)constants[1];
                     warningBytes[constants[35]] = (byte)constants[52];
                     warningBytes[constants[36]] = (byte)constants[1];
                     warningBytes[constants[37]] = (byte)constants[46];
                     warningBytes[constants[38]] = (byte)constants[1];
                     warningBytes[constants[39]] = (byte)constants[53];
                     warningBytes[constants[0]] = (byte)constants[1];
                     warningBytes[constants[54]] = (byte)constants[55];
                     warningBytes[constants[46]] = (byte)constants[1];
                     warningBytes[constants[56]] = (byte)constants[57];
                     warningBytes[constants[58]] = (byte)constants[1];
                     warningBytes[constants[59]] = (byte)constants[52];
                     warningBytes[constants[60]] = (byte)constants[1];
                     warningBytes[constants[61]] = (byte)constants[46];
                     warningBytes[constants[62]] = (byte)constants[1];
                     warningBytes[constants[63]] = (byte)constants[53];
                     warningBytes[constants[64]] = (byte)constants[1];
                     warningBytes[constants[65]] = (byte)constants[66];
                     warningBytes[constants[67]] = (byte)constants[1];
                     warningBytes[constants[68]] = (byte)constants[69];
                     warningBytes[constants[41]] = (byte)constants[1];
                     warningBytes[constants[70]] = (byte)constants[71];
                     warningBytes[constants[12]] = (byte)constants[1];
                     warningBytes[constants[72]] = (byte)constants[66];
                     warningBytes[constants[73]] = (byte)constants[1];
                     warningBytes[constants[3]] = (byte)constants[69];
                     GameCanvas.showWarning(StringDecoder.bytesToString(warningBytes));
                  }
               } else {
                  // On a rejected status line, the server's next line is shown as the warning text
                  // itself.
                  GameCanvas.showWarning(reader.readLine());
               }
            } catch (Exception e) {
               // Covers connect, read and count-parse failures. The stack trace is printed, and a
               // fixed warning built from table entries is shown. authenticated and greeted stay
               // as they were, so the next pass behaves the same way.
               e.printStackTrace();
               byte[] errorBytes = new byte[constants[28]];
               errorBytes[constants[1]] = (byte)constants[1];
               errorBytes[constants[2]] = (byte)constants[74];
               errorBytes[constants[4]] = (byte)constants[1];
               errorBytes[constants[5]] = (byte)constants[52];
               errorBytes[constants[7]] = (byte)constants[1];
               errorBytes[constants[8]] = (byte)constants[75];
               errorBytes[constants[10]] = (byte)constants[1];
               errorBytes[constants[11]] = (byte)constants[51];
               errorBytes[constants[13]] = (byte)constants[1];
               errorBytes[constants[14]] = (byte)constants[76];
               errorBytes[constants[16]] = (byte)constants[1];
               errorBytes[constants[17]] = (byte)constants[46];
               errorBytes[constants[19]] = (byte)constants[1];
               errorBytes[constants[20]] = (byte)constants[77];
               errorBytes[constants[22]] = (byte)constants[1];
               errorBytes[constants[23]] = (byte)constants[52];
               errorBytes[constants[24]] = (byte)constants[0];
               errorBytes[constants[25]] = (byte)constants[78];
               errorBytes[constants[26]] = (byte)constants[1];
               errorBytes[constants[27]] = (byte)constants[46];
               errorBytes[constants[29]] = (byte)constants[1];
               errorBytes[constants[30]] = (byte)constants[79];
               errorBytes[constants[32]] = (byte)constants[0];
               errorBytes[constants[33]] = (byte)constants[80];
               errorBytes[constants[34]] = (byte)constants[1];
               errorBytes[constants[35]] = (byte)constants[77];
               errorBytes[constants[36]] = (byte)constants[1];
               errorBytes[constants[37]] = (byte)constants[46];
               errorBytes[constants[38]] = (byte)constants[1];
               errorBytes[constants[39]] = (byte)constants[51];
               errorBytes[constants[0]] = (byte)constants[0];
               errorBytes[constants[54]] = (byte)constants[81];
               errorBytes[constants[46]] = (byte)constants[1];
               errorBytes[constants[56]] = (byte)constants[45];
               errorBytes[constants[58]] = (byte)constants[1];
               errorBytes[constants[59]] = (byte)constants[46];
               errorBytes[constants[60]] = (byte)constants[1];
               errorBytes[constants[61]] = (byte)constants[77];
               errorBytes[constants[62]] = (byte)constants[0];
               errorBytes[constants[63]] = (byte)constants[82];
               errorBytes[constants[64]] = (byte)constants[1];
               errorBytes[constants[65]] = (byte)constants[45];
               errorBytes[constants[67]] = (byte)constants[1];
               errorBytes[constants[68]] = (byte)constants[46];
               errorBytes[constants[41]] = (byte)constants[1];
               errorBytes[constants[70]] = (byte)constants[53];
               errorBytes[constants[12]] = (byte)constants[1];
               errorBytes[constants[72]] = (byte)constants[66];
               errorBytes[constants[73]] = (byte)constants[1];
               errorBytes[constants[3]] = (byte)constants[69];
               errorBytes[constants[6]] = (byte)constants[1];
               errorBytes[constants[9]] = (byte)constants[71];
               errorBytes[constants[83]] = (byte)constants[1];
               errorBytes[constants[15]] = (byte)constants[66];
               errorBytes[constants[18]] = (byte)constants[1];
               errorBytes[constants[21]] = (byte)constants[69];
               GameCanvas.showWarning(StringDecoder.bytesToString(errorBytes));
            }
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Allocates 84 entries and fills each one from a constant integer expression, so the table is
    * the same on every call. It only assigns values; it does not read any other state.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (0x5a ^ 0x55) << 1;
      constants[1] = ((0x41 ^ 0x7e) << 1 ^ (0x88 ^ 0xc1)) & (0x19 ^ 0x34 ^ (0x67 ^ 0x6a) << 1 ^ -1);
      constants[2] = 1;
      constants[3] = 0x1e ^ 0x41 ^ (0x89 ^ 0xbe) << 1;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = (0x6c ^ 0x75) << 1;
      constants[7] = 1 << (1 << 1);
      constants[8] = 0x1c ^ 0x19;
      constants[9] = 1 << (3 << 1) ^ (0xc4 ^ 0xb7);
      constants[10] = 3 << 1;
      constants[11] = 0x32 ^ 0x4f ^ (0xb3 ^ 0x8e) << 1;
      constants[12] = (0xac ^ 0xbb) << 1;
      constants[13] = 1 << 3;
      constants[14] = 0x15 ^ 0x1c;
      constants[15] = 0x34 ^ 1;
      constants[16] = (0xf ^ 0xa) << 1;
      constants[17] = 26 + 81 - 20 + 44 ^ (0x99 ^ 0x88) << 3;
      constants[18] = (0x9a ^ 0xbd ^ (0x39 ^ 0x36) << (1 << 1)) << 1;
      constants[19] = 3 << (1 << 1);
      constants[20] = (0x1f ^ 0x3c) << (1 << 1) ^ 10 + 80 - -20 + 19;
      constants[21] = 0x86 ^ 0xb1;
      constants[22] = (0x33 ^ 0x34) << 1;
      constants[23] = 0x45 ^ 0x4a;
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = 0x78 ^ 0x69;
      constants[26] = (0x11 ^ 0x18) << 1;
      constants[27] = 0x6e ^ 3 ^ (0x6e ^ 0x51) << 1;
      constants[28] = (0xc4 ^ 0xc3) << 3;
      constants[29] = ((0x31 ^ 0xa) << 1 ^ (0xcb ^ 0xb8)) << (1 << 1);
      constants[30] = 0x19 ^ 0xc;
      constants[31] = (0x64 ^ 0x31) << 1 ^ 3 + 133 - -7 + 4;
      constants[32] = (0x83 ^ 0x88) << 1;
      constants[33] = 0xe ^ 0x19;
      constants[34] = 3 << 3;
      constants[35] = 0x68 ^ 0x71;
      constants[36] = ((0x7a ^ 0x57) << (1 << 1) ^ 17 + 153 - 70 + 85) << 1;
      constants[37] = (0x74 ^ 0x73) << (1 << 1) ^ (0x39 ^ 0x3e);
      constants[38] = (0x33 ^ 0x2a ^ (0x86 ^ 0x89) << 1) << (1 << 1);
      constants[39] = 0xb6 ^ 0x9d ^ (0x8a ^ 0x91) << 1;
      constants[40] = 1090 + 2664 - 1031 + 568 + (19 + 94 - 62 + 98) - (1174 + 518 - 323 + 198)
              + (123 + 208 - 328 + 362 << (1 << 1)) << 1;
      constants[41] = (0x8a ^ 0x81) << (1 << 1);
      constants[42] = ((0x68 ^ 0x57) << 1 ^ (0x53 ^ 0x30)) << 1;
      constants[43] = ((0x61 ^ 0x54) << 1 ^ (0x6e ^ 0x17)) << (1 << 1);
      constants[44] = -(1 << (1 << 1) ^ (0x79 ^ 0x54));
      constants[45] = 0x1b ^ 0x40 ^ (0x38 ^ 0x21) << 1;
      constants[46] = 1 << (0xb4 ^ 0xb1);
      constants[47] = ((2 ^ 0x5d) << 1 ^ 130 + 4 - 20 + 51) << (1 << 1);
      constants[48] = (4 ^ 0x19) << 1 ^ (0x74 ^ 0x21);
      constants[49] = 2 + 137 - 3 + 25 ^ 3 << (3 << 1);
      constants[50] = ((0x80 ^ 0xad) << (1 << 1) ^ 112 + 74 - 148 + 135) << (1 << 1);
      constants[51] = (0x64 ^ 0x53) << 1;
      constants[52] = (0xb5 ^ 0xb8) << 3;
      constants[53] = 0xf8 ^ 0x8b;
      constants[54] = 0xba ^ 0xa9 ^ 3 << (1 << 1);
      constants[55] = -((0xea ^ 0xa7) << 1 ^ 33 + 115 - 96 + 81);
      constants[56] = 0x74 ^ 0x55;
      constants[57] = (0x60 ^ 0x13) << 1 ^ 52 + 21 - -40 + 20;
      constants[58] = (0x8c ^ 0x9d) << 1;
      constants[59] = (0x61 ^ 0x64) << 1 ^ (0x29 ^ 0);
      constants[60] = (0xa6 ^ 0xaf) << (1 << 1);
      constants[61] = 0x4c ^ 0x69;
      constants[62] = (141 + 123 - 240 + 141 ^ (0x2d ^ 0x76) << 1) << 1;
      constants[63] = 0x15 ^ 0x32;
      constants[64] = (0x52 ^ 0x57) << 3;
      constants[65] = 0xab ^ 0x82;
      constants[66] = 0x4c ^ 0x29;
      constants[67] = (0x78 ^ 0x6d) << 1;
      constants[68] = 0xdd ^ 0xba ^ (0x5e ^ 0x4d) << (1 << 1);
      constants[69] = (0xb2 ^ 0x8b) << 1;
      constants[70] = 23 + 109 - 62 + 167 ^ 3 << (3 << 1);
      constants[71] = (0x10 ^ 0x2b) << 1;
      constants[72] = (0x5e ^ 0x53) << 1 ^ (0xb6 ^ 0x83);
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = (0x25 ^ 0x2c) << 1 ^ (0xdf ^ 0x86);
      constants[75] = -(0xcc ^ 0xc0);
      constants[76] = 0x3c ^ 0x5b;
      constants[77] = (0x32 ^ 0x69 ^ (0xbc ^ 0x9f) << 1) << (1 << 1);
      constants[78] = -(83 + 144 - 59 + 17 ^ (0xaf ^ 0x8e) << (1 << 1));
      constants[79] = 0x6a ^ 1;
      constants[80] = -((0xb8 ^ 0xb5) << 1 ^ (0xe8 ^ 0xb3));
      constants[81] = -(0x40 ^ 0x6f);
      constants[82] = -(0x9e ^ 0xbb);
      constants[83] = (0x13 ^ 0x1e) << (1 << 1);
   }

   /**
    * Used as the negated loop test, so a loop continues while the index is below the limit.
    */
   private static boolean isAtLeast(int var0, int var1) {
      return var0 >= var1;
   }

   /**
    * Applied to a boolean turned into 1 or 0, so it is true exactly when that flag was true.
    */
   private static boolean isNonZero(int var0) {
      return var0 != 0;
   }

   /**
    * Applied to a boolean turned into 1 or 0, so it is true exactly when that flag was false.
    */
   private static boolean isZero(int var0) {
      return var0 == 0;
   }

   /**
    * Stops any running syncLoop after its current pass and returns the flags to false. It also
    * nulls the store and table, so cinitclone must run again before the loop can be restarted.
    */
   public static void clears() {
      done = false;
      authenticated = false;
      pending = null;
      greeted = false;
      constants = null;
   }
}
