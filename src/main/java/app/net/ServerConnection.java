/*
 * Keeps a per-instance text log of wrapped lines capped in size, and runs a shared static loop
 * that fetches data from a server. Each addText call wraps the text with BitmapFont.infoFont,
 * appends the lines to lines, may scroll the World view, then trims the log. runConnectionLoop
 * sleeps, connects, sends MainMenuScreen.clientToken until the server accepts it, then reads
 * messages, an entry list and an item table in a fixed order. The loop stores these in
 * LobbyScreen, entries and MainMidlet, and stops once done is cleared. The static fields and
 * intTable are shared by all instances; cinitclone must run before any method reads intTable, and
 * clears() resets the flags and nulls intTable and entries.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One instance holds one log; the connection loop and its flags are static, so one loop serves the
 * whole program.
 */
public final class ServerConnection {
   /**
    * Filled once by initTable. Loop starts, wrap width, log limit, port, field indices and the
    * byte arrays given to StringDecoder.decode are all read from fixed slots here.
    */
   private static int[] intTable;
   public ServerSession4 lines;
   /**
    * runConnectionLoop keeps going only while this is true, so it must be set before the loop is
    * called.
    */
   public static boolean done;
   /**
    * Set on each successful read of the status line; once true, later connections skip sending the
    * token.
    */
   public static boolean authenticated;
   public static ServerSession4 entries;
   /**
    * Becomes true once the token has been written, which stops the exit prompt at the top of each
    * pass.
    */
   public static boolean greeted;
   /**
    * runConnectionLoop connects with its own host and port values, not these fields.
    */
   public String host;
   public int port;

   static {
      Static.regClass(60);
      // cinitclone builds intTable before entries, and every method indexes intTable, so it must
      // run first.
      cinitclone();
   }

   public static void cinitclone() {
      initTable();
      entries = new ServerSession4();
   }

   public ServerConnection(String host, int port) {
      this.lines = new ServerSession4();
      this.host = host;
      this.port = port;
   }

   /**
    * Leaves host null and port 0; only the log list is created.
    */
   public ServerConnection() {
      this.lines = new ServerSession4();
   }

