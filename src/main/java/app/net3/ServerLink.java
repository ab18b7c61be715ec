/*
 * Keeps a per-link list of chat lines and runs a static retry loop that loads startup data from a
 * server. sendMessage and addLines wrap incoming text at width 160 and append it to pending. They
 * scroll the chat view only when the user was already on the last line, then trim the list to 50
 * lines. runConnectLoop sleeps, opens a socket, sends GameScreen2.clientId, and on an accepted
 * reply reads a fixed sequence of lines into LoadScreen.messages, entries and the AppMidlet
 * arrays. Every literal string is built at run time from the constants table through
 * StringDecoder.bytesToString, so initConstants must run before any method, and after clears the
 * class is unusable until cinitclone runs again.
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

public final class ServerLink {
   /**
    * Stored by the two-argument constructor; the static runConnectLoop never reads host or port
    * and uses its own address and port.
    */
   public int port;
   public String host;
   /**
    * Lines of this link as Strings; trimPending always keeps element 0 and drops from index 1 once
    * the list passes 50.
    */
   public SessionStore pending = new SessionStore();
   /**
    * runConnectLoop repeats only while this is true; a fully parsed server reply sets it false,
    * which ends the loop, and clears also resets it.
    */
   public static boolean stopped;
   /**
    * Overwritten by every server reply; while it is false, each connection first sends the client
    * id.
    */
   public static boolean authenticated;
   /**
    * Shared list that receives the trimmed, split parts of the server's entry line. cinitclone
    * creates it and clears nulls it. It is never emptied before appending, so each pass that
    * reaches the split adds its parts again.
    */
   public static SessionStore entries;
   /**
    * Becomes true once the client id has been written; while it is false, each loop pass calls
    * GameCanvas.showServerError before sleeping.
    */
   public static boolean greeted;
   // Numeric values looked up by index throughout this class.
   private static int[] constants;

   /**
    * Appends a header line (a prefix followed by sender), then each wrapped line of text with a
    * second prefix. Auto-scroll is decided before anything is added: it happens only if ChatScreen
    * is shown, the navigator's current entry is this very object, and ChatScreen.selectedIndex is
    * the last existing line. Example: with 12 lines, selectedIndex 11 scrolls, while selectedIndex
    * 10 leaves the view where the user left it.
    */
   public final void sendMessage(String sender, String text) {
      int scrollToEnd = constants[0];
      // Compares against size minus 1 before the new lines go in; after adding, the old last index
      // would no longer match.
      if (ChatScreen.isShown && isSame(EntryNavigator.getInstance().getCurrent(), this) && intsEqual(ChatScreen.selectedIndex, this.pending.size() - constants[1])) {
         scrollToEnd = constants[1];
      }

      SessionStore target = this.pending;
      // The six-byte table (length constants[2]) is turned by StringDecoder.bytesToString into the
      // prefix placed before sender.
      byte[] prefixBytes = new byte[constants[2]];
      prefixBytes[constants[0]] = (byte)constants[0];
      prefixBytes[constants[1]] = (byte)constants[3];
      prefixBytes[constants[4]] = (byte)constants[0];
      prefixBytes[constants[5]] = (byte)constants[6];
      prefixBytes[constants[7]] = (byte)constants[0];
      prefixBytes[constants[8]] = (byte)constants[9];
      target.addElement(String.valueOf((new StringBuilder(StringDecoder.bytesToString(prefixBytes))).append(sender)));
      // wrapText splits text into lines fitting width 160 (constants[10]) in BitmapFont.fontI; if
      // it returns no lines, only the header line is added.
      SessionStore lines = BitmapFont.fontI.wrapText(text, constants[10]);

      int i;
      for(i = constants[0]; !isAtLeast(i, lines.size()); ++i) {
         SessionStore lineTarget = this.pending;
         // Body lines use a four-byte prefix that differs from the header's in both length and
         // content.
         byte[] linePrefixBytes = new byte[constants[7]];
         linePrefixBytes[constants[0]] = (byte)constants[0];
         linePrefixBytes[constants[1]] = (byte)constants[3];
         linePrefixBytes[constants[4]] = (byte)constants[0];
         linePrefixBytes[constants[5]] = (byte)constants[11];
         lineTarget.addElement(String.valueOf((new StringBuilder(StringDecoder.bytesToString(linePrefixBytes))).append(lines.elementAt(i))));
      }

      // Scrolling happens after all new lines are added but before trimming.
      if (isNonZero(scrollToEnd)) {
         ChatScreen.getInstance().scrollToBottom();
      }

      // Trimming after adding keeps the 50-line limit even when one call adds many wrapped lines.
      this.trimPending();
   }

   // Drops the oldest lines after the first one until at most 50 remain.
   private void trimPending() {
      // Example: with 53 lines, index 1 is removed three times, leaving 50 with the original first
      // line still at index 0.
      while(!isAtMost(this.pending.size(), constants[12])) {
         this.pending.removeElementAt(constants[1]);
      }

   }

   /**
    * Follows the same flow as sendMessage but adds no header or prefixes: each wrapped line of
    * text goes in as is. It uses the same last-line scroll rule and the same 50-line trim.
    */
   public final void addLines(String text) {
      int scrollToEnd = constants[0];
      if (ChatScreen.isShown && isSame(EntryNavigator.getInstance().getCurrent(), this) && intsEqual(ChatScreen.selectedIndex, this.pending.size() - constants[1])) {
         scrollToEnd = constants[1];
      }

      SessionStore lines = BitmapFont.fontI.wrapText(text, constants[10]);

      for(int i = constants[0]; !isAtLeast(i, lines.size()); ++i) {
         this.pending.addElement(lines.elementAt(i));
      }

      if (isNonZero(scrollToEnd)) {
         ChatScreen.getInstance().scrollToBottom();
      }

      this.trimPending();
   }

   /**
    * Each pass waits, connects to a fixed address, and handles exactly one reply. Any failure
    * shows a warning and the next pass tries again. Only a reply whose item line parses fully
    * clears stopped and ends the loop.
    */
   public static void runConnectLoop() {
      while(!isZero(stopped ? 1 : 0)) {
         try {
            // Until the client id has been sent once, each pass reports a server error first.
            if (isZero(greeted ? 1 : 0)) {
               GameCanvas.showServerError();
            }

            // Waits 3120 ms before every attempt, including the first; an interrupt lands in the
            // outermost catch and the loop goes on.
            Thread.sleep(3120L);
            // The address comes from a 30-byte table (length constants[13]) passed to
            // StringDecoder.bytesToString; the port is 6666 (constants[44]).
            byte[] hostBytes = new byte[constants[13]];
            hostBytes[constants[0]] = (byte)constants[0];
            hostBytes[constants[1]] = (byte)constants[14];
            hostBytes[constants[4]] = (byte)constants[0];
            hostBytes[constants[5]] = (byte)constants[12];
            hostBytes[constants[7]] = (byte)constants[0];
            hostBytes[constants[8]] = (byte)constants[6];
            hostBytes[constants[2]] = (byte)constants[0];
            hostBytes[constants[15]] = (byte)constants[16];
            hostBytes[constants[17]] = (byte)constants[0];
            hostBytes[constants[18]] = (byte)constants[19];
            hostBytes[constants[20]] = (byte)constants[0];
            hostBytes[constants[21]] = (byte)constants[22];
            hostBytes[constants[23]] = (byte)constants[0];
            hostBytes[constants[24]] = (byte)constants[25];
            hostBytes[constants[26]] = (byte)constants[0];
            hostBytes[constants[27]] = (byte)constants[16];
            hostBytes[constants[28]] = (byte)constants[0];
            hostBytes[constants[29]] = (byte)constants[25];
            hostBytes[constants[30]] = (byte)constants[0];
            hostBytes[constants[31]] = (byte)constants[32];
            hostBytes[constants[33]] = (byte)constants[0];
            hostBytes[constants[34]] = (byte)constants[35];
            hostBytes[constants[36]] = (byte)constants[0];
            hostBytes[constants[37]] = (byte)constants[16];
            hostBytes[constants[38]] = (byte)constants[0];
            hostBytes[constants[39]] = (byte)constants[12];
            hostBytes[constants[40]] = (byte)constants[0];
            hostBytes[constants[41]] = (byte)constants[6];
            hostBytes[constants[42]] = (byte)constants[0];
            hostBytes[constants[43]] = (byte)constants[14];
            String address = StringDecoder.bytesToString(hostBytes);
            int serverPort = constants[44];

            try {
               Socket socket = SocketFactory.openSocket(address, serverPort);

               try {
                  OutputStream output = socket.getOutputStream();
                  // Auto-flush is on because constants[1] is 1, so println sends the client id at
                  // once, before the blocking readLine below waits for the reply.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[1] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // The id is sent only while not authenticated, and greeted is set even if the
                  // reply later fails.
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(GameScreen2.clientId);
                     greeted = constants[1] != 0;
                  }

                  // A closed stream gives null here and trim throws, which the connectError catch
                  // turns into the failure warning.
                  String reply = reader.readLine().trim();
                  byte[] okBytes = new byte[constants[4]];
                  okBytes[constants[0]] = (byte)constants[0];
                  okBytes[constants[1]] = (byte)constants[14];
                  // authenticated is replaced on every reply, so a refused reply makes the next
                  // pass send the id again.
                  authenticated = reply.equals(StringDecoder.bytesToString(okBytes));
                  if (isNonZero(authenticated ? 1 : 0)) {
                     // An accepted reply continues with a header line, a line count, that many
                     // body lines and a footer. A non-numeric count throws into the connectError
                     // catch, and a count of zero or less gives an empty body.
                     String header = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for(int line = constants[0]; !isAtLeast(line, lineCount); ++line) {
                        // Each body line gets a two-byte suffix, built from a table, appended
                        // after it.
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] newlineBytes = new byte[constants[4]];
                        newlineBytes[constants[0]] = (byte)constants[0];
                        newlineBytes[constants[1]] = (byte)constants[20];
                        appended.append(StringDecoder.bytesToString(newlineBytes));
                     }

                     String footer = reader.readLine();
                     // The three parts go to LoadScreen.messages in the order header, body,
                     // footer, before the item line is parsed, so they stay even if parsing fails.
                     LoadScreen.messages.addElement(header);
                     LoadScreen.messages.addElement(body.toString());
                     LoadScreen.messages.addElement(footer);
                     // The item line arrives before the entry line, but entries are stored first.
                     String itemData = reader.readLine();
                     String entryData = reader.readLine();
                     byte[] commaBytes = new byte[constants[4]];
                     commaBytes[constants[0]] = (byte)constants[0];
                     commaBytes[constants[1]] = (byte)constants[45];
                     // The separator comes from a two-byte table; each part is trimmed before it
                     // is added to the shared entries list.
                     String[] entryParts = CommandProcessor.split(entryData, StringDecoder.bytesToString(commaBytes));

                     int i;
                     for(i = constants[0]; !isAtLeast(i, entryParts.length); ++i) {
                        entries.addElement(entryParts[i].trim());
                     }

                     // Clears the current menu before the items replace AppMidlet's data.
                     GameCanvas.currentMenu = null;

                     try {
                        byte[] itemCommaBytes = new byte[constants[4]];
                        itemCommaBytes[constants[0]] = (byte)constants[0];
                        itemCommaBytes[constants[1]] = (byte)constants[45];
                        String[] items = CommandProcessor.split(itemData, StringDecoder.bytesToString(itemCommaBytes));
                        // All five arrays are replaced with new ones sized to the item count
                        // before any item is parsed, so a failing item leaves them partly filled.
                        AppMidlet.names = new String[items.length];
                        AppMidlet.values = new String[items.length];
                        AppMidlet.sizes = new short[items.length];
                        AppMidlet.kinds = new byte[items.length];
                        AppMidlet.indexes = new int[items.length];

                        for(i = constants[0]; !isAtLeast(i, items.length); ++i) {
                           String item = items[i].trim();
                           byte[] colonBytes = new byte[constants[4]];
                           colonBytes[constants[0]] = (byte)constants[0];
                           colonBytes[constants[1]] = (byte)constants[46];
                           // Each item needs at least four fields: name, value, a short size and a
                           // byte kind. Fewer fields, or a size or kind that is non-numeric or out
                           // of range, throws into parseError.
                           String[] fields = CommandProcessor.split(item, StringDecoder.bytesToString(colonBytes));
                           AppMidlet.names[i] = fields[constants[0]];
                           AppMidlet.values[i] = fields[constants[1]];
                           AppMidlet.sizes[i] = Short.parseShort(fields[constants[4]]);
                           AppMidlet.kinds[i] = Byte.parseByte(fields[constants[5]]);
                           // indexes starts in identity order, 0 to n-1.
                           AppMidlet.indexes[i] = i;
                        }

                        // Order matters here: items are written, RecordStoreSync.deleteAllRecords
                        // runs, views are rebuilt and menus refreshed. Only then is stopped
                        // cleared, so the loop ends.
                        AppMidlet.writeItems();
                        RecordStoreSync.deleteAllRecords();
                        GameCanvas.initViews();
                        GameCanvas.menus.refresh();
                        stopped = constants[0] != 0;
                     } catch (Exception parseError) {
                        byte[] errorBytes = new byte[constants[12]];
                        errorBytes[constants[0]] = (byte)constants[0];
                        errorBytes[constants[1]] = (byte)constants[47];
                        errorBytes[constants[4]] = (byte)constants[13];
                        errorBytes[constants[5]] = (byte)constants[48];
                        errorBytes[constants[7]] = (byte)constants[0];
                        errorBytes[constants[8]] = (byte)constants[49];
                        errorBytes[constants[2]] = (byte)constants[0];
                        errorBytes[constants[15]] = (byte)constants[50];
                        errorBytes[constants[17]] = (byte)constants[0];
                        errorBytes[constants[18]] = (byte)constants[51];
                        errorBytes[constants[20]] = (byte)constants[0];
                        errorBytes[constants[21]] = (byte)constants[52];
                        errorBytes[constants[23]] = (byte)constants[0];
                        errorBytes[constants[24]] = (byte)constants[53];
                        errorBytes[constants[26]] = (byte)constants[0];
                        errorBytes[constants[27]] = (byte)constants[54];
                        errorBytes[constants[28]] = (byte)constants[0];
                        errorBytes[constants[29]] = (byte)constants[50];
                        errorBytes[constants[30]] = (byte)constants[0];
                        errorBytes[constants[31]] = (byte)constants[54];
                        errorBytes[constants[33]] = (byte)constants[0];
                        errorBytes[constants[34]] = (byte)constants[53];
                        errorBytes[constants[36]] = (byte)constants[0];
                        errorBytes[constants[37]] = (byte)constants[55];
                        errorBytes[constants[38]] = (byte)constants[0];
                        errorBytes[constants[39]] = (byte)constants[56];
                        errorBytes[constants[40]] = (byte)constants[0];
                        errorBytes[constants[41]] = (byte)constants[50];
                        errorBytes[constants[42]] = (byte)constants[0];
                        errorBytes[constants[43]] = (byte)constants[57];
                        errorBytes[constants[13]] = (byte)constants[0];
                        errorBytes[constants[58]] = (byte)constants[59];
                        errorBytes[constants[50]] = (byte)constants[0];
                        errorBytes[constants[60]] = (byte)constants[3];
                        errorBytes[constants[61]] = (byte)constants[0];
                        errorBytes[constants[62]] = (byte)constants[56];
                        errorBytes[constants[63]] = (byte)constants[0];
                        errorBytes[constants[64]] = (byte)constants[50];
                        errorBytes[constants[65]] = (byte)constants[0];
                        errorBytes[constants[66]] = (byte)constants[57];
                        errorBytes[constants[67]] = (byte)constants[0];
                        errorBytes[constants[68]] = (byte)constants[69];
                        errorBytes[constants[70]] = (byte)constants[0];
                        errorBytes[constants[71]] = (byte)constants[72];
                        errorBytes[constants[45]] = (byte)constants[0];
                        errorBytes[constants[73]] = (byte)constants[74];
                        errorBytes[constants[16]] = (byte)constants[0];
                        errorBytes[constants[75]] = (byte)constants[69];
                        errorBytes[constants[11]] = (byte)constants[0];
                        errorBytes[constants[14]] = (byte)constants[72];
                        GameCanvas.showWarning(StringDecoder.bytesToString(errorBytes));
                     }
                  } else {
                     // On a refused reply, the next line from the server becomes the warning text.
                     GameCanvas.showWarning(reader.readLine());
                  }
               } catch (Throwable failure) {
                  try {
                     if (isNotNull(socket)) {
                        socket.close();
                     }
                  } catch (Throwable closeError) {
                     failure.addSuppressed(closeError);
                  }

                  throw failure;
               }

               // The normal path closes the socket once the exchange ends without throwing.
               if (isNotNull(socket)) {
                  socket.close();
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               byte[] failBytes = new byte[constants[32]];
               failBytes[constants[0]] = (byte)constants[0];
               failBytes[constants[1]] = (byte)constants[76];
               failBytes[constants[4]] = (byte)constants[0];
               failBytes[constants[5]] = (byte)constants[56];
               failBytes[constants[7]] = (byte)constants[0];
               failBytes[constants[8]] = (byte)constants[77];
               failBytes[constants[2]] = (byte)constants[0];
               failBytes[constants[15]] = (byte)constants[55];
               failBytes[constants[17]] = (byte)constants[0];
               failBytes[constants[18]] = (byte)constants[78];
               failBytes[constants[20]] = (byte)constants[0];
               failBytes[constants[21]] = (byte)constants[50];
               failBytes[constants[23]] = (byte)constants[0];
               failBytes[constants[24]] = (byte)constants[79];
               failBytes[constants[26]] = (byte)constants[0];
               failBytes[constants[27]] = (byte)constants[56];
               failBytes[constants[28]] = (byte)constants[13];
               failBytes[constants[29]] = (byte)constants[80];
               failBytes[constants[30]] = (byte)constants[0];
               failBytes[constants[31]] = (byte)constants[50];
               failBytes[constants[33]] = (byte)constants[0];
               failBytes[constants[34]] = (byte)constants[81];
               failBytes[constants[36]] = (byte)constants[13];
               failBytes[constants[37]] = (byte)constants[82];
               failBytes[constants[38]] = (byte)constants[0];
               failBytes[constants[39]] = (byte)constants[79];
               failBytes[constants[40]] = (byte)constants[0];
               failBytes[constants[41]] = (byte)constants[50];
               failBytes[constants[42]] = (byte)constants[0];
               failBytes[constants[43]] = (byte)constants[55];
               failBytes[constants[13]] = (byte)constants[13];
               failBytes[constants[58]] = (byte)constants[83];
               failBytes[constants[50]] = (byte)constants[0];
               failBytes[constants[60]] = (byte)constants[49];
               failBytes[constants[61]] = (byte)constants[0];
               failBytes[constants[62]] = (byte)constants[50];
               failBytes[constants[63]] = (byte)constants[0];
               failBytes[constants[64]] = (byte)constants[79];
               failBytes[constants[65]] = (byte)constants[13];
               failBytes[constants[66]] = (byte)constants[84];
               failBytes[constants[67]] = (byte)constants[0];
               failBytes[constants[68]] = (byte)constants[49];
               failBytes[constants[70]] = (byte)constants[0];
               failBytes[constants[71]] = (byte)constants[50];
               failBytes[constants[45]] = (byte)constants[0];
               failBytes[constants[73]] = (byte)constants[57];
               failBytes[constants[16]] = (byte)constants[0];
               failBytes[constants[75]] = (byte)constants[69];
               failBytes[constants[11]] = (byte)constants[0];
               failBytes[constants[14]] = (byte)constants[72];
               failBytes[constants[12]] = (byte)constants[0];
               failBytes[constants[6]] = (byte)constants[74];
               failBytes[constants[85]] = (byte)constants[0];
               failBytes[constants[19]] = (byte)constants[69];
               failBytes[constants[22]] = (byte)constants[0];
               failBytes[constants[25]] = (byte)constants[72];
               GameCanvas.showWarning(StringDecoder.bytesToString(failBytes));
            }
         } catch (Exception ignored) {
            ;
         }
      }

   }

   /**
    * Fills 86 slots; every index the class reads must be below 86, and this must run before any
    * method reads the table.
    */
   private static void initConstants() {
      constants = new int[86];
      constants[0] = 0;
      constants[1] = 1;
      constants[2] = 6;
      constants[3] = 99;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 51;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 64;
      constants[10] = 160;
      constants[11] = 48;
      constants[12] = 50;
      constants[13] = 30;
      constants[14] = 49;
      constants[15] = 7;
      constants[16] = 46;
      constants[17] = 8;
      constants[18] = 9;
      constants[19] = 53;
      constants[20] = 10;
      constants[21] = 11;
      constants[22] = 54;
      constants[23] = 12;
      constants[24] = 13;
      constants[25] = 55;
      constants[26] = 14;
      constants[27] = 15;
      constants[28] = 16;
      constants[29] = 17;
      constants[30] = 18;
      constants[31] = 19;
      constants[32] = 56;
      constants[33] = 20;
      constants[34] = 21;
      constants[35] = 57;
      constants[36] = 22;
      constants[37] = 23;
      constants[38] = 24;
      constants[39] = 25;
      constants[40] = 26;
      constants[41] = 27;
      constants[42] = 28;
      constants[43] = 29;
      // Port that runConnectLoop connects to.
      constants[44] = 6666;
      constants[45] = 44;
      constants[46] = 58;
      constants[47] = 76;
      constants[48] = -41;
      constants[49] = 105;
      constants[50] = 32;
      constants[51] = 108;
      constants[52] = 111;
      constants[53] = 97;
      constants[54] = 100;
      constants[55] = 110;
      constants[56] = 104;
      constants[57] = 115;
      constants[58] = 31;
      constants[59] = -31;
      constants[60] = 33;
      constants[61] = 34;
      constants[62] = 35;
      constants[63] = 36;
      constants[64] = 37;
      constants[65] = 38;
      constants[66] = 39;
      constants[67] = 40;
      constants[68] = 41;
      constants[69] = 101;
      constants[70] = 42;
      constants[71] = 43;
      constants[72] = 114;
      constants[73] = 45;
      constants[74] = 118;
      constants[75] = 47;
      constants[76] = 75;
      constants[77] = -12;
      constants[78] = 103;
      constants[79] = 116;
      constants[80] = -61;
      constants[81] = 107;
      constants[82] = -65;
      constants[83] = -47;
      constants[84] = -37;
      constants[85] = 52;
   }

   /**
    * Stores host and port only; pending comes from its field initializer.
    */
   public ServerLink(String host, int port) {
      this.host = host;
      this.port = port;
   }

   /**
    * Leaves host null and port 0; pending is still created.
    */
   public ServerLink() {
   }

   private static boolean intsEqual(int first, int second) {
      return first == second;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isAtMost(int value, int limit) {
      return value <= limit;
   }

   /**
    * Tests reference identity, not equals: sendMessage needs the navigator's current entry to be
    * this exact object.
    */
   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      // Static.regClass(60) runs first. Then cinitclone fills the table and creates entries,
      // before any method of the class can run.
      Static.regClass(60);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and a new empty entries list; calling it after clears makes the
    * class usable again and drops earlier entries.
    */
   public static void cinitclone() {
      initConstants();
      entries = new SessionStore();
   }

   /**
    * Resets stopped, authenticated and greeted to false and nulls entries and constants. Any
    * method that reads the table afterward throws NullPointerException until cinitclone runs.
    */
   public static void clears() {
      stopped = false;
      authenticated = false;
      entries = null;
      greeted = false;
      constants = null;
   }
}