   public final void addText(String title, String text) {
      // Boolean.FALSE unboxes to false, so the log scrolls only if the check below passes.
      boolean scrollToEnd = Boolean.FALSE;
      // Follow the new lines only while this log is shown with its last line selected.
      if (isTrue(World.chatActive ? 1 : 0) && same(Navigator.getInstance().current(), this) && isEqual(World.selectedLine, this.lines.size() - intTable[1])) {
         // intTable[1] is 1, so this sets scrollToEnd to true.
         scrollToEnd = intTable[1] != 0;
      }

      // The title becomes its own log line with a decoded prefix in front of it.
      this.lines.addElement(String.valueOf(new StringBuilder(StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[3], (byte)intTable[0], (byte)intTable[6], (byte)intTable[0], (byte)intTable[9]})).append(title)));
      // Wrapping uses the width in intTable[10]. The result is a list of lines, so one call can
      // add many lines to the log.
      ServerSession4 wrapped = BitmapFont.infoFont.wrapText(text, intTable[10]);
      int index = intTable[0];

      while(!isAtLeast(index, wrapped.size())) {
         // Each wrapped line gets a second decoded prefix, which sets body lines apart from the
         // title line.
         this.lines.addElement(String.valueOf(new StringBuilder(StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[3], (byte)intTable[0], (byte)intTable[11]})).append(wrapped.elementAt(index))));
         ++index;
      }

      if (isTrue(scrollToEnd ? 1 : 0)) {
         World.getInstance().scrollToEnd();
      }

      // Trimming runs last, so the scroll check above used the length from before the new lines
      // were added.
      this.trimLines();
   }

   // Drops the oldest lines after the first one until at most 50 remain.
   private void trimLines() {
      // Stops as soon as the size is at or below intTable[12]. Each removal takes index 1, so the
      // first line stays while later lines shift down.
      while(!isAtMost(this.lines.size(), intTable[12])) {
         this.lines.removeElementAt(intTable[1]);
      }
   }

   /**
    * Same scroll check, wrap and trim as the titled version, but the wrapped lines are stored with
    * no prefix and no title line.
    */
   public final void addText(String text) {
      boolean scrollToEnd = Boolean.FALSE;
      if (isTrue(World.chatActive ? 1 : 0) && same(Navigator.getInstance().current(), this) && isEqual(World.selectedLine, this.lines.size() - intTable[1])) {
         scrollToEnd = intTable[1] != 0;
      }

      ServerSession4 wrapped = BitmapFont.infoFont.wrapText(text, intTable[10]);
      int index = intTable[0];

      while(!isAtLeast(index, wrapped.size())) {
         this.lines.addElement(wrapped.elementAt(index));
         ++index;
      }

      if (isTrue(scrollToEnd ? 1 : 0)) {
         World.getInstance().scrollToEnd();
      }

      this.trimLines();
   }

   public static void runConnectionLoop() {
      // isFalse(done ? 1 : 0) is true when done is false, so the body repeats only while done is
      // true.
      while(!isFalse(done ? 1 : 0)) {
         try {
            // The prompt shows on every pass until a token has been sent once.
            if (isFalse(greeted ? 1 : 0)) {
               GameScreen3.showExitPrompt();
            }

            // Each attempt waits 3120 ms first, even the first one, so retries after a failure are
            // spaced out.
            Thread.sleep(3120L);
            String host = StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[14], (byte)intTable[0], (byte)intTable[12], (byte)intTable[0], (byte)intTable[6], (byte)intTable[0], (byte)intTable[16], (byte)intTable[0], (byte)intTable[19], (byte)intTable[0], (byte)intTable[22], (byte)intTable[0], (byte)intTable[25], (byte)intTable[0], (byte)intTable[16], (byte)intTable[0], (byte)intTable[25], (byte)intTable[0], (byte)intTable[32], (byte)intTable[0], (byte)intTable[35], (byte)intTable[0], (byte)intTable[16], (byte)intTable[0], (byte)intTable[12], (byte)intTable[0], (byte)intTable[6], (byte)intTable[0], (byte)intTable[14]});
            // The port comes from intTable[44]; the host and port fields of instances play no part
            // here.
            int port = intTable[44];

            try {
               // try-with-resources closes the socket at the end of every pass, so each attempt
               // opens a fresh connection.
               try (Socket socket = SocketConnector.open(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // Auto-flush is on because intTable[1] is 1. println then sends the token at
                  // once, before the thread blocks on readLine below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), intTable[1] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The token is sent only while not yet authenticated, so a later pass after
                  // acceptance goes straight to reading.
                  if (isFalse(authenticated ? 1 : 0)) {
                     writer.println(MainMenuScreen.clientToken);
                     greeted = intTable[1] != 0;
                  }

                  // If the server closes the stream, readLine returns null, trim throws, and the
                  // outer catch shows its notice.
                  String status = reader.readLine().trim();
                  // The status is trimmed before the compare, so trailing spaces or a carriage
                  // return still match.
                  authenticated = status.equals(StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[14]}));
                  if (isTrue(authenticated ? 1 : 0)) {
                     String header = reader.readLine();
                     // A non-numeric count throws NumberFormatException, which the outer catch
                     // handles; a count of zero or less reads no body lines.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer buffer = new StringBuffer();
                     int lineIndex = intTable[0];

                     while(!isAtLeast(lineIndex, lineCount)) {
                        // Each body line is followed by a decoded separator, including the last
                        // one. For example, a count of 2 gives line, separator, line, separator.
                        buffer.append(reader.readLine()).append(StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[20]}));
                        ++lineIndex;
                     }

                     String footer = reader.readLine();
                     // Header, joined body and footer are added as three separate messages, in
                     // that order.
                     LobbyScreen.messages.addElement(header);
                     LobbyScreen.messages.addElement(buffer.toString());
                     LobbyScreen.messages.addElement(footer);
                     // The item line comes before the entry line, and the two are parsed in the
                     // reverse order below.
                     String itemData = reader.readLine();
                     String entryList = reader.readLine();
                     String[] entryParts = Dispatcher.splitString(entryList, StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[45]}));
                     int entryIndex = intTable[0];

                     while(!isAtLeast(entryIndex, entryParts.length)) {
                        // Entries are appended, not replaced, so each successful pass adds to what
                        // earlier passes stored.
                        entries.addElement(entryParts[entryIndex].trim());
                        ++entryIndex;
                     }

                     // The overlay is cleared before the item parse, so a parse failure still
                     // leaves it cleared.
                     GameScreen3.activeOverlay = null;

                     try {
                        String[] items = Dispatcher.splitString(itemData, StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[45]}));
                        // The five parallel arrays are replaced before any parsing, so one item is
                        // the same index in each. A failure part way leaves later slots empty or
                        // zero.
                        MainMidlet.names = new String[items.length];
                        MainMidlet.descriptions = new String[items.length];
                        MainMidlet.weights = new short[items.length];
                        MainMidlet.types = new byte[items.length];
                        MainMidlet.ids = new int[items.length];
                        int itemIndex = intTable[0];

                        while(!isAtLeast(itemIndex, items.length)) {
                           String item = items[itemIndex].trim();
                           // Each item uses fields 0 to 3, because intTable[4] is 2 and
                           // intTable[5] is 3. A line with fewer fields throws
                           // ArrayIndexOutOfBoundsException into the catch below.
                           String[] fields = Dispatcher.splitString(item, StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[46]}));
                           MainMidlet.names[itemIndex] = fields[intTable[0]];
                           MainMidlet.descriptions[itemIndex] = fields[intTable[1]];
                           // Short.parseShort and Byte.parseByte throw on values out of their
                           // range, which also ends in the parse notice.
                           MainMidlet.weights[itemIndex] = Short.parseShort(fields[intTable[4]]);
                           MainMidlet.types[itemIndex] = Byte.parseByte(fields[intTable[5]]);
                           // The id of an item is its position in the received list, not a value
                           // sent by the server.
                           MainMidlet.ids[itemIndex] = itemIndex;
                           ++itemIndex;
                        }

                        // Saving happens only after every item parsed. Records are cleared and the
                        // layout and map rebuilt from the new arrays.
                        MainMidlet.saveData();
                        RecordStoreManager.clearRecords();
                        GameScreen3.reinitLayout();
                        GameScreen3.mapView.refresh();
                        // done takes whether intTable[0] is nonzero, and the loop ends when it is
                        // false.
                        done = intTable[0] != 0;
                     } catch (Exception parseError) {
                        // done is left unchanged here, so the loop tries again after the next
                        // sleep.
                        GameScreen3.showNotice(StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[47], (byte)intTable[13], (byte)intTable[48], (byte)intTable[0], (byte)intTable[49], (byte)intTable[0], (byte)intTable[50], (byte)intTable[0], (byte)intTable[51], (byte)intTable[0], (byte)intTable[52], (byte)intTable[0], (byte)intTable[53], (byte)intTable[0], (byte)intTable[54], (byte)intTable[0], (byte)intTable[50], (byte)intTable[0], (byte)intTable[54], (byte)intTable[0], (byte)intTable[53], (byte)intTable[0], (byte)intTable[55], (byte)intTable[0], (byte)intTable[56], (byte)intTable[0], (byte)intTable[50], (byte)intTable[0], (byte)intTable[57], (byte)intTable[0], (byte)intTable[59], (byte)intTable[0], (byte)intTable[3], (byte)intTable[0], (byte)intTable[56], (byte)intTable[0], (byte)intTable[50], (byte)intTable[0], (byte)intTable[57], (byte)intTable[0], (byte)intTable[69], (byte)intTable[0], (byte)intTable[72], (byte)intTable[0], (byte)intTable[74], (byte)intTable[0], (byte)intTable[69], (byte)intTable[0], (byte)intTable[72]}));
                     }
                  } else {
                     // On rejection, the line after the status is shown as the notice and
                     // authenticated stays false, so the next pass sends the token again.
                     GameScreen3.showNotice(reader.readLine());
                  }
               }
            } catch (Exception e) {
               // Connection, read and count errors land here. The stack trace is printed, a fixed
               // notice shown, and the loop retries.
               e.printStackTrace();
               GameScreen3.showNotice(StringDecoder.decode(new byte[]{(byte)intTable[0], (byte)intTable[76], (byte)intTable[0], (byte)intTable[56], (byte)intTable[0], (byte)intTable[77], (byte)intTable[0], (byte)intTable[55], (byte)intTable[0], (byte)intTable[78], (byte)intTable[0], (byte)intTable[50], (byte)intTable[0], (byte)intTable[79], (byte)intTable[0], (byte)intTable[56], (byte)intTable[13], (byte)intTable[80], (byte)intTable[0], (byte)intTable[50], (byte)intTable[0], (byte)intTable[81], (byte)intTable[13], (byte)intTable[82], (byte)intTable[0], (byte)intTable[79], (byte)intTable[0], (byte)intTable[50], (byte)intTable[0], (byte)intTable[55], (byte)intTable[13], (byte)intTable[83], (byte)intTable[0], (byte)intTable[49], (byte)intTable[0], (byte)intTable[50], (byte)intTable[0], (byte)intTable[79], (byte)intTable[13], (byte)intTable[84], (byte)intTable[0], (byte)intTable[49], (byte)intTable[0], (byte)intTable[50], (byte)intTable[0], (byte)intTable[57], (byte)intTable[0], (byte)intTable[69], (byte)intTable[0], (byte)intTable[72], (byte)intTable[0], (byte)intTable[74], (byte)intTable[0], (byte)intTable[69], (byte)intTable[0], (byte)intTable[72]}));
            }
         } catch (Exception ignored) {
            // Any other failure just waits for the next attempt.
         }
      }

   }

   /**
    * Every slot is a constant expression evaluated once. Other methods read slots by position, so
    * moving or changing an entry changes those reads.
    */
   private static void initTable() {
      intTable = new int[86];
      intTable[0] = (0x99 ^ 0xb2) << 1 & ~((0x37 ^ 0x1c) << 1);
      intTable[1] = 1;
      intTable[2] = 3 << 1;
      intTable[3] = 0x21 ^ 0x42;
      intTable[4] = 1 << 1;
      intTable[5] = 3;
      intTable[6] = 0x38 ^ 0xd ^ 3 << 1;
      intTable[7] = 1 << (1 << 1);
      intTable[8] = (0xbc ^ 0x8f) << 1 ^ (0xf6 ^ 0x95);
      intTable[9] = 1 << (3 << 1);
      intTable[10] = (0x45 ^ 0x26 ^ (0xf7 ^ 0xc4) << 1) << ((0x56 ^ 0x49) << 1 ^ (0x95 ^ 0xae));
      intTable[11] = 3 << (1 << (1 << 1));
      intTable[12] = (109 + 66 - 171 + 123 ^ (0x62 ^ 0x51) << 1) << 1;
      intTable[13] = ((0x6f ^ 0x4e) << (1 << 1) ^ 50 + 74 - 56 + 71) << 1;
      intTable[14] = 0x4f ^ 0x7e;
      intTable[15] = 0x1f ^ 0x18;
      intTable[16] = (0x83 ^ 0x94) << 1;
      intTable[17] = 1 << 3;
      intTable[18] = 0x51 ^ 8 ^ (0x54 ^ 0x51) << (1 << (1 << 1));
      intTable[19] = 1 << 3 ^ (0x21 ^ 0x1c);
      intTable[20] = (0x5b ^ 0x5e) << 1;
      intTable[21] = (0x34 ^ 0x7d) << 1 ^ 18 + 20 - -88 + 27;
      intTable[22] = (0x56 ^ 0x43 ^ (0x38 ^ 0x3f) << 1) << 1;
      intTable[23] = 3 << (1 << 1);
      intTable[24] = 0xb3 ^ 0x9e ^ 1 << (0xb0 ^ 0xb5);
      intTable[25] = 77 + 101 - 167 + 158 ^ (0xc1 ^ 0x8e) << 1;
      intTable[26] = (90 + 101 - 90 + 42 ^ (0x38 ^ 0x29) << 3) << 1;
      intTable[27] = 0xac ^ 0xa3;
      intTable[28] = 1 << (1 << (1 << 1));
      intTable[29] = (7 ^ 0x18) << (1 << 1) ^ (0xc0 ^ 0xad);
      intTable[30] = (0x11 ^ 0x18) << 1;
      intTable[31] = 0xd2 ^ 0xc1;
      intTable[32] = ((0x50 ^ 0x4f) << (1 << 1) ^ (0x4a ^ 0x31)) << 3;
      intTable[33] = (66 + 83 - 46 + 24 ^ (0x66 ^ 0x5b) << 1) << (1 << 1);
      intTable[34] = 0x83 ^ 0x96;
      intTable[35] = 0x5c ^ 0x65;
      intTable[36] = (0x83 ^ 0x88) << 1;
      intTable[37] = (0x28 ^ 0x37) << 1 ^ (0xef ^ 0xc6);
      intTable[38] = 3 << 3;
      intTable[39] = 0x1e ^ 0x7d ^ (0x55 ^ 0x68) << 1;
      intTable[40] = (0x88 ^ 0xab ^ (0x9f ^ 0x88) << 1) << 1;
      intTable[41] = 8 ^ 0x67 ^ (0xd8 ^ 0xc5) << (1 << 1);
      intTable[42] = (0xb1 ^ 0xb6) << (1 << 1);
      intTable[43] = 0x48 ^ 0x55;
      intTable[44] = (645 + 585 - 406 + 727 << 1) + (246 + 720 - 760 + 2199) - (4098 + 3820 - 4412 + 1229) + (1905 + 2230 - 2466 + 892) << 1;
      intTable[45] = (0xf7 ^ 0x94 ^ (0x13 ^ 0x1e) << 3) << (1 << 1);
      intTable[46] = (0x83 ^ 0xba ^ (0x9a ^ 0x93) << (1 << 1)) << 1;
      intTable[47] = (0x15 ^ 6) << (1 << 1);
      intTable[48] = -((0xd ^ 0x1e) << 1 ^ (0xa4 ^ 0xab));
      intTable[49] = 81 + 128 - 50 + 10 ^ 3 << (3 << 1);
      intTable[50] = 1 << ((0xbb ^ 0xb4) << 3 ^ (0xfd ^ 0x80));
      intTable[51] = (0x36 ^ 0x2d) << (1 << 1);
      intTable[52] = 0x60 ^ 9 ^ 3 << 1;
      intTable[53] = 0xc1 ^ 0xa0;
      intTable[54] = (144 + 11 - 46 + 36 ^ (0x99 ^ 0x88) << 3) << (1 << 1);
      intTable[55] = ((0x54 ^ 0x65) << 1 ^ (0xd6 ^ 0x83)) << 1;
      intTable[56] = (0x54 ^ 0x59) << 3;
      intTable[57] = 4 ^ 0x25 ^ (0x59 ^ 0x70) << 1;
      intTable[58] = 90 + 48 - 52 + 67 ^ (0xe0 ^ 0xa3) << 1;
      intTable[59] = -(0xc7 ^ 0xaa ^ (0x38 ^ 1) << 1);
      intTable[60] = 14 + 23 - -79 + 13 ^ (0x70 ^ 0x75) << (0xc2 ^ 0xc7);
      intTable[61] = ((0x48 ^ 0x57) << 1 ^ (0xa4 ^ 0x8b)) << 1;
      intTable[62] = 0xbd ^ 0x96 ^ 1 << 3;
      intTable[63] = (0x34 ^ 0x3d) << (1 << 1);
      intTable[64] = 0xa7 ^ 0x82;
      intTable[65] = ((0x9f ^ 0xaa) << 1 ^ (0xdb ^ 0xa2)) << 1;
      intTable[66] = (0x6a ^ 0x41) << (1 << 1) ^ 65 + 133 - 119 + 60;
      intTable[67] = (0x37 ^ 0x32) << 3;
      intTable[68] = (9 ^ 0x16) << 1 ^ (0xa7 ^ 0xb0);
      intTable[69] = 228 + 119 - 319 + 221 ^ (0x58 ^ 0x7f) << (1 << 1);
      intTable[70] = (0x52 ^ 0x47) << 1;
      intTable[71] = 0x19 ^ 0x3c ^ (5 ^ 2) << 1;
      intTable[72] = (0x6c ^ 0x55) << 1;
      intTable[73] = (0x77 ^ 0x60) << 3 ^ 45 + 20 - -64 + 20;
      intTable[74] = (60 + 36 - -49 + 8 ^ (0xf9 ^ 0xa8) << 1) << 1;
      intTable[75] = 74 + 23 - 70 + 132 ^ (0x4f ^ 0x44) << (1 << (1 << 1));
      intTable[76] = 3 << (1 << (1 << 1)) ^ (0x7f ^ 4);
      intTable[77] = -(0xcd ^ 0xc1);
      intTable[78] = (0x94 ^ 0xb9) << 1 ^ (8 ^ 0x35);
      intTable[79] = (0x29 ^ 0x34) << (1 << 1);
      intTable[80] = -(0xc ^ 0x31);
      intTable[81] = (0x81 ^ 0xa6) << 1 ^ (0x15 ^ 0x30);
      intTable[82] = -(0x20 ^ 0x43 ^ (0x34 ^ 0x25) << 1);
      intTable[83] = -(0xeb ^ 0xc4);
      intTable[84] = -(0x60 ^ 0x45);
      intTable[85] = (0x65 ^ 0x6e ^ 3 << 1) << (1 << 1);
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean isAtMost(int first, int second) {
      return first <= second;
   }

   private static boolean same(Object first, Object second) {
      return first == second;
   }

   /**
    * These helpers take an int, which is why callers turn booleans into 1 or 0 first.
    */
   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isFalse(int value) {
      return value == 0;
   }

   /**
    * After this, entries and intTable are null until cinitclone is called again, and done is
    * false, so runConnectionLoop does not run its body.
    */
   public static void clears() {
      done = false;
      authenticated = false;
      entries = null;
      greeted = false;
      intTable = null;
   }
}
